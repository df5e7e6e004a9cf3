package com.sun.jade.policy;

import com.sun.jade.apps.discovery.InstallerServiceFinder;
import com.sun.jade.cim.util.CIMBeanUtil;
import com.sun.jade.event.AlertEventData;
import com.sun.jade.logic.mf.MF;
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
import java.util.HashSet;
import java.util.Vector;

import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;

/**
 * This class helps other classes create and clear alarms.
 *
 * @version 1.5, 06/19/03
 */
public class AlarmHelper {

    /**
     * Passing this value as a severity selects alarms of every severity.
     */
    public static final int ALL_SEVERITIES = -1;

    //SCCS revision information
    public static final String sccs_id = "@(#)AlarmHelper.java\t1.5 06/19/03 SMI";

    /**
     * creates an alarm on the nsm given the subject, type, correlatedEvents,
     * severity, and other optional arguments.
     * @return true if the alarm was created
     *         false if the alarm was not created
     * 
     */
    public static boolean createAlarm(String subject, int severity, String type,
            String[] correlatedEvents, LocalizedString probableCause, 
            LocalizedString[] recommendedActions, LocalizedString description) {
        try {
            // Escape codes are removed so the subject matches the one the alarms are stored under.
            subject = CIMBeanUtil.stripEscapeCodes(subject);
            Report.debug.log("Create alarm for " + subject);
            // ignore devices that are not monitored
            if (deviceQuiesed(subject)) {
                return false;
            }

            String alarmType = getAlarmType(type);
            int alarmSeverity = getAlarmSeverity(severity);
            // Alarms created here never carry action URLs.
            String actionUrls[] = new String[0];
            AlarmService alarmService = getAlarmService();
            if (alarmService == null) {
                return false;
            }
            // A null result from the service means the alarm was not created.
            if (alarmService.createAlarm(new Alarm(subject,
                    alarmSeverity, 0, System.currentTimeMillis(),
                    new LocalizedString("com.sun.netstorage.mgmt.esm.logic.alarmservice.api.Alarm", alarmType,
                    alarmType), correlateEvents(correlatedEvents),
                    actionUrls, probableCause, recommendedActions,
                    description)) != null) {
                return true;
            }

            Report.error.log(alarmType + " not created for " + subject);
            return false;
        } catch (Exception e) {
            Report.error.log(e, "Couldn't create Alarm");
            return false;
        }
    }

    /**
     * finds the most recent open alarm with the given subject, severity and type and
     * if it finds one, it sets the alarm to be closed.
     * @return true if the the alarm was found and cleared
     *         false if the alarm was not found.
     * 
     */
    public static boolean clearAlarm(String subject, int severity, String type) {
        return clearAlarm(subject, severity, type, new String[0]);
    }

    /**
     * finds the most recent open alarm with the given subject, severity and type and
     * if it finds one, it sets the alarm to be closed.
     * @return true if the the alarm was found and cleared
     *         false if the alarm was not found.
     * 
     */
    public static boolean clearAlarm(String subject, int severity, String type,
            String[] correlatedEvents) {
        try {
            subject = CIMBeanUtil.stripEscapeCodes(subject);
            String alarmType = getAlarmType(type);
            int alarmSeverity = getAlarmSeverity(severity);
            Report.debug.log("Clear " + alarmType + " for " + subject + " severity=" +
                    alarmSeverity);
            AlarmService alarmService = getAlarmService();
            if (alarmService == null) {
                return false;
            }
            AlarmSummary alarmSummary =
                    getMostRecentOpenAlarmId(subject, alarmSeverity, alarmType, alarmService);
            if (alarmSummary == null) {
                Report.warning.log("Unable to find alarm for subject=" + subject);
                return false;
            }
            // If retrieveAlarm returns null, setState throws before the null check further down is
            // reached, and the outer catch returns false.
            AlarmDetails alarmDetails = alarmService.retrieveAlarm(alarmSummary.getAlarmId(), null);
            // state 2 is the closed state
            alarmDetails.setState(2);
            // Keeps the alarm's existing correlated events and adds the new ones, without
            // duplicates.
            String[] newCorrelatedEvents = correlateEvents(correlatedEvents,
                    alarmDetails.getCorrelatedEvents());
            alarmDetails.setCorrelatedEvents(newCorrelatedEvents);
            if (alarmDetails != null) {
                alarmDetails.setState(2);
                alarmService.updateAlarm(alarmDetails);
            }
            return true;
        } catch (Exception e) {
            Report.error.log(e, "Unable to perform ClearAlarmAction");
            return false;
        }
    }

