/*
 * Area chart drawing that also returns bounding shapes for image map regions, by handing its drawn
 * polygons and series state to a shared helper.
 */
package com.klg.jclass.schart;

import com.klg.jclass.chart.AreaChartDraw;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class SSAreaChartDraw extends AreaChartDraw implements DrawableBounding, Serializable{

    public SSAreaChartDraw(){
        super();
    }

    public List getBoundingShapeList(ImageMapRules imageMapRules, Map drawParams){
        // Null means no first/last indexes have been computed yet.
        if(firstLast == null)
            return null;

        // Passes the polygons, hole value and inversion flag, with the final flag set to true.
        return BoundingDrawableUtil.getAreaBoundingShapeList( imageMapRules, drawParams,
                                                              dataObject, chartArea,seriesList,
                                                              polyList, firstLast, holeValue, inverted,
                                                              true);
    }

    /**
     * No setup is needed before bounding calculations.
     */
    public void initializeBoundingCalcs(){
    }
}
