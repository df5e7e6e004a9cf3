/*
 * A command-line client for the remote device management service. It reads leading dash options
 * for the host, registry port and verbose flag, installs an RMI security manager, and looks the
 * service up in the RMI registry on that host. It then runs the command named by the first
 * non-option argument. With no command it prints the registry bindings, the registry keys and the
 * device keys. INFO, XML, INSTALL and BASELINE hand a device key, or key=value pairs, to helpers
 * that query the service and print plain text or XML-like markup. Any exception is caught in main,
 * and its stack trace is printed.
 */
package com.sun.jade.services.device;

import com.sun.jade.apps.diags.lib.DiagnosableHelper;
import com.sun.jade.apps.topology.lib.TopologyHelper;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.logic.view.ViewHelper;
import com.sun.jade.logic.view.ViewItem;
import com.sun.jade.ui.topology.tree.TreeNode;
import com.sun.netstorage.mgmt.esm.logic.device.component.baseline.BaselineHelper;
import com.sun.netstorage.mgmt.esm.util.system.Configuration;

import java.net.InetAddress;
import java.rmi.Naming;
import java.rmi.RMISecurityManager;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;

public class TEST_DeviceManagement {
	public static final String CRE_HOME = "/opt/SUNWstm/sssm/util/cre";
    public static final String sccs_id = "@(#)TEST_DeviceManagement.java	1.7 03/26/04 SMI";

	/**
	 * Shown when a value option has nothing after it, and for any command that is not recognised.
	 */
	public static void usage() {
		System.out.println("TEST_DeviceManagement usage:");
		System.out.println("TEST_DeviceManagement [command] [args]");
		System.out.println("Commands: INFO,INSTALL,XML,POOL");
    }

