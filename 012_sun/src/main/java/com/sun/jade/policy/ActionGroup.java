package com.sun.jade.policy;

import com.sun.jade.event.NSMEvent;
import com.sun.jade.util.PropertiesPersistenceException;

import java.util.Collection;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The ActionGroup permits actions to be defined as being multistep actions
 * including the ability to define the order of the action and whether it should
 * be executed serially or in parallel.
 * 
 * Action Group Definitions Property definitions should follow the following
 * form.
 * 
 * Action.<ACTION>.Action=<ACTION_NAME>[,<ACTION_NAME>] (at least one action
 * name should be listed) Action.<ACTION>.ActionExecutionSequence= <Parallel |
 * Serial> (default is Serial if not specified)
 * .Action.<ACTION_NAME>.ActionOrder=#
 */

public class ActionGroup extends Action {
    /**
     * Set by the three-argument constructor or by fromProperties, and both doAction methods and
     * toProperties depend on it being set.
     */
    private Vector actionList = null;
    private String actionExecutionStrategy = SERIAL;

    public final static String PARALLEL = "Parallel";
    public final static String SERIAL = "Serial";
    public final static String DEFAULT_ACTION_STRATEGY = SERIAL;

    /**
     * This hides Action.ACTION, so inside this class ACTION means ".Action" and not "Action".
     */
    public final static String ACTION = ".Action";
    public final static String ACTION_EXECUTION_SEQUENCE = ".ActionExecutionSequence";


    private static final String[] propertyNames =
    {
        ACTION,
        ACTION_EXECUTION_SEQUENCE
    };

    public static String[] getPropertyNames() {
        return propertyNames;
    }

    /**
     * This hides the inherited propertyValues.
     */
    private Map propertyValues;

    /**
     * construct an action group with the given name; the grouped actions
     * and the execution strategy are read through fromProperties.
     */
    public ActionGroup(String name) {
        super(name);
    }


    /**
     * construct an action group with the given name, actions
     * and execution strategy.
     */
    public ActionGroup(String name, Vector actions, String strategy) {
        super(name);
        // The given actions and strategy become the group's state.
        actionList = actions;

        actionExecutionStrategy = strategy;
    }

    /**
     * perform each action of the group for the event and the context
     */
    public void doAction (NSMEvent event, Context context)
        throws ActionNotExecutedException {

        /**
         * iterate through all the actions setting them serially or
         * in parallel dependent on the executionStrategy member value
         */
        for (int i = 0; i < actionList.size(); i++) {
            // With a strategy of Parallel the loop runs but no action is performed.
            if (actionExecutionStrategy.equalsIgnoreCase(SERIAL)) {
                Action action = (Action) actionList.get(i);
                // A failing action stops the rest of the group, and the exception reaches the
                // caller.
                action.doAction(event,
                                context);
            } else if (actionExecutionStrategy.equalsIgnoreCase(PARALLEL)) {
                // tbd multithreading of actions
            }
        }
    }

    /**
     * perform each action of the group for the serial numbers and the context
     */
    public void doAction (Collection serialNumbers, Context context)
        throws ActionNotExecutedException {

        /**
         * iterate through all the actions setting them serially or
         * in parallel dependent on the executionStrategy member value
         */
        for (int i = 0; i < actionList.size(); i++) {
            // The strategy is compared without regard to case here, while fromProperties accepts
            // only the exact spellings.
            if (actionExecutionStrategy.equalsIgnoreCase(SERIAL)) {
                Action action = (Action) actionList.get(i);
                action.doAction(serialNumbers,
                                context);
            } else if (actionExecutionStrategy.equalsIgnoreCase(PARALLEL)) {
                // tbd multithreading of actions
            }
        }
    }


