/*
 * Builds the rows of a performance statistics table from a performance result, and extracts the
 * first device's name and the set of unit (volume) names from the same result. The result holds
 * devices, each device holds hours, and each hour holds units with read and write values.
 * populatePerformanceTable walks that nesting and writes one table row per matching unit under the
 * four column keys declared here. getVolumes and getName only read the result, so they can run in
 * any order. The table methods write into a CCActionTableModel supplied by the caller.
 */
package com.sun.netstorage.mgmt.fm.storade.ui.viewbeans.reports;

import com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICE;
import com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEDEVICES;
import com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEHOUR;
import com.sun.netstorage.mgmt.fm.storade.schema.asset.PERFORMANCEUNIT;
import com.sun.netstorage.mgmt.fm.storade.schema.asset.PerformanceResultDocument;
import com.sun.netstorage.mgmt.fm.storade.ui.util.DateUtil;
import com.sun.web.ui.model.CCActionTableModel;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * This class is a helper class to populate a performance statistics table.
 *
 */
public class PerformanceDataHelper {

    /**
     * Column keys for the row values; PerformanceViewBean uses the same keys to define its table
     * columns and its sort fields, so renaming one means changing both.
     */
    static final String DATE  = "dateStr";
    static final String UNIT  = "unitStr";
    static final String READ  = "readStr";
    static final String WRITE = "writeStr";

    // Don't allow the creation of this class
    private PerformanceDataHelper() { }

    /**
     * This methods gets the performance device name.
     *
     * @param result The Peformance result object.
     * @return String the performance device name.
     */
    public static String getName(
        PerformanceResultDocument.PerformanceResult result) {

        String name = null;

        // A null result gives a null name, as does a result whose device array is empty.
        if (result == null) {
            return null;
        }
        PERFORMANCEDEVICES devices = result.getDEVICES();
        PERFORMANCEDEVICE[] device = devices.getDEVICEArray();

        if ((device != null) && (device.length > 0)) {
                // only the first device's name is used
                for (int i = 0 ; i < device.length; i++) {
                    // The loop breaks on its first pass, so the name always comes from device[0].
                    String deviceName = device[0].getName();

                    name = deviceName;

                    break;
                }
        }
        return name;
    }

    /**
     * This method gets the volume names of the performance data.
     *
     * @param result The Peformance result object.
     * @return String[] the volume names of the performance data.
     */
    public static String[] getVolumes(
        PerformanceResultDocument.PerformanceResult result) {

        // A set collapses duplicate unit names that appear in several hours or devices, so each
        // volume is listed once; HashSet keeps no order, so the returned array is unordered.
        Set volumeNames = new HashSet();

        if (result != null) {
            PERFORMANCEDEVICES devices = result.getDEVICES();
            PERFORMANCEDEVICE[] device = devices.getDEVICEArray();

            for (int i = 0; i < device.length; i++) {
                PERFORMANCEHOUR[] hour =
                    device[i].getHOURArray();

                if (hour != null) {
                    for (int j = 0; j < hour.length; j++) {

                        PERFORMANCEUNIT[] unit =
                            hour[j].getUnitArray();

                        if (unit != null) {
                            for (int k =0; k < unit.length; k++) {
                                String unitName =
                                    unit[k].getName();

                                volumeNames.add(unitName);
                            }
                        }
                    }
                }
            }
        }
        // With a null result the set stays empty and the method returns a zero-length array, not
        // null.
        String[] volumes = new String[volumeNames.size()];
        volumeNames.toArray(volumes);

        return volumes;
    }

    /**
     * This method populates a performance statistics table.
     *
     * @param result The Peformance result object.
     * @param volume The volume name string to filter on
     * @param tableModel The model of a performace statistics table.
     * @param loc Locale
     */
    public static void populatePerformanceTable(
        PerformanceResultDocument.PerformanceResult result,
        String volume, CCActionTableModel tableModel, Locale loc) {

        // Leaves the table model untouched when there is no result.
        if (result == null) {
            return;
        }
        boolean rowAdded = false;
        PERFORMANCEDEVICES devices = result.getDEVICES();
        PERFORMANCEDEVICE[] device = devices.getDEVICEArray();

        if (device != null) {
            for (int i = 0; i < device.length; i++) {
                String deviceName = device[i].getName();
                PERFORMANCEHOUR[] hour =
                    device[i].getHOURArray();

                if (hour != null) {
                    rowAdded = false;
                    for (int j = 0; j < hour.length; j++) {
                        Object hourValue = hour[j].getValue();

                        // Hour values ending in "total" keep their raw text; every other value is
                        // parsed and reformatted for the locale. A null value or an unparseable
                        // string throws inside the try, the exception is ignored, and the original
                        // value is kept.
                        if ((hourValue == null) ||
                            (!hourValue.toString().endsWith("total"))) {
                            try {
                                hourValue = DateUtil.toString1(
                                    DateUtil.toDate1(hourValue.toString()),
                                    loc);
                            } catch (Exception ex) { }
                        }
                        PERFORMANCEUNIT[] unit =
                            hour[j].getUnitArray();

                        if (unit != null) {
                            for (int k =0; k < unit.length; k++) {
                                // A null volume means no filter, so every unit of every hour
                                // becomes a row; otherwise only units whose name equals the volume
                                // are kept.
                                if ((volume == null) ||
                                    (volume != null) &&
                                    volume.equals(unit[k].getName())) {
                                    Object readValue = unit[k].getREAD();

                                    try {
                                        // The read and write values become Float so the float
                                        // columns can format them; if the conversion fails, the
                                        // stack trace is printed and the original object is stored
                                        // instead.
                                        readValue = new Float(
                                            readValue.toString());
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                    Object writeValue = unit[k].getWRITE();

                                    try {
                                        writeValue = new Float
                                            (writeValue.toString());
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }

                                    // append a row except for the first one
                                    if (rowAdded) {
                                        tableModel.appendRow();
                                    }
                                    tableModel.setValue(DATE, hourValue);
                                    tableModel.setValue(UNIT,
                                        unit[k].getName());
                                    tableModel.setValue(READ, readValue);
                                    tableModel.setValue(WRITE, writeValue);
                                    rowAdded = true;
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
