package com.sun.providers.tests.t4;

import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Vector;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

/**
 * Command-line test that asks the array's storage configuration service to build a pool from the
 * first N extents and a chosen storage setting.
 */
public class CIMCreateStoragePool extends CIMTesterBase {
	    
    public String extraArgs() {
			return "<array name> <new pool name> <desired size> <number of extents> <default | select> [stored setting index #]";
    }   
        
    public static void main(String[] args) {
			try {
          CIMCreateStoragePool test = new CIMCreateStoragePool(args);
					}
			catch (CIMException e) {
				System.err.println("FAILED: " + e.getMessage());
        e.printStackTrace();
				System.exit(1);
			}
    }

    public CIMCreateStoragePool(String[] args) throws CIMException {
			super(args);
			// Five extra arguments when the setting is "default", six when a stored setting index
			// is given.
			if (args.length != baseArgs() + 5 && args.length != baseArgs() + 6) {
          usage();
          System.exit(1);
			}
			String ipAddr = null;
				 try {
					// args[4] is the array name; it is resolved to an IP address so it can be
					// matched against each service's SystemName.
					InetAddress in = InetAddress.getByName(args[4]);
					ipAddr = in.getHostAddress();
					System.out.println("DEBUG: hostname " + args[4] + " = " + ipAddr);
				} catch (Exception e) { System.out.println(e.toString()); System.exit(1); }
			CIMObjectPath cop = new CIMObjectPath("StorEdge_6120StorageConfigurationService");
			System.out.println("DEBUG: Enumerating " + cop);
			Enumeration services = 
            client.enumerateInstances(cop, false, false, true);
			CIMInstance conf = null;
			CIMObjectPath init = null;
			while (services.hasMoreElements()) {
            conf = (CIMInstance)services.nextElement();
						//Add an extra check here to make sure this is for the same array
						// compare: SystemName property in conf = "4091@10.1.99.74"
						//				   to ipAddr == "10.1.99.74"
						String preIPAddr = conf.getProperty("SystemName").getValue().getValue().toString();
						// If no SystemName matches, init stays null and the later invokeMethod
						// goes to a null path.
						if (preIPAddr.substring(preIPAddr.lastIndexOf('@') + 1).equalsIgnoreCase(ipAddr)) {
          			System.out.println("Found instance of storageConf: " + cop);
          			init = conf.getObjectPath();
          			break; 
            }
					 }
			//Now we have the service. Lets create the pool
			
			//First, we'll construct the extents that we need
			CIMObjectPath oursetting = null;
			CIMInstance storSet = null;
			CIMClass proto = null;
			// args[7] is the extent count; a non-numeric value throws NumberFormatException before
			// any pool work.
			int numDrives = Integer.parseInt(args[7]); //Figure out how to read array arguments
			//Unclear if this is really struct, uint64 or uint32
			String size =args[6];
			String name = args[5];
			String[] driveArray = new String[numDrives];
			Vector driveVec = new Vector ();
			
			//Enumerates all extents and takes the first numDrives of them
			cop = new CIMObjectPath("StorEdge_6120StorageExtent");
			Enumeration extents = 
            client.enumerateInstances(cop, false, false, true);
      int drivesAdded = 0;
			CIMObjectPath extPath;
			// Takes extents in enumeration order; if fewer exist than requested, the pool is built
			// from however many there are.
			for (int i = 0; i < numDrives; i++) {
            if (extents.hasMoreElements() == true) {
								CIMInstance extInst = (CIMInstance)extents.nextElement();
								extPath = extInst.getObjectPath();
            		System.out.println("StorageExtent added: " + extPath.toString());
             	driveVec.add(extPath);
						}
        	}
			/* Ideally, we use a non-default setting.  We currently have no reliable way
			   to enumerate, or know ahead of time, what type we're creating */
			if (args[8].equalsIgnoreCase("default")) {
				//Shouldn't have to hard code this.
					cop = new CIMObjectPath("StorEdge_6120StorageSetting");
					System.out.println("DEBUG: Getting CIM Class " + cop);
					proto = client.getClass(cop, false, true, false, null);
					if (proto == null) {
						System.err.println("FAILED: Unable to get class");
						System.exit(1);
					}
					CIMInstance setting = proto.newInstance();
					if (setting == null) {
						System.err.println("FAILED: No instance from class");
						System.exit(1);
					}
					//Make up a setting
					Boolean noSingle = new Boolean("false");
					setting.setProperty("NoSinglePointOfFailure", new CIMValue(noSingle));
					setting.setProperty("DataRedundancyMin", new CIMValue("1"));
					setting.setProperty("SpindleRedundancyMin", new CIMValue("0"));
					//this function throws a CIMEx, if it fails.
					try {
						// On failure oursetting stays null and the pool request goes out with a
						// null Goal.
						oursetting = client.createInstance(new CIMObjectPath("StorEdge_6120StorageSetting"), setting);
						}
						catch (CIMException ce) {
								System.out.println("Failed to create the StorageSetting instance: " + setting.toString());
          }
			} else {
					// Choosing "select" requires the stored setting index as the sixth extra
					// argument.
					if (args.length <= 9 || args[9] == null) { usage(); System.exit(1); }
					int indexVal = Integer.parseInt(args[9]); 
					//Picks the stored setting at position indexVal in the enumeration
					Enumeration settings = 
  	          client.enumerateInstances(new CIMObjectPath("StorEdge_6120StorageSetting"), false, false, true);
					// Starting at -1 makes index 0 select the first setting, 1 the second, and so
					// on; a short enumeration leaves the last setting seen, or null if there were
					// none.
					for (int i = -1; settings.hasMoreElements() && i < indexVal; i++) {
						storSet = (CIMInstance)settings.nextElement();
						oursetting = storSet.getObjectPath();
						}
					}
			
    CIMArgument [] outArgs = new CIMArgument[3];
    outArgs[0] = new CIMArgument("Job", new CIMValue(null));
    outArgs[1] = new CIMArgument("Size", new CIMValue(null));
    outArgs[2] = new CIMArgument("Pool");

    CIMArgument [] inArgs = new CIMArgument[7];
    inArgs[0] = new CIMArgument("InstanceName", new CIMValue(name));
    inArgs[1] = new CIMArgument("Job", new CIMValue(null));
    inArgs[2] = new CIMArgument("Goal", new CIMValue(oursetting));
    // Size is sent as the raw command-line string, not converted to a numeric CIM type.
    inArgs[3] = new CIMArgument("Size", new CIMValue(size));
    inArgs[4] = new CIMArgument("InPools", new CIMValue(null));
		//Extents are passed as their object path strings
   	Vector v = new Vector();
		for (Enumeration e = driveVec.elements() ; e.hasMoreElements() ;) {
		     v.add(e.nextElement().toString());
		}
    inArgs[5] = new CIMArgument("InExtents", new CIMValue(v));
    inArgs[6] = new CIMArgument("Pool", new CIMValue(null));
		CIMValue results = null;
		try {
		results = client.invokeMethod(
			init, "CreateOrModifyStoragePool", inArgs, outArgs
		);
		}
		 catch (Exception e) {
				System.out.println("DEBUG: Exception caught: \n");
				e.printStackTrace();
 				 // A failed invocation prints the trace and exits with a failure status.
 				 System.exit(1);
			}
		System.out.println("Completed: Results are: " + results);
    }
  }
