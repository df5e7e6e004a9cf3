/*
 * Produces "leftOperand <= value", converting the right side once at construction. Numbers print
 * as digits and Dates as getTime milliseconds. For example, ("size", 5) gives size <= 5.
 */
package com.sun.netstorage.mgmt.component.model.query;

import java.util.Date;

/**
 * Implementation of "<=" operator.
 */
public class LessThanEqualFilter extends Filter
{
    private String leftOp_;
    private String rightOp_;

    static final String sccs_id = "@(#)LessThanEqualFilter.java 1.5   01/10/25 SMI";

    public LessThanEqualFilter(String leftOperand, int rightOperand)
    {
	leftOp_ = leftOperand;
	rightOp_ = asSqlString(rightOperand);
    }

    public LessThanEqualFilter(String leftOperand, Number rightOperand)
    {
	leftOp_ = leftOperand;
	rightOp_ = asSqlString(rightOperand);
    }

   public LessThanEqualFilter(String leftOperand, Date rightOperand)
    {
	leftOp_ = leftOperand;
	rightOp_ = asSqlString(rightOperand);
    }

    public String getFilterString()
    {
	return leftOp_ + " <= " + rightOp_;
    }
}
