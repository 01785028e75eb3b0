package org.colos.ejs.library;

/**
 * Stand-in for the library's MoodleConnection. No Moodle server can be had here: it only keeps the applet and
 * simulation that it connects.
 */
public class MoodleConnection {
  public final LauncherApplet applet;
  public final Simulation simulation;

  public MoodleConnection(LauncherApplet applet, Simulation simulation) {
    this.applet = applet;
    this.simulation = simulation;
  }
}
