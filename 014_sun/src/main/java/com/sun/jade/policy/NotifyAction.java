package com.sun.jade.policy;

import com.sun.jade.cim.bean.CIM_LogicalDevice;
import com.sun.jade.cim.bean.CIM_PhysicalElement;
import com.sun.jade.cim.bean.CIM_System;
import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.cim.util.CIMBeanImpl;
import com.sun.jade.event.AlertEventData;
import com.sun.jade.event.DefinitionEventData;
import com.sun.jade.event.DeletionEventData;
import com.sun.jade.event.EventConstants;
import com.sun.jade.event.EventData;
import com.sun.jade.event.EventGenerator;
import com.sun.jade.event.ModificationEventData;
import com.sun.jade.event.NSMEvent;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.message.MessageCode;
import com.sun.jade.policy.util.DescriptionInfoParser;
import com.sun.jade.services.event.AbstractEventSubscriber;
import com.sun.jade.ui.topology.TopologyNode;
import com.sun.jade.util.PropertiesPersistenceException;
import com.sun.jade.util.SequenceNumberGenerator;
import com.sun.jade.util.jini.BaseServiceFinder;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.jade.util.log.Report;
import com.sun.jade.web.topology.TopologyBean;
import com.sun.netstorage.mgmt.service.event.AbstractEvent;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

/**
 * A <code>NotifyAction</code> is a concrete subclass of <code>Action</code>
 * that will generate an <b>NSMEvent</b> when a constraint for a condition is
 * violated.
 *
 */
public class NotifyAction extends Action {

    // Alert topics are raised as alarms through the AlarmHelper
    public static final boolean ESM_ALARM = true;

    /*
     * Constants for this class
     */
    public static final String POLICY_SERVICE = "PolicyService";

    /*
     * Property Name definitions
     */
    public static final String PROPERTY_EVENT_TOPIC         = ".EventTopic";
    public static final String PROPERTY_EVENT_TYPE          = ".EventType";
    public static final String PROPERTY_SEVERITY            = ".Severity";
    public static final String PROPERTY_URL                 = ".URL";
    public static final String PROPERTY_ALERT_TYPE          = ".AlertType";
    public static final String PROPERTY_EVENT_FORMAT        = ".EventFormat";

    // Keys of the properties read from the MessageCode definition
    public static final String PROPERTY_DESCRIPTION = "description";
    public static final String PROPERTY_PROBABLE_CAUSE = "probableCause";
    public static final String PROPERTY_CAUSE_DESCRIPTION =
	"probableCauseDescription";

    // Private Property
    // Description Information: comma separated names of query object+attrs
    public static final String PROPERTY_DESCRIPTION_INFO = "info";

    // The name of the policy property for the attribute data used to
    // create the ProbableCause description text.
    // This is reconstruced as an Object[] and used in the thread safe
    // MessageFormat
    public static final String PROPERTY_DESCRIPTION_INFOATTRIBUTE =
	".DescriptionInfo";

    // Flag (true or false) indicating that the correlatedEvent array should
    // be added to the NSM event for this generated notification
    public static final String PROPERTY_CORRELATED_EVENTS =
	".correlatedEvents";

    // Key of the recommended action property of the MessageCode
    public static final String PROPERTY_RECOMMENDED_ACTION =
	"recommendedAction";

    // Backward compatibility: Indicates the string key for the
    // DescriptionCode attribute defined for the policy action. The String is
    // the key for the property that sets the value of the DescriptionCode
    // (as displayed by GUIs).
    public static final String PROPERTY_DESCRIPTION_CODE =
	".DescriptionCode";

    // The name of the policy property for indicating if the NSM Event
    // should be defined as an audit event.
    public static final String PROPERTY_AUDIT = ".Audit";

    public static final String ALERT_FORMAT = "Alert";
    public static final String SOURCE_FROM_EVENT = "$event";
    public static final String EVENT_FORMAT = "Event";

    // Policy Action Properties that must be edited along with the 
    // property display names
    private static final String[] propertyNames = {
	PROPERTY_EVENT_TOPIC,
	PROPERTY_EVENT_TYPE,
	PROPERTY_SEVERITY,
	PROPERTY_AUDIT,
	PROPERTY_URL,
	PROPERTY_ALERT_TYPE,
	PROPERTY_EVENT_FORMAT,
	PROPERTY_DESCRIPTION,
	PROPERTY_PROBABLE_CAUSE,
	PROPERTY_DESCRIPTION_CODE,
	PROPERTY_DESCRIPTION_INFOATTRIBUTE,
	PROPERTY_CORRELATED_EVENTS,
	PROPERTY_CAUSE_DESCRIPTION
    };

