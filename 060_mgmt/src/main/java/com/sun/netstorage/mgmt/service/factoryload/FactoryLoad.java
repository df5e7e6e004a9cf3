/*
 * Command-line loader that seeds a management database with default data. main parses the
 * connection options and prints usage and exits if any of server, port, SID, user or password is
 * missing or empty. It then opens a connection through a Delphi, also gives MetaDataCache a Delphi
 * built from the same settings, and runs a fixed series of loaders, committing after each one. It
 * disconnects at the end. The static block sets up the logger and tracer that log() writes
 * through.
 */
package com.sun.netstorage.mgmt.service.factoryload;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.MetaDataCache;
import com.sun.netstorage.mgmt.service.action.ActionConfigurationFactoryDataLoader;
import com.sun.netstorage.mgmt.service.behaviorconfig.BehaviorConfigPolicyFactoryDataLoader;
import com.sun.netstorage.mgmt.util.logging.ESMLogManager;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

/**
 * This class is loads the factory data for the ESM ServiceTier.
 *
 */
public class FactoryLoad 
{
	// run time configuration
	static boolean verbose = false;
	
	/**
	 * Delphi receives the driver class and URL prefix together with the parsed server, port and
	 * SID values.
	 */
	private static String dbdriver = "oracle.jdbc.driver.OracleDriver";
	private static String dbUrl = "jdbc:oracle:thin:@";
	
	private static ESMTracer tracer;
	protected static ESMLogManager logMgr = null;
	
	/**
	 * Runs once when the class loads, before main. A failure is only reported on standard error
	 * and does not stop class initialization.
	 */
	static 
	{
		 //Create the logger
		try
		{
				logMgr = ESMLogManager.getESMLogManager();
				logMgr.configUpdate();
				tracer = new ESMTracer("com.sun.netstorage.mgmt.service.factoryloader");
		}
		catch (Exception e)
		{
				System.err.println("ERROR: Logging and tracing not configured");
		}

	}

