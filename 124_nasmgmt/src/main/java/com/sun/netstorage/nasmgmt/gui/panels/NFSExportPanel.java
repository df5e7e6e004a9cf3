/*
 * Shows NFS export entries (exports, comment lines and admin entries) in a read-only table and
 * lets the user add, edit, remove and reorder them before sending the whole ordered list to
 * ExportMgr on apply. refresh clears the table, installs the table listeners once, obtains the
 * shared managers, reloads the volume, netgroup, host group and known host name lists, then loads
 * one row per entry from getExportsOrig. Each row keeps its ExportObj wrapper in the path column;
 * every handler reads it back from there and edits its NFSExportEnt in place. update applies
 * notifications from ExportMgr and the volume manager to matching rows, and freeResources undoes
 * the registrations refresh makes. The add and edit dialogs read the name arrays and
 * currentExports, so refresh must run before them.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.api.NFApiException;
import com.sun.netstorage.nasmgmt.api.NFHostGroups;
import com.sun.netstorage.nasmgmt.api.NFSExport;
import com.sun.netstorage.nasmgmt.api.Netgrp;
import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.NFSExportElement;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.server.ExportMgr;
import com.sun.netstorage.nasmgmt.gui.server.LunMgr;
import com.sun.netstorage.nasmgmt.gui.server.NotifType;
import com.sun.netstorage.nasmgmt.gui.server.Notification;
import com.sun.netstorage.nasmgmt.gui.server.SecHostInfo;
import com.sun.netstorage.nasmgmt.gui.ui.GUIManager;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFGButton;
import com.sun.netstorage.nasmgmt.gui.ui.NFGContentPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLimitTextField;
import com.sun.netstorage.nasmgmt.gui.ui.NFPopUp;
import com.sun.netstorage.nasmgmt.gui.utils.ResIcon;
import com.sun.netstorage.nasmgmt.rpc.AuthException;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
 * Observer of both ExportMgr and the LunMgr volume manager; update is called by them only after
 * refresh has registered this panel.
 */
public class NFSExportPanel extends NFGApplyCancelSelectPanel implements Observer {
  private JTable      m_table;
  private DefaultTableModel m_model;
  private NFGButton m_AddBtn;
  private NFGButton m_EditBtn;
  private NFGButton m_AddCommBtn;
  private NFGButton m_RemoveBtn;
  private NFGButton m_TopBtn;
  private NFGButton m_UpBtn;
  private NFGButton m_DownBtn;
  private NFGButton m_BottBtn;
  private ExportMgr m_ExportMgr;
  /**
   * One popup reference shared by every dialog; the ok and cancel listeners read it when clicked,
   * so opening a new dialog changes which popup earlier listeners refer to.
   */
  private NFPopUp m_NFSExportAddEdit;
  /**
   * Filled by updateVolumes; each name starts with '/' so it can be compared with export paths.
   */
  private String[]    m_VolNames;
  /**
   * Set in refresh from the netgroup list; keeps its previous value if that lookup fails.
   */
  private String[]    m_HostNgroupNames;
  /**
   * Set in refresh; falls back to an empty array when the host group lookup fails.
   */
  private String[]    m_HostGroupNames;
  /**
   * Set in refresh only when SecHostInfo is available.
   */
  private String[]    m_KnownHostNames;
  LunMgr.VolMgr m_VolMgr;
  LunMgr    m_LunMgr;
  private SecHostInfo m_SecHostInfo;

  /** listen to row selection changes */
  ListSelectionListener m_ListSelectionListener;
  /** honor dbl click */
  private MouseListener m_mouseListener;
  /** install list selection handler lazely */
  private boolean m_bListenerInstalled;

  private final String STR_ACC_UNDEFINED = "UNDEFINED";
  private final String STR_ACC_RW = "R/W";
  private final String STR_ACC_RO = "R/O";
  private final String STR_ACC_NONE = "No Access";
  private final String STR_ACC_UNKNOWN = "UNKNOWN";

  /**
   * Column 0 holds the icon; the path column holds the ExportObj itself, displayed through its
   * toString.
   */
  private final int PATH_COLUMN = 1;
  private final int HOST_COLUMN = 2;
  private final int ACCESS_COLUMN = 3;
  private final int MAPROOT_COLUMN = 4;

  /**
   * Keys of the entries loaded by refresh and of the exports added since then, less those removed
   * from the table. addNFSExport checks
   * this list to reject a duplicate entry.
   */
  private ArrayList currentExports;

