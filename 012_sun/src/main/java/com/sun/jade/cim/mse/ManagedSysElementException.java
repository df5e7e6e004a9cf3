/*
 * Checked exception for managed system element failures, with a default message and an optional
 * wrapped exception kept in its own field. A nested Test class checks that an instance survives
 * serialization.
 */
package com.sun.jade.cim.mse;

import com.sun.jade.util.unittest.ClassTest;

import java.io.Serializable;

public class ManagedSysElementException extends Exception
    implements Serializable {

    private static final String sccs_id = "@(#)ManagedSysElementException.java\t1.4 04/04/02 SMI";

    /**
     * Exception passed to the two-argument constructor; null after either of the other
     * constructors.
     */
    private Exception e = null;

    public static final String MSE_ERR_FAILED = "Managed System Element Failure";

    /**
     * Default constructor and ManagedSysElementException constructors
     */

    public ManagedSysElementException() {
		super(MSE_ERR_FAILED);
    }

    public ManagedSysElementException(String message) {
		super(message);
    }

    public ManagedSysElementException(Exception e, String message) {
		super(message);
		this.e = e;
    }

    /**
     * ManagedSysElementException Unit Tests
     */
    
    public static class Test
	extends ClassTest {

	public void test()
		throws Exception {
		assertCondition(verifySerialization(new ManagedSysElementException(MSE_ERR_FAILED)));
		}

    }

}
