package org.opensourcephysics.display;

/**
 * Stand-in for the library's OSPRuntime: the program's runtime settings.
 */
public class OSPRuntime {
  static public boolean loadTranslatorTool = true, loadVideoTool = true, loadDataTool = true, loadExportTool = true;
  static private boolean launcherMode = false;

  /** Sets an installed look and feel, by name or class, and whether it decorates the windows */
  static public void setLookAndFeel(boolean decorateWindows, String name) {
    for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
      if (info.getName().equalsIgnoreCase(name) || info.getClassName().equals(name)) {
        try { javax.swing.UIManager.setLookAndFeel(info.getClassName()); } catch (Exception exc) { exc.printStackTrace(); }
      }
    }
    javax.swing.JFrame.setDefaultLookAndFeelDecorated(decorateWindows);
    javax.swing.JDialog.setDefaultLookAndFeelDecorated(decorateWindows);
  }

  static public void setLauncherMode(boolean mode) { launcherMode = mode; }

  static public boolean isLauncherMode() { return launcherMode; }
}
