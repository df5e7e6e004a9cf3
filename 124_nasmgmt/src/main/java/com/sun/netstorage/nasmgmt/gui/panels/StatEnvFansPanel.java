/*
 * Fills the environment table with fan readings: name, a status icon and the speed value. Rows are
 * added or removed so that the row count matches the number of readings, and then every row's
 * status and value is overwritten on each refresh.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.api.NFPEMS;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.util.PLog;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableModel;

public class StatEnvFansPanel extends NFGSimpleSelectPanel {

	protected void initComponents() {
		m_contentPanel = new StatEnvPanel() {

			private int m_nFans;

			// Column 1 is declared as ImageIcon so that the status cell renders as an icon.
			// m_model must be set here, because StatEnvPanel uses it straight after this call.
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
				m_model.addColumn(Globalizer.res.getString("STAT_FAN_FAN"));
				m_model.addColumn(Globalizer.res.getString("STAT_TMP_STATUS"));
				m_model.addColumn(Globalizer.res.getString("STAT_FAN_RPM"));
				m_table.setModel(m_model);
				m_table.setRowSelectionAllowed(false);
			}
			// The green icon and "0" are placeholders that updateDisplay overwrites in the same
			// pass.
			private void addRow(String name){
				Object[] oo = new Object[3];
				oo[0] = name;
				oo[1] = m_GreenIcon;
				oo[2] = new String("0");
				m_model.addRow(oo);
			}
			// With 3 readings and 5 rows, the removal loop deletes row 4 and then row 3, stopping
			// when i reaches 3. A reading without a description at index 1 is named "#2".
			protected void updateDisplay() {
				NFPEMS.IntReading[] intr = m_NFPEMS.getFanReadings();
				StringBuffer sb = new StringBuffer("NFPEMS.getFanReadings()\n");
				for (int i = 0; i < intr.length; i ++) {
					sb.append("\tstatus = ").append(intr[i].status).append(" value = ").append(intr[i].value).append("\n");
				}
				PLog.getLog().write(sb.toString(), 5, getClass().toString(), "updateDisplay");
				int rows = m_model.getRowCount();
				if(intr.length > rows){
					for(int i = rows; i < intr.length; i ++){
						addRow(null == intr[i].description ? new StringBuffer("#").append(i + 1).toString() : intr[i].description);
				    }
				}
				if(intr.length < rows){
					for(int i = rows; i > intr.length && i > 0; i --){
						m_model.removeRow(i - 1);
					}
				}
				for(int i = 0; i < intr.length; i ++){
					m_model.setValueAt(getStatusIcon(intr[i].status), i, 1);
					m_model.setValueAt(new StringBuffer("").append(intr[i].value).toString(), i, 2);
				}
			}
			public String getTitle() {
				return Globalizer.res.getString("STAT_ENVFANS");
			}
			public String getHelp() {
				return "mnfans_htm_wp1042306";
			}
		};
	}
}
