/*
 * Supplies a sample delegate action whose referent handler only prints a placeholder line. Each
 * constructor passes a name and this class's fully qualified name to the superclass.
 */
package com.sun.jade.policy.examples;

import com.sun.jade.policy.ActionNotExecutedException;
import com.sun.jade.policy.DelegateAction;

import java.util.Collection;

public class VendorDelegateAction extends DelegateAction {

    private String delegateActionName;

    public VendorDelegateAction() {
	// The no-argument form gives the superclass an empty name and leaves delegateActionName null.
	super("",
	    "com.sun.jade.policy.examples.VendorDelegateAction");
    }

    /**
     * Creates a VendorDelegate.
     *@param delegateActionName name of DelegateAction class
     */
    public VendorDelegateAction(String delegateActionName) {
	super(delegateActionName,
	    "com.sun.jade.policy.examples.VendorDelegateAction");
	this.delegateActionName = delegateActionName;
    }

    public void doAction(Collection referents)
	throws ActionNotExecutedException {

	System.out.println("Provide vendor specific action here ....");
    }
}
