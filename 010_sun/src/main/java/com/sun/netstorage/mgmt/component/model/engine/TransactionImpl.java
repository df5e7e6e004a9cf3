/*
 * Runs SQL over one pooled JDBC connection held for the object's whole life, building INSERT,
 * UPDATE, SELECT, DELETE and count statements from a PersistentObject's table and column strings
 * plus Filter and Sort text. Every statement goes through sendStatement, which calls begin first,
 * so the first statement after construction, commit or rollback issues an explicit BEGIN. The
 * needBegin_ flag, guarded by beginFlagMonitor_, records whether such a transaction is open, and
 * commit and rollback re-arm it. freeUp rolls back any open transaction and returns the connection
 * to the pool at most once, and finalize calls it when the object is collected.
 */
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
 * Implementation of Transaction.
 */
class TransactionImpl implements Transaction
{
    /**
     * Pool the connection came from; freeUp hands the connection back to it.
     */
    private ConnectionPool pool_;
    /**
     * The single connection every statement of this transaction runs on.
     */
    private Connection dbConn_;
    /**
     * True while no BEGIN is outstanding. It starts true so the first statement opens a
     * transaction, begin clears it, and commit and rollback set it again.
     */
    private boolean needBegin_ = true;
    /**
     * Lock held while needBegin_ is read or changed together with sending BEGIN, COMMIT or
     * ROLLBACK, so the flag and the session state move together.
     */
    private Object beginFlagMonitor_ = new Object();
    private Object releaseMonitor_ = new Object();
    /**
     * Cleared by freeUp after the connection is released, so a second freeUp, such as the one from
     * finalize, does nothing.
     */
    private boolean needsRelease_ = true;

    static final String sccs_id = "@(#)TransactionImpl.java 1.21   02/05/17 SMI";

    /**
     * The connection is taken at once, so a pool failure surfaces here as ConnectionException.
     */
    TransactionImpl(ConnectionPool cp)
        throws ConnectionException
    {
        pool_ = cp;
        dbConn_ = pool_.getConnection();
    }

    /**
     * Builds "INSERT INTO t ( a, b ) VALUES ( 1, 'x' )" from the object's own column and value
     * strings. The returned statement is only closed, and close errors are ignored.
     */
    public void put(PersistentObject obj)
        throws PersistenceException
    {
        Statement stmt = null;
        try {
            StringBuffer clause = new StringBuffer();
            clause.append("INSERT INTO " + obj.getTableName());
            clause.append(" ( ");
            clause.append(obj.getInsertColumnNames());
            clause.append(" ) ");
            clause.append("VALUES ( ");
            clause.append(obj.getInsertString());
            clause.append(" ) ");
            stmt = sendStatement(clause.toString());
        } finally {
            if (stmt != null)
                try { stmt.close(); } catch (SQLException e) { }
        }
    }

    public int update(Class clazz, HashMap fields, Filter filter)
        throws PersistenceException
    {
        Statement stmt = null;

        try {

            // clazz is instantiated only to learn its table name, so it needs a no-argument
            // constructor and must implement PersistentObject.
            PersistentObject tempObj = (PersistentObject) clazz.newInstance();
            String sql = "UPDATE " + tempObj.getTableName() + " SET ";
            boolean first = true;

            // Each entry becomes key=value with both sides inserted as their toString text, in
            // HashMap order. For example, {a→1} gives "SET a=1". An empty map leaves the SET list
            // empty.
            Iterator i = fields.keySet().iterator();
            while(i.hasNext())
            {
                sql += (first ? "" : ", ");
                Object key = i.next();
                sql += key + "=" + fields.get(key);
                first = false;
            }
            // A null filter applies the update to every row of the table.
            sql += (filter == null ? "" : " WHERE " + filter.getFilterString());

            stmt = sendStatement(sql);
            // Returns the driver's count of rows changed.
            return stmt.getUpdateCount();

       } catch (Exception e ) {
            throw new PersistenceException(e);
       } finally {
            if (stmt != null)
                try { stmt.close(); } catch (SQLException e) { }
       }

    }

