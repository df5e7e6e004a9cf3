/*
 * Context holds string attributes in memory, grouped by a class name, so a condition can record
 * values such as current, previous and interval figures that it or another condition reads later.
 * saveAttr creates a Properties bag for a class name the first time that name is used, stamps the
 * bag with CREATION_CLASS_NAME, and then stores the attribute in it. getAttr reads a value back
 * and returns null when either the bag or the attribute is absent. getCollection wraps each bag in
 * a PolicyBean so the stored state can be handled like a collection of CIM beans.
 */
package com.sun.jade.policy;

import com.sun.jade.cim.util.CIMBeanBase;
import com.sun.jade.util.unittest.UnitTest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;

/**
 * This class exists for Conditions to use to store I/O.  It allows Conditions to
 * save state for later use by themselves or another Condition when it evaluates.
 *
 * <p>
 *  We store attributes keyed by the CIMObject that they
 * are related too and allow multiple attributes per class.
 * <p> The design goals of this feature are to be as simple as
 * possible.
 */
public class Context {

    /**
     * The key used to obtain data for a when the event type is achange or modification.
     */
    public final static String DELTA = "delta";

    /**
     * The key used to obtain the current value if the attribute is of type long, integer, etc.
     */
    public final static String CURRENTVALUE = "currentValue";

    /**
     * The key used to obtain a previous value, if applicable.  The userobject cast must be
     * determined by the Condition.
     */
    public final static String PREVIOUSVALUE = "previousValue";

    /**
     * saveAttr writes this key into every bag with the bag's own class name, so a bag returned by
     * getCollection tells which name it was stored under.
     */
    public final static String CREATION_CLASS_NAME = "CreationClassName";

    /**
     * These are attribute keys for interval lengths in seconds, minutes, hours and days; Context
     * stores whatever strings it is given and does no conversion between units.
     */
    public final static String INTERVAL_SEC = "interval_sec";
    public final static String INTERVAL_MIN = "interval_min";
    public final static String INTERVAL_HRS = "interval_hrs";
    public final static String INTERVAL_DAY = "interval_day";

    /**
     * This maps a class name to its Properties bag; it is a HashMap, so the order getCollection
     * returns beans in is unspecified.
     */
    private Map sourceMap = new HashMap();

    public Context() {
    }

    /**
     * For example, after saveAttr("A","x","1"), getAttr("A","x") returns "1", while
     * getAttr("A","y") and getAttr("B","x") both return null.
     */
    public String getAttr(String className, String attrName) {
	Properties values = (Properties) sourceMap.get(className);
	if (values != null) {
	    return values.getProperty(attrName);
	} else {
	    return null;
	}
    }

    /**
     * Saving the same attribute again overwrites the earlier value, and passing
     * CREATION_CLASS_NAME as attrName replaces the stamped name; a null attrValue makes
     * Properties.setProperty throw NullPointerException.
     */
    public void saveAttr(String className, String attrName, String attrValue) {
	Properties values = (Properties) sourceMap.get(className);
	if (values == null) {
	    values = new Properties();
	    values.setProperty(CREATION_CLASS_NAME, className);
	    sourceMap.put(className, values);
	}
	values.setProperty(attrName, attrValue);
    }

    /**
     * Each call builds a new list with one PolicyBean per stored class name, and an empty context
     * gives an empty list.
     */
    public Collection getCollection() {
	Collection results = new java.util.ArrayList();
	for (Iterator iter = sourceMap.keySet().iterator(); iter.hasNext(); ) {
	    Properties source = (Properties) sourceMap.get(iter.next());
	    results.add(new PolicyBean(this, source));
	}
	return results;
    }

    public static class PolicyBean extends CIMBeanBase {
	private Properties properties;
	private final Context outerContext;

	public PolicyBean(Context outerContext, Properties source) {
	    this.outerContext = outerContext;
	    // new Properties(source) uses the bag as defaults rather than copying it, so getProperty
	    // on the bean sees later saveAttr changes to that bag, while Map methods such as keySet or
	    // size see an empty object.
	    this.properties = new Properties(source);
	}

	/**
	 * The CIM read and write methods and the property-name methods do nothing; only toProperties
	 * carries data out of the bean.
	 */
	public void readCIMInstance(CIMInstance cimInstance) throws CIMException { }
	public void writeCIMInstance(CIMInstance cimInstance) throws CIMException { }
	public void writeCIMInstance(CIMInstance cimInstance, boolean b) throws CIMException { }
	public Properties toProperties() { return properties; }
	public void readPropertyValues(Map map) { }
	public void readPropertyNames(Set s) { }
    }

