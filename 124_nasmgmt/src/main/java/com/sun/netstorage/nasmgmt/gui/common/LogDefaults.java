/*
 * Package-private constant: the log area's light grey background colour.
 */
package com.sun.netstorage.nasmgmt.gui.common;

import java.awt.Color;

interface LogDefaults {

    Color backgroundColor =
        new Color(225, 225, 225);
}