  /**
   * Builds the content panel, listeners, table model, table and buttons; the selection and mouse
   * listeners are only created here and are installed later by refresh.
   */
  protected void initComponents() {
    // Forwards the framework's validation, refresh, apply and cleanup callbacks to this panel's
    // methods.
    m_contentPanel = new NFGContentPanel() {
      public boolean isDataValid(boolean isLongJob) {
        return NFSExportPanel.this.isDataValid(isLongJob);
      }

      public void refresh() {
        NFSExportPanel.this.refresh();
      }

      public boolean onApply() {
        return NFSExportPanel.this.onApply();
      }

      /** Return the panel title */
      public String getTitle() {
        return Globalizer.res.getString("UNIX_NFS_EXPORT");
      }

      public void freeResources() {
        NFSExportPanel.this.freeResources();
      }
    };

    // Any selection change re-evaluates whether Edit and Remove may be used for the selected
    // entry.
    m_ListSelectionListener = new ListSelectionListener() {
      public void valueChanged (ListSelectionEvent e) {
        NFSExportPanel.this.updateButtonStates();
      } //valueChanged()
    };

    // A double click opens the editor for the row under the pointer; rowAtPoint gives -1 below the
    // last row, in which case nothing opens.
    m_mouseListener = new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        //check for dbl clicks to launch edit dlg
        if (e.getClickCount() == 2) {
          int row = m_table.rowAtPoint(e.getPoint());
          if (-1 != row) {
            ExportObj eo = (ExportObj)m_model.getValueAt(row, PATH_COLUMN);
            onEdit(eo);
          }
          // The double click is consumed whether or not a row was hit.
          e.consume();
        }
      }
    };

    // Column 0 reports the ImageIcon class so the table draws the icon instead of its text; no
    // cell is editable, so all changes go through the dialogs.
    m_model = new DefaultTableModel() {
      public Class getColumnClass(int columnIndex) {
        if (0 == columnIndex) {
          return (null == imageIconClass)
            ? imageIconClass = loadClass("javax.swing.ImageIcon")
            : imageIconClass;
        }
        return super.getColumnClass(columnIndex);
      }
      public boolean isCellEditable(int i, int j) {
        return false;
      }
    };
    // order matters...
    m_model.addColumn(Globalizer.res.getString("SEC_EMPTY_COL"));
    m_model.addColumn(Globalizer.res.getString("NFSEXP_FULL_PATH"));
    m_model.addColumn(Globalizer.res.getString("NFSEXP_HOST"));
    m_model.addColumn(Globalizer.res.getString("NFSEXP_ACCESS"));
    m_model.addColumn(Globalizer.res.getString("NFSEXP_MAPROOT"));

    m_table = new JTable(m_model);
    m_table.setColumnSelectionAllowed(false);
    // Single selection matches the handlers, which all act on getSelectedRow alone.
    m_table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    m_table.setRowHeight(20);

    // The icon column is found by its header text, which addColumn used as the column identifier,
    // then narrowed to 18-20 pixels to fit the icon.
    String strNullColumnTitle = new String(Globalizer.res.getString("SEC_EMPTY_COL"));
    TableColumn tc = m_table.getColumn(strNullColumnTitle);
    tc.setMaxWidth(20);
    tc.setMinWidth(18);

    m_table.sizeColumnsToFit(-1);

    // buttons

    m_AddBtn = new NFGButton( ResIcon.getIconRes(27),
                              Globalizer.res.getString("NFSEXP_ADD_EXPORT_TIP"));
    m_AddBtn.addActionListener(new ActionListener() {
	public void actionPerformed(ActionEvent ae) {
            NFSExportPanel.this.onAdd();
        }
    });

    m_AddCommBtn = new NFGButton( ResIcon.getIconRes(28),
                                  Globalizer.res.getString("NFSEXP_ADD_COMMENT_TIP"));
    m_AddCommBtn.addActionListener(new ActionListener() {
	public void actionPerformed(ActionEvent ae) {
            NFSExportPanel.this.onAddComment();
        }
    });

    m_EditBtn = new NFGButton( ResIcon.getIconRes(29),
                               Globalizer.res.getString("EDIT_TIP")
                               );
    m_EditBtn.addActionListener(new ActionListener() {
	public void actionPerformed(ActionEvent ae) {
            NFSExportPanel.this.onEdit();
        }
    });

    m_RemoveBtn = new NFGButton( ResIcon.getIconRes(30),
                                 Globalizer.res.getString("REMOVE_TIP"));
    m_RemoveBtn.addActionListener(new ActionListener() {
	public void actionPerformed(ActionEvent ae) {
            NFSExportPanel.this.onRemove();
        }
    });

    m_TopBtn = new NFGButton( ResIcon.getIconRes(15),
          "Move to top"
                              );
    m_TopBtn.addActionListener(new ActionListener() {
	public void actionPerformed(ActionEvent ae) {
            NFSExportPanel.this.onMoveTop();
        }
    });

    m_UpBtn = new NFGButton( ResIcon.getIconRes(16),
                             Globalizer.res.getString("UP_TIP"));
    m_UpBtn.addActionListener(new ActionListener() {
	public void actionPerformed(ActionEvent ae) {
            NFSExportPanel.this.onMoveUp();
        }
    });

    m_DownBtn = new NFGButton( ResIcon.getIconRes(17),
                               Globalizer.res.getString("DOWN_TIP"));
    m_DownBtn.addActionListener(new ActionListener() {
	public void actionPerformed(ActionEvent ae) {
            NFSExportPanel.this.onMoveDown();
        }
    });

    m_BottBtn = new NFGButton( ResIcon.getIconRes(18),
          "Move to bottom"
                              );
    m_BottBtn.addActionListener(new ActionListener() {
	public void actionPerformed(ActionEvent ae) {
            NFSExportPanel.this.onMoveBottom();
        }
    });

    // buttons panel
    NFGDefaultPanel bp = new NFGDefaultPanel(new Insets(5, 10, 5, 30));
    bp.setWeight(0.0, 0.0);

    bp.add(m_AddBtn,     0, 1, 1, 1);
    bp.add(m_AddCommBtn, 0, 2, 1, 1);
    bp.add(m_EditBtn,    0, 3, 1, 1);
    bp.add(m_RemoveBtn,  0, 4, 1, 1);
    bp.add(m_TopBtn,     0, 5, 1, 1);
    bp.add(m_UpBtn,      0, 6, 1, 1);
    bp.add(m_DownBtn,    0, 7, 1, 1);
    bp.add(m_BottBtn,    0, 8, 1, 1);

    // top level panel
    m_contentPanel.setLayout(new BorderLayout());
    // Blank labels pad the table on the north, west and south sides; the button column sits on the
    // east.
    m_contentPanel.add(new NFLabel("   "), BorderLayout.NORTH);
    m_contentPanel.add(bp, BorderLayout.EAST);
    m_contentPanel.add(new NFLabel("   "), BorderLayout.WEST);
    m_contentPanel.add(new NFLabel("   "), BorderLayout.SOUTH);
    m_contentPanel.add(new JScrollPane(m_table), BorderLayout.CENTER);

  }

  // we (m_ExportMgr) update exports or volumes,
  // notify observers (us) of the event
  public void update(Observable o, Object arg) {

    // Two cases:
    // 1) refresh (dumb) volumes, enable/disable buttons
    // 2) treat notification object as export.obj

    if (arg instanceof Notification) {
      // Arguments that are not a Notification are ignored.
      Notification n = (Notification)arg;

      // volume state update ?
      if (n.m_who instanceof LunMgr.VolInf) {
        // A volume change only rebuilds the volume name list and button states; no row is touched.
        updateVolumes();
        updateButtonStates();
        return;
      }

      // get notification target
      NFSExport.NFSExportEnt exObj = (NFSExport.NFSExportEnt)n.m_who;
      
      // find index
      int row = -1;
      // Linear search for the row whose wrapper holds an entry equal to the notified one; row
      // stays -1 if none matches. max_row is kept to tell later whether the table was empty before
      // an add.
      int max_row = m_model.getRowCount();
      {
              for (int i=0; i<max_row; i++)
              {
                      ExportObj expObj = (ExportObj)m_model.getValueAt(i, PATH_COLUMN);
                      if (exObj.equals(expObj.m_export))
                      {
                              row = i;
                              break;
                      }
              }
      }

      // Case 2: update/delete exports  
      if (n.m_what.equals(NotifType.ObjectChanged)) {
        // A change rewrites only the access and map-root cells; path and host cells keep their
        // values.
        if (-1 == row) return; // too late, somebody else deleted, cant edit
        ExportObj  eo = (ExportObj)m_model.getValueAt(row, PATH_COLUMN);
        m_model.setValueAt(exObj.getAccessString(), row, 3);
        m_model.setValueAt(getMapRoot(exObj), row, 4);
        return;
      }
      else if (n.m_what.equals(NotifType.ObjectDeleted)) {
        // After a delete the selection moves to the first row if any remain.
        if (row > -1) m_model.removeRow(row);
        if (m_model.getRowCount() > 0)
          m_table.setRowSelectionInterval(0, 0);
        return;
      }
      else if (n.m_what.equals(NotifType.ObjectAdded)) {
        // Adds are skipped when the entry already has a row, so a notification for a row this
        // panel added itself creates no duplicate.
        if (-1 == row) { // not in the table yet
          ExpExport exp = new ExpExport(exObj);
          addRow(exp);
          // When the table was empty before, the new row is index 0 and becomes selected.
          if (0 == max_row) m_table.setRowSelectionInterval(0, 0);
        }
        return;
      }
    }
  }

  public String getHelp()
  {
    // Help topic key for this panel.
    return ("uexports_htm_wp1045832");
  }

  /**
   * Each move uses moveRow(row, row, newRow) to move the single selected row and moves the
   * selection with it; with rows 0-4 and row 3 selected, top gives row 0. No selection (-1) or row
   * 0 does nothing.
   */
  public void onMoveTop() {
    int row = m_table.getSelectedRow();
    if (row > 0) {
      int newRow = 0;
      m_model.moveRow(row, row, newRow);
      m_table.setRowSelectionInterval(newRow, newRow);
    }
  }

  public void onMoveUp() {
    int row = m_table.getSelectedRow();
    if (row > 0) {
      // Example: selected row 3 moves to row 2.
      int newRow = row - 1;
      m_model.moveRow(row, row, newRow);
      m_table.setRowSelectionInterval(newRow, newRow);
    }
  }

  public void onMoveDown() {
    int row = m_table.getSelectedRow();
    if (-1 == row) return;
    // With 5 rows the last index is 4, so a selected row 4 stays put; row 2 moves to 3.
    if (row < m_model.getRowCount() - 1) {
      int newRow = row + 1;
      m_model.moveRow(row, row, newRow);
      m_table.setRowSelectionInterval(newRow, newRow);
    }
  }

  public void onMoveBottom() {
    int row = m_table.getSelectedRow();
    if (-1 == row) return;
    int maxRow = m_model.getRowCount();
    if (row < maxRow - 1) {
      // With 5 rows any selected row below index 4 moves to 4.
      int newRow = maxRow - 1;
      m_model.moveRow(row, row, newRow);
      m_table.setRowSelectionInterval(newRow, newRow);
    }
  }

  /**
   * Protected and admin entries disable Edit and Remove, all others enable them; with no selection
   * the buttons keep their last state. The move buttons are not changed here.
   */
  public void updateButtonStates() {
    int row = m_table.getSelectedRow();
    if (-1 == row) return;
    ExportObj eo = (ExportObj)m_model.getValueAt(row, PATH_COLUMN);

    if (eo.isProtected()) {
      m_EditBtn.setEnabled(false);
      m_RemoveBtn.setEnabled(false);
    }
    else if (eo instanceof ExpAdmin) {
      m_EditBtn.setEnabled(false);
      m_RemoveBtn.setEnabled(false);
    }
    else {
      m_EditBtn.setEnabled(true);
      m_RemoveBtn.setEnabled(true);
    }

  }

  /**
   * Removes only the table row; the server list changes on onApply, which sends whatever rows
   * remain.
   */
  public void onRemove() {
    int row = m_table.getSelectedRow();
    if (-1 == row) return;

    ExportObj eo = (ExportObj)m_model.getValueAt(row, PATH_COLUMN);
    // Dropping the path@host key lets the same path and host be added again; comment rows have an
    // empty path, so their key is "@" plus the entry's host.
    currentExports.remove(eo.getPath()+"@"+eo.m_export.m_host);
    m_model.removeRow(row);
    // Selection resets to the first row after a removal.
    if (m_model.getRowCount() > 0)
      m_table.setRowSelectionInterval(0, 0);
  }

  /**
   * Reverses what refresh registered and clears the managers so the next refresh obtains them
   * again.
   */
  public void freeResources()
  {
    // uninstall listeners
    m_table.getSelectionModel().removeListSelectionListener(m_ListSelectionListener);
    m_table.removeMouseListener(m_mouseListener);
    // Cleared so the next refresh reinstalls both table listeners.
    m_bListenerInstalled = false;

    // release listeners
    if (m_SecHostInfo != null)
    {
      m_SecHostInfo.release();
      m_SecHostInfo = null;
    }

    if (null != m_VolMgr) {
      // The volume manager is only detached; the LunMgr it came from is released below.
      m_VolMgr.deleteObserver(this);
      m_VolMgr = null;
    }

    if (null != m_LunMgr) {
      m_LunMgr.release();
      m_LunMgr = null;
    }


    if (null != m_ExportMgr) {
      m_ExportMgr.deleteObserver(this);
      m_ExportMgr.release();
      m_ExportMgr = null;
    }

  } //freeResources()

  /**
   * No panel-level validation is done; entries are checked when each dialog closes.
   */
  public boolean isDataValid(boolean isLongJob)
  {
    return (true);
  }

  /**
   * Needs m_LunMgr, which refresh sets first. Example: "vol1" becomes "/vol1", "/vol2" stays as it
   * is.
   */
  private void updateVolumes() 
  {
    m_VolNames = m_LunMgr.getVolumeAndPseudoVolumeNames();
    // prepend / to make it compatible with path
    for (int i=0; i<m_VolNames.length; i++)
            if (m_VolNames[i].charAt(0) != '/')
                    m_VolNames[i] = "/" + m_VolNames[i];
  }

  /** handle the export add dlg result for onAdd()
   * @return true if the host name is valid and the dlg may close
   */
  private boolean addNFSExport() {
    // Handles OK of the add dialog: rejects a duplicate path@host key, validates the host name,
    // asks ExportMgr to validate the entry, then adds a row and its key. Returning false keeps the
    // dialog open; when ExportMgr rejects the entry the method still returns true and no row is
    // added.
    NFSExportElement nfse = (NFSExportElement)m_NFSExportAddEdit.getResult();
    String path = nfse.m_sPath;
    int ht = nfse.m_hostType;
    int at = nfse.m_nAccessType;
    String hst = nfse.m_sHost;
        // Example: path "/vol1" and host "hostA" give the key "/vol1@hostA", the same form refresh
        // and onRemove use.
        if (currentExports.contains(path+"@"+hst))
        {
            MsgLog.sharedInstance().println("Error: Duplicate NFS export entry.");
            return false;
        }

    boolean ok = ExportAddPanel.validateHostName(hst, m_NFSExportAddEdit);

    if(!ok) return(ok);

    if (m_ExportMgr.validateNewNFSExport(path, at, hst, ht)) {
      // create a default entry, but keep the one's from the dlg
      NFSExport.NFSExportEnt expEnt = new NFSExport.NFSExportEnt(hst, ht, path, at, nfse.m_rootSquash, nfse.m_anonUser);
      // New export entries get flag value 4; onAddComment gives comment entries 1.
      expEnt.m_flags = 4;
      ExpExport exp = new ExpExport(expEnt);
      addRow(exp);
      currentExports.add(path+"@"+hst);
      int row_count = m_model.getRowCount();
      // The new row is appended, so the last row is selected.
      if (row_count > 0)
	m_table.setRowSelectionInterval(row_count - 1, row_count - 1);

    }
    return(ok);
  }

  /**
   * Accepts an empty text or one starting with '#'; for example "# backup" passes, while "backup"
   * logs a message, beeps and returns false.
   */
  public boolean validateComment(String comment) {
    if ((0 == comment.length()) || ('#' == comment.charAt(0))) {
      return true;
    }
    MsgLog.sharedInstance().println(Globalizer.res.getString("NFSEXP_INV_COMMENT"));
    Toolkit.getDefaultToolkit().beep();
    return false;
  }

  /**
   * Opens the comment dialog for an existing comment row; OK validates the text and writes it into
   * the row's shared entry, and an invalid text keeps the dialog open.
   */
  public void doEditComment(final ExportObj eo) {
    ActionListener ok = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        try {
          String comment = (String)m_NFSExportAddEdit.getResult();
          if (!validateComment(comment)) return; // dont allow to leave
          // The entry is changed in place; the path column shows it through ExpComment.toString,
          // so a repaint shows the new text.
          eo.m_export.m_comment = comment;
          m_table.repaint();
        } catch (AuthException e1) {
          return;
        }

        m_NFSExportAddEdit.dispose();
      }
    };

    ActionListener cancel = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        m_NFSExportAddEdit.dispose();
      }
    };

    // Passes the wrapper being edited to the popup and disables add mode.
    m_NFSExportAddEdit = new NFSExportPanel.EditComment("Edit Comment", ok, cancel, eo, false);
    m_NFSExportAddEdit.setLocation(new Point(75, 75));
    m_NFSExportAddEdit.pack();
    m_NFSExportAddEdit.setVisible(true);

  }

  /**
   * Opens the export dialog for an existing export; OK copies access, root squash and anonymous
   * user back into the entry, leaving path, host and group type unchanged.
   */
  public void doEditExport(final ExportObj eo) {
    ActionListener ok = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        try {
          NFSExportElement nfse = (NFSExportElement)m_NFSExportAddEdit.getResult();
          eo.m_export.m_access = nfse.m_nAccessType;
          eo.m_export.m_root_squash = nfse.m_rootSquash;
          eo.m_export.m_anon_user = nfse.m_anonUser;
          // The cells refreshed are those of the currently selected row, read back through its
          // wrapper.
          int row = m_table.getSelectedRow();
          if (-1 != row) {
                  ExportObj expObj = (ExportObj)m_model.getValueAt(row, PATH_COLUMN);
                  m_model.setValueAt(expObj.getHost(), row, HOST_COLUMN);
                  m_model.setValueAt(expObj.getAccess(), row, ACCESS_COLUMN);
                  m_model.setValueAt(expObj.getMapRoot(), row, MAPROOT_COLUMN);
          }
          m_table.repaint();
        } catch (AuthException e1) {
          return;
        }
        m_NFSExportAddEdit.dispose();
      }
    };

    ActionListener cancel = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        m_NFSExportAddEdit.dispose();
      }
    };

    // Seeds the dialog with the entry's current values and the name lists loaded by refresh; false
    // selects edit mode.
    NFSExportElement nfse = new NFSExportElement(false, m_VolNames,
                                                 eo.m_export.m_path,
                                                 eo.m_export.m_access,
                                                 m_HostNgroupNames,
                                                 m_HostGroupNames,
                                                 m_KnownHostNames,
                                                 eo.m_export.m_host,
                                                 eo.m_export.m_group_type,
                                                 eo.m_export.m_root_squash,
                                                 eo.m_export.m_anon_user
                                                 );
    m_NFSExportAddEdit = new NFSExportAddEditPanel(ok, cancel, nfse, false);
    m_NFSExportAddEdit.setHelp
        ("uexpad_htm_wp1047609", StartupInit.sysInfo.getHelpManager());
    m_NFSExportAddEdit.setLocation(new Point(75, 75));
    m_NFSExportAddEdit.pack();
    m_NFSExportAddEdit.setVisible(true);
  }

  /**
   * Edit button handler; does nothing without a selection.
   */
  public void onEdit() {
    int row = m_table.getSelectedRow();
    if (-1 == row) return;
    onEdit((ExportObj)m_model.getValueAt(row, PATH_COLUMN));
  }

  /**
   * Protected entries only beep and admin entries are ignored; comment and export wrappers get
   * their own dialogs.
   */
  public void onEdit(ExportObj eo) {
    if (eo.isProtected()) {
      Toolkit.getDefaultToolkit().beep();
      return;
    }
    if (eo instanceof ExpAdmin) return; // admin entries are not editable
    else if (eo instanceof ExpComment)
      doEditComment(eo);
    else if (eo instanceof ExpExport)
      doEditExport(eo);
  }

  // --------------------------------------------

  public void onAddComment() {
    // OK validates the text; on success it builds a new comment entry, appends its row, selects it
    // and closes the dialog. No key is added to currentExports.
    ActionListener ok = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        String comment = (String)m_NFSExportAddEdit.getResult();
        if (!validateComment(comment)) return; // dont allow to leave

        NFSExport.NFSExportEnt expEnt = new NFSExport.NFSExportEnt();
        expEnt.m_comment = comment;
        expEnt.m_flags = 1;

        ExpComment exp = new ExpComment(expEnt);
        addRow(exp);
        int row_count = m_model.getRowCount();
        if (row_count > 0)
          m_table.setRowSelectionInterval(row_count - 1, row_count - 1);
        m_NFSExportAddEdit.dispose();
      }
    };

    ActionListener cancel = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        m_NFSExportAddEdit.dispose();
      }
    };

    // Null wrapper and add mode true, so the field starts with "#".
    m_NFSExportAddEdit = new NFSExportPanel.EditComment("Add Comment", ok, cancel, null, true);
    m_NFSExportAddEdit.setLocation(new Point(75, 75));
    m_NFSExportAddEdit.pack();
    m_NFSExportAddEdit.setVisible(true);
  }

  /**
   * Opens the add dialog; OK closes it only when addNFSExport returns true, while an AuthException
   * closes it without adding.
   */
  public void onAdd() {
    ActionListener ok = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        try {
          if (addNFSExport()) m_NFSExportAddEdit.dispose();
              } catch (AuthException e1) {
                m_NFSExportAddEdit.dispose();
                return;
        }
      }
    };

    ActionListener cancel = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        m_NFSExportAddEdit.dispose();
      }
    };
    // Defaults: first volume (or "" if none), access 1, empty host, group type 0, root squash 1
    // and anonymous user 0; with root squash 1 the map-root column shows the anonymous label.
    NFSExportElement nfse = new NFSExportElement(true, m_VolNames,
                                                 (m_VolNames.length > 0) ? m_VolNames[0] : "",
                                                 1,
                                                 m_HostNgroupNames,
                                                 m_HostGroupNames,
                                                 m_KnownHostNames,
                                                 "",
                                                 0,
                                                 1,
                                                 0
                                                 );
    m_NFSExportAddEdit = new NFSExportAddEditPanel(ok, cancel, nfse, true);
    m_NFSExportAddEdit.setHelp
        ("uexpad_htm_wp1047609", StartupInit.sysInfo.getHelpManager());
    m_NFSExportAddEdit.setLocation(new Point(75, 75));
    m_NFSExportAddEdit.pack();
    m_NFSExportAddEdit.setVisible(true);
  }

  /**
   * Collects the entries in table order, so reordering with the move buttons changes the order
   * sent and removed rows are left out; returns ExportMgr's result.
   */
  public boolean onApply()
  {
    int row_count = m_model.getRowCount();
    ArrayList exportList = new ArrayList();
    exportList.ensureCapacity(row_count);

    for (int i=0; i<row_count; i++) {
      ExportObj eo = (ExportObj)m_model.getValueAt(i, PATH_COLUMN);
      exportList.add(eo.m_export);
    }
    return m_ExportMgr.setExportList(exportList);
  }

  /**
   * Reloads everything; the steps run in this order so that all lists exist before rows are
   * loaded.
   */
  public void refresh()
  {
    // clear
    while(0 != m_model.getRowCount())
      m_model.removeRow(0);

    // Guarded so repeated refreshes do not register the table listeners twice.
    if (!m_bListenerInstalled)
    {
      m_table.getSelectionModel().addListSelectionListener(m_ListSelectionListener);
      m_table.addMouseListener(m_mouseListener);
      m_bListenerInstalled = true;
    }

    if (null == m_SecHostInfo) m_SecHostInfo = SecHostInfo.getInstance();

    // monkey with export mgr
    if (null == m_ExportMgr) m_ExportMgr = ExportMgr.getInstance();
    // Detached while the manager reloads so notifications from that reload do not reach this
    // panel, then attached again.
    m_ExportMgr.deleteObserver(this);
    m_ExportMgr.refresh();
    m_ExportMgr.addObserver(this);

    // get data from lun info
    if (null == m_LunMgr) m_LunMgr = LunMgr.getInstance();

    // register for volume share status updates
    if (null == m_VolMgr) {
      m_VolMgr = m_LunMgr.getVolMgr();
      m_VolMgr.addObserver(this);
    }
    updateVolumes();

    // get host ngroup info
    Netgrp ng = new Netgrp(StartupInit.sysInfo.getSrvName());  
    try {
      // On failure the previous netgroup list is kept.
      m_HostNgroupNames = ng.getNetgrpList();
    } catch (NFApiException e) { 
      MsgLog.sharedInstance().println("Get NGroups failed. " + e.getMessage());
    } //catch

    // get HostGroup names
    NFHostGroups hg = null;

    hg = new NFHostGroups(StartupInit.sysInfo.getSrvName());

    try {
      m_HostGroupNames = hg.getExportsHstGrpList();
    }
    catch (NFApiException e) {
      //show a generic fail message. 
      MsgLog.sharedInstance().println("Get hostgroup list failed. " + e.getMessage());
      m_HostGroupNames = new String[0];
    }

    // get Host names
    if (m_SecHostInfo != null)
    {
      m_SecHostInfo.refresh();  // reload data
      // Collects the name of every host SecHostInfo reports, in iterator order.
      Vector v = new Vector();
      for (Iterator it=m_SecHostInfo.getHostIterator(); it.hasNext();)
      {
        SecHostInfo.HostInf hinf = (SecHostInfo.HostInf)it.next();
        v.addElement(hinf.getHostName());
      }

      m_KnownHostNames = new String[v.size()];
      if (m_KnownHostNames != null)
        v.copyInto(m_KnownHostNames);
    }

    // now as everything is in place, load the rows,
    // this is prone to events from m_ExportMgr!

    ArrayList expList = m_ExportMgr.getExportsOrig();
        // Rebuilt from scratch so the keys match exactly the rows loaded below.
        currentExports = new ArrayList();
    for (int i=0; i<expList.size(); i++)
    {
      ExportObj eo = null;
      NFSExport.NFSExportEnt expEnt = (NFSExport.NFSExportEnt)expList.get(i);

      // Entries that are neither comment, export nor admin get no row and no key.
      if (expEnt.isComment()) eo = new ExpComment(expEnt);
      else if (expEnt.isExport()) eo = new ExpExport(expEnt);
      else if (expEnt.isAdmin()) eo = new ExpAdmin(expEnt);
      else continue; // noop

      currentExports.add(eo.getPath()+"@"+eo.m_export.m_host);
      addRow(eo);
    }

    // After loading, the last row is selected.
    int row_count = m_model.getRowCount();
    if (row_count > 0)
      m_table.setRowSelectionInterval(row_count - 1, row_count - 1);
  }


  // Note: adding is not done to model directly, but through here!
  private void addRow(ExportObj eo) {
    // Builds a row in column order: icon, wrapper, host, access, map root; routing every add
    // through here keeps an ExportObj in the path column, which the handlers cast back.
    Object[] objs = new Object [5];
    objs[0] = eo.getIcon();
    objs[1] = eo;
    objs[2] = eo.getHost();
    objs[3] = eo.getAccess();
    objs[4] = eo.getMapRoot();

    m_model.addRow(objs);
  }

  /**
   * Root squash 1 gives the anonymous label; otherwise anonymous user 0 gives the root label;
   * otherwise the map label is followed by the uid, so m_anon_user 100 gives that text followed by
   * "100".
   */
  public static String getMapRoot (NFSExport.NFSExportEnt entry) {
    String ret = "";

    if (1 == entry.m_root_squash)
      ret = Globalizer.res.getString("NFSEXP_ANONYMOUS");
    else if (0 == entry.m_anon_user)
      ret = Globalizer.res.getString("NFSEXP_ROOT_USER");
    else {
      String suid = Globalizer.res.getString("NFSEXP_MAP_UID");
      suid += entry.m_anon_user;
      ret = suid;
    }
    return ret;
  }


  // --------------------------------------------

  abstract static class ExportObj{
    /**
     * Shared entry object; dialogs change it in place and onApply sends these same objects.
     */
    public NFSExport.NFSExportEnt m_export;

    public ExportObj(NFSExport.NFSExportEnt export) {
      m_export = export;
    }

    abstract public Icon getIcon();
    /**
     * Empty defaults leave the host, access and map-root cells blank for subclasses that do not
     * override them; toString feeds the path column.
     */
    public String getPath() {return "";}
    public String getHost() {return "";}
    public String getAccess() {return "";}
    public String getMapRoot() {return "";}
    public String toString() {return getPath();}

    public boolean isProtected() {
      return m_export.isProtected();
    }
  }

  /**
   * Comment rows show the comment text in the path column.
   */
  static class ExpComment extends ExportObj {
    private static Icon s_Icon = ResIcon.getIconRes(10);
    public ExpComment(NFSExport.NFSExportEnt export) {
      super(export);
    }
    public Icon getIcon() { return s_Icon; }
    public String toString() {return m_export.m_comment;}
  }

  /**
   * Admin rows show path and host, with blank access and map-root cells.
   */
  static class ExpAdmin extends ExportObj {
    private static Icon s_Icon = ResIcon.getIconRes(9);
    public ExpAdmin(NFSExport.NFSExportEnt export) {
      super(export);
    }
    public Icon getIcon() { return s_Icon; }
    public String getPath() { return m_export.m_path; }
    /**
     * The host cell uses the entry's own toString.
     */
    public String getHost() { return m_export.toString(); }
  }

  /**
   * Export rows fill every column from the entry.
   */
  static class ExpExport extends ExportObj {
    private static Icon s_Icon = ResIcon.getIconRes(102);
    public ExpExport(NFSExport.NFSExportEnt export) {
      super(export);
    }
    public Icon getIcon() { return s_Icon; }
    public String getPath() { return m_export.m_path; }
    public String getHost() {
      return m_export.toString();
    }
    public String getAccess() {
      return m_export.getAccessString();
    }
    public String getMapRoot() {
      return NFSExportPanel.getMapRoot (m_export);
    }
  }

  // --------------------------------------------

  /** cached column class of the icon column */
  static Class imageIconClass = null;
  /**
   * Turns a missing class into a NoClassDefFoundError that keeps the original exception as its
   * cause.
   */
  static Class loadClass (String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw (NoClassDefFoundError)(new java.lang.NoClassDefFoundError()).initCause(e);
    }
  }

  // --------------------------------------------

  class EditComment extends NFPopUp {

    /** save off content panel */
    private NFGDefaultPanel m_ContentPanel;

    /** true when adding a new comment */
    private boolean m_AddMode;

    /** save off export info */
    private ExportObj   m_ExportObj;

    /** The comment text entry field */
    private NFLimitTextField m_comment;


    /**
     * Single-field popup for adding or editing a comment; OK is relabelled and closing the window
     * disposes it.
     */
    EditComment(String title, ActionListener ok, ActionListener cancel, ExportObj eo, boolean add)
    {
      super(GUIManager.instance.getGUIManager().getTopPanel(), title, true,
            ok, cancel, eo);
      renameApplyButton(Globalizer.res.getString("OK"));
      setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

      m_AddMode = add;

      m_ContentPanel = new NFGDefaultPanel(new Insets(5, 5, 5, 5));

      m_comment = new NFLimitTextField(80, 50);
      m_ContentPanel.add(m_comment, 0, 0, 1, 1);

      getContentPane().add(m_ContentPanel, BorderLayout.CENTER);
      m_ContentPanel.doLayout();

      setHelp("ucomad_htm_wp1033909", StartupInit.sysInfo.getHelpManager());

      // Starts with the edited entry's comment, or "#" when none is set, so an unchanged new
      // comment passes validateComment.
      m_comment.setText((null != m_ExportObj)
                        ? m_ExportObj.m_export.m_comment
                        : "#");
    } // construtor


    /**
       Stores the export entry being edited, if one is given.
    */
    public void setResult (Object obj) {

      // A null argument leaves any previously stored wrapper in place.
      if (obj != null) {
        m_ExportObj = (ExportObj)obj;
      }

    }//setResult()

    /**
       @return the text of the comment field.
    */

    public Object getResult () {

      // Returns the raw field text; callers cast it to String and check it with validateComment.
      return m_comment.getText();

    }//getResult

  } // EditComment

  // --------------------------------------------

} // NFSExportPanel
