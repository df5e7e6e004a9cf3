package com.sun.netstorage.mgmt.agent.scanner.plugins.database;

/**
 * Defines common values used in a database plugin manageability agent.
 */
public class DBCIMDefines {

    /**
     * The version prefix of generated ESM IDs.
     */
    public static final String ESMID_VER = "1";
    /**
     * Placeholder used where the database identifier is not known, e.g. in missing-config
     * messages.
     */
    public static final String UNKNOWN = "UNKNOWN";

    /**
     * Not used by the classes in this package that build instances.
     */
    public static final String DATABASESYSTEM = "DatabaseSystem";

    /** 
     * The CIM class of the Oracle database system.
     */
    public static final String CIM_CL_ORADBSYSTEM =
        "StorEdge_RM_OracleDatabaseSystem";
 
    /** 
     * The CIM class of the common database.
     */
    public static final String CIM_CL_COMMONDB =
        "StorEdge_RM_CommonDatabase";
 
    /** 
     * The CIM class of the Oracle database service.
     */
    public static final String CIM_CL_DBSERVICE =
        "StorEdge_RM_OracleDatabaseService";

    /** 
     * The CIM class of the computer system.
     */
    public static final String CIM_CL_SCCN =
        "StorEdge_RM_ComputerSystem";

    /** 
     * The CIM class of an Oracle database file.
     */
    public static final String CIM_CL_ORADBFILE =
        "StorEdge_RM_OracleDBFile";

    /** 
     * The CIM class of the local file system.
     */
    public static final String CIM_CL_FSCCN =
        "CIM_LocalFileSystem";
 
    /**
     * Name keeps this mixed case; createInst_TCPPort uses it as both the class and the
     * CreationClassName value.
     */
    public static final String CIM_CL_TCPEndPoint =
        "CIM_TCPProtocolEndPoint";
 
    /**
     * Association between an end point and its provider.
     */
    public static final String CIM_CL_ASC_PROVIDESENDPNT =
        "CIM_ProvidesEndPoint";
 
    /** 
     * The association class between database systems.
     */
    public static final String CIM_CL_ASC_ASSCDBSYSTEM =
        "CIM_AssociatedDatabaseSystem";
 
    /** 
     * The association class between a database and its files.
     */
    public static final String CIM_CL_ASC_DBFILE =
        "StorEdge_RM_AssociatedDatabaseFile";
 
    /** 
     * The association class between a service and a database.
     */
    public static final String CIM_CL_ASC_SVCAVLDB =
        "CIM_ServiceAvailableToDatabase";
 
    /** 
     * The CIM class holding the database scanner parameters.
     */
    public static final String CIM_CL_DBPARAMATER =
        "StorEdge_RM_DBScannerParameter";

    /** 
     * The CIM_HostedService association for database services.
     */
     public static final String CIM_CL_ASC_HOSTEDSVC =
        "CIM_HostedService";    
	
    /**
     * CIM property names; the filter arrays below are built from these and must match the class
     * schemas.
     */
    public static final String CCN = "CreationClassName";
    public static final String Name = "Name";
    public static final String Caption = "Caption"; 
    public static final String Description = "Description";
    public static final String CSCCN = "CSCreationClassName";
    public static final String CSName = "CSName";
    public static final String InstanceID = "InstanceID";
    public static final String SystemName = "SystemName";
    public static final String ElementName = "ElementName";
    public static final String DBVersion = "DatabaseVersion";
    public static final String StartupTime = "StartupTime";
    public static final String DBCreateDate = "DatabaseCreateDate";
    public static final String LastBackupDate = "LastBackupDate";
    public static final String Ant = "Antecedent";
    public static final String Dep = "Dependent";
    public static final String SCCN = "SystemCreationClassName"; 
    public static final String SvcPrvd = "ServiceProvided"; 
    public static final String UsrOfSvc = "UserOfService";
    public static final String FSCCN = "FSCreationClassName";
    public static final String FSName = "FSName";
    public static final String CrDate = "CreationDate";
    public static final String FSize = "FileSize";
    public static final String TSpace = "TableSpace";
    public static final String Type = "Type";
    public static final String MaxSize = "MaxSize";
    public static final String AvailSpace = "AvailableSpace";
    public static final String AutoExtend = "AutoExtend";
    public static final String IncAsData = "IncludeAsData";
    public static final String GrpComp = "GroupComponent";
    public static final String PartComp = "PartComponent";
    public static final String PortNum = "PortNumber";
    public static final String AvailableState = "AvailableState";
    public static final String OtherAvailableState = "OtherAvailableState";
    public static final String ActiveTime = "ActiveTime";
    public static final String ServiceName = "ServiceName";
    public static final String Vendor = "Vendor";

