package com.sun.netstorage.mgmt.data.dbmanager;

import com.sun.netstorage.mgmt.util.esmproperties.ESMProperties;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

/**
 * This class manages the PostgreSQL database sessions.
 */
public class DBPostgreSQLSession {
    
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
    protected String dbName;

    /**
     * The Login user Id to get connection to the database for.
     */
    protected String dbUser;

    /**
     * The Login Password to get connection to the database for.
     */
    protected String dbPassword;

    /**
     * The JDBC Database Driver Class Name String for forname.
     */
    protected String dbDriverForName;

    /**
     * The JDBC Database Driver Connection URL.
     */
    protected String dbConnectionURL;
    
    /**
     * Class Constructor. Sets up global variables.
     */
    public DBPostgreSQLSession() {
	// Unlike the Oracle session, this class has no port field; the host string must carry any port
	// needed.
	log("DBPostgreSQLSession Constructor Called");

        // Initialize Database Information.
        this.dbHostname = "";
        this.dbName = "";
        this.dbUser = "";
        this.dbPassword = "";
        this.dbDriverForName = "";
        this.dbConnectionURL = "";

    }    
    
    /**
     * Starts the Database Session.
     */
    public boolean startDBPostgreSQLSession() {

        // Load Database Information from property file.
        initDatabaseConnectionInfo();
	
	// Load driver and continue if it was successful.
	if (!loadJDBCDriver())
	    return false;
	
	// Connect and continue if it was successful.
	if (!connectToDatabase())
	    return false;
	

        return true;
    }
    
    /**
     * Loads the JDBC Driver.
     */
    private boolean loadJDBCDriver() {
        boolean driverLoaded = true;
        try { 
	    // The driver instance is kept because connectToDatabase calls it directly rather than
	    // going through DriverManager.
	    driver = (Driver) Class.forName(dbDriverForName).newInstance();  
            log("Loaded driver OK");
        } catch(Exception ce) {
            driverLoaded = false;
            log("Cannot load the driver, reason:" + ce.toString());            
        }
        return driverLoaded;
    }
    
    /**
     * Connects to the PostgreSQL database.
     */
    private boolean connectToDatabase() {

        // String for the connection.
        String url = dbConnectionURL+dbHostname+"/"+dbName +
	"?user="+dbUser+"&password="+dbPassword;

        try {
            // Get a connection to the database.
            con = driver.connect(url, new Properties());

            // Auto-commit is left at the driver default here.
            log("Connection Open to database:\t" + dbName );
            return true;
        } catch (SQLException se) {
            log("Cannot Open Connection to database " + dbName + ", reason:\t" + se.toString() );
            return false;
        }
    }
    
    /**
     * Inserts the Database Record.
     * TODO: Add code to handle passing in specific data records.
     */
    public int insertDBRecord() {
	// No record is written: this returns 0 while the connection is open and -1 when it is closed
	// or the check fails.
	try {
	    // If the connection is open then report success.
	    if (!con.isClosed()) {
		return 0; //TODO: Return the total count of the records.
	    }	    
	} catch (SQLException se) {
	    log("Close Error:"+se.toString());	    
	} 
	
	// Return back Failed Record Insertion
	return -1;
    }
    
