/*
 * Metal theme whose three primary colors form a blue-grey ramp and whose three secondary colors
 * form a neutral grey ramp. Each channel rises by 51 from level 1 to level 3, for example 102 to
 * 153 to 204. The colors are returned as ColorUIResource rather than plain Color, which marks them
 * as look-and-feel defaults.
 */
package com.sun.netstorage.nasmgmt.gui.ui;

import java.awt.Color;

import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;

/**
 * The class implements the Default Metal theme to change the
 * Theme colors - Primary and Secondary group of colors.
 *
 */

public class ProcomTheme extends DefaultMetalTheme {
    protected ColorUIResource getPrimary1() {
        return new ColorUIResource( new Color(102, 102, 153) ); 
    }
    protected ColorUIResource getPrimary2() {
        return new ColorUIResource( new Color(153, 153, 204) );
    }
    protected ColorUIResource getPrimary3() {
        return new ColorUIResource( new Color(204, 204, 255) ); 
    }

    protected ColorUIResource getSecondary1() {
        return new ColorUIResource( new Color(102, 102, 102) );
    }
    protected ColorUIResource getSecondary2() {
        return new ColorUIResource( new Color(153, 153, 153) );
    }
    protected ColorUIResource getSecondary3() {
        return new ColorUIResource( new Color(204, 204, 204) );
    }
}
