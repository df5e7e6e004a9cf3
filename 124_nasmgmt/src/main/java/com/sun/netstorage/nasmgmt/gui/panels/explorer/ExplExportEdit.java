package com.sun.netstorage.nasmgmt.gui.panels.explorer;

import com.sun.netstorage.nasmgmt.api.NFApiException;
import com.sun.netstorage.nasmgmt.api.NFApprv;
import com.sun.netstorage.nasmgmt.api.NFSExport;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.server.ExportMgr;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFDocListener;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFList;
import com.sun.netstorage.nasmgmt.gui.ui.NFNumericTextField;
import com.sun.netstorage.nasmgmt.gui.ui.NFRadioButton;
import com.sun.netstorage.nasmgmt.gui.utils.ResIcon;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * This class implements a popup dialog to edit the exports of a file system or
 * shared resource
 */
public class ExplExportEdit extends ExplorerPopUp {

    /** Export Hosts List */
    private NFList m_HostsList;

    /** Model for the Hosts List */
    private DefaultListModel m_ListModel;

    /** Export mode options Read Write */
    private NFRadioButton m_rbRWAccess;

    /** Export mode options Read Only */
    private NFRadioButton m_rbROAccess;

    /** Export mode options No Access */
    private NFRadioButton m_rbNoAccess;

    /** Path to export */
    private String m_sPath;

    /** old selected Host index */
    private int m_nOldHostIdx;

    /**
     * These three buttons form one group; together they decide m_root_squash and m_anon_user in
     * save(), and only m_rbMapUid makes m_uid editable.
     */
    private NFRadioButton m_rbAnonUser;
    private NFRadioButton m_rbRootUser;
    private NFRadioButton m_rbMapUid;
    private NFNumericTextField m_uid;


    /**
     * Constructor. Mostly calls base class constructor.
     * @param buttonListener ActionListener to assign to button pressed actions
     * @param listener WindowListener to interface listeners, so they know when to close the dialog
     * @param buttons Array of JButto definitions to create if null, the typical OK and Cancel buttons are included
     * @param listeners Array of ActionListener to be used for the buttons
     * @param result Object where to place result
     */
    public ExplExportEdit(ActionListener buttonListener,
                          ActionListener listener,
                          JButton buttons[],
                          ActionListener listeners[],
                          Object result) {
        super(getMyTitle(), buttonListener, listener, buttons, listeners, result);
    }

    /**
     * Dispose all allocated resources to make free up memory
     */
    protected void freeResources() {
    }

    /**
     * Returns the HELP Id to bring the full html help file
     * this is used when the users clicks on the Help button or hits <F1>
     */
    public String getHelp() {
        return "uexped_htm_wp1068775";
    }

    /**
     * Returns the Title for this dialog box
     * @return Translated message to display on title bar
     */
    public static String getMyTitle() {
        return Globalizer.res.getString("NFSADD_EDIT_EXPORT");
    }

