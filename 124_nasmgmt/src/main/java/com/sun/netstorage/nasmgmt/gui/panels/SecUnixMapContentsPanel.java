package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.api.NFApiException;
import com.sun.netstorage.nasmgmt.api.NFCredentials;
import com.sun.netstorage.nasmgmt.api.NTMap;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.server.NwkSMBInfo;
import com.sun.netstorage.nasmgmt.gui.ui.GUIManager;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFDocListener;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFJOptionPane;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLimitTextField;
import com.sun.netstorage.nasmgmt.gui.ui.NFNumMaxTextFld;
import com.sun.netstorage.nasmgmt.gui.ui.NFPopUp;
import com.sun.netstorage.nasmgmt.gui.ui.NFProgressBar;
import com.sun.netstorage.nasmgmt.rpc.AuthException;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.WindowConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.table.DefaultTableModel;

/**
 * Lists and edits the mapping between Unix and Windows users or groups.
 * This will add one entry at a time.<br>
 * When adding, the user can specify just the Windows account of the entry,
 * and the backend will try to determine the rest of the attributes
 * for the entry.
 */
public class SecUnixMapContentsPanel extends TablePanel {
  private NTMap m_NTMap;
  private JRadioButton m_rbUsers;
  private JRadioButton m_rbGroups;
  private UpdateThread m_updateThread;

  private JButton m_btnAdd;
  private JButton m_btnRemove;
  private JButton m_btnEdit;

  private EditMap m_EditMap;
  private MouseAdapter m_tableClickListener;

  /**
   * Column count; must match the five COL_ indexes below and the five names in
   * getTableColumnNames().
   */
  private static final int TABLE_COLUMN_LEN = 5;
  private static final int MAX_STRING_LEN = 64;
  private static final int PREFERRED_COLS = 25;
  private static final int COL_UNIX_NAME = 0;
  private static final int COL_UNIX_UID = 1;
  private static final int COL_WIN_USER = 2;
  private static final int COL_WIN_DOMAIN = 3;
  private static final int COL_WIN_RID = 4;

  private NwkSMBInfo m_SMBInfo;
  private int m_nSecurityMode;

  /**
   * Upper bound for the UID and RID fields, the largest unsigned 32-bit value (4294967295); values
   * are held as long so they never turn negative.
   */
  private final long UNSIGNED_INT = 0xFFFFFFFFL;

  public SecUnixMapContentsPanel() {
    setTitle(Globalizer.res.getString("XPLF_MAP_CONTENTS"));
    m_contentPanel.add(createControlPanel(), BorderLayout.NORTH);
    createTablePanel();
    createButtonPanel();
  }

  /**
   * Called when administrator clicks on this tree node.
   */
  public void activate() {
    super.activate();

    // A new map handle is made on every activation because freeResources() drops it to null.
    m_NTMap = new NTMap(StartupInit.sysInfo.getSrvName());
    if (null == m_SMBInfo) {
      m_SMBInfo = NwkSMBInfo.getInstance();
    }
    // Refreshed each activation so the security mode read next reflects the server's current
    // setting.
    m_SMBInfo.refresh();
    m_nSecurityMode = m_SMBInfo.getSecurityMode(); // fetch the security mode

    addMouseClickListener(m_tableClickListener);

    refresh();
  }

  /**
   * Called when administrator selected something else in the tree.
   */
  public void freeResources() {
    // Stops the background reload and waits for it before the map handle is nulled, so the thread
    // never calls a null m_NTMap.
    m_updateThread.requestStop();
    m_updateThread.waitStop();
    m_NTMap = null;
    if (null != m_SMBInfo) {
      m_SMBInfo.release();
      m_SMBInfo = null;
    }
    clearTable();
    removeMouseClickListener(m_tableClickListener);
  }

  /**
   * Help tag of this panel.
   */
  public String getHelp() {
    return "umapview_htm_wp1034787";
  }

