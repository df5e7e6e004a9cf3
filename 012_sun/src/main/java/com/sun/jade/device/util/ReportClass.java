package com.sun.jade.device.util;

/**
 * This class is responsbile storing information about a report device.
 */
public class ReportClass extends DeviceClass {

    /**
     * Create a error report bean.
     * @param cls The class that contains the original bean.
     * @param type The type set on the model of the report.
     */
    public ReportClass (DeviceClass cls, String type) {
        super ("report");
        this.setProperty("ReturnCode", "OK");

        DeviceClass model = newSubInstance("model");
        model.setProperty("package", "com.sun.jade.cim.bean");
        model.setProperty("schema", "CIM 2.5");
        model.setProperty("view", "system");
        model.setProperty("type", type);

        model.newSubInstance("SystemView").addChild(cls);
	}

    static public final String sccs_id = "@(#)ReportClass.java\t1.2 05/16/03 SMI";
}
