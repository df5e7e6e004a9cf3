package com.sun.netstorage.nasmgmt.gui.panels.raid;

import com.sun.netstorage.nasmgmt.gui.server.FlovrInfo;
import com.sun.netstorage.nasmgmt.gui.server.NFGAdminInfo;
import com.sun.netstorage.nasmgmt.gui.server.NFGModelType;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.ISelectPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFComboBox;
import com.sun.netstorage.nasmgmt.gui.ui.NFGContentPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGTextPane;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFNumMaxTextFld;

import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

/**
 * Sets the Volume information for the LUN/RAID information.
 */
public class WizLunSetVolume extends NFGContentPanel
        implements AddLunVolume.NavigationAccess {
    /**
     * Wizard card that collects the LUN size, RAID level, preferred head and target volume; its
     * size bound comes from the drive card passed in.
     */
    private AddLunVolume m_AddLunVolume;
    private NFNumMaxTextFld m_LunSise;
    private JScrollPane m_cardPanel;
    private RAIDLevels m_RAIDLevels;
    protected NFComboBox m_choHeadId;
    private WizLunSetDrv m_wizLunSetDrv;
    /**
     * Space selected on the drive card, in MB. It is read again on every focus and refresh, and it
     * is the upper bound that isDataValid checks against.
     */
    private long m_maxSize;
    private NFLabel m_maxSizeTxt;

    /**
     * Sizes are in MB. isDataValid rejects anything below 100.
     */
    public static final long MIN_LUN_SIZE = 100; // MB

    /**
     * The text field will not take a value above this, and the max-space label is capped at it, so
     * 2097152 MB is the largest size shown.
     */
    public static final long MAX_LUN_SIZE = 2097152; // MB

    public static final int HEAD_ID_1 = 1;

    public static final int HEAD_ID_2 = 2;

    public WizLunSetVolume(ISelectPanel sp, ArrayList slotList,
        ArrayList freeExtentList, JScrollPane cardPanel,
        WizLunSetDrv wizLunSetDrv) {
        super(sp);
        m_wizLunSetDrv = wizLunSetDrv;
        // The volume chooser receives this panel as its NavigationAccess.
        m_AddLunVolume = new AddLunVolume(this);
        m_cardPanel = cardPanel;

        m_maxSizeTxt = new NFLabel(" ");

        // create the HeadID combobox
        m_choHeadId = new NFComboBox();
        // The item order matters: getResult turns index 0 into head 1 and index 1 into head 2.
        m_choHeadId.addItem("1");
        m_choHeadId.addItem("2");

        // the head id choice only applies to multi-head systems
        NFGModelType nfgType = NFGModelType.getInstance();
        boolean isMultiHead = nfgType.isMultiHeadSystem();
        // Each getInstance here is paired with a release, and the reference is cleared right after
        // it.
        nfgType.release();
        nfgType = null;
        if (isMultiHead) {
            NFGAdminInfo nfgAdmin = NFGAdminInfo.getInstance();
            int bCurrHead = nfgAdmin.getHeadId();
            // If the reported head is neither 1 nor 2, the combo keeps its default selection.
            if (HEAD_ID_1 == bCurrHead) {
                m_choHeadId.setSelectedIndex(0);
            } else if (HEAD_ID_2 == bCurrHead) {
                m_choHeadId.setSelectedIndex(1);
            }
            nfgAdmin.release();
            nfgAdmin = null;

            FlovrInfo flovr = FlovrInfo.getInstance();
            int bFlovrId = flovr.getIntHeadStatus();
            flovr.release();
            flovr = null;

            // The head choice is only editable when the head status is 1. Otherwise it stays
            // locked to the head selected above.
            if (1 == bFlovrId) {
                m_choHeadId.setEnabled(true);
            } else {
                m_choHeadId.setEnabled(false);
            }
        } else {
            // one head system always uses head id 1
            m_choHeadId.setSelectedIndex(0);
        }

        NFGDefaultPanel panel = new NFGDefaultPanel(new Insets(2, 2, 2, 2));
        panel.setBorder(new TitledBorder(
            Globalizer.res.getString("ADDLUN_NEW_LUN_ASSIGN2")));
        panel.setWeight(0.0, 0.0);

        // The field is 10 characters wide and is capped at MAX_LUN_SIZE. Edits go through the
        // shared document listener, so the Next button state is re-evaluated.
        m_LunSise = new NFNumMaxTextFld(10, MAX_LUN_SIZE);
        m_LunSise.getDocument().addDocumentListener(m_NFDocListener);
        panel.add(new NFLabel(Globalizer.res.getString("ADDLUN_LUN_SIZE")),
            0, 0, 1, 1);
        panel.add(m_LunSise, 1, 0, 1, 1);
        panel.add(new NFLabel(Globalizer.res.getString("GLOB_MB")), 2, 0, 1, 1);

        panel.add(m_maxSizeTxt, 1, 1, 2, 1);

        panel.add(new NFLabel(Globalizer.res.getString("ADDLUN_RAID_LEVEL")),
            0, 2, 1, 1);
        m_RAIDLevels = new RAIDLevels();
        panel.add(m_RAIDLevels, 1, 2, 1, 1);

        // The head row is only added on multi-head systems. Single-head systems still report head
        // 1 through getResult.
        if (isMultiHead) {
            panel.add(new NFLabel(Globalizer.res.getString("RAID_WIZ_HEAD_ID")),
                0, 3, 1, 1);
            panel.add(m_choHeadId, 1, 3, 1, 1);
        }

        panel.add(m_AddLunVolume, 0, 4, 3, 1);

        setInsets(new Insets(2, 2, 2, 2));
        add(panel, 0, 0, 1, 1);

        // add the card panel with right weight
        add(m_cardPanel, 1, 0, 1, 1);
    }

    /**
     * Nothing is released when the card loses focus; the card panel is re-added on the next focus.
     */
    public void onKillFocus() {

    }

    /**
     * Shows the card panel and bounds the lun size by the selected space.
     */
    public void onGetFocus() {

        // add the card panel to the right side
        add(m_cardPanel, 1, 0, 1, 1);

        // update the text fields with free extents size.
        m_maxSize = m_wizLunSetDrv.getSizeSelected();

        // Empty or non-numeric text counts as 0. Clamping with min can only lower the value. For
        // example, text "5000" with a 3000 MB selection becomes "3000".
        long lCurrSize = 0;
        String temp = m_LunSise.getText();
        try {
            // An empty field is read as 0 here.
            if (0 != temp.length()) {
                lCurrSize = Long.parseLong(temp);
            }
        } catch (NumberFormatException nfe) {

        }

        // update the lun size so it is within proper bounds
        m_LunSise.setText(Long.toString(Math.min(m_maxSize, lCurrSize)));

        // update the max size label
        m_maxSizeTxt.setText("(Max space: " + Long.toString(
            Math.min(m_maxSize, MAX_LUN_SIZE)) + " MB)");
    }

    /**
     * Gets this cards title
     */
    public String getTitle() {
        return Globalizer.res.getString("RAID_WIZ_LUN_PROP");
    }

    /**
     * Unlike onGetFocus, this resets the size to the full available space instead of keeping what
     * the user typed. For example, a 3000 MB selection gives "3000", while 3000000 MB gives
     * "2097152".
     */
    public void refresh() {
        // update the text fields with free extents size.
        m_maxSize = m_wizLunSetDrv.getSizeSelected();

        // update the lun size so it is within proper bounds
        m_LunSise.setText(Long.toString(Math.min(m_maxSize, MAX_LUN_SIZE)));

        updateApplyButton();
    }

    public void freeResources() {
    }

    public boolean onApply() {

        return true;
    }

    /**
     * Is data in this panel valid?
     * NB: This routine returns false if there are any errors (no errors are
     * displayed)
     */
    public boolean isDataValid(boolean bDisplayErrors) {
        // The volume selection is checked first and short-circuits the size check. No errors are
        // shown whatever bDisplayErrors says.
        boolean bValid = true;
        // volume validation
        if (!m_AddLunVolume.isDataValid()) {
            return false;
        }

        // lun size
        long lCurrSize = 0;
        String temp = m_LunSise.getText();
        try {
            if (0 != temp.length()) {
                lCurrSize = Long.parseLong(temp);
            }
        } catch (NumberFormatException nfe) {

        }
        // The valid range is MIN_LUN_SIZE through m_maxSize inclusive. Unparsable text reads as 0
        // and so always fails.
        if ((MIN_LUN_SIZE > lCurrSize) || (m_maxSize < lCurrSize)) {
            bValid = false;
        }

        return bValid;
    }

    /**
     * Gets the help ID for this card
     */
    public String getHelp() {
        return "wizaddlb_htm_wp1113242";
    }

    /**
     * Writes a summary of this panel to the given text pane.
     */
    public void printSummary(NFGTextPane nfgtp) {
        nfgtp.println("", null);
        nfgtp.printlnBold(getTitle());

        StringBuffer text = new StringBuffer();

        text.append(Globalizer.res.getString("ADDLUN_LUN_SIZE")).append(
            m_LunSise.getText()).append(
            Globalizer.res.getString("GLOB_MB")).append("\n");
        text.append(Globalizer.res.getString("ADDLUN_RAID_LEVEL")).append(
            m_RAIDLevels.getSelectedRAIDLevelAsString()).append("\n");

        // head id
        text.append("Preferred head ID ownership: ").append(
            m_choHeadId.getSelectedItem()).append("\n");

        // volume
        String temp = m_AddLunVolume.getSelectedVol();
        // The volume line is left out when no volume is selected.
        if (0 < temp.length()) {
            text.append("Volume name: ").append(temp).append("\n");
        }

        nfgtp.println(text.toString());
    }

    /**
     * A plain value holder for the save step. headId is 1-based.
     */
    public static class Result {
        public long lunSize;

        public int headId;

        public int typeRAID;

        public String volume;

        public Result(long l, int head, int t, String vol) {
            lunSize = l;
            headId = head;
            typeRAID = t;
            volume = vol;
        }
    }

    /**
     * gets the result of the user selections
     */
    public Result getResult() {
        // lun size
        long lCurrSize = 0;
        // Any parse failure yields a size of 0; isDataValid is what keeps such values from
        // reaching the save.
        String temp = m_LunSise.getText();
        try {
            if (0 != temp.length()) {
                lCurrSize = Long.parseLong(temp);
            }
        } catch (Exception e) {

        }

        return new Result(
            lCurrSize,
            m_choHeadId.getSelectedIndex() + 1,
            m_RAIDLevels.getSelectedRAIDLevel(),
            m_AddLunVolume.getSelectedVol());
    }
}
