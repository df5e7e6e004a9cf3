/*
 * Process-wide static environment for the management suite. It holds product constants and, in
 * init(), fills the install directories, version and build from package parameters read with the
 * pkgparam command. It also keeps a lifecycle state that threads can set and wait on through a
 * shared monitor. getAgentBean gathers the version, host ID, host name and install date into an
 * agent CIM bean. Domain properties are read locally on the middle tier and fetched from the
 * remote device management service otherwise.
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

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Properties;

import javax.wbem.cim.CIMDateTime;
import javax.wbem.cim.UnsignedInt16;

/**
 * Utility class for Storade environment helper methods and system constants.
 */

   
public final class StoradeEnvironment extends Environment {
    public static final String DESCRIPTION = "Sun StorEdge(tm) Enterprise Storage Management Suite";
    public static final String CAPTION = "ESM";
    public static final String PROGRAM = "Sun StorEdge(tm) Enterprise Storage Management Suite";
    public static final String COMPANY = "Sun Microsystems Inc.";
    public static final String BRAND = "StorEdge(tm)";

    // These are set in init()
    public static String VERSION = "2.0.0";
    public static String BUILD = "Development";

    // private constants
    private static final String PACKAGE = "SUNWstm";
    private static String BASEDIR = "/opt";
    private static String INST_DIR = "/opt/SUNWstm";
    private static String VARDIR = "/var/opt/SUNWstm";
    private static String UNKNOWN = "?";
    private static boolean hasInit = false;
    private static String hostId;
    private static CIMDateTime installDate;

	/**
	 * Returns null when the remote lookup or call throws.
	 */
	public static Properties getDomainProperties() {
		// attempt to get local properties, otherwise try remote
		if (InstallerServiceFinder.isMiddleTier()) {
			return DeviceConfig.getSystemConfig().getTopLevelProperties();
		} else {
			try {
				return BaseServiceFinder.getDeviceManagementService().getDomainProperties();
			} catch (Exception e) {
				return null;
			} 
		}
	}

	public static DeviceConfig getDeviceConfig() {
		return DeviceConfig.getSystemConfig();
	}

    /** State constants. */
    public static final int STATE_STARTING = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_STOPPING = 2;

    /**
     * A monitor-guarded lifecycle value. setState wakes every waiter, and each waiter checks the
     * value again before returning.
     */
    public static class State {
        private int state = STATE_STARTING;

        public synchronized void setState(int value) {
            state = value;
            notifyAll();
        }

        public synchronized void waitState(int testState) {
            // An interrupt does not end the wait. A value that is set and then replaced before a
            // waiter wakes is missed, so the waiter keeps waiting.
            while (state != testState) {
                try {
                    wait();
                } catch (InterruptedException ex) {
                }
            }
        }

        public synchronized int getState() { return state; }
    }

    public static void setState(int value) { state.setState(value); }
    public static int getState() {  return state.getState();  }
    private static State state = new State();
    public static final String sccs_id = "@(#)StoradeEnvironment.java	1.30 09/24/03 SMI";

    /** Waits for state to be set to the specified value */
    public static void waitState(int value) { state.waitState(value); }

	public static NWS_Agent getAgentBean() {
		NWS_Agent na = new NWS_Agent();
		// VERSION and BUILD are read when this is called, so calling it before init() gives the
		// defaults "2.0.0" and "Development".
		na.setRevisionLevel(VERSION);
		na.setResidentHostID(getHostID());
		na.setName(getHostName());
		na.setVersion(getVersion());
        	na.setSoftwareElementState(new UnsignedInt16(3));
		// If hostid fails, this becomes "ESM 2.0.0 Development ?" with the default version.
		na.setSoftwareElementID(getVersion() + " " + getHostID());
        	na.setTargetOperatingSystem(new UnsignedInt16(29));
		na.setManufacturer(COMPANY);
		na.setBuildNumber(BUILD);
		na.setSerialNumber("1");
		na.setCodeSet(BRAND);
		na.setIdentificationCode(CAPTION);
		na.setLanguageEdition("en");
		na.setInstallDate(getInstallDate());
		na.setStatus("OK");
		na.setCaption(CAPTION + " " + VERSION);
		na.setDescription(getDescription());
		return na;
	}

