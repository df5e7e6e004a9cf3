/*
 * Creates a storage volume from a named extent, then adds that extent and the new volume to a
 * named pool. It does this by calling two methods on a configuration service found on the CIM
 * server. The constructor runs the whole test after the base class has taken the shared arguments.
 * It finds the service, extent, volume and pool by case-insensitive name matches over enumerated
 * instances, and each search stops at its first match. The volume search must follow the create
 * call, because it looks for the element name just given to the new volume. A missing extent or
 * volume ends the test without an error status, while a missing pool or a failed method call exits
 * with status 1.
 */
package com.sun.providers.tests.t4;

import java.net.InetAddress;
import java.util.Enumeration;
import java.util.Vector;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

public class CIMCreateVLVStorageVolume extends CIMTesterBase {


	// Override this method to list the extra arguments required
    public String extraArgs() {
        // Five placeholders, matching the baseArgs() + 5 argument count the constructor requires.
        return "<array name> <new svol name> <extent name> <domain name> <vlv pool name>";
    }

    /**
     * The constructor runs the test, so a CIMException from any step lands here, prints FAILED and
     * exits with status 1.
     */
    public static void main(String[] args) {
        try {
             new CIMCreateVLVStorageVolume(args);
        } 
        catch(CIMException e) {
            System.err.println("FAILED: " + e.getMessage());
            e.printStackTrace();
            System.exit(1);
        }
    }

