/*
 * Produces "property != value", turning the value into SQL text once through the matching
 * Filter.asSqlString overload. Strings get CIMString quoting, characters are single-quoted,
 * booleans become 1 or 0, and Dates become getTime milliseconds.
 */
package com.sun.netstorage.mgmt.component.model.query;

import java.util.Date;

/**
 * Implementation of inequality operator
 */
public class NotEqualsFilter extends Filter
{
    private String leftOp_;
    private String rightOp_;

    static final String sccs_id = "@(#)NotEqualsFilter.java 1.5   01/10/25 SMI";

    public NotEqualsFilter(String property,  Boolean value)
    {
	leftOp_ = property;
	rightOp_ = asSqlString(value);
    }

    public NotEqualsFilter(String property, boolean value)
    {
	leftOp_ = property;
	rightOp_ = asSqlString(value);
    }

      /**
       * For example, ('x') gives property != 'x', while a quote character gives property != ''''.
       */
      public NotEqualsFilter(String property, char value)
    {
	leftOp_ = property;
	rightOp_ = asSqlString(value);
    }

     public NotEqualsFilter(String property, Character value)
    {
	leftOp_ = property;
	rightOp_ = asSqlString(value);
    }

    public NotEqualsFilter(String property, Date value)
    {
	leftOp_ = property;
	rightOp_ = asSqlString(value);
    }

    /**
     * For example, ("size", 0) yields size != 0.
     */
    public NotEqualsFilter(String property, int value)
    {
	leftOp_ = property;
	rightOp_ = asSqlString(value);
    }

    public NotEqualsFilter(String property, Number value)
    {
	leftOp_ = property;
	rightOp_ = asSqlString(value);
    }

     public NotEqualsFilter(String property, String value)
    {
	leftOp_ = property;
	rightOp_ = asSqlString(value);
    }

    public String getFilterString()
    {
	return leftOp_ + " != " + rightOp_;
    }
}
