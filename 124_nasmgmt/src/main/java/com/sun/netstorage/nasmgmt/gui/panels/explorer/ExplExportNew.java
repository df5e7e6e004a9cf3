package com.sun.netstorage.nasmgmt.gui.panels.explorer;

import com.sun.netstorage.nasmgmt.api.NFSExport;
import com.sun.netstorage.nasmgmt.gui.common.NFSExportElement;
import com.sun.netstorage.nasmgmt.gui.panels.ExportAddPanel;
import com.sun.netstorage.nasmgmt.gui.server.ExportMgr;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;

import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.JButton;

/**
 * This class implements a popup dialog to add a new export for a file system or
 * shared resource
 */
public class ExplExportNew extends ExplorerPopUp
                                implements ExportAddPanel.UpdateApply {

    /**
     * Holds the form; this dialog passes itself as the UpdateApply callback so the panel can
     * refresh the Apply button.
     */
    ExportAddPanel m_ExportAddPanel;

    /** Path to export */
    private String m_sPath;

    /**
     * Constructor. Mostly calls base class constructor.
     * @param buttonListener ActionListener to assign to button pressed actions
     * @param listener WindowListener to interface listeners, so they know when to close the dialog
     * @param buttons Array of JButto definitions to create if null, the typical OK and Cancel buttons are included
     * @param listeners Array of ActionListener to be used for the buttons
     * @param result Object where to place result
     */
    public ExplExportNew(ActionListener buttonListener,
                            ActionListener listener,
                            JButton buttons[],
                            ActionListener listeners[],
                            Object result) {
        super(getMyTitle(), buttonListener, listener, buttons, listeners, result);
    }

    /**
     * Dispose all allocated resources to make free up memory
     */
    protected void freeResources() {
    }

    /**
     * Returns the HELP Id to bring the full html help file
     * this is used when the users clicks on the Help button or hits <F1>
     */
    public String getHelp() {
        return "uexpad_htm_wp1047609";
    }

    /**
     * Returns the Title for this dialog box
     * @return Translated message to display on title bar
     */
    public static String getMyTitle() {
        return Globalizer.res.getString("NFSADD_ADD_EXPORT");
    }

    /**
     * Create all necessary sub components and add them to this class
     * A desired layout is used to organize components
     * This method is called by the base class constructor
     */
    public void initComponents() {

        // Starting values for a new export, with m_sPath as the path. m_sPath is read here, so it
        // holds whatever setResult() had stored before the base constructor ran initComponents().
        NFSExportElement elem = new NFSExportElement(
            true,
            new String[0],
            m_sPath,
            1,
            null,
            null,
            null,
            "",
            0,
            1,
            0);

        m_ExportAddPanel = new ExportAddPanel(m_contentPane, this, elem,
                                              false);
        m_ExportAddPanel.initComponents();
    }

    /**
     * Set the result of this task to be processed by the GUI
     * The GUI calls this method to allow the dialog to set what it wants to be
     * processes as the result. Typically, when the user hits the OK button
     * the GUI calls getResult() to retrieve the output information already set
     * in this method. In this method we usually set which properties the
     * user selected in this dialog, so the rest of the GUI can query this
     * dialog for the result of the user input.
     *
     * @param result Object where to place result
     */
    public void setResult(Object result) {
        m_sPath = (String)result;
    }

    /**
     * Dynamically update the availability of the Apply button
     */
    public void updateApplyButton() {
        setApplyButtonEnabled(m_ExportAddPanel.isDataValid());
    }

    /**
     * Indicates if the input data present in the dialog box is
     * valid or not.
     *
     * @return boolean True if the data is valid ie: All input data is provided and there are no errors in user selected input; false otherwise
     */
    public boolean isDataValid() {
        return m_ExportAddPanel.isDataValid();
    }

    /**
     * Process info input by the user, here we parse the user selection and commit
     * the changes to the file system. Provide visual feedback to the user if
     * an error is found.
     *
     * @return boolean: true if the operation was successful; false otherwise
     */
    public boolean onApply() {

        // Rechecked here because Apply can be triggered without the button state having been
        // refreshed.
        if (!m_ExportAddPanel.isDataValid())
            return false;

        // With no path there is nothing to export; true is returned but the dialog is not closed.
        if (null == m_sPath || 0 == m_sPath.length())
            return true;

        NFSExportElement elem =
                  (NFSExportElement)m_ExportAddPanel.getResult();
        ExportMgr mgr = ExportMgr.getInstance();

        // The export is added only if the manager accepts the path, access, host and host type. A
        // rejected export keeps the dialog open and returns false.
        if (mgr.validateNewNFSExport(m_sPath, elem.m_nAccessType,
                                     elem.m_sHost, elem.m_hostType)) {
            NFSExport.NFSExportEnt ent = new NFSExport.NFSExportEnt(
                                      elem.m_sHost, elem.m_hostType, m_sPath,
                                      elem.m_nAccessType,
                                      elem.m_rootSquash, elem.m_anonUser
            );
            mgr.addExport(ent);
        } else {
            mgr.release();
            return false;
        }

        mgr.release();
        mgr = null;

        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));

        return true;
    }

    /**
     * Refresh the values displayed by this panel.
     * Query the filesystem engine and obtain the most recent values
     * representing the underlying system and refresh the what the panel
     * displays with the new information
     */
    public void onRefresh() {
        m_ExportAddPanel.onRefresh();
    }
}
