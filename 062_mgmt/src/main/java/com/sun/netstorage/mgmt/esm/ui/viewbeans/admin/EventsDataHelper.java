/*
 * Builds the rows of the alarm and event tables, their detail tables, and the filter drop-down
 * choices for the admin pages, pulling data from the alarm, event persistence and topology
 * services through EventUtil. The two table methods follow the same steps. They read sort, filter
 * and paging settings from a Properties object and resolve the scope to device identities through
 * the topology service. They count the matching records, clamp the requested page, fetch only that
 * page and write it into a DefaultModel row by row, storing startRow, currentPage and recordNumber
 * back into the same Properties. The detail methods fill name/value rows; for alarms they also put
 * extra text into a Properties bag and fill the correlated events table. The drop-down methods
 * produce localized items, sorted, with an "all" entry first whose key the table methods treat as
 * no filter.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.admin;

import com.iplanet.jato.model.DefaultModel;
import com.sun.jade.apps.topology.TopologyService;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmDetails;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmSummary;
import com.sun.netstorage.mgmt.esm.logic.event.api.EventPersistenceService;
import com.sun.netstorage.mgmt.esm.logic.event.api.EventSummary;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.ui.common.AlarmServiceException;
import com.sun.netstorage.mgmt.esm.ui.common.EventPersistenceServiceException;
import com.sun.netstorage.mgmt.esm.ui.common.TopologyServiceException;
import com.sun.jade.util.ItemImpl;
import com.sun.netstorage.mgmt.esm.ui.util.LocalizeUtil;
import com.sun.web.ui.view.alarm.CCAlarmObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

/**
 * This is the class used to provide data for the tables in event and alarm pages.
 */

public class EventsDataHelper {

    /**
     * Key under which populateAlarmDetailsModel stores the alarm description, or a localized
     * placeholder when the alarm has none, in the alarmInfos properties.
     */
    public static final String ALARM_DESCRIPTION_KEY =  "alarmDescription";

    /**
     * Key for the probable cause in alarmInfos, with a localized placeholder when the alarm has
     * none.
     */
    public static final String ALARM_PROBABLECAUSE_KEY = "alarmProbableCause";

    /**
     * Key for the recommended actions in alarmInfos; several actions are joined into this one
     * value.
     */
    public static final String ALARM_RECOMMENDEDACTIONS_KEY =  "alarmRecommendedActions";

    /**
     * Separator EventUtil.arrToStr places between recommended actions, so each action of the
     * joined value starts on its own line.
     */
    public static final String ALARM_RECOMMANDEDACTIONS_DELIM =  "\n";

    /**
     * Key for the alarm note after it has been decoded into text; an empty note is stored as "".
     */
    public static final String ALARM_NOTE_KEY = "alarmNote";

    /**
     * Key whose value is "true" when the alarm's state is anything other than 0 and "false" when
     * it is 0.
     */
    public static final String ALARM_ISACKED_KEY = "isAcked";

    static final String sccs_id = "@(#)EventsDataHelper.java 1.44     03/10/02 SMI";

    /**
     * Default constructor
     */

    public EventsDataHelper() {
    }

