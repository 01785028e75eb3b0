/*
 * Simulates a closed gas of N molecules that each hold a whole number of energy units, all
 * starting at level 10. Each collision moves one unit from one randomly picked molecule to
 * another, so the total energy never changes, while npi keeps a histogram of molecules per energy
 * level. When enabled, _initializeModel runs _initialization1 to set up that start state,
 * _stepModel runs _evolution1 to perform nc collisions and sample the entropy ln W = ln N! − Σ ln
 * npi! every 50 of them, and _updateModel runs _constraints1 to copy the histogram into the
 * plotted x/y arrays. The static part registers description pages and prepares the runtime before
 * any instance is built.
 */
package users.lisboa.SecondLawBoltzmannStatistics_pkg;

/**
* SecondLawBoltzmannStatistics simulates energy distribution of molecules of gas in the thermodynamic equilibrium
*/
public class SecondLawBoltzmannStatistics extends org.colos.ejs.library.Model {
	public SecondLawBoltzmannStatisticsSimulation _simulation = null;
	public SecondLawBoltzmannStatisticsView _view  = null;
	public SecondLawBoltzmannStatistics  _model = this;

  /**
   * Maps a page key to its localized variants; shared by every instance and filled by
   * _addHtmlPageInfo.
   */
  static private java.util.Map<String, java.util.Set<org.colos.ejs.library.utils.HtmlPageInfo>> __htmlPagesMap = new java.util.HashMap<String, java.util.Set<org.colos.ejs.library.utils.HtmlPageInfo>>();

  static {
    __translatorUtil = new org.colos.ejs.library.utils.TranslatorUtil();
  }

  /**
   * Creates the key's set on first use even when the locale string is not recognised, in which
   * case nothing is added to it.
   */
  static public void _addHtmlPageInfo(String aKey, String localeString, String aTitle, String aFileName){
    java.util.Set<org.colos.ejs.library.utils.HtmlPageInfo> langs =__htmlPagesMap.get(aKey);
    if (langs == null) {
      langs = new java.util.HashSet<org.colos.ejs.library.utils.HtmlPageInfo>();
      __htmlPagesMap.put(aKey,langs);
    }

    org.colos.ejs.library.utils.LocaleItem locale = org.colos.ejs.library.utils.LocaleItem.getLocaleItem(localeString);
    if (locale != null) langs.add(new org.colos.ejs.library.utils.HtmlPageInfo(locale,aTitle,aFileName));
  }

  /**
   * Returns the entry whose locale equals aLocale; failing that, the last default-locale entry
   * seen, or null when the key is unknown or has neither.
   */
  static public org.colos.ejs.library.utils.HtmlPageInfo _getHtmlPageClassInfo(String aKey, org.colos.ejs.library.utils.LocaleItem aLocale){
    java.util.Set<org.colos.ejs.library.utils.HtmlPageInfo> langs =__htmlPagesMap.get(aKey);
    if (langs == null) return null;
    org.colos.ejs.library.utils.HtmlPageInfo defaultInfo = null;
    for (org.colos.ejs.library.utils.HtmlPageInfo info : langs) {
      if (info.getLocaleItem().isDefaultItem()) defaultInfo = info;
      if (info.getLocaleItem().equals(aLocale)) return info;
    }
    return defaultInfo; // If not found it returns the default item
  }

  public org.colos.ejs.library.utils.HtmlPageInfo _getHtmlPageInfo(String aKey, org.colos.ejs.library.utils.LocaleItem aLocale){
	  return SecondLawBoltzmannStatistics._getHtmlPageClassInfo(aKey,aLocale);
  }

  static public String _getEjsModel(){
	  return "/users/lisboa/SecondLawBoltzmannStatistics.xml";
  }

  static public String _getModelDirectory() {
	  return "users/lisboa/";
  }

  static public java.awt.Dimension _getEjsAppletDimension() {
	  return new java.awt.Dimension(456,652);
  }

  static public java.util.Set<String> _getEjsResources() {
	  return new java.util.HashSet<String>();
  }

