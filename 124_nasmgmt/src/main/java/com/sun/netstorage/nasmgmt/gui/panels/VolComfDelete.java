/*
 * Lists volumes, segments and mirrors from the LUN manager in a single-selection sortable table
 * and deletes the one the user picks. refresh() clears the table and detaches observers, then
 * loads each manager's current items, adds one row per item through an XObj wrapper, and observes
 * both the managers and the items. From then on, update() adds, removes or repaints rows as
 * notifications arrive. Each row's name cell holds its wrapper, which the LUN and partition
 * renderers and the row-height logic read back. Apply maps the selected view row to its model row
 * and runs that wrapper's onDelete inside a UserControlMgmt commit.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.common.MsgLog;
import com.sun.netstorage.nasmgmt.gui.common.SelectPanel;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.common.UserControlMgmt;
import com.sun.netstorage.nasmgmt.gui.common.VolumeInf;
import com.sun.netstorage.nasmgmt.gui.server.LunMgr;
import com.sun.netstorage.nasmgmt.gui.server.NFGMirror;
import com.sun.netstorage.nasmgmt.gui.server.NotifType;
import com.sun.netstorage.nasmgmt.gui.server.Notification;
import com.sun.netstorage.nasmgmt.gui.server.VolFsys;
import com.sun.netstorage.nasmgmt.gui.ui.GUIManager;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFJOptionPane;
import com.sun.netstorage.nasmgmt.gui.ui.NFSortableTable;
import com.sun.netstorage.nasmgmt.gui.ui.TableSorter;
import com.sun.netstorage.nasmgmt.gui.utils.ResIcon;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class VolComfDelete extends SelectPanel implements VolumeInf, Observer {
  private JTable m_table;
  private DefaultTableModel m_model;
  private NFGDefaultPanel m_contentPanel;
  /**
   * Default row height read right after the table is built; updateRowsHeight multiplies it by the
   * partition count.
   */
  private int m_defRowHeight;

  /**
   * Acquired lazily in refresh and released in freeResources; XVol.addRow needs it to look up
   * capacity.
   */
  private VolFsys m_aVolFsys;
  private LunMgr  m_LunMgr;
  /**
   * Manager references taken from m_LunMgr in refresh; the panel observes each one, and
   * removeAllRows detaches it again.
   */
  private LunMgr.VolMgr   m_VolMgr;
  private LunMgr.SegMgr   m_SegMgr;
  private LunMgr.NDBsMgr  m_NDBsMgr;
  /**
   * Obtained only on the first XVol.onDelete, so it stays null until a volume delete is attempted.
   */
  private NFGMirror m_NFGMirror;

  // orders partitions by partition number
  private Comparator m_comparator = new Comparator() {
    public int compare(Object arg0, Object arg1) {
      int nLeftNumber = ((LunMgr.PrtInf) arg0).m_nPartitionNo;
      int nRightNumber = ((LunMgr.PrtInf) arg1).m_nPartitionNo;
      if (nLeftNumber > nRightNumber) return 1;
      if (nLeftNumber < nRightNumber) return -1;
      return 0;
    }
  };

  /**
   * Column indices must match the order in which initDisplayComponents adds the columns.
   */
  private static final int COL_ICON_IDX = 0;
  private static final int COL_NAME_IDX = 1;
  private static final int COL_LUN_IDX  = 2;
  private static final int COL_PART_IDX = 3;
  private static final int COL_SIZE_IDX = 4;
  /**
   * Count of columns, used as the length of every row array.
   */
  private static final int COL_HWM      = 5;

  /**
   * These header strings both name the columns and are used to find the TableColumn for the custom
   * renderers, so the two uses must stay identical.
   */
  private static final String COL_STR_LUN  = "LUN";
  private static final String COL_STR_PART = "Partition #";

  /**
   * Builds one disk name per line, each followed by a newline: disks a and b give "a\nb\n", and an
   * empty list gives "".
   */
  public static String getLunsString(List aList) {
    int nLunsNumber = aList.size();
    StringBuffer aStrBuffer = new StringBuffer();
    for (int i=0 ; i < nLunsNumber ; i++) {
      String sLun = ((LunMgr.PrtInf) aList.get(i)).m_sDiskName;
      aStrBuffer.append(sLun);
      aStrBuffer.append("\n");
    }
    return aStrBuffer.toString();
  }

  /**
   * Same layout as getLunsString but with partition numbers, so partitions 1 and 3 give "1\n3\n".
   */
  public String getPartitionsString(List aList) {
    int nPartsNumber = aList.size();
    StringBuffer aStrBuffer = new StringBuffer();
    for (int i=0 ; i < nPartsNumber ; i++) {
      int nPartNo = ((LunMgr.PrtInf) aList.get(i)).m_nPartitionNo;
      aStrBuffer.append(nPartNo);
      aStrBuffer.append("\n");
    }
    return aStrBuffer.toString();
  }
  // constructor
  public VolComfDelete() {
    // The content panel is filled by initDisplayComponents before setContent receives it.
    setDefaultLayout();
    setTitle(Globalizer.res.getString("VOL_DELETE"));
    // content panel
    m_contentPanel = new NFGDefaultPanel();
    initDisplayComponents();
    setContent(m_contentPanel);
    setButtons();
  }

  private void initDisplayComponents() {
    // table
    m_model = new VolTableModel() {
      public Class getColumnClass(int columnIndex) {
        if (COL_ICON_IDX == columnIndex) {
          return ImageIcon.class;
        } else if (COL_SIZE_IDX == columnIndex) {
          return Integer.class;
        } else {
          return super.getColumnClass(columnIndex);
        }
      }
      public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
      }
    };
    // Columns are added in COL_*_IDX order; the size column is last, at index 4.
    m_model.addColumn(Globalizer.res.getString("SEC_EMPTY_COL")); // first - empty column
    m_model.addColumn("Name");                                    // name
    m_model.addColumn(COL_STR_LUN);                               // LUNs
    m_model.addColumn(COL_STR_PART);                              // Partitions
    m_model.addColumn(Globalizer.res.getString("GLOB_SIZE_MB"));  // size - int, MB
    m_table = new NFSortableTable(m_model);
    m_table.setColumnSelectionAllowed(false);
    m_table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    m_defRowHeight = m_table.getRowHeight();
    // col width and renderers
    TableColumn aCol = m_table.getColumn(new String(Globalizer.res.getString("SEC_EMPTY_COL")));
    aCol.setMaxWidth(26);
    aCol.setMinWidth(24);
    aCol = m_table.getColumn(COL_STR_LUN);
    if (null != aCol) {
      aCol.setCellRenderer(new MultiLineLunCellRenderer());
    }
    aCol = m_table.getColumn(COL_STR_PART);
    if (null != aCol) {
      aCol.setCellRenderer(new MultiLinePartCellRenderer());
    }

    // The scroller has a fixed preferred and minimum size of 450 by 300.
    JScrollPane tableScroller = new JScrollPane(m_table);
    Dimension d = new Dimension(450, 300);
    tableScroller.setPreferredSize(d);
    tableScroller.setMinimumSize(d);

    m_contentPanel.setWeight(0.0, 0.0);
    m_contentPanel.add(tableScroller, 0, 0, 1, 1);
  }

  /**
   * A Deleted notification removes the row whose wrapper matches the sender. A Changed
   * notification passes the row index to that wrapper's onChange. An Added notification creates a
   * row by type, and added partitions get a row only when their type is Prt_SFS2EXT. Row heights
   * are recomputed after every notification.
   */
  public void update(Observable o, Object arg) {
    if (arg instanceof Notification) {
      Notification notify = (Notification) arg;
      if (notify.m_what.equals(NotifType.ObjectDeleted)) {
        int nRowNum = m_model.getRowCount();
        for (int i=0; i<nRowNum; i++) {
          // Wrapper equals delegates to the wrapped info object's equals, so the notification's
          // m_who is compared with the wrapped item, not the wrapper.
          if (((XObj) m_model.getValueAt(i, COL_NAME_IDX)).equals(notify.m_who)) {
            m_model.removeRow(i);
            // Stops at the first match; the loop bound nRowNum would also be stale once a row is
            // removed.
            break;
          }
        }
      } else if (notify.m_what.equals(NotifType.ObjectChanged)) {
        int nRowNum = m_model.getRowCount();
        for (int i=0; i<nRowNum; i++) {
          XObj aXObj = (XObj) m_model.getValueAt(i, COL_NAME_IDX);
          if (aXObj.equals(notify.m_who)) {
            // Only XVol repaints its row; XSeg and XMirr ignore changes.
            aXObj.onChange(i);
            break;
          }
        }
      } else if (notify.m_what.equals(NotifType.ObjectAdded)) {
        if (notify.m_who instanceof LunMgr.VolInf) {
          onVolAdd(((LunMgr.VolInf) notify.m_who));
        } else if (notify.m_who instanceof LunMgr.PrtInf) {
          LunMgr.PrtInf aPrtInf = (LunMgr.PrtInf) notify.m_who;
          if (LunMgr.PrtType.Prt_SFS2EXT.equals(aPrtInf.getPrtType())) {
            onSegAdd(aPrtInf);
          } else {
            // Partitions of any other type are logged at level 5 and get no row.
            PLog.getLog().write("VolComfDelete::update()... invalid partition type (" + aPrtInf.toString() + ").", 5);
          }
        } else if (notify.m_who instanceof LunMgr.MirrInf) {
          onMirAdd(((LunMgr.MirrInf) notify.m_who));
        }
      }
      updateRowsHeight();
    } else {
      // Arguments that are not a Notification are only logged.
      PLog.getLog().write("VolComfDelete::update()... invalid argument type (" + arg.getClass() + ").", 5);
    }
  }

  /**
   * Mirror items whose names end with '*' get no row and are not observed. The others get a row,
   * and the panel observes them so their own change and delete notifications reach update.
   */
  private void onMirAdd(LunMgr.MirrInf aMirrInf) {
    // names ending with '*' are not listed
    if (aMirrInf.getName().endsWith("*")) {
      return;
    }
    new XMirr(aMirrInf).addRow();
    aMirrInf.addObserver(this);
  }
  /**
   * Adds the segment's row and observes the partition object itself.
   */
  private void onSegAdd(LunMgr.PrtInf aPrtInf) {
    new XSeg(aPrtInf).addRow();
    aPrtInf.addObserver(this);
  }

  /**
   * Adds the volume's row and observes the volume object itself.
   */
  private void onVolAdd(LunMgr.VolInf aVolInf) {
    new XVol(aVolInf).addRow();
    aVolInf.addObserver(this);
  }

  protected void finalize() throws Throwable {
    super.finalize();
    freeResources();
  }

  /**
   * Rows are removed first, which detaches every observer, before the shared instances are
   * released. Clearing the manager fields makes the next refresh fetch them from a new LunMgr.
   */
  public void freeResources() {
    removeAllRows();
    if (null != m_NFGMirror) {
      m_NFGMirror.release();
      m_NFGMirror = null;
    }
    if (null != m_LunMgr) {
      m_LunMgr.release();
      m_LunMgr = null;
    }
    if (null != m_aVolFsys) {
      m_aVolFsys.release();
      m_aVolFsys = null;
    }
    m_VolMgr = null;
    m_SegMgr = null;
    m_NDBsMgr = null;
  }

  /**
   * Cancel has nothing pending to discard; it simply reloads the table.
   */
  public void doCancel(ActionEvent e) {
    refresh();
  }

  /**
   * With no selection, an error dialog is shown and nothing happens. The view index is converted
   * to a model index before the commit runs, because sorting reorders view rows. The onDelete
   * result is not used here, and the row is removed only when an ObjectDeleted notification
   * reaches update.
   */
  public void doApply(final ActionEvent e) {
    final int nIdx = m_table.getSelectedRow();
    if (-1 == nIdx) {
      JOptionPane.showConfirmDialog(
          StartupInit.sysInfo.getTopFrame(),
          "Please select a file volume from the table to delete.",
          "No File Volume Selected",
          JOptionPane.DEFAULT_OPTION,
          JOptionPane.ERROR_MESSAGE
          );
      return;
    }
    final int nModelIdx = ((NFSortableTable) m_table).getModelRowIndex(nIdx);
    UserControlMgmt aUserControlMgmt = new UserControlMgmt() {
      public void doCommit() {
        ((XObj) (m_model.getValueAt(nModelIdx, COL_NAME_IDX))).onDelete();
      }
    };
    aUserControlMgmt.start();
  }

  /**
   * Each activation reloads the table, so it reflects the current LUN state.
   */
  public void activate() {
    super.activate();
    // update information
    refresh();
  }

  /**
   * Detaches from the managers first, then from each row's wrapped item. It always takes row 0
   * until the model is empty, so index shifts do not matter.
   */
  private void removeAllRows() {
    if (null != m_SegMgr) {
      m_SegMgr.deleteObserver(this);
    }
    if (null != m_VolMgr) {
      m_VolMgr.deleteObserver(this);
    }
    if (null != m_NDBsMgr) {
      m_NDBsMgr.deleteObserver(this);
    }
    while (m_model.getRowCount() != 0) {
      ((XObj) m_model.getValueAt(0, COL_NAME_IDX)).deleteObserver(this);
      m_model.removeRow(0);
    }
  }

  /**
   * Clears the rows, acquires the shared instances lazily and refreshes LunMgr. Then, for
   * segments, volumes and mirrors in that order, it adds a row for each existing item before
   * observing that manager. Volume and mirror lists may be null and are skipped; the segment list
   * is used without a null check.
   */
  public void refresh() {
    removeAllRows();
    if (null == m_aVolFsys) {
      m_aVolFsys = VolFsys.getInstance();
    }
    if (null == m_LunMgr) {
      m_LunMgr = LunMgr.getInstance();
    }
    m_LunMgr.refresh();
    if (null == m_SegMgr) {
      m_SegMgr = m_LunMgr.getSegmentsMgr();
    }
    ArrayList aList = m_SegMgr.getAll();
    for (int i=0 ; i < aList.size() ; i++) {
      LunMgr.PrtInf aPrtInf = (LunMgr.PrtInf) aList.get(i);
      onSegAdd(aPrtInf);
    }
    m_SegMgr.addObserver(this);

    if (null == m_VolMgr) {
      m_VolMgr = m_LunMgr.getVolMgr();
    }
    aList = m_VolMgr.getAll();
    if (null != aList) {
      for (int i=0 ; i < aList.size() ; i++) {
        LunMgr.VolInf aVolInf = (LunMgr.VolInf) aList.get(i);
        onVolAdd(aVolInf);
      }
    }
    m_VolMgr.addObserver(this);

    if (null == m_NDBsMgr) {
      m_NDBsMgr = m_LunMgr.getNDBsMgr();
    }
    aList = m_NDBsMgr.getAll();
    if (null != aList) {
      for (int i=0 ; i < aList.size() ; i++) {
        LunMgr.MirrInf aMirrInf = (LunMgr.MirrInf) aList.get(i);
        onMirAdd(aMirrInf);
      }
    }
    m_NDBsMgr.addObserver(this);

    // Heights are set once after all rows exist, since multi-partition rows need taller cells.
    updateRowsHeight();
  }

  /**
   * Help topic identifier passed back to the help system.
   */
  public String getHelp() {
    return "fvdelzap_htm_wp1032676";
  }

  /**
   * This panel has no wizard; calling this always throws.
   */
  public String getWizard() {
    throw new UnsupportedOperationException("VolComfDelete.getWizard()");
  }

  // makes each row tall enough for one line per partition
  public void updateRowsHeight() {
    int nRowNum = m_model.getRowCount();
    for (int i=0; i<nRowNum; i++) {
      int nPartsNum = 1;
      XObj aXObj = (XObj) m_model.getValueAt(i, COL_NAME_IDX);
      if (null != aXObj) {
        nPartsNum = aXObj.getPartitionsNum();
      }
      int nModelRowNo = ((NFSortableTable) m_table).getSortedRowIndex(i);
      int nCurHeight = m_table.getRowHeight(nModelRowNo);
      if (nPartsNum > 0) {
        if (nCurHeight != (m_defRowHeight * nPartsNum + 3)) {
          m_table.setRowHeight(nModelRowNo, m_defRowHeight * nPartsNum + 3);
        }
      } else {
        m_table.setRowHeight(nModelRowNo, m_defRowHeight);
      }
    }
  }

  // MultiLinePartCellRenderer class
  public class MultiLinePartCellRenderer extends MultiLineCellRenderer {
    public MultiLinePartCellRenderer() {
      super();
    }

    /**
     * nRowIdx is the table's row and is mapped to the model row before the wrapper is read; a
     * missing wrapper shows "".
     */
    public void setDisplayText(int nRowIdx) {
      int nModelRowIdx = ((NFSortableTable) m_table).getModelRowIndex(nRowIdx);
      XObj aXObj = (XObj) m_model.getValueAt(nModelRowIdx, COL_NAME_IDX);
      setText((null != aXObj) ? aXObj.getPartitions() : "");
    }
  }

  // MultiLineLunCellRenderer class
  public class MultiLineLunCellRenderer extends MultiLineCellRenderer {
    public MultiLineLunCellRenderer() {
      super();
    }

    public void setDisplayText(int nRowIdx) {
      int nModelRowIdx = ((NFSortableTable) m_table).getModelRowIndex(nRowIdx);
      XObj aXObj = (XObj) m_model.getValueAt(nModelRowIdx, COL_NAME_IDX);
      setText((null != aXObj) ? aXObj.getLuns() : "");
    }
  }

  // MultiLineCellRenderer class
  public class MultiLineCellRenderer extends JTextArea implements TableCellRenderer {
    public MultiLineCellRenderer() {
      // Wrapping is off so each newline-separated entry stays on its own line; the word-wrap style
      // only matters when wrapping is on.
      setLineWrap(false);
      setWrapStyleWord(true);
      // Opaque so the selection or normal background is actually painted.
      setOpaque(true);
    }

    public void setDisplayText(int nRowIdx) {
      setText("");
    }

    public Component getTableCellRendererComponent(JTable aJTable, Object aObj,
                                                   boolean isSelected, boolean hasFocus, int nRow, int nCol) {
      if (isSelected) {
        setForeground(aJTable.getSelectionForeground());
        setBackground(aJTable.getSelectionBackground());
      } else {
        setForeground(aJTable.getForeground());
        setBackground(aJTable.getBackground());
      }
      setFont(aJTable.getFont());
      if (hasFocus) {
        setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
        if (aJTable.isCellEditable(nRow, nCol)) {
          setForeground(UIManager.getColor("Table.focusCellForeground"));
          setBackground(UIManager.getColor("Table.focusCellBackground"));
        }
      } else {
        // Unfocused cells get 1 pixel of vertical and 2 pixels of horizontal padding.
        setBorder(new EmptyBorder(1, 2, 1, 2));
      }
      // part specific
      setDisplayText(nRow);
      return this;
    }
  }

  // VolTableModel class
  public class VolTableModel extends DefaultTableModel implements TableSorter.RowsHeight {
    public boolean isCellEditable(int rowIndex, int columnIndex) {
      return false;
    }
    public boolean isNotEqualHeightRows() {
      return true;
    }
  }
  // service interface
  interface XObj {
    public void addRow() ;
    public boolean onDelete();
    public void onChange(int nRowIdx);
    public void deleteObserver(Observer o);
    public int getPartitionsNum();
    public String getLuns();
    public String getPartitions();
  }
  // XVol class
  class XVol implements XObj {
    LunMgr.VolInf m_volInf;

    public XVol(LunMgr.VolInf volInf) {
      this.m_volInf = volInf;
    }
    public boolean equals(Object obj) {
      return m_volInf.equals(obj);
    }
    public String toString() {
      return m_volInf.getName();
    }

    public void addRow() {
      Object [] rowData = new Object[COL_HWM];
      // Compliance-enabled volumes get a resource icon; others get the tree's closed-folder icon.
      if (m_volInf.m_fsCapData.isComplianceEnabled()) {
        rowData[COL_ICON_IDX] = ResIcon.getIconRes(127);
      } else {
        rowData[COL_ICON_IDX] = UIManager.getIcon("Tree.closedIcon");
      }
      rowData[COL_NAME_IDX] = this;
      // LUN and partition cells stay empty because the multi-line renderers compute that text from
      // the wrapper.
      rowData[COL_LUN_IDX]  = "";
      rowData[COL_PART_IDX] = "";
      // Capacity is looked up in VolFsys by volume name, so refresh must have set m_aVolFsys
      // first.
      rowData[COL_SIZE_IDX] = new Integer(m_aVolFsys.getVolumeCapacityMB(this.toString()));
      m_model.addRow(rowData);
    }

    public void onChange(int nRowIdx) {
      m_model.fireTableRowsUpdated(nRowIdx, nRowIdx);
    }

    /**
     * Strict compliance refuses the delete with a message. Lite compliance needs an extra
     * confirmation. If getMirrorData returns true, only the being-mirrored message is logged.
     * Otherwise, after confirmation, the volume's first partition is deleted through LunMgr. It
     * returns true only when deletePartition does.
     */
    public boolean onDelete() {
      if (null == m_NFGMirror) {
        m_NFGMirror = NFGMirror.getInstance();
      }
      if (m_volInf.m_fsCapData.isStrictComplianceEnabled()) {
        MsgLog.sharedInstance().println(Globalizer.res.getString("DELETEVOL_COMPLIANCE_ENABLED"));
        JOptionPane.showMessageDialog(
            StartupInit.sysInfo.getTopFrame(),
            Globalizer.res.getString("DELETEVOL_COMPLIANCE_ENABLED"),
            Globalizer.res.getString("DELETEVOL_DELETE_VOL"),
            JOptionPane.INFORMATION_MESSAGE);
        return false;
      } else if (m_volInf.m_fsCapData.isLiteComplianceEnabled()) {
        boolean bProceed = NFJOptionPane.showConfirmDialog(
            StartupInit.sysInfo.getTopFrame(),
            new String[] {
              Globalizer.res.getString("DELETEVOL_COMPLIANCE_LITE_01"),
              Globalizer.res.getString("DELETEVOL_COMPLIANCE_LITE_02"),
              Globalizer.res.getString("DELETEVOL_COMPLIANCE_LITE_03"),
            },
            true);
        if (!bProceed) {
          return false;
        }
      }

      if (!m_NFGMirror.getMirrorData(m_volInf.getName())) {
        if (NFJOptionPane.showConfirmDialog(
            StartupInit.sysInfo.getTopFrame(),
            new String[] {
              "Deleting this volume will destroy all the data in it.",
              Globalizer.res.getString("DELETEVOL_PROCEED")
            })) {

          // Only partition 0 is passed to deletePartition; a volume with no partitions is logged
          // and returns false.
          LunMgr.PrtInf aPrtInf = null;
          try {
            aPrtInf = (LunMgr.PrtInf) m_volInf.get(0); // 1st partition
          } catch (IndexOutOfBoundsException e) {
            PLog.getLog().write("VolComfDelete::XVol::onDelete()... Volume with no partitions (" + m_volInf.toString() + ").", 5);
            return false;
          }
          GUIManager.instance.getGUIManager().setSystemWaitCursor();
          // The finally block restores the default cursor even if deletePartition throws.
          try {
            return m_LunMgr.deletePartition(aPrtInf);
          } finally {
            GUIManager.instance.getGUIManager().setSystemDefaultCursor();
          }
        }
      } else {
        MsgLog.sharedInstance().println(Globalizer.res.getString("DELETEVOL_BEING_MIRRORED"));
      }
      return false;
    }
    public void deleteObserver(Observer o) {
      m_volInf.deleteObserver(o);
    }

    public String getLuns() {
      return getLunsString(m_volInf.getAllSorted(m_comparator));
    }

    /**
     * The partition count sets the row height: one text line per partition.
     */
    public int getPartitionsNum() {
      return m_volInf.getCount();
    }

    public String getPartitions() {
      return getPartitionsString(m_volInf.getAllSorted(m_comparator));
    }
  }
  // XSeg class
  class XSeg implements XObj {
    LunMgr.PrtInf m_prtInf;

    public XSeg(LunMgr.PrtInf prtInf) {
      this.m_prtInf = prtInf;
    }
    public boolean equals(Object obj) {
      return m_prtInf.equals(obj);
    }
    public String toString() {
      return m_prtInf.getName();
    }

    /**
     * A segment is a single partition, so its disk name and partition number go straight into the
     * cells.
     */
    public void addRow() {
      Object [] rowData = new Object[COL_HWM];
      rowData[COL_ICON_IDX] = ResIcon.getIconRes(95);
      rowData[COL_NAME_IDX] = this;
      rowData[COL_LUN_IDX]  = new String(m_prtInf.m_sDiskName);
      rowData[COL_PART_IDX] = Integer.toString(m_prtInf.m_nPartitionNo);
      // Size comes from the partition's own getSize.
      rowData[COL_SIZE_IDX] = new Integer(m_prtInf.getSize());
      m_model.addRow(rowData);
    }

    public void onChange(int nRowIdx) {
    }

    /**
     * Asks once for confirmation; a declined dialog returns false without calling LunMgr.
     */
    public boolean onDelete() {
      boolean bRC = NFJOptionPane.showConfirmDialog(
          StartupInit.sysInfo.getTopFrame(),
          new String[] {
            "Do you really want to delete this segment?"
          });
      if (bRC) {
        GUIManager.instance.getGUIManager().setSystemWaitCursor();
        try {
          bRC = m_LunMgr.deletePartition(m_prtInf);
        } finally {
          GUIManager.instance.getGUIManager().setSystemDefaultCursor();
        }
      }
      return bRC;
    }
    public void deleteObserver(Observer o) {
      m_prtInf.deleteObserver(o);
    }

    public String getLuns() {
      return m_prtInf.m_sDiskName;
    }

    /**
     * Always one line, matching the single disk and partition shown.
     */
    public int getPartitionsNum() {
      return 1;
    }

    public String getPartitions() {
      return Integer.toString(m_prtInf.m_nPartitionNo);
    }
  }
  // XMirr class
  class XMirr implements XObj {
    LunMgr.MirrInf m_mirrInf;

    public XMirr(LunMgr.MirrInf mirrInf) {
      this.m_mirrInf = mirrInf;
    }
    public String toString() {
      return m_mirrInf.getName();
    }

    /**
     * Mirror size is the sum of its partitions' sizes: two partitions of 1000 give 2000.
     */
    public void addRow() {
      Object [] rowData = new Object[COL_HWM];
      rowData[COL_ICON_IDX] = ResIcon.getIconRes(96);
      rowData[COL_NAME_IDX] = this;
      rowData[COL_LUN_IDX]  = "";
      rowData[COL_PART_IDX] = "";
      // size
      int nPrtNo = m_mirrInf.getCount();
      int nTotalMirSize = 0;
      for (int nIdx = 0; nIdx < nPrtNo; nIdx++) {
        LunMgr.PrtInf aPrtInf = ((LunMgr.PrtInf) m_mirrInf.get(nIdx));
        int nTotalPrtSize = aPrtInf.getSize();
        nTotalMirSize += nTotalPrtSize;
      }
      rowData[COL_SIZE_IDX] = new Integer(nTotalMirSize);
      m_model.addRow(rowData);
    }

    public void onChange(int nRowIdx) {
    }

    public boolean equals(Object obj) {
      return m_mirrInf.equals(obj);
    }

    /**
     * The confirmation appears before the first partition is fetched, so a mirror with no
     * partitions still shows the dialog and then returns false. Otherwise partition 0 is deleted
     * only if the user agreed.
     */
    public boolean onDelete() {
      boolean bRC = NFJOptionPane.showConfirmDialog(
          StartupInit.sysInfo.getTopFrame(),
          new String[] {
            Globalizer.res.getString("DELETEVOL_DELETE_MIRR_WARN"),
            Globalizer.res.getString("DELETEVOL_PROCEED")
          });
      LunMgr.PrtInf aPrtInf = null;
      try {
        aPrtInf = (LunMgr.PrtInf) m_mirrInf.get(0);
      } catch (IndexOutOfBoundsException e) {
        PLog.getLog().write("VolComfDelete::XVol::onDelete()... Mirroe with no partitions (" + m_mirrInf.toString() + ").", 5);
        return false;
      }
      if (bRC) {
        GUIManager.instance.getGUIManager().setSystemWaitCursor();
        try {
          bRC = m_LunMgr.deletePartition(aPrtInf);
        } finally {
          GUIManager.instance.getGUIManager().setSystemDefaultCursor();
        }
      }
      return bRC;
    }
    public void deleteObserver(Observer o) {
      m_mirrInf.deleteObserver(o);
    }

    /**
     * Uses the same partition-number ordering as getPartitions so the two columns line up.
     */
    public String getLuns() {
      return getLunsString(m_mirrInf.getAllSorted(m_comparator));
    }

    public int getPartitionsNum() {
      return m_mirrInf.getCount();
    }

    public String getPartitions() {
      return getPartitionsString(m_mirrInf.getAllSorted(m_comparator));
    }
  }
}
