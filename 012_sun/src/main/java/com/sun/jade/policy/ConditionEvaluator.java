package com.sun.jade.policy;

import com.sun.jade.event.NSMEvent;

import java.util.Collection;

/**
 * This interface is required if developers want to allow
 * sublcasses of Condition to override the evaluate methods.
 *
 * Subclasses of Condition all implement evaluate methods that
 * can operate on CIM beans, NSMEvents or all of the above.
 */
public interface ConditionEvaluator {

    /**
     * evaluate an NSMEvent passed in to the trigger that
     * caused the action to be invoked.
     */
    public boolean evaluate (NSMEvent event);

    /**
     * evaluate a CIM data set passed in to the trigger that
     * caused the action to be invoked.
     */
    public boolean evaluate (Collection data);
}
