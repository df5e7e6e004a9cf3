/*
 * Swing panel that lists the server's volumes and lets the user stage and apply per-volume
 * changes: rename, checkpoints with their backup and automatic options, quotas, attic, and
 * compliance type and retention. Each list entry is an XVol that pairs a LunMgr.VolInf with the
 * user's pending values. Before a new selection is loaded by selectVolume, the selection listener
 * calls onSave to copy the controls into the entry at m_oldIdx. refresh rebuilds the list from the
 * volume manager and registers this panel as observer on it and on each volume, and update keeps
 * the list in step with added, deleted and changed volumes. Apply runs doSave on a worker thread
 * behind a progress dialog; doSave compares each XVol with its VolInf and sends only the
 * differences to the server. activate must run before the panel is used, because it obtains the
 * LunMgr through refresh and attaches the listeners that freeResources later removes.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.api.NFApiException;
import com.sun.netstorage.nasmgmt.api.NFAtticCfg;
import com.sun.netstorage.nasmgmt.api.SECapability;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.SelectPanel;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.common.UserControlMgmt;
import com.sun.netstorage.nasmgmt.gui.common.VolumeInf;
import com.sun.netstorage.nasmgmt.gui.server.LunMgr;
import com.sun.netstorage.nasmgmt.gui.server.NFGModelType;
import com.sun.netstorage.nasmgmt.gui.server.NotifType;
import com.sun.netstorage.nasmgmt.gui.server.Notification;
import com.sun.netstorage.nasmgmt.gui.ui.GUIManager;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFCheckBox;
import com.sun.netstorage.nasmgmt.gui.ui.NFComboBox;
import com.sun.netstorage.nasmgmt.gui.ui.NFDocListener;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFJOptionPane;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFList;
import com.sun.netstorage.nasmgmt.gui.ui.NFNumericTextField;
import com.sun.netstorage.nasmgmt.gui.ui.NFProgressPopUp;
import com.sun.netstorage.nasmgmt.gui.ui.NFRadioButton;
import com.sun.netstorage.nasmgmt.gui.ui.NFTextField;
import com.sun.netstorage.nasmgmt.gui.ui.NFVolName;
import com.sun.netstorage.nasmgmt.gui.utils.ResIcon;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class VolConfPropertiesPanel extends SelectPanel implements VolumeInf, Observer {
    // volume list
    private NFGDefaultPanel m_contentPanel;
    /**
     * Shows the XVol entries, drawn by VolumeListCellRenderer with a folder or compliance icon.
     */
    private NFList m_lstVolumes;
    /**
     * Backing model of m_lstVolumes holding XVol objects in display order, so list selection
     * indices, model indices and m_oldIdx all refer to the same entry.
     */
    private DefaultListModel m_listModel;
    /**
     * Kept in a field so that freeResources removes the same listener instance that activate
     * added.
     */
    private ListSelectionListener m_listSelectionListener;

    // volume properties
    private NFTextField m_txtOldName;
    /**
     * Editable new name; it is disabled when no volume is shown and for compliance volumes (see
     * updateCompliance).
     */
    private NFVolName m_txtNewName;
    private NFCheckBox m_chkEnableCheckpoints;
    private NFCheckBox m_use4Backups;
    private NFCheckBox m_automatic;
    private NFCheckBox m_chkEnableQuotas;
    private NFCheckBox m_chkEnableAttic;
    /**
     * Shared by the new-name field and the retention value field, so typing in either re-evaluates
     * the Apply button through isDataValid.
     */
    private NFDocListener m_NFDocListener;

    /**
     * Created lazily by the first doSave and dropped by freeResources.
     */
    private NFAtticCfg m_NFAtticCfg;
    private LunMgr m_LunMgr;
    private LunMgr.VolMgr m_VolMgr;
    /**
     * Index of the entry whose values the controls currently show and into which onSave writes; -1
     * means nothing is staged, so onSave has nothing to save.
     */
    private int m_oldIdx;
    /**
     * Progress dialog set by startProgDlg, used by the quota progress callback and cleared on the
     * event thread by destroyProgress.
     */
    private NFProgressPopUp m_progDlg;

    // Compliance controls
    private NFGDefaultPanel m_compliancePanel;
    /**
     * Created disabled, so it only reflects the volume's state as set by updateCompliance and
     * disableCompliance; onSave reads it to decide whether the compliance controls are staged.
     */
    private NFCheckBox m_chkEnableCompliance;
    private NFRadioButton m_CompTypeFull;
    private NFRadioButton m_CompTypeLite;
    private NFRadioButton m_retPermanent;
    private NFRadioButton m_retVariable;
    private NFNumericTextField m_retValue;
    /**
     * The selected index is stored directly as retPeriod.unit, so the item order (seconds, days,
     * months, years) maps to units 0 to 3.
     */
    private NFComboBox m_retentionUnit;
    /**
     * Set in activate; when true, updateCompliance keeps the strict option disabled for lite
     * volumes.
     */
    private boolean m_bGateway;

    /**
     * The content panel must exist before initDisplayComponents fills it; the list stays empty
     * until activate calls refresh.
     */
    public VolConfPropertiesPanel() {
        setDefaultLayout();
        setTitle(Globalizer.res.getString("VOL_CONF_PROPS"));
        m_contentPanel = new NFGDefaultPanel(
                new Insets(10, 10, 10, 10));
        initDisplayComponents();
        setContent(m_contentPanel);
        setButtons();
    } // VolConfPropertiesPanel

    /*
     * display functions
     */
    protected void initDisplayComponents() {
        // volume list
        m_lstVolumes = new NFList(new VolumeListCellRenderer());
        // Saves the controls into the previously shown entry and only then loads the newly
        // selected one, so moving between volumes keeps the edits made to each of them.
        m_listSelectionListener = new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // Skips intermediate events so onSave runs once per completed selection.
                if (e.getValueIsAdjusting()) {
                    return;
                }
                int idx = m_lstVolumes.getSelectedIndex();
                // -1 arrives when the selection is cleared, for example when the list is emptied.
                if (-1 == idx) {
                    return;
                }
                // A rejected save (empty name or bad retention value) cancels the move, so the
                // user stays on the volume whose input needs fixing.
                if (!onSave()) {
                    Toolkit.getDefaultToolkit().beep();
                    m_lstVolumes.setSelectedIndex(m_oldIdx);
                    return;
                }
                // m_oldIdx is updated last so the next onSave writes into the entry that is shown
                // now.
                onSelectVolume(idx);
                updateApplyButton();
                m_oldIdx = idx;
            }
        };
        // All list contents go through m_listModel; the cast relies on NFList being backed by a
        // DefaultListModel.
        m_listModel = (DefaultListModel) m_lstVolumes.getModel();
        JScrollPane volListPane = new JScrollPane(m_lstVolumes);
        Dimension volListSize = new Dimension(150, 200);
        volListPane.setPreferredSize(volListSize);
        volListPane.setMinimumSize(volListSize);

        // Any edit in an attached document re-runs isDataValid and enables or disables Apply to
        // match.
        m_NFDocListener = new NFDocListener(new NFDocListener.IDocUpdate() {
            public void onUpdate(DocumentEvent event) {
                updateApplyButton();
            }
        });

        m_txtOldName = new NFTextField();
        m_txtOldName.setEditable(false);
        m_txtNewName = new NFVolName();

        m_chkEnableCheckpoints = new NFCheckBox(
                Globalizer.res.getString("VOLPROPS_ENABLE_CHKPTS"), null);
        // Toggling checkpoints enables the backup and automatic options, and clears them when
        // checkpoints are turned off.
        m_chkEnableCheckpoints.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                enableEnableCheckpointsCtrls(m_chkEnableCheckpoints.isSelected());
            };
        });
        m_chkEnableQuotas = new NFCheckBox(
                Globalizer.res.getString("VOLPROPS_ENABLE_QUOTAS"), null);
        m_chkEnableAttic = new NFCheckBox("Enable Attic", null);

        // create the compliance panel
        m_chkEnableCompliance = new NFCheckBox(Globalizer.res.getString("VOLPROPS_COMPLIANCE_ENABLE"), null);
        // The user cannot change this box; its checked state comes from the volume's compliance
        // data.
        m_chkEnableCompliance.setEnabled(false);
        // Strict and lite form one button group, so exactly one compliance type is selected.
        m_CompTypeFull = new NFRadioButton(Globalizer.res.getString("COMPLIANCE_STRICT"), true);
        m_CompTypeLite = new NFRadioButton(Globalizer.res.getString("COMPLIANCE_LITE"));

        ButtonGroup compButtons = new ButtonGroup();
        compButtons.add(m_CompTypeFull);
        compButtons.add(m_CompTypeLite);

        NFGDefaultPanel tmpPanel = new NFGDefaultPanel(new Insets(1, 20, 1, 1));
        tmpPanel.setWeight(0.0, 0.0);
        tmpPanel.setFill(14);

        tmpPanel.add(m_CompTypeFull, 0, 0, 1, 1);
        tmpPanel.add(m_CompTypeLite, 0, 1, 1, 1);

        // manage the retention related stuff
        m_retPermanent = new NFRadioButton(Globalizer.res.getString("COMPLIANCE_RETENTION_TIME_INFINITE"), true);
        m_retVariable = new NFRadioButton("Retain for");

        ButtonGroup retButtons = new ButtonGroup();
        retButtons.add(m_retPermanent);
        retButtons.add(m_retVariable);

        m_retValue = new NFNumericTextField(5, 11);
        // The retention field is wired here once, unlike the name field, which is attached in
        // activate.
        m_retValue.getDocument().addDocumentListener(m_NFDocListener);

        m_retentionUnit = new NFComboBox(new Object[]{Globalizer.res.getString("SECONDS"),
                                                      Globalizer.res.getString("DAYS"),
                                                      Globalizer.res.getString("MONTHS"),
                                                      Globalizer.res.getString("YEARS") });
        // Index 1 (days) is also the unit that updateRetentionVal restores when permanent
        // retention is chosen.
        m_retentionUnit.setSelectedIndex(1); // default to days

        // Both retention radios run the same code that reads m_retPermanent, so a click on either
        // one enables or disables the value and unit to match.
        m_retPermanent.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                updateRetentionVal(m_retPermanent.isSelected());
                updateApplyButton();
            }
        });
        m_retVariable.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                updateRetentionVal(m_retPermanent.isSelected());
                updateApplyButton();
            }
        });
        // Row 0 holds the permanent option; row 1 holds the variable option followed by its value
        // field and unit box.
        NFGDefaultPanel retentionPanel = new NFGDefaultPanel(new Insets(1, 1, 1, 1));
        retentionPanel.setFill(14);
        retentionPanel.setBorder(BorderFactory.createTitledBorder(Globalizer.res.getString("COMPLIANCE_RETENTION_TIME")));

        retentionPanel.setWeight(0.0, 0.0);
        retentionPanel.add(m_retPermanent, 0, 0, 1, 1);
        retentionPanel.add(m_retVariable, 0, 1, 1, 1);
        retentionPanel.add(m_retValue, 1, 1, 1, 1);
        retentionPanel.add(m_retentionUnit, 2, 1, 1, 1);
        // end of retention management

        m_compliancePanel = new NFGDefaultPanel(new Insets(1, 1, 1, 1));
        m_compliancePanel.setBorder(BorderFactory.createTitledBorder(Globalizer.res.getString("COMPLIANCE_TITLE2")));
        m_compliancePanel.setFill(14);

        m_compliancePanel.add(m_chkEnableCompliance, 0, 0, 1, 1);
        m_compliancePanel.add(tmpPanel, 0, 1, 2, 1);
        m_compliancePanel.setInsets(new Insets(1, 0, 1, 1));
        m_compliancePanel.add(retentionPanel, 0, 3, 3, 1);

        m_compliancePanel.add(new NFLabel(Globalizer.res.getString("VOLPROPS_COMPLIANCE_INFO_TEXT")),
                              0, 7, 2, 1);

        // Groups the backup and automatic options under the checkpoint checkbox.
        NFGDefaultPanel checkPointConfigPanel =
            new NFGDefaultPanel(new Insets(1, 1, 1, 1));
        checkPointConfigPanel.setBorder(
                BorderFactory.createTitledBorder("Checkpoint Configuration"));

        m_use4Backups = new NFCheckBox(
                Globalizer.res.getString("VOLPROPS_USE_4_BACKUPS"), null);
        m_automatic = new NFCheckBox(
                Globalizer.res.getString("VOLPROPS_AUTOMATIC"), null);

        checkPointConfigPanel.add(m_use4Backups, 0, 0, 1, 1);
        checkPointConfigPanel.add(m_automatic, 0, 1, 1, 1);

        NFGDefaultPanel volPropertiesPanel =
            new NFGDefaultPanel(new Insets(5, 5, 5, 5));
        volPropertiesPanel.setWeight(0.0, 0.0);

        volPropertiesPanel.add(new NFLabel(
                Globalizer.res.getString("VOLPROPS_VOL_NAME")), 0, 0, 1, 1);
        volPropertiesPanel.add(m_txtOldName, 1, 0, 1, 1);

        volPropertiesPanel.add(new NFLabel(
                Globalizer.res.getString("VOLPROPS_NEW_NAME")), 0, 1, 1, 1);
        volPropertiesPanel.add(m_txtNewName, 1, 1, 1, 1);

        volPropertiesPanel.add(m_chkEnableCheckpoints, 0, 2, 2, 1);
        volPropertiesPanel.add(checkPointConfigPanel, 0, 3, 2, 1);
        volPropertiesPanel.add(m_chkEnableQuotas, 0, 4, 2, 1);
        volPropertiesPanel.add(m_chkEnableAttic, 0, 5, 2, 1);
        volPropertiesPanel.add(m_compliancePanel, 0, 6, 2, 1);

        // Volume list on the west side, properties in the center.
        NFGDefaultPanel pan = new NFGDefaultPanel();
        pan.setLayout(new BorderLayout());

        // set useful margin
        NFGDefaultPanel listPanel =
            new NFGDefaultPanel(new Insets(5, 5, 5, 5));
        listPanel.setBorder(BorderFactory.createTitledBorder("Volumes"));
        listPanel.add(volListPane, 0, 1, 1, 1);

        pan.add(listPanel, BorderLayout.WEST);
        pan.add(volPropertiesPanel, BorderLayout.CENTER);

        m_contentPanel.setWeight(0.0, 0.0);
        m_contentPanel.add(pan, 0, 0, 1, 1);
    } // initDisplayComponents

    /*
     * gets notified by observed objects - volumes and volume manager
     */
    public void update(Observable i_obs, Object i_arg) {
        // Handles observer callbacks from the volume manager (additions and deletions) and from
        // each VolInf (changes); any other argument is logged and ignored.
        int idx;
        XVol xVol;
        Notification notif;

        if (!(i_arg instanceof Notification)) {
            PLog.getLog().write("VolConfPropertiesPanel::update()... "+
                    "invalid argument type (" +
                    i_arg.getClass()+ ").", 5);
            return;
        }

        // Only notifications about a LunMgr.VolInf are handled; anything else returns silently.
        notif = (Notification) i_arg;

        // we expect notification object to be a VolInf
        if (!(notif.m_who instanceof LunMgr.VolInf)) {
            return;
        }

        /*
         * store the volume's settings
         */
        if (notif.m_what.equals(NotifType.ObjectAdded)) {
            // A new volume gets its own XVol with staged values equal to its current values, and
            // this panel starts observing it.
            m_listModel.addElement(new XVol((LunMgr.VolInf) notif.m_who));
            ((LunMgr.VolInf) notif.m_who).addObserver(this);
            // When the list was empty, the first volume is selected so the controls are no longer
            // left disabled.
            if (1 == m_listModel.getSize()) {
                m_lstVolumes.setSelectedIndex(0);
            }
        } else if (notif.m_what.equals(NotifType.ObjectDeleted)) {
            /*
             * if we have been notified of our own deletion
             */
            boolean needReselect = false;
            // The check runs before removal, because once the element is gone the selected index
            // no longer points at it.
            if (-1 != (idx = m_lstVolumes.getSelectedIndex())) {
                xVol = (XVol)m_listModel.get(idx);
                needReselect = ((LunMgr.VolInf) notif.m_who).equals(xVol.m_VolInf);
            }
            // A volume removed above the staged one shifts it down by one.
            int delIdx = m_listModel.indexOf(new XVol((LunMgr.VolInf) notif.m_who));
            // Example: staged entry at index 4 and a volume deleted at index 2, so m_oldIdx
            // becomes 3 and still names the same entry.
            if (-1 != delIdx && delIdx < m_oldIdx) {
                m_oldIdx--;
            }
            // removeElement finds the entry through XVol.equals, which matches by volume name
            // ignoring case, so a fresh XVol locates the stored one.
            if (!m_listModel.removeElement(
                        new XVol((LunMgr.VolInf) notif.m_who))) {
                PLog.getLog().write("VolConfPropertiesPanel::update()... "+
                        "volume not found.", 5);
            }
            // if the selected item was removed, select something else
            if (needReselect) {
                if (m_listModel.getSize() > 0) {
                    // Resetting m_oldIdx first makes the listener's onSave skip the controls that
                    // still show the deleted volume, so they are not written into another entry.
                    m_oldIdx = -1;
                    m_lstVolumes.setSelectedIndex(0);
                } else {
                    // The list is empty, so all controls are cleared and disabled.
                    selectVolume(null);
                }
            }
        } else if (notif.m_what.equals(NotifType.ObjectChanged)) {
            // Repaint so renamed volumes and compliance icons show their current state.
            m_lstVolumes.repaint();

            /*
             * if we have been notified of our own modification
             * update comparand with current object values
             */
            idx = m_listModel.indexOf(
                    new XVol((LunMgr.VolInf) notif.m_who));
            // The changed volume may no longer be listed; then there is nothing to update.
            if (-1 == idx) {
                return;
            }
            xVol = (XVol)m_listModel.get(idx);
            // Only name, checkpoint, quota and attic are reset from the server values; backup,
            // automatic and the capability data keep their staged values.
            xVol.m_sNewName = xVol.m_VolInf.getName();
            xVol.m_bNewChkPntEnabled = xVol.m_VolInf.m_bChkPntEnabled;
            xVol.m_bNewQuotasEnabled = xVol.m_VolInf.m_bQuotasEnabled;
            xVol.m_bNewAtticEnabled = xVol.m_VolInf.m_bAtticEnabled;
            // The controls are reloaded only when the changed volume is the one on display.
            idx = m_lstVolumes.getSelectedIndex();
            xVol = (XVol)m_listModel.get(idx);
            if (((LunMgr.VolInf) notif.m_who).equals(xVol.m_VolInf)) {
                m_txtOldName.setText(xVol.m_VolInf.getName());
                m_txtNewName.setText(xVol.m_VolInf.getName());
                m_chkEnableCheckpoints.setSelected(
                        xVol.m_bNewChkPntEnabled);
                m_use4Backups.setSelected(xVol.m_bNewUse4Backups);
                m_automatic.setSelected(xVol.m_bNewAutomatic);
                m_chkEnableQuotas.setSelected(xVol.m_bNewQuotasEnabled);
                m_chkEnableAttic.setSelected(xVol.m_bNewAtticEnabled);
                updateCompliance(xVol.m_fsCapData);
            }
        }
    } // update

    /**
     * Turning checkpoints off also clears both options, so the next onSave stages them as false.
     */
    private void enableEnableCheckpointsCtrls(boolean b) {
        m_use4Backups.setEnabled(b);
        m_automatic.setEnabled(b);
        if (!b) {
            m_use4Backups.setSelected(false);
            m_automatic.setSelected(false);
        }
    } // enableEnableCheckpointsCtrls

    /**
     * Copies the control values into the XVol at m_oldIdx; returns false, leaving the selection
     * where it is, when the name is empty or the retention value cannot be accepted.
     */
    private boolean onSave() {
        // Nothing has been loaded since the last refresh or reselect, so there is nothing to save.
        if (-1 == m_oldIdx) {
            return true;
        }

        XVol xVol = (XVol)m_listModel.get(m_oldIdx);

        String volName = m_txtNewName.getText();
        // For an empty name, the controls are restored from the entry's staged values instead of
        // saving, and the entry is left unchanged.
        if (volName.length() <= 0) {
            m_txtOldName.setText(xVol.m_VolInf.getName());
            m_txtNewName.setText(xVol.m_sNewName);
            m_chkEnableCheckpoints.
                setSelected(xVol.m_bNewChkPntEnabled);
            m_use4Backups.setSelected(xVol.m_bNewUse4Backups);
            m_automatic.setSelected(xVol.m_bNewAutomatic);
            m_chkEnableQuotas.setSelected(xVol.m_bNewQuotasEnabled);
            m_chkEnableAttic.setSelected(xVol.m_bNewAtticEnabled);
            return false;
        }
        xVol.m_sNewName = volName;
        xVol.m_bNewChkPntEnabled = m_chkEnableCheckpoints.isSelected();
        xVol.m_bNewUse4Backups = m_use4Backups.isSelected();
        xVol.m_bNewAutomatic = m_automatic.isSelected();
        xVol.m_bNewQuotasEnabled = m_chkEnableQuotas.isSelected();
        xVol.m_bNewAtticEnabled = m_chkEnableAttic.isSelected();

        // Compliance values are staged only when the volume shows compliance; otherwise
        // m_fsCapData keeps its copied values.
        if (m_chkEnableCompliance.isSelected()) {
            // set compliance mode: 1 = strict, 2 = lite
            if (m_CompTypeFull.isSelected()) {
                xVol.m_fsCapData.capability = 1L;
            } else if (m_CompTypeLite.isSelected()) {
                xVol.m_fsCapData.capability = 2L;
            }

            // 4294967295 marks permanent retention
            if (m_retPermanent.isSelected()) {
                // Permanent retention stores the marker count with unit 0; updateCompliance
                // recognises the same marker when loading.
                xVol.m_fsCapData.retPeriod.count = 4294967295L;
                xVol.m_fsCapData.retPeriod.unit = 0;
            } else {
                // Name, flags and capability are already staged at this point, so a failure below
                // only leaves the retention unchanged.
                long count = xVol.m_fsCapData.retPeriod.count;

                try {
                    count = Long.parseLong(m_retValue.getText());
                } catch (NumberFormatException err) {
                    return false;
                }

                // Example: "30" with Days selected stores count 30 and unit 1; "4294967295" is
                // rejected because that value is the permanent marker.
                if (count >= 4294967295L) {
                    return false;
                }

                xVol.m_fsCapData.retPeriod.count = count;
                xVol.m_fsCapData.retPeriod.unit = m_retentionUnit.getSelectedIndex();
            }
        }

        return true;
    } // onSave

    /*
     * update property members
     */
    private void selectVolume(XVol i_vol) {
        if (null == i_vol) {
            m_txtOldName.setText("");
            m_txtNewName.setText("");
            m_txtNewName.setEnabled(false);
            m_chkEnableCheckpoints.setSelected(false);
            m_chkEnableCheckpoints.setEnabled(false);
            m_use4Backups.setEnabled(false);
            m_use4Backups.setSelected(false);
            m_automatic.setEnabled(false);
            m_automatic.setSelected(false);
            m_chkEnableQuotas.setSelected(false);
            m_chkEnableQuotas.setEnabled(false);
            m_chkEnableAttic.setSelected(false);
            m_chkEnableAttic.setEnabled(false);

            // disable compliance settings
            disableCompliance();
        } else {
            String name = i_vol.m_VolInf.getName();
            m_txtOldName.setText(name);
            m_txtNewName.setEnabled(true);
            m_txtNewName.setText(i_vol.m_sNewName);
            m_chkEnableCheckpoints.setEnabled(true);
            m_chkEnableCheckpoints.setSelected(i_vol.m_bNewChkPntEnabled);
            // Stored options are loaded only when checkpoints are on; enableEnableCheckpointsCtrls
            // then enables the options, or disables and clears them.
            if (i_vol.m_bNewChkPntEnabled) {
                m_use4Backups.setSelected(i_vol.m_bNewUse4Backups);
                m_automatic.setSelected(i_vol.m_bNewAutomatic);
            }
            enableEnableCheckpointsCtrls(i_vol.m_bNewChkPntEnabled);
            m_chkEnableQuotas.setEnabled(true);
            m_chkEnableAttic.setEnabled(true);
            m_chkEnableQuotas.setSelected(i_vol.m_bNewQuotasEnabled);
            m_chkEnableAttic.setSelected(i_vol.m_bNewAtticEnabled);

            // process compliance settings
            updateCompliance(i_vol.m_fsCapData);
        }
    } // selectVolume

    /**
     * Index-based wrapper around selectVolume that ignores -1.
     */
    private void onSelectVolume(int i_iIdx) {
        if (-1 == i_iIdx) {
            return;
        }

        selectVolume((XVol) m_listModel.get(i_iIdx));
    } // onSelectVolume

    /*
     * resources management
     */
    protected void finalize()
        throws Throwable {
        // Releases the LunMgr only if freeResources has not already released and cleared it.
        super.finalize();
        if (null != m_LunMgr) {
            m_LunMgr.release();
            m_LunMgr = null;
        }
        m_VolMgr = null;
    } // finalize

    /**
     * Detaches this panel from the volume manager and from every listed volume; refresh calls it
     * before clearing the list so each VolInf is still reachable.
     */
    public void removeObservers() {
        if (null != m_VolMgr) {
            m_VolMgr.deleteObserver(this);
        }
        int i = m_listModel.getSize();
        // Walks indices from size-1 down to 0.
        while (i-- > 0) {
            ((XVol)m_listModel.get(i)).m_VolInf.deleteObserver(this);
        }
    } // removeObservers

    /**
     * Undoes what activate and refresh set up: observers, the selection and name listeners, the
     * attic configuration and the LunMgr reference.
     */
    public void freeResources() {
        removeObservers();
        m_lstVolumes.removeListSelectionListener(m_listSelectionListener);
        m_txtNewName.getDocument().removeDocumentListener(m_NFDocListener);
        m_NFAtticCfg = null;
        if (null != m_LunMgr) {
            m_LunMgr.release();
            m_LunMgr = null;
        }
        m_VolMgr = null;
    } // freeResources

    /**
     * Verify that the retention value is valid before we attempt
     * to apply it.
     * @return true if the retention value is valid.
     */
    boolean isRetentionTimeValid() {
        // Empty text or non-digits make parseLong throw, giving false; 4294967295 or more also
        // gives false, because that value is reserved for permanent retention.
        long ret;

        try {
            ret = Long.parseLong(m_retValue.getText());
        } catch (NumberFormatException err) {
            return false;
        }

        if (ret >= 4294967295L) {
            return false;
        }

        return true;
    } // isRetentionTimeValid

    /*
     * buttons onAction calls
     */
    public boolean isDataValid() {
        // With no volumes there is nothing to apply, so Apply stays disabled.
        if (0 == m_listModel.getSize()) {
            return false;
        }

        // a non-permanent retention value must be a number below the permanent value
        if (m_chkEnableCompliance.isSelected() && !m_retPermanent.isSelected()) {
            // A variable retention value is checked only for volumes that show compliance.
            if (!isRetentionTimeValid()) {
                return false;
            }
        }

        // Only the name field on screen is checked; other entries' staged names were checked by
        // onSave when the user left them.
        return m_txtNewName.getText().length() > 0;
    } // isDataValid

    public void doCancel(ActionEvent i_evt) {
        // Reloading from the server discards every staged change in all entries.
        refresh();
    } // doCancel

    public void doApply(ActionEvent i_evt) {
        // The confirmation and the start of the save run in doCommit of the UserControlMgmt
        // started here.
        new UserControlMgmt() {
                public void doCommit() {
                    // The volume on screen has not been staged yet, so onSave runs first; if it
                    // fails, nothing is sent.
                    if (!onSave()) {
                        PLog.getLog().write("VolConfPropertiesPanel::doApply()... "+
                                            "onSave() failed", 5);
                        return;
                    }
                    String[] lines = {"This operation takes several minutes during which the",
                                      "volume is locked and not available to users. Is now a good time?"};

                    // If the user declines, nothing is sent and the staged values stay in the
                    // entries.
                    if (!NFJOptionPane.showConfirmDialog(StartupInit.sysInfo.getTopFrame(), lines)) {
                        return;
                    }
                    // Buttons stay disabled until the finally block of doSave enables buttons 0
                    // and 1 again.
                    setButtonsEnabled(false);

                    /*
                     * the save runs in a worker thread behind a progress
                     * dialog so as not to have the GUI hang
                     */
                    startProgDlg();
                }
            }.start();
    } // doApply


    /*
     * updates volume properties fields
     */
    public boolean setQuotaAndCheckPointingState(LunMgr.VolInf volInf,
                                                 boolean m_bChkPntEnabled,
                                                 boolean m_bUse4Backups,
                                                 boolean m_bAutomatic,
                                                 boolean m_bQuotasEnabled) {
        // Sends checkpoint settings when any of the three differ from the VolInf, and the quota
        // state when it differs; returns true when either call reports success.
        boolean dataChanged = false;
        // m_LunMgr is null until refresh has run, so the call is refused and logged.
        if (null == m_LunMgr|| null == volInf) {
            PLog.getLog().write("VolConfPropertiesPanel::setQuotaAndCheckPointingState()... "+
                                "invalid argument", 5);
            return dataChanged;
        }
        if (m_bChkPntEnabled != volInf.m_bChkPntEnabled ||
            m_bUse4Backups != volInf.m_bUse4Backups ||
            m_bAutomatic != volInf.m_bAutomatic) {
            if (m_LunMgr.setVolumeCheckPointingEnabled(
                                                       volInf,
                                                       m_bChkPntEnabled,
                                                       m_bUse4Backups,
                                                       m_bAutomatic)) {
                dataChanged = true;
            }
        }

        // A final copy is needed so the anonymous progress callback can use the volume.
        final LunMgr.VolInf fInf = volInf;
        LunMgr.ShowProgress prog = new LunMgr.ShowProgress() {
                public void doShow(int percent) {
                    StringBuffer buf = new StringBuffer("Setting Volume Quota for '");
                    buf.append(fInf.toString()).append("' . . .");
                    // Relies on m_progDlg, which startProgDlg sets before the worker runs doSave.
                    m_progDlg.setValue(buf.toString(), percent);
                }
            };

        if (m_bQuotasEnabled != volInf.m_bQuotasEnabled) {
            if (m_LunMgr.setVolumeQuotaState(volInf,
                                             m_bQuotasEnabled,
                                             prog)) {
                // On success the VolInf is updated, so a later apply sees no quota difference.
                volInf.m_bQuotasEnabled = m_bQuotasEnabled;
                dataChanged = true;
            }
        }
        return dataChanged;
    } // setQuotaAndCheckPointingState


    /**
     * called to really save data! Some of the operations take a long time
     * and are done in a background thread while showing a progress dialog.
     * This method must not be called from the EDT.
     */
    private void doSave()
    {
        /*
         * here we use the compare object. If there are differences, we apply
         * those changes
         */
        boolean dataChanged;
        String msgText;
        XVol xVol;
        // One capability handle for the server serves every volume in the loop.
        SECapability cap = new SECapability(StartupInit.sysInfo.getSrvName());
        // Start time used by the finally block to keep the progress dialog visible for at least a
        // second.
        long startTime = System.currentTimeMillis();
        try {
            GUIManager.instance.getGUIManager().setSystemWaitCursor();
            // Created once and reused on later saves until freeResources clears it.
            if (null == m_NFAtticCfg) {
                m_NFAtticCfg = new NFAtticCfg(StartupInit.sysInfo.getSrvName());
            }

            int i = 0;
            int max = m_listModel.getSize();
            // Every entry is visited; entries without differences make no server calls.
            while (i < max) {
                dataChanged = false;
                xVol = (XVol)m_listModel.get(i);

                // if checkPointing or quota features need be enabled or
                // disabled for current volume
                dataChanged = setQuotaAndCheckPointingState(xVol.m_VolInf,
                                                            xVol.m_bNewChkPntEnabled,
                                                            xVol.m_bNewUse4Backups,
                                                            xVol.m_bNewAutomatic,
                                                            xVol.m_bNewQuotasEnabled);

                // enable or disable attic for current volume
                if (xVol.m_VolInf.m_bAtticEnabled != xVol.m_bNewAtticEnabled) {
                    // Attic is switched by volume name; on failure the exception is logged and the
                    // VolInf keeps its old state, so the difference stays for the next apply.
                    try {
                        m_NFAtticCfg.setAtticCfg(xVol.m_VolInf.getName(),
                                                 xVol.m_bNewAtticEnabled);
                        xVol.m_VolInf.m_bAtticEnabled = xVol.m_bNewAtticEnabled;
                        dataChanged = true;
                    } catch (NFApiException nf) {
                        PLog.getLog().write("Caught exception: " +
                                            nf.getMessage(),
                                            1,
                                            this.getClass().toString(),
                                            "doSave");
                    }
                }
                // The upgrade call takes only the volume name; the staged capability value is then
                // copied into the VolInf once the call succeeds.
                if (xVol.m_VolInf.m_fsCapData.capability != xVol.m_fsCapData.capability) {
                    // the compliance upgrade
                    msgText = "";
                    try {
                        // Success and failure both produce a message in MsgLog, formatted with the
                        // volume name (and the error text on failure).
                        cap.upgradeComplVol(xVol.m_VolInf.getName());
                        msgText = MessageFormat.format(Globalizer.res.getString("VOL_COMPL_UP_OK"), xVol.m_VolInf.getName());
                        xVol.m_VolInf.m_fsCapData.capability = xVol.m_fsCapData.capability;
                        dataChanged = true;
                    } catch (NFApiException nfa) {
                        // the upgrade failed
                        msgText = MessageFormat.format(Globalizer.res.getString("VOL_COMPL_UP_NO"),
                                                       xVol.m_VolInf.getName(), nfa.getMessage());
                        // put back the value we had
                        xVol.m_fsCapData.capability = xVol.m_VolInf.m_fsCapData.capability;
                    }
                    MsgLog.sharedInstance().println(msgText);
                }
                // A change in either count or unit triggers a single call that sends the whole
                // staged capability data.
                if (xVol.m_VolInf.m_fsCapData.retPeriod.count != xVol.m_fsCapData.retPeriod.count ||
                    xVol.m_VolInf.m_fsCapData.retPeriod.unit != xVol.m_fsCapData.retPeriod.unit) {
                    // the retention time
                    msgText = "";
                    try {
                        cap.setFSCapabilityData(xVol.m_VolInf.getName(), xVol.m_fsCapData);

                        // Only count and unit are copied back; on failure they keep differing, so
                        // the next apply tries again.
                        xVol.m_VolInf.m_fsCapData.retPeriod.count = xVol.m_fsCapData.retPeriod.count;
                        xVol.m_VolInf.m_fsCapData.retPeriod.unit = xVol.m_fsCapData.retPeriod.unit;

                        msgText = MessageFormat.format(Globalizer.res.getString("VOL_RTN_OK"), xVol.m_VolInf.getName());
                        dataChanged = true;
                    } catch (NFApiException nfa) {
                        // we had a failure to set the retention time
                        msgText = MessageFormat.format(Globalizer.res.getString("VOL_RTN_NO"),
                                                       xVol.m_VolInf.getName(), nfa.getMessage());
                    }
                    MsgLog.sharedInstance().println(msgText);
                }

                // if new volume name has been set for current volume
                if (0 != xVol.m_sNewName.compareTo(xVol.m_VolInf.getName())) {
                    // Renaming comes after every step that addresses the volume by
                    // m_VolInf.getName(). compareTo is case-sensitive, so a change in case alone
                    // also triggers a rename.
                    m_LunMgr.renamePartition(xVol.m_VolInf,
                                             xVol.m_sNewName);
                    dataChanged = true;
                }

                if (dataChanged) {
                    // The VolInf is told about the change only when at least one step succeeded.
                    xVol.m_VolInf.onNotifyChanged();
                }
                i++;
            }
        } finally {
            // keep the progress dialog up for at least a second
            long duration = System.currentTimeMillis() - startTime;
            // Example: a save that took 300 ms sleeps 700 ms more before the dialog is closed.
            if (duration < 1000) {
                try {
                    Thread.sleep(1000 - duration);
                } catch (InterruptedException ei) {}
            }
            // doSave runs on a worker thread, so destroyProgress posts the dialog teardown to the
            // event thread.
            destroyProgress();
            // Re-enables the two buttons that doApply disabled, even if a step above threw.
            setButtonEnabled(0, true);
            setButtonEnabled(1, true);
            GUIManager.instance.getGUIManager().setSystemDefaultCursor();
        }
    } // doSave

    /**
     * Reads the gateway flag first, because refresh calls updateCompliance, which depends on it.
     */
    public void activate() {
        super.activate();

        NFGModelType t = NFGModelType.getInstance();
        m_bGateway = t.isNasGatewaySupported();
        t.release();

        refresh();
        // The listeners are attached after refresh, so selecting index 0 during the first refresh
        // does not run the selection listener.
        m_txtNewName.getDocument().addDocumentListener(m_NFDocListener);
        m_lstVolumes.addListSelectionListener(m_listSelectionListener);
    } // activate

    /*
     * reloads the volume list from the LunMgr, drops any unsaved settings
     * and selects the first volume
     */
    public void refresh() {
        // Obtains the LunMgr on first use; it is released in freeResources or finalize.
        if (null == m_LunMgr) {
            m_LunMgr = LunMgr.getInstance();
        }
        // Observers are removed while the list still holds the old entries; clearing first would
        // leave them attached.
        removeObservers();
        m_listModel.clear();
        // refresh all volumes
        m_LunMgr.refresh();

        if (null == m_VolMgr) {
            m_VolMgr = m_LunMgr.getVolMgr();
        }
        // A null list from the volume manager leaves the panel empty.
        ArrayList listRecs = m_VolMgr.getAll();
        LunMgr.VolInf volInf;
        if (null != listRecs) {
            for (int i=0; i<listRecs.size(); i++) {
                volInf = (LunMgr.VolInf)listRecs.get(i);
                m_listModel.addElement(new XVol(volInf));
                // keep an eye on volume attributes
                volInf.addObserver(this);
            }
        }

        // keep an eye on vol mgr's state (add and delete)
        m_VolMgr.addObserver(this);

        // start over when we get refresh message
        m_oldIdx = -1;

        // m_oldIdx was reset to -1 just before, so a selection listener that is already attached
        // (as on cancel) does not save old controls into the new list.
        if (m_listModel.getSize() > 0) {
            // select 1st volume name on the list as default
            m_lstVolumes.setSelectedIndex(0);
            // Loads the controls directly because the selection listener may not be attached yet.
            onSelectVolume(0);
            m_oldIdx = 0;
        } else {
            selectVolume(null);
        }

        updateApplyButton();
    } // refresh


    /**
     * Button 0 is Apply; it follows isDataValid after every edit, selection or refresh.
     */
    private void updateApplyButton() {
        buttonPanel.setEnabled(0, isDataValid());
    } // updateApplyButton

    public String getHelp() {
        // Fixed help topic key for this panel.
        return "fvconfig_htm_wp1032672";
    }

    public String getWizard() {
        // This panel offers no wizard; any call throws.
        throw new UnsupportedOperationException(
                "VolConfPropertiesPanel.getWizard()");
    }

    /**
     * Builds and shows the progress popup whose doWork starts the save on its own thread.
     */
    private void startProgDlg() {
        m_progDlg = new NFProgressPopUp(
                JOptionPane.getFrameForComponent(
                        this),
                        "Setting Volumes Properties",
                        true,
                        250) {
            /**
             * abort method... this does nothing since the save
             * cannot be aborted
             */
            protected void stopWork() {
            }

            /**
             * actually perform the task
             */
            protected void doWork() {
                // doSave runs off the event thread so the dialog can repaint while the server
                // calls block.
                Thread worker = new Thread() {
                        public void run() {
                            doSave();
                        }
                    };
                worker.start();
                // we return immediately, doSave() closes the dialog when done
            }
        };
        // Initial text, later replaced by the quota progress callback through setValue.
        m_progDlg.setDisplayString("Please wait...");
        m_progDlg.setLocation(300,200);
        m_progDlg.pack();
        m_progDlg.showPopUp();
    }

    /**
     * Posts the teardown to the event thread; the null check lets repeated calls pass harmlessly.
     */
    public void destroyProgress() {
        SwingUtilities.invokeLater(
                new Runnable() {
                    public void run() {
                        if (null != m_progDlg) {
                            // get rid of item first
                            m_progDlg.destroy();
                            m_progDlg = null;
                        }
                    }
                }
                );
    } // destroyProgress


    // Disable for permanent retention
    public void updateRetentionVal(boolean i_bPermanent) {
            // The value and unit are editable only for variable retention.
            m_retValue.setEnabled(!i_bPermanent);

            if (i_bPermanent) {
                m_retValue.setText("");
                // Choosing permanent retention clears the value and resets the unit to days, so
                // switching back starts from the default.
                m_retentionUnit.setSelectedIndex(1);
            }

            m_retentionUnit.setEnabled(!i_bPermanent);
    } // updateRetentionVal

    // set the whole compliance section to disabled
    private void disableCompliance() {
        // Unchecks compliance and disables every compliance control; the radio selections
        // themselves are left as they are.
        m_chkEnableCompliance.setSelected(false);
        m_CompTypeFull.setEnabled(false);
        m_CompTypeLite.setEnabled(false);
        m_retPermanent.setEnabled(false);
        m_retVariable.setEnabled(false);
        m_retValue.setText("");
        m_retValue.setEnabled(false);
        m_retentionUnit.setEnabled(false);
    } // disableCompliance

    // fill in the compliance stuff based on fs cap data
    private void updateCompliance(SECapability.FsCapData fsCapData) {
        // Loads compliance state from one volume's capability data and also decides whether the
        // name may be edited.
        if (fsCapData.isComplianceEnabled()) {
            m_txtNewName.setEnabled(false); // don't allow the name to be changed on a com vol
            m_chkEnableCompliance.setSelected(true);

            // Capability 1 selects strict and locks out lite. Capability 2 selects lite and allows
            // strict only when the server is not a gateway.
            if (1L == fsCapData.capability) {
                m_CompTypeFull.setSelected(true);
                m_CompTypeFull.setEnabled(true);
                m_CompTypeLite.setEnabled(false);
            } else if (2L == fsCapData.capability) {
                // don't allow compliance strict on gateway
                m_CompTypeFull.setEnabled(!m_bGateway);
                m_CompTypeLite.setSelected(true);
                m_CompTypeLite.setEnabled(true);
            }

            // end of compliance type stuff
            m_retPermanent.setEnabled(true);
            m_retVariable.setEnabled(true);

            // The marker count means permanent retention; any other count is shown with its stored
            // unit index.
            if (4294967295L == fsCapData.retPeriod.count) {
                m_retPermanent.setSelected(true);
            } else {
                m_retVariable.setSelected(true);
                m_retValue.setText(Long.toString(fsCapData.retPeriod.count));
                m_retentionUnit.setSelectedIndex(fsCapData.retPeriod.unit);
            }

            // Brings the value and unit enabling in line with whichever retention option was just
            // selected.
            updateRetentionVal(m_retPermanent.isSelected());
        } else {
            // Without compliance the name is editable again and the compliance section is cleared.
            m_txtNewName.setEnabled(true);
            disableCompliance();
        }
    } // updateCompliance


    /*
     * inner class that sets the icons (folder or compliance) for the volume list
     */
    public class VolumeListCellRenderer extends DefaultListCellRenderer {
        /**
         * Uses the default label rendering (text from XVol.toString) and only swaps the icon.
         */
        public Component getListCellRendererComponent(JList list, Object value,
                int index, boolean isSelected, boolean cellHasFocus) {
            Component ret = super.getListCellRendererComponent(list,
                    value, index, isSelected, cellHasFocus);

            XVol oj = (XVol)value;
            // The compliance icon follows the staged capability data of the entry.
            if (oj.m_fsCapData.isComplianceEnabled()) {
                setIcon(ResIcon.getIconRes(127));
            } else {
                setIcon(UIManager.getIcon("Tree.closedIcon"));
            }
            return ret;
        } // getListCellRendererComponent
    } // VolumeListCellRenderer



    /*
     * this class encloses a VolInf object together with the user's
     * pending changes to it
     */
    static class XVol {
        /**
         * Starts with every staged value equal to the volume's current value, so a fresh entry
         * shows no differences to doSave.
         */
        public XVol(LunMgr.VolInf i_volInf) {
            m_VolInf = i_volInf;
            m_sNewName = m_VolInf.getName();
            m_bNewChkPntEnabled = m_VolInf.m_bChkPntEnabled;
            m_bNewQuotasEnabled = m_VolInf.m_bQuotasEnabled;
            m_bNewUse4Backups = m_VolInf.m_bUse4Backups;
            m_bNewAutomatic = m_VolInf.m_bAutomatic;
            m_bNewAtticEnabled = m_VolInf.m_bAtticEnabled;
            // A cloned copy, so staged compliance edits stay out of the VolInf until doSave copies
            // them over after success.
            m_fsCapData = (SECapability.FsCapData)m_VolInf.m_fsCapData.clone();
        } // XVol


        public String toString() {
            return m_VolInf.getName();
        }

        /**
         * Entries match when their volumes' names are equal ignoring case; update relies on this
         * to find stored entries with freshly built XVols.
         */
        public boolean equals(Object i_obj) {
            if (null == i_obj) {
                return false;
            } else if (this == i_obj) {
                return true;
            } else if (VolConfPropertiesPanel.XVol.class != i_obj.getClass()) {
                return false;
            }
            return m_VolInf.getName().equalsIgnoreCase(
                    ((XVol) i_obj).m_VolInf.getName());
        } // equals

        /**
         * Staged name, compared case-sensitively with the VolInf name in doSave.
         */
        public String m_sNewName;
        public boolean m_bNewChkPntEnabled;
        public boolean m_bNewQuotasEnabled;
        public boolean m_bNewUse4Backups;
        public boolean m_bNewAutomatic;
        public boolean m_bNewAtticEnabled;
        /**
         * Staged compliance capability and retention, compared field by field with
         * m_VolInf.m_fsCapData in doSave.
         */
        public SECapability.FsCapData m_fsCapData;
        public LunMgr.VolInf m_VolInf;
    } // XVol
} // VolConfPropertiesPanel
