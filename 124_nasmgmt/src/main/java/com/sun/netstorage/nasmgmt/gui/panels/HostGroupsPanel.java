/*
 * Shows the server's host groups and lets the user add and remove groups and their members.
 * refresh() loads the groups into a combo box as HostGrpInf items. Selecting a group fetches its
 * members from the server the first time and keeps them in that item, so later selections rebuild
 * the list from that copy. Each add or remove calls NFHostGroups first and changes the local copy
 * and list model only when no NFApiException is thrown. The add dialogs are modal NFPopUp
 * subclasses kept in m_AddDlg, and their OK handlers do the work inside a UserControlMgmt
 * doCommit. m_NFHostGroups is created in refresh(), so refresh() has to run before any handler
 * that talks to the server.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.api.NFApiException;
import com.sun.netstorage.nasmgmt.api.NFHostGroups;
import com.sun.netstorage.nasmgmt.api.Netgrp;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.common.UserControlMgmt;
import com.sun.netstorage.nasmgmt.gui.server.SecHostInfo;
import com.sun.netstorage.nasmgmt.gui.ui.GUIManager;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFComboBox;
import com.sun.netstorage.nasmgmt.gui.ui.NFComboBoxEditor;
import com.sun.netstorage.nasmgmt.gui.ui.NFDocListener;
import com.sun.netstorage.nasmgmt.gui.ui.NFGButton;
import com.sun.netstorage.nasmgmt.gui.ui.NFGContentPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLimitTextField;
import com.sun.netstorage.nasmgmt.gui.ui.NFList;
import com.sun.netstorage.nasmgmt.gui.ui.NFPopUp;
import com.sun.netstorage.nasmgmt.gui.ui.NFRadioButton;
import com.sun.netstorage.nasmgmt.gui.utils.ResIcon;
import com.sun.netstorage.nasmgmt.gui.utils.StringOps;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;

public class HostGroupsPanel extends NFGContentPanel {
    /** Content's fields */
    private NFComboBox m_groupsCbx;
    private NFList m_membersList;
    /**
     * Model behind m_membersList; it always mirrors the m_members copy of the selected group and
     * is the only place the displayed members are edited.
     */
    private DefaultListModel m_membersListModel;

    private NFGButton m_AddGrpBtn, m_RemoveGrpBtn;
    private NFGButton m_AddMemberBtn, m_RemoveMemberBtn;

    /**
     * The add dialog open at the moment, either an AddGroup or an AddMember; each OK handler casts
     * it back to the type its method just stored, so only one add dialog is expected at a time.
     */
    private NFPopUp m_AddDlg;

    /**
     * Netgroup and known-host names offered by AddMember; refresh() sets them to null and
     * initKnownHosts fills them, so later dialogs reuse them until the next refresh.
     */
    private String[] m_HostNgroupNames, m_KnownHostNames;

    /**
     * Server API for host groups; stays null until the first refresh().
     */
    private NFHostGroups m_NFHostGroups;


    /**
     * One combo entry per host group; toString returns the name, so the combo shows it and the
     * handlers pass it to the API as the group name.
     */
    static class HostGrpInf {
	HostGrpInf(String name, int flags) {
	    m_name = name;
	    m_flags = flags;
	}

	public String toString() {
	    return m_name;
	}

	String m_name;
	/**
	 * Bit mask tested in onSelectGroup: 1 locks the group, 2 locks its members. m_members stays
	 * null until the group is first selected.
	 */
	int m_flags;
	ArrayList  m_members;
    }

    /**
     * Character limits for the NFLimitTextField inputs: the host limit applies to every AddMember
     * input, the group limit to the AddGroup name.
     */
    public final int MAX_HOST_NAME_LEN = 63;
    public final int MAX_HOSTGRP_NAME_LEN = 80;

    /**
     * ctor
     */
    public HostGroupsPanel() {
	// hosts group combo + add/remove buttons
	m_groupsCbx = new NFComboBox(ResIcon.getIconRes(11));
	m_groupsCbx.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
		    onSelectGroup();
		}
	    });
	m_AddGrpBtn = new NFGButton(ResIcon.getIconRes(27),
				    "Add new hostgroup");
	m_AddGrpBtn.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
		    onAddHostGroup();
		}
	    });
	m_RemoveGrpBtn = new NFGButton(ResIcon.getIconRes(30),
				       "Remove selected hostgroup");
	m_RemoveGrpBtn.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent evt) {

		    // Group removal runs inside UserControlMgmt's doCommit, not directly in the button
		    // handler.
		    UserControlMgmt audit = new UserControlMgmt() {
			    public void doCommit() {
				onRemoveHostGroup();
			    }
			};
		    audit.start();
		}
	    });
	m_AddMemberBtn = new NFGButton(ResIcon.getIconRes(27), "Add new hostgroup member");
	m_AddMemberBtn.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
		    onAddMember();
		}
	    });
	m_RemoveMemberBtn = new NFGButton(ResIcon.getIconRes(30),
					  "Remove selected hostgroup member");
	m_RemoveMemberBtn.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent evt) {
		    UserControlMgmt audit = new UserControlMgmt() {
			    public void doCommit() {
				onRemoveMember();
			    }
			};
		    audit.start();
		}
	    });

	// member list box with Add/Remove buttons
	m_membersList = new NFList(ResIcon.getIconRes(9));
	JScrollPane scroll = new JScrollPane(m_membersList);
	// Fixed preferred and minimum size keep the members list at 300x350 even when it holds no
	// entries.
	scroll.setPreferredSize(new Dimension(300, 350));
	scroll.setMinimumSize(new Dimension(300, 350));

	// Cast assumes NFList starts with a DefaultListModel; all member edits below rely on its add
	// and remove methods.
	m_membersListModel = (DefaultListModel)m_membersList.getModel();

	NFGDefaultPanel p1 = new NFGDefaultPanel(new Insets(1, 1, 1, 1));
	p1.setBorder(BorderFactory.createTitledBorder(Globalizer.res.getString("NTGROUP_GROUP_MEMB")));

	p1.setWeight(0, 0);
	// Grid cells: the list spans three rows of column 0, with the member add and remove buttons in
	// column 1, rows 0 and 1.
	p1.add(scroll, 0, 0, 1, 3);
	p1.add(m_AddMemberBtn, 1, 0, 1, 1);
	p1.add(m_RemoveMemberBtn, 1, 1, 1, 1);

	NFGDefaultPanel pn = new NFGDefaultPanel(new Insets(5, 5, 5, 5));
	pn.setBorder(BorderFactory.createTitledBorder(" Groups "));

	pn.setWeight(1, 0);
	pn.add(m_groupsCbx, 0, 0, 1, 1);
	pn.setWeight(0, 0);
	pn.add(m_AddGrpBtn, 1, 0, 1, 1);
	pn.add(m_RemoveGrpBtn, 1, 1, 1, 1);

	// Members panel sits under the combo and group buttons, from row 2 across three columns.
	pn.add(p1, 0, 2, 3, 2);

	add(pn, 0, 0, 1, 1);
    }

    /**
     * called when user selects certain hostgroup
     */
    public void onSelectGroup() {
	HostGrpInf gi = (HostGrpInf)m_groupsCbx.getSelectedItem();

	// Nothing to show when the combo is empty.
	if (null == gi) {
	    return;
	}

	// clear members list
	if (!m_membersListModel.isEmpty()) {
	    m_membersListModel.removeAllElements();
	}

	// take group members if any
	String[] list;
	// First selection of this group: ask the server and keep the result. If the call fails,
	// m_members is left as an empty list, so later selections show no members and do not ask again
	// until refresh() rebuilds the items.
	if (null == gi.m_members) {
	    gi.m_members = new ArrayList();

	    list = null;
	    try {
		list = m_NFHostGroups.getHostGrpMemberList(gi.toString());
	    } catch(NFApiException ae) {
		MsgLog.sharedInstance().println("Get group members failed. "+ae.getMessage());
		list = new String[0];
	    }
	    if (list.length > 0) {
		m_membersListModel.ensureCapacity(list.length);
		gi.m_members.ensureCapacity(list.length);
	    }
	    for(int i = 0; i < list.length; i++) {
		gi.m_members.add(list[i]);
		m_membersListModel.addElement(list[i]);
	    }
	}
	else { // add all members
	    // Group already loaded: refill the model from the kept copy without a server call.
	    m_membersListModel.ensureCapacity(gi.m_members.size());
	    String ts;
	    for (int i = 0; i < gi.m_members.size(); i++) {
		ts = (String)gi.m_members.get(i);

		m_membersListModel.addElement(ts);
	    }
	}

	// enable/disable group and member manipulation buttons
	boolean enable;

	// bit 1: group is read-only, bit 2: members are read-only
	enable = (0 == (1 & gi.m_flags));
	// Example: flags 2 leaves Remove group enabled but disables both member buttons; flags 0 with
	// three members enables all three buttons.
	m_RemoveGrpBtn.setEnabled(enable);

	enable = (0 == (2 & gi.m_flags));
	m_AddMemberBtn.setEnabled(enable);
	if (!enable) {
	    m_RemoveMemberBtn.setEnabled(enable);
	}
	else {
	    // Removing a member needs at least one member to select.
	    m_RemoveMemberBtn.setEnabled(m_membersListModel.size() > 0);
	}

	if (m_membersListModel.size() > 0) {
	    m_membersList.setSelectedIndex(0);
	}
    }

    /**
     * remove selected host group
     */
    public void onRemoveHostGroup() {
	HostGrpInf gi = (HostGrpInf)m_groupsCbx.getSelectedItem();
	String groupName = gi.toString();
	if (null == groupName) {
	    Toolkit.getDefaultToolkit().beep();
	    return;
	}

	// showConfirmDialog returns 0 only for Yes; No or closing the dialog gives a nonzero value and
	// nothing is deleted.
	int answer = JOptionPane.showConfirmDialog(null,
					 "Do you really want to delete this hostgroup?", 
					 "Delete hostgroup",
					 JOptionPane.YES_NO_OPTION);

	if (0 != answer) {
	    return;
	}

	try {
	    // Server delete first; on failure the error is logged and the group stays in the combo.
	    m_NFHostGroups.delHstGrp(groupName);
	} catch(NFApiException ae) {
	    MsgLog.sharedInstance().println("Remove group failed. "+ae.getMessage());
	    return;
	}

	m_groupsCbx.removeItem(gi);

	// If groups remain, the first one is selected; otherwise every button that acts on a selected
	// group is disabled.
	if (m_groupsCbx.getItemCount() > 0) {
	    m_groupsCbx.setSelectedIndex(0);
	}
	else {
	    m_RemoveGrpBtn.setEnabled(false);
	    m_AddMemberBtn.setEnabled(false);
	    m_RemoveMemberBtn.setEnabled(false);
	}
    }

    /**
     * remove selected member from selected group
     */
    public void onRemoveMember() {
	HostGrpInf gi = (HostGrpInf)m_groupsCbx.getSelectedItem();
	String groupName = gi.toString();

	// Null when no member is selected, which beeps and stops.
	String member = (String)m_membersList.getSelectedValue();
	if ((null == groupName) || (null == member)) {
	    Toolkit.getDefaultToolkit().beep();
	    return;
	}

	int answer = JOptionPane.showConfirmDialog(null,
					 "Do you really want to delete this hostgroup member?", 
					 "Delete hostgroup member",
					 JOptionPane.YES_NO_OPTION);

	if (0 != answer) {
	    return;
	}

	try {
	    // Server delete first. The kept copy and the list model are changed only after it
	    // succeeds, and the first remaining member is then selected.
	    m_NFHostGroups.delMemberFromGrp(new NFHostGroups.HostGrpInfo(groupName, member));

	    gi.m_members.remove(member);
	    
	    m_membersListModel.removeElement(member);

	    if (0 == m_membersListModel.size()) {
		m_RemoveMemberBtn.setEnabled(false);
	    }
	    else {
		m_membersList.setSelectedIndex(0);
	    }
	} catch(NFApiException ae) {
	    MsgLog.sharedInstance().println("Remove group member failed. "+ae.getMessage());
	}
    }

    // "add new host group" dialog class
    class AddGroup extends NFPopUp {
	/**
	 * Modal name prompt whose OK and Cancel handlers come from onAddHostGroup; the name field
	 * holds at most MAX_HOSTGRP_NAME_LEN characters.
	 */
	AddGroup(ActionListener okHndlr, ActionListener cancelHndlr) {
	    super(GUIManager.instance.getGUIManager().getTopPanel(),
		  "Add Hostgroup",
		  true, 
		  okHndlr,
		  cancelHndlr,
		  null);

	    // dispose on close
	    setDefaultCloseOperation(2);

	    NFGDefaultPanel p = new NFGDefaultPanel(new Insets(5, 5, 5, 5));

	    m_group = new NFLimitTextField(MAX_HOSTGRP_NAME_LEN, 50);
	    p.add(m_group, 0, 0, 1, 1);

	    getContentPane().add(p, BorderLayout.CENTER);
	    p.doLayout();

	    setHelp("uhostgad_htm_wp1047606", StartupInit.sysInfo.getHelpManager());
	}

	public boolean isDataValid() {
	    // Any non-empty text counts as valid, even spaces only, since the text is not trimmed here
	    // or in getResult.
	    return (0 != m_group.getText().length());
	}

	/**
	 * Nothing to preset; the dialog always starts empty.
	 */
	public void setResult(Object obj) {
	}

	public Object getResult() {
	    return m_group.getText();
	}

	private NFLimitTextField m_group;
    }


    // "add new member" dialog class
    class AddMember extends NFPopUp {
	/**
	 * Four radio buttons in one ButtonGroup choose the member type: netgroup, host group, known
	 * host or typed host. Each is paired with the input beside it in column 1, and the host group
	 * choice starts selected.
	 */
	AddMember(ActionListener okHndlr, ActionListener cancelHndlr) {
	    super(GUIManager.instance.getGUIManager().getTopPanel(),
		  "Add Hostgroup Member",
		  true, 
		  okHndlr,
		  cancelHndlr,
		  null);

	    // dispose on close
	    setDefaultCloseOperation(2);

	    m_rbHostNgroup = new NFRadioButton(Globalizer.res.getString("NFSADD_HOST_NGROUP"));
	    m_rbHostGroup = new NFRadioButton(Globalizer.res.getString("NFSADD_HOST_GROUP"),
					      true);
	    m_rbKnownHost = new NFRadioButton(Globalizer.res.getString("NFSADD_KNOWN_HOST"));
	    m_rbOtherHost = new NFRadioButton(Globalizer.res.getString("NFSADD_OTHER_HOST"));

	    ButtonGroup bg = new ButtonGroup();
	    bg.add(m_rbHostNgroup);
	    bg.add(m_rbHostGroup);
	    bg.add(m_rbKnownHost);
	    bg.add(m_rbOtherHost);

	    m_choHostNgroups = new NFComboBox();
	    m_choHostNgroups.setEditable(true);
	    NFLimitTextField tf = new NFLimitTextField(MAX_HOST_NAME_LEN, 25);
	    m_choHostNgroups.setEditor(new NFComboBoxEditor(tf));
	    
	    // Typing in an editable combo rechecks the Apply button. isDataValid looks only at the
	    // input of the selected radio button, so typing in an inactive one does not change the
	    // result.
	    NFDocListener myDocListener = new NFDocListener(new NFDocListener.IDocUpdate() {
		    public void onUpdate(DocumentEvent e) {
			setApplyButtonEnabled(isDataValid());
		    }
		});
	    tf.getDocument().addDocumentListener(myDocListener);

	    m_choHostGroups = new NFComboBox();
	    m_choHostGroups.setEditable(true);
	    tf = new NFLimitTextField(MAX_HOST_NAME_LEN, 25);
	    m_choHostGroups.setEditor(new NFComboBoxEditor(tf));

	    myDocListener = new NFDocListener(new NFDocListener.IDocUpdate() {
		    public void onUpdate(DocumentEvent e) {
			setApplyButtonEnabled(isDataValid());
		    }
		});
	    tf.getDocument().addDocumentListener(myDocListener);

	    // Not editable: a known host can only be picked from the list.
	    m_choKnownHosts = new NFComboBox();

	    m_txtOtherHost = new NFLimitTextField(MAX_HOST_NAME_LEN, 25);
	    myDocListener = new NFDocListener(new NFDocListener.IDocUpdate() {
		    public void onUpdate(DocumentEvent e) {
			if (!m_rbOtherHost.isSelected()) { // only when "other host" is chosen
			    return;
			}
			setApplyButtonEnabled(isDataValid());
		    }
		});
	    m_txtOtherHost.getDocument().addDocumentListener(myDocListener);

	    NFGDefaultPanel p = new NFGDefaultPanel(new Insets(5, 5, 5, 5));

	    p.setWeight(0, 0);
	    p.add(m_rbHostNgroup, 0, 0, 1, 1);
	    p.add(m_rbHostGroup, 0, 1, 1, 1);
	    p.add(m_rbKnownHost, 0, 2, 1, 1);
	    p.add(m_rbOtherHost, 0, 3, 1, 1);

	    p.setWeight(1, 0);
	    p.add(m_choHostNgroups, 1, 0, 1, 1);
	    p.add(m_choHostGroups, 1, 1, 1, 1);
	    p.add(m_choKnownHosts, 1, 2, 1, 1);
	    p.add(m_txtOtherHost, 1, 3, 1, 1);

	    // One listener for all four radio buttons, so any change of choice enables only the
	    // matching input.
	    ItemListener il = new ItemListener() {
		    public void itemStateChanged(ItemEvent e) {
			onStateChanged();
		    }
		};
	    m_rbHostNgroup.addItemListener(il);
	    m_rbHostGroup.addItemListener(il);
	    m_rbKnownHost.addItemListener(il);
	    m_rbOtherHost.addItemListener(il);

	    getContentPane().add(p, BorderLayout.CENTER);
	    p.doLayout();

	    setHelp("uhostgam_htm_wp1045491", StartupInit.sysInfo.getHelpManager());

	    // The combo models must be filled before onStateChanged, which checks validity against
	    // them.
	    initKnownHosts();

	    onStateChanged();
	}

	/**
	 * Netgroup and known-host names are fetched only when the outer fields are null and are cached
	 * there. Host group names are rebuilt on every call from the panel's combo, so groups added
	 * since the last refresh are included, and so is the selected group itself. A failed fetch
	 * leaves an empty array so the combo still gets a model.
	 */
	private void initKnownHosts() {
	    if (null == m_HostNgroupNames) {
		Netgrp ng = new Netgrp(StartupInit.sysInfo.getSrvName());

		try {
		    m_HostNgroupNames = ng.getNetgrpList();
		} catch(NFApiException ae) {
		    MsgLog.sharedInstance().println("Get NGroups failed. "+ae.getMessage());
		    m_HostNgroupNames = new String[0];
		}

		ng = null;
	    }
	    m_choHostNgroups.setModel(new DefaultComboBoxModel(m_HostNgroupNames));

	    int hgcnt = m_groupsCbx.getItemCount();
	    String[] names = new String[hgcnt];
	    HostGrpInf hi;
	    for (int i = 0; i < hgcnt; i++) {
		hi = (HostGrpInf)m_groupsCbx.getItemAt(i);
		names[i] = hi.toString();
	    }
	    m_choHostGroups.setModel(new DefaultComboBoxModel(names));

	    if (null == m_KnownHostNames) {
		SecHostInfo shi = SecHostInfo.getInstance();
		try {
		    shi.refresh();
		    m_KnownHostNames = shi.getHostArray();
		} catch (Exception e) {
		    PLog.getLog().write("Caught exception: "+e.getMessage(),
					1, 
					getClass().toString(), 
					"initKnownHosts");
		    m_KnownHostNames = new String[0];
		}
		// Runs after the try block in both outcomes it handles.
		shi.release();
	    }
	    m_choKnownHosts.setModel(new DefaultComboBoxModel(m_KnownHostNames));
	}

	public void setResult(Object obj) {
	}

	public Object getResult() {
	    String result = "";
	    if (m_rbHostNgroup.isSelected()) {
		result = '&'+((JTextField)m_choHostNgroups.getEditor().getEditorComponent()).getText();
	    }
	    else if (m_rbHostGroup.isSelected()) {
		result = '@'+((JTextField)m_choHostGroups.getEditor().getEditorComponent()).getText();
	    }
	    else if (m_rbKnownHost.isSelected()) {
		result = (String)m_choKnownHosts.getSelectedItem();
	    }
	    else if (m_rbOtherHost.isSelected()) {
		result = m_txtOtherHost.getText().trim();
	    }
	    return result;
	}

	/**
	 * The netgroup and host group choices only need non-empty editor text; a known host needs a
	 * selected item; a typed host must pass StringOps.isValidHost after trimming.
	 */
	public boolean isDataValid() {
	    if (m_rbHostNgroup.isSelected()) {
		String ngn = ((JTextField)m_choHostNgroups.getEditor().getEditorComponent()).getText();
		if ((null == ngn) || (0 == ngn.length())) {
		    return false;
		}
		else {
		    return true;
		}
	    }
	    else if (m_rbHostGroup.isSelected()) {
		String hgn = ((JTextField)m_choHostGroups.getEditor().getEditorComponent()).getText();
		if ((null == hgn) || (0 == hgn.length())) {
		    return false;
		}
		else {
		    return true;
		}
	    }
	    else if (m_rbKnownHost.isSelected()) {
		return -1 != m_choKnownHosts.getSelectedIndex();
	    }
	    else if (m_rbOtherHost.isSelected()) {
		return StringOps.isValidHost(m_txtOtherHost.getText().trim(), true);
	    }
	    else {
		return false;
	    }
	}

	/**
	 * Enables only the input that belongs to the selected radio button, then rechecks the Apply
	 * button.
	 */
	private void onStateChanged() {
	    m_choHostNgroups.setEnabled(m_rbHostNgroup.isSelected());
	    m_choHostGroups.setEnabled(m_rbHostGroup.isSelected());
	    m_choKnownHosts.setEnabled(m_rbKnownHost.isSelected());
	    m_txtOtherHost.setEnabled(m_rbOtherHost.isSelected());

	    setApplyButtonEnabled(isDataValid());
	}

	private NFRadioButton	m_rbHostNgroup;
	private NFRadioButton	m_rbHostGroup;
	private NFRadioButton	m_rbKnownHost;
	private NFRadioButton	m_rbOtherHost;
	private NFComboBox	m_choHostNgroups;
	private NFComboBox	m_choHostGroups;
	private NFComboBox	m_choKnownHosts;
	private NFLimitTextField m_txtOtherHost;
    }

    /**
     * add new host group to the list
     */
    public void onAddHostGroup() {
	// OK handler runs inside UserControlMgmt: invalid input beeps and leaves the dialog open.
	ActionListener okHndlr = new ActionListener() {
		public void actionPerformed(ActionEvent e) {

		    UserControlMgmt audit = new UserControlMgmt() {
			    public void doCommit() {
				// The cast holds because m_AddDlg is set to an AddGroup below, before the dialog
				// is shown.
				AddGroup ag = (AddGroup)m_AddDlg;
				
				if (!ag.isDataValid()) {
				    Toolkit.getDefaultToolkit().beep();
				    return;
				}
				
				String groupData = (String)m_AddDlg.getResult();
				
				try {
				    // Server add first. The new item gets flags 0, so it can be edited, and null
				    // members, so its first selection loads them from the server.
				    m_NFHostGroups.addHstGrp(groupData);
				    
				    m_groupsCbx.addItem(new HostGrpInf(groupData, 0));
				    // When this is the only group, it is selected so the panel shows it.
				    if (1 == m_groupsCbx.getItemCount()) {
					m_groupsCbx.setSelectedIndex(0);
				    }
				} catch(NFApiException ae) {
				    MsgLog.sharedInstance().println("Add group failed. "+ae.getMessage());
				}
				
				// The dialog closes after the attempt whether the server call succeeded or failed.
				m_AddDlg.dispose();
			    }
			};
		    audit.start();
		}
	    };

	ActionListener cancelHndlr = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    m_AddDlg.dispose();
		}
	    };

	m_AddDlg = new AddGroup(okHndlr, cancelHndlr);

	m_AddDlg.setLocation(new Point(300, 300));
	
	m_AddDlg.pack();
	m_AddDlg.setVisible(true);
    }

    /**
     * add new member to selected group
     */
    public void onAddMember() {
	// A member can only be added when a group is selected.
	if (-1 == m_groupsCbx.getSelectedIndex()) {
	    Toolkit.getDefaultToolkit().beep();
	    return;
	}

	ActionListener okHndlr = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    UserControlMgmt audit = new UserControlMgmt() {
			    public void doCommit() {
				AddMember am = (AddMember)m_AddDlg;
				
				if (!am.isDataValid()) {
				    Toolkit.getDefaultToolkit().beep();
				    return;
				}
				
				try {
				    HostGrpInf gi = (HostGrpInf)m_groupsCbx.getSelectedItem();
				    String member = (String)m_AddDlg.getResult();
				    // Exact string match against the kept copy, so "eng" and "&eng" are different
				    // members.
				    if (gi.m_members.contains(member)) {
					MsgLog.sharedInstance().println("Add member to group failed. "+
							       "Member already in the list.");
					Toolkit.getDefaultToolkit().beep();
					return;
				    }
				    
				    NFHostGroups.HostGrpInfo gmi = new NFHostGroups.HostGrpInfo(gi.toString(), member);
				    // Server add first; the kept copy, the list and the Remove button change only
				    // when no exception is thrown.
				    m_NFHostGroups.addMemberToGrp(gmi);
				    gi.m_members.add(member);
				    
				    m_membersListModel.addElement(member);
				    
				    // The first member added to an empty list becomes the selection.
				    if (1 == m_membersListModel.size()) {
					m_membersList.setSelectedIndex(0);
				    }
				    
				    m_RemoveMemberBtn.setEnabled(true);
				} catch(NFApiException ae) {
				    MsgLog.sharedInstance().println("Add member to group failed. "+
							   ae.getMessage());
				}
				
				m_AddDlg.dispose();
			    }
			};
		    audit.start();
		}
	    };

	ActionListener cancelHndlr = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    m_AddDlg.dispose();
		}
	    };

	// Replaces any earlier dialog reference; the handlers above read m_AddDlg when OK or Cancel
	// fires.
	m_AddDlg = new AddMember(okHndlr, cancelHndlr);

	m_AddDlg.setLocation(new Point(300, 300));
	
	m_AddDlg.pack();
	m_AddDlg.setVisible(true);
    }

    /**
     * load all components from the services, validate, initialize corresponding
     * fields
     */
    public void refresh() {
	// Cleared so the next AddMember dialog fetches netgroups and known hosts again.
	m_HostNgroupNames = null;
	m_KnownHostNames = null;
	
	// refresh groups combo
	m_groupsCbx.removeAllItems();

	if (null == m_NFHostGroups) {
	    // Created once, bound to the server name from StartupInit.
	    m_NFHostGroups = new NFHostGroups(StartupInit.sysInfo.getSrvName());
	}

	TreeSet list = null;
	try {
	    list = m_NFHostGroups.getHstGrpList();
	} catch(NFApiException ae) {
	    MsgLog.sharedInstance().println("Get hostgroup list failed. "+ae.getMessage());
	    list = new TreeSet();
	}

	// Entries come in TreeSet order. Each one becomes a new HostGrpInf with no members, so member
	// lists are fetched again on selection.
	for(Iterator it = list.iterator(); it.hasNext();) {
	    NFHostGroups.HostGrpEntry he = (NFHostGroups.HostGrpEntry)it.next();
	    m_groupsCbx.addItem(new HostGrpInf(he.m_name, he.m_flags));
	}

	if (list.size() > 0) {
	    // Selecting the first group shows its members; with no groups every group and member
	    // button is disabled.
	    m_groupsCbx.setSelectedIndex(0);
	}
	else {
	    m_RemoveGrpBtn.setEnabled(false);
	    m_AddMemberBtn.setEnabled(false);
	    m_RemoveMemberBtn.setEnabled(false);
	}
    }

    /**
     * Each action above already calls the server, so nothing is left for Apply to send.
     */
    public boolean onApply() {
	return true;
    }

    /**
     * Input is checked in the dialogs, so the panel has nothing left to validate.
     */
    public boolean isDataValid(boolean suppressErrors) {
	return true;
    }

    public String getTitle() {
	// Title comes from the UNIX_NFS_HOSTS_GRP resource string.
	return Globalizer.res.getString("UNIX_NFS_HOSTS_GRP");
    }

    public String getHelp() {
	// Help topic id for this panel.
	return "uhostg_htm_wp1034204";
    }

    public void freeResources() {}
}
