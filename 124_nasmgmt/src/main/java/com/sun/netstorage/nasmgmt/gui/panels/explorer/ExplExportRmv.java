package com.sun.netstorage.nasmgmt.gui.panels.explorer;

import com.sun.netstorage.nasmgmt.api.NFApprv;
import com.sun.netstorage.nasmgmt.gui.server.ExportMgr;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFSortableTable;
import com.sun.netstorage.nasmgmt.gui.utils.ResIcon;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
 * This class implements a popup dialog to remove a file system export
 */
public class ExplExportRmv extends ExplorerPopUp {

    /** Table of the exports of the current path */
    private JTable m_table;

    /** Table Model */
    private DefaultTableModel m_model;

    /** Current path to export */
    private String m_sPath;

    /**
     * Cached once for all tables and filled lazily on the first call of getColumnClass(0).
     */
    static Class imageIconClass;

    /**
     * Constructor. Mostly calls base class constructor.
     * @param buttonListener ActionListener to assign to button pressed actions
     * @param listener WindowListener to interface listeners, so they know when to close the dialog
     * @param buttons Array of JButto definitions to create if null, the typical OK and Cancel buttons are included
     * @param listeners Array of ActionListener to be used for the buttons
     * @param result Object where to place result
     */
    public ExplExportRmv(ActionListener buttonListener,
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
        return "uexprmv_htm_wp1034129";
    }

    /**
     * Returns the Title for this dialog box
     * @return Translated message to display on title bar
     */
    public static String getMyTitle() {
        return Globalizer.res.getString("EX_RMV_EXPORT");
    }

    /**
     * Create all necessary sub components and add them to this class
     * A desired layout is used to organize components
     * This method is called by the base class constructor
     */
    public void initComponents() {
        m_contentPane.setLayout(new BorderLayout());
        m_contentPane.setBorder(BorderFactory.createTitledBorder(
                Globalizer.res.getString("EX_AVL_EXPORT")));

        m_model = new DefaultTableModel() {
            public Class getColumnClass(int col) {
                // Column 0 reports ImageIcon so the table draws the icon instead of its text.
                if (0 == col)
                    return (imageIconClass != null) ? imageIconClass :
                        (imageIconClass = classForName("javax.swing.ImageIcon"));
                else
                    return super.getColumnClass(col);
            }

            // Rows are for selection only; no cell can be edited.
            public boolean isCellEditable(int row, int col) {
                return false;
            }
        };

        m_model.addColumn(Globalizer.res.getString("EX_EMPTY_COL"));
        m_model.addColumn(Globalizer.res.getString("EX_HOST"));
        m_model.addColumn(Globalizer.res.getString("EX_ACCESS"));

        // Single row selection keeps onApply() to exactly one export.
        m_table = new NFSortableTable(m_model);
        m_table.setColumnSelectionAllowed(false);
        m_table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_table.setRowHeight(26);
        // The column is looked up by its header text, so this must match the string passed to
        // addColumn for column 0.
        TableColumn tc = m_table.getColumn(
                new String(Globalizer.res.getString("EX_EMPTY_COL")));
        tc.setMaxWidth(26);
        tc.setMinWidth(24);

        JScrollPane sp = new JScrollPane(m_table);
        sp.setPreferredSize(new Dimension(350,250));

        m_contentPane.add(new NFLabel(" "), BorderLayout.NORTH);
        m_contentPane.add(new NFLabel(" "), BorderLayout.EAST);
        m_contentPane.add(new NFLabel(" "), BorderLayout.WEST);
        m_contentPane.add(new NFLabel(" "), BorderLayout.SOUTH);
        m_contentPane.add(sp, BorderLayout.CENTER);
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
        // Apply is enabled only while a row is selected.
        return (-1 != m_table.getSelectedRow());
    }

    /**
     * Process info input by the user, here we parse the user selection and commit
     * the changes to the file system. Provide visual feedback to the user if
     * an error is found.
     *
     * @return boolean: true if the operation was successful; false otherwise
     */
    public boolean onApply() {
        int idx = m_table.getSelectedRow();

        // With nothing selected this returns true without closing the dialog.
        if (-1 == idx)
            return true;

        // Column 1 holds the export entry itself; its toString() supplies the host text shown.
        NFApprv ent = (NFApprv)m_model.getValueAt(idx, 1);

        ExportMgr mgr = ExportMgr.getInstance();
        mgr.removeExport(ent);
        mgr.release();
        mgr = null;

        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));

        return true;
    }

    private void addRow(NFApprv ent, String accStr) {
        Object objRow[] = {
            ResIcon.getIconRes(12),
            ent, accStr
        };
        m_model.addRow(objRow);
    }

    /**
     * Refresh the values displayed by this panel.
     * Query the filesystem engine and obtain the most recent values
     * representing the underlying system and refresh the what the panel
     * displays with the new information
     */
    public void onRefresh() {
        // Rows are cleared first so repeated refreshes do not add duplicates.
        while (0 != m_model.getRowCount()) {
            m_model.removeRow(0);
        }

        ExportMgr mgr = ExportMgr.getInstance();
        ArrayList entList = mgr.getMyExports(m_sPath);
        mgr.release();
        mgr = null;

        int size = entList.size();
        for (int i = 0; i < size; ++i) {
            // ExportMgr lists the NFApprv entries it keeps.
            NFApprv ent = (NFApprv)entList.get(i);
            String accStr;
            switch(ent.access) {
                case 1:
                    accStr = Globalizer.res.getString("NFSADD_RW_ACCESS");
                    break;
                case 2:
                    accStr = Globalizer.res.getString("NFSADD_RO_ACCESS");
                    break;
                // Access values other than 1 and 2 are shown as no access, as in the edit dialog.
                default:
                    accStr = Globalizer.res.getString("NFSADD_NO_ACCESS");
                    break;
            }
            addRow(ent, accStr);
        }

        // The first row is selected so Apply is usable at once when exports exist.
        if (0 < m_model.getRowCount())
            m_table.setRowSelectionInterval(0, 0);
        updateApplyButton();
    }

   /**
    * Looks up a class by name, turning a missing class into a NoClassDefFoundError.
    */
     static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
