package com.sun.netstorage.nasmgmt.gui.ui;

import javax.swing.JPasswordField;

/**
 * The NFPasswordField class.
 *
 */
public class NFPasswordField extends JPasswordField
                                 implements IColorSchemes {

    /**
     * Constructs a NFPasswordField object with the specified number of columns.
     *
     * @param columns Number of columns.
     */
    public NFPasswordField(int columns) {
        super(columns);
    }

    /**
     * Constructs a NFPasswordField object.
     */
    public NFPasswordField() {
        super();
    }

    /**
     * Enables component and maintains correct color scheme.
     *
     * @param b boolean value for enable/disable component.
     */
    public void setEnabled(boolean b) {
        super.setEnabled(b);
        // The foreground colour is set again on every enable change so that a disabled field shows
        // the disabled colour.
        setForeground(b ? COMPONENT_FOREGROUND : COMPONENT_DISABLED);
    }
}
