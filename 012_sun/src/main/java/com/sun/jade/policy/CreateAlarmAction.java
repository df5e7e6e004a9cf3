package com.sun.jade.policy;

import com.sun.jade.cim.bean.CIM_FCPort;
import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.cim.util.CIMBeanUtil;
import com.sun.jade.event.AlertEventData;
import com.sun.jade.event.DefinitionEventData;
import com.sun.jade.event.DeletionEventData;
import com.sun.jade.event.EventConstants;
import com.sun.jade.event.ModificationEventData;
import com.sun.jade.event.NSMEvent;
import com.sun.jade.message.MessageCode;
import com.sun.jade.policy.util.DescriptionInfoParser;
import com.sun.jade.util.PropertiesPersistenceException;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.jade.util.log.Report;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.Alarm;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException;
import com.sun.netstorage.mgmt.esm.logic.registry.api.RMIRegistryFacility;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.wbem.cim.CIMObjectPath;

/**
 * Alarms must be identified either by an alert identifier or by the
 * managed object for which the alarm is created.  That is, either the alarm
 * is to be associated with one alert or one object.  Therefore, the
 * parameterized format of the alarm is such that there cannot be parameters
 * both from the alert and from the object.
 *
 * @version	@(#) %W
 */
public class CreateAlarmAction extends Action {
    public static final String POLICY_SERVICE = "PolicyService";

    /*
     * Alarm property names used in policy property file
     *
     * TYPE = Alarm Type
     * SEV = AlarmSeverity
     * DESCCODE = Description Message Code
     * DESCATTR = Description Message Code substitution attributes
     * ALERTCOPY = if true, policy reads from Alert
     */
    public static final String PROPERTY_ALERT_COPY = ".AlertCopy";
    public static final String PROPERTY_ALARM_TYPE = ".AlarmType";
    public static final String PROPERTY_SEVERITY = ".Severity";
    public static final String PROPERTY_DESCRIPTION_INFOATTRIBUTE =
	".DescriptionInfo";
    public static final String PROPERTY_DESCRIPTION_CODE =
	".DescriptionCode";

    public static final String ALERT_COPY = "AlertCopy";

     /*
      * Message Code property names
      *
      * RECOMMENDEDACTION
      * DESCRIPTION
      * PROBABLECAUSE
      * CAUSEDESCRIPTION
      * 
      */
    private static final String PROPERTY_RECOMMENDED_ACTION =
	"recommendedAction";
    private static final String PROPERTY_DESCRIPTION =
	"description";
    private static final String PROPERTY_PROBABLE_CAUSE =
	"probableCause";
    private static final String PROPERTY_CAUSE_DESCRIPTION =
	"probableCauseDescription";
    private static final String PROPERTY_DESCRIPTION_INFO =
	"info";
     
    private static final String[] propertyNames = {
	PROPERTY_ALERT_COPY,
        PROPERTY_ALARM_TYPE,
	PROPERTY_SEVERITY,
	PROPERTY_DESCRIPTION_CODE,
	PROPERTY_DESCRIPTION_INFOATTRIBUTE
    };


    /**
     * Returns predefined property key names.
     */
    public static String[] getPropertyNames() {
        return propertyNames;
    }

    private Map propertyValues;
    private String auditProperty;
    private String typeProperty;
    private String severityProperty;
    private String alarmTypeProperty;
    private String descriptionCodeProperty;
    private String alertCopyProperty;
    private String descriptionInfoProperty;
    private String descriptionInfoAttributeProperty;
    private MessageCode messageCode = null;
    private Object[] descriptionInfo;
    private Object[] descriptionInfoAttributes;
    private LocalizedString probableCause = null;
    private LocalizedString[] recommendedActions = null;
    private LocalizedString description = null;
    private boolean alertCopy = false;

    private boolean unitTesting = false;

