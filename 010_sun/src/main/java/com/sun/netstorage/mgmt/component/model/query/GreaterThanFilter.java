/*
 * Produces "leftOperand > value", with the right side turned into SQL text at construction.
 * Numbers print as digits and Dates as getTime milliseconds, so ("size", 5) yields size > 5.
 */
package com.sun.netstorage.mgmt.component.model.query;

import java.util.Date;

/**
 * Implementation of ">" operator.
 */
public class GreaterThanFilter extends Filter
{
    private String leftOp_;
    private String rightOp_;

    static final String sccs_id = "@(#)GreaterThanFilter.java 1.6   01/10/25 SMI";

    public GreaterThanFilter(String leftOperand, int rightOperand)
    {
	leftOp_ = leftOperand;
	rightOp_ = asSqlString(rightOperand);
    }

    public GreaterThanFilter(String leftOperand, Number rightOperand)
    {
	leftOp_ = leftOperand;
	rightOp_ = asSqlString(rightOperand);
    }

   public GreaterThanFilter(String leftOperand, Date rightOperand)
    {
	leftOp_ = leftOperand;
	rightOp_ = asSqlString(rightOperand);
    }

    public String getFilterString()
    {
	return leftOp_ + " > " + rightOp_;
    }
}
