package com.sun.jade.policy;

import com.sun.jade.cim.bean.NWS_InstModification;
import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.cim.util.CIMBeanUtil;
import com.sun.jade.event.ModificationEventData;
import com.sun.jade.event.NSMEvent;
import com.sun.jade.util.PropertiesPersistenceException;
import com.sun.jade.util.log.Report;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

/**
 * A class to evaluate policy conditions relating to the property of a CIMObject.
 * 
 */
public class StatisticEventCondition extends Condition {

    private String topic, type;

    private String memberName, className;

    public static final String MOF_DELIMETER = ";";

    public static final char MOF_ESCAPE_CHAR = '\\';

    public static final char MOF_QUOTE_CHAR = '"';

    public static final String MOF_QUOTE_STRING = MOF_QUOTE_CHAR + "";

    public static final String MOF_INSTANCE_KEYWORD = "INSTANCE";

    public static final String MOF_OF_KEYWORD = "OF";

    public static final String MOF_INSTANCE_BEGIN = "{";

    public static final String MOF_INSTANCE_END = "}";

    private static final String sccs_id = "@(#)StatisticEventCondition.java 1.10 03/05/08 SMI";

    /**
     * Constructor
     * 
     * @param String
     *            name of this condition.
     */
    public StatisticEventCondition(String name) {
        super(name);
    }

    /**
     * Constructor
     * 
     * @param String
     *            name for this condition.
     * @param String
     *            eventTopic expected event topic
     * @param String
     * 	          event type
     * @param String
     *            className classname of the CIMObject being evaluated
     * @param String
     *            memberName attribute/property of the CIMObject
     */
    public StatisticEventCondition(String name, String topic, String type, String className, String memberName) {
        super(name);
        this.topic = topic;
        this.type = type;
        this.memberName = memberName;
        this.className = className;
    }

    /**
     * @return boolean delta returns true when the measurement delta is non-zero.
     * @param Collection
     *            a collection with two elements, CIMObjects instances. The first element
     *            represents the previous measurement, while the second element (if present)
     *            represents the most recent measurement.
     * @param Context
     *            the context of this evaluation
     */
    public boolean evaluate(Collection perfs, Context context) throws Exception {
        // A null collection throws NullPointerException here; an empty one yields false.
        Collection currentMSEs = perfs;
        Iterator iter = currentMSEs.iterator();

        // value returned after evaluation is performed
        boolean returnValue = false;

        String refStr = null;

        if (!iter.hasNext()) {
            return returnValue;
        }

        CIMBean prevMSE = (CIMBean) iter.next();
        CIMBean currentMSE = null;

        // With only one element currentMSE stays null, so v2 is null and the result depends on how
        // attributeEquals treats a value against null.
        if (iter.hasNext()) {
            currentMSE = (CIMBean) iter.next();
        }

        // A null first element skips the comparison entirely and the method returns false, even if
        // a second element exists.
        if (prevMSE != null) {
            Object v1 = CIMBeanUtil.getAttributeValue(prevMSE, memberName);
            Object v2 = currentMSE == null ? null : CIMBeanUtil.getAttributeValue(currentMSE, memberName);
            Report.trace.log("Policy", "Evaluate " + memberName + " " + v1 + "=" + v2);

            // True means the attribute changed between the two measurements; equality is decided
            // by CIMBeanUtil, not by this class.
            if (!CIMBeanUtil.attributeEquals(v1, v2)) {
                returnValue = true;
            }
        }
        return returnValue;
    }

