package org.colos.ejs.library;

/**
 * Stand-in for the library's LauncherApplet: the applet that runs a model inside its host's page.
 */
public class LauncherApplet extends javax.swing.JApplet {
  public Model _model;
  public Simulation _simulation;
  public View _view;

  /** The frame of the host that holds this applet, or null */
  public java.awt.Frame getParentFrame() {
    return (java.awt.Frame) javax.swing.SwingUtilities.getAncestorOfClass(java.awt.Frame.class, this);
  }

  /** Shows the content of the model's window in this applet in place of the window */
  public void captureWindow(Model model, String windowName) {
    setContentPane((java.awt.Container) model._getView().getComponent(windowName));
    validate();
  }
}
