/*
 * Shows a read-only table of the filer's volumes, one row each, with a pie-chart capacity cell, a
 * read-only/read-write status and two request counters. The content panel's refresh registers with
 * the volume manager as an observer, gets the VolFsys instance, builds the table on the first
 * visit, rebuilds all rows, and starts a timer whose ticks update the rows in place. update
 * handles add, change and delete notifications, and freeResources stops the timer, releases
 * VolFsys and drops the observers. VolumeRenderer uses m_SelectionBackground, which the content
 * panel sets when it builds the table.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.api.NFFsys;
import com.sun.netstorage.nasmgmt.gui.common.VolumeInf;
import com.sun.netstorage.nasmgmt.gui.server.LunMgr;
import com.sun.netstorage.nasmgmt.gui.server.NotifType;
import com.sun.netstorage.nasmgmt.gui.server.Notification;
import com.sun.netstorage.nasmgmt.gui.server.VolFsys;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFGColorIcon;
import com.sun.netstorage.nasmgmt.gui.ui.NFGContentPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGDefaultPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFGPieChart;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFSortableTable;
import com.sun.netstorage.nasmgmt.rpc.AuthException;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Observable;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

/**
 * Shows the volumes/fsystems on the filer, and their percent utilization.
 *
 */
public class StatFileVolPanel extends NFGSimpleSelectPanel implements VolumeInf {

    /**
     * Set from the table's selection colour when the table is built, and read by VolumeRenderer
     * for selected cells; it stays null until then.
     */
    Color m_SelectionBackground;
    /**
     * Fetched lazily in refresh and used to look up each volume's NFFsys by name; freeResources
     * releases it and sets it to null.
     */
    VolFsys m_VolFsys;
    /**
     * Gives the volume list and change notifications; the observer is added only while this is
     * null, so refresh registers once until freeResources clears it.
     */
    LunMgr.VolMgr m_VolMgr;

