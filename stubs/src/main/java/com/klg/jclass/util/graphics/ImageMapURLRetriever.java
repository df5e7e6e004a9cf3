/*
 * Replacement for the chart library under part 009 (its server-side chart bean); a plain stand-in,
 * not the library. Gives the link and extra attributes of a picked shape.
 */
package com.klg.jclass.util.graphics;

import java.awt.Point;

public interface ImageMapURLRetriever {

    String[] getImageMapURLStrings(Object hit);

    Point getShapeOffset();
}