	/**
	 * Main entry point for carrying factory data for ESM MGMT DB.
	 */
	public static void main(String[] args) throws Exception
	{

		log("Beginning Java Factory Data Load Process");

		// configuration
		String dbserver = null;
		String dbport = null;
		String dbsid = null;
		String dbuser = null;
		String dbpass = null;

		
		// parsing command-line arguments
		try
		{
			// Value-taking options read the next argument, so each of those branches advances i
			// past it; for example "-port 5000" consumes both entries. Option names are matched
			// case-insensitively, and any unknown token prints usage and exits with status 1.
			for (int i = 0; i < args.length; i++)
			{
				if ("-v".equalsIgnoreCase(args[i]))
				{
					FactoryLoad.verbose = true;
					log("Verbose mode enabled");
				}
				else if ("-server".equalsIgnoreCase(args[i]))
				{
					dbserver = args[++i];
					log("Using database server:" + dbserver);
				}
				else if ("-port".equalsIgnoreCase(args[i]))
				{
					dbport = args[++i];
					log("Using database port:" + dbport);
				}
				else if ("-sid".equalsIgnoreCase(args[i]))
				{
					dbsid = args[++i];
					log("Using database SID:" + dbsid);
				}
				else if ("-user".equalsIgnoreCase(args[i]))
				{
					dbuser = args[++i];
					log("Using database user:" + dbuser);
				}
				else if ("-pass".equalsIgnoreCase(args[i]))
				{
					dbpass = args[++i];
					// Only a mask is logged for the password; its value is not written.
					log("Using database password:********");
				}
				else
				{
					printUsage();
					System.exit(1);
				}
			}
		}
		catch (ArrayIndexOutOfBoundsException aioob)
		{
			// A required value was not specified.
			printUsage();
			// Reached when a value-taking option is the last argument, so args[++i] runs past the
			// end of the array.
			System.exit(1);
		}

		// All five connection values are required, and only -v is optional. A null value (option
		// absent) or an empty value prints usage and exits with status 1.
		if ((dbserver == null) || "".equals(dbserver)
				|| (dbport == null) || "".equals(dbport)
				|| (dbsid == null) || "".equals(dbsid)
				|| (dbuser == null) || "".equals(dbuser)
				|| (dbpass == null) || "".equals(dbpass))
		{
			printUsage();
			System.exit(1);
		}

		// CHANGE DATA datasouce string and makeconnection accordingly if using other than Orcle
		Delphi delphi = new Delphi(null, false, FactoryLoad.dbdriver, FactoryLoad.dbUrl,
		             dbserver, dbport, dbsid, dbuser, dbpass, null, null, false);
		// MetaDataCache gets a separate Delphi built with the same arguments, not the instance
		// used by the loaders below.
		MetaDataCache.setDelphi(new Delphi(null, /*ds*/false, FactoryLoad.dbdriver, FactoryLoad.dbUrl,
		    dbserver, dbport, dbsid, dbuser, dbpass, null, null, false));

		// Opens the connection before any loader runs; every loader below shares this one Delphi.
		delphi.getConnection();
		
		
		// Load Factory data
		
		log ("Loading factory data for ManageTargetJob");
		// Loaders run in this fixed order and each is followed by a commit. If a later loader
		// throws, the data of earlier loaders is already committed and the exception leaves main.
		com.sun.netstorage.mgmt.service.servicetierjobs.uiaction.ManageTargetJob.createFactoryData(delphi);
		delphi.commitTransaction();
		  	
		log ("Loading factory data for ManageTargetJob");
		com.sun.netstorage.mgmt.service.servicetierjobs.uiaction.UnmanageTargetJob.createFactoryData(delphi);
		delphi.commitTransaction();

		log ("Loading factory data for Discovery Scan configuration");
		com.sun.netstorage.mgmt.service.servicetierjobs.uiaction.UpdateDiscoveryBehaviorConfigurationJob.loadFactoryData(delphi);
		delphi.commitTransaction();
		
		log ("Loading BehaviorConfigPolicyFactoryDataLoaderloadFactoryData(...)");
		BehaviorConfigPolicyFactoryDataLoader behaviorConfigPolicyLoader = new BehaviorConfigPolicyFactoryDataLoader(delphi);
		behaviorConfigPolicyLoader.loadFactoryData();
		delphi.commitTransaction();
		
		log("Loading Action related default configuration. ");
		new ActionConfigurationFactoryDataLoader(delphi).loadFactoryData(); 
		delphi.commitTransaction();
		
		log ("Loading Global Subscription data");
		GlobalSubscriptions.loadFactoryData(delphi);
		delphi.commitTransaction();
		
		log ("Loading FSumount job data");
		com.sun.netstorage.mgmt.service.servicetierjobs.uiaction.FSumount.createFactoryData(delphi);
		delphi.commitTransaction();

		
		
		// Reached only when every loader and commit has completed without throwing.
		delphi.disconnectFromDatabase();
		
		log("Completed Java Factory Data Load Process");				

	}

	/**
	 * Prints the option summary to standard output; each caller exits with status 1 afterwards.
	 */
	protected static void printUsage()
	{
		System.out.println("Expected Usage:\n");
		System.out.println("\tFactoryLoad [-v] -server dbserver -port dbport -sid dbsid "
				+ "-user username -pass password");
		System.out.println("\nWhere");
		System.out.println("\t-v       verbose mode enabled");
		System.out.println("\t-server  database server machine name or IP");
		System.out.println("\t-port    database server port");
		System.out.println("\t-sid     database server SID");
		System.out.println("\t-user    database user name");
		System.out.println("\t-pass    database user password");
		System.out.println();
	}

	private static Class factoryLoadClass;
	/**
	 * Looks up and caches the Class object on the first call, then writes the message at info
	 * level through the tracer whether or not verbose is set.
	 */
	public static void log (String message)
	{
		if (factoryLoadClass == null) {
			factoryLoadClass = classForName("com.sun.netstorage.mgmt.service.factoryload.FactoryLoad");
		}
		tracer.infoESM(factoryLoadClass,  message);
	}
	/**
	 * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so callers need not
	 * declare it.
	 */
	static Class classForName(String name) {
		Class c;
		try {
			c = Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
		return c;	
	}

}