  /**
   * Reloads the table contents, keeping the selected row where possible.
   */
  protected synchronized void updateData() {
    // Read before clearing, since clearTable() loses the selection; -1 means nothing was selected.
    int nIndex = m_table.getSelectedRow();

    lockTable();

    // The radio buttons stay disabled during the reload so a second refresh cannot start while the
    // table is being rebuilt.
    m_rbUsers.setEnabled(false);
    m_rbGroups.setEnabled(false);

    clearTable();
    updateTable();

    // Maintain selection row in this order:
    // 1. Old selection row (by user)
    // 2. First row
    if (m_table.getRowCount() > 0) {
      if (-1 == nIndex)
        nIndex = 0; // select first row
      else if (nIndex >= m_table.getRowCount())
        nIndex = m_table.getRowCount() - 1; // table shrank, select last row

      m_table.getSelectionModel().setSelectionInterval(nIndex, nIndex);
    } // end if table is not empty

    m_rbUsers.setEnabled(true);
    m_rbGroups.setEnabled(true);

    updateButtonStates();
    unlockTable();
  }


  /**
   * Controls the Users/Groups display
   */
  private JPanel createControlPanel() {
    m_rbUsers = new JRadioButton(Globalizer.res.getString("QUOLST_USERS_BUTTON"));
    m_rbUsers.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        refresh();
      }
    });
    m_rbGroups = new JRadioButton(Globalizer.res.getString("QUOLST_GROUPS_BUTTON"));
    m_rbGroups.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        refresh();
      }
    });

    JPanel panel = new JPanel();
    panel.add(m_rbUsers);
    panel.add(m_rbGroups);

    ButtonGroup bg = new ButtonGroup();
    bg.add(m_rbUsers);
    bg.add(m_rbGroups);

    // Disabled until the first updateData() finishes and re-enables them.
    m_rbUsers.setEnabled(false);
    m_rbGroups.setEnabled(false);
    m_rbUsers.setSelected(true);

    return panel;
  }

  protected DefaultTableModel getTableModel() {
    return new DefaultTableModel() {
      public Class getColumnClass(int column) {
        // UID and RID cells are filled with Long objects by addRow(), not Integer, so this class
        // only affects rendering and sorting hints.
        if (COL_UNIX_UID == column || COL_WIN_RID == column)
          return Integer.class;

        return super.getColumnClass(column);
      }

      public boolean isCellEditable(int row, int column) {
        // The table is read-only; all changes go through the EditMap dialog.
        return false;
      }
    };
  }

  protected Vector getTableColumnNames() {
    Vector v = new Vector();
    v.add(Globalizer.res.getString("XPLF_MAP_UNIX_NAME"));
    v.add(Globalizer.res.getString("XPLF_MAP_UNIX_UID"));
    v.add(Globalizer.res.getString("XPLF_MAP_WIN_USER"));
    v.add(Globalizer.res.getString("XPLF_MAP_WIN_DOMAIN"));
    v.add(Globalizer.res.getString("XPLF_MAP_WIN_RID"));
    return v;
  }

  /**
   * Sets up the table
   */
  private void createTablePanel() {
    // User can use mouse to select or edit an entry
    m_tableClickListener = new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        // Clicks are ignored while updateData() holds the table lock.
        if (isTableLocked())
          return;
        updateButtonStates();

        // Double-click to start edit
        if (e.getClickCount() > 1) {
          doEdit();
          e.consume();
        }
      }
    };
  }

  /**
   * Buttons available to the user including the
   * Add, Remove, and Edit buttons for the Map Contents
   */
  private void createButtonPanel() {
    // First create the buttons
    m_btnAdd = new JButton(Globalizer.res.getString("CHKSCHED_ADD"));
    m_btnRemove = new JButton(Globalizer.res.getString("CHKSCHED_REMOVE"));
    m_btnEdit = new JButton(Globalizer.res.getString("CHKSCHED_EDIT"));

    // The flag passed to ButtonBehavior is true only for Add, which needs no selected row.
    ButtonBehavior add = new ButtonBehavior(true) {
      void doAction(ActionEvent e) {
        doAdd();
      }
    };
    ButtonBehavior remove = new ButtonBehavior(false) {
      void doAction(ActionEvent e) {
        doRemove();
      }
    };
    ButtonBehavior edit = new ButtonBehavior(false) {
      void doAction(ActionEvent e) {
        doEdit();
      }
    };

    // Next, set up the buttons
    setupButtons(new JButton[]{m_btnAdd, m_btnRemove, m_btnEdit},
                 new ButtonBehavior[]{add, remove, edit});
  }


  /**
   * Add the entry partially to be filled in later by the backend.<br>
   * <B>Note:</B> The attributes <I>m_winDomain</I> and <I>m_winName</I>
   * must be set.
   * @return NFCredentials an object containing filled in attributes, or null on failure
   */
  final NFCredentials addPartialEntry(NFCredentials NFc) {
    // Stays null when the backend call fails, which callers treat as "no entry created".
    NFCredentials newNFc = null;

    try {
      // Create the entry for m_winName in m_winDomain
      if (m_rbUsers.isSelected()) {
        newNFc = m_NTMap.createUserEntry(NFc.m_winDomain, NFc.m_winName);
      } else { // group
        newNFc = m_NTMap.createGroupEntry(NFc.m_winDomain, NFc.m_winName);
      } // end group create
    } catch (NFApiException e) {
      PLog.getLog().write("Add entry failed " + e.getMessage(),
                          5,
                          this.getClass().toString(),
                          "addEntry");
    }

    return newNFc;
  }



  /**
   * Starts the adding of an entry.
   * Uses the EditMap class.
   */
  private void doAdd() {
    // When the user Apply Changes, we will Add (if not exists) or Edit (if exists) the entry
    ActionListener okListener = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        NFCredentials NFc = (NFCredentials) m_EditMap.getResult();
        try {
          // Determine if we have to add a new entry (or edit existing one)
          if (m_rbUsers.isSelected()) { // Add/Edit User
            // m_bEdit is set by PartialEntryThread once the backend has already created the entry,
            // so Apply must edit rather than add it again.
            if (m_EditMap.m_bEdit) {
              m_NTMap.editUserEntry(NFc.m_unixName, NFc.m_id,
                                    NFc.m_winDomain, NFc.m_winName, NFc.m_rid);
            } else {
              m_NTMap.addUserEntry(NFc);
            }
          } else {  // Add/Edit Group
            if (m_EditMap.m_bEdit) {
              m_NTMap.editGroupEntry(NFc.m_unixName, NFc.m_id,
                                     NFc.m_winDomain, NFc.m_winName, NFc.m_rid);
            } else {
              m_NTMap.addGroupEntry(NFc);
            }
          } // else add Group

          if (null != NFc) {
            // Check if the entry already exist in the table. If so, delete it to make room for the
            // 'new' one.
            int nRow = rowExists(NFc);

            if (nRow >= 0) { // Already has it; delete the 'old' one in table
              m_tableModel.removeRow(nRow);
            }

            addRow(NFc);

            // Always set the last entry as selected
            int index = m_table.getRowCount();
            if (index > 0)
              m_table.getSelectionModel().setSelectionInterval(index - 1, index - 1);

            updateButtonStates();
          } // end can add row
        } catch (AuthException authEx) {
          MsgLog.sharedInstance().println("Add entry failed.  " + authEx.getMessage());
        } catch (NFApiException nfEx) {
          MsgLog.sharedInstance().println("Add entry failed.  " + nfEx.getMessage());
        }
        // Reached on success and on failure alike, so the dialog always closes after Apply.
        m_EditMap.dispose();
      }
    };
    ActionListener cancelListener = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        m_EditMap.dispose();
      }
    };

    m_EditMap = new EditMap((m_rbUsers.isSelected()) ? "Add SMB/CIFS User Map" : "Add SMB/CIFS Group Map",
                            okListener,
                            cancelListener,
                            null);
    m_EditMap.setLocation(new Point(75, 75));
    m_EditMap.pack();
    m_EditMap.setVisible(true);
  }


  /**
   * Starts the editing of an entry.
   * Uses the EditMap class.
   */
  private void doEdit() {
    // Final so the Apply listener below updates the row that was selected when editing began.
    final int nRow = m_table.getSelectedRow();
    if (-1 == nRow) {
      return; // no row is selected
    }

    // If the user Apply Changes, we will Edit the entry
    ActionListener okListener = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        NFCredentials NFc = (NFCredentials) m_EditMap.getResult();
        try {
          if (m_rbUsers.isSelected()) { // Edit User
            m_NTMap.editUserEntry(NFc.m_unixName, NFc.m_id,
                                  NFc.m_winDomain, NFc.m_winName, NFc.m_rid);
          } else {  // Edit Group
            m_NTMap.editGroupEntry(NFc.m_unixName, NFc.m_id,
                                   NFc.m_winDomain, NFc.m_winName, NFc.m_rid);
          } // end Group

          updateRow(NFc, nRow);

        } catch (AuthException authEx) {
          MsgLog.sharedInstance().println("Edit entry failed.  " + authEx.getMessage());
        } catch (NFApiException nfEx) {
          MsgLog.sharedInstance().println("Edit entry failed.  " + nfEx.getMessage());
        }
        m_EditMap.dispose();
      }
    };
    ActionListener cancelListener = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        m_EditMap.dispose();
      }
    };

    // Copies every column of the selected row; EditMap reads them by index 0 to 4 in COL_ order.
    Object info[] = new Object[TABLE_COLUMN_LEN];
    for (int x = 0; x < info.length; x++) {
      info[x] = m_tableModel.getValueAt(nRow, x);
    }
    m_EditMap = new EditMap((m_rbUsers.isSelected()) ? "Edit SMB/CIFS User Map" : "Edit SMB/CIFS Group Map",
                            okListener,
                            cancelListener,
                            info);
    m_EditMap.setLocation(new Point(75, 75));
    m_EditMap.pack();
    m_EditMap.setVisible(true);
  }

  /**
   * Removes an entry
   */
  private void doRemove() {
    int nIndex = m_table.getSelectedRow();
    if (-1 == nIndex) {
      return; // no row is selected
    }

    boolean bRet = NFJOptionPane.showConfirmDialog(StartupInit.sysInfo.getTopFrame(),
                                                   new String[]{
                                                     "Click Yes to proceed with the removal of the map."
                                                   });
    if (!bRet) {
      return;
    } // if canceled, then returns immediately

    // The Windows domain and name identify the entry to remove; the Unix name and RID are not
    // sent.
    String winDomain = (String) m_tableModel.getValueAt(nIndex, COL_WIN_DOMAIN);
    String winName = (String) m_tableModel.getValueAt(nIndex, COL_WIN_USER);

    try {
      if (m_rbUsers.isSelected()) {
        m_NTMap.removeUserEntry(winDomain, winName);
      } else { // Group
        m_NTMap.removeGroupEntry(winDomain, winName);
      } // end else Removing Group

      // Only reached when the backend call did not throw, so the table never loses a row the
      // server still has.
      m_tableModel.removeRow(nIndex); // On success, clear the entry from the table
    } catch (AuthException authEx) {
      // An authentication failure leaves the table and buttons unchanged and logs nothing.
      return;
    } catch (NFApiException nfEx) {
      MsgLog.sharedInstance().println("Remove entry failed.  " + nfEx.getMessage());
    }

    if (m_table.getRowCount() > 0) {
      // After removeRow the selection may be empty; the first row is selected so Edit and Remove
      // stay usable.
      if (m_table.getSelectedRow() < 0) // deleted the last row
        m_table.setRowSelectionInterval(0, 0); // => set first row as selected
    }

    updateButtonStates();
  }


  /**
   * Updates the table with info from the Map Contents.
   */
  private void updateTable() {
    if (m_rbUsers.isSelected()) {
      try {
        NFCredentials userList[] = m_NTMap.getUserList();
        for (int x = 0; x < userList.length; x++) {
          addRow(userList[x]);
        }
      } catch (NFApiException e) {
        PLog.getLog().write("Unabled to obtain map information. Exception occurred: " +
                            e.getMessage(), 1,
                            getClass().toString(), "updateTable");
        // On failure the table stays as cleared, showing no entries.
        return;
      }
    } else { // Groups
      try {
        NFCredentials grpList[] = m_NTMap.getGroupList();
        for (int x = 0; x < grpList.length; x++) {
          addRow(grpList[x]);
        }

      } catch (NFApiException e) {
        PLog.getLog().write("Unabled to obtain map information. Exception occurred: " +
                            e.getMessage(), 1,
                            getClass().toString(), "updateTable");
        return;
      }
    } // Groups

  }

  /**
   * Refreshes the Map Contents data.
   */
  public void refresh() {
    // Each refresh starts a new thread and replaces the reference; freeResources() only stops the
    // latest one.
    m_updateThread = new UpdateThread();
    m_updateThread.start();
  }

  /**
   * Each row corresponds to one map entry
   * @param nfc we need to grab info from this object
   * @param nRow the table row to update
   */
  private void updateRow(NFCredentials nfc, int nRow) {

    m_tableModel.setValueAt(nfc.m_unixName, nRow, COL_UNIX_NAME);
    // The UID and RID are unsigned 32-bit values, so Long is used to show values above
    // Integer.MAX_VALUE.
    m_tableModel.setValueAt(new Long(nfc.m_id), nRow, COL_UNIX_UID);
    m_tableModel.setValueAt(nfc.m_winName, nRow, COL_WIN_USER); // winName is the user name
    m_tableModel.setValueAt(nfc.m_winDomain, nRow, COL_WIN_DOMAIN);
    m_tableModel.setValueAt(new Long(nfc.m_rid), nRow, COL_WIN_RID);

  }


  /**
   * Each row corresponds to one map entry
   */
  private void addRow(NFCredentials nfc) {
    Object rowData[] = new Object[TABLE_COLUMN_LEN];
    rowData[COL_UNIX_NAME] = nfc.m_unixName;
    rowData[COL_UNIX_UID] = new Long(nfc.m_id);
    rowData[COL_WIN_USER] = nfc.m_winName; // winName is the user name
    rowData[COL_WIN_DOMAIN] = nfc.m_winDomain;
    rowData[COL_WIN_RID] = new Long(nfc.m_rid);


    m_tableModel.addRow(rowData);
  }

  /**
   * Compare the rows in the table with given <I>nfc</I>
   */
  private int rowExists(NFCredentials nfc) {
    Long nRIDComp;

    for (int nIndex = 0; nIndex < m_table.getRowCount(); ++nIndex) {
      // Cast to Long holds because addRow() and updateRow() always store Long in this column.
      nRIDComp = (Long) m_tableModel.getValueAt(nIndex, COL_WIN_RID);
      if (nfc.m_rid == nRIDComp.longValue()) { //RID matched
        String strUser = (String) m_tableModel.getValueAt(nIndex, COL_WIN_USER);
        if (nfc.m_winName.equalsIgnoreCase(strUser)) { //User name matched (case-insensitive)
          String strDomain = (String) m_tableModel.getValueAt(nIndex, COL_WIN_DOMAIN);
          if (nfc.m_winDomain.equalsIgnoreCase(strDomain)) //Domain matched (case-insensitive)
            return nIndex;
        }
      }
    }

    return -1;
  }


  private void updateButtonStates() {
    // Security mode 1 makes the whole map read-only, so all three buttons are off regardless of
    // selection.
    if (1 == m_nSecurityMode) { // in this security mode the map can't be changed
      m_btnAdd.setEnabled(false);
      m_btnEdit.setEnabled(false);
      m_btnRemove.setEnabled(false);
    } else {
      // Enable the Add button
      m_btnAdd.setEnabled(true);

      // If there is something selected in the table, user can Edit/Remove
      // If not, disable those buttons
      boolean b = (m_table.getSelectedRow() >= 0);
      m_btnEdit.setEnabled(b);
      m_btnRemove.setEnabled(b);
    }//end else
  }

  /**
   * Class that handles on adding/editing NT User Map
   */
  public class EditMap extends NFPopUp {
    /*
     NT Map
     -------------
     info[COL_WIN_DOMAIN]/[COL_WIN_USER] -- NT Domain\User
     info[COL_WIN_RID] -- User ID

     Unix Map
     -------------
     info[COL_UNIX_NAME] -- Unix Name
     info[COL_UNIX_UID]  -- Unix User ID
     */
    NFLimitTextField m_WinDomainTfl;
    private NFLabel m_UnixNameLbl;
    NFLimitTextField m_UnixNameTfl;
    private NFLabel m_UnixUidLbl;
    NFNumMaxTextFld m_UnixUidTfl;
    private NFLabel m_WinRidLbl;
    NFNumMaxTextFld m_WinRidTfl;

    private NFDocListener m_NFDocListener;
    private FocusListener m_FocusListener;

    public boolean m_bEdit;
    boolean m_bPartialEntry; // when adding a new entry; the backend
                             // fills in the rest from the Windows account
    NFProgressBar m_pb;

    /**
     * info is null for Add and an Object[] of the row's five columns for Edit; null also turns on
     * the partial entry lookup.
     */
    public EditMap(String title, ActionListener okListener, ActionListener cancelListener, Object info) {
      super(GUIManager.instance.getGUIManager().getTopPanel(),
            title,
            true,
            okListener,
            cancelListener,
            info);

      // When user clicks on the closing X mark, we will dispose of the dialog box
      setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

      if (null == info) {
        m_bPartialEntry = true; // we're adding a new entry
      } else { // ok to leave this 'false' for Editing
        m_bPartialEntry = false;
      }

      m_UnixNameLbl = new NFLabel("Name:");
      m_UnixUidLbl = new NFLabel("ID:");
      m_WinRidLbl = new NFLabel("RID:");
      m_UnixNameTfl = new NFLimitTextField(MAX_STRING_LEN, PREFERRED_COLS);
      m_WinDomainTfl = new NFLimitTextField(MAX_STRING_LEN, PREFERRED_COLS);
      m_UnixUidTfl = new NFNumMaxTextFld(PREFERRED_COLS, UNSIGNED_INT);
      m_WinRidTfl = new NFNumMaxTextFld(PREFERRED_COLS, UNSIGNED_INT);

      NFGDefaultPanel panel = new NFGDefaultPanel(new Insets(5, 5, 5, 5));
      panel.setWeight(0, 0);
      getContentPane().add(panel, BorderLayout.CENTER);
      {
        NFGDefaultPanel groupPnl = new NFGDefaultPanel(new Insets(2, 2, 2, 2));
        groupPnl.setWeight(0, 0);
        groupPnl.setBorder(BorderFactory.createTitledBorder((m_rbUsers.isSelected()) ? " NT User " : " NT Group "));
        {
          groupPnl.add(m_WinDomainTfl, 1, 0, 1, 1);
          groupPnl.add(new NFLabel("Account:"), 0, 0, 1, 1);

          groupPnl.add(m_WinRidLbl, 0, 1, 1, 1);
          groupPnl.add(m_WinRidTfl, 1, 1, 1, 1);
        }
        NFGDefaultPanel grpMap = new NFGDefaultPanel(new Insets(2, 2, 2, 2));
        grpMap.setWeight(0, 0);
        grpMap.setBorder(BorderFactory.createTitledBorder((m_rbUsers.isSelected()) ? " Unix User " : " Unix Group "));
        {
          grpMap.add(m_UnixNameLbl, 0, 0, 1, 1);
          grpMap.add(m_UnixNameTfl, 1, 0, 1, 1);

          grpMap.add(m_UnixUidLbl, 0, 1, 1, 1);
          grpMap.add(m_UnixUidTfl, 1, 1, 1, 1);
        }

        m_pb = new NFProgressBar();

        panel.add(groupPnl, 0, 2, 1, 1);
        panel.add(grpMap, 0, 3, 1, 1);
        panel.add(m_pb, 0, 4, 1, 1);
      }

      Dimension dim = new Dimension(400, 225);
      panel.setPreferredSize(dim);
      panel.setMinimumSize(dim);
      panel.doLayout();

      // Set up online help.  When the help button is clicked on, the provided help key is used
      // to retrieve the associated HTML file.
      setHelp("umapvadd_htm_wp1046549", StartupInit.sysInfo.getHelpManager());

      m_NFDocListener = new NFDocListener(new NFDocListener.IDocUpdate() {
        public void onUpdate(DocumentEvent e) {
          setApplyButtonEnabled(isValid());
        }
      });
      m_WinDomainTfl.getDocument().addDocumentListener(m_NFDocListener);
      m_UnixNameTfl.getDocument().addDocumentListener(m_NFDocListener);
      m_UnixUidTfl.getDocument().addDocumentListener(m_NFDocListener);
      m_WinRidTfl.getDocument().addDocumentListener(m_NFDocListener);

      if (m_bPartialEntry) {
        // While the mouse is over the cancel button, the partial entry lookup
        // is suspended, so leaving the account field to cancel does not
        // create an entry.
        cancelButton.addMouseListener(new MouseAdapter() {
          // Remembers the flag on entering so leaving the Cancel button restores it only if it was
          // on.
          boolean m_bOrigPartialEntry;

          public void mouseEntered(MouseEvent e) { // suspend the partial entry lookup
            m_bOrigPartialEntry = m_bPartialEntry;

            if (m_bPartialEntry) {
              m_bPartialEntry = false;
            }
          }

          public void mouseExited(MouseEvent e) { // restore the original value
            if (m_bOrigPartialEntry) {
              m_bPartialEntry = true;
            }
          }
        });
      }

      if (m_bPartialEntry) {
        // When the account field loses focus, let the backend create the
        // entry and fill in the remaining fields
        m_FocusListener = new PartialEntryFocusListener(this, SecUnixMapContentsPanel.this);
        // Only Add dialogs get this listener; Edit dialogs never trigger a backend lookup.
        m_WinDomainTfl.addFocusListener(m_FocusListener);
      }

      if (null != info) {
        Object[] fields = (Object[]) info;
        try {
          // fields[0] - Unix map name
          // fields[1] - unix uid
          // fields[2] - Win username (NT user)
          // fields[3] - Win domain (NT Domain)
          // fields[4] - Win rid

          // Compose 'Domain\Account'
          StringBuffer sbSlashUserAcct = new StringBuffer();
          // An empty domain gives just the account name, which getResult() parses back with no
          // backslash.
          if (0 != fields[COL_WIN_DOMAIN].toString().length()) { // has a domain name
            sbSlashUserAcct.append(fields[COL_WIN_DOMAIN].toString());
            sbSlashUserAcct.append('\\');   // Append a slash
          }
          sbSlashUserAcct.append(fields[COL_WIN_USER].toString());

          m_WinDomainTfl.setText(sbSlashUserAcct.toString());
          m_UnixNameTfl.setText(fields[COL_UNIX_NAME].toString());
          m_UnixUidTfl.setText(fields[COL_UNIX_UID].toString());
          m_WinRidTfl.setText(fields[COL_WIN_RID].toString());
        } catch (Exception e) {
          PLog.getLog().write("Caught exception: " +
                              e.getMessage(),
                              1,
                              getClass().toString(),
                              "EditMap");
        }
      }

      // Initially, also check if we have to enable or disable the Add button
      setApplyButtonEnabled(isValid());

      // Focus starts on the account field so that leaving it triggers the partial entry lookup
      // when adding.
      m_WinDomainTfl.requestFocus();
    }


    public void setResult(Object newResult) {
      resultObject = newResult;
    }

    public boolean isValid() {
      // m_UnixNameTfl
      // m_UnixUidTfl
      // m_WinDomainTfl
      // m_WinRidTfl
      if (0 == m_WinDomainTfl.getText().length()) {
        return false;
      }

      // Make sure the RID is a positive number
      String str = m_WinRidTfl.getText();
      if (0 == str.length()) {
        return false;
      }
      // The RID must parse and be at least 1; the Unix UID only has to be non-empty.
      long ridNumVal = 0;
      try {
        ridNumVal = Long.parseLong(str);   // a long?
      } catch (NumberFormatException nfe) {
        return false;
      }
      if (ridNumVal < 1) {
        return false;
      }

      if (0 == m_UnixNameTfl.getText().length()) {
        return false;
      }

      // Make sure the UID is set
      if (0 == m_UnixUidTfl.getText().length()) {
        return false;
      }

      return true;
    }


    /**
     * Return the object that holds the attributes entered by the
     * caller of this Dialog Box
     * @return NFCredentials containing the attributes
     */
    public Object getResult() {
      long uidNum = 0;
      long ridNum = 0;
      String strUid = m_UnixUidTfl.getText();
      String strRid = m_WinRidTfl.getText();

      try {
        // A parse failure leaves the value 0 instead of failing; isValid() gates Apply but the
        // focus lookup calls this early too.
        uidNum = Long.parseLong(strUid);
      } catch (NumberFormatException nfe) {
        //nothing
      }

      try {
        ridNum = Long.parseLong(strRid);
      } catch (NumberFormatException nfe) {
        //nothing
      }

      // Need to parse m_WinDomainTfl text
      // Possibilities:
      //  a. no domain name; may or maynot have user account name
      //  b. domain name + slash + UserAcctName

      String strDomain = "";
      String strUser = "";
      String str = m_WinDomainTfl.getText();
      // Only the first backslash splits; "DOM\a\b" gives domain "DOM" and user "a\b". A trailing
      // backslash leaves the user empty.
      int nIndex = str.indexOf('\\');

      if (-1 == nIndex) {  // Entire string is user account name, no domain
        strUser = str;
      } else { // We will assume :
               // a. The format is "domain" + "\" + "username"
               // b. b/c of a, the 0th string is domain name + "\"
               // c. > 1 occurences of "\", then would have to break alg up more
               // d. domain name can be multiple strings

        strDomain = str.substring(0, nIndex);
        if (nIndex + 1 < str.length()) {
          strUser = str.substring(nIndex + 1);
        }
      } // else

      if (0 == strDomain.length()) {
        // Note: If domain name empty (user may only enter new name),
        // we will use the server's resource domain
        strDomain = m_SMBInfo.getResourceDomain();
      }

      return new NFCredentials(m_UnixNameTfl.getText(),
                               uidNum,
                               strDomain,
                               strUser,
                               ridNum);
    }

    public void dispose() {
      // Removed here so a lookup cannot start from focus leaving the field while the dialog
      // closes.
      if (null != m_FocusListener) {
        m_WinDomainTfl.removeFocusListener(m_FocusListener);
        m_FocusListener = null;
      }

      super.dispose();
    }

    /**
     * Removes the document listeners, hides and disposes the dialog.
     */
    public void destroy() {
      // Detaches the validation listener from all four fields before hiding and disposing.
      m_WinDomainTfl.getDocument().removeDocumentListener(m_NFDocListener);
      m_UnixNameTfl.getDocument().removeDocumentListener(m_NFDocListener);
      m_UnixUidTfl.getDocument().removeDocumentListener(m_NFDocListener);
      m_WinRidTfl.getDocument().removeDocumentListener(m_NFDocListener);

      setVisible(false);
      dispose();
    }
  }
}