    public static void main(String[] args) {
	new Test().testContext();
    }

    public static class Test extends UnitTest
    {
	public void testContext() {
	    // test uninitialized context
	    testUninitializedContext(new Context());

	    // test interval context
	    testIntervalContext(new Context());

	    // test status context
	    testStatusContext(new Context());
	}

	public void testIntervalContext(Context intervalContext) {
	    String intervalPreviousValue = "10";
	    String intervalCurrentValue = "159";
	    String intervalTime = "10";
	    String intervalClassName = "ChangeCondition";

	    String statusPreviousValue = "A";
	    String statusCurrentValue = "B";
	    String statusTime = "C";
	    String statusClassName = "TestCondition";

	    intervalContext.saveAttr(intervalClassName, PREVIOUSVALUE, intervalPreviousValue);
	    intervalContext.saveAttr(intervalClassName, CURRENTVALUE, intervalCurrentValue);
	    intervalContext.saveAttr(intervalClassName, INTERVAL_SEC, intervalTime);

	    intervalContext.saveAttr(statusClassName, PREVIOUSVALUE, statusPreviousValue);
	    intervalContext.saveAttr(statusClassName, CURRENTVALUE, statusCurrentValue);
	    intervalContext.saveAttr(statusClassName, INTERVAL_SEC, statusTime);

	    assertEquals(intervalPreviousValue, intervalContext.getAttr(intervalClassName, PREVIOUSVALUE));
	    assertEquals(intervalCurrentValue, intervalContext.getAttr(intervalClassName, CURRENTVALUE));
	    assertEquals(intervalTime, intervalContext.getAttr(intervalClassName, INTERVAL_SEC));

	    assertEquals(statusPreviousValue, intervalContext.getAttr(statusClassName, PREVIOUSVALUE));
	    assertEquals(statusCurrentValue, intervalContext.getAttr(statusClassName, CURRENTVALUE));
	    assertEquals(statusTime, intervalContext.getAttr(statusClassName, INTERVAL_SEC));

	    Collection conditionData = intervalContext.getCollection();
	    for (Iterator iter = conditionData.iterator(); iter.hasNext(); ) {
		CIMBeanBase bean = (CIMBeanBase) iter.next();
		Properties props = bean.toProperties();
		// The beans come back in unspecified order, so each one is matched by its
		// CREATION_CLASS_NAME, and any other name fails the test.
		if (intervalClassName.equals(props.getProperty(Context.CREATION_CLASS_NAME))) {
		    assertEquals(intervalPreviousValue, props.getProperty(Context.PREVIOUSVALUE));
		    assertEquals(intervalCurrentValue, props.getProperty(Context.CURRENTVALUE));
		    assertEquals(intervalTime, props.getProperty(Context.INTERVAL_SEC));
		} else if (statusClassName.equals(props.getProperty(Context.CREATION_CLASS_NAME))) {
		    assertEquals(statusPreviousValue, props.getProperty(Context.PREVIOUSVALUE));
		    assertEquals(statusCurrentValue, props.getProperty(Context.CURRENTVALUE));
		    assertEquals(statusTime, props.getProperty(Context.INTERVAL_SEC));
		} else {
		    fail();
		}
	    }
	}

	public void testStatusContext(Context statusContext) {
	    String previousValue = "bad";
	    String currentValue = "good";
	    String className = "Test";
	    statusContext.saveAttr(className, PREVIOUSVALUE, previousValue);
	    statusContext.saveAttr(className, CURRENTVALUE, currentValue);

	    assertEquals(previousValue, statusContext.getAttr(className, PREVIOUSVALUE));
	    assertEquals(currentValue, statusContext.getAttr(className, CURRENTVALUE));
	    // The bag for this name exists, but INTERVAL_SEC was never saved in it, so getAttr returns
	    // null.
	    assertNull(statusContext.getAttr(className, Context.INTERVAL_SEC));


	}

	public void testUninitializedContext(Context UninitializedContext) {
	    String className = "Junk";

	    // No saveAttr has run on this context, so sourceMap has no bag for the name and every
	    // lookup takes the null branch.
	    assertNull(UninitializedContext.getAttr(className, PREVIOUSVALUE));
	    assertNull(UninitializedContext.getAttr(className, CURRENTVALUE));
	    assertNull(UninitializedContext.getAttr(className, Context.INTERVAL_SEC));
	}
    }
}