    /**
     * Known Property Names for the NotifyAction
     */
    public static String[] getPropertyNames() { return propertyNames; };

    /*
     * Persistent variables set from the policy property file
     * in fromProperties()
     */
    private Map propertyValues;
    private String auditProperty;
    private String topicProperty;
    private String typeProperty;
    private String urlProperty;
    private String severityProperty;
    private String alertTypeProperty;
    private String eventFormatProperty;
    private String descriptionCodeProperty;
    private String descriptionInfoProperty;
    private String descriptionInfoAttributeProperty;
    private String recommendedActionProperty;

    // The messageCode property used for the DescriptionCode in NSMEvents
    // The attribute string to create the descriptionInfo Object array for
    //    MessageFormat
    private String descriptionCode;
    private Object[] descriptionInfo;
    private Object[] descriptionInfoAttributes;

    /*
     * Private to help with test harness
     */
    private boolean unitTesting = false;
    private EventData testEventData;

    private boolean addCorrelatedEvents = false;

    public static final String sccs_id = "@(#)NotifyAction.java\t1.41 10/28/03 SMI";

    /**
     * Create a instance of this concrete subclass of the base Action class
     */
    public NotifyAction(String actionName) {
	super(actionName);
	Report.trace.log("Policy",
		    "Instantiating NotifyAction (" + actionName + ')');
    }
    
    /**
     * Generate an NSM Event for the object instances of the collection.
     * Called by a policy's root action object to generate an
     * event using the contents of the Content object.
     * For example:
     *	1. a condition nested has a true subexpressions constraint result,
     *	2. the condition's action is invoked with the generated
     *		 collection of instances,
     *	3. this instance of the action is the root action holding the event
     *		properties to generate.
     * @param instances collection of CIM Objects with generated event data
     * @throws ActionNotExecutedException the object paths in the collection
     *		do not match or the event type is not supported
     */
    public void doAction(Collection instances, Context context)
				    throws ActionNotExecutedException {

	Report.trace.log("Policy", "NotifyAction(" + getActionName() +
			    ")->doAction(Collection)" );

	CIMBean instanceOld = null;
	CIMBean instanceNew = null;
	CIMBean[] deleteInstances = null;
	CIMObjectPath path = null;
	CIMObjectPath pathNew = null;
	int severity = 0;
	String[] correlatedEvents = null;


	// Get the notifying subject from the collection
	Iterator it = instances.iterator();
	// The collection holds at most two meaningful beans: the first is treated as the old instance
	// and the second, when present, as the new one. Any further elements are ignored.
	if (it.hasNext()) {
	    instanceOld = (CIMBean)it.next(); 
	    instanceNew = null;
	    if (it.hasNext()) {
		instanceNew = (CIMBean)it.next(); 
	    }
	    path = instanceOld.getCIMObjectPath();
	    if (instanceNew != null) {
		pathNew = instanceNew.getCIMObjectPath();
		// Both beans must describe the same CIM object, or a modification event would pair
		// unrelated instances; a mismatch aborts the action.
		if (!path.equals(pathNew)) {
		    throw new ActionNotExecutedException("The CIM Object " +
			"path of the objects in the collection do not match " +
			path.toString() +
			" != " +
			pathNew.toString());
		}
	    }
	}

	// A clear-alert topic short-circuits event generation: the alarm keyed by the subject path is
	// cleared and nothing else is sent. If the collection was empty, path is still null here and
	// this call throws NullPointerException.
	if (EventHelper.isClearAlert(topicProperty)) {

		// Severity is parsed on every call rather than once in fromProperties(), so a non-numeric
		// .Severity value only fails here, with NumberFormatException.
		severity = Integer.parseInt(severityProperty);

		AlarmHelper.clearAlarm(path.toString(),
			severity, typeProperty );

		return;
	}

	// The instance is used to retrieve the IP Address for the
	// event source to be submitted to.
	String sourceIP = retrieveSubjectEnclosureIP(instanceOld);

	doAction(path.toString(), sourceIP,
			    instanceOld, instanceNew,
			    correlatedEvents, deleteInstances,
			    context);
    }

