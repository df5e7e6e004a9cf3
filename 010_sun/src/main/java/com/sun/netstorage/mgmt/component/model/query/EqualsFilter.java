/*
 * Produces "property = value", with the value turned into SQL text once by the Filter.asSqlString
 * overload matching each constructor. Strings go through CIMString quoting, characters are
 * single-quoted, booleans become 1 or 0, and Dates become getTime milliseconds.
 */
package com.sun.netstorage.mgmt.component.model.query;

import java.util.Date;

/**
 * Implementation of equality operator
 */
public class EqualsFilter extends Filter
{
    /**
     * Every constructor overwrites both empty defaults.
     */
    private String leftOp_ = "";
    private String rightOp_ = "";

    static final String sccs_id = "@(#)EqualsFilter.java 1.5   01/10/25 SMI";

    public EqualsFilter(String property, String value)
    {
	leftOp_ = property;
	rightOp_ = asSqlString(value);
    }

    public EqualsFilter(String property, Boolean value)
    {
	leftOp_ = property;
	rightOp_ = asSqlString(value);
    }

    /**
     * For example, ("enabled", true) yields enabled = 1.
     */
    public EqualsFilter(String property, boolean value)
    {
	leftOp_ = property;
	rightOp_ = asSqlString(value);
    }

    public EqualsFilter(String property, char value)
    {
	leftOp_ = property;
	rightOp_ = asSqlString(value);
    }

    public EqualsFilter(String property, Character value)
    {
	leftOp_ = property;
	rightOp_ = asSqlString(value);
    }

    public EqualsFilter(String property, Date date)
    {
	leftOp_ = property;
	rightOp_ = asSqlString(date);
    }

    public EqualsFilter(String property, int value)
    {
	leftOp_ = property;
	rightOp_ = asSqlString(value);
    }

    public EqualsFilter(String property, Number value)
    {
	leftOp_ = property;
	rightOp_ = asSqlString(value);
    }
    public String getFilterString()
    {
	return leftOp_ + " = " + rightOp_;
    }
}
