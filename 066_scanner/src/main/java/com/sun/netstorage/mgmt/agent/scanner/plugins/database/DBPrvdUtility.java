package com.sun.netstorage.mgmt.agent.scanner.plugins.database;

import com.sun.netstorage.mgmt.agent.facility.ESMOMUtility;
import com.sun.netstorage.mgmt.agent.scanner.plugins.database.result.DBESMResultWithArgs;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.logging.Level;

/**
 * The utility class, which host common methods for the database scanners.
 */
public class DBPrvdUtility {

    /**
     * Used within logger to identify the database Name, which the scanner is operating on.
     * Needed to distinguish multiple databases during traceStatement().
     */
    private String dbName;
    
	/**
	 * Instances carry only the database name used in traces; the other methods are static.
	 */
	public DBPrvdUtility() { 
	}
	
	
	/**
	 * Handle to the utilities tracer.
	 */
	public static ESMTracer tracer =	
		new ESMTracer("com.sun.netstorage.mgmt.agent.scanner." +
				"dbplugin.DBBaseScanner");


	/**
	 * 
	 * Set the value of the database name for this scanner.
	 * @param name
	 */
	public void setDBName(String name){
		// Null turns off the "Database:" prefix in traces.
		dbName = name;
	}
	

	/**
	 * Reports a stored procedure missing from the database properties.
	 *
	 * @throws ESMException always
	 */
	public void throwMissingSP(String spName, String vendorName)
			throws ESMException{
		// Always throws; callers use it when a property list names no procedure.
		DBESMResultWithArgs e =
	            new DBESMResultWithArgs("F_MISSING_DB_PROPERTY");
	    e.addArgument(spName,
	            "Stored Procedure name");
	    e.addArgument(vendorName,
	    			"Database name or SID");
	    throw new ESMException(e);
	}


	/**
	 * Trace statement using supplied tracer.
	 * @param statement
	 * @param level
	 */
	public void traceStatement(String statement, Level level) {
		// Returns early when the level is off, so no prefixed string is built.
		if (statement == null || !tracer.isLoggable(level)) {
 			return;
 		}

 		String tracedStatement = statement;
 		// Prefix tells databases apart, e.g. "Database: ORCL : text".
 		if(dbName != null){
 			tracedStatement = 
 				new StringBuffer()
 				.append("Database: ")
 				.append(dbName)
 				.append(" : ")
 				.append(statement)
 				.toString();
 		}
 		
		ESMOMUtility.traceStatement(this,
				tracer, tracedStatement, level);
	}


    /**
     * <P><CODE>createDBSystemESMID</CODE> takes the chain of arguments supplied in the
     * map (where the hash is the argument name and the mapping is the value)
     * and creates the key value for the class.
     * </P>
     *
     * <P>
     * The format for the key is :
     * <ol>
     *    <li>Version (int value)</li>
     *    <li>Database Name (string)</li>
     *    <li>Host Name (string)</li>
     *    <li>TCP Port (uint value)</li>
     *    <li>Instance Name (string)</li>
     * </ol></P>
     *
     * @param keys
     * @return the ESMID
     */
     public static String createDBSystemESMID(HashMap keys) {

        // The keys come from the Vendor, SystemName, ServiceName and PortNumber entries of the
        // map.
        String esmid = "";

        String DatabaseName = (String) keys.get(DBCIMDefines.Vendor);
        String HostName = (String) keys.get(DBCIMDefines.SystemName);
        String InstanceName = (String) keys.get(DBCIMDefines.ServiceName);
        String TCPPort = (String) keys.get(DBCIMDefines.PortNum);

        // Assume all keys are required
        if (DatabaseName == null || HostName == null || 
				TCPPort == null ||
        		InstanceName == null) {
            return null;
        }

        if (DatabaseName.trim().length() == 0 || HostName.trim().length()== 0 ||
				TCPPort.trim().length() == 0 ||
        		InstanceName.trim().length()== 0) {
            return null;
        }

        StringBuffer buffer = new StringBuffer();

        // Format is version~vendor~host~port~instance, e.g. "1~oracle~h1~1521~ORCL"; port comes
        // before instance.
        buffer.append(DBCIMDefines.ESMID_VER).append("~");

        buffer.append(DatabaseName).append("~");
        buffer.append(HostName).append("~");
        buffer.append(TCPPort).append("~");
		buffer.append(InstanceName);

        esmid = buffer.toString();

        return esmid;
    }

    /**
     * Appends the text after the last "_" of the class name: "X::CommonDatabase"; null in gives
     * null.
     */
    public static String createCommonDBESMID(String dbSystemESMID) {
        String ret = null;
        if (dbSystemESMID != null) {
            StringBuffer buf = new StringBuffer();
            buf.append(dbSystemESMID).append("::").
                append(DBCIMDefines.CIM_CL_COMMONDB.
                        substring(DBCIMDefines.CIM_CL_COMMONDB.lastIndexOf("_")
                                + 1));
            ret = buf.toString();
        }

        return ret;
    }

    /**
     * Builds "X::DatabaseService" from a common DB ESMID; null in gives null.
     */
    public static String createDBServiceESMID(String commonDBESMID) {
        String ret = null;
        if (commonDBESMID != null) {
            StringBuffer buf = new StringBuffer();
            buf.append(commonDBESMID).append("::").
                append("DatabaseService");
            ret = buf.toString();
        }

        return ret;
    }

	/**
	 * Null or blank names are returned unchanged.
	 */
	public static String resolveName(String hostname) {
        String fullHostname = null;

        // If the name is null or blank, then there's nothing to do.
        if (hostname == null || hostname.trim().length() == 0) {
            fullHostname = hostname;
        } else {
            fullHostname = hostname;

            try {

                // Get full hostname
                InetAddress[] allAddrs = InetAddress.getAllByName(hostname);

                // Only a name with exactly one address is made canonical; names with several
                // addresses, or failed lookups, keep the given name.
                if (allAddrs.length == 1) {
                    fullHostname = allAddrs[0].getCanonicalHostName();
                }
            } catch (Exception e) {
                // keep the given name
            }
        }

        return fullHostname;
	}
} // end class
