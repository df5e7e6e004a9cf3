/*
 * Turns three JDBC result sets, describing an Oracle server, its database and its data files, into
 * CIM instances and associations. inputReport fills rs_dbserver, rs_database and rs_dbfiles in
 * call order, and createReport then checks that all three are present. createReport moves the
 * first two sets to their first row, builds the ESM ID from scanner info, then builds each
 * instance and association in turn and passes each to updateInstance. The createInst_ helpers read
 * the current rows and the esmId and resolvedSystemName fields that createReport sets, so they
 * rely on being called from it after those steps.
 */
package com.sun.netstorage.mgmt.agent.scanner.plugins.database.oraclescanner;

import com.sun.netstorage.mgmt.agent.facility.ESMOMUtility;
import com.sun.netstorage.mgmt.agent.scanner.plugins.database.DBBaseScanner;
import com.sun.netstorage.mgmt.agent.scanner.plugins.database.DBCIMDefines;
import com.sun.netstorage.mgmt.agent.scanner.plugins.database.DBPrvdUtility;
import com.sun.netstorage.mgmt.agent.scanner.plugins.database.DBReport;
import com.sun.netstorage.mgmt.agent.scanner.plugins.database.result.DBESMResult;
import com.sun.netstorage.mgmt.agent.scanner.plugins.database.result.DBESMResultWithArgs;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.result.UnhandledException;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.logging.Level;

import javax.wbem.cim.CIMDateTime;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt64;

public class OraReport_Default extends DBReport {

    /**
     * Column labels read through the ResultSet getters; the DB* labels are read from rs_dbserver
     * or rs_database, and the file labels from rs_dbfiles.
     */
    protected static final String DBSOFTWAREPRD = "DBSoftwareProduct";
    protected static final String DBHOSTNAME = "DBServerLocalHostName";
    protected static final String DBREVISION = "DBSoftwareRevision";
    protected static final String DBLASTSTARTDATE = "DBServerLastStartupDate";
    protected static final String DBCREATIONDATE = "DatabaseCreateDate";
    protected static final String DBNAME = "DatabaseName";
    protected static final String FNAME ="DBFileName";
    protected static final String TSPACE ="DBFileTablespace";
    protected static final String FTYPE ="DBFileType";
    protected static final String FCREATEDATE ="DBFileCreateDate";
    protected static final String FSIZE ="DBFileSize";
    protected static final String FMAXSIZE ="DBFileMaxSize";
    protected static final String FREESPC ="DBFileFreeSpace";
    protected static final String AUTOEXT ="DBFileAutoextend";
    protected static final String INCASDATA ="DBFileIncludeAsData";
    /**
     * Each stays null until inputReport supplies it, and createReport refuses to run while any of
     * the three is null.
     */
    protected ResultSet rs_dbserver = null;
    protected ResultSet rs_database = null;
    protected ResultSet rs_dbfiles = null;


    /***************************************************************************
     * The default constructor
     **************************************************************************/
    protected OraReport_Default() {
        super();
    }

    /***************************************************************************
     * Creates a report for the given scanner.
     * @param scannerRef A reference of the base scanner whose report is being
     * created
     * @param esmomUtil A reference to the ESMOM Utility
     **************************************************************************/
    public OraReport_Default(DBBaseScanner scannerRef,
                                ESMOMUtility esmomUtil) {
        // The scanner reference is required by createReport, which throws F_NULL_OBJECT when it is
        // null, and it also supplies the host, port and service name.
        this.scannerRef = scannerRef;
        this.esmomUtil = esmomUtil;
    }

    /**
     * Add a report to this object. The first report is the db server, the
     * second the database and the third the db files. Any further report
     * replaces the db files report.
     *
     * @param object The report object
     */
    public void inputReport(ResultSet object) {
        // The first null field takes the set, so calls fill server, then database, then files; a
        // fourth call overwrites rs_dbfiles, and passing null leaves that slot empty for the next
        // call to fill.
        if (null == rs_dbserver) {
            rs_dbserver = object;
        } else if (null == rs_database) {
            rs_database = object;
        } else {
            rs_dbfiles = object;
        }
    }

