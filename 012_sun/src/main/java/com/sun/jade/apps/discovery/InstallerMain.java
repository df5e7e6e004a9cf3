/*
 * Command-line entry point for the installer: it parses flags, installs an RMI security manager
 * when none is set, fills in the host name and starts the local Tomcat server with the single
 * argument start. Any exception along the way is printed and main returns normally.
 */
package com.sun.jade.apps.discovery;

import com.sun.jade.util.StoradeEnvironment;
import com.sun.jade.util.log.Report;

import java.net.InetAddress;
import java.rmi.RMISecurityManager;

public class InstallerMain {

    private static final String sccs_id = "@(#)InstallerMain.java	1.8 05/28/02 SMI";

    private static void usage() {
	System.out.println("Usage: InstallerMain [options]");
        System.out.println("	-r <master|slave> Role, Default is master");
        System.out.println("	-n <name> Default is current hosts name.");
        System.out.println("	-f < file> Configuration file name");
    }

    public InstallerMain() {
	super();
    }

    // TODO: Need to support a config file
    public static void main(String args[]) {
        try {
            boolean verbose = false;
            String role = "master";
            String name = null;
            String config = "/opt/SUNWsade/etc/rasagent.conf";

	    for (int i = 0; i < args.length; i++) {
                String s = args[i];
                // A bare dash or any word without a leading dash prints usage and exits with -1.
                if (!s.startsWith("-") || s.equals("-")) {
		    usage();
                    System.exit(-1);
		} else if (s.equals("-r")) {
		    // The ++i consumes the next argument as the value, so the loop skips it; a value flag
		    // given last throws ArrayIndexOutOfBoundsException, which the outer catch prints.
		    role = args[++i];
		} else if (s.equals("-n")) {
		    name = args[++i];
		} else if (s.equals("-f")) {
		    config = args[++i];
		} else if (s.equals("-v")) {
		    verbose = true;
		    Report.info.enableLogging();
		} else {
		    usage();
                    System.exit(-1);
		}
	    }

	    // An already installed manager is kept.
	    if (System.getSecurityManager() == null) {
		if (verbose) {
		    System.out.println("Installing a security manager.");
		}
		System.setSecurityManager(new RMISecurityManager());
	    }

	    // Without -n the local host name is used.
	    if(name == null) name = InetAddress.getLocalHost().getHostName();

            if (verbose) {
                System.out.println("Starting " + StoradeEnvironment.getVersion());
            }

            if (verbose) {
                System.out.println("Started domain " + name);
	    }

            /* Starting the local TomCat HTTP/RMI server */
	    Tomcat t = new Tomcat();
	    String[] args1 = new String[1];
	    args1[0] = "start";
	    t.execute(args1);

        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
