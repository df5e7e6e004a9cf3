/*
 * Implements a Swing panel for managing NT-style groups on a server through an NFNTGrp client:
 * listing groups, editing their membership, toggling their privileges and adding, renaming or
 * deleting groups. refresh() loads and sorts the group list and the privilege catalog, and
 * selecting a group fetches its members and privilege states on demand, caching them inside the
 * NTGroup list entries. Membership and privilege edits stay local, tracked by member status codes
 * and privilege old/new flags, until Apply sends them to the server and reloads everything. Group
 * add and edit go through a modal AddGroup dialog whose Apply and Cancel listeners route back to
 * onBtnApply and onBtnCancel, while member lists are loaded on a worker thread behind a progress
 * popup and pushed back to the Swing event thread.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.api.NFApiException;
import com.sun.netstorage.nasmgmt.api.NFNTGrp;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.SelectPanel;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.common.UserControlMgmt;
import com.sun.netstorage.nasmgmt.gui.server.IStatCode;
import com.sun.netstorage.nasmgmt.gui.ui.ButtonHandlerMismatchException;
import com.sun.netstorage.nasmgmt.gui.ui.CheckedDocument;
import com.sun.netstorage.nasmgmt.gui.ui.GUIManager;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFCheckBoxIcon;
import com.sun.netstorage.nasmgmt.gui.ui.NFDocListener;
import com.sun.netstorage.nasmgmt.gui.ui.NFGButton;
import com.sun.netstorage.nasmgmt.gui.ui.NFGButtonPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLimitTextField;
import com.sun.netstorage.nasmgmt.gui.ui.NFList;
import com.sun.netstorage.nasmgmt.gui.ui.NFPopUp;
import com.sun.netstorage.nasmgmt.gui.ui.NFProgressPopUp;
import com.sun.netstorage.nasmgmt.gui.ui.NFTextField;
import com.sun.netstorage.nasmgmt.gui.utils.ResIcon;
import com.sun.netstorage.nasmgmt.rpc.AuthException;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The panel is driven by the inherited SelectPanel lifecycle: activate() triggers refresh(), which
 * must run before any other server call because it creates m_NFNTGrp lazily.
 */
public class NtGroupPanel extends SelectPanel implements IStatCode {
    /**
     * Shared by every NTGroup.Privilege; getIcon picks one of these two instances according to the
     * privilege's current selected state.
     */
    public final static NFCheckBoxIcon m_ChkBoxIconSelected
            = new NFCheckBoxIcon(true);
    public final static NFCheckBoxIcon m_ChkBoxIcon
            = new NFCheckBoxIcon(false);
    /**
     * Characters rejected by AddGroup.isValid; a group name containing any one of them keeps the
     * dialog's Apply button disabled.
     */
    static final char[] aInvalidChars =
            new char[] {'"', '/', '\\', '[', ']', ':', '|',
        '<', '>', '+', '=', ';', ',', '*', '?'};
    /**
     * Full privilege catalog from the server, reloaded by refresh() and read by
     * updatePrivilegesList to query each privilege's state per group; set to an empty array when
     * listing fails.
     */
    NFNTGrp.Privilege[] m_Privileges;
    private GUIManager m_gmgr;
    /**
     * Server client created on the first refresh() from the startup server name and reused for
     * every later call.
     */
    private NFNTGrp m_NFNTGrp;
    private NFList m_groupsList;
    NFList m_membersList;
    private NFList m_privilegesList;
    private DefaultListModel m_groupsListModel;
    DefaultListModel m_membersListModel;
    private DefaultListModel m_privilegesListModel;
    private NFGButton m_AddBtn;
    private NFGButton m_RemoveBtn;
    private NFTextField m_newMember;
    private NFTextField m_comment;
    /**
     * The add/edit dialog currently shown, or null when none is open; onBtnCancel disposes it and
     * resets it to null.
     */
    private AddGroup m_EditDlg;
    /**
     * These three handlers are built once and handed to each new AddGroup dialog, so every dialog
     * reports Apply, Cancel and window closing back to this panel.
     */
    private ActionListener m_applyListener;
    private ActionListener m_cancelListener;
    private WindowAdapter m_adapter;
    private JButton m_addGrpButton;
    private JButton m_editGrpButton;
    private JButton m_removeGrpButton;
    private JButton m_refreshButton;
    private JButton m_applyButton;
    /**
     * Non-null while the member-loading progress popup is up; updateMembersList uses it as a guard
     * so only one popup runs at a time.
     */
    NFProgressPopUp m_ProgDlg;

    /**
     * Builds the controls before the button panel; the group selection listener enables the edit
     * and delete buttons, so any selection change before createButtonPanel assigns them would
     * fail.
     */
    public NtGroupPanel() {
        super();
        this.setDefaultLayout();
        m_gmgr = GUIManager.instance.getGUIManager();
        this.setTitle(Globalizer.res.getString("WIN_NTGROUPS"));
        setContent(itializeControls());
        createButtonPanel();
    }

