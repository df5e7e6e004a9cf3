package com.sun.jade.logic.service;

/**
 * Message codes a StorAdePlug-in uses if an unexpected
 * ( Error as against Exception scenario ) condition occurs.
 */

public class StorAdeError {
    
	/**
	 * Gives codes such as STORADE_SYMBOL + "error..1". The constant already ends in a dot, so the
	 * joined code has two dots before the number.
	 */
	private static String ERROR = StorAdeException.STORADE_SYMBOL + "error.";
    
	/**
	 * Defines the UnsupportedOperationException kind of error
	 */
	public static final String NOT_IMPLEMENTED = ERROR + ".1";
    
	/**
	 * Defines the IllegalArgumentException kind of error
	 */
	public static final String ILLEGAL_ARGUMENT = ERROR + ".2";
    
	/**
	 * Defines the ArithmeticException kind of error
	 */
	public static final String ARITHMETIC_ERROR = ERROR + ".3";
    
	/**
	 * Defines the IllegalStateException kind of error
	 */
	public static final String ILLEGAL_STATE = ERROR + ".4";
    
	/**
	 * Defines the NullPointerException kind of error
	 */
	public static final String NULL_POINTER = ERROR + ".5";   
    
    /**
     * Holds no state; the class only exists to carry these code strings.
     */
    public static final String sccs_id = "@(#)StorAdeError.java\t1.2 06/19/02 SMI";
}
