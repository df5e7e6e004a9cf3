/*
 * Dialog that lists the available segments from LunMgr's segment manager in a read-only table and
 * attaches the chosen one to a volume. The caller's result object, an AttSegInf, supplies the
 * target volume on apply and the previously chosen segment, which is preselected on refresh.
 * initComponents builds the table and onRefresh refills it from LunMgr. isDataValid requires a
 * selected row, and onApply passes the selected PrtInf to LunMgr.attachSegment.
 */
package com.sun.netstorage.nasmgmt.gui.panels.explorer;

import com.sun.netstorage.nasmgmt.gui.server.LunMgr;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFSortableTable;
import com.sun.netstorage.nasmgmt.gui.utils.ResIcon;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
 * File Volume... attach segment
 */
public class ExplAttachSeg extends ExplorerPopUp
{

    /**
     * Class helps to connect segment
     */
    static public class AttSegInf implements Serializable
    {
	/**
	 * Pairs the volume to extend with the segment last chosen for it. m_prtInf may be null, which
	 * onRefresh treats as no earlier choice.
	 */
	public final LunMgr.VolInf m_volDisk;
	public final LunMgr.PrtInf m_prtInf;

	public AttSegInf (LunMgr.VolInf volDisk, LunMgr.PrtInf prtInf)
	{
	    m_volDisk = volDisk;
	    m_prtInf = prtInf;
	}
    }

    /* UI members */
    private JTable m_table;
    private DefaultTableModel m_model;

    /* table columns index (TODO: ? group by class) */
    private static final int COL_ICON_IDX = 0;
    private static final int COL_SEG_IDX = 1;
    private static final int COL_DISK_IDX = 2;
    private static final int COL_SIZE_IDX = 3;
    /**
     * One past the last column index, so it serves as the row length in addRow; it matches the
     * four columns added to the model.
     */
    private static final int COL_HWM = 4;

    public ExplAttachSeg (ActionListener okListener,
	ActionListener cancelListener, JButton[] extraButtons,
	ActionListener[] extraActionListeners, Object dataPassed)
    {
	super (getMyTitle(), okListener, cancelListener, extraButtons, extraActionListeners,
								dataPassed);
    }

    private void addRow (LunMgr.PrtInf prtInf)
    {
	Object[] row = new Object[COL_HWM];

	row[COL_ICON_IDX] = ResIcon.getIconRes (95);
	// The PrtInf object itself is stored in the name column so that onApply and onRefresh can read
	// it back by casting; the table displays it through its toString.
	row[COL_SEG_IDX] = prtInf;
	row[COL_DISK_IDX] = new String (prtInf.m_sDiskName);
	// Size is stored as an Integer to match the column class the model declares.
	row[COL_SIZE_IDX] = new Integer (prtInf.getSize());
	m_model.addRow (row);
    }

    protected void freeResources()
    {
    }

    public String getHelp()
    {
	return "fvsegmnt_htm_wp1037822";
    }

    /**
     * TITLE
     * @return	Panel title
     */
    public static String getMyTitle()
    {
	return Globalizer.res.getString ("VOL_CONF_SEGMENTS");
    }

