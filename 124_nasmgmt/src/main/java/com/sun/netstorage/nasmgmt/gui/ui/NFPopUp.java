/*
 * Provides a base dialog with a row of buttons along the bottom (Apply and Cancel by default, or
 * buttons the caller supplies), an optional help item in a menu bar, and a result that subclasses
 * store and return through setResult and getResult. Every constructor creates a non-modal JDialog
 * and imitates modality by disabling the application's top frame while the popup is open and
 * re-enabling it when it closes. Each constructor stores the listeners, passes the result object
 * to setResult, builds an NFGButtonPanel and places it in the south of a BorderLayout content
 * pane, leaving the other regions to subclasses. The help item is added later by setHelp, which
 * stores the page and help manager before building the menu bar.
 */
package com.sun.netstorage.nasmgmt.gui.ui;

import com.sun.netstorage.nasmgmt.gui.app.MenuButton;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.utils.ResIcon;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuBar;

/**
 *  This class defines the basic functionality of a  popup...
 *
 */
public abstract class NFPopUp extends JDialog implements IColorSchemes, IUiConst {

    protected Object resultObject ;

    protected JButton applyButton;
    protected JButton cancelButton;

    /**
     * Kept so initializeButtons can pair them with the Apply and Cancel buttons; the full
     * constructor replaces null values with no-op listeners before storing them.
     */
    ActionListener  applyListener;
    ActionListener  cancelListener;

    protected NFGButtonPanel   buttonPanel ;

    /**
     * Read only when the help action fires, so setHelp must have stored both values before the
     * user clicks the help item.
     */
    String helpPage;
    HelpManager hlpmgr;
    JMenu       helpItem;

    /**
     * constructor
     */
    public NFPopUp(Frame topframe, String title) {
        // Delegates with no listeners and no result, so Apply and Cancel get no-op listeners and
        // setResult receives null.
        this(topframe, title, false, null, null, null) ;
    }

    /**
     * constructor
     */
    public NFPopUp(Frame topframe, String title, boolean bModal) {
        // Builds the same dialog as the two-argument constructor; every constructor passes false
        // to JDialog and relies on initModalControl to block the top frame instead.
        this(topframe, title, false, null, null, null) ;
    }

    /**
     * constructor
     */
    public NFPopUp(Frame topframe, String title, boolean isModal,
        ActionListener l_apply,  ActionListener l_cancel) {
        this(topframe, title, false, l_apply, l_cancel, null);
    }

    /**
     * constructor
     */
    public NFPopUp(Frame topframe, String title, boolean isModal,
        ActionListener l_apply,  ActionListener l_cancel, Object objResult) {
        
        // setResult runs during this superclass constructor, before any subclass field
        // initializers, so a subclass's setResult cannot rely on its own initialized fields.
        super(topframe, title, false);

        initModalControl();
        
        // A null listener is replaced with one that does nothing, so both slots of the listener
        // array that initializeButtons builds hold a listener.
        if (null == l_apply) {
            l_apply = new ActionListener() {
                public void actionPerformed(ActionEvent ae) { }
            };
        }

        if (null == l_cancel) {
            l_cancel = new ActionListener() {
                public void actionPerformed(ActionEvent ae) { }
            };
        }

        applyListener = l_apply;
        cancelListener = l_cancel;
	
        setResult(objResult);

        // Must come after the listener fields are set, because initializeButtons copies
        // applyListener and cancelListener into the array it passes to the button panel.
        initializeButtons();

        this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
    }

    /**
     * constructor with caller-supplied buttons and a cancel listener
     */
    public NFPopUp(Frame topframe, String title, boolean isModal,
                    ActionListener l_cancel,
                    JButton btns[], ActionListener l_btns[],
                    Object objResult) {
        
        super(topframe, title, false);

        initModalControl();
        
        // Cancel is the second button, or the only one if there is just one
        if (btns.length > 1) {
            // With two or more buttons the second is treated as Cancel, with one button that
            // button is; an empty array throws ArrayIndexOutOfBoundsException at btns[0].
            cancelButton = btns[1];
        } else {
            cancelButton = btns[0];
        }

        cancelListener = l_cancel;
	
        setResult(objResult);

        createButtonPanel(btns, l_btns);

        this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
    }

