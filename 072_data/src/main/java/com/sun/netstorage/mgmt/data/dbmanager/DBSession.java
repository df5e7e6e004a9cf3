/*
 * Opens a JDBC connection from settings read out of ESMProperties and runs query strings against
 * it. Results come back as XML text or as the raw ResultSet. startDBSession must come first: it
 * reads the settings, loads the driver class and connects, filling the driver and con fields that
 * every later call reads. fetchTableInfo and fetchTableInfoXML walk the same metadata and rows but
 * lay them out differently, and fetchTableInfoResultSet leaves the reading to the caller.
 * endDBSession closes the shared connection. SQL and driver-loading failures are logged to
 * standard output and reported as false, -1, an empty string or null.
 */
package com.sun.netstorage.mgmt.data.dbmanager;

import com.sun.netstorage.mgmt.util.esmproperties.ESMProperties;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

public class DBSession  {

      /**
       * Connection made by connectToDatabase and shared by the fetch, check and close methods. It
       * stays null until startDBSession connects, so those methods need a successful start first.
       */
      private Connection con;
      /**
       * Driver instance created by loadJDBCDriver; connectToDatabase calls connect on it directly
       * rather than going through DriverManager.
       */
      private Driver driver;
      /**
       * Connection settings filled by initDatabaseConnectionInfo; being protected, subclasses can
       * read or set them, and toString reports all of them except the password.
       */
      protected String dbHostname;
      protected String dbName;
      protected String dbUser;
      protected String dbPassword;
      protected String dbDriverForName;
      protected String dbConnectionURL;

      /**
       * Starts every setting as an empty string, so toString and the log have values before
       * startDBSession reads the real ones.
       */
      public DBSession() {
      		log("DBSession Constructor Called");
      		dbHostname = "";
			dbName = "";
			dbUser = "";
			dbPassword = "";
			dbDriverForName = "";
			dbConnectionURL = "";
        }
        
       /**
        * Runs the steps in the order they depend on each other: the driver class name and URL
        * pieces must be read before the driver loads, and the driver must exist before connecting.
        * Returns false at the first failing step and skips the rest.
        */
       public boolean startDBSession(){
       		initDatabaseConnectionInfo();
       	    if (!loadJDBCDriver()) {
			   return false;
		    }
		    if (!connectToDatabase()) {
			   return false;
		    }
		    return true;
        }
        
       /**
        * Instantiates the class named by dbDriverForName by reflection. Any exception is logged
        * and turns into false, leaving driver as it was; this covers an unknown class, a failing
        * constructor, or a class that is not a java.sql.Driver.
        */
       private boolean loadJDBCDriver(){
    	   try {
  			  driver = (Driver)Class.forName(dbDriverForName).newInstance();        	  
  			  log("Loaded driver OK");
              return (true);
  		  }
  		  catch (Exception e) {
  		  	log("Cannot load the driver, reason:"+e.toString());
  			return (false);
  			
  		  }
       }
       
       private boolean connectToDatabase(){
       	   String url = dbConnectionURL + dbHostname + '/' + "database=" + dbName + "&user="+ dbUser + '&' + "password=" + dbPassword;
  		
  		   try {
  			   con = driver.connect(url,new Properties());
  			   log("Connection Open to database:\t"+dbName);
  			   return (true);
  		   }
  		   catch (SQLException e) { 
  			   log("Cannot Open Connection to database "+dbName+", reason:\t"+e.toString());
  			   return(false);	 	
  		   }
       }
      
