package com.sun.netstorage.mgmt.data.factoryload;

import com.sun.netstorage.mgmt.data.databean.BoundaryHunterHelper;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.MetaDataCache;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

/**
 * Master Factory Load Driver class
 * 
 * It relies on other classes to perform actual work
 */

public class FactoryLoad {
	static ESMTracer tracer =
		new ESMTracer("com.sun.netstorage.mgmt.data.factoryload");
	/**
	 * Starts as true, so log output is on even without -v; -v only sets it again.
	 */
	static boolean verbose = true;
	private static String dbdriver = "oracle.jdbc.driver.OracleDriver";
	private static String dbUrl = "jdbc:oracle:thin:@";
	/*
	 * The Class object is looked up once and cached for later log calls
	 */
	static Class cClass;
        
	public static void main(String[] args) throws Exception {
		System.out.println("Beginning Java Factory Data Load Process");
		/*
		 * Parse Arguments
		 */
		String server = null;
		String port = null;
		String sid = null;
		String user = null;
		String pass = null;
		// Verbose flag passed only to the boundary hunter steps, kept apart from the driver's own
		// logging.
		boolean bVerbose = false;
		try{
			// Option values come from the next argument; a flag given last with no value goes past
			// the end of args and is caught below as a usage error.
			for(int i = 0; i < args.length; i++){
				if("-v".equalsIgnoreCase(args[i])){
					//Verbosity on
					verbose = true;
					log("Verbose mode enabled");
				} else if("-bv".equalsIgnoreCase(args[i])){
					//Verbose mode on for boundary hunter load
					bVerbose = true;
					log("Boundary hunter load verbose mode enabled");
				} else if("-server".equalsIgnoreCase(args[i])){
					//DB Server name or IP Address Follows
					i++;
					server = args[i];
					log("Using database server:" + server);
				} else if("-port".equalsIgnoreCase(args[i])){
					//DB Port follows
					i++;
					port = args[i];
					log("Using database port:" + port);
				} else if("-sid".equalsIgnoreCase(args[i])){
					//DB Service ID follows
					i++;
					sid = args[i];
					log("Using database SID:" + sid);
				} else if("-user".equalsIgnoreCase(args[i])){
					//DB User Name follows
					i++;
					user = args[i];
					log("Using database user:" + user);
				} else if("-pass".equalsIgnoreCase(args[i])){
					//DB Password follows
					i++;
					pass = args[i];
					log("Using database password:********");
				} else {
					printUsage();
					System.exit(1);
				}
			}
		} catch (ArrayIndexOutOfBoundsException e){
			printUsage();
			System.exit(1);
		}
		// Every connection setting is required and must be non-empty; any missing one prints usage
		// and exits with status 1.
		if(server == null || "".equals(server) ||
		   port == null || "".equals(port) ||
		   sid == null || "".equals(sid) ||
		   user == null || "".equals(user) ||
		   pass == null || "".equals(pass)){
			printUsage();
			System.exit(1);
		}
		/*
		 * Initialize DB connection
		 */
		Delphi delphi = new Delphi(
		                           null,
		                           false,
		                           dbdriver,
		                           dbUrl,
		                           server,
		                           port,
		                           sid,
		                           user,
		                           pass,
		                           null,
		                           null,
		                           false);
		// The metadata cache is given its own Delphi rather than the loading one, so its reads are
		// kept separate from the load transaction.
		MetaDataCache.setDelphi(new Delphi(
		                              null,
		                              false,
		                              dbdriver,
		                              dbUrl,
		                              server,
		                              port,
		                              sid,
		                              user,
		                              pass,
		                              null,
		                              null,
		                              false));
		// Opens the connection up front so bad connection settings fail before any loader runs.
		delphi.getConnection();
		/*
		 * Call individual factory load classes
		 */
		// Load up Jobs
        JobFactoryLoad.createFactoryData(delphi);
		
        // Make Boundary Hunter classes
        log("Calling BoundaryHunterHelper.mainInsert(...)");
        // Boundary data is inserted first, because the post-config step that follows only updates
        // rows already in dd_boundaries.
        BoundaryHunterHelper.mainInsert(delphi, bVerbose);

        log("Calling BoundaryHunterPostConfig.doWork(...)");
        // This step commits, or rolls back and rethrows, on its own, so on success the job and
        // boundary work up to here is committed before the later loaders run.
        BoundaryHunterPostConfig.doWork(delphi, bVerbose);

        log("Populating policy rule queries...");
        RuleQueryFactoryLoad.loadFactoryData(delphi);

		//load history query data
		HistoryUtil.createHistoryQueries(delphi);

        //modify history key tables for access
        HistoryUtil.modifyHistoryTables(delphi); 
		
        //Load Metrics Threshold Schedule Configuration Job
        MTScheduleFactoryLoad mtsfl = new MTScheduleFactoryLoad(delphi);
        log("Calling MTScheduleFactoryLoad.createFactoryData(...)");
        mtsfl.createFactoryData();

        TestJobFactoryLoad.createFactoryData(delphi);

        //UI Job for adding aliasing information
        log("Calling UIJobCreateAliasFactoryLoad.doWork(...)");
        UIJobCreateAliasFactoryLoad.doWork(delphi);
        
        //Populate RDP configuration
        log("Populating Report Data Processor Configuration Information...");
        RDPFactoryLoad.createFactoryData(delphi);

		// Populate Link and Launch Tables
        log("Populating Link and Launch tables...");
		LinkAndLaunchFactoryLoad.createFactoryData(delphi);

		//Create CCI Jobs
		log("Calling CCIFactoryLoad.createFactoryData(...)");
		// This loader commits when it succeeds, so work done before it cannot be rolled back by
		// later failures.
		CCIFactoryLoad.createFactoryData(delphi);
		
		//UI Job for Create Custom Attribute
		log("Calling UICreateCustomAttributeFactoryLoad.createFactoryData(...)");
		UICreateCustomAttributeFactoryLoad.createFactoryData(delphi);

		//UI Job for Edit Custom Attribute
		log("Calling UIEditCustomAttributeFactoryLoad.createFactoryData(...)");
		UIEditCustomAttributeFactoryLoad.createFactoryData(delphi);

		//UI Job for SetAssociatedPolicy
		log("Calling UISetAssociatedPolicyFactoryLoad.createFactoryData(...)");
		UISetAssociatedPolicyFactoryLoad.createFactoryData(delphi);

		//UI Job for SaveCapacityPolicy
		log("Calling UISaveCapacityPolicyFactoryLoad.createFactoryData(...)");
		UISaveCapacityPolicyFactoryLoad.createFactoryData(delphi);	

		//UI Job for SaveScanPolicy
		log("Calling UISaveScanPolicyFactoryLoad.createFactoryData(...)");
		UISaveScanPolicyFactoryLoad.createFactoryData(delphi);	

		//UI Job for DeletePolicy
		log("Calling UIDeletePolicyFactoryLoad.createFactoryData(...)");
		UIDeletePolicyFactoryLoad.createFactoryData(delphi);

		//UI Job for ScanConfig
		log("Calling UIScanConfigFactoryLoad.createFactoryData(...)");
		UIScanConfigFactoryLoad.createFactoryData(delphi);

		//UI Job for ScanNow
		log("Calling UIScanNowFactoryLoad.createFactoryData(...)");
		UIScanNowFactoryLoad.createFactoryData(delphi);

		//UI Job for SaveAppConfig
		log("Calling UISaveAppConfigFactoryLoad.createFactoryData(...)");
		UISaveAppConfigFactoryLoad.createFactoryData(delphi);

		//UI Job for SaveDiscoveryConfig
		log("Calling UISaveDiscoveryConfigFactoryLoad.createFactoryData(...)");
		UISaveDiscoveryConfigFactoryLoad.createFactoryData(delphi);

		//UI Job for DiscoveryNotification (Acknowledge)
		log("Calling UIDiscoveryNotificationFactoryLoad.createFactoryData(...)");
		UIDiscoveryNotificationFactoryLoad.createFactoryData(delphi);

		//UI Job for DiscoverNow
		log("Calling UIDiscoverNowFactoryLoad.createFactoryData(...)");
		UIDiscoverNowFactoryLoad.createFactoryData(delphi);

		//UI Job for TestEmail
		log("Calling UITestEmailFactoryLoad.createFactoryData(...)");
		UITestEmailFactoryLoad.createFactoryData(delphi);

		//UI Job for TestSNMP
		log("Calling UITestSNMPFactoryLoad.createFactoryData(...)");
		UITestSNMPFactoryLoad.createFactoryData(delphi);					

		//UI Job for UIAcknowledgeAlarm
		log("Calling UIAcknowledgeAlarmFactoryLoad.createFactoryData(...)");
		UIAcknowledgeAlarmFactoryLoad.createFactoryData(delphi);

		//UI Job for UICloseAlarm
		log("Calling UICloseAlarmFactoryLoad.createFactoryData(...)");
		UICloseAlarmFactoryLoad.createFactoryData(delphi);

		//UI Job for UIDeleteAlarm
		log("Calling UIDeleteAlarmFactoryLoad.createFactoryData(...)");
		UIDeleteAlarmFactoryLoad.createFactoryData(delphi);

		//UI Job for UISaveAlarmNotes
		log("Calling UISaveAlarmNotesFactoryLoad.createFactoryData(...)");
		UISaveAlarmNotesFactoryLoad.createFactoryData(delphi);

		//UI Job for UISaveGroupInfo
		log("Calling UISaveGroupInfoFactoryLoad.createFactoryData(...)");
		UISaveGroupInfoFactoryLoad.createFactoryData(delphi);

		//UI Job for UIDeleteGroup
		log("Calling UIDeleteGroupFactoryLoad.createFactoryData(...)");
		UIDeleteGroupFactoryLoad.createFactoryData(delphi);

		//UI Job for UIAddToGroup
		log("Calling UIAddToGroupFactoryLoad.createFactoryData(...)");
		UIAddToGroupFactoryLoad.createFactoryData(delphi);

		//UI Job for UIRemoveFromGroup
		log("Calling UIRemoveFromGroupFactoryLoad.createFactoryData(...)");
		UIRemoveFromGroupFactoryLoad.createFactoryData(delphi);
		
		// UI jobs loaded through the basic factory load
		String[] uiFactoryLoadArr = new String[] {
			"LLNewAppJob",
			"LLUpdateAppJob",
			"LLAssocAssetJob",
			"LLDeleteAssetAssocJob",
			"ACIEnableScanJob",
			"CreateCustomViewJob",
			"EditCustomViewJob",
			"DeleteCustomViewJob",
			"EditCustomAttributeJob",
			"PopulateCustomAttributeJob",
			"DeleteCustomAttributeJob"};

		// Each name is handed to the same generic loader; adding a UI job that needs no custom
		// setup means adding its name to this array.
		for (int i=0; i<uiFactoryLoadArr.length; i++)
			UIBasicFactoryLoad.createFactoryData(delphi, uiFactoryLoadArr[i]);

		/*
		 * Load Complete
		 */
		delphi.commitTransaction();
		// Reached only if every loader finished without throwing; an exception leaves main before
		// this final commit and disconnect.
		delphi.disconnectFromDatabase();
		System.out.println("Completed Java Factory Data Load Process");
	}

