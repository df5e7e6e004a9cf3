package com.sun.netstorage.mgmt.data.dbmanager;

import com.sun.netstorage.mgmt.util.esmproperties.ESMProperties;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * This class manages the Oracle database sessions.
 */
public class DBOracleSession
{

    /**
     * Keeps the Driver object. Used to load the driver via JDBC Drivermanager or otherwise.
     */
    private Driver driver;

    /**
     * The database connection object.
     */
    private Connection con;

    /**
     * The Hostname of the database server.
     */
    protected String dbHostname;

    /**
     * The Name of the database we are going to connect to.
     */
    protected String dbSID;

    /**
     * The Login user Id to get connection to the database for.
     */
    protected String dbUser;

    /**
     * The Login Password to get connection to the database for.
     */
    protected String dbPassword;

    /**
     * The port to connect to on the database server
     */
    protected String dbPort;

    /**
     * The JDBC Database Driver Class Name String for forname.
     */
    protected String dbDriverForName;

    /**
     * The JDBC Database Driver Connection URL.
     */
    protected String dbConnectionURL;

    /**
     * Keep track of the database tracer.
     */
    static ESMTracer objESMTracer = new ESMTracer("com.sun.netstorage.mgmt.service.rdp.dbmanager");

    /**
     * Class Constructor. Sets up global variables.
     */
    public DBOracleSession()
    {

        // Every field except dbPort starts as an empty string; dbPort stays null until
        // initDatabaseConnectionInfo runs.
        log("DBOracleSession Constructor Called");

        // Initialize Database Information.
        this.dbHostname = "";
        this.dbSID = "";
        this.dbUser = "";
        this.dbPassword = "";
        this.dbDriverForName = "";
        this.dbConnectionURL = "";

    }

    /**
     * Starts the Database Session.
     */
    public boolean startDBOracleSession()
    {

        // Load Database Information from property file.
        initDatabaseConnectionInfo();

        // Load driver and continue if it was successful.
        if( !loadJDBCDriver() )
        {
            // Failure to load the driver stops the start sequence before any connection attempt,
            // so con stays null.
            return false;
        }

        // Connect and continue if it was successful.
        if( !connectToDatabase() )
        {
            return false;
        }

        // True only when the properties were read, the driver class was instantiated and a
        // connection opened.
        return true;
    }

    /**
     * Loads the JDBC Driver.
     */
    private boolean loadJDBCDriver()
    {
        boolean driverLoaded = true;

        try
        {
            // The driver instance is kept but not used to connect; the connection goes through
            // DriverManager, which finds a driver that accepts the URL.
            driver = (Driver) Class.forName( dbDriverForName ).newInstance();
            log("Loaded driver OK");
        }
        catch( Exception ce )
        {
            // Any exception, including a missing class or a failed cast, is reported as a false
            // return, not thrown.
            driverLoaded = false;
            log( "Cannot load the driver, reason:" + ce.toString());
        }

        return driverLoaded;
    }

    /**
     * Connects to the Oracle database.
     */
    private boolean connectToDatabase()
    {

        // String for the connection.
        StringBuffer url = new StringBuffer();

        // Build the Database URL string.
        url.append( dbConnectionURL );
        // The URL is the configured prefix followed by host:port:sid, e.g. prefix + "dbhost" + ":"
        // + "1521" + ":" + "ORCL" gives prefix + "dbhost:1521:ORCL"; the prefix must end where the
        // host begins.
        url.append( dbHostname );
        url.append( ":" );
        url.append( dbPort );
        url.append( ":" );
        url.append( dbSID );

        try
        {

            // Get a connection to the database.
            con = DriverManager.getConnection( url.toString(), dbUser, dbPassword );

            // Auto-commit is turned off after this, so nothing done on this connection is saved
            // until commit() is called.
            log("Connection Open to database:\t" + dbSID );

            // Tell the Driver that we are going to handle the commits.
            con.setAutoCommit(false);

            return true;
        }
        catch( SQLException se )
        {
            log("Cannot Open Connection to database " + dbSID + ", reason:\t" + se.toString() );
            return false;
        }
    }

    /**
     * Inserts the Database Record.
     * TODO: Add code to handle passing in specific data records.
     */
    public int insertDBRecord( String inSQL )
    {
        // Calling this before a successful start throws NullPointerException, because con is only
        // assigned in connectToDatabase.
        try
        {
            // If the connection is close then return failed record modification.
            if( con.isClosed() ){ return -1; }

            // Execute the SQL Statement and make the table changes
            Statement stmt = con.createStatement();
            // The SQL is run exactly as given; the return value is the update count, or -1 when
            // the connection is closed or the statement fails.
            int count;
            try
            {
                count = stmt.executeUpdate( inSQL );
            }
            finally
            {
                // close the statement (important).
                stmt.close();
            }

            return count;

        }
        catch( SQLException se )
        {
            // On a failed statement the statement object is still closed by the finally block.
            log("Close Error:"+se.toString());
            return -1;
        }
    }