    /**
     * Method used to populate alarm table model
     * @param alarmsModel the model used for alarm table
     * @param tableProperties the properties used for tables
     * (includes sort, filter criteria and pagination, last visited row
     * parameters etc)
     * @param keys the keys for each row
     * @param locale the locale object
     */
    public void populateAlarmsTableModel(DefaultModel alarmsModel,
					 Properties tableProperties,
					 ArrayList keys, Locale locale)
	throws TopologyServiceException, AlarmServiceException, IllegalArgumentException {

	    // Only the four arguments are null-checked. tableProperties must also hold numeric
	    // "currentPage" and "maxRows" values: they are parsed outside any try block, so a missing
	    // or malformed value escapes as NumberFormatException. maxRows must be positive, because
	    // zero makes the page arithmetic divide by zero, and that failure is wrapped as
	    // AlarmServiceException.
	    if (tableProperties == null ||
		keys == null || locale == null ||
		alarmsModel == null) {
		throw new IllegalArgumentException("at least one parameter is null");
	    }

	    // for sort criteria
	    ArrayList sortsList = new ArrayList();
	    // Up to three sort keys are collected in priority order: primary, secondary, then
	    // advanced. A field with no name is skipped, and a name that EventUtil.getAlarmSort maps
	    // to null adds nothing, so sorts may end up empty.
	    if (tableProperties.getProperty("PrimarySortNameHiddenField") != null) {
		String sort = EventUtil.getAlarmSort(tableProperties.getProperty("PrimarySortNameHiddenField"),
		    tableProperties.getProperty("PrimarySortOrderHiddenField"));
		if (sort != null) {
		    sortsList.add(sort);
		}
	    }
	    if (tableProperties.getProperty("SecondarySortNameHiddenField") != null) {
		String sort = EventUtil.getAlarmSort(tableProperties.getProperty("SecondarySortNameHiddenField"),
		    tableProperties.getProperty("SecondarySortOrderHiddenField"));
		if (sort != null) {
		    sortsList.add(sort);
		}
	    }
	    if (tableProperties.getProperty("AdvancedSortNameHiddenField") != null) {
		String sort = EventUtil.getAlarmSort(tableProperties.getProperty("AdvancedSortNameHiddenField"),
		    tableProperties.getProperty("AdvancedSortOrderHiddenField"));
		if (sort != null) {
		    sortsList.add(sort);
		}
	    }

	    // The sort codes arrive as strings and are parsed to ints for the alarm service; a
	    // non-numeric code throws NumberFormatException here.
	    int[] sorts = new int[sortsList.size()];
	    for(int i = 0 ; i < sortsList.size() ; i++) {
		sorts[i] = (new Integer((String) sortsList.get(i))).intValue();
	    }

	    // for pagination
	    long currentPage = new Long(tableProperties.getProperty("currentPage")).longValue();
	    // currentPage is the page shown last time; it is moved by direction below and then written
	    // back.
	    long maxRows = new Long(tableProperties.getProperty("maxRows")).longValue();

	    //for filtering criteria
	    String direction = tableProperties.getProperty("direction");
	    // goTo is only used when direction is "go".
	    String goTo = tableProperties.getProperty("goTo");
	    String topic = tableProperties.getProperty("topic");

	    String deviceType = tableProperties.getProperty("deviceType");

	    // Three severity fields may be set, and the last non-empty one in this order wins:
	    // severity3, then severity2, then severity.
	    String severity = tableProperties.getProperty("severity");
	    String severity2 = tableProperties.getProperty("severity2");
	    String severity3 = tableProperties.getProperty("severity3");

	    String stateStr = tableProperties.getProperty("state");
	    int[] states = null;
	    // An empty or "all" state means every state in AlarmService.ALL_STATES; any other value is
	    // mapped by EventUtil.getState to a single state code.
	    if (EventUtil.emptyCheck(stateStr) || "all".equals(stateStr)) {
		states = AlarmService.ALL_STATES;
	    } else {
		states = new int[1];
		states[0] = EventUtil.getState(stateStr);
	    }

	    // For example severity="all", severity2="" and severity3="2" yields "2"; with severity2
	    // and severity3 both empty, the plain severity field is kept.
	    if (!EventUtil.emptyCheck(severity3)) {
		severity = severity3;
	    } else if (!EventUtil.emptyCheck(severity2)) {
		severity = severity2;
	    }

	    int[] severities = null;
	    // The chosen severity is written back as "all" or as its numeric code, so later requests
	    // see the filter actually applied rather than the raw field it came from.
	    if (severity == null || severity.equals("all")) {
		severities = AlarmService.ALL_SEVERITIES;
		tableProperties.setProperty("severity", "all");
	    } else {
		severities = new int[1];
		int severityInt = EventUtil.getSeverity(severity);
		severities[0] = severityInt;
		tableProperties.setProperty("severity", severityInt + "");
	    }

	    // A blank topic becomes "all", and "all" then becomes null, which is the topic the alarm
	    // count and retrieve calls receive when no topic was chosen.
	    if (topic == null || "".equals(topic.trim())) {
		topic = "all";
	    }
	    if ("all".equals(topic)) {
		topic = null;
	    }

	    // A blank device type counts as "all"; unlike topic, it stays the string "all" because it
	    // only steers which topology query runs.
	    if (deviceType == null || "".equals(deviceType.trim())) {
		deviceType = "all";
	    }

	    // for container display
	    String deviceIDStr = tableProperties.getProperty("deviceID");
	    // subComponentID and subComponent2ID are combined with deviceID by EventUtil.getID into
	    // one identity, either the device or a component below it.
	    String fru1IDStr = tableProperties.getProperty("subComponentID");
	    String fru2IDStr = tableProperties.getProperty("subComponent2ID");
	    String scopeIDStr = tableProperties.getProperty("scopeID");
	    String subType = tableProperties.getProperty("subType");
	    String linkIDStr = tableProperties.getProperty("linkID");

	    // The scope identity and its type decide which topology query builds the device list when
	    // no device or link is selected.
	    Identity scopeID = EventUtil.getScopeID(scopeIDStr);
	    int scopeType = EventUtil.getScopeType(scopeID);

	    Identity[] ids = null;

	    // get the devices with specific device type in scope
	    TopologyService topologyService = null;
	    // The topology service is needed even when a device is selected, because that path looks
	    // up components inside the device. A connection failure and a null service both become
	    // TopologyServiceException.
	    try {
		topologyService = EventUtil.getTopologyService();
	    } catch (Exception ex) {
		throw new TopologyServiceException("get exception when connected to " +
		    "topology service", ex);
	    }
	    if (null == topologyService) {
		throw new TopologyServiceException("topology service is null");
	    }

	    // ids is built from the scope only when neither deviceID nor linkID is given. Scope type 0
	    // with device type "all", or a scope type other than 0, 1 or 2, leaves ids null, and the
	    // scope-case count and retrieve calls then receive null.
	    if (EventUtil.emptyCheck(deviceIDStr) && EventUtil.emptyCheck(linkIDStr)) {
		// root container
		if (0 == scopeType) {
		    // For scope type 0, only a concrete device type triggers a query, which fetches the
		    // devices of that flavor with getDevicesInSAN.
		    if (!"all".equals(deviceType)) {
			DeviceFlavor flavor = DeviceFlavor.getInstance(deviceType);
			try {
			    ids = topologyService.getDevicesInSAN(flavor);
			} catch (Exception ex) {
			    throw new TopologyServiceException("get exception when working " +
				"with topology service", ex);
			}
		    }
		} else {
		    try {
			// Scope types 1 and 2 query the devices in the fabric or zone named by scopeID,
			// narrowed to a flavor unless the device type is "all".
			if (1 == scopeType) {
			    if ("all".equals(deviceType)) {
				ids = topologyService.getDevicesInFabric(scopeID);
			    } else {
				DeviceFlavor flavor = DeviceFlavor.getInstance(deviceType);
				ids = topologyService.getDevicesInFabric(scopeID, flavor);
			    }
			} else if (2 == scopeType) {
			    if ("all".equals(deviceType)) {
				ids = topologyService.getDevicesInZone(scopeID);
			    } else {
				DeviceFlavor flavor = DeviceFlavor.getInstance(deviceType);
				ids = topologyService.getDevicesInZone(scopeID, flavor);
			    }
			}
		    } catch (Exception ex) {
			throw new TopologyServiceException("get exception when working " +
			    "with topology service", ex);
		    }
		}
	    }

	    // recordNumber stays 0 and alarmSummaries stays an empty array when the sub-type branch
	    // finds no components, so the table then gets no rows.
	    long recordNumber = 0;
	    AlarmSummary[] alarmSummaries = new AlarmSummary[0];

	    AlarmService as = null;
	    // Connection handling matches the topology service: an exception or a null service becomes
	    // AlarmServiceException.
	    try {
		as = EventUtil.getAlarmService();
	    } catch (Exception ex) {
		throw new AlarmServiceException("get exception when connected to " +
		    "alarm service", ex);
	    }
	    if (null == as) {
		throw new AlarmServiceException("alarm service is null ");
	    }

	    // The count and the retrieve steps below take the same branches in the same order: device,
	    // then link, then scope. They must stay in step, because the component arrays built while
	    // counting are reused when retrieving, and the count decides which page is fetched.
	    try {
		Identity[] idsForSubType = null;
		Identity[] idsWithSubFru = null;
		// With a device selected, topDevID is the top-level device of the chosen identity. Without
		// a subType, the identity's parent levels decide the query.
		if (!EventUtil.emptyCheck(deviceIDStr)) {
		    Identity id = EventUtil.getID(deviceIDStr, fru1IDStr, fru2IDStr);
		    Identity topDevID = EventUtil.getDeviceID(id);
		    if (EventUtil.emptyCheck(subType)) {
			int parentLevels = EventUtil.getParentLevels(id);
			// With zero parent levels, alarms are counted for the identity alone. Otherwise
			// getFrusInDevice with a null subType supplies the components, they are joined with
			// the identity itself, and alarms are counted for that set under topDevID.
			if (parentLevels == 0) {
			    recordNumber = as.countAlarms(new Identity[] {id}, topic, severities,
				states, true);
			} else {
			    Identity[] idsForSubFru = topologyService.getFrusInDevice(id, null);
			    idsWithSubFru = EventUtil.linkIdArray(idsForSubFru, new Identity[] {
				id
			    });
			    recordNumber = as.countAlarms(topDevID, idsWithSubFru, topic, severities,
				states);
			}
		    } else {
			// With a subType, only the components of that subtype are used. If none are found,
			// neither count nor retrieve runs and the table stays empty.
			idsForSubType = topologyService.getFrusInDevice(id, subType);
			if (idsForSubType != null && idsForSubType.length > 0) {
			    recordNumber = as.countAlarms(topDevID, idsForSubType, topic, severities,
				states);
			}
		    }
		} else if (!EventUtil.emptyCheck(linkIDStr)) {
		    // A link identity is counted on its own, in the same form as a device with no parent
		    // levels.
		    Identity id = EventUtil.getLinkID(linkIDStr);
		    recordNumber = as.countAlarms(new Identity[] {id}, topic, severities, states,
			true);
		} else {
		    // Scope case: ids may be null here, as described above.
		    recordNumber = as.countAlarms(ids, topic, severities, states, true);
		}

		// Rounds up. With maxRows 20, 45 records give 44 / 20 + 1 = 3 pages and 40 records give 2.
		// Zero records give -1 / 20 + 1 = 1, because Java integer division truncates toward zero,
		// so an empty result still has one page.
		long totalPageNumber = (recordNumber - 1) / maxRows + 1;

		// direction moves the page relative to the stored one; an unknown or missing direction
		// keeps the stored page. For "go", a goTo that does not parse as a number falls back to
		// page 1.
		if ("next".equals(direction)) {
		    currentPage++;
		} else if ("last".equals(direction)) {
		    currentPage = totalPageNumber;
		} else if ("prev".equals(direction)) {
		    currentPage--;
		} else if ("first".equals(direction)) {
		    currentPage = 1;
		} else if ("go".equals(direction)) {
		    try {
			currentPage = new Long(goTo).longValue();
		    } catch (Exception ex) {
			currentPage = 1;
		    }
		}

		// The page is clamped into 1..totalPageNumber, so "next" on the last page, or a goTo of 99
		// with 3 pages, lands on page 3.
		if (currentPage < 1) {
		    currentPage = 1;
		} else if (currentPage > totalPageNumber) {
		    currentPage = totalPageNumber;
		}
		// Prints the clamped page to standard output on every call.
		System.out.println("get Current Page : " + currentPage);

		// from is the zero-based offset of the page's first record and nbr is how many records to
		// fetch. With 45 records, maxRows 20 and page 3: from = 40 and nbr = 45 % 20 = 5.
		long from = (currentPage - 1) * maxRows;
		long nbr = maxRows;
		if (currentPage == totalPageNumber) {
		    nbr = recordNumber % maxRows;
		}
		// The last-page remainder is 0 when the total is an exact multiple. For example, 40
		// records on page 2 give 40 % 20 = 0, so nbr is reset to the full 20.
		if (nbr == 0) {
		    nbr = maxRows;
		}
		// These values are written back so the page can show the clamped page and the total;
		// startRow is the same offset that is sent to the service.
		tableProperties.setProperty("startRow", new Long(from).toString());
		tableProperties.setProperty("currentPage", new Long(currentPage).toString());
		tableProperties.setProperty("recordNumber", new Long(recordNumber).toString());

		// Retrieval repeats the counting branches. idsWithSubFru is only set in the branch with
		// parent levels, so null here selects the single-identity query.
		if (!EventUtil.emptyCheck(deviceIDStr)) {
		    Identity id = EventUtil.getID(deviceIDStr, fru1IDStr, fru2IDStr);
		    Identity topDevID = EventUtil.getDeviceID(id);
		    if (EventUtil.emptyCheck(subType)) {
			if (idsWithSubFru == null) {
			    alarmSummaries = as.retrieveAlarmSummaries(new Identity[] {id}, topic,
				severities, states, from, nbr, sorts, locale, true);
			} else {
			    alarmSummaries = as.retrieveAlarmSummaries(topDevID, idsWithSubFru,
				topic, severities, states, from, nbr, sorts, locale);
			}
		    } else {
			if (idsForSubType != null && idsForSubType.length > 0) {
			    alarmSummaries = as.retrieveAlarmSummaries(topDevID, idsForSubType, topic,
				severities, states, from, nbr, sorts, locale);
			}
		    }
		} else if (!EventUtil.emptyCheck(linkIDStr)) {
		    Identity id = EventUtil.getLinkID(linkIDStr);
		    alarmSummaries = as.retrieveAlarmSummaries(new Identity[] {id}, topic, severities,
			states, from, nbr, sorts, locale, true);
		} else {
		    alarmSummaries = as.retrieveAlarmSummaries(ids, topic, severities, states,
			    from, nbr, sorts, locale, true);
		}
	    } catch (Exception ex) {
		// Any failure while counting, paging or retrieving is wrapped as AlarmServiceException. If
		// retrieval fails, tableProperties already holds the new paging values.
		throw new AlarmServiceException("get exception when working " +
		    "with alarm service", ex);
	    }

	    // A null array from the service is an error, while an empty array just yields no rows.
	    if (alarmSummaries == null) {
		throw new AlarmServiceException("get null return from alarm service");
	    }

	    // The first summary goes into the model's current row and each later one is preceded by
	    // appendRow, so n summaries fill n rows and an empty result writes nothing.
	    for (int i = 0; i < alarmSummaries.length; i++) {
		if (i != 0) {
		    alarmsModel.appendRow();
		}
		AlarmSummary alarmSummary = alarmSummaries[i];
		int severityInt = alarmSummary.getSeverity();
		// Icon severity 4 is the default and is kept for any service severity outside 1..4.
		CCAlarmObject alarm = new CCAlarmObject(4);

		// map the alarm service severity onto the alarm icon severity
		switch (severityInt) {
		    // The mapping is inverted: service severity 1 shows icon 4, 2 shows 3, 3 shows 2 and 4
		    // shows 1.
		    case 1:
			alarm = new CCAlarmObject(4);
		    break;
		    case 2:
			alarm = new CCAlarmObject(3);
		    break;
		    case 3:
			alarm = new CCAlarmObject(2);
		    break;
		    case 4:
			alarm = new CCAlarmObject(1);
		    break;
		    default:
		}

		// The alarm ID is used as the details link value, the HREF and the checkbox key, so a
		// row's link and its selection both resolve to the same alarm.
		String alarmID = alarmSummary.getAlarmId();
		alarmsModel.setValue("Alarm0", alarm);

		alarmsModel.setValue("severity", alarmSummary.getSeverityStr());

		alarmsModel.setValue("stateStr", alarmSummary.getStateStr());

		// The source time is formatted for the caller's locale.
		alarmsModel.setValue("timeStr", EventUtil.getLocalizedDate(locale,
		    alarmSummary.getSourceTime()));

		// Missing names, flavors, parent names and types are written as empty strings rather than
		// null.
		alarmsModel.setValue("deviceNameStr", alarmSummary
		    .getElementName() == null ? "" : alarmSummary.getElementName());

		alarmsModel.setValue("deviceTypeStr", alarmSummary
		    .getElementFlavor() == null ? "" : alarmSummary.getElementFlavor());

		alarmsModel.setValue("parentNameStr", alarmSummary
		    .getParentDisplayName() == null ? "" : alarmSummary.getParentDisplayName());

		alarmsModel.setValue("topicStr", alarmSummary
		    .getAlarmType() == null ? "" : alarmSummary.getAlarmType());

		alarmsModel.setValue("useRuntime.AlarmDetails", alarmID);
		alarmsModel.setValue("AlarmDetailsHREF", alarmID);

		// The tooltip is the description passed through EventUtil.trimString with a limit of 70,
		// or "" when there is none.
		alarmsModel.setValue("topicToolTipStr", alarmSummary
		    .getDescription() == null ? "" : EventUtil.trimString(alarmSummary
			.getDescription(), 70));

		// used for CCCheckboxField's selected Keys
		keys.add(alarmID);
	    }
    }