    /**
     * Evaluate an Event against the properties of this Condition. Make sure the Condition has
     * been initialized first. This method compares the previous and current values of the
     * member attribute carried by the NSMEvent.
     * 
     * @param NSMEvent
     *            the supplied NSMEvent
     * @param Context
     *            the Context during the evaluation
     * @throws Exception
     * @return boolean true if correct, or false if either incorrect or cannot be determined.
     */
    public boolean evaluate(NSMEvent parsedEvent, Context context) throws Exception {
        Report.trace.log("Policy", "Evaluating " + parsedEvent);

        // Only modification events carry a previous and current instance, so every other event
        // fails the condition without inspecting the payload.
        if (!Condition.isModificationEvent(parsedEvent)) {
            return false;
        }

        CIMBean prevMSE = null, currentMSE = null;
        NWS_InstModification mod = null;

        ModificationEventData med;
        try {
            // A payload the event data cannot parse is treated as a non-match rather than an
            // error.
            med = new ModificationEventData(parsedEvent);
        } catch (IllegalArgumentException iae) {
            // Assume payload is not what we want
            Report.info.log("Policy", "StatisticEventCondition (" + getConditionName()
                    + ") cannot parse event");
            return false;
        }

        if (med == null)
            return false;

        prevMSE = med.getPreviousInstance();
	currentMSE = med.getCurrentInstance();
        
        // Both instances are required; an event carrying only one of them never satisfies the
        // condition.
        if ((currentMSE != null) && (prevMSE != null)) {
       
                // Builds a bean getter from the attribute name, e.g. "testattr" becomes
                // "getTestattr". An empty memberName throws StringIndexOutOfBoundsException here,
                // and a null one throws NullPointerException.
                String getterName = "get" + memberName.substring(0, 1).toUpperCase() + memberName.substring(1);

                Class args[] = new Class[0];
                try {
                    Method method1 = currentMSE.getClass().getMethod(getterName, args);
                    // The getter is looked up on each instance's own class, so both beans must
                    // expose it or NoSuchMethodException ends in false.
                    Method method2 = prevMSE.getClass().getMethod(getterName, args);

                    // returnType: the type which getter returns such as unsigned16, unsigned32, ...
                    Class returnType = method1.getReturnType();

                    Object ret1 = null, ret2 = null;
                    Object params[] = new Object[0];

                    // Only the return type of the current instance's getter is checked; any other
                    // type, such as boolean or float, makes the condition false.
                    if (returnType == short.class || returnType == int.class || returnType == long.class
                            || returnType == unsignedInt16Class || returnType == unsignedInt32Class
                            || returnType == unsignedInt64Class || returnType == stringClass) {

                        // Comparison is on string form, so String.valueOf turns a null result into
                        // "null" and two nulls compare equal.
                        String prevValue = String.valueOf(method2.invoke(prevMSE, params));
                        String curValue = String.valueOf(method1.invoke(currentMSE, params));

                        // return true if curValue is not null and the two values are not equal
                        // otherwise return false.
                         if (curValue != null && !curValue.equals(prevValue))
                            return true;
                        else
                            return false;

                    } else
                        return false;

                } catch (NoSuchMethodException ex) {
                    // Reflection failures are logged and fall through to false instead of
                    // propagating.
                    Report.warning.log(ex, "Attempting to parse NSMEvent payload");
                } catch (IllegalAccessException ex) {
                    Report.warning.log(ex, "Attempting to parse NSMEvent payload");
                } catch (InvocationTargetException ex) {
                    Report.warning.log(ex, "Attempting to parse NSMEvent payload");
                }

            }

        return false;
    }

    /**
     * Store this policy persistently.
     * 
     * @return a Properties object that represents the property names and values. Care should be
     *         taken not to destroy this Object.
     * @throws PropertiesPersistenceException
     */
    public Properties toProperties() throws PropertiesPersistenceException {
        Properties props = super.toProperties();
        String name = getConditionName();
        // Keys use the trimmed name while fromProperties reads with the untrimmed name, so a name
        // with surrounding spaces would not round-trip. A null field makes setProperty throw
        // NullPointerException.
        props.setProperty("Condition." + name.trim() + ".EventTopic", topic);
        props.setProperty("Condition." + name.trim() + ".EventType", type);
        props.setProperty("Condition." + name.trim() + ".TargetAttr", memberName);
        props.setProperty("Condition." + name.trim() + ".ClassName", className);
        return props;
    }

    /**
     * Initialize this policy from persistent storage.
     * 
     * @param Properties
     *            a Properties object that represents the property names and values. Care should be
     *            taken not to destroy this Object.
     * @throws PropertiesPersistenceException
     */
    public void fromProperties(Properties props) throws PropertiesPersistenceException {
        String name = getConditionName();
        topic = props.getProperty("Condition." + name + ".EventTopic");
        type = props.getProperty("Condition." + name + ".EventType");
        memberName = props.getProperty("Condition." + name + ".TargetAttr");
        className = props.getProperty("Condition." + name + ".ClassName");

        // All four values must be present; a partial configuration is rejected rather than
        // half-loaded.
        if (topic == null || type == null || memberName == null || className == null)
            throw new PropertiesPersistenceException(name
                    + " Condition does not specify one or more of EventTopic, "
                    + " EventType, TargetAttr, or ClassName.");
    }

    /** Simple test. */
    public static void main(String[] args) {
        try {
            NWS_InstModification mse = new NWS_InstModification();
            // Values 6 and 9 differ, so evaluate should return true when the payload parses.
            mse.setSourceInstance("Instance of CIM_TestClass { testattr = 9 ; }");
            mse.setPreviousInstance("Instance of CIM_TestClass { testattr = 6 ; }");
            NSMEvent ev = new NSMEvent("testSubject", "testSource", ".testopic");
            Vector payload = new Vector();
            payload.add(mse);
            ev.setPayload(payload);
            StatisticEventCondition vcCond = new StatisticEventCondition("test", ".testopic", "type", "CIM_TestClass",
                    "testattr");
            Context context = new Context();
            if (vcCond.evaluate(ev, context))
                System.out.println("Test passed");
            else
                System.out.println("Test failed");
        } catch (Exception ex) {
            System.out.println(ex.toString());
            ex.printStackTrace();
        }
    }

    /**
     * Resolves a class by name when this class is initialised; a missing class surfaces as
     * NoClassDefFoundError.
     */
    static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    /**
     * The CIM unsigned types must be on the classpath, or loading this class fails.
     */
    static Class unsignedInt16Class = class$("javax.wbem.cim.UnsignedInt16");

    static Class unsignedInt32Class = class$("javax.wbem.cim.UnsignedInt32");

    static Class unsignedInt64Class = class$("javax.wbem.cim.UnsignedInt64");

    static Class stringClass = class$("java.lang.String");

}