    public static void main(String[] args) {
        try {
            InetAddress laddr = InetAddress.getLocalHost();

		//
		// connect to the storade domain service
		//

	    	int i = 0;
            String host = laddr.getHostName();
            String keyPath = null;
	    		String trustPath = null;
            int port = Configuration.getRMIRegistryPort();
            boolean debug = false;

	    	// The scan stops at the first argument that does not begin with "-", or that is
	    	// exactly "-". After the loop, i indexes the command, or equals args.length when there
	    	// is none; for example, {"-h","hostA","INFO"} leaves i at 2.
	    	for (i = 0; i < args.length; ++i) {
				String arg = args[i];
				if (!arg.startsWith("-") || arg.equals("-")) {
					break;
				} if (arg.equals("-v")) {
					debug = true;
				} else if (i + 1 >= args.length && (arg.equals("-h") || arg.equals("-p")
						|| arg.equals("-k") || arg.equals("-t"))) {
					usage();
					return;
				} else if (arg.equals("-h")) {
					// Options that take a value read the next argument; a trailing "-h", "-p",
					// "-k" or "-t" with nothing after it prints the usage instead.
					host = args[++i];
				} else if (arg.equals("-p")) {
					// A port that is not numeric throws NumberFormatException, which reaches the
					// outer catch and prints a stack trace.
					port = Integer.parseInt(args[++i]);
		    		} else if (arg.equals("-k")) {
					keyPath = args[++i];
		    		} else if (arg.equals("-t")) {
					trustPath = args[++i];
				} 
			} 
            // Both paths default to names built from the host, so host "db1" gives "keystdb1" and
            // "trustdb1".
            if (keyPath == null) {
                keyPath = "keyst" + host;
            }
            if (trustPath == null) {
                trustPath = "trust" + host;
            }
            System.setProperty("java.rmi.server.codebase", "http://localhost:8081/");
            // RMISecurityManager, installed just below, checks permissions against the policy file
            // named here, so this property has to be set first.
            System.setProperty("java.security.policy", "/opt/SUNWsade/etc/policy.all");
            System.setProperty("esm.util.rmi.keystore", "/opt/SUNWstm/sssm/util/cre/security/keystore");
            System.setProperty("esm.util.rmi.truststore", "/opt/SUNWstm/sssm/util/cre/security/truststore");
            System.setProperty("esm.util.rmi.keystore_pwd", "<keystore-password>");
            System.setProperty("esm.util.rmi.truststore_pwd", "<truststore-password>");
	    	    System.setSecurityManager( new RMISecurityManager());

            // The registry port comes from the "-p" option, defaulting to the configured port.
            Registry r = LocateRegistry.getRegistry(host, port);
		// This runs when no command follows the options, and it exits before the command dispatch.
		if (args.length == i) {
                // Bindings are listed twice: once through Naming and once through the registry
                // handle r for the chosen host and port.
                String names[] = Naming.list("");
			System.out.println("Bindings:");
			for(int ii = 0; ii < names.length; ++ii)
				System.out.println(names[ii]);
            
            String keys[] = r.list();
			System.out.println("Keys:");
			for(int ii = 0; ii < keys.length; ++ii)
				System.out.println(keys[ii]);
			
			DeviceManagementService deviceService = 
                    (DeviceManagementService)r.lookup("com.sun.jade.services.device");
            String dlist[] = deviceService.getDeviceList();
			System.out.println("Devices:");
			for(int ii = 0; ii < dlist.length; ++ii) {
				System.out.println("\t" + dlist[ii]);
			}
			System.exit(0);
		}

		// A single service handle is shared by every command below.
		DeviceManagementService deviceService = 
                    (DeviceManagementService)r.lookup("com.sun.jade.services.device");

	    	String command = args[i];
		if ("INFO".equals(command)) {
			// A name that matches an entry in the device list exactly prints that device and
			// exits. When no name is given, or the name is unknown, the domain name and domain
			// properties are printed instead.
			if (args.length > i+1) {
                String name = args[i+1];
				String dlist[] = deviceService.getDeviceList();
				for(int ii = 0; ii < dlist.length; ++ii)
					if (name.equals(dlist[ii])) {
						devInfo(dlist[ii],deviceService);
						System.exit(0);
					}
			}
			System.out.println(deviceService.getDomainName());
			deviceService.getDomainProperties().list(System.out);
		} else if ("INSTALL".equals(command)) {

			// Every argument after the command is treated as a key=value pair for the new device.
			installDevice(args, i+1, deviceService);

			System.out.println("Device installed.");
			System.exit(0);
		} else if ("BASELINE".equals(command)) {
			// The helper is requested by its class name for the device key that follows the
			// command.
			BaselineHelper helper = 
						(BaselineHelper) deviceService.getService(args[i+1],
								"com.sun.netstorage.mgmt.esm.logic.device." +
								"component.baseline.BaselineHelper");
			System.out.println(helper.doBaseline());
		} else if ("XML".equals(command)) {
			String name = args[i+1];
			String dlist[] = deviceService.getDeviceList();
			// Matching is exact string equality. When nothing matches, the error goes to standard
			// error and main returns without calling System.exit.
			if (dlist != null && dlist.length > 0) {
				for(int ii = 0; ii < dlist.length; ++ii)
					if (name.equals(dlist[ii])) {
						printXML(dlist[ii],deviceService);
						System.exit(0);
					}
			}
			System.err.println("No device found. " + name);
		} else if ("POOL".equals(command)) {
			System.out.println("Getting Pool helper.");
			System.out.println("Running command....");
		} else {
			usage();
		}
	    } catch(Exception e) {
		e.printStackTrace();
	    }
    }

	/**
	 * Prints "className:name", then each service the device offers, one per line, indented with a
	 * tab.
	 */
	private static void devInfo(String kvp, DeviceManagementService deviceService) throws Exception {
		String name = deviceService.getName(kvp);
		String cName = deviceService.getClassName(kvp);
		System.out.println(cName + ":" + name);
		String slist[] = deviceService.getAvailableServices(kvp);
		for(int ii = 0; ii < slist.length; ++ii)
			System.out.println("\t" + slist[ii]);
	}

	/**
	 * Writes a Device element holding the device's own Asset and Health views. After that it
	 * writes one MSE element per non-null topology root, each with its own two views.
	 */
	private static void printXML(String kvp, DeviceManagementService deviceService) throws Exception {
		String name = deviceService.getName(kvp);
		String cName = deviceService.getClassName(kvp);
		System.out.println("<Device name='" + name + "'");
		System.out.println("        classname='" + cName + "'>");
            ReferenceForMSE mse = new ReferenceForMSE(cName, name);

		ViewHelper viewHelp = (ViewHelper)deviceService.getService(kvp, "com.sun.jade.logic.view.ViewHelper");
		viewXML(viewHelp, mse, "Asset");
		viewXML(viewHelp, mse, "Health");

            TopologyHelper toph=
                    (TopologyHelper)deviceService.getService(kvp,
                            "com.sun.jade.apps.topology.lib.TopologyHelper");

		// Only the roots returned by the tree are visited; null entries are skipped.
		for(Iterator it = toph.getTree().getRoots(); it.hasNext();) {
			TreeNode node = (TreeNode)it.next();
			if (node == null)
				continue;
                // Each node's user object is cast to ReferenceForMSE, so a node carrying any other
                // type throws ClassCastException.
                ReferenceForMSE nmse=(ReferenceForMSE)node.getUserObject();

			System.out.println("<MSE classname='" + nmse.getCreationClassName() +
        	        	    "' keyname='" + nmse.getKeyName() + 
        				"' keyvalue='" + nmse.getKeyValue() + "'>");

			viewXML(viewHelp,nmse, "Asset");
			viewXML(viewHelp,nmse, "Health");
			System.out.println("</MSE>");
		}

		System.out.println("</Device>");
	}

