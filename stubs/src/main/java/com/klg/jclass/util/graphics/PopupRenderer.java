/*
 * Replacement for the chart library under part 009 (its server-side chart bean); a plain stand-in,
 * not the library. Draws the pop-up labels of a chart.
 */
package com.klg.jclass.util.graphics;

import java.awt.Graphics;
import java.util.Map;

public interface PopupRenderer {

    Map renderPopups(Graphics g);
}
