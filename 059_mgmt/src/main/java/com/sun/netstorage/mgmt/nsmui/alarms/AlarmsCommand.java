package com.sun.netstorage.mgmt.nsmui.alarms;

import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.nsmui.common.NSMUIException;
import com.sun.netstorage.mgmt.nsmui.util.Utils;
import com.sun.netstorage.mgmt.service.alarm.AlarmService;
import com.sun.netstorage.mgmt.service.event.AbstractEvent;

import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;


/**
 * Fetches alarms from the AlarmService in the RMI registry and returns them as string rows. run()
 * must be called before the getters, because alarmEvents stays null until then.
 */
public class AlarmsCommand {
    /**
     * Columns are:
     * Local unique id, pieces of data required for alarm object return, time
     * at which alarm last occurred.
     */
    private static int COLUMNS = 4;
    private static String BUNDLE = "com.sun.netstorage.mgmt.nsmui.alarms.Localization";

    private AlarmService aService = null;
    protected Hashtable theAlarms = null;
    private AbstractEvent[] alarmEvents;

    /**
     * Creates the command using the registry on the local host.
     * @throws NSMUIException if there is an error connecting to rmi registry.
     */
    public AlarmsCommand() throws NSMUIException {
	    this(null);
    }

    /**
     * Creates the command and looks up the alarm service.
     * @param registryHost The hostname of the computer where the rmi registry
     *                     is running.
     * @throws NSMUIException if there is any error connecting to rmi registry.
     */
    public AlarmsCommand(String registryHost) throws NSMUIException {
        try {
            /*
             * This sets the security manager for the rmi calls. Must be called
             * before any other calls on the RMI client.
             */
            if (System.getSecurityManager() == null) {
	            // A security manager is installed for the whole JVM when none exists, so this also
	            // affects code outside this class.
	            System.setSecurityManager(new SecurityManager());
            }
            // A null host means the registry on the local host.
            Registry reg = LocateRegistry.getRegistry(registryHost,
            Integer.getInteger("ServiceLocator.port", Registry.REGISTRY_PORT).intValue());
            // Now get the AlarmService from the Registry
            aService = (AlarmService) reg.lookup(AlarmService.class.getPackage().getName());
        } catch (ThreadDeath t) {
            throw t;
        } catch (Throwable e) {
	    	e.printStackTrace();
            throw new NSMUIException(
                    Localization.getString(BUNDLE, "trouble_contacting_service"), e);
        }
    }

    /**
     * This will do the work to gather the alarms
     * @throws NSMUIException if there is an error contacting the alarm service
     */
    public void run() throws NSMUIException {
        try {
            // Asks for every alarm, the newest first.
            alarmEvents = aService.getAlarms(AlarmService.ALL_ALARMS, AlarmService.SORT_BY_TIME);
        } catch (ThreadDeath t) {
            throw t;
        } catch (Throwable e) {
            throw new NSMUIException(
                    Localization.getString(BUNDLE, "trouble_contacting_service"), e);
        }
    }

    /**
     * Return how many alarms there are.
     * @return int The number of alarms in the system.
     */
    public int count(){
        if (alarmEvents == null) {
            return 0;
        }
        return alarmEvents.length;
    }

    /**
     * Get all alarms of any level as an array of strings
     * @return String[][] The first position in the array is the alarm number.
     *         The second position in the array is each piece of information about
     *         the alarm.
     */
    public String[][] getAlarms() {
        return getAlarms("all");
    }

    /**
     * Get all alarms of the level passed in as an array of strings
     * @param alarmType the type of alarm to filter by.
     * @return String[][] The first position in the array is the alarm number.
     *         The second position in the array is each piece of information
     *         about the alarm: id, severity, description and time.
     */
    public String[][] getAlarms( String alarmType){
        int numAlarms = getNumberOfAlarms(alarmType);
        // Uses the same severity filter as the loop below, so j never goes past numAlarms.
        String[][] elements = new String[numAlarms][COLUMNS];
        if (numAlarms == 0){
            // An empty result has no inner arrays; callers must not index row 0.
            return new String[0][];
        }
        int j = 0;
        String sSeverity;
        for (int i=0;i<alarmEvents.length;i++){
            sSeverity = String.valueOf(alarmEvents[i].getSeverity());
            if (alarmType.equals("all") || Utils.mapSeverityToToken(sSeverity)
                    .equals(alarmType)){
                // The id is source#sequence; getAlarm and deleteAlarm split it again on '#', so a
                // source containing '#' would not split into two tokens.
                elements[j][0] =
                    alarmEvents[i].getSource() +
                    "#" + String.valueOf(alarmEvents[i].getSourceSequenceNumber());
                elements[j][1] = String.valueOf(alarmEvents[i].getSeverity());
                elements[j][2] = alarmEvents[i].getTerse(Locale.getDefault());
                elements[j][3] = String.valueOf(alarmEvents[i].getSourceTime());
                j += 1;
            }
        }
        return elements;
    }