    public static final String sccs_id = "@(#) %W";

//
// Constructors
//    
    /**
     * Constructs an Alarm Action with a specified name.
     */
    public CreateAlarmAction(String name) {
	super(name);
	Report.trace.log("Policy", "Instantiating CreateAlarmAction (" + 
			 name + ")");
    }

//
// Implements Action interface
//
    /**
     * Performs Alarm action with a collection of CIM objects.
     */
    public void doAction(Collection collection, Context ctx)
        throws ActionNotExecutedException {

	Report.trace.log("Policy", "CreateAlarmAction(" + getActionName() +
	    ")->doAction(Collection)");

	// In alert-copy mode the alarm can only come from an alert event, so collections are ignored
	// and no alarm is created here.
	if (alertCopy) {
	    Report.trace.log("Policy", "CreateAlarmAction(" + getActionName() +
		") - only copy from alert, not collection.");
	    return;
	}

        CIMBean obj1 = null;
        CIMBean obj2 = null;
        CIMObjectPath op1 = null;
        CIMObjectPath op2 = null;

        Iterator itr = collection.iterator();
        if (itr.hasNext()) {
            obj1 = (CIMBean)itr.next();
            if (itr.hasNext()) {
                obj2 = (CIMBean)itr.next();
            }

            op1 = obj1.getCIMObjectPath();

            if (obj2 != null) {
                op2 = obj2.getCIMObjectPath();

                // Two objects are accepted only when they share one CIM object path, for example
                // the current and previous instance of the same port; their order in the
                // collection does not matter.
                if (!op1.equals(op2)) {
                    throw new ActionNotExecutedException(
                        "The CIM Object path of the objects in the collection do not match " +
                        op1.toString() + " != " + op2.toString());
                }
            }
        }

        // An empty collection leaves op1 null and is rejected with ActionNotExecutedException.
        // Only the first two elements are looked at; a third or later element is never compared.
        if (op1 == null) {
            throw new ActionNotExecutedException(
                "The collection contains no CIM objects");
        }
        doAction(op1.toString(), obj1, obj2, null, null, ctx);

    }

