/*
 * Declares how a chart drawable reports its bounding shapes for an HTML image map.
 */
package com.klg.jclass.schart;

import java.util.List;
import java.util.Map;

public interface DrawableBounding {

    List getBoundingShapeList(ImageMapRules imageMapRules, Map map);

    void initializeBoundingCalcs();
}