    /**
     * Updates a Database Record.
     * TODO: Add code to handle passing in specific data records.
     */
    public int updateDBRecord( String inSQL )
    {
        // Same contract as insertDBRecord: the update count on success, -1 on a closed connection
        // or SQL failure.
        try
        {
            // If the connection is close then return failed record modification.
            if( con.isClosed() ){ return -1; }

            // Execute the SQL Statement and make the table changes
            Statement stmt = con.createStatement();
            int count;
            try
            {
                count = stmt.executeUpdate( inSQL );
            }
            finally
            {
                // close the statement (important).
                stmt.close();
            }

            return count;

        }
        catch( SQLException se )
        {
            log("Close Error:"+se.toString());
            return -1;
        }
    }
    /**

     * Commit Oracle data updates
     */
    public void commit(){
        try{

            // The connection is closed right after the commit, so one session holds one
            // transaction; any later call needs a new start.
            con.commit();
            con.close();
         } catch( SQLException se )
        {
            se.printStackTrace();
            // The SQLException is printed and replaced by an unchecked exception, so callers do
            // not need to declare it but lose its type.
            throw new RuntimeException ( "SQL Database Error");

        }
    }
    /**

     * Rollback Oracle data updates
     */
    public void rollback(){
        try{

            // As with commit, the connection is closed after the rollback, ending the session.
            con.rollback();
            con.close();
         } catch( SQLException se )
        {
            se.printStackTrace();
            throw new RuntimeException ( "SQL Database Error");

        }
    }