    /**
     * Performs Alarm action with a single NSMEvent
     */
    public void doAction(NSMEvent event, Context ctx)
        throws ActionNotExecutedException {

	Report.trace.log("Policy", "CreateAlarmAction(" + getActionName() +
	    ")->doAction(NSMEvent)");

	String eventType = event.getType();
	String subject = null;
	long managedObjectHandle = 0;
	String alertId[] = null;
	CIMBean collectedObject = null;
        CIMBean previousCollectedObject = null;
	CIMBean definedObjects[] = null;
        String alertObjectIdentifier = null;

        // in unit tests every event is treated as an alert
        if (unitTesting || EventHelper.isAlertEvent(event)) {
            AlertEventData data =
                new AlertEventData(event);

            subject = CIMBeanUtil.stripEscapeCodes(data.getSubject());
            String key[] = {data.getEventID()};
            alertId = key;

            // Alert-copy mode hands the whole alert to AlarmHelper and skips the configured type,
            // severity and description. fromProperties never reads those in this mode, so building
            // an alarm from them would fail.
            if (alertCopy) {
		AlarmHelper.handleAlert(data);
		return;	
	    }

        } else if (EventHelper.isDefinitionEvent(event)) {

            DefinitionEventData data = new DefinitionEventData(event);
            subject = CIMBeanUtil.stripEscapeCodes(data.getSubject());
            String key[] = {data.getEventID()};
            alertId = key;
            definedObjects = data.getDefinedObjects();

            // A single defined or deleted object becomes the collected object. With several, none
            // is picked here and they are passed on as definedObjects instead.
            if (definedObjects != null && definedObjects.length == 1) {
                collectedObject = definedObjects[0];
            }

        } else if (EventHelper.isDeletionEvent(event)) {

            DeletionEventData data = new DeletionEventData(event);

            subject = CIMBeanUtil.stripEscapeCodes(data.getSubject());
            String key[] = {data.getEventID()};
            alertId = key;
            definedObjects = data.getDeletedObjects();

            if (definedObjects != null && definedObjects.length == 1) {
                collectedObject = definedObjects[0];
            }

        } else if (EventHelper.isModificationEvent(event)) {
            ModificationEventData data = new ModificationEventData(event);

            subject = CIMBeanUtil.stripEscapeCodes(data.getSubject());
            String key[] = {data.getEventID()};
            alertId = key;

            // Get collected objects
            collectedObject = data.getCurrentInstance();
            previousCollectedObject = data.getPreviousInstance();

        } else if (EventHelper.isPrivateEvent(event)) {
		ModificationEventData data = new ModificationEventData(event);

		subject = CIMBeanUtil.stripEscapeCodes(data.getSubject());
		String key[] = {data.getEventID()};
		alertId = key;

		// Get collected objects
		collectedObject = data.getCurrentInstance();
		previousCollectedObject = data.getPreviousInstance();
	}

	if (alertCopy) {
	    Report.trace.log("Policy", "CreateAlarmAction(" + getActionName() +
		") - only copy from alert, not " + eventType + ".");
	    return;
	}

        // An event of no recognised kind reaches this call with a null subject and alertId and no
        // objects, and an alarm is still built for it.
        doAction(subject, collectedObject, previousCollectedObject,
		 alertId, definedObjects, ctx);
    }

//
// Private methods
//
    /**
     * Performs Alarm Action with a managed object path as a join key.
     */
    private void doAction(String subject, CIMBean collectedObject1, 
                          CIMBean collectedObject2, String alertId[], 
			  CIMBean definedObjects[], Context ctx)
	throws ActionNotExecutedException {
	
	Report.trace.log("Policy", "CreateAlarmAction->doAction(" + 
	    "subject, ...)");

	// Instantiate an Alarm object from collected information
	int sev = Integer.parseInt(severityProperty);

	// The source string is the source prefix, then "/", the PolicyService class name, "/" and the
	// action name.
	StringBuffer sbSource = new StringBuffer();
	sbSource.append(EventConstants.SOURCE_PREFIX).append("/");
	sbSource.append((policyServiceClass == null ? (policyServiceClass = classForName("com.sun.jade.policy.PolicyService")) : policyServiceClass).getName());
	sbSource.append("/");
	sbSource.append(getActionName());

        // Objects from the event come first, followed by the context collection, so the
        // description placeholders can draw on both.
        Collection objectCollection = new ArrayList();
        if (collectedObject1 != null) {
            objectCollection.add(collectedObject1);
        } else if (definedObjects != null) {
            for (int i = 0; i < definedObjects.length; i++) {
                objectCollection.add(definedObjects[i]);
            }
        }

        objectCollection.addAll(ctx.getCollection());

        // descriptionInfo is an instance field that keeps the values from the previous run when no
        // attributes are configured, and it is overwritten on every call.
        if (descriptionInfoAttributes != null) {
	    descriptionInfo = DescriptionInfoParser.fillDescriptionInfoValues(
                descriptionInfoAttributes, objectCollection);
        }


        // at this point we should have a localized string
        if (messageCode != null) {
            // description is also an instance field. Without a message code it stays at its
            // earlier value, which is null unless set elsewhere.
            description = messageCode.getLocalizedStringMessage(descriptionInfo);
        }

        String alarmProperties[] =
            { /* blank for now */ };

        // if alarm type is null, create default type
        String alarmTypeString = (typeProperty != null)?
            typeProperty : "alarmType.logEntry";

	try {
	    AlarmService alarmService = null;
            if (!unitTesting) {
                // The AlarmService is looked up by the name of its interface's package, not by the
                // class name.
                alarmService = (AlarmService)
                    RMIRegistryFacility.Singleton.get().lookup(
                        (alarmServiceClass == null ? (alarmServiceClass = classForName("com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService")) : alarmServiceClass).getPackage().getName());

                if (alarmService == null) {
                    throw(new ActionNotExecutedException("Unable to " +
                                                         "lookup AlarmService")); 
                }
            }

	    Report.trace.log("Policy", "CreateAlarmAction: Calling Alarm ctor()");

	    Alarm alarm =
		new Alarm(
		    subject,
		    sev,
                    0,
		    System.currentTimeMillis(), 
		    new LocalizedString(Alarm.class.getName(), 
			alarmTypeString, alarmTypeString), 
		    alertId, 
                    alarmProperties, // propertybags
                    probableCause, 
                    recommendedActions, 
                    description);

	    if (!unitTesting) {
		// IdentityException is turned into ActionNotExecutedException, so the caller sees it.
		// RemoteException and NotBoundException below are only logged, and the action then returns
		// normally.
		try {
		    Report.trace.log("Policy", "CreateAlarmAction: Calling AlarmService.createAlarm();");
		    Report.trace.log("Policy", "CreateAlarmAction: " + 
			alarm.toString());

		    String resultAlarm = alarmService.createAlarm(alarm);
		    // A null result from createAlarm counts as a failed save.
		    if (resultAlarm == null) {
			throw(new ActionNotExecutedException(
			    "Unable to save Alarm for GUID:" + subject));
		    }
		} catch (IdentityException e) {
		    throw (new ActionNotExecutedException("Unable to Identify" +
			" the device " + subject, e));
		}
	    } else {
		Report.trace.log("CreateAlarmAction: Saved alarm.");
	    }

	} catch (RemoteException e) {
	    Report.error.log(e, "Unable to perform AlarmAction");
	} catch(NotBoundException e) {
	    Report.error.log(e, "Unable to perform AlarmAction");
	}
    }

