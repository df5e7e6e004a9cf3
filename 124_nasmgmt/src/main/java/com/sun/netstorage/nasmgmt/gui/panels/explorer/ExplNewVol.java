package com.sun.netstorage.nasmgmt.gui.panels.explorer;

import com.sun.netstorage.nasmgmt.gui.panels.VolConfNewVolPanel;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;

import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.JButton;

/**
 * This class implements a popup dialog to help invoke
 * the volume and segment creation popups from the explorer panel
 */

public class ExplNewVol extends ExplorerPopUp {

    VolConfNewVolPanel m_NewVolPanelImpl;

    /**
     * Constructor that sets required internal values, calls basic common set up,
     * and creates the contained components
     * @param buttonListener ActionListener to assign to button pressed actions
     * @param listener WindowListener to interface listeners, so they know when to close the dialog
     * @param buttons Array of JButtons definitions to create
     * @param listeners Array of ActionListener to be used for the buttons
     * @param result Object where to place result (an Integer reflecting if
     * category tree selected node seg/vol)
     */
    public ExplNewVol(ActionListener buttonListener,
                        ActionListener listener,
                        JButton buttons[],
                        ActionListener listeners[],
                        Object result) {
        super(getMyTitle(result), buttonListener, listener, buttons, listeners,
                result);
        // buttons[2] throws when buttons is null or has fewer than three entries; the exception is
        // swallowed, so the panel simply gets no reload button.
        try {
        // hand the third button to the panel for reloading the partition table
            m_NewVolPanelImpl.setInitPartTableButton(buttons[2]);
        } catch (Exception e) {
        }

    }

    /**
     * Fires a close window event to terminate this popup
     */
    public void closeWindow() {
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }

    /**
     * Create all necessary sub components and add them to this class
     * A desired layout is used to organize components
     * This method should be invoked once and it creates the
     * layout set to be presented later on.
     * This method is called by the base class constructor
     */
    public void initComponents() {
        // The result must be an Integer, so the JButton check below can never be true and
        // createVolButton is always null.
        int type = ((Integer)getResult()).intValue();
        JButton createVolButton = null;
        Object result = getResult();
        if (result instanceof JButton)
            createVolButton = (JButton) result;

        m_NewVolPanelImpl = new VolConfNewVolPanel(this, applyButton,
            createVolButton, type);
        m_contentPane.add(m_NewVolPanelImpl, 0, 0, 1, 1);
    }

    /** Frees Resources to help the GC performance */
    protected void freeResources() {
        m_NewVolPanelImpl.freeResources();
    }

      /**
     * Refresh the values displayed by this panel.
     * Query the filesystem engine and obtain the most recent values
     * representing the underlying system and refresh the what the panel
     * displays with the new information
     */
    public void onRefresh() {
        m_NewVolPanelImpl.resetIndex();
        m_NewVolPanelImpl.refresh();
    }


    /**
     * Process info input by the user, here we parse the user selection and commit
     * the changes to the file system. Provide visual feedback to the user if
     * an error is found.
     *
     * @return boolean: true if the operation was successful; false otherwise
     */
    public boolean onApply() {
        return m_NewVolPanelImpl.onApply();
    }

    public boolean isDataValid() {
        return m_NewVolPanelImpl.isDataValid();
    }

    /**
     * Returns the Help ID for the this dialog box
     * @return Help ID
     */
    public String getHelp() {
        return "fvcreate_htm_wp1038255";
    }

    /**
     * Returns the Title for this dialog box
     * @return Title for this dialog
     */
    public static String getMyTitle(Object type) {
        // 2 titles the dialog for a segment, 1 for a volume, any other Integer uses the generic
        // title; a non-Integer throws ClassCastException.
        int t = ((Integer)type).intValue();
        if (t == 2)
            return Globalizer.res.getString("EX_CRT_SEG");
        else if (t == 1)
            return Globalizer.res.getString("EX_CRT_VOL");
        else
            return getMyTitle();
    }

    /**
     * Returns the Title for this dialog box
     * @return Title for this dialog
     */
    public static String getMyTitle() {
        return Globalizer.res.getString("VOL_CREATE");
    }

    public void initPartitionTable() {
        m_NewVolPanelImpl.initPartitionTable();
    }

}
