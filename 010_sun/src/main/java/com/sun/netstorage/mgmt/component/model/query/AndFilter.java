/*
 * Joins two filters as "(a) AND (b)", each side wrapped in parentheses so its own operators group
 * correctly. For example, x = 1 and y > 2 give (x = 1) AND (y > 2).
 */
package com.sun.netstorage.mgmt.component.model.query;

/**
 * Implementation of boolean "And"
 */
public class AndFilter extends Filter
{

    private Filter first_;
    private Filter second_;

    static final String sccs_id = "@(#)AndFilter.java 1.4   02/03/11 SMI";

    public AndFilter(Filter first, Filter second)
    {
	first_ = first;
	second_ = second;
    }


    public String getFilterString()
    {
	return "(" + first_.getFilterString() + ") AND (" +
	    second_.getFilterString() + ")";
    }
}
