/*
 * Shows and edits the tape library cleaning settings held by an NwkBackup instance: which slot
 * holds the cleaning cartridge, a cleaning counter, and the last cleaning status. refresh() copies
 * server values into the m_ fields, and updateDisplay() then pushes those fields into the
 * controls. The slot combo always starts with a NO_SLOT entry, followed by entries "1" to
 * m_nSlots, so combo index i means UI slot i. The UI numbers slots one higher than the backend, so
 * 1 is added on read and subtracted on write. doApply sends only values that differ from the last
 * fetched ones, logs each step, can start a cleaning run, and always ends with a refresh.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.exception.InitializeClassException;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.SelectPanel;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.server.NFGAdminInfo;
import com.sun.netstorage.nasmgmt.gui.server.NwkBackup;
import com.sun.netstorage.nasmgmt.gui.ui.GUIManager;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFCheckBox;
import com.sun.netstorage.nasmgmt.gui.ui.NFComboBox;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFNumericTextField;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.event.ActionEvent;

/**
 * This class is to provide frameworks to control the backup cleaning slot panel
 */
public class BackupCleanSlotPanel extends SelectPanel {

    // <no status>
    static final String NO_STATUS = Globalizer.res.getString("BACKSLOT_NO_STATUS");
    /**
     * Always the first combo entry, at index 0.
     */
    static final String NO_SLOT = Globalizer.res.getString("BACKSLOT_NO_SLOT");
    /**
     * Used in doApply to mean no slot is chosen; NO_SLOT_INDEX + 1, which is 0, is the combo index
     * of NO_SLOT.
     */
    static final int NO_SLOT_INDEX = -1;

    // Description
    private NFLabel m_LastCleaningVal;
    // Slot select
    private NFComboBox m_slotCBox;
    // Cleaning count
    private NFNumericTextField m_cleaningCountTFld;
    // Run cleaner at apply
    private NFCheckBox m_runCheckBox;

    // Number of slots in library
    private int m_nSlots;
    // Slot marked by cleaning slot environment variable
    private int m_nSelectedSlot;
    // Cleaning counter value
    private int m_nCleaningCounter;
    // Cleaning status
    private String m_Status;

    // NwkBackup instance
    private NwkBackup m_NwkBackup;

    /**
     * Constructor
     */
    public BackupCleanSlotPanel() {

        super();

        NFGDefaultPanel content = new NFGDefaultPanel();
        content.setWeight(0.0, 0.0);

        // Shows NO_STATUS until the first refresh replaces it.
        m_LastCleaningVal = new NFLabel(NO_STATUS);
        // The arguments are column, row, width and height; the status pair sits in row 0.
        content.add(
                new NFLabel(Globalizer.res.getString("BACKSLOT_STATUS_LBL")),
                0,
                0,
                1,
                1);
        content.add(
                m_LastCleaningVal,
                1,
                0,
                1,
                1);

        // Slots in library.
        m_slotCBox = new NFComboBox();
        // Added first, so slot numbers start at index 1 and line up with their own index.
        m_slotCBox.addItem(NO_SLOT);
        content.add(
                new NFLabel(Globalizer.res.getString("BACKSLOT_SLOT_LBL")),
                0,
                1,
                1,
                1);
        // The slot combo sits in row 1, beside its label.
        content.add(
                m_slotCBox,
                1,
                1,
                1,
                1);

        // Cleaning counter counts down operations. Set by the user.
        m_cleaningCountTFld = new NFNumericTextField(
                11,
                10);
        // The counter row is row 2.
        content.add(
                new NFLabel(Globalizer.res.getString("BACKSLOT_COUNT_LBL")),
                0,
                2,
                1,
                1);
        content.add(
                m_cleaningCountTFld,
                1,
                2,
                1,
                1);

        m_runCheckBox = new NFCheckBox(
                Globalizer.res.getString("BACKSLOT_RUN_JOB_LBL"),
                Globalizer.res.getString("BACKSLOT_RUN_JOB_TIP"));
        // The run checkbox shares row 2 with the counter, in column 2.
        content.add(
                m_runCheckBox,
                2,
                2,
                1,
                1);

        // The layout is set after the content is built and before setContent.
        setDefaultLayout();

        setTitle(Globalizer.res.getString("BACK_CLEAN_HEAD"));
        setContent(content);
        setButtons();

    } // end BackupCleanSlotPanel() constructor

