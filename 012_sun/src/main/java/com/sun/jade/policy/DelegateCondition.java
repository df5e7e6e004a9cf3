/*
 * Evaluates a policy condition by forwarding each event or collection to a `ConditionEvaluator`,
 * whose class is named in the properties. `fromProperties` reads the class name and builds one
 * instance, and both `evaluate` methods reuse it, so it must run first. Loading failures become
 * `PropertiesPersistenceException`. The nested tests build conditions over two fixed-answer
 * evaluators and check that a bad class name is rejected.
 */
package com.sun.jade.policy;

import com.sun.jade.event.NSMEvent;
import com.sun.jade.util.PropertiesPersistenceException;
import com.sun.jade.util.unittest.UnitTest;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Properties;

public class DelegateCondition extends Condition {

    /**
     * Null until `fromProperties` succeeds, so calling `evaluate` earlier throws
     * `NullPointerException`.
     */
    private ConditionEvaluator delegateClass;
    private Method eventEvalMethod;
    private Method collectionEvalMethod;

    public DelegateCondition(String conditionName) {
        super(conditionName);
    }

    /**
     * The context is ignored, which is why the tests can pass null.
     */
    public boolean evaluate(NSMEvent event, Context context) {
        return delegateClass.evaluate(event);
    }

    public boolean evaluate(java.util.Collection col, Context context) {
        return delegateClass.evaluate(col);
    }


    //
    // PropertiesPersistence implementation
    //

    public static final String DELEGATE_CLASS = ".DelegateClass";
    private static final String[] propertyNames = {DELEGATE_CLASS};

    /**
     * Returns predefined property key names.
     */
    public static String[] getPropertyNames() {
        return propertyNames;
    }
    private Map propertyValues;
    
    public Properties toProperties() throws PropertiesPersistenceException {
        Properties p = super.toProperties();
        writeProperties(p, propertyNames, propertyValues);
        return p;
    }

    public void fromProperties(Properties p) throws PropertiesPersistenceException {
        String conditionName = getConditionName();
        // Assigned before the delegate is checked, so a failed reload still replaces the saved
        // values while the previous evaluator stays in place.
        propertyValues = readProperties(p, propertyNames);

        // With the name `TestCondition`, this becomes `Condition.TestCondition.DelegateClass`.
        String key = "Condition." + conditionName.trim() + DELEGATE_CLASS;
        String delegateClassName = p.getProperty(key);
        if (delegateClassName == null) {
            throw new PropertiesPersistenceException(conditionName +
                " Condition must define a DelegateClass");
        }

        // Needs a public class with a no-argument constructor. A class without one, or one that is
        // abstract, raises `InstantiationException`. A class of the wrong type fails at the cast.
        try {
            // instantiate the delegate class
            delegateClass = (ConditionEvaluator)Class.forName(delegateClassName).newInstance();
            // verify the correct type
        } catch (ClassCastException e) {
            throw new PropertiesPersistenceException("Delegate Condition Class: " +
                "Class " + delegateClassName + " does not implement ConditionEvaluator Interface", e);   
        } catch (InstantiationException e) {
            throw new PropertiesPersistenceException("Delegate Condition Class: " +
                delegateClassName + " is abstract or an interface", e);
        } catch (ClassNotFoundException e) {
            throw new PropertiesPersistenceException("Delegate Condition Class: " +
                delegateClassName + " unable to load class", e);
        } catch (IllegalAccessException e) {
            throw new PropertiesPersistenceException("Delegate Condition Class: " +
                delegateClassName + " cannot access class", e);
        }
    }

    // Tests
    public static class Test extends UnitTest {
        public void testValueCondition() {
            try {
                DelegateCondition condition = new DelegateCondition("TestCondition");
                Properties p = new Properties();
                // The `$` names a static nested class for `Class.forName`. This evaluator always
                // answers true.
                p.setProperty("Condition.TestCondition.DelegateClass", "com.sun.jade.policy.DelegateCondition$TestDelegate1");
                condition.fromProperties(p);

                NSMEvent event = new NSMEvent("", "", "");
                ArrayList ten = new ArrayList();

                boolean res = condition.evaluate(event, null);
                assertCondition(res == true);

                res = condition.evaluate(ten, null);
                assertCondition(res == true);
                // Reloading swaps in the evaluator that always answers false, which shows that a
                // second `fromProperties` call replaces the delegate.
                p.setProperty("Condition.TestCondition.DelegateClass", "com.sun.jade.policy.DelegateCondition$TestDelegate2");
                condition.fromProperties(p);
                res = condition.evaluate(event, null);
                assertCondition(res == false);
                res = condition.evaluate(ten, null);

                assertCondition(res == false);
                try {
                    // No class by this name can be loaded, so `ClassNotFoundException` becomes
                    // `PropertiesPersistenceException` and the catch below keeps `fail` from
                    // running.
                    p.setProperty("Condition.TestCondition.DelegateClass", "kjfg");
                    condition.fromProperties(p);
                    fail("Accepting Bad Properties");
                } catch (Exception e) { }
            } catch (Exception e) {
                fail(e.toString());
            }
        }
    }

    /**
     * A fixed evaluator that answers true for every event and collection.
     */
    public static class TestDelegate1 implements ConditionEvaluator {
        public  boolean evaluate(NSMEvent event) {
            return true;
        }
        public boolean evaluate(Collection col){
            return true;
        }
    }

    /**
     * A fixed evaluator that answers false for every input.
     */
    public static class TestDelegate2 implements ConditionEvaluator {
        public boolean evaluate(NSMEvent event) {
            return false;
        }
        public boolean evaluate(Collection col) {
            return false;
        }
    }

    public static void main(String argv[]) {
        new Test().testValueCondition();
    }
}