    /**
     * Root Event action for an NSMEvent.
     * @param nsmEvent NSMEvent of generated event data to use in generated event
     * @param context context object used to retrieve runtime parameter values
     * @exception ActionNotExecutedException
     */
    public void doAction(NSMEvent nsmEvent, Context context)
				    throws ActionNotExecutedException {

	Report.trace.log("Policy", "NotifyAction(" + getActionName() +
			    ")->doAction(NSMEvent)" );

	// These getter results are discarded; the type tests below re-read the event themselves.
	nsmEvent.getTopic();
	nsmEvent.getType();

	// Event data from NSMEvent to add to or modify from the event
	// definition defined by the Action on being converted to an
	// NSMEvent
	String subject = null;
	String[] correlatedEvents = null;
	CIMBean instanceOld = null;
	CIMBean instanceNew = null;
	CIMBean[] deleteInstances = null;

	// IP address of the subject's enclosure, taken from the event
	// when it carries one
	String sourceIP = null;

	// Each event kind is unpacked by its own EventData wrapper. Every branch keeps the incoming
	// event's ID as the single correlated event, so the generated notification links back to its
	// cause.
	if (EventHelper.isAlertEvent(nsmEvent)) {

	    AlertEventData alertEventData = new AlertEventData(nsmEvent);
	    subject = alertEventData.getSubject();
	    correlatedEvents = new String[1];
	    correlatedEvents[0] = alertEventData.getEventID();
	    sourceIP = alertEventData.getSubjectEnclosureIP();

	} else if (EventHelper.isDefinitionEvent(nsmEvent)) {

	    DefinitionEventData definitionEventData =
		new DefinitionEventData(nsmEvent);

	    subject = definitionEventData.getSubject();
	    correlatedEvents = new String[1];
	    correlatedEvents[0] = definitionEventData.getEventID();
	    deleteInstances = definitionEventData.getDefinedObjects();
	    // Only a definition or deletion naming exactly one object supplies instanceOld. With
	    // several objects, instanceOld stays null and the whole array is used later for
	    // description values.
	    if ((deleteInstances != null) && (deleteInstances.length == 1)) {
		instanceOld = deleteInstances[0];
	    }
	    sourceIP = definitionEventData.getSubjectEnclosureIP();

	} else if (EventHelper.isDeletionEvent(nsmEvent)) {

            DeletionEventData deletionEventData =
		new DeletionEventData(nsmEvent);

            subject = deletionEventData.getSubject();

	    correlatedEvents = new String[1];
	    correlatedEvents[0] = deletionEventData.getEventID();
	    deleteInstances = deletionEventData.getDeletedObjects();
	    if ((deleteInstances != null) && (deleteInstances.length == 1)) {
		instanceOld = deleteInstances[0];
	    }
	    sourceIP = deletionEventData.getSubjectEnclosureIP();

	} else if (EventHelper.isModificationEvent(nsmEvent)) {
	    ModificationEventData modificationEventData = 
			new ModificationEventData(nsmEvent);

	    subject = modificationEventData.getSubject();
	    correlatedEvents = new String[1];
	    correlatedEvents[0] = modificationEventData.getEventID();

	    // The current instance goes into instanceOld and the previous into instanceNew. The
	    // private doAction passes them to ModificationEventData in the order (instanceNew,
	    // instanceOld), so keep both places in step when changing either.
	    instanceOld = modificationEventData.getCurrentInstance();
	    instanceNew = modificationEventData.getPreviousInstance();
	    sourceIP = modificationEventData.getSubjectEnclosureIP();

	} else if (EventHelper.isPrivateEvent(nsmEvent)) {

	    ModificationEventData modificationEventData =
		new ModificationEventData(nsmEvent);

	    subject = modificationEventData.getSubject();
	    correlatedEvents = new String[1];
	    correlatedEvents[0] = modificationEventData.getEventID();

	    instanceOld = modificationEventData.getCurrentInstance();
	    instanceNew = modificationEventData.getPreviousInstance();
	    sourceIP = modificationEventData.getSubjectEnclosureIP();
	}

	// As in the collection form, a clear-alert topic only clears the alarm and returns. Here the
	// correlated event IDs are passed along, and the subject may be null if the event matched none
	// of the kinds above.
	if (EventHelper.isClearAlert(topicProperty)) {

	    AlarmHelper.clearAlarm(subject,
		Integer.parseInt(severityProperty), typeProperty,
		correlatedEvents);

	    return;
	}

	// The enclosure IP from the event wins; a topology lookup is done only when the event had
	// none and a branch above set instanceOld.
	if (sourceIP == null && instanceOld != null) {
	    sourceIP = retrieveSubjectEnclosureIP(instanceOld);
	}

	// Getting the correlated events from the NSMEvent thats
	// being invoked from the Action, not being defined by the
	// action policy property file
	if (addCorrelatedEvents) {
	    correlatedEvents = addCorrelatedEvents(correlatedEvents,
		nsmEvent);
	}

	doAction(subject, sourceIP, instanceOld, instanceNew,
			correlatedEvents, deleteInstances,
			context);
    }


