/*
 * Turns one datapath observation into a management event. It fills a StorAdeHBA_DevicePath bean
 * from the path reference and the initiator's name and device class, picks a severity, name, type
 * and localized message, and hands the result to EventGenerator. A first sighting (stateUpdate
 * false) becomes a definition event, and a state change becomes a modification event. When the
 * path is lost, the correlated event IDs of the given alarms are fetched from the alarm service,
 * which is found through the RMI registry and cached in a static field. All members are static and
 * construction is blocked.
 */
package com.sun.jade.services.availabilityservice;

import com.sun.jade.cim.bean.StorAdeHBA_DevicePath;
import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.cim.util.CIMBeanIdentityUtil;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.device.util.DevInfo;
import com.sun.jade.event.DefinitionEventData;
import com.sun.jade.event.EventData;
import com.sun.jade.event.EventGenerator;
import com.sun.jade.event.ModificationEventData;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.jade.util.log.Report;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmSummary;
import com.sun.netstorage.mgmt.esm.logic.registry.api.RMIRegistryFacility;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Properties;

/**
 * Responsible for building the availability event data
 * <p>
 */
class EventBuilder
{

    /**
     * Resource bundle and message key declarations
     */
    private static final String resource =
        "com.sun.jade.ui.resources.ApplicationResources";

    private static final String defaultDiscover = "Datapath discovered";
    private static final String defaultGained = "Datapath gained";
    private static final String defaultLost = "Datapath lost";
    /**
     * Remote alarm service, filled on first use by getAlarmService and reused by every later call.
     */
    private static AlarmService alarmService;

    // Do not allow construction
    private EventBuilder()
    {
    }

