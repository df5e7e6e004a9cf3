/*
 * A command-line client that finds a DeviceManagementService in the RMI registry on localhost and
 * prints what it reports about devices. With no arguments it prints the registry's bindings and
 * keys and the service's device keys. Otherwise the first argument picks a command: INFO prints
 * one device's class name, name and services, or else the domain name and properties; INSTALL
 * sends key=value arguments to the service; BASELINE prints a device's baseline result; XML prints
 * a device's asset and health views, and those of each topology root, as tagged text.
 */
package com.sun.jade.services.device;

import com.sun.jade.apps.diags.lib.DiagnosableHelper;
import com.sun.jade.apps.topology.lib.TopologyHelper;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.logic.view.ViewHelper;
import com.sun.jade.logic.view.ViewItem;
import com.sun.jade.ui.topology.tree.TreeNode;
import com.sun.netstorage.mgmt.esm.logic.device.component.baseline.BaselineHelper;

import java.rmi.Naming;
import java.rmi.RMISecurityManager;
import java.rmi.Remote;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;

public class TEST_DeviceManagement {
      public static final String sccs_id =
	  "@(#)TEST_DeviceManagement.java	1.5 03/07/03 SMI";


   /**
    * Printed when the first argument matches no command branch in main.
    */
   public static void usage() {
      System.out.println("TEST_DeviceManagement usage:");
      System.out.println("TEST_DeviceManagement [command] [args]");
      System.out.println("Commands: INFO,INSTALL,XML,POOL");
   }

   public static void main(String[] args) {

      System.setProperty("java.rmi.server.codebase", "http://localhost:8081/");
      System.setProperty("java.security.policy", "/opt/SUNWsade/etc/policy.all");
      // The security manager is installed after the properties and before any registry call so
      // that remote stubs can be loaded from the codebase set above.
      System.setSecurityManager(new RMISecurityManager());
      try {

	 // Getting the registry stub does not contact the registry, so an unreachable registry shows
	 // up only at the first list or lookup call, as an exception caught below.
	 Registry registry = LocateRegistry.getRegistry("localhost");

	 // With no arguments the process exits after the listings, so args[0] is never read from an
	 // empty array.
	 if (args.length == 0) {
         String[] bndArr = Naming.list("");
         System.out.println("Bindings:");
         for (int ii = 0; ii < bndArr.length; ii++) {
            System.out.println(bndArr[ii]);
         }
	    String[] keyArr = registry.list();
         System.out.println("Keys:");
         for (int ii = 0; ii < keyArr.length; ii++) {
            System.out.println(keyArr[ii]);
         }
	 // If the object bound under this name is not a DeviceManagementService, the cast throws and
	 // the handler at the end of main prints the stack trace.
	 String[] devArr = ((DeviceManagementService)registry.lookup("com.sun.jade.services.device")).getDeviceList();
         System.out.println("Devices:");
		    for (int jj= 0; jj < devArr.length; jj++) {
            System.out.println("\t" + devArr[jj]);
         }
			 System.exit(0);
		}
	Remote obj = registry.lookup("com.sun.jade.services.device");
		DeviceManagementService dms = (DeviceManagementService)obj;
		String cmd = args[0];
		// A device is chosen only by an exact match on its key; a missing or unmatched name falls
		// through to the domain name and domain properties.
		if("INFO".equals(cmd)) {
			if(args.length>1) {
				String name = args[1];
				String[] devArr = dms.getDeviceList();
				for(int i =0; i < devArr.length; i++) {
					if(name.equals(devArr[i])) {
						devInfo(devArr[i],dms);
						System.exit(0);
					}
				}
			}
			System.out.println(dms.getDomainName());
			dms.getDomainProperties().list(System.out);

		} else if("INSTALL".equals(cmd)) {
			installDevice(args,dms);
			System.out.println("Device installed.");
			System.exit(0);

		} else if("BASELINE".equals(cmd)) {
		// BASELINE and XML both read args[1] without a length check, so leaving out the device key
		// throws and the handler prints the trace.
		BaselineHelper baseline = (BaselineHelper)dms.getService(args[1],
		"com.sun.netstorage.mgmt.esm.logic.device.component.baseline.BaselineHelper");
			System.out.println(baseline.doBaseline());

		} else if("XML".equals(cmd)) {
		    String name = args[1];
		    String[] devArr = dms.getDeviceList();
		    if(devArr != null && devArr.length > 0) {
			for(int i =0; i < devArr.length; i++) {
				if(name.equals(devArr[i])) {
					printXML(devArr[i],dms);
					System.exit(0);
				}
			}
		    }
		    // Reached when the key matches no device or the service lists none; main then returns
		    // without an explicit exit.
		    System.err.println( "No device found. " + name);

		} else if("POOL".equals(cmd)) {

		System.out.println("Getting Pool helper.");

		System.out.println("Running command....");

		} else {
		  usage();
		}

      } catch (Exception ex) {
         // Every failure, whether remote, a bad cast or a bad argument, ends here and is only
         // printed.
         ex.printStackTrace();
      }
   }

  /**
   * Prints "classname:name" and then one tab-indented line for each service name the service lists
   * for the key.
   */
  private static void devInfo(String _key, DeviceManagementService _dms) throws Exception {
    String name = _dms.getName(_key);
	   String cname = _dms.getClassName(_key);
	   System.out.println(cname +":"+name);
	   String[] serv = _dms.getAvailableServices(_key);
	   for(int i =0;i<serv.length;i++) {
	   System.out.println("\t" + serv[i]);
    }
  }

