package com.sun.netstorage.mgmt.agent.scanner.plugins.database;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.AssociatedDatabaseSystem;
import com.sun.netstorage.mgmt.data.databean.cim.CommonDatabase;
import com.sun.netstorage.mgmt.data.databean.cim.DatabaseService;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedElement;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement;
import com.sun.netstorage.mgmt.data.databean.cim.ProtocolEndpoint;
import com.sun.netstorage.mgmt.data.databean.cim.TCPProtocolEndpoint;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AgentInfrastructure;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_CommonDatabase;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DBScannerParameter;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DatabaseScanner;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DatabaseService;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DatabaseSystem;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_OracleDatabaseSystem;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Scanner;
import com.sun.netstorage.mgmt.data.util.ScannerRegistrar;
import com.sun.netstorage.mgmt.shared.result.SharedResult;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResultWithArgs;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * This class implements the registration hooks for the database scanner.
 */

public class ScannerRegDB {

    /**
     * Package-scoped tracer shared by this class; any subclass sees the same instance.
     */
    protected static ESMTracer tracer =
            new ESMTracer("com.sun.netstorage.mgmt.agent.scanner.plugins.database");
    /**
     * The scanner name is the package name, so moving this class to another package changes the
     * name it registers under.
     */
    public static final String SCANNER_NAME =
        ScannerRegDB.class.getPackage().getName();
    public static final String SCANNER_VERSION =
        "1.0";

    private static final String PLUG_IN_IDENTIFIER =
        "com.sun.netstorage.mgmt.agent.scanner.plugins.database.DBPlugIn";
    static RM_CommonDatabase commonDb = null;
    static RM_DatabaseService dbSvc = null;

    /**
     * This method gets called to define the Scanner and register it with the
     * infrastructure (CIM)
     *
     * @param scannerInstance The preconfigured Scanner instance.
     * @param scannerRegistrar Registrar instance - used to access all functions
     *        used for registation.
     * @param agentInfrastructureInstance The Agent node instance.
     * @param param Parameters, unused.
     *
     * @return always null.
     *
     * @throws com.sun.netstorage.mgmt.util.result.ESMException Any exception
     * that occurs during registration.
     */
    public static String register(
        final RM_DatabaseScanner scannerInstance,
        final ScannerRegistrar scannerRegistrar,
        final RM_AgentInfrastructure agentInfrastructureInstance,
        final Map param)
    throws ESMException {

        // Every data bean created in register() is bound to the scanner's own Delphi instance.
        Delphi delphi = scannerInstance.getDelphi();

        // Define my Scanner by setting up the attributes
        scannerInstance.setCreationClassName(scannerInstance.getCIMClassName());
        scannerInstance.setName(SCANNER_NAME);
        scannerInstance.setElementName(
            SharedResult.JOB_SCAN_DATABASE.getStatusString());
        scannerInstance.setVersion(SCANNER_VERSION);
        scannerInstance.setPlugInIdentifier(PLUG_IN_IDENTIFIER);
        // The scanner attributes are persisted before any support or parameter is registered
        // against this instance.
        scannerInstance.updateInstance();

        // Register Oracle database systems as the scan target and the
        // database scanner parameter as required
        scannerRegistrar.registerScannerSupport(scannerInstance,
                "StorEdge_RM_OracleDatabaseSystem");
        // A fresh, unfetched Oracle database system bean is passed here; only its type is needed
        // to record target support.
        scannerRegistrar.updateTargetSupport(
            (RM_OracleDatabaseSystem) BaseDataBean.createDataBean(
            "StorEdge_RM_OracleDatabaseSystem", delphi));
        // The parameter type name must match the name checked in findSuitableParameter, or that
        // method always returns null.
        scannerRegistrar.addScannerRequiredParam(scannerInstance,
                "StorEdge_RM_DBScannerParameter", 1);
        return null;
    }


