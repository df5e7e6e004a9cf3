package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.gui.common.SelectPanel;
import com.sun.netstorage.nasmgmt.gui.ui.GUIManager;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFGButtonPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFSortableTable;
import com.sun.netstorage.nasmgmt.rpc.AuthException;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Base select panel that shows a single sortable table, with optional
 * buttons and a background update thread.
 */
abstract class TablePanel extends SelectPanel
{
    protected NFGDefaultPanel m_contentPanel;
    protected JTable m_table;
    protected DefaultTableModel m_tableModel;
    private boolean m_tableLocked = false;
    private PLog m_sysLog = PLog.getLog();

    private java.util.Vector m_columnNames;

    /**
     * This method will be called to keep the table current with the current
     * information.
     */
    protected abstract void updateData();


    /**
     * Supplies the model used by the table.
     * @return Returns the table model created by the derived class.
     */
    protected abstract DefaultTableModel getTableModel();


    /**
     * This will return a list of column names that the table will contain.
     * @return Returns a list of column names for the table.
     */
    protected abstract java.util.Vector getTableColumnNames();


	/**
	* Default Constructor. Sets up the content panel and creates
	* the table.
	*/
	TablePanel()
	{
		setDefaultLayout();

		m_contentPanel = new NFGDefaultPanel();
		m_contentPanel.setLayout(new java.awt.BorderLayout());

		// This will call SelectPanel to setup the main panel
		// as required.
		setContent(m_contentPanel);
		createTable();
	}

    /**
     * Place holder for the table columns. This method may be overridden
     * by the class that extends TablePanel (thus allowing the columns to
     * be resized after the table data has been filled).
     */
    protected void resetTableColumns() {
    	// Nothing done at this time!
    }