    /**
     * Create all necessary sub components and add them to this class
     * A desired layout is used to organize components
     * This method is called by the base class constructor
     */
    public void initComponents() {
        // -1 means no host has been shown yet, so the first selection has nothing to save back.
        m_nOldHostIdx = -1;
        m_HostsList = new NFList(ResIcon.getIconRes(12));
        m_HostsList.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // Skip intermediate events of a drag or key-repeat so the form is saved and
                // reloaded once per settled selection.
                if (e.getValueIsAdjusting())
                    return;

                int idx = m_HostsList.getSelectedIndex();
                // An out-of-range index (such as -1 when the selection is cleared) leaves the form
                // and m_nOldHostIdx untouched.
                if (0 <= idx && idx < m_ListModel.size()) {
                    // save the previous data - to the list
                    if (0 <= m_nOldHostIdx)
                        save(m_nOldHostIdx);

                    // The previous host is saved before the form is overwritten; reversing these
                    // steps would store the new host's values into the old entry.
                    ExportInf inf = (ExportInf) m_ListModel.getElementAt(idx);

                    setDataDisplayed(inf);
                    m_nOldHostIdx = idx;
                }
            }
        });
        m_HostsList.setFixedCellHeight(32);
        // The model is taken from the list rather than created, so both always share the same
        // ExportInf elements.
        m_ListModel = (DefaultListModel)m_HostsList.getModel();
        m_rbRWAccess = new NFRadioButton(Globalizer.res.getString("NFSADD_RW_ACCESS"), true);
        m_rbROAccess = new NFRadioButton(Globalizer.res.getString("NFSADD_RO_ACCESS"));
        m_rbNoAccess = new NFRadioButton(Globalizer.res.getString("NFSADD_NO_ACCESS"));

        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(m_rbRWAccess);
        buttonGroup.add(m_rbROAccess);
        buttonGroup.add(m_rbNoAccess);

        NFGDefaultPanel accPanel = new NFGDefaultPanel(new Insets(5, 5, 5, 5));
        accPanel.setWeight(0.0, 0.0);
        accPanel.add(m_rbRWAccess, 0, 0, 1, 1);
        accPanel.add(m_rbROAccess, 0, 1, 1, 1);
        accPanel.add(m_rbNoAccess, 0, 2, 1, 1);
        accPanel.setBorder(new TitledBorder(Globalizer.res.getString("NFSADD_ACCESS")));

        NFGDefaultPanel anonPanel = new NFGDefaultPanel(new Insets(1, 1, 1, 1));
        anonPanel.setBorder(new TitledBorder("Map Root User"));
        anonPanel.setWeight(0.0, 0.0);

        m_uid = new NFNumericTextField(10);
        m_uid.getDocument().addDocumentListener(new NFDocListener(
                new NFDocListener.IDocUpdate() {
                    public void onUpdate(DocumentEvent event) {
                        onMapUserChanged();
                    }
                }));
        m_rbAnonUser = new NFRadioButton("Anonymous user", true);
        m_rbRootUser = new NFRadioButton("Root User");
        m_rbMapUid = new NFRadioButton("Map to UID");
        ButtonGroup anonGroup = new ButtonGroup();
        anonGroup.add(m_rbAnonUser);
        anonGroup.add(m_rbRootUser);
        anonGroup.add(m_rbMapUid);

        anonPanel.add(m_rbAnonUser, 0, 0, 2, 1);
        anonPanel.add(m_rbRootUser, 0, 1, 2, 1);
        anonPanel.add(m_rbMapUid, 0, 2, 1, 1);
        anonPanel.add(m_uid, 1, 2, 1, 1);

        ItemListener updateAnon = new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                onMapUserChanged();
            }
        };
        m_rbAnonUser.addItemListener(updateAnon);
        m_rbRootUser.addItemListener(updateAnon);
        m_rbMapUid.addItemListener(updateAnon);

        JScrollPane sp = new JScrollPane(m_HostsList);
        sp.setPreferredSize(new Dimension(200,200));

        m_contentPane.setLayout(new BorderLayout());
        m_contentPane.setBorder(BorderFactory.createTitledBorder(
                Globalizer.res.getString("NFSADD_HOSTS")));


        m_contentPane.add(new NFLabel(" "), BorderLayout.NORTH);
        m_contentPane.add(anonPanel, BorderLayout.EAST);
        m_contentPane.add(sp, BorderLayout.WEST);
        m_contentPane.add(new NFLabel(" "), BorderLayout.SOUTH);
        m_contentPane.add(accPanel, BorderLayout.CENTER);
    }


    /**
     * Called on every radio change and every keystroke in m_uid, so the enabled state of m_uid and
     * of Apply always follow the current choice.
     */
    public void onMapUserChanged() {

        // m_uid should be enabled only if m_rbMapUid is selected
        if (m_rbAnonUser.isSelected() || m_rbRootUser.isSelected())
            m_uid.setEnabled(false);
        else
            m_uid.setEnabled(true);
        updateApplyButton();
    }

    /**
     * Loads newExport into the form. Access 1 selects read-write, 2 read-only, any other value no
     * access. Root squash 1 wins over any anon user; otherwise anon user 0 means root and any
     * other value is shown as a UID.
     */
    private void setDataDisplayed(ExportInf inf) {
        switch(inf.newExport.m_access) {
            case 1:
                m_rbRWAccess.setSelected(true);
                break;
            case 2:
                m_rbROAccess.setSelected(true);
                break;
            default:
                m_rbNoAccess.setSelected(true);
                break;
        }

        if (1 == inf.newExport.m_root_squash)
            m_rbAnonUser.setSelected(true);
        else if (0 == inf.newExport.m_anon_user)
            m_rbRootUser.setSelected(true);
        else {
            m_rbMapUid.setSelected(true);
            m_uid.setText(inf.newExport.m_anon_user+"");
        }

    }

    /**
     * Set the result of this task to be processed by the GUI
     * The GUI calls this method to allow the dialog to set what it wants to be
     * processes as the result. Typically, when the user hits the OK button
     * the GUI calls getResult() to retrieve the output information already set
     * in this method. In this method we usually set which properties the
     * user selected in this dialog, so the rest of the GUI can query this
     * dialog for the result of the user input.
     *
     * @param result Object where to place result
     */
    public void setResult(Object result) {
        m_sPath = (String)result;
    }

    /**
     * Dynamically update the availability of the Apply button
     */
    private void updateApplyButton() {
        setApplyButtonEnabled(isDataValid());
    }

    /**
     * Indicates if the input data present in the dialog box is
     * valid or not.
     *
     * @return boolean True if the data is valid ie: All input data is provided and there are no errors in user selected input; false otherwise
     */
    public boolean isDataValid() {

        // Only the UID choice can be invalid; the anonymous and root choices are always accepted.
        if (m_rbMapUid.isSelected()) {
            String uidStr = m_uid.getText();
            // An empty field, text that does not parse (for example "12a") or an explicit "0" all
            // end as 0 and disable Apply.
            int uid = 0;
            // allow no user input: treat the field as no input
            if (0 != uidStr.length())
                try {
                    uid = Integer.parseInt(uidStr);
                } catch (NumberFormatException nfe) {
                }
            // value 0 is for root user: this is what we want to avoid
            //  since 0 means no input in this case
            if (0 == uid)
                return false;
        }

        // All data is OK
        return true;
    }

    /**
     * Process info input by the user, here we parse the user selection and commit
     * the changes to the file system. Provide visual feedback to the user if
     * an error is found.
     *
     * @return boolean: true if the operation was successful; false otherwise
     */
    public boolean onApply() {
        // The form holds edits for the selected host only, so it is saved back first or that
        // host's last changes would be lost.
        int idx = m_HostsList.getSelectedIndex();
        if (0 <= idx)
            save(idx);

        int size = m_ListModel.getSize();
        ExportMgr mgr = ExportMgr.getInstance();

        for (int i = 0; i < size; ++i) {
            ExportInf inf = (ExportInf)m_ListModel.get(i);
            // Only entries whose access, root squash or anon user differ from what was loaded are
            // sent, so unchanged hosts cause no update call.
            if (inf.oldExport.m_access != inf.newExport.m_access ||
                inf.oldExport.m_root_squash != inf.newExport.m_root_squash||
                inf.oldExport.m_anon_user != inf.newExport.m_anon_user)
                mgr.updateExport(inf.oldExport, inf.newExport);
        }
        mgr.release();
        mgr = null;

        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));

        return true;
    }

    /**
     * Copies the form into newExport of entry idx; oldExport keeps the loaded values for the
     * comparison in onApply(). Access is stored as 1, 2 or 4 for read-write, read-only and no
     * access.
     */
    public void save(int idx) {
        ExportInf inf = (ExportInf)m_ListModel.getElementAt(idx);
        if (m_rbRWAccess.isSelected()) {
            inf.newExport.m_access = 1;
        } else if (m_rbROAccess.isSelected()) {
            inf.newExport.m_access = 2;
        } else if (m_rbNoAccess.isSelected()) {
            inf.newExport.m_access = 4;
        }

        if (m_rbAnonUser.isSelected()) {
                inf.newExport.m_root_squash = 1;
                inf.newExport.m_anon_user = 0;
        } else if (m_rbRootUser.isSelected()) {
                inf.newExport.m_root_squash = 0;
                inf.newExport.m_anon_user = 0;
        } else if (m_rbMapUid.isSelected()) {
                inf.newExport.m_root_squash = 0;
            // 0 is for root and we don't want to allow 0
            String uidStr = m_uid.getText();
            // With an empty field neither value is assigned here, so m_anon_user keeps its
            // previous value while m_root_squash is 0.
            int uid = 0;
            // allow no user input: treat the field as no input
            if (0 != uidStr.length())
                try {
                    uid = Integer.parseInt(uidStr);
                    // A negative number parses and is stored as is; only unparsable text falls
                    // back to root squash.
                    inf.newExport.m_anon_user = uid;
                } catch (NumberFormatException nfe) {
                    // if we have garbage in the field default to rootsquash
                    inf.newExport.m_root_squash = 1;
                    inf.newExport.m_anon_user = 0;
                }
            }

        // The same object was changed in place; setting it again makes the model fire a change
        // event so the list repaints.
        m_ListModel.setElementAt(inf, idx);
    }

    /**
     * Refresh the values displayed by this panel.
     * Query the filesystem engine and obtain the most recent values
     * representing the underlying system and refresh the what the panel
     * displays with the new information
     */
    public void onRefresh() {
        ExportMgr mgr = ExportMgr.getInstance();
        // The manager is released right after the query, before the results are used.
        ArrayList entList = mgr.getMyExports(m_sPath);
        mgr.release();
        mgr = null;

        // ExportMgr lists the NFApprv entries it keeps; their root squash and anonymous user are
        // those of the same host and path in the filer's export list.
        ArrayList filerList = new ArrayList();
        try {
            filerList = new NFSExport(StartupInit.sysInfo.getSrvName()).getExportList();
        } catch (NFApiException e) {
            PLog.getLog().write(e.getMessage(), 2, getClass().toString(), "onRefresh");
            return;
        }
        int size = entList.size();
        for (int i = 0; i < size; ++i) {
            NFApprv apprv = (NFApprv)entList.get(i);
            NFSExport.NFSExportEnt ent = new NFSExport.NFSExportEnt(apprv.hostName,
                    apprv.hostType, apprv.pathName, apprv.access, 1, 0);
            int filerIdx = filerList.indexOf(ent);
            if (0 <= filerIdx)
                ent = (NFSExport.NFSExportEnt)filerList.get(filerIdx);
            // Each entry is wrapped with its own clone, so edits never reach the loaded entry
            // before Apply.
            ExportInf inf = new ExportInf(ent);
            m_ListModel.addElement(inf);
        }
        // Selecting the first host fires the selection listener, which fills the form from that
        // host.
        if (0 < m_ListModel.size())
            m_HostsList.setSelectedIndex(0);
        updateApplyButton();
    }

    /**
     * Pairs an export as loaded (oldExport) with an editable copy (newExport); the list shows the
     * loaded values.
     */
    static public class ExportInf {
        NFSExport.NFSExportEnt oldExport;
        NFSExport.NFSExportEnt newExport;

        public ExportInf(NFSExport.NFSExportEnt inf) {
            oldExport = inf;
            newExport = (NFSExport.NFSExportEnt)inf.clone();
        }

        public String toString() {
            return oldExport.toString();
        }
    }
}
