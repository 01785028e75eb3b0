package org.colos.ejs.library;

/**
 * Stand-in for the library's View: what a Simulation needs of the view of its model.
 */
public interface View {
  /** The component of the element with that name (a window gives its content) */
  java.awt.Component getComponent(String name);
  /** Shows the model's current values */
  void update();
  /** Disposes the view's windows */
  void dispose();
}
