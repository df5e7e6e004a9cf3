/*
 * Compares one attribute of a CIM bean with a configured constant, either on the first bean of a
 * collection or on the current instance carried by a modification event. fromProperties reads the
 * target class, attribute name, operator and constant from Condition.<name>.* keys and must run
 * before either evaluate method, since both rely on the fields it sets. The collection path finds
 * the attribute's getter by reflection and converts the string constant to the getter's numeric
 * type before passing both to Operator.compare. The event path compares the attribute's string
 * form with the constant unchanged. Each successful lookup stores the observed value in the
 * Context as currentValue.
 */
package com.sun.jade.policy;

import com.sun.jade.cim.bean.CIM_FibrePort;
import com.sun.jade.cim.bean.NWS_InstIndication;
import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.event.ModificationEventData;
import com.sun.jade.event.NSMEvent;
import com.sun.jade.util.PropertiesPersistenceException;
import com.sun.jade.util.log.Report;
import com.sun.jade.util.unittest.UnitTest;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.wbem.cim.UnsignedInt16;

/**
 * A class for Event conditions based on the current value of a specific
 * event payload instance.
 * 
 *
 */


public class ValueCondition extends Condition {

    /**
     * Operator text such as ==, <= or != is passed unchanged to Operator.compare; fromProperties
     * requires it.
     */
    private String opStr = null;
    /**
     * Bean property to read. Its first letter is upper-cased to form the getter name, so it must
     * be non-empty.
     */
    private String memberName = null;
    /**
     * Always a String after fromProperties. evaluate(Collection) converts a copy on each call and
     * never overwrites this field.
     */
    private Object constant = null;
    /**
     * Optional fully qualified class name; when it is null, beans of any class are accepted.
     */
    private String className = null;

    public ValueCondition(String name) {
        super(name);
    }

    /**
     * Key suffixes appended after the condition's name, for example
     * Condition.TestCondition.TargetAttr in the test below.
     */
    public static final String TARGET_CLASS 	= ".TargetClass";
    public static final String TARGET_ATTR   	= ".TargetAttr";
    public static final String OPERATOR 	= ".Operator";
    public static final String CONSTANT         = ".Constant";

    /**
     * Order of names given to readProperties and writeProperties. getPropertyNames returns this
     * same array, so changing its elements changes what both methods read and write.
     */
    public static final String[] propertyNames = {TARGET_CLASS, 
                                                  TARGET_ATTR,
                                                  OPERATOR,
                                                  CONSTANT };

    /**
     * Map produced by the last fromProperties call. toProperties writes it back unchanged, so it
     * reflects the properties as read rather than any later field values.
     */
    private Map propertyValues;

    public static String[] getPropertyNames(){
        return propertyNames;
    }

