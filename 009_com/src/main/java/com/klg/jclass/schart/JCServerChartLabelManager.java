package com.klg.jclass.schart;

import com.klg.jclass.chart.ChartDataViewSeries;
import com.klg.jclass.chart.JCChartLabel;
import com.klg.jclass.chart.JCDefaultChartLabelManager;

/**
 * This version of JCChartLabel manager is intended to be used in conjunction
 * with a JCServerChart.  Auto labels it creates are opaque, and are dwell
 * labels unless showAutoLabelsByDefault is set.
 */
public class JCServerChartLabelManager extends JCDefaultChartLabelManager {

    protected boolean showAutoLabelsByDefault = true;

    /**
     * Auto labels become dwell labels only when showAutoLabelsByDefault is false. They are made
     * opaque so the text covers whatever lies under it.
     */
    protected JCChartLabel createAutoLabel( String str, ChartDataViewSeries srs, int idx ){
        JCChartLabel cl = super.createAutoLabel( str, srs, idx ) ;
        cl.setDwellLabel(!showAutoLabelsByDefault);
        cl.getComponent().setOpaque(true);
        return cl;
    }

    public boolean getShowAutoLabelsByDefault(){
        return showAutoLabelsByDefault;
    }

    public void setShowAutoLabelsByDefault( boolean set ){
        if ( showAutoLabelsByDefault == set ) {
            return;
        }
        // Affects only auto labels created after this call.
        showAutoLabelsByDefault=set;
    }
}
