/*
 * Replacement for the chart library under part 009 (its server-side chart bean); a plain stand-in,
 * not the library: a Swing component that lays out a header, footer, legend and chart area and
 * draws the data of its data views as plain bars or lines. Labels each data point of the data views that ask
 * for automatic labels with its value.
 */
package com.klg.jclass.chart;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

public class JCDefaultChartLabelManager implements JCChartLabelManager {

    protected JCChart chart;

    public void setParentChart(JCChart chart) {
        this.chart = chart;
    }

    public List getChartLabels() {
        List labels = new ArrayList();
        if (chart == null) {
            return labels;
        }
        List views = chart.getDataView();
        for (int v = 0; v < views.size(); v++) {
            ChartDataView view = (ChartDataView) views.get(v);
            if (!view.getAutoLabel()) {
                continue;
            }
            for (int s = 0; s < view.getNumSeries(); s++) {
                double[] y = view.getYSeries(s);
                for (int p = 0; y != null && p < y.length; p++) {
                    if (y[p] == view.getHoleValue()) {
                        continue;
                    }
                    JCChartLabel label = createAutoLabel(String.valueOf(y[p]), view.getSeries(s), p);
                    Point at = chart.pointLocation(view, s, p);
                    label.setAnchor(at);
                    label.getComponent().setBounds(at.x + 4, at.y - 16,
                        label.getComponent().getPreferredSize().width, 14);
                    labels.add(label);
                }
            }
        }
        return labels;
    }

    protected JCChartLabel createAutoLabel(String str, ChartDataViewSeries srs, int idx) {
        return new JCChartLabel(str,
            new JCDataIndex(srs.getParent(), srs, srs.getIndex(), idx), 3);
    }
}
