/*
 * Exercises the model through its view as a user would. start() runs the static common
 * initialization and builds a model with no arguments. edt runs an action on the Swing event
 * thread and waits for it, enter posts a field's action as Enter would, and waitFor polls a
 * condition every 10 ms for at most 1000 tries before a final check. The tests cover the start
 * state, single batches, continuous runs and reset, the number fields, launch arguments, disabled
 * pages, closing the window, and the collision and entropy arithmetic.
 */
package users.lisboa.SecondLawBoltzmannStatistics_pkg;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import javax.swing.*;
import org.junit.jupiter.api.Test;

class SecondLawBoltzmannStatisticsTest {

  static SecondLawBoltzmannStatistics start() {
    SecondLawBoltzmannStatistics._common_initialization(new String[0]);
    return new SecondLawBoltzmannStatistics(new String[0]);
  }

  static void edt(Runnable action) throws Exception { SwingUtilities.invokeAndWait(action); }

  static void waitFor(java.util.function.BooleanSupplier condition) throws Exception {
    for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) Thread.sleep(10);
    // The empty event-thread task runs only after every event queued before it, so listeners set
    // off by the condition's change have finished before the final assert.
    edt(() -> { });
    assertTrue(condition.getAsBoolean());
  }

  static void play(SecondLawBoltzmannStatistics model) throws Exception {
    edt(model._view.playPauseButton::doClick);
    // Waits for the run to stop by itself, so this helper only suits runs that pause after one
    // batch.
    waitFor(() -> !model._simulation.isPlaying());
  }

  static void enter(JTextField field, String text) throws Exception {
    edt(() -> { field.setText(text); field.postActionEvent(); });
  }

  static String icon(SecondLawBoltzmannStatistics model) {
    // An ImageIcon built from a URL has that URL as its description; the text after the last slash
    // is the file name, such as play.gif.
    return ((ImageIcon) model._view.playPauseButton.getIcon()).getDescription().replaceAll(".*/", "");
  }

  @Test void startShowsAllMoleculesAtLevelTenAndTheDescription() throws Exception {
    SecondLawBoltzmannStatistics model = start();
    SecondLawBoltzmannStatisticsView view = model._view;
    JFrame frame = (JFrame) view.getConfigurableElement("frame").component;
    waitFor(frame::isShowing);
    assertEquals("Entropy and Boltzmann's Statistics", frame.getTitle());
    assertEquals(200, view.simulationDistribution.getItemCount());
    // Level 10 holds all 1000 molecules at start.
    assertEquals(1000.0, view.simulationDistribution.getY(10));
    double sum = 0;
    // The 41 theoretical points sum to the 1000 molecules.
    for (int k = 0; k < 41; k++) sum += view.theoreticalDistribution.getY(k).doubleValue();
    assertEquals(1000, sum, 1e-9);
    assertEquals("Total of collisions=0 Entropy=0.0 Simulation=0 1000 2000 play.gif", view.plottingDistributionsBRmessage.getText() + " "
      + view.plottingEntropyTRmessage.getText() + " " + view.plottingEntropyBLmessage.getText() + " " + view.pField.getText() + " " + view.cField.getText() + " " + icon(model));
    // Takes the last window created to be the description window, which must sit just right of the
    // main frame.
    Window description = Window.getWindows()[Window.getWindows().length - 1];
    assertTrue(description.isShowing());
    assertEquals(frame.getX() + frame.getWidth(), description.getX());
    JTabbedPane tabs = (JTabbedPane) ((JFrame) description).getContentPane().getComponent(0);
    assertEquals("Simulation Details", tabs.getTitleAt(2));
    JEditorPane page = (JEditorPane) ((JScrollPane) tabs.getComponentAt(2)).getViewport().getView();
    assertTrue(page.getPage().toString().endsWith("users/lisboa/SecondLawBoltzmannStatistics_Intro_3.html"));
  }

  @Test void playRunsOneBatchThenPauses() throws Exception {
    SecondLawBoltzmannStatistics model = start();
    play(model);
    // One click plays one batch of nc = 2000 collisions and then pauses; a second click makes 4000
    // collisions over 2 simulations.
    assertEquals("Total of collisions=2000", model._view.plottingDistributionsBRmessage.getText());
    assertEquals("Simulation=1", model._view.plottingEntropyBLmessage.getText());
    assertTrue(model.lnW > 0 && model.npi[10] < 1000);
    play(model);
    assertEquals(4000, model.st);
    assertEquals(2, model.nsi);
    assertEquals(2050, model.xentropy[0]);
  }

  @Test void dynPlotRunsUntilPauseAndResetGivesTheStartBack() throws Exception {
    SecondLawBoltzmannStatistics model = start();
    edt(model._view.checkBox::doClick);
    enter(model._view.cField, "1000");
    // With dyn set the run goes on past one batch, so the button is clicked directly instead of
    // through play().
    edt(model._view.playPauseButton::doClick);
    waitFor(() -> model.nsi >= 3);
    assertEquals("pause.gif", icon(model));
    edt(model._view.playPauseButton::doClick);
    assertFalse(model._simulation.isPlaying());
    // Pausing between batches leaves st a whole number of 1000-collision batches.
    assertEquals(model.nsi * 1000, model.st);
    edt(model._view.resetButton::doClick);
    // Reset gives back the start values: no collisions or simulations, nc 2000, and dyn off with
    // its box cleared.
    assertEquals(0, model.st + model.nsi);
    assertEquals(2000, model.nc);
    assertFalse(model._view.checkBox.isSelected() || model.dyn);
    assertEquals(1000, model.npi[10]);
  }

  @Test void fieldsSetTheModelAndRefuseWhatIsNoNumber() throws Exception {
    SecondLawBoltzmannStatistics model = start();
    enter(model._view.cField, "1000");
    play(model);
    // An nc of 1000 from the field makes one batch 1000 collisions.
    assertEquals(1000, model.st);
    enter(model._view.pField, "500");
    // A non-number is refused: N keeps 500 and the field shows it again.
    enter(model._view.pField, "many");
    assertEquals(500, model.N);
    assertEquals("500", model._view.pField.getText());
  }

  @Test void argumentsSetTheLookAndFeelAndTheLauncherMode() throws Exception {
    System.setProperty("org.osp.launcher", "true");
    // With both window flags given, windows end up undecorated; launcher mode comes from the
    // system property set above.
    SecondLawBoltzmannStatistics._common_initialization(new String[] {"-_lookAndFeel", "Nimbus", "-_decorateWindows", "-_doNotDecorateWindows"});
    assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
    assertFalse(JFrame.isDefaultLookAndFeelDecorated());
    assertTrue(org.opensourcephysics.display.OSPRuntime.isLauncherMode());
    // The look and feel can also be named by class; with no window flag, windows are decorated.
    SecondLawBoltzmannStatistics._common_initialization(new String[] {"-_lookAndFeel", "javax.swing.plaf.metal.MetalLookAndFeel"});
    assertEquals("Metal", UIManager.getLookAndFeel().getName());
    assertTrue(JFrame.isDefaultLookAndFeelDecorated());
    // Restores the global decoration flag to false so later tests are not affected.
    JFrame.setDefaultLookAndFeelDecorated(false);
  }

  @Test void disabledEvolutionLeavesTheModelAndUnknownPagesWarn() throws Exception {
    SecondLawBoltzmannStatistics model = start();
    // With the evolution page off, play changes nothing within 300 ms.
    model._setPageEnabled("Evol Page", false);
    edt(model._view.playPauseButton::doClick);
    Thread.sleep(300);
    assertEquals(0, model.st);
    assertEquals(1000, model.npi[10]);
    java.io.PrintStream out = System.out;
    java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();
    // System.out is swapped for a buffer to catch the warning, and restored before the assert so a
    // failure still prints.
    System.setOut(new java.io.PrintStream(printed, true));
    model._setPageEnabled("Other Page", false);
    System.setOut(out);
    assertEquals("_setPageEnabled() warning. Page not found: Other Page", printed.toString().trim());
  }

  @Test void closingTheWindowEndsTheSimulation() throws Exception {
    SecondLawBoltzmannStatistics model = start();
    Window frame = (Window) model._view.getConfigurableElement("frame").component;
    waitFor(frame::isShowing);
    long open = java.util.Arrays.stream(Window.getWindows()).filter(Window::isDisplayable).count();
    edt(() -> frame.dispatchEvent(new java.awt.event.WindowEvent(frame, java.awt.event.WindowEvent.WINDOW_CLOSING)));
    assertNull(model.npi);
    assertFalse(frame.isDisplayable());
    // Closing takes two windows away, the frame and the description window with it.
    assertEquals(open - 2, java.util.Arrays.stream(Window.getWindows()).filter(Window::isDisplayable).count());
  }

  @Test void collisionsKeepMoleculesAndEnergyAndEntropyCountsMicrostates() {
    SecondLawBoltzmannStatistics model = start();
    // After the collisions, npi still matches the count of molecules per level in en, and the
    // total energy stays at 10000, the 1000 molecules at level 10 of the start.
    for (int i = 0; i < 50000; i++) model.collide();
    int[] counted = new int[model.nn];
    int energy = 0;
    for (int e : model.en) { counted[e]++; energy += e; }
    assertArrayEquals(counted, model.npi);
    assertEquals(10000, energy);
    java.util.Arrays.fill(model.npi, 0);
    // With 500 molecules at level 3 and 500 at level 7, W is 1000!/(500!·500!), and its log is the
    // sum over i = 1..500 of ln(500+i) − ln i.
    model.npi[3] = model.npi[7] = 500;
    model.entropy();
    double lnBinomial = 0;
    for (int i = 1; i <= 500; i++) lnBinomial += Math.log(500 + i) - Math.log(i);
    assertEquals(lnBinomial, model.lnW, 1e-6);
  }
}