      /**
       * Returns 0 when con reports it is open, and -1 when it is closed or isClosed throws
       * SQLException; no record is written here.
       */
      public int insertDBRecord() {
       
      	  int returnValue = -1;
      	  /** Verify Connnection to Database */
      	  try {
      	      if (!con.isClosed())
      	       returnValue = 0;
      	   } catch (SQLException ex) {
      		  log("Close Error:"+ex.toString());


      	}
      	return(returnValue);
      }
      
      
      /**
       * Runs query s and renders the rows with values as attributes. Example: columns ID and NAME
       * with one row (1, NULL) give <result><columnnames col1="ID" col2="NAME"
       * ></columnnames><recordset>\n<item ID="1" ></item></recordset></result>.
       */
      public String fetchTableInfo(String s, String temp) {
      
      	String xmlInfo = "";
      	String colInfo = "";
      	String rowInfo = "";
      	ResultSet     rs   = null;
         try {         
      	    log("DBSession: Getting table Information...");
	        Statement st = con.createStatement();  
	        // Execute the query
	        
	        rs = st.executeQuery (s);	        
	        
	        ResultSetMetaData rsmd =rs.getMetaData();  
	        // JDBC column indexes start at 1, so both loops run from 1 through numColumns
	        // inclusive.
	        int numColumns = rsmd.getColumnCount();  
	        //create Column XML Node
	        colInfo+= "<" + "columnnames " ;
	        // GET DATABASE COLUMN NAMES AND LOCATION
	        for (int ii = 1 ; ii < numColumns+1 ; ii++) {
	           colInfo += "col" + ii + "=\"" + rsmd.getColumnName(ii)+"\" ";             
	        } 	           
	        colInfo += ">";
         colInfo += "</" + "columnnames" + ">";              

                    long begintime = System.currentTimeMillis();
	            while (rs.next()) {
	            rowInfo += "<" + "item ";	           
	            for (int ii = 1 ; ii < numColumns+1 ; ii++) {
	                 //extract full string for data element
	                 String rtnValue = rs.getString(ii);
	                 // String.valueOf turns a SQL NULL into the text "null", so NULL cells, empty
	                 // cells and cells holding the literal text null are all left out of the item.
	                 if (!String.valueOf(rtnValue).equals("null") && !String.valueOf(rtnValue).equals("") && !String.valueOf(rtnValue).equals("")) {                       
	                 rowInfo += rsmd.getColumnName(ii) + "=\"" + rtnValue+"\" ";                
	                  }
                    
                 }  
                 rowInfo += ">";
                 rowInfo += "</" + "item" + ">";              
	        }
                                    long endtime = System.currentTimeMillis();

	        // The document is assembled only after every row has been read, so an SQLException
	        // anywhere above returns the still-empty xmlInfo.
	        xmlInfo = "<" + "result" + ">";
	        xmlInfo += colInfo;
            xmlInfo += "<" + "recordset>\n";
	        xmlInfo += rowInfo;
	        xmlInfo += "</" + "recordset" + ">";
            xmlInfo += "</" + "result" + ">";            
               
         } catch (SQLException ex) {
             log("SRM: SQL Error: " + ex.toString());
      }
         return(xmlInfo);
      }
      
      /**
       * Same query walk as fetchTableInfo, but with nested elements and numbered rows built in
       * StringBuffers. Example: columns ID and NAME with rows (1, a) and (2, NULL) give
       * <result><columnnames><column>ID</column><column>NAME</column></columnnames><rowset>\n<row
       * num="1"><ID>1</ID><NAME>a</NAME></row><row num="2"><ID>2</ID></row></rowset></result>.
       */
      public String fetchTableInfoXML(String s, String temp) {
          
      	ResultSet     rs   = null;
      	StringBuffer strBuf = new StringBuffer();
      	StringBuffer columnCollectionBuf = new StringBuffer();
      	StringBuffer rowCollectionBuf = new StringBuffer();
         try {         
	        log("DBSession: Getting table Information in XML...");
	        Statement st = con.createStatement();  
	        // Execute the query
	        
	        rs = st.executeQuery (s);	        
	        
	        ResultSetMetaData rsmd =rs.getMetaData();  
	        int numColumns = rsmd.getColumnCount();  

	        // Create the columns.
	        columnCollectionBuf.append("<columnnames>");
	        for (int ii = 1 ; ii < numColumns+1 ; ii++) {;
	        	columnCollectionBuf.append("<column>");	        		  	 	
	        	columnCollectionBuf.append(rsmd.getColumnName(ii));   
	        	columnCollectionBuf.append("</column>");             
	        }	        
	        columnCollectionBuf.append("</columnnames>"); 
	        //end of get column data

	        
            long begintime = System.currentTimeMillis();
            // Iterate over each row.
            int rowCount = 1;
	        // rowCount starts at 1 and grows once per row, so num is each row's 1-based position
	        // in the result.
	        while (rs.next()) {
    	        rowCollectionBuf.append("<row num=");
    	        rowCollectionBuf.append("\"");
    	        rowCollectionBuf.append(rowCount);
    	        rowCollectionBuf.append("\">");
    	        
	            for (int ii = 1 ; ii < numColumns+1 ; ii++) {
	                 //extract full string for data element
	                 String rtnValue = rs.getString(ii);
                     // Skip null and empty values
	                 if (!String.valueOf(rtnValue).equals("null") && !String.valueOf(rtnValue).equals("") && !String.valueOf(rtnValue).equals("")) {                       
	                 //Create and fill values in the cell.
		                 rowCollectionBuf.append("<");
		                 // The column name serves as the tag for each non-null, non-empty cell;
		                 // the same null and empty filtering as in fetchTableInfo applies.
		                 rowCollectionBuf.append(rsmd.getColumnName(ii));
		                 rowCollectionBuf.append(">");
		                 rowCollectionBuf.append(rtnValue);
		                 rowCollectionBuf.append("</");
		                 rowCollectionBuf.append(rsmd.getColumnName(ii));
		                 rowCollectionBuf.append(">");	                 
	                  }
                    
                 }  
	            //End row
	            rowCollectionBuf.append("</row>");   
	            rowCount++;
	      }

        long endtime = System.currentTimeMillis();

        //create top level structure for returning data
        strBuf.append("<result>");
        // strBuf is filled only after every row succeeds, so an SQLException above returns an
        // empty string.
        strBuf.append(columnCollectionBuf.toString());
        strBuf.append("<rowset>\n");
        strBuf.append(rowCollectionBuf.toString());
        strBuf.append("</rowset>");
        strBuf.append("</result>");
               
         } catch (SQLException ex) {
             log("SRM: SQL Error: " + ex.toString());
      }
         return(strBuf.toString());
      }      
      
