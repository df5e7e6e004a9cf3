package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.api.NFApiException;
import com.sun.netstorage.nasmgmt.api.iscsi.ISCSIAccessInfo;
import com.sun.netstorage.nasmgmt.api.iscsi.ISCSILunInfo;
import com.sun.netstorage.nasmgmt.api.iscsi.ISCSIManager;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.server.LunMgr;
import com.sun.netstorage.nasmgmt.gui.ui.CheckedDocument;
import com.sun.netstorage.nasmgmt.gui.ui.GUIManager;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFComboBox;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLimitTextField;
import com.sun.netstorage.nasmgmt.gui.ui.NFNumericTextField;
import com.sun.netstorage.nasmgmt.gui.ui.NFPopUp;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Panel to add or edit iSCSI lun. Note that when a lun is promoted from an
 * NFS share, then slightly modified panel is used.
 */
class IscsiLunAddEditPanel extends NFPopUp {

    //Define the different modes for this panel
    private static final int ADD_LUN = 0;
    private static final int EDIT_LUN = 1;
    private static final int PROMOTE_LUN = 2;

    private final int MAX_LUN_NAME_LEN = 30;
    private final int MAX_COMMENT_LEN = 70;
    private final int MAX_SIZE_LEN = 13;

    //Set the mode to the default
    private int mode = ADD_LUN;

    /**
      * Invalid character set for iSCSI Lun Names
      */
    public static final String INVALID_ISCSI_LUN_NAME =
        "(\"/\\[]{};|`'~+=*()&^%$#@!_?<>,)";

    private NFLimitTextField  m_txtNewLunName, m_txtAlias;
    private NFLimitTextField  m_txtPath;
    private NFNumericTextField m_txtSize;
    private NFComboBox        m_accessListCbx;
    private List              m_accessList;
    private ISCSIManager      m_iscsiManager;
    private ISCSILunInfo      m_iscsiLuninfo;
    //A lun may be associated with multiple accessIds, but the GUI only
    //handles one: the first accessId from the list of Ids for the lun is
    //displayed as the configured access for that lun.
    private ISCSIAccessInfo   m_iscsiAccessinfo;
    private ArrayList         m_volumeNames;
    private NFComboBox        m_VolNamesCbx;
    private NFComboBox        m_UnitsCbx;
    private boolean           m_AddMode;
    private JCheckBox	      m_sparse;
	private LunMgr			  m_LunMgr;
	private LunMgr.VolMgr 	  m_VolMgr;
    private int 			  m_sizeLun;
    private String 			  m_lunsize;

    IscsiLunAddEditPanel (ActionListener applyListener,
        ActionListener cancelListener, ISCSILunInfo linfo, int _mode) {
        super(GUIManager.instance.getGUIManager().getTopPanel(), "",
            true, applyListener, cancelListener, linfo);
        m_iscsiLuninfo = linfo;
        mode = _mode;

        String strTitle = Globalizer.res.getString("ISCSI_LUN_ADD");
        // The title defaults to the add text when mode is neither promote nor edit.
        if (mode == PROMOTE_LUN) {
            strTitle = Globalizer.res.getString("ISCSI_LUN_PROMOTE");
        } else if (mode == EDIT_LUN) {
            strTitle = Globalizer.res.getString("ISCSI_LUN_EDIT");
        }
        setTitle(strTitle);
        initComponents();
        // Runs after initComponents so the first Apply check sees the filled volume list and, in
        // edit mode, the loaded name and size.
        initScreen();
    }

    private void initScreen() {
        updateApplyButton();
    }

