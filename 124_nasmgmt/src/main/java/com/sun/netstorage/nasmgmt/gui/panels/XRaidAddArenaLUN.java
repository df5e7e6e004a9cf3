package com.sun.netstorage.nasmgmt.gui.panels;

import java.awt.event.ActionListener;
import java.util.ArrayList;

/**
 * Add LUN dialog variant whose drive selection must be contiguous and which locks the RAID level
 * when expanding an existing LUN.
 */
public class XRaidAddArenaLUN extends XRaidAddLUN {
    
    /**
     * Public constructor. Initializes dialog.
     * @param okListener ActionListener to respond to Apply button.
     * @param panelListener ActionListener to respond to Cancel button.
     * @param slotsList Data of slots to be presented by panel.
     * @param nRaidLevel Expanding RAID level.
     */
    public XRaidAddArenaLUN(ActionListener okListener, ActionListener panelListener, ArrayList slotsList, 
                            int nRaidLevel, int nRaidSupportMask) {
        super(okListener, panelListener, slotsList, nRaidLevel, nRaidSupportMask);
        
        // A level of -1 means a new LUN; any other value switches to expand mode with the level
        // fixed and the RAID combo disabled.
        if (-1 != nRaidLevel) {
            bIsExpanding = true;
            setRAIDLevel(nRaidLevel);
            m_cbxRAIDLevel.setEnabled(false);
        }
    }
    
    //
    // Public and protected
    //
    
    /**
     * Adds RAID levels for selection in the RAID combo control.
     */
    protected void addRAIDLevels() {
        // With a fixed level the base list is used; otherwise only levels whose mask bit is set in
        // m_nRaidLevels are offered.
        if (-1 != m_nRaidLevel) {
            super.addRAIDLevels();
            return;
        }
        for (int i = 0; i < XRaidIConst.aRAID_Level.length; i++) {
            if (0 != (XRaidIConst.aRAID_Level[i][1] & m_nRaidLevels)) {
                m_cbxRAIDLevel.addItem(XRaidIConst.aRAID_S_Level[i]);
                // Each level with number 5 gets an extra "RAID 5 + HS" entry right after it, which
                // preselectDrives recognises by its text.
                if (5 == 
                        XRaidIConst.aRAID_Level[i][0]) {
                    m_cbxRAIDLevel.addItem("RAID 5 + HS");
                }
            }
        }
    }
    
    /**
     * Initially selects all 'valid' drives.
     */
    protected void preselectDrives() {
        int nSlots = m_ButtonsList.size();
        
        for (int i = 0; i < nSlots; i++) {
            XRaidToggleButton button = (XRaidToggleButton) m_ButtonsList.get(i);
            if (button.isSlotValid()) {
                button.setSelected(true);
                // In new-LUN mode every valid drive is selected and locked, so the user cannot
                // change the set; expanding leaves them editable.
                button.setEnabled(-1 != m_nRaidLevel);
            }
        }
        
        // For "RAID 5 + HS" the last unconfigured or hot-spare slot, scanning from the end, is
        // left unselected. Index 0 is never deselected, and a single slot is left as is.
        if (0 == ((String) m_cbxRAIDLevel.getSelectedItem()).
                        compareToIgnoreCase("RAID 5 + HS") && nSlots > 1) {
            for (int i = nSlots - 1; i > 0; i--) {
                XRaidISlot slot = (XRaidISlot) m_ButtonsList.get(i);
                if (slot.getData().isUnconfigured() || slot.getData().isHotSpare()) {
                    slot.setSelected(false);
                    break;
                }
            }
        }
    }
    
    //
    // Protected
    //
    
    /**
     * Gets expand LUN mode status.
     * @return Expand LUN status.
     */
    protected boolean isExpanding() {
        return bIsExpanding;
    }
    
    /**
     * Gets minimum drives allowed for this LUN.
     * @return The value.
     */
    protected int getMinDrivesPerLun() {
        // Expanding allows as few as one drive; new LUNs use the base minimum.
        return (bIsExpanding) ? MIN_DRIVES_LUN_4_EXPANDING : super.getMinDrivesPerLun();
    }
    
    /**
     * Checks if number of selected drives is acceptable for RAID 10.
     * @param nSelectedCount Number of selected drives.
     * @return True if selection is valid.
     */
    protected boolean isSelectionValid4Raid10(int nSelectedCount) {
        // When expanding, RAID 10 needs an even count, e.g. 4 drives pass and 3 fail; new LUNs
        // have no such rule here.
        if (bIsExpanding) {
            return 0 == nSelectedCount % 2;
        }
        return true;
    }
    
    /**
     * Validates drive selection, requiring contiguous drives.
     * @return True if valid.
     */
    protected boolean isDriveSelectionValid() {
        // Base count and capacity checks run first, so the contiguity check only sees counts
        // already in range.
        if (!super.isDriveSelectionValid()) {
            return false;
        }
        
        // for Arena - contiguous drives required
        return isSelectedDriveConsecutive();
    }
    
    //
    // Private
    //
    
    /**
     * Expand LUN mode status.
     */
    private boolean bIsExpanding;
    
    // Minimum drives allowed (1 for Arena)
    private static final int MIN_DRIVES_LUN_4_EXPANDING = 1;
}
