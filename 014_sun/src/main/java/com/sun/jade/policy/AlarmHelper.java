package com.sun.jade.policy;

import com.sun.jade.apps.discovery.InstallerServiceFinder;
import com.sun.jade.cim.util.CIMBeanUtil;
import com.sun.jade.event.AlertEventData;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.services.device.Master;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.jade.util.log.Report;
import com.sun.jade.util.unittest.UnitTest;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.Alarm;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmDetails;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmSummary;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.logic.registry.api.RMIRegistryFacility;

import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.HashSet;
import java.util.Vector;

import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;

/**
 * Methods for dealing with AlarmService.
 * 
 */
public class AlarmHelper {

    /** CVS ID */
    public static final String sccs_id =
        "@(#)AlarmHelper.java\t1.8 03/26/04 SMI";

    /**
     * This constant represents all severities
     */
    public static final int ALL_SEVERITIES = -1;
    
    /**
     * Cached AlarmService class.
     */    
    static Class alarmServiceClass;

    
    /**
     * This method creates an alarm based on the subject, severity and alarm
     * type provided.  A default probable cause, recommended actions and
     * detailed description message are also assigned to the alarm, in addition
     * to a set of correlated events which relate to the alarm.
     *
     * @return true if the alarm was created, false otherwise
     */
    public static boolean createAlarm(
      String subject,
      int severity,
      String alarmTypeName,
      String[] correlatedEvents,
      LocalizedString probableCause,
      LocalizedString[] recommendedActions,
      LocalizedString alrmLocStr) {

        try {
            // strip escape characters.
            subject = CIMBeanUtil.stripEscapeCodes(subject);
	    Report.debug.log("Create alarm for " + subject);

	    // Create no alarms when a device is in quiesced state
	    if (deviceQuiesed(subject)) {
	      return(false);
	    }

	    // create alarm
            String alarmType = getAlarmType(alarmTypeName);
            int esmSeverity = getAlarmSeverity(severity);
            String[] userIds = new String[0];
            String localizationFile = 
		    "com.sun.netstorage.mgmt.esm.logic.alarmservice.api.Alarm";

            AlarmService alarmSvc = getAlarmService();

            if (alarmSvc == null) {
                return false;
            }

            Alarm a 
		= new Alarm
		(
		 subject,
		 esmSeverity,
		 0,
		 System.currentTimeMillis(),
		 new LocalizedString
		 (
		  localizationFile,
		  alarmType,
		  alarmType
		  ),
		 correlateEvents(correlatedEvents),
		 userIds,
		 probableCause,
		 recommendedActions,
		 alrmLocStr //localizedString
		  );
                
            Long id = alarmSvc.createAlarm(a);

            if ( id != null )
            {
                return true;
            }
            else
            {
                Report.error.log(alarmType + " not created for " + subject);
            }
        }
        catch (Exception e)
        {
            Report.error.log(e, "Couldn't create Alarm");
        }
        return false;
    }


    /**
     * This is a really generic, forgiving clear alarm
     */
    public static boolean clearAlarm(
      String subject,
      int severity,
      String alarmType)
    {
	return (clearAlarm(subject, severity, alarmType, new String[0]));
    }


    /**
     * This method clears an alarm based on the subject, severity and alarm
     * type provided. The subject path, a "cop path", is converted to an
     * identity to look up the open alarm, and the given events are added
     * to the alarm's correlated events.
     *
     * @return true if the alarm was cleared, false otherwise
     */
    public static boolean clearAlarm(
      String subject,
      int severity,
      String alarmTypeName,
      String[] events) {

        try {
            // strip escape characters.
            subject = CIMBeanUtil.stripEscapeCodes(subject);

            String alarmType = getAlarmType(alarmTypeName);
            int esmSeverity = getAlarmSeverity(severity);
	    Report.debug.log("Clear " + alarmType + " for " + subject +
	      " severity=" + esmSeverity);

            AlarmService alarmSvc = getAlarmService();
            if (alarmSvc == null) {
                return false;
            }

	    // find the most recent open alarm for the cop
	    AlarmSummary alarmSummary = getMostRecentOpenAlarmId(subject,
	      esmSeverity, alarmType, alarmSvc);

            if ( alarmSummary == null )
            {
                Report.warning.log("Unable to find alarm for subject=" +
		  subject);
                return false;
            }

	    // get the alarm
            Long alarmId = alarmSummary.getAlarmId();
	    AlarmDetails alarm = alarmSvc.retrieveAlarm(alarmId, null);

	    // set state to closed
	    alarm.setState(2);

	    // store the new correlated event list
	    String[] theseEvents = correlateEvents(events,
	      alarm.getCorrelatedEvents());
	    alarm.setCorrelatedEvents(theseEvents);

	    // update the alarm
	    if ( alarm != null ) {
	      alarm.setState(2);
	      alarmSvc.updateAlarm(alarm);
	    }

	    return (true);
        } catch (Exception e) {
	  Report.error.log(e, "Unable to perform ClearAlarmAction");
	}
        return false;
    }