    /**
     * Compares current CIM Instance state to that specified
     * (operator and constant) using the Bean-property-convention
     * to query CIM Object attributes.
     *
     * NOTE: The Constant is always of <i>String</i> construction and must
     * be type cast to the CIM class type specified in the targetAttribute.
     *
     * <pre>
     *
     * Conventional Bean naming convention strategy
     *
     *
     * SELECT propertyOfBean 
     * FROM com.sun.jade.bean.CIM_FIBREPort  fb, 
     * WHERE fb.state <= 90. 
     *
     * So in this case the propertyOfBean would be matched by 
     * a lookup to the  com.sun.jade.bean.CIM_FIBREPort.getState().
     * For CIM_Configuration Objects we would need to use the element
     * name and property of the Object as identified by the 
     * <quote> Instance of (element name) ... (property)=(value)...</quote>
     *
     * This allows for a "constraint" on a particular element property
     * that must be satisfied before the Event evaluation returns true.
     * 
     * </pre>
     *
     * Returns false if the target class or the bean property cannot be
     * looked up.
     */
    public boolean evaluate(Collection beans, Context context) throws Exception {
        Report.trace.log("Policy", "Evaluating(Collection) "+getConditionName());

        // Only the first element is examined and any further beans are ignored; an empty
        // collection gives false.
        Iterator it = beans.iterator();
        String evalResult = null;
        Object currentBean = null;
        Method m = null;
        if (!it.hasNext()) {
            return false;
        } else { 
            currentBean = it.next();
        }
        Class beanClass = currentBean.getClass();
        try {
            // isAssignableFrom lets subclasses of the target class match as well. A class name
            // that cannot be loaded logs an error and yields false instead of throwing.
            if (className != null) {
                if (!Class.forName(className).isAssignableFrom(
                        currentBean.getClass())) {
                    return false;
                }
                Report.trace.log("Policy", 
                    "MATCHED CLASS: "+currentBean.getClass().getName());
            }    
            // Builds the getter name from memberName, so availability becomes getAvailability and
            // caption becomes getCaption. getMethod with null parameter types looks up the
            // no-argument public getter, and a missing getter yields false through
            // NoSuchMethodException.
            String getterName = new StringBuffer("get").append(memberName.substring(0, 1).toUpperCase()).append(memberName.substring(1)).toString();
            m = beanClass.getMethod(getterName, null);
        } catch (NoSuchMethodException e) {
            Report.error.log(e);
            return false;
        } catch (ClassNotFoundException e) {
            Report.error.log("No class found with name " + className);
            return false;
        }

        // The constant is parsed to match the getter's return type: Integer stays Integer, Long
        // and all four UnsignedInt types become Long, Short and Byte get their own types, and
        // anything else keeps the String. For example, when getAvailability returns UnsignedInt16
        // and Constant is 40, o becomes Long 40. A non-numeric constant for a numeric getter
        // throws NumberFormatException out of this method.
        Class returnType = m.getReturnType();
        Object o = null;
        // Each Class object is looked up once and cached in a static field, so later calls skip
        // Class.forName.
        if (returnType.equals(integerClass == null ? ValueCondition.integerClass = classForName("java.lang.Integer") : ValueCondition.integerClass)) {
            o = new Integer((String)constant);
        } else if (returnType.equals(longClass == null ? ValueCondition.longClass = classForName("java.lang.Long") : ValueCondition.longClass) || 
                returnType.equals(unsignedInt8Class == null ? ValueCondition.unsignedInt8Class = classForName("javax.wbem.cim.UnsignedInt8") : ValueCondition.unsignedInt8Class) || 
                returnType.equals(unsignedInt16Class == null ? ValueCondition.unsignedInt16Class = classForName("javax.wbem.cim.UnsignedInt16") : ValueCondition.unsignedInt16Class) || 
                returnType.equals(unsignedInt32Class == null ? ValueCondition.unsignedInt32Class = classForName("javax.wbem.cim.UnsignedInt32") : ValueCondition.unsignedInt32Class) || 
                returnType.equals(unsignedInt64Class == null ? ValueCondition.unsignedInt64Class = classForName("javax.wbem.cim.UnsignedInt64") : ValueCondition.unsignedInt64Class)) {
            o = new Long((String)constant);
        } else if (returnType.equals(shortClass == null ? ValueCondition.shortClass = classForName("java.lang.Short") : ValueCondition.shortClass)) {
            o = new Short((String)constant);
        } else if (returnType.equals(byteClass == null ? ValueCondition.byteClass = classForName("java.lang.Byte") : ValueCondition.byteClass)) {
            o = new Byte((String)constant);
        } else {
            o = constant;
        }


        // A getter that returns null gives false.
        Object bean = m.invoke(currentBean);
        if (bean == null) {
            return false;
        }


        // Operator.compare receives the getter's value first and the converted constant second.
        // The value is saved to the context only after the comparison returns, so a comparison
        // that throws leaves no currentValue.
        boolean result =  Operator.compare(bean, o, opStr);         
        context.saveAttr(getConditionName(), "currentValue", bean.toString());   

        Report.trace.log("Policy", "Constant Value "+o+" - Object Value "+bean);
        return result;


    }

