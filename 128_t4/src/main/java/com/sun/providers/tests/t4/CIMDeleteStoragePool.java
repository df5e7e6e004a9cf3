/*
 * Deletes a named storage pool on one array. The constructor resolves the array host to an IP
 * address and selects the StorEdge_6120StorageConfigurationService instance whose SystemName ends
 * in that address. It then walks StorEdge_6120StoragePool instances until one has the requested
 * ElementName, ignoring case. DeleteStoragePool is called on the selected service with that pool's
 * path, and the result is printed; a failed call prints its trace and exits with status 1.
 */
package com.sun.providers.tests.t4;

import java.net.InetAddress;
import java.util.Enumeration;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;

public class CIMDeleteStoragePool extends CIMTesterBase {
	    
    public String extraArgs() {
			return "<arrayname> <poolname>";
    }   
        
    public static void main(String[] args) {
			try {
          CIMDeleteStoragePool test = new CIMDeleteStoragePool(args);
					}
			catch (CIMException e) {
				System.err.println("FAILED: " + e.getMessage());
        e.printStackTrace();
				System.exit(1);
			}
    }

    public CIMDeleteStoragePool(String[] args) throws CIMException {
			super(args);
			// Exactly two extra arguments, array name and pool name, are required; they are read
			// as args[4] and args[5].
			if (args.length != baseArgs() + 2) {
          usage();
          System.exit(1);
			}
			String ipAddr = null;
				 try {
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
						// indexOf takes the text after the first '@'; when there is none it
						// returns -1, so substring(0) compares the whole SystemName. Services that
						// don't match are logged and skipped.
						if (preIPAddr.substring(preIPAddr.indexOf('@') + 1).equalsIgnoreCase(ipAddr)) {
          			System.out.println("DEBUG: Found match for instance of ConfService " + conf.toString());
          			init = conf.getObjectPath();
          			System.out.println("DEBUG: ObjectPath for instance found is : " + init.toString());
          			break; 
            } else {
									System.out.println("DEBUG: ConfService: " + conf.toString() + " does not match");
							}
					 }
				 CIMObjectPath poolCop = new CIMObjectPath("StorEdge_6120StoragePool");
				 System.out.println("DEBUG: Enumerating " + poolCop);
				 Enumeration pools = client.enumerateInstances(poolCop, false, false, true);
				//Now we have the service. Find the pool and delete it
				 while (pools.hasMoreElements()) {
						CIMInstance pool = (CIMInstance)pools.nextElement();
						// Null pools are skipped, and pools whose name differs are logged with
						// their own name and skipped.
						if (pool == null) continue;
						if (ipAddr == null) continue;
						System.out.println("DEBUG: Instance " + pool);
					 	String poolName = args[5];
						if (!pool.getProperty("ElementName").getValue().getValue().toString().equalsIgnoreCase(poolName)) {
								System.out.println("Element name of pool: " + pool.getProperty("ElementName").getValue().getValue().toString());
								continue;
						}
						System.out.println("Pool found!  " + poolName + " matched\n " + pool.toString());
						CIMArgument [] inArgs = new CIMArgument[2];
						CIMArgument [] outArgs = new CIMArgument[1];
						outArgs[0] = new CIMArgument("Job", new CIMValue(null));
						// The pool's object path goes in as the Pool argument, and a Job slot is
						// prepared in the output array for the method's reply.
						inArgs[1] = new CIMArgument("Pool", new CIMValue(pool.getObjectPath()));
						CIMValue results = null;
						try {
								results = client.invokeMethod(
								init, "DeleteStoragePool", inArgs, outArgs
								);		
						}
						catch (Exception e) {
								System.out.println("DEBUG: Exception caught: \n");
   				 			e.printStackTrace();
  			         System.exit(1);
						}
						System.out.println("PASS: Results are: " + results);
              // The loop ends after the first matching pool, so at most one pool is deleted per
              // run; if no pool matches, nothing is invoked and no PASS is printed.
              break;
            }
    }
 }
