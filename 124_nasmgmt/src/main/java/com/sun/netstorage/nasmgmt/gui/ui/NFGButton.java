package com.sun.netstorage.nasmgmt.gui.ui;

import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * This class is a wrapper over JButton.
 */
public class NFGButton extends JButton implements IUiConst {

    /**
     * Creates a new instance of NFGButton with a specified label and tooltip.
     *
     * @param name The button label name
     * @param bubble The button tooltip message
     */
    public NFGButton(String name, String bubble) {

        super(name);

        setFont(COMPONENT_FONT);

        setToolTipText(bubble);
    }


    /**
     * Creates a new instance of NFGButton with a specified icon and tooltip.
     *
     * @param icon The button icon
     * @param bubble The button tooltip message
     */
    public NFGButton(Icon icon, String bubble) {
        super(icon);

        setFont(COMPONENT_FONT);

        if (null != icon) {
            // Two pixels larger than the icon, and fixed at that size for preferred, minimum and
            // maximum.
            Dimension adimension = new Dimension(icon.getIconWidth() + 2,
                    icon.getIconHeight() + 2);
            setPreferredSize(adimension);
            setMaximumSize(adimension);
            setMinimumSize(adimension);
        }

        // Empty or null tooltip text is skipped, so no empty tooltip is set.
        if (null != bubble && 0 != bubble.length()) {
            setToolTipText(bubble);
        }
    }
}