    /**
     * Property lists passed to getInstanceOf; only the listed properties are set on the new
     * instance.
     */
    public static final String[] DBSYSTEM_Filter =
        {CCN, Name};
    /**
     * Same as DBSYSTEM_Filter plus ElementName, for discovery use.
     */
    public static final String[] DISCOVERY_DBSYSTEM_Filter =
        {CCN, Name, ElementName};
    /**
     * Properties reported for the common database instance.
     */
    public static final String[] COMMOMDB_Filter =
        {CCN, DBVersion, InstanceID, SystemName, ElementName,
         LastBackupDate, DBCreateDate};
    /**
     * Association filters hold only the two reference roles.
     */
    public static final String[] ASSCDBSYSTEM_Filter =
        {Ant, Dep};
    /**
     * Properties reported for the database service instance.
     */
    public static final String[] DBSERIVICE_Filter =
        {SCCN, SystemName, CCN, Name, ElementName, StartupTime};
    /**
     * File properties, including the file system keys that tie a file to its local file system.
     */
    public static final String[] ORADBFILE_Filter =
        {CSCCN, CSName, FSCCN, FSName, CCN, Name, 
         ElementName, CrDate, FSize, TSpace, Type,
         MaxSize, AvailSpace, AutoExtend, IncAsData};
    /**
     * Used by createInst_TCPPort; every property it sets must appear here.
     */
    public static final String[] TCPENDPOINT_Filter =
        {SCCN, SystemName, CCN, Name, PortNum};
    /**
     * Both end point references.
     */
    public static final String[] PROVIDESENDPNT_Filter =
        {Ant, Dep};
    /**
     * Aggregation roles linking a database to its files.
     */
    public static final String[] DBFILE_Filter =
        {GrpComp, PartComp};
    /**
     * Service-to-database association, with its availability state properties.
     */
    public static final String[] SVCAVLDB_Filter =
        {SvcPrvd, UsrOfSvc, AvailableState,
         OtherAvailableState, ActiveTime};
    /**
     * Keys of the computer system instance.
     */
    public static final String[] COMPSYS_Filter =
        {CCN, Name};

    /**
     * Hosted service association between a system and its service.
     */
    public static final String[] CIM_CL_ASC_HOSTEDSVC_Filter =
        {Ant, Dep};

    /**
     * The scan configuration property that selects the database vendor.
     */
    public static final String SCANTYPE = "scanType";

    /**
     * The scanType value for Oracle databases.
     */
    public static final String ORACLE = "oracle";

    /**
     * Database scanner property file name.
     */
    public static final String DB_PROPFILE_NAME = "esmdbplugin.properties";

    /**
     * Path to the database scanner property file from the esm.base directory.
     */
    public static final String DB_PROPFILE_REL_PATH = "sscr/etc";

    /**
     * Property names that are read from the property file.
     */
    public static final String ORA_DEFAULT_DRIVER = "ORA_DEFAULT_DRIVER";

    /**
     * Property naming the SQL that reads the database version.
     */
    public static final String ORA_VERSIONSQL = "ORA_VERSIONSQL";

    /**
     * Property listing the database versions the scanner accepts.
     */
    public static final String SUPPORTED_ORA_VERSIONS =
            "SUPPORTED_ORA_VERSIONS";

    // Property names of the stored procedure and SQL file lists
    public static final String ORASCAN_SETUP_STOREDPROC_LIST = 
            "ORASCAN_SETUP_STOREDPROC_LIST";

    /**
     * Properties naming the stored procedure lists for each scan stage: setup, collect, get and
     * cleanup.
     */
    public static final String ORASCAN_COLLECTDATA_STOREDPROC_LIST = 
            "ORASCAN_COLLECTDATA_STOREDPROC_LIST";

    /**
     * The list of stored procedures that return the data to report.
     */
    public static final String ORASCAN_GETDATA_STOREDPROC_LIST = 
            "ORASCAN_GETDATA_STOREDPROC_LIST";

    /**
     * The list of stored procedures run at the end of a scan.
     */
    public static final String ORASCAN_CLEANUP_STOREDPROC_LIST = 
            "ORASCAN_CLEANUP_STOREDPROC_LIST";

    /**
     * Property naming the SQL files that define the procedures.
     */
    public static final String ORASCAN_SQL_FILE_LIST = 
            "ORASCAN_SQL_FILE_LIST";
}