    /**
     * Method used to populate alarm Detail model
     * @param alarmDetailsModel the model used for alarm details table
     * @param correlatedEventsModel the model used for correlated events table
     * @param alarmInfos the properties receiving information about the alarm
     * @param alarmID the alarm ID of the alarm
     * @param locale the locale object
     */
    public void populateAlarmDetailsModel(DefaultModel alarmDetailsModel,
					  DefaultModel correlatedEventsModel,
					  Properties alarmInfos,
					  String alarmID, Locale locale)
	throws EventPersistenceServiceException, AlarmServiceException, IllegalArgumentException {

	    // alarmInfos is not null-checked but is written unconditionally below, so it must not be
	    // null. Failures from readAlarm are rethrown as AlarmServiceException without the original
	    // cause.
	    if (alarmDetailsModel == null || correlatedEventsModel == null ||
		alarmID == null || locale == null) {
		throw new IllegalArgumentException("at least one parameter is null");
	    }

	    AlarmDetails alarm = null;
	    try {
		alarm = readAlarm(alarmID, locale);
	    } catch (Exception ex) {
		throw new AlarmServiceException("get exception when read alarm from " +
		    "alarm service");
	    }

	    if (alarm == null) {
		throw new AlarmServiceException("get null return from alarm service");
	    }

	    // Parent and element types are looked up on a best-effort basis. A failure is printed and
	    // leaves the type null, and EventUtil.getAssetLinkValue and the type row below then
	    // receive that null.
	    ElementType parentType = null;
	    Identity parentID = alarm.getParentID();
	    Identity id = alarm.getElementID();
	    ElementType type = null;

	    try {
		if (parentID != null) {
		    parentType = EventUtil.getType(parentID);
		}
	    } catch (Exception ex) {
		ex.printStackTrace();
	    }
	    try {
		type = EventUtil.getType(id);
	    } catch (Exception ex) {
		ex.printStackTrace();
	    }

	    // Parent rows appear only when the alarm has a non-empty parent display name. A name row
	    // has two layouts. With a link, the name goes in propertyValue2 next to Href. Without one,
	    // it goes in propertyValue1 and Href is cleared.
	    if (!EventUtil.emptyCheck(alarm.getParentDisplayName())) {
		String linkValue1 = EventUtil.getAssetLinkValue(parentType, parentID,
		    null, null);
		if (linkValue1 != null) {
		    alarmDetailsModel.setValue("propertyName", "table.header.parentName");
		    alarmDetailsModel.setValue("propertyValue1", null);
		    alarmDetailsModel.setValue("propertyValue2", alarm.getParentDisplayName());
		    alarmDetailsModel.setValue("Href", linkValue1);
		    alarmDetailsModel.appendRow();
		} else {
		    alarmDetailsModel.setValue("propertyName", "table.header.parentName");
		    alarmDetailsModel.setValue("propertyValue1", alarm.getParentDisplayName());
		    alarmDetailsModel.setValue("propertyValue2", null);
		    alarmDetailsModel.setValue("Href", null);
		    alarmDetailsModel.appendRow();
		}
		// The parent type/model/vendor row needs parentType. A null flavor gives null as the type
		// text, while a null vendor or model gives an empty string to composeTMV.
		if (parentType != null) {
		    String parentTypeStr = parentType.getFlavor() == null ? null : parentType
			.getFlavor().getLocalizedName(locale);
		    String parentVendorStr = parentType.getVendor() == null ? "" : parentType
			.getVendor().getName();
		    String parentModelStr = parentType.getModel() == null ? "" : parentType
			.getModel().getName();
		    alarmDetailsModel.setValue("propertyName", "table.header.parentTypeModelVendor");
		    alarmDetailsModel.setValue("propertyValue1",
			EventUtil.composeTMV(parentTypeStr, parentModelStr, parentVendorStr));
		    alarmDetailsModel.setValue("propertyValue2", null);
		    alarmDetailsModel.setValue("Href", null);
		    alarmDetailsModel.appendRow();
		}
	    }

	    // The element link gets the parent type and ID as context, unlike the parent link, which
	    // gets null for both.
	    String linkValue2 = EventUtil.getAssetLinkValue(type, id, parentType, parentID);

	    if (linkValue2 != null) {
		alarmDetailsModel.setValue("propertyName", "table.header.elementName");
		alarmDetailsModel.setValue("propertyValue1", null);
		alarmDetailsModel.setValue("propertyValue2", alarm.getElementName());
		alarmDetailsModel.setValue("Href", linkValue2);
		alarmDetailsModel.appendRow();
	    } else {
		alarmDetailsModel.setValue("propertyName", "table.header.elementName");
		alarmDetailsModel.setValue("propertyValue1", alarm.getElementName());
		alarmDetailsModel.setValue("propertyValue2", null);
		alarmDetailsModel.setValue("Href", null);
		alarmDetailsModel.appendRow();
	    }
	    // The element's flavor, model and vendor come straight from the alarm, not from the
	    // looked-up type.
	    alarmDetailsModel.setValue("propertyName", "table.header.elementTypeModelVendor");
	    alarmDetailsModel.setValue("propertyValue1", EventUtil.composeTMV(alarm
		.getElementFlavor(), alarm.getElementModel(), alarm.getElementVendor()));
	    alarmDetailsModel.setValue("propertyValue2", null);
	    alarmDetailsModel.setValue("Href", null);
	    alarmDetailsModel.appendRow();
	    alarmDetailsModel.setValue("propertyValue2", null);
	    alarmDetailsModel.setValue("propertyName", "table.header.severity");
	    alarmDetailsModel.setValue("propertyValue1", alarm.getSeverityStr() + "");
	    alarmDetailsModel.appendRow();
	    alarmDetailsModel.setValue("propertyValue2", null);
	    alarmDetailsModel.setValue("propertyName", "table.header.state");
	    alarmDetailsModel.setValue("propertyValue1", alarm.getStateStr());
	    alarmDetailsModel.appendRow();
	    alarmDetailsModel.setValue("propertyValue2", null);
	    alarmDetailsModel.setValue("propertyName", "table.header.time");
	    alarmDetailsModel.setValue("propertyValue1", EventUtil.getLocalizedDate(locale, alarm
		.getSourceTime()));
	    alarmDetailsModel.appendRow();
	    alarmDetailsModel.setValue("propertyValue2", null);
	    alarmDetailsModel.setValue("propertyName", "table.header.topic");
	    alarmDetailsModel.setValue("propertyValue1", alarm.getAlarmType() == null ? "" : alarm
		.getAlarmType());
	    alarmDetailsModel.appendRow();
	    alarmDetailsModel.setValue("propertyValue2", null);
	    alarmDetailsModel.setValue("propertyName", "table.header.description");
	    alarmDetailsModel.setValue("propertyValue1", alarm.getDescription() == null ? "" : alarm
		.getDescription());
	    alarmDetailsModel.appendRow();
	    alarmDetailsModel.setValue("propertyValue2", null);
	    // The probable-cause row is the last one filled and has no appendRow after it. This
	    // matches the table loops, where appendRow comes before every row but the first.
	    alarmDetailsModel.setValue("propertyName", "table.header.probableCause");
	    alarmDetailsModel.setValue("propertyValue1",
		alarm.getProbableCause() == null ? "" : alarm.getProbableCause());

	    // Any state other than 0 is reported as acknowledged.
	    if (alarm.getState() != 0) {
		alarmInfos.setProperty(ALARM_ISACKED_KEY, "true");
	    } else {
		alarmInfos.setProperty(ALARM_ISACKED_KEY, "false");
	    }

	    // Description, probable cause and recommended actions fall back to localized messages when
	    // absent. Recommended actions also fall back when the array is empty; otherwise they are
	    // joined with newlines.
	    if (alarm.getDescription() != null) {
		alarmInfos.setProperty(ALARM_DESCRIPTION_KEY,
		    alarm.getDescription());
	    } else {
		alarmInfos.setProperty(ALARM_DESCRIPTION_KEY, LocalizeUtil
		    .getLocalizedString("message.noAlarmDescription", locale));
	    }

	    if (alarm.getProbableCause() != null) {
		alarmInfos.setProperty(ALARM_PROBABLECAUSE_KEY,
		    alarm.getProbableCause());
	    } else {
		alarmInfos.setProperty(ALARM_PROBABLECAUSE_KEY, LocalizeUtil
		    .getLocalizedString("message.noAlarmProbableCause", locale));
	    }

	    if (alarm.getRecommendedActions() != null && alarm
		.getRecommendedActions().length != 0) {
		alarmInfos.setProperty(ALARM_RECOMMENDEDACTIONS_KEY,
		    EventUtil.arrToStr(alarm.getRecommendedActions(),
			ALARM_RECOMMANDEDACTIONS_DELIM));
	    } else {
		alarmInfos.setProperty(ALARM_RECOMMENDEDACTIONS_KEY, LocalizeUtil
		    .getLocalizedString("message.noAlarmRecommendedActions", locale));
	    }

	    // A non-empty note is converted by EventUtil.fromUnicodeEscapeStringToBytes and decoded
	    // with the charset LocalizeUtil picks for the locale. If decoding throws, the trace is
	    // printed and the note is stored as it came from the alarm.
	    String note = alarm.getNote();
	    if (EventUtil.emptyCheck(note)) {
		note = "";
	    } else {
		byte[] bytes = EventUtil.fromUnicodeEscapeStringToBytes(note);
		String charset = LocalizeUtil.getCharSet(locale);
		try {
		    note = new String(bytes, charset);
		} catch (Exception ex) {
		    ex.printStackTrace();
		}
	    }
	    alarmInfos.setProperty(ALARM_NOTE_KEY, note);

	    // The correlated events table is filled only when the alarm lists event IDs; otherwise it
	    // is left untouched. A failure there is reported as AlarmServiceException without its
	    // cause.
	    String[] corEventIDs = alarm.getCorrelatedEvents();
	    if (corEventIDs != null && corEventIDs.length > 0) {
		try {
		    populateCorrelatedEventsTableModel(correlatedEventsModel, corEventIDs, locale);
		} catch (Exception ex) {
		    throw new AlarmServiceException("get exception when read correlated " +
			"events from event persistence service");
		}
	    }
    }