    public CIMCreateVLVStorageVolume(String args[]) throws CIMException {

	//cached data should contain values for slicename and extent required
        super(args);
        // Any count other than exactly five extra arguments prints usage and stops with status 1.
        if (args.length != baseArgs() + 5) {
            usage();
            System.exit(1);
        }

	CIMObjectPath inExtent=null;
	String ipAddr=null;
	try{
        	// A failed lookup only prints the exception and leaves ipAddr null; the test carries
        	// on.
        	ipAddr = InetAddress.getByName(args[4]).getHostAddress();
        	System.out.println("DEBUG: hostname " + args[4] + " = " + ipAddr);
	} catch (Exception e) { System.out.println(e.toString());}

        // Find the service object
        CIMObjectPath cop = new CIMObjectPath(
                "SunStorEdge_DSPStorageConfigurationService");
        System.out.println("DEBUG: Enumerating " + cop);

	// The service is chosen by its Name property, built from args[7] plus a fixed suffix: a domain
	// argument of "d1" matches a service named "d1VolumeCreationService" in any letter case.
	String scsName=args[7] + "VolumeCreationService";
        Enumeration services = client.enumerateInstances(cop,
                false,
                false,
                true
                );
	CIMInstance conf=null;
	CIMObjectPath init=null;
        // The first matching instance wins; init stays null if none matches.
        while (services.hasMoreElements()) {
            conf = (CIMInstance)services.nextElement();
	if(conf.getProperty("Name").getValue().getValue().toString().equalsIgnoreCase(scsName)) {
		System.out.println("Found instance of storageConf service");
	        init = conf.getObjectPath();
		break;
		}

	}

	String jobDesc="Default VLV Create String";
	String extentName=args[6];
	String sliceName=args[5];	/* Passed as the ElementName of the new volume */


	// Find the extent
	cop = new CIMObjectPath("SunStorEdge_DSPStorageExtent");
	Enumeration stor_exts = client.enumerateInstances(cop, false, false, true);
	while (stor_exts.hasMoreElements())   {
		CIMInstance extnt = (CIMInstance)stor_exts.nextElement();
		// The extent is matched by ElementName against args[6], the same value held in extentName,
		// ignoring case.
		if(((String)extnt.getProperty("ElementName").getValue().getValue()).equalsIgnoreCase(args[6])){
			inExtent = extnt.getObjectPath();
			System.out.println("StorageExtent found to match request: " + extnt.getObjectPath());
			break;
		}
	}
	// With no extent the constructor returns before any method call, and the process ends without
	// a non-zero status.
	if(inExtent == null)   {
		System.out.println("StorageExtent not found in cache data! Pool: " + args[6]);
		return;
	}


        // Invoke the CreateOrModifyElementFromStorageExtent method
        CIMArgument[] outArgs = new CIMArgument[3];
        // Only the new element name and the source extent go in; outArgs is an empty three-slot
        // array handed over for output values.
        CIMArgument[] inArgs = new CIMArgument[2];
        inArgs[0] = new CIMArgument("ElementName", new CIMValue(sliceName));
        inArgs[1] = new CIMArgument("InExtent", new CIMValue(inExtent));
        CIMValue results = null;
	try { results = client.invokeMethod(init,"CreateOrModifyElementFromStorageExtent",inArgs,outArgs);
	} catch (Exception e) { 
		System.out.println("DEBUG: Exception caught: \n");
		e.printStackTrace();
		System.exit(1);
	}
    
	System.out.println("Completed: Volume Create Results are: " + results);

        /* Now add the extent and the new volume to the pool */

        // Find the volume
        CIMObjectPath inVolume=null;
        cop = new CIMObjectPath("SunStorEdge_DSPStorageVolume");
        Enumeration stor_vols = client.enumerateInstances(cop, false, false, true);
        while (stor_vols.hasMoreElements())   {
                CIMInstance vol = (CIMInstance)stor_vols.nextElement();
                // The volume is looked up by the same name passed as ElementName to the create
                // call, so it can only be found once that call has made it.
                if(((String)vol.getProperty("ElementName").getValue().getValue()).equalsIgnoreCase(args[5])){
                        inVolume = vol.getObjectPath();
                        break;
                }
        }
        if(inVolume == null)   {
                System.out.println("StorageVolume not found in cache data! Volume: " + args[5]);
                return;
        }

        // Find the pool
        CIMObjectPath inPool=null;
        cop = new CIMObjectPath("SunStorEdge_DSPStoragePool");
        Enumeration stor_pools = client.enumerateInstances(cop, false, false, true);
        while (stor_pools.hasMoreElements())   {
                CIMInstance pool = (CIMInstance)stor_pools.nextElement();
                if(((String)pool.getProperty("ElementName").getValue().getValue()).equalsIgnoreCase(args[8])){
                        inPool = pool.getObjectPath();
                        System.out.println("StoragePool found to match request: " + pool.getObjectPath());
                        break;
                }
        }
        // Unlike a missing extent or volume, a missing pool ends the process with status 1.
        if(inPool == null)   {
                System.out.println("StoragePool not found in cache data! Pool: " + args[8]);
                System.exit(1);
        }

	// All three paths get the same namespace before they are used as method arguments below.
	inPool.setNameSpace("root/se6x20");
        inVolume.setNameSpace("root/se6x20");
        inExtent.setNameSpace("root/se6x20");

        // Invoke the CreateOrModifyStoragePool method
        outArgs = new CIMArgument[3];
        CIMValue null_val = null;
        inArgs = new CIMArgument[3];
        inArgs[0] = new CIMArgument("ElementName",new CIMValue(args[8]));
        // InExtents carries both the extent and the new volume as path strings, extent first, so
        // one call adds two members to the pool named by args[8].
        Vector v = new Vector();
	v.add(inExtent.toString());
        v.add(inVolume.toString());
	inArgs[1] = new CIMArgument("InExtents",new CIMValue(v));
        // Pool passes the path of the pool found above, alongside its name in ElementName.
        inArgs[2] = new CIMArgument("Pool", new CIMValue(inPool));
        results = null;
        try { results = client.invokeMethod(init,"CreateOrModifyStoragePool",inArgs,outArgs);
        } catch (Exception e) {
                System.out.println("DEBUG: Exception caught: \n");
                e.printStackTrace();
                System.exit(1);
        }

	System.out.println("Completed: Add to Pool Results are: " + results);
    }
}
