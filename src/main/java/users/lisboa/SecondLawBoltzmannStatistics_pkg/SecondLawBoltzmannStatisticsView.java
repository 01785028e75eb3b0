/*
 * Builds one window holding two stacked JFreeChart charts above a control panel, and keeps them in
 * step with the model. Each control writes straight into a public field of the model or calls one
 * of its action methods, then asks the simulation to update, and the simulation calls update()
 * here. That method appends the model's arrays to the three series and rewrites the subtitles,
 * fields, check box and play icon. Every widget is registered by name through addElement, so the
 * simulation and the tests find it by name. Points pile up across updates until resetTraces clears
 * the series.
 */
package users.lisboa.SecondLawBoltzmannStatistics_pkg;

/**
 * SecondLawBoltzmannStatisticsView builds the window of the simulation, the two plots and the control panel,
 * and shows the model's current values on every update
 */
class SecondLawBoltzmannStatisticsView extends org.colos.ejs.library.control.EjsControl implements org.colos.ejs.library.View {
  /**
   * The simulation that owns the model; its play state decides what the play/pause button does and
   * which icon it shows.
   */
  private SecondLawBoltzmannStatisticsSimulation _simulation;
  private SecondLawBoltzmannStatistics _model;
  /**
   * The false argument turns off auto-sorting, so points stay in the order of the model's arrays.
   */
  final org.jfree.data.xy.XYSeries simulationDistribution = new org.jfree.data.xy.XYSeries("simulationDistribution", false);
  final org.jfree.data.xy.XYSeries theoreticalDistribution = new org.jfree.data.xy.XYSeries("theoreticalDistribution", false);
  final org.jfree.data.xy.XYSeries entropyEvolution = new org.jfree.data.xy.XYSeries("entropyEvolution", false);
  /**
   * Empty subtitles placed in the constructor; update fills their texts from the model's message
   * methods.
   */
  final org.jfree.chart.title.TextTitle plottingDistributionsBRmessage, plottingEntropyTRmessage, plottingEntropyBLmessage;
  final javax.swing.JButton playPauseButton, resetButton;
  final javax.swing.JTextField pField, cField;
  final javax.swing.JCheckBox checkBox;

