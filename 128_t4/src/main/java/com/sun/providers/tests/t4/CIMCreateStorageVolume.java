/*
 * Creates a storage volume from a named pool on one array through CIM. The constructor first
 * resolves the array host to an IP address. It then picks the
 * StorEdge_6120StorageConfigurationService instance whose SystemName ends in that address, and
 * finds the StorEdge_6120StoragePool whose ElementName matches the requested pool name. The volume
 * name, element type, size and pool path are packed into arguments for
 * CreateOrModifyElementFromStoragePool, which is invoked on the chosen service, and the returned
 * value is printed. A wrong argument count, an unresolvable host, a missing pool or a failed
 * invocation ends the process with status 1.
 */
package com.sun.providers.tests.t4;

import java.net.InetAddress;
import java.util.Enumeration;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt64;

public class CIMCreateStorageVolume extends CIMTesterBase {
	    
    /**
     * Describes the arguments expected after the base ones; the constructor reads them by fixed
     * index, in this order, as args[4] to args[7].
     */
    public String extraArgs() {
			return "<array name> <new svol name> <desired size> <pool name>";
    }   
        
    /**
     * Runs the whole test by constructing the object; a CIMException thrown by the constructor is
     * printed and turns into exit status 1.
     */
    public static void main(String[] args) {
			try {
          CIMCreateStorageVolume test = new CIMCreateStorageVolume(args);
					}
			catch (CIMException e) {
				System.err.println("FAILED: " + e.getMessage());
        e.printStackTrace();
				System.exit(1);
			}
    }

    public CIMCreateStorageVolume(String[] args) throws CIMException {
			super(args);
			// Exactly four extra arguments are required; any other count prints usage and exits
			// before any CIM call is made.
			if (args.length != baseArgs() + 4) {
          usage();
          System.exit(1);
			}
			CIMObjectPath inPool = null;
			String ipAddr = null;
				 try {
					// Resolving the name lets either a hostname or an address literal be compared
					// with the address part of SystemName; a lookup failure prints the exception
					// and exits.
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
						// The part of SystemName after any '@' prefix must equal the resolved IP,
						// ignoring case; if nothing matches, init stays null.
						if (preIPAddr.substring(preIPAddr.indexOf('@') + 1).equalsIgnoreCase(ipAddr)) {
          			System.out.println("Found instance of storageConf service: " + conf.toString());
          			init = conf.getObjectPath();
          			break; 
            }
					 }
			
			String poolName = args[7];
			String size = args[6];
		  String sliceName = args[5];
				//Lists all pool instances and picks the one with the requested name
				cop = new CIMObjectPath("StorEdge_6120StoragePool"); 
      	Enumeration pools = client.enumerateInstances(cop, false, false, true);
				while (pools.hasMoreElements()) {
						CIMInstance pool = (CIMInstance)pools.nextElement();
						System.out.println(pool.toString());
						// Pool names are compared ignoring case, and the loop stops at the first
						// hit, so with duplicate names the first enumerated pool is used.
						if (((String)pool.getProperty("ElementName").getValue().getValue()).equalsIgnoreCase(args[7])) {
						      inPool = pool.getObjectPath();
									System.out.println("Pool found to match request: " +pool.toString());
									break;
									}
					}
			// The pool path is the only required input that comes from the server, so the run
			// stops here rather than invoking the method without a pool.
			if (inPool == null)  {
					System.out.println("Pool not found in cache data! Pool: " + poolName);
					System.exit(1);
			}
			
    CIMArgument [] outArgs = new CIMArgument[3];
    outArgs[0] = new CIMArgument("Job", new CIMValue(null));
    outArgs[1] = new CIMArgument("Size", new CIMValue(null));
    outArgs[2] = new CIMArgument("TheElement", new CIMValue(null));

    CIMArgument [] inArgs = new CIMArgument[7];
    inArgs[0] = new CIMArgument("InstanceName", new CIMValue(sliceName));
    // ElementType is sent as a uint16 value of 2, and Size is sent as a uint64 built from the size
    // argument string.
    inArgs[1] = new CIMArgument("ElementType", new CIMValue(new UnsignedInt16(2)));

    inArgs[2] = new CIMArgument("Job", new CIMValue(null));
    inArgs[3] = new CIMArgument("Goal", new CIMValue(null));
    inArgs[4] = new CIMArgument("Size", new CIMValue(new UnsignedInt64(size)));
    inArgs[5] = new CIMArgument("InPool", new CIMValue(inPool));
    inArgs[6] = new CIMArgument("TheElement", new CIMValue(null));

		CIMValue results = null;

		// Any exception from the invocation, not only CIMException, prints its stack trace and
		// exits with status 1; on success the returned value is printed unchanged.
		try {
     results = client.invokeMethod(
			init, "CreateOrModifyElementFromStoragePool", inArgs, outArgs
    );
		}
			 catch (Exception e) {
					System.out.println("DEBUG: Exception caught: \n");
					e.printStackTrace();
					System.exit(1);
				}
			System.out.println("Completed: Results are: " + results);
   }
 }