    public PersistentObject[] getAll(Class clazz, Sort[] sorts)
        throws PersistenceException
    {
        // Passing a null filter selects every row; only the sort order is applied.
        return get(clazz, (Filter)null, sorts);
    }

    public PersistentObject[] getAll(Class clazz)
        throws PersistenceException
    {
        // Neither filter nor sort: every row in database order.
        return getAll(clazz, (Sort[])null);
    }

    public PersistentObject[] get(Class clazz, Filter filter)
        throws PersistenceException
    {
        // Rows come back unsorted.
        return get(clazz, filter, null);
    }

    public PersistentObject[] get(Class clazz, Filter filter, Sort[] sorts)
        throws PersistenceException
    {
        Statement stmt = null;

        try {
            // Builds "SELECT * FROM t WHERE …", appends ORDER BY, then makes one new clazz
            // instance per row and has it fill itself from the current row through create, passing
            // this transaction along.
            ArrayList objs = new ArrayList();
            PersistentObject tempObj = (PersistentObject) clazz.newInstance();
            String stmtStr = "SELECT * FROM " + tempObj.getTableName() +
                (filter == null ? "" : " WHERE " + filter.getFilterString());
            // A null or empty sorts array adds no ORDER BY. Sort("name", true) and Sort("size",
            // false) give " ORDER BY name ASC, size DESC".
            if ((sorts != null) && (sorts.length > 0)) {
                stmtStr += " ORDER BY ";
                for (int i=0; i<sorts.length; i++) {
                    if (i > 0) {
                        stmtStr += ", ";
                    }
                    stmtStr += sorts[i].asSortString();
                }
            }
            stmt = sendStatement(stmtStr);
            ResultSet rs = stmt.getResultSet();
            // A null result set yields an empty array.
            if (rs != null) {
                while (rs.next()) {
                    PersistentObject obj = (PersistentObject) clazz.newInstance();
                    obj.create(rs, this);
                    objs.add(obj);
                }
            }
            return (PersistentObject[]) objs.toArray(new PersistentObject[objs.size()]);
        } catch (PersistenceException e) {
            // Rethrown unchanged so it is not wrapped twice; reflection and SQL errors are wrapped
            // below.
            throw e;
        } catch (Exception e) {
            throw new PersistenceException(e);
        } finally {
            // Closing the statement also ends its ResultSet, which is why all objects are built
            // before returning.
            if (stmt != null) try { stmt.close(); } catch (Exception e) { }
        }
    }

    public void delete(Class clazz, Filter filter)
        throws PersistenceException
    {
        Statement stmt = null;
        // Computed outside the try, so an exception from getFilterString reaches the caller
        // unwrapped. A null filter deletes every row, which deleteAll relies on.
        String filterStr = filter == null ? "" : " WHERE " + filter.getFilterString();

        try {
            PersistentObject tempObj = (PersistentObject) clazz.newInstance();
            stmt = sendStatement(
                "DELETE FROM " + tempObj.getTableName() + filterStr
            );
        } catch (Exception e) {
            throw new PersistenceException(e);
        } finally {
            if (stmt != null)
                try { stmt.close(); } catch (SQLException e) { }
        }
    }

    public void deleteAll(Class clazz)
        throws PersistenceException
    {
        delete(clazz, (Filter) null);
    }

    public int count(Class clazz)
        throws PersistenceException
    {
        // Counts every row of the table.
        return count(clazz, null);
    }
    public int count(Class clazz, Filter filter)
        throws PersistenceException
    {
        Statement stmt = null;
        try {
            ArrayList objs = new ArrayList();
            PersistentObject tempObj = (PersistentObject) clazz.newInstance();
            // Issues SELECT count(*) with the optional WHERE, reads the first row's column
            // labelled count, and returns 0 if no result set or row comes back.
            String stmtStr = "SELECT count(*) FROM " + tempObj.getTableName() +
                (filter == null ? "" : " WHERE " + filter.getFilterString());
            stmt = sendStatement(stmtStr);
            ResultSet rs = stmt.getResultSet();

            if (rs != null && rs.next()) {
                return rs.getInt("count");
            } else {
                return 0;
            }
        } catch (PersistenceException e) {
            throw e;
        } catch (Exception e) {
            throw new PersistenceException(e);
        } finally {
            if (stmt != null) try { stmt.close(); } catch (Exception e) { }
        }
    }


