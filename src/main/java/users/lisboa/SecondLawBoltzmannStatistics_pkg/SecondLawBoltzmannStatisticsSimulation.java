/*
 * Builds the simulation that drives the model: the constructor links model and view, sets 20
 * frames per second and one step per display, resets, adds the three description pages and applies
 * a locale. setViewLocale pushes fixed titles, labels, formats and button images onto named view
 * elements before the base class handles the rest. initMoodle opens a MoodleConnection only when
 * the applet supplies all six expected parameters.
 */
package users.lisboa.SecondLawBoltzmannStatistics_pkg;

class SecondLawBoltzmannStatisticsSimulation extends org.colos.ejs.library.Simulation {
  private SecondLawBoltzmannStatisticsView mMainView;

	public SecondLawBoltzmannStatisticsSimulation(SecondLawBoltzmannStatistics _model, String _startPage, java.awt.Frame parentFrame, java.net.URL _codebase, boolean _resetsBeforeInit) {
	  videoUtil = new org.colos.ejs.library.utils.VideoUtil();
    try { setUnderEjs(("true".equals(System.getProperty("osp_ejs")))); } catch (Exception exc) { setUnderEjs(false); }
	  setCodebase(_codebase);
    setModel(_model);
    // The model's _simulation and _view are set here, before reset() below, because the model's
    // initialization and constraint code call _view.resetTraces().
    _model._simulation = this;
  	_model._view = mMainView = new SecondLawBoltzmannStatisticsView(this,_startPage,parentFrame);
  	setView(_model._view);
    // Under an applet, the "frame" window is handed to the applet to capture.
    if (_model._isApplet()) _model._getApplet().captureWindow(_model,"frame");

    setFPS(20);
    // The model prefers one step per display, so a redraw follows each batch of nc collisions.
    setStepsPerDisplay(_model._getPreferredStepsPerDisplay());
    // Both branches reset and turn off autoplay; only the order of the two calls differs.
    if(_resetsBeforeInit) { setAutoplay(false); reset(); }
    else { reset(); setAutoplay(false); }

    // These keys match those passed to _addHtmlPageInfo, so each description page can find its
    // HTML entry.
    addDescriptionPage("Outline", 679, 297,true);
    addDescriptionPage("Theory", 679, 297,true);
    addDescriptionPage("Simulation Details", 679, 297,true);
    recreateDescriptionPanel();

    // An applet "locale" parameter, when present, decides the locale; otherwise the current one is
    // applied again.
    if (_model._getApplet()!= null && _model._getApplet().getParameter("locale")!= null) setLocaleItem(org.colos.ejs.library.utils.LocaleItem.getLocaleItem(_model._getApplet().getParameter("locale")),false);
    else setLocaleItem(getLocaleItem(),false); // to reset the sensitive items to the current locale
  }

  /**
   * Gets the window names contained in this simulation.
   *
   * @return the list of names
   */
   public java.util.List<String> getWindowsList() {
  	// The only window is "frame", which is also the main window.
  	java.util.List<String> list = new java.util.ArrayList<String>();
	list.add("frame");
    return list;
  }

  /**
   * Gets the main window name.
   *
   * @return the name of the main window
   */
   public String getMainWindow() {return "frame";}

   /**
    * Sets the locale for this simulation
    */
   protected void setViewLocale() {
		mMainView.getConfigurableElement("frame").setProperty("title","Entropy and Boltzmann's Statistics").setProperty("size","456,630");
		mMainView.getConfigurableElement("plottingDistributions").setProperty("title","Approaching Boltzmann's Distribution").setProperty("titleX","Energy Levels").setProperty("titleY","Number of Molecules");
		// Elements fetched without setProperty receive no localized values here.
		mMainView.getConfigurableElement("simulationDistribution");
		mMainView.getConfigurableElement("theoreticalDistribution");
		mMainView.getConfigurableElement("plottingEntropy").setProperty("title","Entropy Evolution").setProperty("titleX","Number of Collisions").setProperty("titleY","S / k  = ln W");
		mMainView.getConfigurableElement("entropyEvolution");
		mMainView.getConfigurableElement("controlPanel");
		mMainView.getConfigurableElement("buttonsPanel");
		mMainView.getConfigurableElement("playPauseButton").setProperty("tooltip","Play/Pause").setProperty("imageOn","/org/opensourcephysics/resources/controls/images/play.gif").setProperty("imageOff","/org/opensourcephysics/resources/controls/images/pause.gif");
		mMainView.getConfigurableElement("resetButton").setProperty("image","/org/opensourcephysics/resources/controls/images/reset.gif").setProperty("tooltip","Reset the Simulation");
		mMainView.getConfigurableElement("particlesPanel");
		mMainView.getConfigurableElement("pLabel").setProperty("text","          Nmol=");
		mMainView.getConfigurableElement("pField").setProperty("format","0.######");
		mMainView.getConfigurableElement("collisionsPanel");
		mMainView.getConfigurableElement("collLabel").setProperty("text","  Ncoll /Sim=");
		mMainView.getConfigurableElement("cField").setProperty("format","0.########");
		mMainView.getConfigurableElement("panel");
		mMainView.getConfigurableElement("label").setProperty("text","    DynPlot:");
		mMainView.getConfigurableElement("checkBox");
    	// Base handling runs only after the per-element values are in place.
    	super.setViewLocale();
    }

   public org.colos.ejs.library.LauncherApplet initMoodle() {
	   org.colos.ejs.library.LauncherApplet ejsapplet = super.initMoodle();
	   if(ejsapplet==null) return null;
       // If any one of these six parameters is missing, moodle is left unset and the applet is
       // still returned.
       if(ejsapplet.getParameter("moodle_upload_file") == null ||
               ejsapplet.getParameter("ejsapp_id") == null ||
               ejsapplet.getParameter("user_id") == null ||
               ejsapplet.getParameter("context_id") == null ||
               ejsapplet.getParameter("language") == null ||
               ejsapplet.getParameter("username") == null) {
           return ejsapplet;
       }
       moodle = new org.colos.ejs.library.MoodleConnection(ejsapplet, this);
       return ejsapplet;
   }
}
