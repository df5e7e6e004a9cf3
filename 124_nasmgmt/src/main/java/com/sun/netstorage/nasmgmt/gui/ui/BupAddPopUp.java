/*
 * Modal dialog that creates a new backup job or edits an existing one, held in an LBJob. The
 * constructor fills the controls from m_job: a null job name means a new job with defaults,
 * otherwise edit mode. The user chooses either one backup type for all data or a table of absolute
 * paths, each tagged with the current type and an icon showing whether the server reports it as a
 * directory. onAdd rejects relative paths and paths that are a parent or child of a listed one.
 * Every change re-runs isDataValid to enable the apply button. getResult writes the controls back
 * into the same LBJob, encoding each row as one type character followed by the path without its
 * leading slash.
 */
package com.sun.netstorage.nasmgmt.gui.ui;

import com.sun.netstorage.nasmgmt.gui.server.NFGAdminInfo;
import com.sun.netstorage.nasmgmt.gui.utils.ResIcon;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableModel;

public class BupAddPopUp extends NFPopUp {
    final static String ADD_PANEL = Globalizer.res.getString("BACKJBADD_ADD_PANEL");
    final static String EDIT_PANEL = Globalizer.res.getString("BACKJBADD_EDIT_PANEL");
    final static int JOBNAME_MAX = 32;
    final static int COMMENT_MAX = 65;


    /**
     * Column order is fixed: 0 holds the type character, 1 the validity icon and 2 the path, and
     * code elsewhere reads rows by these indexes.
     */
    final static String COL_BACKUP_TYPE = "Type";
    final static String COL_X = "   ";
    final static String COL_PATH = "Path";

    /**
     * The job being added or edited; getResult mutates and returns this same object.
     */
    private LBJob m_job;
    private char  m_selType;

    private boolean m_bIsEdit;

    private NFLabel m_dirLbl;
    private NFLabel m_lstLbl;

    private NFLimitTextField m_jobFld;
    private NFLimitTextField m_commentFld;
    private NFTextField      m_dirFld;

    private NFRadioButton   m_allBtn;
    private NFRadioButton   m_selectBtn;
    private NFRadioButton   m_fullBtn;
    private NFRadioButton   m_incrBtn;
    private NFRadioButton   m_diffBtn;
    private NFRadioButton   m_archBtn;

    private NFGDefaultPanel m_dirPanel;
    private JScrollPane  m_dirScrl;

    private JButton     m_addBtn;
    private JButton     m_removeBtn;

    private NFGAdminInfo m_NFGAdminInfo;
    private GUIManager  m_gmgr;

    private JTable      m_Table;
    private DefaultTableModel m_TableModel;
    private JCheckBox m_SystemData;

    /**
     * Shown in column 1 for paths that isDirectory accepted and for paths it rejected.
     */
    private Icon        m_okIcon = ResIcon.getIconRes(135);
    private Icon    m_noIcon = ResIcon.getIconRes(136);

    ////////////////////////////////////////////////////////////////////////////////
    public BupAddPopUp(ActionListener m_okListener, ActionListener m_cancelListener,
            Object data) {
        super(GUIManager.instance.getGUIManager().getTopPanel(), ADD_PANEL,
              true, m_okListener, m_cancelListener, data);
        m_gmgr = GUIManager.instance.getGUIManager();
        // Initialization
        if (m_job.jobname!=null) {
     // A non-null name marks an existing job, so the name field is later locked by initJobPanel.
     setTitle(EDIT_PANEL);
     m_bIsEdit = true;
        }
        else {
     // New job defaults: empty name and comment, no paths, per-path selection, system data backed
     // up.
     m_bIsEdit = false;
     m_job.jobname = "";
     m_job.comment = "";
     m_job.selectdirs = new String[0];
     m_job.bAllType = false;
     m_job.type = LBJob.TYPE_SEL;
     m_job.backupsys = true;
     m_job.m_bNewJob = true;
        }
        // Must run before the setText calls below, since it creates the fields they fill.
        initControls();
        // Fill the originaly available data
        m_jobFld.setText (m_job.jobname);
        m_commentFld.setText (m_job.comment);
    m_SystemData.setSelected(m_job.backupsys);
        // Sets the radio buttons and panel visibility before loadList fills the table.
        loadRadioGroups();
        loadList();
        // apply default enabled state
        setApplyButtonEnabled(isDataValid());
    }

