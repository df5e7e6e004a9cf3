/*
 * Builds a read-only temperature table that polls NFPEMS temperature readings and grows or shrinks
 * its rows to match the number of readings. For each row it writes a status icon, text in Celsius
 * and Fahrenheit, and a thermometer. Each row's fourth cell holds its own ThermoRenderer instance,
 * and the column renderer hands back that stored instance. updateTemp therefore reaches a row's
 * thermometer by reading the model value at column 3. updateDisplay relies on the model and
 * columns set up in the inner initComponents, because it addresses cells by position.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.api.NFPEMS;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.util.PLog;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * This class implements for Monitor->Environment Temperature panel. <P>
 *
 */
public class StatEnvTempPanel extends NFGSimpleSelectPanel {
    protected void initComponents() {
        m_contentPanel = new StatEnvPanel() {
            // Limit in degrees Celsius used by the float overload of updateTemp; a value above 55
            // gets the red icon, and exactly 55 stays green.
            private static final int THERM_MAX_VALUE = 55;
            private static final String THERMO_ICON_HDR = "   ";
            public static final double CELSIUS_TO_FAHRENHEIT = 1.8;
            private boolean bSecondSensor;

            protected void initComponents() {
                // Row height 135 matches the thermometer bounds set in ThermoRenderer.initialize,
                // so the whole control fits inside a row.
                m_table.setRowHeight(135);

                // create new table model
                m_model = new DefaultTableModel() {
	                // Reporting column 1 as ImageIcon makes JTable's default renderer draw the
	                // status icon as an image rather than as text.
	                public Class getColumnClass(int column) {
	                    if (1 == column)
                            return ImageIcon.class;
	                    return super.getColumnClass(column);
	                }

                    public boolean isCellEditable(int row, int column) {
                        return false;
                    }
		        }; // m_model

                // add columns to table model
                m_model.addColumn(Globalizer.res.getString("STAT_TMP_SENSOR"));
                m_model.addColumn(Globalizer.res.getString("STAT_TMP_STATUS"));
                m_model.addColumn(Globalizer.res.getString("STAT_TMP_VALUE"));
                // The blank header doubles as the lookup key for getColumn below, so it must stay
                // distinct from the other three headers.
                m_model.addColumn(THERMO_ICON_HDR);
                m_table.setModel(m_model);

                // set size of status icon column
                TableColumn statColumn =
                    m_table.getColumn(
                    Globalizer.res.getString("STAT_TMP_STATUS"));
                statColumn.setMaxWidth(50);
                statColumn.setMinWidth(50);


                // set up thermometer column
                TableColumn thermoColumn =
                    m_table.getColumn(THERMO_ICON_HDR);
                // Width 80 matches the thermometer's bounds width, so the control is neither
                // clipped nor padded.
                thermoColumn.setMaxWidth(80);
                thermoColumn.setMinWidth(80);
                m_table.getColumn(THERMO_ICON_HDR).
                    setCellRenderer(new ThermoRenderer());


                m_table.setRowSelectionAllowed(false);
            } // initComponents



            /**
             * add a row to the table
             */
            private void addRow(String description) {
                // Cells follow the model column order: description, status icon, value text,
                // thermometer renderer.
                Object[] rowObj = new Object[4];

                rowObj[0] = description;
                rowObj[1] = m_GreenIcon;
                // The value text stays empty until the first updateTemp fills it.
                rowObj[2] = new String("");
                // A separate renderer per row lets each thermometer hold its own temperature; the
                // column renderer simply returns this stored object.
                rowObj[3] = new ThermoRenderer();
                m_model.addRow(rowObj);
            } // addRow


            /**
             * convert from Celsius temp to Fahrenheit
             */
            float convertCtF(float tempC) {
                // For example, 25 °C gives 1.8 × 25 + 32 = 77 °F.
                return (float)((CELSIUS_TO_FAHRENHEIT * tempC) + 32);
            } // convertCtF

            /**
             * Method updateTemp for Temp Sensor
             */
            void updateTemp(NFPEMS.FltReading reading, int row) {
                float valueC = reading.value;
                float valueF = convertCtF(valueC);

                // update value rendering
                ThermoRenderer thermoRenderer =
                    (ThermoRenderer)m_model.getValueAt(row, 3);
                thermoRenderer.updateValues(valueC);

                // Here the icon comes from the reading's own status, whereas the float overload
                // compares against THERM_MAX_VALUE.
                Icon icon = getStatusIcon(reading.status);
                m_model.setValueAt(icon, row, 1);
                // build value C
                String valueCStr = m_nf.format(valueC);
                String valueFStr = m_nf.format(valueF);
                StringBuffer buff = new StringBuffer();
                // Char 176 is the degree sign, so 25 °C renders roughly as "25 °C (77 °F)",
                // subject to m_nf formatting.
                buff.append(valueCStr).append(" ").append((char)176)
                    .append("C").
                    append(" (").append(valueFStr).append(" ")
                    .append((char)176).append("F)");

                // The StringBuffer itself is stored, and the table displays its toString.
                m_model.setValueAt(buff, row, 2);

                // update row
                m_model.fireTableRowsUpdated(row, row);

            } // updateTemp

            /**
             * Method updateTemp for Environmental Card Temperature
             */
            void updateTemp(float valueC, int row) {
                // convert to Fahrenheit then update UI
                float valueF = convertCtF(valueC);
                // Used for a bare Celsius value with no status: the thermometer and text are
                // updated as in the reading overload, and the icon is chosen by the fixed limit.
                ThermoRenderer thermoRenderer =
                    (ThermoRenderer)m_model.getValueAt(row, 3);
                thermoRenderer.updateValues(valueC);

                // test if above max allowed value
                Icon icon = (valueC > THERM_MAX_VALUE) ?
                    m_RedIcon : m_GreenIcon;
                m_model.setValueAt(icon, row, 1);
                // build value C
                String valueCStr = m_nf.format(valueC);
                String valueFStr = m_nf.format(valueF);
                StringBuffer buff = new StringBuffer();
                buff.append(valueCStr).append(" ").append((char)176)
                    .append("C").
                    append(" (").append(valueFStr).append(" ").
                    append((char)176).append("F)");
                m_model.setValueAt(buff, row, 2);

                // update row
                m_model.fireTableRowsUpdated(row, row);

            } // updateTemp



            /**
             * update temperature readings
             */
            protected void updateDisplay() {

                // Every poll rereads all readings, and the row count is reconciled to their number
                // before any cell is written.
                NFPEMS.FltReading[] values = m_NFPEMS.getTempReadings();

                // trace log reported data
                StringBuffer mesg = new StringBuffer("NFPEMS.getTempReadings()\n");
                for (int index = 0; index < values.length; index++) {
                    mesg.append("\tstatus = ").append(values[index].status).
                        append(" value = ").append(values[index].value).
                        append("\n");
                }
                // Logs every status and value at level 5, tagged with this class and method name.
                PLog.getLog().write(mesg.toString(), 5, this.getClass().toString(), "updateDisplay");

                // add new temp sensor rows
                int numOfSensors = m_model.getRowCount();
                // Only indexes beyond the current row count are appended, so existing rows keep
                // their labels.
                if (values.length > numOfSensors) {
                    for (int index = numOfSensors; index < values.length; index++) {
                        String description = null;
                        // A single reading is labelled "Sensor". Otherwise the reading's
                        // description is used, or a 1-based number if it has none; for example,
                        // index 2 without a description becomes "#3".
                        if (1 == values.length) {
                            description = "Sensor";
                        }
                        else {
                            description = (null == values[index].description) ?
                                ("#" + (index + 1)) : values[index].description;
                        }
                        addRow(description);
                    }
                }
                // remove rows if we're the bizarre case
                if (values.length < numOfSensors) {
                    // Removes rows from the end backwards; for example, 5 rows and 3 readings
                    // removes model rows 4 and then 3.
                    for (int index = numOfSensors;
                         (index > values.length) && (index > 0);
                         index--) {
                        m_model.removeRow(index - 1);
                    }
                }

                // update data cells
                for (int index = 0; index < values.length; index++) {
                    // After resizing, the row count equals values.length, so each reading index is
                    // also its row index.
                    updateTemp(values[index], index);
                }

            } // updateDisplay


            public String getTitle() {
                return Globalizer.res.getString("STAT_ENVTEMP");
            }

            public String getHelp() {
                return "mntemp" + "_htm_" + "wp1033219";
            }


            /**
             * class for thermometer rendering
             */
            class ThermoRenderer extends JPanel
                implements TableCellRenderer {

                /**
                 * The thermometer drawn by this renderer, sized to the 80×135 cell.
                 */
                private NFGThermoCtrl m_thermo;

                /**
                 * Constructor for ThermoRenderer.
                 */
                public ThermoRenderer() {
                    super();
                    initialize();
                }

                /**
                 * initialize GUI elements
                 */
                private void initialize() {
                    setBackground(Color.lightGray);
                    // The null layout leaves the thermometer positioned only by its setBounds
                    // call.
                    setLayout(null);

                    // instantiate thermometer
                    m_thermo = new NFGThermoCtrl();
                    m_thermo.setBounds(0, 0, 80, 135);
                    add(m_thermo);

                } // initialize

                public void updateValues(float valueC) {
                    // Rounds to the nearest whole degree for the thermometer; for example, 36.6
                    // becomes 37.
                    long valueRound = Math.round(valueC);
                    m_thermo.setTemperature((int)valueRound);

                    // Repaint so the new temperature shows without waiting for other table events.
                    repaint();
                } // updateValues

                /**
                 * Returns the renderer stored in the cell.
                 */
                public Component getTableCellRendererComponent(
                    JTable table,
                    Object value,
                    boolean isSelected,
                    boolean hasFocus,
                    int row,
                    int column) {

                    // Ignores this instance and returns the cell's stored renderer, so every cell
                    // in the column must hold a ThermoRenderer.
                    return ((ThermoRenderer)value);
                } // getTableCellRendererComponent

            }

        }; // m_contentPanel

    } // initComponents



}
