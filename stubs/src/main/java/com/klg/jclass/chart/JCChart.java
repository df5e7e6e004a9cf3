/*
 * Replacement for the chart library under part 009 (its server-side chart bean); a plain stand-in,
 * not the library: a Swing component that lays out a header, footer, legend and chart area and
 * draws the data of its data views as plain bars or lines. The chart component.
 */
package com.klg.jclass.chart;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JComponent;
import javax.swing.JLabel;

import com.klg.jclass.util.legend.JCLegend;
import com.klg.jclass.util.legend.JCLegendItem;

public class JCChart extends JComponent {

    /** Chart types of the data views (the codes the callers pass). */
    public static final int PLOT = 0;
    public static final int BAR = 9;

    protected JCChartLabelManager chartLabelManager;
    protected List data = new ArrayList();
    protected JCChartArea chartArea;
    private final int chartType;
    private final JLabel header = new JLabel("", JLabel.CENTER);
    private final JLabel footer = new JLabel("", JLabel.CENTER);
    private JCLegend legend;
    private int lineColorIndex;

    public JCChart() {
        this(PLOT, Locale.getDefault());
    }

    public JCChart(int chartType) {
        this(chartType, Locale.getDefault());
    }

    public JCChart(Locale locale) {
        this(PLOT, locale);
    }

    public JCChart(int chartType, Locale locale) {
        this.chartType = chartType;
        setLocale(locale);
        init();
    }

    protected void init() {
        chartArea = new JCChartArea(this);
        legend = new JCLegend();
        header.setVisible(false);
        footer.setVisible(false);
        setBackground(Color.white);
        setForeground(Color.black);
        data.add(new ChartDataView(this, chartType));
    }

    public JCChartArea getChartArea() {
        return chartArea;
    }

    public List getDataView() {
        return data;
    }

    public ChartDataView getDataView(int index) {
        while (data.size() <= index) {
            data.add(new ChartDataView(this, chartType));
        }
        return (ChartDataView) data.get(index);
    }

    public JComponent getHeader() {
        return header;
    }

    public JComponent getFooter() {
        return footer;
    }

    public JCLegend getLegend() {
        return legend;
    }

    public void setLegend(JCLegend legend) {
        this.legend = legend;
    }

    public JCChartLabelManager getChartLabelManager() {
        if (chartLabelManager == null) {
            chartLabelManager = new JCDefaultChartLabelManager();
            chartLabelManager.setParentChart(this);
        }
        return chartLabelManager;
    }

    public int getLineColorIndex() {
        return lineColorIndex;
    }

    public void setLineColorIndex(int index) {
        this.lineColorIndex = index;
    }

    /** Header on top, footer at the bottom, legend on the right, the chart area between. */
    public void doLayout() {
        int w = getWidth();
        int h = getHeight();
        int top = header.isVisible() ? 24 : 4;
        int bottom = footer.isVisible() ? 24 : 4;
        header.setBounds(0, 0, w, top);
        footer.setBounds(0, h - bottom, w, bottom);
        List items = legendItems();
        int columns = Math.max(1, legend.getNumColumns());
        int rows = (items.size() + columns - 1) / columns;
        int legendWidth = legend.isVisible() ? 140 * columns : 0;
        legend.setBounds(w - legendWidth, top, legendWidth, Math.max(0, h - top - bottom));
        for (int i = 0; i < items.size(); i++) {
            JCLegendItem item = (JCLegendItem) items.get(i);
            item.pos = new Point(4 + 140 * (rows == 0 ? 0 : i / Math.max(1, rows)), 4 + 18 * (rows == 0 ? i : i % rows));
            item.dim = new Dimension(136, 16);
            item.pickRectangle = new Rectangle(item.pos, item.dim);
        }
        List all = new ArrayList();
        all.add(items);
        legend.setLegendItems(all);
        chartArea.setBounds(0, top, Math.max(0, w - legendWidth), Math.max(0, h - top - bottom));
        chartArea.doLayout();
    }

    private List legendItems() {
        List items = new ArrayList();
        for (int v = 0; v < data.size(); v++) {
            ChartDataView view = (ChartDataView) data.get(v);
            for (int s = 0; s < view.getNumSeries(); s++) {
                ChartDataViewSeries series = view.getSeries(s);
                items.add(new JCLegendItem(series.getLabel(), view.colorOf(s),
                    new JCDataIndex(view, series, s, -1)));
            }
        }
        return items;
    }

