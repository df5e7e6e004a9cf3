/*
 * Toolbar-style button that shows only the action's small icon, with the given text as its
 * tooltip. It listens to its own mouse events to change its border: flat while idle, raised while
 * the pointer is over it, lowered while pressed. A click runs the action.
 */
package com.sun.netstorage.nasmgmt.gui.app;

import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;

public class MenuButton extends JButton
                        implements MouseListener {


    protected Border raisedBorder;
    protected Border loweredBorder;
    protected Border inactiveBorder;

    public MenuButton(Action a, String text) {
        // Only the icon is passed to JButton, so no label is drawn; the text appears only as the
        // tooltip.
        super((Icon)a.getValue(Action.SMALL_ICON));

        raisedBorder = BorderFactory.createBevelBorder(BevelBorder.RAISED);
        loweredBorder = BorderFactory.createBevelBorder(BevelBorder.LOWERED);

        // The empty border uses the same 2-pixel inset on each side as Swing's bevel borders, so
        // swapping borders doesn't shift the icon.
        int inactiveSpace = 2;
        inactiveBorder = BorderFactory.createEmptyBorder(
                                          inactiveSpace,
                                          inactiveSpace,
                                          inactiveSpace,
                                          inactiveSpace);
        setBorder(inactiveBorder);
        setMargin(new Insets(1,1,1,1));

        setToolTipText(text);
        addActionListener(a);
        addMouseListener(this);
        // A mouse click doesn't take keyboard focus away from other components.
        setRequestFocusEnabled(false);
    }

    /**
     * A fixed 0.5 centres the button vertically when it is laid out in a row, such as a toolbar.
     */
    public float getAlignmentY() { return 0.5f; }

    public void mousePressed(MouseEvent e) {
        setBorder(loweredBorder);
    }

    public void mouseReleased(MouseEvent e) {
        // After release the border returns to flat, even if the pointer is still over the button,
        // until it leaves and enters again.
        setBorder(inactiveBorder);
    }

    public void mouseClicked(MouseEvent e) {}
    public void mouseEntered(MouseEvent e) {
        setBorder(raisedBorder);
    }
    public void mouseExited(MouseEvent e) {
        setBorder(inactiveBorder);
    }

}
