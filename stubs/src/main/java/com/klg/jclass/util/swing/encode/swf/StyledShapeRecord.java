/*
 * Replacement for the chart library under part 009 (its server-side chart bean); a plain stand-in,
 * not the library. One record of an SWF shape: a move, a style change,
 * or a straight or curved edge, in pixels.
 */
package com.klg.jclass.util.swing.encode.swf;

public class StyledShapeRecord {

    public static final int MOVE = 0;
    public static final int MOVE_WITH_STYLE = 1;
    public static final int STYLE = 2;
    public static final int STRAIGHT_EDGE = 3;
    public static final int CURVED_EDGE = 4;

    public int recordType;
    public boolean lineOrFill;
    public int styleIndex;
    /** The end point, or for a curved edge the control point. */
    public double x1;
    public double y1;
    /** The end (anchor) point of a curved edge. */
    public double x2;
    public double y2;

    private StyledShapeRecord(int recordType) {
        this.recordType = recordType;
    }

    public static StyledShapeRecord move(double x, double y) {
        StyledShapeRecord r = new StyledShapeRecord(MOVE);
        r.x1 = x;
        r.y1 = y;
        return r;
    }

    public static StyledShapeRecord moveWithStyle(boolean lineOrFill, int styleIndex, double x, double y) {
        StyledShapeRecord r = move(x, y);
        r.recordType = MOVE_WITH_STYLE;
        r.lineOrFill = lineOrFill;
        r.styleIndex = styleIndex;
        return r;
    }

    public static StyledShapeRecord style(boolean lineOrFill, int styleIndex) {
        StyledShapeRecord r = new StyledShapeRecord(STYLE);
        r.lineOrFill = lineOrFill;
        r.styleIndex = styleIndex;
        return r;
    }

    public static StyledShapeRecord straightEdge(double x, double y) {
        StyledShapeRecord r = new StyledShapeRecord(STRAIGHT_EDGE);
        r.x1 = x;
        r.y1 = y;
        return r;
    }

    public static StyledShapeRecord curvedEdge(double cx, double cy, double x, double y) {
        StyledShapeRecord r = new StyledShapeRecord(CURVED_EDGE);
        r.x1 = cx;
        r.y1 = cy;
        r.x2 = x;
        r.y2 = y;
        return r;
    }
}
