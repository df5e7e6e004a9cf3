/*
 * Replacement for the chart library under part 009 (its server-side chart bean); a plain stand-in,
 * not the library. A circle shape of an image map.
 */
package com.klg.jclass.schart;

public class Circle {

    public int x;
    public int y;
    public int radius;

    public Circle(int x, int y, int radius) {
        this.x = x;
        this.y = y;
        this.radius = radius;
    }
}