    public static String getDescription() {
        // With the defaults this yields the DESCRIPTION text followed by " 2.0.0 Development".
        return DESCRIPTION + ' ' + VERSION + ' ' + BUILD;
    }

    /** Gets the version string. */ 
    public static String getVersion() {
        return CAPTION + ' ' + VERSION + ' ' + BUILD;
    }

    /** Gets the host ID. */
    public static String getHostID() {
        if (hostId != null) { 
            return hostId; 
        } else {
            // The hostid command runs on every call. A nonzero exit, blank output or any exception
            // gives "?".
            String retval = UNKNOWN;
            try {
                CommandExec cmd = new CommandExec("hostid");
                cmd.exec();
	    
                if (cmd.getReturnValue() == 0) { 
	    
                    retval = cmd.getStandardOutput().trim();
                    if (retval.length() == 0) { retval = UNKNOWN; } 
                }
            } catch (Exception ex) {
            }
            return retval;
        }
    } 


    private static String getHostName() {
        try {
	    
	    return InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
	    return UNKNOWN;
        }
    }


    private static CIMDateTime getInstallDate() {
        // Created on first use and reused afterwards, so every call in one process returns the
        // same instant.
        if (installDate == null) { 
            // install date does not exist so use current date-time as placeholder
            installDate = new CIMDateTime();
        } 
        return installDate;
    }


    /** Initializes this environment */
    public static void init() {

        // Don't double-init
        if (hasInit) return;
        // The flag is set before any work, so an init that fails because BASEDIR is missing is not
        // retried on a later call.
        hasInit = true;

        // Read install base dir from package
        String install = getPkgParam("BASEDIR");

        if (install == null) {
            System.err.println("Error initializing environment.");
            return;
        } else {
            BASEDIR = install;
            setProperty("BASEDIR", BASEDIR);
        }


        // Get package sub dir
        String subDir = getPkgParam("ESM_BASE") + "/sssm";
        setProperty("ESM_BASE", subDir);
        setProperty("ESM_VAR", "/var" + subDir);

        // Read version and build from package
        String version = getPkgParam("VERSION");
        int comma = version.indexOf(",");
        // The value is split at its first comma, so "2.1,REV=12" gives VERSION "2.1" and BUILD
        // "REV=12". With no comma, or a leading comma, both defaults stay.
        if (comma > 0) {
            VERSION = version.substring(0, comma).trim();
            BUILD = version.substring(comma + 1).trim();
        }

        // Get the install date
        setProperty("INSTDATE", getPkgParam("INSTDATE"));
        setProperty("storade.propsSaveDir", subDir + "/etc/properties");

        setProperty("storade.actionAuditSaveDir",
            Environment.getOutputDirName() + "/log");

    }


    /**
     * Runs pkgparam for the package. A nonzero exit or any exception returns null; an exception is
     * also logged.
     */
    private static String getPkgParam(String param) {
        try {
            CommandExec cmd = new CommandExec("/bin/pkgparam " + PACKAGE + " " + param);
            if (cmd.run() != 0) return null;
            String ret = cmd.getStandardOutput();
            if (ret != null) ret = ret.trim();
            return ret;
        } catch (Exception ex) { 
            Report.error.log(ex, "Error getting parameter"); 
            return null;
        }
    }

    /**
     * Runs init and prints the version, directories, host ID, properties and agent bean MOF. It
     * exits with -1 on any Throwable and 0 otherwise.
     */
    public static class Test extends UnitTest {
	public static void main(String[] args) {
	    try {
		StoradeEnvironment.init();
		System.out.println("Version=" + StoradeEnvironment.getVersion());
		System.out.println("Description=" + StoradeEnvironment.getDescription());
		System.out.println("Install Date=" + StoradeEnvironment.getInstallDate());
		System.out.println("Install Dir=" + Environment.getInstallDirName());
		System.out.println("Output Dir=" + Environment.getOutputDirName());
		System.out.println("Host ID=" + StoradeEnvironment.getHostID());
        System.out.println("\nApplication Properties:");
		Environment.getProperties().list(System.out);
		System.out.println("\nAgent Bean:");
		System.out.println(StoradeEnvironment.getAgentBean().toCIMInstance().toMOF());
	    } catch (Throwable ex) { 
		ex.printStackTrace(); 
		System.exit(-1);
	    }
	    System.exit(0);
	}
    }
}
