/*
 * Supplies JUnit tests with a shared fixture and helpers. A static block configures logging once
 * per class load. setUp builds a Delphi for an empty Subject and begins a transaction only when a
 * subclass has set both database flags. tearDown rolls that transaction back and disconnects, so a
 * test leaves no committed changes. Subclasses must set the flags before setUp runs.
 * convertResultSetToString renders query results as text.
 */
package com.sun.netstorage.mgmt.data.databean.jtest;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.util.logging.ESMLogManager;

import java.io.PrintWriter;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;

import javax.security.auth.Subject;

import junit.framework.Assert;
import junit.framework.TestCase;

/**
 * Base class for DataBean test cases.
 *
 */
public class BaseTestCase extends TestCase
{

    protected static ESMLogManager logMgr = null;
    protected PrintWriter logWriter;
    
    /**
     * Runs once when the class loads; a logging setup failure is reported on stderr and does not
     * stop the tests.
     */
    static 
    {
        try
        {
            logMgr = ESMLogManager.getESMLogManager();
            logMgr.configUpdate();
        }
        catch(Exception e)
        {
            System.err.println("ERROR: Logging and tracing not configured");
        }
    }

    protected Delphi delphi;

    /**
     * With these defaults, setUp opens no transaction and tearDown touches no connection unless a
     * subclass sets bUseDatabase.
     */
    protected boolean bUseDatabase = false;
    protected boolean bUseTransaction = true;

	public BaseTestCase(
			String name) {
		super(name);
	}

	protected void setUp(
			) {
		try {
			log("");
			log("***** Starting: " + getName() + " *****");
		
			Subject subject = new Subject();
	
			delphi = new Delphi(subject);

			if (bUseDatabase && bUseTransaction) {
				delphi.beginTransaction();
				log("Started transaction");
			}

		} catch (DelphiException e) {
			log("Caught DelphiException during setUp(): " + e.toString());
			Assert.fail("Caught DelphiException during setUp(): " + e.toString());
		}
	}

	protected void tearDown(
			) {
		try {
			
			if( bUseDatabase )
			{
				
				// Rolling back rather than committing discards whatever the test wrote.
				if (bUseTransaction && delphi.inTransaction()) {
					delphi.rollbackTransaction();
					log("Rolled back transacation");
				}

				if( delphi.isConnected() )
				{
					delphi.disconnectFromDatabase();
					log("disconnected from database");
				}
			}
		} catch (DelphiException e) {
			log("Caught DelphiException during tearDown(): " + e.toString());
			Assert.fail("Caught DelphiException during tearDown(): " + e.toString());
		}
	}

	protected void log(String s) {
		System.out.println( s );
	}

	protected void logNoNL(String s) {
		System.out.print(s);
	}
	
	protected String convertResultSetToString( ResultSet results ){
	
				
		try
		{		
				StringBuffer returnVal = new StringBuffer();
				ResultSetMetaData metaData = results.getMetaData();
				int colCount = metaData.getColumnCount();
				
				
				
				// Each row becomes one "name value" line per non-null column, followed by a blank
				// line: a row with A=1 and B=null gives "A 1\n\n". An empty result set yields an
				// empty string, and the cursor is left past the last row.
				while( results.next() )
				{
					
					//for each row
					for( int i =1; i <= colCount;i++ )
					{
						Object value = results.getObject( i );
						
						if( value != null )
						{
						
							returnVal.append( metaData.getColumnName( i ) + " " +
						
							 value.toString() + "\n" ); 
						}
						 
					} 
					
					//append a blank line at the end of the row
					returnVal.append( "\n" );
				}
				
				return returnVal.toString(); 
			
		}
		catch( SQLException e )
		{
			tearDown();
			Assert.fail("Caught: \n" + e);
		}
		
		// Assert.fail throws, so this line is never reached, but the compiler still needs a return
		// after the catch.
		return null;
	}
}