    public void begin()
        throws PersistenceException
    {
        // BEGIN is sent only while needBegin_ is set. The lock is reentrant, so the nested begin
        // call made by sendStatement on this thread does not block.
        synchronized (beginFlagMonitor_) {
            if (needBegin_) {
                Statement stmt = null;
                try {
                    // Cleared before sending, because sendStatement calls begin again. A
                    // still-true flag would make that inner call send BEGIN again without end.
                    needBegin_ = false;
                    stmt = sendStatement("BEGIN");
                } catch (Exception e) {
                    // Restored so the next statement retries BEGIN.
                    needBegin_ = true;
                    throw new PersistenceException(e);
                } finally {
                    if (stmt != null)
                        try { stmt.close(); } catch (SQLException e) { }
                }
            }
        }
    }

    public void commit()
        throws PersistenceException
    {
        Statement stmt = null;
        try {
            synchronized(beginFlagMonitor_) {
                // sendStatement first opens a transaction if none is open, so COMMIT on a fresh
                // transaction commits an empty one. The flag is reset only after COMMIT succeeds.
                stmt = sendStatement("COMMIT");
                needBegin_ = true;
            }
        } catch (Exception e) {
            throw new PersistenceException(e);
        } finally {
            if (stmt != null)
                try { stmt.close(); } catch (SQLException e) { }
        }
    }

    public void rollback()
        throws PersistenceException
    {
        Statement stmt = null;
        try {
            synchronized(beginFlagMonitor_) {
                // Like commit: a ROLLBACK with no open transaction first sends BEGIN, and a failed
                // ROLLBACK leaves needBegin_ unchanged.
                stmt = sendStatement("ROLLBACK");
                needBegin_ = true;
            }
        } catch (Exception e) {
            throw new PersistenceException(e);
        } finally {
            if (stmt != null)
                try { stmt.close(); } catch (SQLException e) { }
        }
    }

    // Executes the SQL after opening a transaction if needed; the caller closes the returned statement.
    public Statement sendStatement(String sql)
        throws PersistenceException
    {
        begin();
        PreparedStatement stmt = null;

        try {
            // The SQL is complete text with no parameters. execute leaves a result set or an
            // update count on the statement for the caller to read.
            stmt = dbConn_.prepareStatement(sql);
            stmt.execute();
        } catch (SQLException e) {
            // Closed here because the caller never receives a statement that failed.
            if (stmt != null)
                try { stmt.close(); } catch (SQLException e2) {}
            throw new PersistenceException(e);
        }
        return stmt;
    }

    void freeUp()
    {
        // Locks are taken as releaseMonitor_ then beginFlagMonitor_. rollback re-enters
        // beginFlagMonitor_, which Java allows on the same thread.
        synchronized (releaseMonitor_) {
            if (needsRelease_) {
                synchronized (beginFlagMonitor_) {
                    // An open transaction is rolled back so its uncommitted work is dropped before
                    // the connection goes back. Rollback errors are swallowed so the release still
                    // happens.
                    if (!needBegin_) {
                        try {
                            rollback();
                        } catch (PersistenceException e) { }
                    }
                }

                pool_.releaseConnection(dbConn_);

                needsRelease_ = false;
            }
        }
    }

    protected void finalize()
        throws Throwable
    {
        // Releases the connection if freeUp was never called; otherwise needsRelease_ makes this a
        // no-op.
        freeUp();
        super.finalize();
    }
}
