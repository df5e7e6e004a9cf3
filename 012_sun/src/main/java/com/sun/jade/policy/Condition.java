package com.sun.jade.policy;

import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.cim.util.EmbeddedObject;
import com.sun.jade.event.NSMEvent;
import com.sun.jade.util.PropertiesPersistenceException;
import com.sun.jade.util.Propertizable;
import com.sun.jade.util.log.Report;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

/**
 *
 * Conditions are used in Triggers to determine if an Action
 * should execute.  Conditions are given a base set of CIMBeans
 * (represented as a Collection) which provide the primary information
 * to determine if the condition is true.  The condition may use
 * this data today and it may use the Context interface to look
 * back and see the base set of CIMBeans if they are of interest
 * in a historical sense.
 * <p>
 * Conditions have a name, a type, and a list of filters.  The filters
 * must all be met using the AND operator.
 * <p>
 * A Condition must query the contextual information to determine
 * how much change, if any has occurred with the passed collection.
 * The logic is that a Condition must use the passed data to test a
 * particular condition that has occurred.  If it succeeds or fails then
 * the fact itself is saved to the Context and can be evaluated by
 * subsequent Conditions.  In otherwords, a condition must calculate
 * the delta of the change itself.
 */
public abstract class Condition implements Propertizable {
    /*
     * The name of this condition
     */
    protected String conditionName;

    /**
     * Filters are combined with AND; the list starts empty in the constructor.
     */
    private Vector filters;

    private int groupNumber;
    private boolean conditionNegated;

    /*
     * The list of CimBeans that the trigger is passing to the condition
     */
    protected Map policyDataMap;

    /**
     * The "generic" key that all conditions have.
     */
    public static final String CONDITION   = "Condition";
    public static final String TYPE        = "." + "Type";

    private static final String [] propertyNames = {
        TYPE,
    };

    /**
     * The property names of interest to all subclasses
     */
    public static String [] getPropertyNames() {
	return propertyNames;
    }

    /**
     * The map of singular values (vs lists of values) of this condition
     */
    private Map propertyValues;


    public Condition(String conditionName) {
        this.conditionName = conditionName;
        this.filters = new Vector();
    }

    public String getConditionName() {
        return conditionName;
    }

    /**
     * evaluate an NSMEvent passed in to the trigger that
     * caused the action to be invoked.
     */
    public abstract boolean evaluate (NSMEvent event, Context context) throws Exception;

    /**
     * evaluate a CIM data set passed in to the trigger that
     * caused the action to be invoked.
     */
    public abstract boolean evaluate (Collection data, Context context) throws Exception;

/**
 * get the ConditionGroupNumber.
 */
    public int getConditionGroupNumber() {
	return this.groupNumber;
    }

/**
 * set the ConditionGroupNumber.
 */
    public void setConditionGroupNumber(int groupNumber) {
	this.groupNumber = groupNumber;
    }

/**
 * get the ConditionNegated.
 */
    public boolean getConditionNegated() {
	return this.conditionNegated;
    }

/**
 * set the ConditionNegated.
 */
    public void setConditionNegated(boolean conditionNegated) {
	this.conditionNegated = conditionNegated;
    }

    public Properties toProperties() throws PropertiesPersistenceException {
        Properties props = new java.util.Properties();
        // The stored value is the runtime class name, which newInstance later loads by reflection
        // to rebuild the same subclass.
        props.setProperty(CONDITION + "." + conditionName + TYPE, this.getClass().getName());
        return props;
    }