    /**
     * Runs a query and converts its result to an xml string with attribute-style records.
     */
    public String fetchTableInfo(String inSQL, String inResultFormat) {
	// Variables set up.
	ResultSet rowValues = null;
	Statement stmt = null;
        String columnValues = "";
        String tableValues = "";
	
	try {
	    log("DBSession: Getting table Information...");
	    stmt = con.createStatement();

	    rowValues = stmt.executeQuery(inSQL);

	    // Get the columns from the table to iterate over. 
	    ResultSetMetaData rsmd = rowValues.getMetaData();
	    int numCols = rsmd.getColumnCount();			
	    // Column names go into numbered attributes, e.g. two columns id and name give col1="id"
	    // col2="name".
	    columnValues = "<columnnames ";

	    for (int i=1;i<numCols+1;i++) {	    
		columnValues+="col"+i+"=\""+rsmd.getColumnName(i)+"\" ";
	    }
	    columnValues+= "></columnnames>";
	    
	    // Start of the time for debuging.
	    long startTime = System.currentTimeMillis();	

	    while (rowValues.next()){
		 // String concatenation in this loop copies the whole text for each step, so the cost
		 // grows with the square of the output size.
		 tableValues+= "<item ";

		for (int i=1;i<numCols+1;i++) {

		    String rowVal = rowValues.getString(i);

		    // As in the element form, NULL, empty and "&nbsp;" values are left out, so an item can
		    // carry fewer attributes than there are columns.
		    if ( String.valueOf(rowVal).equals("null") ||
			 String.valueOf(rowVal).equals("") || 
			 String.valueOf(rowVal).equals("&nbsp;")) {			
		    } else {	    
			// Values are escaped before being placed between quotes.
			tableValues+= rsmd.getColumnName(i)+"=\""+escapeXML(rowVal)+"\" ";
		    }
		}
		tableValues+="></item>";
		 
	       
	    }
	    
	    // Mark the ending of the query to know how long it took.
	    long endTime = System.currentTimeMillis();
	    
			String result =	"<result>"+
				columnValues +    
				"<recordset>\n"+
				tableValues +
				"</recordset>"+
				"</result>";
	    return result;
	} catch(SQLException se) {
	    log("SRM: SQL Error: " + se.toString() );
	} finally {
	    try {
		if (stmt != null)
		    stmt.close();
	    } catch (SQLException se) {
		log("Close Error:"+se.toString());
	    }
	}
	// On an SQL error this returns an empty string, while fetchTableInfoXML returns its (empty)
	// buffer.
	return "";
    }