    /**
     * determines if the alert is a clear alarm or generate alarm and performs
     * the correct action. 
     */
    public static void handleAlert(AlertEventData alertData) {
        String subject = alertData.getSubject();
        String topic = alertData.getTopic();
        String type = alertData.getType();
        int severity = alertData.getSeverity();
        String[] correlatedEvents = alertData.getCorrelatedEvents();
        subject = CIMBeanUtil.stripEscapeCodes(subject);

        // The match starts at offset 1, so a topic with one leading character before
        // "alert.clear", such as ".alert.clear...", counts as a clear.
        if (topic.startsWith("alert.clear", 1)) {

            // A null topic throws before this point; null alertData also throws.
            clearAlarm(subject, severity, type, correlatedEvents);

        } else {
            // generate alarm
            LocalizedString[] recommendedActions = null;
            LocalizedString probableCause = null;
            AlertEventData.CauseInformation[] causeInfo = alertData.getCauseInformation();
            LocalizedString description = alertData.getDescription();

            if (causeInfo != null && causeInfo.length > 0) {
                // Only the first cause entry is used; a null array of probable causes would throw
                // here.
                LocalizedString[] probableCauses = causeInfo[0].getProbableCauses();
                recommendedActions = causeInfo[0].getRecommendedActions();
                if (probableCauses.length > 0) {
                    probableCause = probableCauses[0];
                }
            }

            createAlarm(subject, severity, type, correlatedEvents,
                    probableCause, recommendedActions, description);
        }
    }

    /**
     * converts a String alert type to an alarm type that the alarm service
     * recognizes.
     */
    private static String getAlarmType(String type) {
        // Every type that is not recognised, null included, maps to the log entry alarm type.
        if ("CommunicationStateChangeAlert".equals(type)) {
            return "alarmType.communicationStateChange";
        } else if ("StateChangeAlert".equals(type)) {
            return "alarmType.stateChange";
        } else if ("StateChange".equals(
                type)) {
            return "alarmType.stateChange";
        } else if (".alert.create.logEntry".equals(type)) {
            return "alarmType.logEntry";
        } else if ("other".equals(type)) {
            return "alarmType.logEntry";
        }
        return "alarmType.logEntry";
    }

    /**
     * converts an int severity to a severity for the alarm service.
     * @param severity value to convert.
     * @return the alarm severity.
     */
    public static int getAlarmSeverity(int severity) {
        // Maps the severity 0..7 into the alarm service's scale: 0 and 1 and any value outside
        // 0..7 give -1, 2 to 4 give 1, 5 gives 2, 6 gives 3 and 7 gives 4.
        switch (severity) {
            case 0:
                return -1;
            case 1:
                return -1;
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
        }
        return -1;
    }

    /**
     * tries to get the alarm service from the naming service 
     * @return a reference to the alarm service.
     */
    private static AlarmService getAlarmService() {
        AlarmService alarmService;
        try {
            // The service is registered under the name of its package.
            alarmService = (AlarmService)RMIRegistryFacility.Singleton.get().lookup(
                AlarmService.class.getPackage().getName());
        } catch (Exception e) {
            Report.error.log(e, "Can't get alarm service.");
            return null;
        }
        return alarmService;
    }

    /**
     * finds most recent open alarm summary witht he given severity and  subjects and of the given type
     * using the given alarm service.
     * This method will log a trace message if more than one alarm was found
     * @param subject subject that we are looking for an alarm for.
     * @param severity for the alarm we are looking for 
     * @param type of the alarm we are looking for
     * @param alarmService to use to perform the search.
     * @return the first open alarm summary found matching the criteria given.
     */
    private static AlarmSummary getMostRecentOpenAlarmId(String subject, int severity, String type,
            AlarmService alarmService) throws RemoteException {

        // The meaning of 11 as a result field comes from AlarmService.
        final int[] resultFields = new int[]{11};
        Object observers = null;

        final Identity[] subjects = new Identity[]{new Identity(subject,
                    IdentityType.COP)};

        int[] severities = new int[]{severity};

        // The severities worked out here are passed to the query below.
        if (severity == ALL_SEVERITIES) {
            severities = AlarmService.ALL_SEVERITIES;
        }

        AlarmSummary[] alarms;
        
        try {
            // The query covers every open alarm from time 0 to Long.MAX_VALUE, so the time range
            // does not narrow the results.
            alarms = alarmService.retrieveAlarmSummaries(subjects, type, 
                                severities,
                                AlarmService.ALL_OPEN, 0, Long.MAX_VALUE,
                                resultFields, null);
        } catch (Exception e) {
            com.sun.jade.util.log.Report.error.log("Policy", e.getMessage());
            return null;
        }

        if (alarms.length > 1) {
            com.sun.jade.util.log.Report.trace.log("More than one alarm to clear. " +
                              "Only most recent alarm will be cleared.");
        }

        if (alarms.length == 0) {
            return null;
        }

        // Returns the first alarm that is not closed, in the order the service returned them; this
        // is the most recent one only if the service sorts them that way.
        for (int i = 0; i < alarms.length; i++) {
            int state = alarms[i].getState();

            // allow more than one alarm to be processed,
            // but make sure that the alarm state is not closed (2)
            if (state != 2) {
                return alarms[i];
            }
        }
        return null;
    }

