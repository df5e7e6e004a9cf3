package com.sun.netstorage.nasmgmt.gui.common;

import java.awt.Font;

/**
 * This interface defines constants that are used throughout the GUI.
 *
 */
public interface ConstInf {

    /** Control left margin. */
    int CTRL_LEFT_MARGIN		= 18;

    /** Control (widget) height. */
    int CTRL_HEIGHT			= 24;

    /** Password or text field height. */
    int TXT_HEIGHT			= 30;

    /** Button Height. */
    int BTN_HEIGHT			= 24;

    /** Default arc with for roundRect panel. */
    int RECT_ARC_WIDTH                  = 10;

    /** Default arc height form roundRect panel. */
    int RECT_ARC_HEIGHT                 = 10;

    /** User interval listener update interval. */
    int UPDATE_INTERVAL                 = 100;

    /** Font for the page titles. */
    Font pageFont 			=
	new Font("Serif", Font.BOLD, 14);

    /** Font for the page text. */
    Font textFont 			=
	new Font("Monospaced", Font.BOLD, 12);

    /** Font for the dropdown text. */
    Font ddFont = textFont;

    /** Font for the page lists. */
    Font listFont 			=
	new Font("Monospaced", Font.PLAIN, 12);

    /** Font for buttons. */
    Font buttonFont 			=
	new Font("Serif", Font.PLAIN, 12);

    /** Host type index. */
    int HOST_TYPE_TEXT                  = 0;

    /** Generic type index. */
    int GENERIC_TYPE_TEXT               = HOST_TYPE_TEXT + 1;

    /** User Name type index. */
    int USER_NAME_TYPE_TEXT             = GENERIC_TYPE_TEXT + 1;

    /** Group Name type index. */
    int GROUP_NAME_TYPE_TEXT            = USER_NAME_TYPE_TEXT + 1;
}
