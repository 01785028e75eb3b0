/*
 * Applet entry point: its static block turns off four optional runtime tools, and init adds
 * resource search paths, registers the three description pages, builds the model framed or
 * embedded depending on whether a parent frame exists, then caches the simulation and view and
 * runs initMoodle. _reset, _initialize and stop forward to the model and its simulation.
 */
package users.lisboa.SecondLawBoltzmannStatistics_pkg;

public class SecondLawBoltzmannStatisticsApplet extends org.colos.ejs.library.LauncherApplet  {


static {
    org.opensourcephysics.display.OSPRuntime.loadTranslatorTool = false;
    org.opensourcephysics.display.OSPRuntime.loadVideoTool = false;
    org.opensourcephysics.display.OSPRuntime.loadDataTool = false;
    org.opensourcephysics.display.OSPRuntime.loadExportTool = false;
}

  /**
   * Initializes the applet.
   */
  public void init() {
    super.init(); // required
    org.opensourcephysics.tools.ResourceLoader.addAppletSearchPath("/users/lisboa/");
    org.opensourcephysics.tools.ResourceLoader.addSearchPath(getCodeBase()+"users/lisboa/");
    org.opensourcephysics.tools.ResourceLoader.addSearchPath("users/lisboa/");
    SecondLawBoltzmannStatistics._addHtmlPageInfo("Outline","_default_","Outline","./SecondLawBoltzmannStatistics_Intro_1.html");
    SecondLawBoltzmannStatistics._addHtmlPageInfo("Theory","_default_","Theory","./SecondLawBoltzmannStatistics_Intro_2.html");
    SecondLawBoltzmannStatistics._addHtmlPageInfo("Simulation Details","_default_","Simulation Details","./SecondLawBoltzmannStatistics_Intro_3.html");
    // With a parent frame the model opens on its "frame" window; otherwise no start page or frame
    // is given.
    if (getParentFrame() != null)
        _model = new SecondLawBoltzmannStatistics("frame",getParentFrame(),getCodeBase(),this,null,true);
    else
        _model = new SecondLawBoltzmannStatistics(null,null,getCodeBase(),this,null,true);
    _simulation = _model._getSimulation();
    _view = _model._getView();
    _simulation.initMoodle();
  }

  /**
   * Resets the simulation to an initial state.
   */
  public void _reset(){
    _model._reset();
  }

  /**
   * (Re)- initializes the simulation.
   */
  public void _initialize(){
    _model._initialize();
  }

   /**
    * Notifies the simulation that the applet stops
    */
   public void stop() {
       // Lets the simulation run its exit handling when the applet stops.
       _model.getSimulation().onExit();
   }

} // end of class