    /*
     *  Check if one path is the parent or child of the other
     */
    private boolean areParentChild(String curPath, String newPath) {
        String currentPath = null;
        String testPath = null;

        // The shorter path is taken as the possible parent, so the prefix test below never reads
        // past the end of testPath.
        if (curPath.length()<=newPath.length()) {
            currentPath = curPath;
            testPath = newPath;
        }
        else {
            currentPath = newPath;
            testPath = curPath;
        }
        // For "/vol" and "/vol/a" the prefix matches and the char at 4 is '/', giving true; for
        // "/vol" and "/vol1" it is '1', giving false.
        int chlen = currentPath.length();
        // check if test string contains current string
        if (0 == testPath.substring(0, chlen).compareTo(currentPath)) {
            // check the full name - if full or leading /
            if (((1 == chlen) ||
                 (testPath.length() == chlen) ||
                 ('/' == testPath.charAt(chlen)))) {
                // A length of 1 means the root "/", which is a parent of every absolute path;
                // equal lengths mean the same path.
                return true;
            }
        }
        return false;
    }

    /*
     *  Remove item from a list
     */
    public void onRemove() {
        // find selection
        int index = m_Table.getSelectedRow();
        // No row is selected, so nothing is removed.
        if (-1 == index) {
            return;
        }
        m_TableModel.removeRow(index);
        if (0 == m_TableModel.getRowCount()) {
            m_removeBtn.setEnabled(false);
        }
        else {
            // Reselects the first row so Remove keeps a target.
            m_Table.setRowSelectionInterval(0, 0);
        }
        setApplyButtonEnabled(isDataValid());
    }


    /*
     *  Check if data is valid to provide OK button enabling
     */
    public boolean isDataValid() {
        // if no job name - err
        if (0 == m_jobFld.getText().trim().length()) {
            // A blank or whitespace-only job name keeps the apply button disabled.
            return false;
        }
        // if no select and no files in list - err
        if (m_selectBtn.isSelected() && 0 == m_TableModel.getRowCount()) {
            // Per-path mode needs at least one row; in all-types mode the table is not checked.
            return false;
        }
        return true;
    }

    /*
     *  Add item to a list
     */
    public void onAdd() {
        // make sure we are supposed to be here
        if (m_allBtn.isSelected())
            return;
        // Typed path from the field; the steps below normalise and check it before it becomes a
        // row.
        String s = m_dirFld.getText();
        int length = s.length();
        // empty string - report
        if (0 == length) {
            // Reports an empty entry instead of adding a row.
            m_gmgr.printMsg("BACKJBLST_MISSING_DIRFILE_MSG");
            setApplyButtonEnabled(isDataValid());
            return;
        }
        // must be absolute path "/..."
        if ('/' == s.charAt(0)) {
            // remove trailing slash
            if ((length>1) && ('/' == s.charAt(length-1))) {
                // "/data/" becomes "/data"; a lone "/" is kept because of the length check.
                s = s.substring(0, length-1);
            }
            // chech if current path is parent/child of any one in the list
            int index = 0;
            String testPath = "";
            boolean bParentChild = false;
            // Scans every row and stops at the first conflict, leaving that row's path in testPath
            // for the message.
            int szList = m_TableModel.getRowCount();
            for (int i = 0; i < szList; i++) {
                // Column 2 holds the displayed path, which always starts with '/'.
                testPath = (String)m_TableModel.getValueAt(i, 2);
                bParentChild = areParentChild(testPath, s);
                if (bParentChild) {
                    break;
                }
            }
            if (!bParentChild) {
          s.substring(1);
          // A path the server does not report as a directory is still added, only marked with the
          // no icon.
          boolean bIsValid = isValidPath(s);
          // The row takes whichever type radio button is selected now, so rows can carry different
          // types.
          addRow (getBackupType(), bIsValid, s);
          length = m_TableModel.getRowCount();
          if (length > 0) {
              index = length - 1;
              m_Table.setRowSelectionInterval(index, index);
          }
          m_dirFld.setText("");
          m_removeBtn.setEnabled(true);
            }else {
                //  conflict - report as dialog
                String[] args = { s, testPath };
                // Message receives the new path and the conflicting listed path, in that order.
                m_gmgr.printFormatMsg("BACKJBLST_PARENTCHILD_FMT", args);
            }
        }else {
            // Paths not starting with '/' are refused.
            m_gmgr.printMsg("BACKJBLST_ABS_PATH_MSG");
        }
        setApplyButtonEnabled(isDataValid());
    }