    /**
     * Init all the components
     */
    public void initComponents()
    {
	/* layout this panel */
	m_contentPane.setLayout (new BorderLayout());
	m_contentPane.setBorder (BorderFactory.createTitledBorder (
	    Globalizer.res.getString ("EX_AVAIL_SEG")));

	m_model = new DefaultTableModel() {
	    // Declaring ImageIcon for the icon column makes JTable draw the image rather than its
	    // text, and Integer for the size column selects the numeric renderer.
	    public Class getColumnClass (int column)
	    {
		if (ExplAttachSeg.COL_ICON_IDX == column)
		{
		    return ImageIcon.class;
		}
		if (ExplAttachSeg.COL_SIZE_IDX == column) {
		    return Integer.class;
		}
		return super.getColumnClass (column);
	    }

	    public boolean isCellEditable (int row, int col)
	    {
		// No cell can be edited; the table only serves to choose a row.
		return false;
	    }
	};

	m_model.addColumn (Globalizer.res.getString ("EX_EMPTY_COL"));
	m_model.addColumn (Globalizer.res.getString ("EX_NAME"));
	m_model.addColumn (Globalizer.res.getString ("EX_LUN"));
	m_model.addColumn ("Size (MB)");

	m_table = new NFSortableTable (m_model);
	m_table.setColumnSelectionAllowed (false);
	m_table.setSelectionMode (ListSelectionModel.SINGLE_SELECTION);
	m_table.setRowHeight (26);

	/*
	 * Set fixed size of icons column
	 */
	TableColumn column = m_table.getColumn (new String (Globalizer.res.getString ("EX_EMPTY_COL")));
	// The icon column is looked up by its header text, which is its identifier, so that string
	// must match the one passed to addColumn. Its width is then held at 24..26 pixels, in line
	// with the 26-pixel row height.
	column.setMaxWidth (26);
	column.setMinWidth (24);

	JScrollPane scroll = new JScrollPane (m_table);

	scroll.setPreferredSize (new Dimension (350, 250));

	m_contentPane.add (new NFLabel (" "), BorderLayout.NORTH);
	m_contentPane.add (new NFLabel (" "), BorderLayout.EAST);
	m_contentPane.add (new NFLabel (" "), BorderLayout.WEST);
	m_contentPane.add (new NFLabel (" "), BorderLayout.SOUTH);
	m_contentPane.add (scroll, BorderLayout.CENTER);
    }

    /**
     * Valid only when a row is selected; getSelectedRow returns -1 otherwise.
     */
    public boolean isDataValid ()
    {
	/*
	 * TODO: Add enherited validation
	 */
	if (-1 == m_table.getSelectedRow())
	    return false;

	return true;
    }

    /**
     * Apply button
     */
    public boolean onApply ()
    {
	// Every path returns true, even when nothing is selected or the result object is missing;
	// those cases are only logged, at levels 5 and 1.
	int index = m_table.getSelectedRow();
	if (-1 == index)
	{
	    PLog.getLog ().write (
		"ExplAttachSeg::onApply()... Nothing selected.",
		5);
	    return true;
	}

	AttSegInf attSegInf = (AttSegInf) getResult();
	if (null == attSegInf)
	{
	    PLog.getLog ().write (
		"ExplAttachSeg::onApply()... getResult() returned null.",
		1);
	    return true;
	}

	LunMgr.PrtInf prtInf =
	    (LunMgr.PrtInf) m_model.getValueAt (index, ExplAttachSeg.COL_SEG_IDX);

	// The LunMgr instance is released right after the segment is attached.
	LunMgr lunMgr = LunMgr.getInstance();
	lunMgr.attachSegment (prtInf, attSegInf.m_volDisk);
	lunMgr.release();
	lunMgr = null;

	return true;
    }

    /**
     * Refresh
     */
    public void onRefresh()
    {
	int count = 0;
	// Removing index 0 until the model is empty clears all rows; count stays 0 here.
	while (0 != m_model.getRowCount())
	{
	    m_model.removeRow (count);
	}

	// The segment list is fetched and the manager released before any rows are built.
	LunMgr lunMgr = LunMgr.getInstance();
	ArrayList al = lunMgr.getSegmentsMgr ().getAll ();
	lunMgr.release();
	lunMgr = null;


	int size = al.size ();

	count = 0;
	while (count < size)
	{
	    LunMgr.PrtInf prt = (LunMgr.PrtInf) al.get (count++);
	    addRow (prt);
	}

	// With no segments no row is selected, so isDataValid stays false.
	if (0 < m_model.getRowCount())
	{
	    // preselect the previously chosen segment, else the first row
	    int row = 0;
	    // A case-insensitive name match against the earlier choice wins. For example, with rows
	    // seg1 and SEG2 and an earlier choice of seg2, row 1 is selected. Without a match, or
	    // without a result object, row 0 is selected.
	    if (null != resultObject)
	    {
		LunMgr.PrtInf prt = ((AttSegInf) resultObject).m_prtInf;
		if (null != prt)
		    for (count = 0; count < m_model.getRowCount(); count++)
			if (((LunMgr.PrtInf) m_model.getValueAt (count,
			    ExplAttachSeg.COL_SEG_IDX)).getName().equalsIgnoreCase (prt.getName()))
			{
			    row = count;
			    break;
			}
	    }

	    m_table.setRowSelectionInterval (row, row);
	}
    }

}
