package com.sun.netstorage.mgmt.rrm.data.operation;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.Alarm;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.logging.RRMTrace;

import org.apache.log4j.Level;

/**
 * This class is used to encapsulate data operations for alarms.
 */
public class AlarmOperation extends DataStoreOperation {

    /**
     * This method is used to retrieve an alarm from the data store by its key.
     * @param alarmId String
     * @throws RRMException Thrown in case of data store errors.
     * @return The Alarm.
     */
    public static Alarm getAlarm(final String alarmId) throws RRMException {
        return (Alarm)getObjectByKey(alarmClass == null ? alarmClass =
                                     loadClass("com.sun.netstorage.mgmt."
                                     + "rrm.data.domainmodel.Alarm") :
                                     alarmClass,
                                     alarmId);
    }

    /**
     * This method is used to get the number of alarms currently in the
     * data store for a specified alarm severity. Alarms of type 1000 are
     * not counted. Valid severities are 1 to 5; any other value gives 0.
     * @param severity The severity of the alarm to retrieve count of.
     * @throws RRMException Thrown if problem obtaining alarms count.
     * @return The number of alarms of the specified severity retrieved.
     */
    public static int getAlarmCount(final int severity) throws RRMException {
        // Stays 0 for an invalid severity, so callers cannot tell an invalid severity from having
        // no matching alarms.
        int count = 0;
        // Builds a query filter such as "alarmType != 1000 && severity == 3" for severity 3.
        StringBuffer buffer = new StringBuffer();
        buffer.append("alarmType != ");
        buffer.append(1000);
        buffer.append(" && severity == ");

        // Only 1 to 5 reach the data store; any other value skips the query entirely.
        switch(severity) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                buffer.append(severity);
                // Loads and detaches every matching alarm just to count them, so cost grows with
                // the number of alarms.
                count = getObjectsByFilter(alarmClass == null
                        ? alarmClass =
                        loadClass("com.sun.netstorage.mgmt."
                        + "rrm.data.domainmodel.Alarm")
                        : alarmClass,
                        buffer.toString()).size();
            break;
            default:
                // The message is built only when DEBUG tracing is enabled for this class, though
                // it is written through RRMTrace.info.
                if(RRMTrace.isEnabled(alarmOperationClass == null ?
                                      alarmOperationClass =
                                      loadClass("com.sun.netstorage.mgmt.rrm"
                                      + ".data.operation"
                                      + ".AlarmOperation")
                                      : alarmOperationClass, Level.DEBUG)) {
                    StringBuffer tmp = new StringBuffer();
                    tmp.append("INVALID ALARM SEVERITY SPECIFIED TO");
                    tmp.append(" RETRIEVE ALARM COUNT! ");
                    tmp.append(severity);
                    RRMTrace.info(alarmOperationClass == null ?
                                  alarmOperationClass =
                                  loadClass("com.sun.netstorage.mgmt.rrm"
                                  + ".data.operation"
                                  + ".AlarmOperation")
                                  : alarmOperationClass,
                                  tmp.toString());
                }
            break;
        }

        return count;
    }

    /**
     * Lazily cached Class references used by the methods above.
     */
    static Class alarmClass;
    static Class alarmOperationClass;
    
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
