package com.sun.netstorage.mgmt.component.model.engine;

import com.sun.netstorage.mgmt.component.model.PersistentObject;
import com.sun.netstorage.mgmt.component.model.query.Filter;
import com.sun.netstorage.mgmt.component.model.query.Sort;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * A wrapper class that carries out transactional operations
 * with groups of objects.
 * This implementation is persistence
 * engine-dependent (be careful).
 */
class TransactionImpl implements Transaction {

    ////////////////////////////////////////////////////////////
    //////// Data Members
    ////////////////////////////////////////////////////////////

    /**
     * Connection pool.  Used for returning connection
     * in finalize
     */
    private ConnectionPool pool_;

    /**
     * Reference to the database connection
     */
    private Connection dbConn_;

    /**
     * Need JDBC Begin flag
     */
    private boolean needBegin_ = true;

    /**
     * Need Lock Object for the flag
     */
    private Object beginFlagMonitor_ = new Object();

    /**
     * SCCS info
     */
    static final String sccs_id =
            "@(#)TransactionImpl.java 1.20   02/03/14 SMI";

    ////////////////////////////////////////////////////////////
    //////// Package-Private Constructor
    ////////////////////////////////////////////////////////////

    /**
     * Constructs the PMS layer and allocates a connection from the pool.
     *
     * @param pool The connection pool.
     * @throws ConnectionException if fails to allocate a db connection.
     */
    TransactionImpl(ConnectionPool pool) throws ConnectionException {
        pool_ = pool;
        dbConn_ = pool_.getConnection();
    }

    ////////////////////////////////////////////////////////////
    //////// Public Methods
    ////////////////////////////////////////////////////////////

    /**
     * Puts an object in the storage medium.
     * @param obj Object to be persisted.
     * @throws PersistenceException on failure
     */
    public void put(PersistentObject obj) throws PersistenceException {

        Statement dbStatement = null;

        try {  // Make sure the statement is closed

            // Now assemble the insert statement string (and columns)
            StringBuffer insertStr = new StringBuffer();
            insertStr.append("INSERT INTO "
                + obj.getTableName());

            insertStr.append(" ( ");
            insertStr.append(obj.getInsertColumnNames());
            insertStr.append(" ) ");

            insertStr.append("VALUES ( ");
            insertStr.append(obj.getInsertString());
            insertStr.append(" ) ");

            // Finally, send the statement to the database
            dbStatement = sendStatement(insertStr.toString());

        } finally {

            if (dbStatement != null) {
                try {
                    dbStatement.close();
                } catch (SQLException e) {
                    // Nothing more to do
                }
            } // End if have to close statement
        } // End of wrapper finally
    }  // End of put


    public int update(Class pc,
                      java.util.HashMap colVals, Filter filter)
            throws PersistenceException {

        Statement dbStatement = null;

        try {
            // Create a hollow object of the PersistentObject to be updated
            PersistentObject obj = (PersistentObject) pc.newInstance();

            // Assemble the update statement string
            String updateStr = "UPDATE " + obj.getTableName() + " SET ";

            boolean comma = true;
            Iterator itr = colVals.keySet().iterator();

            // Add all the columns and values to the update statement
            while (itr.hasNext()) {
                updateStr += ((comma) ? ("") : (", "));
                Object column = itr.next();
                updateStr += column + "=" + colVals.get(column);
                comma = false;
            } // End of iterating through values

            // If there is a filter, add that to the statement
            updateStr += ((filter == null) ? ("") : (" WHERE "
                + filter.getFilterString()));

            // Finally, send the statement to the database
            dbStatement = sendStatement(updateStr);
            return dbStatement.getUpdateCount();

        } catch (Exception e) {
            throw new PersistenceException(e);
        } finally {

            if (dbStatement != null) {
                try {
                    dbStatement.close();
                } catch (SQLException e) {
                    // Nothing more to do
                }
            } // End if have to close statement
        } // End of wrapper finally
    }  // End of update


    /**
     * Slight variant of get with an additional parameter.
     * @param pc Persistence Capable
     * @param sort Sort array
     * @return Array of PersistentObjects
     * @throws PersistenceException on failure
     */
    public PersistentObject[] getAll(Class pc, Sort[] sort)
            throws PersistenceException {
        return get(pc, null, sort);
    }


    /**
     * Gets all the items
     * @param pc Persistence Capable
     * @return Array of PersistentObjects
     * @throws PersistenceException on failure
     */
    public PersistentObject[] getAll(Class pc) throws PersistenceException {
        return getAll(pc, null);
    }


