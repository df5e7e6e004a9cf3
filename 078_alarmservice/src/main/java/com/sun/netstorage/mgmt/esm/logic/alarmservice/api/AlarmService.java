package com.sun.netstorage.mgmt.esm.logic.alarmservice.api;

import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Locale;
import java.util.Map;

/**
 * Remote alarm API; every method can fail with RemoteException, and results that cross the wire
 * must be Serializable, which the value classes are.
 */
public interface AlarmService extends Remote {
    static final String sccs_id = "@(#)AlarmService.java 1.20   03/09/04 SMI";

    /**
     * Long.MAX_VALUE is used as the "no limit" marker in place of a real count.
     */
    static final long ALL_ALARMS = Long.MAX_VALUE;
    /**
     * The order is not by rank and UNKNOWN is left out, so alarms of unknown severity fall outside
     * this filter.
     */
    static final int[] ALL_SEVERITIES = new int[] {AlarmSeverity.MAJOR, AlarmSeverity.MINOR, AlarmSeverity.DOWN, AlarmSeverity.CRITICAL};
    /**
     * Only UNACKNOWLEDGED is counted as open; ACKNOWLEDGED alarms are excluded from this filter.
     */
    static final int[] ALL_OPEN = new int[] {AlarmState.UNACKNOWLEDGED};
    /**
     * UNKNOWN is left out of the states filter as well.
     */
    static final int[] ALL_STATES = new int[] {AlarmState.UNACKNOWLEDGED, AlarmState.ACKNOWLEDGED, AlarmState.CLEARED};

    /**
      * Retrieve alarm details for a specific alarmId within the given locale
      * @param alarmId the ID of the alarm
      * @param locale retrieve alarm with in this locale
      * @return The requested alarm
      * @throws RemoteException JAXRPC exception
      * @throws IllegalArgumentException Invalid alarmId or locale
      */
    AlarmDetails retrieveAlarm(String alarmId, Locale locale) throws RemoteException, IllegalArgumentException;

    /**
      * Retrieve an alarm summary for a specific alarmId within the given locale
      * @param alarmId the ID of the alarm
      * @param locale retrieve alarm with in this locale
      * @return The requested alarm summary
      * @throws RemoteException JAXRPC exception
      * @throws IllegalArgumentException Invalid alarmId or locale
      */
    AlarmSummary retrieveAlarmSummary(String alarmId, Locale locale) throws RemoteException, IllegalArgumentException;

    /**
      * Retrieve alarm details for a specific eventId within the given locale
      * @param eventId the eventId of the event that caused the alarm
      * @param locale retrieve alarm with in this locale
      * @return The requested alarm details
      * @throws RemoteException JAXRPC exception
      * @throws IllegalArgumentException Invalid eventId or locale
      */
    AlarmDetails retrieveAlarmByEventId(String eventId, Locale locale) throws RemoteException, IllegalArgumentException;
    
    
    /**
     * Returns the number of alarms for the given subject objects.
     * 
     * @param subjects   - the subjects for which count is needed
     * @param alarmType  - the required alarm type 
     * @param severities - the severities interested in
     * @param states     - the state alarms to be accounted for
     * 
     * @return long      - number of alarms based on the given filters
     * @throws RemoteException JAXRPC exception
     * @throws IdentityException Identity exception
     * @throws IllegalArgumentException Invalid input value
     */
    long countAlarms(Identity subjects[], 
                     String alarmType, 
                     int[] severities,
                     int[] states) throws RemoteException, 
                                          IdentityException, 
                                          IllegalArgumentException;

    /**
     * Returns the number of alarms for the given parent and subject objects.
     * 
     * @param parent     - parent of given subjects
     * @param subjects   - the subjects for which count is needed
     * @param alarmType  - the required alarm type 
     * @param severities - the severities interested in
     * @param states     - the state alarms to be accounted for
     * 
     * @return long      - number of alarms based on the given filters
     * @throws RemoteException JAXRPC exception
     * @throws IdentityException Identity exception
     * @throws IllegalArgumentException Invalid input value
     */
    long countAlarms(Identity parent,
                     Identity subjects[], 
                     String alarmType, 
                     int[] severities,
                     int[] states) throws RemoteException, 
                                          IdentityException, 
                                          IllegalArgumentException;    
    