  // startPage names the window whose content the caller shows in its own frame: that window is not opened
  public SecondLawBoltzmannStatisticsView(SecondLawBoltzmannStatisticsSimulation _sim, String startPage, java.awt.Frame parentFrame) {
    _simulation = _sim;
    // The cast assumes the simulation runs this model class, whose public fields the view reads
    // and writes directly.
    _model = (SecondLawBoltzmannStatistics) _sim.getModel();
    // The frame has no parent element; its content pane takes the plots in the center and the
    // control panel to the south.
    javax.swing.JFrame frame = addElement("frame", new javax.swing.JFrame(), null);
    // GridLayout(0, 1) gives one column with as many rows as charts, so the two charts split the
    // height equally.
    javax.swing.JPanel plots = new javax.swing.JPanel(new java.awt.GridLayout(0, 1));
    frame.getContentPane().add(plots);
    // Dataset 0, the theoretical distribution, is drawn by the line chart's own renderer. The
    // simulated distribution is added below as dataset 1 with a bar renderer, so the line and the
    // histogram share one pair of axes.
    org.jfree.chart.JFreeChart plottingDistributions = addPlot("plottingDistributions", plots, theoreticalDistribution);
    org.jfree.chart.renderer.xy.XYBarRenderer histogram = new org.jfree.chart.renderer.xy.XYBarRenderer();
    // Flat bars without gradient or shadow.
    histogram.setBarPainter(new org.jfree.chart.renderer.xy.StandardXYBarPainter());
    histogram.setShadowVisible(false);
    plottingDistributions.getXYPlot().setDataset(1, new org.jfree.data.xy.XYSeriesCollection(simulationDistribution));
    plottingDistributions.getXYPlot().setRenderer(1, histogram);
    // With the legend turned off in addPlot, this is the chart's first subtitle, which the applet
    // test reads as subtitle 0.
    plottingDistributionsBRmessage = addMessage(plottingDistributions, org.jfree.chart.ui.RectangleEdge.BOTTOM, org.jfree.chart.ui.HorizontalAlignment.RIGHT);
    org.jfree.chart.JFreeChart plottingEntropy = addPlot("plottingEntropy", plots, entropyEvolution);
    plottingEntropyTRmessage = addMessage(plottingEntropy, org.jfree.chart.ui.RectangleEdge.TOP, org.jfree.chart.ui.HorizontalAlignment.RIGHT);
    plottingEntropyBLmessage = addMessage(plottingEntropy, org.jfree.chart.ui.RectangleEdge.BOTTOM, org.jfree.chart.ui.HorizontalAlignment.LEFT);

    // Two columns: the four small panels added below fill it two by two, in the order they are
    // added.
    javax.swing.JPanel controlPanel = addElement("controlPanel", new javax.swing.JPanel(new java.awt.GridLayout(0, 2)), null);
    frame.getContentPane().add(controlPanel, java.awt.BorderLayout.SOUTH);
    javax.swing.JPanel buttonsPanel = addElement("buttonsPanel", new javax.swing.JPanel(), controlPanel);
    playPauseButton = addElement("playPauseButton", new javax.swing.JButton(), buttonsPanel);
    resetButton = addElement("resetButton", new javax.swing.JButton(), buttonsPanel);
    javax.swing.JPanel particlesPanel = addElement("particlesPanel", new javax.swing.JPanel(), controlPanel);
    addElement("pLabel", new javax.swing.JLabel(), particlesPanel);
    pField = addElement("pField", new javax.swing.JTextField(6), particlesPanel);
    javax.swing.JPanel collisionsPanel = addElement("collisionsPanel", new javax.swing.JPanel(), controlPanel);
    addElement("collLabel", new javax.swing.JLabel(), collisionsPanel);
    cField = addElement("cField", new javax.swing.JTextField(6), collisionsPanel);
    javax.swing.JPanel panel = addElement("panel", new javax.swing.JPanel(), controlPanel);
    addElement("label", new javax.swing.JLabel(), panel);
    checkBox = addElement("checkBox", new javax.swing.JCheckBox(), panel);

    playPauseButton.addActionListener(e -> {
      // The choice follows the play state at the moment of the click: a running simulation is
      // paused and a stopped one is started.
      if (_simulation.isPlaying()) _model._method_for_playPauseButton_actionOff();
      else _model._method_for_playPauseButton_actionOn();
    });
    resetButton.addActionListener(e -> _model._method_for_resetButton_action());
    addNumberAction(pField, value -> _model.N = value);
    addNumberAction(cField, value -> _model.nc = value);
    // dyn is written at once and the view updated, so the box and the model's flag cannot stay
    // apart.
    checkBox.addActionListener(e -> { _model.dyn = checkBox.isSelected(); _simulation.update(); });
    frame.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
    // JFrame runs window listeners before its default close operation, so onExit frees the model
    // before the frame is disposed.
    frame.addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowClosing(java.awt.event.WindowEvent e) { _simulation.onExit(); }
    });
    // A null startPage also opens the frame, because equals is called on the constant.
    if (!"frame".equals(startPage)) org.colos.ejs.library.control.swing.ControlWindow.show(frame);
  }

  private org.jfree.chart.JFreeChart addPlot(String name, java.awt.Container parent, org.jfree.data.xy.XYSeries trace) {
    // A line chart with no title, axis labels or legend but with tooltips, wrapped in a ChartPanel
    // registered under the given name so it can be looked up by that name.
    org.jfree.chart.JFreeChart chart = org.jfree.chart.ChartFactory.createXYLineChart(null, null, null,
      new org.jfree.data.xy.XYSeriesCollection(trace), org.jfree.chart.plot.PlotOrientation.VERTICAL, false, true, false);
    addElement(name, new org.jfree.chart.ChartPanel(chart), parent);
    return chart;
  }

  private org.jfree.chart.title.TextTitle addMessage(org.jfree.chart.JFreeChart chart, org.jfree.chart.ui.RectangleEdge edge, org.jfree.chart.ui.HorizontalAlignment alignment) {
    // An empty TextTitle placed on the given edge with the given alignment; the caller keeps it to
    // set its text on each update.
    org.jfree.chart.title.TextTitle message = new org.jfree.chart.title.TextTitle();
    message.setPosition(edge);
    message.setHorizontalAlignment(alignment);
    chart.addSubtitle(message);
    return message;
  }

  // An entry that is not a number is refused: the update shows the model's value again
  private void addNumberAction(javax.swing.JTextField field, java.util.function.IntConsumer variable) {
    field.addActionListener(e -> {
      // The text is parsed as a double and truncated, so 12.7 sets 12 and -3.9 sets -3. Numbers
      // past the int range become Integer.MAX_VALUE or MIN_VALUE through the cast.
      try { variable.accept((int) Double.parseDouble(field.getText().trim())); } catch (NumberFormatException exc) { }
      _simulation.update();
    });
  }

  /**
   * Clears the traces, which add the model's current points on every update
   */
  public void resetTraces() {
    simulationDistribution.clear();
    theoreticalDistribution.clear();
    entropyEvolution.clear();
  }

  public void update() {
    // Only the first nn simulated points are added, while the other two series take whole x
    // arrays, so each y array must be at least as long as the count used for it.
    addPoints(simulationDistribution, _model.x, _model.y, _model.nn);
    addPoints(theoreticalDistribution, _model.xnib, _model.ynib, _model.xnib.length);
    addPoints(entropyEvolution, _model.xentropy, _model.yentropy, _model.xentropy.length);
    plottingDistributionsBRmessage.setText(_model._method_for_plottingDistributions_BRmessage());
    plottingEntropyTRmessage.setText(_model._method_for_plottingEntropy_TRmessage());
    plottingEntropyBLmessage.setText(_model._method_for_plottingEntropy_BLmessage());
    showNumber(pField, _model.N);
    showNumber(cField, _model.nc);
    checkBox.setSelected(_model.dyn);
    // While playing, the button shows the imageOff icon, otherwise imageOn; the tests see these as
    // pause.gif and play.gif.
    playPauseButton.setIcon(getConfigurableElement("playPauseButton").getIcon(_simulation.isPlaying() ? "imageOff" : "imageOn"));
  }

  private void addPoints(org.jfree.data.xy.XYSeries trace, double[] x, double[] y, int n) {
    // Adding with notify off and firing once afterwards sends one change event, and so one chart
    // redraw, per series per update instead of one per point.
    for (int k = 0; k < n; k++) trace.add(x[k], y[k], false);
    trace.fireSeriesChanged();
  }

  private void showNumber(javax.swing.JTextField field, int value) {
    // The element is found by the field's name, which addElement set; without a format property
    // the value is shown as a plain integer.
    String format = getConfigurableElement(field.getName()).getProperty("format");
    field.setText(format == null ? String.valueOf(value) : _model._format(value, format));
  }
}
