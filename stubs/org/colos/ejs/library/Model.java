package org.colos.ejs.library;

/**
 * Stand-in for the library's Model: the base of a simulation's model, which hands play, pause, reset and
 * initialize to its Simulation and formats the numbers that the view shows.
 */
public abstract class Model {
  static public org.colos.ejs.library.utils.TranslatorUtil __translatorUtil;
  public String[] __theArguments;
  public LauncherApplet __theApplet;
  public boolean __shouldBreak;

  public abstract Simulation _getSimulation();
  public abstract View _getView();
  public abstract int _getPreferredStepsPerDisplay();
  public abstract org.colos.ejs.library.utils.HtmlPageInfo _getHtmlPageInfo(String aKey, org.colos.ejs.library.utils.LocaleItem aLocale);
  public abstract void _resetModel();
  public abstract void _initializeModel();
  public abstract void _stepModel();
  public abstract void _updateModel();
  public abstract void _freeMemory();

  public Simulation getSimulation() { return _getSimulation(); }
  public void _play() { getSimulation().play(); }
  public void _pause() { getSimulation().pause(); }
  public void _reset() { getSimulation().reset(); }
  public void _initialize() { getSimulation().initialize(); }
  public boolean _isApplet() { return __theApplet != null; }
  public LauncherApplet _getApplet() { return __theApplet; }

  /** Formats a value with a java.text.DecimalFormat pattern */
  public String _format(double value, String pattern) { return new java.text.DecimalFormat(pattern).format(value); }
}
