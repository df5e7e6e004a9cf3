/*
 * Provides the shared base for the environment status panels. The first refresh builds a table
 * with tall rows and status icons, and lets the subclass install its model and columns through
 * initComponents. The NFPEMS service connection is created lazily. A Swing timer then calls
 * refresh periodically, and each call hands the fresh readings to the subclass's updateDisplay.
 * getStatusIcon maps status codes to icons for the subclasses.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.api.NFPEMS;
import com.sun.netstorage.nasmgmt.gui.common.StartupInit;
import com.sun.netstorage.nasmgmt.gui.server.NFGModelType;
import com.sun.netstorage.nasmgmt.gui.ui.IColorSchemes;
import com.sun.netstorage.nasmgmt.gui.ui.IUiConst;
import com.sun.netstorage.nasmgmt.gui.ui.NFGContentPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.utils.ResIcon;
import com.sun.netstorage.nasmgmt.rpc.AuthException;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.NumberFormat;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

public abstract class StatEnvPanel extends NFGContentPanel {

	public static final int TABLE_ROW_HEIGHT = 30;
	public static final int MAX_FRACTION_DIGITS = 2;
	public static final int COLUMN_STATUS_WIDTH = 50;

	protected JTable m_table;
	protected int m_nModelType;
	protected DefaultTableModel m_model;
	protected NumberFormat m_nf;
	protected ImageIcon m_RedIcon, m_GreenIcon, m_YellowIcon;
	protected NFPEMS m_NFPEMS;
	private Timer m_Timer;

	/**
	 * Reads the model type once at construction and releases the NFGModelType instance right
	 * after. Numbers are formatted with at most two fraction digits.
	 */
	public StatEnvPanel() {
		m_nf = NumberFormat.getInstance();
		m_nf.setMaximumFractionDigits(MAX_FRACTION_DIGITS);
		NFGModelType mdt = NFGModelType.getInstance();
		m_nModelType = mdt.getModelType();
		mdt.release();
		mdt = null;
	}

	public void freeResources(){
		if(null != m_Timer){
			m_Timer.stop();
			m_Timer = null;
		}
	}

	protected abstract void initComponents(); // each panel has own model

	public void refresh() {
		if (null == m_NFPEMS) {
			m_NFPEMS = new NFPEMS(StartupInit.sysInfo.getSrvName());
			// A non-zero result from init leaves the service null. updateDisplay is then skipped,
			// and the next refresh tries to connect again.
			if (0 != m_NFPEMS.init()) {
				m_NFPEMS = null;
			}
		}
		if (!getIsVisited()) {
			m_RedIcon = (ImageIcon)ResIcon.getIconRes(4);
			m_GreenIcon = (ImageIcon)ResIcon.getIconRes(5);
			m_YellowIcon = (ImageIcon)ResIcon.getIconRes(8);
			setLayout(new BorderLayout());

			m_table = new JTable();
			m_table.setColumnSelectionAllowed(false);
			m_table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			int minimumHeight;
			// Rows are at least 30 pixels tall, so the status icons fit. A larger default height
			// is kept as it is.
			if (m_table.getRowHeight() < TABLE_ROW_HEIGHT) {
				minimumHeight = TABLE_ROW_HEIGHT;
			}
			else {
				minimumHeight = m_table.getRowHeight();
			}
			m_table.setRowHeight(minimumHeight);

			// Must run before the line that reads m_model, since subclasses create and set the
			// model here.
			initComponents();
			m_table.getTableHeader().setReorderingAllowed(false);
			// The centered LabelRenderer is registered for the class of column 0. Any other column
			// with that same class gets it too.
			m_table.setDefaultRenderer(m_model.getColumnClass(0), new LabelRenderer());
			add(new NFLabel("   "), BorderLayout.NORTH);
			add(new NFLabel("   "), BorderLayout.EAST);
			add(new NFLabel("   "), BorderLayout.WEST);
			add(new NFLabel("   "), BorderLayout.SOUTH);
			add( new JScrollPane( m_table), BorderLayout.CENTER);
			setIsVisited();
		}
		// The timer is created only once. An AuthException stops it and clears the field, and a
		// later refresh would start a new one.
		if(null == m_Timer){
			m_Timer = new Timer(StatTimerDelay.getTimerDelay(), new ActionListener(){
				public void actionPerformed(ActionEvent e){
					try {
						refresh();
					} catch (AuthException ae) {
						PLog.getLog().write("Caught exception: " + ae.getMessage(),
								1, getClass().toString(), "actionPerformed");
						if(null != m_Timer){
							m_Timer.stop();
							m_Timer = null;
						}
					}
				}
			});
			m_Timer.start();
		}
		// Runs on every refresh, including the first, once the table and service exist.
		if (null != m_NFPEMS) {
			updateDisplay();
		}
	}

	protected abstract void updateDisplay();

	/**
	 * 0 maps to green and 1 to red. Every other code, including negative ones, maps to yellow.
	 */
	public ImageIcon getStatusIcon(int nStatus) {
		switch (nStatus) {
			case 0:
				return m_GreenIcon;

			case 1:
				return m_RedIcon;
			default:
				return m_YellowIcon;
		}
	}
  public boolean isDataValid(boolean flag)
  {
    throw new UnsupportedOperationException();
  }
  public boolean onApply()
  {
    throw new UnsupportedOperationException();
  }
  /**
   * Reapplies the fixed colors, header font and centered alignment on each call, before the
   * default renderer fills in the value.
   */
  public class LabelRenderer extends DefaultTableCellRenderer
		implements IUiConst, IColorSchemes {


		public Component getTableCellRendererComponent(
		  JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			this.setForeground(COMPONENT_FOREGROUND);
			this.setBackground(TEXT_BACKGROUND);
			this.setFont(HEADER_FONT);
			this.setHorizontalAlignment(SwingConstants.CENTER);
			return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		}
	}

}
