package com.sun.netstorage.nasmgmt.gui.panels.explorer;

import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.ui.GUIManager;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFPopUp;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.WindowConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A persistent popup dialog box that is presented to the user as part of the FG Explorer.
 * This baseclass encapsulates tasks and behaviors common to the different popup types
 * that fall into this category.
 *
 */
public abstract class ExplorerPopUp extends NFPopUp implements DocumentListener
{

    /**
     * the content widget
     */
    protected NFGDefaultPanel m_contentPane;

    /**
     * handle to internal implementation for when the apply button is selected
     */
    protected ActionListener m_applyListener;

    /**
     * handle to internal implementation for when the cancel button is selected
     */
    protected ActionListener m_cancelListener;

    /**
     * Constructor invoked whenever an informational popup is requested of the
     * Explorer window.
     */
    public ExplorerPopUp (
        String title,
        ActionListener cancelListener,
        JButton[] btns,
        ActionListener[] lcallbacks,
        Object result
    )
    {
        // Every popup is modal and owned by the GUI manager's top panel.
        super (getMyOwner (), title, true, cancelListener, btns, lcallbacks, result);

        m_cancelListener = cancelListener;

        // initializeControls and onRefresh call subclass methods before the subclass constructor
        // body has run, so subclasses must not rely on their own field initializers here.
        initializeControls ();

        // for info popup(s)
        if (1 == btns.length)
            getRootPane ().setDefaultButton (btns[0]);

        onRefresh ();
    }

    /**
     * Constructor invoked whenever a modal popup is requested of the
     * Explorer window.
     */
    public ExplorerPopUp (
        String title,
        ActionListener applyListener,
        ActionListener cancelListener,
        JButton[] btns,
        ActionListener[] lcallbacks,
        Object result
    )
    {
        super (getMyOwner (), title, true, applyListener, cancelListener, btns, lcallbacks, result);
        m_applyListener = applyListener;
        m_cancelListener = cancelListener;

        initializeControls ();

        onRefresh ();
        // Sets the apply button's initial state from isDataValid before any document change is
        // seen.
        onChange ();
    }

    /**
     * does initialization of NFG specific base components
     */
    private void initializeControls ()
    {
        // Closing the window disposes it; the factory's window adapter also runs its cancel
        // handling.
        setDefaultCloseOperation (WindowConstants.DISPOSE_ON_CLOSE);

        // m_contentPane
        m_contentPane = new NFGDefaultPanel (new Insets (5,5,5,5));
        m_contentPane.setWeight (0, 0);
        getContentPane ().add (m_contentPane, BorderLayout.CENTER);

        // getHelp is called here, during construction, so it must not depend on subclass state.
        setHelp (getHelp (), StartupInit.sysInfo.getHelpManager ());

        // instantiation will involve the widgets in here.
        initComponents ();
    }

    /**
     * returns the GUI manager's top panel, used as this window's parent.
     */
    private static Frame getMyOwner()
    {
        return GUIManager.instance.getGUIManager ().getTopPanel ();
    }

    /**
     * this method is invoked to assemble widgets within this popup panel
     */
    public abstract void initComponents ();

    /**
     * This is a notification in the oberserver/observable paradigm. When a
     * document within this popup changes, this method will be invoked.
     *
     * @param e details of the change; not used in this class.
     */
    public void changedUpdate (DocumentEvent e)
    {
        onChange ();
    }

    /**
     * This is a notification in the oberserver/observable paradigm. When a
     * document within this popup changes, this method will be invoked.
     *
     * @param e details of the change; not used in this class.
     */
    public void insertUpdate (DocumentEvent e)
    {
        onChange ();
    }

    /**
     * This is a notification in the oberserver/observable paradigm. When a
     * document within this popup changes, this method will be invoked.
     *
     * @param e details of the change; not used in this class.
     */
    public void removeUpdate (DocumentEvent e)
    {
        onChange ();
    }

    ///////////////////////////////////////////////////////////////////////////////
    // Helper Methods
    ///////////////////////////////////////////////////////////////////////////////

    /**
     * Each time a change is observed within the popup, this method will be called. It
     * enables the apply button only while the values are valid.
     */
    public void onChange ()
    {
        // Each document edit reruns validation and toggles the apply button to match.
        setApplyButtonEnabled (isDataValid ());
    }

    /**
     * Perform the work necessary to display the popup widgets
     */
    public abstract void onRefresh ();

    /**
     * Perform the work necessary to effect the conditioning of the popup widgets
     *
     * @return true    values are ok to continue processing
     *         false   there were problems and the popup should remain alive for now
     */
    public abstract boolean onApply ();

    /**
     * Return the state of the values for use in making a decision regarding enabling
     * the button that permits continuation of the processing and removal of the popup.
     */
    public abstract boolean isDataValid ();

    /**
     * Allows the calling routine to define the object for which an operation should
     * be attempted. The owner of the specific subclasses of this base implementation
     * can decide what it wants to make use of this object for their particular
     * needs.
     */
    public void setResult (Object result)
    {
        resultObject = result;
    }

    /**
     * accessory method for getting the object that was set by the setter
     */
    public Object getResult ()
    {
        return (resultObject);
    }

    /**
     * Gives concrete implementations an opportunity to release any resources
     * (such as API objects) owned by this popup before it goes away.
     */
    protected abstract void freeResources ();

    /**
     * Releases resources and listeners, then hides and disposes of the popup.
     */
    public void destroy ()
    {
        // Resources are freed first, then listeners removed, so no callback can reach a popup that
        // is being disposed.
        freeResources ();
        if (null != m_applyListener)
            removeApplyListener (m_applyListener);
        if (null != m_cancelListener)
            removeCancelListener (m_cancelListener);
        hide ();
        dispose ();
    }

    ///////////////////////////////////////////////////////////////////////////////
    // Abstract Methods
    ///////////////////////////////////////////////////////////////////////////////

    /**
     * Get the localized help content of this popup dialog
     */
    public abstract String getHelp ();
}