    /**
     * Returns the number of alarms for the given subject objects (w/wo children).
     * 
     * @param subjects     - the subjects for which count is needed
     * @param alarmType    - the required alarm type 
     * @param severities   - the severities interested in
     * @param states       - the state alarms to be accounted for
     * @param withChildren - whether to include alarms from children as well
     * 
     * @return long        - number of alarms based on the given filters
     * @throws RemoteException JAXRPC exception
     * @throws IdentityException Identity exception
     * @throws IllegalArgumentException Invalid input value
     */
    long countAlarms(Identity subjects[], 
                     String alarmType, 
                     int[] severities,
                     int[] states,
                     boolean withChildren) throws RemoteException, 
                                          IdentityException, 
                                          IllegalArgumentException;    

    /**
     * Returns the number of alarms for the given type of subjects
     * and parents (w/wo children).
     * 
     * @param parents      - list of parents to specific resources
     * @param elementType  - type of resource the parents of 
     * @param alarmType    - the required alarm type 
     * @param severities   - the severities interested in
     * @param states       - the state alarms to be accounted for
     * @param withChildren - whether to include alarms from children as well
     * 
     * @return long        - number of alarms based on the given filters
     * @throws RemoteException JAXRPC exception
     * @throws IdentityException Identity exception
     * @throws IllegalArgumentException Invalid input value     */
    long countAlarms(Identity parents[],
                     ElementType elementType, 
                     String alarmType,
                     int[] severities,
                     int[] states,
                     boolean withChildren) 
                     throws RemoteException, IllegalArgumentException, IdentityException;

    /**
     * Retrieves alarm summary subjects of the specified subject 
     * objects respectively according to the severity filter.
     * 
     * @param subjects     - the subjects for which count is needed
     * @param alarmType    - the required alarm type 
     * @param severities   - the severities interested in
     * 
     * @return AlarmCountSummary
     * @throws RemoteException JAXRPC exception
     * @throws IdentityException Identity exception
     * @throws IllegalArgumentException Invalid input value     */
    public AlarmCountSummary retrieveAlarmCountSummary(Identity subjects[], 
                                                       String alarmType, 
                                                       int[] severities) 
                                                       throws RemoteException, IllegalArgumentException, IdentityException;

    /**
     * Retrieves alarm summary subjects of the specified parent and subject 
     * objects respectively according to the severity filter.
     * 
     * @param subjectParent - parent of the concerned subjects
     * @param subjects     - the subjects for which count is needed
     * @param alarmType    - the required alarm type 
     * @param severities   - the severities interested in
     * 
     * @return AlarmCountSummary
     * @throws RemoteException JAXRPC exception
     * @throws IdentityException Identity exception
     * @throws IllegalArgumentException Invalid input value     */
    public AlarmCountSummary retrieveAlarmCountSummary(Identity subjectParent, 
                                                       Identity subjects[], 
                                                       String alarmType, 
                                                       int[] severities) 
                                                       throws RemoteException, IllegalArgumentException, IdentityException;

    /**
     * Retrieves alarm summary subjects of the specified parent and child (optional) 
     * according to the severity filter.
     * 
     * @param subjectParent - parents of the concerned subjects
     * @param alarmType    - the required alarm type 
     * @param severities   - the severities interested in
     * @param withChildren - whether count should include that of children as well
     * 
     * @return AlarmCountSummary
     * @throws RemoteException JAXRPC exception
     * @throws IdentityException Identity exception
     * @throws IllegalArgumentException Invalid input value 
     */
    public AlarmCountSummary retrieveAlarmCountSummary(Identity subjectParent[], 
                                                       String alarmType, 
                                                       int[] severities, 
                                                       boolean withChildren)
                                                       throws RemoteException, IllegalArgumentException, IdentityException;
    