    public boolean evaluate(NSMEvent evt, Context context) throws Exception {
        Report.trace.log("Policy", "Evaluating(NSMEvent) "+evt);

        String evalResult = null;

        // Non-modification events give false without parsing. ModificationEventData rejects
        // payloads it cannot read with IllegalArgumentException, which is logged at info level and
        // also gives false.
        if (isModificationEvent(evt)) {

            ModificationEventData iEvt = null;

            try {
                iEvt = new ModificationEventData(evt);
            } catch (IllegalArgumentException e) {
                Report.info.log("Policy", "ValueChangeCondition (" + getConditionName() +
                ") cannot parse event");
                return false;
            }

            // Only the post-change instance is read and the previous instance is ignored, so the
            // result depends on the new state alone.
            CIMBean currBean = iEvt.getCurrentInstance();
            String targetValue = getAttribute(currBean, memberName);
            if (targetValue != null) {
                try {
                    context.saveAttr(getConditionName(), "currentValue", targetValue);
                    // Here the constant stays the raw String from the properties, and the
                    // attribute is the string returned by getAttribute. A type mismatch or an
                    // unsupported operator gives false with a warning, while other exceptions
                    // propagate to the caller.
                    boolean result = Operator.compare(targetValue, 
                                             constant, 
                                             opStr);  
                    return result; 
                    } catch (TypeMismatchException e) {
                        Report.warning.log("Policy", "ValueCondition (" + getConditionName() +
                            ") attribute and constant types do not match (" +
                            targetValue.getClass().toString() + ").");
                        return false;
                    } catch (OperatorNotSupportedException e) {
                        Report.warning.log("Policy", "ValueCondition (" + getConditionName() +
                            ") operator not supported (" + opStr + ").");
                        return false;
                   }
             
            } else {
                return false;
            }
        } else {
            return false;

        }
    }



    /**
     * Create the Properties that can be used by fromProperties to
     * rebuild this object.
     *
     * @return A <code>Properties</code> object containing enough
     *         information to rebuild this <code>Condition</code>
     * @exception PropertiesPersistenceException if there was a
     *            problem creating the <code>Properties</code>
     */
    public Properties toProperties() throws PropertiesPersistenceException{
        // Condition's own properties come first, then this condition's entries from
        // propertyValues. fromProperties must have run so that this map exists.
        Properties props = super.toProperties();
        writeProperties(props, propertyNames, propertyValues);
        return props;
    }

    /**
     * Restore state from Properties.
     * <pre>
     * propertyname               required default  meaning
     *
     * Condition.[n].TargetClass  no        N/A    Class to query
     * Condition.[n].TargetAttr   yes       N/A    Property to watch
     * Condition.[n].Operator     yes       N/A    ==, >=, <=, >, <, or !=
     * Condition.[n].Constant     yes       N/A    Value of Property to compare
     *
     * [n] is instance name of Property
     *
     * </pre>
     *
     * @param props A <code>Properties</code> object
     * containing information to rebuild a <code>Condition</code>.
     * @exception PropertiesPersistenceException on any error
     *            restoring state.
     */
    public void fromProperties(Properties props)
        throws PropertiesPersistenceException {

        // All four fields are replaced on each call, so an absent TargetClass clears an earlier
        // class restriction.
        propertyValues = readProperties(props, propertyNames);
        className = (String)propertyValues.get(TARGET_CLASS);
        memberName = (String)propertyValues.get(TARGET_ATTR);
        opStr = (String)propertyValues.get(OPERATOR);
        constant = (String)propertyValues.get(CONSTANT);

        // TargetClass is the only optional key. The fields are already assigned when this check
        // throws, so the object keeps the incomplete values afterwards.
        if (memberName == null || opStr == null || constant == null) {
            throw new PropertiesPersistenceException(getConditionName() +
                " ValueCondition is missing " + TARGET_ATTR +
                ", " + OPERATOR + ", or " + CONSTANT);
        }
    }

