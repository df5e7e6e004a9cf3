package com.sun.jade.mediator;

/**
* This class is responsible encapsulating a predicate from a parsed filter string
*	and defining a subset of a filter to evaluate an incoming Method Service Event.
*/

public class Predicate {

	private String className=null;
	private String attributeName=null;
	private int operator=0;
	private Object targetValue=null;
	private int logicalOperator=0;

	public final static int LOGICAL_AND=1;
	public final static int LOGICAL_OR=2;

	/**
	 * constructor
	 */
	Predicate( String className, String attributeName, int operator, Object targetValue, 
						int logicalOperator) {
		this.className=className;
		this.attributeName=attributeName;
		this.operator=operator;
		this.targetValue=targetValue;
		this.logicalOperator=logicalOperator;	
	}


	/*********************
	 * accessor methods...
	 **********************/

	/** getter for type of logical operator **/
	public int getLogicalOperator() {
		return logicalOperator;
	}
	
	/** getter for className **/
	public String getClassName() {
		return this.className;
	}
	
	/** getter for property name **/
	public String getAttributeName() {
		return this.attributeName;
	}

	/** getter for operator **/
	public int getOperator() {
		return this.operator;
	}

	/** getter for value **/
	public Object getTargetValue() {
		return this.targetValue;
	}
	
	/**
	* comparison of two predicates
	* pram Object o - the object to compare to
	* return boolean - true if they are equal in value
	*/
	public boolean equals( Object o ) {
		// make sure it's a Predicate
		if ( !( o instanceof Predicate ) ) {
			return false;
		}
		
		// cast the object as a Predicate
		Predicate p=(Predicate) o;
		
		// for each element in this object, make comparison with the supplied 
		// 	Predicate ...
		if (  this.className.equals( p.getClassName() )  ) {  
			// Comparison stops at the first field that differs. DELTA predicates ignore the target
			// value, which is null for them, and for other operators a null target would throw.
			if ( this.logicalOperator == p.getLogicalOperator() ) {
				if ( this.attributeName.equals( p.getAttributeName() ) ) {
					if ( this.operator == p.getOperator() ){
						if ( this.operator == FilterParser.DELTA ) {
							return true;
						} else if ( this.targetValue.equals( p.getTargetValue()) ) {
							return true;
						} else {
							return false;
						}
					} else {
						return false;
					}
				} else {
					return false;
				}
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

}