    /**
     * Update the controls from the current cleaning values
     */
    protected void updateDisplay() {
        int nItems = m_slotCBox.getItemCount();
        int nLastElement = nItems - 1;
        // For example, with only NO_SLOT present (nItems 1, last index 0) and m_nSlots 4, entries
        // "1" to "4" are added; if m_nSlots later drops to 2, indices 4 and 3 are removed.
        if (m_nSlots > nLastElement) {
            for (int i = nItems; i <= m_nSlots; i++) {
                m_slotCBox.addItem(String.valueOf(i));
            }
        } else if (m_nSlots < nLastElement) {
            for (int i = nItems - 1; i > m_nSlots; i--) {
                m_slotCBox.removeItemAt(i);
            }
        }
        nItems = m_slotCBox.getItemCount();
        // m_nSelectedSlot is already the backend slot plus 1, so it is used directly as the combo
        // index; a backend value of -1 gives 0 and selects NO_SLOT.
        if ((m_nSelectedSlot > 0) && (m_nSelectedSlot < nItems)) {
            m_slotCBox.setSelectedIndex(m_nSelectedSlot);
        } else {
            m_slotCBox.setSelectedIndex(NO_SLOT_INDEX + 1);
        }

        // A counter of 0 or less is shown as an empty field, and a null status is shown as
        // NO_STATUS.
        m_cleaningCountTFld.setText(
                m_nCleaningCounter > 0
                ? String.valueOf(m_nCleaningCounter)
                : ""
        );
        // Cleaning status
        m_LastCleaningVal.setText(
                null != m_Status
                ? m_Status
                : NO_STATUS
        );
    }

    /**
     * Get the backup manager and cleaner status.
     */
    public void refresh() {
        // Set wait cursor from this point on
        GUIManager.instance.getGUIManager().setSystemWaitCursor();
        // The finally block still runs updateDisplay and restores the cursor after the early
        // return on a creation failure.
        try {
            // update all fields
            m_runCheckBox.setSelected(false);
            // Create NwkBackup px if needed
            try {
                // Created lazily once, then reused until freeResources releases it and sets it to
                // null.
                if (null == m_NwkBackup) {
                    m_NwkBackup = NwkBackup.getInstance(
                        StartupInit.sysInfo.getSrvName());
                }
            } catch (InitializeClassException ice) {
                PLog.getLog().write(
                    "Caught exception: " + ice.getMessage(),
                    1,
                    "BackupCleanSlotPanel",
                    "onRefresh");

                // Default invalid values
                m_nSlots = 0;
                // These defaults make updateDisplay shrink the combo to NO_SLOT alone and blank
                // the counter. The empty status is non-null, so the label goes blank rather than
                // showing NO_STATUS.
                m_nSelectedSlot = 0;
                m_nCleaningCounter = 0;
                m_Status = "";

                // Disables Apply (button 0) while no backend is available.
                setButtonEnabled(0, false);

                return;
            }
            // Get the up to date values for all fields
            m_nSlots = m_NwkBackup.getSlotsNum();
            // Slot 0 is displayed as slot 1
            m_nSelectedSlot = m_NwkBackup.getCleaningSlot() + 1;
            // The counter is stored unchanged; doApply compares the edited field with this value.
            m_nCleaningCounter = m_NwkBackup.getCleaningCounter();
            m_Status = m_NwkBackup.getCleaningTimeStamp();
            // Re-enables Apply once all the values have been read.
            setButtonEnabled(0, true);
        } finally {
            // Display the changes
            updateDisplay();
            // Revert to default cursor
            GUIManager.instance.getGUIManager().setSystemDefaultCursor();
        }
    }

    /**
     * Free resource
     */
     public void freeResources() {
         if (null != m_NwkBackup) {
             m_NwkBackup.release();
             // Cleared so that the next refresh creates a new instance.
             m_NwkBackup = null;
         }
     }

    /**
     * Event handler after getting focus
     */
    public void activate() {
        super.activate();
        // Reloads the server values each time the panel gains focus.
        refresh();
    }