    /***************************************************************************
     * Returns the default top level report for the database scanner.
     *
     * @return ESMResult
     * @throws ESMException
     **************************************************************************/
    public ESMResult createReport() throws ESMException {
        if (null == scannerRef) {
            DBESMResultWithArgs exp =
                    new DBESMResultWithArgs("F_NULL_OBJECT");
            exp.addArgument("ScannerObject", "The scanner ref passed in");
            throw new ESMException(exp);
        }
        // The error is tagged with scannerRef.dbName, which is read safely here because the
        // previous check already rejected a null scanner.
        if (null == rs_dbserver || null == rs_database || null == rs_dbfiles) {
            DBESMResultWithArgs exp =
                    new DBESMResultWithArgs("F_INSUFFICIENT_INPUT_REPORTS");
            exp.addArgument(scannerRef.dbName,
                "The name of the database service");
            throw new ESMException(exp);
        }
        try {
            // This moves the cursor onto the first row, which the helper methods read without
            // calling next themselves; only that first row is ever used, and an empty set is
            // reported through throwNoRecExp.
            if (!rs_dbserver.next()) {
                throwNoRecExp("dbserver");
            }

            if (!rs_database.next()) {
                throwNoRecExp("database");
            }
            // get the system name on which this server runs on
            systemName = scannerRef.getScanInfo("hostname");
            resolvedSystemName = DBPrvdUtility.resolveName(systemName);

            // Create the ESM ID for the whole DB system
            String port = null;
            String svcName = null;
            // Only OracleScanner instances pass this check, and it runs after the host name has
            // already been read; anything else fails with F_UNSUPPORTED_SCANNER.
            if (!(scannerRef instanceof OracleScanner))
            {
                DBESMResultWithArgs exp =
                    new DBESMResultWithArgs("F_UNSUPPORTED_SCANNER");
                exp.addArgument("OracleScanner", "The only suuported scanner");
            throw new ESMException(exp);
            }
            port =
                scannerRef.getScanInfo("listenerport");
            svcName =
                scannerRef.getScanInfo("dbservicename");
            // The system ID is derived from vendor, host, listener port and service name, so two
            // services on the same host and port still get separate IDs.
            HashMap map = new HashMap();
            map.put("Vendor", "oracle");
            map.put("SystemName", systemName);
            map.put("PortNumber", port);
            map.put("ServiceName", svcName);
            this.esmId = DBPrvdUtility.createDBSystemESMID(map);
            // The createInst_ helpers repeat this null check because they build their own names
            // and IDs from esmId.
            if (null == esmId) {
                DBESMResult exp = new DBESMResult(
                                "F_NULL_ESM_ID");
                throw new ESMException(exp);
            }

            // The product name comes from the current server row and is passed along with the
            // class name to build the database system instance.
            String name = rs_dbserver.getString(DBSOFTWAREPRD);
            updateInstance(
                "StorEdge_RM_OracleDatabaseSystem",
                createInst_DBSystem(name, "StorEdge_RM_OracleDatabaseSystem")
            );
            // The two endpoint instances are created before the association that links them by
            // class name.
            updateInstance("StorEdge_RM_CommonDatabase", createInst_CommonDB());
            updateInstance(
                null,
                createCIMAssc(
                    "CIM_AssociatedDatabaseSystem",
                    DBCIMDefines.ASSCDBSYSTEM_Filter,
                    "StorEdge_RM_OracleDatabaseSystem",
                    "Antecedent",
                    "StorEdge_RM_CommonDatabase",
                    "Dependent"
                )
            );
            updateInstance(
                "StorEdge_RM_OracleDatabaseService",
                createInst_DBSvc()
            );
            // This association gets fixed values: AvailableState 1, the text Dummy, and the time
            // of this report as ActiveTime.
            CIMInstance ci =    createCIMAssc(
                    "CIM_ServiceAvailableToDatabase",
                    DBCIMDefines.SVCAVLDB_Filter,
                    "StorEdge_RM_CommonDatabase",
                    "UserOfService",
                    "StorEdge_RM_OracleDatabaseService",
                    "ServiceProvided"
            );
            setCIMProperty(
                ci,
                "AvailableState",
                new UnsignedInt16("1")
            );
            setCIMProperty(
                ci,
                "OtherAvailableState",
                "Dummy"
            );
            setCIMProperty(
                ci,
                "ActiveTime",
                new CIMDateTime(new Date())
            );
            updateInstance(
                null,
                ci
            );
            // Each file row produces its own instance and association, and this step drains
            // rs_dbfiles.
            createInst_dbfiles();
            // Create the TCP end point instance of the listener port.
            updateInstance(
                "CIM_TCPProtocolEndPoint",
                createInst_TCPPort(port)
            );
            // The endpoint association is built after the TCP endpoint for the listener port, so
            // both of its ends already exist.
            updateInstance(
                null,
                createCIMAssc(
                    "CIM_ProvidesEndPoint",
                    DBCIMDefines.PROVIDESENDPNT_Filter,
                    "StorEdge_RM_OracleDatabaseService",
                    "Antecedent",
                    "CIM_TCPProtocolEndPoint",
                    "Dependent"
                )
            );
        } catch (SQLException ex) {
            // JDBC failures from any step are wrapped, so instances already passed to
            // updateInstance in this run stay as they are.
            throw new UnhandledException(
                ex
            );
        }
        // Reached only when every step above has finished without an exception.
        return ESMResult.SUCCESS;
    }

