/*
 * Supplies application-wide identity, version and install settings, plus a shared lifecycle state.
 * init reads package parameters once through the pkgparam command, publishes derived directories
 * as Environment properties and may replace VERSION and BUILD, so it should run before the version
 * strings or the agent bean are read. getAgentBean assembles a CIM agent instance from those
 * constants, the host id and a lazily fixed install date. The nested State object lets threads set
 * the lifecycle state and block until it reaches a given value.
 */
package com.sun.jade.util;

import com.sun.jade.apps.command.CommandExec;
import com.sun.jade.apps.discovery.BaseServiceFinder;
import com.sun.jade.apps.discovery.InstallerServiceFinder;
import com.sun.jade.cim.bean.NWS_Agent;
import com.sun.jade.device.util.DeviceConfig;
import com.sun.jade.util.log.Report;
import com.sun.jade.util.unittest.UnitTest;
import com.sun.netstorage.mgmt.esm.util.system.Environment;

import java.util.Properties;

import javax.wbem.cim.CIMDateTime;
import javax.wbem.cim.UnsignedInt16;

/**
 * Contains information about the Storade application.
 * Also, this class contains this applications specific properties
 * that need global access. 
 *
 */
public final class StoradeEnvironment extends Environment {

    /** The product name. */
    public static final String DESCRIPTION = "Example StorEdge(tm) Enterprise Storage Management Suite";
    public static final String CAPTION = "ESM";
    public static final String PROGRAM = "Example StorEdge(tm) Enterprise Storage Management Suite";
    public static final String COMPANY = "Example Systems Inc.";
    public static final String BRAND = "StorEdge(tm)";
    /**
     * Not final because init may overwrite both from the package VERSION parameter.
     */
    public static String VERSION = "2.0.0";
    public static String BUILD = "Development";

    private static final String PACKAGE = "SUNWstm";
    private static String BASEDIR = "/opt";
    private static String INST_DIR = BASEDIR + "/" + "SUNWstm";
    private static String VARDIR = "/var/opt/" + PACKAGE;
    /**
     * Guards init so its work happens at most once per class load.
     */
    private static boolean hasInit = false;

    private static String hostId = null;
    private static CIMDateTime installDate = null;


    /** @return The ESM domain properties or null. */
    public static Properties getDomainProperties() {
	if (InstallerServiceFinder.isMiddleTier()) {
	    // The middle tier reads the system configuration directly.
	    return DeviceConfig.getSystemConfig().getTopLevelProperties();
	}
	try {
	    // Outside the middle tier the properties come from the device management service; any
	    // failure there, lookup included, yields null instead of an exception.
	    return BaseServiceFinder.getDeviceManagementService().getDomainProperties();
	} catch (Exception ex) {
	    return null;
	}
    }

    /** @return The ESM device configuration. */
    public static DeviceConfig getDeviceConfig() {
	return DeviceConfig.getSystemConfig();
    }

    /** @return This applications agent CIM instance. */
    public static NWS_Agent getAgentBean() {
	NWS_Agent bean = new NWS_Agent();
	
	bean.setRevisionLevel( VERSION );

	// getHostID is called twice while building the bean and runs the hostid command whenever it
	// finds no cached value.
	bean.setResidentHostID(getHostID());
	
	bean.setName( PROGRAM );

	bean.setVersion( getVersion() );

	bean.setSoftwareElementState( new UnsignedInt16( 3 ) );

	// Combines version and host, e.g. "ESM 2.0.0 Development Unknown" when no host id could be
	// read.
	bean.setSoftwareElementID(getVersion() + " " + getHostID());
	
	bean.setTargetOperatingSystem( new UnsignedInt16( 29 ) );
	bean.setManufacturer( COMPANY );
	bean.setBuildNumber( BUILD );
	bean.setSerialNumber( "1" );
	bean.setCodeSet( BRAND );
	bean.setIdentificationCode( CAPTION ) ;
	bean.setLanguageEdition( "en" );
	bean.setInstallDate( getInstallDate() );
	bean.setStatus( "OK" );
	bean.setCaption( CAPTION + " " + VERSION );
	bean.setDescription( getDescription() );

	return bean;
    }

    /** @return readable description and version. */
    public static String getDescription() {
	return PROGRAM + " " + VERSION  + " " + BUILD;
    }

    /** @return readable version */
    public static String getVersion() {
	return CAPTION + " " + VERSION  + " " + BUILD;
    }
    
    /** @return The host identifier, or "Unknown" */
    public static String getHostID() {
        // Returns the cached id when one is set; otherwise the lookup below runs.
        if( hostId != null ) {
            return( hostId );
        }
	String tempHost = "Unknown";
	try {
	    // Get Host ID from os.
	    CommandExec ce = new CommandExec("hostid");
	    ce.exec();
	    // A non-zero exit, empty output or any exception leaves "Unknown"; output such as "abc\n"
	    // becomes "abc".
	    if( ce.getReturnValue() == 0 ) {
		tempHost = ce.getStandardOutput().trim();
		if( tempHost.length() == 0 )
		    tempHost = "Unknown";
	    }
	} catch( Exception ex ) {
	    // Do nothing.
	}
	return tempHost;
    }