    /**
     * Method used to populate event table model
     * @param eventsModel the model used for event table
     * @param tableProperties the properties used for tables
     * (includes sort, filter criteria and pagination, last visited row
     * parameters etc)
     * @param keys the keys for each row
     * @param locale the locale object
     */
    public void populateEventsTableModel(DefaultModel eventsModel,
					 Properties tableProperties,
					 ArrayList keys, Locale locale)
	throws TopologyServiceException, EventPersistenceServiceException,
	    IllegalArgumentException {

	    // The preconditions match the alarm table: numeric currentPage and maxRows, a positive
	    // maxRows, and sort codes that parse as ints.
	    if (tableProperties == null || keys == null || locale == null || eventsModel == null) {
		throw new IllegalArgumentException("at least one parameter is null");
	    }

	    // for sort criteria
	    ArrayList sortsList = new ArrayList();
	    // Sort names are mapped by EventUtil.getEventSort instead of getAlarmSort; otherwise the
	    // sort keys are collected exactly as for alarms.
	    if (tableProperties.getProperty("PrimarySortNameHiddenField") != null) {
		String sort = EventUtil.getEventSort(tableProperties.getProperty("PrimarySortNameHiddenField"),
		    tableProperties.getProperty("PrimarySortOrderHiddenField"));
		if (sort != null) {
		    sortsList.add(sort);
		}
	    }
	    if (tableProperties.getProperty("SecondarySortNameHiddenField") != null) {
		String sort = EventUtil.getEventSort(tableProperties.getProperty("SecondarySortNameHiddenField"),
		    tableProperties.getProperty("SecondarySortOrderHiddenField"));
		if (sort != null) {
		    sortsList.add(sort);
		}
	    }
	    if (tableProperties.getProperty("AdvancedSortNameHiddenField") != null) {
		String sort = EventUtil.getEventSort(tableProperties.getProperty("AdvancedSortNameHiddenField"),
		    tableProperties.getProperty("AdvancedSortOrderHiddenField"));
		if (sort != null) {
		    sortsList.add(sort);
		}
	    }

	    int[] sorts = new int[sortsList.size()];
	    for(int i = 0 ; i < sortsList.size() ; i++) {
		sorts[i] = (new Integer((String) sortsList.get(i))).intValue();
	    }

	    // for pagination
	    long currentPage = new Long(tableProperties.getProperty("currentPage")).longValue();
	    long maxRows = new Long(tableProperties.getProperty("maxRows")).longValue();

	    //for filtering criteria
	    String direction = tableProperties.getProperty("direction");
	    String goTo = tableProperties.getProperty("goTo");
	    // Events have no severity or state filter; only topic, device type and scope narrow the
	    // result.
	    String topic = tableProperties.getProperty("topic");

	    String deviceType = tableProperties.getProperty("deviceType");

	    // Unlike the alarm table, topic stays the string "all" here, and it selects which event
	    // service overload is called.
	    if (topic == null || "".equals(topic.trim())) {
		topic = "all";
	    }

	    if (deviceType == null || "".equals(deviceType.trim())) {
		deviceType = "all";
	    }

	    // for container display

	    String deviceIDStr = tableProperties.getProperty("deviceID");
	    // There is no link selection for events; only deviceID, with its component IDs, picks a
	    // single identity.
	    String fru1IDStr = tableProperties.getProperty("subComponentID");
	    String fru2IDStr = tableProperties.getProperty("subComponent2ID");
	    String scopeIDStr = tableProperties.getProperty("scopeID");
	    Identity scopeID = EventUtil.getScopeID(scopeIDStr);
	    int scopeType = EventUtil.getScopeType(scopeID);

	    Identity[] ids = null;

	    TopologyService topologyService = null;
	    try {
		topologyService = EventUtil.getTopologyService();
	    } catch (Exception ex) {
		throw new TopologyServiceException("get exception when connected to " +
		    "topology service", ex);
	    }
	    if (null == topologyService) {
		throw new TopologyServiceException("topology service is null");
	    }

	    // ids is built from the scope exactly as for alarms, but only deviceID decides whether the
	    // scope is used.
	    if (EventUtil.emptyCheck(deviceIDStr)) {
		// root container
		if (0 == scopeType) {
		    if (!"all".equals(deviceType)) {
			DeviceFlavor flavor = DeviceFlavor.getInstance(deviceType);
			try {
			    ids = topologyService.getDevicesInSAN(flavor);
			} catch (Exception ex) {
			    throw new TopologyServiceException("get exception when working " +
				"with topology service", ex);
			}
		    }
		} else {
		    try {
			if (1 == scopeType) {
			    if ("all".equals(deviceType)) {
				ids = topologyService.getDevicesInFabric(scopeID);
			    } else {
				DeviceFlavor flavor = DeviceFlavor.getInstance(deviceType);
				ids = topologyService.getDevicesInFabric(scopeID, flavor);
			    }
			} else if (2 == scopeType) {
			    if ("all".equals(deviceType)) {
				ids = topologyService.getDevicesInZone(scopeID);
			    } else {
				DeviceFlavor flavor = DeviceFlavor.getInstance(deviceType);
				ids = topologyService.getDevicesInZone(scopeID, flavor);
			    }
			}
		    } catch (Exception ex) {
			throw new TopologyServiceException("get exception when working with " +
			    "topology service", ex);
		    }
		}
	    }

	    long recordNumber = 0;
	    EventSummary[] ess = new EventSummary[0];

	    // A connection failure and a null service both become EventPersistenceServiceException.
	    EventPersistenceService eps = null;
	    try {
		eps = EventUtil.getEventService();
	    } catch (Exception ex) {
		throw new EventPersistenceServiceException("get exception when " +
		    "connected to event persistence service", ex);
	    }
	    if (null == eps) {
		throw new EventPersistenceServiceException("event persistence service is null ");
	    }

	    try {
		// A selected device is counted with or without a topic. Otherwise, when the scope yielded
		// no ids, the count runs over all events. It is narrowed by topic, and by a DeviceType
		// built from the device type name with two empty strings, unless each is "all".
		if (!EventUtil.emptyCheck(deviceIDStr)) {
		    Identity id = EventUtil.getID(deviceIDStr, fru1IDStr, fru2IDStr);
		    if ("all".equals(topic)) {
			recordNumber = eps.countEvents(new Identity[] {id}, true);
		    } else {
			recordNumber = eps.countEvents(new Identity[] {id}, topic, true);
		    }
		} else {
		    if (null == ids) {
			if ("all".equals(topic)) {
			    if ("all".equals(deviceType)) {
				recordNumber = eps.countEvents();
			    } else {
				recordNumber = eps.countEvents(DeviceType.getInstance(deviceType, "", ""), true);
			    }
			} else {
			    if ("all".equals(deviceType)) {
				recordNumber = eps.countEvents(topic);
			    } else {
				recordNumber = eps.countEvents(DeviceType.getInstance(deviceType, "", ""), topic, true);
			    }
			}
		    } else {
			// With scope ids, the count runs over those identities and is narrowed by topic unless
			// the topic is "all".
			if ("all".equals(topic)) {
			    recordNumber = eps.countEvents(ids, true);
			} else {
			    recordNumber = eps.countEvents(ids, topic, true);
			}
		    }
		}

		// Same page arithmetic as the alarm table. For example, 45 events with maxRows 20 make 3
		// pages, and page 3 fetches 5 events from offset 40.
		long totalPageNumber = (recordNumber - 1) / maxRows + 1;

		if ("next".equals(direction)) {
		    currentPage++;
		} else if ("last".equals(direction)) {
		    currentPage = totalPageNumber;
		} else if ("prev".equals(direction)) {
		    currentPage--;
		} else if ("first".equals(direction)) {
		    currentPage = 1;
		} else if ("go".equals(direction)) {
		    try {
			currentPage = new Long(goTo).longValue();
		    } catch (Exception ex) {
			currentPage = 1;
		    }
		}

		if (currentPage < 1) {
		    currentPage = 1;
		} else if (currentPage > totalPageNumber) {
		    currentPage = totalPageNumber;
		}

		long from = (currentPage - 1) * maxRows;
		long nbr = maxRows;
		if (currentPage == totalPageNumber) {
		    nbr = recordNumber % maxRows;
		}
		if (nbr == 0) {
		    nbr = maxRows;
		}

		tableProperties.setProperty("startRow", new Long(from).toString());
		tableProperties.setProperty("currentPage", new Long(currentPage).toString());
		tableProperties.setProperty("recordNumber", new Long(recordNumber).toString());

		// Retrieval must pick the overload that matches the one used for counting; otherwise the
		// page count and the fetched rows would describe different sets.
		if (!EventUtil.emptyCheck(deviceIDStr)) {
		    Identity id = EventUtil.getID(deviceIDStr, fru1IDStr, fru2IDStr);
		    if ("all".equals(topic)) {
			ess = eps.retrieveEventSummaries(new Identity[] {id}, from, nbr,
			    sorts, locale, true);
		    } else {
			ess = eps.retrieveEventSummaries(new Identity[] {id}, topic, from, nbr,
			    sorts, locale, true);
		    }
		} else {
		    if (null == ids) {
			if ("all".equals(topic)) {
			    if ("all".equals(deviceType)) {
				ess = eps.retrieveEventSummaries(from, nbr, sorts, locale);
			    } else {
				ess = eps.retrieveEventSummaries(
				    DeviceType.getInstance(deviceType, "", ""), from, nbr, sorts, locale, true);
			    }
			} else {
			    if ("all".equals(deviceType)) {
				ess = eps.retrieveEventSummaries(topic, from, nbr, sorts, locale);
			    } else {
				ess = eps.retrieveEventSummaries(
				    DeviceType.getInstance(deviceType, "", ""), topic, from, nbr, sorts, locale, true);
			    }
			}
		    } else {
			if ("all".equals(topic)) {
			    ess = eps.retrieveEventSummaries(ids, from, nbr, sorts, locale, true);
			} else {
			    ess = eps.retrieveEventSummaries(ids, topic, from, nbr, sorts, locale, true);
			}
		    }
		}

	    } catch (Exception ex) {
		// Any failure while counting, paging or retrieving becomes
		// EventPersistenceServiceException, with the paging values possibly already written back.
		throw new EventPersistenceServiceException("get exception when " +
		    "working with event persistence service", ex);
	    }

	    if (ess == null) {
		throw new EventPersistenceServiceException("get null return from event " +
		    "persistence service");
	    }

	    // Rows are filled as in the alarm table: the first event uses the current row, and
	    // appendRow comes before each later one.
	    for (int i = 0; i < ess.length; i++) {
		if (i != 0) {
		    eventsModel.appendRow();
		}
		EventSummary es = ess[i];

		String eventID = es.getEventID();

		// The event ID is also stored as the details link value and HREF and appended to keys, so
		// a row's link and checkbox both resolve to this event.
		eventsModel.setValue("eventID", eventID);

		// A missing event date is shown as an empty string instead of being formatted.
		eventsModel.setValue("timeStr", es
		    .getEventDate() == null ? "" : EventUtil
			.getLocalizedDate(locale, es.getEventDate()));

		// deviceNameStr comes from getDisplayName here, and useRuntime.DeviceDetails is always set
		// to "unknown".
		eventsModel.setValue("deviceNameStr", es
		    .getDisplayName() == null ? "" : es.getDisplayName().getValue());
		eventsModel.setValue("useRuntime.DeviceDetails", "unknown");

		eventsModel.setValue("deviceTypeStr", es
		    .getSubjectFlavor() == null ? "" : es.getSubjectFlavor());

		eventsModel.setValue("parentNameStr", es
		    .getSubjectParentDisplayName() == null ? "" : es
			.getSubjectParentDisplayName().getValue());

		eventsModel.setValue("topicStr", es
		    .getEventType() == null ? "" : es.getEventType());

		eventsModel.setValue("useRuntime.EventDetails", eventID);
		eventsModel.setValue("EventDetailsHREF", eventID);

		eventsModel.setValue("topicToolTipStr", es.getEventDescription()
		    == null ? "" : EventUtil.trimString(es.getEventDescription(),
			70));

		// used for CCCheckboxField's selected Keys
		keys.add(eventID);
	    }
    }

