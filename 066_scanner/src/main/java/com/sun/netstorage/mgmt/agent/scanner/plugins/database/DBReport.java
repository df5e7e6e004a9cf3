package com.sun.netstorage.mgmt.agent.scanner.plugins.database;

import com.sun.netstorage.mgmt.agent.facility.ESMOMUtility;
import com.sun.netstorage.mgmt.agent.result.CIMInstanceFailureException;
import com.sun.netstorage.mgmt.agent.scanner.plugins.database.result.DBESMResult;
import com.sun.netstorage.mgmt.agent.scanner.plugins.database.result.DBESMResultWithArgs;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.result.UnhandledException;

import java.sql.ResultSet;
import java.util.HashMap;
import java.util.logging.Level;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt32;

/**
 * <p>Connects models of different type of reports to DBPlugin vendor code.
 * <p/>
 * The method <code>getInstanceOf</code> creates a CIM instance with the
 * class name passed in.
 * createdInstances is used to locate cim instances in later reports method call,
 * in order to create the association paths.
 */
public abstract class DBReport {

    /**
     * Property name for dates; not used in this class.
     */
    protected static final String CIMPROP_DATE = "Date";

    protected static DBPrvdUtility dbUtil =
            new DBPrvdUtility();

    /**
     * The result set passed in for this report.
     */
    protected ResultSet rs;

    /**
     * The utility object used to build CIM instances.
     */
    protected ESMOMUtility esmomUtil;

    /**
     * Stores the instances which are created in this report, by ESMID.
     */
    protected HashMap createdInstances =
        new HashMap();

    /*
     * These store the system name, the resolved system name
     * and the ESMID used by the report.
     */
    protected String systemName = DBCIMDefines.UNKNOWN;
    /**
     * Stays UNKNOWN unless a subclass sets it; the TCP end point uses it as SystemName.
     */
    protected String resolvedSystemName = DBCIMDefines.UNKNOWN;
    /**
     * Null until createESMID runs; createInst_DBSystem refuses a null value.
     */
    protected String esmId = null;
    /**
     * The database scanner object, through which reports reach the
     * DBPlugIn.
     */
    protected DBBaseScanner scannerRef;

    /**
     * Implemented per report type; reads the result set given to inputReport.
     */
    public abstract ESMResult createReport() throws ESMException;


    /**
     * @param rs the result set to report on
     */
    public void inputReport(ResultSet rs) {
        this.rs = rs;
    }


    /**
     * Creates the cim instance based on the instance path translated out from
     * className.
     *
     * @param className The name of CIM class
     * @param props The attributes of the CIM class
     * @return CIMInstance
     * @throws ESMException
     */
    protected CIMInstance getInstanceOf(String className, String[] props)
        throws ESMException {

        CIMInstance cimObj = null;

        try {
            CIMObjectPath path = ESMOMUtility.generateObjectPath(className, null);
            // Throws ESMException with the class and database name if the object path cannot be
            // built.
            cimObj = esmomUtil.makeCIMInstance(path, false, true, true, props);
        } catch (CIMInstanceFailureException e) {
            DBESMResultWithArgs exception = 
                    new DBESMResultWithArgs("F_OBJECTPATH_GEN");
            exception.addArgument(className, "CIM Class name");
            exception.addArgument(scannerRef.dbName,
                    DBBaseScanner.ARG_DB_NAME);
            throw new ESMException(exception, e);
        }

        return cimObj;
    }

    
    /**
     * Sends the CIM instance to the agent and keeps it under its ESMID.
     *
     * @param ESMID
     * @param cimObj
     */
    protected void updateInstance(String ESMID,
            CIMInstance cimObj) throws ESMException {

        // A null instance is ignored: not stored and not sent.
        if (cimObj == null)
            return ;

        // keeps a reference to the CIMInstance in the hashmap under ESMID.
        if (ESMID != null)
            createdInstances.put(ESMID, cimObj);

        // Stored before sending, so later associations can find it even if sending throws.
        scannerRef.pluginObj.sendReportsToAgent(cimObj);

        // Checked first so the object path string is only built when FINE is on.
        if (DBPrvdUtility.tracer.isLoggable(Level.FINE)) {

            dbUtil.traceStatement(new StringBuffer().append(
                    "Reported the cim instance ").append(cimObj.
                    getObjectPath()).
                    toString(), Level.FINE);
        }
    }


    /**
     * Returns null for unknown ESMIDs; createCIMAssc turns that into an error.
     */
    protected CIMInstance getInstanceFromMap(String esmID) {

        return (CIMInstance) createdInstances.get(esmID);
    }


    /**
     * Joins the keys with "~" after the version, e.g. {"a","b"} gives "1~a~b"; an empty array
     * gives "1~".
     */
    public void createESMID(String[] keys) throws ESMException {
        esmId = DBCIMDefines.ESMID_VER + "~";
        try {
            for (int i = 0; i < keys.length; i++) {
               esmId += keys[i];
                if (i < keys.length - 1) {
                esmId += "~";
                }
            }
        } catch (ArrayIndexOutOfBoundsException ex) {
            throw new UnhandledException(ex);
        }
    }


