package com.sun.jade.services.notification;

/**
 * Thrown by a {@link Modifier Modifier} class when there's a problem
 * modifying the contents of a {@link NSMEvent}.
 */
public class ModificationException extends Exception {

   /**
    * Kept separately from the standard cause, so it shows only through getNestedException.
    */
   private Exception nestedException;

   public static final String sccs_id="@(#)ModificationException.java	1.2 01/11/02 SMI"; // SCCS ID

    
    /**
     * Creates a Modification Exception.
     * 
     * @param errorMessage details about what went wrong during modification.
     */
    public ModificationException(String errorMessage) {
 	super(errorMessage);
    }

    /**
     * Constructs a Modification Exception with a nested exception
     * that happened while executing the modification code.
     * 
     * @param errorMessage details about what went wrong during modification.
     * @param nestedException the exception that was caught during modification
     * that was the source of this exception.
     */
    public ModificationException(String errorMessage,
 			         Exception nestedException) {
 	// The nested exception is stored only here; the superclass cause is not set.
 	this(errorMessage);
 	this.nestedException = nestedException;
    }
    
    /**
     * Retrieves the exception that triggered this exception, if one was
     * declared.
     *
     * @return The nested exception, or null if one wasn't declared to
     * begin with.
     */
    public Exception getNestedException() {
 	return nestedException;
    }

}
