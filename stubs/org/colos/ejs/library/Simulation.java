package org.colos.ejs.library;

/**
 * Stand-in for the library's Simulation: runs a model on the Swing event thread, a number of steps a frame at a
 * number of frames a second, has its view show it, and shows the model's description pages in a window of their
 * own.
 */
public abstract class Simulation {
  public org.colos.ejs.library.utils.VideoUtil videoUtil;
  public MoodleConnection moodle;
  private Model model;
  private View view;
  private boolean autoplay, ended;
  private int stepsPerDisplay = 1;
  private final javax.swing.Timer timer = new javax.swing.Timer(0, e -> step());
  private final java.util.Map<java.lang.reflect.Field, Object> startValues = new java.util.HashMap<>();
  private org.colos.ejs.library.utils.LocaleItem localeItem = org.colos.ejs.library.utils.LocaleItem.getLocaleItem("_default_");
  private final java.util.List<String> descriptionPages = new java.util.ArrayList<>();
  private final java.awt.Dimension descriptionSize = new java.awt.Dimension();
  private javax.swing.JFrame descriptionWindow;
  private javax.swing.JTabbedPane descriptionTabs;

  // The library's path, running under its editor and the codebase are not needed by this stand-in
  static public void setPathToLibrary(String path) { }
  public void setUnderEjs(boolean underEjs) { }
  public void setCodebase(java.net.URL codebase) { }

  public void setView(View view) { this.view = view; }
  public void setAutoplay(boolean autoplay) { this.autoplay = autoplay; }
  public void setFPS(int fps) { timer.setDelay(1000 / fps); }
  public void setStepsPerDisplay(int steps) { stepsPerDisplay = steps; }
  public Model getModel() { return model; }
  public boolean isPlaying() { return timer.isRunning(); }
  public org.colos.ejs.library.utils.LocaleItem getLocaleItem() { return localeItem; }
  public abstract String getMainWindow();

  /** Sets the model and keeps the start values of its variables, which reset gives back */
  public void setModel(Model model) {
    this.model = model;
    for (java.lang.reflect.Field field : model.getClass().getFields()) {
      if (field.getType().isPrimitive() && !java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
        try { startValues.put(field, field.get(model)); } catch (IllegalAccessException exc) { }
      }
    }
  }

  /** The model reads its own arguments: none is left for the simulation */
  public void processArguments(String[] args) { }

  public void play() { timer.start(); update(); }

  public void pause() { timer.stop(); update(); }

  public void reset() {
    timer.stop();
    for (java.util.Map.Entry<java.lang.reflect.Field, Object> start : startValues.entrySet()) {
      try { start.getKey().set(model, start.getValue()); } catch (IllegalAccessException exc) { }
    }
    model._resetModel();
    model._initializeModel();
    update();
    if (autoplay) play();
  }

  public void initialize() {
    model._initializeModel();
    update();
  }

  public void update() {
    if (ended) return;
    model._updateModel();
    view.update();
  }

  // A model that pauses itself has been shown by pause()
  private void step() {
    if (ended) return;
    for (int i = 0; i < stepsPerDisplay && isPlaying(); i++) model._stepModel();
    if (isPlaying()) update();
  }

  public void setEnded() {
    ended = true;
    timer.stop();
  }

  public void onExit() {
    pause();
    model._freeMemory();
    view.dispose();
    if (descriptionWindow != null) descriptionWindow.dispose();
  }

  public LauncherApplet initMoodle() { return model._getApplet(); }

  /** Sets the locale of the view's texts and description pages (the flag is not needed by this stand-in) */
  public void setLocaleItem(org.colos.ejs.library.utils.LocaleItem item, boolean flag) {
    localeItem = item;
    setViewLocale();
    recreateDescriptionPanel();
  }

  /** Called after the view's texts are set in the current locale: the view shows them */
  protected void setViewLocale() { update(); }

  public void addDescriptionPage(String key, int width, int height, boolean visible) {
    if (visible) descriptionPages.add(key);
    descriptionSize.setSize(Math.max(width, descriptionSize.width), Math.max(height, descriptionSize.height));
  }

  /** Shows a tab for each description page in the current locale, in a window beside the main window */
  public void recreateDescriptionPanel() {
    if (descriptionWindow == null) {
      descriptionWindow = new javax.swing.JFrame("Description");
      descriptionWindow.add(descriptionTabs = new javax.swing.JTabbedPane());
      org.colos.ejs.library.control.swing.ControlWindow.show(descriptionWindow);
    }
    descriptionTabs.removeAll();
    for (String key : descriptionPages) {
      org.colos.ejs.library.utils.HtmlPageInfo info = model._getHtmlPageInfo(key, localeItem);
      if (info == null) continue;
      javax.swing.JEditorPane page = new javax.swing.JEditorPane();
      page.setEditable(false);
      try { page.setPage(org.opensourcephysics.tools.ResourceLoader.getResource(info.getFileName())); }
      catch (java.io.IOException exc) { page.setText(info.getFileName() + " not found"); }
      descriptionTabs.addTab(info.getTitle(), new javax.swing.JScrollPane(page));
    }
    descriptionWindow.setSize(descriptionSize);
    java.awt.Window main = javax.swing.SwingUtilities.getWindowAncestor(view.getComponent(getMainWindow()));
    if (main != null) descriptionWindow.setLocation(main.getX() + main.getWidth(), main.getY());
  }
}