    /** @return the date/time. */
    private static CIMDateTime getInstallDate() {
	// Created on the first call and then reused, so every agent bean reports the same date/time
	// while the class is loaded.
	if( installDate != null ) return installDate;
	installDate = new CIMDateTime();
	return installDate;
    }

    /** Application state holder that can be set and waited on. */
    public static class State {
	/**
	 * Starts at 0, the value of STATE_STARTING.
	 */
	private int state = 0;

	public synchronized void setState(int newState) {
	    state = newState;
	    // Wakes every thread blocked in waitState so each one rechecks its target value.
	    notifyAll();
	}

	public synchronized void waitState(int waitValue) {
	    // The loop rechecks after each wakeup because notifyAll also wakes waiters whose target
	    // differs; interrupts are swallowed, so a waiter keeps waiting until the value matches.
	    while (state != waitValue) {
	        try { wait(); } catch (InterruptedException ex) {}
	    }
	}

	public synchronized int getState() {
	    return state;
	}
    }
    
    /** Values of the environmental state that can be set and waited on. */
    public static final int STATE_STARTING = 0;
    /**
     * Only these values are defined, but setState accepts any int.
     */
    public static final int STATE_RUNNING = 1;
    public static final int STATE_STOPPING = 2;

    /** Internal state value.*/
    private static State state = new State();
    

    /** Set/change the state of the application. */
    public static void setState(int newState) {
	state.setState(newState);
    }
    
    /** Returns the current state of the application. */
    public static int getState() {
	return state.getState();
    }
    
    /** Wait until the current state of the application is equal to waitState. */
    public static void waitState(int waitState) {
	state.waitState(waitState);
    }

    public static void init() {
	if ( hasInit ) return;

	// Set before any work, so a failed first init is not retried.
	hasInit = true;

        String basedir = getPkgParam("BASEDIR");
        // Without BASEDIR nothing else is set, and VERSION and BUILD keep their defaults.
        if (basedir == null)  {
            System.err.println("Error initializing environment.");
            return;
        }

        BASEDIR = basedir;
        Environment.setProperty("BASEDIR", BASEDIR);
        // For a package ESM_BASE of "/opt" this gives "/opt/sssm", and ESM_VAR becomes
        // "/var/opt/sssm".
        String esmBase = getPkgParam("ESM_BASE") + "/sssm";
        Environment.setProperty("ESM_BASE", esmBase);
        Environment.setProperty("ESM_VAR", "/var"+esmBase);

        // VERSION is "version, build"
        String version = getPkgParam("VERSION");
        int commaIndex = version.indexOf(",");
        // E.g. "2.1, 42" gives VERSION "2.1" and BUILD "42"; with no comma, or a comma at the
        // start, the defaults stay.
        if (commaIndex > 0) {
            VERSION = version.substring(0, commaIndex).trim();
            BUILD = version.substring(commaIndex + 1).trim();
        }

        String installDate = getPkgParam("INSTDATE");
        Environment.setProperty("INSTDATE", installDate);

	// Storade specific properties
	Environment.setProperty("storade.propsSaveDir", esmBase + "/etc/properties");
	// The audit directory sits under Environment's output directory rather than under esmBase.
	Environment.setProperty("storade.actionAuditSaveDir", Environment.getOutputDirName() + "/log");
    }

    private static String getPkgParam(String property) {
        try {
            CommandExec proc = new CommandExec("/bin/pkgparam " + PACKAGE + " " + property);
            // Any non-zero exit status maps to null, as does an exception, which is also logged.
            if (proc.run() != 0) {
                return null;
            }
            String result = proc.getStandardOutput();
            // Trimming drops surrounding whitespace such as the trailing newline of the command
            // output.
            if (result != null) result = result.trim();
            return result;
        }
        catch (Exception e) {
            Report.error.log(e, "Error getting parameter");
            return null;
        }
    }


    public static class Test extends UnitTest {
	public static void main(String[] args) {
	    try {

		// Init
		StoradeEnvironment.init();

		// Print info
		System.out.println("Version=" + getVersion());
		System.out.println("Description=" + getDescription());
		System.out.println("Install Date=" + getInstallDate());
		System.out.println("Install Dir=" + Environment.getInstallDirName());
		System.out.println("Output Dir=" + Environment.getOutputDirName());
		System.out.println("Host ID=" + getHostID());
		System.out.println("\nApplication Properties:");
		Environment.getProperties().list(System.out);

		// Print Agent Bean
		System.out.println("\nAgent Bean:");
		System.out.println(StoradeEnvironment.getAgentBean().toCIMInstance().toMOF());
	    }
	    catch (Throwable t) {
		t.printStackTrace();
		// Exits with -1 on any failure and 0 otherwise, so a caller can test the exit status.
		System.exit(-1);
	    }
	    System.exit(0);
	}
    }

    public final static String sccs_id = "@(#)StoradeEnvironment.java\t1.29 07/24/03 SMI";
}
