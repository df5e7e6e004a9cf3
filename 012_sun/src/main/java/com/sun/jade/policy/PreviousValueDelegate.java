package com.sun.jade.policy;

import com.sun.jade.event.ModificationEventData;
import com.sun.jade.event.NSMEvent;
import com.sun.jade.util.PropertiesPersistenceException;
import com.sun.jade.util.log.Report;

import java.util.Collection;
import java.util.Map;
import java.util.Properties;

/**
 * Condition that compares the previous value of a member variable of a
 * modification event with a constant value in the condition configuration.
 *
 */
public class PreviousValueDelegate extends ValueCondition
{
    /** Operator and operand (comparison target). */
    private String opStr = null;
    private String memberName = null;
    private Object constant = null;
    private String className = null;
    
    public static final String TARGET_CLASS = ".TargetClass";
    public static final String TARGET_ATTR = ".TargetAttr";
    public static final String OPERATOR = ".Operator";
    public static final String CONSTANT = ".Constant";

    public static final String [] propertyNames =
    { TARGET_CLASS, TARGET_ATTR, OPERATOR, CONSTANT };

    private Map propertyValues;

    /**
     * @see com.sun.jade.policy.Condition#getPropertyNames
     */
    public static String [] getPropertyNames() {
      return (propertyNames);
    }

    /**
     * Creates the condition with the given name.
     *
     */
    public PreviousValueDelegate(String conditionName) {
        super(conditionName);
    }

    /**
     * Receive an NSMEvent. If it is a modification event, get the attribute
     * from the previous instance, save it in the context and compare it
     * with the constant.
     *
     * @param event the occurred NSMEvent object.
     * @param context the totalExecutionContext.
     * @return boolean representing if conditional statement is true (satisfied).
     */

    public boolean evaluate(NSMEvent event, Context context) throws Exception {

        Report.trace.log("Policy", "Evaluating(NSMEvent) " + event);

        // Events that are not modification events, events that cannot be parsed, and events with a
        // null previous value all yield false rather than an error.
        if (Condition.isModificationEvent(event))
        {
            Object previousValue = null;
            ModificationEventData moddedEvent = null;
            try
            {
                moddedEvent = new ModificationEventData(event);
            }
            catch (IllegalArgumentException iae)
            {
                Report.info.log("Policy", "ValueChangeCondition (" +
                    getConditionName() + ") cannot parse event");
                return (false);
            }        
            previousValue = getAttribute(moddedEvent.getPreviousInstance(), memberName);
            if (previousValue != null) {
                try {
		    // The previous value is saved under this condition's name before the comparison, so a
		    // following action can read it even when the comparison is false.
		    context.saveAttr(getConditionName(), "previousValue", (String) previousValue);
		    // The cast assumes the attribute is a String; any other type throws
		    // ClassCastException, which propagates to the caller instead of being caught as a type
		    // mismatch below.
		    return Operator.compare((String)previousValue, constant, opStr);
		    
                } catch (TypeMismatchException tme) {
                    Report.warning.log("Policy", "ValueCondition (" +
                     getConditionName() + ") attribute and constant types do not" +
                     " match (" + previousValue.getClass().toString() + ").");
                    return (false);
		} catch (OperatorNotSupportedException onse) {
		    Report.warning.log("Policy", "ValueCondition (" +
		    getConditionName() + ") operator not supported (" + opStr + ").");
		    return (false);
		}
            }
            else
                return (false);
        }
        else {
	    return (false);
	}
    }

    //
    //  Properties implementation.
    //

    /**
     * Combine the ValueCondition properties with the Condition.class
     * properties (calls super).
     *
     * @return the java.util.Properties object representing this class.
     * @see com.sun.jade.policy.Condition#toProperties
     */
    public Properties toProperties()
    throws PropertiesPersistenceException {

	Properties p = super.toProperties();
        writeProperties(p, propertyNames, propertyValues);
        return (p);
    }

    /**
     * Set the ValueCondition properties based on the properties passed in.
     *
     * @param p java.util.Properties object representing this class.
     * @see com.sun.jade.policy.Condition#fromProperties
     */
    public void fromProperties(Properties p)
    throws PropertiesPersistenceException {

        // TargetClass is optional and is read but not used in evaluation. TargetAttr, Operator and
        // Constant are required, and the constant is always kept as a String.
        propertyValues = readProperties(p, propertyNames);

        className   = (String)propertyValues.get(TARGET_CLASS);
        memberName  = (String)propertyValues.get(TARGET_ATTR);
        opStr       = (String)propertyValues.get(OPERATOR);
        constant    = (String)propertyValues.get(CONSTANT);

        if ((memberName == null) || (opStr == null) || (constant == null)) {
            throw new PropertiesPersistenceException(getConditionName() +
            " ValueCondition is missing " + TARGET_ATTR + ", " + OPERATOR +
            ", or " + CONSTANT);
        }
    }
    
    /**
     * Collection input is not supported by this condition.
     */
    public boolean evaluate(Collection objects, Context context) {
	    throw new UnsupportedOperationException ();
    }

}