    /**
     * Converts this object to properties.
     *
     * @return  the Properties object
     * @exception PropertiesPersistenceException if the property persistence
     * fails to convert this object
     */
    public Properties toProperties() throws PropertiesPersistenceException {
        Properties p = super.toProperties();
        writeProperties(p, propertyNames, propertyValues);

        return p;
    }

//
// PropertiesPersistence interface
//
    /**
     * Populates the properties of this object with a Properties object.
     * The baseKey is the name of the Action Name currently being evaluated
     *
     * @param p The Properties object to convert to an object
     * @exception PropertiesPersistenceException if the property persistence
     * fails to convert this object
     */
    public void fromProperties(Properties p)
        throws PropertiesPersistenceException {
	Report.trace.log("Policy", "Entered CreateAlarmAction." +
	    "fromProperties()");

	// check for required properties
	propertyValues = readProperties(p, propertyNames);

	String actionName = getActionName();
        alertCopyProperty = (String)(propertyValues.get(PROPERTY_ALERT_COPY));

        // Any value other than "true", in any letter case, leaves alert-copy mode off.
        if (alertCopyProperty != null &&
            alertCopyProperty.equalsIgnoreCase("true")) {
	    alertCopy = true;
	    Report.trace.log("Policy", "CreateAlarmAction.fromProperties()" +
		" Copying from alert");
	} else {
	    typeProperty = (String)(propertyValues.get(PROPERTY_ALARM_TYPE));
	    severityProperty = (String)(propertyValues.get(PROPERTY_SEVERITY));
	    // not required for now
	    descriptionCodeProperty =
		(String)(propertyValues.get(PROPERTY_DESCRIPTION_CODE)); 
	    descriptionInfoAttributeProperty = (String)(
		propertyValues.get(PROPERTY_DESCRIPTION_INFOATTRIBUTE));

	    // verify existence of required elements
	    if (typeProperty == null) {
		throw(new PropertiesPersistenceException(actionName +
		    " Action must define " + PROPERTY_ALARM_TYPE));
	    }
	    if (severityProperty == null) {
		throw(new PropertiesPersistenceException(actionName +
		    " Action must define " + PROPERTY_SEVERITY));
	    }

            // ok for these value to be null
            if (descriptionCodeProperty != null) {
                // instantiate the MessageCode object and read the contents
                messageCode = getMessageCode( descriptionCodeProperty );

                // get the probable cause and recommended actions, if rc = null don't set the value of the recommended action
                LocalizedString rc = null;
                if (messageCode != null) {
                    probableCause = messageCode.getLocalizedStringProperty(PROPERTY_PROBABLE_CAUSE);
                    rc = messageCode.getLocalizedStringProperty("recommendedActions");
                }

                // recommendedActions is a one-element array only when the message code supplies
                // "recommendedActions"; otherwise it is left null instead of holding {null}.
                LocalizedString rcs[] = {rc};
                recommendedActions = (rc == null) ? null : rcs;
            }

            if (descriptionInfoAttributeProperty != null) {
                descriptionInfoAttributes = DescriptionInfoParser.getDescriptionInfo(descriptionInfoAttributeProperty);
	    }

	    Report.trace.log("Policy", "CreateAlarmAction." +
		"fromProperties() properties = " + p.toString());
	}
    }

