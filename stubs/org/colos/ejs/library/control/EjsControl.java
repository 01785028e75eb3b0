package org.colos.ejs.library.control;

/**
 * Stand-in for the library's EjsControl: keeps a view's elements by name and sets their properties on the
 * Swing components and JFreeChart charts that stand for them.
 */
public class EjsControl {
  static private int defaultScreen = 0;
  static private final java.util.Map<String, javax.swing.Icon> icons = new java.util.HashMap<>();
  private final java.util.Map<String, Element> elements = new java.util.HashMap<>();

  /** Sets the screen that windows open on */
  static public void setDefaultScreen(int screen) { defaultScreen = screen; }

  /** The bounds of the screen that windows open on */
  static public java.awt.Rectangle getDefaultScreenBounds() {
    java.awt.GraphicsDevice[] screens = java.awt.GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
    return screens[defaultScreen >= 0 && defaultScreen < screens.length ? defaultScreen : 0].getDefaultConfiguration().getBounds();
  }

  /** Adds a component as the element with that name, inside the parent if there is one */
  protected <T extends java.awt.Component> T addElement(String name, T component, java.awt.Container parent) {
    component.setName(name);
    elements.put(name, new Element(component));
    if (parent != null) parent.add(component);
    return component;
  }

  public Element getConfigurableElement(String name) { return elements.get(name); }

  public java.awt.Component getComponent(String name) {
    java.awt.Component component = elements.get(name).component;
    if (component instanceof javax.swing.RootPaneContainer) return ((javax.swing.RootPaneContainer) component).getContentPane();
    return component;
  }

  public void dispose() {
    for (Element element : elements.values()) {
      if (element.component instanceof java.awt.Window) ((java.awt.Window) element.component).dispose();
    }
  }

  /** A named element: its component and the properties set on it */
  static public class Element {
    public final java.awt.Component component;
    private final java.util.Map<String, String> properties = new java.util.HashMap<>();

    Element(java.awt.Component component) { this.component = component; }

    public String getProperty(String key) { return properties.get(key); }

    /** The image that a property names, or null */
    public javax.swing.Icon getIcon(String key) {
      String path = properties.get(key);
      return path == null ? null : icons.computeIfAbsent(path, image -> new javax.swing.ImageIcon(EjsControl.class.getResource(image)));
    }

    public Element setProperty(String key, String value) {
      properties.put(key, value);
      if (key.equals("tooltip")) ((javax.swing.JComponent) component).setToolTipText(value);
      else if (key.equals("text")) ((javax.swing.JLabel) component).setText(value);
      else if (key.equals("image")) ((javax.swing.AbstractButton) component).setIcon(getIcon(key));
      else if (key.equals("size")) {
        String[] size = value.split(",");
        component.setSize(Integer.parseInt(size[0].trim()), Integer.parseInt(size[1].trim()));
      }
      else if (key.equals("title") && component instanceof java.awt.Frame) ((java.awt.Frame) component).setTitle(value);
      else if (component instanceof org.jfree.chart.ChartPanel) {
        org.jfree.chart.JFreeChart chart = ((org.jfree.chart.ChartPanel) component).getChart();
        if (key.equals("title")) chart.setTitle(value);
        else if (key.equals("titleX")) chart.getXYPlot().getDomainAxis().setLabel(value);
        else if (key.equals("titleY")) chart.getXYPlot().getRangeAxis().setLabel(value);
      }
      return this;
    }
  }
}