    private static boolean deviceQuiesed(String subject) {
        try {
            String systemCC = null;
            String systemName = null;
            String cc = null;
            String name = null;
            // Finds the system's keys from the subject's object path; a subject that does not
            // parse ends up in the catch below and counts as monitored.
            Vector keys = CIMBeanUtil.parseToCIMObjectPath(subject).getKeys();
            for (int i = 0; i < keys.size(); i++) {
                CIMProperty el = (CIMProperty)keys.get(i);
                if (el == null) {
                    continue;
                }
                CIMValue elv = el.getValue();
                if (elv == null) {
                    continue;
                }
                String elName = el.getName();
		if ("SystemName".equals(elName)) {
                    systemName = elv.getValue().toString();
                } else if ("Name".equals(elName)) {
                    name = elv.getValue().toString();
                } else if ("SystemCreationClassName".equals(elName)) {
                    systemCC = elv.getValue().toString();
                } else if ("CreationClassName".equals(elName)) {
                    cc = elv.getValue().toString();
                }
            }
	    // A subject without SystemCreationClassName and SystemName is taken to be the system
	    // itself, so its own CreationClassName and Name are used.
	    if (systemCC == null) {
	        systemCC = cc;
	    }
	    if (systemName == null) {
	        systemName = name;
	    }
            // only a subject with both a creation class name and a system
            // name can match an installed system
            if (systemCC == null || systemName == null) {
                return false;
            }
            MF[] systems = InstallerServiceFinder.getLocalInstallerService()
                                      .getInstalledSystems();
	    for (int ii=0; ii < systems.length;ii++) {
		String sname = systems[ii].getName();
		if (systemCC.equals(systems[ii].getClassName())
			 && systemName.equals(sname)) {
		    String shouldMonitor = systems[ii].getProperties()
			       .getProperty("monitor");
		    // Only the exact value "N" turns monitoring off; a missing value or any other value
		    // keeps the device monitored.
		    if ("N".equals(shouldMonitor)) {
			// don't monitor device
			return true;	
		    }
		}
	    }
        } catch(Exception e) {
            // If the lookup fails, the device is treated as monitored, so alarms are still raised.
            Report.error.log(e, "Can't determine device monitor for " + subject);
	}
        return false;
    }

    public static String[] correlateEvents(String[] correlatedEvents) {
        return correlateEvents(correlatedEvents, null);
    }

    /**
     * Merges both arrays and drops duplicates; nulls are allowed. The order of the result is not
     * defined because it comes from a HashSet.
     */
    public static String[] correlateEvents(String[] correlatedEvents, String[] backup) {
        HashSet eventSet = new HashSet();
        if (correlatedEvents != null) {
            for (int i = 0; i < correlatedEvents.length; i++) {
                eventSet.add(correlatedEvents[i]);
            }
        }
        if (backup != null) {
            for (int i = 0; i < backup.length; i++) {
                eventSet.add(backup[i]);
            }
        }
        correlatedEvents = new String[eventSet.size()];
        eventSet.toArray(correlatedEvents);
        return correlatedEvents;
    }

    public static class Test extends UnitTest {
        public void test() {
            // The union of {a,a,b} and {x,y,b} is {a,b,x,y}, which has four entries.
            String[] result = AlarmHelper.correlateEvents(new String[] {"a", "a", "b"}, new String[] {"x", "y", "b"});
            assertCondition(result.length == 4); 
        }
    }
}
