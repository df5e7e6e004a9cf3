/*
 * Runs a policy action by handing its input to an instance of a class named only at run time. The
 * class name comes from the two-argument constructor or from `fromProperties`, and one of these
 * must set it before either `doAction` runs. Both `doAction` overloads funnel into
 * `executeAction`. That method loads the class, builds a fresh instance and calls its public
 * `doAction` method by reflection. The `Context` is not passed to the delegate.
 */
package com.sun.jade.policy;

import com.sun.jade.event.NSMEvent;
import com.sun.jade.util.PropertiesPersistenceException;
import com.sun.jade.util.log.Report;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Properties;
import java.util.Vector;

public class DelegateAction extends Action {



    /**
     * Null until set by the two-argument constructor or by `fromProperties`, and it is what
     * `toProperties` writes back.
     */
    private String delegateClassName = null;

    public DelegateAction(String actionName) {
       super(actionName);
    }
    public DelegateAction(String actionName, String delegateClassName) {
        super(actionName);
        this.delegateClassName = delegateClassName;
    }

    /**
     * Hands the event to a new instance of the delegate class.
     *
     * @param event the event to pass on.
     * @exception ActionNotExecutedException if this action is not successful.
     */
    public void doAction(NSMEvent event, Context ctx) throws ActionNotExecutedException {
        executeAction(event);
    }

    /**
     * Hands the collection to a new instance of the delegate class.
     *
     * @param cimObj Collection of managed objects.
     * @exception ActionNotExecutedException if this action is not successful.
     */
    public void doAction(java.util.Collection cimObj, Context ctx) throws ActionNotExecutedException {

        executeAction(cimObj);
    }
    /**
     * Each call loads the class and creates a new instance through its no-argument constructor, so
     * no state carries over between calls. Reflection failures are only logged, so the caller sees
     * a normal return when the delegate could not be found or run.
     */
    private void executeAction(Object obj) throws ActionNotExecutedException {

        try {
            Class delegateClass = Class.forName(delegateClassName);
            Object delegateInstance = delegateClass.newInstance();
            
            // need to determine the method signature
            Class argList[] = new Class[1];
            Object objArgs[] = new Object[1];
            // The declared parameter type picks the overload, and `getMethod` matches types
            // exactly. A delegate that declares `doAction(ArrayList)` is therefore not found for a
            // collection input, and `NoSuchMethodException` is logged.
            if (obj instanceof NSMEvent) {
                argList[0] = (nsmEventClass == null ? (nsmEventClass = classForName("com.sun.jade.event.NSMEvent")) : nsmEventClass);
                objArgs[0] = (NSMEvent)obj;
            } else if (obj instanceof Collection) {
 		argList[0] = (collectionClass == null ? (collectionClass = classForName("java.util.Collection")) : collectionClass);
                objArgs[0] = (Collection)obj;
            }
            
            Method delegateDoAction = delegateClass.getMethod("doAction", argList);
            // An exception thrown inside the delegate arrives wrapped in
            // `InvocationTargetException` and is logged below instead of reaching the caller.
            delegateDoAction.invoke(delegateInstance, objArgs);
        } catch (NoSuchMethodException e) {
            Report.error.log(e, "FAILED TO INVOKE Delegate Condition - No Such method");
	} catch (InstantiationException e) {
            Report.error.log(e, "FAILED TO INVOKE Delegate Condition  - Instantiation Exception");
        } catch (ClassNotFoundException e) {
            Report.error.log(e, "FAILED TO INVOKE Delegate Condition  - Class Not Found Exception");
        } catch (IllegalAccessException e) {
	    Report.error.log(e, "FAILED TO INVOKE Delegate Condition  - Illegal Access Exception");
        } catch (InvocationTargetException e) {
            Report.error.log(e, "FAILED TO INVOKE Delegate Condition  - Invocation Target Exception");
        }
    }
    //
    // PropertiesPersistence implementation
    //

    public Properties toProperties() throws PropertiesPersistenceException {
        Properties p = super.toProperties();
        // set the delegate name
        if (delegateClassName != null) {
            // The key has the form `Action.<trimmed name>.DelegateClass`, the same key that
            // `fromProperties` reads, so the value survives a round trip.
            p.setProperty("Action." + getActionName().trim() + ".DelegateClass", delegateClassName);
        }
        return p;
    }

    public void fromProperties(Properties p) throws PropertiesPersistenceException {
        String key = "Action." + getActionName().trim() + ".DelegateClass";
        delegateClassName = p.getProperty(key);
        if (delegateClassName == null) {
            throw new PropertiesPersistenceException(getActionName() +
                "Delegate Action must define a DelegateClass");
        }
    }


    public static void main (String argv[]) {
        // unit tests...
        
        try {
            // The named delegate receives a collection holding one plain string.
            DelegateAction a = new DelegateAction("junkAction", "com.sun.jade.policy.examples.VendorDelegateAction");
            Collection col = new Vector();
            col.add("hahahaha");
            a.doAction(col, new Context());
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    static Class nsmEventClass;
    static Class collectionClass;

    /**
     * Turns a missing class into `NoClassDefFoundError`, so the lazily cached `Class` fields are
     * filled without any checked exception.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
