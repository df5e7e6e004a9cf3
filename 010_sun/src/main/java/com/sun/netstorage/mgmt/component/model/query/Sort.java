/*
 * Pairs a column with a direction and renders it as "field ASC" or "field DESC".
 * TransactionImpl.get joins several of these with commas after ORDER BY.
 */
package com.sun.netstorage.mgmt.component.model.query;

/**
 * Simple encapsulation of field and sort direction.
 */
public class Sort
{
    private String field_;
    private boolean ascending_;

    static final String sccs_id = "@(#)Sort.java 1.1   01/12/04 SMI";

    public Sort(String field, boolean ascending)
    {
        field_ = field;
        ascending_ = ascending;
    }

    public String asSortString() {
        return field_ + " " + (ascending_ ? "ASC" : "DESC");
    }
}