    /**
     * constructor
     */
    public NFPopUp(Frame topframe, String title, boolean isModal,
                    ActionListener l_apply,  ActionListener l_cancel,
                    JButton btns[], ActionListener l_btns[],
                    Object objResult) {

        super(topframe, title, false);

        initModalControl();

        // The array needs at least two buttons: index 0 becomes Apply and index 1 Cancel, and
        // l_btns is paired with btns by index in createButtonPanel.
        applyButton = btns[0];
        cancelButton = btns[1];

        applyListener = l_apply;
        cancelListener = l_cancel;
	
        setResult(objResult);

        createButtonPanel(btns, l_btns);

        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
    }

    /**
    * Adds a menu bar holding the help item.
    */
    protected void initHelpControl() {

        JMenuBar menu = new JMenuBar();     
        // JMenuBar lays its items out in a row, so the glue takes the spare width and pushes the
        // help item to the right edge.
        menu.add(Box.createGlue());
        menu.add(createHelpItem());

        setJMenuBar(menu);
    }

    /**
    * Disables the top frame while this popup is open.
    */
    protected void initModalControl() {
        addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent ev) {
                // Blocks input to the main window for as long as this popup is open; the listener
                // is added before any other window listener in every constructor.
                StartupInit.sysInfo.getTopFrame().setEnabled(false);
            }
            public void windowClosed(WindowEvent ev) {
                // With DISPOSE_ON_CLOSE, closing the popup disposes it and triggers windowClosed,
                // which hands input and focus back to the top frame.
                StartupInit.sysInfo.getTopFrame().setEnabled(true);
                StartupInit.sysInfo.getTopFrame().requestFocus();
            }
        });
    }

    /**
    * Creates the help button that shows the help page.
    */
    protected MenuButton createHelpItem() {

        // The action reads helpPage and hlpmgr when it is clicked, not when it is created, so
        // later calls to setHelp take effect without rebuilding the item.
        AbstractAction action = new AbstractAction(getResString("HELP"),
                                                   ResIcon.getIconRes(26))
        {
            public void actionPerformed(ActionEvent e) {
                hlpmgr.showHelp(helpPage);
            }
        };

        MenuButton helpItem = new MenuButton(action,
                                             Globalizer.res.getString("TBAR_HELP"));
        return helpItem;
    }

    /**
    * Sets the help page and help manager and adds the help control.
    */
    public void setHelp(String helpPage, HelpManager _hlpmgr) {
        setHelp(helpPage);
        setHelpManager(_hlpmgr);
        // Called after both fields are set; each call builds a new menu bar, and setJMenuBar
        // replaces any earlier one.
        initHelpControl();
    }
    
    /**
    * Sets the help page.
    */
    protected void setHelp(String helpPage) {
        this.helpPage = helpPage;
    }

    /**
    * Sets the help manager.
    */
    protected void setHelpManager(HelpManager _hlpmgr) {
        hlpmgr = _hlpmgr;
    }

    /*
    * adds a listener to the Apply button.
    */
    public void addApplyListener(ActionListener actionListener)
    {
        // These act on the buttons directly and add to, or remove from, the listeners given at
        // construction rather than replacing them.
        applyButton.addActionListener(actionListener);
    }

    /*
    * adds a listener to the Cancel button.
    */
    public void addCancelListener(ActionListener actionListener)
    {
        cancelButton.addActionListener(actionListener);
    }

    /*
    * removes a listener from the Apply button.
    */
    public void removeApplyListener(ActionListener actionListener)
    {
        applyButton.removeActionListener(actionListener);
    }

    /*
    * removes a listener from the Cancel button.
    */
    public void removeCancelListener(ActionListener actionListener)
    {
        cancelButton.removeActionListener(actionListener);
    }

    /**
    * mark it a sub-class to implement
    */
    public abstract void setResult(Object result);

    /*
    * mark it a virtual function so as to be implementd by sub-class
    */
    public abstract Object getResult();

    /*
    * create the Apply and Cancel buttons
    */
    protected void createButtons() {
        // initializeButtons calls this and then uses both fields, so an override must assign
        // applyButton and cancelButton or setMnemonic throws NullPointerException.
        applyButton  =  new JButton(Globalizer.res.getString("APPLY"));
        cancelButton  =  new JButton(Globalizer.res.getString("CANCEL"));
    }

    /*
    * build the button panel from the given buttons and listeners
    */
    private void createButtonPanel(JButton[] buttons,
                                   ActionListener[] listeners) {                            

        try {
            // If the panel constructor throws ButtonHandlerMismatchException, buttonPanel is not
            // assigned and the default button and window listener below are skipped.
            buttonPanel = new NFGButtonPanel(buttons, listeners);

            buttonPanel.setBackground(TITLE_PANEL_BACKGROUND);

            // The default button is activated when Enter is pressed in the root pane.
            getRootPane().setDefaultButton(applyButton);
            addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    buttonPanel.resetDefaultButton();
                }

                public void windowClosed(WindowEvent e) {
                    buttonPanel.resetDefaultButton();
                }

                public void windowDeactivated(WindowEvent e) {
                    // The default button is reset when this popup is deactivated.
                    if (e.getSource() == NFPopUp.this) {
                        buttonPanel.resetDefaultButton();
                    }
                }
            });

        } catch (ButtonHandlerMismatchException bhme) {
            // The failure is only logged, at level 1, with the class name; the constructor then
            // continues with whatever value buttonPanel holds.
            PLog.getLog().write("Caught exception: " + bhme.getMessage(),
                1,
                getClass().toString(),
                "isVolChkPntEnabled"
                );
        }
    }

    /*
    * create the Apply and Cancel buttons and the button panel
    */
    protected void initializeButtons() {

        // Both arrays use index 0 for Apply and index 1 for Cancel, so each listener is paired
        // with the button at the same index.
        ActionListener actionListeners[] = new ActionListener[2];
        JButton buttons[] = new JButton[2];


        createButtons();

        actionListeners[1] = cancelListener;
        actionListeners[0] = applyListener;

        buttons[1] = cancelButton;
        buttons[0] = applyButton;

        // Gives the buttons the keyboard mnemonics A and C.
        applyButton.setMnemonic(KeyEvent.VK_A);
        cancelButton.setMnemonic(KeyEvent.VK_C);

        try {
            buttonPanel = new NFGButtonPanel(buttons, actionListeners);

            buttonPanel.setBackground(TITLE_PANEL_BACKGROUND);

            getRootPane().setDefaultButton(applyButton);
            addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    buttonPanel.resetDefaultButton();
                }

                public void windowClosed(WindowEvent e) {
                    buttonPanel.resetDefaultButton();
                }

                public void windowDeactivated(WindowEvent e) {
                    // Reacts only when this popup itself is deactivated, not when another window
                    // it owns is.
                    if (e.getSource() == NFPopUp.this) {
                        buttonPanel.resetDefaultButton();
                    }
                }
            });

        } catch (ButtonHandlerMismatchException bhme) {
            PLog.getLog().write("Caught exception: " + bhme.getMessage(),
                1,
                getClass().toString(),
                "isVolChkPntEnabled"
                );
        }
    }

    /*
    * enable/disable Apply button.
    */
    public void setApplyButtonEnabled(boolean bEnable) {
        applyButton.setEnabled(bEnable);
    }

    /*
    * change the label of Apply button, may be called by child class
    */
    public void renameApplyButton(String label) {
        applyButton.setText(label);
    }

    /**
    * get the localized string for this class
    */
    protected String getResString(String key) {
        return Globalizer.res.getString(key);
    }

    /*
    * Pack this popup, then return
    */
    public void pack() {
        // The no-argument form always fixes the packed size; pack(boolean) lets the caller choose
        // whether the user may resize the popup.
        super.pack();
        setResizable(false);
    }

    /*
    * Pack this popup, then return
    */
    public void pack(boolean bResizable) {
        super.pack();
        setResizable(bResizable);
    }
}
