/*
 * Produces "operand IS NULL" with the column name used as given. For example, "owner" gives owner
 * IS NULL.
 */
package com.sun.netstorage.mgmt.component.model.query;

/**
 * Implementation of "is null" operator
 */
public class IsNullFilter extends Filter
{
    private String operand_;

    static final String sccs_id = "@(#)IsNullFilter.java 1.4   01/10/25 SMI";

    public IsNullFilter(String operand)
    {
        operand_ = operand;
    }

    public String getFilterString()
    {
	return operand_ + " IS NULL";
    }
}
