/*
 * Fills the environment table with power supply readings: name, a status icon and a text
 * description of the status. The row count is adjusted to match the number of readings, and each
 * row's icon and text are rewritten on every refresh. A status of exactly zero is shown with the
 * green icon and any other value with the red one. The text is decoded from bit flags in the
 * status.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.api.NFPEMS;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.util.PLog;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableModel;

public class StatEnvPowerSupPanel extends NFGSimpleSelectPanel {

	/**
	 * These are bit flags tested with &, so one status value can carry several of them at once.
	 */
	public static final int PWR_STAT_OK =		0x0000;
	public static final int PWR_STAT_MISS =		0x0004;
	public static final int PWR_STAT_FAIL =		0x0002;
	public static final int PWR_STAT_AC =		0x0001;

	protected void initComponents() {
		m_contentPanel = new StatEnvPanel() {

			private int m_nPowers;

			protected void initComponents() {
				  m_model = new DefaultTableModel() {
					public boolean isCellEditable( int row, int column )
					{ return false; }
					public Class getColumnClass(int column) {
						switch(column){
							case 1: return ImageIcon.class;
							default: return super.getColumnClass(column);
						}
					}
				} ;
				m_model.addColumn(Globalizer.res.getString("STAT_POW_SUPP"));
				m_model.addColumn(Globalizer.res.getString("STAT_TMP_STATUS"));
				m_model.addColumn(Globalizer.res.getString("CHKSCHED_DESCR"));
				m_table.setModel(m_model);
				m_table.setRowSelectionAllowed(false);
				m_table.sizeColumnsToFit(-1);
			}

			// Any non-zero status is passed to getStatusIcon as 1, which means the red icon.
			private void addRow(String name, int nStatus){
				Object[] oo = new Object[3];
				oo[0] = name;
				oo[1] = getStatusIcon(PWR_STAT_OK == nStatus ? 0 : 1);
				oo[2] = getStatusString(nStatus);
				m_model.addRow(oo);
			}

			protected void updateDisplay() {
				NFPEMS.FltReading[] fltr = m_NFPEMS.getPowerReadings();
				StringBuffer sb = new StringBuffer("NFPEMS.getPowerReadings()\n");
				for (int i = 0; i < fltr.length; i ++) {
					sb.append("\tstatus = ").append(fltr[i].status).append(" value = ").append(fltr[i].value).append("\n");
				}
				PLog.getLog().write(sb.toString(), 5, getClass().toString(), "updateDisplay");

				int rows = m_model.getRowCount();
				if(fltr.length > rows){
					for(int i = rows; i < fltr.length; i ++){
						// A reading without a description at index 0 is named " #1", with a
						// leading space.
						addRow(null == fltr[i].description ? new StringBuffer(" #").append(i + 1).toString() : fltr[i].description, fltr[i].status);
				    }
				}
				if(fltr.length < rows){
					for(int i = rows; i > fltr.length && i > 0; i --){
						m_model.removeRow(i - 1);
					}
				}
				for(int i = 0; i < fltr.length; i ++){
					m_model.setValueAt(getStatusIcon(PWR_STAT_OK == fltr[i].status ? 0 : 1), i, 1);
					m_model.setValueAt(getStatusString(fltr[i].status), i, 2);
				}
			}

			// Flags are checked in a fixed order. A status of 3 (AC and FAIL) gives the combined
			// message. A status of 6 (FAIL and MISS) gives the failure message, because FAIL is
			// tested before MISS. A status with none of the flags set, such as 8, gives an empty
			// string.
			public String getStatusString(int nStatus) {
				if (PWR_STAT_OK == nStatus)
					return "Normal";
				if ((PWR_STAT_AC & nStatus) != 0
				   && (PWR_STAT_FAIL & nStatus) != 0) {
					return "Failed or AC Missing";
				}
				if ((PWR_STAT_AC & nStatus) != 0) {
					return "AC power missing";
				}
				if ((PWR_STAT_FAIL & nStatus) != 0) {
					return "Power supply has failed";
				}
				if ((PWR_STAT_MISS & nStatus) != 0) {
					return "The power supply is missing";
				}

				return "";
			}
			public String getTitle() {
				return Globalizer.res.getString("STAT_ENVPS");
			}
			public String getHelp() {
				return "mnpowsup_htm_wp1033223";
			}

		};
	}
}