    /**
     * Handles a non-diagnostic alert
     */
    public static void handleAlert(AlertEventData alert) {
        String subject = alert.getSubject();
          String topic = alert.getTopic();
          String alertType = alert.getType();
        int severity = alert.getSeverity();
	String[] correlatedEventIds = alert.getCorrelatedEvents();

        // strip escape characters.
        subject = CIMBeanUtil.stripEscapeCodes(subject);

        // act (will always be CreateAlarm or ClearAlarm)

        if (topic.startsWith("alert.clear", 1)) {
	  clearAlarm 
	    (subject, severity, alertType, correlatedEventIds);
        } else {
	  LocalizedString[] maintenanceProcedures = null;
	  LocalizedString probableCause = null;
	  LocalizedString alrmLocStr = null;
	  AlertEventData.CauseInformation[] causeInfo
	    = alert.getCauseInformation();

	  alrmLocStr = alert.getDescription();
	  if ((causeInfo != null) && (causeInfo.length > 0)) {
	    LocalizedString[] probableCauses
	      = causeInfo[0].getProbableCauses();
	    maintenanceProcedures
	      = causeInfo[0].getRecommendedActions();
	    if (probableCauses.length > 0) {
	      probableCause = probableCauses[0];
	    }
	  }

            createAlarm(subject, severity, alertType, correlatedEventIds,
                  probableCause, maintenanceProcedures, alrmLocStr);
        }
    }

    private static String getAlarmType(String alertType) {
        String finalAlertType = "alarmType.logEntry";

        if ("CommunicationStateChangeAlert".equals(alertType)) {
            finalAlertType = "alarmType.communicationStateChange";
        } else if ("DatapathStateChangeAlert".equals(alertType)) {
            finalAlertType = "alarmType.datapathStateChange";
        } else if ("StateChangeAlert".equals(alertType)) {
            finalAlertType = "alarmType.stateChange";
        } else if ("StateChange".equals(alertType)) {
            finalAlertType = "alarmType.stateChange";
        } else if (".alert.create.logEntry".equals(alertType)) {
            finalAlertType = "alarmType.logEntry";
        } else if ("other".equals(alertType)) {
            finalAlertType = "alarmType.logEntry";
        }

        return finalAlertType;
    }


    public static int getAlarmSeverity(int sev) {
        switch (sev) {
        case 0:
            return ALL_SEVERITIES;
        case 1:
            return ALL_SEVERITIES;
        case 2:
            return 1;
        case 3:
            return 1;
        case 4:
            return 1;
        case 5:
            return 2;
        case 6:
            return 3;
        case 7:
            return 4;
        default:
            return ALL_SEVERITIES;
        }
    }
 
    private static AlarmService getAlarmService() {

	AlarmService alarmService = getMasterAlarmService();

	if (alarmService != null) {
	  return(alarmService);
	}

        try {
            String key = 
		(alarmServiceClass == null ? (alarmServiceClass = classForName("com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService")) : alarmServiceClass).getPackage().getName();
            return (AlarmService) RMIRegistryFacility.Singleton.get().lookup(key);
        } catch (Exception e) {
	  Report.error.log(e, "Can't get alarm service.");
	}
	return(null);
    }

    private static AlarmService getMasterAlarmService() {
     try {
      if (Master.isMaster())
	 return(null);

      Registry registry = 
	    LocateRegistry.getRegistry(Master.getHost(),
								Master.getPort());
      
      String key = 
	      (alarmServiceClass == null ? (alarmServiceClass = classForName("com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService")) : alarmServiceClass).getPackage().getName();
      return (AlarmService) registry.lookup(key);
     } catch (Exception e) {
	    Report.error.log(e, "Can't get master alarm service.");
     }
     return(null);
    }

