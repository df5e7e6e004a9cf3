package com.sun.netstorage.nasmgmt.gui.ui;

import java.awt.Color;
import java.awt.Font;

/**
 * The NFUiConst Interface defines the colors and font used for
 * Components.
 *
 */

public interface NFUiConst {
	/**
	 * Shared component colors and font; the background works out to a muted blue-violet of RGB
	 * 100, 100, 175.
	 */
	public static final Color COMPONENT_FOREGROUND = Color.black;
	public static final Color COMPONENT_BACKGROUND = new Color( 100, 100, 175 );
	public static final Font COMPONENT_FONT = new Font( "Monospaced", Font.BOLD, 12 );
}
