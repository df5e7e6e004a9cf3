/*
 * Replacement for the chart library under part 009 (its server-side chart bean); a plain stand-in,
 * not the library. Where a pop-up label was drawn: its shape ids and
 * location.
 */
package com.klg.jclass.util.graphics;

import java.awt.Point;

public class PopupInfo {

    public final Point shapeIds;
    public final int connectorId;
    public final Point location;

    public PopupInfo(Point shapeIds, int connectorId, Point location) {
        this.shapeIds = shapeIds;
        this.connectorId = connectorId;
        this.location = location;
    }
}
