/*
 * Produces "field BETWEEN low AND high", with both bounds converted to SQL text once at
 * construction. Ints and Numbers print as digits, and Dates as their getTime milliseconds.
 */
package com.sun.netstorage.mgmt.component.model.query;

import java.util.Date;

/**
 * Implementation of "between" operator
 */
public class BetweenFilter extends Filter
{
    private String field_;
    private String lowVal_;
    private String highVal_;

    static final String sccs_id = "@(#)BetweenFilter.java 1.5   01/10/25 SMI";

    /**
     * For example, ("size", 10, 20) yields size BETWEEN 10 AND 20. The bounds are not reordered,
     * so low must not exceed high for rows to match.
     */
    public BetweenFilter(String field, int low, int high)
    {
        field_ = field;
        lowVal_ = asSqlString(low);
        highVal_ = asSqlString(high);
    }

    public BetweenFilter(String field, Number low, Number high)
    {
        field_ = field;
        lowVal_ = asSqlString(low);
        highVal_ = asSqlString(high);
    }

    public BetweenFilter(String field, Date low, Date high)
    {
        field_ = field;
        lowVal_ = asSqlString(low);
        highVal_ = asSqlString(high);
    }

    public String getFilterString()
    {
	return field_ + " BETWEEN " + lowVal_ + " AND " + highVal_;
    }
}