    private JPanel itializeControls() {

        //Create groups list
        m_groupsList = new NFList(ResIcon.getIconRes(11));
        // Preferred and minimum heights are equal so the list does not shrink vertically; only the
        // width can drop from 150 to 75.
        JScrollPane scrollPane = new JScrollPane(m_groupsList);
        scrollPane.setPreferredSize(new Dimension(150, 230));
        scrollPane.setMinimumSize(new Dimension(75, 230));
        m_groupsListModel = (DefaultListModel) m_groupsList.getModel();

        //Create members list
        m_membersList = new NFList(ResIcon.getIconRes(9));
        JScrollPane scrollPane2 = new JScrollPane(m_membersList);
        scrollPane2.setPreferredSize(new Dimension(150, 200));
        scrollPane2.setMinimumSize(new Dimension(75, 200));
        m_membersListModel = (DefaultListModel) m_membersList.getModel();

        //Create Privileges list
        m_privilegesList = new NFList(new NFCellRenderer());
        JScrollPane scrollPane3 = new JScrollPane(m_privilegesList);
        scrollPane3.setPreferredSize(new Dimension(150, 200));
        scrollPane3.setMinimumSize(new Dimension(75, 200));
        m_privilegesListModel = (DefaultListModel) m_privilegesList.getModel();

        //Add members button
        m_AddBtn = new NFGButton(ResIcon.getIconRes(27),
                Globalizer.res.getString("ADD_TIP"));
        // Adds the typed name to the currently selected group; with no selected group nothing
        // happens and the text field keeps its contents.
        m_AddBtn.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ev) {
                    int groupIndex = m_groupsList.getSelectedIndex();
                    if (-1 != groupIndex) {
                        NTGroup group = (NTGroup)
                        m_groupsListModel.getElementAt(groupIndex);
                        if (null != group) {
                            onAdd(group, m_newMember.getText().trim());
                            m_newMember.setText(""); // Reset the new member field
                            updateButtons();
                        }
                    }
                }
            });

        //Remove member button
        m_RemoveBtn = new NFGButton(ResIcon.getIconRes(30),
                Globalizer.res.getString("REMOVE_TIP"));
        // Removing a member behaves by status: a member added in this session (status 1) is
        // dropped from the group's cached list outright, so Apply never sends it, while a member
        // already on the server is kept in the cache and flagged so Apply deletes it.
        m_RemoveBtn.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ev) {
                    int index = m_membersList.getSelectedIndex();
                    if (-1 != index) {
                        NTGroup.Member member = (NTGroup.Member)
                        m_membersListModel.getElementAt(index);
                        if (1 == member.m_eStatus) {
                            // Not yet applied: drop it from the selected group
                            int groupIndex = m_groupsList.getSelectedIndex();
                            if (-1 != groupIndex) {
                                NTGroup group = (NTGroup)
                                m_groupsListModel.getElementAt(groupIndex);
                                if (null != group) {
                                    group.remove(member);
                                }
                            }
                        } else {
                            // Mark for deletion on apply
                            member.m_eStatus = 2;
                        }

                        // The flagged member stays in the group's cache but leaves the visible
                        // list, because the list builders skip status 2 entries.
                        m_membersListModel.remove(index);
                        // Selection moves back to the first row after every removal, so the Remove
                        // button keeps acting on a visible member.
                        if (0 != m_membersListModel.getSize()) {
                            m_membersList.setSelectedIndex(0);
                        }
                        updateButtons();
                    }
                }
            });

        // Every edit of the new-member text re-evaluates whether the Add button may be enabled.
        m_newMember = new NFTextField();
        m_newMember.getDocument().addDocumentListener(
                new DocumentListener() {
                    public void changedUpdate(DocumentEvent e) {
                        onChange();
                    }
                    public void insertUpdate(DocumentEvent e) {
                        onChange();
                    }
                    public void removeUpdate(DocumentEvent e) {
                        onChange();
                    }
                });

        m_comment = new NFTextField();
        // The comment field only displays the selected group's comment; it is changed through the
        // edit dialog.
        m_comment.setEditable(false);

        NFGDefaultPanel membersPanel = new NFGDefaultPanel(
                new Insets(10, 10, 0, 1));
        //Get a translated title text from Globalizer
        membersPanel.setBorder(BorderFactory.createTitledBorder(
                Globalizer.res.getString("NTGROUP_GROUP_MEMB")));
        membersPanel.setWeight(0, 0);
        membersPanel.add(m_newMember, 0, 0, 1, 1);
        membersPanel.add(scrollPane2, 0, 1, 1, 3);
        membersPanel.setInsets(new Insets(10, 0, 0, 10));
        membersPanel.add(new NFLabel(" "), 1, 0, 1, 1);
        membersPanel.add(m_AddBtn, 1, 1, 1, 1);
        membersPanel.add(m_RemoveBtn, 1, 2, 1, 1);

        //Create the Privileges Panel
        NFGDefaultPanel privilegesPanel = new NFGDefaultPanel(
                new Insets(10, 10, 0, 10));
        // Get a translated title text from Globalizer
        privilegesPanel.setBorder(BorderFactory.createTitledBorder(
                Globalizer.res.getString("NTGROUP_GROUP_PRIV")));
        privilegesPanel.setWeight(0, 0);
        privilegesPanel.add(new NFLabel(" "), 0, 0, 1, 1);
        privilegesPanel.add(scrollPane3, 0, 1, 1, 3);

        //Create the comment panel
        NFGDefaultPanel commentPanel = new NFGDefaultPanel(
                new Insets(3, 3, 3, 3));
        commentPanel.setWeight(0, 0);
        commentPanel.add(
                new NFLabel(Globalizer.res.getString("NTGROUP_COMMENT")),
                0, 0, 1, 1);
        commentPanel.setWeight(1, 0);
        commentPanel.add(m_comment, 1, 0, 1, 1);

        NFGDefaultPanel mainPanel = new NFGDefaultPanel(new Insets(5, 5, 5, 5));
        mainPanel.setBorder(BorderFactory.createTitledBorder(" Groups "));
        mainPanel.setWeight(0, 0);
        mainPanel.add(scrollPane, 0, 0, 1, 2);
        mainPanel.add(membersPanel, 1, 0, 1, 1);
        mainPanel.add(privilegesPanel, 2, 0, 1, 1);
        mainPanel.add(commentPanel, 1, 1, 2, 1);

        NFGDefaultPanel contentPanel = new NFGDefaultPanel(
                new Insets(3, 3, 3, 3));
        contentPanel.setWeight(0, 0);
        contentPanel.add(mainPanel, 0, 0, 1, 1);
        // Reacts once per finished selection change: adjusting events during a drag are ignored,
        // the detail panes are reloaded under a wait cursor, and the cursor is restored even if
        // loading throws.
        m_groupsList.addListSelectionListener(new ListSelectionListener() {
                public void valueChanged(ListSelectionEvent ev) {
                    if (ev.getValueIsAdjusting()) {
                        return;
                    }
                    m_gmgr.setSystemWaitCursor();
                    try {
                        refreshDisplay();
                    } finally {
                        m_gmgr.setSystemDefaultCursor();
                    }
                    boolean bEdit = false;
                    int selIndex = m_groupsList.getSelectedIndex();
                    if (-1 != selIndex) {
                        String selGrp = ((NTGroup)
                        m_groupsListModel.getElementAt(selIndex)).toString();
                        // Edit and delete stay disabled for the group named by the
                        // NTGROUP_BACKUP_OP resource string and for the groups named by the
                        // resource strings keyed 547 and 544, compared without regard to case;
                        // they are also disabled when nothing is selected.
                        bEdit = !selGrp.equalsIgnoreCase(
                            Globalizer.res.getString("NTGROUP_BACKUP_OP"))
                            && !selGrp.equalsIgnoreCase(
                            Globalizer.res.getString("547"))
                            && !selGrp.equalsIgnoreCase(
                            Globalizer.res.getString("544"));

                    }

                    m_editGrpButton.setEnabled(bEdit);
                    m_removeGrpButton.setEnabled(bEdit);
                }
            });

        // Toggles a privilege's checkbox on click; the toggle changes only the local Privilege
        // object and is sent to the server on Apply.
        m_privilegesList.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent ev) {
                    ev.consume();
                    // Only clicks within the leftmost 15 pixels of a row count, the strip where
                    // the renderer draws the checkbox icon; clicks on the text are ignored.
                    if (ev.getX() > 15) {
                        return;
                    }
                    int index = m_privilegesList.locationToIndex(ev.getPoint());
                    if (-1 == index) {
                        return;
                    }
                    NTGroup.Privilege priv = (NTGroup.Privilege)
                    m_privilegesList.getModel().getElementAt(index);
                    // Repainting only the clicked cell redraws its icon, which the renderer picks
                    // from the new selected state.
                    priv.setSelected( !priv.isSelected());
                    Rectangle rect = m_privilegesList.
                                     getCellBounds(index, index);
                    m_privilegesList.repaint(rect);
                }
            });

        // Create the Action Listeners
        m_applyListener = new ActionListener() {
                public void actionPerformed(ActionEvent ev) {
                    onBtnApply();
                }
            };
        m_cancelListener = new ActionListener() {
                public void actionPerformed(ActionEvent ev) {
                    onBtnCancel();
                }
            };
        // Closing the dialog window is treated like pressing Cancel.
        m_adapter = new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    onBtnCancel();
                }
            };
        return contentPanel;
    }

    private void createButtonPanel() {
        // Add Button
        JButton addButton;
        ActionListener addButtonListener = new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    onAddGroup();
                }
            };
        // Edit Button
        JButton editButton;
        ActionListener editButtonListener = new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    onEditGroup();
                }
            };
        // Delete Button
        JButton deleteButton;
        ActionListener deleteButtonListener = new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    onDeleteGroup();
                }
            };
        // Refresh Button
        JButton refreshButton;
        ActionListener refreshButtonListener = new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    refresh();
                }
            };
        // Apply Button
        JButton applyButton;
        ActionListener applyButtonListener = new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    doApply(e);
                }
            };

        // Buttons and listeners are paired by array index, so changing one order without the other
        // would wire a button to the wrong action; index 0 is Apply.
        JButton buttons[] = new JButton[5];
        ActionListener listeners[] = new ActionListener[5];
        // Create and add the buttons
        buttons[0] = applyButton = new JButton(Globalizer.res.getString(
                    "APPLY"));
        buttons[1] = addButton = new JButton(Globalizer.res.getString(
                    "NTPRIV_ADD_GROUP"));
        buttons[2] = editButton = new JButton(Globalizer.res.getString(
                    "NTGROUP_EDITGRP"));
        buttons[3] = deleteButton = new JButton(Globalizer.res.getString(
                    "NTPRIV_REMOVE_GROUP"));
        buttons[4] = refreshButton = new JButton(Globalizer.res.getString(
                    "NTPRIV_REFRESH"));

        // Add listeners
        listeners[0] = applyButtonListener;
        listeners[1] = addButtonListener;
        listeners[2] = editButtonListener;
        listeners[3] = deleteButtonListener;
        listeners[4] = refreshButtonListener;

        try {
            // If NFGButtonPanel rejects the button and listener arrays, the error is only logged
            // and the panel gets no button row, but the button fields below are still assigned so
            // later enable and disable calls still work.
            NFGButtonPanel panel = new NFGButtonPanel(buttons, listeners);
            setButtons(panel);
        } catch (ButtonHandlerMismatchException e) {
            PLog.getLog().write("Caught Exception: " + e.getMessage(),
                    1, "BackupLogPanel",
                    "BackupLogPanel");
        }
        m_applyButton = applyButton;
        m_addGrpButton = addButton;
        m_editGrpButton = editButton;
        m_removeGrpButton = deleteButton;
        m_refreshButton = refreshButton;
    }

    /**
     * Add is enabled only when at least one group is listed and the trimmed new-member text is
     * non-empty; for example, typing three spaces leaves it disabled.
     */
    private void onChange() {
        if (0 == m_groupsListModel.getSize()) {
            m_AddBtn.setEnabled(false);
            return;
        }
        String strMember = m_newMember.getText().trim();
        int len = strMember.length();
        m_AddBtn.setEnabled(0 != len);
    }

    /**
     * Runs on a worker thread: fetches the group's member names from the server, caches them with
     * status 0, then posts the list-model update to the Swing event thread.
     */
    final void doUpdate(final NTGroup group) {
        String aMembers[] = new String[0];
        // The cache is replaced before the fetch, so after an auth or API failure the group holds
        // an empty list and later selections show no members instead of fetching again until the
        // next refresh().
        group.m_members = new ArrayList();

        try {
             aMembers = m_NFNTGrp.listGroupMembers(group.m_group.m_name);
        } catch (AuthException ignore) {
        } catch (NFApiException e) {
            PLog.getLog().write(e.getMessage(), 1,
                                getClass().toString(), "doUpdate");
        }

        for (int i = 0; i < aMembers.length; i++) {
            group.m_members.add(new NTGroup.Member(group.m_group.m_id, aMembers[i]));
        }

        // Swing list models must be changed on the event thread, so the visible list is filled
        // later there and skips members flagged for deletion.
        SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    for (int i = 0; i < group.m_members.size(); i++) {
                        NTGroup.Member member = (NTGroup.Member) group.m_members.get(i);
                        if (2 != member.m_eStatus) {
                            m_membersListModel.addElement(member);
                        }
                    }
                }
            });
    }

    /**
     * Shows the group's cached members, or when none are cached yet, starts an asynchronous load
     * and returns without selecting a row.
     */
    void updateMembersList(final NTGroup group) {
        //refresh the list model for this group
        m_membersListModel.clear();
        if (null != group) {
            ArrayList members = group.m_members;
            if (null == members) { //attempt to find the members
                // The load is scheduled on the event thread; if a progress popup already exists
                // this request is dropped, which keeps two loads from running at once.
                SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            if (null != m_ProgDlg) {
                                return;
                            }
                            m_ProgDlg = new NFProgressPopUp(JOptionPane
                                    .getFrameForComponent(NtGroupPanel.this),
                                    Globalizer.res.getString("NTGROUP_WAIT"),
                                    true, 250) {
                                    protected void stopWork() {
                                        closeProgDlg();
                                    }
                                    // The server fetch runs on its own thread so the popup can be
                                    // displayed; closeProgDlg is called in the finally block so
                                    // the popup closes even if doUpdate throws.
                                    protected void doWork() {
                                        new Thread() {
                                            public void run() {
                                                try {
                                                    doUpdate(group);
                                                } finally {
                                                    closeProgDlg();
                                                }
                                            }
                                        }.start();
                                    }
                                };

                            // The popup shows a fixed "0%" text at a fixed screen position of 300
                            // by 200 pixels.
                            m_ProgDlg.setDisplayString("0%");
                            m_ProgDlg.setLocation(300, 200);
                            m_ProgDlg.pack();
                            m_ProgDlg.showPopUp();
                            updateButtons();
                            if (0 !=  m_membersListModel.getSize()) {
                                m_membersList.setSelectedIndex(0);
                            }
                        }
                    });
                // Returning here skips the row-0 selection below; the asynchronous path does its
                // own selection.
                return;
            } else {
                for (int i = 0; i < members.size(); i++) {
                    NTGroup.Member member = (NTGroup.Member) members.get(i);
                    if (2 != member.m_eStatus) {
                        m_membersListModel.addElement(member);
                    }
                }
            }
        }

        if (0 != m_membersListModel.getSize()) {
            m_membersList.setSelectedIndex(0);
        }
    }

    /**
     * Shows the group's privileges, filling the cache on first use by asking the server for each
     * catalog privilege's state for this group.
     */
    void updatePrivilegesList(NTGroup group) {
        m_privilegesListModel.clear();
        if (null != group) {
            ArrayList privileges = group.m_privileges;
            if (null == privileges) {
                //find the privileges for the group
                privileges = group.m_privileges = new ArrayList();
                String strGroup = group.m_group.m_name;
                for (int i = 0; i < m_Privileges.length; i++) {
                    int status = 0;
                    // A status greater than zero marks the privilege as granted; if the call
                    // throws NFApiException the status stays 0 and the privilege is listed as not
                    // granted.
                    try {
                    status = m_NFNTGrp.getPrivilege(strGroup,
                            m_Privileges[i].m_id);
                    } catch (AuthException ignore) {
                        // On an auth failure the partly built cache is discarded and the pane left
                        // empty, so the next selection of the group retries the whole query.
                        group.m_privileges = null;
                        return;
                    } catch (NFApiException e) {
                        PLog.getLog().write(e.getMessage(), 1,
                                            getClass().toString(),
                                            "updatePrivilegesList");
                    }
                    // Each Privilege starts unchanged, with its old and current state both equal
                    // to the server's answer, so Apply only sends toggles the user makes
                    // afterwards.
                    group.add(new NTGroup.Privilege(m_Privileges[i],
                                                    status > 0));
                }
            }
            for (int i = 0; i < privileges.size(); i++) {
                m_privilegesListModel.addElement(privileges.get(i));
            }
        }
        if (0 != m_privilegesListModel.getSize()) {
            m_privilegesList.setSelectedIndex(0);
        }
    }

    /**
     * Re-derives the Add state from onChange and enables Remove only while the visible members
     * list has rows.
     */
    final void updateButtons() {
        onChange();
        m_RemoveBtn.setEnabled(0 != m_membersListModel.getSize());
    }

    /**
     * Reloads the comment, privilege and member panes for the selected group, or empties them all
     * when no group is selected.
     */
    private void refreshDisplay() {
        int index = m_groupsList.getSelectedIndex();
        if (-1 != index) {
            NTGroup group = (NTGroup) m_groupsListModel.getElementAt(index);
            // A group without a comment shows an empty field instead of keeping the previous
            // group's text.
            if (null != group.m_group.m_comment) {
                m_comment.setText(group.m_group.m_comment);
            } else {
                m_comment.setText("");
            }
            updatePrivilegesList(group);
            updateMembersList(group);
        } else {
            m_membersListModel.clear();
            m_privilegesListModel.clear();
            m_comment.setText("");
        }
        updateButtons();
    }

    /**
     * Empties every list and disables the editing buttons; used by refresh() when the group list
     * cannot be read.
     */
    private void clearAll() {
        //Unsuccessful attempt clear outstanding lists
        m_groupsListModel.clear();
        m_membersListModel.clear();
        m_privilegesListModel.clear();
        m_AddBtn.setEnabled(false);
        m_RemoveBtn.setEnabled(false);
        m_editGrpButton.setEnabled(false);
        m_removeGrpButton.setEnabled(false);
        m_applyButton.setEnabled(false);
    }

    /**
     * Reloads everything from the server, replacing each NTGroup entry with a new one whose member
     * and privilege caches are empty, so any pending unapplied edits are discarded.
     */
    public void refresh() {
        // Every editing control is disabled first; the finally block re-enables Refresh and Apply
        // and recomputes Add and Remove whatever path the method takes.
        m_gmgr.setSystemWaitCursor();
        m_newMember.setText(""); //Reset the new member field
        m_editGrpButton.setEnabled(false);
        m_removeGrpButton.setEnabled(false);
        m_AddBtn.setEnabled(false);
        m_RemoveBtn.setEnabled(false);
        m_refreshButton.setEnabled(false);
        m_applyButton.setEnabled(false);
        try {
            m_groupsListModel.clear();
            // The server client is created once and reused for the panel's lifetime.
            if (null == m_NFNTGrp) {
                m_NFNTGrp = new NFNTGrp(StartupInit.sysInfo.getSrvName());
            }
            NFNTGrp.Group[] fnGroup = null;
            try {
                fnGroup = m_NFNTGrp.listGroups();
            } catch (AuthException ignore) {
                // After either failure clearAll runs, and then the finally block still enables
                // Refresh and Apply again.
                clearAll();
                return;
            } catch (NFApiException ex1) {
                PLog.getLog().write(ex1.getMessage(), 1,
                    this.getClass().toString(), "refresh");
                clearAll();
                return;
            }

            // Sorts case-insensitively by comparing lower-cased names, so "admins", "Backup" and
            // "users" are listed in that order.
            Arrays.sort(fnGroup, new Comparator() {
                    public int compare(Object objA, Object objB) {
                        String grpA = ((NFNTGrp.Group)
                        objA).m_name.toLowerCase();
                        String grpB = ((NFNTGrp.Group)
                        objB).m_name.toLowerCase();
                        return grpA.compareTo(grpB);
                    }
                });

            //Populate groups list with NTGroup's
            for (int i = 0; i < fnGroup.length; i++) {
                // Each entry wraps the server group and starts with null member and privilege
                // lists, which signals that they still need loading.
                NTGroup group = new NTGroup();
                group.m_group = fnGroup[i];
                m_groupsListModel.addElement(group);
            }

            //Retrieve the list of privileges
            try {
                // The privilege catalog is loaded before the first group is selected, because
                // selecting fires the selection listener, whose refreshDisplay reads m_Privileges.
                this.m_Privileges = m_NFNTGrp.listPrivileges();
            } catch (NFApiException ex) {
                PLog.getLog().write(ex.getMessage(), 1,
                    this.getClass().toString(), "refresh");
                // An empty catalog keeps updatePrivilegesList working, with a group simply showing
                // no privileges.
                this.m_Privileges = new NFNTGrp.Privilege[0];
            }
            // Selecting row 0 triggers the selection listener, which loads that group's details
            // and sets the edit and delete buttons.
            if (0 != m_groupsListModel.getSize()) {
                m_groupsList.setSelectedIndex(0);
                int groupIndex = m_groupsList.getSelectedIndex();
                if (-1 != groupIndex) {
                    NTGroup group = (NTGroup)
                    m_groupsListModel.getElementAt(groupIndex);
                }
            }
        } catch (AuthException ignore) {
            // The finally block below still runs on this return, restoring the cursor and buttons.
            return;
        } finally {
            m_gmgr.setSystemDefaultCursor();
            m_refreshButton.setEnabled(true);
            m_applyButton.setEnabled(true);
            updateButtons();
        }
    }

    /**
     * Each activation reloads the server data, so the panel never shows state older than the last
     * call to activate.
     */
    public void activate() {
        super.activate();
        refresh();
    }

    /**
     * Empties the three list models; the NTGroup entries and their cached members and privileges
     * are released with them.
     */
    public void freeResources() {
        m_groupsListModel.clear();
        m_membersListModel.clear();
        m_privilegesListModel.clear();
    }

    /**
     * Queues a member addition for the group; a name matching an existing member
     * case-insensitively is handled by that member's status instead of creating a duplicate.
     */
    public void onAdd(NTGroup group, String newMember) {
        //Add the new member to this one
        NTGroup.Member member = new NTGroup.Member(group.m_group.m_id, newMember,
                1);
        ArrayList members = group.m_members;
        // indexOf uses Member.equals, so "Alice" and "alice" in the same group count as the same
        // member.
        int memberIdx = members.indexOf(member);
        if (-1 != memberIdx) {
            member = (NTGroup.Member) members.get(memberIdx);
            // A pending or existing member only triggers an "already exists" message; a member
            // flagged for deletion is restored to status 0, which cancels the pending delete and
            // shows it again.
            switch (member.m_eStatus) {
            case 1:
            case 0:
                MsgLog.sharedInstance()
                        .println(Globalizer.res.getString(
                        "NTGROUP_ADD_ALRDY_EXIST"));
                break;
            case 2:
                // Marked for deletion: keep it instead
                member.m_eStatus = 0;
                m_membersListModel.addElement(member);
            }
            return;
        } else {
          // A new member gets status 1 and is appended and selected, so Apply will send an add
          // request for it.
          group.add(member);
          m_membersListModel.addElement(member);
          int count = m_membersListModel.getSize();
          if (count > 0) {
              m_membersList.setSelectedIndex(count - 1);
          }
        }
    }

    /**
     * Cancelling drops all local edits by reloading from the server.
     */
    public void doCancel(ActionEvent ev) {
        refresh();
    }

    /**
     * Sends every pending change for all groups to the server, then reloads; only groups whose
     * members or privileges were loaded have anything to send.
     */
    public void doApply(ActionEvent ev) {
        new UserControlMgmt() {
            public void doCommit() {
                m_gmgr.setSystemWaitCursor();
                try {
                    // A failure for one member or privilege is reported to the message log and the
                    // loop goes on, so one bad entry does not stop the others.
                    for (int i = 0; i < m_groupsListModel.getSize(); i++) {
                        NTGroup group = (NTGroup)
                                m_groupsListModel.getElementAt(i);
                        ArrayList members = group.m_members;

                        // A null member list means the group's members were never loaded in this
                        // session and there is nothing to send.
                        if (null != members) {
                            // Members are walked from the last to the first; statuses are not
                            // reset here because refresh() at the end rebuilds all groups anyway.
                            for (int j = members.size() - 1; j >= 0; j--) {
                                NTGroup.Member member = (NTGroup.Member) members.get(j);
                                switch (member.m_eStatus) {
                                case 0:
                                    // do nothing
                                    break;
                                case 1:
                                    // newly added member
                                    try {
                                        m_NFNTGrp.addGroupMember(
                                                group.toString(),
                                                member.toString());
                                    } catch (NFApiException ex) {
                                        MsgLog.sharedInstance().println(
                                            Globalizer.res.getString(
                                            "NTGROUP_ADD_FAIL_MSG")
                                            + member.toString() + ": "
                                            + ex.getMessage());
                                    }
                                    break;
                                case 2:
                                    // member marked for deletion
                                    try {
                                        m_NFNTGrp.deleteGroupMember(
                                                group.toString(),
                                                member.toString());
                                    } catch (NFApiException ex) {
                                        MsgLog.sharedInstance().println(
                                            Globalizer.res.getString(
                                            "NTGROUP_FAIL_RM_MEM")
                                            + member.toString() + ": "
                                            + ex.getMessage());
                                    }
                                    break;
                                }
                            }
                        }
                        //Apply privileges
                        ArrayList privileges = group.m_privileges;
                        if (null != privileges) {
                            for (int j = 0; j < privileges.size(); j++) {
                                NTGroup.Privilege priv =
                                    (NTGroup.Privilege) privileges.get(j);
                                // Only privileges whose current state differs from the last
                                // committed one are sent; toggling twice leaves a privilege
                                // unchanged and sends nothing.
                                if (priv.isChanged()) {
                                    int id = priv.getID();
                                    try {
                                        m_NFNTGrp.setPrivilege(group.toString(),
                                                id, priv.isSelected());
                                        // Committing after a successful call makes the new state
                                        // the baseline; on failure the privilege stays marked as
                                        // changed.
                                        priv.commit();
                                        MsgLog.sharedInstance()
                                                .println(MessageFormat.
                                                format(Globalizer.res.getString(
                                                       "NTGROUP_PRIV_OK"),
                                                       priv.toString(),
                                                       (priv.isSelected()
                                                       ? Globalizer.res.
                                                       getString(
                                                       "NTGROUP_GRANTED")
                                                       : Globalizer.res.
                                                       getString(
                                                       "NTGROUP_REVOKED")),
                                                       group.toString()));
                                    } catch (NFApiException ex) {
                                        MsgLog.sharedInstance()
                                                .println(MessageFormat.
                                                format(Globalizer.res.getString(
                                                       "NTGROUP_PRIV_FAIL"),
                                                       (priv.isSelected()
                                                       ? Globalizer.res.
                                                       getString(
                                                       "NTGROUP_GRANT")
                                                       : Globalizer.res.
                                                       getString(
                                                       "NTGROUP_REVOKE")),
                                                       priv.toString(),
                                                       group.toString()));
                                    }
                                }
                            }
                        }
                    }
                } catch (AuthException ignore) {
                        // An auth failure stops the whole apply, skipping the reload; the cursor
                        // is still restored by the finally block.
                        return;
                } finally {
                    m_gmgr.setSystemDefaultCursor();
                }
                // Reloading discards all local status flags and caches and shows the server's
                // resulting state.
                refresh();
            }
        }.start();
    }

    public String getHelp() {
        return "wntgroup_htm_wp1034585";
    }

    public String getWizard() {
        return (Globalizer.res.getString("NOT_IMPLEMENTED"));
    }

    /**
     * Handles the dialog's Apply button: adds a new group or renames and re-comments the edited
     * one, then closes the dialog.
     */
    public void onBtnApply() {
        new UserControlMgmt() {
            public void doCommit() {
                // An invalid name returns early and leaves the dialog open so the user can correct
                // it.
                if ( !m_EditDlg.isValid()) {
                    return;
                }
                // The name is trimmed but the comment is sent exactly as typed.
                String strName = m_EditDlg.m_group.getText().trim();
                String strComment = m_EditDlg.m_comment.getText();
                if (m_EditDlg.isAdd()) {
                    //add the group
                    try {
                        // A successful add reloads the whole panel so the new group appears in
                        // sorted order.
                        m_NFNTGrp.addGroup(strName, strComment);
                        refresh();
                    } catch (AuthException ignore) { //addGroup failed
                    } catch (NFApiException ex) {
                        MsgLog.sharedInstance().println(
                                Globalizer.res.getString(
                                "NTGROUP_ADD_GRP_FAIL")
                                + strName + ": " + ex.getMessage());
                    }
                } else {
                    //edit the group
                    NTGroup group = m_EditDlg.m_groupInf;
                    // The server identifies the group by its current name, taken here before the
                    // cached entry is renamed below.
                    String strOldGroup = m_EditDlg.m_groupInf.toString();
                    try {
                        // After a successful modify the cached entry is updated in place instead
                        // of reloading, and the list is repainted because an entry's text comes
                        // from its group name.
                        m_NFNTGrp.modifyGroup(strOldGroup, strName, strComment);
                        //add the new group name and comment to the model
                        group.m_group.m_comment = strComment;
                        group.m_group.m_name = strName;
                        m_groupsList.repaint();
                        // refreshDisplay shows the new comment in the comment field.
                        refreshDisplay();
                    } catch (AuthException ex) { //modifyGroup failed
                    } catch (NFApiException ex) {
                        MsgLog.sharedInstance().println(
                                Globalizer.res.getString(
                                "NTGROUP_EDIT_GRP_FAIL")
                                + strName + ": " + ex.getMessage());
                    }
                }
                // The dialog closes after both success and failure; errors go to the message log,
                // except auth failures which are ignored.
                onBtnCancel();
            }
        }.start();
    }

    /**
     * Safe to call repeatedly: the dialog is disposed once and the field then stays null.
     */
    public void onBtnCancel() {
        if (null != m_EditDlg) {
            m_EditDlg.destroy();
            m_EditDlg = null;
        }
    }

    /**
     * The dialog title must be the NTPRIV_ADD_GROUP string, because AddGroup switches to add mode
     * by comparing its title with it.
     */
    public void onAddGroup() {
        //Pop up the Add Group dialog
        m_EditDlg = new AddGroup(JOptionPane.getFrameForComponent(this),
                                 Globalizer.res.getString("NTPRIV_ADD_GROUP"),
                                 m_applyListener, m_cancelListener, null);
        // The shared window adapter routes a window close to onBtnCancel, so the field is cleared
        // however the dialog ends.
        m_EditDlg.addWindowListener(m_adapter);
        m_EditDlg.setLocation(new Point(75, 75));
        m_EditDlg.pack();
        m_EditDlg.setVisible(true);
    }

    /**
     * Opens the dialog in edit mode for the selected group; the literal title differs from the add
     * title, so AddGroup prefills the fields from the passed group.
     */
    public void onEditGroup() {
        int index = m_groupsList.getSelectedIndex();
        if (-1 == index) {
            return;
        }

        NTGroup group = (NTGroup) m_groupsListModel.getElementAt(index);
        if (null == group) {
            return;
        }

        m_EditDlg = new AddGroup(JOptionPane.getFrameForComponent(this),
                                 "Edit Group", m_applyListener, m_cancelListener,
                                 group);
        m_EditDlg.addWindowListener(m_adapter);
        m_EditDlg.setLocation(new Point(75, 75));
        m_EditDlg.pack();
        m_EditDlg.setVisible(true);
    }

    /**
     * Deletes the selected group on the server after a Yes/No confirmation and removes it from the
     * list without a full reload.
     */
    public void onDeleteGroup() {
        int groupIndex = m_groupsList.getSelectedIndex();
        if (-1 != groupIndex) {
            int ret = JOptionPane.showConfirmDialog(
                    GUIManager.instance.getGUIManager().getTopPanel(),
                    Globalizer.res.getString("NTGROUP_DEL_GRP_CONFIRM"),
                    Globalizer.res.getString("NTGROUP_DEL_GRP"),
                    JOptionPane.YES_NO_OPTION);
            // OK_OPTION has the same value as YES_OPTION, so only a Yes answer goes on.
            if (JOptionPane.OK_OPTION != ret) {
                return;
            }
            NTGroup group = (NTGroup) m_groupsListModel.getElementAt(groupIndex);
            if (null != group) {
                try {
                    m_NFNTGrp.deleteGroup(group.m_group.m_name);
                    // The list entry is removed only after the server call succeeds, so a failed
                    // delete leaves the group listed.
                    m_groupsListModel.remove(groupIndex);
                    // Removing the selected row leaves no selection, so the first remaining group
                    // is selected to keep the detail panes filled.
                    if (-1 == m_groupsList.getSelectedIndex()
                            && m_groupsListModel.size() > 0) {
                        m_groupsList.setSelectedIndex(0);
                    }
                    refreshDisplay();
                } catch (AuthException ignore) { //deleteGroup failed
                } catch (NFApiException ex) {
                    PLog.getLog().write(ex.getMessage(), 1,
                            this.getClass().toString(), "onDeleteGroup");
                }
            }
        }
    }

    /**
     * Posts the disposal to the event thread so worker threads can call it; it may run twice, from
     * stopWork and from the worker's finally block, and the null check makes the second call do
     * nothing.
     */
    public void closeProgDlg() {
        SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    if (null != m_ProgDlg) {
                        m_ProgDlg.destroy();
                        m_ProgDlg = null;
                    }
                }
            });
    }

    /**
     * Modal dialog for entering a group name and comment, used both to add a group and to edit an
     * existing one.
     */
    public class AddGroup extends NFPopUp {
        public NFTextField m_group;
        /**
         * Edited comment text, read as entered by onBtnApply.
         */
        public NFLimitTextField m_comment;
        private NFDocListener m_NFDocListener;
        /**
         * True when the dialog adds a new group, false when it edits m_groupInf.
         */
        private boolean m_bAdd = false;
        /**
         * The group being edited; set through setResult from the object passed to the constructor
         * and read in edit mode.
         */
        public NTGroup m_groupInf;

        /**
         * The result argument is the group to edit, or null in add mode.
         */
        public AddGroup(Frame parent,
                                   String title,
                                   ActionListener applyListener,
                                   ActionListener cancelListener,
                                   Object result) {

            super(parent, title, true, applyListener, cancelListener, result);
            // Closing the window disposes the dialog; the panel's window adapter additionally
            // clears its reference to it.
            this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
            // The mode comes from the title: only a title equal, ignoring case, to the
            // NTPRIV_ADD_GROUP string gives add mode.
            m_bAdd = title.equalsIgnoreCase(Globalizer.res.
                                            getString("NTPRIV_ADD_GROUP"));
            //create the Name textfield
            m_group = new NFTextField(35);
            // The name field accepts at most 32 characters, limited to ASCII letters, digits,
            // hyphen, underscore and dot.
            CheckedDocument document = new CheckedDocument(32, true,
                    "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
                    + "0123456789-_.");
            m_group.setDocument(document);
            //Comment group
            m_comment = new NFLimitTextField(85, 35);

            NFGDefaultPanel contentPanel = new NFGDefaultPanel(new Insets(5, 5,
                    5, 5));
            //create groupname label
            contentPanel.add(new NFLabel(Globalizer.res.
                                         getString("NTPRIV_GROUP_LBL")),
                             0, 0, 1, 1);
            //add group name text box
            contentPanel.add(m_group, 1, 0, 1, 1);

            //comment label
            contentPanel.add(new NFLabel(Globalizer
                    .res.getString("NTGROUP_COMMENT")), 0, 1, 1, 1);
            //Comment text box
            contentPanel.add(m_comment, 1, 1, 1, 1);

            // The two labelled fields fill the center of the dialog's content pane.
            getContentPane().add(contentPanel, BorderLayout.CENTER);
            setHelp("wntgpad_htm_wp1034417", StartupInit
                    .sysInfo.getHelpManager());

            // In add mode the name starts empty, so Apply starts disabled; in edit mode both
            // fields are prefilled from the group being edited.
            if (m_bAdd) {
                setApplyButtonEnabled(false);
            } else {
                m_group.setText(m_groupInf.m_group.m_name);
                m_comment.setText(m_groupInf.m_group.m_comment);
            }

            // Every change to the name text re-runs isValid and enables Apply only while the name
            // passes.
            m_NFDocListener = new NFDocListener(new NFDocListener.IDocUpdate() {
                    public void onUpdate(DocumentEvent e) {
                        boolean bIsValid = isValid();
                        setApplyButtonEnabled(bIsValid);
                    }
                });
            m_group.getDocument().addDocumentListener(m_NFDocListener);
        }

        /**
         * Receives the group to edit; in add mode the value is null.
         */
        public void setResult(Object value) {
            m_groupInf = (NTGroup) value;
        }

        /**
         * No result is produced; changes are applied through onBtnApply instead.
         */
        public Object getResult() {
            return null;
        }

        /**
         * A name is valid when its trimmed text is non-empty and contains none of the characters
         * in NtGroupPanel.aInvalidChars; for example "ops team" passes, while "ops:team" and a
         * name of only spaces fail.
         */
        public boolean isValid() {
            String str = m_group.getText().trim();
            int len = str.length();
            //null string check
            if (0 == len) {
                return false;
            }

            //character check
            for (int i = 0; i < len; i++) {
                char c = str.charAt(i);
                for (int j = 0; j < NtGroupPanel.aInvalidChars.length; j++) {
                    if (c == NtGroupPanel.aInvalidChars[j]) {
                        return false;
                    }
                }
            }
            //everything seems to be fine
            return true;
        }

        /**
         * Reports the mode chosen from the title in the constructor.
         */
        public boolean isAdd() {
            return m_bAdd;
        }

        /**
         * Hides the window before disposing it.
         */
        public void destroy() {
            setVisible(false);
            dispose();
        }
    }

    /**
     * Draws each privilege with its name and a checkbox icon showing its current state.
     */
    class NFCellRenderer extends DefaultListCellRenderer {
        public Component getListCellRendererComponent(JList list, Object value,
                int index, boolean isSelected,
                boolean cellHasFocus) {
            // DefaultListCellRenderer returns itself as the component, so setting the icon on this
            // renderer changes the returned component.
            Component component = super.getListCellRendererComponent(list, value,
                    index, isSelected, cellHasFocus);
            NTGroup.Privilege privilege = (NTGroup.Privilege) value;
            Icon icon = privilege.getIcon();
            if (null != icon) {
                setIcon(icon);
            }
            return component;
        }
    }

    /**
     * One entry in the groups list, pairing the server's group data with caches of its members and
     * privileges; each cache is null until first loaded.
     */
    public static class NTGroup {
        NFNTGrp.Group m_group;
        /**
         * Holds Member objects, including added ones with status 1 and flagged ones with status 2
         * that are hidden from view.
         */
        ArrayList m_members;
        /**
         * Holds Privilege objects in the same order as the catalog in m_Privileges.
         */
        ArrayList m_privileges;

        //methods
        public String toString() {
            // The list shows the group name, and the same text is used as the group identifier in
            // server calls.
            return m_group.m_name;
        }

        /**
         * Removes the first member equal to the argument, matched by group id and case-insensitive
         * name; does nothing if there is no match.
         */
        public void remove(Member member) {
            int idx = m_members.indexOf(member);
            if (-1 != idx) {
                m_members.remove(idx);
            }
        }

        public void add(Member member) {
            m_members.add(member);
        }

        public void add(Privilege priv) {
            m_privileges.add(priv);
        }

        /**
         * A member name within one group, plus a status code that says what Apply must do with it.
         */
        public static class Member implements IStatCode {
            public final int m_groupId;
            public final String m_member;
            public int m_eStatus; /* 0 = valid, 1 = added, 2 = to be deleted */

            /**
             * Members created without a status have status 0, meaning they were read from the
             * server and need no action.
             */
            public Member(int nGroup, String strMember) {
                this(nGroup, strMember, 0);
            }

            public Member(int nGroup, String strMember, int status) {
                m_groupId = nGroup;
                m_member = strMember;
                m_eStatus = status;
            }

            public String toString() {
                return m_member;
            }

            /**
             * Two members are equal when their group ids match and their names match ignoring
             * case; the exact class check means a subclass instance never equals a Member.
             */
            public boolean equals(Object obj) {
                if (null == obj) {
                    return false;
                }
                if (Member.class != obj.getClass()) {
                    return false;
                }
                return (m_groupId == ((Member) obj).m_groupId)
                        && (m_member.equalsIgnoreCase(((Member) obj).m_member));
            }
        }

        /**
         * A privilege's checkbox state for one group, keeping the last committed state so changes
         * can be detected.
         */
        public static class Privilege {
            private boolean m_bOldSelected;
            private boolean m_bSelected;
            private NFNTGrp.Privilege m_priv;
            private String m_name;

            /**
             * Both states start equal, so a new Privilege always reports unchanged.
             */
            public Privilege(NFNTGrp.Privilege privilege, boolean bSelected) {
                m_priv = privilege;
                m_bSelected = bSelected;
                m_bOldSelected = bSelected;
                // The display name is the resource string keyed by the server's privilege name; if
                // the lookup throws, the name is an empty string.
                String str = "";
                try {
                    str = Globalizer.res.getString(m_priv.m_name);
                } catch (Exception ignore) {
                } finally {
                    m_name = str;
                }
            }

            /**
             * Changes only the current state; isChanged compares it with the committed one.
             */
            public void setSelected(boolean bSelected) {
                m_bSelected = bSelected;
            }

            /**
             * Makes the current state the new baseline, called after the server has accepted the
             * change.
             */
            public void commit() {
                m_bOldSelected = m_bSelected;
            }

            public boolean isSelected() {
                return m_bSelected;
            }

            /**
             * True only while the current state differs from the committed one; for example
             * unchecked then checked then unchecked again gives false.
             */
            public boolean isChanged() {
                return m_bOldSelected != m_bSelected;
            }

            /**
             * Returns one of the two shared checkbox icons, so every privilege in the same state
             * shows the same instance.
             */
            public Icon getIcon() {
                return (m_bSelected ? m_ChkBoxIconSelected : m_ChkBoxIcon);
            }

            public String toString() {
                return m_name;
            }

            /**
             * The server's identifier for this privilege, passed to setPrivilege on Apply.
             */
            public int getID() {
                return m_priv.m_id;
            }
        }
    }

}
