/*
 * Base for modal pop-ups in which the user picks a RAID level and a set of disk slots. The
 * constructor stores the level settings and slot list, creates the slot grid, and then calls the
 * subclass's initDisplayComponents; initRAIDCbx and createEnclosures are helpers it can use to
 * build the level combo box and one toggle panel per enclosure. Level lookups share the
 * aRAID_Level table and the aRAID_S_Level names, matched by index: column 0 holds the level
 * number, column 1 is ANDed with the allowed-level mask, and column 2 is read as the minimum drive
 * count. Subclasses adjust behaviour through the empty hooks preselectDrives, isExpanding and
 * updateApplyButton.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.common.VolumeInf;
import com.sun.netstorage.nasmgmt.gui.ui.GUIManager;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFComboBox;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFPopUp;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JOptionPane;

public abstract class XRaidSlotsPanel extends NFPopUp implements VolumeInf, XRaidIConst {
    public static final String XRAID_0_WARN_MSG =
            "RAID 0 - NON-REDUNDANT, DISK STRIPING MODE\n" +
                    "No data redundancy available!\n" +
                    "Not recommended for high availability needs.\n" +
                    "Good for non-critical data.\n" +
                    "Any drive failure causes TOTAL data loss\n";
    protected NFGDefaultPanel m_slotsPanel;
    /**
     * Slot list given by the caller and passed to each enclosure toggle panel.
     */
    protected ArrayList m_SlotList;
    /**
     * Toggle buttons in display order; the selection checks walk it by index, so this order
     * decides which drives count as adjacent.
     */
    protected ArrayList m_ButtonsList;
    protected NFComboBox m_cbxRAIDLevel;
    /**
     * Bit mask of allowed levels, tested against column 1 of aRAID_Level.
     */
    protected int m_nRaidLevels;
    protected int m_nRaidLevel = -1;


    protected abstract void initDisplayComponents();


    protected void preselectDrives() {
        // Do Nothing if base class
    }

    protected boolean isExpanding() {
        return false;
    }


    public XRaidSlotsPanel(String sTitle,
                           ActionListener Action_OK,
                           ActionListener Action_Cancel,
                           ArrayList slotList,
                           int raidLevel,
                           int raidLevels) {
        // The fields are assigned before initDisplayComponents because the helpers it may call
        // read them. Since it runs inside this constructor, subclass field initializers have not
        // run yet, so an override must not depend on them.
        super(GUIManager.instance.getGUIManager().getTopPanel(), sTitle, true, Action_OK, Action_Cancel, null);

        m_nRaidLevel = raidLevel;
        m_nRaidLevels = raidLevels;
        m_ButtonsList = new ArrayList();
        m_SlotList = slotList;
        m_slotsPanel = new NFGDefaultPanel(new Insets(5, 10, 5, 10));
        m_slotsPanel.setWeight(0.0, 0.0);

        initDisplayComponents();
        // Cancel becomes the default button, so pressing Enter activates Cancel rather than OK.
        getRootPane().setDefaultButton(cancelButton);
        doLayout();

    }

    /**
     * Adds the name of each table row whose allowed bit is set in m_nRaidLevels, keeping table
     * order.
     */
    protected void addRAIDLevels() {
        for ( int i = 0; i < aRAID_Level.length; i++ ) {
            if ( 0 != (aRAID_Level[i][1] & m_nRaidLevels) )
                m_cbxRAIDLevel.addItem(aRAID_S_Level[i]);
        }
    }

    protected void initRAIDCbx() {
        m_cbxRAIDLevel = new NFComboBox();

        addRAIDLevels();

        // On each selection, the subclass first preselects drives and refreshes the apply button,
        // then a warning is shown for RAID 0 unless the panel is expanding. The listener is
        // registered before the default selection below, so any action event that selection raises
        // also reaches it.
        m_cbxRAIDLevel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                preselectDrives();
                updateApplyButton();

                String selection = (String) m_cbxRAIDLevel.getSelectedItem();
                if ( null != selection &&
                        selection.equalsIgnoreCase("RAID 0") &&
                        !isExpanding() ) {
                    JOptionPane.showMessageDialog(
                            GUIManager.instance.getGUIManager().getTopPanel(),
                            XRAID_0_WARN_MSG, Globalizer.res.getString("ADDLUN_ADD_LUN"),
                            JOptionPane.WARNING_MESSAGE);
                }

            }
        });
        m_cbxRAIDLevel.setSelectedItem("RAID 5");
    }

    /**
     * Selects the name of the first row whose level number matches; with no match, RAID 5 is
     * selected.
     */
    protected void setRAIDLevel(int nRAIDLevel) {
        for ( int i = 0; i < aRAID_Level.length; i++ ) {
            if ( nRAIDLevel == aRAID_Level[i][0] ) {
                m_cbxRAIDLevel.setSelectedItem(aRAID_S_Level[i]);
                return;
            }
        }
        m_cbxRAIDLevel.setSelectedItem("RAID 5");
    }


    /**
     * sVolName must be non-null and non-empty because its first character is read directly. It is
     * valid only if it starts with a letter and passes the character check.
     */
    public static boolean isVolumeNameValid(String sVolName) {
        if ( VolumeInf.VolUtils.isAlpha(sVolName.charAt(0)) &&
                VolumeInf.VolUtils.validateVolumeNameChars(sVolName) )
            return true;

        return false;
    }

    /**
     * Stacks one toggle panel per enclosure in a single column. The row index grows only for
     * non-null panels, so skipped enclosures leave no gaps. nRAIDLevel is passed on to the panel
     * factory.
     */
    protected void createEnclosures(int nRAIDLevel) {

        int j = 0;
        ArrayList enclList = XRaidEnclosures.getEnclosuresList();
        XRaidEnclosures.XRaidEnclosure enclosure;
        XRaidEnclTogglePanel item;
        for ( Iterator i = enclList.iterator(); i.hasNext(); ) {
            enclosure = (XRaidEnclosures.XRaidEnclosure) i.next();
            item = XRaidEnclTogglePanelFactory.create(
                    nRAIDLevel,
                    enclosure.m_ctlr_no, enclosure.m_enclosure_no,
                    m_ButtonsList, m_SlotList);

            if ( null != item )
                m_slotsPanel.addToPanel(item, 0, j++, 1, 1);
        }

        ActionListener updateListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                updateApplyButton();
            }
        };

        // now initialize all the slots listeners and other stuff
        XRaidToggleButton tb;
        int nCount = m_ButtonsList.size();

        // Every non-null button in m_ButtonsList shares one listener, so any toggle re-evaluates
        // the apply button.
        for ( int i = 0; i < nCount; i++ ) {
            tb = (XRaidToggleButton) m_ButtonsList.get(i);
            if ( null != tb )
                tb.addActionListener(updateListener);
        }
    }


    /**
     * Passes only if the selection starts at the first free drive (unconfigured or hot spare) and
     * leaves no free drive unselected between the first and last selected ones. E.g. with free
     * drives at 1, 2 and 3: selecting 1 and 2 passes; 1 and 3 fails because 2 is free and
     * unselected; 2 and 3 fails because 1 is the first free drive. No free drives and no selection
     * gives true, while free drives with nothing selected gives false.
     */
    protected boolean isSelectedDriveConsecutive() {
        XRaidISlot slot;
        int nSL = -1;
        int nNS = -1;
        int nEndSel = -1;

        int nCount = m_ButtonsList.size();
        for ( int i = 0; i < nCount; i++ ) {
            slot = (XRaidISlot) m_ButtonsList.get(i);
            // nSL is the index of the first free drive, nNS the first selected index and nEndSel
            // the last selected index.
            if ( -1 == nSL && (slot.getData().isUnconfigured() || slot.getData().isHotSpare()) )
                nSL = i;

            if ( -1 == nNS ) {
                if ( slot.isSelected() ) {
                    nEndSel = i;
                    nNS = i;
                }
            } else {
                if ( slot.isSelected() )
                    nEndSel = i;
            }
        }
        if ( nSL != nNS )
            return false;

        // Unselected configured drives inside the selected range are allowed; only an unselected
        // free drive breaks the run.
        if ( -1 != nNS ) {
            for ( int i = nNS; i <= nEndSel; i++ ) {
                slot = (XRaidISlot) m_ButtonsList.get(i);
                if ( slot.isSelected() )
                    continue;

                if ( slot.getData().isUnconfigured() || slot.getData().isHotSpare() )
                    return false;
            }
        }

        return true;
    }

    protected int getSelectedCount() {
        int nCount = 0;
        int j = m_ButtonsList.size();
        XRaidISlot slot = null;

        for ( int i = 0; i < j; i++ ) {
            slot = (XRaidISlot) m_ButtonsList.get(i);
            if ( slot.isSelected() )
                nCount++;
        }

        return nCount;
    }

    /**
     * Takes the minimum drive count from column 2 of the row for the current level; if the level
     * is not in the table, 2 is used.
     */
    protected int getMinDrivesPerLun() {
        int nCount = 2;
        int nRaidType = getRAIDLevel();

        for ( int i = 0; i < aRAID_Level.length; i++ ) {
            if ( nRaidType == aRAID_Level[i][0] ) {
                nCount = aRAID_Level[i][2];
                break;
            }
        }
        return nCount;
    }

    /**
     * Maps the combo text back to a level number by name, ignoring case. "RAID 5 + HS" is checked
     * first and gives 5; no selection or an unknown name also gives 5.
     */
    protected int getRAIDLevel() {
        int nRAIDLevel = 5;
        String s = (String) m_cbxRAIDLevel.getSelectedItem();

        if ( null != s ) {
            if ( 0 == s.compareToIgnoreCase("RAID 5 + HS") )
                return 5;

            for ( int i = 0; i < aRAID_S_Level.length; i++ ) {
                if ( 0 == s.compareToIgnoreCase(aRAID_S_Level[i]) ) {
                    nRAIDLevel = aRAID_Level[i][0];
                    break;
                }
            }
        }

        return nRAIDLevel;
    }

    /**
     * Hook run on every level change and button toggle; it does nothing in this class.
     */
    protected void updateApplyButton() {
        // Do Nothig here
    }

    public void setResult(Object result) {
        // Do nothing
    }
}