    /***************************************************************************
     * Creates an instance of the StorEdge_RM_CommonDatabase
     *
     * @return CimInstance
     * @throws ESMException
     **************************************************************************/

    protected CIMInstance createInst_CommonDB() throws ESMException {
        // This reads the current rows of rs_dbserver and rs_database, which createReport has
        // already positioned with next.
        try {

            // StorEdge_RM_CommonDatabase
            rs_dbserver.getString(DBHOSTNAME);
            // The host name value read on the line above is not used; only the revision goes into
            // the instance.
            String dbVersion = rs_dbserver.getString(DBREVISION);
            String dbName = rs_database.getString(DBNAME);
            java.sql.Date dbCreateDate = rs_database.getDate(DBCREATIONDATE);
            CIMInstance instance = getInstanceOf(
                                        "StorEdge_RM_CommonDatabase",
                                        DBCIMDefines.COMMOMDB_Filter
                                    );
            try {
                // InstanceID is derived from the system esmId, which ties this database to the
                // system ID built in createReport.
                setCIMProperty(
                    instance,
                    "InstanceID",
                    DBPrvdUtility.createCommonDBESMID(esmId));
                setCIMProperty(
                    instance,
                    "DatabaseVersion",
                    dbVersion
                );
                setCIMProperty(
                    instance,
                    "SystemName",
                    resolvedSystemName
                );
                setCIMProperty(
                    instance,
                    "ElementName",
                    dbName
                );
                setCIMProperty(
                    instance,
                    "DatabaseCreateDate",
                    new CIMDateTime(dbCreateDate)
                );
                // Checking the level first avoids building the trace string when FINE logging is
                // off.
                if (DBPrvdUtility.tracer.isLoggable(Level.FINE)) {
                    dbUtil.traceStatement(
                        "An instance of " + instance.getObjectPath() +
                        " has been created.", Level.FINE
                    );
                }
            } catch (IllegalArgumentException ex) {
                // An IllegalArgumentException raised while setting a property is wrapped in the
                // same way as a JDBC failure.
                throw new UnhandledException(
                    ex
                );
            }
            return instance;
        } catch (SQLException ex) {
            throw new UnhandledException(
                ex
            );
        }
    }