    /**
     * Method helper that retrieves the IP Address for the subject
     * CIM object instance.
     * @param instanceOld CIMBean to query
     * @return String IP Address or null
     */
    private String retrieveSubjectEnclosureIP(CIMBean instanceOld)
    {
	// retrieve the IP Address of the condition subject
	String subjectEnclosureIP = null;

	// If the subject has an IP-No then use this in the NSMEvent to
	// avoid looking up the IP address of the domain servers, which
	// may be at different IP addresses than the client

	MF mf = null;
	Properties subjectProps = instanceOld.toProperties();
	String systemName = null;
	String systemCreationName = null;

	// Only systems and logical devices name their hosting system, and each does so under different
	// property keys. Any other bean type leaves both names null for the topology lookup.
	if (instanceOld instanceof CIM_System) {
	    systemName =
		subjectProps.getProperty("Name");
	    systemCreationName =
		subjectProps.getProperty("CreationClassName");

	} else if (instanceOld instanceof CIM_LogicalDevice) {
	    systemName = subjectProps.getProperty(
				    "SystemName");
	    systemCreationName = subjectProps.getProperty(
			    "SystemCreationClassName");
	} else if (instanceOld instanceof CIM_PhysicalElement) {
	    // no IP address is looked up for physical elements
	    return null;
	}

	TopologyBean topoBean =
	    TopologyBean.get(com.sun.jade.ui.util.Properties.getDomain());
	// The node is looked up in the topology of the current domain by creation class name and
	// system name. A missing node yields a null IP rather than an error.
	TopologyNode topoNode = topoBean.getNode(systemCreationName, systemName);

	subjectEnclosureIP = null;

	if (topoNode != null) {
	    mf = topoNode.getMF();
	    try {
		// The MF call is remote. On RemoteException the failure is logged and the IP stays null,
		// so event generation goes on without a source IP.
		subjectEnclosureIP = mf.getProperties().getProperty("ipno");
	    } catch (RemoteException e) {
		Report.error.log(e.getMessage() + 
		    "Unable to retrieve IP Address of Device.");
	    }
	    Report.trace.log("subjectEnclosureIP = " +
		    subjectEnclosureIP);
	}
	return subjectEnclosureIP;
    }