    /**
     * This method gets called in order to find a suitable scanner parameter
     * for the passed in target.
     *
     * @param scannerInstance An instance of a Scanner data object.
     *
     * @param targetInstance A managed system element instance on which the
     *        parameter should be applicable.
     *
     * @param desiredParameterName Return a parameter only if it matches
     *        this name.
     *
     * @return the scanner parameter for an Oracle database system, otherwise
     *         null
     *
     * @throws ESMException In the event a parameter cannot be found or required
     *         to be returned.
     */
    public static ManagedElement findSuitableParameter(
        RM_DatabaseScanner scannerInstance,
        ManagedSystemElement targetInstance, String desiredParameterName)
            throws ESMException {
        // An empty map means no asset id, no manual registration and no credentials, so the
        // username and password are set to null.
        return findSuitableParameter(scannerInstance,
                targetInstance,
                desiredParameterName,
                new HashMap());
    }

    public static ManagedElement findSuitableParameter(
        RM_Scanner scannerInstance, ManagedSystemElement targetInstance,
        String desiredParameterName, Map parameters)
        throws ESMException {

        // The cast throws ClassCastException if the scanner is not an RM_DatabaseScanner.
        return findSuitableParameter((RM_DatabaseScanner)scannerInstance,
                targetInstance,
                desiredParameterName,
                parameters);
    }

    public static ManagedElement findSuitableParameter(
        RM_DatabaseScanner scannerInstance,
        ManagedSystemElement targetInstance, String desiredParameterName,
        Map parameters)
            throws ESMException {
        // no parameter is set up when an asset id is supplied
        if (null != parameters.get("esmNavAssetId"))
            return null;

        // Only the map key is tested, so a present key with a null value counts as absent.
        RM_DBScannerParameter scannerParam;
        Delphi delphi = scannerInstance.getDelphi();

        // only existing database system instances are handled
        if (null == targetInstance || !(targetInstance instanceof RM_DatabaseSystem)
            || targetInstance.getInstance() == null) {
            // A target without a fetched instance is skipped rather than reported as an error.
            return null;
        }

        // The name is compared ignoring case; any other parameter type is not handled here.
        if (!"StorEdge_RM_DBScannerParameter".equalsIgnoreCase(
            desiredParameterName)) {

            return null;
        }

        // Non-Oracle database systems fall through and return null.
        if (targetInstance instanceof RM_OracleDatabaseSystem) {
            String localScanType = "oracle";
            String localHostname, localDbservicename;

            //reset common db and db service variable
            //(static variables) values
            commonDb = null;
            // The static caches must be cleared here, or getSystemName, getSID and getPort would
            // return the common database and service of the previous target.
            dbSvc = null;

            RM_DatabaseSystem containedTargetInstance =
                    (RM_DatabaseSystem) targetInstance;
            scannerParam = new RM_DBScannerParameter(delphi);
            // A missing flag means automatic registration; a present value must be a Boolean or
            // the cast fails.
            boolean manualRegFlag = parameters.get(
                    "**ManageTarget**ManualRegisration**") == null
                    ? false
                    : ((Boolean) parameters.get(
                            "**ManageTarget**ManualRegisration**"))
                            .booleanValue();

            if (manualRegFlag) {
                localHostname = (String) parameters
                        .get("dbHost");
                localDbservicename = (String) parameters
                        .get("dbService");
            } else {
                // Host and SID both come from the first common database associated with the
                // target, which is fetched once and cached.
                localHostname = getSystemName(containedTargetInstance);
                // the service name is kept in the element name property
                localDbservicename = getSID(containedTargetInstance);
            }

            // Whitespace-only host or service names are rejected the same as null; nothing has
            // been persisted yet when this throws.
            if (null == localHostname
                    || localHostname.trim().length() == 0
                    || null == localDbservicename
                    || localDbservicename.trim().length() == 0) {

                ESMResultWithArgs result = new ESMResultWithArgs(
                        "F_MISSINGCONFIG");
                result.addArgument("Missing arguments",
                        "HostName and sid");
                throw new ESMException(result);
            }


            scannerParam.setHostname(localHostname);
            scannerParam.setDbservicename(localDbservicename);
            // Host name and service name act as the query keys when looking for an existing
            // parameter.
            DataBean[] instances = scannerParam.getMultipleInstances();

            // reuse an existing parameter instance if there is one
            if (instances.length != 0) {
                // When several match, only the first is reused; all fields are overwritten below
                // regardless.
                scannerParam = (RM_DBScannerParameter) instances[0];
            }

            // A missing port is not treated as an error; it stays null and appears as "null" in
            // the name.
            String listenerportno = null;

            if (manualRegFlag) {
                //create common db instanceID and systemname
                listenerportno = (String) parameters
                        .get("dbHostPort");

                HashMap vendorInfo =  new HashMap();
                vendorInfo.put("Vendor", localScanType);
                vendorInfo.put("SystemName", localHostname);
                vendorInfo.put("PortNumber",
                        listenerportno);
                vendorInfo.put("ServiceName",
                        localDbservicename);
                String orclDbsysid = DBPrvdUtility.createDBSystemESMID(vendorInfo);

                // When no common database id can be derived, the common database and its
                // association are not created, and the parameter is still saved.
                String commonDbInstanceId = DBPrvdUtility.createCommonDBESMID(orclDbsysid);
                if (null != commonDbInstanceId) {
                    RM_CommonDatabase commonDB =
                            new RM_CommonDatabase(delphi);
                    commonDB.setSystemName(localHostname);
                    commonDB.setInstanceID(commonDbInstanceId);
                    commonDB.updateInstance();

                    AssociatedDatabaseSystem associatedDbSys =
                            new AssociatedDatabaseSystem(delphi);
                    // The target database system is the antecedent and the new common database the
                    // dependent of the association.
                    associatedDbSys.setAntecedent(
                            containedTargetInstance);
                    associatedDbSys.setDependent(
                            commonDB);
                    associatedDbSys.updateInstance();
                }
            } else {
                // look up the listener port from the database service
                listenerportno = getPort(containedTargetInstance);
            }


            String username = (String) parameters.get(
                    "dbAccountName");
            String password = (String) parameters.get(
                    "dbPassword");

            // The name joins fields with "~": for example "1.0~oracle~dbhost~ORCL~1521".
            String name = "1.0"
                    + "~"
                    + localScanType
                    + "~"
                    + localHostname
                    + "~"
                    + localDbservicename
                    + "~"
                    + listenerportno;

            scannerParam.setListenerport(listenerportno);
            scannerParam.setPassword(password);
            scannerParam.setScanType(localScanType);
            scannerParam.setUsername(username);
            // Host and service are set again because a reused instance from the query may hold
            // different values.
            scannerParam.setHostname(localHostname);
            scannerParam.setDbservicename(localDbservicename);
            scannerParam.setName(name);
            scannerParam.updateInstance();
            return scannerParam;
        }
        return null;
    }