    /**
     * Method used to populate corresponding events table model
     * @param eventsModel the model used for event table
     * @param eventIDs the events ID associated with the alarm
     * @param locale the locale object
     */
    public void populateCorrelatedEventsTableModel(DefaultModel eventsModel,
					    String[] eventIDs, Locale locale)
	throws EventPersistenceServiceException, IllegalArgumentException {
	    // Fills a table for a fixed list of event IDs in one service call, with no paging, sorting
	    // or filtering, and collects no keys. populateAlarmDetailsModel calls it only with a
	    // non-empty array.
	    if (locale == null || eventsModel == null || eventIDs == null) {
		throw new IllegalArgumentException("at least one parameter is null");
	    }

	    EventSummary[] ess = null;
	    EventPersistenceService eps = null;
	    try {
		eps = EventUtil.getEventService();
	    } catch (Exception ex) {
		throw new EventPersistenceServiceException("get exception when " +
		    "connected to event persistence service", ex);
	    }
	    if (null == eps) {
		throw new EventPersistenceServiceException("event persistence service is null ");
	    }

	    try {
		// Events are fetched by ID in one call. A thrown exception and a null result both become
		// EventPersistenceServiceException.
		ess = eps.retrieveEventSummaries(eventIDs, locale);
	    } catch (Exception ex) {
		throw new EventPersistenceServiceException("get exception when " +
		    "working with event persistence service", ex);
	    }

	    if (ess == null) {
		throw new EventPersistenceServiceException("get null return from " +
		    "event persistence service");
	    }
	    // Columns match populateEventsTableModel, except that deviceNameStr comes from
	    // getSubjectDisplayName and no useRuntime.DeviceDetails value is set.
	    for (int i = 0; i < ess.length; i++) {
		if (i != 0) {
		    eventsModel.appendRow();
		}
		EventSummary es = ess[i];

		String eventID = es.getEventID();

		eventsModel.setValue("eventID", eventID);

		eventsModel.setValue("timeStr", es
		    .getEventDate() == null ? "" : EventUtil
			.getLocalizedDate(locale, es.getEventDate()));

		eventsModel.setValue("deviceNameStr", es
		    .getSubjectDisplayName() == null ? "" : es.getSubjectDisplayName()
			.getValue());

		eventsModel.setValue("deviceTypeStr", es
		    .getSubjectFlavor() == null ? "" : es.getSubjectFlavor());

		eventsModel.setValue("parentNameStr", es
		    .getSubjectParentDisplayName() == null ? "" : es
			.getSubjectParentDisplayName().getValue());

		eventsModel.setValue("topicStr", es
		    .getEventType() == null ? "" : es.getEventType());

		eventsModel.setValue("useRuntime.EventDetails", eventID);
		eventsModel.setValue("EventDetailsHREF", eventID);

		eventsModel.setValue("topicToolTipStr", es.getEventDescription()
		    == null ? "" : EventUtil.trimString(es.getEventDescription(),
			70));
	    }
    }

