/*
 * Dialog that lists the SMB shares whose path matches a directory passed in through setResult, and
 * removes the selected one. initComponents builds a read-only, single-selection sortable table.
 * onRefresh obtains the share manager, refreshes it and refills the table. onApply removes the
 * share named in the selected row and closes the dialog. onApply uses the manager that onRefresh
 * acquires, so a refresh has to run before Apply; freeResources releases it.
 */
package com.sun.netstorage.nasmgmt.gui.panels.explorer;

import com.sun.netstorage.nasmgmt.api.SmbShare;
import com.sun.netstorage.nasmgmt.gui.server.ShareMgr;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFSortableTable;
import com.sun.netstorage.nasmgmt.gui.utils.ResIcon;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

public class ExplShareRmv extends ExplorerPopUp {
    private JTable m_table;
    private DefaultTableModel m_model;
    private String m_sPath;
    private ShareMgr m_ShareMgr;


    public ExplShareRmv(ActionListener Okay,
		       ActionListener Cancel,
		       JButton [] ActionButtons,
		       ActionListener [] HelpButtons,
		       Object resolver) {
        super (getMyTitle(), Okay, Cancel, ActionButtons, HelpButtons, resolver);
    }

    /**
     * <code>freeResources</code> - should be used to release all resources/locks
     */
    protected void
    freeResources() {
	if (null != m_ShareMgr) {
            m_ShareMgr.release();
	}
    }

    public String
    getHelp() {
	return "usharmv_htm_wp1034965";
    }

    public static String getMyTitle() {
        return Globalizer.res.getString("WINSMB_REMOVE_SHARE");
    }

    /**
    * <code>initComponents</code> - used to layout your subclass
    */
    public void
    initComponents() {
        m_contentPane.setLayout(new BorderLayout());
	m_contentPane.setBorder(
		BorderFactory.createTitledBorder("Available Shares"));

	// Column 0 reports ImageIcon so the table draws the share icon. Columns 2 and 3 report Integer
	// so user and group ids render and sort as numbers. No cell can be edited.
	m_model = new DefaultTableModel() {
		public Class getColumnClass(int columnIndex) {
		    if (0 == columnIndex) {
            		return ImageIcon.class;
		    }
		    if (2 == columnIndex || 3 == columnIndex) {
			return Integer.class;
		    }

            	    return super.getColumnClass(columnIndex);
		}

		public boolean
		isCellEditable(int row, int column) {
		    return false;
		}
	};
	m_model.addColumn(Globalizer.res.getString("SEC_EMPTY_COL"));
	m_model.addColumn("Name");
	m_model.addColumn("User");
	m_model.addColumn("Group");
	m_table = new NFSortableTable(m_model);
	m_table.setColumnSelectionAllowed(false);
	// Single selection means Apply always acts on at most one row.
	m_table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	m_table.setRowHeight(18);
	// The icon column is found by its localized header text, the same string used in addColumn
	// above. It is pinned to 18 pixels to match the row height.
	TableColumn column =
	    m_table.getColumn(new String(Globalizer.res.getString("SEC_EMPTY_COL")));
    	column.setMaxWidth(18);
    	column.setMinWidth(18);

	JScrollPane Spane = new JScrollPane(m_table);
	Spane.setPreferredSize(new Dimension(350, 250));


	m_contentPane.add(new NFLabel(" "), "North");
	m_contentPane.add(new NFLabel(" "), "East");
	m_contentPane.add(new NFLabel(" "), "West");
	m_contentPane.add(new NFLabel(" "), "South");
	m_contentPane.add(Spane, "Center");
    }

    /**
     * Stores the path whose shares are listed.
     *
     * @param result String - the directory path
     */
    public void
    setResult (Object result) {
	m_sPath = (String)result;
    }

    private void updateApplyButton() {
	setApplyButtonEnabled(isDataValid());
    }

    public boolean
    isDataValid() {
	// getSelectedRow returns -1 when nothing is selected, which disables Apply.
	return (-1 != m_table.getSelectedRow());
    }

    public boolean onApply() {
	int nRow = m_table.getSelectedRow();
	// With no selection, Apply removes nothing and still returns true.
	if ( -1 == nRow) {
	    return true;
	}

	// Column 1 holds the share name string placed there by onRefresh.
	String ShareName = (String) m_model.getValueAt(nRow, 1);
        m_ShareMgr.remove(ShareName);
        dispatchEvent (new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        return true;
    }

    /**
     * The model is cleared and refilled with the matching shares on each call. The first row is
     * preselected so Apply is enabled whenever at least one share matches.
     */
    public void
    onRefresh() {
        if (null == m_ShareMgr) {
            m_ShareMgr = ShareMgr.getInstance();
        }
        m_ShareMgr.refresh();

		SmbShare [] sShares = m_ShareMgr.getShares();
	m_model.setRowCount(0);
	for (int i =0; i < sShares.length; i++) {
	    // Only shares whose path equals the stored path are listed. Each row holds the icon, name,
	    // uid and gid, matching the four columns in order.
	    if (sShares[i].isPathEqual(m_sPath)) {
		SmbShare smbSh = sShares[i];
		Object [] rowData = new Object[4];
		rowData[0] = ResIcon.getIconRes(101);
		rowData[1] = new String(smbSh.ShareName);
		rowData[2] = new Integer(smbSh.uid);
		rowData[3] = new Integer(smbSh.gid);
	    	m_model.addRow(rowData);
	    }
	}
	if (m_model.getRowCount() > 0) {
	    m_table.setRowSelectionInterval(0, 0);
	}
	updateApplyButton();
    }
}
