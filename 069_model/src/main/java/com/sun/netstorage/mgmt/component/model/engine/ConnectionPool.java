package com.sun.netstorage.mgmt.component.model.engine;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Counts every live connection in inUse_, whether lent out or idle in pool_, so inUse_.size() caps
 * the total at maxCount_.
 */
class ConnectionPool {
    
    private String databaseURL_;
    private String databaseUser_;
    private java.lang.String databasePassword_;
    private SyncQueue pool_; // synchronizes on its own
    private java.util.HashSet inUse_ = new java.util.HashSet(); //several methods synchronize on monitor_ to use this
    private java.lang.Object monitor_ = new java.lang.Object();
    private long maxTimeout_ = 10000L;
    private int maxCount_; // in use + waiting in pool

    static final String sccs_id = "@(#)ConnectionPool.java 1.16   02/02/21 SMI";
    /**
     * Creates a connection pool for the given database with the given JDBC driver.
     */
    ConnectionPool(java.lang.String driverClassName, 
		   java.lang.String databaseURL,
		   java.lang.String databaseUser,
		   java.lang.String databasePassword,
		   int initConns,
		   int maxConns,
		   long timeout)
	throws java.lang.ClassNotFoundException,
	       java.sql.SQLException {
        loadDriver(driverClassName);
        databaseURL_ = databaseURL;
        databaseUser_ = databaseUser;
        databasePassword_ = databasePassword;
	maxCount_ = maxConns;
	maxTimeout_ = timeout;
        pool_ = new SyncQueue();
        // Initial connections are counted in inUse_ even though they sit idle in the pool, keeping
        // the total count right.
        try {
            for (int x = 0; x < initConns; x++) {
                java.sql.Connection conn = createConnection();
                pool_.put(conn);
	        inUse_.add(conn);
            }
        } catch (java.sql.SQLException ex) {
            java.util.Iterator it = inUse_.iterator();
            while (it.hasNext()) {
                try {
                    ((java.sql.Connection) it.next()).close();
                } catch (java.sql.SQLException closeEx) {
                    // already unusable; nothing more to do
                }
            }
            throw ex;
        }
    }

    /**
     * Loads a database driver based on the value of the full qualified class name.
     * 
     * @param driverClassName the full-qualified class name of the driver
     * to load.  
     */
    private void loadDriver(java.lang.String driverClassName) throws java.lang.ClassNotFoundException {
        Class.forName(driverClassName);
    }

    /**
     * Creates a connection to the database using the URL, user and password
     * this pool was initialized with. Auto-commit is turned off.
     */
    private java.sql.Connection createConnection() throws java.sql.SQLException {
        java.sql.Connection ret = java.sql.DriverManager.getConnection(databaseURL_, databaseUser_, databasePassword_);
	// Connections are handed out with auto-commit off, so callers must commit or roll back
	// explicitly.
	ret.setAutoCommit(false);
	return ret;
    }

    /**
     * Return this <CODE>Connection</CODE> to the
     * connection pool.  If the connection is already closed,
     * or checking it fails, it is not returned but removed from
     * the connection pool instead.
     */
    public void releaseConnection(java.sql.Connection conn) {
        try {
            // A closed connection is dropped and not requeued, which frees its slot in inUse_ so a
            // new one can be created later.
            if (!conn.isClosed()) {
		// Warnings are cleared so the next borrower does not see the previous user's warnings.
		conn.clearWarnings();
                pool_.put(conn);
            }
            else {
                removeConnection(conn);
            }
        }
        catch (Exception exc) {
            removeConnection(conn);
        }
    }

    /**
     * Removes the passed connection from the inUse_ set and closes it.
     */
    private void removeConnection(java.sql.Connection conn) {
        try {
	    // Only the set update needs the monitor; close runs outside it so a slow close does not
	    // block other callers.
	    synchronized (monitor_) { inUse_.remove(conn); }
            conn.close();
        }
        catch (Exception exc) {
            // either this is being closed by the user, or we just want to forget about it
        }
    }
    /**
     * Lends out a <code>Connection</code> to the calling thread.
     * It is important to use a finally block to ensure that a connection
     * is always returned to the pool with <code>releaseConnection</code>
     * after it is used.
     * <p>
     * If the pool is empty and fewer than the maximum number of connections
     * exist, a new <code>Connection</code> is created and returned; otherwise
     * the call waits up to the timeout for a released connection.
     * </p>
     *
     * @exception ConnectionException Thrown if the wait timed out or the
     * database isn't available.
     */
    public java.sql.Connection getConnection() throws ConnectionException {
	Connection conn = null;
	try {
            while (conn == null) {
		// Holding the monitor makes the empty check, the size check and the creation one atomic
		// step, so two threads cannot both pass the limit. The poll below waits outside the
		// monitor, so other getters and removals are not blocked while it waits.
		synchronized (monitor_) {
		    if (pool_.isEmpty() && inUse_.size() < maxCount_) {
			// want to keep pool size synchronized with inUse_ size
			conn = createConnection();
			inUse_.add(conn);
			return conn;
		    }
		}
		// asynchronous close of conn from pool may have already occurred
		conn = (java.sql.Connection) pool_.poll(maxTimeout_);
		// A null from poll means the timeout passed without a release.
		if (conn == null)
		    throw new ConnectionException(ConnectionException.TIMED_OUT);
		try {
		    // Idle connections may have been closed while queued; a closed one is discarded and
		    // the loop tries again.
		    if (!conn.isClosed())
			return conn;
		} catch (SQLException ex) {
		    // conn has already been closed--don't use it
		} 
		
                // if this connection is closed, try again
                removeConnection(conn);
		conn = null;
            }
	    return conn;
        }
        catch (Exception ex) {
            // SQL errors from creating a connection, and the timeout exception itself, reach the
            // caller wrapped in a ConnectionException.
            throw new ConnectionException(ex);
        }
    }
}
