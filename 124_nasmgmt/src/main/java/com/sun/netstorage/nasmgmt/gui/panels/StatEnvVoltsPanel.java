/*
 * Builds a read-only voltage table that polls NFPEMS voltage readings into three columns:
 * description, status icon and formatted value. updateDisplay appends or trims rows so their
 * number matches the readings, then writes each row's icon and value by index. An empty reading
 * array returns before logging or resizing, so the rows from the previous poll stay as they were.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.api.NFPEMS;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.util.PLog;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableModel;

/**
 * This class implements for the "Environment Voltage"
 * panel. <P>
 *
 */
public class StatEnvVoltsPanel extends NFGSimpleSelectPanel {
	protected void initComponents() {
		m_contentPanel = new StatEnvPanel() {

			private static final int CHART_HEIGHT = 241;
			private static final int CHART_WIDTH = 301;
			private static final int X_GRID = 10;
            private static final int Y_GRID = 8;

            protected void initComponents() {

                m_model = new DefaultTableModel() {
	                // Declaring column 1 as ImageIcon lets the default renderer draw the status
	                // icon as an image.
	                public Class getColumnClass(int column) {
	                    if (1 == column)
                            return ImageIcon.class;
	                    return super.getColumnClass(column);
	                }
                    public boolean isCellEditable(int row, int column) {
                        return false;
                    }
                }; // m_model

                m_model.addColumn(
                    Globalizer.res.getString("STAT_ENV_VOLTAGE"));
                m_model.addColumn(Globalizer.res.getString("STAT_ENV_STATUS"));
                m_model.addColumn(
                    Globalizer.res.getString("STAT_ENV_CURR_VAL"));
                m_table.setModel(m_model);

                m_table.setRowSelectionAllowed(false);


            } // initComponents



            /**
             * add a row to the table
             */
            private void addRow(String description) {
                // Cells follow the column order: description, status icon, value.
                Object[] rowObj = new Object[3];

                rowObj[0] = new String(description);
                rowObj[1] = m_GreenIcon;
                // The placeholder "0" shows until setRowValue writes the first formatted reading.
                rowObj[2] = new String("0");
                m_model.addRow(rowObj);
            } // addRow

            /**
             * set voltage reading for a table row
             */
            private void setRowValue(NFPEMS.FltReading reading , int row) {
                // The icon comes from the reading's status, and the value is formatted through
                // m_nf with no unit added.
                String valueStr = m_nf.format(reading.value);
                Icon icon = getStatusIcon(reading.status);
                m_model.setValueAt(icon, row, 1);
                m_model.setValueAt(valueStr, row, 2);
            } // setRowValue

            /**
             * convert voltage value to chart plot point
             */
            private int getValue(float value) {
                // Maps 0–15 onto 120–0 after truncation; for example, 7.5 gives 60 and then 120 −
                // 60 = 60, and 15 gives 0. A truncated 0 yields 120, the same as 120 − 0.
                int returnValue = (int)(value * 120.0 / 15);

                returnValue = (0 == returnValue) ? 120 : 120 - returnValue;

                return returnValue;
            } // getValue


            /**
             * update voltage readings
             */
            protected void updateDisplay() {
                NFPEMS.FltReading[] values = m_NFPEMS.getVoltageReadings();
                // With no readings, nothing is logged and the table keeps its current rows.
                if (0 == values.length)
                    return;

                // trace log reported data
                StringBuffer mesg = new StringBuffer("NFPEMS.getVoltageReadings()\n");
                for (int index = 0; index < values.length; index++) {
                    mesg.append("\tstatus = ").append(values[index].status).
                        append(" value = ").append(values[index].value).
                        append("\n");
                }
                // Logs each status and value at level 5 under this class and method name.
                PLog.getLog().write(mesg.toString(), 5, this.getClass().toString(), "updateDisplay");

                // add new voltage rows
                int numOfSensors = m_model.getRowCount();
                if (values.length > numOfSensors) {
                    for (int index = numOfSensors; index < values.length; index++) {
                        // A reading without a description gets an empty label rather than a
                        // number.
                        String description = (null == values[index].description) ? "" : values[index].description;
                        addRow(description);
                    }
                }
                // remove rows if we're the bizarre case
                if (values.length < numOfSensors) {
                    // Trims surplus rows from the end backwards until the count equals the number
                    // of readings.
                    for (int index = numOfSensors;
                         (index > values.length) && (index > 0);
                         index--) {
                        m_model.removeRow(index - 1);
                    }
                }

                // update data cells
                for (int index = 0; index < values.length; index++)
                    setRowValue(values[index], index);

            } // updateDisplay


            public String getTitle() {
                return Globalizer.res.getString("STAT_ENVVOLTS");
            }

            public String getHelp() {
                return "mnvolt" + "_htm_" + "wp1030282";
            }

        }; // m_contentPanel
	} // initComponents

}