    /**
     * Do the action
     */
    private  void doAction(String subject, String sourceIP,
			    CIMBean instanceOld,
			    CIMBean instanceNew,
			    String[] correlatedEvents,
			    CIMBean[] deletedInstances,
			    Context context)
			    throws ActionNotExecutedException {

	int severity = 0;
	EventData eventData = null;

	// Parsed before anything else, so a bad severity fails before any description work is done.
	severity = Integer.parseInt(severityProperty);

	// Source for all generated UI event data
	String source = EventConstants.SOURCE_PREFIX
			+ '/'
			+ POLICY_SERVICE
			+ '/'
			+ getActionName();

	// All policies are registered for UNKNOWN
	String subjectDomain = "UNKNOWN";
	// Unused; the definition event below reads the clock again on its own.
	long now = System.currentTimeMillis(); 

	// build up array of object instances needed for MessageFormat
	// replacement parameters in the property "description"
	Collection instances = new ArrayList();
	// The beans supplying MessageFormat parameters are the single old instance if there is one,
	// otherwise every defined or deleted instance. The context's collection is always appended
	// after them.
	if (instanceOld != null) {
	    instances.add(instanceOld);
	} else if (deletedInstances != null) {
	    for (int i = 0; i < deletedInstances.length; i++) {
		instances.add(deletedInstances[i]);
	    }
	}

	instances.addAll(context.getCollection());

	// If any are new Object[] for the DescriptionInfo for MessageFormat
	// then create the values and use it for the NSMEvent
	if (descriptionInfoAttributes != null) {
	    // descriptionInfo is an instance field, so it is overwritten on every call. Concurrent
	    // calls on one action can see each other's values, and when no attributes are configured
	    // the value set before is kept.
	    descriptionInfo =
		DescriptionInfoParser.fillDescriptionInfoValues(
		    descriptionInfoAttributes, instances);
	}

	// The MessageCode and Localized Objects for the
	// Defined NSMEvent and DefinitionEventData.
	LocalizedString description = null;
	LocalizedString causeProperty = null;
	LocalizedString[] causes = null;
	LocalizedString recommendedActionProperty = null;
	LocalizedString[] recommendedActions = null;

	// If a DescriptionCode is defined use it
	if (descriptionCode != null) {

	    MessageCode messageCode =
	    new MessageCode(descriptionCode);
	    description = messageCode.getLocalizedStringMessage(descriptionInfo);
	    causeProperty = messageCode.getLocalizedStringProperty(
		PROPERTY_PROBABLE_CAUSE);
	    recommendedActionProperty =
		messageCode.getLocalizedStringProperty(
		    PROPERTY_RECOMMENDED_ACTION);

	    // Each optional MessageCode property becomes a one-element array, or null when absent.
	    causes = causeProperty == null ? null :
		new LocalizedString[] { causeProperty };
	    recommendedActions =
		recommendedActionProperty == null ? null :
		    new LocalizedString[] { recommendedActionProperty };

	    // Built but not used further; alerts pass causeProperty and recommendedActions to
	    // AlarmHelper directly.
	    AlertEventData.CauseInformation[] causeInfos = {
		new AlertEventData.CauseInformation(causes,
		    recommendedActions, urlProperty) };
	}

	// The eventProperty for constructing a Defined NSMEvent
	// Determine the type of event to create from the Topic
	if (EventHelper.isModificationEvent(topicProperty)) {

	    // Argument order is (..., instanceNew, instanceOld). Together with the swap in
	    // doAction(NSMEvent), the event's previous/current roles depend on both places.
	    eventData = new ModificationEventData(
					severity, 
					source, 
					subject, 
					topicProperty,
					typeProperty,
					correlatedEvents,
					description,
					null, 
					instanceNew,
					instanceOld);

	} else if (EventHelper.isAlertEvent(topicProperty)) {

	    // Alerts are raised as alarms instead of generated events
	    int alarmSeverity = severity;
	    // Alerts never reach EventGenerator or the unit-test recorder; they return once the alarm
	    // is created.
	    AlarmHelper.createAlarm(subject,
			  alarmSeverity,
			  typeProperty,
			  correlatedEvents,
			  causeProperty,
			  recommendedActions,
			  description);
	    return;

	} else if (EventHelper.isDefinitionEvent(topicProperty)) {

	    // A definition event needs an array of defined objects. Without one from a definition or
	    // deletion event, the single old instance, which may be null, is wrapped instead.
	    if (deletedInstances == null) {
		deletedInstances = new CIMBean[1];
		deletedInstances[0] = instanceOld;
	    }

	    // Define the managed objects of this action
	    eventData = new DefinitionEventData(severity,
			    source, 
			    SequenceNumberGenerator.createSequenceNumber(source),
			    subject,
			    System.currentTimeMillis(),
			    topicProperty,
			    typeProperty,
			    correlatedEvents,
			    description,
			    System.currentTimeMillis(),
			    descriptionCode, 
			    isAuditEvent(),
			    "",
			    deletedInstances);

	} else if (EventHelper.isPrivateEvent(topicProperty)) {

	    eventData = new ModificationEventData(
					severity, 
					source, 
					subject, 
					topicProperty,
					typeProperty,
					correlatedEvents,
					description,
					null, 
					instanceNew,
					instanceOld);
	}

	// Reached for any topic that is not modification, definition or private.
	if (eventData == null) {
	    throw new ActionNotExecutedException("Event Type not "
	    + "compatible "
	    + "with NotifyAction "
	    + getActionName());
	} 

	// May set null when neither the event nor the topology gave an address.
	eventData.setSubjectEnclosureIP(sourceIP);

	// Call the generic form of the Event Generator
	// for either the definitionEventData or modificationEventData 
	// instance
	EventGenerator.generateEvent(eventData);

	// Only the last generated event is kept, for the test harness in main.
	if (unitTesting) {
	    System.out.println("Recording Event Data");
	    testEventData = eventData;
	}
    }

    /* 
     * Convert the object variables of the policy <code>Action</code>
     * to a set of persistent name-value pair Strings.
     *	.EventTopic=.State.Change.Storage.Change.Subsystem.Problem
     *	.EventType=State-Change
     *	.Severity=5
     *	.URL=XXXX
     *
     * @return Properties representing all data members of this action
     * @throws PropertiesPersistenceException
     */
    public Properties toProperties() throws PropertiesPersistenceException {

	// Get the data members name-value pairs from super class first
	Properties props = super.toProperties();
	// Writes back the values fromProperties() read, updated with the current values of the
	// fields that the setters change.
	Map values = propertyValues == null ? new HashMap() : new HashMap(propertyValues);
	putValue(values, PROPERTY_EVENT_TOPIC, topicProperty);
	putValue(values, PROPERTY_EVENT_TYPE, typeProperty);
	putValue(values, PROPERTY_SEVERITY, severityProperty);
	putValue(values, PROPERTY_ALERT_TYPE, alertTypeProperty);
	putValue(values, PROPERTY_EVENT_FORMAT, eventFormatProperty);
	putValue(values, PROPERTY_DESCRIPTION_CODE, descriptionCodeProperty);
	writeProperties(props, propertyNames, values);

	return props;
    }

    private static void putValue(Map values, String name, String value) {
	if (value == null) {
	    values.remove(name);
	} else {
	    values.put(name, value);
	}
    }