	/**
	 * A plain-text form of printXML. It also prints the device key and the list of available
	 * services.
	 */
	private static void printDevs(String kvp, DeviceManagementService deviceService) throws Exception {
		String name = deviceService.getName(kvp);
		String cName = deviceService.getClassName(kvp);
		System.out.println("key: " + kvp);
		System.out.println("Classname: " + cName);
		System.out.println("Name: " + name);

		String slist[] = deviceService.getAvailableServices(kvp);
		System.out.println("Services:");
		for(int ii = 0; ii < slist.length; ++ii)
				System.out.println("   " + slist[ii]);

            ReferenceForMSE mse = new ReferenceForMSE(cName, name);
		ViewHelper viewHelp = (ViewHelper)deviceService.getService(kvp, "com.sun.jade.logic.view.ViewHelper");
		assetView(viewHelp,mse);
		healthView(viewHelp,mse);

            TopologyHelper toph=
                    (TopologyHelper)deviceService.getService(kvp,
                            "com.sun.jade.apps.topology.lib.TopologyHelper");

            // Walk through node list
		for(Iterator it = toph.getTree().getRoots(); it.hasNext();) {
			TreeNode node = (TreeNode)it.next();
			if (node == null)
				continue;
                ReferenceForMSE nmse=(ReferenceForMSE)node.getUserObject();

			System.out.println(nmse.toString());

			assetView(viewHelp,nmse);
			healthView(viewHelp,nmse);
		}

		DiagnosableHelper diagHelp = (DiagnosableHelper)deviceService.getService(kvp, "com.sun.jade.apps.diags.lib.DiagnosableHelper");
	}

    /**
     * The header is always printed. A null or empty result stops right after it, with no items.
     */
    private static void assetView(ViewHelper vh,ReferenceForMSE mse) throws Exception {
        ViewItem item[] = vh.getAssetView(Locale.getDefault(), mse);
		System.out.println("Asset View:");
		if (item == null || item.length <= 0) 
			return;
		for(int ii = 0; ii < item.length; ++ii)
			System.out.println("\t" + item[ii].getName() + " = " + item[ii].getValue());
	}

    /**
     * Works the same way as assetView, using the health view.
     */
    private static void healthView(ViewHelper vh,ReferenceForMSE mse) throws Exception {
        ViewItem item[] = vh.getHealthView(Locale.getDefault(), mse);
		System.out.println("Health View:");
		if (item == null || item.length <= 0) 
			return;
		for(int ii = 0; ii < item.length; ++ii)
			System.out.println("\t" + item[ii].getName() + " = " + item[ii].getValue());
	}

    /**
     * The view label is the element type; "Health" reads the health view, any other label the asset view.
     */
    private static void viewXML(ViewHelper vh,ReferenceForMSE mse, String view) throws Exception {
        // The comparison is exact and case-sensitive, so "health" reads the asset view.
        ViewItem item[] = "Health".equals(view) ? vh.getHealthView(Locale.getDefault(), mse)
                : vh.getAssetView(Locale.getDefault(), mse);
		System.out.println("<view type='" + view + "'>");
		// The opening and closing view tags are printed even when there are no items, which keeps
		// the element balanced.
		if (item != null && item.length > 0) {
			for(int ii = 0; ii < item.length; ++ii)
				System.out.println("\t<item name='" + item[ii].getName() + "' value='" + item[ii].getValue() + "'/>");
		}
		System.out.println("</view>");
	}

	/**
	 * Each argument from index i onward is split at its first '='. For example, "a=b=c" gives key
	 * "a" and value "b=c". A repeated key overwrites the earlier value in props.
	 */
	private static void installDevice(String[] args, int i, DeviceManagementService ds) throws Exception {
		Properties props = new Properties();
		for(int ii = i; ii < args.length; ++ii) {
			int itl = args[ii].indexOf('=');
			props.setProperty(args[ii].substring(0,itl),
					args[ii].substring(itl+1));
		}

		ds.installDevice(props);
	}
}