    /**
     * Gets the objects from the database that match
     * the specified criteria.
     * @param pc The specific type the user needs back.
     * @param filter Filter.  If null, then return everything.
     * @return Array of PersistentObject elements.
     * @throws PersistenceException on failure.
     */
    public PersistentObject[] get(Class pc, Filter filter)
            throws PersistenceException {
        return get(pc, filter, null);
    }


    /**
     * Gets the objects from the database that match
     * the specified criteria and sorts them.
     * @param objClass The specific type the user needs back.
     * @param sort If null, then do not sort.
     * @param filter Filter.  If null, then return everything.
     * @return Array of PersistentObject elements.
     * @throws PersistenceException on failure.
     */
    public PersistentObject[] get(Class objClass, Filter filter, Sort[] sort)
            throws PersistenceException {

        Statement dbStatement = null;

        try {
            // Array Container for the results
            ArrayList results = new ArrayList();

            // Create a hollow object to get the table name
            PersistentObject obj = (PersistentObject) objClass.newInstance();

            // Assemble the select string.
            String selectStr = "SELECT * FROM "
                    + obj.getTableName()
                    + ((filter == null) ? ( "" ) :
                    ( " WHERE " + filter.getFilterString() ));

            // If sorting is needed, add that to the query
            // statement (order by ...)
            if ((sort != null) && (sort.length > 0)) {
                selectStr = selectStr + " ORDER BY ";
                for (int counter = 0; counter < sort.length; counter++) {
                    selectStr = selectStr
                            + ((counter <= 0) ? ("") : (", "))
                            + sort[counter].asSortString();
                } // End of sort columns
            } // End of dealing with sorting specs

            dbStatement = sendStatement(selectStr);

            // Retrieve the results, if any.
            ResultSet rs = dbStatement.getResultSet();

            if (rs != null) {
                while (rs.next()) {

                    // create an instance of this class
                    PersistentObject newInst =
                            ((PersistentObject) objClass.newInstance());

                    // fill it in with the result values
                    newInst.create(rs, this);

                    // format the array list
                    results.add(newInst);
                } // end while
            } // end if

            // Convert the results to a typed array
            return (PersistentObject[])
                    results.toArray(new PersistentObject[results.size()]);

        } catch (PersistenceException pe) {
            // re-throw
            throw pe;
        } catch (Exception e) {
            // throw a new persistence Exception with original exception
            throw new PersistenceException(e);
        } finally {

            if (dbStatement != null) {
                try {
                    dbStatement.close();
                } catch (Exception e) {
                    // Cannot do anything
                }
            } // End if have to close statement
        } // End of wrapper finally
    }  // End of dynamic select


    /**
     * Deletes all objects that match the specified criteria.
     * @param pc Delete type
     * @param filter What to delete
     * @throws PersistenceException If delete fails.
     */
    public void delete(Class pc, Filter filter)
            throws PersistenceException {

        Statement dbStatement = null;

        // Deal with filter.  If null, then do not filter
        // The table.
        String filterClause =
                ((filter == null) ? ( "" ) :
                         ( " WHERE " + filter.getFilterString() ));

        try {
            // Create a hollow object to get the table name
            PersistentObject obj = (PersistentObject) pc.newInstance();

            String deleteStatement = "DELETE FROM "
                    + obj.getTableName() + filterClause;

            dbStatement = sendStatement(deleteStatement);
        } catch (Exception e) {
            throw new PersistenceException(e);
        } finally {
            if (dbStatement != null) {
                try {
                    dbStatement.close();
                } catch (SQLException e) {
                    // Cannot do anything
                }
            } // End if have to close statement
        } // End of wrapper finally
    }  // End of delete


    /**
     * Deletes all objects of the specified type.
     * @param pc Delete type
     * @throws PersistenceException If delete fails.
     */
    public void deleteAll(Class pc)  throws PersistenceException {
        delete(pc, null);
    }

    /**
     * Get count of object type
     * @param pc Class type
     * @return Count of object types
     * @throws PersistenceException on failure
     */
    public int count(Class pc)
            throws PersistenceException {
        return count(pc, null);
    }