    /**
     * Determine if the NSMEvent should be defined as an audit event
     * or a basic event for just dispatching.
     */
    private boolean isAuditEvent() {

        // If the property is set for audit events then return it
        if (auditProperty == null) {
            // Missing .Audit means a plain dispatched event. Any value other than case-insensitive
            // "true" is also false.
            return false;
        }

        return Boolean.valueOf(auditProperty).booleanValue();
    }

    /** 
     * Set the persistent properties of the generic <code>Action</code>
     *
     *	.EventTopic=.State.Change.Storage.Change.Subsystem.Problem
     *	.EventType=State-Change
     *	.Severity=5
     *	.URL=URL
     *
     * @param properties name-value pairs in properties file 
     * @throws PropertiesPersistenceException
     */
    public void fromProperties(Properties properties)
			    throws PropertiesPersistenceException {

	// Read in all the known Property Name-Values for the NotifyAction 
	propertyValues = readProperties(properties, propertyNames);

	String actionName = getActionName();

	topicProperty = (String)propertyValues.get(PROPERTY_EVENT_TOPIC);
	typeProperty = (String)propertyValues.get(PROPERTY_EVENT_TYPE);
	urlProperty = (String)propertyValues.get(PROPERTY_URL);
	severityProperty = (String)propertyValues.get(PROPERTY_SEVERITY);
	alertTypeProperty = (String)propertyValues.get(PROPERTY_ALERT_TYPE);
	eventFormatProperty = (String)propertyValues.get(PROPERTY_EVENT_FORMAT);

	descriptionCodeProperty =
	    (String)propertyValues.get(PROPERTY_DESCRIPTION_CODE);

	descriptionInfoAttributeProperty =
	    (String)propertyValues.get(PROPERTY_DESCRIPTION_INFOATTRIBUTE);

	// Indicates if the NSM Event should be created as an audit event
	// or just dispatched as a basic event
	auditProperty = (String)propertyValues.get(PROPERTY_AUDIT);

	// Topic, type and severity are required because every doAction path reads all three.
	// Severity's numeric format is not checked here.
	if (topicProperty == null
	    || typeProperty == null
	    || severityProperty == null) {
	    throw new
		PropertiesPersistenceException(actionName
					    + " Action must define all of "
					    + PROPERTY_SEVERITY
					    + ","
					    + PROPERTY_EVENT_TOPIC
					    + ", and "
					    + PROPERTY_EVENT_TYPE);
	}

	// If the values to use for the DescriptionCode are defined
	// use this instead of the backward compatibility DescriptionCode
	if (descriptionCodeProperty != null) {
	    // The MessageCodeProperties will supply the value for the
	    // descriptionCode.
	    getMessageCodes(descriptionCodeProperty);
	} else {
	    descriptionCode = null;
	}

	// Fill in new descriptionInfo Object[]
	// If any are new Object[] for the DescriptionInfo for MessageFormat
	// then create the values and use it for the NSMEvent
	if (descriptionInfoAttributeProperty != null) {
	    // Parsed once at load. The resulting attribute references are turned into values per call
	    // in doAction.
	    descriptionInfoAttributes =
		DescriptionInfoParser.getDescriptionInfo(
		    descriptionInfoAttributeProperty);
	} else {
	    descriptionInfoAttributes = null;
	    descriptionInfo = null;
	}

	// added correlated events array 
	String addCESProp = 
		(String)propertyValues.get(PROPERTY_CORRELATED_EVENTS);

	// Only the exact lowercase string "true" enables it, unlike .Audit, which ignores case. The
	// flag is cleared when reloading with the property removed.
	addCorrelatedEvents =
	    addCESProp != null && Boolean.TRUE.toString().equals(addCESProp);
    }

    /**
     * Get the MessageCode string and the MessageCodeProperties
     * that represent the value of DescriptionCode and the properties
     * that describe it's interpretation.
     * The following examples show the meaning of the descriptionCodeProperty
     *	1. 24010110 - indicates code only
     *	2. 24010110.1 - indicates code .1
     */
    private Properties getMessageCodes(String descriptionCodeProperty) {

	Report.trace.log("Policy",
	"Description Code Property " + descriptionCodeProperty);

	MessageCode messageCode = null;
	Properties resourceProps = null;

	// If there is no extension to the DescCode, I.E. .1, then
	// assume base message
	int index = descriptionCodeProperty.lastIndexOf(".");
	if (index == -1) {
	    messageCode = new MessageCode(descriptionCodeProperty);
	} else {
	    String partialModelName = descriptionCodeProperty.substring(0, index);
	    int value = -1;
	    try {
		if (index < (descriptionCodeProperty.length() - 1) ) {
		    // A non-numeric extension, such as "24010110.x", becomes IllegalArgumentException,
		    // which fromProperties() does not declare or catch.
		    value = Integer.valueOf(descriptionCodeProperty.substring(index+1)).intValue();
		}
	    } catch (NumberFormatException nfe) {
		String msg = "Invalid DescriptionCode property, "
		    + descriptionCodeProperty
		    + ", in policy property file for NotifyAction "
		    + getActionName()
		    + ".";
		throw new IllegalArgumentException(msg);
	    }
	    messageCode = new MessageCode(partialModelName, value);
	}

	// set the DescriptionCode property value from the full string
	// in the MessageCode. This may have an extension .1, etc..
	descriptionCode = messageCode.getMessageCode();
	Report.trace.log("Policy", messageCode.toString());
	resourceProps = messageCode.getMessageProperties();
	return resourceProps;
    }

