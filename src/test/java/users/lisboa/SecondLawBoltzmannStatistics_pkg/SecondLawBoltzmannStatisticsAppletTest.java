/*
 * Drives the applet entry point as its host would. startApplet gives a
 * SecondLawBoltzmannStatisticsApplet an AppletStub whose parameters come from a map and whose code
 * and document base is target/, puts it in a frame that is never shown, and calls init. The tests
 * check that the applet takes the content of the view's frame, and that initialize, reset and stop
 * act on the model. They also cover how the locale and Moodle parameters are read and that a model
 * pane runs in a caller's frame, reusing the helpers of SecondLawBoltzmannStatisticsTest.
 */
package users.lisboa.SecondLawBoltzmannStatistics_pkg;

import static org.junit.jupiter.api.Assertions.*;
import static users.lisboa.SecondLawBoltzmannStatistics_pkg.SecondLawBoltzmannStatisticsTest.*;

import java.awt.Component;
import java.util.Map;
import org.colos.ejs.library.utils.LocaleItem;
import org.junit.jupiter.api.Test;

class SecondLawBoltzmannStatisticsAppletTest {

  // Plays the host's part: an applet stub with these parameters, and a frame that holds the applet
  static SecondLawBoltzmannStatisticsApplet startApplet(Map<String, String> parameters) throws Exception {
    SecondLawBoltzmannStatisticsApplet applet = new SecondLawBoltzmannStatisticsApplet();
    java.net.URL codeBase = new java.io.File("target/").toURI().toURL();
    applet.setStub(new java.applet.AppletStub() {
      public boolean isActive() { return true; }
      public java.net.URL getDocumentBase() { return codeBase; }
      public java.net.URL getCodeBase() { return codeBase; }
      public String getParameter(String name) { return parameters.get(name); }
      public java.applet.AppletContext getAppletContext() { return null; }
      public void appletResize(int width, int height) { }
    });
    // The applet joins a frame before init so that getParentFrame has a frame to find.
    new javax.swing.JFrame().add(applet);
    applet.init();
    return applet;
  }

  static SecondLawBoltzmannStatistics model(SecondLawBoltzmannStatisticsApplet applet) { return (SecondLawBoltzmannStatistics) applet._model; }

  @Test void appletRunsInItsHostAndStopEndsIt() throws Exception {
    SecondLawBoltzmannStatisticsApplet applet = startApplet(Map.of());
    SecondLawBoltzmannStatistics model = model(applet);
    assertNotNull(applet.getParentFrame());
    assertSame(model._view.getComponent("frame"), applet.getContentPane());
    assertFalse(model._view.getConfigurableElement("frame").component.isDisplayable());
    play(model);
    enter(model._view.pField, "500");
    applet._initialize();
    // The 500 entered reaches npi only at the next initialize, which keeps the 2000 collisions of
    // the earlier play; reset then brings back st 0 and all 1000 molecules at level 10.
    assertEquals(500, model.npi[10]);
    assertEquals(2000, model.st);
    applet._reset();
    assertEquals(0, model.st);
    assertEquals(1000, model.npi[10]);
    // stop frees the model's arrays.
    applet.stop();
    assertNull(model.npi);
  }

  @Test void localeParameterChoosesTheLocaleItem() throws Exception {
    SecondLawBoltzmannStatistics model = model(startApplet(Map.of("locale", "es")));
    LocaleItem es = model._simulation.getLocaleItem();
    assertEquals(LocaleItem.getLocaleItem("es"), es);
    // Even under es, the Outline page is expected with the default locale item.
    assertTrue(model._getHtmlPageInfo("Outline", es).getLocaleItem().isDefaultItem());
    // A locale name with no item leaves the locale item null, and the model still starts normally.
    model = model(startApplet(Map.of("locale", "no locale")));
    assertNull(model._simulation.getLocaleItem());
    assertEquals(1000, model.npi[10]);
  }

  @Test void moodleConnectsOnlyWithAllSixParameters() throws Exception {
    Map<String, String> parameters = new java.util.HashMap<>(Map.of("moodle_upload_file", "f", "ejsapp_id", "1", "user_id", "2",
      "context_id", "3", "language", "en", "username", "u"));
    SecondLawBoltzmannStatisticsApplet applet = startApplet(parameters);
    assertSame(applet, applet._simulation.moodle.applet);
    parameters.remove("user_id");
    // Without user_id no Moodle connection is made.
    assertNull(startApplet(parameters)._simulation.moodle);
  }

  static Component find(Component component, String name) {
    // Depth-first search by component name, returning the first match or null.
    if (name.equals(component.getName())) return component;
    for (Component child : ((java.awt.Container) component).getComponents()) {
      Component found = find(child, name);
      if (found != null) return found;
    }
    return null;
  }

  @Test void modelPaneRunsInTheCallersFrame() throws Exception {
    javax.swing.JFrame caller = new javax.swing.JFrame();
    javax.swing.JComponent pane = SecondLawBoltzmannStatistics.getModelPane(new String[0], caller);
    caller.add(pane);
    // Subtitle 0 is the collisions message of the distributions chart.
    org.jfree.chart.title.Title message = ((org.jfree.chart.ChartPanel) find(pane, "plottingDistributions")).getChart().getSubtitle(0);
    edt(((javax.swing.JButton) find(pane, "playPauseButton"))::doClick);
    waitFor(() -> "Total of collisions=2000".equals(((org.jfree.chart.title.TextTitle) message).getText()));
    edt(((javax.swing.JButton) find(pane, "resetButton"))::doClick);
    assertEquals("Total of collisions=0", ((org.jfree.chart.title.TextTitle) message).getText());
    // The pane has no window of its own: its window ancestor is the caller's frame.
    assertSame(caller, javax.swing.SwingUtilities.getWindowAncestor(pane));
  }
}
