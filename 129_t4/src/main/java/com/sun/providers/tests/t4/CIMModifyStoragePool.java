/*
 * Changes a storage pool's spindle redundancy and profile by invoking CreateOrModifyStoragePool on
 * the array's storage configuration service. The array's IP address selects the service, and the
 * pool is found by its ElementName. The pool's current spindle redundancy comes from its
 * associated PoolStorageCapabilities and is shifted by the hot-spare argument. A new
 * StorageSetting instance built from the class template carries the shifted values. That setting
 * is created first, and its returned path becomes the Goal argument, so the creation must succeed
 * before the method call.
 */
package com.sun.providers.tests.t4;

import java.net.InetAddress;
import java.util.Enumeration;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMClass;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;

public class CIMModifyStoragePool extends CIMTesterBase {

    
    public String extraArgs() {
        return "<array name> <pool name> <hot spare [add/remove/neither]> <desired profile name>";
    }
    
    public static void main(String[] args) 
    {
        try {
            new CIMModifyStoragePool(args);
        } catch (CIMException e) {
            System.err.println("FAILED: " + e.getMessage());
            e.printStackTrace();
            System.exit(1);
        }
    }

    public CIMModifyStoragePool(String[] args)
	    throws CIMException {
		super(args);

		// Either 3 or 4 extra arguments are accepted, and the fourth, the profile name, is
		// optional.
		if (args.length != baseArgs() + 3 && args.length != baseArgs() + 4) {
			usage();
			System.exit(1);
		}
	
		// Resolve the array name to its IP address
		String ipAddr = null;
		try {
		    // Unlike the other tools here, a resolution failure stops the run at once.
		    ipAddr = InetAddress.getByName(args[4]).getHostAddress();
		    System.out.println("DEBUG: hostname "+ args[4] + " = " + ipAddr);
		} catch( Exception e ) {
		    System.out.println(e.toString());
		    System.err.println("FAILED: Unable to resolve array name " + args[4]);
		    System.exit(1);
		}

		CIMObjectPath cop = new CIMObjectPath(
			"StorEdge_6120StorageConfigurationService");
		System.out.println("DEBUG: Enumerating " + cop);
		Enumeration services = client.enumerateInstances(cop, false, false, 
								 true);
		CIMInstance conf = null;
		CIMObjectPath init = null;	
		while(services.hasMoreElements()) {
		    conf = (CIMInstance) services.nextElement();
		    // The first configuration service whose SystemName equals the resolved IP, ignoring
		    // case, supplies the target path.
		    if(conf.getProperty("SystemName").getValue().
			getValue().toString().equalsIgnoreCase(ipAddr)) {
		    System.out.println(
			"Found instance of storageConf: " + cop);
		    init = conf.getObjectPath();
		    break;
		    }
		}

		String poolName = args[5];
		cop = new CIMObjectPath("StorEdge_6120StoragePool");
		System.out.println("DEBUG: Enumerating " + cop);
		Enumeration pools = client.enumerateInstances(cop, false, false,
		    		true);	
		CIMInstance pool = null;
		CIMObjectPath poolOp = null;
		while (pools.hasMoreElements()) {
		    pool = (CIMInstance) pools.nextElement();
		    // Pools are matched by ElementName without regard to case, and only the first match is
		    // kept.
		    if (pool.getProperty("ElementName").getValue().getValue().toString().
			equalsIgnoreCase(poolName)) {
			System.out.println("Found instance of StoragePool.");
			poolOp = pool.getObjectPath();
			break;
		    }
		}

		if (poolOp == null) {
		    System.err.println("FAILED: No StoragePool named " + poolName);
		    System.exit(1);
		}
		// The pool's capabilities are reached through the PoolElementCapabilities association, and
		// only the first associated instance is used.
		Enumeration caps = client.associators(poolOp, 
		"StorEdge_6120PoolElementCapabilities",
		"StorEdge_6120PoolStorageCapabilities", null, null, true, false, 
		null);
		if (!caps.hasMoreElements()) {
		    System.err.println("FAILED: No capabilities for StoragePool " + poolName);
		    System.exit(1);
		}
		CIMInstance ourCaps = (CIMInstance) caps.nextElement();
		
		CIMProperty spinMin = ourCaps.getProperty("SpindleRedundancyMin");
		CIMProperty spinMax = ourCaps.getProperty("SpindleRedundancyMax");
		int sMin = -1, sMax = -1;
		// When SpindleRedundancyMin has no value, both bounds come from SpindleRedundancyDefault.
		// With a default of 2, sMin and sMax are both 2.
		if (spinMin.getValue() == null || (spinMin.getValue().getValue() 
		== null)) {
			spinMin = ourCaps.getProperty("SpindleRedundancyDefault");
			spinMax = spinMin;
		} 
		// A value that does not parse as an integer throws NumberFormatException, which is not
		// caught here.
		sMin = Integer.parseInt(
		    spinMin.getValue().getValue().toString());
		sMax = Integer.parseInt(
		    spinMax.getValue().getValue().toString());


		CIMObjectPath oursetting = null;
		CIMInstance storSet = null;
		String newProfile = null;
		// The profile sits at index 7, so it is read only when exactly eight arguments are given.
		// Otherwise the Description below is null.
		if (args.length == 8)
			newProfile = args[7];
		System.out.println(" new profile = " + newProfile);
		String name = args[5];
		cop = new CIMObjectPath("StorEdge_6120StorageSetting");
		System.out.println("DEBUG: Getting CIM Class " + cop);
		// The class definition serves as a template, and newInstance yields a blank setting to
		// fill in.
		CIMClass proto = client.getClass(cop, false,
		    true, false, null);
		if (proto == null) {
		    System.err.println("FAILED: Unable to get class");
		    System.exit(1);
		}
		CIMInstance setting = proto.newInstance();
		if (setting == null) {
		    System.err.println("FAILED: No instance from class");
		    System.exit(1);
		}
		
		// Both values stay at -1 if the hot-spare word is none of add, remove or neither.
		int Max = -1, Min = -1;

		// As an example with sMin 1 and sMax 2, add gives Min 2 and Max 3, remove gives 0 and 1,
		// and neither keeps 1 and 2.
		if (args[6].equalsIgnoreCase("add")) {
		    Max = sMax + 1;
		    Min = sMin + 1;
		} else if (args[6].equalsIgnoreCase("remove")) {
		    Max = sMax - 1;
		    Min = sMin - 1;
		} else if (args[6].equalsIgnoreCase("neither")) {
		    Max = sMax;
		    Min = sMin;
		}

		// The single-point-of-failure and data redundancy values are copied unchanged from the
		// pool's capabilities.
		setting.setProperty("NoSinglePointOfFailure", 
		ourCaps.getProperty("NoSinglePointOfFailure").getValue());
		setting.setProperty("DataRedundancyMax", 
		ourCaps.getProperty("DataRedundancyMax").getValue());
		setting.setProperty("DataRedundancyMin", 
		ourCaps.getProperty("DataRedundancyMin").getValue());
		setting.setProperty("Description", new CIMValue(newProfile));
		// The spindle bounds are stored as decimal strings, not as integer values.
		setting.setProperty("SpindleRedundancyMax", new CIMValue(Integer.
		toString(Max)));
		setting.setProperty("SpindleRedundancyMin", new CIMValue(Integer.
		toString(Min)));	

		System.out.println("New setting for request:");
		System.out.println("Spindle Redundancy Min: " + Min);
		System.out.println("Spindle Redundancy Max: " + Max);
		try{
		    // The path returned here identifies the new setting, and it is what the Goal argument
		    // references.
		    oursetting = client.createInstance(new CIMObjectPath(
		            "StorEdge_6120StorageSetting"), setting);
		} catch(CIMException ce) {
		    System.out.println("Failed to create the StorageSetting instance: "
				+ setting.toString());
		    System.exit(1);
		}
		if (oursetting == null) {
		    System.err.println(
			"Could not create our instance of StorageSetting!");
		    System.exit(1);
		}

		CIMArgument[] outArgs = new CIMArgument[3];
		outArgs[0] = new CIMArgument("Job", new CIMValue(null));
		outArgs[1] = new CIMArgument("Size", new CIMValue(null));
		outArgs[2] = new CIMArgument("Pool");
		
		CIMArgument[] inArgs = new CIMArgument[6];
		// Size, InPools and InExtents are sent as nulls, while Pool carries the path of the
		// existing pool that was found above.
		inArgs[0] = new CIMArgument("InstanceName",
		    new CIMValue(poolName));
		inArgs[1] = new CIMArgument("Goal", 
		    new CIMValue(oursetting)); 
		inArgs[2] = new CIMArgument("Size", new CIMValue(null));
		inArgs[3] = new CIMArgument("InPools", new CIMValue(null));
		inArgs[4] = new CIMArgument("InExtents", new CIMValue(null));
		inArgs[5] = new CIMArgument("Pool", new CIMValue(poolOp)); 		

		CIMValue results = null;
		try {
		    // Any exception from the call prints a stack trace and exits with status 1.
		    results = client.invokeMethod(init, 
		    "CreateOrModifyStoragePool", inArgs, outArgs);
		} catch (Exception e) {
		    System.out.println("DEBUG: Exception caught: \n");
		    e.printStackTrace();
		    System.exit(1);
		}

		System.out.println("Completed: Results are: " + results);
	
    }
}