    /**
     * builds context panel
     */
    protected void initComponents() {
            m_contentPanel = new NFGContentPanel() {

                private JTable m_table;
                private DefaultTableModel m_model;
                private Timer m_Timer;

                // Runs only on the first visit to refresh, so the model and table exist before any
                // row is added.
                private void initComponents() {
                    this.setLayout(new BorderLayout());

                    m_model = new DefaultTableModel() {

                        // Defers to DefaultTableModel, which returns Object.class for every
                        // column, so the Object renderer covers all cells except the column given
                        // its own renderer.
                        public Class getColumnClass(int columnIdx) {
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

                    // Column order is fixed: addRow and updateVolumeData use indexes 0 to 4 for
                    // the VolInf, the VolumeRenderer, the status and the two counters.
                    m_model.addColumn(Globalizer.res.getString("STAT_VOL_NAME"));
                    m_model.addColumn("Capacity");
                    m_model.addColumn("Volume Status");
                    m_model.addColumn("Requests");
                    m_model.addColumn("Active");

                    m_table = new NFSortableTable(m_model);
                    m_table.setColumnSelectionAllowed(false);
                    m_table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

                    // Keeps rows at least 54 pixels high, the preferred height of each
                    // VolumeRenderer's pie chart.
                    int height = m_table.getRowHeight();
                    if (height < 54) {
                        height = 54;
                    }
                    m_table.setRowHeight(height);
                    m_table.setDefaultRenderer(Object.class, new LabelRenderer());
                    // This VolumeRenderer only hands back the cell value, so each row's own
                    // VolumeRenderer stored in column 1 does the painting.
                    m_table.getColumn("Capacity").setCellRenderer(new VolumeRenderer());
                    // Read before row selection is turned off below.
                    m_SelectionBackground = m_table.getSelectionBackground();
                    // With row and column selection both off, JTable reports no cell as selected,
                    // so renderers get isSelected false.
                    m_table.setRowSelectionAllowed(false);

                    // Empty labels pad the four sides of the scrolled table.
                    this.add(new NFLabel("   "), BorderLayout.NORTH);
                    this.add(new NFLabel("   "), BorderLayout.EAST);
                    this.add(new NFLabel("   "), BorderLayout.WEST);
                    this.add(new NFLabel("   "), BorderLayout.SOUTH);
                    this.add(new JScrollPane(m_table), BorderLayout.CENTER);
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


                // Called on each timer tick. It refreshes VolFsys once, only if rows exist, and
                // then for each row looks up the NFFsys by the VolInf's name and pushes new values
                // into that row's existing cells.
                private void updateVolumeData() {
                    int rows = m_model.getRowCount();
                    if (rows > 0) {
                        m_VolFsys.refresh();
                    }

                    for (int i = 0; i < rows; i++) {
                        // The casts depend on addRow putting a VolInf in column 0 and a
                        // VolumeRenderer in column 1.
                        LunMgr.VolInf inf = ((LunMgr.VolInf)m_model.getValueAt(i,0));

                        VolumeRenderer capacity = (VolumeRenderer) (m_model.getValueAt(i, 1));
                        NFFsys vol = m_VolFsys.getNFFsys(inf.toString());

                        // updateValues drops negative sizes, so a -1 from the lookup keeps the old
                        // label and pie values.
                        capacity.updateValues(
                            vol.capacityMB,
                            vol.getVolumeUsedMB(),
                            vol.flags);

                        // flag bit 2 marks a read-only volume
                        if (0 != (vol.flags & 2))
                            m_model.setValueAt("r/o", i, 2);
                        else
                            m_model.setValueAt("r/w", i, 2);

                        // Counters are stored as strings, the same form addRow uses.
                        m_model.setValueAt(Integer.toString(vol.xacTotal), i, 3);
                        m_model.setValueAt(Integer.toString(vol.xacCount), i, 4);

                        // setValueAt fires its own events for columns 2 to 4, but the renderer in
                        // column 1 was changed in place, so this event is what repaints it.
                        m_model.fireTableCellUpdated(i, 1);
                    }
                }

                // Builds a row from the volume's NFFsys. Example: capacity 1000 MB and 250 MB used
                // give a renderer that shows 250 used and 750 free.
                private void addRow(LunMgr.VolInf inf) {
                    String volname = inf.toString();
                    NFFsys vol = m_VolFsys.getNFFsys(volname);

                    int capacity = vol.capacityMB;
                    int volume_used = vol.getVolumeUsedMB();

                    Object[] row = new Object[5];
                    row[0] = inf;

                    if (0 != (vol.flags & 2))
                        row[2] = "r/o";
                    else
                        row[2] = "r/w";

                    row[3] = Integer.toString(vol.xacTotal);
                    row[4] = Integer.toString(vol.xacCount);

                    // skip volumes whose sizes are not known yet
                    if ((-1 == capacity) ||
                    (-1 == volume_used)) {
                        // A volume whose capacity or used size is -1 gets no row at all, though
                        // refresh still observes it.
                        return;
                    }
                    row[1] = new VolumeRenderer(capacity, volume_used, vol.flags);

                    m_model.addRow(row);
                } // end: addRow


                /**
                 *  Method called whenever user selects this panel, this or parent
                 *  panel was refreshed, or user cycled back to this panel.  Initializes
                 *  all components and th UI.
                 */
                public void refresh() {
                    // register with LUNMGR for updates
                    if (null == m_VolMgr) {
                        // Registration runs once, because m_VolMgr stays non-null until
                        // freeResources.
                        LunMgr lunMgr = LunMgr.getInstance();
                        m_VolMgr = lunMgr.getVolMgr();
                        m_VolMgr.addObserver(this);
                    }

                    if (null == m_VolFsys) {
                        m_VolFsys = VolFsys.getInstance();
                    }

                    // Builds the components only on the first visit; later calls reuse the same
                    // table and model.
                    if (!getIsVisited()) {
                        initComponents();
                        setIsVisited();
                    }

                    // Clears every row before the rebuild, so repeated refresh calls never
                    // duplicate rows.
                    while (0 != m_model.getRowCount()) {
                        m_model.removeRow(0);
                    }


                    ArrayList vols = m_VolMgr.getAll();

                    int count = vols.size();
                    for (int i = 0; i < count; i++) {
                       LunMgr.VolInf inf = (LunMgr.VolInf)vols.get(i);
                       addRow(inf);
                       // Each listed volume is observed so that update receives its change and
                       // delete notifications.
                       inf.addObserver(this);
                    }

                    // Only one timer is created; a new one is made only after freeResources or an
                    // AuthException sets this back to null.
                    if (null == m_Timer) {
                        // update values periodically
                        m_Timer = new Timer(StatTimerDelay.getTimerDelay(), new ActionListener() {
                            public void actionPerformed(ActionEvent evt) {
                                try {
                                    updateVolumeData();

                                } catch (AuthException ex) {
                                    // On an AuthException the timer stops and is nulled, so
                                    // polling starts again on the next refresh.
                                    if (null != m_Timer) {
                                        m_Timer.stop();
                                        m_Timer = null;
                                    }
                                }
                            }
                        });

                        m_Timer.start();
                    }
                }

                /**
                 * Update the table based on passed Notification object.
                 *
                 * @param s observable who triggered update
                 * @param obj notification details
                 */
                public void update(Observable s, Object obj) {
                    // Anything that is not a Notification about a VolInf is ignored.
                    if (!(obj instanceof Notification) )
                        return;

                    Notification not = (Notification)obj;
                    if (!(not.m_who instanceof LunMgr.VolInf))
                        return;

                    LunMgr.VolInf inf = (LunMgr.VolInf)not.m_who;

                    // Added volumes get a row and an observer, changes only repaint because the
                    // timer supplies the values, and deletes remove the matching row.
                    if (not.m_what.equals(NotifType.ObjectAdded)) {
                        addRow(inf);
                        inf.addObserver(this);

                    } else if (not.m_what.equals(NotifType.ObjectChanged)) {
                        m_table.repaint();

                    } else if (not.m_what.equals(NotifType.ObjectDeleted)) {
                        int rows = m_model.getRowCount();

                        for (int i = 0; i < rows; i++) {
                            // The loop stops at the first match, since removeRow shifts later rows
                            // and makes the stored row count stale.
                            if (((LunMgr.VolInf)m_model.getValueAt(i,0)).equals(inf)) {
                                inf.deleteObserver(this);
                                m_model.removeRow(i);
                                break;
                            }
                        }
                    } // end of else-if (not.m_what.equals(NotifType.ObjectDeleted))
                } // end: update


                /**
                 * @return A String object containing the title of the context panel.
                 */
                public String getTitle() {
                    return Globalizer.res.getString("STAT_FILEVOL");
                } // end: getTitle


                /**
                 * This interface method does nothing. The read-only window doesn't need to save
                 * info.
                 *
                 * @throws UnsupportedOperationException
                 */
                public boolean onApply() {
                    throw new UnsupportedOperationException();
                } // end: onApply


                /**
                 * @return A String object pointing to the context-sensitive help for this
                 * context panel.
                 */
                public String getHelp() {
                    return "mnfvusag_htm_wp1097445";
                }// end: getHelp


                // Stops the timer first, so no tick can run updateVolumeData against the VolFsys
                // released next.
                public void freeResources() {
                    if (null != m_Timer) {
                        m_Timer.stop();
                        m_Timer = null;
                    }

                    if (null != m_VolFsys) {
                        m_VolFsys.release();
                        m_VolFsys = null;
                    }

                    if (null != m_VolMgr) {
                        m_VolMgr.deleteObserver(this);
                        m_VolMgr = null;
                    }

                    // Rows stay in the model after this; the next refresh clears them before
                    // rebuilding.
                    int rowCount = m_model.getRowCount();
                    for (int i = 0; i < rowCount; i++) {
                        ((LunMgr.VolInf)m_model.getValueAt(i,0)).deleteObserver(this);
                    }
                }
            }; // end: new NFContentPanel
    } //end: initComponents


    /**
     * Centres the text of every cell that uses the default Object renderer, then lets
     * DefaultTableCellRenderer do the rest.
     */
    public class LabelRenderer extends DefaultTableCellRenderer {

	public Component getTableCellRendererComponent(
            JTable table,
            Object value,
            boolean isSelected,
            boolean hasFocus,
            int row,
            int col) {

            this.setHorizontalAlignment(SwingConstants.CENTER);
            return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
        } // end: getTableCellRendererComponent
    } // end: inner class


    // This inner class provides a custom JTable cell renderer that shows
    // an NFGPieChart and appropriate text labels.
    class VolumeRenderer extends JPanel implements TableCellRenderer {
        private NFGPieChart m_pie;
        /**
         * m_dFree is kept as capacity minus used when the object is built.
         */
        private double	m_dCapacity = 0.0,
        m_dUsed = 0.0,
        m_dFree = 0.0;
        private NFLabel	m_usedLabel,
        m_freeLabel,
        m_CapacityLabel;
        private int m_flags;
        private NFGDefaultPanel m_labelPanel;

        /**
         * All values stay zero, so initialize draws the even 50/50 pie; the column-level instance
         * built this way only hands back cell values.
         */
        public VolumeRenderer() {
            initialize();
        }

        /**
         * Example: (1000, 250, flags) gives m_dFree 750 before initialize builds the pie and
         * labels.
         */
        public VolumeRenderer(double dCapacity, double dUsed, int flags) {
            super();
            m_dCapacity = dCapacity;
            m_dUsed = dUsed;
            m_dFree = dCapacity - dUsed;
            m_flags = flags;
            initialize();
        }

        private void initialize() {
            this.setLayout(new BorderLayout());
            this.setBackground(Color.white);
            this.setForeground(Color.black);

            double[] arr = new double[2];

            // Falls back to equal halves when capacity is not positive, used is negative, or used
            // exceeds capacity; for example capacity 0 gives 50 and 50.
            if ((m_dCapacity <= 0) || (m_dUsed < 0) || (m_dCapacity < m_dUsed)) {
                arr[0] = arr[1] = 50;
            } else {
                // arr[1] holds the used percentage and arr[0] the free one: capacity 1000 and used
                // 250 give 25 and 75.
                arr[1] = m_dUsed/m_dCapacity * 100;
                arr[0] = (m_dCapacity-m_dUsed)/m_dCapacity * 100;
            }
            m_pie = new NFGPieChart(arr, 50);
            // This height matches the 54-pixel minimum row height set on the table.
            m_pie.setPreferredSize(new Dimension(60,54));

            m_CapacityLabel = new NFLabel(
            Globalizer.res.getString("STAT_VOL_CAPACITY") + m_dCapacity + Globalizer.res.getString("GLOB_MB"),
            SwingConstants.LEFT);

            // create label for static text
            m_usedLabel = new NFLabel(
            Globalizer.res.getString("STAT_VOL_USED") + m_dUsed + Globalizer.res.getString("GLOB_MB"),
            new NFGColorIcon(Color.magenta, 10, 10, true),
            SwingConstants.LEFT);
            // create label for static text
            m_freeLabel = new NFLabel(
            Globalizer.res.getString("STAT_VOL_FREE") + m_dFree + Globalizer.res.getString("GLOB_MB"),
            new NFGColorIcon(Color.blue, 10, 10, true),
            SwingConstants.LEFT);

            // set up panel containing used, free info
            m_labelPanel = new NFGDefaultPanel(new Insets(1, 1, 1, 1));
            // Capacity, used and free labels are stacked in that order in the label panel.
            m_labelPanel.add(m_CapacityLabel, 0, 0, 1, 1);
            m_labelPanel.add(m_usedLabel, 0, 1, 1, 1);
            m_labelPanel.add(m_freeLabel, 0, 2, 1, 1);

            // put everything together
            this.add(m_pie, BorderLayout.WEST);
            this.add(m_labelPanel, BorderLayout.CENTER);
        }

        /**
         * The flags are stored before the checks. Only the labels and pie change; m_dCapacity,
         * m_dUsed and m_dFree keep their constructor values.
         */
        public void updateValues(double dCapacity, double dUsed, int flags) {
            m_flags = flags;

            // sanity check
            if (dCapacity < 0)
                return;

            // A negative size leaves the previous labels and pie in place.
            if (dUsed < 0)
                return;

            double[] arr = new double[2];

            // Negative values are already rejected, so this catches zero capacity or used above
            // capacity; capacity 500 with used 600 gives 50 and 50.
            if ((dCapacity <= 0) || (dCapacity < dUsed)) {
                arr[0] = arr[1] = 50;
            } else {
                arr[1] =  dUsed / dCapacity * 100;

                arr[0] = (dCapacity-dUsed) / dCapacity * 100;
            }

            // set label text
            m_CapacityLabel.setText(
            Globalizer.res.getString("STAT_VOL_CAPACITY") + dCapacity + Globalizer.res.getString("GLOB_MB"));

            m_usedLabel.setText(
            Globalizer.res.getString("STAT_VOL_USED") + dUsed + Globalizer.res.getString("GLOB_MB"));

            // The free amount is computed from the new values here and is not read from m_dFree.
            m_freeLabel.setText(
            Globalizer.res.getString("STAT_VOL_FREE") + (dCapacity - dUsed)
            + Globalizer.res.getString("GLOB_MB"));

            // reset pie chart values
            m_pie.set(arr);

            // Repaints this component after the label text and pie values have changed.
            repaint();
        }

        /**
         * Returns the cell value, which is the row's own VolumeRenderer, not this instance, after
         * setting its background and its label panel's background.
         */
        public Component getTableCellRendererComponent(
            JTable table,
            Object value,
            boolean isSelected,
            boolean hasFocus,
            int row,
            int col) {

            // Both the outer panel and the label panel are recoloured, so the whole cell shows the
            // same background.
            if (isSelected) {
                ((VolumeRenderer)value).setBackground(m_SelectionBackground);
                ((VolumeRenderer)value).m_labelPanel.setBackground(m_SelectionBackground);
            } else {
                ((VolumeRenderer)value).setBackground(Color.white);
                ((VolumeRenderer)value).m_labelPanel.setBackground(Color.white);
            }

        return (VolumeRenderer)value;
        } // end: getTableCellRendererComponent
    } // end: inner class
} // end: class