    /*
     * Creates an instance of the StorEdge_RM_OracleDatabaseService with the
     * properties CreationClassName, SystemCreationClassName, Name,
     * SystemName, ElementName and StartupTime.
     */
    protected CIMInstance createInst_DBSvc() throws ESMException {
        // esmId is set by createReport, so calling this before that point fails with
        // F_NULL_ESM_ID.
        if (null == esmId) {
            DBESMResult exp = new DBESMResult(
                                "F_NULL_ESM_ID");
            throw new ESMException(exp);
        }
        CIMInstance instance = getInstanceOf("StorEdge_RM_OracleDatabaseService",
                DBCIMDefines.DBSERIVICE_Filter);

        try {
            java.sql.Date startupDate = rs_dbserver.getDate(DBLASTSTARTDATE);
            String dbName = rs_database.getString(DBNAME);
            setCIMProperty(instance, "CreationClassName",
                    "StorEdge_RM_OracleDatabaseService");
            // The hosting system class is fixed; SystemName supplies the resolved host that goes
            // with it.
            setCIMProperty(instance,
                    "SystemCreationClassName",
                    "StorEdge_RM_ComputerSystem");
            // The service Name is derived from esmId, in the same way that InstanceID is derived
            // for the common database.
            setCIMProperty(instance, "Name",
                    DBPrvdUtility.createDBServiceESMID(esmId));

            setCIMProperty(instance, "SystemName",
                    resolvedSystemName);
            setCIMProperty(instance, "ElementName",
                    dbName);
            setCIMProperty(instance, "StartupTime",
                    new CIMDateTime(startupDate));
            return instance;
        } catch (SQLException ex) {
            throw new UnhandledException(
                ex
            );
        } catch (IllegalArgumentException ex) {
            throw new UnhandledException(
                ex
            );
        }
    }

