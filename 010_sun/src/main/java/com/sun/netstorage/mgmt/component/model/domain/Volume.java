package com.sun.netstorage.mgmt.component.model.domain;

import com.sun.netstorage.mgmt.component.model.engine.PersistenceException;
import com.sun.netstorage.mgmt.component.model.engine.Transaction;

import java.sql.ResultSet;
import java.sql.SQLException;

// CHECKSTYLE:OFF
public class Volume extends LogicalDevice {


    /**
     * field - capacity
     */
    public static final String CAPACITY_FIELD = "capacity";

    /**
     * Get capacity
     *
     * @return long
     */
    public long getCapacity() {
        // Stored as a double and truncated toward zero on the way out, so 1.9 reads as 1; values
        // past the range of a long saturate.
        return new Double(capacity).longValue();
    }

    /**
     * Initialize by using the values from
     * the search result. Needs to go handle each
     * object's specific conversion
     *
     * @param row   of ResultSet
     * @param txn - The transaction.
     * @exception  PersistenceException PersistenceException
     */
    public void create(ResultSet row, Transaction txn)
        throws PersistenceException {

        try {

            // Capacity is read before the parent fields; a failure in either one surfaces as a
            // single PersistenceException.
            capacity = row.getDouble(CAPACITY_FIELD);

            // The parent fills in the inherited columns from the same row, so the row must carry
            // both sets of columns.
            super.create(row, txn);

        } catch (SQLException e) {
            throw new PersistenceException(e);
        }
    }

    /**
     * Get bean name (no pkg name just
     * name of bean)
     *
     * @return String
     */
    public String getBeanName() {
        return "Volume";

    }



    /**
     * SCCS info
     */
    static final String sccs_id =
        "@(#)Volume.java 1.10   02/02/28 SMI";

    private double capacity;
}
// CHECKSTYLE:ON
