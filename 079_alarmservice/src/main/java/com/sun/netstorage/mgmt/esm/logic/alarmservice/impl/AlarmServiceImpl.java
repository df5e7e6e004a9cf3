package com.sun.netstorage.mgmt.esm.logic.alarmservice.impl;

import com.sun.jade.apps.persistence.util.db.ConnectionPool;
import com.sun.jade.event.EventData;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.netstorage.mgmt.component.trace.StackTrace;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.Alarm;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmCountSummary;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmDetails;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmSummary;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.util.DBUtil;
import com.sun.netstorage.mgmt.esm.logic.asset.api.ContainmentHelper;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementModel;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementVendor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityResolver;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.TypeResolver;
import com.sun.netstorage.mgmt.esm.logic.registry.api.RMIRegistryFacility;
import com.sun.netstorage.mgmt.esm.util.locale.LocaleResolution;
import com.sun.netstorage.mgmt.esm.util.rmi.Exporter;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.Vector;
import java.util.logging.Level;

import org.mellenor.project.component.TraceFacility;

/**
 * An implementation of the {@link AlarmService} interface.
 *
 */
public class AlarmServiceImpl implements AlarmService {
    private static final String sccs_id = "@(#)AlarmServiceImpl.java 1.81   03/09/22 XYZ";

    /** Where our localization info resides. */
    protected static final String LOCALIZATION_RESOURCE
        = "com.sun.netstorage.mgmt.esm.logic.alarmservice.impl.Localization";

    private static final String CLASSNAME = "AlarmServiceImpl";
    private static final String UNITTESTS_STR = "UNITTESTS";
    private static final String DB_DRIVER_STR = "ESM_POSTGRESQL_DRIVERNAME";
    private static final String DB_HOST_STR = "ESM_DATABASE_HOST";
    private static final String DB_PORT_STR = "ESM_POSTGRESQL_PORT";
    private static final String DB_NAME_STR = "ESM_DATABASE_NAME";
    private static final String DB_LOGIN_STR = "ESM_DATABASE_LOGIN";
    private static final String DB_PASSWORD_STR = "ESM_DATABASE_PASSWORD";
    private static final String DB_DRIVER = "org.postgresql.Driver";
    private static final String DB_HOST = "localhost";
    private static final String DB_PORT = "5437";
    private static final String DB_NAME = "nsm1";
    private static final String DB_LOGIN = "nsm1";
    private static final String DB_PASSWORD = "<db-password>";

    /** The query string for alarm summary. */
    protected static final String ALARMSUMMARY_QUERY
        = "SELECT ea.AlarmID, ea.Severity, ea.SourceTime, ea.State, "
            + "ea.Subject, ea.ElementName, ea.ElementModel, ea.ElementVendor, ea.AlarmType, "
            + "ea.ElementFlavor, ea.ParentID, ea.ParentDisplayName, ea.Description "
            + "FROM ESMAlarm ea WHERE ea.AlarmID = ?";

    /** The query string for alarm summary with sort properties. */
    protected static final String ALARMSUMMARY_QUERY_WITH_SORT
        = "SELECT ea.AlarmID, ea.Severity, ea.SourceTime, ea.State, "
            + "ea.Subject, ea.ElementName, ea.ElementModel, ea.ElementVendor, ea.AlarmType, "
            + "ea.ElementFlavor, ea.ParentID, ea.ParentDisplayName, ea.Description "
            + "FROM ESMAlarm ea ";

    /** The SQL query for all the ESMAlarm details. */
    protected static final String ALARM_QUERY
        = "SELECT ea.AlarmID, ea.Subject, ea.Severity, ea.State, "
        + "ea.SourceTime, ea.Note, ea.ElementName, ea.ElementModel, ea.ElementVendor, "
        + "ea.Description, ea.AlarmType, ea.ProbableCause, ea.ElementFlavor, "
        + "ea.ParentID, ea.ParentDisplayName "
        + "FROM ESMAlarm ea WHERE ea.AlarmID = ?";

    /** The SQL query for devices associated with a particular ESMAlarm. */
    protected static final String ALARM_DEVICES_QUERY
        = "SELECT DeviceID FROM AssociatedDevices WHERE AlarmID=?";

    /** The SQL query for events correlated with this alarm. */
    protected static final String ALARM_CORREVENTS_QUERY
        = "SELECT EventID FROM CorrelatedEvents WHERE AlarmID=?";

    /** The SQL query for events caused by this alarm. */
    protected static final String ALARM_ALARMEVENTS_QUERY
        = "SELECT EventID FROM AlarmEvents WHERE AlarmID=?";

    /** The SQL query for alarm recommended actions */
    protected static final String ALARM_RECACTIONS_QUERY
        = "SELECT Action FROM RecommendedActions WHERE AlarmID=?";

    /** The SQL query for latest alarm */
    protected static final String ALARM_MAXID
        = "SELECT MAX(AlarmID) from ESMAlarm";

    /** The SQL query for insert a record into the ESMAlarm table */
    protected static final String ALARM_INSERT
        = "INSERT into ESMAlarm (Subject, Severity, State, SourceTime, ElementName, ElementModel, ElementVendor, "
        + "AlarmType, AlarmTypeKey, AlarmTypeBundle, Description, DescriptionKey, DescriptionBundle, ProbableCause, "
        + "ProbableCauseKey, ProbableCauseBundle, ElementFlavor, ElementFlavorKey, ElementFlavorBundle, ParentID, ParentDisplayName) "
        + "VALUES (?, ?, ?, ?, ?, ?,?, ?, ?, ?, ?, ?,?, ?, ?, ?, ?, ?, ?, ?, ?)";

    /** The SQL query for insert a record into the CorrelatedEvents table */
    protected static final String ALARM_CORREVENTS_INSERT
        = "INSERT into CorrelatedEvents (AlarmID, EventID) VALUES (?, ?)";

    /** The SQL query for insert a record into the RecommendedActions table */
    protected static final String ALARM_RECACTIONS_INSERT
        = "INSERT into RecommendedActions (AlarmID, Action, ActionKey, ActionBundle) VALUES (?, ?, ?, ?)";

    /** The SQL query for insert a record into the AlarmEvents table */
    protected static final String ALARM_ALARMEVENTS_INSERT
        = "INSERT into AlarmEvents (AlarmID, EventId) VALUES (?, ?)";

    /** The SQL query for insert a record into the AssociatedDevices table */
    protected static final String ALARM_DEVICES_INSERT
        = "INSERT into AssociatedDevices (AlarmID, DeviceID) VALUES (?, ?)";

    /** The SQL query for deleting records from CorrelatedEvents table */
    protected static final String ALARM_CORREVENTS_DELETE
        = "DELETE FROM CorrelatedEvents WHERE AlarmID = ?";

    /** The SQL query for deleting records from AlarmEvents table */
    protected static final String ALARM_ALARMEVENTS_DELETE
        = "DELETE FROM AlarmEvents WHERE AlarmID = ?";

    /** The SQL query for deleting records from RecommendedActions table */
    protected static final String ALARM_RECACTIONS_DELETE
        = "DELETE FROM RecommendedActions WHERE AlarmID = ?";

    /** The SQL query for deleting records from AssociatedDevices table */
    protected static final String ALARM_DEVICES_DELETE
        = "DELETE FROM AssociatedDevices WHERE AlarmID = ?";

    /** The SQL query for deleting a record from the ESMAlarm table */
    protected static final String ALARM_DELETE
        = "DELETE FROM ESMAlarm WHERE AlarmID = ?";

    /** The SQL query for updating ESMAlarm */
    protected static final String ALARM_UPDATE
        = "UPDATE ESMAlarm SET State = ?, Note = ? WHERE AlarmID = ?";

    /** The SQL query for updating ESMAlarm with an AlarmSummary */
    protected static final String ALARMSUMMARY_UPDATE
        = "UPDATE ESMAlarm SET State = ? WHERE AlarmID = ?";

    /** The SQL query for AlarmType key. */
    protected static final String ALARMTYPEKEY_QUERY
        = "SELECT AlarmTypeKey FROM ESMALARM WHERE AlarmID = ?";

    /** The SQL query for retrieve an alarm on the basis of the eventID */
    protected static final String ALARMEVENT_QUERY
        = "SELECT AlarmId FROM ALARMEVENTS where EventID =?";

    /** Singleton. */
    private static AlarmService alarmService;

    //private members
    private static boolean localDatabase = false;
    private static boolean unitTests = false;
    private static Properties properties = null;

    // IdentityResolver constructs
    private static IdentityResolver idResolver;

    /** The name by which this service should be registered with the registry. */
    protected static final String REGISTRY_NAME
        = AlarmService.class.getPackage().getName();

    protected static final boolean stub = true;

    /** The trace channel for "semi-permanent" trace output (not debug traces) */
    protected static TraceFacility.TraceOut outTrace;

    /** Key for logging during startup errors. */
    protected static final String STARTUP_ERR = "startupErr";

    /** Key for logging during createAlarm errors. */
    protected static final String CREATEALARM_ERR = "createAlarmErr";

    /** Key for logging during deleteAlarm errors. */
    protected static final String DELETEALARM_ERR = "deleteAlarmErr";

    /** Key for logging during updateAlarm errors. */
    protected static final String UPDATEALARM_ERR = "updateAlarmErr";

    /** Key for logging during updateAlarm errors with an AlarmSummary. */
    protected static final String UPDATEALARM_W_ALARMSUMMARY_ERR
        = "updateAlarmWithAlarmSummaryErr";

    /** Key for logging during retrieveAlarm errors. */
    protected static final String RETRIEVE_ALARM_ERR = "retrieveAlarmErr";

    /** Key for logging during retrieveAlarmCountSummary errors. */
    protected static final String RETRIEVE_ALARMCOUNTSUMMARY_ERR
        = "retrieveAlarmCountSummaryErr";

    /** Key for logging during retrieveAlarmSummary errors. */
    protected static final String RETRIEVE_ALARMSUMMARY_ERR
        = "retrieveAlarmSummaryErr";

    /** Key for logging during retrieveAlarmSummaries errors. */
    protected static final String RETRIEVE_ALARMSUMMARIES_ERR
        = "retrieveAlarmSummariesErr";

    /** Key for logging during retrieveLastAlarmSummary errors. */
    protected static final String RETRIEVE_LASTALARMSUMMARY_ERR
        = "retrieveLastAlarmSummaryErr";

    /** Key for logging during countAlarms errors. */
    protected static final String COUNTALARMS_ERR = "countAlarmsErr";

    /** Key for logging during resolveID errors. */
    protected static final String RESOLVE_ID_ERR = "resolveIDErr";

    /** Key for logging during resolveSubject errors. */
    protected static final String RESOLVE_SUBJECT_ERR = "resolveSubjectErr";

    /** Key for logging during resolveElementName errors. */
    protected static final String RESOLVE_ELEMENTNAME_ERR
        = "resolveElementNameErr";

    /** Key for logging during getAlternateID errors. */
    protected static final String GET_ALTERNATE_ID_ERR = "getAlternateIdErr";

    /**
     * Creates a new instance of the implementation of this service.  This variant
     * of the ctor assumes an empty Properties object.
     * @throws RemoteException  if there is a problem communicating with RMI
     */
    public AlarmServiceImpl() throws RemoteException  {
        this(new Properties());
        if (outTrace.on()) {
            outTrace.trace(Level.FINE, CLASSNAME, "ctor()", "");
        }
    }

