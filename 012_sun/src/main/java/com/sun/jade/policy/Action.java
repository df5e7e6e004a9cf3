package com.sun.jade.policy;

import com.sun.jade.event.NSMEvent;
import com.sun.jade.util.PropertiesPersistenceException;
import com.sun.jade.util.Propertizable;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The action provides a common interface for a specific action. By default,
 * each Action defines one method called doAction, which performs the defined
 * action.
 *
 * Action instances will most likely be configured using the ACTION attribute in
 * the Rule properties to determine what action will be performed if the rule
 * evaluates to true based on its conditions.
 * 
 * Action Properties use the the following form: 
 * Action.<ACTION_NAME>.Type=<FULL_CLASS_NAME>
 * 
 * For instance, if an Action called "myPageAdminAction" is defined as a
 * PageAdministratorAction for serialNumber xyz, it
 * would be configured as 
 * Action.myPageAdminAction.Type=com.sun.jade.apps.policy.actions.PageAdministratorAction
 * Action.myPageAdminAction.<OptionSpecificAttribute>= *
 * 
 */
public abstract class Action implements Propertizable {

    /**
     * the name of the Action
     */
    private String actionName;

    /**
     * the Object to send to any listeners when this action is activated
     */
    private Object actionPayload;

    /** map which may be used by subclasses for arbitrary policy specified
     *  data
     */
     protected Map policyDataMap;


    /**
     * property defined in Policy definition that provides action name and type
     * of action
     */
    public final static String ACTION = "Action";
    /**
     * Property defined in Policy definition that defines the Action type
     */
    public final static String TYPE = ".Type";

    /**
     * Holds only the type suffix; each subclass adds its own names and reads them in its own
     * fromProperties.
     */
    private static final String[] propertyNames =
    {
        TYPE
    };

    /**
     * Returns the shared array itself.
     */
    public static String[] getPropertyNames() {
        return propertyNames;
    }
    /*
     * other property names are defined by the actual Action
     */

    /**
     * Map of property values
     */
    protected Map propertyValues;

    /**
     * construct an action and initialize with the action's name.
     * Subclasses should have a constructor taking only the action name
     * (a String), if they want to be constructed by factory "newInstance"
     * method in this class.
     */
    public Action(String name) {
        // The name is kept untrimmed, but readProperties and writeProperties trim it when they
        // build keys, so " a " and "a" address the same properties.
        actionName = name;
    }

    /**
     * retrieve the name of this action
     */
    public String getActionName() {
        return actionName;
    }

   /**
    * Implementers of this method should take the Collection of 
    * serial numbers and perform the task they have been configured 
    * to do.  For instance, if the Action is configured to send 
    * email to an Administrator, the doAction method should send 
    * email to that Administrator with an informative subject as 
    * to what serialNumber the action was taken for.
    *
    * Context is used for arbitrary parts of doAction, such as 
    * unique id's, special reference information from the calling
    * event (such as a log file)
    *
    * @param serialNumbers Serial Numbers for Action
    * @param context Context Information for doAction
    */
    public abstract void doAction(Collection serialNumbers, Context context)
        throws ActionNotExecutedException;

    /**
     * same as the Collection version but for use with events
     */
    public abstract void doAction(NSMEvent event, Context context)
        throws ActionNotExecutedException;

    /**
     * Write this Action out as Properties. In general, each
     * property name should be referenced to a propertyNames array.
     *
     * @throws PropertiesPersistenceException If Invalid call to 
     *             toProperties;
     */
    public Properties toProperties()
        throws PropertiesPersistenceException {
        Properties p = new Properties();
        // Produces the type entry, for example "Action.myAction.Type" when the action is named
        // "myAction", naming this action's class as newInstance reads it.
        p.setProperty(ACTION + '.' + getActionName().trim() + TYPE, getClass().getName());
        return p;
    }

    /**
     * Given the name of the action and some properties for some unspecified
     * configuration name this method creates an instance of an Action
     */
    public static Action newInstance(String actionName,
                                     Properties props)
        throws PropertiesPersistenceException {
        // The key is "Action." + name + ".Type"; the name is not trimmed here, so the caller
        // passes it already trimmed.
        String classType = null;
        Action action = null;
        //Does an action exist with the given action Name
        classType = props.getProperty(Action.ACTION + '.'
                                      + actionName + Action.TYPE);
        if (classType != null) {
            try {
                // Loaded through the default class loader, so the class named in the properties
                // must be visible to it.
                Class actionClass = Class.forName(classType);
                // Only a constructor that takes exactly one String is accepted, and
                // getDeclaredConstructor does not look at superclass constructors.
                Constructor actionConstructor =
                    actionClass.getDeclaredConstructor(new Class[]
                    {classForName("java.lang.String")});

                // A class that is not an Action passes construction and then fails with a
                // ClassCastException, which none of the catch blocks below handles.
                action = (Action) actionConstructor.newInstance(new Object[]
                {
                    actionName
                });
                // The whole Properties set is passed in; each action picks out only the keys under
                // its own name.
                action.fromProperties(props);

            } catch (ClassNotFoundException e) {
                throw new PropertiesPersistenceException("Invalid Action type " + classType,
                                                         e);
            } catch (NoSuchMethodException e) {
                throw new PropertiesPersistenceException("No constructor matching just action name args " + classType,
                                                         e);
            } catch (InstantiationException e) {
                throw new PropertiesPersistenceException("Unable to create Action Instance " + actionName,
                                                         e);
            } catch (IllegalAccessException e) {
                // Thrown when the constructor is not public, because setAccessible is never
                // called.
                throw new PropertiesPersistenceException("Cannot call constructor for action " + classType,
                                                         e);
            } catch (InvocationTargetException e) {
                // The constructor itself threw; the cause in the wrapped exception is the
                // InvocationTargetException, not what the constructor threw.
                throw new PropertiesPersistenceException("Cannot call constructor for action " + classType,
                                                         e);
            }
        } else {
            // A missing type entry is an error and never yields a null action.
            throw new PropertiesPersistenceException("Type must be defined for action: " + actionName);
        }
        return action;
    } // end of newInstance()


   /**
    * read from the Properties parameter all of the specific names
    * @param props -- properties of persistent configuration state
    */
    protected Map readProperties(Properties props, String names[]) {

        // Entries that are missing come back as null values in the map, not as absent keys.
        String actionName = getActionName().trim();
        Map propMap = new HashMap();
        for (int i = 0; i < names.length; i++) {
            propMap.put(names[i],
                        props.getProperty(ACTION + '.' + actionName + names[i]));
        }
        return propMap;

    }


   /**
    * write to the Properties parameter all from the names map
    * @param props -- properties of persistent configuration state
    */

    protected void writeProperties(Properties props,
                                   String names[],
                                   Map map) {

        String actionName = getActionName().trim();
        for (int i = 0; i < names.length; i++) {
            // Each map value must be a String; a missing name gives a null value, and setProperty
            // then throws a NullPointerException.
            props.setProperty(ACTION + '.' + actionName + names[i],
                              (String) map.get(names[i]));
        }
    }

  /*
   * helper method, simply wraps the usual exception
   * with an error, since the exception here is a
   * shouldn't happen exception.
   */
    static Class classForName(String className) {

        try {
            // Only for classes that are always present, so a failure is turned into an Error
            // rather than a checked exception.
            return (Class.forName(className));
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }


}