    public static void main(String args[]) {
        Test t = new Test();
        t.testValueCondition();
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, so the cached lookups in
     * evaluate can run inside expressions.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Caches filled lazily by evaluate(Collection) for its return-type checks. They are static, so
     * all instances share them.
     */
    static Class integerClass, longClass, unsignedInt8Class, unsignedInt16Class, unsignedInt32Class, unsignedInt64Class, shortClass, byteClass;

    public static class Test extends UnitTest {

        public void testValueCondition() {
            try {
                ValueCondition vc = new ValueCondition("TestCondition");

                Properties p = new Properties();
                // No TargetClass is set, so the anonymous bean below qualifies. Its getCaption
                // returns String, which falls to the last branch and is compared as text.
                p.setProperty("Condition.TestCondition.TargetAttr", "caption");
                p.setProperty("Condition.TestCondition.Operator", "==");
                p.setProperty("Condition.TestCondition.Constant", "testValue");
                vc.fromProperties(p);

                NWS_InstIndication ii = new NWS_InstIndication();
                ii.setSourceInstance("Instance of CIM_Configuration { Caption = \"testValue\" ; }");
                NSMEvent evt = new NSMEvent("testSubject", "testSource", ".testopic");
                Vector v = new Vector();
                v.add(ii);

                evt.setPayload(v);

                Collection beans = new ArrayList();

                beans.add(new Object() {
                    public String getCaption() {
                        return "testValue";
                    }
                });

                Context context = new Context();

                assertCondition(vc.evaluate(beans, context));

                try {
                    // These properties hold no Condition.TestCondition keys, so TargetAttr is
                    // missing and fromProperties must throw.
                    p = new Properties();
                    p.setProperty("foo", "bar");
                    vc.fromProperties(p);
                    fail("Accepts bad properties");
                } catch (PropertiesPersistenceException e) {
                    //  expected
                }

                p = new Properties();
                p.setProperty("Condition.TestCondition.TargetAttr", "availability");
                p.setProperty("Condition.TestCondition.Operator", "==");
                p.setProperty("Condition.TestCondition.Constant", "40");
                vc.fromProperties(p);

                ii = new NWS_InstIndication();
                ii.setSourceInstance("Instance of CIM_FibrePort { Availability = 40 ; }");
                evt = new NSMEvent("testSubject", "testSource", ".testopic");
                v = new Vector();
                v.add(ii);
                evt.setPayload(v);

                ii = new NWS_InstIndication();
                ii.setSourceInstance("Instance of CIM_FibrePort { Availability = 41 ; }");
                evt = new NSMEvent("testSubject", "testSource", ".testopic");
                v = new Vector();
                v.add(ii);
                evt.setPayload(v);

                beans = new ArrayList();
                CIM_FibrePort cnfg = new CIM_FibrePort();
                cnfg.setAvailability(new UnsignedInt16(40));
                beans.add(cnfg);


                assertCondition(vc.evaluate(beans, context));

                beans = new ArrayList();
                // The same bean is reused with availability 41, so the == comparison against 40
                // must fail.
                cnfg.setAvailability(new UnsignedInt16(41));
                beans.add(cnfg);

                assertCondition(!vc.evaluate(beans, context));

                // test with a TargetClass restriction

                vc = new ValueCondition("TestCondition");
                p = new Properties();
                p.setProperty("Condition.TestCondition.TargetAttr", "caption");
                p.setProperty("Condition.TestCondition.Operator", "==");
                p.setProperty("Condition.TestCondition.Constant", "testValue");
                // The CIM_FibrePort bean satisfies the class restriction through isAssignableFrom
                // before its caption is compared.
                p.setProperty("Condition.TestCondition.TargetClass",
                    "com.sun.jade.cim.bean.CIM_FibrePort");
                vc.fromProperties(p);

                Collection c = new ArrayList();
                cnfg = new CIM_FibrePort();
                cnfg.setCaption("testValue");
                c.add(cnfg);

                assertCondition(vc.evaluate(c, context));

                Collection emptyColl = new ArrayList();
                // An empty collection returns false before any class or getter check.
                assertCondition(!vc.evaluate(emptyColl, context));


            } catch (Exception e) {
                e.printStackTrace();
                fail(e.getMessage());
            }
        }
    }
}
