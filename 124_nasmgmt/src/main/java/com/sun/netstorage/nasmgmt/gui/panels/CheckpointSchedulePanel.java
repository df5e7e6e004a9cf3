/*
 * Swing panel that lists the automatic checkpoint schedule lines of every volume and lets the user
 * add, edit and remove them. activate obtains the LunMgr and its VolMgr. refresh then copies each
 * volume's five checkpoint levels into VolChkPntSc entries in m_Volumes, and updateDisplay
 * rebuilds the table from that cache. Add and Edit open a ChkPntSchedAddEditPanel whose accept
 * handler writes one level through VolChkPnt and then calls refresh; Remove disables the selected
 * level through the same service. Days and hours travel as one bit mask that encodeDaysHours
 * builds and the getBoolean and getString helpers decode, while Observer notifications keep the
 * cache current and freeResources undoes the registrations made by activate and addVolume.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.common.ChkPntSchedLine;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.SelectPanel;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.common.UserControlMgmt;
import com.sun.netstorage.nasmgmt.gui.common.VolumeInf;
import com.sun.netstorage.nasmgmt.gui.server.LunMgr;
import com.sun.netstorage.nasmgmt.gui.server.NotifType;
import com.sun.netstorage.nasmgmt.gui.server.Notification;
import com.sun.netstorage.nasmgmt.gui.server.VolChkPnt;
import com.sun.netstorage.nasmgmt.gui.ui.ButtonHandlerMismatchException;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFGButtonPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFSortableTable;
import com.sun.netstorage.nasmgmt.rpc.AuthException;
import com.sun.netstorage.nasmgmt.util.DateTime;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

public class CheckpointSchedulePanel extends SelectPanel
                                     implements VolumeInf,
                                                Observer {
    /**
     * Localized labels used by getStringHoursAM and getStringHoursPM: one for a midnight-only AM
     * schedule, one for AM hour 0 inside a list, and one for PM hour 0.
     */
    private static final String CHKSCHED_MIDNIGHT =
        Globalizer.res.getString("CHKSCHED_MIDNIGHT");
    private static final String CHKSCHED_MID =
        Globalizer.res.getString("CHKSCHED_MID");
    private static final String CHKSCHED_NOON =
        Globalizer.res.getString("CHKSCHED_NOON");

    /**
     * Number of table columns; it must match the six headers added in initDisplayComponents,
     * because the empty placeholder row is built with this many cells.
     */
    private static final int MAX_COLUMNS = 6;
    /**
     * MIDNIGHT is the AM part of the mask when only bit 0 (hour 0) is set; MASK_AP selects bits 0
     * to 11, the twelve AM hour bits of the days/hours mask.
     */
    private static final int MIDNIGHT = 1;
    private static final int MASK_AP = 0x00000FFF;

    /**
     * Count of real schedule rows in the table, not counting the blank placeholder row; the
     * double-click handler opens Edit only when this is above zero.
     */
    private int m_DataLineCount = 0;

    private NFGDefaultPanel m_contentPanel;
    private JTable m_Table;
    private DefaultTableModel m_TableModel;
    private JButton m_AddButton;
    private JButton m_RemoveButton;
    private JButton m_EditButton;
    /**
     * The Add/Edit dialog currently shown; the accept and cancel handlers, addScheduleLine and
     * editScheduleLine all read or dispose it through this field, so each newly opened dialog
     * replaces the reference.
     */
    private ChkPntSchedAddEditPanel m_ChkPntSchedAddEdit;
    private MouseAdapter m_TableClickListener;
    /**
     * Entry that was selected when Edit was opened; editScheduleLine takes the level to overwrite
     * from it.
     */
    private ChkPntSc m_EditChkPntSc;
    /**
     * One checkpoint level of one volume as cached from the server: nEnable is 1 for a scheduled
     * line and 0 for a free level, nDaysHours is the bit mask laid out in encodeDaysHours,
     * nRetainHours is the total retention in hours, and nLevel is the slot index 0 to 4.
     */
    static class ChkPntSc {
        int nEnable;
        String sVolName;
        String sDesc;
        int nDaysHours;
        int nRetainHours;
        int nLevel;
        /**
         * The entry itself is stored in table column 0, so this name is what the table shows;
         * update also compares it to find the rows of a deleted volume.
         */
        public String toString() {
            return sVolName;
        }
    }
    /**
     * Pairs a volume with its five level slots; only addVolume fills the slots, and only when the
     * volume has checkpoints enabled, otherwise they stay null.
     */
    public static class VolChkPntSc {
        LunMgr.VolInf m_aVolInf;
        ChkPntSc[] m_ChkPntSc;
        public VolChkPntSc(LunMgr.VolInf aVolInf) {
            m_aVolInf = aVolInf;
            m_ChkPntSc = new ChkPntSc[5];
        }
        /**
         * A null volume gives an empty string, which is how the placeholder row in updateDisplay
         * shows a blank first cell.
         */
        public String toString() {
            if (null == m_aVolInf) {
                return "";
            }
            return m_aVolInf.toString();
        }
    }
    /**
     * m_Volumes holds one VolChkPntSc per volume and is rebuilt by refresh; the three managers are
     * obtained in activate and refresh, then released and cleared in freeResources.
     */
    private ArrayList m_Volumes;
    private LunMgr m_LunMgr;
    private LunMgr.VolMgr m_VolMgr;
    private VolChkPnt m_VolChkPnt;

    /**
     * Constructor.
     *
     */
    public CheckpointSchedulePanel() {
        // Construction only builds the widgets; no data is loaded until activate runs refresh.
        super();
        setDefaultLayout();
        setTitle(Globalizer.res.getString("XPLF_CKPT_SCHED"));
        m_contentPanel = new NFGDefaultPanel();
        m_contentPanel.setLayout(new BorderLayout());
        setContent(m_contentPanel);
        setButtons();
        initDisplayComponents();
    }

    /**
     * Buttons and handlers are paired by array index, so Add, Remove and Edit must stay in the
     * same order in both arrays. If NFGButtonPanel throws ButtonHandlerMismatchException, the
     * message is logged and the panel is left without a button panel.
     */
    public void setButtons() {
        m_AddButton = new JButton(Globalizer.res.getString("CHKSCHED_ADD"));
        m_RemoveButton =
            new JButton(Globalizer.res.getString("CHKSCHED_REMOVE"));
        m_EditButton = new JButton(Globalizer.res.getString("CHKSCHED_EDIT"));

        ActionListener add =
            new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    doAdd(evt);
                }
            };

        ActionListener remove =
            new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    doRemove(evt);
                }
            };

        ActionListener edit =
            new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    doEdit(evt);
                }
            };

        JButton[] button = new JButton[3];
        button[0] = m_AddButton;
        button[1] = m_RemoveButton;
        button[2] = m_EditButton;

        ActionListener[] handler = new ActionListener[3];
        handler[0] = add;
        handler[1] = remove;
        handler[2] = edit;

        try {
            setButtons(new NFGButtonPanel(button, handler));
        } catch (ButtonHandlerMismatchException e) {
            PLog.getLog().write("Caught exception: " + e.getMessage(),
                1,
                this.getClass().toString(),
                "setButtons");
        }
    }

    /**
     * Nothing is added when no volume has a free level; an information dialog then tells the user
     * that a line must be removed first.
     */
    private void doAdd(ActionEvent evt) {
        final int NOT_FOUND = -1;

        // are there any levels available?
        String[] aAllVolumes = getAvailableVolumes();
        if (0 == aAllVolumes.length) {
            JOptionPane.showMessageDialog(
                this,
                new String[] {
                    Globalizer.res.getString("CHKSCHED_LVLS_IN_USE"),
                    Globalizer.res.getString("CHKSCHED_MUST_RMV_LINE") },
                Globalizer.res.getString("CHKSCHED_ADD_SCH_LINE"),
                JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        // load the intial state of the edit panel based on the selection
        // (day hours etc.)
        ChkPntSchedLine aChkPntSchedLine = null;
        // With a real row selected, the dialog starts from that line's description, times and
        // retention, the retention split so that 50 hours gives 2 days and 2 hours. With nothing
        // selected, or with the placeholder row, it starts blank on the first available volume.
        ChkPntSc aChkPntSc = null;

        int nSelectedRow = m_Table.getSelectedRow();
        if (NOT_FOUND < nSelectedRow) {
            aChkPntSc = getLocalChkPntScEntry(nSelectedRow);
        }
        if (null != aChkPntSc) {
            aChkPntSchedLine =
                new ChkPntSchedLine(true,
                    aAllVolumes,
                    aChkPntSc.sVolName,
                    aChkPntSc.sDesc,
                    aChkPntSc.nRetainHours / 24,
                    aChkPntSc.nRetainHours % 24,
                    getBooleanAMHourSelections(aChkPntSc.nDaysHours),
                    getBooleanPMHourSelections(aChkPntSc.nDaysHours),
                    getBooleanDaySelections(aChkPntSc.nDaysHours));
        } else {
            aChkPntSchedLine =
                new ChkPntSchedLine(true,
                    aAllVolumes,
                    aAllVolumes[0],
                    "",
                    0,
                    0,
                    new boolean[12],
                    new boolean[12],
                    new boolean[7]);
        }

        // shows the Add/Edit panel
        ActionListener acceptListener =
            new ActionListener() {
                // The commit writes the line, closes the dialog and reloads from the server; on an
                // AuthException it only closes the dialog and skips the reload.
                public void actionPerformed(ActionEvent evt) {
                    new UserControlMgmt() {
                        public void doCommit() {
                            try {
                                addScheduleLine();
                                m_ChkPntSchedAddEdit.dispose();
                                refresh();
                            } catch (AuthException e) {
                                m_ChkPntSchedAddEdit.dispose();
                            }
                        }
                    }.start();
                }
            };

        ActionListener cancelListener =
            new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    m_ChkPntSchedAddEdit.dispose();
                }
            };

        // The dialog is stored in m_ChkPntSchedAddEdit before it is shown, because both handlers
        // and addScheduleLine reach it through that field.
        m_ChkPntSchedAddEdit =
            new ChkPntSchedAddEditPanel(
                acceptListener,
                cancelListener,
                aChkPntSchedLine);
        m_ChkPntSchedAddEdit.setHelp("fvchckad_htm_wp1032422",
            StartupInit.sysInfo.getHelpManager());
        m_ChkPntSchedAddEdit.pack();
        m_ChkPntSchedAddEdit.setLocationRelativeTo(this);
        m_ChkPntSchedAddEdit.setVisible(true);
    }

    /**
     * Row 0 can hold the placeholder, whose first cell is a VolChkPntSc rather than a ChkPntSc;
     * the failed cast becomes null, so callers read null as "no schedule line selected". A
     * negative row, as getSelectedRow returns when nothing is selected, also gives null.
     */
    private ChkPntSc getLocalChkPntScEntry(int nSelectedRow) {
        if (0 > nSelectedRow) {
            return null;
        }
        try {
            return (ChkPntSc)m_TableModel.getValueAt(nSelectedRow, 0);
        } catch (ClassCastException e) {
            // this can hit if not volume is selected
            return null;
        }
    }

    /**
     * Reads the accepted dialog values, picks the first free level of the chosen volume from the
     * cached data, and enables that level on the server with the encoded times and the retention.
     */
    private void addScheduleLine() {
        String sRslt = null;

        ChkPntSchedLine aChkPntSchedLine =
            (ChkPntSchedLine)m_ChkPntSchedAddEdit.getResult();
        String sVolName = aChkPntSchedLine.getSelectedVolumeName();
        // -1 means every level of that volume is in use; in that case an information dialog is
        // shown instead of a server call.
        int nLevel = getAvailableLevel(sVolName);
        if (0 <= nLevel) {
            int nDaysHours =
                encodeDaysHours(
                    aChkPntSchedLine.getSelectedAMHours(),
                    aChkPntSchedLine.getSelectedPMHours(),
                    aChkPntSchedLine.getSelectedDays());

            // Retention is stored in hours; for example 1 day and 6 hours gives 6 + 24 * 1 = 30.
            int nRetainHours =
                aChkPntSchedLine.getSelectedKeepHours() +
                24 * aChkPntSchedLine.getSelectedKeepDays();

            String sDesc = aChkPntSchedLine.getDescription();

            boolean bRslt =
                m_VolChkPnt.enableChkPntSchedLevel(
                    sVolName,
                    nLevel,
                    sDesc,
                    nDaysHours,
                    nRetainHours);

            if (bRslt) {
                sRslt = Globalizer.res.getString("CHKSCHED_ADD_SUCC");
            } else {
                sRslt = Globalizer.res.getString("CHKSCHED_ADD_FAIL");
            }
            // The outcome is only written to the message log; the table catches up through the
            // refresh that the accept handler runs afterwards.
            MsgLog.sharedInstance().println(sRslt);
        } else {
            JOptionPane.showMessageDialog(this,
                new String[] {
                    Globalizer.res.getString("CHKSCHED_LINE_NOT_ADDED"),
                    Globalizer.res.getString("CHKSCHED_MAX_LINES_PER_VOL") },
                Globalizer.res.getString("CHKSCHED_ADD_SCH_LINE"),
                JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * Lists the names of volumes that have checkpoints enabled, have automatic scheduling on and
     * still have at least one level with nEnable 0. The level loop stops at the first free level,
     * so each cache entry is added once. The checkpoint-enabled test runs first, so level slots
     * are read only where addVolume filled them.
     */
    private String[] getAvailableVolumes() {
        ArrayList aList = new ArrayList();
        int nVolCount = m_Volumes.size();
        for (int nCounter = 0; nCounter < nVolCount; nCounter++) {
            VolChkPntSc aVolChkPntSc = (VolChkPntSc)m_Volumes.get(nCounter);
            if (aVolChkPntSc.m_aVolInf.m_bChkPntEnabled &&
                aVolChkPntSc.m_aVolInf.m_bAutomatic) {
                for (
                    int nLevelCounter = 0;
                    nLevelCounter < 5;
                    nLevelCounter++) {
                    if (0 ==
                        aVolChkPntSc.m_ChkPntSc[nLevelCounter].nEnable) {
                        aList.add(aVolChkPntSc.toString());
                        break;
                    }
                }
            }
        }

        return (String[])aList.toArray(
            new String[aList.size()]);
    }

    /**
     * Gets the first free level on the specificed volume.
     * <P>
     * @param sVolName - Stringified the volume name.
     *
     * @return int - the free volume level. -1 if no levels are available.
     */
    private int getAvailableLevel(String sVolName) {
        // Names match without regard to case. The name comes from the list built by
        // getAvailableVolumes, whose volumes have filled level slots. If several cache entries
        // match, the last one scanned decides the result.
        int nAvailLvl = -1;
        int nVolCount = m_Volumes.size();
        for (int nVolCtr = 0; nVolCtr < nVolCount; nVolCtr++) {
            VolChkPntSc aVolChkPntSc = (VolChkPntSc)m_Volumes.get(nVolCtr);
            if (sVolName.equalsIgnoreCase(aVolChkPntSc.toString())) {
                for (
                    int nLvl  = 0;
                        nLvl < 5;
                        nLvl++) {
                    if (0 ==
                        aVolChkPntSc.m_ChkPntSc[nLvl].nEnable) {
                        nAvailLvl = nLvl;
                        break;
                    }
                }
            }
        }
        return nAvailLvl;
    }


    /**
     *
     * Gets the bit-wise encoding of the selected days and hours.
     * <P>
     * @param aAMSelectedHours - Array boolean values that are set for
     * the AM hours that are specified to take checkpoints.
     * @param aPMSelectedHours - Array boolean values that are set for
     * the PM hours that are specified to take checkpoints.
     * @param aSelectedDays - Array boolean values that are set for
     * the days of the week that are specified to take checkpoints.
     *
     * @return int - the bit-wise encoding.
     */
    private int encodeDaysHours(
        boolean[] aAMSelectedHours,
        boolean[] aPMSelectedHours,
        boolean[] aSelectedDays) {
        // Bit layout: bits 0 to 11 are AM hours, bits 12 to 23 are PM hours, and bits 24 to 30 are
        // the days of the week. For example, AM hour 0, PM hour 6 and day 0 give 1 | (1 << 18) |
        // (1 << 24) = 17039361.
        int nRslt = 0;

        // eval the 12 am hours
        for (int nHrCtr = 0; nHrCtr < aAMSelectedHours.length; nHrCtr++) {
            if (aAMSelectedHours[nHrCtr]) {
                nRslt = nRslt | (1 << nHrCtr);
            }
            // The PM array is indexed with the AM loop counter, so both arrays must have the same
            // length; the dialog and the getBoolean helpers build them with twelve elements each.
            if (aPMSelectedHours[nHrCtr]) {
                nRslt =
                    nRslt |
                    (1 << (12 + nHrCtr));
            }
        }

        // eval the days of the week
        for (int nDayCtr = 0; nDayCtr < aSelectedDays.length; nDayCtr++) {
            if (aSelectedDays[nDayCtr]) {
                nRslt =
                    nRslt | (1 << (24 + nDayCtr));
            }
        }

        return nRslt;
    }

    /**
     * Removal needs a selected row and a Yes answer in the confirmation dialog; the row index is
     * captured before the commit runs.
     */
    private void doRemove(ActionEvent evt) {
        final int nRow = m_Table.getSelectedRow();
        if (0 > nRow) {
            return;
        }

        final Object[] aWarning =
            { Globalizer.res.getString("CHKSCHED_REM_NOT_RECOV"),
                " ",
                Globalizer.res.getString("CHKCHED_PROCEED"),
                " " };

        final String sMsg = Globalizer.res.getString("CHKSCHED_REMOVE_LINE");
        int nConfirm = JOptionPane.showConfirmDialog(
            this,
            aWarning,
            sMsg,
            JOptionPane.YES_NO_OPTION,
            JOptionPane.QUESTION_MESSAGE);
        if (!(JOptionPane.YES_OPTION == nConfirm)) {
            return;
        }

        new UserControlMgmt() {
            public void doCommit() {
                try {
                    String sRslt = null;
                    // The placeholder row yields null here, so confirming a removal on an empty
                    // table does nothing.
                    ChkPntSc aChkPntSc = getLocalChkPntScEntry(nRow);
                    if (null == aChkPntSc) {
                        return;
                    }

                    // Disabling the level frees it on the server. Both result messages are
                    // formatted with the description as argument 0 and the volume name as argument
                    // 1.
                    boolean bRslt =
                        m_VolChkPnt.disableChkPntSchedLevel(
                            aChkPntSc.sVolName,
                            aChkPntSc.nLevel);
                    Object[] aFormat = new Object[] {
                            aChkPntSc.sDesc,
                            aChkPntSc.sVolName };
                    if (bRslt) {
                        sRslt =
                            MessageFormat.format(
                                Globalizer.res.getString("CHKSCHED_REMOVE_SUCC"),
                                aFormat);
                        MsgLog.sharedInstance().println(sRslt);
                    } else {
                        sRslt =
                            MessageFormat.format(
                                Globalizer.res.getString("CHKSCHED_REMOVE_FAIL"),
                                aFormat);
                        MsgLog.sharedInstance().println(sRslt);
                    }
                    // The selection is cleared before refresh rebuilds the table, and
                    // updateDisplay then selects row 0 again.
                    m_Table.clearSelection();
                        refresh();
                    } catch (AuthException e) {
                        // do nothing;
                    }
            }
        }.start();
    }

    /**
     * Edit works only on a real schedule line. The dialog opens in edit mode with a one-item
     * volume list, so the volume cannot change, and the entry is kept in m_EditChkPntSc for
     * editScheduleLine.
     */
    private void doEdit(ActionEvent evt) {
        // load the intial state of the edit panel based on the selection
        // (day hours etc.)
        ChkPntSchedLine aChkPntSchedLine = null;
        int nSelectedRow = m_Table.getSelectedRow();

        ChkPntSc aChkPntSc = getLocalChkPntScEntry(nSelectedRow);
        if (null == aChkPntSc) {
            return;
        }
        m_EditChkPntSc = aChkPntSc;
        aChkPntSchedLine =
            new ChkPntSchedLine(
                false,
                new String[] { aChkPntSc.sVolName },
                aChkPntSc.sVolName,
                aChkPntSc.sDesc,
                aChkPntSc.nRetainHours / 24,
                aChkPntSc.nRetainHours % 24,
                getBooleanAMHourSelections(aChkPntSc.nDaysHours),
                getBooleanPMHourSelections(aChkPntSc.nDaysHours),
                getBooleanDaySelections(aChkPntSc.nDaysHours));

        // shows the Add/Edit panel
        ActionListener acceptListener =
            new ActionListener() {
                // Same commit sequence as in doAdd, except that the line is rewritten in place at
                // its existing level.
                public void actionPerformed(ActionEvent evt) {
                    new UserControlMgmt() {
                        public void doCommit() {
                            try {
                                editScheduleLine();
                                m_ChkPntSchedAddEdit.dispose();
                                refresh();
                            } catch (AuthException e) {
                                m_ChkPntSchedAddEdit.dispose();
                            }
                        }
                    }.start();
                }
            };

        ActionListener cancelListener =
            new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    m_ChkPntSchedAddEdit.dispose();
                }
            };

        m_ChkPntSchedAddEdit =
            new ChkPntSchedAddEditPanel(
                acceptListener,
                cancelListener,
                aChkPntSchedLine);
        m_ChkPntSchedAddEdit.setHelp("fvchckad_htm_wp1032422",
            StartupInit.sysInfo.getHelpManager());
        m_ChkPntSchedAddEdit.pack();
        m_ChkPntSchedAddEdit.setLocationRelativeTo(this);
        m_ChkPntSchedAddEdit.setVisible(true);
    }

    /**
     * Rewrites the remembered level with the dialog's new description, times and retention, using
     * the same encoding and the same hours arithmetic as addScheduleLine.
     */
    private void editScheduleLine() {
        ChkPntSchedLine aChkPntSchedLine =
            (ChkPntSchedLine)m_ChkPntSchedAddEdit.getResult();
        String sVolName = aChkPntSchedLine.getSelectedVolumeName();
        // The level is taken from the row selected when the dialog was opened.
        ChkPntSc aChkPntSc = m_EditChkPntSc;
        if (null == aChkPntSc) {
            return;
        }
        int nLevel = aChkPntSc.nLevel;

        if (0 <= nLevel) {
            int nDaysHours =
                encodeDaysHours(
                    aChkPntSchedLine.getSelectedAMHours(),
                    aChkPntSchedLine.getSelectedPMHours(),
                    aChkPntSchedLine.getSelectedDays());

            int nRetainHours =
                aChkPntSchedLine.getSelectedKeepHours() +
                24 * aChkPntSchedLine.getSelectedKeepDays();

            String sDesc = aChkPntSchedLine.getDescription();

            // Adding uses this same call, so editing overwrites the existing level instead of
            // creating a second line.
            boolean bRslt =
                m_VolChkPnt.enableChkPntSchedLevel(
                    sVolName,
                    nLevel,
                    sDesc,
                    nDaysHours,
                    nRetainHours);

            if (bRslt) {
                MsgLog.sharedInstance().println(
                    Globalizer.res.getString("CHKSCHED_EDIT_SUCC"));
            } else {
                MsgLog.sharedInstance().println(
                    Globalizer.res.getString("CHKSCHED_EDIT_FAIL"));
            }
        } else {
            JOptionPane.showMessageDialog(this,
                new String[] {
                    Globalizer.res.getString("CHKSCHED_LINE_NOT_ADDED"),
                    Globalizer.res.getString("CHKSCHED_MAX_LINES_PER_VOL") },
                Globalizer.res.getString("CHKSCHED_ADD_SCH_LINE"),
                JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * Initialize the main display components for the panel.
     */
    protected void initDisplayComponents() {
        // Empty labels on the four sides give the table a margin inside the border layout.
        m_contentPanel.add (new NFLabel ("    "), BorderLayout.NORTH);
        m_contentPanel.add (new NFLabel ("    "), BorderLayout.SOUTH);
        m_contentPanel.add (new NFLabel ("    "), BorderLayout.EAST);
        m_contentPanel.add (new NFLabel ("    "), BorderLayout.WEST);

        /*
         * Column names
         */
        Vector headers = new Vector();
        headers.addElement(Globalizer.res.getString("CHKSCHED_VOLUME"));
        headers.addElement(Globalizer.res.getString("CHKSCHED_DESCR"));
        headers.addElement(Globalizer.res.getString("CHKSCHED_DAYS"));
        headers.addElement(Globalizer.res.getString("CHKSCHED_HOURS_AM"));
        headers.addElement(Globalizer.res.getString("CHKSCHED_HOURS_PM"));
        headers.addElement(Globalizer.res.getString("CHKSCHED_RETAIN"));

        // No cell is editable; changes go only through the Add/Edit dialog.
        m_TableModel =
            new DefaultTableModel() {
                public boolean isCellEditable(int row, int col) {
                    return false;
                }
            };

        for (int i = 0; i < headers.size(); i++) {
            m_TableModel.addColumn(headers.elementAt(i));
        }

        // The table keeps at most one selected row, and that row is what Add, Edit and Remove
        // read.
        m_Table = new NFSortableTable(m_TableModel);
        m_Table.setColumnSelectionAllowed(false);
        m_Table.setCellSelectionEnabled(false);
        m_Table.setRowSelectionAllowed(true);
        m_Table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        m_contentPanel.add(new JScrollPane(m_Table));

        // The double-click listener is created here but attached in activate and removed in
        // freeResources, so it takes effect only while the panel is active.
        m_TableClickListener =
            new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() > 1) {
                    // only process if we have something in the table
                    if (0 < m_DataLineCount) {
                        doEdit(
                            new ActionEvent (
                                e.getSource(),
                                ActionEvent.ACTION_PERFORMED,
                            "doEdit"));
                    }

                    // consume the event (i.e. just this one)
                    e.consume();
                }
            }
        };

        // update reads m_Volumes and refresh clears it, so it must exist before either runs; that
        // is why it is created at construction time.
        m_Volumes = new ArrayList();
    }

    /**
     * Handles volume notifications.
     */
    public void update(Observable o, Object arg) {
        // Only notifications about a LunMgr.VolInf are handled; other notifications, and arguments
        // that are not Notification objects, are ignored.
        if (arg instanceof Notification) {
            Notification aNotification = (Notification)arg;
            if (!(aNotification.m_who instanceof LunMgr.VolInf)) {
                return;
            }

            LunMgr.VolInf aVolInf = (LunMgr.VolInf)aNotification.m_who;
            // A new volume is added to the cache and observed, and the table is rebuilt from the
            // cache without a server reload.
            if (aNotification.m_what.equals(NotifType.ObjectAdded)) {
                addVolume(aVolInf);
                updateDisplay();
            } else if (aNotification.m_what.equals(NotifType.ObjectDeleted)) {
                // Rows are scanned from the bottom up, so removing one does not shift the indexes
                // still to be visited; rows are matched to the deleted volume by name, ignoring
                // case.
                for (int nCount = m_TableModel.getRowCount() - 1;
                    0 <= nCount;
                    nCount--) {
                    ChkPntSc aChkPntSc = getLocalChkPntScEntry(nCount);
                    if ((null != aChkPntSc) &&
                        aChkPntSc.toString().equalsIgnoreCase(
                            aVolInf.toString())) {
                        m_TableModel.removeRow(nCount);
                    }
                }
                // Only the first cache entry with that name is removed, and the loop stops right
                // after, so the shrinking list is not indexed again.
                int nVolCount = m_Volumes.size();
                for (int nCount = 0; nCount < nVolCount; nCount++) {
                    VolChkPntSc aVolChkPntSc =
                        (VolChkPntSc)m_Volumes.get(nCount);
                    if (aVolChkPntSc.toString().equalsIgnoreCase(
                        aVolInf.toString())) {
                        m_Volumes.remove(aVolChkPntSc);
                        break;
                    }
                }
                updateDisplay();
            } else if (aNotification.m_what.equals(NotifType.ObjectChanged)) {
                // A changed volume triggers a full reload, which rebuilds every cache entry from
                // current server data.
                refresh();
            }
            // Any handled notification can change which volumes still have a free level, so the
            // Add button is evaluated again.
            updateAddButton();
        }
    }

    /**
     * Implementation of Panel's freeResources.
     */
    public void freeResources() {
        // Undoes activate and addVolume: the mouse listener and the observer registrations are
        // removed, the managers are released, and the fields are nulled so that the next activate
        // obtains them again.
        m_Table.removeMouseListener(m_TableClickListener);

        int nVolCount = m_Volumes.size();
        for (int nCount = 0; nCount < nVolCount; nCount++) {
            ((VolChkPntSc)m_Volumes.get(nCount)).m_aVolInf.deleteObserver(this);
        }
        if (null != m_VolMgr) {
            m_VolMgr.deleteObserver(this);
        }
        if (null != m_LunMgr) {
            m_LunMgr.release();
            m_LunMgr = null;
        }
        m_VolMgr = null;
        if (null != m_VolChkPnt) {
            m_VolChkPnt.release();
            m_VolChkPnt = null;
        }
    }

    /**
     * Activate the panel.
     */
    public void activate() {
        // The managers are fetched only if missing. Data is loaded before the panel starts
        // observing the volume manager and before the table accepts double-clicks. refresh uses
        // m_VolMgr, so refresh cannot run before this point.
        super.activate();
        if (null == m_LunMgr) {
            m_LunMgr = LunMgr.getInstance();
        }
        if (null == m_VolMgr) {
           m_VolMgr = m_LunMgr.getVolMgr();
        }

        refresh();

        m_VolMgr.addObserver(this);
        m_Table.addMouseListener(m_TableClickListener);
    }

    /**
     * Add the volume information to the local volume list and observe it.
     * <P>
     * @param aVolInf - Volume Information.  NULL is ignored.
     *
     * @return boolean - TRUE if the volume is configured for checkpoints.
     * FALSE otherwise.
     */
    private boolean addVolume(LunMgr.VolInf aVolInf) {
        // Every volume is kept in m_Volumes, even one without checkpoints, so notifications and
        // freeResources can find it. Only a checkpoint-enabled volume gets its five level slots
        // copied from m_chkPntInf.chkptLevels, with nLevel set to the slot index.
        if (null == aVolInf) {
            return false;
        }

        int nChkPointEnabled = 0;
        VolChkPntSc aVolChkPntSc = new VolChkPntSc(aVolInf);
        m_Volumes.add(aVolChkPntSc);
        if (aVolInf.m_bChkPntEnabled) {
            ++nChkPointEnabled;
            for (
                int nLevelCounter = 0;
                nLevelCounter < 5;
                nLevelCounter++) {
                aVolChkPntSc.m_ChkPntSc[nLevelCounter] = new ChkPntSc();
                aVolChkPntSc.m_ChkPntSc[nLevelCounter].nEnable =
                    aVolInf.m_chkPntInf.chkptLevels[nLevelCounter].enable;
                aVolChkPntSc.m_ChkPntSc[nLevelCounter].sVolName =
                    aVolInf.toString();
                aVolChkPntSc.m_ChkPntSc[nLevelCounter].sDesc =
                    aVolInf.m_chkPntInf.chkptLevels[nLevelCounter].desc;
                aVolChkPntSc.m_ChkPntSc[nLevelCounter].nDaysHours =
                    aVolInf.m_chkPntInf.chkptLevels[nLevelCounter].dayHourBits;
                aVolChkPntSc.m_ChkPntSc[nLevelCounter].nRetainHours =
                    aVolInf.m_chkPntInf.chkptLevels[nLevelCounter].keepHour;
                aVolChkPntSc.m_ChkPntSc[nLevelCounter].nLevel =
                    nLevelCounter;
            }
        }
        // The panel observes each volume it adds, which is how update receives per-volume
        // notifications.
        aVolInf.addObserver(this);

        return 0 != nChkPointEnabled;
    }

    /**
     * Add is enabled only when getAvailableVolumes finds at least one volume with a free level.
     */
    private void updateAddButton() {
        boolean bEnabled = 0 != getAvailableVolumes().length;
        m_AddButton.setEnabled(bEnabled);
    }

    /**
     * Refresh the data for the form.
     */
    public void refresh() {
        // The checkpoint service is obtained on first use and again after freeResources. The cache
        // is then discarded and rebuilt from the volume manager's current list, and a null list
        // leaves it empty.
        if (null == m_VolChkPnt) {
           m_VolChkPnt = VolChkPnt.getInstance();
        }

        m_Volumes.clear();
        ArrayList aVolumes = m_VolMgr.getAll();
        int nChkPointEnabled = 0;
        if (null != aVolumes) {
            for (int nCount = 0; nCount < aVolumes.size(); nCount++) {
                addVolume((LunMgr.VolInf)aVolumes.get(nCount));
            }
        }

        updateDisplay();
        updateAddButton();
    }

    /**
     * Rebuilds every table row from m_Volumes. A row appears for each level with nEnable 1 on a
     * volume that has checkpoints enabled and automatic scheduling on, and column 0 holds the
     * ChkPntSc itself.
     */
    private void updateDisplay() {
        // clear out the existing display
        m_DataLineCount = 0;
        // Rows are removed from the end, so the indexes of rows not yet removed stay valid.
        for (int nCount = m_TableModel.getRowCount() - 1;
            0 <= nCount;
            nCount--) {
            m_TableModel.removeRow(nCount);
        }
        int nVolCount = m_Volumes.size();
        for (int nCount = 0; nCount < nVolCount; nCount++) {
            VolChkPntSc aVolChkPntSc = (VolChkPntSc)m_Volumes.get(nCount);
            for (
                int nLevelCounter = 0;
                nLevelCounter < 5;
                nLevelCounter++) {
                if (aVolChkPntSc.m_aVolInf.m_bChkPntEnabled &&
                    aVolChkPntSc.m_aVolInf.m_bAutomatic &&
                    (1 ==
                        aVolChkPntSc.m_ChkPntSc[nLevelCounter].nEnable)) {
                    Vector aLine = new Vector();
                    aLine.addElement(aVolChkPntSc.m_ChkPntSc[nLevelCounter]);
                    aLine.addElement(aVolChkPntSc.m_ChkPntSc[nLevelCounter].sDesc);
                    aLine.addElement(
                        formatChkPntDays(
                            aVolChkPntSc.m_ChkPntSc[nLevelCounter].nDaysHours));
                    aLine.addElement(
                        getStringHoursAM(
                            aVolChkPntSc.m_ChkPntSc[nLevelCounter].nDaysHours));
                    aLine.addElement(
                        getStringHoursPM(
                        aVolChkPntSc.m_ChkPntSc[nLevelCounter].nDaysHours));
                    aLine.addElement(
                        formatChkPntRetain(
                            aVolChkPntSc.m_ChkPntSc[nLevelCounter].nRetainHours));
                    m_TableModel.addRow(aLine);
                    ++m_DataLineCount;
                }
            }
        }

        // The row count is taken before the placeholder is added, so Remove and Edit are disabled
        // exactly when there are no real lines. Row 0 is then selected by default, so Add, Edit
        // and Remove act on the first line unless the user picks another.
        int nRowCount = m_Table.getModel().getRowCount();
        if (0 == nRowCount) {
            Object aRow[] = new Object[MAX_COLUMNS];
            for (int nColIndex = 0; nColIndex < MAX_COLUMNS; nColIndex++) {
                aRow[nColIndex] = "";
            }
            // The placeholder's first cell is a VolChkPntSc with no volume; it displays as blank
            // and makes getLocalChkPntScEntry return null.
            aRow[0] = new VolChkPntSc(null);
            m_TableModel.addRow(aRow);
        }
        m_RemoveButton.setEnabled(0 < nRowCount);
        m_EditButton.setEnabled(0 < nRowCount);

        // init the default sel
        m_Table.getSelectionModel().setSelectionInterval(0,0);
    }

    /**
     * Day n is bit 24 + n; a set bit appends that day's initial from DateTime.aDaysInitial, and a
     * clear bit appends "- ".
     */
    private static String formatChkPntDays(int nDaysHoursMask) {
        StringBuffer sBuf = new StringBuffer();
        for (int nCounter = 0; nCounter < DateTime.aDaysInitial.length; nCounter++) {
            if (0 < (nDaysHoursMask & (1 << (24 + nCounter)))) {
                sBuf.append(DateTime.aDaysInitial[nCounter]);
            } else {
                sBuf.append("- ");
            }
        }
        return sBuf.toString();
    }

    /**
     * Splits hours into days and hours and pads each number to two characters; for example 50
     * gives " 2d +  2h" and 30 gives " 1d +  6h".
     */
    private static String formatChkPntRetain(int nHours) {
        int nHr = nHours;
        int nDays = 0;

        nDays = nHr / 24;
        nHr = nHr % 24;

        String sRetainDays = Integer.toString(nDays);
        if (1 == sRetainDays.length()) {
            sRetainDays = " " + sRetainDays;
        }
        String sRetainHrs = Integer.toString(nHr);
        if (1 == sRetainHrs.length()) {
            sRetainHrs = " " + sRetainHrs;
        }

        return sRetainDays + "d + " + sRetainHrs + "h";
    }

    /**
     * Inverse of the day part of encodeDaysHours: element n is true when bit 24 + n is set.
     */
    static private boolean[] getBooleanDaySelections(int nDays) {
        boolean[] aSelections = new boolean[7];

        for (int nDayCounter = 0;
            nDayCounter < aSelections.length;
            nDayCounter++) {
            if (0 <
                (nDays & (1 << (24 + nDayCounter)))) {
                aSelections[nDayCounter] = true;
            }
        }

        return aSelections;
    }

    /**
     * Element n is true when AM bit n is set; for 17039361 only element 0 is true.
     */
    static private boolean[] getBooleanAMHourSelections(int nDays) {
        boolean[] aSelections = new boolean[12];

        for (
            int nHourCounter = 0;
            nHourCounter < aSelections.length;
            nHourCounter++) {
            if (0 < (nDays & (1 << nHourCounter))) {
                aSelections[nHourCounter] = true;
            }
        }

        return aSelections;
    }

    /**
     * Element n is true when bit 12 + n is set; for 17039361 only element 6 is true.
     */
    static private boolean[] getBooleanPMHourSelections(int nDays) {
        boolean[] aSelections = new boolean[12];

        for (
            int nHourCounter = 0;
            nHourCounter < aSelections.length;
            nHourCounter++) {
            if (0 < (nDays & (1 << (12 + nHourCounter)))) {
                aSelections[nHourCounter] = true;
            }
        }

        return aSelections;
    }

    /**
     * When hour 0 is the only AM bit set, the single midnight label is returned. Otherwise the set
     * AM hours are joined with ", ", and hour 0 uses the CHKSCHED_MID label; bits 0 and 3 give
     * that label followed by ", 3". No AM bits give an empty string.
     */
    static private String getStringHoursAM(int nDays) {
        if (MIDNIGHT == (nDays & MASK_AP)) {
            return CHKSCHED_MIDNIGHT;
        }

        StringBuffer aSelections = new StringBuffer();
        int nItemCounter = 0;

        for (
            int nHourCounter = 0;
            nHourCounter < 12;
            nHourCounter++) {
            if (0 < (nDays & (1 << nHourCounter))) {
                if (0 < nItemCounter) {
                    aSelections.append(", ");
                }
                aSelections.append(
                    0 == nHourCounter ?
                        CHKSCHED_MID : Integer.toString(nHourCounter));
                ++nItemCounter;
            }
        }

        return aSelections.toString();
    }

    /**
     * Lists the set PM hours as the numbers 1 to 11 and shows hour 0 with the noon label; bits 12
     * and 18 give that label followed by ", 6".
     */
    static private String getStringHoursPM(int nDays) {
        StringBuffer aSelections = new StringBuffer();
        int nItemCounter = 0;

        for (int nHourCounter = 0;
            nHourCounter < 12;
            nHourCounter++) {
            if (0 < (nDays & (1 << (12 + nHourCounter)))) {
                if (0 < nItemCounter) {
                    aSelections.append(", ");
                }
                aSelections.append(
                    0 == nHourCounter ?
                        CHKSCHED_NOON : Integer.toString(nHourCounter));
                ++nItemCounter;
            }
        }

        return aSelections.toString();
    }

    /**
     * Fixed help topic id for this panel.
     */
    public String getHelp() {
        return "fvschedc_htm_wp1039162";
    }

    /**
     * This panel has no wizard; the localized not-implemented text is returned instead.
     */
    public String getWizard() {
        return Globalizer.res.getString("NOT_IMPLEMENTED") ;
    }

    // Apply and Cancel do nothing on this panel
    public void doApply(ActionEvent e) {}

    public void doCancel(ActionEvent e) {}
}
