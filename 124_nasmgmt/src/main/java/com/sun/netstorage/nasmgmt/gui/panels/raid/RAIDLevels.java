/*
 * Shows the RAID levels the storage controllers support for a new LUN and converts the user's pick
 * back to a level number. The constructor reads a bit mask of supported levels and keeps the
 * string of each table entry whose bit is set. It shows them in a combo box when there are
 * several, or as a fixed label when there is one. Both views sit behind RAIDComponent, so
 * getSelectedRAIDLevel reads the choice the same way in either case.
 */
package com.sun.netstorage.nasmgmt.gui.panels.raid;

import com.sun.netstorage.nasmgmt.gui.panels.XRaidIConst;
import com.sun.netstorage.nasmgmt.gui.server.NFGRaid;
import com.sun.netstorage.nasmgmt.gui.ui.NFComboBox;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;

import java.awt.Component;
import java.awt.Insets;
import java.util.ArrayList;

/**
 * <p>
 * This class defines the "RAID Levels" panel that is used in the Add LUN dialog.
 * </p>
 */
public class RAIDLevels extends NFGDefaultPanel implements XRaidIConst {

    /**
     * Bit mask of supported levels, taken from the first controller whose mask is non-zero; stays
     * 0 if every controller reports 0 or there are none.
     */
    private int m_nRaidLevels = 0;

    private RAIDComponent m_RAIDLevel;

    public RAIDLevels() {

        int i, nSize;

        // use the raid levels of the first controller that reports any
        NFGRaid raid = NFGRaid.getInstance();

        if ((nSize = raid.getControllerCount()) > 0) {
            for (i = 0; i < nSize; i++) {
                m_nRaidLevels = raid.getRaidLevels(i);
                if (0 != m_nRaidLevels) {
                    break;
                }
            }
        }

        // The controller handle is released as soon as the mask has been read.
        raid.release();
        raid = null;
        ArrayList raidLevels = new ArrayList();

        nSize = aRAID_Level.length;
        for (i = 0; i < nSize; i++) {
            // Column 1 of each entry is its bit; for example, if only the bits of entries 0 and 2
            // are set in the mask, their two strings are kept, in table order.
            if (0 != (aRAID_Level[i][1] & m_nRaidLevels)) {
                raidLevels.add(aRAID_S_Level[i]);
            }
        }
        
        // sanity check - default to RAID 5 in case RAID levels cannot
        // be retrieved properly
         if (0 == raidLevels.size()) {
        
            // With no level found the list still gets one entry, so get(0) below cannot fail.
            raidLevels.add("RAID 5");
        }

        if (raidLevels.size() > 1) {
            m_RAIDLevel = new MultiRAID(raidLevels);
        } else {
            m_RAIDLevel = new SingleRAID(((String) raidLevels.get(0)));
        }
        setInsets(new Insets(1, 1, 1, 1));
        setWeight(0.0, 0.0);
        add(m_RAIDLevel.getComponent(), 0, 0, 1, 1);
        setWeight(1.0, 0.0);
        // Weight 1.0 lets this blank label take the spare width, keeping the chooser at the left.
        add(new NFLabel(" "), 1, 0, 1, 1); // fill up remaining space.
    }

    protected String getSelectedRAIDLevelAsString() {
        return m_RAIDLevel.getSelectedRAID();
    }

    /**
     * Convert the selected RAID level to integer and return.
     *
     * @return RAID level in integer.
     */
    protected int getSelectedRAIDLevel() {
        int nRAID = -1;
        String strRAID = getSelectedRAIDLevelAsString();
        if (null != strRAID) {
            // The hot-spare variant is matched first and maps to plain 5; other strings are looked
            // up case-insensitively in the string table and take column 0 of the same entry, while
            // -1 means no selection or no match.
            if (0 == strRAID.compareToIgnoreCase("RAID 5 + HS")) {
            
                nRAID = 5;
            } else {
                for (int i = 0; i < aRAID_S_Level.length; i++) {
                    if (0 == strRAID.compareToIgnoreCase(aRAID_S_Level[i])) {
                        nRAID = aRAID_Level[i][0];
                        break;
                    }
                }
            }
        }
        return nRAID;
    }

    interface RAIDComponent {
        public String getSelectedRAID();
        public Component getComponent();
    }

    static class SingleRAID extends NFLabel implements RAIDComponent {

        public SingleRAID(String raid) {
            super(raid);
        }

        public String getSelectedRAID() {
        
            return getText();
        }

        public Component getComponent() {
        
            return this;
        }
    }

    static class MultiRAID extends NFComboBox implements RAIDComponent {
    
        public MultiRAID(ArrayList levels) {
        
            for (int i = 0; i < levels.size(); i++) {
            
                addItem(levels.get(i));
            }
            if (getItemCount() > 0) {
            
                // The first level starts selected, so getSelectedRAID returns a value before the
                // user touches the combo.
                setSelectedIndex(0);
            }
        }
        public String getSelectedRAID() {
        
            return (String) super.getSelectedItem();
        }
        public Component getComponent() {
        
            return this;
        }
    };
}