    protected void initComponents() {

        NFGDefaultPanel topPanel = new NFGDefaultPanel();

        // use the insets
        NFGDefaultPanel panel1 = new NFGDefaultPanel(new Insets(5, 10, 10, 5));
        panel1.setWeight(0.0, 1.0);

        int row = 0;
        m_txtNewLunName = new NFLimitTextField(MAX_LUN_NAME_LEN, 31);
        m_txtNewLunName.setDocument(
            new CheckedDocument(MAX_LUN_NAME_LEN, false,
            INVALID_ISCSI_LUN_NAME));
        panel1.addToPanel(
            new NFLabel(Globalizer.res.getString("ISCSI_NAME") + ":"), 0, row,
            1, 1);
        panel1.addToPanel(m_txtNewLunName, 1, row++, 7, 1, false);

        m_txtAlias = new NFLimitTextField(MAX_COMMENT_LEN, 31);
        panel1.addToPanel(
            new NFLabel("  " + Globalizer.res.getString("ISCSI_ALIAS") + ":"),
                0, row, 1, 1);
        panel1.addToPanel(m_txtAlias, 1, row++, 7, 1, false);

        //volume selection box
        m_VolNamesCbx = new NFComboBox();
        panel1.addToPanel(
            new NFLabel(Globalizer.res.getString("ISCSI_VOLUME") + ":"),
                0, row, 1, 1);
        panel1.addToPanel(m_VolNamesCbx, 1, row++, 7, 1, false);

        //units selection box (bytes, MB, KB, GB) for the size
        m_UnitsCbx = new NFComboBox();
        m_UnitsCbx.setSize(10, 5);
        m_UnitsCbx.addItem(Globalizer.res.getString("CREATEVOL_BYTES"));
        m_UnitsCbx.addItem(Globalizer.res.getString("CREATEVOL_KB"));
        m_UnitsCbx.addItem(Globalizer.res.getString("CREATEVOL_MB"));
        m_UnitsCbx.addItem(Globalizer.res.getString("CREATEVOL_GB"));
        m_UnitsCbx.setSelectedIndex(0);

        //size text field
        m_txtSize = new NFNumericTextField(MAX_SIZE_LEN, MAX_SIZE_LEN - 1);

        //sparse check box (only displayed when we are not promoting the nfs share)
        m_sparse = new JCheckBox(Globalizer.res.getString("ISCSI_SPARSE_YES"));

        // Promote hides the size, unit and sparse rows, so those controls keep their initial
        // values.
        if (mode != PROMOTE_LUN) {//show size only if it is not a promote
            panel1.addToPanel(
                new JLabel(Globalizer.res.getString("ISCSI_SIZE")),
                    0, row, 1, 1);
            panel1.addToPanel(m_txtSize, 1, row, 3, 1);
            panel1.addToPanel(m_UnitsCbx, 4, row++, 1, 1);

            //get a sparse flag
            panel1.addToPanel(
                new JLabel(Globalizer.res.getString("ISCSI_SPARSE")), 0, row,
                    1 ,1);
            panel1.addToPanel(m_sparse, 1, row++, 1, 1);

        }
        m_accessListCbx = new NFComboBox();
        panel1.addToPanel(
            new NFLabel(Globalizer.res.getString("ISCSI_ACCESS_LIST")), 0,
                row, 1, 1);
        panel1.addToPanel(
            m_accessListCbx, 1, row, 4, 1, false);

        topPanel.setWeight(1.0, 1.0);
        topPanel.add(panel1, 0, 0, 1, 1);
        getContentPane().add(topPanel, BorderLayout.CENTER);

        pack();

        // add listener for input validation
        DocumentListener listener = new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                updateApplyButton();
            }
            public void removeUpdate(DocumentEvent e) {
                updateApplyButton();
            }
            public void changedUpdate(DocumentEvent e) {
                updateApplyButton();
            }
        };
        // Only the name and size documents are watched; volume and access selections do not re-run
        // this check.
        m_txtNewLunName.getDocument().addDocumentListener(listener);
        m_txtSize.getDocument().addDocumentListener(listener);

        // Set focus on the first item
        m_txtNewLunName.requestFocus();
        // setData runs after the document listeners are attached, so the setText calls in edit
        // mode already re-evaluate the Apply button.
        setData();
    }

    /**
     * Inherited method from NFPopUp; stores the given LUN info.
     *
     * @param newData, the new data
     */
    public void setResult(Object newData) {
        // Replaces the LUN info that getResult builds on in edit mode.
        m_iscsiLuninfo = (ISCSILunInfo)newData;
    }

    //fill the fields with the volume list, access list and lun data
    private void setData() {
        // Filling the volume combo first lets the edit-mode setSelectedItem below find the lun's
        // path among the items.
        setVolumeList();
        // Must run before setConfiguredAccess, because that call uses the ISCSIManager created
        // here.
        setAccessListData();
        if (mode == EDIT_LUN) {
            m_txtNewLunName.setText(m_iscsiLuninfo.getName());
            // Name, size, units, sparse flag and volume are fixed in edit mode; only alias and
            // access can change.
            m_txtNewLunName.setEditable(false);

            m_txtAlias.setText(m_iscsiLuninfo.getAlias());
            m_sparse.setSelected(m_iscsiLuninfo.isSparse());
            m_sparse.setEnabled(false);
            setSize();
            m_txtSize.setEditable(false);
            m_UnitsCbx.setEnabled(false);

            m_VolNamesCbx.setSelectedItem(m_iscsiLuninfo.getLUNPath());
            setConfiguredAccess();

            //desensitize all elements that should not be modified
            m_VolNamesCbx.setEnabled(false);
        }

    }

	private void setVolumeList() {
		// The manager and volume manager are fetched once and cached in fields for later calls.
		if (null == m_LunMgr) {
            m_LunMgr = LunMgr.getInstance();
		}
        if (null == m_VolMgr) {
            m_VolMgr = m_LunMgr.getVolMgr();
        }
        m_volumeNames = m_VolMgr.getAll();
        // With no volumes the combo stays empty and Apply cannot be enabled.
        if ((m_volumeNames == null) || (m_volumeNames.size() == 0)) {
            return;
        }
        for (int i = 0; i < m_volumeNames.size(); i++) {
            LunMgr.VolInf vol = (LunMgr.VolInf) m_volumeNames.get(i);
            m_VolNamesCbx.addItem(vol.getName());
        }
	}

    /** fill the access list box with the iscsi access entries */
    private void setAccessListData() {
        String message = null;
        m_accessList = null;
        m_iscsiManager = new ISCSIManager(StartupInit.sysInfo.getSrvName());

        // A failed fetch is only logged; the access combo then stays empty.
        try {
            m_accessList = m_iscsiManager.getAllAccess();
        } catch (NFApiException e) {
            MsgLog.sharedInstance().println(e.getMessage());
        }

        if (m_accessList == null) {
            return;
        }

        Iterator iter = m_accessList.iterator();

        while (iter.hasNext()) {
            ISCSIAccessInfo info = (ISCSIAccessInfo)iter.next();
            m_accessListCbx.addItem(info);
        }
    }

    //func to set the size of the selected lun
    private void setSize() {
        String strSize = m_iscsiLuninfo.getCapacity();
        // An empty capacity leaves the size field blank and the unit at its default of bytes.
        if (strSize.length() <= 0) {
            return;
        }
        String value = "0";
        String unitStr = "B";
        int pos = 0;
        char[] units = {'k', 'K', 'm', 'M', 'g', 'G', 'b', 'B'};
        // Letters are tried in this fixed order and the first one found anywhere in the string
        // wins, so for "20GB" the 'G' at position 2 is found before 'B', giving value "20" and
        // unit "G".
        for (int i = 0; i < units.length; i++) {
            pos = strSize.indexOf(units[i]);
            if (-1 != pos) {
                break;
            }
        }

        // With no unit letter the whole trimmed capacity is taken as a byte count and unitStr
        // stays "B".
        if (-1 == pos) {
            value = strSize.trim();
        } else {
            value = strSize.substring(0, pos).trim();
            unitStr = strSize.substring(pos, pos + 1);
        }
        m_txtSize.setText(value);
        // The unit letter is matched case-insensitively and mapped to the combo order Bytes=0,
        // KB=1, MB=2, GB=3, so "512M" selects index 2; a trailing 'B' or no letter falls to bytes.
        switch (Character.toUpperCase(unitStr.charAt(0))) {
            case 'K': {
                m_UnitsCbx.setSelectedIndex(1);
                break;
            }
            case 'M': {
                m_UnitsCbx.setSelectedIndex(2);
                break;
            }
            case 'G': {
                m_UnitsCbx.setSelectedIndex(3);
                break;
            }
            default: {
                m_UnitsCbx.setSelectedIndex(0);
            }
        }
    }

    // func to set configured accessType
    private void setConfiguredAccess() {
        // Only the first access ID of the lun is looked up; an empty list or a failed lookup
        // leaves the combo's current selection unchanged.
        int accID = 0;
        Iterator iter = m_iscsiLuninfo.getAccessIDList().iterator();
        if (iter.hasNext()) {
            accID = ((Integer)iter.next()).intValue();
            try {
                m_iscsiAccessinfo = m_iscsiManager.getAccessInfo(accID);

            } catch (NFApiException e) {
                MsgLog.sharedInstance().println(e.getMessage());
            }
            // m_iscsiAccessinfo keeps any earlier value if the lookup throws, and getResult then
            // removes that ID in edit mode.
            if (m_iscsiAccessinfo != null) {
                m_accessListCbx.setSelectedItem(m_iscsiAccessinfo);
            }
        }
    }

    /**
     *  Handles text field changes,
     *  enables/disables the APPLY button
     */
    private void updateApplyButton() {
        boolean enable = true;

        String sVolItem = (String)m_VolNamesCbx.getSelectedItem();

        // An empty volume list leaves no selection, which keeps Apply disabled.
        if ((null == sVolItem) || (sVolItem.trim().length() < 1)) {
            enable = false;
        }

        if (m_txtNewLunName.getText().trim().length() < 1) {
            enable = false;
        }

        // Size is required except when promoting, where the size row is not added to the panel.
        if (mode != PROMOTE_LUN) {
            if (m_txtSize.getText().trim().length() < 1) {
                enable = false;
            }
        }

        setApplyButtonEnabled(enable);
    }

    //func to add an new lun or modify an existing lun access
    public Object getResult() {
        // In edit mode the existing info object is reused and only its first configured access ID,
        // the one shown in the combo, is swapped for the selected one; other IDs on the lun are
        // kept.
        if (mode == EDIT_LUN) {
            //remove the configured accessid and add the new one
            if (m_iscsiAccessinfo != null) {
                m_iscsiLuninfo.removeAccessID(m_iscsiAccessinfo.getID());
            }
        } else {
            //For the promote or add cases, create a new LUN info
            m_iscsiLuninfo = new ISCSILunInfo();
            m_iscsiLuninfo.setName(m_txtNewLunName.getText().trim());
            m_iscsiLuninfo.setLUNPath((String)m_VolNamesCbx.getSelectedItem());
        }

        // Capacity is written in every mode; in promote mode the size field is never shown, so
        // this yields the empty string unless text was set elsewhere.
        m_iscsiLuninfo.setCapacity(getCapacityString());
        ISCSIAccessInfo luAccessInfo =
            (ISCSIAccessInfo)m_accessListCbx.getSelectedItem();
        if (luAccessInfo != null) {
            m_iscsiLuninfo.addAccessID(luAccessInfo.getID());
        }
        m_iscsiLuninfo.setAlias(m_txtAlias.getText().trim());
        m_iscsiLuninfo.setSparse(m_sparse.isSelected());

        return m_iscsiLuninfo;
    }

    //func to return the size of the lun in single token
    private String getCapacityString() {
        // Builds the inverse of setSize: "20" with GB selected gives "20G", and bytes adds no
        // suffix, so "4096" stays "4096".
        String sizeValue = m_txtSize.getText().trim();
        String units = null;
        switch (m_UnitsCbx.getSelectedIndex()) {
            case 1: { //KB
                units = "K";
                break;
            }
            case 2: { //MB
                units = "M";
                break;
            }
            case 3: {//GB
                units = "G";
                break;
            }
            default: {//bytes
                units = "";
            }
        }
        return sizeValue + units;
    }
}