     /**
      * get common database instance from the retrieved RM_DatabaseSystem
      * @param  dbSys
      * @return RM_CommonDatabase
      * @throws ESMException
      */
    private static RM_CommonDatabase getCommonDatabase(RM_DatabaseSystem dbSys)
            throws ESMException {
        // Returns the cached instance without checking that it belongs to dbSys; callers rely on
        // the reset in findSuitableParameter.
        if (null != commonDb) {
            return commonDb;
        }
        if (null == dbSys) {
            return null;
        }
        try {
            CommonDatabase[] commonDbInstances =
                    dbSys.getInstancesByAssociatedDatabaseSystem(null);

            if (commonDbInstances.length == 0) {
                return null;
            } else {
                // Only the first associated common database is used; the cast fails if it is not
                // an RM_CommonDatabase.
                commonDb = (RM_CommonDatabase) commonDbInstances[0];
                commonDb.getInstance();
            }
        } catch (DelphiException de) {
            throw de;
        }
        return commonDb;
    }

    /**
     * get databaseService instance from the retrieved
     * RM_CommonDatabase
     * @param commonDb
     * @return RM_DatabaseService
     * @throws ESMException
     */
    private static RM_DatabaseService getDatabaseService(
            RM_CommonDatabase commonDb) throws ESMException {
        // Same caching rule as getCommonDatabase: the argument is ignored once a service is
        // cached.
        if (null != dbSvc) {
            return dbSvc;
        }
        if (null == commonDb) {
            return null;
        }

        try {
            DatabaseService[] dbServices =
                    commonDb.getInstancesByServiceAvailableToDatabase(null);

            if (dbServices.length == 0) {
                return null;
            } else {
                dbSvc = (RM_DatabaseService) dbServices[0];
                dbSvc.getInstance();
            }

        } catch (DelphiException de) {
            throw de;
        }
        return dbSvc;
    }