    /**
     * get count of object type OBjCls that makes it through the
     * filter, if a filter is specified.
     * @param pc Class type
     * @param filter Filter
     * @return Count of object types
     * @throws PersistenceException on failure
     */
    public int count(Class pc, Filter filter)
            throws PersistenceException {

        Statement dbStatement = null;

        try {
            ArrayList results = new ArrayList();

            // Create a hollow object to get the table name
            PersistentObject obj = (PersistentObject) pc.newInstance();

            // Assemble the select string.
            String selectStr = "SELECT count(*) FROM "
                    + obj.getTableName()
                    + ((filter == null) ? ( "" ) :
                    ( " WHERE " + filter.getFilterString() ));

            dbStatement = sendStatement(selectStr);

            // Retrieve the result, if any.
            ResultSet rs = dbStatement.getResultSet();

            if (rs != null && rs.next()) {
                return rs.getInt("count");
            } else {
                return 0;
            }

        } catch (PersistenceException pe) {
            // re-throw
            throw pe;
        } catch (Exception e) {
            // throw a new persistence Exception with original exception
            throw new PersistenceException(e);
        } finally {

            if (dbStatement != null) {
                try {
                    dbStatement.close();
                } catch (Exception e) {
                    // Cannot do anything
                }
            } // End if have to close statement
        } // End of wrapper finally
    }  // End of count


    /**
     * Begins a JDBC transaction.
     * @throws PersistenceException on failure.
     */
    public void begin() throws PersistenceException {

        synchronized (beginFlagMonitor_) {
            if (needBegin_ == true) {
                Statement dbStatement = null;
                try {
                    // clear the flag first, since sendStatement calls begin()
                    needBegin_ = false;

                    dbStatement = sendStatement("BEGIN");
                } catch (Exception e) {
                    needBegin_ = true;
                    throw new PersistenceException(e);
                } finally {
                    if (dbStatement != null) {
                        try {
                            dbStatement.close();
                        } catch (SQLException e) {
                            // Cannot do anything
                        }
                    } // End if have to close statement
                } // End of wrapper finally
            } // End if begin flag is set
        } // End of lock against needBegin_ flag
    }  // End of begin


    /**
     * Commits a JDBC transaction.
     * @throws PersistenceException On failure
     */
    public void commit() throws PersistenceException {

        Statement dbStatement = null;

        try {

            synchronized (beginFlagMonitor_) {
                dbStatement = sendStatement("COMMIT");

                // flip the flag back
                needBegin_ = true;
            } // End of synch block

        } catch (Exception e) {
            throw new PersistenceException(e);
        } finally {

            if (dbStatement != null) {
                try {
                    dbStatement.close();
                } catch (SQLException e) {
                    // Cannot do anything
                }
            } // End if have to close statement
        } // End of wrapper finally
    }  // End of commit



    /**
     * Rolls back a JDBC transaction.
     * @throws PersistenceException on failure
     *
     **/
    public void rollback() throws PersistenceException {

        Statement dbStatement = null;

        try {

            synchronized (beginFlagMonitor_) {
                dbStatement = sendStatement("ROLLBACK");

                // flip the flag back
                needBegin_ = true;
            } // End of lock against needBegin_ flag

        } catch (Exception e) {
            throw new PersistenceException(e);
        } finally {

            if (dbStatement != null) {
                try {
                    dbStatement.close();
                } catch (SQLException e) {
                    // Cannot do anything
                }
            } // End if have to close statement
        } // End of wrapper finally
    }  // End of rollback


    /**
     * Central point for sending statements to the
     * database.
     * @param query The database statement to send.
     * @return The database statement object
     * @throws PersistenceException on failure.
     */
    public Statement sendStatement(String query) throws PersistenceException {

        // Debugging Output
        System.out.println("-----> Executing SQL:\n"
                + query
                + "\n\n");

        // Start a transaction if none is active
        begin();

        PreparedStatement dbStatement = null;

        try {

            dbStatement = dbConn_.prepareStatement(query);
            dbStatement.execute();

        } catch (SQLException sqle) {
            if (dbStatement != null) {
                try {
                    dbStatement.close();
                } catch (SQLException e) {
                    // Nothing more to do
                }
            } // End of cleanup (if needed)
            throw new PersistenceException(sqle);
        }
        return dbStatement;
    }  // End of sendStatement


    void freeUp() {
        synchronized (beginFlagMonitor_) {
            // Hopefully, caller has already committed..
            // but to be safe...
            if (needBegin_ == false) {
                try {
                    rollback();
                } catch (PersistenceException e) {
                    // Ignored; the connection is released anyway.
                }
            } // end if a transation is still in progress
        } // end of block synched against needBegin_
        // Now, release the connection to the pool
        pool_.releaseConnection(dbConn_);
    }  // freeup


    /**
     * Must finalize to return the
     * database connection back to the
     * pool.
     * @throws Throwable if things go wrong.
     */
    protected void finalize() throws Throwable {

        freeUp();
        super.finalize();
    }  // End of finalize
} // End of TransactionImpl