    /*
     *  Setup JOB Panel
     */
    private void initJobPanel() {
        // place job name field
        m_jobFld = new NFLimitTextField(JOBNAME_MAX);
        // In edit mode the job name is fixed and cannot be typed into.
        m_jobFld.setEnabled (!m_bIsEdit);
        m_jobFld.setEditable (!m_bIsEdit);
        // Only a new job's name can change, so only then does typing need to refresh the apply
        // button.
        if (m_job.m_bNewJob) {
     DocumentListener l = new DocumentListener() {
         public void insertUpdate(DocumentEvent e) {
       setApplyButtonEnabled(isDataValid());
         }
         public void removeUpdate(DocumentEvent e) {
       setApplyButtonEnabled(isDataValid());
         }
         public void changedUpdate(DocumentEvent e) {
       setApplyButtonEnabled(isDataValid());
         }
     };
     m_jobFld.getDocument().addDocumentListener(l);
        }
        m_commentFld = new NFLimitTextField(COMMENT_MAX, JOBNAME_MAX);
        m_SystemData = new JCheckBox ("System Data");
    }

    /*
     *  Setup radio buttons
     */
    private NFGDefaultPanel getRadioButtonPanel() {
        // Full starts selected, so getBackupType has a choice even if the user never picks one.
        m_fullBtn = new NFRadioButton (Globalizer.res.getString("BACKJBADD_FULL_TYPE_LBL"), true);
        m_incrBtn = new NFRadioButton (Globalizer.res.getString("BACKJBADD_INCR_TYPE_LBL"));
        m_diffBtn = new NFRadioButton (Globalizer.res.getString("BACKJBADD_DIFF_TYPE_LBL"));
        m_archBtn = new NFRadioButton (Globalizer.res.getString("BACKJBADD_ARCH_TYPE_LBL"));

        ButtonGroup bgr = new ButtonGroup();
        bgr.add(m_fullBtn);
        bgr.add(m_incrBtn);
        bgr.add(m_diffBtn);
        bgr.add(m_archBtn);

        NFGDefaultPanel typePanel = new NFGDefaultPanel(new Insets(1, 15, 1, 15));
        typePanel.setBorder(BorderFactory.createTitledBorder(" Type Of Backup "));
        typePanel.setWeight(0.0, 0.0);
        typePanel.add(m_fullBtn, 0, 0, 1, 1);
        typePanel.add(m_incrBtn, 1, 0, 1, 1);
        typePanel.add(m_diffBtn, 2, 0, 1, 1);
        typePanel.add(m_archBtn, 3, 0, 1, 1);
        return typePanel;
    }