    /**
     * Retrieves alarm summary subjects of the specified subject groups.
     * 
     * @param subjects          - array of the group of subjects for which count is needed
     * @param states            - states to be filtered on and accounted for (sorted)
     * 
     * @return Map               - the result map with keys as the AlarmStates that contain arrays of longs as AveragedAlarms
     *                             hashed to each sub id of parent.
     * @throws RemoteException JAXRPC exception
     * @throws IdentityException Identity exception
     * @throws IllegalArgumentException Invalid input value    
     */
    public Map retrieveAlarmCountSummary(Identity subjects[][],
                                         int[] states)
                                         throws RemoteException, IllegalArgumentException, IdentityException;

    /**
     * Retrieves alarm summary subjects of the specified parent groups.
     * 
     * @param parent            - the parent of concerned groups 
     * @param subjects          - array of group of subjects to filter upon
     * @param states            - states to be filtered on and accounted for (sorted)
     * 
     * @return Map               - the result map with keys as the AlarmStates that contain arrays of longs as AveragedAlarms
     *                             hashed to each sub id of parent.
     * @throws RemoteException JAXRPC exception
     * @throws IdentityException Identity exception
     * @throws IllegalArgumentException Invalid input value     
     */
    public Map retrieveAlarmCountSummary(Identity parent,
                                         Identity subjects[][],
                                         int[] states)
                                         throws RemoteException, IllegalArgumentException, IdentityException;


    /**
     * Retrieves alarm summary subjects of the specified children of given parents 
     * according to states.
     * 
     * @param subjects          - array of parents to concerned subjects
     * @param states            - states to be filtered on and accounted for (sorted)
     * @param withChildren      - whether children's results should be included as well
     * 
     * @return Map               - the result map with keys as the AlarmStates that contain arrays of longs as AveragedAlarms
     *                             hashed to each resource of each specified parent.
     * @throws RemoteException JAXRPC exception
     * @throws IdentityException Identity exception
     * @throws IllegalArgumentException Invalid input value     
     */

    public Map retrieveAlarmCountSummary(Identity subjects[], 
                                         int[] states,
                                         boolean withChildren)
                                         throws RemoteException, IllegalArgumentException, IdentityException;

    
    /**
     * Retrieves alarm summary subjects of the specified subject objects respectively 
     * according to the severity and state filters.
     * 
     * @param subjects     - the subjects for which count is needed
     * @param alarmType    - the required alarm type 
     * @param severities   - the severities interested in
     * @param states       - the states of alarms desired
     * @param startTime    - the starttime of alarm
     * @param endTime      - the endtime of alarm
     * @param openStates   - the open states of alarms desired
     * @param locale       - the locale
     * 
     * @return AlarmSummary sorted according to the locale.
     * @throws RemoteException JAXRPC exception
     * @throws IdentityException Identity exception
     * @throws IllegalArgumentException Invalid input value     */
    public AlarmSummary[] retrieveAlarmSummaries(Identity subjects[], 
                                                 String alarmType, 
                                                 int[] severities,
                                                 int[] states, 
                                                 long startTime, 
                                                 long endTime,
                                                 int[] openStates,
                                                 Locale locale)
                                             throws RemoteException, IdentityException, IllegalArgumentException;
    
    /**
     * Retrieves alarm summary subjects of the specified parent and subject objects 
     * respectively according to the severity and state filters.
     * 
     * @param parent       - the parent of the resources to filter upon
     * @param subjects     - the subjects for which count is needed
     * @param alarmType    - the required alarm type 
     * @param severities   - the severities interested in
     * @param states       - the states of alarms desired
     * @param startTime    - the starttime of alarm
     * @param endTime      - the endtime of alarm
     * @param openStates   - the open states of alarms desired
     * @param locale       - the locale
     * 
     * @return AlarmSummary sorted according to the locale.
     * @throws RemoteException JAXRPC exception
     * @throws IdentityException Identity exception
     * @throws IllegalArgumentException Invalid input value     */
    public AlarmSummary[] retrieveAlarmSummaries(Identity parent,
                                                 Identity subjects[], 
                                                 String alarmType, 
                                                 int[] severities,
                                                 int[] states, 
                                                 long startTime, 
                                                 long endTime,
                                                 int[] openStates,
                                                 Locale locale)
                                             throws RemoteException, IdentityException, IllegalArgumentException;