    /**
     * Method used to populate event details model
     * @param eventDetailsModel the model used for event details table
     * @param eventID the event ID of the event
     * @param locale the locale object
     */
    public void populateEventDetailsTableModel(DefaultModel eventDetailsModel,
					       String eventID, Locale locale)
	throws EventPersistenceServiceException, IllegalArgumentException {

	// Builds name/value rows for one event in the same layout as the alarm details, without
	// severity or state rows.
	if (eventDetailsModel == null || eventID == null || locale == null) {
	    throw new IllegalArgumentException("at least one parameter is null");
	}

	EventSummary es = null;
	EventPersistenceService eps = null;
	try {
	    eps = EventUtil.getEventService();
	} catch (Exception ex) {
	    throw new EventPersistenceServiceException("get exception when " +
		"connected to event persistence service", ex);
	}
	if (null == eps) {
	    throw new EventPersistenceServiceException("event persistence service is null ");
	}

	try {
	    // A thrown exception and a null summary are both reported as
	    // EventPersistenceServiceException.
	    es = eps.retrieveEventSummary(eventID, locale);
	} catch (Exception ex) {
	    throw new EventPersistenceServiceException("get exception when " +
		"working with event persistence service", ex);
	}

	if (es == null) {
	    throw new EventPersistenceServiceException("get null return from event " +
		"persistence service");
	}

	// Type lookups are best effort, as in the alarm details: a failure is printed and leaves the
	// type null.
	ElementType parentType = null;
	Identity parentID = es.getSubjectParentUID();
	Identity id = es.getSubjectID();

	ElementType type = null;
	try {
	    if (parentID != null) {
		parentType = EventUtil.getType(parentID);
	    }
	} catch (Exception ex) {
	    ex.printStackTrace();
	}
	try {
	    type = EventUtil.getType(id);
	} catch (Exception ex) {
	    ex.printStackTrace();
	}

	// Parent rows are added only when the parent display name exists and is non-empty. Unlike the
	// alarm details, the type/model/vendor row is then always added, built from the event's own
	// parent fields rather than a looked-up type.
	if (!(es.getSubjectParentDisplayName() == null) && !EventUtil.emptyCheck(es
	    .getSubjectParentDisplayName().getValue())) {
	    String linkValue1 = EventUtil
		.getAssetLinkValue(parentType, parentID, null, null);
	    if (linkValue1 != null) {
		eventDetailsModel.setValue("propertyName", "table.header.parentName");
		eventDetailsModel.setValue("propertyValue1", null);
		eventDetailsModel.setValue("propertyValue2",
		    es.getSubjectParentDisplayName().getValue());
		eventDetailsModel.setValue("Href", linkValue1);
		eventDetailsModel.appendRow();
	    } else {
		eventDetailsModel.setValue("propertyName", "table.header.parentName");
		eventDetailsModel.setValue("propertyValue1",
		    es.getSubjectParentDisplayName().getValue());
		eventDetailsModel.setValue("propertyValue2", null);
		eventDetailsModel.setValue("Href", null);
		eventDetailsModel.appendRow();
	    }
	    eventDetailsModel.setValue("propertyName", "table.header.parentTypeModelVendor");
	    eventDetailsModel.setValue("propertyValue1", EventUtil.composeTMV(es
		.getSubjectParentFlavor(), es.getSubjectParentModel(),
		    es.getSubjectParentVendor()));
	    eventDetailsModel.setValue("propertyValue2", null);
	    eventDetailsModel.setValue("Href", null);
	    eventDetailsModel.appendRow();
	}

	// As with alarms, the element link is built with the parent type and ID as context.
	String linkValue2 = EventUtil.getAssetLinkValue(type, id,
	    parentType, parentID);
	if (linkValue2 != null) {
	    eventDetailsModel.setValue("propertyName", "table.header.elementName");
	    eventDetailsModel.setValue("propertyValue1", null);
	    eventDetailsModel.setValue("propertyValue2", es
		.getSubjectDisplayName() == null ? "" : es.getSubjectDisplayName().getValue());
	    eventDetailsModel.setValue("Href", linkValue2);
	    eventDetailsModel.appendRow();
	} else {
	    eventDetailsModel.setValue("propertyName", "table.header.elementName");
	    eventDetailsModel.setValue("propertyValue1", es
		.getSubjectDisplayName() == null ? "" : es.getSubjectDisplayName().getValue());
	    eventDetailsModel.setValue("propertyValue2", null);
	    eventDetailsModel.setValue("Href", null);
	    eventDetailsModel.appendRow();
	}
	// The element's type/model/vendor text comes from the event's subject fields.
	eventDetailsModel.setValue("propertyValue2", null);
	eventDetailsModel.setValue("propertyName", "table.header.elementTypeModelVendor");
	eventDetailsModel.setValue("propertyValue1", EventUtil.composeTMV(es
	    .getSubjectFlavor(), es.getSubjectModel(), es.getSubjectVendor()));
	eventDetailsModel.setValue("Href", null);
	eventDetailsModel.appendRow();
	eventDetailsModel.setValue("propertyValue2", null);
	eventDetailsModel.setValue("propertyName", "table.header.time");
	eventDetailsModel.setValue("propertyValue1", EventUtil.getLocalizedDate(locale, es
	    .getEventDate()));
	eventDetailsModel.appendRow();
	eventDetailsModel.setValue("propertyValue2", null);
	eventDetailsModel.setValue("propertyName", "table.header.topic");
	eventDetailsModel.setValue("propertyValue1", es.getEventType()
	    == null ? "" : es.getEventType());
	eventDetailsModel.appendRow();
	eventDetailsModel.setValue("propertyValue2", null);
	// The description row is the last one filled and has no appendRow after it.
	eventDetailsModel.setValue("propertyName", "table.header.description");
	eventDetailsModel.setValue("propertyValue1", es.getEventDescription()
	    == null ? "" : es.getEventDescription());
    }


