/*
 * Shows a live table of device activity, with one row per device giving its display name, current
 * load and peak load. The first refresh builds the table, and a Swing timer then calls refresh
 * again at the interval from StatTimerDelay. Each refresh reads a new activity snapshot and
 * updates, adds or removes rows. Rows are matched by display name. The snapshot is kept in
 * m_OldClients so the next refresh can find devices that have disappeared. freeResources stops the
 * timer and releases the admin info instance.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.api.NFAdmin;
import com.sun.netstorage.nasmgmt.api.Nic;
import com.sun.netstorage.nasmgmt.gui.server.NFGAdminInfo;
import com.sun.netstorage.nasmgmt.gui.server.NwkNicInfo;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFGContentPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFSortableTable;
import com.sun.netstorage.nasmgmt.rpc.AuthException;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.Timer;
import javax.swing.table.DefaultTableModel;

public class StatActivityPanel extends NFGSimpleSelectPanel {

	protected void initComponents() {

		// Inner panel
		m_contentPanel = new NFGContentPanel() {

				private static final String STAT_CPU = "cpu1";
				private static final String STAT_MEMORY = "memory";
				private static final String STAT_BOND = "bond";
				private static final String STAT_ISP = "isp";
				private static final String STAT_FFX = "ffx";
				private static final String STAT_DAC = "dac";
				private static final String STAT_APHA = "apha";

				private JTable m_table;
				private DefaultTableModel m_model;
				// Latest activity snapshot; the previous one below is compared with it to find
				// vanished devices.
				private NFAdmin.DeviceActivity[] m_CurrClients = null;
				private NFAdmin.DeviceActivity[] m_OldClients = null;
				private NFGAdminInfo m_NFGAdminInfo;
				private Timer m_Timer;
				// Each row holds a decorated display name at index 0 and the raw NIC name at index
				// 1. Rows are filled in iterator order, and any unfilled rows stay null.
				private String[][] m_NicNames;

				/**
					Utility - converts device's name to display name
				 */


				private String getDisplayName(String adevName){
					// Names shorter than three characters skip every lookup and are shown
					// unchanged.
					if(adevName.length() < 3) return adevName;
					if(adevName.equalsIgnoreCase(STAT_CPU)){
						return Globalizer.res.getString("STAT_ACTIV_CPU");
					} else if(adevName.equalsIgnoreCase(STAT_MEMORY)){
						return Globalizer.res.getString("STAT_ACTIV_MEMORY");
					} else if(adevName.startsWith(STAT_BOND) && adevName.length() >= 5){
						return new StringBuffer().append(Globalizer.res.getString("STAT_ACTIV_AGGREG")).append(adevName.substring(4)).toString();
					} else {
						for(int i = 0; i < m_NicNames.length; i ++){
							// A null raw name marks the first unfilled row, so the search stops
							// there.
							if(null == m_NicNames[i][1]) break;
							if(adevName.equalsIgnoreCase(m_NicNames[i][1])) return m_NicNames[i][0];
						}
					}
					return adevName;
				}

				private void initialize() {

					NwkNicInfo nwkInfo = NwkNicInfo.getInstance();
					// The array is sized by getNicCount. If the iterator yields null early, the
					// later rows keep null entries, which getDisplayName treats as the end.
					m_NicNames = new String[nwkInfo.getNicCount()][2];
					int ix = 0;
					for (Iterator it = nwkInfo.getIterator(); it.hasNext(); ) {
						Nic nv = (Nic)it.next();
						if (null == nv) {
							break;
						}
						m_NicNames[ix][0] = NwkNicInfo.getNicDecoratedName(ix, nv.NicName);
						m_NicNames[ix][1] = nv.NicName;
						ix++;
					}
					// Releases the instance obtained by getInstance above, once the names have
					// been copied.
					nwkInfo.release();
					nwkInfo = null;

					setLayout(new BorderLayout());


				    m_model = new DefaultTableModel() {
						public boolean isCellEditable( int row, int column )
						{ return false; }
				    	// Load and peak are reported as Integer, so the table treats them as
				    	// numbers rather than text.
				    	public Class getColumnClass(int column) {
				    		if(1 == column || 2 == column){
				    			return Integer.class;
				    		}
				    		return super.getColumnClass(column);
				    	}
				    } ;
				    m_model.addColumn(Globalizer.res.getString("STAT_ACTIV_DEVICE"));
				    m_model.addColumn(Globalizer.res.getString("STAT_ACTIV_LOAD"));
				    m_model.addColumn(Globalizer.res.getString("STAT_ACTIV_PEAK"));

					m_table = new NFSortableTable(m_model);
					m_table.setColumnSelectionAllowed(false);
					m_table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
					m_table.setRowSelectionAllowed(false);

					add(new NFLabel("   "), BorderLayout.NORTH);
					add(new NFLabel("   "), BorderLayout.EAST);
					add(new NFLabel("   "), BorderLayout.WEST);
					add(new NFLabel("   "), BorderLayout.SOUTH);
					add( new JScrollPane( m_table), BorderLayout.CENTER);
				} // end of private void initialize() {

				// Lazily builds the table on the first call, and creates the polling timer only if
				// none exists. The timer's callback re-enters this same method.
				public void refresh() {
					if (!getIsVisited()) {
						initialize();
						setIsVisited();
					}
					if (null == m_NFGAdminInfo) {
						m_NFGAdminInfo = NFGAdminInfo.getInstance();
					}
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
								} catch (Exception ae) {
									PLog.getLog().write("Caught exception: " + ae.getMessage(),
											1, getClass().toString(), "actionPerformed");
								}
							}
						});
						m_Timer.start();
					}
					m_CurrClients = m_NFGAdminInfo.getDeviceActivity();
					if(null != m_CurrClients){
					    Vector rows = m_model.getDataVector();
						// Each device's display name is compared case-insensitively with column 0.
						// Every matching row gets the new load and peak, and an unmatched device
						// is appended as a new row.
						for(int i = 0; i < m_CurrClients.length; i ++){
							String devName = getDisplayName(m_CurrClients[i].name);
							boolean found = false;
							int row_ix = 0, rows_num = rows.size();
							for(; row_ix < rows_num; row_ix ++){
								Vector row = (Vector)rows.elementAt(row_ix);
								if(((String)row.elementAt(0)).equalsIgnoreCase(devName)){
									m_model.setValueAt(new Integer(m_CurrClients[i].load), row_ix, 1);
									m_model.setValueAt(new Integer(m_CurrClients[i].peak), row_ix, 2);
									found = true;
								}
							}
							if(!found){
								Object[] oo = new Object[3];
								oo[0] = new String(devName);
								oo[1] = new Integer(m_CurrClients[i].load);
								oo[2] = new Integer(m_CurrClients[i].peak);
								m_model.addRow(oo);
							}
						}
					}
					// Removal is skipped on the first poll, when there is no previous snapshot.
					// Devices are compared by raw name, but their rows are found by display name.
					if(null != m_OldClients && null != m_CurrClients){
						for(int i = 0; i < m_OldClients.length; i ++){
							boolean found = false;
							// A null entry ends the scan of the snapshot.
							if(null == m_OldClients[i]) break;
							for(int j = 0; j < m_CurrClients.length; j ++){
								if(null == m_CurrClients[j]) break;
								if(m_CurrClients[j].name.equalsIgnoreCase(m_OldClients[i].name)){
									found = true;
									break;
								}
							}
							if(!found){
								// device vanished - drop its row
						    	Vector rows = m_model.getDataVector();
								int row_ix = 0, rows_num = rows.size();
								for(; row_ix < rows_num; row_ix ++){
									Vector row = (Vector)rows.elementAt(row_ix);
									if(((String)row.elementAt(0)).equalsIgnoreCase(getDisplayName(m_OldClients[i].name))){
								    	m_model.removeRow(row_ix);
								    	break;
									}
								}
							}
						}
					}
					// Keeps this snapshot so the next refresh can detect devices that have
					// disappeared.
					m_OldClients = m_CurrClients;
				}

				public boolean isDataValid(boolean withErrorMessage) {
					throw new UnsupportedOperationException();
				}

				public boolean onApply() {
					throw new UnsupportedOperationException();
				}

				public String getTitle() {
					return Globalizer.res.getString("STAT_ACTIVITY");
				}

				public String getHelp() {
					return "sauser_htm_wp1031198";
				}

				// Stops polling and releases the admin info, so a later refresh would create both
				// again.
				public void freeResources(){
					if(null != m_Timer){
						m_Timer.stop();
						m_Timer = null;
					}
					if(null != m_NFGAdminInfo){
						m_NFGAdminInfo.release();
						m_NFGAdminInfo = null;
					}
				}
			}; // end of m_contentPanel
	} // end of protected void initComponents()
}
