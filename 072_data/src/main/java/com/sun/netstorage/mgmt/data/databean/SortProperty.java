package com.sun.netstorage.mgmt.data.databean;

/**
 * SortProperty is a structure representing a property name and how to sort it<br>
 */
public class SortProperty {
    public static final char ASCENDING = 'a';
    public static final char DESCENDING = 'd';

    String m_strName;
    char m_cOrder;

    public SortProperty(String m_strName, char m_cOrder)
        throws InvalidSortOrderException
    {
        try {
                Delphi.m_tracer.entering(this);

                // Only 'a' or 'd' are accepted, and any other character is rejected before a field
                // is set. The name itself is not checked, so it may be null.
                if (m_cOrder != ASCENDING && m_cOrder != DESCENDING) {
                throw new InvalidSortOrderException();
            }

                // set names
            this.m_strName = m_strName;

                // set up the sort order
            this.m_cOrder = m_cOrder;
        } finally {
            Delphi.m_tracer.exiting(this);
        }
    }
}