    /*
     *  Setup file list
     */
    private void initTablePanel() {
        // Column 1 reports ImageIcon so the table draws the validity icons as images; no cell can
        // be edited in place.
        m_TableModel = new DefaultTableModel() {
     public Class getColumnClass(int column) {
         if (1 == column) {
       return ImageIcon.class;
         }
         return super.getColumnClass(column);
     }
     public boolean isCellEditable(int row, int column) {
         return false;
     }
        };

        // create columns
        m_TableModel.addColumn(COL_BACKUP_TYPE);
        m_TableModel.addColumn(COL_X);
        m_TableModel.addColumn(COL_PATH);
        
        // Single-row selection matches onRemove, which removes only the first selected row.
        m_Table = new NFSortableTable(m_TableModel);
        m_Table.setColumnSelectionAllowed(false);
        m_Table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_Table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        
        m_Table.getColumn(COL_BACKUP_TYPE).setPreferredWidth(50);
        m_Table.getColumn(COL_X).setPreferredWidth(20);
        m_Table.getColumn(COL_PATH).setPreferredWidth(500);
        m_Table.getTableHeader().setReorderingAllowed(false);

        m_dirFld = new NFTextField();
        m_dirLbl = new NFLabel(Globalizer.res.getString("BACKJBADD_DIR_LBL"));

        m_addBtn = new NFGButton(ResIcon.getIconRes(27),
                getResString("BACKJBADD_ADD_TIP"));
        m_addBtn.addActionListener(
                new ActionListener() {
                    public void actionPerformed (ActionEvent ev) {
                        onAdd();
                    }
        });

        m_removeBtn = new NFGButton(ResIcon.getIconRes(30),
                getResString("BACKJBADD_REMV_TIP"));
        m_removeBtn.addActionListener(
                new ActionListener() {
                    public void actionPerformed (ActionEvent ev) {
                        onRemove();
                    }
        });

        m_dirScrl = new JScrollPane (m_Table);
        Dimension dd = new Dimension (450, 150);
        m_dirScrl.setPreferredSize(dd);
        m_dirScrl.setMinimumSize(dd);
        m_lstLbl = new NFLabel(Globalizer.res.getString("BACKJBADD_SELDIR_LBL"));

        m_dirPanel = new NFGDefaultPanel(new Insets(5, 5, 5, 5));
        dd = new Dimension (600, 175);
        m_dirPanel.setPreferredSize(dd);
        m_dirPanel.setMinimumSize(dd);

        // Row 0
        m_dirPanel.setWeight(0.0, 0.0);
        m_dirPanel.add(m_dirLbl, 0, 0, 1, 1);
        m_dirPanel.add(m_dirFld, 1, 0, 1, 1);

        // Row 1
        m_dirPanel.add(m_lstLbl, 0, 1, 1, 1);
        m_dirPanel.add(m_addBtn, 2, 1, 1, 1);

        // Row 2
        m_dirPanel.add(m_removeBtn, 2, 2, 1, 1);

        // Row 1, 2, 3
        m_dirPanel.setWeight(1.0, 1.0);
        m_dirPanel.add(m_dirScrl,1, 1, 1, 3);
        // Keeps Add enabled only while the path field holds at least one character.
        DocumentListener  l = new DocumentListener() {
        private void enableAddButton() {
            String s = m_dirFld.getText();
            m_addBtn.setEnabled(0 != s.length());
        }

        public void insertUpdate(DocumentEvent e) {
            enableAddButton();
        }
        public void removeUpdate(DocumentEvent e) {
            enableAddButton();
        }
        public void changedUpdate(DocumentEvent e) {
            enableAddButton();
        }
       }; // addDocumentListener
       m_dirFld.getDocument().addDocumentListener(l);
       // Initial button state
       m_addBtn.setEnabled(false);
       // Both buttons start disabled; loadList enables Remove when it loads rows.
       m_removeBtn.setEnabled(false);
    }

    /*
     *  Setup controls
     */
    private void initControls() {
        // Creates the job fields first, since the layout below places them.
        initJobPanel();
        NFGDefaultPanel typePanel = getRadioButtonPanel();

        m_allBtn = new NFRadioButton (Globalizer.res.getString("BACKJBADD_ALL_TYPE_LBL"), true);
        m_selectBtn = new NFRadioButton (Globalizer.res.getString("BACKJBADD_SEL_TYPE_LBL"));
        ButtonGroup bgr = new ButtonGroup();
        bgr.add(m_allBtn);
        bgr.add(m_selectBtn);

        initTablePanel();

        // container for all upper controls
        NFGDefaultPanel cnt = new NFGDefaultPanel(new Insets(10, 10, 5, 10));
        cnt.setWeight(0.0, 0.0);
        // row 0
        cnt.add(new NFLabel(Globalizer.res.getString("BACKJBADD_JOBNAME_LBL")),
            0, 0, 1, 1);
        cnt.setWeight(1.0, 0.0);
        cnt.add(m_jobFld, 1, 0, 1, 1);
        // row 1
        cnt.setInsets(new Insets(5, 10, 5, 10));
        cnt.setWeight(0.0, 0.0);
        cnt.add(new NFLabel(Globalizer.res.getString("BACKJBADD_COMMENT_LBL")),
            0, 1, 1, 1);
        cnt.setWeight(1.0, 0.0);
        cnt.add(m_commentFld, 1, 1, 1, 1);
        // row 2
        cnt.add(m_SystemData, 0, 2, 2, 1);
        // row 3
        cnt.add(typePanel, 0, 3, 2, 1);
        // row 4
        cnt.add(m_allBtn, 0, 4, 1, 1);
        cnt.add(m_selectBtn, 1, 4, 1, 1);

        // final container - add upper and lower panels
        JPanel container = new JPanel();
        container.setLayout(new BorderLayout());
        container.add(BorderLayout.CENTER, cnt);
        container.add(BorderLayout.SOUTH, m_dirPanel);

        // Listeners go on the mode buttons after they exist; loadRadioGroups later sets the
        // selection without firing them.
        initRadioGroups();

        // Everything is placed in the centre of the dialog's content pane.
        getContentPane().add(container, BorderLayout.CENTER);
    }