      /**
       * Returns the live ResultSet from a new Statement on con, or null if the query throws
       * SQLException. The caller must read it before endDBSession closes the connection.
       */
      public ResultSet fetchTableInfoResultSet(String s) {
              
        ResultSet     rs   = null;
         try {         
      	    log("DBSession: Getting table Information...");
	        Statement st = con.createStatement();  
	        // Execute the query
	        rs = st.executeQuery (s);
                  
         } catch (SQLException ex) {
             log("SRM: SQL Error: " + ex.toString());
      }
         return(rs);
      } 
      
      
      /**
       * This function gets the database url, name, driver forName, login id, and password from ESMProperties.
       * The properties values are set in instance variables for use in this class.
       * 
       */
      protected void initDatabaseConnectionInfo(){
      	   new ESMProperties();
      	   dbDriverForName = ESMProperties.returnPropertyValue("DB_JDBC_DRIVER_CLASS_FORNAME");
      	   dbConnectionURL = ESMProperties.returnPropertyValue("DB_JDBC_DRIVER_CONNECTION_URL");
      	   dbHostname = ESMProperties.returnPropertyValue("DB_SERVER");
      	   dbName = ESMProperties.returnPropertyValue("DB_NAME");
      	   dbUser = ESMProperties.returnPropertyValue("DB_LOGIN_ID");                     
      	   dbPassword = ESMProperties.returnPropertyValue("DB_PASSWORD");
      	   // Logs every connection setting except the password.
      	   log("\nDatabase Driver Forname\t"+dbDriverForName+
      	   		"\nDatabase Connection URL\t"+dbConnectionURL+
      	   		"\nDatabase Hostname\t"+dbHostname+
      	   		"\nDatabase Name\t"+dbName+
      	   		"\nDatabase Login ID\t"+dbUser);
      	   
   }  
       
      /**
       * Closes con only while it is still open, so a second call finds it closed and does nothing.
       * A failing check or close is logged, not thrown.
       */
      public void endDBSession() {      	
      	/** Verify Connnection to Database */
      	 try {
      	      if (!con.isClosed()) {
      		    con.close();
                log("Connection Closed.");
                }
      	   } catch (SQLException ex) {
      		  log("Close Error:"+ex.toString());
      	}
      }

      /**
       * Lists the settings without the password; before startDBSession runs, every value is an
       * empty string.
       */
      public String toString(){
      	return("[Database Driver Forname: "+dbDriverForName+
      			", Database Connection URL: "+dbConnectionURL+
      			", Database Hostname: "+dbHostname+
      			", Database Name: "+dbName+
      			", Database Login ID:"+dbUser+"]");
      }
      
      /**
       * Every message goes to standard output with the prefix Log:.
       */
      private void log(String s) {
      	System.out.println("Log:"+s);
      }

      
}
