package org.colos.ejs.library.control.swing;

/**
 * Stand-in for the library's ControlWindow: opens windows on the default screen, and keeps those built while
 * windows are kept hidden until that ends.
 */
public class ControlWindow {
  static private boolean keepHidden = false;
  static private final java.util.List<java.awt.Window> hidden = new java.util.ArrayList<>();

  static public void setKeepHidden(boolean keep) {
    keepHidden = keep;
    if (keep) return;
    for (java.awt.Window window : hidden) window.setVisible(true);
    hidden.clear();
  }

  /** Places the window on the default screen and shows it, now or once windows are no longer kept hidden */
  static public void show(java.awt.Window window) {
    java.awt.Rectangle screen = org.colos.ejs.library.control.EjsControl.getDefaultScreenBounds();
    window.setLocation(screen.x, screen.y);
    if (keepHidden) hidden.add(window);
    else window.setVisible(true);
  }
}