  /**
   * Parses launch options, then sets look and feel, resource search path, launcher mode, default
   * screen and library path, and finally registers the three description pages; as shown it always
   * returns true.
   */
  static public boolean _common_initialization(String[] args) {
    // Process args
		String lookAndFeel = null;
    boolean decorateWindows = true;

    // Check if we must set its own look and feel
 		if (args!=null) {
			for (int i=0;i<args.length;i++) {
  			// The option takes its value from the following argument, which is consumed by
  			// advancing i.
  			if (args[i].equals("-_lookAndFeel")) {
  			  lookAndFeel = args[++i];
  			}
  			else if (args[i].equals("-_decorateWindows")) {
  			  decorateWindows = true;
  			}
  			else if (args[i].equals("-_doNotDecorateWindows")) {
  			  decorateWindows = false;
  			}
  		}
 		}
    if (lookAndFeel!=null) org.opensourcephysics.display.OSPRuntime.setLookAndFeel(decorateWindows,lookAndFeel);

    // Set Model directory
    org.opensourcephysics.tools.ResourceLoader.addSearchPath(SecondLawBoltzmannStatistics._getModelDirectory());

  	// Checks the type of launching
  	boolean knownEnvironment = false;
	  try {
	  	if ("true".equals(System.getProperty("org.osp.launcher"))) {
	  		org.opensourcephysics.display.OSPRuntime.setLauncherMode(true);
	  	}
	  } catch (Exception exc)  {	}
  // The library path is set whether or not the osp_ejs property is present; knownEnvironment only
  // keeps it from being set twice.
  try {
    if (System.getProperty("osp_ejs") != null) {
    	knownEnvironment = true;
    	org.colos.ejs.library.Simulation.setPathToLibrary("/Users/someuser/Documents/Projects/EJS_Workspace/bin/config/");
    }
  } catch (Exception exc) { knownEnvironment = false; }

  try {  // Sets the default screen if one is given
  	// A missing or non-numeric screen property throws and is ignored, leaving the default screen
  	// unchanged.
  	org.colos.ejs.library.control.EjsControl.setDefaultScreen(Integer.parseInt(System.getProperty("screen")));
  } catch (Exception exc) {	}
    if (!knownEnvironment) org.colos.ejs.library.Simulation.setPathToLibrary("/Users/someuser/Documents/Projects/EJS_Workspace/bin/config/");

    SecondLawBoltzmannStatistics._addHtmlPageInfo("Outline","_default_","Outline","./SecondLawBoltzmannStatistics_Intro_1.html");
    SecondLawBoltzmannStatistics._addHtmlPageInfo("Theory","_default_","Theory","./SecondLawBoltzmannStatistics_Intro_2.html");
    SecondLawBoltzmannStatistics._addHtmlPageInfo("Simulation Details","_default_","Simulation Details","./SecondLawBoltzmannStatistics_Intro_3.html");
    return true;
  }

  /** The main method */
  static public void main(String[] args) {
    if (!SecondLawBoltzmannStatistics._common_initialization(args))  {
    	// In launcher mode, we do nothing.
    	if (org.opensourcephysics.display.OSPRuntime.isLauncherMode()) return;
    	System.exit(-1);
    }
    new SecondLawBoltzmannStatistics(args);
  }

  /** This method returns a runnable JComponent with this model */
  static public javax.swing.JComponent getModelPane(String[] args, javax.swing.JFrame parentFrame) {
    if (!SecondLawBoltzmannStatistics._common_initialization(args)) return null;
  	// Passing "frame" as start page lets the named frame component be fetched from the view on the
  	// next line.
  	SecondLawBoltzmannStatistics model = new SecondLawBoltzmannStatistics("frame",parentFrame,null,null,args,true);
  	return (javax.swing.JComponent) model._getView().getComponent("frame");
  }

	public SecondLawBoltzmannStatistics() { this(null,null,null,null,null,false); }
  public SecondLawBoltzmannStatistics(String[] args) { this(null,null,null,null,args,true); }

  public SecondLawBoltzmannStatistics(String startPage, java.awt.Frame parentFrame, java.net.URL _codebase, org.colos.ejs.library.LauncherApplet _applet, String[] _arguments, boolean  _resetsBeforeInit) {
	  // Windows stay hidden while the simulation and view are built and are released once the
	  // arguments are processed.
	  org.colos.ejs.library.control.swing.ControlWindow.setKeepHidden(true);
  	__theArguments = _arguments;
  	__theApplet = _applet;
    java.text.NumberFormat	numberFormat = java.text.NumberFormat.getInstance();
    if (numberFormat instanceof java.text.DecimalFormat) {
  		final java.text.DecimalFormatSymbols dfs = ((java.text.DecimalFormat) numberFormat).getDecimalFormatSymbols();
      dfs.setDecimalSeparator('.');
    }

  	_simulation = new SecondLawBoltzmannStatisticsSimulation(this,startPage,parentFrame,_codebase,_resetsBeforeInit);
    _simulation.processArguments(_arguments); // process applet and input arguments
  	org.colos.ejs.library.control.swing.ControlWindow.setKeepHidden(false);
  }

