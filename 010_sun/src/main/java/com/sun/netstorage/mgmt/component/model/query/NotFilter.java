/*
 * Negates another filter as "NOT (…)", so the parentheses cover the whole operand. For example, a
 * = 1 gives NOT (a = 1).
 */
package com.sun.netstorage.mgmt.component.model.query;

/**
 * Implementation of boolean "Not"
 */
public class NotFilter extends Filter
{
    private Filter operand_;

    static final String sccs_id = "@(#)NotFilter.java 1.2   01/10/05 SMI";

    public NotFilter(Filter filter)
    {
        operand_ = filter;
    }

    public String getFilterString()
    {
        return "NOT (" + operand_.getFilterString() + ")";
    }
}
