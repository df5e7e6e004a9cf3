/*
 * Supplies a fixed three-row table of switch port data as this model's backend. getBackEnd builds
 * a DataModelMap and fills one row map per port with WWN, port type, status and alarm fields. Each
 * row is stored under its own RowID.
 */
package com.sun.netstorage.mgmt.esm.ui.common;

import java.util.Map;

/**
 * The Model of listSwitchPortsModelBean.
 */
public class listSwitchPortsModelBean extends ModelBean {
    
    /**
     * constructor
     */
    public listSwitchPortsModelBean() {
    }
    
    /**
     * Provides backend data module for the model
     * must provide method to return a DataModelMap
     *
     * @return  the JA dataModel
     */
    protected DataModelMap getBackEnd() {
        DataModelMap dataModel = new DataModelMap();
        // One row map is obtained here and reused for all three rows.
        Map map = dataModel.getNewRow();

        map.put("RowID", "p04f");
        map.put("WWNValue", "wwn-033-310-001");
        // Copies the RowID put just above, so it must come after that put; the port number shown
        // equals the row id, for example "p04f".
        map.put("PortNumberValue", map.get("RowID"));
        map.put("PortTypeValue", "async");
        map.put("StatusValue", "Ok");
        map.put("OperationalStatusValue", "Stopped");
        map.put("AlarmsSeverity", "Minor");
        map.put("AlarmsNumber", "0");
        map.put("useRuntime.alarms.port", "UseRuntimeValue");
        // String.valueOf(4) stores the text "4", so this value is a string like every other value
        // in the row.
        map.put("Alarm", String.valueOf(4));
        dataModel.setRow((String)map.get("RowID"), map);

        // Empties the map before refilling it, so no value from the previous port row carries
        // over; each row sets the same ten keys.
        map.clear();
        map.put("RowID", "p14f");
        map.put("WWNValue", "wwn-033-310-005");
        map.put("PortNumberValue", map.get("RowID"));
        map.put("PortTypeValue", "sync");
        map.put("StatusValue", "Unknown");
        map.put("OperationalStatusValue", "Error");
        map.put("AlarmsSeverity", "Critical");
        map.put("AlarmsNumber", "1");
        map.put("useRuntime.alarms.port", "UseRuntimeValue");
        map.put("Alarm", String.valueOf(2));
        dataModel.setRow((String)map.get("RowID"), map);

        map.clear();
        map.put("RowID", "p24f");
        map.put("WWNValue", "wwn-033-310-002");
        map.put("PortNumberValue", map.get("RowID"));
        map.put("PortTypeValue", "SCSI");
        map.put("StatusValue", "Error");
        map.put("OperationalStatusValue", "Degraded");
        map.put("AlarmsSeverity", "Major");
        map.put("AlarmsNumber", "4");
        map.put("useRuntime.alarms.port", "UseRuntimeValue");
        map.put("Alarm", String.valueOf(3));
        dataModel.setRow((String)map.get("RowID"), map);

        return dataModel;
    }
}
