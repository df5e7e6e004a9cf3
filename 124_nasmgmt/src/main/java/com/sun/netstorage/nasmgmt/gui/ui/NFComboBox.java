package com.sun.netstorage.nasmgmt.gui.ui;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * Creates a NetForce style JComboBox that can show a default icon.
 *
 */
public class NFComboBox extends JComboBox
{
    /**
     * When this is null, the renderer leaves list items without an icon.
     */
    private Icon aDefaultIcon;

    /**
     * This default constructor is nothing special.
     *
     */
    public NFComboBox ()
    {
      super();
    }

    /**
     * This constructor allows the creator to set the default icon
     *
     * @param defaultIcon the icon to be set as the default.
     *
     */
    public NFComboBox (Icon defaultIcon)
    {
        super();

        aDefaultIcon = defaultIcon;
        setAutoscrolls (true);
        // Only this constructor installs the icon renderer; the others keep the default renderer.
        setRenderer (new NFCellRenderer ());
    }

    /**
     * This constructor allows the creator to set the contents of the
     * JComboBox.
     *
     * @param items the array of objects that will be used to populate the
     * JCombobox.
     *
     */
    public NFComboBox (Object items [])
    {
        super(items);
        setAutoscrolls (true);
    }

    /*-
     * Renderer that shows the default icon beside each item of the
     * drop-down list.
     *
     */
    class NFCellRenderer extends DefaultListCellRenderer
    {
        public Component getListCellRendererComponent
                (JList list, Object value, int index, boolean isSelected,
                    boolean hasFocus)
        {
            Component aComponent;

            aComponent =
                super.getListCellRendererComponent (list, value, index,
                                                        isSelected, hasFocus);

            // An index of -1 is the combo's own display area, so the icon appears only on
            // drop-down rows.
            if (-1 != index && null != aDefaultIcon)
            {

                setIcon (aDefaultIcon);
            }

            return (aComponent);
        }
    }
}
