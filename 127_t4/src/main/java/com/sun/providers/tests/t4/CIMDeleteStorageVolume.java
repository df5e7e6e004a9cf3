/*
 * Returns a storage volume to its pool, choosing the volume by the first entry of its
 * OtherIdentifyingInfo rather than by ElementName. As in the pool deletion test, the array's host
 * name is resolved to an IP address, and that address picks the configuration service by
 * SystemName. Every volume is then scanned, and the first match is passed to ReturnToStoragePool.
 * Unlike the pool test, finding no match prints nothing, and the process ends without an error
 * status.
 */
package com.sun.providers.tests.t4;

import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Vector;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;

public class CIMDeleteStorageVolume extends CIMTesterBase {


	// Override this method to list the extra arguments required
    public String extraArgs() {
	// The constructor reads the array's host name from args[4] and the volume's slice name from
	// args[5].
	return "<arrayname> <volname>";
    }

    public static void main(String[] args) {
        try {
             new CIMDeleteStorageVolume(args);
        } 
        catch(CIMException e) {
            System.err.println("FAILED: " + e.getMessage());
            e.printStackTrace();
            System.exit(1);
        }
    }

    public CIMDeleteStorageVolume(String args[]) throws CIMException {
        super(args);

        // Verify args
        if (args.length != baseArgs() + 2) {
            // Any count other than baseArgs() + 2 prints usage and exits with status 1.
            usage();
            System.exit(1);
        }

	String ipAddr=null;
	try{
        	// If the name cannot be resolved, the test fails with a non-zero exit status.
        	ipAddr = InetAddress.getByName(args[4]).getHostAddress();
        	System.out.println("DEBUG: hostname " + args[4] + " = " + ipAddr);
	} catch (Exception e) { System.out.println(e.toString()); System.exit(1);}

        // Find the service object
        CIMObjectPath cop = new CIMObjectPath(
                "SunStorEdge_6120StorageConfigurationService");
        System.out.println("DEBUG: Enumerating " + cop);
        Enumeration services = client.enumerateInstances(cop,
                false,
                false,
                true
                );
	CIMInstance conf=null;
	CIMObjectPath init=null;
        while (services.hasMoreElements()) {
            conf = (CIMInstance)services.nextElement();
		// The service must list the resolved address, not the host name, as its SystemName.
		if(conf.getProperty("SystemName").getValue().getValue().toString().equalsIgnoreCase(ipAddr)) {
			System.out.println("DEBUG: Found match for instance of ConfService " + conf.toString());
			init = conf.getObjectPath();
			System.out.println("DEBUG: ObjectPath for instance found is : " + init.toString());
			break;
		}
		else System.out.println("DEBUG: ConfService: " + conf.toString() + " does not match");
	}

        // Find the volume
	CIMObjectPath volCop = new CIMObjectPath("SunStorEdge_6120StorageVolume");
        System.out.println("DEBUG: Enumerating " + volCop);
        Enumeration volumes = client.enumerateInstances(volCop,
                true,
                false,
                true
                );
	CIMInstance vol=null;
        while (volumes.hasMoreElements()) {
            vol = (CIMInstance)volumes.nextElement();
	    if(vol != null && ipAddr != null)
	    {
		System.out.println("DEBUG: Instance " + vol.getObjectPath());
		String volName = args[5];
		// The slice name is the first entry of OtherIdentifyingInfo
		 CIMProperty prop = vol.getProperty("OtherIdentifyingInfo");
		 if(prop == null) {
			System.out.println("OtherIdentifyingInfo is null! " + vol);
			// A volume without this property is skipped, and later
			// volumes are still checked.
			continue;
		 }
		 System.out.println("OtherIdentifyingInfo :" + prop );
		 CIMValue volVal = prop.getValue();
		 Vector nameVec = (Vector)volVal.getValue();
		 // The first entry of the property's vector is the slice name: an OtherIdentifyingInfo of
		 // ["vol1", ...] yields "vol1", which is compared with args[5] ignoring case.
		 String volSliceName = (String)nameVec.firstElement();

		System.out.println("volSlice name : " + volSliceName);

	    	if(volSliceName.equalsIgnoreCase(volName)) {
			System.out.println("Slice found!  " + volName + " matched\n " + vol.toString());

        		// Invoke the ReturnToStoragePool method
        		CIMArgument[] outArgs;
        		CIMArgument[] inArgs;

        		outArgs = new CIMArgument[1];
			outArgs[0] = new CIMArgument("Job", new CIMValue(null));

        		inArgs = new CIMArgument[1];
			// Only the matched volume's path is passed; the Job output slot is preset to a null
			// value and the result is just printed.
			inArgs[0] = new CIMArgument("TheElement", new CIMValue(vol.getObjectPath()));

        		CIMValue results = null;
			try { results = client.invokeMethod(init, "ReturnToStoragePool", inArgs, outArgs);
			} catch (Exception e) { 
				System.out.println("DEBUG: Exception caught: \n");
				e.printStackTrace();
				System.exit(1);
			}
    
			System.out.println("COMPLETE: Results are: " + results);
			// The scan ends at the first matching volume, so any later volume with the same slice
			// name is left in place.
			break;
		}
	 }
	}

    }
}