    /**
     * Runs a query and converts its result to an xml document.
     * @param inTable  The SQL query to run.
     * @param inWhat  Not used.
     * @return xml document for the columns and rows of the query result
     */
    public String fetchTableInfoXML( String inTable, String inWhat  ) {
        // Variables set up.
        String tableValues = "";
        String rowValues = "";
        String rowInfo = "";
        String valueInfo = "";
        StringBuffer result = new StringBuffer();
        StringBuffer sbRowInfo = new StringBuffer();
        StringBuffer sbRecordInfo = new StringBuffer();
        StringBuffer sbValueInfo = new StringBuffer();
        Statement stmt = null;

        try
        {
            log("DBSession: Getting table Information in XML...");

            // Query the DB for the table detailed information.
            stmt = con.createStatement();

            // The inTable argument is executed as a full SQL query, not a table name.
            ResultSet rs = stmt.executeQuery( inTable );

           // Get the columns from the table to iterate over.
            ResultSetMetaData rsmd = rs.getMetaData();
            int numCols = rsmd.getColumnCount();

            sbRecordInfo.append("<columnnames>");
            // JDBC column indexes are 1-based, so the loop runs from 1 to numCols inclusive.
            for( int i = 1; i < numCols + 1; i++ )
            {
                sbRecordInfo.append( "<column>" );

                // Set the record value for the table row.
                sbRecordInfo.append(rsmd.getColumnName(i));
               sbRecordInfo.append( "</column>" );
            }

            sbRecordInfo.append("</columnnames>");
            // Start of the time for debuging.
            long startTime = System.currentTimeMillis();

            // Row numbers in the output start at 1 and rise by one for each fetched row.
            int rownum=1;

            while (rs.next()){
                sbRowInfo.append("<row num="); //RowSet
                sbRowInfo.append("\"");
                sbRowInfo.append(rownum);
                sbRowInfo.append("\"");
                sbRowInfo.append(">");
                  for( int i = 1; i < numCols + 1; i++ )
                 {
                     rowValues = rs.getString( i );


                    // A column is left out of its row when its value is SQL NULL (String.valueOf
                    // yields "null"), an empty string, or the literal "&nbsp;"; a stored string
                    // "null" is left out too.
                    if
                     ( String.valueOf(rowValues).equals("null") ||
                       String.valueOf(rowValues).equals("")  ||
                       String.valueOf(rowValues).equals("&nbsp;")){
                        }
                         else {
                            sbRowInfo.append( "<" );
                            sbRowInfo.append(rsmd.getColumnName(i));
                            sbRowInfo.append(">");
                            // Values are escaped; column names are appended as they are.
                            sbRowInfo.append(rowValues.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"));
                            sbRowInfo.append("</");
                            sbRowInfo.append(rsmd.getColumnName(i));
                            sbRowInfo.append(">");
                     }

                 }
                sbRowInfo.append("</row>");
                rownum++;
            }

            // Mark the ending of the query to know how long it took.
            long endTime = System.currentTimeMillis();

            result.append("<result>");
            result.append(sbRecordInfo.toString());
            result.append( "<rowset>\n" );
            result.append(sbRowInfo.toString());
            result.append( "</rowset>");
            result.append( "</result>");


        }
        catch( SQLException se )
        {
            // On an SQL error the partial result buffer is still returned, which is empty because
            // the wrapper is only appended after all rows are read.
            log("ERM: SQL Error: " + se.toString() );
        }
        finally
        {
            // Closing the statement also closes its result set.
            try
            {
                if( stmt != null ){ stmt.close(); }
            }
            catch( SQLException ce )
            {
                log("Close Error:"+ce.toString());
            }
        }
        return result.toString();
    }

    /**
     * Gets an Oracle ResultSet
     * @param inSQL - Sql to query Oracle
     */
    public ResultSet fetchTableInfoResultSet( String inSQL )
    {

        ResultSet rowValues = null;

        try
        {
            log("DBSession: Getting table Information...");
            Statement stmt = con.createStatement();

            // The statement is left open because closing it would also close the returned result
            // set; the caller owns both.
            rowValues = stmt.executeQuery( inSQL );

        }
        catch( SQLException se )
        {
            log("ESM: SQL Error: " + se.toString() );
        }


        // Null is returned when the query fails, so callers must check before use.
        return rowValues;
    }
    /**
     * Gets the information to connect to the database.
     */
    protected void initDatabaseConnectionInfo()
    {
        ESMProperties objESMProperties;
        objESMProperties = new ESMProperties();


            // These keys are read afresh on every start, so property changes take effect on the
            // next session.
            dbDriverForName = ESMProperties.returnPropertyValue( "ORACLE_DB_JDBC_DRIVER_CLASS_FORNAME" );
            dbConnectionURL =  ESMProperties.returnPropertyValue( "ORACLE_DB_JDBC_DRIVER_CONNECTION_URL" );
            dbHostname = ESMProperties.returnPropertyValue( "ORACLE_DB_SERVER" );
            dbSID = ESMProperties.returnPropertyValue( "ORACLE_DB_SID" );
            dbUser =  ESMProperties.returnPropertyValue( "ORACLE_DB_LOGIN_ID" );
            dbPassword =  ESMProperties.returnPropertyValue( "ORACLE_DB_PASSWORD" );
            dbPort = ESMProperties.returnPropertyValue( "ORACLE_DB_PORT" );


        // Display to the console what we got back from the propery file.
        log("\nDatabase Driver Forname\t" + dbDriverForName +
                                 "\nDatabase Connection URL\t" + dbConnectionURL +
                                 "\nDatabase Hostname\t" + dbHostname +
                                 "\nDatabase Name\t" + dbSID +
                                 "\nDatabase Login ID\t" + dbUser +
                                 "\nDatabase Port\t" + dbPort);
    }

    /**
     * Close the connection to the database.
     */
    public void endDBOracleSession()
    {
        try
        {
            // If the connection is already closed then return.
            if( con == null || con.isClosed() ){ return; }

            con.close();
            log("Connection Closed.");

        }
        catch( SQLException se )
        {
            log("Close Error:"+se.toString());
        }
    }

    /**
     * Returns the object states and variable information.
     * @return The object states and variable information.
     */
    public String toString()
    {

        // Set up StringBuffer for message.
        StringBuffer sb = new StringBuffer();

        // Build the statement.
        sb.append( "[" );
        // The password and port are left out of this string.
        sb.append( "Database Driver Forname: " + dbDriverForName + ", " );
        sb.append( "Database Connection URL: " + dbConnectionURL + ", " );
        sb.append( "Database Hostname: " + dbHostname + ", " );
        sb.append( "Database Name: " + dbSID + ", " );
        sb.append( "Database Login ID:" + dbUser );
       sb.append( "]" );

        return sb.toString();
    }

    /**
     * Logs the message to the log file for debugging.
     * @param msg The message to be logged to the log file.
     */
    private void log(String msg)
    {
        StringBuffer buf = new StringBuffer();
        buf.append("DBOracleSession: ");
        buf.append(msg);
        buf.append("\n");
        // Messages are only written when the tracer is enabled at severe level, so all routine
        // messages in this class go through the severe channel.
        if(objESMTracer.isSevere())
        {
            objESMTracer.severeESM(this, buf.toString());
        }

    }
}
