/*
 * Produces "leftOperand NOT BETWEEN low AND high", with both bounds converted once at
 * construction. Ints and Numbers print as digits, and Dates as getTime milliseconds.
 */
package com.sun.netstorage.mgmt.component.model.query;

import java.util.Date;

/**
 * Implementation of "not between" operator.
 */
public class NotBetweenFilter extends Filter
{
    private String leftOp_;
    private String lowVal_;
    private String highVal_;

    static final String sccs_id = "@(#)NotBetweenFilter.java 1.5   01/10/25 SMI";

    /**
     * For example, ("size", 10, 20) yields size NOT BETWEEN 10 AND 20. The bounds are kept in the
     * given order.
     */
    public NotBetweenFilter(String leftOperand, int low, int high)
    {
	leftOp_ = leftOperand;
	lowVal_ = asSqlString(low);
	highVal_ = asSqlString(high);
    }

      public NotBetweenFilter(String leftOperand, Number low, Number high)
    {
	leftOp_ = leftOperand;
	lowVal_ = asSqlString(low);
	highVal_ = asSqlString(high);
    }

     public NotBetweenFilter(String leftOperand, Date low, Date high)
    {
	leftOp_ = leftOperand;
	lowVal_ = asSqlString(low);
	highVal_ = asSqlString(high);
    }

    public String getFilterString()
    {
	return leftOp_ + " NOT BETWEEN " + lowVal_ +
	    " AND " + highVal_;
    }
}