    /**
     * write out all of the internal state of the action group
     * and subordinate actions lists via properties.
     */
    public Properties toProperties()
        throws PropertiesPersistenceException {

        Properties p = super.toProperties();
        String actionName = getActionName();
        StringBuffer buff = new StringBuffer();

        for (int i = 0; i < actionList.size(); i++) {
            Action action = (Action) actionList.get(i);
            buff.append(action.getActionName());

            // Writes a comma after every name except the last, for example "a,b,c".
            if (i != (actionList.size() - 1)) {
                buff.append(",");
            }

            // Every sub-action adds its own entries to the same Properties, so two sub-actions
            // with the same name overwrite each other.
            p.putAll(action.toProperties());
            // The order keys begin with ".Action." and count positions from 1, as
            // fromProperties expects.
            p.setProperty(ACTION + "." + action.getActionName() +
                              ".ActionOrder",
                              Integer.toString(i + 1));
        }

        /*
         * write out fixed strings
         */
        p.setProperty(Action.ACTION + "." + actionName + ACTION,
                      buff.toString());
        p.setProperty(Action.ACTION + "." + actionName + ACTION_EXECUTION_SEQUENCE,
                      actionExecutionStrategy);

        return p;
    }

    /**
     * read all of the internal state of the action group
     * and subordinate actions lists via properties.
     */
    public void fromProperties(Properties props)
        throws PropertiesPersistenceException {
        // Reads the keys "Action." + name + ".Action" and "Action." + name +
        // ".ActionExecutionSequence".
        propertyValues = readProperties(props,
                                        propertyNames);

       String actionVals = (String) propertyValues.get(ACTION);
       actionExecutionStrategy = (String) propertyValues.get(ACTION_EXECUTION_SEQUENCE);
        // -----
        // Set up Execution Order for nested Actions.
        // -----
        if (actionExecutionStrategy == null) {
            actionExecutionStrategy = DEFAULT_ACTION_STRATEGY;
        } else if (!(actionExecutionStrategy.equals(PARALLEL) ||
                         actionExecutionStrategy.equals(SERIAL))) {
            // The comparison is case-sensitive, so a value such as "serial" is rejected.
            throw new PropertiesPersistenceException("Action Execution Sequence must be either Parallel or Serial");
        }

        // get sub names -- separated by commas, perhaps with spaces
        // -----
        // Set up Actions that can be nested.
        // -----
        if (actionVals == null) {
            throw new PropertiesPersistenceException("Action Group does not specify any subgroups");
        }

        // Commas between two empty tokens are skipped, so "a,,b" gives two actions, and the slot
        // count always equals the number of names.
        StringTokenizer st = new StringTokenizer(actionVals,
                                                 ",");
        actionList = new Vector();
        // The vector is filled with nulls first so that entries can be placed at any order
        // position.
        actionList.setSize(st.countTokens());

        int index = 0;
        while (st.hasMoreTokens()) {
            String actionName = st.nextToken().trim();
            Action a = Action.newInstance(actionName,
                                          props);
            // first check to see if there is an action order
            // if there is, use it as the index, else use the
            // standard increment index

            String actOrder = props.getProperty(ACTION + "." + (
                                                    actionName).trim() +
                                                    ".ActionOrder"
                                                );
            Object o = null;

            if (actOrder == null) {
                try {
                    o = actionList.set(index,
                                       a);
                } catch (IndexOutOfBoundsException e) {
                    throw new PropertiesPersistenceException("Cannot parse actionGroup: " + getActionName(),
                                                             e);
                }
            } else {
                // ActionOrder counts from 1; a value that is not a number causes an unchecked
                // NumberFormatException here.
                int position = Integer.parseInt(actOrder);
                try {
                    o = actionList.set(position - 1,
                                       a);
                } catch (IndexOutOfBoundsException e) {
                    throw new PropertiesPersistenceException("Cannot parse actionGroup: " + getActionName(),
                                                             e);
                }
            }

            // A slot that is already filled means two actions claimed the same position. A slot
            // that no action claims stays null and is not reported.
            if (o != null) {
                throw new PropertiesPersistenceException("ActionOrder cannot be resolved:" + actionName);
            }

            index++;
        }

    } // end of fromProperties

}
