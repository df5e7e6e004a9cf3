package com.sun.netstorage.nasmgmt.gui.ui;

import javax.swing.JRadioButton;

/**
 * The NFRadioButton class.
 *
 */
public class NFRadioButton extends JRadioButton 
{
    /**
     * Constructs a NFRadioButton object with the specified text as a label.
     * 
     * @param text  Label for the radio button
     */
    public NFRadioButton(String text)
    {
        super(text);
    }

    /**
     * Constructs a NFRadioButton object with the specified text
     * as a label and set the tool tip string.
     * 
     * @param text      Label for the radio button
     * @param toolTip   Tool tip string
     */
    public NFRadioButton(String text, String toolTip)
    {
        super(text);
        // The tooltip is set after the label is in place.
        this.setToolTipText(toolTip);
    }

    public NFRadioButton(String text, boolean selected)
    {
        super(text, selected);
    }

    public NFRadioButton(String text, String toolTip, boolean selected)
    {
        super(text, selected);
        this.setToolTipText(toolTip);
    }
}
