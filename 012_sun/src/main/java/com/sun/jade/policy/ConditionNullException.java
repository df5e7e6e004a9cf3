package com.sun.jade.policy;

/**
 *  Exception thrown in the evaluation of a condition
 *  when the state was not as expected.
 */
class ConditionNullException extends Exception
{

    /**
     * This exception is only visible inside the package.
     */
    ConditionNullException ()
    {
	super();
    }

    ConditionNullException (String reason)
    {
	super(reason);
    }
}
