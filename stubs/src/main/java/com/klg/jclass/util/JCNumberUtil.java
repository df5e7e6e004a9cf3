/*
 * Replacement for the chart library under part 009 (its server-side chart bean); a plain stand-in,
 * not the library. Number and colour helpers.
 */
package com.klg.jclass.util;

import java.awt.Color;

public class JCNumberUtil {

    /** Two colours too close to tell apart: each channel within 32. */
    public static boolean colorsNear(Color a, Color b) {
        if (a == null || b == null) {
            return false;
        }
        return Math.abs(a.getRed() - b.getRed()) < 32 && Math.abs(a.getGreen() - b.getGreen()) < 32
            && Math.abs(a.getBlue() - b.getBlue()) < 32;
    }

    public static double degToRad(double degrees) {
        return degrees * Math.PI / 180.0;
    }
}