    /**
     * Turns every remaining row of rs_dbfiles into a file instance plus an association that links
     * it to the common database.
     */
    protected void createInst_dbfiles() throws ESMException {
        if (null == esmId) {
            DBESMResult exp = new DBESMResult(
                                "F_NULL_ESM_ID");
            throw new ESMException(exp);
        }
        try {
            // This loop runs until next returns false, so the cursor ends past the last row and a
            // second call finds no rows.
            while (rs_dbfiles.next()) {
                String dbFileName = rs_dbfiles.getString(FNAME);
                String tableSpace = rs_dbfiles.getString(TSPACE);
                String fileType = rs_dbfiles.getString(FTYPE);
                java.sql.Date fileCreationDate = rs_dbfiles.getDate(
                                        FCREATEDATE);
                // JDBC getDouble returns 0 for SQL NULL, so missing sizes read as zero.
                double fileSize = rs_dbfiles.getDouble(FSIZE);
                double fileMaxSize = rs_dbfiles.getDouble(FMAXSIZE);
                double fileFreeSpace = rs_dbfiles.getDouble(FREESPC);
                String autoExtend = rs_dbfiles.getString(AUTOEXT);
                String includeAsData = rs_dbfiles.getString(INCASDATA);
                // create instance of StorEdge_RM_OracleDBFile
                CIMInstance instance = getInstanceOf(
                                            "StorEdge_RM_OracleDBFile",
                                            DBCIMDefines.ORADBFILE_Filter
                                        );
                setCIMProperty(instance, "CreationClassName",
                        "StorEdge_RM_OracleDBFile");
                setCIMProperty(instance,
                        "CSCreationClassName",
                        "StorEdge_RM_ComputerSystem");
                setCIMProperty(instance, "CSName",
                        resolvedSystemName);
                setCIMProperty(instance, "FSCreationClassName",
                        "CIM_LocalFileSystem");
                // the file system name is not resolved
                setCIMProperty(instance, "FSName",
                        "UNKNOWN");
                // The name is the system ID joined to the file path with a colon, for example
                // <id>:/u01/system01.dbf, so it stays unique across systems.
                setCIMProperty(instance, "Name",
                        esmId + ":" + dbFileName);
                setCIMProperty(instance, "ElementName",
                        dbFileName);
                // CreationDate is left unset when the column is NULL.
                if (null != fileCreationDate) {
                    setCIMProperty(instance, "CreationDate",
                    new CIMDateTime(fileCreationDate));
                }
                // BigDecimal built from a whole-number double prints with no decimal point, for
                // example 1048576.0 gives 1048576, which is the string UnsignedInt64 receives.
                setCIMProperty(instance, "FileSize",
                        new UnsignedInt64((new BigDecimal(fileSize)
                        .toString())));
                setCIMProperty(instance, "TableSpace",
                        tableSpace);
                setCIMProperty(instance, "Type", fileType);
                // Because getDouble maps SQL NULL to 0, a NULL maximum size is also left out here.
                if (fileMaxSize == 0D) {
                    // a zero maximum size is not reported

                } else {
                    setCIMProperty(instance,
                            "MaxSize",
                            new UnsignedInt64(
                                (new BigDecimal(fileMaxSize)).toString()
                            )
                    );
                }
                setCIMProperty(instance,
                        "AvailableSpace",
                        new UnsignedInt64(
                            (new BigDecimal(fileFreeSpace)).toString()));
                setCIMProperty(instance,
                        "AutoExtend", autoExtend);
                Boolean includeAsData1;
                // The match ignores case, so yes, YES and Yes all give true, and any other text
                // gives false.
                if (includeAsData.compareToIgnoreCase("yes") == 0) {
                    includeAsData1 = new Boolean(true);
                } else {
                    includeAsData1 = new Boolean(false);
                }
                setCIMProperty(instance,
                        "IncludeAsData",
                        includeAsData1);
                // The file instance is stored under its file name, and the association below
                // refers to that same name as its PartComponent while naming the database by
                // class.
                updateInstance(dbFileName, instance);
                updateInstance(null,
                        createCIMAssc(
                            "StorEdge_RM_AssociatedDatabaseFile",
                            DBCIMDefines.DBFILE_Filter,
                            "StorEdge_RM_CommonDatabase",
                            "GroupComponent",
                            dbFileName,
                            "PartComponent"
                        )
                );
            }
        } catch (SQLException ex) {
            // Failures while reading rows or setting properties are wrapped, and any files already
            // stored by earlier loop passes remain.
            throw new UnhandledException(ex);
        } catch (IllegalArgumentException ex) {
            throw new UnhandledException(ex);
        }
    }

    /**
     * Reads every column once and discards the values, ignoring any SQLException; it uses the
     * current rows of the first two sets and moves rs_dbfiles to its end.
     */
    private void test_retreival() {

        try {
            rs_dbserver.getString(DBSOFTWAREPRD);
            rs_dbserver.getString(DBHOSTNAME);
            rs_dbserver.getString(DBREVISION);
            rs_database.getString(DBNAME);
            rs_database.getDate(DBCREATIONDATE);
            rs_dbserver.getDate(DBLASTSTARTDATE);

            // This consumes rs_dbfiles, so if it ran before createInst_dbfiles no file rows would
            // remain.
            while (rs_dbfiles.next()) {
                rs_dbfiles.getString(FNAME);
                rs_dbfiles.getString(TSPACE);
                rs_dbfiles.getString(FTYPE);
                rs_dbfiles.getDate(FCREATEDATE);
                rs_dbfiles.getDouble(FSIZE);
                rs_dbfiles.getDouble(FMAXSIZE);
                rs_dbfiles.getDouble(FREESPC);
                rs_dbfiles.getString(AUTOEXT);
                rs_dbfiles.getString(INCASDATA);
            }
        } catch (SQLException ex) {}
    }
}
