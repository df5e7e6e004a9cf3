package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.api.NFAdmin;
import com.sun.netstorage.nasmgmt.gui.server.NFGAdminInfo;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFGContentPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFSortableTable;
import com.sun.netstorage.nasmgmt.rpc.AuthException;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.Timer;
import javax.swing.table.DefaultTableModel;

/**
 * JTable-based panel implementing Network Active Clients table.
 */
public class StatNetworkPanel extends NFGSimpleSelectPanel {

    /**
     * build up the panels components and events behavior (Interface Required)
     */
    protected void initComponents() {

        m_contentPanel = new NFGContentPanel() {

	    private JTable m_table;
            private DefaultTableModel m_model;

            // The previous snapshot is kept so that clients that drop out of the list can be found
            // and removed.
            private NFAdmin.ClientActivity[] m_CurrClients = null;
            private NFAdmin.ClientActivity[] m_OldClients = null;

            private NFGAdminInfo    m_NFGAdminInfo;
            private Timer	    m_Timer;

            /**
             * Create the tabular view of the client-activity data.
             */
            private void initialize() {
                // component creation and initialization, format and layout
                this.setLayout(new BorderLayout());
                // Create the table model which overrides isCellEditable
                m_model = new DefaultTableModel() {

                    // Override the getColumnClass method to properly sort
                    // the JTable numbers. If they're Strings, they sort
                    // alphabetically - 10,11,1.
                    public Class getColumnClass(int columnIdx) {
                        // Column 1 is declared as Integer so the sort is numeric: 1, 10, 11 rather
                        // than 1, 10, 11 sorted as text.
                        if (1 == columnIdx)
                            return Integer.class;
                        else
                            return super.getColumnClass(columnIdx);
                    } // end: getColumnClass


                    /**
                     * Override the isCellEditable method in DefaultTableModel to disallow editing of all cells.
                     * The JTable built around this model does not allow a cell to be selected, so the cell should
                     * not be editable.
                     *
                     * @param row
                     * @param col
                     * @return false
                     */
                    public boolean isCellEditable(int row, int col) {
                        return false;
                    } // end: isCellEditable

                }; // end: new DefaultTableModel
                // Columns: client name and client request count.
                m_model.addColumn(Globalizer.res.getString("STAT_NWK_CLIENTS"));
                m_model.addColumn(Globalizer.res.getString("STAT_NWK_REQUESTS"));

                // Create a JTable for the display
                m_table = new NFSortableTable(m_model);

                // Tell the table how to handle column selection
                m_table.setColumnSelectionAllowed(false);

                // Tell the table how to handle selection
                m_table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

                // Tell the table how to handle row selection
                m_table.setRowSelectionAllowed(false);

                this.add(new NFLabel("   "), BorderLayout.NORTH);
                this.add(new NFLabel("   "), BorderLayout.EAST);
                this.add(new NFLabel("   "), BorderLayout.WEST);
                this.add(new NFLabel("   "), BorderLayout.SOUTH);
                this.add((new JScrollPane(m_table)), BorderLayout.CENTER);
            }

            /**
             * Because this is a de facto read-only window, this method isn't needed.
             *
             * @param ignoreError
             * @throws UnsupportedOperationException
             */
            public boolean isDataValid(boolean ignoreError) {
                throw new UnsupportedOperationException();
            } // end: isDataValid

            /**
             * method called whenever user selects this panel, this or parent
             * panel was refreshed, or user cycled back to this panel (Interface Required)
             */
            public void refresh() {

                if (!getIsVisited()) {
                    initialize();
                    setIsVisited();
                }

                if (null == m_NFGAdminInfo) {
                    m_NFGAdminInfo = NFGAdminInfo.getInstance();
                }

                // The timer re-enters refresh. Since m_Timer is then non-null, no second timer is
                // created.
                if (null == m_Timer) {
                    // update values periodically
                    m_Timer = new Timer(StatTimerDelay.getTimerDelay(), new ActionListener() {
                        public void actionPerformed(ActionEvent evt) {
                            try {
                                refresh();

                            } catch (AuthException ex) {
                                PLog.getLog().write("Caught exception: " + ex.getMessage(), 1,
                                this.getClass().toString(), "actionPerformed");
                                if (null != m_Timer) {
                                    m_Timer.stop();
                                    m_Timer = null;
                                }
                            } catch (Exception ex) {
                                PLog.getLog().write("Caught exception: " + ex.getMessage(), 1,
                                this.getClass().toString(), "actionPerformed");
                            }
                        }
                    });

                    m_Timer.start();
                } // end: if

		// When this is null the method returns early, leaving both the table and m_OldClients
		// unchanged.
		m_CurrClients = m_NFGAdminInfo.getClientActivity();

                if (null == m_CurrClients) {
                    return;
                }

                // This is the model's live row data, so the rows added below show up in it during
                // the deletion pass.
                Vector dataHeader = m_model.getDataVector();
                // fill up the data handling any newly added clients
                for (int i = 0; i < m_CurrClients.length; i++) {
                    boolean bFound = false;

                    // make sure the client has not been added
                    for (int j = 0, sz = dataHeader.size(); j < sz; j++) {
                        // Client names are compared ignoring case. A match updates that row's
                        // request count instead of adding a duplicate row.
                        if (((String) ((Vector) dataHeader.elementAt(j)).elementAt(0)).equalsIgnoreCase(m_CurrClients[i].name)) {
                            m_model.setValueAt(new Integer(m_CurrClients[i].requests), j, 1);
                            bFound = true;
                        }
                    }
                    if (!bFound) {
                        Object obj[] = new Object[2];
                        obj[0] = new String(m_CurrClients[i].name);
                        obj[1] = new Integer(m_CurrClients[i].requests);
                        m_model.addRow(obj);
                    }
                }
                // see if we need to delete any
                if (null != m_OldClients) {
                    for (int i = 0; i < m_OldClients.length; i++) {
                        boolean bFound = false;
                        for (int j = 0; j < m_CurrClients.length; j++) {
                            // Null entries in either snapshot are skipped and never count as a
                            // match.
                            if (null == m_OldClients[i])
                                continue;
                            if (null == m_CurrClients[j])
                                continue;
                            if (m_CurrClients[j].name.equalsIgnoreCase(m_OldClients[i].name)) {
                                bFound = true;
                                break;
                            }
                        }
                        if (!bFound) {
                            for (int j = 0, sz = dataHeader.size(); j < sz; j++) {
                                String name = (String) ((Vector) dataHeader.elementAt(j)).elementAt(0);
                                if (null == m_OldClients[i])
                                    continue;
                                if (name.equalsIgnoreCase(m_OldClients[i].name)) {
                                    m_model.removeRow(j);
                                    break;
                                }
                            }
                        }
                    }
                }
                // The current snapshot becomes the baseline for the next deletion pass.
                m_OldClients = m_CurrClients;
            } // end: refresh

            /**
             * @return A String object containing the title of the context panel.
             */
            public String getTitle() {
                return Globalizer.res.getString("STAT_NETWORK");
            } // end: getTitle


            // The fields are set to null so that a later refresh acquires the admin info and the
            // timer again.
            public void freeResources() {
                if (null != m_NFGAdminInfo) {
                    m_NFGAdminInfo.release();
                    m_NFGAdminInfo = null;
                }

                if (null != m_Timer) {
                    m_Timer.stop();
                    m_Timer = null;
                }
            }

            /**
             * @return A String object pointing to the context-sensitive help for this
             * context panel.
             */
            public String getHelp() {
                return "sanetwrk_htm_wp1031171";
            }// end: getHelp

            /**
             * This interface method does nothing. The read-only window doesn't need to save
             * info.
             *
             * @throws UnsupportedOperationException
             */
            public boolean onApply() {
                throw new UnsupportedOperationException();
            } // end: onApply

    }; //end: new NFGContentPanel()
    } // end: initCocmponents
} // end: StatNetworkPanel