  // Specific information for this concrete class of Model
  public String _getClassEjsModel() { return SecondLawBoltzmannStatistics._getEjsModel(); }
  public java.util.Set<String> _getClassEjsResources() {	return SecondLawBoltzmannStatistics._getEjsResources();	}
  public String _getClassModelDirectory() { return SecondLawBoltzmannStatistics._getModelDirectory(); }

  public org.colos.ejs.library.View _getView() {	return _view;	}
  public org.colos.ejs.library.Simulation _getSimulation() {	return _simulation;	}
  public int _getPreferredStepsPerDisplay() {	return 1;	}

  /**
   * Resets the variable values and behavior
   */
  public void _resetModel() {
    // Restores the default sizes and allocates fresh arrays; nentr = 2000 / 50 = 40 entropy
    // samples, one per 50 collisions of a step. lnW and dyn are not touched here.
    _isEnabled_initialization1 = true;
    _isEnabled_evolution1 = true;
    _isEnabled_constraints1 = true;
    N = 1000;
    nn = 200;
    nc = 2000;
    nentr = nc /50;
    npi = new int[nn];
    en = new int[N];
    x = new double[nn];
    y = new double[nn];
    ynib = new double[41];
    xnib = new double[41];
    yentropy = new double[nentr];
    xentropy = new double[nentr];
    st = 0;
    nsi = 0;
  }

  /**
   * Initializes the solvers
   */
  public void _initializeSolvers() {
  }

  /**
   * Initializes the model.
   */
  public void _initializeModel(){
    __shouldBreak=false; // reset the stop condition flag
    if(_isEnabled_initialization1) {
      _initialization1();
    }
    if(__shouldBreak) return; // stop condition
    _initializeSolvers();
  }

  /**
   * Automatic resetting of the solvers, invoked when an autoreset variable changes value.
   */
  public void _automaticResetSolvers() {
  }

  /**
   * Resets the solvers.
   */
  public void _resetSolvers() {
  }

  /**
   * Executes the model.
   */
  public void _stepModel(){
    __shouldBreak=false; // reset the stop condition flag
    if(_isEnabled_evolution1) {
      _evolution1();
    }
    if(__shouldBreak) return; // stop condition
  }

  /**
   * Updates the model.
   */
  public void _updateModel(){
    __shouldBreak=false; // reset the stop condition flag
    if(_isEnabled_constraints1) {
      _constraints1();
    }
    if(__shouldBreak) return; // stop condition
  }

  /**
   *  Frees the memory for garbage collection
   */
 public void _freeMemory(){
	 // Marks the simulation ended before dropping the arrays, which stay unusable until
	 // _resetModel allocates them again.
	 getSimulation().setEnded();
    npi=null;
    en=null;
    x=null;
    y=null;
    ynib=null;
    xnib=null;
    yentropy=null;
    xentropy=null;
    System.gc();
  }

