/*
 * Creates a Swing check box with a label and, in one constructor, a given font.
 */
package com.sun.netstorage.nasmgmt.gui.ui;

import java.awt.Font;

import javax.swing.JCheckBox;

public class NFCheckBox extends JCheckBox implements IColorSchemes, IUiConst
{

    public NFCheckBox (
        String sLabel,
        String sTooltip)
    {
        super (sLabel);

        // A null or empty tooltip leaves the check box with no tooltip instead of an empty one.
        if ((null != sTooltip) &&
                (0 != sTooltip.length ()))
        {
            setToolTipText (sTooltip);
        }
    } // end of NFCheckBox

    public NFCheckBox (
        String sLabel,
        String sTooltip,
        Font font)
    {
        super (sLabel);

        if ((null != sTooltip) &&
                (0 != sTooltip.length ()))
        {
            setToolTipText (sTooltip);
        }

        initialize (font);
    } // end of NFCheckBox

    private void initialize (
        Font font)
    {
        setFont(font);
    }
}