    /**
     * For the given alarm UID, return the alarm item.
     * @param sID The id of the alarm, as source#sequence.
     * @return String[] The severity, description, time and details of the
     *         matching alarm; the elements stay null if no alarm matches.
     */
    public String[] getAlarm( String sID) {
        String _uid = "";
        long _seq = 0;
        String[] alarm = new String[COLUMNS];
        StringTokenizer tokenizer = new StringTokenizer(sID, "#");
        // An id that does not split into exactly two tokens matches only an alarm with an empty
        // source and sequence 0; if no alarm matches, every element stays null.
        if (tokenizer.countTokens() == 2) {
            _uid = (String)tokenizer.nextElement();
            _seq = Long.parseLong((String)tokenizer.nextElement());
        }

        // Later matches overwrite earlier ones, so the last match wins.
        for (int i=0; i < alarmEvents.length; i++) {
            if (alarmEvents[i].getSource().equals(_uid) &&
                alarmEvents[i].getSourceSequenceNumber() == _seq) {
                alarm[0] = String.valueOf(alarmEvents[i].getSeverity());
                alarm[1] = alarmEvents[i].getTerse(Locale.getDefault());
                alarm[2] = String.valueOf(alarmEvents[i].getSourceTime());
                alarm[3] = alarmEvents[i].getVerbose(Locale.getDefault());
            }
        }

        if (alarm == null) {
            return null;
        } else {
            return alarm;
        }
    }

    /**
     * Delete the alarm by its id.
     * @param sID Alarm id.
     * @return boolean Return true if the delete was successful else an error occurred.
     * @throws NSMUIException if there is any error contacting the alarm service.
     */
    public boolean deleteAlarm(String sID) throws NSMUIException{
        int i = 0;
        String uid = "";
        long seq = 0;
        try {
            StringTokenizer tokenizer = new StringTokenizer(sID, "#");
            // A badly formed id is still sent as ("", 0); a sequence that is not a number throws
            // and is reported as an NSMUIException.
            if (tokenizer.countTokens() == 2) {
                uid = (String)tokenizer.nextElement();
                seq = Long.parseLong((String)tokenizer.nextElement());
            }
            return aService.clearAlarm(new AlarmService.AlarmID(uid,seq));
        } catch (ThreadDeath t) {
            throw t;
        } catch (Throwable e) {
            throw new NSMUIException(
                    Localization.getString(BUNDLE, "trouble_contacting_service"), e);
        }
    }

    /**
     * Get the number of alarms at this level.
     * @return int The number of alarms at this level
     */
    public int getNumberOfAlarms( String level ){
        // Throws NullPointerException if run() has not filled alarmEvents; count() is the method
        // that tolerates null.
        int num = alarmEvents.length;
        String sSeverity;
        if (!level.equals("all")){
            num = 0;
            for (int i=0;i<alarmEvents.length;i++){
                sSeverity = String.valueOf(alarmEvents[i].getSeverity());
                if (Utils.mapSeverityToToken(sSeverity).equals(level)){
	            num = num + 1;
                }
            }
        }
        return num;
    }

    /**
     * Get current expiration time for alarm service.
     * @return long Return the expiration time for alarms.
     * @throws NSMUIException if the alarm service throws exception
     */
    public long getExpirationTime() throws NSMUIException {
        long expire = 0;

        try {
            expire = aService.getAlarmExpiration();
        } catch (ThreadDeath t) {
            throw t;
        } catch (Throwable e) {
            throw new NSMUIException(
                    Localization.getString(BUNDLE, "trouble_contacting_service"), e);
        }

        return expire;
    }

    /**
     * Set the expiration time for alarm service.
     * @param expire Specifies the expiration time for alarms.
     * @throws NSMUIException if any error contacting the alarm service
     */
    public void setExpirationTime(long expire) throws NSMUIException {
        try {
            aService.setAlarmExpiration(expire);
        } catch (ThreadDeath t) {
            throw t;
        } catch (Throwable e) {
            throw new NSMUIException(
                    Localization.getString(BUNDLE, "trouble_contacting_service"), e);
        }
    }

    /**
     * Prints all alarms.
     * @param args Command-line arguments. If we pass in the registryHost, we will
     *             us that to lookup the registry. Else we will use localhost.
     */
    static void main(String args[]) throws Exception {
        String host = null;
        if (args.length == 1) {
            host = args[0];
        }
        AlarmsCommand alarmsCommand = new AlarmsCommand(host);
        alarmsCommand.run();
        String[][] elements = alarmsCommand.getAlarms();

        StringBuffer buf = new StringBuffer();
        for (int i=0;i<elements.length;i++){
            // Uses row 0's width for every row, which is fine because all rows have COLUMNS
            // entries; the loop does not run for an empty result.
            for (int j=0;j<elements[0].length;j++) {
                buf.append(elements[i][j]+"        ");
            }
            System.out.println(buf);
            buf.setLength(0);
        }
    }

}
