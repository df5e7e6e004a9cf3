/*
 * A modal pop-up for creating or changing an iSCSI access record, which holds a name, a CHAP
 * initiator name and secret, and a list of IQNs. A null record passed to the constructor puts it
 * in add mode with a fresh record; otherwise it edits the given record in place. The Add and
 * Remove buttons keep the on-screen IQN list and the record's IQN list in step. The Apply and Add
 * buttons are enabled only while the trimmed name is non-empty. The caller reads the result
 * through getResult, which copies the text fields into the record and returns it.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.api.iscsi.ISCSIAccessInfo;
import com.sun.netstorage.nasmgmt.api.iscsi.ISCSIAccessIqnInfo;
import com.sun.netstorage.nasmgmt.api.iscsi.ISCSIManager;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.ui.GUIManager;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFGButton;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLimitTextField;
import com.sun.netstorage.nasmgmt.gui.ui.NFList;
import com.sun.netstorage.nasmgmt.gui.ui.NFPasswordField;
import com.sun.netstorage.nasmgmt.gui.ui.NFPopUp;
import com.sun.netstorage.nasmgmt.gui.utils.ResIcon;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class IscsiAccessAddEditPanel extends NFPopUp {
    /**
     * All the GUI components
     */
    private NFGDefaultPanel m_MainContentPanel;
    private NFLimitTextField m_txtAccessName;
    private NFLimitTextField m_txtChapInitName;
    private NFPasswordField m_initiatorPassword;
    private NFList m_initiatorIQNlist;  // The IQNs
    private NFLimitTextField m_initiatorIQNName;

    /**
     * For adding or editing initiators - - - - -
     */
    private NFLimitTextField m_newIqnName;

    /**
     * Object to store the list of iqn's attached to an access record via iscsiAccess
     */
    private ArrayList m_iqnlist;
    /**
     * Mirrors the record's IQN list for display. Every add or remove must update both, or the list
     * shown and the record sent to the server will differ.
     */
    private DefaultListModel m_listModel;

    /**
     * iscsiAccess is the iscsi info class which contains the access group info
     * If new then create a new ISCSIAccessInfo object
     * else edit the existing one ("modify")
     */
    private ISCSIAccessInfo m_iscsiAccessinfo;

    /**
     * ISCSI Manager used to get data or do operations with the backend
     */
    private ISCSIManager m_iscsiManager;
    /**
     * Left false (the default) unless the constructor receives null.
     */
    private boolean m_AddMode;

    /*
     * Button controls
     */
    private JButton m_AddBtn;
    private JButton m_RemoveBtn;

    /**
     * MAX_NAME_LEN limits the name, CHAP name and new-IQN fields; MAX_ACCESS_LEN limits only the
     * password field.
     */
    private final int MAX_NAME_LEN = 70;
    private final int MAX_ACCESS_LEN = 30;

    /**
     * Constructor
     */
    IscsiAccessAddEditPanel(ActionListener al, ActionListener cl, ISCSIAccessInfo iscsiAccess) {
        // The title is passed empty here and set just below, once the mode is known.
        super(GUIManager.instance.getGUIManager().getTopPanel(), "", true, al, cl, iscsiAccess);
        // no access record given means a new one is being added
        if (null == iscsiAccess) {
            m_AddMode = true;
        }

        setTitle( m_AddMode ?  Globalizer.res.getString("ISCSI_ACCESS_ADD") : Globalizer.res.getString("ISCSI_ACCESS_EDIT"));
        if (m_AddMode) {
            // A fresh record gives the IQN Add button something to append to and gives getResult
            // an object to fill.
            m_iscsiAccessinfo = new ISCSIAccessInfo();
        } else
            m_iscsiAccessinfo = iscsiAccess;
        // Must run before initScreen, because updateApplyButton reads m_txtAccessName and
        // m_AddBtn, which are created here.
        initComponents();
        initScreen();
    }

    private void initScreen() {
        // Sets the starting button state: in add mode the name is empty, so Apply and Add start
        // disabled.
        updateApplyButton();
    }

    // Create and add all the components to the panel
    protected void initComponents() {

        NFGDefaultPanel contentPanel = new NFGDefaultPanel(new Insets(5, 10, 10, 5));
        contentPanel.setWeight(0, 1.0);

        // Row counter for the grid. The post-increment puts a label and its field on the same row
        // and then moves down. Rows 0–2 hold the three fields, the jump of 5 places the IQN entry
        // at row 8, and the list sits at row 9.
        int ypos = 0;

        m_txtAccessName = new NFLimitTextField(MAX_NAME_LEN, 31);
        contentPanel.addToPanel(new NFLabel(Globalizer.res.getString("ISCSI_NAME") + ":"), 0, ypos, 1, 1);
        contentPanel.addToPanel(m_txtAccessName, 1, ypos++, 5, 1, false);

        m_txtChapInitName = new NFLimitTextField(MAX_NAME_LEN, 31);
        contentPanel.addToPanel(new NFLabel(Globalizer.res.getString("ISCSI_CHAP_INIT_NAME") + ":"), 0, ypos, 1, 1);
        contentPanel.addToPanel(m_txtChapInitName, 1, ypos++, 5, 1, false);

        m_initiatorPassword = new NFPasswordField(MAX_ACCESS_LEN);
        contentPanel.addToPanel(new NFLabel(Globalizer.res.getString("ISCSI_CHAP_INIT_PASSWORD") + ":"), 0, ypos, 1, 1);
        contentPanel.addToPanel(m_initiatorPassword, 1, ypos++, 5, 1, false);

        NFGDefaultPanel panel = new NFGDefaultPanel( new Insets(1, 5, 1, 5));

        // Panel for the IQN text and add button
        JPanel p = new JPanel();
        p.setLayout(new BorderLayout());

        m_newIqnName = new NFLimitTextField(MAX_NAME_LEN, 31);
        p.add(m_newIqnName, BorderLayout.CENTER);

        // Create the list and add it to a scrollpane
        m_initiatorIQNlist = new NFList();
        // The cast relies on NFList supplying a DefaultListModel; any other model type would throw
        // ClassCastException here.
        m_listModel = (DefaultListModel) (m_initiatorIQNlist.getModel());
        JScrollPane sp = new JScrollPane(m_initiatorIQNlist);
        Dimension size = new Dimension(150, 200);
        sp.setPreferredSize(size);
        sp.setMinimumSize(size);

        m_AddBtn = new NFGButton(ResIcon.getIconRes(27), Globalizer.res.getString("ADD_TIP"));
        m_RemoveBtn = new NFGButton(ResIcon.getIconRes(30),  Globalizer.res.getString("REMOVE_TIP"));

        // Map the listeners to slots in the add/remove buttons
        addListeners();

        ypos += 5;

        p.add(m_AddBtn,  BorderLayout.EAST);
        contentPanel.addToPanel(new NFLabel(Globalizer.res.getString("ISCSI_IQN") + ":"), 0, ypos, 1, 1);
        contentPanel.addToPanel(p, 1, ypos, 5, 1);

        JPanel p3 = new JPanel();
        p3.setLayout(new BorderLayout());
        p3.add( m_RemoveBtn, BorderLayout.NORTH);

        JPanel p4 = new JPanel();
        p4.setLayout(new BorderLayout());
        p4.setBorder(BorderFactory.createTitledBorder( Globalizer.res.getString("ISCSI_INIT_IQN_LIST")));

        p4.add(sp, BorderLayout.CENTER);
        p4.add(p3, BorderLayout.EAST);

        ypos++;
        contentPanel.add(p4, 1, ypos, 5, 1);

        // Add the content panel to the pop-up
        getContentPane().add(contentPanel, BorderLayout.CENTER);

        pack();
        DocumentListener documentListener = new DocumentListener() {

            public void insertUpdate(DocumentEvent documentEvent) {
                updateApplyButton();
            }

            public void removeUpdate(DocumentEvent documentEvent) {
                updateApplyButton();
            }

            public void changedUpdate(DocumentEvent documentEvent) {
                updateApplyButton();
            }
        };

        // Only the name field drives enablement; the CHAP name and password may be left empty.
        m_txtAccessName.getDocument().addDocumentListener(documentListener);
        m_txtAccessName.requestFocus();

        // Runs after the listener is attached, so filling in a stored non-empty name fires the
        // listener and enables Apply and Add.
        if (!m_AddMode) setData();
    }

     /** 
     * Add listeners to add/remove IQN buttons
     */
    private void addListeners() {
        m_AddBtn.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent e) {
                // Whitespace-only input is ignored. Duplicates are not checked, so entering the
                // same IQN twice adds it twice.
                String name = m_newIqnName.getText().trim();
                if (name.length() == 0) {
                    return;
                }

                // The new entry carries the record's current ID, which in add mode is whatever a
                // new ISCSIAccessInfo holds.
                ISCSIAccessIqnInfo iqn = new ISCSIAccessIqnInfo(name, m_iscsiAccessinfo.getID());
                // add to list
                m_iscsiAccessinfo.addIQN(iqn);
                m_listModel.addElement(iqn);  // add to the on-screen list

                // Clear the IQN text field
                m_newIqnName.setText("");

                // select the item just added to the list
                int size = m_listModel.size();
                // The new item is appended at the end, so size - 1 selects it.
                m_initiatorIQNlist.setSelectedIndex(size - 1);

            }
        });

        m_RemoveBtn.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent e) {

                // -1 means no row is selected, so there is nothing to remove.
                int selection = m_initiatorIQNlist.getSelectedIndex();
                if (-1 == selection) {
                    return;
                }

                ISCSIAccessIqnInfo iqn = (ISCSIAccessIqnInfo) m_listModel.get(selection);

                try {
                    // The entry leaves the model before the record. If removeIQN throws, the entry
                    // is gone from the screen but may stay in the record, and only a log line is
                    // written.
                    m_listModel.remove(selection);
                    m_iscsiAccessinfo.removeIQN(iqn);
                } catch (Exception ex) {
                    MsgLog.sharedInstance().println("ERROR: Exception Removing IQN");
                    PLog.getLog().write("Error removing element", 2);
                }

                int size = m_listModel.size();
                if (0 == size) {
                    return;
                }

                // Selection moves to the last row rather than a neighbour of the removed one. For
                // example, removing index 0 of three entries leaves two and selects index 1.
                m_initiatorIQNlist.setSelectedIndex(size - 1);
            }
        });
    }


    /**
     * Replaces the record that getResult will later fill. The fields and the list model are not
     * reloaded from the new object.
     */
    public void setResult(Object obj) {
        m_iscsiAccessinfo = (ISCSIAccessInfo) obj;
    }

    private void setData() {
        m_txtAccessName.setText(m_iscsiAccessinfo.getName());

        m_txtChapInitName.setText(m_iscsiAccessinfo.getChapInitiatorName());
        m_initiatorPassword.setText(m_iscsiAccessinfo.getChapInitiatorSecret());

        // We want to build the IQN list
      setInitIQNData();
    }

    private void setInitIQNData() {
        // Keeps the record's own list reference and copies each entry into the display model in
        // list order.
        m_iqnlist = m_iscsiAccessinfo.getIQNList();
        int size = m_iqnlist.size();
        if (0 == size) {
            return;
        }

        for (Iterator i = m_iqnlist.iterator(); i.hasNext();) {
            m_listModel.addElement((ISCSIAccessIqnInfo) i.next());
        }

        // As after an add, the last entry is selected so that Remove has a target.
        m_initiatorIQNlist.setSelectedIndex(size - 1);
    }

    private void updateApplyButton() {
        boolean enabled = true;
        // Trimming makes a name of only spaces count as empty. The IQN Add button follows the same
        // rule as Apply.
        String accessname = m_txtAccessName.getText().trim();
        if (accessname.length() == 0) {
            enabled = false;
        }
        setApplyButtonEnabled(enabled);
        m_AddBtn.setEnabled(enabled);
    }

    public Object getResult() {
        // Writes into the same object passed in edit mode, so the caller's record is changed and
        // returned. The names are trimmed, but the secret is copied verbatim from the password
        // field's characters.
        m_iscsiAccessinfo.setName(m_txtAccessName.getText().trim());
        m_iscsiAccessinfo.setChapInitiatorName(m_txtChapInitName.getText().trim());
        m_iscsiAccessinfo.setChapInitiatorSecret(new String(m_initiatorPassword.getPassword()));

        return m_iscsiAccessinfo;
    }

}
