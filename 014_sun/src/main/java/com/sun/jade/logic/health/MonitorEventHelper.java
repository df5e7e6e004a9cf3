/*
 * Builds and publishes the start-of-monitoring and end-of-monitoring events for a managed entity.
 * sendEvent picks one of the two creators from its flag. Each creator fills an EventData with a
 * fixed type, a device source, a subject key built from the entity's class name and name, an
 * action ending in its resource type and model, and a localized description, then hands it to
 * EventGenerator. Any exception is logged as a warning and not passed on to the caller.
 */
package com.sun.jade.logic.health;

import com.sun.jade.device.util.DevInfo;
import com.sun.jade.event.EventConstants;
import com.sun.jade.event.EventData;
import com.sun.jade.event.EventGenerator;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.jade.util.log.Report;

import java.rmi.RemoteException;
import java.util.Properties;

/**
 * Event helper that creates start and end monitor events.
 */
public class MonitorEventHelper
{

    private static final String RESOURCE =
        "com.sun.jade.logic.health.Messages";
    private static final String MONITOR = "event.monitor";
    private static final String UNMONITOR = "event.unmonitor";
    public static final String sccs_id =
        "@(#)MonitorEventHelper.java\t1.3 03/15/04 SMI";

    /**
     * sendEvent will create an appropriate monitor event based on
     * the boolean.
     *
     * @param    mf    the mf for which to create event
     * @param    monitor    if true, create monitor event
     * 
     */
    public static void sendEvent(MF mf, boolean monitor) {
        if (monitor) {
            createMonitorEvent(mf);
        } else {
            createUnMonitorEvent(mf);
        }
    }

     /**
     * Creates a monitor start event.
     */
    public static void createMonitorEvent(MF mf)
    {
        try {
            int type = 2;
            String source = EventConstants.SOURCE_PREFIX+"Device";
            String subject = getSubject(mf);
            // The action ends with the resource type and model from getTypeModel; for type "array"
            // and model "m1" it becomes ".action.start.monitor.array.m1".
            String action =  ".action.start.monitor."+
                 getTypeModel(mf);
            String reason = "MonitorStart";

            EventData event = new EventData(type, source, subject, action, 
                reason);
            LocalizedString lmsg = new LocalizedString(RESOURCE, MONITOR);
            event.setDescription(lmsg);
            EventGenerator.generateEvent(event);
       } catch (Exception e) {
            // Catching Exception here covers RemoteException from the MF calls and runtime
            // failures, so a failed event never interrupts the caller.
            Report.warning.log(e, "Can't create monitor event.");
       }
    }

     /**
     * Creates a monitor end event.
     */
    public static void createUnMonitorEvent(MF mf)
    {
        try {
            int type = 2;
            String source = EventConstants.SOURCE_PREFIX+"Device";
            String subject = getSubject(mf);
            Properties props = DevInfo.getDeviceProperties(
                mf.getProperties().getProperty("type"));
            String rc = props.getProperty("RESOURCE_TYPE");
            String rm = props.getProperty("RESOURCE_MODEL");
            String action = ".action.end.monitor."+
                getTypeModel(mf);
            String reason = "MonitorEnd";

            EventData event = new EventData(type, source, subject, action, 
                reason);
            LocalizedString lmsg = new LocalizedString(RESOURCE, UNMONITOR);
            event.setDescription(lmsg);
            EventGenerator.generateEvent(event);
       } catch (Exception e) {
            Report.warning.log(e, "Can't create unmonitor event.");
       }
    }

    /**
     * Looks up the device properties registered for the entity's "type" property and joins
     * RESOURCE_TYPE and RESOURCE_MODEL with a dot. A missing value shows up as the text "null" in
     * the result.
     */
    private static String getTypeModel(MF mf)
        throws RemoteException {
         Properties props = DevInfo.getDeviceProperties(
            mf.getProperties().getProperty("type"));
            String rc = props.getProperty("RESOURCE_TYPE");
            String rm = props.getProperty("RESOURCE_MODEL");
            return rc+"."+rm;
    }

    /**
     * Builds an object key such as C.CreationClassName="C",Name="n" for class name C and name n.
     * The class name appears twice: once as the key prefix and once as the CreationClassName
     * value.
     */
    private static String getSubject(MF mf) 
            throws RemoteException {
        String className = mf.getClassName();
        String name = mf.getName();

        StringBuffer key = new StringBuffer();
        key.append(className);
        key.append(".CreationClassName=\"");
        key.append(className);
        key.append("\",Name=\"");
        key.append(name);
        key.append("\"");
	return key.toString();
    }
}