    private static AlarmSummary getMostRecentOpenAlarmId(String copName,
		int severity, String alarmType, AlarmService alarmSvc)
		  throws RemoteException {

        int[] attrs = { 11 };
        Identity [] idents =  {new Identity(copName,
                            IdentityType.COP)};
        AlarmSummary[] result = null;

	int[] severities = new int[1];
	severities[0] = severity;

	if (severity == ALL_SEVERITIES) {
	  severities = AlarmService.ALL_SEVERITIES;
	}

        try {
            result = alarmSvc.retrieveAlarmSummaries(idents, alarmType,
                severities, AlarmService.ALL_OPEN, 0,
                Long.MAX_VALUE, attrs, null);
        } catch (Exception e) {
            Report.error.log("Policy", e.getMessage());
	    return null;
        }

	if (result.length > 1) {
	  Report.trace.log("More than one alarm to clear. Only " +
		"most recent alarm will be cleared.");
	}

        //
        // check result
        //
        if (result.length == 0)
	;

	for (int i = 0; i < result.length; i++) {
	  if (result[i].getState() != 2) {
	    return(result[i]);
	  }
	}

	return(null);
    }



    /**
     * Check for not generating alarms for devices in quiesce mode.
     */
    private static boolean deviceQuiesed(String objPath) {
      try {
	String systemName = null;
	String name = null;
	String systemCreationClassName = null;
	String creationClassName = null;
	Vector keys = CIMBeanUtil.parseToCIMObjectPath(objPath).getKeys();
	for (int i = 0; i < keys.size(); i++) {
	  final CIMProperty cimProperty
                = (CIMProperty)keys.get(i);
	  if (cimProperty != null) {
	    final CIMValue cimValue = cimProperty.getValue();
	    if (cimValue != null) {
	      final String keyName = cimProperty.getName();
	      if ("SystemName".equals(keyName)) {
		systemName = cimValue.getValue().toString();
	      }
	      else if  ("Name".equals(keyName)) {
		name = cimValue.getValue().toString();
	      }
	      else if  ("SystemCreationClassName".equals(keyName)) {
		systemCreationClassName = cimValue.getValue().toString();
	      }
	      else if  ("CreationClassName".equals(keyName)) {
		creationClassName = cimValue.getValue().toString();
	      }
	    }
	  }
	}

	if (systemCreationClassName == null) {
	  systemCreationClassName = creationClassName;
	}
	if (systemName == null) {
	  systemName = name;
	}

	if ((systemCreationClassName == null) || (systemName == null)) {
	   return(false); // can't find this
	}

	MF[] mfs = InstallerServiceFinder.getLocalInstallerService().getInstalledSystems();

	for (int i = 0; i < mfs.length; i++) {
	  String installedSystemName 
	    = mfs[i].getName();
	  if (systemCreationClassName.equals(
			  mfs[i].getClassName()) &&
	      systemName.equals(
			  installedSystemName) &&
	      "N".equals(mfs[i].getProperties().getProperty("monitor"))) {
	    return(true);
	  }
	}
      } catch (Exception e) {
	Report.error.log(e,
	  "Can't determine device monitor for " + objPath);
      }	
      return(false);
    }



    /**
     * This is used by createAlarm() and clearAlarm(). The idea is that an
     * alarm cannot be cleared without a real event echoing it. But the real
     * clearEvent itself might not be traceable to the set of events leading
     * to the createEvent.
     *
     * So we store the events on an alarm and we allow the clearEvent
     * to clear the alarm by specifying its own events. We store those
     * as well.
     */
    public static String[] correlateEvents(String[] events) {
      return (correlateEvents(events, null));
    }

    public static String[] correlateEvents(String[] events1,
					   String[] events2) {
      HashSet hashSet = new HashSet();
      String rc[];

      if (events1 != null) {
	for (int i = 0; i < events1.length; i++) {
	  hashSet.add(events1[i]);
	}
      }
      if (events2 != null) {
	for (int i = 0; i < events2.length; i++) {
	  hashSet.add(events2[i]);
	}
      }

      rc = new String[hashSet.size()];
      hashSet.toArray(rc);

      return(rc);
    }



    /**
     * Loads a class by name, rethrowing a missing class as an error.
     */
    static Class classForName(String className) {
        Class class_;
        try { class_ = Class.forName(className); }
        catch (ClassNotFoundException e){
            throw new NoClassDefFoundError(e.getMessage());
        }
        return class_;
    }


    public static class Test extends UnitTest {
      public void test() {
	String[] rc;

	rc = correlateEvents(new String[] { "a", "a", "b"},
			     new String[] { "x", "y", "b"});
	assertCondition(rc.length == 4);
      }
    }
}