    /**
     * Runs a query and converts its result to an xml document.
     */
    public String fetchTableInfoXML(String inTable, String inWhat) {
	// Variables set up.
	String tableValues = "";
	String rowValues="";
	String rowInfo="";
	String valueInfo="";
	StringBuffer result = new StringBuffer();
	StringBuffer sbRowInfo = new StringBuffer();
	StringBuffer sbRecordInfo = new StringBuffer();
	StringBuffer sbValueInfo = new StringBuffer();
	Statement stmt = null;
		

	try {
	    log("DBSession: Getting table Information in XML...");

	    // Query the DB for the table detailed information.
	    stmt = con.createStatement();

	    ResultSet rs=stmt.executeQuery(inTable);


	    // Get the columns from the table to iterate over. 
	    ResultSetMetaData rsmd = rs.getMetaData();
	    int numCols = rsmd.getColumnCount();

	    
	    sbRecordInfo.append("<columnnames>");
	    for (int i=1;i<numCols+1;i++) {	    
		sbRecordInfo.append("<column>");
	    
		// Set the record value for the table row.
		sbRecordInfo.append(rsmd.getColumnName(i));
		sbRecordInfo.append("</column>");
	    }
	    sbRecordInfo.append("</columnnames>");

	    
	   	    
	    // Start of the time for debuging.
	    long startTime = System.currentTimeMillis();	
	    
	    int rownum=1;
	    
	    // Row numbering starts at 1, and each row is wrapped in a row element with the number as
	    // an attribute.
	    while (rs.next()){
		sbRowInfo.append("<row num="); //RowSet
		sbRowInfo.append("\""+rownum +"\"");
		sbRowInfo.append(">");
		for (int i=1;i<numCols+1;i++) {
		    
		    rowValues = rs.getString(i);
		    
		    if 
			( String.valueOf(rowValues).equals("null") ||
			  String.valueOf(rowValues).equals("")  || 
			  String.valueOf(rowValues).equals("&nbsp;")){
		    } else {
			sbRowInfo.append("<");
			sbRowInfo.append(rsmd.getColumnName(i));
			sbRowInfo.append(">");
			sbRowInfo.append(escapeXML(rowValues));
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
	    result.append("<rowset>\n");
	    result.append(sbRowInfo.toString());
	    result.append("</rowset>");
	    result.append("</result>");	
	    

	} catch(SQLException se) {
	    log("SRM: SQL Error: " + se.toString() );
	} finally {
	    try {
		if (stmt != null)
		    stmt.close();
	    } catch (SQLException se) {
		log("Close Error:"+se.toString());
	    }
	}
	return result.toString();
    }

    /**
     * Gets a ResultSet of the Information for a query
     */
    public ResultSet fetchTableInfoResultSet(String inSQL) {
	// Variables set up.
	ResultSet rowValues = null;
	
	try {
	    log("DBSession: Getting table Information...");
	    Statement stmt = con.createStatement();

	    // The statement is left open so that the returned result set stays usable; null is
	    // returned on failure.
	    rowValues = stmt.executeQuery(inSQL);	    
	    
	} catch(SQLException se) {
	    log("SRM: SQL Error: " + se.toString() );
	}	
	return rowValues;
    }

    /**
     * Gets the information to connect to the database.
     */
    protected void initDatabaseConnectionInfo() {

        ESMProperties objESMProperties;
        objESMProperties = new ESMProperties();

        dbDriverForName = ESMProperties.returnPropertyValue("DB_JDBC_DRIVER_CLASS_FORNAME");
        dbConnectionURL = ESMProperties.returnPropertyValue("DB_JDBC_DRIVER_CONNECTION_URL");
        dbHostname = ESMProperties.returnPropertyValue("DB_SERVER");
        dbName = ESMProperties.returnPropertyValue("DB_NAME");
        dbUser = ESMProperties.returnPropertyValue("DB_LOGIN_ID");
        dbPassword = ESMProperties.returnPropertyValue("DB_PASSWORD");


        // Display to the console what we got back from the propery file.
        log("\nDatabase Driver Forname\t" + dbDriverForName +
                                 "\nDatabase Connection URL\t" + dbConnectionURL +
                                 "\nDatabase Hostname\t" + dbHostname +
                                 "\nDatabase Name\t" + dbName +
                                 "\nDatabase Login ID\t" + dbUser);

        
    }
    
    /**
     * Close the connection to the database.
     */
    public void endDBPostgreSQLSession() {
        try {
            // If the connection is already closed then return.
            if (con == null || con.isClosed())
                return;
            
            con.close();
            log("Connection Closed.");
            
        } catch(SQLException se) {
            log("Close Error:"+se.toString());
        }
    }
    
    /**
     * Returns the object states and variable information.
     * @return The object states and variable information.
     */
    public String toString() {
	
	// Set up StringBuffer for message.
	StringBuffer sb = new StringBuffer();

	// Build the statement.
	sb.append( "[" );
	sb.append( "Database Driver Forname: " + dbDriverForName + ", " );
	sb.append( "Database Connection URL: " + dbConnectionURL + ", " );
	sb.append( "Database Hostname: " + dbHostname + ", " );
	sb.append( "Database Name: " + dbName + ", " );
	sb.append( "Database Login ID:" + dbUser );
	sb.append( "]" );

	return sb.toString();
    }    

    /**
     * Escapes the XML special characters in a value.
     */
    private String escapeXML(String inValue) {
	StringBuffer sb = new StringBuffer();
	for (int i = 0; i < inValue.length(); i++) {
	    char c = inValue.charAt(i);
	    switch (c) {
	    case '&': sb.append("&amp;"); break;
	    case '<': sb.append("&lt;"); break;
	    case '>': sb.append("&gt;"); break;
	    case '"': sb.append("&quot;"); break;
	    default: sb.append(c);
	    }
	}
	return sb.toString();
    }

    /**
     * Logs the message to the log file for debugging.
     */
    private void log(String inMsg) {
	System.out.println("Log:"+inMsg );
    }
}