	/**
	 * The -bv option is accepted by main but not listed in this usage text.
	 */
	protected static void printUsage(){
		System.out.println("Expected Usage:\n");
		System.out.println("\tFactoryLoad [-v] -server dbserver -port dbport " +
							"-sid dbsid -user username -pass password");
		System.out.println("\nWhere");
		System.out.println("\t-v       verbose mode enabled");
		System.out.println("\t-server  database server machine name or IP");
		System.out.println("\t-port    database server port");
		System.out.println("\t-sid     database server SID");
		System.out.println("\t-user    database user name");
		System.out.println("\t-pass    database user password");
		System.out.println();

	}


	/**
	 * Logs only when verbose is set and the tracer is at info level; the Class object is looked up
	 * on the first call and cached in cClass.
	 */
	public static void log(String s) {
		if (verbose && tracer.isInfo()) {
			tracer.infoESM(null != cClass ? cClass :
				(null !=
				 (cClass =
				  classForName("com.sun.netstorage.mgmt.data.factoryload.FactoryLoad")) ? cClass :
				 cClass), s);
		}
	}



	/**
	 * A missing class is turned into NoClassDefFoundError, an unchecked error, so log callers need
	 * not handle a checked exception.
	 */
	static Class classForName(String className) {
		Class newClass;
		try {
			newClass = Class.forName(className);
		} catch (java.lang.ClassNotFoundException e) {
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
		return newClass;
	}

}