    /*
     * Getter property methods
     */
    public String getTopicProperty() {
	return topicProperty;
    }

    public String getTypeProperty() {
	return typeProperty;
    }

    public String getSeverityProperty() {
	return severityProperty;
    }

    public String getAlertTypeProperty() {
	return alertTypeProperty;
    }

    public String getEventFormatProperty() {
	return eventFormatProperty;
    }
    
    /**
     * The tag argument is ignored.
     */
    public String getDescriptionCodeProperty( String tag ) {
	return descriptionCodeProperty;
    }

    /*
     * Setter property methods
     */
    public void setTopicProperty(String property) {
	this.topicProperty = property;
    }

    public void setTypeProperty(String property) {
	this.typeProperty = property;
    }

    public void setSeverityProperty(String property) {
	this.severityProperty = property;
    }

    public void setAlertTypeProperty(String property) {
	this.alertTypeProperty = property;
    }

    public void setEventFormatProperty(String property) {
	this.eventFormatProperty = property;
    }
    
    /**
     * Changing this does not recompute descriptionCode; only fromProperties() does that.
     */
    public void setDescriptionCodeProperty( String property ) {
	this.descriptionCodeProperty = property;
    }

    private static String[] addCorrelatedEvents(String correlatedEvents[],
	NSMEvent nsmEvent) {

	// The incoming event's IDs go after the IDs already collected. For example, ["e1"] plus
	// ["c1","c2"] gives ["e1","c1","c2"].
	String fixedEvents[] = nsmEvent.getCorrelatedEvents();

	if (fixedEvents == null || fixedEvents.length <= 0) {
	    return correlatedEvents;
	}

	String[] tempEvents = null;

	if ((correlatedEvents != null) && (correlatedEvents.length > 0) ) {

	    tempEvents = correlatedEvents;
	    correlatedEvents = new String[tempEvents.length + fixedEvents.length];

	    System.arraycopy(tempEvents, 0, correlatedEvents, 0, tempEvents.length);
	    System.arraycopy(fixedEvents, 0, correlatedEvents, tempEvents.length, fixedEvents.length);
	} else {
	    // With no prior IDs, the event's own array is returned, not a copy.
	    correlatedEvents = fixedEvents;
	}
	return correlatedEvents;
    }