    /**
     * Sizes the table columns to the size of its contents. This method will
     * be called by the subclass that extends this class.
     */
    protected void sizeTableColumns() {
        // The panels' update threads call this too: the table's renderers are made and used on the
        // event thread alone, since one made off it while the table paints deadlocks the two.
        if (!SwingUtilities.isEventDispatchThread()) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    sizeTableColumns();
                }
            });
            return;
        }
    	// m_columnNames is set only by setTableColumnNames; if the subclass returned null column
    	// names, this throws. Names act as column identifiers, so each must be unique or getColumn
    	// returns the first match.
    	int numColumns = m_columnNames.size();
        TableColumn[] colHd = new TableColumn[numColumns];

        for (int i = 0;i < numColumns;i++) {
            colHd[i] = m_table.getColumn(m_columnNames.elementAt(i));
            colHd[i].setPreferredWidth(
                    getPreferredWidthForColumn(colHd[i]));
        }
    }

    /**
     * Obtains the preferred width for a given column in the table.
     *
     * @param tc     the column for which the preferred with is to be computed
     * @return       the preferred with for the column, in pixels
     */
    private int getPreferredWidthForColumn(TableColumn tc) {
        // View index, because the columns may be reordered in the view while
        // getCellRenderer and getValueAt here take a view index.
        int col = m_table.convertColumnIndexToView(tc.getModelIndex());
        int width = 0;

        // Get width of title
        String titleText = (String)tc.getHeaderValue();

        // A column without its own header renderer falls back to the table header's default
        // renderer.
        TableCellRenderer headerRenderer = tc.getHeaderRenderer();
        if (headerRenderer == null)
            headerRenderer = m_table.getTableHeader().getDefaultRenderer();

        Component c = headerRenderer.getTableCellRendererComponent(m_table,
                 titleText, false, false, 0,0);
        // Taken now, since the renderer may be reused for the cells below
        int headerWidth = c.getPreferredSize().width;

        // Get maximum width of column data
        for (int r = 0;r < m_table.getRowCount();r++) {
            // Every row is rendered once, so the cost grows with row count; call this after the
            // data is filled, not on every update.
            TableCellRenderer tcr = m_table.getCellRenderer(r, col);
            Component comp = tcr.getTableCellRendererComponent(m_table,
                    m_table.getValueAt(r,col), false, false, r, col);
            // Keeps the widest cell; with no rows, width stays 0 and the header width wins.
            width = (comp.getPreferredSize().width > width)
                        ? comp.getPreferredSize().width
                        : width;
        }

        // Return the greater of the header width and column width
        return (width > headerWidth)
                                               ? width
                                               : headerWidth;
    }

	/**
	 * This will create the table used by the system. The table entries are
	 * sortable via a click on the desired column header.
	 */
	private void createTable()
	{
        // Four-space labels on each edge act as padding around the scrolled table in the centre.
        m_contentPanel.add(new NFLabel("    "), BorderLayout.NORTH);
        m_contentPanel.add(new NFLabel("    "), BorderLayout.SOUTH);
        m_contentPanel.add(new NFLabel("    "), BorderLayout.EAST);
        m_contentPanel.add(new NFLabel("    "), BorderLayout.WEST);
        // getTableModel is an abstract call made from the base constructor, so subclass fields are
        // not yet initialised when it runs.
        m_tableModel = getTableModel();

        // Columns are added only after the model exists, since setTableColumnNames writes into
        // m_tableModel.
        setTableColumnNames(getTableColumnNames());

        // The table is built after the columns are added, so it starts with those columns.
        m_table = new NFSortableTable(m_tableModel);
        m_table.setColumnSelectionAllowed(false);
        m_table.setCellSelectionEnabled(false);
        m_table.setRowSelectionAllowed(true);
        // Single row selection only; cell and column selection are turned off above.
        m_table.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		m_contentPanel.add(new JScrollPane(m_table), BorderLayout.CENTER);
	}

    /**
     * Locks the table. The derived class can add more adjustments as
     * needed. Default: disables row selection.
     */
    protected void lockTable() {
        // lockTable and unlockTable only flip the flag and row selection; mouse listeners and
        // buttons stay active, so subclasses must check isTableLocked themselves.
        m_tableLocked = true;
        m_table.setRowSelectionAllowed(false);
    }

    /**
     * Unlocks the table. Default: enables row selection again.
     */
    protected void unlockTable() {
        m_tableLocked = false;
        m_table.setRowSelectionAllowed(true);
    }

    /**
     * The derived class will check with this method to determine the table
     * state.
     *
     * @return Returns true if table is locked, false if not.
     */
    protected boolean isTableLocked() {
        return m_tableLocked;
    }


    /**
     * Stores the column names and adds a column to the table model for
     * each of them.
     */
    protected void setTableColumnNames(java.util.Vector columnNames) {
        // Null leaves the names and model unchanged, so sizeTableColumns later fails on null
        // names.
        if (columnNames != null) {
            m_columnNames = columnNames;
            // Columns are appended, so calling this twice doubles the model's columns.
            for (int i = 0; i < columnNames.size(); i++) {
                m_tableModel.addColumn(columnNames.elementAt(i));
            }
        }
    }

    /**
     * Stores the column names and adds a column to the table model for
     * each of them.
     */
    protected void setTableColumnNames(String[] columnNames) {
        if (columnNames != null) {
            // The array is copied into a new Vector that becomes m_columnNames, then passed to the
            // Vector overload, which stores the same Vector.
            m_columnNames = new java.util.Vector(columnNames.length);
            for (int i = 0; i < columnNames.length; i++) {
                m_columnNames.addElement(columnNames[i]);
            }
            setTableColumnNames(m_columnNames);
        }
    }

    /**
     *  This method will be used to setup the buttons for the GUI
     * @param buttons
     * @param listenerBehavior
     */
    protected void setupButtons(JButton[] buttons, ButtonBehavior[] listenerBehavior) {
        // Mismatched arrays are silently ignored and no button panel is set.
        if (buttons.length != listenerBehavior.length)
            return;

        ActionListener[] listeners = new ActionListener[buttons.length];
        for (int cnt = 0; cnt < buttons.length; cnt++) {
            // Final local so each anonymous listener captures its own behavior rather than the
            // loop index.
            final ButtonBehavior behavior = listenerBehavior[cnt];
            listeners[cnt] = new ActionListener() {
                    public void actionPerformed(ActionEvent event) {
                        behavior.doAction(event);
                    }
            };
            // Initial enabled state comes from the behavior; later changes to m_enabled do not
            // update the button.
            buttons[cnt].setEnabled(behavior.m_enabled);
        }
        try {
            setButtons(new NFGButtonPanel(buttons, listeners));
        }
		catch(Exception e)
		{
			m_sysLog.write("Exception: " + e.getMessage(), 1,
				"TablePanel", "setupButtons");
		}
    }

    /**
     * This method will be used to clear all entries in the data table.
     */
    public void clearTable() {
        // Removes the rows but keeps the columns.
        m_tableModel.setRowCount(0);
    }

	/**
	 * Sets the mouse listener.
	 * @param mlistener A MouseAdapter object reference to that will
	 * handle mouse related events.
	 */
	public void addMouseClickListener(MouseAdapter mlistener)
	{
		m_table.addMouseListener(mlistener);
	}
	/**
	 * Removes the mouse listener.
	 * @param mlistener A MouseAdapter object reference to remove being
	 * registered as a mouse listener.
	 */
	public void removeMouseClickListener(MouseAdapter mlistener)
	{
		m_table.removeMouseListener(mlistener);
	}

	/**
	 * Pairs a button's action with its initial enabled state for setupButtons.
	 */
	abstract class ButtonBehavior {
		boolean m_enabled = true;
		ButtonBehavior(boolean value) {
			m_enabled = value;
		}

		abstract void doAction(ActionEvent ae);
	}




	/**
	 * Calls updateData off the event thread; with interval 0 it runs once, otherwise it repeats
	 * every interval milliseconds until stopped or an error occurs.
	 */
	class UpdateThread extends Thread {
		private int m_interval;
		private boolean m_run = false;
		private boolean m_stopSignaled = false;

		public UpdateThread(int interval){
			super();
			m_interval = interval;
		}

		public UpdateThread() {
			this(0);
		}

		public void  run(){
			// Set on entry to run, so a requestStop made before start is undone here; only a stop
			// after the thread starts holds.
			m_run = (m_interval != 0);
			do
			{
				try
				{
					// The wait cursor is always restored by the finally block, even when
					// updateData throws.
					GUIManager.instance.getGUIManager().setSystemWaitCursor();
					try {
						updateData();
					} finally {
						GUIManager.instance.getGUIManager().setSystemDefaultCursor();
					}
					// A pump interrupt during this sleep is caught below and the loop runs again
					// at once, forcing an early refresh.
					if (m_run)
						Thread.currentThread().sleep(m_interval);
				}
				catch(InterruptedException e)
				{
					// The thread keeps running; an interrupt only cuts the
					// wait short.
					m_sysLog.write("Thread interrupted:  " + e.getMessage(),
						4, "TablePanel.UpdateThread", "run");
				}
				catch(AuthException e)
				{
					// An authentication failure ends the loop silently, without logging.
					m_run = false;
				}
				catch(Exception e)
				{
					m_sysLog.write("Caught Exception: " + e.getMessage(),
						1, "TablePanel.UpdateThread", "run");
					// The stack trace is printed only at log level 5.
					if (m_sysLog.getLevel() == 5)
						e.printStackTrace();
					// Any other error stops periodic updates for good; a new thread is needed to
					// resume.
					m_run = false;
				}
			}while(m_run);
		}
    	void pump() {
    		// Wakes the thread from its sleep so the next update runs straight away.
    		interrupt();
    	}
	    boolean isStopRequested() { return m_stopSignaled; }
	    public void requestStop() {
            m_stopSignaled = true;
            // Clearing m_run ends the loop after the current pass; the interrupt cuts short a
            // sleep in progress.
            m_run = false;
            if (this.isAlive())
            {
                try {
                    interrupt();
                } catch (SecurityException e) {
                    m_sysLog.write("Exception: " + e.getMessage(),
                        1, "TablePanel.UpdateThread", "requestStop");
                }
            }
	    }

        public void waitStop() {
            try {
                // Blocks until run returns; calling it from the thread itself would never return.
                join();
            } catch (InterruptedException e) {
            m_sysLog.write("Join interrupted.", 1,
                        "TablePanel.UpdateThread",
                        "waitStop");
            }
        }
	}

    // Interface implementation
    public String getWizard() {
        return Globalizer.res.getString("NOT_IMPLEMENTED");
    }
    public void doApply(ActionEvent ae) {
    }
    public void doCancel(ActionEvent ae) {
    }
}