    /**
     * Maps the selected type button to its LBJob code, falling back to full when incremental,
     * differential and archive are all unselected.
     */
    private char getBackupType() {
     char type;
     if (m_incrBtn.isSelected()) {
            type = LBJob.TYPE_INCR;
     }else {
            if (m_diffBtn.isSelected()) {
                type = LBJob.TYPE_DIFF;
            }else {
        if (m_archBtn.isSelected()) {
            type = LBJob.TYPE_ARCH;
        }else {
            type = LBJob.TYPE_FULL;
        }
            }
     }
     return type;
    }

    /**
     * Switching mode shows or hides the path panel and re-checks validity, since per-path mode
     * requires rows.
     */
    private void initRadioGroups() {
     m_allBtn.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ev)  {
                    //  Change pannel visibility
        showPanel(false);
        setApplyButtonEnabled(isDataValid());
                }
     });
     m_selectBtn.addActionListener(new ActionListener() {
                 public void actionPerformed(ActionEvent ev) {
                        //  Change pannel visibility
            showPanel(true);
            setApplyButtonEnabled(isDataValid());
                }
     });
    }

    private void loadRadioGroups() {
        // An all-types job shows its stored type; a per-path job hides nothing and starts with
        // full as the type for new rows.
        if (m_job.bAllType) {
     m_allBtn.setSelected(true);
     showPanel(false);
     switch (m_job.type) {
     case LBJob.TYPE_FULL:
         m_fullBtn.setSelected(true);
         break;
     case LBJob.TYPE_INCR:
         m_incrBtn.setSelected(true);
         break;
     case LBJob.TYPE_DIFF:
         m_diffBtn.setSelected(true);
         break;
     case LBJob.TYPE_ARCH:
         m_archBtn.setSelected(true);
         break;
     // Unknown stored codes fall back to full.
     default:  // if wrong - put full type selected - no action
         m_selType = LBJob.TYPE_FULL;
         m_fullBtn.setSelected(true);
         break;
     }
        }else {
     // show the panel
     showPanel(true);
     // Per-path mode; the type of each row comes from the row itself, not from these buttons.
     m_selectBtn.setSelected(true);
     m_fullBtn.setSelected(true);
     m_selType = LBJob.TYPE_FULL;
        }
    }


    /*
     *  Add row to the table
     */
    private void addRow (char c, boolean bValid, String name) {
        // Column 0 stores the type as a one-character String, which getResult reads back with a
        // String cast.
        Object[] data = new Object[3];
        data[0] = new String("" + c);
        data[1] = bValid ? (Object)m_okIcon : (Object)m_noIcon;
        data[2] = name;
        m_TableModel.addRow(data);
    }

    /*
     *  Load list from job data
     */

    private void loadList() {
        boolean bIsValid;
        // A null list loads no rows.
        if (null != m_job.selectdirs) {
     for (int i=0; i<m_job.selectdirs.length; i++) {
                String name = m_job.selectdirs[i];
                // first char is the backup type, replaced by "/" for display
                String toShow = "/" + name.substring(1);
                // Each entry is type char plus path without its first slash: "Fvol1/home" becomes
                // type 'F' and path "/vol1/home".
                bIsValid = isValidPath(toShow);
                addRow (name.charAt(0), bIsValid, toShow);
            }
        }
        // Selects the first row when any were loaded and enables Remove only then.
        int length = m_TableModel.getRowCount();
        if (0 != length) {
            m_Table.setRowSelectionInterval(0, 0);
        }
        m_removeBtn.setEnabled(0 != length);
    }

    /*
     *  Show and hide all selected files panel
     */
    public void showPanel(boolean bShow) {
        // Hiding every part of the path panel leaves only the job and type controls visible.
        m_dirFld.setVisible(bShow);
        m_dirLbl.setVisible(bShow);
        m_lstLbl.setVisible(bShow);
        m_dirScrl.setVisible(bShow);
        m_addBtn.setVisible(bShow);
        m_removeBtn.setVisible(bShow);
        m_dirPanel.setVisible(bShow);

        m_dirFld.setText(""); // clear add filed on panel show/ hide

        // Change the size of the panel
        setResizable (true);
        // Resizing is allowed only around the re-layout so pack can fit the dialog to the new
        // content; it is then locked again.
        doLayout();
        pack();
        setResizable (false);
    }

    //  Fill the data from the place holder object
    public void setResult(Object oData) {
        // Any non-LBJob data yields a blank job: null name and dirs, per-path type, not all-types,
        // new job, system data on.
        if (oData instanceof LBJob) {
        m_job =  (LBJob) oData;
        }
        else {
          m_job = new LBJob(null, null, null, LBJob.TYPE_SEL, false, true, true);
        }
    }

    /*
     *  Get user input as place holder object
     */
    public Object getResult() {
        // The name is trimmed, matching the blank check in isDataValid; the comment is stored as
        // typed.
        m_job.jobname =  m_jobFld.getText().trim();
        m_job.comment = m_commentFld.getText();
        m_job.backupsys = m_SystemData.isSelected();
        if (m_selectBtn.isSelected()) {
            m_job.bAllType = false;
            m_job.type = LBJob.TYPE_SEL;
        } else {
            m_job.bAllType = true;
            m_job.type = getBackupType();
        }
        int index = 0;
        int length = m_TableModel.getRowCount();
        // All rows are written even in all-types mode, where the table stays hidden.
        m_job.selectdirs = new String[length];
        String firstCol = "";
        String secondCol = "";
        for (int i=0; i<length; i++) {
            firstCol = (String)m_TableModel.getValueAt(i, 0); // backup type
            secondCol  = (String)m_TableModel.getValueAt(i, 2);  // path
            // Reverses loadList's decoding: type 'I' and path "/vol1/home" become "Ivol1/home".
            m_job.selectdirs[i] = firstCol + secondCol.substring(1);
        }
        return m_job;
    }

    /**
     * Adds a trailing slash when missing and asks the server helper whether that is a directory;
     * str must be non-empty.
     */
    private boolean isValidPath(String str) {
        String checkPath;
        //If last char of path is "/" take it
        if (str.charAt(str.length() - 1) == '/') {
          checkPath = str;
        }else {
          //else append "/" to it and then validate
          checkPath =  str + "/";
        }
        // The helper is obtained on first use and kept until dispose releases it.
        if (null == m_NFGAdminInfo) {
            m_NFGAdminInfo = NFGAdminInfo.getInstance();
        }
        return m_NFGAdminInfo.isDirectory(checkPath);
    }

    public void dispose() {
        // Releases the helper only if isValidPath obtained it, then clears the field so it is not
        // released twice.
        if (null != m_NFGAdminInfo) {
        m_NFGAdminInfo.release();
        m_NFGAdminInfo = null;
        }
        super.dispose();
    }

    /**
     * Job record shared with the caller; fields are public and are read and written directly by
     * this dialog.
     */
    public static class LBJob {
        /**
         * TYPE_SEL marks a job that lists paths instead of one type for all data.
         */
        public final static char TYPE_SEL = '0';
        public final static char TYPE_FULL =  'F';
        public final static char TYPE_DIFF = 'D';
        public final static char TYPE_INCR = 'I';
        public final static char TYPE_ARCH = 'A';

        public String jobname;
        /**
         * Each entry is one type character followed by the path with its leading slash removed.
         */
        public String[] selectdirs;
        public String comment;
        public char type;
        public boolean bAllType;
        public boolean backupsys;
        /**
         * Decides whether the job name field gets a listener that refreshes the apply button.
         */
        public boolean m_bNewJob;

        public LBJob(String name, String comment, String[] dirs, char type, boolean
                        bAllType, boolean bNewJob, boolean backupsys) {
            this.jobname = name;
            this.comment = comment;
            this.selectdirs = dirs;
            this.type = type;
            this.bAllType = bAllType;
            this.m_bNewJob = bNewJob;
            this.backupsys = backupsys;
        }
    }

}
