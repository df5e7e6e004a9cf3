package com.sun.jade.mediator;

import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt32;
import javax.wbem.cim.UnsignedInt64;
import javax.wbem.cim.UnsignedInt8;

/**
* This class is responsible for determining if an attribute value meets the constraints of
*  a Predicate object.  Static class methods are provided, since no state is retained.
*/

public class FilterChecker {

	// operator integers
	public final static int GREATER_THAN=1;
	public final static int LESS_THAN=2;
	public final static int EQUAL_TO=3;
	public final static int NOT_EQUAL_TO=4;
	public final static int GREATER_THAN_OR_EQUAL=5;
	public final static int LESS_THAN_OR_EQUAL=6;
	public final static int DELTA=7;
	
	
	/** empty constructor **/
	public FilterChecker( ) {
	}
	
	/**
	* Determine whether the attribute Object (attributes) "makes the grade" against
	* 	the specified predicate.
	* @param Object o - the object (wrapped primitive)
	* @param int operator - the comparison operator 
	* @param Object predicate - the test object
	* @return boolean - "yes" or "no"
	*/
	public static boolean makeComparison( Object o, int operator, Object predicate ) 
		throws FilterEvaluationException
	{
		boolean	rc=false; 
		int tInt=0;	
		
		try {
			Class objectClass=o.getClass(); 
		
			// The type is chosen by a substring of the class name, so the order of these tests
			// matters. The unsigned types must be tested before "Integer", since any name holding
			// "Integer" would match that later branch first.
			if ( objectClass.getName().indexOf( "UnsignedInt8" ) != -1 ){		
				tInt = ((UnsignedInt8)o).intValue();
				rc=compare( new Integer( tInt ), operator, (Integer)predicate );
			} else if ( objectClass.getName().indexOf( "UnsignedInt16" ) != -1 ){ 
				tInt=((UnsignedInt16)o).intValue();
				rc=compare( new Integer( tInt ), operator, (Integer)predicate );
			} else if ( objectClass.getName().indexOf( "UnsignedInt32" ) != -1 ){
				tInt=((UnsignedInt32)o).intValue();
				rc=compare( new Integer( tInt ), operator, (Integer)predicate );
			} else if ( objectClass.getName().indexOf( "UnsignedInt64" ) != -1 ){
				// The 64-bit value is compared as a double, which orders it exactly against any int
				// predicate; the sign of that comparison is then tested against zero.
				rc=compare( new Integer( Double.compare( ((UnsignedInt64)o).doubleValue(), ((Integer)predicate).doubleValue() ) ), operator, new Integer( 0 ) );
			} else if ( objectClass.getName().indexOf( "Integer" ) != -1 ){
				// The predicate is cast to the type of the attribute. If the parsed literal has a
				// different type, for example an Integer compared with a Float reading, a
				// ClassCastException escapes, because only NullPointerException is caught.
				rc=compare( (Integer)o, operator, (Integer)predicate );
			} else if ( objectClass.getName().indexOf( "Float" ) != -1 ){
				rc=compare( (Float)o, operator, (Float)predicate );
			} else if ( objectClass.getName().indexOf( "String" ) != -1 ){
				rc=compare( (String)o, operator, (String)predicate );
			} else if ( objectClass.getName().indexOf( "Boolean" ) != -1 ){
				rc=compare( (Boolean)o, operator, (Boolean)predicate );
			} else {
				Object[] args={objectClass.getName()};
				FilterEvaluationException _fee=new FilterEvaluationException( ResourceConstants.WARNING, ResourceConstants.UNKNOWN_TYPE,  
				   	args );
				throw _fee;
			}
		} catch ( NullPointerException npe )	{
			// use the supplied message only
			FilterEvaluationException _fee=new FilterEvaluationException( ResourceConstants.INFO, ResourceConstants.GENERIC_NULL_ATTRIBUTE );
			// A null attribute reaches o.getClass() and ends up here. A null predicate would only
			// fail inside a compare method, so it also ends up here.
			throw _fee;
		}
		
		return rc;
	}	 // end makeComparison
	
	
	/**
	 * DELTA has no case in any compare method, and the Boolean method has no case for
	 * GREATER_THAN_OR_EQUAL or LESS_THAN_OR_EQUAL, so these always give false.
	 */
	public static boolean compare( Integer comparand, int operator, Integer predicate ) {
		boolean rc=false;
	
		switch( operator ) {
			case( GREATER_THAN ): 
				if ( comparand.compareTo( predicate) > 0 ) { 
					rc=true;
				}
				break;
			case( LESS_THAN ): 
				if ( comparand.compareTo( predicate) < 0 ) { 
					rc=true; 
				}
				break;
			case( EQUAL_TO ): 
				if ( comparand.compareTo( predicate) == 0 ) { 
					rc=true; 
				}
				break;
			case( NOT_EQUAL_TO ): 
				if ( comparand.compareTo( predicate) != 0 ) { 
					rc=true; 
				}
				break;
			case( GREATER_THAN_OR_EQUAL ): 
				if ( comparand.compareTo( predicate) >= 0 ) { 
					rc=true; 
				}
				break;
			case( LESS_THAN_OR_EQUAL ): 
				if ( comparand.compareTo( predicate) <= 0 ) { 
					rc=true; 
				}
				break;
		}

		return rc;
	}