    /**
     * A extension of the constructor that casts all properties
     * and allows us to have a subclass argument list different
     * from the superclass.  This is invoke by the Trigger
     * implementation layer.
     *
     * @param conditionName The name to assign to the condition
     * @param properties The properties saved off from toProperties
     */
    public static Condition newInstance(String conditionName,
                                      Properties properties)
        throws PropertiesPersistenceException
    {
        Constructor cstruct = null;
        Class cl = null;

        String typeName =
	    properties.getProperty(CONDITION + "." + conditionName + TYPE);

        if (typeName == null)
            throw new PropertiesPersistenceException("Type must be defined for" +
                                                     "for condition: " + conditionName);

        try {
            cl =  Class.forName(typeName);
            // The String class is loaded lazily once and cached in a static field.
            Class []args = {stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))};
            cstruct =  cl.getDeclaredConstructor(args);
            Object []initargs = {conditionName};
            Condition c= (Condition) cstruct.newInstance(initargs);
            c.fromProperties(properties);
            return c;
        } catch (ClassNotFoundException cnfe) {
            throw new PropertiesPersistenceException("Invalid Condition type " +
                                                     typeName, cnfe);
        } catch (NoSuchMethodException nsme) {
            throw new PropertiesPersistenceException("No constructor matching just condition name args" +
                                                     typeName, nsme);
        } catch (InstantiationException ie) {
            throw new PropertiesPersistenceException(
                             "Unable to create Condition Instance " +
                             conditionName, ie);
        } catch (IllegalAccessException iae) {
            throw new PropertiesPersistenceException(
                             "Cannot access constructor for condition " +
                             typeName, iae);
        } catch (InvocationTargetException ita) {
            throw new PropertiesPersistenceException(
                             "Cannot access constructor for condition " +
                             typeName, ita);
        }
    }

    protected String getAttribute(EmbeddedObject cb, String attributeName) {
        throw new UnsupportedOperationException("Method getAttribute not supported");
    }

    public static boolean isModificationEvent(NSMEvent event) {
	// A null event returns false. A non-null event whose topic is null throws a
	// NullPointerException.
	if (null != event && (event.getTopic().startsWith(".property")
			  || event.getTopic().startsWith(".state")
			  || event.getTopic().startsWith(".statistics"))) {
	    return true;
	}

	return false;
    }


    /**
     * The attribute is read by calling its bean getter: for example "deviceID" calls
     * getDeviceID(). Only integral, unsigned CIM and String results are converted; other types,
     * and a missing method, yield null. An empty attributeName throws from substring and is not
     * caught.
     */
    public static String getAttribute(CIMBean cb, String attributeName) {
	String val = null;

	try {
	    if (cb == null)
		return val;
	    String methodName = "get" + attributeName.substring(0,1).toUpperCase() + attributeName.substring(1);
	    Class []cParams = new Class[0];
	    Method m = cb.getClass().getMethod(methodName, cParams);
	    Class returnType = m.getReturnType();

	    Object []arglist = new Object[0];
	    if (returnType == short.class || returnType == int.class  || returnType == long.class
		|| returnType == (unsignedInt32Class != null ? unsignedInt32Class : (unsignedInt32Class = loadClass("javax.wbem.cim.UnsignedInt32")))
		|| returnType == (unsignedInt16Class != null ? unsignedInt16Class : (unsignedInt16Class = loadClass("javax.wbem.cim.UnsignedInt16")))
		|| returnType == (unsignedInt64Class != null ? unsignedInt64Class : (unsignedInt64Class = loadClass("javax.wbem.cim.UnsignedInt64")))
		|| returnType == (stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String")))) {
		// A null String result becomes the text "null", not null.
		val = String.valueOf(m.invoke(cb, arglist));
	    }
	}
	catch (NoSuchMethodException me) {
	    Report.warning.log(me, "Attempting to parse CIMBean from NSMEvent");
	}
	catch (IllegalAccessException ie) {
	    Report.warning.log(ie, "Attempting to parse CIMBean from NSMEvent");
	}
	catch (InvocationTargetException ite) {
	    Report.warning.log(ite, "Attempting to parse CIMBean from NSMEvent");
	}
	return val;
    }

    /**
     * Read generic condition properties common to all Condition subclasses.
     * Fill in the propertyValues map with the properties returned
     * by the superclasses	if they handle property storage generally
     * and we can add properites to the map.
     * <p>
     * Normally properties are and generally should be handled at
     * in the leaf subclass.  It looks strange when its a generic
     * superclass property of this class that sets the ivar.
     *
     * @param props    The properties to gather values from.
     * @param propNames the names of the properties to gather.
     */
    protected Map readProperties(Properties props,
                                       String [] propNames) {

	Map propertyValues;

        // Keys take the form "Condition." + trimmed name + suffix, for example
        // "Condition.c1.Type". A missing key maps to null.
        String name = getConditionName().trim();

        propertyValues = new HashMap();
        for (int jj = 0; jj < propNames.length; jj++) {
            propertyValues.put(propNames[jj],
                props.getProperty(CONDITION + "." + name + propNames[jj]));
        }
	return propertyValues;
    }

    /**
     * Writes out generic condition properties common to all Condition subclasses.
     * Fill in the propertyValues map with the properties returned
     * by the superclasses	if they handle property storage generally
     * and we can add properites to the map.
     * <p>
     * Normally properties are and generally should be handled at
     * in the leaf subclass.  It looks strange when its a generic
     * superclass property of this class that sets the ivar.
     *
     * @param props    The properties to gather values from.
     * @param propNames the names of the properties to gather.
     */
    protected void writeProperties (Properties props,
				    String [] propNames,
				    Map propertyValues) {
	String name = getConditionName().trim();
	for (int jj = 0; jj < propNames.length; jj++) {
	    // Properties rejects null values, so every name given must have a non-null entry in the
	    // map.
	    props.setProperty(CONDITION + "." + name + propNames[jj],
		    (String) propertyValues.get(propNames[jj]));
	}
    }

    private static Class stringClass;
    private static Class unsignedInt32Class;
    private static Class unsignedInt16Class;
    private static Class unsignedInt64Class;

    /**
     * A missing class surfaces as an Error, not a checked exception.
     */
    static Class loadClass(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }
}