    /**
     * Retrieves alarm summary subjects of the specified parent and child (optional) 
     * according to the severity and state filters.
     * 
     * @param subjects     - the subjects for which count is needed
     * @param alarmType    - the required alarm type 
     * @param severities   - the severities interested in
     * @param states       - the states of alarms desired
     * @param startTime    - the starttime of alarm
     * @param endTime      - the endtime of alarm
     * @param openStates   - the open states of alarms desired
     * @param locale       - the locale
     * @param withChildren - whether count should include that of children as well
     * 
     * @return AlarmSummary sorted according to the locale.
     * @throws RemoteException JAXRPC exception
     * @throws IdentityException Identity exception
     * @throws IllegalArgumentException Invalid input value 
     */
    public AlarmSummary[] retrieveAlarmSummaries(Identity subjects[], 
                                                 String alarmType, 
                                                 int[] severities,
                                                 int[] states, 
                                                 long startTime, 
                                                 long endTime,
                                                 int[] openStates,
                                                 Locale locale,
                                                 boolean withChildren)
                                             throws RemoteException, IdentityException, IllegalArgumentException;

    /**
     * Retrieves alarm summary subjects of the specified subject type
     * according to severities and states.
     * 
     * @param subjectType  - the type of subjects to filter upon
     * @param subjects     - the subjects for which count is needed
     * @param alarmType    - the required alarm type 
     * @param severities   - the severities interested in
     * @param states       - the states of alarms desired
     * @param startTime    - the starttime of alarm
     * @param endTime      - the endtime of alarm
     * @param openStates   - the open states of alarms desired
     * @param locale       - the locale
     * @param withChildren - whether count should include that of children as well
     * 
     * @return AlarmSummary sorted according to the locale.
     * @throws RemoteException JAXRPC exception
     * @throws IdentityException Identity exception
     * @throws IllegalArgumentException Invalid input value 
     */
    public AlarmSummary[] retrieveAlarmSummaries(Identity subjects[], 
                                                 ElementType subjectType, 
                                                 String alarmType, 
                                                 int[] severities,
                                                 int[] states, 
                                                 long startTime, 
                                                 long endTime,
                                                 int[] openStates, 
                                                 Locale locale, 
                                                 boolean withChildren)
                                             throws RemoteException, IllegalArgumentException, IdentityException;

    /**
      * Retrieve the most recent alarms for a group of subjects and parents. The alarms are restricted
      * by the given severities and states and requested subjects and parents. At the top level, the
      * result is hashed on the identity sub id value of the group of subjects (that is grouped by
      * parent). Hashed to each group of subjects is an AlarmSummaryArray result that aggregates all
      * found alarms found.
      * 
      * @param identityGroups Group of subjects separated by common parents. The parents are used for
      *                       averaging and access control of subjects.
      * @param severities     Alarm severities to filter upon
      * @param states         Alarm states to filter upon
      * @param locale         Locale to return results as
      * @return Results of the most recent alarms hashed to each group of subjects
      * @throws RemoteException JAXRPC exception
      * @throws IdentityException Identity exception
      * @throws IllegalArgumentException Invalid input value 
      */
    public Map retrieveLastAlarmSummaries(Identity[][] identityGroups,
                                          int[] severities,
                                          int[] states,
                                          Locale locale)
                                          throws RemoteException, IdentityException, IllegalArgumentException;

