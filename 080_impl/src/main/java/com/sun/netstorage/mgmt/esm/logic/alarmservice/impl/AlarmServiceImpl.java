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

public class AlarmServiceImpl
		implements AlarmService {
	private static final String sccs_id=
			"@(#)AlarmServiceImpl.java 1.83   04/03/25 ACME";
	protected static final String LOCALIZATION_RESOURCE = "com.sun.netstorage.mgmt.esm.logic.alarmservice.impl.Localization";


	//unittests definitions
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
	private static final String DB_PASSWORD = "CHANGE_ME";

	//SQL statements definitions
	protected static final String ALARMSUMMARY_QUERY = "SELECT ea.AlarmID, ea.Severity, ea.SourceTime, " +
			"ea.State, ea.Subject, ea.ElementName, ea.ElementModel, ea.ElementVendor, ea.AlarmType, " +
			"ea.ElementFlavor, ea.ParentID, ea.ParentDisplayName, ea.Description FROM ESMAlarm ea " +
			"WHERE ea.AlarmID = ?";
	protected static final String ALARMSUMMARY_QUERY_WITH_SORT = "SELECT ea.AlarmID, ea.Severity, ea.SourceTime, " +
			"ea.State, ea.Subject, ea.ElementName, ea.ElementModel, ea.ElementVendor, ea.AlarmType, " +
			"ea.ElementFlavor, ea.ParentID, ea.ParentDisplayName, ea.Description FROM ESMAlarm ea ";
	protected static final String ALARM_QUERY = "SELECT ea.AlarmID, ea.Subject, ea.Severity, ea.State, " +
			"ea.SourceTime, ea.Note, ea.ElementName, ea.ElementModel, ea.ElementVendor, ea.Description, " +
			"ea.AlarmType, ea.ProbableCause, ea.ElementFlavor, ea.ParentID, ea.ParentDisplayName FROM ESMAlarm ea " +
			"WHERE ea.AlarmID = ?";
	protected static final String ALARM_DEVICES_QUERY = "SELECT DeviceID FROM AssociatedDevices WHERE AlarmID=?";
	protected static final String ALARM_CORREVENTS_QUERY = "SELECT EventID FROM CorrelatedEvents WHERE AlarmID=?";
	protected static final String ALARM_ALARMEVENTS_QUERY = "SELECT EventID FROM AlarmEvents WHERE AlarmID=?";
	protected static final String ALARM_RECACTIONS_QUERY = "SELECT Action FROM RecommendedActions WHERE AlarmID=?";
	protected static final String ALARM_MAXID = "SELECT MAX(AlarmID) from ESMAlarm";
	protected static final String ALARM_INSERT = "INSERT into ESMAlarm (Subject, " +
			"Severity, State, SourceTime, ElementName, ElementModel, ElementVendor, " +
			"AlarmType, AlarmTypeKey, AlarmTypeBundle, Description, DescriptionKey, " +
			"DescriptionBundle, ProbableCause, ProbableCauseKey, ProbableCauseBundle, " +
			"ElementFlavor, ElementFlavorKey, ElementFlavorBundle, ParentID, ParentDisplayName) " +
			"VALUES (?, ?, ?, ?, ?, ?,?, ?, ?, ?, ?, ?,?, ?, ?, ?, ?, ?, ?, ?, ?)";
	protected static final String ALARM_CORREVENTS_INSERT = "INSERT into CorrelatedEvents (AlarmID, EventID) VALUES (?, ?)";
	protected static final String ALARM_RECACTIONS_INSERT = "INSERT into RecommendedActions (AlarmID, Action, ActionKey, ActionBundle) VALUES (?, ?, ?, ?)";
	protected static final String ALARM_ALARMEVENTS_INSERT = "INSERT into AlarmEvents (AlarmID, EventId) VALUES (?, ?)";
	protected static final String ALARM_DEVICES_INSERT = "INSERT into AssociatedDevices (AlarmID, DeviceID) VALUES (?, ?)";
	protected static final String ALARM_CORREVENTS_DELETE = "DELETE FROM CorrelatedEvents WHERE AlarmID = ?";
	protected static final String ALARM_ALARMEVENTS_DELETE = "DELETE FROM AlarmEvents WHERE AlarmID = ?";
	protected static final String ALARM_RECACTIONS_DELETE = "DELETE FROM RecommendedActions WHERE AlarmID = ?";
	protected static final String ALARM_DEVICES_DELETE = "DELETE FROM AssociatedDevices WHERE AlarmID = ?";
	protected static final String ALARM_DELETE = "DELETE FROM ESMAlarm WHERE AlarmID = ?";
	protected static final String ALARM_UPDATE = "UPDATE ESMAlarm SET State = ?, Note = ? WHERE AlarmID = ?";
	protected static final String ALARMSUMMARY_UPDATE = "UPDATE ESMAlarm SET State = ? WHERE AlarmID = ?";
	protected static final String DESC_ALARMTYPEKEY_QUERY = "SELECT Description, AlarmTypeKey FROM ESMALARM WHERE AlarmID = ?";
	protected static final String ALARMEVENT_QUERY = "SELECT AlarmId FROM ALARMEVENTS where EventID =?";

	//class fields
	private static AlarmService alarmService = null;
	private static boolean unitTests = false;
	private static Properties properties = null;
	private static IdentityResolver idResolver = null;

	protected static final String REGISTRY_NAME = AlarmService.class.getPackage().getName();
	protected static final boolean stub = true;

	protected static TraceFacility.TraceOut outTrace;

	//keys into localizaton bundle
	protected static final String STARTUP_ERR = "startupErr";
	protected static final String CREATEALARM_ERR = "createAlarmErr";
	protected static final String DELETEALARM_ERR = "deleteAlarmErr";
	protected static final String UPDATEALARM_ERR = "updateAlarmErr";
	protected static final String UPDATEALARM_W_ALARMSUMMARY_ERR = "updateAlarmWithAlarmSummaryErr";
	protected static final String RETRIEVE_ALARM_ERR = "retrieveAlarmErr";
	protected static final String RETRIEVE_ALARMCOUNTSUMMARY_ERR = "retrieveAlarmCountSummaryErr";
	protected static final String RETRIEVE_ALARMSUMMARY_ERR = "retrieveAlarmSummaryErr";
	protected static final String RETRIEVE_ALARMSUMMARIES_ERR = "retrieveAlarmSummariesErr";
	protected static final String RETRIEVE_LASTALARMSUMMARY_ERR = "retrieveLastAlarmSummaryErr";
	protected static final String COUNTALARMS_ERR = "countAlarmsErr";
	protected static final String RESOLVE_ID_ERR = "resolveIDErr";
	protected static final String RESOLVE_SUBJECT_ERR = "resolveSubjectErr";
	protected static final String RESOLVE_ELEMENTNAME_ERR = "resolveElementNameErr";
	protected static final String GET_ALTERNATE_ID_ERR = "getAlternateIdErr";

	public AlarmServiceImpl()
	throws RemoteException {
		this (new Properties());
		if (outTrace.on()) {
			outTrace.trace(Level.FINE, CLASSNAME, "ctor()", "");
		}

	}

	/**
	 * Constructs an AlarmService implementation.
	 *
	 * @param props Properties object which contains configuration settings.
	 */

	public AlarmServiceImpl(Properties props)
	throws RemoteException {
		String methodName = "ctor(Properties props)";

		try {
			outTrace = TraceFacility.Singleton.get()
					.getTracer(AlarmServiceImpl.class.getPackage());

			if (outTrace.on()) {
				outTrace.trace(Level.FINE, CLASSNAME, methodName, "");
			}

			// Assign the properties object.
			AlarmServiceImpl.properties = (props != null)?props:new Properties();

			// 	Check for a unit tests property
			unitTests = AlarmServiceImpl.properties.getProperty(UNITTESTS_STR,
					"false").equals("true");

			// Only property names are traced, because the values may hold database credentials.
			if (outTrace.on()) {
				if (props != null) {
					// only the property names are traced, the values may hold credentials
					outTrace.trace(Level.FINE, CLASSNAME, methodName, 
							"Properties = " + props.keySet().toString());
				} else {
					outTrace.trace(Level.FINE, CLASSNAME, methodName, 
					"Properties=null");
				}
			}

			// Bind stub to RMI registry
			if (!unitTests) {
				// In unit-test mode the service is not bound to the RMI registry.
				exportStub();
			}
		} catch (Exception e) {
			if (outTrace.on()) {
				outTrace.trace(Level.FINE, CLASSNAME, methodName, 
						StackTrace.asString(e));
			}

			//report failure to log and RMI client
			LogUtil.log(Level.SEVERE, 
					LOCALIZATION_RESOURCE, 
					CLASSNAME, methodName, STARTUP_ERR, e);

			// Any start-up failure, including a failed registry bind, reaches the caller as a
			// RemoteException carrying the message.
			throw new RemoteException(e.getMessage());
		}

		return;
	}

	/**
	 * Retrieves a complete AlarmDetails object for a particular alarm.
	 *
	 * @param alarmId 		the unique id of the alarm.
	 * @param locale 	The locale to use in describing the alarm.
	 * 
	 * @return 				A complete AlarmDetails object. Returns
	 *								null if no alarm with the given
	 *								alarmId is found.
	 * 
	 * @exception IllegalArgumentException  If the alarmId is invalid.
	 * 
	 * @exception RemoteException if remote or SQL errors occur.
	 */
	public AlarmDetails retrieveAlarm(String alarmId, Locale locale)
	throws RemoteException, 
				 IllegalArgumentException {

		if (alarmId==null) throw new IllegalArgumentException("alarmId==null");

		int alarmIdInt = 0;

		try {
			alarmIdInt = Integer.parseInt(alarmId);
		} catch (NumberFormatException numFormatEx) {
			throw new IllegalArgumentException("alarmId!=int");
		}

		// Ids must be positive integers, and anything else is an argument error. The same rule is
		// used for summaries, updates and deletes.
		if (alarmIdInt <= 0) throw new IllegalArgumentException("invalid alarmIdInt");

		// Variable declarations
		String methodName = "retrieveAlarm(String alarmId, Locale locale)";
		AlarmDetails alarm = null;
		Connection pConn = null;
		PreparedStatement pStmt = null;
		ResultSet rs = null; 

		Locale realLocale = LocaleResolution.resolveLocale(locale);

		try {
			pConn = getConnection();

			// 	main query
			pStmt = pConn.prepareStatement(ALARM_QUERY);
			pStmt.setInt(1, alarmIdInt);

			if (outTrace.on()) {
				outTrace.trace(Level.FINE, CLASSNAME, methodName, pStmt.toString());
			}

			//	execute it
			rs = pStmt.executeQuery();

			//	if found, get fields and create a new AlarmDetails object
			if ( (rs == null) || !rs.next()) {
				if (outTrace.on()) {
					outTrace.trace(Level.FINE, CLASSNAME, methodName, 
							"can't find Alarm with id = " + alarmId);
				}

				return null;
			}

			String subjectDetails = rs.getString("Subject");
			int severityDetails = rs.getInt("Severity");
			int stateDetails = rs.getInt("State");
			Timestamp sourceTimeTimestamp = rs.getTimestamp("SourceTime");
			long sourceTimeDetails = sourceTimeTimestamp.getTime();
			String noteDetails = rs.getString("Note");
			String elementNameDetails = rs.getString("ElementName");
			String elementModelDetails = rs.getString("ElementModel");
			String elementVendorDetails = rs.getString("ElementVendor");
			String parentIDDetails = rs.getString("ParentID");
			String parentDisplayNameDetails = rs.getString("ParentDisplayName");

			// Get and localize the description
			String descriptionDetails
			= null;
			String localizedDesription
			= rs.getString("Description");

			if (localizedDesription
					!= null) {
				//	localize it
				LocalizedString descriptionStr
				= new LocalizedString(localizedDesription
						);
				descriptionDetails
				= descriptionStr
				.getLocalizedMessage(realLocale);
			}

			// Get and localize the Flavor
			String elementFlavorStr = null;
			String localizedElementFlavor = rs.getString("ElementFlavor");
			if (localizedElementFlavor != null) {
				//	localize it
				LocalizedString elementFlavorLStr = 
					new LocalizedString(localizedElementFlavor);
				elementFlavorStr = elementFlavorLStr.getLocalizedMessage(realLocale);
			}

			// 	get and localize the type
			String alarmTypeStr =  rs.getString("AlarmType");
			LocalizedString alarmType = new LocalizedString(alarmTypeStr);
			String alarmTypeDetails = alarmType.getLocalizedMessage(realLocale);		

			//	get and localize the probCause
			String probCauseDetails = null;
			String localizedProbCause = rs.getString("ProbableCause");

			if (localizedProbCause != null) {
				//	localize it
				LocalizedString probCauseStr = new LocalizedString(localizedProbCause);
				probCauseDetails = probCauseStr.getLocalizedMessage(realLocale);
			}

			//	create the list of associated devices
			pStmt.close();
			pStmt = pConn.prepareStatement(ALARM_DEVICES_QUERY);
			pStmt.setInt(1, alarmIdInt);
			rs = pStmt.executeQuery();
			String devicesDetails[] = new String[0];

			if (rs != null) {
				Vector devices = new Vector();

				while (rs.next()) {
					devices.addElement(rs.getString("DeviceID"));
				}

				devicesDetails = (String[])devices.toArray(new String[devices.size()]);
			}

			//	create the list of correlated events
			pStmt.close();
			pStmt = pConn.prepareStatement(ALARM_CORREVENTS_QUERY);
			pStmt.setInt(1, alarmIdInt);
			rs = pStmt.executeQuery();
			String corrEventsDetails[] = new String[0];

			if (rs != null) {
				Vector corrEventsV = new Vector();

				while (rs.next()) {
					corrEventsV.addElement(rs.getString("EventID"));
				}

				corrEventsDetails = (String[])corrEventsV.toArray(new String[corrEventsV.size()]);
			}

			//	create the list of alarm events
			pStmt.close();
			pStmt = pConn.prepareStatement(ALARM_ALARMEVENTS_QUERY);
			pStmt.setInt(1, alarmIdInt);
			rs = pStmt.executeQuery();
			String alarmEventDetails[] = new String[0];

			if (rs != null) {
				Vector alarm_eventsV = new Vector();

				while (rs.next()) {
					alarm_eventsV.addElement(rs.getString("EventID"));
				}

				alarmEventDetails = (String[])alarm_eventsV.toArray(new String[alarm_eventsV.size()]);
			}

			//	create the list of recommended actions
			pStmt.close();
			pStmt = pConn.prepareStatement(ALARM_RECACTIONS_QUERY);
			pStmt.setInt(1, alarmIdInt);
			rs = pStmt.executeQuery();
			String recActionsDetails[] = new String[0];

			if (rs != null) {
				Vector actionsV = new Vector();

				while (rs.next()) {
					String actionDetails = rs.getString("Action");

					if (actionDetails != null) {
						//	localize it
						LocalizedString actionStr = 
							new LocalizedString(actionDetails);
						actionsV.addElement(actionStr.getLocalizedMessage(realLocale));
					}
				}

				recActionsDetails = (String[])actionsV.toArray(new String[actionsV.size()]);
			}

			//	localized state and severity strings
			String stateStr = LocalizationUtil.getStateStr(stateDetails, realLocale);
			String severityStr = LocalizationUtil.getSeverityStr(severityDetails, realLocale);

			//	create the alarm object
			alarm =
				new AlarmDetails(alarmId, subjectDetails, severityDetails,
						stateDetails, sourceTimeDetails, alarmTypeDetails,
						corrEventsDetails, devicesDetails, probCauseDetails,
						recActionsDetails, descriptionDetails, alarmEventDetails,
						elementNameDetails, elementModelDetails, elementVendorDetails,
						elementFlavorStr, noteDetails, stateStr, severityStr,
						parentIDDetails, parentDisplayNameDetails);
		} catch (SQLException sqle) {
			if (outTrace.on()) {
				outTrace.trace(Level.FINE, CLASSNAME, methodName, StackTrace.asString(sqle));
			}

			//report failure
			LogUtil.log(Level.SEVERE, 
					LOCALIZATION_RESOURCE,
					CLASSNAME, methodName, RETRIEVE_ALARM_ERR, sqle);

			throw new RemoteException(sqle.getMessage(), sqle);
		} catch (Exception e) {
			if (outTrace.on()) {
				outTrace.trace(Level.FINE, CLASSNAME, methodName, StackTrace.asString(e));
			}

			//	report failure
			LogUtil.log(Level.SEVERE, 
					LOCALIZATION_RESOURCE,
					CLASSNAME, methodName, RETRIEVE_ALARM_ERR, e);
		} finally {
			// clean up in all cases
			try {
				if (pStmt != null) pStmt.close();
			} catch (SQLException sqle1) {}

			// return connection
			returnConnection(pConn);
		}

		return alarm;
	}

	/**
	 * Return a summary of an alarm.
	 *
	 * @param alarmId 		the unique id of the alarm.
	 * @param locale 	the locale to use in describing the alarm.
	 * 
	 * @return 				A summary describing the alarm.
	 * 
	 * @exception RemoteException if remote or SQL errors occur.
	 */
	public AlarmSummary retrieveAlarmSummary(String alarmId, Locale locale)
	throws RemoteException, IllegalArgumentException {

		if (alarmId==null) throw new IllegalArgumentException("alarmId==null");

		int alarmIdInt = 0;
		try {
			alarmIdInt = Integer.parseInt(alarmId);
		} catch (NumberFormatException numFormatEx) {
			throw new IllegalArgumentException("alarmId!=int");
		}

		if (alarmIdInt <= 0) throw new IllegalArgumentException("invalid alarmIdInt");

		String methodName = "retrieveAlarmSummary(String alarmId, Locale locale)";
		AlarmSummary alarm = null;
		Connection pConn = null;
		PreparedStatement pStmt = null;
		ResultSet rs = null; 

		Locale realLocale = LocaleResolution.resolveLocale(locale);

		try {
			pConn = getConnection();

			pStmt = pConn.prepareStatement(ALARMSUMMARY_QUERY);
			pStmt.setInt(1, alarmIdInt);

			if (outTrace.on()) {
				outTrace.trace(Level.FINE, CLASSNAME, methodName, pStmt.toString());
			}

			rs = pStmt.executeQuery();
			if ( (rs == null) || !rs.next()) {
				if (outTrace.on()) {
					outTrace.trace(Level.FINE, CLASSNAME, methodName, "no alarm found wiht id=" + alarmId);
				}

				return null;
			}

			int severityDetails = rs.getInt("Severity");
			int stateDetails = rs.getInt("State");
			Timestamp sourceTimeTimestamp =
				rs.getTimestamp("SourceTime");
			long sourceTimeDetails = sourceTimeTimestamp.getTime();
			String subjectDetails = rs.getString("Subject");
			String elementNameDetails = rs.getString("ElementName");
			String elementModelDetails = rs.getString("ElementModel");
			String elementVendorDetails = rs.getString("ElementVendor");
			String descriptionDetails
			= null;
			String localizedDescription
			= rs.getString("Description");

			if (localizedDescription
					!= null) {
				//	localize it
				LocalizedString descriptionStr
				= new LocalizedString(localizedDescription
						);

				descriptionDetails
				= descriptionStr
				.getLocalizedMessage(realLocale);
			}

			//	get and localize the type
			String alarmTypeStr =  rs.getString("AlarmType");
			LocalizedString alarmType = new LocalizedString(alarmTypeStr);
			String alarmTypeDetails = alarmType.getLocalizedMessage(realLocale);

			// localize ElementFlavor
			String localizedElementFlavor = rs.getString("ElementFlavor");
			String elementFlavorStr = null;

			if (localizedElementFlavor != null) {
				//	localize it
				LocalizedString elementFlavorLStr = 
					new LocalizedString(localizedElementFlavor);
				elementFlavorStr = elementFlavorLStr.getLocalizedMessage(realLocale);
			}

			String parentIDDetails = rs.getString("ParentID");
			String parentDisplayNameDetails = rs.getString("ParentDisplayName");

			//	localize the state
			String stateStr = LocalizationUtil.getStateStr(stateDetails, realLocale);

			//	localize the severity
			String severityStr =
				LocalizationUtil.getSeverityStr(severityDetails, realLocale);

			alarm = 
				new AlarmSummary(alarmId, alarmTypeDetails,
						elementNameDetails, elementModelDetails,
						elementVendorDetails, elementFlavorStr,
						severityDetails, sourceTimeDetails, stateDetails,
						subjectDetails, stateStr, severityStr, 
						parentIDDetails, parentDisplayNameDetails,
						descriptionDetails);
		} catch (SQLException sqle) {
			if (outTrace.on()) {
				outTrace.trace(Level.FINE, CLASSNAME, methodName, StackTrace.asString(sqle));
			}

			//	report failure
			LogUtil.log(Level.SEVERE, 
					LOCALIZATION_RESOURCE,
					CLASSNAME, methodName, RETRIEVE_ALARMSUMMARY_ERR, sqle);
		} catch (Exception e) {
			if (outTrace.on()) {
				outTrace.trace(Level.FINE, CLASSNAME, methodName, StackTrace.asString(e));
			}

			//	report failure
			LogUtil.log(Level.SEVERE, 
					LOCALIZATION_RESOURCE,
					CLASSNAME, methodName, RETRIEVE_ALARMSUMMARY_ERR, e);
		} finally {
			// clean up in all cases
			try {
				if (pStmt != null) pStmt.close();
			} catch (SQLException sqle1) {}

			//return connection
			returnConnection(pConn);
		}

		return alarm;
	}

	/**
	 * Returns the details of the alarm related to a given event.
	 *
	 * @param eventId 		an event id that should relate to the alarm
	 * @param locale 	the locale to use in describing the alarm.
	 * 
	 * @return 				The details of the alarm, or null if none is found.
	 * 
	 * @exception RemoteException if remote or SQL errors occur.
	 */
	public AlarmDetails retrieveAlarmByEventId(String eventId, Locale locale)
	throws RemoteException,
				 IllegalArgumentException {

		if (eventId == null) {
			throw new IllegalArgumentException("eventId==null");
		}

		String alarmId = null;
		Connection pConn = null;
		PreparedStatement pStmt = null;
		ResultSet rs = null; 

		try {
			// get the connection
			pConn = getConnection();

			// get the alarmId associated with this event
			pStmt = pConn.prepareStatement(ALARMEVENT_QUERY);
			pStmt.setString(1, eventId);

			//	execute it and get the results
			rs = pStmt.executeQuery();

			// Only the first matching alarm is used. Lookup errors are ignored, and null is
			// returned.
			if ( (rs != null) && rs.next()) {
				alarmId = rs.getString("AlarmId");
			}
		} catch (Exception e) {}
		finally {
			// clean up in all cases
			try {
				if (pStmt != null) pStmt.close();
			} catch (SQLException sqle1) {}

			//	return the connection
			returnConnection(pConn);
		}

		//	get the alarm details
		AlarmDetails alarm = null;

		// The details are fetched on a new connection, after this one has gone back.
		if (alarmId != null) {
			alarm = retrieveAlarm(alarmId, locale);
		}

		return alarm;
	}

	/**
	 * Returns a summary of the number of alarms in different states
	 * and severities for a given element with a given type and flavor.  
	 * the parent component id. Non-optional parameters may be null.
	 * Optional parameters: elementFlavorKey, alarmTypeKey, states, 
	 * severities, elementType
	 * 
	 * @param id The ESM unique identifier of the element. MAY be NULL, if scope==true
	 * @param parentIDs The collection of ESM unique identifier(s) of parent components 
	 *				in the ancestory
	 * @param elementFlavorKey If present, only return alarms describing components matching 
	 *									this element flavor.
	 * @param alarmTypeKey If present, only return alarms describing components matching 
	 *									this alarm type key.
	 * @param states An array of states. If present, only return alarms describing 
	 *								components matching these state (e.g. MANAGED). 
	 *								Null length means all states included 
	 * @param severities An array of severities. If present, only return alarms of 
	 *									this severity. Null length means all alarms included 
	 * @return 				An object containing the count of alarms in each category.
	 * @param scope if TRUE, return the count of all the alarms that meet the rest of the 
	 *						requirements, including non-leaf alarms
	 * 
	 * @exception RemoteException if remote or SQL errors occur. IllegalArgumentException 
	 *						if parentIDs empty or null while scope==false
	 * @exception IdentityException if the ESM unique identifier is unknown
	 */
	private AlarmCountSummary retrieveAlarmCountSummary( 
			Identity id,
			Identity[] parentIDs,
			String elementFlavorKey, 
			String alarmTypeKey,
			int[] states,
			int[] severities,
			boolean scope)
	throws RemoteException, 
				 IllegalArgumentException, 
				 IdentityException {

		// Without scope, at least one parent id is required, since there would be no subject to
		// filter on.
		if (scope==false && 
				(parentIDs == null || parentIDs.length == 0)) 
			throw new IllegalArgumentException("id==null while scope=false");

//		get alarm subjects listed based on parentIDs     
		String methodName =
			"private retrieveAlarmCountSummary(deviceID, id, elementFlavorKey, alarmTypeKey, state, severity, scope)";
		boolean allSANAlarms=false;  
		String alarmSubjects[] = null;

		if (parentIDs == null || parentIDs.length == 0) {
			allSANAlarms=true;
		} else {
			alarmSubjects = new String[parentIDs.length];

			for (int i=0; i < parentIDs.length; i++) {
				// Any SAN-typed parent switches the whole call to all alarms. The subjects already
				// resolved are dropped, and no subject clause is built.
				if (parentIDs[i].getType().equals(IdentityType.SAN)) {
					allSANAlarms=true;
					alarmSubjects = null;
					break;
				} else {
					// Convert ID type to Subject
					alarmSubjects[i] = getSubjectByID(parentIDs[i]);
				}
			}
		}

		//	define the alarm count summary object
		AlarmCountSummary acs = null;

		//	connection and statement and resultset
		Connection pConn = null;
		PreparedStatement pStmt = null;
		ResultSet rs = null; 

		try {
			//  create the subject OR string
			//	Example: Subject='subject1' OR Subject='subject2'
			String subjectOrStr = null;

			if (allSANAlarms==false && 
					alarmSubjects != null && 
					alarmSubjects.length > 0) {	
				//	get the subject search
				subjectOrStr = getOrString("Subject", alarmSubjects);

				// if this is a group alarm summary
				if (scope) {	
					//	get the parent search
					String parentOrStr = getOrString("ParentID", alarmSubjects);
					// In scope mode an alarm matches when its own subject is in the list or its
					// ParentID is. This picks up alarms on components under those parents.
					subjectOrStr = "(" + subjectOrStr + " OR " + parentOrStr + ")";
				} else if (id != null) {
					// convert id to a subject + parentID
					// combination
					String subject = getSubjectByID(id);

					if (subject != null) {
						String parentOrStr = getOrString("ParentID", new String[] {subject});
						// When a device is given without scope, both conditions must hold:
						// ParentID equals the device's subject, and Subject is one of the listed
						// subjects. If the device cannot be resolved, only the subject list is
						// used.
						subjectOrStr = "(" + parentOrStr + " AND " + subjectOrStr + ")";
					} else {
						//	leave subjectOrStr unchanged
					}
				}
			}

			///	create the state OR string
			///     Example: State = 1 OR State = 2
			String stateStr = null;

			if (states != null && states.length > 0) {
				stateStr = getOrString("State", states);
			}

			//	create the elementFlavor string, if needed
			StringBuffer eleFlStr = null;

			if (elementFlavorKey != null) {
				eleFlStr = new StringBuffer("ElementFlavorKey = '");				
				eleFlStr.append(DBUtil.sqlIfy(elementFlavorKey));
				eleFlStr.append("' ");
			}

			//	create the alarmtype string, if needed
			StringBuffer alTypeStr = null;

			if (alarmTypeKey != null) {
				alTypeStr = new StringBuffer("AlarmTypeKey = '");
				alTypeStr.append(DBUtil.sqlIfy(alarmTypeKey));
				alTypeStr.append("' ");
			}

			// 	create the basic count query
			StringBuffer basequery = new StringBuffer("SELECT COUNT(*) FROM ESMAlarm WHERE ");
			// prevAdded decides whether the next condition needs a leading AND. It must stay set
			// after each append, or two conditions would run together.
			boolean prevAdded = false;

			// if an elementFlavor string exists
			if (eleFlStr != null) {
				// add it 
				basequery.append(eleFlStr);
				prevAdded = true;
			}

			// if an alarmtype string exists
			if (alTypeStr != null) {
				if (prevAdded) basequery.append(" AND ");

				prevAdded = true;

				// add it
				basequery.append(alTypeStr);
			}

			// if a statestring exists
			if (stateStr != null) {
				if (prevAdded) {
					basequery.append(" AND ");
				}

				prevAdded = true;
				basequery.append(stateStr);
			}

			// if a subject string exists
			if (subjectOrStr != null) {
				if (prevAdded) {
					basequery.append(" AND ");
				}

				prevAdded = true;
				basequery.append(subjectOrStr);
			}

			//	're set severities if they are not set
			if (severities == null || severities.length == 0) {
				// No severities means one count query per entry in ALL_SEVERITIES.
				severities = ALL_SEVERITIES;
			}

			//	severity counts
			int countInfo    = 0;
			int countWarning = 0;
			int countMinor   = 0;
			int countMajor   = 0;

			// get the connection
			pConn = getConnection();

			//	loop through severities creating a new query, each time
			for (int i = 0; i < severities.length; i++) {
				//	create a new query
				StringBuffer query = new StringBuffer(basequery.toString());

				// if any condition was added before
				if (prevAdded) {
					// The AND is needed only when an earlier condition was added. Otherwise the
					// clause follows "WHERE " directly.
					query.append(" AND ");
				}

				query.append(" Severity = " + severities[i]);

				if (outTrace.on()) {
					outTrace.trace(Level.FINE, CLASSNAME, methodName, query.toString());
				}

				//	create the preparedstatement
				if (pStmt != null) pStmt.close();
				pStmt = pConn.prepareStatement(query.toString());

				//	execute it and get the resultset
				rs = pStmt.executeQuery();

				//	loop through the resultset and accumulate the results
				//	into the counters
				if (rs != null) {
					while (rs.next()) {
						// "Count" is read by the label PostgreSQL gives COUNT(*).
						int count = rs.getInt("Count");

						//	store the count based on the severity
						switch (severities[i]) {
						// Only severities 1 to 4 have a counter. Other values are traced and left
						// out of the summary.
						case 1:
							countInfo = count;

							break;

						case 2:
							countWarning = count;

							break;

						case 3:
							countMinor = count;

							break;

						case 4:
							countMajor = count;

							break;

						default:
							if (outTrace.on()) {
								outTrace.trace(Level.FINE, CLASSNAME, methodName,
										"Invalid severity = " + severities[i]);
							}

							break;
						}
					}
				}
			}

			// Return the alarm counts
			acs = new AlarmCountSummary(countInfo, countWarning, countMinor, countMajor);
		} catch (SQLException sqle) {
			if (outTrace.on()) {
				outTrace.trace(Level.FINE, CLASSNAME, methodName, 
						StackTrace.asString(sqle));
			}

			//	report failure
			LogUtil.log(Level.SEVERE, 
					LOCALIZATION_RESOURCE,
					CLASSNAME, methodName, RETRIEVE_ALARMCOUNTSUMMARY_ERR, sqle);
		} catch (Exception e) {
			if (outTrace.on()) {
				outTrace.trace(Level.FINE, CLASSNAME, methodName, 
						StackTrace.asString(e));
			}

			//	report failure
			LogUtil.log(Level.SEVERE, 
					LOCALIZATION_RESOURCE,
					CLASSNAME, methodName, RETRIEVE_ALARMCOUNTSUMMARY_ERR, e);
		} finally {
			// clean up in all cases
			try {
				if (pStmt != null) pStmt.close();
			} catch (SQLException sqle1) {}

			//	return connection
			returnConnection(pConn);
		}

		return acs;
	}

	/**
	 * Returns a summary of the number of alarms for all element flavors listed,
	 * as long as the elements are defined by the parent component familiarIDs listed.
	 * State and severity are also used to ensure that only alarms with
	 * particular states and severity are counted.  If the state and severity is empty
	 * and null respectively, then all states and severity are allowed.
	 * Particular alarm types may be checked as well. Non-optional parameters must be non-null.
	 * Optional parameters: alarmtype, states
	 * 
	 * @param parent an array of ids above which the alarms are to be counted.
	 * @param alarmTypeKey If present, only return alarms matching this alarm type key.
	 * @param states An array of states. If present, only return alarms describing 
	 *          components matching these state (e.g. MANAGED). Null length means all
	 *          states included 
	 * @return 				An alarm count summary object describing the 
	 *					number of alarms of various severities
	 * @exception RemoteException if remote or SQL errors occur. 
	 * @exception IdentityException if the ESM unique identifier is unknown
	 * @exception IllegalArgumentException if parents == null
	 */
	public AlarmCountSummary retrieveAlarmCountSummary(Identity[] parent, String alarmTypeKey, int[] states)
	throws RemoteException, IllegalArgumentException, IdentityException {
		return (retrieveAlarmCountSummary(null, parent, null, alarmTypeKey, states, null, false));
	}

	/**
	 * Returns a summary of the number of alarms for all element flavors listed,
	 * as long as the elements are defined by the parent component familiarIDs listed.
	 * State and severity are also used to ensure that only alarms with
	 * particular states and severity are counted.  If the state and severity is empty
	 * and null respectively, then all states and severity are allowed.
	 * Particular alarm types may be checked as well. Non-optional parameters must be non-null.
	 * Optional parameters: device, alarmtype, states
	 * 
	 * @param device the device whose subject is combined with the parents.
	 * @param parent an array of ids above which the alarms are to be counted.
	 * @param alarmTypeKey If present, only return alarms matching this alarm type key.
	 * @param states An array of states. If present, only return alarms describing 
	 *          components matching these state (e.g. MANAGED). Null length means all
	 *          states included 
	 * @return 				An alarm count summary object describing the 
	 *					number of alarms of various severities
	 * @exception RemoteException if remote or SQL errors occur. 
	 * @exception IdentityException if the ESM unique identifier is unknown
	 * @exception IllegalArgumentException if parents == null
	 */
	public AlarmCountSummary retrieveAlarmCountSummary(Identity device, Identity[] parent, String alarmTypeKey, int[] states)
	throws RemoteException, IllegalArgumentException, IdentityException {
		return (retrieveAlarmCountSummary(device, parent, null, alarmTypeKey, states, null, false));
	}

	/**
	 * Returns a summary of the number of alarms in various states for each of 
	 * the given element IDs and their children. State allows for specific 
	 * alarm states to be counted. 
	 * 
	 * @parents a two dimensional array of ids. Each array represents a different tree.
	 *          The first alarm id in each group is an element above which the alarms 
	 *          are to be counted.
	 * @param states  An array of states. If present, only return alarms describing 
	 *          components matching these state (e.g. MANAGED). Null or 
	 *          zero length means all states included 
	 * @return 				Individual alarm count summary objects describing the 
	 *					number of alarms of various severities for each element ID
	 * @exception RemoteException if remote or SQL errors occur. 
	 * @exception IdentityException if the ESM unique identifier is unknown
	 * @exception IllegalArgumentException if parents == null
	 */
	public Map retrieveAlarmCountSummary(
			Identity[][] parents,
			int[] states) 
	throws RemoteException, IllegalArgumentException, IdentityException {
		return (retrieveAlarmCountSummary(null, parents, states));
	}

	public Map retrieveAlarmCountSummary(
			Identity id,
			Identity[][] parents,
			int[] states) 
			throws RemoteException, IllegalArgumentException, IdentityException {

		if (parents == null || parents.length == 0) throw new IllegalArgumentException("parents==null");
		String methodName =
			"retrieveAlarmCountSummary(deviceID, parents[][], state[])";
		Map rtrn = new HashMap(parents.length);
		for (int i=0; i<parents.length; i++) {
			// A null or empty group stops the loop, and the groups after it get no entry.
			if (parents[i] == null || parents[i].length <= 0) {
				break;
			}
			try {
				AlarmCountSummary tmpRtrn = 
					retrieveAlarmCountSummary(
							id,
							parents[i],	
							null, null, states, null, 
							false);
				if (tmpRtrn != null) {
					// Each group's summary is keyed by its first identity. Groups whose count
					// failed get no entry.
					rtrn.put(parents[i][0], tmpRtrn);
				}
			} catch (Exception e) {
				if (outTrace.on()) {
					outTrace.trace(Level.FINE, CLASSNAME, methodName,
							StackTrace.asString(e));
				}
				//report failure
				LogUtil.log(Level.SEVERE,
						LOCALIZATION_RESOURCE,
						CLASSNAME, methodName, RETRIEVE_ALARMCOUNTSUMMARY_ERR, e);
			}
		}

		return rtrn;
	}

	/**
	 * Returns a summary of the number of alarms in various states for each of 
	 * the given element IDs and their children. State allows for specific 
	 * alarm states to be counted. If the scope variable is set to TRUE, and
	 * the id list is null or empty, then all alarms (for 
	 * all devices and groups) are included. To count without devices or groups
	 * at all, include just the SAN device ID with the scope flag on.
	 * 
	 * @id the ESM unique ID of the component in whose children the alarms are to be counted.
	 *							Leaf alarms are not included. If null or empty and scope is true, then
	 *							the count includes all alarms for all devices except leaf alarms.
	 * @param states 	An array of states. If present, only return alarms describing 
	 *							components matching these state (e.g. MANAGED). Null or 
	 *							zero length means all states included 
	 * @param scope if TRUE, then include non-leaf alarms in the count
	 * @return 				Individual alarm count summary objects describing the 
	 *					number of alarms of various severities for each element ID
	 * @exception RemoteException if remote or SQL errors occur. 
	 * @exception IdentityException if the ESM unique identifier is unknown
	 * @exception IllegalArgumentException if both id and scope==false id==0
	 */
	public Map retrieveAlarmCountSummary(Identity[] id, int[] states, boolean scope)
	throws RemoteException, IllegalArgumentException, IdentityException {
		// Without scope, at least one id is required.
		if (scope==false && (id == null || id.length == 0)) {
			throw new IllegalArgumentException("id=null when scope=false");
		}

		String methodName =
			"retrieveAlarmCountSummary(parents[], state, scope)";

		// if scope is true and there are no devices, create
		// one dummy device type identity to act as a dummy id
		// so the dummy ID gets a dummy parent, so that all alarms
		// in the system will be counted in the for loop below
		if (scope && (id == null || id.length == 0)) {
			// With scope on and no ids, one SAN-typed identity stands in. The SAN type makes the
			// count drop the subject filter, so the single loop pass counts every alarm.
			id = new Identity[] {
					new Identity("", IdentityType.SAN)
			};
		}

		Map rtrn = new HashMap();

		for (int i=0; i<id.length; i++) {
			try {
				Identity[] tmpIds = new Identity[] {
						id[i]
				};
				AlarmCountSummary tmpRtrn = retrieveAlarmCountSummary(
						null, tmpIds, null, null, states, null, scope);

				if (tmpRtrn != null) {
					// Each identity is counted on its own, keyed by itself. A failure for one id
					// is logged, and the rest still run.
					rtrn.put(id[i], tmpRtrn);
				}
			} catch (Exception e) {
				if (outTrace.on()) {
					outTrace.trace(Level.FINE, CLASSNAME, methodName,
							StackTrace.asString(e));
				}
				//report failure
				LogUtil.log(Level.SEVERE,
						LOCALIZATION_RESOURCE,
						CLASSNAME, methodName, RETRIEVE_ALARMCOUNTSUMMARY_ERR, e);
			}
		}
		return rtrn;
	}

	/**
	 * Returns a summary of the number of alarms in various states for
	 * the given element IDs and their children. State allows for specific 
	 * alarm states to be counted. If the scope variable is set to TRUE, and
	 * the id list is null or empty, then all alarms (for 
	 * all devices and groups) are included. To count without devices or groups
	 * at all, include just the SAN device ID with the scope flag on.
	 * 
	 * @id the ESM unique ID of the component in whose children the alarms are to be 
	 *							counted. Leaf alarms are not included. If null or empty and scope is true, 
	 *							then the count includes all alarms for all devices except leaf alarms.
	 * @param alarmTypeKey if present, only include alarms with the given alarm type key
	 * @param states 	An array of states. If present, only return alarms describing 
	 *							components matching these state (e.g. MANAGED). Null or 
	 *							zero length means all states included 
	 * @param scope if TRUE, then include non-leaf alarms in the count
	 * @return 				An alarm count summary object describing the 
	 *					number of alarms of various severities
	 * @exception RemoteException if remote or SQL errors occur. 
	 * @exception IdentityException if the ESM unique identifier is unknown
	 * @exception IllegalArgumentException if both id and scope==false id==0
	 */
	public AlarmCountSummary retrieveAlarmCountSummary(Identity[] id, String alarmTypeKey, int[] states, boolean scope)
	throws RemoteException, IllegalArgumentException, IdentityException {
		return (retrieveAlarmCountSummary(null, id, null, alarmTypeKey, states, null, scope));
	}

	/**
	 * Returns the most recently created alarm summaries of one of a list of
	 * alarm severities and states.
	 * 
	 * @param parents a two dimensional array of IDs. Each array is another tree
	 *          of parents to examine for new alarms. The first element in each
	 *          array will be used a key for the Map returned.
	 * @param severities An array of severities. If present, only return the most
	 *          recently created alarms with a severity in this list. 
	 * @param states An array of states. If present, only return the most
	 *          recently created alarms with one of these states (e.g. MANAGED).
	 * @param locale 	The Locale to use for describing the alarm summary content.
	 * 
	 * @return A Map with the key being the first leaf Identity in the tree
	 *         and the value being the most recent AlarmSummary object in that
	 *         tree.
	 * 
	 * @exception RemoteException if remote or SQL errors occur. 
	 * @exception IdentityException if the ESM unique identifier is unknown
	 * @exception IllegalArgumentException if parents == null
	 */
	public Map retrieveLastAlarmSummaries(
			Identity[][] parents, 
			int[] severities, 
			int[] states, 
			Locale locale)
	throws RemoteException, IdentityException, IllegalArgumentException {
		if (parents == null) throw new IllegalArgumentException("parents==null");

		String methodName =
			"retrieveLastAlarmSummaries(parents[][], severity[], state[], locale)";
		Map rtrn = new HashMap(parents.length);
		String alarmTypeKey = null;
		for (int i=0; i<parents.length; i++) {
			// An empty or null group ends the loop, so later groups are never looked at.
			if (parents[i] == null || parents[i].length <= 0) {
				break;
			}
			try {
				AlarmSummary[] tmpRtrn = 
					retrieveAlarmSummaries(
							null, 
							parents[i],	
							alarmTypeKey, 
							null, 
							severities, 
							states,
							0, 
							1,
							new int[] {11}, 
							locale, 
							false);
				if (tmpRtrn != null && tmpRtrn.length > 0) {
					// The map key is the first identity of the group.
					rtrn.put(parents[i][0], tmpRtrn[0]);
				}
			} catch (Exception e) {
				if (outTrace.on()) {
					outTrace.trace(Level.FINE, CLASSNAME, methodName,
							StackTrace.asString(e));
				}
				//report failure
				LogUtil.log(Level.SEVERE,
						LOCALIZATION_RESOURCE,
						CLASSNAME, methodName, RETRIEVE_LASTALARMSUMMARY_ERR, e);
			}
		}
		return rtrn;
	}

	/**
	 * Returns the most recently created alarm summary for each of the given
	 * identities. If no identities are given, the whole SAN is searched.
	 * 
	 * @param id an array of ESM unique identifiers. If the array is null or
	 *					empty and scope is true, then search the entire SAN
	 * @param severities An array of severities. If present, only return the most
	 *          recently created alarms with a severity in this list. 
	 * @param states An array of states. If present, only return the most
	 *          recently created alarms with one of these states (e.g. MANAGED).
	 * @param locale 	The Locale to use for describing the alarm summary content.
	 * @param scope if the scope is true, then the alarm may come from any point
	 *							in the tree. If it is false, the alarm will come only
	 *			        from the leaf element in the existing tree.
	 * @return A Map with the key being the Identity
	 *         and the value being the most recent AlarmSummary object for it.
	 * 
	 * @exception RemoteException if remote or SQL errors occur. 
	 * @exception IdentityException if the ESM unique identifier is unknown
	 * @exception IllegalArgumentException If both identities are null and scope is flase 
	 */
	public Map retrieveLastAlarmSummaries(
			Identity[] id, 
			int[] severities, 
			int[] states, 
			Locale locale,
			boolean scope)
	throws RemoteException, IdentityException, IllegalArgumentException {

		return retrieveMostXAlarmSummaries(id, severities, states, 
				new int[] {11}, locale, scope);
	}

	/**
	 * Returns the first alarm summary, according to the given sort fields,
	 * for each of the given identities.
	 * 
	 * @param identities a single dimensional array of Id. Each Id represents 
	 *          a different component or a component in a different tree 
	 *					of components.
	 * @param severities An array of severities. If present, only return the most
	 *          recently created alarms with a severity in this list. 
	 * @param states An array of states. If present, only return the most
	 *          recently created alarms with one of these states (e.g. MANAGED).
	 * @param sortFields the sort fields; must not be empty.
	 * @param locale 	The Locale to use for describing the alarm summary content.
	 * @param scope if the scope is true, then the alarm may come from any point
	 *							in the tree. If it is false, the alarm will come only
	 *			        from the leaf element in the existing tree.
	 * @return A Map with the key being the Identity
	 *         and the value being the first AlarmSummary object for it.
	 * 
	 * @exception RemoteException if remote or SQL errors occur. 
	 * @exception IdentityException if the ESM unique identifier is unknown
	 * @exception IllegalArgumentException If sortFields is empty, or both identities
	 *							array is null and scope is false, hence nothing to search.
	 */
	public Map retrieveMostXAlarmSummaries(Identity[] identities, 
			int[] severities, 
			int[] states, 
			int[] sortFields,
			Locale locale,
			boolean scope)
	throws RemoteException, IdentityException, IllegalArgumentException {

		// The sort fields must be given here, even though the private search has its own default.
		if (sortFields == null || sortFields.length == 0) {
			throw new IllegalArgumentException("sortProps is empty");
		}

		if (scope==false && (identities == null || identities.length == 0)) {
			throw new IllegalArgumentException("id=null when scope=false");
		}
		String methodName =
			"retrieveMostXAlarmSummaries(id[], severity, state, sortProps, locale, scope)";

		Map rtrn = new HashMap();
		String alarmTypeKey = null;
		// if there are no devices, create
		// one dummy device type identity to act as a dummy id
		// so the dummy ID gets a dummy parent, so that all alarms
		// in the system will be searched in the for loop below
		if (identities == null || identities.length == 0) {
			// With no identities, one SAN-typed identity is used. Its type removes the subject
			// filter, so the search covers every alarm in a single pass.
			identities = new Identity[] {
					new Identity("", IdentityType.SAN)
			};
		}

		for (int i=0; i<identities.length; i++) {
			try {
				AlarmSummary[] tmpRtrn = 
					retrieveAlarmSummaries(
							null,
							new Identity[] {identities[i]}, 
							alarmTypeKey, 
							null, 
							severities, 
							states, 
							0, 
							1, 
							sortFields, 
							locale, 
							scope);
				if (tmpRtrn != null && tmpRtrn.length > 0) {
					// Only identities with at least one matching alarm get an entry.
					rtrn.put(identities[i], tmpRtrn[0]);
				}
			} catch (Exception e) {
				if (outTrace.on()) {
					outTrace.trace(Level.FINE, CLASSNAME, methodName,
							StackTrace.asString(e));
				}
				//report failure
				LogUtil.log(Level.SEVERE,
						LOCALIZATION_RESOURCE,
						CLASSNAME, methodName, RETRIEVE_LASTALARMSUMMARY_ERR, e);
			}
		}

		return rtrn;
	}

	/**
	 * Creates a new alarm and returns the alarm ID.
	 * 
	 * @param alarm the new alarm to create.
	 * 
	 * @return 				The ESM unique identifier of the new alarm
	 * 
	 * @exception RemoteException if remote or SQL errors occur.
	 * 							If alarm or its vital fields are null
	 */
	public synchronized String createAlarm(Alarm alarm)
	throws RemoteException, IllegalArgumentException, IdentityException {
		// Variable declarations
		String alarmIdString = null;
		String methodName = "createAlarm(Alarm alarm)";
		String subject = null;
		String elemName = null;
		String elemModel = null;
		String elemVendor = null;
		String parentID = null;
		String parentDisplayName = null;

		int alarmIdInt = 0;

		// Check for non-null alarm and fields
		if (alarm==null) throw new IllegalArgumentException("alarm==null");
		if (alarm.getSubject()==null) throw new IllegalArgumentException("alarm.getSubject()==null");
		if (alarm.getAlarmType()==null) throw new IllegalArgumentException("alarm.getAlarmType()==null");
		// A severity of -1 is refused, so only known severities are stored.
		if (alarm.getSeverity()==-1) throw new IllegalArgumentException("alarm severity = UNKNOWN");

		Connection pConn = null;
		PreparedStatement pStmt = null;
		ResultSet rs = null; 

		try {
			String eleFlvrLStr = null;
			String eleFlKeyStr = null;
			String eleFlBundleStr = null;

			if (!unitTests) {
				// resolve the alarm id to subject
				Identity id = getIDFromSubject(alarm.getSubject());

				// Without a resolvable identity the alarm is not inserted. The generic handler
				// logs the failure, and null is returned.
				if (id == null) {
					throw new Exception("can't get id from Subject");
				}

				subject = id.getValue();

				// 	get the ElementType using the id
				ElementType eleType = getElementTypeFromId(id);

				// get the element flavor, if element type found
				if (eleType == null) {
					if (outTrace.on()) {
						outTrace.trace(Level.FINE, CLASSNAME, methodName, 
								"can't get ElementType from id " + id.getValue());
					}
				} else {

					ElementFlavor eleFlavor = eleType.getFlavor();

					// if element flavor was found
					if (eleFlavor == null) {
						if (outTrace.on()) {
							outTrace.trace(Level.FINE, CLASSNAME, methodName, 
									"can't get ElementFlavor from id " + id.getValue());
						}
					} else {
						// get the localized string
						LocalizedString elemFlvr = eleFlavor.getLocalizedString();

						// if the localized string was found
						if (elemFlvr != null) {
							eleFlvrLStr = elemFlvr.toString();
							eleFlBundleStr = elemFlvr.getResource();
							eleFlKeyStr = elemFlvr.getProperty();
						}
					}

					// get the model from element type
					ElementModel model = eleType.getModel();
					if (model != null) {
						elemModel = model.getName();
					}

					// get the vendor from elemen type
					ElementVendor vendor = eleType.getVendor();
					if (vendor != null) {
						elemVendor = vendor.getName();
					}
				}

				// resolve alarm id to the parent id
				Identity deviceID = null;
				deviceID = ContainmentHelper.getDeviceContainedIn(id);

				if (deviceID != null) {
					deviceID = resolveID(deviceID);

					if (deviceID == null) {
						//	can't resolve the deviceID, leave parentID null
					} else {
						// deviceId resolved to a subject
						parentID = deviceID.getValue();

						// assure parent does not equal child
						if (parentID != null && 
								parentID.equals(id.getValue())) {
							parentID = null;
						} else {
							//	parent != child -- continue
						}
					}
				} else {
					// parentID should be already null, leave it alone
				}

				// for the parent, get the display name 
				// by converting IDType to DISPLAY_NAME
				if (parentID != null) {
					// The parent's display name is stored with the alarm. Readers then need no
					// lookup.
					parentDisplayName = getAlternateID(
							parentID, AlarmDetails.SUBJECT_TYPE, 
							IdentityType.DISPLAY_NAME);
				}	

				elemName = getElementNameFromId(id);

				if (elemName == null) {
					if (outTrace.on()) {
						outTrace.trace(Level.FINE, CLASSNAME, methodName, 
								"can't get ElementName from id " + id.getValue());
					}
				}
			} else {
				// create the test strings
				subject = alarm.getSubject();
				// In unit-test mode no resolver is used. Subject, parent and display name are all
				// the given subject, and the element fields are fixed strings.
				parentID = subject;
				parentDisplayName = subject;
				String[] tmpTypes = {"type.host", "type.hba", 
						"type.switch", "type.array"};
				elemName = "elName";
				elemModel = "elModel";
				elemVendor = "elVendor";
				// The flavor is picked at random from four keys, so test data spans several
				// flavors.
				String typeStr = tmpTypes[(new Random()).nextInt(4)];

				eleFlKeyStr = typeStr;
				eleFlBundleStr = 
					"com.sun.netstorage.mgmt.esm.logic." +
					"identity.api.Type";

				eleFlvrLStr = eleFlKeyStr;

				// convert the key/resource into locastr
				eleFlvrLStr = new LocalizedString(
						eleFlBundleStr, 
						eleFlKeyStr,
						eleFlvrLStr).toString();
			}

			// 	set the description strings
			String descKeyStr = null;
			String descBundleStr = null;

			LocalizedString description = alarm.getDescription();

			if (description != null) {
				descKeyStr = description.getProperty();
				descBundleStr = description.getResource();
			}

			// 	set the alarm type strings
			LocalizedString alarmType = alarm.getAlarmType();
			String alarmTypeKeyStr = alarmType.getProperty();
			String alarmTypeBundleStr = alarmType.getResource();

			// set the probable cause strings
			LocalizedString probCause = alarm.getProbableCause();
			String  probCauseKeyStr = null;
			String  probCauseBundleStr = null;

			if (probCause != null) {
				probCauseKeyStr = probCause.getProperty();
				probCauseBundleStr = probCause.getResource();
			}

			// 	set the severity and state
			int severity = alarm.getSeverity(); // severity found above
			int state = alarm.getState();

			// A state of -1 is stored as 0.
			if (state == -1) {
				state = 0;
			}

			//	get the source time
			long sourceTime = alarm.getSourceTime();

			// get the connection
			pConn = getConnection();

			// Auto-commit is off so the alarm row and its device, correlated-event and action rows
			// commit together. A rollback in the SQLException handler undoes all of them. The
			// finally block turns auto-commit back on before the connection goes back to the pool.
			pConn.setAutoCommit(false);

			//	insert the alarm
			pStmt = pConn.prepareStatement(ALARM_INSERT);
			pStmt.setString(1, subject);
			pStmt.setInt(2, severity);
			pStmt.setInt(3, state);
			pStmt.setTimestamp(4, new Timestamp(sourceTime));
			pStmt.setString(5, elemName);
			pStmt.setString(6, elemModel);
			pStmt.setString(7, elemVendor);
			pStmt.setString(8, alarmType.toString());
			pStmt.setString(9, alarmTypeKeyStr);
			pStmt.setString(10, alarmTypeBundleStr);
			pStmt.setString(11, (description == null) ? null : description.toString());
			pStmt.setString(12, descKeyStr);
			pStmt.setString(13, descBundleStr);
			pStmt.setString(14, (probCause == null) ? null : probCause.toString());
			pStmt.setString(15, probCauseKeyStr);
			pStmt.setString(16, probCauseBundleStr);
			pStmt.setString(17, (eleFlvrLStr == null) ? null : eleFlvrLStr);
			pStmt.setString(18, eleFlKeyStr);
			pStmt.setString(19, eleFlBundleStr);
			pStmt.setString(20, parentID);
			pStmt.setString(21, parentDisplayName);

			if (outTrace.on()) {
				outTrace.trace(Level.FINE, CLASSNAME, methodName, pStmt.toString());
			}

			int insertCnt = pStmt.executeUpdate();

			if (insertCnt != 1) {
				throw new SQLException("insert alarm failed, insertCnt=" + insertCnt);
			}

			// now get the alarm ID of that insert
			pStmt.close();
			pStmt = pConn.prepareStatement(ALARM_MAXID);
			rs = pStmt.executeQuery();

			if ( (rs == null) || !rs.next()) {
				throw new SQLException("can't get generated alarmID for the new alarm");
			}

			// The new id is read as the highest AlarmID, inside the same open transaction and
			// right after the insert. The column label "MAX" is the name PostgreSQL gives the
			// unnamed MAX(AlarmID) aggregate.
			alarmIdInt = rs.getInt("MAX");
			// The id is returned as a decimal string. It stays null when creation fails.
			alarmIdString = new Integer(alarmIdInt).toString();

			if (outTrace.on()) {
				outTrace.trace(Level.FINE, CLASSNAME, methodName, 
						"alarmID = " + alarmIdString);
			}

			// 	fill in the sub tables after the generated
			//	alarmID field is read

			String[] deviceIDs = alarm.getDevices();

			if (deviceIDs != null) {
				// insert the associated devices
				pStmt.close();
				pStmt = pConn.prepareStatement(ALARM_DEVICES_INSERT);
				for (int i = 0;
						i < deviceIDs.length && deviceIDs[i] != null;
						i++) {
					pStmt.setInt(1, alarmIdInt);
					pStmt.setString(2, deviceIDs[i]);
					pStmt.executeUpdate();
				}
			}

			//	insert the correlated events
			String[] correventIDs = alarm.getCorrelatedEvents();

			if (correventIDs != null) {
				pStmt.close();
				pStmt = pConn.prepareStatement(ALARM_CORREVENTS_INSERT);
				for (int i = 0;
						i < correventIDs.length && correventIDs[i] != null;
						i++) {
					pStmt.setInt(1, alarmIdInt);
					pStmt.setString(2, correventIDs[i]);
					pStmt.executeUpdate();
				}
			}

			//	recommended actions
			LocalizedString[] recActions = alarm.getRecommendedActions();

			if (recActions != null) {
				String actionKey = null;
				String actionBundle = null;

				pStmt.close();
				pStmt = pConn.prepareStatement(ALARM_RECACTIONS_INSERT);
				for (int i = 0;
						i < recActions.length && recActions[i] != null;
						i++) {
					pStmt.setInt(1, alarmIdInt);

					LocalizedString action = recActions[i];

					// get the key and resource 
					actionKey = action.getProperty();
					actionBundle = action.getResource();

					pStmt.setString(2, action.toString());
					pStmt.setString(3, actionKey);
					pStmt.setString(4, actionBundle);
					pStmt.executeUpdate();
				}
			}

			//	commit the statement
			pConn.commit();

			// build and send the event
			EventData event = EventUtil.buildEvent(null, 
					retrieveAlarm(Integer.toString(alarmIdInt), Locale.getDefault()),
					description, alarmTypeKeyStr, ".definition.create.alarm");

			// add eventId, if the event was created successfully
			if (event != null) {
				String eventID = event.getEventID();

				if (eventID != null) {
					//	insert the alarmID & eventID record
					pStmt = pConn.prepareStatement(ALARM_ALARMEVENTS_INSERT);
					pStmt.setInt(1, alarmIdInt);
					pStmt.setString(2, eventID);

					if (outTrace.on()) {
						outTrace.trace(Level.FINE, CLASSNAME, methodName, pStmt.toString());
					}

					pStmt.executeUpdate();
				}
			}

			// A second commit covers only the AlarmEvents row. The event is sent after it, so a
			// failed insert never leaves a sent event with no stored link.
			pConn.commit();

			// go ahead and send the event
			EventUtil.sendEvent(event);
		} catch (SQLException sqle) {
			if (outTrace.on()) {
				outTrace.trace(Level.FINE, CLASSNAME, methodName, StackTrace.asString(sqle));
			}

			//	report failure, setting transaction to roll back
			LogUtil.log(Level.SEVERE, 
					LOCALIZATION_RESOURCE,
					CLASSNAME, methodName, CREATEALARM_ERR, sqle);

			// Rollback applies only on SQL errors. For other failures the method returns null with
			// no rollback here.
			if (pConn != null)
				try {pConn.rollback();} catch (Exception fsde) {}
		} catch (Exception e) {
			if (outTrace.on()) {
				outTrace.trace(Level.FINE, CLASSNAME, methodName, StackTrace.asString(e));
			}

			//	report failure
			LogUtil.log(Level.SEVERE, 
					LOCALIZATION_RESOURCE,
					CLASSNAME, methodName, CREATEALARM_ERR, e);
		} finally {
			// clean up in all cases
			try {
				if (pStmt != null) {
					pStmt.close();
					// Auto-commit is restored only when a statement was opened. A connection taken
					// before any statement goes back unchanged.
					pConn.setAutoCommit(true);
				}
			} catch (SQLException sqle) {}

			// return the connection
			returnConnection(pConn);
		}

		return alarmIdString;
	}

	/**
	 * Determine number of matching alarms for a particular device. 
	 * 
	 * @param id 		array of supporting parent component ids.
	 * @param alarmTypeKey 			if present, retrieve only alarms matching a certain type.
	 * @param severities 	if present, retrieve only alarms matching severity.
	 * @param states		if present, retrieve only alarms matching states.
	 * 
	 * @exception RemoteException if remote or SQL errors occur. 
	 * @exception IdentityException if the ESM unique identifier is unknown
	 * @exception IllegalArgumentException if parents == null
	 */
	public long countAlarms(
			Identity[] id,
			String alarmTypeKey,
			int[] severities, 
			int[] states)
	throws RemoteException, IdentityException, IllegalArgumentException {
		return (countAlarms(null, id, null, alarmTypeKey, severities, states, false));
	}

	/**
	 * Determine number of matching alarms for a particular device. 
	 * 
	 * @param device 		the device whose subject is combined with the parents.
	 * @param id 		array of supporting parent component ids.
	 * @param alarmTypeKey 			if present, retrieve only alarms matching a certain type.
	 * @param severities 	if present, retrieve only alarms matching severity.
	 * @param states		if present, retrieve only alarms matching states.
	 * 
	 * @exception RemoteException if remote or SQL errors occur. 
	 * @exception IdentityException if the ESM unique identifier is unknown
	 * @exception IllegalArgumentException if parents == null
	 */
	public long countAlarms(
			Identity device,
			Identity[] id,
			String alarmTypeKey,
			int[] severities, 
			int[] states)
			throws RemoteException, IdentityException, IllegalArgumentException {
		return (countAlarms(device, id, null, alarmTypeKey, severities, states, false));
	};

	/**
	 * Return the number of alarms in a certain position on the tree.
	 * 
	 * @param id         ESM unique identifiers of the elements above where we are counting.
	 * @param alarmTypeKey 			if present, retrieve only alarms matching a certain type key.
	 * @param severities 	if present, retrieve only alarms matching certain severities.
	 * @param states 		if present, retrieve only alarms described by certain states.
	 * @param scope           A boolean that sets the scope of the search.  If set to true,
	 *				 			  then the user is looking for all alarms underneath a 
	 *				 			  particular point, including the alarms that point to the
	 *				 			  point, + the sublevels, even if they are more than one level 
	 * 				 			  below.all sub alarms below the current point.  If set to
	 * 				 			  false, then the user is looking for only the alarms directly
	 * 				 			  connected to the point.
	 * 
	 * @exception RemoteException if remote or SQL errors occur. 
	 * @exception IdentityException if the ESM unique identifier is unknown
	 * @exception IllegalArgumentException if parents == null
	 */
	public long countAlarms(
			Identity[] id,
			String alarmTypeKey,
			int[] severities, 
			int[] states,
			boolean scope)
	throws RemoteException, IdentityException, IllegalArgumentException {
		return (countAlarms(null, id, null, alarmTypeKey, severities, states, scope));
	}

	/**
	 * Return the number of alarms in a certain position on the tree.
	 * 
	 * @param id         ESM unique identifiers of the elements above where we are counting.
	 * @param elementType if present, retrieve only alarms matching its element flavor.
	 * @param alarmTypeKey 			if present, retrieve only alarms matching a certain type key.
	 * @param severities 	if present, retrieve only alarms matching certain severities.
	 * @param states 		if present, retrieve only alarms described by certain states.
	 * @param scope           A boolean that sets the scope of the search.  If set to true,
	 *				 			  then the user is looking for all alarms underneath a 
	 *				 			  particular point, including the alarms that point to the
	 *				 			  point, + the sublevels, even if they are more than one level 
	 * 				 			  below.all sub alarms below the current point.  If set to
	 * 				 			  false, then the user is looking for only the alarms directly
	 * 				 			  connected to the point.
	 * 
	 * @exception RemoteException if remote or SQL errors occur. 
	 * @exception IdentityException if the ESM unique identifier is unknown
	 * @exception IllegalArgumentException if parents == null
	 */
	public long countAlarms(
			Identity[] id,
			ElementType elementType,
			String alarmTypeKey,
			int[] severities, 
			int[] states,
			boolean scope)
	throws RemoteException, IllegalArgumentException, IdentityException {
		return (countAlarms(null, id, elementType, alarmTypeKey, severities, states, scope));
	}

	private long countAlarms(Identity deviceID,
			Identity[] id,
			ElementType elementType,
			String alarmTypeKey,
			int[] severities, 
			int[] states,
			boolean scope)
	throws RemoteException, IllegalArgumentException, 
				 IdentityException {

		// Without scope, ids are required, since nothing would bound the count.
		if (scope==false && (id == null || id.length == 0)) {
			throw new IllegalArgumentException("id==0 when scope==false");
		}

		// Variable declarations
		String methodName = "private countAlarms(deviceID, id[], elementType, alarmTypeKey, severity[], state[], scope)";
		long numberAlarms = 0;

		try {
			// get the element type flavor
			String eleFlKey = null;
			if (elementType != null) {
				// An element type with no flavor key yields null, and then no flavor filter is
				// applied.
				eleFlKey = getElementFlavorKey(elementType);
			}

			// 	get the alarm count summary
			AlarmCountSummary acs = 
				retrieveAlarmCountSummary(deviceID, id, eleFlKey, alarmTypeKey, states, severities, scope);

			// 		Calculate the number of alarms 
			if (acs == null) {
				// A failed count summary counts as zero alarms.
				if (outTrace.on()) {
					outTrace.trace(Level.FINE, CLASSNAME, methodName, 
							"can't retrieve AlarmCountSummary: acs is null");
				}
				return 0; // no alarms
			}

			numberAlarms = acs.getCritical() + acs.getMajor() + acs.getMinor() + acs.getDown();
			if (outTrace.on()) {
				outTrace.trace(Level.FINE, CLASSNAME, methodName, 
						"total alarm count = " + numberAlarms);
			}
		} catch (Exception e) {
			if (outTrace.on()) {
				outTrace.trace(Level.FINE, CLASSNAME, methodName, StackTrace.asString(e));
			}

			//report failure
			LogUtil.log(Level.SEVERE, 
					LOCALIZATION_RESOURCE,
					CLASSNAME, methodName, COUNTALARMS_ERR, e);
		}

		return numberAlarms;
	}

	/**
	 * An alternate way of changing an alarm.  This way allows the user to provide
	 * a populated Alarm object with all the fields set to what they should be.
	 * 
	 * @param alarm the details of the alarm to change.
	 * Only state, note, correlated events and devices are changed.
	 * 
	 * @exception RemoteException if remote or SQL errors occur.
	 * 		      IllegalArgumentException if alarm or its alarmId
	 * 						is null, or alarmId invalid
	 */
	public synchronized void updateAlarm(AlarmDetails alarm)
	throws RemoteException, IllegalArgumentException {
		if (alarm == null) throw new IllegalArgumentException("alarm == null");

		String alarmId = alarm.getAlarmId();

		String methodName = "updateAlarm(alarm)";

		int alarmIdInt = 0;

		if (alarmId == null) throw new IllegalArgumentException("alarmId == null");
		try {
			alarmIdInt = Integer.parseInt(alarmId);
		} catch (NumberFormatException numFormatEx) {
			throw new IllegalArgumentException("alarmId!=int");
		}
		if (alarmIdInt <= 0) throw new IllegalArgumentException("invalid alarmIdInt");

		Connection pConn = null;
		PreparedStatement pStmt = null;

		try {

			// The old state is read before the update, on a separate connection. The event can
			// then compare the alarm before and after the change.
			AlarmDetails old_alarm = retrieveAlarm(alarmId, Locale.getDefault());

			pConn = getConnection();
			pConn.setAutoCommit(false);

			//	update the alarm
			pStmt = pConn.prepareStatement(ALARM_UPDATE);
			pStmt.setInt(1, alarm.getState());
			pStmt.setString(2, alarm.getNote());
			pStmt.setInt(3, alarmIdInt);

			if (outTrace.on()) {
				outTrace.trace(Level.FINE, CLASSNAME, methodName, pStmt.toString());
			}

			pStmt.executeUpdate();

			// now delete and reinsert all the components
			// of the alarm object
			updateSubTables(alarm, pConn);

			String alarmTypeKeyStr = null;
			ResultSet rs = null;
			LocalizedString description = null;

			// 	get the alarmtypestr and descriptionstr(which
			//	both are Strings of LocalizedStrings)
			pStmt.close();
			pStmt = pConn.prepareStatement(DESC_ALARMTYPEKEY_QUERY);
			pStmt.setInt(1, alarmIdInt);

			rs = pStmt.executeQuery();

			if ( (rs != null) && rs.next()) {
				alarmTypeKeyStr = rs.getString("AlarmTypeKey");

				String descriptionStr =  rs.getString("Description");

				if (descriptionStr != null) {
					description = new LocalizedString (descriptionStr);
				}
			}

			// build and send the event
			EventData event = EventUtil.buildEvent(
					old_alarm, 
					alarm, 
					description, 
					alarmTypeKeyStr, 
					".state.update.alarm");

			// add eventId, if the event was created successfully
			if (event != null) {
				String eventID = event.getEventID();

				if (eventID != null) {
					//	insert the alarmID & eventID record
					pStmt.close();
					pStmt = pConn.prepareStatement(ALARM_ALARMEVENTS_INSERT);
					pStmt.setInt(1, alarmIdInt);
					pStmt.setString(2, eventID);

					if (outTrace.on()) {
						outTrace.trace(Level.FINE, CLASSNAME, methodName, pStmt.toString());
					}

					pStmt.executeUpdate();
				}
			}

			pConn.commit();

			// send the event
			EventUtil.sendEvent(event);
		} catch (SQLException sqle) {
			if (outTrace.on()) {
				outTrace.trace(Level.FINE, CLASSNAME, methodName, StackTrace.asString(sqle));
			}

			//	report failure, setting transaction to roll back
			LogUtil.log(Level.SEVERE, 
					LOCALIZATION_RESOURCE,
					CLASSNAME, methodName, UPDATEALARM_ERR, sqle);

			if (pConn != null)
				try {pConn.rollback();} catch (Exception fsde) {}

			throw new RemoteException(sqle.getMessage(), sqle);
		} catch (Exception e) {
			if (outTrace.on()) {
				outTrace.trace(Level.FINE, CLASSNAME, methodName, StackTrace.asString(e));
			}

			//	report failure
			LogUtil.log(Level.SEVERE, 
					LOCALIZATION_RESOURCE,
					CLASSNAME, methodName, UPDATEALARM_ERR, e);

			if (pConn != null)
				try {pConn.rollback();} catch (Exception fsde) {}

			throw new RemoteException(e.getMessage(), e);
		} finally {
			// clean up in all cases
			try {
				if (pStmt != null) {
					pStmt.close();
					pConn.setAutoCommit(true);
				}
			} catch (SQLException sqle) {}

			returnConnection(pConn);
		}

		return;		
	}

	/**
	 * An alternate way of changing an alarm summary.  This way allows the user 
	 * to provide a populated AlarmSummary object. It only takes care of 
	 * updating the State of the alarm.
	 * 
	 * @param alarmSummary the summary of the alarm to change.
	 * 
	 * @exception RemoteException if remote or SQL errors occur.
	 * 		      IllegalArgumentException if alarm or its alarmId
	 * 						is null, or alarmId invalid
	 */
	public synchronized void updateAlarm(AlarmSummary alarmSummary)
	throws RemoteException, IllegalArgumentException {
		if (alarmSummary == null) throw new IllegalArgumentException("alarmSummary == null");

		String alarmId = alarmSummary.getAlarmId();

		String methodName = "updateAlarm(alarmSummary)";

		int alarmIdInt = 0;

		if (alarmId == null) throw new IllegalArgumentException("alarmId == null");
		try {
			alarmIdInt = Integer.parseInt(alarmId);
		} catch (NumberFormatException numFormatEx) {
			throw new IllegalArgumentException("alarmId != int");
		}
		if (alarmIdInt <= 0) throw new IllegalArgumentException("invalid alarmIdInt");

		Connection pConn = null;
		PreparedStatement pStmt = null;

		try {
			// get the alarm details before the change
			AlarmDetails old_alarm = retrieveAlarm(alarmId, Locale.getDefault());

			pConn = getConnection();
			pConn.setAutoCommit(false);

			//	update the alarm
			pStmt = pConn.prepareStatement(ALARMSUMMARY_UPDATE);
			pStmt.setInt(1, alarmSummary.getState());
			pStmt.setInt(2, alarmIdInt);

			if (outTrace.on()) {
				outTrace.trace(Level.FINE, CLASSNAME, methodName, pStmt.toString());
			}

			pStmt.executeUpdate();

			// commit the state change so the new details read below see it
			pConn.commit();

			// get the new alarm details
			AlarmDetails new_alarm = retrieveAlarm(alarmId, Locale.getDefault());

			String alarmTypeKeyStr = null;
			ResultSet rs = null;
			LocalizedString description = null;

			// 	get the alarmtypestr and descriptionstr(which
			//	both are Strings of LocalizedStrings)
			pStmt.close();
			pStmt = pConn.prepareStatement(DESC_ALARMTYPEKEY_QUERY);
			pStmt.setInt(1, alarmIdInt);

			rs = pStmt.executeQuery();

			if ( (rs != null) && rs.next()) {
				alarmTypeKeyStr = rs.getString("AlarmTypeKey");

				String descriptionStr =  rs.getString("Description");

				if (descriptionStr != null) {
					description = new LocalizedString (descriptionStr);
				}
			}

			// build and send the event
			EventData event = EventUtil.buildEvent(
					old_alarm, 
					new_alarm, 
					description, 
					alarmTypeKeyStr, 
					".state.update.alarm");

			// add eventId, if the event was created successfully
			if (event != null) {
				String eventID = event.getEventID();

				if (eventID != null) {
					//	insert the alarmID & eventID record
					pStmt.close();
					pStmt = pConn.prepareStatement(ALARM_ALARMEVENTS_INSERT);
					pStmt.setInt(1, alarmIdInt);
					pStmt.setString(2, eventID);

					if (outTrace.on()) {
						outTrace.trace(Level.FINE, CLASSNAME, methodName, pStmt.toString());
					}
					pStmt.executeUpdate();
				}
			}

			// commit the stuff so far
			pConn.commit();
			// send the event
			EventUtil.sendEvent(event);
		} catch (SQLException sqle) {
			if (outTrace.on()) {
				outTrace.trace(Level.FINE, CLASSNAME, methodName, StackTrace.asString(sqle));
			}

			//report failure, setting transaction to roll back
			LogUtil.log(Level.SEVERE, 
					LOCALIZATION_RESOURCE,
					CLASSNAME, methodName, UPDATEALARM_W_ALARMSUMMARY_ERR, sqle);

			if (pConn != null)
				try {pConn.rollback();} catch (Exception fsde) {}
		} catch (Exception e) {
			if (outTrace.on()) {
				outTrace.trace(Level.FINE, CLASSNAME, methodName, StackTrace.asString(e));
			}

			//report failure
			LogUtil.log(Level.SEVERE, 
					LOCALIZATION_RESOURCE,
					CLASSNAME, methodName, UPDATEALARM_W_ALARMSUMMARY_ERR, e);
		} finally {
			// clean up in all cases
			try {
				if (pStmt != null) {
					pStmt.close();
					pConn.setAutoCommit(true);
				}
			} catch (SQLException sqle) {}

			returnConnection(pConn);
		}

		return;		
	}

	/**
	 * Delete an alarm.
	 * 
	 * @param alarmId the alarm ID of the alarm to delete.
	 * 
	 * @exception RemoteException if remote or SQL errors occur.
	 * 		      IllegalArgumentException if alarm state is NOT
	 * 							INACTIVE or CLOSED, throws Exception 
	 *							"invalid state". If alarmId==null,
	 *							throws Exception "alarmId==null"
	 *							If alarmId is invalid, throws Exception
	 *							"invalid alarmIdInt"
	 *
	 */
	public synchronized void deleteAlarm(String alarmId)
	throws RemoteException, IllegalArgumentException {
		String methodName = "deleteAlarm(String alarmId)";

		int alarmIdInt = -1;

		if (alarmId == null) throw new IllegalArgumentException("alarmId==null");
		try {
			alarmIdInt = Integer.parseInt(alarmId);
		} catch (NumberFormatException numFormatEx) {
			throw new IllegalArgumentException("alarmId!=int");
		}
		if (alarmIdInt <= 0) throw new IllegalArgumentException("invalid alarmIdInt");

		Connection pConn = null;
		PreparedStatement pStmt = null;

		try {
			// first check to see if the alarm exists
			// and set delete alarm status accordingly
			AlarmDetails alarm = retrieveAlarm(alarmId, null);

			// A missing alarm is an argument error here, not a null return.
			if (alarm == null) {
				throw new IllegalArgumentException
					("alarm with the given id=" + alarmId + " doesn't exist");
			}

			int state = alarm.getState();

			// only inactive (1) or closed (2) alarms may be deleted
			if ( ! (state == 1 ||
					state == 2)) {
				throw new IllegalArgumentException
				("invalid state=" + state);
			}

			pConn = getConnection();
			pConn.setAutoCommit(false);

			//	get the alarmtypestr and the description (both
			//	LocalizeStrings stored in the database as Strings
			String alarmTypeKeyStr = null;
			ResultSet rs = null;
			LocalizedString description = null;

			// 	get the alarmtypestr & descriptionstr
			pStmt = pConn.prepareStatement(DESC_ALARMTYPEKEY_QUERY);
			pStmt.setInt(1, alarmIdInt);

			rs = pStmt.executeQuery();

			if ( (rs != null) && rs.next()) {
				alarmTypeKeyStr = rs.getString("AlarmTypeKey");

				String descriptionStr =  rs.getString("Description");

				if (descriptionStr != null) {
					description = new LocalizedString(descriptionStr);
				}
			}

			//	delete component entries that relate to alarmID
			deleteSubTables(alarmIdInt, pConn);

			//	delete the alarm
			pStmt.close();
			pStmt = pConn.prepareStatement(ALARM_DELETE);
			pStmt.setInt(1, alarmIdInt);

			if (outTrace.on()) {
				outTrace.trace(Level.FINE, CLASSNAME, methodName, pStmt.toString());
			}

			pStmt.executeUpdate();

			//	commit it
			pConn.commit();

			// build and send the event
			EventUtil.buildAndSendEvent( 
					null, 
					alarm, 
					description, 
					alarmTypeKeyStr, 
					".definition.delete.alarm");
		} catch (IllegalArgumentException iae) {
			// Argument errors are rethrown so the caller sees them. Without this catch, the
			// generic Exception handler below would log them and return normally. This covers a
			// missing alarm or a wrong state.
			throw new IllegalArgumentException(iae.getMessage());
		} catch (SQLException sqle) {
			if (outTrace.on()) {
				outTrace.trace(Level.FINE, CLASSNAME, "deleteAlarm()", StackTrace.asString(sqle));
			}

			//	report failure, setting transaction to roll back
			LogUtil.log(Level.SEVERE, 
					LOCALIZATION_RESOURCE,
					CLASSNAME, methodName, DELETEALARM_ERR, sqle);

			if (pConn != null)
				try {pConn.rollback();} catch (Exception fsde) {}

			throw new RemoteException(sqle.getMessage(), sqle);
		} catch (Exception e) {
			if (outTrace.on()) {
				outTrace.trace(Level.FINE, CLASSNAME, "deleteAlarm()", StackTrace.asString(e));
			}

			//	report failure
			LogUtil.log(Level.SEVERE, 
					LOCALIZATION_RESOURCE,
					CLASSNAME, methodName, DELETEALARM_ERR, e);
		} finally {
			// clean up in all cases
			try {
				if (pStmt != null) {
					pStmt.close();
					pConn.setAutoCommit(true);
				}
			} catch (SQLException sqle) {}

			returnConnection(pConn);
		}
	}

	/**
	 * Returns a reference to the alarm service to be used by a client servlet or
	 * application.
	 *
	 * @return AlarmService the alarm service.
	 * 
	 *  @exception RemoteException if there is a failure to create
	 *            or export the service.
	 */
	public static synchronized AlarmService getAlarmService()
	throws RemoteException {
		// The service is created on the first call and reused afterwards. Construction also binds
		// it to the registry unless unit tests are on.
		if (alarmService == null) {
			// 	Create a new instance
			alarmService = new AlarmServiceImpl();
		}

		return alarmService;
	}

	/**
	 * Binds the stub to the RMI registry under the name REGISTRY_NAME.
	 *
	 * @exception RemoteException if remote exception occurs.
	 */
	private void exportStub()
	throws RemoteException {
		if (unitTests) {
			return;
		}

		String methodName="exportStub()";

		// Bind stubs to the RMI registry
		if (!unitTests) {
			if (outTrace.on()) {
				outTrace.trace(Level.FINE, CLASSNAME, methodName, 
						"getServiceName() = " + getServiceName());
			}

			// Binding uses rebind, so an existing entry under the same name is replaced.
			RMIRegistryFacility.Singleton.get().rebind(getServiceName(),
					Exporter.exportObject(this));
		}
	}

	/**
	 * Unbinds the stubs from the RMI registry.
	 */
	private void unexportStub() {
		if (unitTests) {
			return;
		}

		// Try to unbind the stubs from the RMI registry, but if it fails,
		// just ignore the failure
		if (!unitTests) {
			try {
				RMIRegistryFacility.Singleton.get().unbind(getServiceName());
			} catch (Exception e) {
				if (outTrace.on()) {
					outTrace.trace(Level.FINE, CLASSNAME, "unexportStub()",
					"Error attempting to unregister stub from rmiregistry:");
				}
			}

		}

		return;
	}

	/**
	 * Gets a connection from the ConnectionPool or a new connection. 
	 *
	 * @exception Exception if any exceptions occur getting a new connection.
	 */
	Connection getConnection()
	throws Exception {
		String methodName = "getConnection()";

		Connection pConn = null;
		String driverStr = null;
		String host = null;
		String port = null;
		String dbName = null;
		String login = null;
		String password = null;
		String dbURL = null;

		if (unitTests) {
			// 	get the db stuff
			driverStr = properties.getProperty(DB_DRIVER_STR, DB_DRIVER);
			host = properties.getProperty(DB_HOST_STR, DB_HOST);
			port = properties.getProperty(DB_PORT_STR, DB_PORT);
			dbName = properties.getProperty(DB_NAME_STR, DB_NAME);
			login= properties.getProperty(DB_LOGIN_STR, DB_LOGIN);
			password = properties.getProperty(DB_PASSWORD_STR, DB_PASSWORD);

			//	construct the URL
			dbURL = "jdbc:postgresql://" + host + ":" + port + "/" + dbName;

			try {
				//	Make the driver class loaded
				Class.forName(driverStr);

				//	Actually make the connection
				pConn = DriverManager.getConnection(dbURL, login, password);
			} catch (Exception e) {
				if (outTrace.on()) {
					outTrace.trace(Level.FINE, CLASSNAME, methodName, StackTrace.asString(e));
				}

				//	we failed to make the connection
				if (pConn != null) {
					returnConnection(pConn);
				    //	doesn't really return it to pool, but closes it
				}

				throw e;
			} finally {}
		} else {
			// Outside unit tests all connections come from the shared pool. They must go back
			// through returnConnection.
			pConn = ConnectionPool.getConnection();
		}

		return pConn;
	}

	/**
	 * Returns a connection to the pool.
	 *
	 * @param pConn a connection to return.
	 */
	void returnConnection(Connection pConn) {
		// A null connection is allowed, so finally blocks can call this even when getConnection
		// failed.
		if (pConn == null) {	
			return;
		}

		// Pooled connections are handed back. Unit-test connections are closed, since they were
		// opened directly.
		if (!unitTests) {
			ConnectionPool.returnConnection(pConn);
		} else {
			// clean up in all cases
			try {
				if (pConn != null) pConn.close();
			} catch (Exception sqle) {
				if (outTrace.on()) {
					outTrace.trace(Level.FINE, CLASSNAME, "returnConnection()",
							StackTrace.asString(sqle));
				}
			} finally {}
		}

		return;
	}

	/**
	 * Return the name under which this service is bound in the registry. 
	 */
	private String getServiceName() {
		return REGISTRY_NAME;
	}

	/**
	 * The service can't be cloned.
	 */
	protected Object clone() throws CloneNotSupportedException {		
		throw new CloneNotSupportedException();
	}

	public boolean equals(Object o)  {
		boolean rtrn = false;
		if (o == alarmService) rtrn = true;
		return rtrn;
	}

	protected void finalize()
	throws Throwable {
		return;
	}

	public int hashCode() {
		return 0;
	}

	public String toString() {
		return getServiceName();
	}

	/**
	 * Convert a parent identity to the parent identifier, search for alarms whose
	 * subject is the resolved identity, and return an array of alarm summaries.
	 *
	 * @param id the array of parent identifiers leading from some alarm
	 *                  up to its parent.
	 * @param alarmTypeKey null-valued field searches all types.
	 * @param severities Only return alarms with severities matching this set. If
	 *                             empty, return all alarms
	 * @param states Only return alarms with states matching this set. If empty,
	 *                             return all alarms.
	 * @param startAlarm the number of the first qualifying alarm to place in the 
	 *                   Array where zero is the first alarm in the sort order
	 * @param maxAlarms the maximum number of alarms to return. Zero returns no alarms.
	 * @param sortProps array of sort properties from AlarmService interface
	 * @param locale 	The Locale to use for describing the alarm summary content.
	 * 
	 * @return an array of alarm summaries.
	 * 
	 * @exception RemoteException if remote or SQL errors occur. 
	 * @exception IdentityException if the ESM unique identifier is unknown
	 * @exception IllegalArgumentException if both parents and scope==false parents==null
	 */
	public AlarmSummary[] retrieveAlarmSummaries(
			Identity[] id,
			String alarmTypeKey,
			int[] severities,
			int[] states,
			long startAlarm,
			long maxAlarms,
			int[] sortProps,
			Locale locale)
	throws RemoteException, IdentityException, IllegalArgumentException {
		return (retrieveAlarmSummaries(null, id, null, alarmTypeKey, severities, 
				states, startAlarm, maxAlarms, sortProps, locale, false));
	}

	/**
	 * Convert a parent identity to the parent identifier, search for alarms whose
	 * subject is the resolved identity, and return an array of alarm summaries.
	 *
	 * @param device the device whose subject is combined with the parents.
	 * @param parentIDs the array of parent identifiers leading from some alarm
	 *                  up to its parent.
	 * @param alarmTypeKey null-valued field searches all types.
	 * @param severities Only return alarms with severities matching this set. If
	 *                             empty, return all alarms
	 * @param states Only return alarms with states matching this set. If empty,
	 *                             return all alarms.
	 * @param startAlarm the number of the first qualifying alarm to place in the 
	 *                   Array where zero is the first alarm in the sort order
	 * @param maxAlarms the maximum number of alarms to return. Zero returns no alarms.
	 * @param sortProps array of sort properties from AlarmService interface
	 * @param locale 	The Locale to use for describing the alarm summary content.
	 * 
	 * @return an array of alarm summaries.
	 * 
	 * @exception RemoteException if remote or SQL errors occur. 
	 * @exception IdentityException if the ESM unique identifier is unknown
	 * @exception IllegalArgumentException if both parents and scope==false parents==null
	 */
	public AlarmSummary[] retrieveAlarmSummaries(Identity device,
			Identity[] parentIDs,
			String alarmTypeKey,
			int[] severities,
			int[] states,
			long startAlarm,
			long maxAlarms,
			int[] sortProps,
			Locale locale)
	throws RemoteException, IdentityException, IllegalArgumentException {
		return (retrieveAlarmSummaries(device, parentIDs, null, alarmTypeKey, severities, 
				states, startAlarm, maxAlarms, sortProps, locale, false));
	}

	/**
	 * Convert a parent identity to the parent identifier, search for alarms whose
	 * subject is the resolved identity, and return an array of alarm summaries.
	 *
	 * @param id the array of parent identifiers leading from some alarm
	 *                  up to its parent.
	 * @param alarmTypeKey null-valued field searches all types.
	 * @param severities Only return alarms with severities matching this set. If
	 *                             empty, return all alarms
	 * @param states Only return alarms with states matching this set. If empty,
	 *                             return all alarms.
	 * @param startAlarm the number of the first qualifying alarm to place in the 
	 *                   Array where zero is the first alarm in the sort order
	 * @param maxAlarms the maximum number of alarms to return. Zero returns no alarms.
	 * @param sortProps array of sort properties from AlarmService interface
	 * @param locale 	The Locale to use for describing the alarm summary content.
	 * @param scope A boolean that sets the scope of the search.  If set to true,
	 *				then the user is looking for all alarms underneath a 
	 *				particular point, including the alarms that point to the
	 *				point, + the sublevels, even if they are more than one level 
	 * 				below.all sub alarms below the current point.  If set to
	 * 				false, then the user is looking for only the alarms directly
	 * 				connected to the point.
	 * 
	 * @return an array of alarm summaries.
	 * 
	 * @exception RemoteException if remote or SQL errors occur. 
	 * @exception IdentityException if the identifier is unknown
	 * @exception IllegalArgumentException if both parents and scope==false parents==null
	 */
	public AlarmSummary[] retrieveAlarmSummaries(Identity[] id,
			String alarmTypeKey,
			int[] severities,
			int[] states,
			long startAlarm,
			long maxAlarms,
			int[] sortProps,
			Locale locale,
			boolean scope)
	throws RemoteException, IdentityException, IllegalArgumentException {
		return (retrieveAlarmSummaries(null, id, null, alarmTypeKey, severities, 
				states, startAlarm, maxAlarms, sortProps, locale, scope));
	}

	/**
	 * Convert a parent identity to the parent identifier, search for alarms whose
	 * subject is the resolved identity, and return an array of alarm summaries.
	 *
	 * @param id Only return alarms for this leaf object in the tree.
	 * @param elementType Retrieve alarms describing components matching the flavor
	 *                    of this element type. Must not be null.
	 * @param alarmTypeKey null-valued field searches all types.
	 * @param severities Only return alarms with severities matching this set. If
	 *                             empty, return all alarms
	 * @param states Only return alarms with states matching this set. If empty,
	 *                             return all alarms.
	 * @param startAlarm the number of the first qualifying alarm to place in the 
	 *                   Array where zero is the first alarm in the sort order
	 * @param maxAlarms the maximum number of alarms to return. Zero returns no alarms.
	 * @param sortProps array of sort properties from AlarmService interface
	 * @param locale 	The Locale to use for describing the alarm summary content.
	 * @param scope A boolean that sets the scope of the search.  If set to true,
	 *				then the user is looking for all alarms underneath a 
	 *				particular point, including the alarms that point to the
	 *				point, + the sublevels, even if they are more than one level 
	 * 				below.all sub alarms below the current point.  If set to
	 * 				false, then the user is looking for only the alarms directly
	 * 				connected to the point.
	 * 
	 * @return an array of alarm summaries.
	 * 
	 * @exception RemoteException if remote or SQL errors occur. 
	 * @exception IdentityException if the identifier is unknown
	 * @exception IllegalArgumentException if elementType is null, or both parents
	 *				and scope==false parents==null
	 */
	public AlarmSummary[] retrieveAlarmSummaries(Identity[] id,
			ElementType elementType,
			String alarmTypeKey,
			int[] severities,
			int[] states,
			long startAlarm,
			long maxAlarms,
			int[] sortProps,
			Locale locale,
			boolean scope)
	throws RemoteException, IllegalArgumentException, 
				 IdentityException {

		// The element type is required here, because its flavor key becomes the filter.
		if (elementType == null) {
			throw new IllegalArgumentException("elementType == null");
		}

		return (retrieveAlarmSummaries(null, id, 
				getElementFlavorKey(elementType), alarmTypeKey, severities,
				states, startAlarm, maxAlarms, sortProps, locale, scope));
	}

	/**
	 * Private comprehensive way of retrieving alarm summaries. The
	 * rest of the public methods actually are aliases for this method.
	 */
	private AlarmSummary[] retrieveAlarmSummaries(Identity deviceID,
			Identity[] parentIDs,
			String elementFlavorKey,
			String alarmTypeKey,
			int[] severities,
			int[] states,
			long startAlarm,
			long maxAlarms,
			int[] sortProps,
			Locale locale,
			boolean scope)
	throws RemoteException, IllegalArgumentException {

		// Without scope, parent ids are required.
		if (scope==false && (parentIDs == null || parentIDs.length == 0)) {
			throw new IllegalArgumentException("id=null when scope=false");
		}

		// Negative paging values are rejected before any query is built.
		if (startAlarm < 0) throw new IllegalArgumentException("startAlarm < 0");
		if (maxAlarms < 0) throw new IllegalArgumentException("maxAlarms < 0");

		// A maxAlarms of 0 returns an empty array without touching the database.
		if (maxAlarms == 0) {
			// zero alarms retrieved -- return
			return new AlarmSummary[0];
		}

		// Without sort fields, the single sort field 8 is used, so the ORDER BY part is always
		// built.
		if (sortProps == null || sortProps.length == 0) {
			sortProps = new int[] {8};
		}

		Locale realLocale = LocaleResolution.resolveLocale(locale);

		String methodName =
			"private retrieveAlarmSummaries(deviceID, id, elementFlavorKey, alarmTypeKey, ... scope)";

		// zero alarm summaries, if failure
		AlarmSummary[] rtrn = new AlarmSummary[0];	

		//  variable declaration -- rest of variable declarations are in try block
		Connection pConn = null;
		PreparedStatement pStmt = null;
		ResultSet rs = null; 

		try {

			boolean allSANAlarms = false;  
			String[] alarmSubjects = null;  // alarm subjects being kept

			// if any parent id is SAN, the whole param
			// should be treated as all alarms (no need
			// to treat non-SAN)
			if (parentIDs == null || parentIDs.length == 0) {
				allSANAlarms = true;
			} else {
				alarmSubjects = new String[parentIDs.length];
				for (int i=0; i < alarmSubjects.length; i++) {
					// One SAN-typed parent anywhere in the list means no subject filter at all.
					// Earlier resolved subjects are discarded.
					if (parentIDs[i].getType().equals(IdentityType.SAN)) {
						allSANAlarms = true;
						alarmSubjects = null;
						break;
					} else {
						// convert the parent id to its subject
						alarmSubjects[i] = getSubjectByID(parentIDs[i]);
					}
				}
			}

			//  create the subject OR string
			//	Example: Subject='subject1' OR Subject='subject2'
			String subjectOrStr = null;

			if (allSANAlarms==false && 
					alarmSubjects != null && 
					alarmSubjects.length > 0) {
				//	get the subject search
				subjectOrStr = getOrString("ea.Subject", alarmSubjects);

				// if this is a group alarm summary
				if (scope) {	
					//	get the parent search
					String parentOrStr = getOrString("ea.ParentID", alarmSubjects);
					// With scope, the alarm's subject or its ParentID can match any listed
					// subject.
					subjectOrStr = "(" + subjectOrStr + " OR " + parentOrStr + ")";
				} else if (deviceID != null) {
					// convert it to a subject + parentID
					// combination
					String subject = getSubjectByID(deviceID);

					if (subject != null) {
						String parentOrStr = getOrString("ea.ParentID", new String[] {subject});
						// With a device and no scope, the alarm must name the device as ParentID
						// and also have one of the listed subjects.
						subjectOrStr = "(" + parentOrStr + " AND " + subjectOrStr + ")";
					} else {
						//	leave subjectOrStr unchanged
					}
				}
			}

			//	create the elementFlavor string, if needed
			StringBuffer eleFlStr = null;

			if (elementFlavorKey != null) {
				eleFlStr = new StringBuffer("ea.ElementFlavorKey = '");
				eleFlStr.append(DBUtil.sqlIfy(elementFlavorKey));
				eleFlStr.append("' ");
			}

			//	create the alarm type string, if needed
			StringBuffer alTypeStr = null;

			if (alarmTypeKey != null) {
				alTypeStr = new StringBuffer("ea.AlarmTypeKey = '");
				alTypeStr.append(DBUtil.sqlIfy(alarmTypeKey));
				alTypeStr.append("' ");
			}

			//	create the severity string
			String sev_str = null;

			if (severities != null && severities.length > 0) {
				sev_str = getOrString("ea.Severity", severities);
			}

			//	create the state string
			String state_str = null;

			if (states != null && states.length > 0) {
				state_str = getOrString("ea.State", states);
			}

			// get the sort clauses
			String tmpStr1 = null;
			String tmpStr2 = null;
			String tmpStr3 = null;

			if (sortProps != null && sortProps.length > 0) {
				// make the order by string
				AlarmSummarySortFieldsImpl.AlarmSummarySort
				sort_obj = 
				new AlarmSummarySortFieldsImpl(
						sortProps, 
						realLocale.toString()).getSortString();

				// The sort object can add tables to FROM, extra WHERE conditions and the ORDER BY
				// text. All three are spliced into the query in that order.
				tmpStr1 = sort_obj.getFromStr();
				tmpStr2 = sort_obj.getWhereStr();
				tmpStr3 = sort_obj.getOrderByStr();
			}

			// 	create the full column list query
			StringBuffer query = new StringBuffer(ALARMSUMMARY_QUERY_WITH_SORT);

			//	add the from part, if needed
			if (tmpStr1 != null) {
				query.append(tmpStr1);
			}

			// now start adding where clauses, if needed
			if (tmpStr2 != null || 
					subjectOrStr != null ||
					eleFlStr != null ||
					alTypeStr != null ||
					sev_str != null || 
					state_str != null) {
				query.append(" WHERE ");
			}

			boolean prevAdded = false;

			if (subjectOrStr != null) {
				prevAdded = true;
				query.append(subjectOrStr);
			}

			if (eleFlStr != null) {
				if (prevAdded) {
					query.append(" AND ");
				}

				prevAdded = true;

				query.append(eleFlStr);
			}

			if (alTypeStr != null) {
				if (prevAdded) {
					query.append(" AND ");
				}

				prevAdded = true;

				query.append(alTypeStr);
			}

			if (sev_str != null) {
				if (prevAdded) {
					query.append(" AND ");
				}

				prevAdded = true;

				query.append(sev_str);
			}

			if (state_str != null) {
				if (prevAdded) {
					query.append(" AND ");
				}

				prevAdded = true;

				query.append(state_str);
			}

			// The sort object's condition goes last, joined by AND when any filter precedes it.
			if (tmpStr2 != null) {
				if (prevAdded) {
					query.append(" AND ");
				}

				query.append(tmpStr2);

				prevAdded = true;
			}

			// 	add the order by string
			if (tmpStr3 != null) {
				query.append(tmpStr3);
			}

			//	if there is an offset, add the offset string
			if (startAlarm > 0) {
				query.append(" OFFSET ");
				query.append(startAlarm);
			}

			// A maxAlarms of Long.MAX_VALUE means no LIMIT. Any other positive value caps the
			// rows; 0 already returned early.
			if (maxAlarms != Long.MAX_VALUE) {
				query.append(" LIMIT ");
				query.append(maxAlarms);
			}

			if (outTrace.on()) {
				outTrace.trace(Level.FINE, CLASSNAME, methodName, query.toString());
			}

			//	get the connection
			pConn = getConnection();

			// create the preparedstatement
			pStmt = pConn.prepareStatement(query.toString());

			// execute the statement
			rs = pStmt.executeQuery();

			if (rs != null) {
				// variable declarations
				int severity = -1;
				int state = -1;
				long sourceTime = -1;
				String subject = null;
				String elementName = null;
				String elementModel = null;
				String elementVendor = null;
				String elementFlavor = null;
				int alarmIdInt = -1;
				String alarmIDString = null;
				String alarmType = null;
				String alarmTypeStr = null;
				String parentID = null;
				String parentDisplayName = null;
				String description = null;
				LocalizedString ls = null;
				Vector alarms = new Vector();

				while (rs.next()) {
					// values of the previous row must not carry over
					description = null;
					elementFlavor = null;

					//	get the fields to create it -- 0 = alarmID
					alarmIdInt = rs.getInt("AlarmID");
					alarmIDString = (new Integer(alarmIdInt)).toString();

					severity    = rs.getInt("Severity");
					state       = rs.getInt("State");
					sourceTime  = rs.getTimestamp("SourceTime").getTime();
					subject    = rs.getString("Subject");
					elementName = rs.getString("ElementName");
					elementModel = rs.getString("ElementModel");
					elementVendor = rs.getString("ElementVendor");

					String locDescStr = rs.getString("Description");
					if (locDescStr != null) {
						//	localize it
						LocalizedString descriptionStr
						= new LocalizedString(locDescStr);

						description = descriptionStr.getLocalizedMessage(realLocale);
					}

					alarmTypeStr  = rs.getString("AlarmType");

					ls = new LocalizedString (alarmTypeStr);
					alarmType = ls.getLocalizedMessage(realLocale);

					// get the element flavor
					String elementFlavorStr = rs.getString("ElementFlavor");

					if (elementFlavorStr != null) {
						ls = new LocalizedString (elementFlavorStr);
						elementFlavor = ls.getLocalizedMessage(realLocale);
					}

					parentID       = rs.getString("ParentID");
					parentDisplayName     = rs.getString("ParentDisplayName");

					// localized state string
					String stateStr = LocalizationUtil.getStateStr(state, realLocale);

					// localized severity string
					String severityStr = LocalizationUtil.getSeverityStr(severity, realLocale);

					//	create the alarm summary
					AlarmSummary asum =
						new AlarmSummary(alarmIDString,
								alarmType,
								elementName,
								elementModel,
								elementVendor,
								elementFlavor,
								severity,
								sourceTime,
								state,
								subject, stateStr, severityStr,
								parentID, parentDisplayName, description);

					// 	add the alarmSummary to the vector
					alarms.addElement(asum);
				}

				// convert the vector to an array
				rtrn = (AlarmSummary[])alarms.toArray(new AlarmSummary[alarms.size()]);

				if (outTrace.on()) {
					outTrace.trace(Level.FINE, CLASSNAME, methodName, 
							"AlarmSummary.size  = " + rtrn.length);
				}
			}
		} catch (SQLException sqle) {
			if (outTrace.on()) {
				outTrace.trace(Level.FINE, CLASSNAME, methodName, StackTrace.asString(sqle));
			}

			//	report failure
			LogUtil.log(Level.SEVERE, 
					LOCALIZATION_RESOURCE,
					CLASSNAME, methodName, RETRIEVE_ALARMSUMMARIES_ERR, sqle);
		} catch (Exception e) {
			if (outTrace.on()) {
				outTrace.trace(Level.FINE, CLASSNAME, methodName, StackTrace.asString(e));
			}

			//report failure
			LogUtil.log(Level.SEVERE, 
					LOCALIZATION_RESOURCE,
					CLASSNAME, methodName, RETRIEVE_ALARMSUMMARIES_ERR, e);
		} finally {
			// clean up in all cases
			try {
				if (pStmt != null) pStmt.close();
			} catch (SQLException sqle1) {}

			returnConnection(pConn);
		}

		//	return the summaries
		return rtrn;
	}

	/**
	 * Return the subject of a leaf device.
	 *
	 * @param id	ESM unique identifier id of the leaf
	 * 
	 * @return 		The String representation of the subject that owns
	 * 					this parent element.
	 */
	private String getSubjectByID(
			Identity id) {
		String rtrn = null;

		if (id != null) {
			Identity subjectID = resolveID(id);
			if (subjectID != null) {
				rtrn = subjectID.getValue();
			}
		}

		return rtrn;
	}

	/**
	 * Convert an element Identity to a subject
	 *
	 * @param id the elementID to resolve
	 * 
	 * @return 		A subject identity.
	 */
	private static Identity resolveID(Identity id) {
		// In unit-test mode ids are used as subjects unchanged.
		if (unitTests) return id;
		if (id==null) return null;

		// methodName
		String methodName = "resolveID(id)";

		Identity rtrn = null;

		// if it is already of subject type
		if (id.getType().equals(AlarmDetails.SUBJECT_TYPE)) {
			rtrn = id;
		} else {
			try {
				// Resolution failures are logged and give null. Callers treat null as "no
				// subject".
				rtrn =
					getIdentityResolver().getAlternateIdentifier(
							id, AlarmDetails.SUBJECT_TYPE);
			} catch (RemoteException e) {
				if (outTrace.on()) {
					outTrace.trace(Level.FINE, CLASSNAME, methodName, 
							StackTrace.asString(e));
				}

				//	report failure
				LogUtil.log(Level.SEVERE, 
						LOCALIZATION_RESOURCE,
						CLASSNAME, methodName, RESOLVE_ID_ERR, e);
			} catch (NotBoundException e) {
				if (outTrace.on()) {
					outTrace.trace(Level.FINE, CLASSNAME, methodName, 
							StackTrace.asString(e));
				}

				//	report failure
				LogUtil.log(Level.SEVERE, 
						LOCALIZATION_RESOURCE,
						CLASSNAME, methodName, RESOLVE_ID_ERR, e);
			} catch (Exception e) {
				if (outTrace.on()) {
					outTrace.trace(Level.FINE, CLASSNAME, methodName, 
							StackTrace.asString(e));
				}

				//	report failure
				LogUtil.log(Level.SEVERE, 
						LOCALIZATION_RESOURCE,
						CLASSNAME, methodName, RESOLVE_ID_ERR, e);
			}
		}

		if (outTrace.on()) {
			outTrace.trace(Level.FINE, CLASSNAME, methodName, 
					"rtrn = " + (rtrn == null ? null : rtrn.getValue()));
		}

		return rtrn;
	}

	/**
	 * Create the "col" = 'value' OR "col" = 'value2', etc. string.
	 * Returns null if col is null or values is null or empty.
	 *
	 * @param col the column parameters
	 * @param values the parameters to query upon
	 */
	private static String getOrString(String col, String[] values) {
		// For example, col "Subject" with values {"a","b"} gives " (Subject = 'a'  OR Subject =
		// 'b' ) ". Each value is passed through DBUtil.sqlIfy before it is quoted.
		String rtrn = null;

		// A null column or an empty array gives null. The caller must then leave the clause out.
		if (col != null && values != null && values.length != 0) {
			// sql-ify each value String 
			String[] sqlValues = DBUtil.sqlIfy(values);
			StringBuffer tmpStr = 
				new StringBuffer(" (");

			for (int i=0; i<sqlValues.length; i++) {
				if (i > 0) {
					tmpStr.append(" OR ");
				}

				// add the column
				tmpStr.append(col);

				tmpStr.append(" = ");

				// add the value in quotes
				tmpStr.append("'");
				tmpStr.append(sqlValues[i]);
				tmpStr.append("' ");
			}

			tmpStr.append(") ");

			rtrn = tmpStr.toString();
		}

		return rtrn;
	}

	/**
	 * Create the "col" = value OR "col" = value2, etc. string
	 *
	 * @param col the column parameters
	 * @param values the parameters to query upon
	 */
	private static String getOrString(String col, int[] values) {
		// For example, col "State" with values {1,2} gives " (State = 1 OR State = 2) ". Ints are
		// written unquoted.
		String rtrn = null;

		if (col != null && values != null && values.length != 0) {
			StringBuffer tmpStr = 
				new StringBuffer(" (");

			for (int i=0; i<values.length; i++) {
				if (i > 0) {
					tmpStr.append(" OR ");
				}

				tmpStr.append(col);

				tmpStr.append(" = ");

				tmpStr.append(values[i]);
			}

			tmpStr.append(") ");

			rtrn = tmpStr.toString();
		}

		return rtrn;
	}

	/**
	 * Update the sub tables that make up the rest of an Alarm object.
	 *
	 * @param alarm full AlarmDetails object containing changes
	 * @param conn open connection in which the new entries are inserted
	 */
	private void updateSubTables(AlarmDetails alarm, Connection conn)
	throws Exception {
		// Nothing is changed when either argument is null.
		if (alarm == null || conn == null) return;

		// The alarm id must parse as an int here. Otherwise the exception rolls back nothing and
		// is reported by the caller's handler.
		int alarmIdInt = Integer.parseInt(alarm.getAlarmId());
		String[] corrEvents = alarm.getCorrelatedEvents();

		// 	delete and reinsert correlated events and 
		//	associated devices lists
		if (corrEvents != null) {
			updateTable("CorrelatedEvents", corrEvents, alarmIdInt, conn);
		}

		String[] devices = alarm.getDevices();

		if (devices != null) {
			updateTable("AssociatedDevices", devices, alarmIdInt, conn);
		}
	}

	/**
	 * Update the sub tables that make up the rest of an Alarm object.
	 *
	 * @param tableName the table label to update
	 * @param ids the array of ids to write into the table
	 * @param alarmIdInt alarm id of the alarm being changed
	 * @param conn open connection in which the new entries are inserted
	 */
	private void updateTable(String tableName, String[] ids, 
			int alarmIdInt, Connection conn)
	throws Exception {
		PreparedStatement pStmt = null;
		String deleteStr = null;
		String updateStr = null;

		try {
			// 	set the delete and update strings for
			//	correlated events
			if (tableName.equals("CorrelatedEvents")) {
				deleteStr = ALARM_CORREVENTS_DELETE;
				updateStr = ALARM_CORREVENTS_INSERT;
			} 
			//	set the delete and update strings for
			//	associated devices
			else if (tableName.equals("AssociatedDevices")) {
				deleteStr = ALARM_DEVICES_DELETE;
				updateStr = ALARM_DEVICES_INSERT;
			} else {
				if (outTrace.on()) {
					outTrace.trace(Level.FINE, CLASSNAME, "updateTable()", 
							tableName + "should be not updated");
				}

				//	should be not updated
				return;
			}

			//	delete the old entries
			pStmt = conn.prepareStatement(deleteStr);
			pStmt.setInt(1, alarmIdInt);
			pStmt.executeUpdate();

			//	insert the new entries
			pStmt.close();
			pStmt = conn.prepareStatement(updateStr);
			for (int i = 0; i < ids.length; i++) {
				pStmt.setInt(1, alarmIdInt);
				pStmt.setString(2, ids[i]);
				pStmt.executeUpdate();
			}
		} finally {
			if (pStmt != null) {
				try {pStmt.close();} catch (SQLException sqle) {}
			}
		}

		return;
	}

	/**
	 * Delete the sub tables that make up the rest of an Alarm object.
	 *
	 * @param alarmID id of the alarm object being deleted
	 * 
	 * @param conn open connection from which the entries are deleted
	 */
	private void deleteSubTables(int alarmID, Connection conn)
	throws Exception {

		if (conn == null) throw new Exception("conn == null");

		PreparedStatement pStmt = null;

		try {
			//	delete correlated events
			pStmt = conn.prepareStatement(ALARM_CORREVENTS_DELETE);
			pStmt.setInt(1, alarmID);
			pStmt.executeUpdate();

			//	delete alarm events
			pStmt.close();
			pStmt = conn.prepareStatement(ALARM_ALARMEVENTS_DELETE);
			pStmt.setInt(1, alarmID);
			pStmt.executeUpdate();

			//	delete recommended actions
			pStmt.close();
			pStmt = conn.prepareStatement(ALARM_RECACTIONS_DELETE);
			pStmt.setInt(1, alarmID);
			pStmt.executeUpdate();

			//	delete associated devices
			pStmt.close();
			pStmt = conn.prepareStatement(ALARM_DEVICES_DELETE);
			pStmt.setInt(1, alarmID);
			pStmt.executeUpdate();
		} finally {
			if (pStmt != null) {
				try {pStmt.close();} catch (SQLException sqle) {}
			}
		}

		return;
	}

	/**
	 * Converts a subject to an identifier, contacting
	 * other services locally as needed. If no matching entity
	 * is found, or the resolution fails, null is returned.
	 */
	protected static Identity getIDFromSubject(String subject) {
		Identity rtrn = null;

		if (subject == null) {
			if (outTrace.on()) {
				outTrace.trace(Level.FINE, CLASSNAME, "getIDFromSubject()", 
						"subject == null");
			}

			//	we can't do anything with a null subject -- return
			return null;
		}

		if (unitTests) {
			// return the subject as the ID
			return new Identity(subject, IdentityType.COP);
		}		

		// method name
		String methodName = "getIDFromSubject()";

		// the number of matching entities
		int numEntities = 0;

		// whether the subject is already a base COP
		boolean isAlarmABaseCOP = false;

		try {
			// A subject that starts with ":" is taken as a COP identity directly, but only when
			// the subject type is COP. Other subjects are tried as GUIDs.
			if (subject.startsWith(":") && AlarmDetails.SUBJECT_TYPE.equals(IdentityType.COP)) {
				// use the subject as the ID
				isAlarmABaseCOP = true;
				rtrn = new Identity(subject, IdentityType.COP);
			} else {
				// use the subject as guid so we can see
				// if anything resolves
				rtrn = new Identity(subject, IdentityType.GUID);
			}

			// resolve the id
			idResolver = AlarmServiceImpl.getIdentityResolver();

			// get how many elements that the ID matches
			numEntities = 
				idResolver.getNumMatchingEntities(rtrn);

			if (outTrace.on()) {
				outTrace.trace(Level.FINE, CLASSNAME, methodName, 
						"subject=" + subject +
						"\trtrn=" + rtrn +
						"\t# matching entities=" + numEntities);
			}

			// convert to the subject type, unless the subject
			// is already a base COP
			if (numEntities > 0 && isAlarmABaseCOP == false) {
				// A resolved GUID is converted to the subject type. A direct COP subject is kept
				// as is.
				rtrn = idResolver.getAlternateIdentifier(rtrn, AlarmDetails.SUBJECT_TYPE);
			}
		} catch (RemoteException e) {
			if (outTrace.on()) {
				outTrace.trace(Level.FINE, CLASSNAME, 
						methodName, StackTrace.asString(e));
			}

			//	report failure
			LogUtil.log(Level.SEVERE, 
					LOCALIZATION_RESOURCE,
					CLASSNAME, methodName, RESOLVE_SUBJECT_ERR, e);
		} catch (NotBoundException e) {
			if (outTrace.on()) {
				outTrace.trace(Level.FINE, CLASSNAME, 
						methodName, StackTrace.asString(e));
			}

			//report failure
			LogUtil.log(Level.SEVERE, 
					LOCALIZATION_RESOURCE,
					CLASSNAME, methodName, RESOLVE_SUBJECT_ERR, e);
		} catch (IdentityException e) {
			if (outTrace.on()) {
				outTrace.trace(Level.FINE, CLASSNAME, 
						methodName, StackTrace.asString(e));
			}

			//	report failure
			LogUtil.log(Level.SEVERE, 
					LOCALIZATION_RESOURCE,
					CLASSNAME, methodName, RESOLVE_SUBJECT_ERR, e);
		} catch (Exception e) {
			if (outTrace.on()) {
				outTrace.trace(Level.FINE, CLASSNAME, 
						methodName, StackTrace.asString(e));
			}

			//	report failure
			LogUtil.log(Level.SEVERE, 
					LOCALIZATION_RESOURCE,
					CLASSNAME, methodName, RESOLVE_SUBJECT_ERR, e);
		} finally {
			// This runs after every path, including exceptions. Whenever no matching entity was
			// counted, the result is null.
			if (numEntities == 0) rtrn = null;
		}

		return rtrn;
	}

	/**
	 * Get the ID Resolver object.
	 * 
	 * @return handle to IdentityResolver service
	 *
	 * @exception RemoteException if link down.
	 * @exception NotBoundException if stub not present.
	 */
	protected static IdentityResolver getIdentityResolver()
	throws RemoteException, NotBoundException {
		// In unit-test mode there is no resolver. Callers must handle null.
		if (unitTests) return null;

		// The resolver is looked up once and cached in the static field. Later calls reuse it.
		if (idResolver == null) {
			idResolver = (IdentityResolver)RMIRegistryFacility.Singleton.get()
			.lookup(IdentityResolver.class.getPackage().getName());
		}

		return idResolver;
	}

	/**
	 * Attempt to retrieve an ElementType from an element ID. Null
	 * is returned from this method if no element type is
	 * available. 
	 * 
	 * @param id the SAN element identifier (a leaf)
	 * @return an Element Type, or null
	 */
	protected static ElementType getElementTypeFromId(Identity id) {
		ElementType rtrn = null;

		if (id == null) {
			if (outTrace.on()) {
				outTrace.trace(Level.FINE, CLASSNAME, "getElementTypeFromId()", 
						"id == null");
			}

			return null;
		}

		// mock up the code if requested
		if (unitTests) {
			// In unit-test mode there is never an element type, so flavor, model and vendor stay
			// null.
			return null;
		}

		String methodName = "getElementTypeFromId()";

		try {
			rtrn = TypeResolver.getType(id);
		} catch (Exception e) {
			if (outTrace.on()) {
				outTrace.trace(Level.FINE, CLASSNAME, methodName, 
						StackTrace.asString(e));
			}
		}

		return rtrn;
	}

	/**
	 * Retrieve the DISPLAY_NAME from an ID as a method for retrieving the
	 * real host name of the element.
	 */
	protected static String getElementNameFromId(Identity id) {
		String methodName = "getElementNameFromId()";

		String rtrn = null;

		try {
			// In unit-test mode the name is always null.
			if (!unitTests) {
				Identity tmpID = getIdentityResolver().getAlternateIdentifier(
						id, IdentityType.DISPLAY_NAME);

				rtrn = tmpID.getValue();
			}
		} catch (RemoteException e) {
			if (outTrace.on()) {
				outTrace.trace(Level.FINE, CLASSNAME, methodName, 
						StackTrace.asString(e));
			}

			//report failure
			LogUtil.log(Level.SEVERE, 
					LOCALIZATION_RESOURCE,
					CLASSNAME, methodName, RESOLVE_ELEMENTNAME_ERR, e);
		} catch (NotBoundException e) {
			if (outTrace.on()) {
				outTrace.trace(Level.FINE, CLASSNAME, methodName, 
						StackTrace.asString(e));
			}

			//	report failure
			LogUtil.log(Level.SEVERE, 
					LOCALIZATION_RESOURCE,
					CLASSNAME, methodName, RESOLVE_ELEMENTNAME_ERR, e);
		} catch (Exception e) {
			if (outTrace.on()) {
				outTrace.trace(Level.FINE, CLASSNAME, methodName, 
						StackTrace.asString(e));
			}

			//report failure
			LogUtil.log(Level.SEVERE, 
					LOCALIZATION_RESOURCE,
					CLASSNAME, methodName, RESOLVE_ELEMENTNAME_ERR, e);
		}
		return rtrn;
	}

	/**
	 * Identifies the element flavor key String, given an
	 * element type object
	 *
	 * @param elementType the object filled with flavor stuff 
	 * @return the key string or null, if one can't be identified
	*/
	private static String getElementFlavorKey(ElementType elementType) {
		if (elementType == null) return null;

		String rtrn = null;

		// get the flavor object
		ElementFlavor flavor = elementType.getFlavor();

		if (flavor != null) {
			// pick out the Type - Key
			LocalizedString type = flavor.getLocalizedString();

			if (type != null) {
				// The flavor's property key is used as the filter value. It is compared with the
				// ElementFlavorKey column.
				rtrn = type.getProperty();
			}
		}

		return rtrn;
	}

	/**
	 * Converts an element ID to an Alternate identifier, such as a
	 * guid, subject, or display name. If the id type equals the
	 * alternate type, return the original id. Null ids, null or
	 * unknown id types cause null to be returned. If an exception
	 * occurs in resolving the identifier, return null as well
	 */
	protected static String getAlternateID(String id, 
			IdentityType type,
			IdentityType alternate) {
		if (unitTests) return id;

		// A null id, a null type or an UNKNOWN type gives null before any lookup.
		if (id == null || type == null || type.equals(IdentityType.UNKNOWN)) {
			return null;
		}

		// if the types align, then just return the id
		if (type.equals(alternate)) {
			return id;
		}

		// method name 
		String methodName = "getAlternateID()";

		String rtrn = null;

		try {
			// create the identity
			Identity idObj = new Identity(id, type);

			// get the resolver object
			IdentityResolver resolver = getIdentityResolver();

			if (resolver != null) {
				// resolve the identities
				Identity tmpID = resolver.getAlternateIdentifier(
						idObj, alternate);

				// pick up the value of the identifier or null
				if (tmpID != null) {
					rtrn = tmpID.getValue();
				} else {
					// should be already null
				}
			}
		} catch (RemoteException e) {
			if (outTrace.on()) {
				outTrace.trace(Level.FINE, CLASSNAME, methodName, 
						StackTrace.asString(e));
			}

			//	report failure
			LogUtil.log(Level.SEVERE, 
					LOCALIZATION_RESOURCE,
					CLASSNAME, methodName, GET_ALTERNATE_ID_ERR, e);
		} catch (NotBoundException e) {
			if (outTrace.on()) {
				outTrace.trace(Level.FINE, CLASSNAME, methodName, 
						StackTrace.asString(e));
			}

			//	report failure
			LogUtil.log(Level.SEVERE, 
					LOCALIZATION_RESOURCE,
					CLASSNAME, methodName, GET_ALTERNATE_ID_ERR, e);
		} catch (IdentityException e) {
			if (outTrace.on()) {
				outTrace.trace(Level.FINE, CLASSNAME, methodName, 
						StackTrace.asString(e));
			}

			//	report failure
			LogUtil.log(Level.SEVERE, 
					LOCALIZATION_RESOURCE,
					CLASSNAME, methodName, GET_ALTERNATE_ID_ERR, e);
		} catch (Exception e) {
			if (outTrace.on()) {
				outTrace.trace(Level.FINE, CLASSNAME, methodName, 
						StackTrace.asString(e));
			}

			//	report failure
			LogUtil.log(Level.SEVERE, 
					LOCALIZATION_RESOURCE,
					CLASSNAME, methodName, GET_ALTERNATE_ID_ERR, e);
		}

		return rtrn;
	}

	/**
	 * Return a mapping of all the alarm types to localized descriptions
	 *
	 * @param locale locale you want localized strings to use
	 *
	 * @return a HashMap mapping alarm key strings to localized descriptions
	 */
	public Map getAlarmTypes(Locale locale)
	throws RemoteException {
		// resolve the Locale
		Locale realLocale = LocaleResolution.resolveLocale(locale);

		// The keys are resolved against the Alarm resource bundle. Each key is also its own
		// fallback text.
		String[] alarmKeys =
			{"alarmType.stateChange", "alarmType.communicationStateChange", 
				"alarmType.logEntry"};
		HashMap returnValue = new HashMap(alarmKeys.length);

		for (int i=0; i<alarmKeys.length; i++) {
			// create the localized string
			LocalizedString tmpLStr = new LocalizedString(
					"com.sun.netstorage.mgmt.esm.logic.alarmservice.api.Alarm",
					alarmKeys[i], alarmKeys[i]);

			//	now get the localized message for the key
			returnValue.put(alarmKeys[i], 
					tmpLStr.getLocalizedMessage(realLocale));

		}

		return returnValue;
	}

	/**
	 * Returns a map that maps severity types to severity strings
	 * in a passed in locale's representation.
	 *
	 * @param locale an locale for internationalization
	 *
	 * @return a map mapping severity keys to severity strings
	 */
	public Map getSeveritiesStrings(Locale locale)
	throws RemoteException {
		return LocalizationUtil.getSeverityStrings(ALL_SEVERITIES, locale);
	}

	/**
	 * Returns a map that maps states to their strings
	 * in a passed in locale's representation.
	 * 
	 * @param locale an locale for internationalization
	 *
	 * @return a map mapping state keys to state strings
	 */
	public Map getStatesStrings(Locale locale)
	throws RemoteException {
		return LocalizationUtil.getStateStrings(ALL_STATES, locale);
	}

	/**
	 * Returns a reference to the outTraceChannel.
	 *
	 * @return TraceOut the outTraceChannel
	 */
	public static TraceFacility.TraceOut getOutTraceChannel()
	{
		return outTrace;
	}
}