    private static AlarmService getAlarmService() throws NotBoundException,
        RemoteException {
        // Looks the service up only once. The AlarmService class is loaded and cached in
        // alarmServiceClass, and its package name is the registry key passed to lookup.
        if(alarmService == null) {
            Class cls = alarmServiceClass == null ?
                (alarmServiceClass =
                 classForName(
                              "com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService")) :
                alarmServiceClass;
            alarmService = (AlarmService) RMIRegistryFacility
                .Singleton.get().lookup(cls.getPackage().getName());
        }

        return alarmService;
    }
    /**
     * Builds the event data
     *
     * @param available -- Availability state
     * @param messageArgument is a String representing the user-friendly version of
     * the datapath
     */
    static void buildAndGenerate(boolean available, boolean stateUpdate,
                                 ReferenceForMSE msePathRef,
                                 MF initiatorMF, MF targetMF, String messageArgument, AlarmSummary[] alarms) {

        //create and return the datapath bean
        String initiatorName = null;
        String targetName = null;
        // props stays empty unless the initiator's device properties load, in which case the
        // CLASS_NAME read below comes out null.
        Properties props = new Properties();

        String eventRoot = null;

        // Remote failures while reading names leave the name null in the event bean; initiator
        // failures are logged.
        if(initiatorMF != null) {
            // If getName succeeds but getClassName fails, the bean gets a system name but no
            // system creation class name.
            try {
                initiatorName = initiatorMF.getName();
                props = DevInfo.getDevicePropertiesByClassName(initiatorMF.getClassName());
            }
            catch(RemoteException ex) {
                Report.error.log(ex, "Cannot get initiator name or class name");
            }
        }
        if(targetMF != null) {
            try {
                targetName = targetMF.getName();
            }
            catch(RemoteException ex) {}
        }

        Object args[] = null;
        // With no message argument, the localized messages get a null argument array.
        if (messageArgument != null) {
            args = new Object[] {messageArgument};
        }
        int severity;
        String eventName;
        String eventType;
        String subjectType;
        String modificationSubjectType;
        ArrayList correlatedEvents = new ArrayList();

		subjectType = "datapath";
		modificationSubjectType = "datapath";
		eventRoot = "datapath";

        LocalizedString message;
        // The bean's name and device ID both take msePathRef's key value. msePathRef must not be
        // null, since it is read without a check.
        StorAdeHBA_DevicePath dp = new StorAdeHBA_DevicePath();
        dp.setCreationClassName(msePathRef.getCreationClassName());
        dp.setName(msePathRef.getKeyValue());
        dp.setSystemCreationClassName(props.getProperty("CLASS_NAME"));
        dp.setSystemName(initiatorName);
        dp.setDeviceID(msePathRef.getKeyValue());
        // Availability is stored in the bean as the string "true" or "false".
        if (available == true) {
            dp.setAvailable("true");
        }
        else {
            dp.setAvailable("false");
        }

        // A discovery emits a definition event. For example, stateUpdate=false gives severity 2,
        // event name ".definition.create.datapath.sanzonepath" and type DatapathDiscovery whatever
        // the value of available, which is carried only in the bean.
        if (!stateUpdate) {
            // informational severity
            severity = 2;
            eventName = ".definition.create." + eventRoot + ".sanzonepath";
            eventType = "DatapathDiscovery";
            message = new LocalizedString(resource,
                                          "message.datapathDiscovered", defaultDiscover,
                                          args);
			String eSub = CIMBeanIdentityUtil.getEventSubject((CIMBean)(dp));
			CIMBean beanTemp[] = new CIMBean[1];

			beanTemp[0] = dp;

			// Definition events carry no correlated events, hence the null argument.
			EventData eData = new DefinitionEventData(severity, "datapath", eSub.toString(), eventName, eventType, null, message, subjectType, beanTemp);
			Report.info.log("Generate an event: " + eventName);
        	EventGenerator.generateEvent(eData);

        }
        else {
            eventName =  ".state.update." + eventRoot + ".sanzonepath";
            eventType = "DatapathStateChange";
			String eSub = CIMBeanIdentityUtil.getEventSubject((CIMBean)(dp));
			CIMBean beanTemp1,beanTemp2;

			// The same bean is passed as both the before and the after value of the modification
			// event.
			beanTemp1 = beanTemp2 = (CIMBean)(dp); 
            // Only lost paths gather correlated events; a gained path gets severity 2 and an empty
            // correlation list.
            if (available) {
                // informational severity
                severity = 2;
                message = new LocalizedString(resource,
                                              "message.datapathGained", defaultGained,
                                              args);
            }
            else {
                // major severity
                severity = 6;
                message = new LocalizedString(resource,
                                              "message.datapathLost", defaultLost,
                                              args);

                // collect the events correlated with the given alarms
                try {
                    // One try covers the whole loop, so a failed lookup or retrieval stops
                    // collection, keeps the IDs already gathered and skips the remaining alarms.
                    if (alarms != null) {
                        for (int i=0;i<alarms.length ;i++) {
                            String alarmId = alarms[i].getAlarmId();
                            String[] corrEvents = getAlarmService()
                                .retrieveAlarm(alarmId, Locale.getDefault()).getCorrelatedEvents();
                            if (corrEvents != null) {
                                for (int j=0;j<corrEvents.length;j++) {
                                    correlatedEvents.add(corrEvents[j]);
                                }
                            }
                        }
                    }
                } catch(Exception e) {
                    Report.error.log(e,"Cannot get correlated events");
                }
            }
            // An empty list gives a zero-length array, not null.
            String []corrArr=new String[correlatedEvents.size()];
            correlatedEvents.toArray(corrArr);
            EventData eData = new ModificationEventData(severity, "datapath", eSub.toString(), 
					eventName, eventType, corrArr,
                    message, modificationSubjectType, beanTemp1, beanTemp2);
			Report.info.log("Generate an event: " + eventName);
        	EventGenerator.generateEvent(eData);
        }
 
	}





    static Class alarmServiceClass;
    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked error, so static initializers
     * and callers need no checked exception handling.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
