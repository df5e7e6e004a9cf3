package com.sun.jade.policy.examples;

import com.sun.jade.event.NSMEvent;
import com.sun.jade.policy.DelegateCondition;

import java.util.Collection;

/**
 * This class represents a VendorSpecific Delegate which does something
 */
public class VendorDelegateCondition extends DelegateCondition {

    private String delegateClassName = null;
    private String name = null;

    /**
     * Empty Constructor for Vendor Delegate Condition.
     *
     */
    public VendorDelegateCondition() {
	super("");
    }
     /**
     * Constructor Creates an Instance of Vendor Delegate Condition.
     *
     *@param delegateConditionName name of the condition to be instantiated
     *@param delegateClassName name of the class that will be instantiated
     */
     public VendorDelegateCondition(String delegateConditionName,
	    String delegateClassName) {
	super(delegateConditionName);
	this.delegateClassName = delegateClassName;
    }

    /**
     * Evaluating against a single event is not supported and always throws
     * UnsupportedOperationException.
     */
    public boolean evaluate(NSMEvent event) {
        throw new UnsupportedOperationException();
    }

    /**
     * The result does not depend on the referents, because something() always returns true.
     */
    public boolean evaluate(Collection referents) {

	return something();
    }


    public boolean something() {
	System.out.println("Vendor Delegate Condition goes in here");
	return true;
    }
}