    protected Image createLocalImage(int width, int height) {
        return new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
    }

    /** The chart drawn into an image of its size. */
    public Image snapshot() {
        Dimension size = getSize();
        if (size.width <= 0 || size.height <= 0) {
            size = new Dimension(600, 400);
            setSize(size);
        }
        doLayout();
        Image image = createLocalImage(size.width, size.height);
        Graphics g = image.getGraphics();
        paintComponent(g);
        g.dispose();
        return image;
    }

    /** Where a data point is drawn, in chart coordinates. */
    public Point pointLocation(ChartDataView view, int series, int point) {
        Rectangle plot = plotRectangle();
        double[] y = view.getYSeries(series);
        double max = maxValue();
        int n = Math.max(1, y.length);
        int x = plot.x + (int) ((point + 0.5) * plot.width / n);
        int py = plot.y + plot.height - (int) (plot.height * Math.max(0, y[point]) / max);
        return new Point(x, py);
    }

    private Rectangle plotRectangle() {
        Rectangle r = new Rectangle(chartArea.plotRect);
        r.translate(chartArea.getX(), chartArea.getY());
        return r;
    }

    private double maxValue() {
        double max = 0;
        for (int v = 0; v < data.size(); v++) {
            ChartDataView view = (ChartDataView) data.get(v);
            for (int s = 0; s < view.getNumSeries(); s++) {
                double[] y = view.getYSeries(s);
                for (int p = 0; y != null && p < y.length; p++) {
                    if (y[p] != view.getHoleValue()) {
                        max = Math.max(max, y[p]);
                    }
                }
            }
        }
        return (max <= 0) ? 1 : max;
    }

    protected void paintComponent(Graphics g) {
        g.setColor(getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setFont(getFont() != null ? getFont() : new Font("SansSerif", Font.PLAIN, 12));
        drawText(g, header);
        drawText(g, footer);
        Rectangle plot = plotRectangle();
        g.setColor(Color.black);
        g.drawRect(plot.x, plot.y, plot.width, plot.height);
        for (int v = 0; v < data.size(); v++) {
            ChartDataView view = (ChartDataView) data.get(v);
            int seriesCount = view.getNumSeries();
            for (int s = 0; s < seriesCount; s++) {
                double[] y = view.getYSeries(s);
                g.setColor(view.colorOf(s));
                Point last = null;
                for (int p = 0; y != null && p < y.length; p++) {
                    if (y[p] == view.getHoleValue()) {
                        last = null;
                        continue;
                    }
                    Point at = pointLocation(view, s, p);
                    if (view.getChartType() == BAR) {
                        int slot = plot.width / Math.max(1, y.length);
                        int bw = Math.max(1, slot / (seriesCount + 1));
                        int x = at.x - slot / 2 + bw / 2 + s * bw;
                        g.fillRect(x, at.y, bw, plot.y + plot.height - at.y);
                    } else if (last != null) {
                        g.drawLine(last.x, last.y, at.x, at.y);
                    }
                    last = at;
                }
            }
        }
        if (legend.isVisible()) {
            List rows = legend.getLegendItems();
            List items = (rows == null || rows.isEmpty()) ? new ArrayList() : (List) rows.get(0);
            for (int i = 0; i < items.size(); i++) {
                JCLegendItem item = (JCLegendItem) items.get(i);
                int x = legend.getX() + item.pos.x;
                int y = legend.getY() + item.pos.y;
                g.setColor(item.color);
                g.fillRect(x, y + 3, 10, 10);
                g.setColor(getForeground());
                g.drawString(item.text, x + 14, y + 12);
            }
        }
    }

    private void drawText(Graphics g, JLabel label) {
        if (!label.isVisible() || label.getText() == null) {
            return;
        }
        Font font = label.getFont();
        if (font != null) {
            g.setFont(font);
        }
        FontMetrics fm = g.getFontMetrics();
        g.setColor(getForeground());
        g.drawString(label.getText(), label.getX() + (label.getWidth() - fm.stringWidth(label.getText())) / 2,
            label.getY() + fm.getAscent() + 2);
    }
}