    /**
     * Number of molecules; also the length of en.
     */
    public int N = 1000;
    /**
     * Number of energy levels tracked and the length of npi, x and y; a molecule's energy is used
     * directly as an index into npi.
     */
    public int nn = 200;
    /**
     * Collisions performed per step.
     */
    public int nc = 2000;
    public int nentr = nc / 50;
    /**
     * npi[e] counts molecules whose energy is e; collisions keep its entries summing to N.
     */
    public int npi[];
    /**
     * en[i] is the energy of molecule i.
     */
    public int en[];
    public double x[];
    public double y[];
    /**
     * Theoretical curve over levels 0 to 40, filled once in _initialization1.
     */
    public double ynib[];
    public double xnib[];
    /**
     * Latest ln W from entropy(), also shown in the entropy plot label.
     */
    public double lnW;
    /**
     * Entropy samples of the latest step only; each step overwrites them.
     */
    public double yentropy[];
    public double xentropy[];
    /**
     * Total collisions over all steps since reset.
     */
    public int st = 0;
    /**
     * Number of steps run since reset.
     */
    public int nsi = 0;
    /**
     * When false, the run pauses after each step of nc collisions.
     */
    public boolean dyn;

// EJS stores a variable to control execution of methods
    private boolean _isEnabled_initialization1 = true; // whether to execute method
    private boolean _isEnabled_evolution1 = true; // whether to execute method
    private boolean _isEnabled_constraints1 = true; // whether to execute method

// Model-specific methods (or static STRINGS or static METHODS())
	public void _setPageEnabled(String group, boolean enabled) {
		boolean found = false;
	               // Each group name maps to one of the three enabled flags; an unknown name only
	               // prints a warning.
	               if("Init Page".equals(group)) { found = true; _isEnabled_initialization1 = enabled; }
	               if("Evol Page".equals(group)) { found = true; _isEnabled_evolution1 = enabled; }
	               if("FixRel Page".equals(group)) { found = true; _isEnabled_constraints1 = enabled; }
	               if(!found) System.out.println("_setPageEnabled() warning. Page not found: "+group);
	}
   public void _initialization1() {
// Every molecule starts with 10 units, so the total energy is 10 · N = 10000 and collisions keep
// it there.
for (int i = 0; i < N; i++) en[i] = 10;
for (int i = 0; i < nn; i++) {	npi[i] = 0; x[i] =  y[i] = 0; }
// All N molecules sit at level 10, a single arrangement, so ln W = ln N! − ln N! = 0, matching lnW
// below.
npi[10] = N;
x[10] = 10;
y[10] = npi[10];
lnW = 0;
_view.resetTraces();
double ssf = 0;
// The normaliser ssf = Σ exp(−0.1k) for k = 0..40 makes ynib sum to N over the 41 plotted levels;
// the decay 0.1 is the reciprocal of the starting energy 10.
for (int k = 0; k < 41; k++) {
	ssf += Math.exp(-0.1 * k);
}
for (int k = 0; k < 41; k++) {
	xnib[k] = k;
	ynib[k] = N * Math.exp(-0.1 * k) / ssf;
}

  }

   public void _evolution1() {
int sc = 0, sen = 0;
// st is advanced before the loop, so st − nc is the collision count at the start of this step.
st += nc;
nsi++;
for (int k = 1; k <= nc; k++) {
	sc++;
	// Samples at sc = 50, 100, …, 2000, 40 in all, filling slots 0..39 of the nentr arrays. On the
	// third step st = 6000, so the first sample is plotted at 50 + 4000 = 4050 collisions.
	if (sc % 50 == 0) {
		entropy();
		xentropy[sen] = sc + (st - nc);
		yentropy[sen++] = lnW;
	}
	collide();
}
// After the loop sc always equals nc, so this pauses after every step unless dyn is set.
if (!dyn && sc == nc) _pause();

  }

   public void _constraints1() {
_view.resetTraces();
// Point k pairs level k with the number of molecules at that energy.
for (int k = 0; k < nn; k++) {
	x[k] = k;
	y[k] = npi[k];
}

  }

	public void collide() {
	// One molecule gives a unit of energy to another one
	int e1 = (int) (Math.random() * N);
	int e2 = (int) (Math.random() * N);
	if (e1 != e2 && en[e2] - 1 >= 0) {
		// Both old levels are decremented before either energy changes, so the counts stay right
		// even when both molecules share a level: two at level 10 give npi[10] − 2, then npi[11] +
		// 1 and npi[9] + 1.
		npi[en[e1]]--;
		npi[en[e2]]--;
		en[e1]++;
		en[e2]--;
		npi[en[e1]]++;
		npi[en[e2]]++;
	}
	}

  public void entropy() {
// ln of W = N! / Π npi!, the number of ways to assign the molecules to levels with these
// occupancies.
double S1 = lnFactorial(N), S2 = 0;
for (int k = 0; k < nn; k++) S2 += lnFactorial(npi[k]);
lnW = (S1 - S2);
  }

	// Returns ln(num!)
	public double lnFactorial(int num) {
// Sums ln i for i = 1..num, so num = 3 gives ln 6 and num ≤ 0 gives 0; since the npi sum to N,
// each entropy() call adds about 2N logarithms.
double F = 0;
for (int i = 1; i <= num; i++) {
	if (num == 0)
		F = 0;
	else
		F += Math.log(i);
}
return F;
	}

  /**
   * Label for the distribution plot showing the running collision total.
   */
  public String _method_for_plottingDistributions_BRmessage() {
return "Total of collisions=" + _format(st, "0.#");

  }

  public String _method_for_plottingEntropy_TRmessage() {
return "Entropy=" + _format(lnW, "0.0");
  }

  public String _method_for_plottingEntropy_BLmessage() {
return "Simulation=" + _format(nsi, "0.###");
  }

  public void _method_for_playPauseButton_actionOn() {
_play();
  }

  public void _method_for_playPauseButton_actionOff() {
_pause();
  }

  public void _method_for_resetButton_action() {
_reset();

  }




} // end of class