    /**
     * get the system name from the retrieved
     * RM_DatabaseSystem
     * @throws ESMException
     * @return String systemName
     */
    private static String getSystemName(RM_DatabaseSystem dbSys)
            throws ESMException {
        String hostName = null;
        if (null == dbSys) {
            return null;
        }
        RM_CommonDatabase commonDb = getCommonDatabase(dbSys);
        if (null == commonDb) {
            return null;
        }
        hostName = commonDb.getSystemName();

        return hostName;
    }

    /**
     * get the databaseservicename  from the retrieved
     * RM_DatabaseSystem
     * @throws ESMException
     * @return String databaseservicename
     */
    private static String getSID(RM_DatabaseSystem dbSys)
            throws ESMException {
        String sID = null;
        if (null == dbSys) {
            return null;
        }
        RM_CommonDatabase commonDb = getCommonDatabase(dbSys);
        if (null == commonDb) {
            return null;
        }
        //the service name is kept in the elementname property
        sID = commonDb.getElementName();

        return sID;
    }

    /**
     * get the listenerportno info from the retrieved RM_DatabaseSystem.
     * @throws ESMException
     * @return port
     */
    private static String getPort(RM_DatabaseSystem dbSys)
            throws ESMException {
        String port = null;
        if (null == dbSys) {
            return null;
        }
        RM_CommonDatabase commonDb = getCommonDatabase(dbSys);
        if (null == commonDb) {
            return null;
        }
        RM_DatabaseService dbSvc = getDatabaseService(commonDb);
        if (null == dbSvc) {
            return null;
        }
        // Only the first endpoint is read, and it must be a TCP endpoint or the cast fails.
        ProtocolEndpoint[] epoints =
                dbSvc.getInstancesByProvidesEndpoint(null);
        if (null == epoints || epoints.length == 0) {
            return null;
        }
        TCPProtocolEndpoint tcpEndpoint =
                (TCPProtocolEndpoint) epoints[0];
        tcpEndpoint.getInstance();
        // Throws NullPointerException if the endpoint has no port number.
        port = tcpEndpoint.getPortNumber().toString();

        return port;
    }


    /**
     * Method to determine if target is Ipv4 addy
     *
     * @param hostname ipaddress format string.
     * @return boolean true if it's IPv4 address
     */
    private static boolean isIPv4Address(String hostname) {
        // Null or blank input is never an address.
        if (null == hostname || hostname.trim().length() == 0)
            return false;

        int intval = 0;
        int iIPfield = 0;
        // Empty fields are skipped by the tokenizer, so "1..2.3.4" counts as four fields and
        // passes.
        StringTokenizer st = new StringTokenizer(hostname, ".");

        while (st.hasMoreTokens()) {
            try {
                intval = new Integer(st.nextToken()).intValue();
            } catch (NumberFormatException pe) {
                return false;
            }
            // Each field must lie in 0 to 255; a leading minus sign parses and is then rejected
            // here.
            if (intval < 0 || intval > 255)
                return false;
            iIPfield++;
        }
        // Exactly four fields are required; "1.2.3" and "1.2.3.4.5" both fail.
        if (iIPfield != 4)
            return false;

        return true;
    }

    /**
     * This helper method is used to get a Class instance for
     * a specific class's name
     *
     * @param className java class name
     *
     * @return Class instance
     */
    static Class classForName(String className) {

        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {

            // The checked exception becomes an Error so callers need no throws clause; only the
            // message is kept.
            NoClassDefFoundError error =
                new NoClassDefFoundError(ex.getMessage());

           throw error;
        }
    }
}