   /**
    * Builds the device reference from its class name and name, prints the asset and health views
    * for the device, then does the same inside an MSE element for each topology root's reference,
    * skipping null roots.
    */
   private static void printXML(String _key, DeviceManagementService _dms) throws Exception {
	   String name = _dms.getName(_key);
	   String cname = _dms.getClassName(_key);
	   System.out.println("<Device name='"+name+"'");
	   System.out.println("        classname='"+cname+"'>");
	   ReferenceForMSE obj = new ReferenceForMSE(cname,name);
	   ViewHelper vh = (ViewHelper)_dms.getService(_key, "com.sun.jade.logic.view.ViewHelper");
	   viewXML(vh, obj, "Asset");
	   viewXML(vh, obj, "Health");
 	   TopologyHelper topoh = (TopologyHelper)_dms.getService(_key, "com.sun.jade.apps.topology.lib.TopologyHelper");
	   for (Iterator iter=topoh.getTree().getRoots(); iter.hasNext();) {
            TreeNode root = (TreeNode)iter.next();
	        if (root == null) continue;
			// Each root's user object must be a ReferenceForMSE, or the cast throws out of this
			// method.
			ReferenceForMSE ref = ((ReferenceForMSE)root.getUserObject());
			System.out.println("<MSE classname='"+ref.getCreationClassName()+"' keyname='"+ref.getKeyName()+"' keyvalue='"+ref.getKeyValue()+"'>");
			viewXML(vh,ref,"Asset");
			viewXML(vh,ref,"Health");
			System.out.println("</MSE>");
	      }
		System.out.println("</Device>");

   }

   /**
    * The plain-text form of printXML: the key, class name, name and services, then asset and
    * health views for the device and for each topology root.
    */
   private static void printDevs(String _key, DeviceManagementService _dms) throws Exception {
      String name = _dms.getName(_key);
      String cname = _dms.getClassName(_key);
      System.out.println("key: " + _key);
      System.out.println("Classname: " + cname);
      System.out.println("Name: " + name);
      String[] serv = _dms.getAvailableServices(_key);
      System.out.println("Services:");
      for(int i =0;i<serv.length;i++) {
         System.out.println("   " + serv[i]);
      }
      ReferenceForMSE obj = new ReferenceForMSE(cname,name);
      ViewHelper vh = (ViewHelper)_dms.getService(_key, "com.sun.jade.logic.view.ViewHelper");
      assetView(vh, obj);
      healthView(vh, obj);
      TopologyHelper topoh = (TopologyHelper)_dms.getService(_key, "com.sun.jade.apps.topology.lib.TopologyHelper");
      for (Iterator iter=topoh.getTree().getRoots(); iter.hasNext();) {
            TreeNode root = (TreeNode)iter.next();
            if (root == null) continue;
          ReferenceForMSE ref = ((ReferenceForMSE)root.getUserObject());
          System.out.println(ref.toString());
          assetView(vh,ref);
          healthView(vh,ref);
         }

      DiagnosableHelper diah = (DiagnosableHelper)_dms.getService(_key, "com.sun.jade.apps.diags.lib.DiagnosableHelper");
   }


   /**
    * The header is printed even when the view is null or empty, so the output always shows that
    * the view was asked for.
    */
   private static void assetView(ViewHelper _vh, ReferenceForMSE _obj) throws Exception  {
      ViewItem items[] = _vh.getAssetView(Locale.getDefault(), _obj);
      System.out.println("Asset View:");
      if(items != null && items.length > 0) {
         for(int i =0; i < items.length; i++) {
         System.out.println("\t"+items[i].getName()
         +" = "+items[i].getValue());
         }
      }
   }

   private static void healthView(ViewHelper _vh, ReferenceForMSE _obj) throws Exception {
      ViewItem items[] = _vh.getHealthView(Locale.getDefault(), _obj);
      System.out.println("Health View:");
      if(items != null && items.length > 0) {
         for(int i =0; i < items.length; i++) {
         System.out.println("\t"+items[i].getName()
         +" = "+items[i].getValue());
         }
      }
   }

   /**
    * Only the exact string "Health" selects the health view; any other value, including "Asset",
    * gets the asset view, and the view element is printed even with no items.
    */
   private static void viewXML(ViewHelper _vh, ReferenceForMSE _obj,String _vt) throws Exception {
      ViewItem items[] = "Health".equals(_vt)
         ? _vh.getHealthView(Locale.getDefault(), _obj)
         : _vh.getAssetView(Locale.getDefault(), _obj);
      System.out.println("<view type='"+_vt+"'>");
      if(items != null && items.length > 0) {
         for(int i =0; i < items.length; i++) {
         System.out.println("\t<item name='"+items[i].getName()
         +"' value='"+items[i].getValue()+"'/>");
         }
      }
      System.out.println("</view>");
   }

   /**
    * Reading starts at index 1 because args[0] is the command. Each argument is split at its first
    * '=', so "a=b=c" gives key "a" and value "b=c"; an argument without '=' makes substring(0,-1)
    * throw, and a repeated key keeps its last value.
    */
   private static void installDevice(String args[], DeviceManagementService _dms) throws Exception {
      Properties props = new Properties();
      for(int i = 1; i < args.length; i++) {
         int idx = args[i].indexOf('=');
         props.setProperty(args[i].substring(0,idx),args[i].substring(idx+1));
      }
      _dms.installDevice(props);
   }
}