    /**
     * Get help topic
     */
    public String getHelp() {
        return Globalizer.res.getString("BACK_CLEAN_HEAD_HELP");
    }

    /**
     * Fetch Wizard information
     * This is not implemented yet.
     * @return Wizard name to launch
     */
    public String getWizard() {
        return Globalizer.res.getString("NOT_IMPLEMENTED");
    }

    /**
     * Handle apply changes user input to backup manager.
     * Use log to report failures
     * @param evt Not used
     */
    public void doApply(ActionEvent evt) {

        MsgLog log = MsgLog.sharedInstance();

        // The finally refresh runs even after the parse-error returns. It reloads the server
        // values and clears the run checkbox.
        try {
            // Stays -1 when NO_SLOT is selected; otherwise it holds the 1-based number parsed from
            // the entry.
            int nUpdateSlot = NO_SLOT_INDEX;
            String selectedSlot = m_slotCBox.getSelectedItem().toString();
            if (!selectedSlot.equalsIgnoreCase(NO_SLOT)) {
                // Slot 0 is slot 1 in the UI
                try {
                    nUpdateSlot = Integer.parseInt(selectedSlot);
                } catch (NumberFormatException nfe) {
                    log.println("Invalid slot selected");
                    return;
                }
            }

            int nUpdateCount = 0;
            String S  = m_cleaningCountTFld.getText();
            // An empty field is sent as 1. Since updateDisplay blanks a counter of 0, an untouched
            // blank field with a stored 0 counts as a change to 1.
            if (S.length() == 0) {
                S = "1";
            }
            try {
                nUpdateCount = Integer.parseInt(S);
            } catch (NumberFormatException nfe) {
                log.println("Invalid cleaning counter value.");
                return;
            }
            // Both sides are 1-based, so an unchanged selection makes no server call and logs the
            // no-change message instead.
            if (nUpdateSlot != m_nSelectedSlot) {
                // Slot 0 is slot 1 in the UI
                if (nUpdateSlot >= 0) {
                    // Converts back to backend numbering, so UI slot 3 is sent as 2; a return of 0
                    // means success.
                    if (0 == m_NwkBackup.setCleaningSlot(nUpdateSlot - 1)) {
                        log.printMessage("BACKSLOT_UPDATE_OK_MSG");
                    } else {
                        log.printMessage("BACKSLOT_UPDATE_FAIL_MSG");
                    }
                } else {
                    // Choosing NO_SLOT clears the backup.cleaning.slot variable through
                    // NFGAdminInfo instead of setting a slot.
                    NFGAdminInfo adminInfo = NFGAdminInfo.getInstance();
                    if (adminInfo.unSetEnvVariable("backup.cleaning.slot")) {
                        log.printMessage("BACKSLOT_UPDATE_OK_MSG");
                    } else {
                        log.printMessage("BACKSLOT_UPDATE_FAIL_MSG");
                    }
                    // The NFGAdminInfo instance is released whether or not the unset succeeded.
                    adminInfo.release();
                }
            } else {
                log.printMessage("BACKSLOT_UPDATE_NC_MSG");
            }
            if (nUpdateCount != m_nCleaningCounter) {
                // As with the slot, a return of 0 counts as success.
                if (0 == m_NwkBackup.setCleanerCounter(nUpdateCount)) {
                    log.printMessage("BACKSLOT_COUNT_OK_MSG");
                } else {
                    log.printMessage("BACKSLOT_COUNT_FAIL_MSG");
                }
            } else {
                log.printMessage("BACKSLOT_COUNT_NC_MSG");
            }
            // The cleaning run is started only when the box is checked, after any slot and counter
            // updates.
            if (m_runCheckBox.isSelected()) {
                if (0 == m_NwkBackup.startTapeCleaning()) {
                    log.printMessage("BACKSLOT_RUN_START_MSG");
                } else {
                    log.printMessage("BACKSLOT_RUN_NOSTART_MSG");
                }
            }
        } finally {
            refresh();
        }

    } // doApply

    /**
     * Cancel reloads the current values.
     * @param evt Not used
     */
    public void doCancel(ActionEvent evt) {
        // Refresh
        refresh();
    } // end doCancel

} // end BackupCleanSlotPanel
