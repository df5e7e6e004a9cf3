/*
 * Joins two filters as "(a) OR (b)", each side wrapped in parentheses so its own operators group
 * correctly. For example, x = 1 and y = 2 give (x = 1) OR (y = 2).
 */
package com.sun.netstorage.mgmt.component.model.query;

/**
 * Implementation of boolean "Or"
 */
public class OrFilter extends Filter
{

    private Filter first_;
    private Filter second_;

    static final String sccs_id = "@(#)OrFilter.java 1.4   02/03/11 SMI";

    public OrFilter(Filter first, Filter second)
    {
	first_ = first;
	second_ = second;
    }


    public String getFilterString()
    {
	return "(" + first_.getFilterString() + ") OR (" +
	    second_.getFilterString() + ")";
    }
}