    /**
     * Method used to set device types choices
     * @param types The DropDown containing device types
     * @param locale the locale object
     */
    public int setDeviceTypes(Vector types, Locale locale) {

	// Builds the device type drop-down. Agent flavors are left out, and the HBA flavor is folded
	// into the host entry instead of getting its own item.
	String HOST_KEY = DeviceFlavor.HOST.getName();
	String HBA_KEY = DeviceFlavor.HBA.getName();
	String AGENT_KEY = DeviceFlavor.AGENT.getName();

	String hostLocalizedName = "";
	String hbaLocalizedName = "";

	// If EventUtil.getDeviceFlavors returns null or an empty array, the list still gets the host
	// entry, with an empty label, and the "all" entry.
	DeviceFlavor[] dfs = EventUtil.getDeviceFlavors();
	if (dfs != null && dfs.length > 0) {
	    for (int i = 0; i < dfs.length; i++) {
		String name = dfs[i].getLocalizedName(locale);
		String key = dfs[i].getName();
		if (HOST_KEY.equals(key)) {
		    hostLocalizedName = name;
		// don't add HBA key
		} else if (HBA_KEY.equals(key)) {
		    hbaLocalizedName = name;
		} else if (!AGENT_KEY.equals(key)) {
		    types.add(new ItemImpl(name, key));
		}
	    }
	}

	// add host keys
	if (hbaLocalizedName == null || "".equals(hbaLocalizedName.trim())) {
		types.add(new ItemImpl(hostLocalizedName,
		    HOST_KEY));
	} else {
	    types.add(new ItemImpl(hostLocalizedName + "/" + hbaLocalizedName,
		HOST_KEY));
	}

	// Sorting happens before the "all" item is inserted at index 0, so "all" stays first whatever
	// its label. Its key "all" is the value both table methods treat as no device type filter.
	Collections.sort(types);

	// add all options
	ItemImpl allTypes = new ItemImpl(LocalizeUtil.getLocalizedString("deviceType.all",
		locale), "all");
	types.insertElementAt(allTypes, 0);

	// Always returns 0; the only result is the items added to types.
	return 0;
    }

