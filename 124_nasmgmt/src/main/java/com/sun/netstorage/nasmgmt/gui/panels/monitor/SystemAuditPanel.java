package com.sun.netstorage.nasmgmt.gui.panels.monitor;

import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.server.LunMgr;
import com.sun.netstorage.nasmgmt.gui.server.monitor.SystemAuditChangedEvent;
import com.sun.netstorage.nasmgmt.gui.server.monitor.SystemAuditListener;
import com.sun.netstorage.nasmgmt.gui.server.monitor.SystemAuditMgr;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.ISelectPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFCheckBox;
import com.sun.netstorage.nasmgmt.gui.ui.NFComboBox;
import com.sun.netstorage.nasmgmt.gui.ui.NFGContentPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGTextArea;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFNumMaxTextFld;

import java.awt.EventQueue;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * This class contains methods to service the system audit panel.
 */
public class SystemAuditPanel
    extends NFGContentPanel
    implements SystemAuditListener {
    /**
     * Header
     */
    public static final String SYS_AUDIT = Globalizer.res.getString("SYS_AUDIT");

    /**
     * Bounds of the maximum log file size field, in MB; the field is built with these limits and
     * the value is sent to the server unchanged.
     */
    public static final long MIN_LOG_FILE_SIZE = 1L;
    public static final long MAX_LOG_FILE_SIZE = 1024L;

    /**
     * Enable system auditing check box.
     */
    protected NFCheckBox chkEnableAuditing = null;

    /**
     * Non system volume combo box.
     */
    protected NFComboBox cboNonSysVol = null;

    /**
     * Maximum log file size in MB; enabled only while auditing is checked.
     */
    protected NFNumMaxTextFld tfdMaxLogFileSize = null;
    
    protected NFGTextArea txaNote = null;

    /**
     * Reference to the ResourceBundle for this system audit panel.
     */
    private ResourceBundle monitorRes = Globalizer.monitorRes;

    /**
     * Listeners are wired before the manager registration so that a change event arriving later
     * finds every field already built.
     */
    public SystemAuditPanel(ISelectPanel iSelectPanel) {

        super(iSelectPanel);

        chkEnableAuditing = new NFCheckBox(
            monitorRes.getString("LBL_ENABLE_AUDIT"),
            monitorRes.getString("TIP_ENABLE_AUDIT")
        );
        chkEnableAuditing.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    updateScreen();
                }
        });
        add(chkEnableAuditing, 0, 0, 1, 1);
        
        add(getLogFileConfigPanel(), 0, 1, 1, 1);
        
        txaNote = new NFGTextArea(monitorRes.getString("NOTE_SUPPORT"));
        txaNote.setNoteDisplayOnly(true);
        add(txaNote, 0, 2, 1, 1);
        
        // From here on every change event from the shared manager rebuilds the volume list and the
        // settings shown.
        SystemAuditMgr.getSharedInstance().addSystemAuditListener(this);
    }

    /**
     * Builds the titled box holding the store volume and maximum size rows; it must run before the
     * listener is registered, since both fields it creates are used by systemAuditChanged.
     */
    protected JPanel getLogFileConfigPanel() {

        /* GUI components for this dialog */
        NFLabel lblStoreVolume = new NFLabel(
            monitorRes.getString("LBL_STORE_VOLUME"),
            monitorRes.getString("TIP_STORE_VOLUME")
        );
        NFLabel lblMaxLogFileSize = new NFLabel(
            monitorRes.getString("LBL_MAX_LOG_FILE_SIZE"),
            monitorRes.getString("TIP_MAX_LOG_FILE_SIZE")
        );
        NFLabel lblMB = new NFLabel(
            monitorRes.getString("LBL_MB"),
            monitorRes.getString("TIP_MB")
        );
        
        cboNonSysVol = new NFComboBox();
        // Selecting a volume refreshes the enabled state and the apply button.
        cboNonSysVol.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    updateScreen();
                }
        });
        // Four columns fits the largest allowed value, 1024.
        tfdMaxLogFileSize = new NFNumMaxTextFld(
            4,
            MIN_LOG_FILE_SIZE,
            MAX_LOG_FILE_SIZE
        );

        /* Lay them out and return them as a panel */
        NFGDefaultPanel pnlNonSysVolAndLogSize = new NFGDefaultPanel(
            new Insets(5, 5, 5, 5)
        );

        /* Line 2 - Non System Volume */
        pnlNonSysVolAndLogSize.setBorder(
            BorderFactory.createTitledBorder(
                monitorRes.getString("LBL_LOG_FILE_CONFIG")
            )
        );
        pnlNonSysVolAndLogSize.add(lblStoreVolume, 0, 0, 1, 1);
        pnlNonSysVolAndLogSize.add(cboNonSysVol, 1, 0, 2, 1);

        /* Line 3 - Max Log File Size */
        pnlNonSysVolAndLogSize.add(lblMaxLogFileSize, 0, 1, 1, 1);
        pnlNonSysVolAndLogSize.add(tfdMaxLogFileSize, 1, 1, 1, 1);
        pnlNonSysVolAndLogSize.add(lblMB, 2, 1, 1, 1);

        pnlNonSysVolAndLogSize.doLayout();

        return pnlNonSysVolAndLogSize;
    }

    /**
     * Update the screen when user clicks the "Enable System Auditing"
     * check box.
     */
    protected void
    updateScreen() {
        // Volume and size are editable only while auditing is checked.
        boolean bIsChecked = chkEnableAuditing.isSelected();
        
        cboNonSysVol.setEnabled(bIsChecked);
        tfdMaxLogFileSize.setEnabled(bIsChecked);
        
        updateApplyButton();
    }

    /**
     * Check if the user data is valid.
     *
     * @param bMsg Display warning message whenever you find
     *             invalid entry (not used here).
     * @return Always true.
     */
    public boolean
    isDataValid(boolean bMsg) {
        return true;
    }

    /**
     * Blocks apply when auditing is on but no volume exists or none is selected, and tells the
     * user to create one; with auditing off an empty combo box is accepted.
     */
    private boolean
    isDataCheckCompleted() {
        if ((true == chkEnableAuditing.isSelected()) &&
            (null == (LunMgr.VolInf) cboNonSysVol.getSelectedItem())) {

            JOptionPane.showMessageDialog(
                StartupInit.sysInfo.getTopFrame(),
                "Store Log Files to Volume field cannot be empty.\n" +
                "Please create a new volume for auditing.",
                "No Volume",
                JOptionPane.ERROR_MESSAGE
            );
            return false;
        }
        return true;
    }

    /**
     * Pull the current system audit settings from the server.
     */
    public void refresh() {
        // The panel is updated later, through systemAuditChanged, not by this call.
        SystemAuditMgr.getSharedInstance().serverPull();
    }

    /**
     * Refreshes the volume list on a worker thread, then clears and fills the widgets back on the
     * event thread; only Swing work happens inside invokeLater.
     */
    public void systemAuditChanged(final SystemAuditChangedEvent sace) {
        new Thread() {
            public void run() {
                LunMgr.getInstance().refresh();
                final SystemAuditMgr mgrAudit = sace.getMgr();
                
                final ArrayList volumes = 
                    LunMgr.getInstance().getVolMgr().getAll();
                final int size = volumes.size();
                EventQueue.invokeLater(new Runnable() {
                    public void run() {
                        cboNonSysVol.removeAllItems();
                        chkEnableAuditing.setSelected(mgrAudit.getAuditEnabled());
                        
                        // Determine the volume to show as the default store log volume.
                        int defaultVolSelected = -1;
        
                        // Add all the volumes
                        for (int iCount = 0; iCount < size; iCount++) {
                            LunMgr.VolInf v = 
                                (LunMgr.VolInf) volumes.get(iCount);
                            cboNonSysVol.addItem(v);
                            
                            // Check if the volume is the default one.
                            if (0 == (v.getName()).compareTo(mgrAudit.getStoreVolume())) {
                                defaultVolSelected = iCount;
                            }
                        }
                        if (0 <= defaultVolSelected) {
                            cboNonSysVol.setSelectedIndex(defaultVolSelected);
                        }
        
                        tfdMaxLogFileSize.setText(String.valueOf(mgrAudit.getMaxLogFileSize()));
                        // Called last so the enabled state matches the checkbox value just loaded.
                        updateScreen();
                    }
                });    
            }
        }.start();
    }
    
    /**
     * This method is called when OK is pressed.
     *
     * @return true if able to successfully execute the apply.
     * Return false if there is any error.
     */
    public boolean
    onApply() {
        if (isDataCheckCompleted()) {
            // The combo box enabled state mirrors the checkbox, because updateScreen keeps them in
            // step.
            boolean isEnabled = cboNonSysVol.isEnabled();
            if (isEnabled) {
                LunMgr.VolInf vi = (LunMgr.VolInf) cboNonSysVol.getSelectedItem();
                // The size field limits input to 1..1024; an empty field is refused here.
                long fileSize;
                try {
                    fileSize = Long.parseLong(tfdMaxLogFileSize.getText().trim());
                } catch (NumberFormatException e) {
                    JOptionPane.showMessageDialog(
                        StartupInit.sysInfo.getTopFrame(),
                        "Maximum Log File Size field cannot be empty.",
                        "No Size",
                        JOptionPane.ERROR_MESSAGE
                    );
                    return false;
                }
                SystemAuditMgr.getSharedInstance().updateServer(isEnabled, vi.getName(), fileSize);
            } else {
                // With auditing off no volume or size is sent.
                SystemAuditMgr.getSharedInstance().updateServer(isEnabled, null, 0);
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Get the title of the page.
     *
     * @return The page title.
     */
    public String
    getTitle() {
        return SYS_AUDIT;
    }

    /**
     * Get the help page key for the panel.
     *
     * @return A string indicating the help page required.
     */
    public String
    getHelp() {
        return "sysaudit_htm_wp1032951";
    }

    /**
     * Free any allocated resources.
     */
    public void
    freeResources() {
    }
}
