package com.sun.netstorage.nasmgmt.gui.ui;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This class implements a Java SWING JPanel which contains a horizontally
 * oriented row of buttons. This panel, upon construction, is immediately
 * usable though functionality can be added programatically to handle
 * user clicks on the buttons. The
 * <code>doApply(ActionEvent anEvent)</code> and
 * <code>doCancel(ActionEvent anEvent)</code> methods can be overridden
 * to do something when the default buttons are clicked.
 * The default implementation does nothing.
 */
public class NFGButtonPanel extends JPanel implements IUiConst, NFGButtonPanelIF {

    /**
     * The index of the 'Cancel' button
     */
    public final static int CANCEL_INDEX = 1;

    /**
     * The index of the 'Apply' button
     */
    public final static int APPLY_INDEX = 0;

    /**
     * APPLY_INDEX and CANCEL_INDEX match the slots 0 and 1 filled in the default constructor.
     */
    JButton applyButton = null;

    JButton cancelButton = null;

    JButton[] buttons;

    /**
     * ActionListener for applyButton
     */
    ActionListener applyListener = null;

    /**
     * ActionListener for cancelButton
     */
    ActionListener cancelListener = null;

    ActionListener[] listeners;

    private GUIManager gmgr;

    private javax.swing.JButton oldDefaultBtn;

    /**
     * index to the button which should be the default button. Default is 0.
     */
    private int defaultButton = 0;

    private JPanel m_buttonsPanel = new JPanel();

    /**
     * Creates a panel with an 'Apply' and a 'Cancel' button; 'Apply'
     * becomes the default button.
     */
    public NFGButtonPanel() {

        super();
        gmgr = GUIManager.instance.getGUIManager();

        applyButton = new JButton(Globalizer.res.getString("APPLY"));

        applyListener = new ActionListener() {

            public void actionPerformed(ActionEvent evt) {

                doApply(evt);
            }
        };
        cancelButton = new JButton(Globalizer.res.getString("CANCEL"));
        cancelListener = new ActionListener() {

            public void actionPerformed(ActionEvent evt) {

                doCancel(evt);
            }
        };
        // Buttons and listeners are parallel arrays; index i of one belongs with index i of the
        // other.
        buttons = new JButton[2];
        listeners = new ActionListener[2];
        buttons[0] = applyButton;
        listeners[0] = applyListener;
        buttons[1] = cancelButton;
        listeners[1] = cancelListener;
        buildButtons();
    }

    /**
     * Creates a panel with a set of NetForce style buttons on it.
     *
     * @param their_buttons These are the button to be used.
     * @param listeners the listeners, one per button
     * @throws ButtonHandlerMismatchException if the number of buttons and
     *  listeners
     * do not match.
     */
    public NFGButtonPanel(JButton[] their_buttons, ActionListener[] listeners)
            throws ButtonHandlerMismatchException {

        super();
        gmgr = GUIManager.instance.getGUIManager();
        // This layout is set only here; the default constructor keeps JPanel's own default layout.
        setLayout(new FlowLayout());

        // Lengths must match because buildButtons reads both arrays with the same index.
        if (their_buttons.length != listeners.length) {

            throw new ButtonHandlerMismatchException();
        }
        buttons = their_buttons;
        this.listeners = listeners;
        buildButtons();
    }

    /**
     * Build buttons on this panel
     */
    protected void buildButtons() {

        validate();
        m_buttonsPanel.setLayout(new BoxLayout(m_buttonsPanel, BoxLayout.X_AXIS));
        int i = 0;
        for (i = 0; i < buttons.length; ++i) {

            // A slot whose button or listener is null is left out, but its spacer label is still
            // added.
            if (buttons[i] != null && listeners[i] != null) {

                buttons[i].setFont(COMPONENT_FONT);
                m_buttonsPanel.add(buttons[i]);
                buttons[i].addActionListener(listeners[i]);
            }
            m_buttonsPanel.add(new JLabel(" "));
        }
        add(m_buttonsPanel);
        // The old default button is saved so that resetDefaultButton can put it back later.
        oldDefaultBtn = gmgr.getDefaultButton();
        // Both branches make buttons[0] the default; an empty array leaves the default as it was.
        if (buttons.length > 1) {

            gmgr.setDefaultButton(buttons[0]);
        } else if (buttons.length == 1) {

            gmgr.setDefaultButton(buttons[0]);
        }
        revalidate();
    }

    /**
     * Override to set background also to m_buttonsPanel
     * @param inPanel
     */

    public void setBackground(Color inPanel) {

        super.setBackground(inPanel);
        // The null check is needed because the JPanel constructor can call setBackground before
        // this field is set.
        if (null != m_buttonsPanel) {
            m_buttonsPanel.setBackground(inPanel);
        }
    }

    /**
     * Define what this button should do when it gets a 'push' operation from
     * the mouse.
     *
     * @param anEvent event
     */
    public void doApply(ActionEvent anEvent) {
    }

    /**
     * Define what this button should do when it gets a cancel operation from
     * the mouse.
     *
     * @param anEvent event
     */
    public void doCancel(ActionEvent anEvent) {
    }

    /**
     * Set the enabled state of the button at the specified index
     *
     * @param panelIdx index of button to set
     * @param enableState enabled state to set the button to
     */
    public void setEnabled(int panelIdx, boolean enableState) {

        // panelIdx is not checked, so an index out of range throws.
        buttons[panelIdx].setEnabled(enableState);
    }

    /**
     * Get the enabled/disabled state of the button at the specified index
     *
     * @param panelIdx index of the button at the specified index
     */
    public boolean isEnabled(int panelIdx) {

        return buttons[panelIdx].isEnabled();
    }

    /**
     * Request focus for the button at the specfied index
     *
     * @param panelIdx index of button which should receive focus
     */
    public void requestFocus(int panelIdx) {

        buttons[panelIdx].requestFocus();
    }

    /**
     * hasFocus
     *
     * @param panelIdx the panel ID
     * @return indication of having focus
     */
    public boolean hasFocus(int panelIdx) {

        return buttons[panelIdx].hasFocus();
    }

    /**
     * Get the number of buttons whhich were added to this panel.
     *
     * @return the number of buttons in this panel.
     */
    public int getButtonCount() {

        return buttons.length;
    }

    /**
     * Set default button
     *
     * @param value button number which should be the default
     */
    public void setDefaultButton(int value) {

        // A negative value is not rejected here and throws when the array is read.
        if (buttons != null && buttons.length > value) {

            defaultButton = value;
            gmgr.setDefaultButton(buttons[value]);
        }
    }

    /**
     * Reset the old default button
     */
    public void resetDefaultButton() {

        gmgr.setDefaultButton(oldDefaultBtn);
    }

    /**
     * Get default button
     *
     * @return defaultButton button
     */
    public int getDefaultButton() {

        return this.defaultButton;
    }
}