    /**
     * "No records in the ResultSet" Exception
     * @throws ESMException
     */
    protected void throwNoRecExp(String dbIdentifier)
            throws ESMException {
        // The dbIdentifier argument is not used; the scanner's dbName is reported instead.
        DBESMResultWithArgs e = new DBESMResultWithArgs(
                "F_NO_RECORDS_IN_RESULTSET");
        e.addArgument(scannerRef.dbName,
                DBBaseScanner.ARG_DB_NAME);
        throw new ESMException(e);
    }


    /**
     * Create a CIM Association Instance.
     *
     * @param assocClassName the name of the association class
     * @param props
     * @param cArray ESMID of the first instance
     * @param cRoleArray role of the first instance
     * @param tArray ESMID of the second instance
     * @param tRoleArray role of the second instance
     * @return CIMInstance
     */
    protected CIMInstance createCIMAssc(String assocClassName,
        String[] props, String cArray, String cRoleArray, String tArray,
        String tRoleArray) throws ESMException {

        // Both ends must already be stored through updateInstance, or the association fails.
        CIMInstance cInst = getInstanceFromMap(cArray);
        CIMInstance tInst = getInstanceFromMap(tArray);

        if (cInst == null || tInst == null) {
            DBESMResultWithArgs exception =
                    new DBESMResultWithArgs("F_CIM_INSTANCE_CREATION_FAILED");
            exception.addArgument(assocClassName,
                    "The association cim class");

            throw new ESMException(exception);
        }

        CIMInstance cimObj = getInstanceOf(assocClassName, props);
        try {
            // Namespaces are normalized before the paths are stored as references.
            CIMObjectPath cPath =
                ESMOMUtility.returnNormalizeNameSpace(cInst.getObjectPath());
            CIMObjectPath tPath =
                ESMOMUtility.returnNormalizeNameSpace(tInst.getObjectPath());

            setCIMProperty(cimObj, cRoleArray, cPath);
            setCIMProperty(cimObj, tRoleArray, tPath);
        } catch (IllegalArgumentException e) {

            throw new UnhandledException(e);
        }
        return cimObj;
    }


    /**
     * Sets a property on the instance; null arguments are ignored.
     *
     * @param assocObj
     * @param key
     * @param value
     */
    protected void setCIMProperty(CIMInstance assocObj, String key, Object value)
        throws ESMException {

        // A null value, instance or key skips the property without error.
        try {
            if (value == null)
                return;
            if (assocObj != null && key != null)
                assocObj.setProperty(key, new CIMValue(value));
        } catch (IllegalArgumentException e) {
            DBESMResultWithArgs exception =
                    new DBESMResultWithArgs("F_INVALID_CIM_VALUE");
            exception.addArgument((value == null) ? "null" : value.toString(),
                    "CIM Value");
            throw new ESMException(exception, e);
        }
    }


    /**
     * Create the database system instance of the given class, named by the
     * current ESMID.
     *
     * @param vendor_name the database vendor
     * @param className the CIM class of the database system
     * @return CIMInstance
     * @throws ESMException if the ESMID is not set
     */
    protected CIMInstance createInst_DBSystem(
        String vendor_name,String className)
            throws ESMException {

        CIMInstance cimObj = null;

        // The instance is built before the ESMID check, so a null ESMID still fails after that
        // step.
        cimObj = getInstanceOf(className, DBCIMDefines.DBSYSTEM_Filter);

        // Must abort is esmID is null.
        if (esmId == null) {
            DBESMResult result = new DBESMResult("F_NULL_ESM_ID");

            throw new ESMException(result);
        }

        // Name is the ESMID built earlier by createESMID.
        setCIMProperty(cimObj, DBCIMDefines.CCN, className);
        setCIMProperty(cimObj, DBCIMDefines.Name, esmId);

        dbUtil.traceStatement(
                new StringBuffer().append(
                "An instance of ").append(cimObj.getObjectPath()).append(
                " has been created.").toString(), Level.FINE);

        return cimObj;
    }

    /**
     * Create CIM_TCPProtocolEndPoint class object.
     *
     * @param portNumber the TCP port number
     * @return CIMInstance
     * @throws ESMException
     */
    protected CIMInstance createInst_TCPPort(String portNumber)
            throws ESMException {

        CIMInstance ret =
            getInstanceOf(DBCIMDefines.CIM_CL_TCPEndPoint,
                DBCIMDefines.TCPENDPOINT_Filter);

        setCIMProperty(ret, DBCIMDefines.CCN, DBCIMDefines.CIM_CL_TCPEndPoint);
        setCIMProperty(ret, DBCIMDefines.SCCN, DBCIMDefines.CIM_CL_SCCN);
        setCIMProperty(ret, DBCIMDefines.SystemName, this.resolvedSystemName);
        setCIMProperty(ret, DBCIMDefines.Name, portNumber);
        // PortNumber needs an unsigned 32-bit value; a non-numeric port fails in UnsignedInt32.
        setCIMProperty(ret, DBCIMDefines.PortNum, new UnsignedInt32(portNumber));

        return ret;
    }
}