    /**
     *  Builds a MessageCode object from the input messageCodeString
     *  The code assumes that the string is formated as messageCodeString.messageCodeNumber
     *  ie: com.sun.netstorage.mgmt.esm.logic.virtualization.api.virtualObject.limitExceeded.12123210
     *  where com.sun.netstorage.mgmt.esm.logic.virtualization.api is the package name, virtualObject 
     *  is the className and limitExceeded.12123210 is the message code number with and without .longDescription
     *
     */
    private MessageCode getMessageCode(String messageCodeString) {

        MessageCode messageCode = null;

	Report.trace.log("Policy", "Description Code " + messageCodeString);

        // find the last occurrence and between the beginning of the string and the "." is the class name, between the "." and the number is the string.string
        int locDot = messageCodeString.lastIndexOf(".");

        // Without a dot, the whole string is taken as the code, for example "24010110" as in the
        // unit test.
        if (locDot == -1) { // string is not formatted correctly, but still should be a valid value
            messageCode = new MessageCode(messageCodeString);
        } else {
            // The split is at the last dot. In "a.b.Cls.name.123", "a.b.Cls.name" is the class
            // part and 123 is the number.
            String className = messageCodeString.substring(0, locDot);
            int messageIdSuffix = -1;  // default to invalid code so that if it is not set corrected, an exception occurs.
         
            try {

                // A trailing dot, as in "a.b.", leaves the suffix at -1. A non-numeric suffix is
                // rejected as an IllegalArgumentException, which is not a
                // PropertiesPersistenceException.
                if (locDot < (messageCodeString.length()-1))
                    messageIdSuffix = Integer.valueOf(messageCodeString.substring(locDot+1)).intValue();

            } catch (NumberFormatException nfe) {
                String errorMessage = "Invalid Description Code " + messageCodeString + " defined for AlarmAction " + this.getActionName() + ".";
                throw new IllegalArgumentException(errorMessage);
            }

            messageCode = new MessageCode(className, messageIdSuffix);
       }

	Report.trace.log("Policy", messageCode.toString());

	return messageCode;
    }

    //
    // unit tests
    //
    public static void main(String argv[]) {
	CreateAlarmAction a = new CreateAlarmAction("testAction");
	// unitTesting skips the AlarmService lookup and save, and makes doAction(NSMEvent) treat every
	// event as an alert.
	a.unitTesting = true;
	
	Properties p = new Properties();

	p.setProperty("Action.testAction.AlarmType", ".alarm.create"); 
	p.setProperty("Action.testAction.Severity", "2"); 
	p.setProperty("Action.testAction.DescriptionCode", "24010110"); 
	p.setProperty("Action.testAction.DescriptionInfo", 
	    "0-$CIM_FibrePort.DeviceID,1-$CIM_FibrePort.SystemName,2-" +
	    "$TestCondition.previousValue,3-$TestCondition.currentValue," +
	    "4-$TestCondition.interval_min");
	
	try {
	    a.fromProperties(p);
	} catch (Exception e) {
	    e.printStackTrace();
	}

	Context ctx = new Context();
	ctx.saveAttr("TestCondition", "interval_sec", "300");
	ctx.saveAttr("TestCondition", "interval_min", "5");
	ctx.saveAttr("TestCondition", "currentValue", "70");
	ctx.saveAttr("TestCondition", "previousValue", "30");
	
	CIM_FCPort o = new CIM_FCPort();
	o.setDeviceID("test");

	Collection c = new Vector();
	c.add(o);

	try { 
	    a.doAction(c, ctx);
	} catch (Exception e) {
	    e.printStackTrace();
	}

	CreateAlarmAction a2 = new CreateAlarmAction("testAction2");
	a2.unitTesting = true;
	
	Properties p2 = new Properties();
	p2.setProperty("Action.testAction2.AlertCopy", "true");
	
	try {
	    a2.fromProperties(p2);
	} catch (Exception e) {
	    e.printStackTrace();
	}

	String paramNames[] = {
	    "0-$CIM_FibrePort.DeviceID",
	    "1-$CIM_FibrePort.SystemName",
	    "2-$TestCondition.previousValue",
	    "3-$TestCondition.currentValue",
            "4-$TestCondition.interval_min"
        };
	NSMEvent event = 
	    new NSMEvent(1, "this", 123L, "subject", 321L, 
		".alert.create.test", "alert", null,
		"ESM/Common/XML/1.0/StorADE", 
		(String[])null, "id", "24010110",
		paramNames, 321L);

	try {
	    a2.doAction(event, ctx);
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    static Class policyServiceClass;
    static Class alarmServiceClass;

    /**
     * Loads a class at run time and turns a missing class into NoClassDefFoundError, an Error, so
     * ordinary exception handlers do not catch it.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