    /**
     * Method used to set topics choices
     * @param topics The DropDown containing topics
     * @param locale the locale object
     */
    public void setAlarmTopics(Vector topics, Locale locale)
	throws AlarmServiceException {

	// Fills the topic drop-down from the alarm service's localized alarm type map. Each map key
	// becomes the item value and its text the label, sorted, with "all" first.
	Map typesMap = null;

	AlarmService as = null;
	try {
	    as = EventUtil.getAlarmService();
	} catch (Exception ex) {
	    throw new AlarmServiceException("get exception when connected to " +
		"alarm service", ex);
	}
	if (null == as) {
	    throw new AlarmServiceException("alarm service is null ");
	}

	// A lookup failure and a null map are both reported as EventPersistenceServiceException.
	try {
	    typesMap = as.getAlarmTypes(locale);
	} catch (Exception ex) {
	    throw new EventPersistenceServiceException("get exception when working with " +
		"alarm service", ex);
	}
	if (typesMap == null) {
	    throw new EventPersistenceServiceException("get null return from alarm service");
	}

	// Keys are copied into a String array, so every map key must be a String or toArray throws
	// ArrayStoreException.
	String[] keys = new String[typesMap.keySet().size()];
	typesMap.keySet().toArray(keys);

	for (int i = 0; i < keys.length; i++) {
	    String key = keys[i];
	    String value = (String) typesMap.get(key);
	    topics.add(new ItemImpl(value, key));
	}

	ItemImpl rootTopic = new ItemImpl(LocalizeUtil.getLocalizedString("topic.all",
		locale), "all");
	// Sorting before the insert keeps the "all" entry at the top.
	Collections.sort(topics);
	topics.insertElementAt(rootTopic, 0);
    }

    /**
     * Method used to set states choices
     * @param states The DropDown containing states
     * @param locale the locale object
     */
    public void setAlarmStates(Vector states, Locale locale)
	throws AlarmServiceException {

	// Works like setAlarmTopics over the state names map, whose keys must be Integers. Each key
	// becomes a decimal-string item value, which populateAlarmsTableModel passes to
	// EventUtil.getState; "all" selects every state.
	Map typesMap = null;

	AlarmService as = null;
	try {
	    as = EventUtil.getAlarmService();
	} catch (Exception ex) {
	    throw new AlarmServiceException("get exception when connected to " +
		"alarm service", ex);
	}
	if (null == as) {
	    throw new AlarmServiceException("alarm service is null ");
	}

	try {
	    typesMap = as.getStatesStrings(locale);
	} catch (Exception ex) {
	    throw new EventPersistenceServiceException("get exception when working with " +
		"alarm service", ex);
	}
	if (typesMap == null) {
	    throw new EventPersistenceServiceException("get null return from alarm service");
	}

	Integer[] keys = new Integer[typesMap.keySet().size()];
	typesMap.keySet().toArray(keys);

	for (int i = 0; i < keys.length; i++) {
	    Integer key = keys[i];
	    String value = (String) typesMap.get(key);
	    states.add(new ItemImpl(value, key.toString()));
	}

	ItemImpl rootTopic = new ItemImpl(LocalizeUtil.getLocalizedString("state.all",
	    locale), "all");
	// Sorting before the insert keeps "all" first.
	Collections.sort(states);
	states.insertElementAt(rootTopic, 0);
    }

    /**
     * Method used to set severities choices
     * @param severities The DropDown containing severities
     * @param locale the locale object
     */
    public void setAlarmSeverities(Vector severities, Locale locale)
	throws AlarmServiceException {

	// Works like setAlarmStates over the severity names map, also keyed by Integers. Item values
	// are the keys as decimal strings, and "all" is the value populateAlarmsTableModel treats as
	// every severity.
	Map typesMap = null;

	AlarmService as = null;
	try {
	    as = EventUtil.getAlarmService();
	} catch (Exception ex) {
	    throw new AlarmServiceException("get exception when connected to " +
		"alarm service", ex);
	}
	if (null == as) {
	    throw new AlarmServiceException("alarm service is null ");
	}

	try {
	    typesMap = as.getSeveritiesStrings(locale);
	} catch (Exception ex) {
	    throw new EventPersistenceServiceException("get exception when working with " +
		"alarm service", ex);
	}
	if (typesMap == null) {
	    throw new EventPersistenceServiceException("get null return from alarm service");
	}

	Integer[] keys = new Integer[typesMap.keySet().size()];
	typesMap.keySet().toArray(keys);

	for (int i = 0; i < keys.length; i++) {
	    Integer key = keys[i];
	    String value = (String) typesMap.get(key);
	    severities.add(new ItemImpl(value, key.toString()));
	}

	ItemImpl rootTopic = new ItemImpl(
	    LocalizeUtil.getLocalizedString("severity.all", locale), "all");

	Collections.sort(severities);
	severities.insertElementAt(rootTopic, 0);
    }

    /**
     * Method used to set topics choices
     * @param topics The DropDown containing topics
     * @param locale the locale object
     */
    public void setEventTopics(Vector topics, Locale locale)
	throws EventPersistenceServiceException {

	// Works like setAlarmTopics, but the topic map comes from the event persistence service. Its
	// "all" value is what populateEventsTableModel uses to skip the topic filter.
	Map typesMap = null;

	EventPersistenceService eps = null;
	try {
	    eps = EventUtil.getEventService();
	} catch (Exception ex) {
	    throw new EventPersistenceServiceException("get exception when connected to " +
		"event persistence service", ex);
	}
	if (null == eps) {
	    throw new EventPersistenceServiceException("event persistence service is null ");
	}

	try {
	    typesMap = eps.getEventTypes(locale);
	} catch (Exception ex) {
	    throw new EventPersistenceServiceException("get exception when working " +
		"with event persistence service", ex);
	}
	if (typesMap == null) {
	    throw new EventPersistenceServiceException("get null return from event " +
		"persistence service");
	}

	// As with alarm topics, every key must be a String for this copy to succeed.
	String[] keys = new String[typesMap.keySet().size()];
	typesMap.keySet().toArray(keys);

	for (int i = 0; i < keys.length; i++) {
	    String key = keys[i];
	    String value = (String) typesMap.get(key);
	    topics.add(new ItemImpl(value, key));
	}

	ItemImpl rootTopic = new ItemImpl(LocalizeUtil.getLocalizedString("topic.all",
		locale), "all");

	Collections.sort(topics);

	topics.insertElementAt(rootTopic, 0);
    }

    /**
     * Update the alarm in the alarm service
     * @param alarm the alarm object to be updated
     */
    public void updateAlarm(AlarmDetails alarm)
	throws Exception {
	// Looks up the alarm service on each call and passes the alarm to it. Any exception is
	// rethrown unchanged. There is no null check on the service here, so a null service surfaces
	// as NullPointerException.
	try {
	    AlarmService alarmService = EventUtil.getAlarmService();
	    alarmService.updateAlarm(alarm);
	} catch (Exception ex) {
	    throw (ex);
	}
    }

    /**
     * Delete the alarm in the alarm service
     * @param id the id of the alarm to be deleted
     */
    public void deleteAlarm(String id)
	throws Exception {
	// Same pattern as updateAlarm, deleting the alarm with the given ID.
	try {
	    AlarmService alarmService = EventUtil.getAlarmService();
	    alarmService.deleteAlarm(id);
	} catch (Exception ex) {
	    throw (ex);
	}
    }

    /**
     * Read the alarm from the alarm service
     * @param id the id of the alarm to be read
     * @param locale locale
     */
    public AlarmDetails readAlarm(String id, Locale locale)
	throws Exception {
	// Same pattern, returning whatever retrieveAlarm gives, including null.
	// populateAlarmDetailsModel turns a null result or any exception into AlarmServiceException.
	try {
	    AlarmService alarmService = EventUtil.getAlarmService();
	    AlarmDetails alarm = alarmService.retrieveAlarm(id, locale);
	    return alarm;
	} catch (Exception ex) {
	    throw (ex);
	}
    }

} //end of EventsDataHelper class
