/*
 * Replacement for the chart library under part 009 (its server-side chart bean); a plain stand-in,
 * not the library. A graphics context that records the shapes drawn (for
 * vector output).
 */
package com.klg.jclass.util.graphics;

public interface DefineShape {

    int getLastShapeId();

    void setShapePlacement(boolean place);
}