    /**
     * main for test harness
     */
    public static void main(String[] args) {

	// Construct a test property and use it to create a NotifyAction
	// that test the doAction(Collection, Context) method. 
	try {
	    final String topic = ".alert.create.health.array.t3.disk";

	    Properties p = new Properties();
	    p.setProperty("Action.Test" + PROPERTY_EVENT_TOPIC,
	    ".alert.create.health.array.t3.disk");
	    p.setProperty("Action.Test" + PROPERTY_EVENT_TYPE, "StateChangeAlert");
	    p.setProperty("Action.Test" + PROPERTY_SEVERITY, Integer.toString(5));
	    p.setProperty("Action.Test" + PROPERTY_ALERT_TYPE, "");
	    p.setProperty("Action.Test" + PROPERTY_DESCRIPTION_CODE,
		"23060110");
	    p.setProperty("Action.Test" + PROPERTY_DESCRIPTION_INFOATTRIBUTE,
		"0-$StorEdgeT3_DiskDrive.DeviceID,1-$StorEdgeT3_DiskDrive.SystemName");

	    NotifyAction notify1 = new NotifyAction("Test");

	    // Must be set before doAction so the generated EventData is recorded in testEventData.
	    notify1.unitTesting = true;

	    notify1.fromProperties(p);

	    // use a simple object to create a Collection object
	    // with one object to define or delete
	    CIMInstance cimInstance = new CIMInstance();
	    cimInstance.setClassName("TestCI");

	    CIMBeanImpl bean = new CIMBeanImpl(cimInstance);
 
	    Collection collection = new Vector();
	    collection.add( (CIMBean)bean );

	    Context context = new Context();

	    // The topic set above is an alert topic, so this call goes to AlarmHelper and returns
	    // without recording testEventData. The following println is then skipped unless
	    // EventHelper treats this topic otherwise.
	    notify1.doAction(collection, context);

	    // Use the recorded Event object to check out the generated event
	    if (notify1.testEventData != null) {
	    System.out.println("Event Data -> " + 
		notify1.testEventData.getSubject() + " " +
		notify1.testEventData.getTopic() + " " +
		notify1.testEventData.getType() );
	    }


	    // Loading again re-reads the same values; addCorrelatedEvents stays false because the
	    // property is not set.
	    notify1.fromProperties( p );

	    AbstractEventSubscriber subscriber = new AbstractEventSubscriber() {

		/**
		 * Interface method to notify the subscribing
		 * @param abstractEvent event to be given to subscriber
		 */
		public void notify(AbstractEvent abstractEvent) {

		    // Create the CauseInformation from the AlertEventData
		    AlertEventData alertEventData = 
			new AlertEventData((NSMEvent)abstractEvent);
		    AlertEventData.CauseInformation[] causeInfos = 
			alertEventData.getCauseInformation();

		    // Print out the Descriptions
		    LocalizedString[] localizedCauses = 
					    causeInfos[0].getProbableCauses();
		    for (int i = 0; localizedCauses != null 
				    && (i < localizedCauses.length); i++) {
			System.out.println("ProbableCause = " +
			    localizedCauses[i].toString());
		    }

		    localizedCauses = causeInfos[0].getRecommendedActions();
		    for (int i = 0; localizedCauses != null 
				    && (i < localizedCauses.length); i++) {
			System.out.println("RecommendedAction = " +
			    localizedCauses[i].toString());
		    }
		}
	    };

	    // Subscribe the listener to the EventService to receive
	    // the generated CIMEvents
	    BaseServiceFinder.getEventService2().subscribe(subscriber, 
			".alert");

	    notify1.doAction(collection, context);

	    // Use the recorded Event object from the TestHarness
	    if (notify1.testEventData != null) {
	    System.out.println("Event Data -> " +
		notify1.testEventData.getSubject() + " " +
		notify1.testEventData.getTopic() + " " +
		notify1.testEventData.getType() + " " +
		notify1.testEventData.getDescription() + " " +
		notify1.testEventData.getEventCode() );
	    }

	} catch (Exception e) {
	    e.printStackTrace();
	}

	//test the state change event
	Properties props = new Properties();
	// Keys here use "Action.a." plus names without a leading dot, e.g. "Action.a.EventTopic", for
	// the suffixes read by Action.newInstance.
	props.setProperty("Action.a.Type", "com.sun.jade.policy.NotifyAction");
	props.setProperty("Action.a.EventTopic", ".state.test");
        props.setProperty("Action.a.ActionOrder", "2");
	props.setProperty("Action.a.Severity", "3");
	props.setProperty("Action.a.EventType", "StateChangeEvent");
	props.setProperty("Action.a.DescriptionCode", "24010110");
	props.setProperty("Action.a.DescriptionInfo",	     
	    "0-$CIM_FibrePort.DeviceID,1-$CIM_FibrePort.SystemName,2-$TestCondition.previousValue,3-$TestCondition.currentValue,4-$TestCondition.interval_min");

	
	// Subscriber that prints out the description of the received event.
	AbstractEventSubscriber subscriber2 = new AbstractEventSubscriber() {
	    public void notify(AbstractEvent event) {

		if (event == null) {
		    System.err.println("Event is null");
		    return;
		}

		ModificationEventData data = new ModificationEventData(event);
		// A constructor never returns null, so this branch cannot run.
		if (data == null) {
		    System.err.println("Event Data is null");
		}

		String desc = data.getDescription().toString();
		System.out.println(desc);
	    }
	};
	
	try {
	    Action a = Action.newInstance("a",props);

	    // Construct a test context, using same data as used in testing
	    // the StateChangeEvent generation
	    Context context = new Context();
	    // These context attributes feed the $TestCondition references in the DescriptionInfo
	    // property, for example interval_min 5 as parameter 4.
	    context.saveAttr("TestCondition", "interval_sec", "300");
	    context.saveAttr("TestCondition", "interval_min",  "5");
	    context.saveAttr("TestCondition", "currentValue",  "70");
	    context.saveAttr("TestCondition", "previousValue", "30");

	    // create the event we use to test the action
	    NSMEvent event = UnitTestHelper.createNSMEvent("30", "70");

	    // Suscribe to the state event prefix
	    BaseServiceFinder.getEventService2().subscribe( subscriber2, ".state" ); 
	    a.doAction(event, context);

        } catch (Exception e) {
            e.printStackTrace();
        }
	
    }
}