    /**
      * Retrieve the most recent alarms for a group of subjects and parents. The alarms are restricted
      * by the given severities and states and requested subjects. At the top level, the
      * result is hashed on the identity sub id value of the group of subjects (that is grouped by
      * parent). Hashed to each group of subjects is an AlarmSummaryArray result that aggregates all
      * found alarms found.
      * 
      * @param identities     Group of subjects to filter upon
      * @param severities     Alarm severities to filter upon
      * @param states         Alarm states to filter upon
      * @param locale         Locale to return results as
      * @param open_only      whether the open states should only be returned for the states
      * @return Results of the most recent alarms hashed to each group of subjects
      * @throws RemoteException JAXRPC exception
      * @throws IdentityException Identity exception
      * @throws IllegalArgumentException Invalid input value
      * @see #ALL_OPEN
      */
    Map retrieveLastAlarmSummaries(Identity[] identities,
                                          int[] severities,
                                          int[] states,
                                          Locale locale,
                                          boolean open_only)
                                          throws RemoteException, IdentityException, IllegalArgumentException;

    /**
      * Retrieve the most X recent alarms for a group of subjects that have monitors. The alarms are restricted
      * by the given severities and states and requested subjects. At the top level, the
      * result is hashed on the identity sub id value of the group of subjects (that is grouped by
      * parent). Hashed to each group of subjects is an AlarmSummaryArray result that aggregates all
      * found alarms found.
      * 
      * @param identities     Group of subjects to filter upon
      * @param severities     Alarm severities to filter upon
      * @param states         Alarm states to filter upon
      * @param open_states    Alarm open states to filter upon
      * @param locale         Locale to return results by
      * @param withChildren   Whether to retrieve alarms from children as well
      * @return Results of the most severe alarms hashed to each group of subjects
      * @throws RemoteException JAXRPC exception
      * @throws IdentityException Identity exception
      * @throws IllegalArgumentException Invalid input value
      * @see #retrieveLastAlarmSummaries
      */
    public Map retrieveMostXAlarmSummaries(Identity[] identities,
                                     int[] severities,
                                     int[] states, 
                                     int[] open_states,
                                     Locale locale,
                                     boolean withChildren)
                                     throws RemoteException, IdentityException, IllegalArgumentException;

    /**
     * Create a new alarm
     * @param alarm Reference to new alarm
     * @return String alarmId
     * @throws RemoteException JAXRPC exception
     * @throws IllegalArgumentException Invalid alarmId or locale
     * @throws IdentityException Identity exception
     */
    String createAlarm(Alarm alarm) throws RemoteException, IllegalArgumentException, IdentityException;

    /**
     * Update an existing alarm
     * @param alarm Reference to a alarm
     * @throws RemoteException JAXRPC exception
     * @throws IllegalArgumentException Invalid alarmId or locale
     */
    void updateAlarm(AlarmDetails alarm) throws RemoteException,
            IllegalArgumentException;

    /**
     * Update an existing alarm
     * @param alarm Reference to a alarm
     * @throws RemoteException JAXRPC exception
     * @throws IllegalArgumentException Invalid alarmId or locale
     */
    void updateAlarm(AlarmSummary alarm) throws RemoteException, IllegalArgumentException;

    /**
     * Delete an alarm from the repository
     * @param alarmId delete alarm with this alarmId from repository
     * @throws RemoteException JAXRPC exception
     * @throws IllegalArgumentException Invalid alarmId or locale
     */
    void deleteAlarm(String alarmId) throws RemoteException,
            IllegalArgumentException;

    /**
     * Get all known alarm types
     * @param locale retrieve alarm types within this locale
     * @return Map with key is alarm types (string) and values as LocalizedStrings
     * @throws RemoteException JAXRPC exception
     */
    Map getAlarmTypes(Locale locale) throws RemoteException;

    /**
     * Get all known severity strings
     * @param locale retrieve severities within this locale
     * @return Map with key is severity (string) and values as LocalizedStrings
     * @throws RemoteException JAXRPC exception
     */
    Map getSeveritiesStrings(Locale locale) throws RemoteException;

    /**
     * Get all known state strings
     * @param locale retrieve states within this locale
     * @return Map with key is state and value is LocalizedStrings
     * @throws RemoteException JAXRPC exception
     */
    Map getStatesStrings(Locale locale) throws RemoteException;
}
