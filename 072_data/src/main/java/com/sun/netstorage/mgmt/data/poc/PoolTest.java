/*
 * Times how long 50 queries take through an Oracle connection cache and then through a plain
 * Oracle data source, printing elapsed milliseconds for each. main first opens and closes one
 * connection, then runs the pooled test before the non-pooled one. Both tests hand their data
 * source to runSQL, so the only difference between the two timings is the data source type.
 */
package com.sun.netstorage.mgmt.data.poc;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.sql.DataSource;

import oracle.jdbc.pool.OracleConnectionCacheImpl;
import oracle.jdbc.pool.OracleConnectionPoolDataSource;
import oracle.jdbc.pool.OracleDataSource;

/**
 * General connection pool test to install with the DAL against an Oracle
 * Schema.
 *
 */
class PoolTest {

    /**
     * CONCURRENT_CONNS sets how many slots runSQL cycles through, and ITERATIONS sets how many
     * queries it runs. Both are public, static and not final, and the timing lines print
     * ITERATIONS as the statement count.
     */
    public static int CONCURRENT_CONNS = 5;
    public static int ITERATIONS = 50;

    /**
     * Opens one connection and closes it at once, before either timed run starts, so connection
     * setup for this URL and user has happened once outside the measured intervals.
     */
    private void primeConnection() throws SQLException {
        OracleDataSource ds;
        ds = new OracleConnectionPoolDataSource();
        ds.setURL("jdbc:oracle:thin:@db.example:1521:orcl");
        ds.setUser("scott");
        ds.setPassword("PASSWORD");

        ds.getConnection().close();
    }

    /**
     * Runs ITERATIONS queries and reads every row. With 5 slots and 50 iterations, the first five
     * connections (i = 0..4) stay open until their slot is reused; from i = 5 on, each new connection
     * is closed in the same iteration, overwriting slot i % 5.
     */
    private void runSQL(DataSource ds) throws SQLException {
        Connection[] conns = new Connection[CONCURRENT_CONNS];
        for (int i=0; i<ITERATIONS; i++) {
            if (conns[i%CONCURRENT_CONNS] != null)
                conns[i%CONCURRENT_CONNS].close();
            conns[i%CONCURRENT_CONNS] = ds.getConnection();
            Statement stmt = conns[i%CONCURRENT_CONNS].createStatement();
            ResultSet rset = stmt.executeQuery("select ENAME from EMP");
            // The empty loop body only advances the cursor, so each iteration pulls every ENAME
            // row from the server without using the values.
            while (rset.next())
                ;
            rset.close();
            stmt.close();
            if (i >= CONCURRENT_CONNS)
                conns[i%CONCURRENT_CONNS].close();
        }
        for (int j=0; j<CONCURRENT_CONNS; j++) {
            if (conns[j] != null)
                conns[j].close();
        }
    }

    public static void main(String argv[]) throws SQLException {
        int numberOfRuns = 50;
        PoolTest test = new PoolTest();
        test.primeConnection();

        test.performPoolTest();
        test.performNonPoolTest();
    }

    public void performPoolTest() throws SQLException {
        // The connection cache is handed to runSQL as a DataSource, so the same loop is timed
        // against it.
        OracleConnectionCacheImpl ds = new OracleConnectionCacheImpl();
        ds.setURL("jdbc:oracle:thin:@db.example:1521:orcl");
        ds.setUser("scott");
        ds.setPassword("PASSWORD");
        // The cache limit of 15 is above the 5 connections runSQL keeps open at once.
        ds.setMaxLimit(15);
        // Elapsed time covers the whole runSQL call, including connection opens, queries, row
        // reads and the final closes.
        long start = System.currentTimeMillis();
        runSQL(ds);
        long ms = System.currentTimeMillis() - start;
        System.out.println("POOLED: Total time for " + ITERATIONS + " statements: " +
            ms + "ms");
    }

    public void performNonPoolTest() throws SQLException {
        OracleDataSource ds;
        // This data source is used directly, with no cache in front of getConnection, unlike
        // performPoolTest.
        ds = new OracleConnectionPoolDataSource();
        ds.setURL("jdbc:oracle:thin:@db.example:1521:orcl");
        ds.setUser("scott");
        ds.setPassword("PASSWORD");
        long start = System.currentTimeMillis();
        runSQL(ds);
        long ms = System.currentTimeMillis() - start;
        System.out.println("NON-POOLED: Total time for " + ITERATIONS + " statements: " +
            ms + "ms");
    }
}