    /**
     * Creates a new instance of the implementation of this service.
     * @param props    a properties file specifying initialization parameters
     * @throws RemoteException   if there is a problem communicating with RMI
     */
    public AlarmServiceImpl(Properties props) throws RemoteException  {
        String methodName = "ctor(Properties props)";

        try {
            // construct the TraceOut channel
            outTrace =  TraceFacility.Singleton.get().
                getTracer(AlarmServiceImpl.class.getPackage());
            if (outTrace.on()) {
                outTrace.trace(Level.FINE, CLASSNAME, methodName, "");
            }

            // set the properties
            properties = props == null ? new Properties() : props;

            // check whether we run in unit tests mode
            unitTests = properties.getProperty(UNITTESTS_STR, "false").equals("true");

            if (outTrace.on()) {
                if (props != null)
                    outTrace.trace(Level.FINE, CLASSNAME, methodName, "Properties = " + props.toString());
                else
                    outTrace.trace(Level.FINE, CLASSNAME, methodName, "Properties=null");
            }

            // The RMI stub is exported only in normal mode. Unit-test and local-database instances
            // are never registered.
            if (!localDatabase && !unitTests) {
                //start the stub immediately
                exportStub();
            }
        }
        catch (Exception ex) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINE, CLASSNAME, methodName, StackTrace.asString(ex));
            }
            // can't get the service up and running.  Drop a SEVERE message, and vamoose
            LogUtil.log(Level.SEVERE, LOCALIZATION_RESOURCE, CLASSNAME, methodName, STARTUP_ERR, ex);

            // Any startup failure is logged and then rethrown as a RemoteException that carries
            // only the message.
            throw new RemoteException(ex.getMessage());
        }
    }

    /**
     * Retrieves the alarm using the given
     * <code>alarmId</code>.
     * <P>Possible throws:</P>
     * <UL>
     *	<LI>IllegalArgumentException If the given <code>alarmId</code>
     * is <code>null</code>(this only occurs incidentally and is not a part of
     * normal usage)</LI>
     * <LI>RemoteException If there were any communications errors. </LI>
     * </UL>
     * @param alarmId  The unique ID of the alarm to retrieve
     * @param locale  The specific Locale to use for localization.  If locale==null,
     *                the server's default locale will be used instead.
     * @return  The alarm with the given ID.  If no such alarm could be found,
     * <code>null</code>
     * is returned.  Any changes made to it will not take effect until it is explicitly saved by
     * calling <tt>updateAlarm</tt> on it.
     *
     * @throws RemoteException
     * @throws IllegalArgumentException
     */
    public AlarmDetails retrieveAlarm(String alarmId, Locale locale) throws RemoteException, IllegalArgumentException {
        int alarmIdInt = 0;

        if (alarmId == null) {
            throw new IllegalArgumentException("alarmId==null");
        }
        try {
            alarmIdInt = Integer.parseInt(alarmId);
        }
        catch (NumberFormatException ex) {
            throw new IllegalArgumentException("alarmId!=int");
        }

        if (alarmIdInt <= 0) {
            throw new IllegalArgumentException("invalid alarmIdInt");
        }

        String methodName = "retrieveAlarm(String alarmId, Locale locale)";

        AlarmDetails rtrn = null;
        Locale locleToUse = LocaleResolution.resolveLocale(locale);
        Connection conn = null;
        PreparedStatement preparedStmt = null;
        ResultSet results = null;

        try {
            conn = getConnection();
            preparedStmt = conn.prepareStatement(ALARM_QUERY);
            preparedStmt.setInt(1, alarmIdInt);

            if (outTrace.on()) {
                outTrace.trace(Level.FINE, CLASSNAME, methodName, preparedStmt.toString());
            }

            results = preparedStmt.executeQuery();

            // No matching row gives null, not an exception. Callers such as deleteAlarm rely on
            // this to detect a missing alarm.
            if ((results == null) || (!results.next())) {
                if (outTrace.on()) {
                    outTrace.trace(Level.FINE, CLASSNAME, methodName, "can't find Alarm with id = " + alarmId);
                }
                return rtrn;
            }

            //from ESMAlarm table
            String subject = results.getString("Subject");

            int severity = results.getInt("Severity");

            int state = results.getInt("State");

            java.sql.Timestamp timeStamp = results.getTimestamp("SourceTime");
            long sourceTime = timeStamp.getTime();
            String note = results.getString("Note");

            String elementName = results.getString("ElementName");
            String elementModel = results.getString("ElementModel");
            String elementVendor = results.getString("ElementVendor");

            String parentID = results.getString("ParentID");
            String parentDisplayName = results.getString("ParentDisplayName");

            String descriptionStr = null;
            String descriptionStrKey = results.getString("Description");

            // Description, flavor and probable cause columns hold LocalizedString keys, and they
            // may be null. The alarm type column is localized without a null check.
            if (descriptionStrKey != null) {
                descriptionStr = new LocalizedString(descriptionStrKey).getLocalizedMessage(locleToUse);
            }

            String elementFlavor = null;
            String elementFlavorKey = results.getString("ElementFlavor");
            if (elementFlavorKey != null) {
                elementFlavor = new LocalizedString(elementFlavorKey).getLocalizedMessage(locleToUse);
            }

            String alarmTypeKey = results.getString("AlarmType");
            String alarmTypeStr = new LocalizedString(alarmTypeKey).getLocalizedMessage(locleToUse);

            String probableCauseStr = null;
            String probableCauseKey = results.getString("ProbableCause");
            if (probableCauseKey != null) {
                probableCauseStr = new LocalizedString(probableCauseKey).getLocalizedMessage(locleToUse);
            }

            //second query for AssociatedDevices table
            preparedStmt.close();
            preparedStmt = conn.prepareStatement(ALARM_DEVICES_QUERY);
            preparedStmt.setInt(1, alarmIdInt);
            results = preparedStmt.executeQuery();
            String[] devices = new String[0];

            if (results != null) {
                Vector vec = new Vector();
                while (results.next()) {
                    vec.addElement(results.getString("DeviceID"));
                }

                devices = (String[]) vec.toArray(new String[vec.size()]);
            }

            //third query for CorrelatedEvents table
            preparedStmt.close();
            preparedStmt = conn.prepareStatement(ALARM_CORREVENTS_QUERY);
            preparedStmt.setInt(1, alarmIdInt);
            results = preparedStmt.executeQuery();

            String[] correlatedEvents = new String[0];
            if (results != null) {
                Vector vec = new Vector();
                while (results.next()) {
                    vec.addElement(results.getString("EventID"));
                }

                correlatedEvents = (String[]) vec.toArray(new String[vec.size()]);
            }

            //fourth query for AlarmEvents table
            preparedStmt.close();
            preparedStmt = conn.prepareStatement(ALARM_ALARMEVENTS_QUERY);
            preparedStmt.setInt(1, alarmIdInt);
            results = preparedStmt.executeQuery();

            String[] alarmEvents = new String[0];
            if (results != null) {
                Vector vec = new Vector();
                while (results.next()) {
                    vec.addElement(results.getString("EventID"));
                }

                alarmEvents = (String[]) vec.toArray(new String[vec.size()]);
            }

            //fifth query for RecommendedActions table
            preparedStmt.close();
            preparedStmt = conn.prepareStatement(ALARM_RECACTIONS_QUERY);
            preparedStmt.setInt(1, alarmIdInt);
            results = preparedStmt.executeQuery();

            String[] actions = new String[0];
            if (results != null) {
                Vector vec = new Vector();
                while (results.next()) {
                    String actionKey = results.getString("Action");

                    // Rows with a null Action are skipped, so the actions array can be shorter
                    // than the number of RecommendedActions rows.
                    if (actionKey != null) {
                        vec.addElement(new LocalizedString(actionKey).getLocalizedMessage(locleToUse));
                    }
                }

                actions = (String[]) vec.toArray(new String[vec.size()]);
            }

            String stateStr = LocalizationUtil.getStateStr(state, locleToUse);
            String severityStr = LocalizationUtil.getSeverityStr(severity, locleToUse);

            rtrn = new AlarmDetails(alarmId, subject, severity, state,
                            sourceTime, alarmTypeStr, correlatedEvents,
                            devices, probableCauseStr, actions,
                            descriptionStr, alarmEvents, elementName,
                            elementModel, elementVendor, elementFlavor,
                            note, stateStr, severityStr,
                            parentID, parentDisplayName);
        }
        catch (SQLException ex) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINE, CLASSNAME, methodName, StackTrace.asString(ex));
            }

            // log an error and return
            LogUtil.log(Level.SEVERE, LOCALIZATION_RESOURCE, CLASSNAME, methodName, RETRIEVE_ALARM_ERR, ex);
        }
        catch (Exception ex) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINE, CLASSNAME, methodName, StackTrace.asString(ex));
            }

            // log an error and return
            LogUtil.log(Level.SEVERE, LOCALIZATION_RESOURCE, CLASSNAME, methodName, RETRIEVE_ALARM_ERR, ex);
        }
        finally {
            if (preparedStmt != null) {
                try {
                    preparedStmt.close();
                }
                catch (SQLException ex) {
                }
            }
            returnConnection(conn);
        }

        return rtrn;
    }

    /**
     * Retrieves an alarm summary of the alarm using the given
     * <code>alarmId</code>.
     * <P>Possible throws:</P>
     * <UL>
     *	<LI>IllegalArgumentException If the given <code>alarmId</code>
     * is <code>null</code> (this only occurs incidentally and is not a part of
     * normal usage)</LI>
     * <LI>RemoteException If there were any communications errors. </LI>
     * </UL>
     * @param alarmId  The unique ID of the alarm to retrieve
     * @param locale  The specific Locale to use for localization.  If locale==null,
     *                the server's default locale will be used instead.
     * @return  The alarm summary information with the given ID.  If no such alarm could be found,
     * <CODE>null</CODE>
     * is returned.
     * @throws RemoteException
     * @throws IllegalArgumentException
     */
    public AlarmSummary retrieveAlarmSummary(String alarmId, Locale locale) throws RemoteException, IllegalArgumentException {
        int alarmIdInt = 0;

        if (alarmId == null) {
            throw new IllegalArgumentException("alarmId==null");
        }

        try {
            alarmIdInt = Integer.parseInt(alarmId);
        }
        catch (NumberFormatException ex) {
            throw new IllegalArgumentException("alarmId!=int");
        }

        if (alarmIdInt <= 0) {
            throw new IllegalArgumentException("invalid alarmIdInt");
        }

        String methodName = "retrieveAlarmSummary(String alarmId, Locale locale)";
        AlarmSummary rtrn = null;
        Connection conn = null;
        PreparedStatement preparedStmt = null;
        ResultSet results = null;
        Locale locleToUse = LocaleResolution.resolveLocale(locale);

        try {
            conn = getConnection();
            preparedStmt = conn.prepareStatement(ALARMSUMMARY_QUERY);
            preparedStmt.setInt(1, alarmIdInt);

            if (outTrace.on()) {
                outTrace.trace(Level.FINE, CLASSNAME, methodName, preparedStmt.toString());
            }

            results = preparedStmt.executeQuery();

            if ((results != null) && results.next()) {
                // get values from the result set, and set in the AlarmSummary
                int severity = results.getInt("Severity");
                int state = results.getInt("State");

                java.sql.Timestamp timeStamp = results.getTimestamp("SourceTime");
                long sourceTime = timeStamp.getTime();
                String subject = results.getString("Subject");

                String elementName = results.getString("ElementName");
                String elementModel = results.getString("ElementModel");
                String elementVendor = results.getString("ElementVendor");

                String descriptionStr = null;
                String descriptionStrKey = results.getString("Description");
                if (descriptionStrKey != null) {
                    descriptionStr = new LocalizedString(descriptionStrKey).getLocalizedMessage(locleToUse);
                }

                String alarmTypeKey = results.getString("AlarmType");
                String alarmTypeStr = new LocalizedString(alarmTypeKey).getLocalizedMessage(locleToUse);

                String elementFlavor = null;
                String elementFlavorKey = results.getString("ElementFlavor");
                if (elementFlavorKey != null) {
                    elementFlavor = new LocalizedString(elementFlavorKey).getLocalizedMessage(locleToUse);
                }

                String parentID = results.getString("ParentID");
                String parentDisplayName = results.getString("ParentDisplayName");


                String stateStr = LocalizationUtil.getStateStr(state, locleToUse);
                String severityStr = LocalizationUtil.getSeverityStr(severity, locleToUse);

                rtrn = new AlarmSummary(alarmId, alarmTypeStr, elementName,
                                elementModel, elementVendor, elementFlavor,
                                severity, sourceTime, state, subject,
                                stateStr, severityStr, parentID,
                                parentDisplayName, descriptionStr);
            }
            else {
                if (outTrace.on()) {
                    outTrace.trace(Level.FINE, CLASSNAME, methodName, "no alarm found wiht id=" + alarmId);
                }
            }
        }
        catch (SQLException ex) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINE, CLASSNAME, methodName, StackTrace.asString(ex));
            }

            // log an error and return
            LogUtil.log(Level.SEVERE, LOCALIZATION_RESOURCE, CLASSNAME, methodName, RETRIEVE_ALARMSUMMARY_ERR, ex);
        }
        catch (Exception ex) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINE, CLASSNAME, methodName, StackTrace.asString(ex));
            }

            // log an error and return
            LogUtil.log(Level.SEVERE, LOCALIZATION_RESOURCE, CLASSNAME, methodName, RETRIEVE_ALARMSUMMARY_ERR, ex);
        }
        finally {
            if (preparedStmt != null) {
                try {
                    preparedStmt.close();
                }
                catch (SQLException ex) {
                }
            }
            returnConnection(conn);
        }

        return rtrn;
    }

    /**
     * Retrieves the details of the alarm for which the specified event is a response or
     * <code>null</code> if there is no alarm associated with the given
     * <code>eventId</code>.
     * <P>Possible throws:</P>
     * <UL>
     *	<LI>IllegalArgumentException If the given <code>eventId</code>
     * is <code>null</code> (this only occurs incidentally and is not a part of
     * normal usage)</LI>
     * <LI>RemoteException If there were any communications errors. </LI>
     * </UL>
     * @param eventId  The unique ID of an event that is in response to the applicable alarm
     * @param locale  The specific Locale to use for localization.  If locale==null,
     *                the server's default locale will be used instead.
     * @return  The details of the alarm for which the specified event is a response or
     * <code>null</code> if there is no alarm associated with the given
     * <code>eventId</code>.
     * Any changes made to it will not take effect until it is explicitly saved by
     * calling <tt>updateAlarm</tt> on it.
     * @throws RemoteException
     * @throws IllegalArgumentException
     */
    public AlarmDetails retrieveAlarmByEventId(String eventId, Locale locale) throws RemoteException, IllegalArgumentException {
        if (eventId == null) {
            throw new IllegalArgumentException("eventId==null");
        }

        AlarmDetails rtrn = null;
        Connection conn = null;
        PreparedStatement preparedStmt = null;
        ResultSet results = null;
        String alarmIdStr = null;

        try {
            conn = getConnection();
            preparedStmt = conn.prepareStatement(ALARMEVENT_QUERY);
            preparedStmt.setString(1, eventId);
            results = preparedStmt.executeQuery();

            if (results != null && results.next()) {
                alarmIdStr = results.getString("AlarmId");
            }
            else {
                // Returning from inside the try still runs the finally block, so the connection is
                // returned even when no alarm matches.
                return null;
            }
        }
        catch (Exception ex) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINE, CLASSNAME, "retrieveAlarmByEventId()", StackTrace.asString(ex));
            }
            LogUtil.log(Level.SEVERE, LOCALIZATION_RESOURCE, CLASSNAME, "retrieveAlarmByEventId()", RETRIEVE_ALARM_ERR, ex);
        }
        finally {
            if (preparedStmt != null) {
                try {
                    preparedStmt.close();
                }
                catch (SQLException ex) {
                }
            }
            returnConnection(conn);
        }

        // The alarm is read only after this method's connection has been handed back, so
        // retrieveAlarm opens its own connection.
        if (alarmIdStr != null) {
            rtrn = retrieveAlarm(alarmIdStr, locale);
        }

        return rtrn;
    }

    /**
     * Retrieves an <code>AlarmCountSummary</code> containing the counts
     * of alarms with the given <code>id</code>, <code>elementFlavorKey</code>,
     * <code>alarmTypeKey</code>, <code>state</code>, <code>severity</code>,
     * <code>scope</code> values.  If <code>scope</code>, alarms whose subject
     * or parent is one of the given <code>id</code> are counted,
     * otherwise only alarms about the given <code>id</code> objects
     * are included in this count.
     * <P>Possible throws:</P>
     * <UL>
     *	<LI>IdentityException If there were any error in the identity
     *          service while performing the request</LI>
     * <LI>RemoteException If there were any communications errors. </LI>
     * </UL>
     * @param deviceID the device whose ParentID the alarms must match, or <code>null</code>
     * @param id       whose containees should be examined for alarms or who's parent should be examined for alarms
     * @param elementFlavorKey   matching element type to search for
     * @param alarmTypeKey   alarm type to search for
     * @param state
     *      set to ALL_STATES to ignore this value
     * @param severity
     *      set to ALL_SEVERITIES to ignore this value
     * @param scope
     * @return counts of alarms in the current region, or <code>null</code> on error
     * @throws IllegalArgumentException   if <code>severity</code> is empty or <code>id</code> is empty when scope is <code>false</code>
     * @throws RemoteException if there's a communication problem
     * @throws IdentityException if there's a problem with the underlying identity service
     */
    private AlarmCountSummary retrieveAlarmCountSummary(Identity deviceID, Identity[] id, String elementFlavorKey, String alarmTypeKey, int[] state, int[] severity, boolean scope) throws RemoteException, IllegalArgumentException, IdentityException {
        // An empty id list is allowed only with scope. It then means the whole SAN, and no subject
        // condition is added to the query.
        if (!scope && (id == null || id.length == 0)) {
            throw new IllegalArgumentException("id==null while scope=false");
        }

        if (severity == null || severity.length == 0) {
            throw new IllegalArgumentException("severity==null");
        }

        String methodName = "private retrieveAlarmCountSummary(deviceID, id, elementFlavorKey, alarmTypeKey, state, severity, scope)";

        boolean sanIdentity = false;
        String[] subjects = null;
        if (id == null || id.length == 0) {
            sanIdentity = true;
        }
        else {
            subjects = new String[id.length];
            for (int idxx = 0; idxx < id.length; idxx++) {
                // As soon as one identity is of SAN type, subject filtering is dropped entirely
                // and the count covers all alarms.
                if (id[idxx].getType().equals(IdentityType.SAN)) {
                    sanIdentity = true;
                    subjects = null;
                    break;
                }

                subjects[idxx] = getSubjectByID(id[idxx]);
            }
        }

        AlarmCountSummary rtrn = null;

        int critical;
        int major;
        int minor;
        int down;

        critical = major = minor = down = 0;
        Connection conn = null;
        PreparedStatement preparedStmt = null;
        ResultSet results = null;

        try {
            String subjectStr = null;

            // inspect the id to see if we're dealing with a host, switch, etc.  Add
            // a blurb to the query (if one is needed)
            if (!sanIdentity) {
                // if scope is true, we're looking for parentIDs as well as SubjectIDs
                if (subjects != null && subjects.length > 0) {
                    String str = getOrString("Subject", subjects);
                    if (scope) {
                        String pStr = getOrString("ParentID", subjects);
                        subjectStr = "(" + str + " OR " + pStr + ")";
                    }
                    else {
                        /**
                         * The alarm may come from some sub devices, so the
                         * ParentID of the given device is matched as well.
                         * Each device should have "ParentID" referring to itself
                         * if there is no higher device.
                         */
                        String idStr = getSubjectByID(deviceID);
                        if (idStr != null) {
                            String dStr = getOrString("ParentID", new String[] {
                                    idStr });
                            subjectStr = "(" + dStr + " AND " + str + ")";
                        }
                        else {
                            subjectStr = str;
                        }
                    }
                }
            }

            // prep query for states
            String stateStr2 = null;
            if (state != null && state.length > 0) {
                stateStr2 = getOrString("State", state);
            }

            // prep query for severities - required
            String severity2;
            // The severity filter is always present, which is why an empty severity array is
            // rejected above. getOrString("Severity", {1,2}) yields " (Severity = 1 OR Severity =
            // 2) ".
            severity2 = getOrString("Severity", severity);

            // prep query for elementFlavors
            StringBuffer elemFlavorStr2 = null;
            if (elementFlavorKey != null) {
                // The key is passed through DBUtil.sqlIfy before being placed between quotes,
                // because this condition is concatenated into the SQL text rather than bound as a
                // parameter.
                elemFlavorStr2 = new StringBuffer("ElementFlavorKey = '");
                elemFlavorStr2.append(DBUtil.sqlIfy(elementFlavorKey));
                elemFlavorStr2.append("' ");
            }

            // prep query for AlarmType, currently only one value sent in.
            StringBuffer alarmType = null;
            if (alarmTypeKey != null) {
                alarmType = new StringBuffer("AlarmTypeKey = '");
                alarmType.append(DBUtil.sqlIfy(alarmTypeKey));
                alarmType.append("' ");
            }

            // combine the parts into a single query
            StringBuffer buf = new StringBuffer("SELECT Severity, COUNT(*)");
            buf.append(" FROM ");
            buf.append("ESMAlarm");
            buf.append(" WHERE ");
            buf.append(severity2);

            if (elemFlavorStr2 != null) {
                buf.append(" AND ");
                buf.append(elemFlavorStr2);
            }

            if (alarmType != null) {
                buf.append(" AND ");
                buf.append(alarmType);
            }

            if (stateStr2 != null) {
                buf.append(" AND ");
                buf.append(stateStr2);
            }

            if (subjectStr != null) {
                buf.append(" AND ");
                buf.append(subjectStr);
            }

            // Grouping by Severity yields at most one row per severity, each holding its COUNT(*).
            buf.append(" GROUP BY Severity ");

            if (outTrace.on()) {
                outTrace.trace(Level.FINE, CLASSNAME, methodName, buf.toString());
            }

            conn = getConnection();
            preparedStmt = conn.prepareStatement(buf.toString());
            results = preparedStmt.executeQuery();

            if (results != null) {
                // We found something.  We need to tally counts for various severity levels.
                int severityVar;
                int counter = 0;

                // from each row we need to extract the severity and count values
                while (results.next()) {
                    // An unaliased COUNT(*) is labelled "count" by PostgreSQL, and that label is
                    // read here.
                    counter = results.getInt("Count");
                    severityVar = results.getInt("Severity");

                    // Severities 1 to 4 fill the critical, major, minor and down counters in that
                    // order. Rows with any other severity value are only traced and not counted.
                    switch (severityVar) {
                        case 1:
                            critical = counter;
                            break;
                        case 2:
                            major = counter;
                            break;
                        case 3:
                            minor = counter;
                            break;
                        case 4:
                            down = counter;
                            break;
                        default:
                            if (outTrace.on()) {
                                outTrace.trace(Level.FINE, CLASSNAME, methodName,
                                   "Invalid severity = " + severityVar);
                            }
                            break;
                    }
                }
            }

            // create the AlarmCountSummary with the data retrieved in the query
            rtrn = new AlarmCountSummary(critical, major, minor, down);
        }
        catch (SQLException ex) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINE, CLASSNAME, methodName, StackTrace.asString(ex));
            }

            // log an error and return
            LogUtil.log(Level.SEVERE, LOCALIZATION_RESOURCE, CLASSNAME, methodName, RETRIEVE_ALARMCOUNTSUMMARY_ERR, ex);
        }
        catch (Exception ex) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINE, CLASSNAME, methodName, StackTrace.asString(ex));
            }

            // log an error and return
            LogUtil.log(Level.SEVERE, LOCALIZATION_RESOURCE, CLASSNAME, methodName, RETRIEVE_ALARMCOUNTSUMMARY_ERR, ex);
        }
        finally {
            if (preparedStmt != null) {
                try {
                    preparedStmt.close();
                }
                catch (SQLException ex) {
                }
            }
            returnConnection(conn);
        }

        return rtrn;
    }

    /**
     * Retrieves an <code>AlarmCountSummary</code> containing the counts
     * of alarms with the given <code>id</code> and <code>state</code>
     * values.  Only alarms about objects contained within <code>id</code>
     * are included in this count.  All severities
     * are included.
     * <P>Possible throws:</P>
     * <UL>
     *	<LI>IllegalArgumentException If the given <code>id</code>
     * is <code>null</code> (this only occurs incidentally and is not a part of
     * normal usage)</LI>
     * <LI>IdentityException If there were any error in the identity
     *          service while performing the request</LI>
     * <LI>RemoteException If there were any communications errors. </LI>
     * </UL>
     * @param id    parent containees should be examined for alarms
     * @param alarmTypeKey  the key of the alarm type to search for.  Set to <code>null</code> for all types.
     * @param state the states to examine.  Set to <code>{ALL_STATES}</code> to search for all states.
     * @return counts of alarms in the current region
     * @throws IllegalArgumentException if <code>id</code> is null
     * @throws RemoteException if there's a communication problem
     * @throws IdentityException if there's a problem with the underlying identity service
     */
    public AlarmCountSummary retrieveAlarmCountSummary(Identity[] id, String alarmTypeKey, int[] state) throws RemoteException, IllegalArgumentException, IdentityException {
        return retrieveAlarmCountSummary(null, id, null, alarmTypeKey, state, ALL_SEVERITIES, false);
    }

    /**
     * Retrieves an <code>AlarmCountSummary</code> containing the counts
     * of alarms with the given <code>id</code> and <code>state</code>
     * values.  Only alarms about objects contained within <code>id</code>
     * are included in this count.  All severities
     * are included.
     * <P>Possible throws:</P>
     * <UL>
     *	<LI>IllegalArgumentException If the given <code>id</code>
     * is <code>null</code> (this only occurs incidentally and is not a part of
     * normal usage)</LI>
     * <LI>IdentityException If there were any error in the identity
     *          service while performing the request</LI>
     * <LI>RemoteException If there were any communications errors. </LI>
     * </UL>
     * @param deviceID  the deviceID of that the alarm for.
     * @param id    parent containees should be examined for alarms
     * @param alarmTypeKey  the key of the alarm type to search for.  Set to <code>null</code> for all types.
     * @param state the states to examine.  Set to <code>{ALL_STATES}</code> to search for all states.
     * @return counts of alarms in the current region
     * @throws IllegalArgumentException if <code>id</code> is null
     * @throws RemoteException if there's a communication problem
     * @throws IdentityException if there's a problem with the underlying identity service
     */
    public AlarmCountSummary retrieveAlarmCountSummary(Identity deviceID, Identity[] id, String alarmTypeKey, int[] state) throws RemoteException, IllegalArgumentException, IdentityException {
        return retrieveAlarmCountSummary(deviceID, id, null, alarmTypeKey, state, ALL_SEVERITIES, false);
    }

    /**
     * Retrieves a Map of {@link AlarmCountSummary} objects, each with the
     * counts of alarms with the given <code>parents[]</code> and
     * <code>states</code> values, keyed on the first {@link Identity} of each
     * entry of <code>parents</code>.  Note
     * that alarms from all device classes (host, switch, etc) are included in the
     * count.
     * <PRE>
     * <FONT COLOR="#007070">Identity[] parents = new Identity[2];</FONT>
     * <FONT COLOR="#007070">parents[0] = new Identity("deviceUID1", IDENTITY_TYPE.UID);</FONT>
     * <FONT COLOR="#007070">parents[1] = new Identity("deviceUID2", IDENTITY_TYPE.UID);</FONT>
     * </PRE>
     * Note that the <code>AlarmCountSummary</code> objects this method returns are not
     * backed by the database.
     * <P>Possible throws:</P>
     * <UL>
     * <LI>IllegalArgumentException if the given <code>parents[]</code> is <code>null</code> or empty
     * </LI>
     * <LI>IdentityException If there were any error in the identity
     *          service while performing the request</LI>
     * <LI>RemoteException If there were any communications errors. </LI>
     * </UL>
     * @param parents containees should be examined for alarms.  Processing stops at the
     *                first element of <code>parents</code> that
     *                is <code>null</code> or an empty Identity[].
     * @param state the states to examine.  Set to <code>{ALL_STATES}</code> to search for all states.
     * @return counts of alarms in the current region
     * @throws IllegalArgumentException if the given <code>parents[]</code> is <code>null</code> or empty
     * @throws RemoteException if there's a communication problem
     * @throws IdentityException if there's a problem with the underlying identity service
     */
    public Map retrieveAlarmCountSummary(Identity[][] parents, int[] state) throws RemoteException, IllegalArgumentException, IdentityException {
        return retrieveAlarmCountSummary(null, parents, state);
    }

    /**
     * Retrieves a Map of {@link AlarmCountSummary} objects, each with the
     * counts of alarms with the given <code>parents[]</code> and
     * <code>states</code> values, keyed on the first {@link Identity} of each
     * entry of <code>parents</code>.
     * <PRE>
     * <FONT COLOR="#007070">Identity[] parents = new Identity[2];</FONT>
     * <FONT COLOR="#007070">parents[0] = new Identity("deviceUID1", IDENTITY_TYPE.UID);</FONT>
     * <FONT COLOR="#007070">parents[1] = new Identity("deviceUID2", IDENTITY_TYPE.UID);</FONT>
     * </PRE>
     * Note that the <code>AlarmCountSummary</code> objects this method returns are not
     * backed by the database.
     * <P>Possible throws:</P>
     * <UL>
     * <LI>IllegalArgumentException if the given <code>parents[]</code> is <code>null</code> or empty
     * </LI>
     * <LI>IdentityException If there were any error in the identity
     *          service while performing the request</LI>
     * <LI>RemoteException If there were any communications errors. </LI>
     * </UL>
     * @param deviceID  the deviceID of that the alarm for.
     * @param parents containees should be examined for alarms.  Processing stops at the
     *                first element of <code>parents</code> that
     *                is <code>null</code> or an empty Identity[].
     * @param state the states to examine.  Set to <code>{ALL_STATES}</code> to search for all states.
     * @return counts of alarms in the current region
     * @throws IllegalArgumentException if the given <code>parents[]</code> is <code>null</code> or empty
     * @throws RemoteException if there's a communication problem
     * @throws IdentityException if there's a problem with the underlying identity service
     */
    public Map retrieveAlarmCountSummary(Identity deviceID, Identity[][] parents, int[] state) throws RemoteException, IllegalArgumentException, IdentityException {
        if (parents == null || parents.length == 0) {
            throw new IllegalArgumentException("parents==null");
        }

        String methodName = "retrieveAlarmCountSummary(deviceID, parents[][], state[])";
        AlarmCountSummary acs;

        Map rtrn = new HashMap(parents.length);

        for (int i = 0; i < parents.length; i++) {
            try {
                // The first null or empty group ends the loop, so later groups are not counted
                // even if they are non-empty.
                if (parents[i] == null || parents[i].length <= 0) {
                    break;
                }
                acs = retrieveAlarmCountSummary(deviceID, parents[i], null, null, state, AlarmService.ALL_SEVERITIES, false);

                if (acs == null) {
                    // nothing broken - we just didn't find any acs
                    continue;
                }
                else {
                    // Each group's summary is keyed by the group's first identity. Groups whose
                    // count failed are left out of the map.
                    rtrn.put(parents[i][0], acs);
                }
            }
            catch (Exception ex) {
                if (outTrace.on()) {
                    outTrace.trace(Level.FINE, CLASSNAME, methodName, StackTrace.asString(ex));
                }

                // log an error and return
                LogUtil.log(Level.SEVERE, LOCALIZATION_RESOURCE, CLASSNAME, methodName, RETRIEVE_ALARMCOUNTSUMMARY_ERR, ex);
            }
        }

        return rtrn;
    }

    /**
     * Retrieves a Map of <CODE>AlarmCountSummary</CODE> objects containing the counts
     * of alarms in the current scope with the given <code>parents[]</code> and <code>state</code>
     * values keyed on <code>Identity</code>.
     * Note that the <code>AlarmCountSummary</code> objects this method returns are not
     * backed by the database.
     * <P>Possible throws:</P>
     * <UL>
     * <LI>IllegalArgumentException If the given <code>parents[]</code>
     * is <code>null</code> or empty while <code>scope</code> is <code>false</code></LI>
     * <LI>IdentityException If there were any errors in the identity
     *          service while performing the request</LI>
     * <LI>RemoteException If there were any communications errors. </LI>
     * </UL>
     * @param parents containees should be examined for alarms.
     * @param state the states to examine.  Set to <code>{ALL_STATES}</code> to search for all states.
     * @param scope set to <code>true</code> to also count alarms whose parent is one of the given <code>parents[]</code> .
     * @return counts of alarms in the current region
     * @throws IllegalArgumentException if parents == null || parents.length == 0 while scope is false
     * @throws RemoteException if there's a communication problem
     * @throws IdentityException if there's a problem with the underlying identity service
     */
    public Map retrieveAlarmCountSummary(Identity[] parents, int[] state, boolean scope) throws RemoteException, IllegalArgumentException, IdentityException {
        if (!scope && (parents == null || parents.length == 0)) {
            throw new IllegalArgumentException("id=null when scope=false");
        }

        String methodName = "retrieveAlarmCountSummary(parents[], state, scope)";

        // With scope and no parents, a single SAN identity with an empty value stands in, and that
        // makes the count cover every alarm.
        if (scope && (parents == null || parents.length == 0)) {
            parents = new Identity[1];
            parents[0] = new Identity("", IdentityType.SAN);
        }

        AlarmCountSummary acs;

        Map rtrn = new HashMap();

        for (int i = 0; i < parents.length; i++) {
            try {
                acs = retrieveAlarmCountSummary(null, new Identity[] { parents[i] }, null, null, state, AlarmService.ALL_SEVERITIES, scope);

                if (acs == null) {
                    // nothing broken - we just didn't find any acs
                    continue;
                }
                else {
                    // Each parent is counted separately, so the map has one entry per parent that
                    // produced a summary.
                    rtrn.put(parents[i], acs);
                }
            }
            catch (Exception ex) {
                if (outTrace.on()) {
                    outTrace.trace(Level.FINE, CLASSNAME, methodName, StackTrace.asString(ex));
                }

                // log an error and return
                LogUtil.log(Level.SEVERE, LOCALIZATION_RESOURCE, CLASSNAME, methodName, RETRIEVE_ALARMCOUNTSUMMARY_ERR, ex);
            }
        }

        return rtrn;
    }

    /**
     * Retrieves an <code>AlarmCountSummary</code> containing the counts
     * of alarms in the current scope with the given <code>parents[]</code>, <code>alarmType</code>
     * and <code>states</code> values.
     * Note that the AlarmCountSummary object this method returns is not
     * backed by the database. <P>Possible throws:</P>
     * <UL>
     * <LI>IllegalArgumentException If the given <code>parents[]</code> is
     * <code>null</code> or empty while <code>scope</code> is <code>false</code></LI>
     * <LI>IdentityException If there were any errors in the identity
     *          service while performing the request</LI>
     * <LI>RemoteException If there were any communications errors. </LI>
     * </UL>
     * @param parents containees should be examined for alarms.
     * @param alarmType the key of the alarm type that needs to be counted.
     * @param states the states to examine.
     * @param scope set to <code>true</code> to also count alarms whose parent
     *              is one of the given <code>parents[]</code> .
     * @return counts of alarms in the current region
     * @throws IllegalArgumentException if parents == null || parents.length == 0 while scope is false
     * @throws RemoteException if there's a communication problem
     * @throws IdentityException if there's a problem with the underlying identity service
     */
    public AlarmCountSummary retrieveAlarmCountSummary(Identity[] parents, String alarmType, int[] states, boolean scope) throws RemoteException, IllegalArgumentException, IdentityException {
        return retrieveAlarmCountSummary(null, parents, null, alarmType, states, AlarmService.ALL_SEVERITIES, scope);
    }

    /**
     * Retrieves a Map of <code>AlarmSummary</code> objects.
     * Each <code>AlarmSummary</code> within the <code>Map</code>
     * is the first alarm found for a parent with the
     * given <code>severity</code> and <code>state</code> values.
     * <br> The <code>Map</code> contains an entry for each <code>parent</code>
     * containing an <code>Identity</code> as key,
     * and an <code>AlarmSummary</code> as value.
     * <br>Note that
     * the <code>AlarmSummary</code> objects this method returns are not
     * backed by the database.</br>
     *
     * <P>Possible throws:</P>
     * <UL>
     * <LI>IllegalArgumentException if the given <code>parents[]</code> is <code>null</code>
     * </LI>
     * <LI>IdentityException If there were any errors in the identity
     *          service while performing the request</LI>
     * <LI>RemoteException If there were any communications errors. </LI>
     * </UL>
     * @param parents the parents whose containees should be examined for alarms.
     * @param severity the severities to examine.
     * @param state the states to examine.  Set to <code>{ALL_STATES}</code> to search for all states.
     * @param locale  The specific Locale to use for localization.  If locale==null,
     *                the server's default locale will be used instead.
     * @return a <code>Map</code> with an entry for each one of <code>parents</code>
     * containing an <code>Identity</code> as key,
     * and an <code>AlarmSummary</code> as value.
     * @throws IllegalArgumentException if the given <code>parents[]</code> is <code>null</code>
     * @throws RemoteException if there's a communication problem
     * @throws IdentityException if there's a problem with the underlying identity service
     */
    public Map retrieveLastAlarmSummaries(Identity[][] parents, int[] severity, int[] state, Locale locale) throws RemoteException, IdentityException, IllegalArgumentException {
        if (parents == null) {
            throw new IllegalArgumentException("parents==null");
        }

        String methodName = "retrieveLastAlarmSummaries(parents[][], severity[], state[], locale)";
        AlarmSummary[] tmpAS;

        Map rtrn = new HashMap(parents.length);

        String elementTypeString = null;
        long startAlarm = 0;
        long maxAlarms = 1;
        // Sort field 11 is paired with maxAlarms=1, so each parent gets the single alarm that
        // sorts first on that field.
        int[] sortProps = new int[] { 11 };

        for (int i = 0; i < parents.length; i++) {
            try {
                // As in the count variant, the first null or empty group stops processing of the
                // remaining groups.
                if (parents[i] == null || parents[i].length <= 0) {
                    break;
                }

                // there'll always only be one item in the array (i.e. tmpAS.length
                // should == 1)
                tmpAS = retrieveAlarmSummaries(null, parents[i], elementTypeString, null, severity, state, startAlarm, maxAlarms, sortProps, locale, false);

                if (tmpAS != null && tmpAS.length > 0) {
                    rtrn.put(parents[i][0], tmpAS[0]);
                }
            }
            catch (Exception ex) {
                if (outTrace.on()) {
                    outTrace.trace(Level.FINE, CLASSNAME, methodName, StackTrace.asString(ex));
                }

                // log an error and return
                LogUtil.log(Level.SEVERE, LOCALIZATION_RESOURCE, CLASSNAME, methodName, RETRIEVE_LASTALARMSUMMARY_ERR, ex);
            }
        }

        return rtrn;
    }

    /**
     * Retrieves a <code>Map</code> of <code>AlarmSummary</code> objects.
     * Each <code>AlarmSummary</code> within the <code>Map</code>
     * is the first alarm found for a parent in the current scope
     * (given as a parameter) with the
     * given <code>severity</code> and <code>state</code> values.
     * <br> The <code>Map</code> contains an entry for each parent
     * containing an <code>Identity</code> as key,
     * and an <code>AlarmSummary</code> as value.  A given <code>scope</code>
     * can be set.
     * <P>Possible throws:</P>
     * <UL>
     * <LI>IllegalArgumentException if the given <code>parents</code> is empty while scope is false</LI>
     * <LI>IdentityException If there were any errors in the identity
     *          service while performing the request</LI>
     * <LI>RemoteException If there were any communications errors. </LI>
     * </UL>
     * @param parents containees should be examined for alarms.
     * @param severity the severities to examine.
     * @param state the states to examine.  Set to <code>{ALL_STATES}</code> to search for all states.
     * @param locale  The specific Locale to use for localization.  If locale==null,
     *                the server's default locale will be used instead.
     * @param scope the scope to examine.
     * @return an alarm summary for the given parameters - there is one entry in the map for
     * each of the parent <code>Identity</code>s.<br>Note that
     * the <code>AlarmSummary</code> objects this method returns are not
     * backed by the database.</br>
     * @throws IllegalArgumentException if parents is null || parents.length == 0 while scope is false
     * @throws RemoteException if there's a communication problem
     * @throws IdentityException if there's a problem with the underlying identity service
     */
    public Map retrieveLastAlarmSummaries(Identity[] parents, int[] severity, int[] state, Locale locale, boolean scope) throws RemoteException, IdentityException, IllegalArgumentException {
        // The "last" summaries use the same single-row lookup as retrieveMostXAlarmSummaries, with
        // sort field 11.
        return retrieveMostXAlarmSummaries(parents, severity, state, new int[] { 11 }, locale, scope);
    }

    /**
     * Retrieves a map of <code>AlarmSummary</code> objects
     * keyed on Identity.
     * Each <code>AlarmSummary</code> is the first alarm, ordered by
     * <code>sortProps</code>, in the current scope
     * (given as a parameter) with the
     * given <code>severity</code> and <code>state</code> values.
     * A given <code>scope</code> can be set.
     * <P>Possible throws:</P>
     * <UL>
     * <LI>IdentityException If there were any errors in the identity
     *          service while performing the request</LI>
     * <LI>RemoteException If there were any communications errors. </LI>
     * </UL>
     * @param parents containees should be examined for alarms.
     * @param severity
     *      set to <code>{ALL_SEVERITIES}</code> to search all severities
     * @param state the states to examine.  Set to <code>{ALL_STATES}</code> to search for all states.
     * @param sortProps the sort fields; must not be empty
     * @param locale  The specific Locale to use for localization.  If locale==null,
     *                the server's default locale will be used instead.
     * @param scope the scope to examine.
     * @return an alarm summary for each parent <br>Note that
     * the <code>AlarmSummary</code> objects this method returns are not
     * backed by the database.</br>
     * @throws IllegalArgumentException if sortProps is empty, or parents is empty while scope is false
     * @throws RemoteException if there's a communication problem
     * @throws IdentityException if there's a problem with the underlying identity service
     */
    public Map retrieveMostXAlarmSummaries(Identity[] parents, int[] severity, int[] state, int[] sortProps, Locale locale, boolean scope) throws RemoteException, IdentityException, IllegalArgumentException {
        if (sortProps == null || sortProps.length == 0) {
            throw new IllegalArgumentException("sortProps is empty");
        }

        if (!scope && (parents == null || parents.length == 0)) {
            throw new IllegalArgumentException("id=null when scope=false");
        }

        String methodName = "retrieveMostXAlarmSummaries(id[], severity, state, sortProps, locale, scope)";

        // init the return type
        Map rtrn = new HashMap();

        // The empty SAN identity makes retrieveAlarmSummaries drop subject filtering, so the map
        // holds a single entry keyed by that identity.
        if (parents == null || parents.length == 0) {
            // search the whole SAN
            parents = new Identity[1];
            parents[0] = new Identity("", IdentityType.SAN);
        }

        String elementTypeString = null;
        long start = 0; // from beginning of each set for each parent
        long max = 1;

        AlarmSummary[] tmpAS;

        for (int i = 0; i < parents.length; i++) {
            try {
                // there'll always only be one item in the array (i.e. tmpAS.length should == 1)
                tmpAS =
                        retrieveAlarmSummaries(null, new Identity[] { parents[i] }, elementTypeString, null, severity, state, start, max, sortProps,
                                           locale, scope);

                if (tmpAS != null && tmpAS.length > 0) {
                    // A parent with no matching alarm, or whose lookup failed, gets no entry in
                    // the map.
                    rtrn.put(parents[i], tmpAS[0]);
                }
            }
            catch (Exception ex) {
                if (outTrace.on()) {
                    outTrace.trace(Level.FINE, CLASSNAME, methodName, StackTrace.asString(ex));
                }

                // log an error and return
                LogUtil.log(Level.SEVERE, LOCALIZATION_RESOURCE, CLASSNAME, methodName, RETRIEVE_LASTALARMSUMMARY_ERR, ex);
            }
        }

        return rtrn;
    }

    /**
     * Creates an alarm based on the given <code>alarm</code> parameter.
     * <P>Possible throws:</P>
     * <UL>
     * <LI>IllegalArgumentException If the given <code>alarm</code> is
     * <code>null</code>, if <code>alarm.getSubject</code> is
     * <code>null</code>, if <code>alarm.getAlarmType</code> is
     * <code>null</code>, or if the alarm severity is unknown (-1)
     * (this only occurs
     * incidentally and is not a part of normal usage)</LI>
     * <LI>RemoteException If there were any communications errors. </LI>
     * </UL>
     * @param alarm the definition of the alarm to create.  This alarm is
     *              used to set the information in the database.
     * @return the alarm's string identifier, or <code>null</code> if it could not be created
     * @throws IdentityException declared for problems with the identity service
     * @throws IllegalArgumentException if alarm, its subject or its alarm type is null,
     *               or the alarm severity is unknown
     * @throws RemoteException if there's a communication problem
     */
    public synchronized String createAlarm(Alarm alarm) throws RemoteException, IllegalArgumentException, IdentityException {
        String rtrn = null;
        int alarmIdInt = 0;

        String methodName = "createAlarm(Alarm alarm)";

        if (alarm == null) {
            throw new IllegalArgumentException("alarm==null");
        }
        else if (alarm.getSubject() == null) {
            throw new IllegalArgumentException("alarm.getSubject()==null");
        }
        else if (alarm.getAlarmType() == null) {
            throw new IllegalArgumentException("alarm.getAlarmType()==null");
        }
        else if (alarm.getSeverity() == -1) {
            throw new IllegalArgumentException("alarm severity = UNKNOWN");
        }

        Connection conn = null;
        PreparedStatement preparedStmt = null;
        ResultSet results = null;

        try {
            Identity subject = null;
            String subjectStr = null;
            String parentStr = null;
            String parentDispalyNameStr = null;
            ElementType type = null;
            String elementFlavorStrKey = null;

            // can't check DB constraints on the following b/c we have to map the
            // type to a string value for that field
            String elementModelStr = null;
            String elementVendorStr = null;
            String elementNameStr = null;
            LocalizedString elementFlavorLocale = null;
            String elementFlavorStr = null;
            String elementFlavorStrBundle = null;
            if (!unitTests) {
                // Resolve the alarm's subject to an ID
                subject = getIDFromSubject(alarm.getSubject());
                if (subject == null) {
                    throw new Exception("can't get id from Subject");
                }
                subjectStr = subject.getValue();

                // Extract an element type from the alarm subject
                type = getElementTypeFromId(subject);

                // using the type extracted above, extract the element flavor
                if (type == null) {
                    if (outTrace.on()) {
                       outTrace.trace(Level.FINE, CLASSNAME, methodName, "can't get ElementType from id " + subject.getValue());
                    }
                }
                else {
                    ElementFlavor flavor = type.getFlavor();
                    if (flavor == null) {
                        if (outTrace.on()) {
                         outTrace.trace(Level.FINE, CLASSNAME, methodName,
                                        "can't get ElementFlavor from id "
                                        + subject.getValue());
                        }
                    }
                    else {
                        elementFlavorLocale = flavor.getLocalizedString();
                        if (elementFlavorLocale != null) {
                            elementFlavorStrBundle = elementFlavorLocale.getResource();
                            elementFlavorStrKey = elementFlavorLocale.getProperty();
                        }
                    }

                    ElementModel elementModel = type.getModel();
                    if (elementModel != null) {
                        elementModelStr = elementModel.getName();
                    }
                    ElementVendor elementVendor = type.getVendor();
                    if (elementVendor != null) {
                        elementVendorStr = elementVendor.getName();
                    }
                }

                Identity parent = ContainmentHelper.getDeviceContainedIn(subject);
                if (parent != null) {
                    Identity parentID = resolveID(parent);

                    if (parentID != null) {
                        parentStr = parentID.getValue();
                        // If the containment lookup returns the subject itself, the alarm is
                        // stored with a null ParentID. In that case no parent display name is
                        // looked up either.
                        if (parentStr != null && parentStr.equals(subject.getValue())) {
                            parentStr = null;
                        }
                    }
                }
                if (parentStr != null) {
                    parentDispalyNameStr = getAlternateID(parentStr, AlarmDetails.SUBJECT_TYPE, IdentityType.DISPLAY_NAME);
                }

                elementNameStr =
                        getElementNameFromId(subject);

                if (elementNameStr == null) {
                    if (outTrace.on()) {
                        outTrace.trace(Level.FINE, CLASSNAME, methodName, "can't get ElementName from id " + subject.getValue());
                    }
                }
            }
            else {
                subjectStr = alarm.getSubject();
                parentDispalyNameStr = parentStr = subjectStr;
                String[] flavorKeys = { "type.host", "type.hba", "type.switch", "type.array" };
                elementNameStr = "elName";
                elementModelStr = "elModel";
                elementVendorStr = "elVendor";
                // In unit-test mode no identity service is used, so the element flavor is one of
                // the four fixed keys chosen at random. The subject also doubles as the parent ID
                // and the parent display name.
                int idx = (new Random()).nextInt(4);
                elementFlavorStrKey = elementFlavorStr = flavorKeys[idx];
                elementFlavorStrBundle = "com.sun.netstorage.mgmt.esm.logic.identity.api.Type";
                elementFlavorLocale = new LocalizedString(elementFlavorStrBundle, elementFlavorStr, elementFlavorStr);
            }
            String descriptionStrKey = null;
            String descriptionStrBundle = null;
            LocalizedString desc = alarm.getDescription();
            if (desc != null) {
                descriptionStrKey = desc.getProperty();
                descriptionStrBundle = desc.getResource();
            }

            LocalizedString alarmType = alarm.getAlarmType();
            String alarmTypeStrKey = alarmType.getProperty();
            String alarmTypeStrBundle = alarmType.getResource();

            LocalizedString possibleCause = alarm.getProbableCause();
            String probableCauseStrKey = null;
            String probableCauseStrBundle = null;
            if (possibleCause != null) {
                probableCauseStrKey = possibleCause.getProperty();
                probableCauseStrBundle = possibleCause.getResource();
            }

            int severity = alarm.getSeverity();
            int state = alarm.getState();
            // An unknown state (-1) is stored as state 0, while an unknown severity is rejected
            // outright by the argument checks above.
            if (state == -1) {
                state = 0;
            }

            long sourceTime = alarm.getSourceTime();

            // write the alarm and its associations in one transaction
            conn = getConnection();
            // Auto-commit is turned off so that the alarm row and its association rows are
            // committed or rolled back together.
            conn.setAutoCommit(false);
            preparedStmt = conn.prepareStatement(ALARM_INSERT);

            preparedStmt.setString(1, subjectStr);
            preparedStmt.setInt(2, severity);
            preparedStmt.setInt(3, state);
            preparedStmt.setTimestamp(4, new Timestamp(sourceTime));
            preparedStmt.setString(5, elementNameStr);
            preparedStmt.setString(6, elementModelStr);
            preparedStmt.setString(7, elementVendorStr);
            preparedStmt.setString(8, alarmType.toString());
            preparedStmt.setString(9, alarmTypeStrKey);
            preparedStmt.setString(10, alarmTypeStrBundle);
            preparedStmt.setString(11, desc == null ? null : desc.toString());
            preparedStmt.setString(12, descriptionStrKey);
            preparedStmt.setString(13, descriptionStrBundle);
            preparedStmt.setString(14, possibleCause == null ? null : possibleCause.toString());
            preparedStmt.setString(15, probableCauseStrKey);
            preparedStmt.setString(16, probableCauseStrBundle);
            preparedStmt.setString(17, elementFlavorLocale == null ? null : elementFlavorLocale.toString());
            preparedStmt.setString(18, elementFlavorStrKey);
            preparedStmt.setString(19, elementFlavorStrBundle);
            preparedStmt.setString(20, parentStr);
            preparedStmt.setString(21, parentDispalyNameStr);

            if (outTrace.on()) {
                outTrace.trace(Level.FINE, CLASSNAME, methodName, preparedStmt.toString());
            }

            int insertCnt = preparedStmt.executeUpdate();
            if (insertCnt != 1) {
                throw new SQLException("insert alarm failed, insertCnt=" + insertCnt);
            }

            // Get the newly created alarm ID for returning and associations.
            preparedStmt.close();
            preparedStmt = conn.prepareStatement(ALARM_MAXID);
            results = preparedStmt.executeQuery();

            if ((results != null) && (results.next())) {
                // ALARM_MAXID has no column alias, so PostgreSQL labels the aggregate "max", and
                // that is the label read here. The method is synchronized, so no other createAlarm
                // on this instance can insert a row between the INSERT and this read. The maximum
                // is therefore taken as the ID of the row just written.
                alarmIdInt = results.getInt("MAX");
                rtrn = new Integer(alarmIdInt).toString();

                if (outTrace.on()) {
                    outTrace.trace(Level.FINE, CLASSNAME, methodName, "alarmID = " + rtrn);
                }
            }
            else {
                throw new SQLException("can't get generated alarmID for the new alarm");
            }

            String[] devices = alarm.getDevices();

            if (devices != null) {
                // Each loop stops at the first null element, so entries after a null are never
                // stored. For example, {"d1", null, "d3"} stores only "d1". The
                // recommended-actions and correlated-events loops below follow the same rule.
                for (int i = 0; (i < devices.length && devices[i] != null); i++) {
                    preparedStmt.close();
                    preparedStmt = conn.prepareStatement(ALARM_DEVICES_INSERT);
                    preparedStmt.setInt(1, alarmIdInt);
                    preparedStmt.setString(2, devices[i]);
                    preparedStmt.executeUpdate();
                }
            }

            String[] correlatedEvents = alarm.getCorrelatedEvents();

            if (correlatedEvents != null) {
                for (int i = 0; (i < correlatedEvents.length && correlatedEvents[i] != null); i++) {
                    preparedStmt.close();
                    preparedStmt = conn.prepareStatement(ALARM_CORREVENTS_INSERT);
                    preparedStmt.setInt(1, alarmIdInt);
                    preparedStmt.setString(2, correlatedEvents[i]);
                    preparedStmt.executeUpdate();
                }
            }

            LocalizedString[] recommendedActions = alarm.getRecommendedActions();

            if (recommendedActions != null) {
                for (int i = 0; (i < recommendedActions.length && recommendedActions[i] != null); i++) {
                    preparedStmt.close();
                    preparedStmt = conn.prepareStatement(ALARM_RECACTIONS_INSERT);
                    preparedStmt.setInt(1, alarmIdInt);
                    LocalizedString recAction = recommendedActions[i];
                    String recActionStrKey = recAction.getProperty();
                    String recActionStrBundle = recAction.getResource();

                    preparedStmt.setString(2, recAction.toString());
                    preparedStmt.setString(3, recActionStrKey);
                    preparedStmt.setString(4, recActionStrBundle);
                    preparedStmt.executeUpdate();
                }
            }
            // This commit has to happen before retrieveAlarm is called. retrieveAlarm reads
            // through a different connection, so it can only see the new alarm and its devices,
            // events and actions once they are committed.
            conn.commit();

            // The freshly read details feed the creation event. Passing null as the "old" details
            // to buildEvent marks the event as a creation rather than a change.
            AlarmDetails ad1 = retrieveAlarm(Integer.toString(alarmIdInt), Locale.getDefault());
            EventData evd1 = EventUtil.buildEvent(null, ad1, alarmTypeStrKey, ".definition.create.alarm");

            if (evd1 != null) {
                String eventId = evd1.getEventID();
                if (eventId != null) {
                    preparedStmt = conn.prepareStatement(ALARM_ALARMEVENTS_INSERT);
                    preparedStmt.setInt(1, alarmIdInt);
                    preparedStmt.setString(2, eventId);
                    if (outTrace.on()) {
                        outTrace.trace(Level.FINE, CLASSNAME, methodName, preparedStmt.toString());
                    }
                    preparedStmt.executeUpdate();
                }
            }

            // This second commit covers only the AlarmEvents row that links the creation event to
            // the alarm. The alarm itself was already committed above.
            conn.commit();

            // The event goes out only after both commits, so listeners never hear about an alarm
            // whose rows might still be rolled back.
            EventUtil.sendEvent(evd1);
        }
        catch (SQLException ex) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINE, CLASSNAME, methodName, StackTrace.asString(ex));
            }

            // log an error and return
            LogUtil.log(Level.SEVERE, LOCALIZATION_RESOURCE, CLASSNAME, methodName, CREATEALARM_ERR, ex);

            if (conn != null) {
                try {
                    // The rollback only runs for SQLException. Any other exception raised after
                    // the first commit leaves the committed alarm in place.
                    conn.rollback();
                }
                catch (Exception ex1) {
                }
            }
        }
        catch (Exception ex) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINE, CLASSNAME, methodName, StackTrace.asString(ex));
            }

            // log an error and return
            LogUtil.log(Level.SEVERE, LOCALIZATION_RESOURCE, CLASSNAME, methodName, CREATEALARM_ERR, ex);
        }
        finally {
            if (preparedStmt != null) {
                try {
                    preparedStmt.close();
                }
                catch (SQLException ex) {
                }
            }
            // Auto-commit is restored before the connection goes back to the pool, so the
            // next borrower gets the default mode.
            if (conn != null) {
                try {
                    conn.setAutoCommit(true);
                }
                catch (SQLException ex) {
                }
            }
            returnConnection(conn);
        }

        return rtrn;
    }

    /**
     * Returns the number of alarms currently available in the current scope.
     * Only alarms about objects contained within <code>id</code>
     * are included in this count.
     * <P>Possible throws:</P>
     * <UL>
     * <LI>IllegalArgumentException if the given <code>id[]</code> is <code>null</code> or empty
     * </LI>
     * <LI>IdentityException If there were any error in the identity
     *          service while performing the request</LI>
     * <LI>RemoteException If there were any communications errors. </LI>
     * </UL>
     * @param id    parent containees should be examined for alarms
     * @param alarmTypeKey  the key of the alarm type to search for.  Set to <code>null</code> for all types.
     * @param severity the severities to examine for alarms.
     *      <code>null</code> or empty searches all severities.
     * @param state the states to examine.  Set to <code>{ALL_STATES}</code> to search for all states.
     * @return the number of alarms
     * @throws IllegalArgumentException if id is null or empty
     * @throws RemoteException if there's a communication problem
     * @throws IdentityException if there's a problem with the underlying identity service
     */
    public long countAlarms(Identity[] id, String alarmTypeKey, int[] severity, int[] state) throws RemoteException, IdentityException, IllegalArgumentException {
        return countAlarms(null, id, null, alarmTypeKey, severity, state, false);
    }

    /**
     * Returns the number of alarms currently available in the current scope.
     * Only alarms about objects contained within <code>id</code>
     * are included in this count.
     * <P>Possible throws:</P>
     * <UL>
     * <LI>IllegalArgumentException if the given <code>id[]</code> is <code>null</code> or empty
     * </LI>
     * <LI>IdentityException If there were any error in the identity
     *          service while performing the request</LI>
     * <LI>RemoteException If there were any communications errors. </LI>
     * </UL>
     * @param deviceID  the id of the device the alarm for
     * @param id    parent whose containees should be examined for alarms
     * @param alarmTypeKey  the key of the alarm type to search for.  Set to <code>null</code> for all types.
     * @param severity the severities to examine for alarms.
     *      <code>null</code> or empty searches all severities.
     * @param state the states to examine.  Set to <code>{ALL_STATES}</code> to search for all states.
     * @return the number of alarms
     * @throws IllegalArgumentException if id is null or empty
     * @throws RemoteException if there's a communication problem
     * @throws IdentityException if there's a problem with the underlying identity service
     */
    public long countAlarms(Identity deviceID, Identity[] id, String alarmTypeKey, int[] severity, int[] state) throws RemoteException, IdentityException, IllegalArgumentException {
        return countAlarms(deviceID, id, null, alarmTypeKey, severity, state, false);
    }

    /**
     * Returns the number of alarms currently available in the current scope.
     * <P>Possible throws:</P>
     * <UL>
     * <LI>IllegalArgumentException if the given <code>id[]</code> is <code>null</code> or empty while scope is false
     * </LI>
     * <LI>IdentityException If there were any error in the identity
     *          service while performing the request</LI>
     * <LI>RemoteException If there were any communications errors. </LI>
     * </UL>
     * @param id    parent whose containees should be examined for alarms
     * @param alarmTypeKey  the key of the alarm type to search for.  Set to <code>null</code> for all types.
     * @param severity the severities to examine for alarms.
     *      <code>null</code> or empty searches all severities.
     * @param state the states to examine.  Set to <code>{ALL_STATES}</code> to search for all states.
     * @param scope set to <code>true</code> to also count alarms
     *              whose parent is one of the given <code>id</code> objects.
     * @return the number of alarms
     * @throws IllegalArgumentException if id is null or empty while scope is false
     * @throws RemoteException if there's a communication problem
     * @throws IdentityException if there's a problem with the underlying identity service
     */
    public long countAlarms(Identity[] id, String alarmTypeKey, int[] severity, int[] state, boolean scope) throws RemoteException, IdentityException, IllegalArgumentException {
        return countAlarms(null, id, null, alarmTypeKey, severity, state, scope);
    }

    /**
     * Returns the number of alarms currently available in the current scope.
     * <P>Possible throws:</P>
     * <UL>
     * <LI>IllegalArgumentException if the given <code>id[]</code> is empty or <code>null</code> while scope is false
     * </LI>
     * <LI>IdentityException If there were any error in the identity
     *          service while performing the request</LI>
     * <LI>RemoteException If there were any communications errors. </LI>
     * </UL>
     * @param id    parent containees should be examined for alarms
     * @param elementType  the type of the element to search for
     * @param alarmTypeKey  the key of the alarm type to search for.  Set to <code>null</code> for all types.
     * @param severity the severities to examine for alarms.
     *      <code>null</code> or empty searches all severities.
     * @param state the states to examine.  Set to <code>{ALL_STATES}</code> to search for all states.
     * @param scope set to <code>true</code> to also count alarms
     *              whose parent is one of the given <code>id</code> objects.
     * @return the number of alarms
     * @throws IllegalArgumentException if id is null or empty while scope is false
     * @throws RemoteException if there's a communication problem
     * @throws IdentityException if there's a problem with the underlying identity service
     */
    public long countAlarms(Identity[] id, ElementType elementType, String alarmTypeKey, int[] severity, int[] state, boolean scope) throws RemoteException, IllegalArgumentException, IdentityException {
        return countAlarms(null, id, elementType, alarmTypeKey, severity, state, scope);
    }

    private long countAlarms(Identity deviceID, Identity[] id, ElementType elementType, String alarmTypeKey, int[] severity, int[] state, boolean scope) throws RemoteException, IllegalArgumentException, IdentityException {
        // ok to have null for id if scope==true

        if (!scope && (id == null || id.length == 0)) {
            throw new IllegalArgumentException("id==0 when scope==false");
        }

        String methodName = "private countAlarms(deviceID, id[], elementType, alarmTypeKey, severity[], state[], scope)";
        long rtrn = 0;

        try {
            String elementFlavorKey = null;
            if (elementType != null) {
                elementFlavorKey = getElementFlavorKey(elementType);
            }

            // A null or empty severity array means all severities here. The shared count method
            // itself would reject an empty array.
            if (severity == null || severity.length == 0) {
                severity = ALL_SEVERITIES;
            }

            AlarmCountSummary acs =
                    retrieveAlarmCountSummary(deviceID, id, elementFlavorKey,
                            alarmTypeKey, state, severity, scope);

            if (acs == null) {
                // can't get counts from the service - return 0
                if (outTrace.on()) {
                    outTrace.trace(Level.FINE, CLASSNAME, methodName, "can't retrieve AlarmCountSummary: acs is null");
                }

                // A null summary means the count query failed. It is reported as 0 alarms, which
                // cannot be told apart from a real zero.
                return 0;
            }

            // The total is the sum of the four severity buckets. Alarms with other severity values
            // are not included.
            rtrn = acs.getCritical() + acs.getMajor() + acs.getMinor() + acs.getDown();

            if (outTrace.on()) {
                outTrace.trace(Level.FINE, CLASSNAME, methodName, "total alarm count = " + rtrn);
            }
        }
        catch (Exception ex) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINE, CLASSNAME, methodName, StackTrace.asString(ex));
            }

            // log an error and return
            LogUtil.log(Level.SEVERE, LOCALIZATION_RESOURCE, CLASSNAME, methodName, COUNTALARMS_ERR, ex);
        }

        return rtrn;
    }

    /**
     * Updates the state, note, correlated events and devices of an alarm using
     * the given <code>alarm</code> value.
     * <P>Possible throws:</P>
     * <UL>
     * <LI>IllegalArgumentException if the given <EM>alarm</EM> is
      * <code>null</code> or its <code>alarmId</code> is <code>null</code> (this only occurs
     * incidentally and is not a part of normal usage)
     * <LI>RemoteException If there were any communications errors. </LI>
     * </UL>
     * @param alarm  the definition the alarm to update to.  This alarm
     *               defines the information to save in the database.
     * @throws IllegalArgumentException if alarm or its id is null or not a positive int
     * @throws RemoteException if there's a communication problem
     */
    public synchronized void updateAlarm(AlarmDetails alarm) throws RemoteException, IllegalArgumentException {
        if (alarm == null) {
            throw new IllegalArgumentException("alarm == null");
        }

        String alarmIdStr = alarm.getAlarmId();
        if (alarmIdStr == null) {
            throw new IllegalArgumentException("alarmId == null");
        }

        int alarmIdInt = 0;
        try {
            alarmIdInt = Integer.parseInt(alarmIdStr);
        }
        catch (NumberFormatException ex) {
            throw new IllegalArgumentException("alarmId!=int");
        }

        if (alarmIdInt <= 0) {
            throw new IllegalArgumentException("invalid alarmIdInt");
        }

        String methodName = "updateAlarm(alarm)";

        Connection conn = null;
        PreparedStatement preparedStmt = null;
        ResultSet results = null;

        try {
            // The details from before the change are read first so that the update event can carry
            // both the old and the new values.
            AlarmDetails oldAlarmDetails = retrieveAlarm(alarmIdStr, Locale.getDefault());
            conn = getConnection();
            conn.setAutoCommit(false);
            preparedStmt = conn.prepareStatement(ALARM_UPDATE);
            preparedStmt.setInt(1, alarm.getState());
            preparedStmt.setString(2, alarm.getNote());
            preparedStmt.setInt(3, alarmIdInt);

            if (outTrace.on()) {
                outTrace.trace(Level.FINE, CLASSNAME, methodName, preparedStmt.toString());
            }

            preparedStmt.executeUpdate();

            // Correlated events and devices are replaced inside the same transaction as the state
            // and note update.
            updateSubTables(alarm, conn);

            String alarmTypeKey = null;

            // look up the alarm type key
            preparedStmt.close();
            preparedStmt = conn.prepareStatement(ALARMTYPEKEY_QUERY);
            preparedStmt.setInt(1, alarmIdInt);
            results = preparedStmt.executeQuery();

            if (results != null && results.next()) {
                alarmTypeKey = results.getString("AlarmTypeKey");
            }

            // The event is built from the old details and the caller's AlarmDetails, not from a
            // re-read of the database.
            EventData evd1 = EventUtil.buildEvent(oldAlarmDetails, alarm, alarmTypeKey, ".state.update.alarm");

            if (evd1 != null) {
                String eventId = evd1.getEventID();
                if (eventId != null) {
                    preparedStmt.close();
                    preparedStmt = conn.prepareStatement(ALARM_ALARMEVENTS_INSERT);
                    preparedStmt.setInt(1, alarmIdInt);
                    preparedStmt.setString(2, eventId);
                    if (outTrace.on()) {
                        outTrace.trace(Level.FINE, CLASSNAME, methodName, preparedStmt.toString());
                    }
                    preparedStmt.executeUpdate();
                }
            }

            conn.commit();

            EventUtil.sendEvent(evd1);
        }
        catch (SQLException ex) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINE, CLASSNAME, methodName, StackTrace.asString(ex));
            }

            // log an error and return
            LogUtil.log(Level.SEVERE, LOCALIZATION_RESOURCE, CLASSNAME, methodName, UPDATEALARM_ERR, ex);

            if (conn != null) {
                try {
                    conn.rollback();
                }
                catch (Exception ex1) {
                }
            }
        }
        catch (Exception ex) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINE, CLASSNAME, methodName, StackTrace.asString(ex));
            }

            // log an error and return
            LogUtil.log(Level.SEVERE, LOCALIZATION_RESOURCE, CLASSNAME, methodName, UPDATEALARM_ERR, ex);
        }
        finally {
            if (preparedStmt != null) {
                try {
                    preparedStmt.close();
                    conn.setAutoCommit(true);
                }
                catch (SQLException ex) {
                }
            }
            returnConnection(conn);
        }
    }

    /**
     * Updates the state associated with an alarm using the given <code>alarmSummary</code> value.
     * <P>Possible throws:</P>
     * <UL>
     * <LI>IllegalArgumentException if the given <EM>alarmSummary</EM> is
      * <code>null</code> or its <code>alarmId</code> is <code>null</code> (this only occurs
     * incidentally and is not a part of normal usage)
     * <LI>RemoteException If there were any communications errors. </LI>
     * </UL>
     * @param alarmSummary  the definition the alarm to update to.  This alarmSummary
     *               defines the information to save in the database.
     * @throws IllegalArgumentException if alarmSummary or its id is null or not a positive int
     * @throws RemoteException if there's a communication problem
     */
    public synchronized void updateAlarm(AlarmSummary alarmSummary) throws RemoteException, IllegalArgumentException {
        if (alarmSummary == null) {
            throw new IllegalArgumentException("alarmSummary == null");
        }

        String alarmIdStr = alarmSummary.getAlarmId();
        if (alarmIdStr == null) {
            throw new IllegalArgumentException("alarmId == null");
        }

        int alarmIdInt = 0;
        try {
            alarmIdInt = Integer.parseInt(alarmIdStr);
        }
        catch (NumberFormatException ex) {
            throw new IllegalArgumentException("alarmId != int");
        }

        if (alarmIdInt <= 0) {
            throw new IllegalArgumentException("invalid alarmIdInt");
        }

        String methodName = "updateAlarm(alarmSummary)";

        Connection conn = null;
        PreparedStatement preparedStmt = null;
        ResultSet results = null;

        try {
            AlarmDetails oldAlarmDetails = retrieveAlarm(alarmIdStr, Locale.getDefault());
            conn = getConnection();
            conn.setAutoCommit(false);
            preparedStmt = conn.prepareStatement(ALARMSUMMARY_UPDATE);
            preparedStmt.setInt(1, alarmSummary.getState());
            preparedStmt.setInt(2, alarmIdInt);

            if (outTrace.on()) {
                outTrace.trace(Level.FINE, CLASSNAME, methodName, preparedStmt.toString());
            }

            preparedStmt.executeUpdate();
            conn.commit();

            // The alarm is re-read after the UPDATE to build the "new" side of the state-change
            // event.
            AlarmDetails updatedAlarmDetails = retrieveAlarm(alarmIdStr, Locale.getDefault());

            String alarmTypeKey = null;

            // look up the alarm type key
            preparedStmt.close();
            preparedStmt = conn.prepareStatement(ALARMTYPEKEY_QUERY);
            preparedStmt.setInt(1, alarmIdInt);
            results = preparedStmt.executeQuery();

            if (results != null && results.next()) {
                alarmTypeKey = results.getString("AlarmTypeKey");
            }

            EventData evd1 = EventUtil.buildEvent(oldAlarmDetails, updatedAlarmDetails, alarmTypeKey, ".state.update.alarm");

            if (evd1 != null) {
                String eventId = evd1.getEventID();
                if (eventId != null) {
                    preparedStmt.close();
                    preparedStmt = conn.prepareStatement(ALARM_ALARMEVENTS_INSERT);
                    preparedStmt.setInt(1, alarmIdInt);
                    preparedStmt.setString(2, eventId);
                    if (outTrace.on()) {
                        outTrace.trace(Level.FINE, CLASSNAME, methodName, preparedStmt.toString());
                    }
                    preparedStmt.executeUpdate();
                }
            }

            conn.commit();

            EventUtil.sendEvent(evd1);
        }
        catch (SQLException ex) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINE, CLASSNAME, methodName, StackTrace.asString(ex));
            }

            // log an error and return
            LogUtil.log(Level.SEVERE, LOCALIZATION_RESOURCE, CLASSNAME, methodName, UPDATEALARM_W_ALARMSUMMARY_ERR, ex);

            if (conn != null) {
                try {
                    conn.rollback();
                }
                catch (Exception ex1) {
                }
            }
        }
        catch (Exception ex) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINE, CLASSNAME, methodName, StackTrace.asString(ex));
            }

            // log an error and return
            LogUtil.log(Level.SEVERE, LOCALIZATION_RESOURCE, CLASSNAME, methodName, UPDATEALARM_W_ALARMSUMMARY_ERR, ex);
        }
        finally {
            if (preparedStmt != null) {
                try {
                    preparedStmt.close();
                    conn.setAutoCommit(true);
                }
                catch (SQLException ex) {
                }
            }
            returnConnection(conn);
        }
    }

    /**
     * Deletes the alarm with the given <code>alarmId</code>.  Only alarms in
     * state 1 or 2 can be deleted.
     * <P>Possible throws:</P>
     * <UL>
     * <LI>IllegalArgumentException if the given <EM>alarmId</EM>
     * is <code>null</code>, not a positive int, doesn't exist or the alarm's
     * state doesn't allow deletion
     * <LI>RemoteException If there were any communications errors. </LI>
     * </UL>
     * @param alarmId unique string identifier for the alarm in the DB
     * @throws IllegalArgumentException if the alarm can't be deleted
     * @throws RemoteException if there's a communication problem
     */
    public synchronized void deleteAlarm(String alarmId) throws RemoteException, IllegalArgumentException {
        String methodName = "deleteAlarm(String alarmId)";

        Connection conn = null;
        int alarmIdInt = -1;
        if (alarmId == null) {
            throw new IllegalArgumentException("alarmId==null");
        }
        try {
            alarmIdInt = Integer.parseInt(alarmId);
        }
        catch (NumberFormatException ex) {
            throw new IllegalArgumentException("alarmId!=int");
        }

        if (alarmIdInt <= 0) {
            throw new IllegalArgumentException("invalid alarmIdInt");
        }

        PreparedStatement preparedStmt = null;

        try {
            AlarmDetails alarmDetails = retrieveAlarm(alarmId, null);
            if (alarmDetails == null) {
                throw new IllegalArgumentException("alarm with the given id=" + alarmId + " doesn't exist");
            }
            else {
                int state = alarmDetails.getState();
                // Only alarms in state 1 or 2 may be deleted. Any other state is rejected before
                // the database is changed.
                if (state != 1 && state != 2) {
                    throw new IllegalArgumentException("invalid state=" + state);
                }
            }
            conn = getConnection();
            conn.setAutoCommit(false);
            String alarmTypeKey = null;

            // look up the alarm type key
            preparedStmt = conn.prepareStatement(ALARMTYPEKEY_QUERY);
            preparedStmt.setInt(1, alarmIdInt);
            // The alarm type key is read before deletion because it is needed for the delete event
            // once the row is gone.
            ResultSet results = preparedStmt.executeQuery();

            if (results != null && results.next()) {
                alarmTypeKey = results.getString("AlarmTypeKey");
            }

            // The association rows are removed before the ESMAlarm row, within the same
            // transaction.
            deleteSubTables(alarmIdInt, conn);

            preparedStmt.close();
            preparedStmt = conn.prepareStatement(ALARM_DELETE);
            preparedStmt.setInt(1, alarmIdInt);

            if (outTrace.on()) {
                outTrace.trace(Level.FINE, CLASSNAME, methodName, preparedStmt.toString());
            }

            preparedStmt.executeUpdate();
            conn.commit();

            // The delete event uses the details read before deletion, and it is sent only after
            // the commit.
            EventUtil.buildAndSendEvent(null, alarmDetails, alarmTypeKey, ".definition.delete.alarm");
        }
        catch (IllegalArgumentException ex) {
            // rethrowing IllegalArgumentException
            throw new IllegalArgumentException(ex.getMessage());
        }
        catch (SQLException ex) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINE, CLASSNAME, "deleteAlarm()", StackTrace.asString(ex));
            }
            LogUtil.log(Level.SEVERE, LOCALIZATION_RESOURCE, CLASSNAME, methodName, DELETEALARM_ERR, ex);
            if (conn != null) {
                try {
                    conn.rollback();
                }
                catch (Exception ex1) {
                }
            }
        }
        catch (Exception ex) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINE, CLASSNAME, "deleteAlarm()", StackTrace.asString(ex));
            }
            LogUtil.log(Level.SEVERE, LOCALIZATION_RESOURCE, CLASSNAME, methodName, DELETEALARM_ERR, ex);
        }
        finally {
            if (preparedStmt != null) {
                try {
                    preparedStmt.close();
                    conn.setAutoCommit(true);
                }
                catch (SQLException ex) {
                }
            }
            returnConnection(conn);
        }
    }

    /**
     * Retrieves a reference to the implementation of this interface, creating it
     * on first use.
     * @throws RemoteException if there is a problem creating the service
     * @return a handle to the implementation
     */
    public static AlarmService getAlarmService() throws RemoteException {
        // The first call creates the instance, and later calls return that same instance.
        if (alarmService == null) {
            alarmService = new AlarmServiceImpl();
        }

        return alarmService;
    }

    /**
     * Exports the stub to RMI for remote access.
     * @throws RemoteException
     */
    private void exportStub() throws RemoteException {
        if (unitTests) {
            return;
        }

        if (outTrace.on()) {
            outTrace.trace(Level.FINE, CLASSNAME, "exportStub()", "getServiceName() = " + getServiceName());
        }

        // export me...
        RMIRegistryFacility.Singleton.get().rebind(this.getServiceName(), Exporter.exportObject(this));
    }

    /**
     * Unexports this stub from the RMI registry.  This method should be called
     * when the service is shutdown for any reason.
     */
    private void unexportStub() {
        if (unitTests) {
            return;
        }

        try {
            RMIRegistryFacility.Singleton.get().unbind(this.getServiceName());
        }
        catch (Exception ex) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINE, CLASSNAME, "unexportStub()", "Error attempting to unregister stub from rmiregistry:");
            }
        }
    }

    /**
     * Opens a connection to the DB: from the connection pool normally, or
     * directly through the JDBC driver in unit test or local database mode.
     * The caller must hand the connection back through returnConnection.
     * @throws Exception if there's any problem getting a connection from the pool
     * @return a connection if successful, null if unsuccessful
     */
    Connection getConnection() throws Exception {
        String methodName = "getConnection()";

        Connection rtrn = null;
        String driverName = null;
        String urlString = null;
        String userName = null;
        String password = null;

        // Unit-test and local-database modes open a direct JDBC connection. Otherwise the
        // connection comes from the shared pool.
        if (unitTests || localDatabase) {
            String host = null;
            String port = null;
            String dbName = null;

            if (unitTests) {
                // grab credentials from config file properties
                driverName = properties.getProperty(DB_DRIVER_STR, DB_DRIVER);
                host = properties.getProperty(DB_HOST_STR, DB_HOST);
                port = properties.getProperty(DB_PORT_STR, DB_PORT);
                dbName = properties.getProperty(DB_NAME_STR, DB_NAME);
                userName = properties.getProperty(DB_LOGIN_STR, DB_LOGIN);
                password = properties.getProperty(DB_PASSWORD_STR, DB_PASSWORD);

                // Each setting falls back to the matching DB_* default when its property is absent
                // from the constructor's properties.
                urlString = "jdbc:postgresql://" + host + ":" + port + "/" + dbName;
            }
            else {
                // local database
                if (outTrace.on()) {
                    outTrace.trace(Level.FINE, CLASSNAME, methodName, "Setting up Local Connection");
                }
                driverName = "org.postgresql.Driver";
                urlString = "jdbc:postgresql://db-host.example:5437/nsm1";

                userName = "nsm1";
                password = "<db-password>";
            }

            // A failed driver load or connect is traced and then passed on to the caller.
            try {
                try {
                    // must re-contruct the connection
                    Class.forName(driverName);

                    rtrn = DriverManager.getConnection(urlString, userName, password);
                }
                catch (Exception ex) {
                    if (outTrace.on()) {
                        outTrace.trace(Level.FINE, CLASSNAME, methodName, StackTrace.asString(ex));
                    }

                    if (rtrn != null) {
                        returnConnection(rtrn);
                    }
                    throw ex;
                }
            }
            catch (Throwable t) {
                if (t instanceof Exception) {
                    throw (Exception) t;
                }
                // any other failure leaves the connection unset
            }
        }
        else {
            // use connection pooling
            rtrn = ConnectionPool.getConnection();
        }

        return rtrn;
    }

    /**
     * Returns the connection to the pool, or closes it when it was opened
     * directly.
     * @param conn the connection to return to the usage pool
     */
    void returnConnection(Connection conn) {
        if (conn == null) {
            return;
        }

        // The choice here must mirror getConnection. Pooled connections go back to the pool, while
        // directly opened ones are closed.
        if (!localDatabase && !unitTests) {
            ConnectionPool.returnConnection(conn);
        }
        else {
            try {
                conn.close();
            }
            catch (Exception ex) {
                if (outTrace.on()) {
                    outTrace.trace(Level.FINE, CLASSNAME, "returnConnection()", StackTrace.asString(ex));
                }
            }
        }
    }

    /**
     * Gets the name by which this service is bound in RMI registry
     * @return     name of the service
     */
    private String getServiceName() {
        return REGISTRY_NAME;
    }

    /**
     * There's no valid reason this service should be cloned - if it were, we would end up
     * with a duplicate reference in the service-registry
     * @throws CloneNotSupportedException
     * @return
     */
    protected Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }

    /**
     * Compares the given object to the singleton AlarmService instance
     *
     * @param arg    the thing to compare to
     * @return       true if the given object is the singleton instance
     */
    public boolean equals(Object arg) {
        boolean rtrn = false;
        // Equality means being the singleton instance itself. hashCode returns a constant, which
        // stays consistent with this.
        if (arg == (Object) alarmService) {
            rtrn = true;
        }
        return rtrn;
    }

    /**
     * Does nothing.
     * @throws Throwable handled by base class
     */
    protected void finalize() throws Throwable {
    }

    /**
     * Hash of my string
     * @return hash code
     */
    public int hashCode() {
        return 0;
    }

    /**
     * Returns printable string form of this service impl
     * @return string rep of this object
     */
    public String toString() {
        return getServiceName();
    }

    /**
     * Retrieves a <code>AlarmSummary</code> array of  summaries of
     * alarms in the current scope, constrained by the values in
     * <code>id</code>,
     * <code>severity</code>, <code>state</code>,
     * <code>startAlarm</code>,
     * and
     * <code>maxAlarms</code>.
     * <P>Possible throws:</P>
     * <UL>
     * <LI>IllegalArgumentException if the given <code>id[]</code> is <code>null</code> or empty
     * </LI>
     * <LI>IdentityException If there were any error in the identity
     *          service while performing the request</LI>
     * <LI>RemoteException If there were any communications errors. </LI>
     * </UL>
     * @param parents containees should be examined for alarms.
     * @param alarmType the key of the alarm type to search for, or <code>null</code>
     * @param severity the severities to examine for alarms.
     *      set to <code>{ALL_SEVERITIES}</code> to search all severities.
     * @param state the states to examine.  Set to <code>{ALL_STATES}</code> to search for all states.
     * @param startAlarm first alarm to return.  Use this parameter in conjunction
     *                   with the <code>maxAlarms</code> parameter to retrieve
     *                   a set of <code>AlarmSummary</code> data.
     * @param maxAlarms maximum number of records per set of alarms.
     *                  <b>maxAlarms=0</b> returns an empty array.
     * @param sortProps sort fields
     * @param locale  The specific Locale to use for localization.  If locale==null,
     *                the server's default locale will be used instead.
     * @return the matching alarm summaries
     * @throws IllegalArgumentException if id is null or empty
     * @throws RemoteException if there's a communication problem
     * @throws IdentityException if there's a problem with the underlying identity service
     */
    public AlarmSummary[] retrieveAlarmSummaries(Identity[] parents, String alarmType, int[] severity, int[] state, long startAlarm, long maxAlarms, int[] sortProps, Locale locale) throws RemoteException, IdentityException, IllegalArgumentException {
        return retrieveAlarmSummaries(null, parents, null, alarmType, severity, state, startAlarm, maxAlarms, sortProps, locale, false);
    }

    /**
     * Retrieves a <code>AlarmSummary</code> array of  summaries of
     * alarms in the current scope, constrained by the values in
     * <code>id</code>,
     * <code>severity</code>, <code>state</code>,
     * <code>startAlarm</code>,
     * and
     * <code>maxAlarms</code>.
     * <P>Possible throws:</P>
     * <UL>
     * <LI>IllegalArgumentException if the given <code>id[]</code> is <code>null</code> or empty
     * </LI>
     * <LI>IdentityException If there were any error in the identity
     *          service while performing the request</LI>
     * <LI>RemoteException If there were any communications errors. </LI>
     * </UL>
     * @param parent the device whose ParentID the alarms must match, or <code>null</code>
     * @param id    whose containees should be examined for alarms
     * @param alarmType the key of the alarm type to search for, or <code>null</code>
     * @param severity the severities to examine for alarms.
     *      set to <code>{ALL_SEVERITIES}</code> to search all severities.
     * @param state the states to examine.  Set to <code>{ALL_STATES}</code> to search for all states.
     * @param startAlarm first alarm to return.  Use this parameter in conjunction
     *                   with the <code>maxAlarms</code> parameter to retrieve
     *                   a set of <code>AlarmSummary</code> data.
     * @param maxAlarms maximum number of records per set of alarms.
     *                  <b>maxAlarms=0</b> returns an empty array.
     * @param sortProps sort fields
     * @param locale  The specific Locale to use for localization.  If locale==null,
     *                the server's default locale will be used instead.
     * @return the matching alarm summaries
     * @throws IllegalArgumentException if id is null or empty
     * @throws RemoteException if there's a communication problem
     * @throws IdentityException if there's a problem with the underlying identity service
     */
    public AlarmSummary[] retrieveAlarmSummaries(Identity parent, Identity[] id, String alarmType, int[] severity, int[] state, long startAlarm, long maxAlarms, int[] sortProps, Locale locale) throws RemoteException, IdentityException, IllegalArgumentException {
        return retrieveAlarmSummaries(parent, id, null, alarmType, severity, state, startAlarm, maxAlarms, sortProps, locale, false);
    }

    /**
     * Retrieves a <code>AlarmSummary</code> array of  summaries of
     * alarms in the current scope, constrained by the values in
     * <code>id</code>,
     * <code>severity</code>, <code>state</code>,
     * <code>startAlarm</code>,
     * and
     * <code>maxAlarms</code>.
     * <P>Possible throws:</P>
     * <UL>
     * <LI>IllegalArgumentException if the given <code>id[]</code> is <code>null</code> or empty while scope is false
     * </LI>
     * <LI>IdentityException If there were any error in the identity
     *          service while performing the request</LI>
     * <LI>RemoteException If there were any communications errors. </LI>
     * </UL>
     * @param id    whose containees should be examined for alarms
     * @param alarmType the key of the alarm type to search for, or <code>null</code>
     * @param severity the severities to examine for alarms.
     *      set to <code>{ALL_SEVERITIES}</code> to search all severities.
     * @param state the states to examine.  Set to <code>{ALL_STATES}</code> to search for all states.
     * @param startAlarm first alarm to return.  Use this parameter in conjunction
     *                   with the <code>maxAlarms</code> parameter to retrieve
     *                   a set of <code>AlarmSummary</code> data.
     * @param maxAlarms maximum number of records per set of alarms.
     *                  <b>maxAlarms=0</b> returns an empty array.
     * @param sortProps sort fields
     * @param locale  The specific Locale to use for localization.  If locale==null,
     *                the server's default locale will be used instead.
     * @param scope the scope to examine.
     * @return the matching alarm summaries
     * @throws IllegalArgumentException if id is null or empty while scope is false
     * @throws RemoteException if there's a communication problem
     * @throws IdentityException if there's a problem with the underlying identity service
     */
    public AlarmSummary[] retrieveAlarmSummaries(Identity[] id, String alarmType, int[] severity, int[] state, long startAlarm, long maxAlarms, int[] sortProps, Locale locale, boolean scope) throws RemoteException, IdentityException, IllegalArgumentException {
        return retrieveAlarmSummaries(null, id, null, alarmType, severity, state, startAlarm, maxAlarms, sortProps, locale, scope);
    }

    /**
     * Retrieves a <code>AlarmSummary</code> array of  summaries of
     * alarms in the current scope, constrained by the values in
     * <code>id</code>, <code>elementType</code>,
     * <code>severity</code>, <code>state</code>,
     * <code>startAlarm</code>,
     * and
     * <code>maxAlarms</code>.
     * <P>Possible throws:</P>
     * <UL>
     * <LI>IllegalArgumentException if the given <code>elementType</code> is <code>null</code>,
     * or <code>id[]</code> is <code>null</code> or empty while scope is false
     * </LI>
     * <LI>IdentityException If there were any error in the identity
     *          service while performing the request</LI>
     * <LI>RemoteException If there were any communications errors. </LI>
     * </UL>
     * @param id    whose containees should be examined for alarms
     * @param elementType  the type of the element to search for
     * @param alarmType the key of the alarm type to search for, or <code>null</code>
     * @param severity the severities to examine for alarms.
     *      set to <code>{ALL_SEVERITIES}</code> to search all severities.
     * @param state the states to examine.  Set to <code>{ALL_STATES}</code> to search for all states.
     * @param startAlarm first alarm to return.  Use this parameter in conjunction
     *                   with the <code>maxAlarms</code> parameter to retrieve
     *                   a set of <code>AlarmSummary</code> data.
     * @param maxAlarms maximum number of records per set of alarms.
     *                  <b>maxAlarms=0</b> returns an empty array.
     * @param sortProps sort fields
     * @param locale  The specific Locale to use for localization.  If locale==null,
     *                the server's default locale will be used instead.
     * @param scope the scope to examine.
     * @return the matching alarm summaries
     * @throws IllegalArgumentException if elementType is null, or id is null or empty while scope is false
     * @throws RemoteException if there's a communication problem
     * @throws IdentityException if there's a problem with the underlying identity service
     */
    public AlarmSummary[] retrieveAlarmSummaries(Identity[] id, ElementType elementType, String alarmType, int[] severity, int[] state, long startAlarm, long maxAlarms, int[] sortProps, Locale locale, boolean scope) throws RemoteException, IllegalArgumentException, IdentityException {
        if (elementType == null) {
            throw new IllegalArgumentException("elementType == null");
        }
        return retrieveAlarmSummaries(null, id, getElementFlavorKey(elementType), alarmType, severity, state, startAlarm, maxAlarms, sortProps, locale, scope);
    }

    /**
     * Retrieves a <code>AlarmSummary</code> array of  summaries of
     * alarms in the current scope, constrained by the values in
     * <code>id</code>,
     * <code>severity</code>, <code>state</code>,
     * <code>startAlarm</code>,
     * and
     * <code>maxAlarms</code>.
     * <P>Possible throws:</P>
     * <UL>
     * <LI>IllegalArgumentException if the given <code>id[]</code> is <code>null</code> or empty while scope is false,
     * or <code>startAlarm</code> or <code>maxAlarms</code> is negative
     * </LI>
     * <LI>RemoteException If there were any communications errors. </LI>
     * </UL>
     * @param deviceID the device whose ParentID the alarms must match, or <code>null</code>
     * @param id    whose containees should be examined for alarms
     * @param elementFlavorKey  the element flavor of the elements to search for
     * @param alarmTypeKey  the key of the alarm type to search for.  Set to <code>null</code> for all types.
     * @param severity the severities to examine for alarms.
     *      set to <code>{ALL_SEVERITIES}</code> to search all severities.
     * @param state the states to examine.  Set to <code>{ALL_STATES}</code> to search for all states.
     * @param startAlarm first alarm to return.  Use this parameter in conjunction
     *                   with the <code>maxAlarms</code> parameter to retrieve
     *                   a set of <code>AlarmSummary</code> data.
     * @param maxAlarms maximum number of records per set of alarms.
     *                  <b>maxAlarms=0</b> returns an empty array.
     * @param sortProps sort fields
     * @param locale  The specific Locale to use for localization.  If locale==null,
     *                the server's default locale will be used instead.
     * @param scope the scope to examine.
     * @return the matching alarm summaries
     * @throws IllegalArgumentException if id is null or empty while scope is false
     * @throws RemoteException if there's a communication problem
     */
    private AlarmSummary[] retrieveAlarmSummaries(Identity deviceID, Identity[] id, String elementFlavorKey, String alarmTypeKey, int[] severity, int[] state, long startAlarm, long maxAlarms, int[] sortProps, Locale locale, boolean scope) throws RemoteException, IllegalArgumentException {
        if (!scope && (id == null || id.length == 0)) {
            throw new IllegalArgumentException("id=null when scope=false");
        }
        if (startAlarm < 0) {
            throw new IllegalArgumentException("startAlarm < 0");
        }
        if (maxAlarms < 0) {
            throw new IllegalArgumentException("maxAlarms < 0");
        }
        // maxAlarms=0 returns an empty array before any database work or identity resolution is
        // done.
        if (maxAlarms == 0) {
            return new AlarmSummary[0];
        }
        if (sortProps == null || sortProps.length == 0) {
            // When no sort fields are given, sort field 8 is used. The SQL for a sort field comes
            // from AlarmSummarySortFieldsImpl, and its FROM and WHERE parts are spliced into the
            // query below.
            sortProps = new int[] { 8 };
        }
        Locale locle = LocaleResolution.resolveLocale(locale);
        String methodName = "private retrieveAlarmSummaries(deviceID, id, elementFlavorKey, alarmTypeKey, ... scope)";

        // The result starts as an empty array and stays that way on any error, because exceptions
        // are logged rather than rethrown.
        AlarmSummary[] rtrn = new AlarmSummary[0];
        Connection conn = null;
        PreparedStatement preparedStmt = null;
        ResultSet results = null;
        try {
            // inspect the id to see if we're dealing with a host, switch, etc.  Add
            // a blurb to the query (if one is needed)
            String subjectStr = null;

            String[] subjects = null;
            boolean sanIdentity = false;
            if (id == null || id.length == 0) {
                sanIdentity = true;
            }
            else {
                subjects = new String[id.length];
                for (int i = 0; i < subjects.length; i++) {
                    // A SAN identity anywhere in the list discards all subject filters, so the
                    // query covers every alarm regardless of the other identities.
                    if (id[i].getType().equals(IdentityType.SAN)) {
                        subjects = null;
                        sanIdentity = true;
                        break;
                    }
                    subjects[i] = getSubjectByID(id[i]);
                }
            }

            if (!sanIdentity) {
                // if scope is true, we're looking for parentIDs as well as SubjectIDs
                if (subjects != null && subjects.length > 0) {
                    // With scope set, an alarm matches if its Subject or its ParentID is one of
                    // the given identities. Without scope, every Subject must also have ParentID
                    // equal to deviceID, when deviceID resolves.
                    String str = getOrString("ea.Subject", subjects);

                    if (scope) {
                        String pStr = getOrString("ea.ParentID", subjects);
                        subjectStr = "(" + str + " OR " + pStr + ")";
                    }
                    else {
                        /**
                         * The alarm may come from some sub devices, so the
                         * ParentID of the given device is matched as well.
                         * Each device should have "ParentID" referring to itself
                         * if there is no higher device.
                         */
                        String idStr = getSubjectByID(deviceID);
                        if (idStr != null) {
                            String dStr = getOrString("ea.ParentID", new String[] {
                                            idStr });
                            subjectStr = "(" + dStr + " AND " + str + ")";
                        }
                        else {
                            subjectStr = str;
                        }
                    }
                }
            }

            // prep query for elementFlavors
            StringBuffer elemFlavorStr2 = null;

            if (elementFlavorKey != null) {
                elemFlavorStr2 = new StringBuffer("ea.ElementFlavorKey = '");
                elemFlavorStr2.append(DBUtil.sqlIfy(elementFlavorKey));
                elemFlavorStr2.append("' ");
            }

            // prep query for AlarmType, currently only one value sent in.
            StringBuffer alarmType = null;

            if (alarmTypeKey != null) {
                alarmType = new StringBuffer("ea.AlarmTypeKey = '");
                alarmType.append(DBUtil.sqlIfy(alarmTypeKey));
                alarmType.append("' ");
            }

            // prep query for severities
            String severityStr2 = null;

            if (severity != null && severity.length > 0) {
                severityStr2 = getOrString("ea.Severity", severity);
            }

            // prep query for states
            String stateStr2 = null;

            if (state != null && state.length > 0) {
                stateStr2 = getOrString("ea.State", state);
            }

            String fromAdditions = null;
            String whereAdditions = null;
            String orderBy = null;

            if (sortProps != null && sortProps.length > 0) {
                AlarmSummarySortFieldsImpl.AlarmSummarySort retSort =
                        new AlarmSummarySortFieldsImpl(sortProps, locle.toString()).getSortString();
                fromAdditions = retSort.getFromStr();
                whereAdditions = retSort.getWhereStr();
                orderBy = retSort.getOrderByStr();
            }

            StringBuffer buf = new StringBuffer(ALARMSUMMARY_QUERY_WITH_SORT);

            if (fromAdditions != null) {
                buf.append(fromAdditions);
            }

            // WHERE is added only if at least one condition will follow. Without any conditions,
            // the query selects every ESMAlarm row.
            if (whereAdditions != null
                            || subjectStr != null
                            || elemFlavorStr2 != null
                            || alarmType != null
                            || severityStr2 != null
                            || stateStr2 != null) {
                buf.append(" WHERE ");
            }

            // The first condition appended sets this flag, and every later condition is prefixed
            // with AND. The sort-derived WHERE part always comes last.
            boolean mustAndLineOne = false;

            if (subjectStr != null) {
                mustAndLineOne = true;
                buf.append(subjectStr);
            }

            //assembly query for elementFlavorStr

            if (elemFlavorStr2 != null) {
                if (mustAndLineOne) {
                    buf.append(" AND ");
                }
                else {
                    mustAndLineOne = true;
                }
                buf.append(elemFlavorStr2);
            }

            if (alarmType != null) {
                if (mustAndLineOne) {
                    buf.append(" AND ");
                }
                else {
                    mustAndLineOne = true;
                }
                buf.append(alarmType);
            }

            if (severityStr2 != null) {
                if (mustAndLineOne) {
                    buf.append(" AND ");
                }
                else {
                    mustAndLineOne = true;
                }
                buf.append(severityStr2);
            }

            if (stateStr2 != null) {
                if (mustAndLineOne) {
                    buf.append(" AND ");
                }
                else {
                    mustAndLineOne = true;
                }
                buf.append(stateStr2);
            }

            if (whereAdditions != null) {
                if (mustAndLineOne) {
                    buf.append(" AND ");
                }
                else {
                    mustAndLineOne = true;
                }
                buf.append(whereAdditions);
            }

            if (orderBy != null) {
                buf.append(orderBy);
            }

            if (outTrace.on()) {
                outTrace.trace(Level.FINE, CLASSNAME, methodName, buf.toString());
            }

            conn = getConnection();
            preparedStmt = conn.prepareStatement(buf.toString(), ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            results = preparedStmt.executeQuery();

            if (results != null) {
                // absolute(n) places the cursor on row n, and the following next() then moves to
                // row n+1. So startAlarm=2 skips rows 1 and 2, and the first summary returned
                // comes from row 3. startAlarm=0 leaves the cursor before row 1.
                if (startAlarm > 0) {
                    results.absolute((int) startAlarm);
                }

                int severity1 = -1;
                int state1 = -1;
                long sourceTime = -1;
                int numResultSets = 0;
                String elementName = null;
                String elementModel = null;
                String elementVendor = null;
                Vector vec = new Vector();

                while (results.next()) {
                    // Rows are read until maxAlarms summaries have been built. With maxAlarms=1,
                    // only the first row in sort order is returned, and that is how the "last" and
                    // "most" lookups pick one alarm per parent.
                    if (numResultSets >= maxAlarms) {
                        // we have the alarms we want - short-circuit and exit
                        break;
                    }
                    else {
                        // we're still within limits - process the next alarm
                        int iii = results.getInt("AlarmID");
                        String alarmIdStr = new Integer(iii).toString();

                        severity1 = results.getInt("Severity");
                        state1 = results.getInt("State");

                        java.sql.Timestamp timeStamp = results.getTimestamp("SourceTime");
                        sourceTime = timeStamp.getTime();
                        String subjectCode = results.getString("Subject");

                        elementName = results.getString("ElementName");
                        elementModel = results.getString("ElementModel");
                        elementVendor = results.getString("ElementVendor");

                        String descriptionStr = null;
                        String descriptionKey = results.getString("Description");

                        if (descriptionKey != null) {
                            descriptionStr = new LocalizedString(descriptionKey).getLocalizedMessage(locle);
                        }

                        String alarmTypeKey2 = results.getString("AlarmType");
                        String alarmTypeStr = new LocalizedString(alarmTypeKey2).getLocalizedMessage(locle);
                        String elementFlavor = null;
                        String elemFlavorKey = results.getString("ElementFlavor");

                        if (elemFlavorKey != null) {
                            elementFlavor = new LocalizedString(elemFlavorKey).getLocalizedMessage(locle);
                        }

                        String parentID = results.getString("ParentID");
                        String parentDisplayName = results.getString("ParentDisplayName");

                        String stateStr = LocalizationUtil.getStateStr(state1, locle);
                        String severityStr = LocalizationUtil.getSeverityStr(severity1, locle);

                        AlarmSummary as = new AlarmSummary(alarmIdStr, alarmTypeStr, elementName,
                                                                        elementModel, elementVendor, elementFlavor,
                                                                        severity1, sourceTime, state1, subjectCode,
                                                                        stateStr, severityStr, parentID,
                                                                        parentDisplayName, descriptionStr);

                        vec.addElement(as);
                        // bump the counter
                        numResultSets++;
                    }
                }

                rtrn = (AlarmSummary[]) vec.toArray(new AlarmSummary[vec.size()]);

                if (outTrace.on()) {
                    outTrace.trace(Level.FINE, CLASSNAME, methodName, "AlarmSummary.size  = " + rtrn.length);
                }
            }
        }
        catch (SQLException ex) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINE, CLASSNAME, methodName, StackTrace.asString(ex));
            }

            // log an error and return
            LogUtil.log(Level.SEVERE, LOCALIZATION_RESOURCE, CLASSNAME, methodName, RETRIEVE_ALARMSUMMARIES_ERR, ex);
        }
        catch (Exception ex) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINE, CLASSNAME, methodName, StackTrace.asString(ex));
            }

            // log an error and return
            LogUtil.log(Level.SEVERE, LOCALIZATION_RESOURCE, CLASSNAME, methodName, RETRIEVE_ALARMSUMMARIES_ERR, ex);
        }
        finally {
            if (preparedStmt != null) {
                try {
                    preparedStmt.close();
                }
                catch (SQLException ex) {
                }
            }
            returnConnection(conn);
        }

        return rtrn;
    }

    /**
     * Helper method to retrieve a subject string from the given ID
     * @param id    to retrieve the subject ID for
     * @return the subject string
     */
    private String getSubjectByID(Identity id) {
        String rtrn = null;

        if (id != null) {
            Identity alt = resolveID(id);
            if (alt != null) {
                rtrn = alt.getValue();
            }
        }

        return rtrn;
    }

    /**
     * Resolves the given identity to the alarm subject type
     * @param id to resolve
     * @return Identity
     */
    private static Identity resolveID(Identity id) {
        if (unitTests) {
            return id;
        }

        if (id == null) {
            return null;
        }
        else {
            String methodName = "resolveID(id)";

            Identity rtrn = null;
            // An identity that is already of the subject type is used as it is, with no resolver
            // call.
            if (id.getType().equals(AlarmDetails.SUBJECT_TYPE)) {
                rtrn = id;
            }
            else {
                try {
                    // On any resolver failure, null is returned and the error is logged.
                    // getSubjectByID then yields null as well.
                    rtrn = getIdentityResolver().getAlternateIdentifier(id, AlarmDetails.SUBJECT_TYPE);
                }
                catch (RemoteException ex) {
                    if (outTrace.on()) {
                        outTrace.trace(Level.FINE, CLASSNAME, methodName, StackTrace.asString(ex));
                    }
                    LogUtil.log(Level.SEVERE, LOCALIZATION_RESOURCE, CLASSNAME, methodName, RESOLVE_ID_ERR, ex);
                }
                catch (NotBoundException ex) {
                    if (outTrace.on()) {
                        outTrace.trace(Level.FINE, CLASSNAME, methodName, StackTrace.asString(ex));
                    }
                    LogUtil.log(Level.SEVERE, LOCALIZATION_RESOURCE, CLASSNAME, methodName, RESOLVE_ID_ERR, ex);
                }
                catch (Exception ex) {
                    if (outTrace.on()) {
                        outTrace.trace(Level.FINE, CLASSNAME, methodName, StackTrace.asString(ex));
                    }
                    LogUtil.log(Level.SEVERE, LOCALIZATION_RESOURCE, CLASSNAME, methodName, RESOLVE_ID_ERR, ex);
                }
            }

            if (outTrace.on()) {
                outTrace.trace(Level.FINE, CLASSNAME, methodName, "rtrn = " + (rtrn == null ? null : rtrn.getValue()));
            }
            return rtrn;
        }
    }

    /**
     * Builds an SQL condition matching <code>elementName</code> against any of the given values
     * @param elementName the column to compare
     * @param values the values to use in the list
     * @return string, or null if there's nothing to compare
     */
    private static String getOrString(String elementName, String[] values) {

        if (elementName == null || values == null || values.length == 0) {
            return null;
        }

        // String values are passed through sqlIfy before being quoted. For example,
        // getOrString("ea.Subject", {"a","b"}) gives " (ea.Subject = 'a'  OR ea.Subject = 'b' ) ".
        String[] valStrings = DBUtil.sqlIfy(values);
        StringBuffer rtrn = new StringBuffer(" (");

        for (int i = 0; i < valStrings.length; i++) {
            if (i > 0) {
                rtrn.append(" OR ");
            }
            rtrn.append(elementName);
            rtrn.append(" = ");
            rtrn.append("'");
            rtrn.append(valStrings[i]);
            rtrn.append("' ");
        }

        rtrn.append(") ");

        return rtrn.toString();
    }

    /**
     * Builds an SQL condition matching <code>elementName</code> against any of the given values
     * @param elementName the column to compare
     * @param values the values to use in the list
     * @return string, or null if there's nothing to compare
     */
    private static String getOrString(String elementName, int[] values) {

        if (elementName == null || values == null || values.length == 0) {
            return null;
        }

        StringBuffer rtrn = new StringBuffer(" (");
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                rtrn.append(" OR ");
            }
            rtrn.append(elementName);
            rtrn.append(" = ");
            // Integer values are appended unquoted: getOrString("State", {1,2}) gives " (State = 1
            // OR State = 2) ".
            rtrn.append(values[i]);
        }

        rtrn.append(") ");

        return rtrn.toString();
    }

    /**
     * modifies two tables:  CorrelatedEvents and AssociatedDevices.
     * Called by the updateAlarm(AlarmDetails) method.
     * @param  details the updates
     * @param conn connection and commit transaction actions must be taken care of elsewhere
     * @throws Exception if a database error occurs
     */
    private void updateSubTables(AlarmDetails details, Connection conn) throws Exception {

        if (details == null || conn == null) {
            return;
        }

        // The ID was already checked by updateAlarm, so this parse is expected to succeed.
        int alarmId = Integer.parseInt(details.getAlarmId());

        String[] correlatedEvents = details.getCorrelatedEvents();

        if (correlatedEvents != null) {
            updateTable("CorrelatedEvents", correlatedEvents, alarmId, conn);
        }

        String[] associatedDevices = details.getDevices();
        if (associatedDevices != null) {
            updateTable("AssociatedDevices", associatedDevices, alarmId, conn);
        }
    }

    /**
     * Replaces the rows of the given table for the given alarm.
     * @param  tableName the table to update
     * @param ids a list of ids
     * @param alarmId id of the alarm to update
     * @param conn connection and commit transaction actions must be taken care of elsewhere
     * @throws Exception if a database error occurs
     */
    private void updateTable(String tableName, String[] ids, int alarmId, Connection conn) throws Exception {
        PreparedStatement stmt = null;

        try {
            String deleteStr = null;
            String insertStr = null;
            // Only CorrelatedEvents and AssociatedDevices can be replaced. Any other table name is
            // traced and ignored.
            if (tableName.equals("CorrelatedEvents")) {
                deleteStr = ALARM_CORREVENTS_DELETE;
                insertStr = ALARM_CORREVENTS_INSERT;
            }
            else if (tableName.equals("AssociatedDevices")) {
                deleteStr = ALARM_DEVICES_DELETE;
                insertStr = ALARM_DEVICES_INSERT;
            }
            else {
                if (outTrace.on()) {
                    outTrace.trace(Level.FINE, CLASSNAME, "updateTable()", tableName + "should be not updated");
                }
                return;
            }

            stmt = conn.prepareStatement(deleteStr);
            stmt.setInt(1, alarmId);
            stmt.executeUpdate();

            // The table's rows for the alarm are deleted first and then re-inserted from ids. An
            // empty array therefore clears them, while a null array leaves them untouched (see
            // updateSubTables).
            for (int i = 0; i < ids.length; i++) {
                stmt.close();
                stmt = conn.prepareStatement(insertStr);
                stmt.setInt(1, alarmId);
                stmt.setString(2, ids[i]);
                stmt.executeUpdate();
            }

        }
        finally {
            if (stmt != null) {
                try {
                    stmt.close();
                }
                catch (SQLException se) {
                }
            }
        }
    }

    /**
     * Deletes the rows of the given alarm from four tables:  CorrelatedEvents,
     * AlarmEvents, RecommendedActions and AssociatedDevices.
     * Called by deleteAlarm.
     * @param  alarmId the ID of the esmAlarm entry to delete
     * @param conn connection and commit transaction actions must be taken care of elsewhere
     * @throws Exception if a database error occurs or conn is null
     */
    private void deleteSubTables(int alarmId, Connection conn) throws Exception {
        if (conn == null) {
            throw new Exception("conn == null");
        }

        else {
            PreparedStatement stmt = null;

            try {
                // All four association tables are cleared for the alarm. The caller then deletes
                // the ESMAlarm row and commits.
                stmt = conn.prepareStatement(ALARM_CORREVENTS_DELETE);
                stmt.setInt(1, alarmId);
                stmt.executeUpdate();

                stmt.close();
                stmt = conn.prepareStatement(ALARM_ALARMEVENTS_DELETE);
                stmt.setInt(1, alarmId);
                stmt.executeUpdate();

                stmt.close();
                stmt = conn.prepareStatement(ALARM_RECACTIONS_DELETE);
                stmt.setInt(1, alarmId);
                stmt.executeUpdate();

                stmt.close();
                stmt = conn.prepareStatement(ALARM_DEVICES_DELETE);
                stmt.setInt(1, alarmId);
                stmt.executeUpdate();

            }
            finally {
                if (stmt != null) {
                    try {
                        stmt.close();
                    }
                    catch (SQLException se) {
                    }
                }
            }
        }
    }

    /**
     * getIDFromSubject
     * @param subject The unique alarmSubject to search for
     * @return the unique identity of the subject, or null if no matching entity exists
     */
    protected static Identity getIDFromSubject(String subject) {
        if (subject == null) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINE, CLASSNAME, "getIDFromSubject()", "subject == null");
            }
            return null;
        }
        else if (unitTests) {
            return new Identity(subject, IdentityType.COP);
        }

        String methodName = "getIDFromSubject()";
        Identity rtrn = null;
        boolean allowCOP = false;
        int numObjects = 0;

        try {
            // A subject with a leading ":" is treated as a COP identity only while the subject
            // type is COP. It is then kept as is and never converted to an alternate identifier.
            if (subject.startsWith(":") && AlarmDetails.SUBJECT_TYPE.equals(IdentityType.COP)) {
                // dealing with a COP-formatted device (owing to the leading :)
                allowCOP = true;
                rtrn = new Identity(subject, IdentityType.COP);
            }
            else {
                // dealing with a GUID
                rtrn = new Identity(subject, IdentityType.GUID);
            }

            // The looked-up resolver is cached in the static idResolver field for later calls.
            idResolver = getIdentityResolver();
            numObjects = idResolver.getNumMatchingEntities(rtrn);

            if (outTrace.on()) {
                outTrace.trace(Level.FINE, CLASSNAME, methodName, "subject=" + subject + "\trtrn=" + rtrn + "\t# matching entities=" + numObjects);
            }

            // A non-COP subject that matches at least one entity is converted to the alarm subject
            // type.
            if (numObjects > 0 && !allowCOP) {
                rtrn = idResolver.getAlternateIdentifier(rtrn, AlarmDetails.SUBJECT_TYPE);
            }
        }
        catch (RemoteException ex) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINE, CLASSNAME, methodName, StackTrace.asString(ex));
            }
            LogUtil.log(Level.SEVERE, LOCALIZATION_RESOURCE, CLASSNAME, methodName, RESOLVE_SUBJECT_ERR, ex);
        }
        catch (NotBoundException ex) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINE, CLASSNAME, methodName, StackTrace.asString(ex));
            }
            LogUtil.log(Level.SEVERE, LOCALIZATION_RESOURCE, CLASSNAME, methodName, RESOLVE_SUBJECT_ERR, ex);
        }
        catch (IdentityException ex) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINE, CLASSNAME, methodName, StackTrace.asString(ex));
            }
            LogUtil.log(Level.SEVERE, LOCALIZATION_RESOURCE, CLASSNAME, methodName, RESOLVE_SUBJECT_ERR, ex);
        }
        catch (Exception ex) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINE, CLASSNAME, methodName, StackTrace.asString(ex));
            }
            LogUtil.log(Level.SEVERE, LOCALIZATION_RESOURCE, CLASSNAME, methodName, RESOLVE_SUBJECT_ERR, ex);
        }
        finally {
            // Zero matches forces a null result. This also covers failures that happen before the
            // count is taken, because numObjects is still 0 then.
            if (numObjects == 0) {
                rtrn = null;
            }
        }

        return rtrn;
    }

    /**
     * Convenience accessor to the identity resolver
     * @throws RemoteException if there's a communication problem
     * @throws NotBoundException if the identity resolver isn't bound in the registry
     * @return a reference to idResolver, or null in unit test mode
     * */
    protected static IdentityResolver getIdentityResolver() throws RemoteException, NotBoundException {
        if (unitTests) {
            return null;
        }

        // The resolver is looked up in the RMI registry once and reused after that. In unit-test
        // mode it is always null.
        if (idResolver == null) {
            idResolver = (IdentityResolver) RMIRegistryFacility.Singleton.get().lookup(IdentityResolver.class.getPackage().getName());
        }
        return idResolver;
    }

    /**
     * getElementTypeFromId
     * @param  id The identity to get an element type for
     * @return the element type of this identity
     */
    protected static ElementType getElementTypeFromId(Identity id) {
        if (id == null) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINE, CLASSNAME, "getElementTypeFromId()", "id == null");
            }
            return null;
        }
        else {
            if (unitTests) {
                return null;
            }
            String methodName = "getElementTypeFromId()";
            ElementType type = null;
            try {
                type = TypeResolver.getType(id);
            }
            catch (Exception ex) {
                if (outTrace.on()) {
                    outTrace.trace(Level.FINE, CLASSNAME, methodName, StackTrace.asString(ex));
                }
                type = null;
            }
            return type;
        }
    }

    /**
     * Gets the element name of the given Identity's object
     * @param id the identifier to look up and get the element name for
     * @return the element name of this identity
     */
    protected static String getElementNameFromId(Identity id) {
        String methodName = "getElementNameFromId()";
        String rtrnStr = null;

        try {
            if (!unitTests) {
                // The element name is the identity's DISPLAY_NAME alternate. Failures are logged
                // and give null.
                rtrnStr = getIdentityResolver().getAlternateIdentifier(id, IdentityType.DISPLAY_NAME).getValue();
            }

            return rtrnStr;
        }
        catch (RemoteException ex) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINE, CLASSNAME, methodName, StackTrace.asString(ex));
            }
            LogUtil.log(Level.SEVERE, LOCALIZATION_RESOURCE, CLASSNAME, methodName, RESOLVE_ELEMENTNAME_ERR, ex);
        }
        catch (NotBoundException ex) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINE, CLASSNAME, methodName, StackTrace.asString(ex));
            }
            LogUtil.log(Level.SEVERE, LOCALIZATION_RESOURCE, CLASSNAME, methodName, RESOLVE_ELEMENTNAME_ERR, ex);
        }
        catch (Exception ex) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINE, CLASSNAME, methodName, StackTrace.asString(ex));
            }
            LogUtil.log(Level.SEVERE, LOCALIZATION_RESOURCE, CLASSNAME, methodName, RESOLVE_ELEMENTNAME_ERR, ex);
        }

        return rtrnStr;
    }

    /**
     * Gets the element flavor for the given element type
     * @param type The type to get a flavor for
     * @return the element flavor of this type
     */
    private static String getElementFlavorKey(ElementType type) {
        String rtrn = null;

        if (type == null) {
            return null;
        }
        else {
            // Only the flavor's property key is returned, and that key is compared against the
            // ElementFlavorKey column.
            ElementFlavor flavor = type.getFlavor();
            if (flavor == null) {
                return null;
            }
            else {
                LocalizedString locFlavor = flavor.getLocalizedString();
                if (locFlavor != null) {
                    rtrn = locFlavor.getProperty();
                }
            }
        }

        return rtrn;
    }

    /**
     * Returns an alternate identifier for a given identifier.
     *
     * @param id           the identifier to look up and get alternate for
     * @param type         the type of the given identifier
     * @param desiredType  the desired form of alternate identifier
     * @return the alternate identifier
     */
    protected static String getAlternateID(String id, IdentityType type, IdentityType desiredType) {
        if (unitTests) {
            return id;
        }

        // Without a usable source type, no lookup is attempted and null is returned.
        if (id == null || type == null || type.equals(IdentityType.UNKNOWN)) {
            // no way this will do any good
            return null;
        }

        // When the source and desired types match, the id is returned unchanged without asking the
        // resolver.
        if (type.equals(desiredType)) {
            return id;
        }

        String rtrn = null;
        String methodName = "getAlternateID()";
        try {
            Identity i = new Identity(id, type);
            IdentityResolver idRes = getIdentityResolver();

            if (idRes != null) {
                Identity alt = idRes.getAlternateIdentifier(i, desiredType);

                if (alt != null) {
                    rtrn = alt.getValue();
                }
            }
        }
        catch (RemoteException ex) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINE, CLASSNAME, methodName, StackTrace.asString(ex));
            }
            LogUtil.log(Level.SEVERE, LOCALIZATION_RESOURCE, CLASSNAME, methodName, GET_ALTERNATE_ID_ERR, ex);
        }
        catch (NotBoundException ex) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINE, CLASSNAME, methodName, StackTrace.asString(ex));
            }
            LogUtil.log(Level.SEVERE, LOCALIZATION_RESOURCE, CLASSNAME, methodName, GET_ALTERNATE_ID_ERR, ex);
        }
        catch (IdentityException ex) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINE, CLASSNAME, methodName, StackTrace.asString(ex));
            }
            LogUtil.log(Level.SEVERE, LOCALIZATION_RESOURCE, CLASSNAME, methodName, GET_ALTERNATE_ID_ERR, ex);
        }
        catch (Exception ex) {
            if (outTrace.on()) {
                outTrace.trace(Level.FINE, CLASSNAME, methodName, StackTrace.asString(ex));
            }
            LogUtil.log(Level.SEVERE, LOCALIZATION_RESOURCE, CLASSNAME, methodName, GET_ALTERNATE_ID_ERR, ex);
        }

        return rtrn;
    }

    /**
     * Returns the valid types of alarms.
     * @param locale The specific {@link Locale} to use for localization.
     *   If <code>null</code>, the server default will be used.
     * @return a <code>Map</code> of the <code>String</code> form
     *   of the types, keyed on property key.  Note that this method
     *   is independent of locale except for the localization of the
     *   returned values.
     * @throws RemoteException for communications problems
     * */
    public Map getAlarmTypes(Locale locale) throws RemoteException {
        Locale loc = LocaleResolution.resolveLocale(locale);

        // These three keys are the only alarm types reported. Each one is localized from the Alarm
        // resource bundle and falls back to the key itself.
        String[] typePropertyKeys = new String[] {
                "alarmType.stateChange",
                "alarmType.communicationStateChange",
                "alarmType.logEntry" };

        LocalizedString ls = null;
        String rtrnStr = null;
        Map rtrn = new HashMap(typePropertyKeys.length);
        for (int i = 0; i < typePropertyKeys.length; i++) {
            ls = new LocalizedString("com.sun.netstorage.mgmt.esm.logic.alarmservice.api.Alarm", typePropertyKeys[i],
                            typePropertyKeys[i]);

            rtrnStr = ls.getLocalizedMessage(loc);
            rtrn.put(typePropertyKeys[i], rtrnStr);
        }

        return rtrn;
    }

    /**
     * Returns the valid values for alarm severity.
     * @param locale The specific {@link Locale} to use for localization.  If <code>null</code>,
     *   the server default will be used.
     * @return a <code>Map</code> of the <code>String</code> forms
     *   of the values, keyed on propertyKey.
     * @throws RemoteException for communications problems
     * */
    public Map getSeveritiesStrings(Locale locale) throws RemoteException {
        return LocalizationUtil.getSeverityStrings(ALL_SEVERITIES, locale);
    }

    /**
     * Returns the valid values for alarm states.
     * @param locale The specific {@link Locale} to use for localization.  If <code>null</code>,
     *   the server default will be used.
     * @return a <code>Map</code> of the <code>String</code> forms
     *   of the values, keyed on propertyKey.
     * @throws RemoteException for communications problems
     * */
    public Map getStatesStrings(Locale locale) throws RemoteException {
        return LocalizationUtil.getStateStrings(ALL_STATES, locale);
    }

    /**
     * Gets the service's traceout channel, specifically for debug usage and for
     * logging in non-stub classes
     * @return the trace channel for debugging
     */
    public static TraceFacility.TraceOut getOutTraceChannel() {
        return outTrace;
    }
}
