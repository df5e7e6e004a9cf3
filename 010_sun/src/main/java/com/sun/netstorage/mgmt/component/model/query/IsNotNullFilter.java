/*
 * Produces "operand IS NOT NULL" with the column name used as given. For example, "owner" gives
 * owner IS NOT NULL.
 */
package com.sun.netstorage.mgmt.component.model.query;

/**
 * Implementation of "is not null" operator
 */
public class IsNotNullFilter extends Filter
{
    private String operand_;

    static final String sccs_id = "@(#)IsNotNullFilter.java 1.4   01/10/25 SMI";

    public IsNotNullFilter(String operand)
    {
        operand_ = operand;
    }

    public String getFilterString()
    {
	return operand_ + " IS NOT NULL";
    }
}
