/*
 * Replacement for the chart library under part 009 (its server-side chart bean); a plain stand-in,
 * not the library. The clip rectangle of one SWF graphics context and
 * the depth it clips up to.
 */
package com.klg.jclass.util.swing.encode.swf;

public class ClipInfo implements Cloneable {

    public boolean clipWaiting;
    public double transX;
    public double transY;
    public double x;
    public double y;
    public double width;
    public double height;
    public int clipDepth = -1;
    public int clipId = -1;

    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