	public static boolean compare( Float comparand, int operator, Float predicate ) {
		boolean rc=false;
	
		switch( operator ) {
			case( GREATER_THAN ): 
				if ( comparand.compareTo( predicate) > 0 ) { 
					rc=true;
				}
				break;
			case( LESS_THAN ): 
				if ( comparand.compareTo( predicate) < 0 ) { 
					rc=true; 
				}
				break;
			case( GREATER_THAN_OR_EQUAL ): 
				if ( comparand.compareTo( predicate) >= 0 ) { 
					rc=true; 
				}
				break;
			case( LESS_THAN_OR_EQUAL ): 
				if ( comparand.compareTo( predicate) <= 0 ) { 
					rc=true; 
				}
				break;
			case( EQUAL_TO ): 
				// Float.equals compares bit patterns, so NaN equals NaN while 0.0f does not equal
				// -0.0f.
				if ( comparand.equals( predicate)  ) { 
					rc=true; 
				}
				break;
			case( NOT_EQUAL_TO ): 
				if ( comparand.equals( predicate) == false ) { 
					rc=true; 
				}
				break;
		}

		return rc;
	}
	/**
	 * Booleans only support equality. Any ordering operator returns false.
	 */
	public static boolean compare( Boolean comparand, int operator, Boolean predicate ) {
		boolean rc=false;
	
		switch( operator ) {
			case( EQUAL_TO ): 
				if ( comparand.equals( predicate) ) { 
					rc=true; 
				}
				break;
			case( NOT_EQUAL_TO ): 
				if ( comparand.equals( predicate) == false ) { 
					rc=true; 
				}
				break;
		}

		return rc;
	}
	
	public static boolean compare( String comparand, int operator, String predicate ) {
		boolean rc=false;
	
		switch( operator ) {
			case( GREATER_THAN ): 
				// String ordering is lexicographic by UTF-16 code unit, so "10" < "9", and the
				// comparison is case-sensitive.
				if ( comparand.compareTo( predicate) > 0 ) { 
					rc=true;
				}
				break;
			case( LESS_THAN ): 
				if ( comparand.compareTo( predicate) < 0 ) { 
					rc=true; 
				}
				break;
			case( GREATER_THAN_OR_EQUAL ): 
				if ( comparand.compareTo( predicate) >= 0 ) { 
					rc=true; 
				}
				break;
			case( LESS_THAN_OR_EQUAL ): 
				if ( comparand.compareTo( predicate) <= 0 ) { 
					rc=true; 
				}
				break;
			case( EQUAL_TO ): 
				if ( comparand.equals( predicate) ) { 
					rc=true; 
				}
				break;
			case( NOT_EQUAL_TO ): 
				if ( comparand.equals( predicate) == false ) { 
					rc=true; 
				}
				break;
		}

		return rc;
	}
	
}
