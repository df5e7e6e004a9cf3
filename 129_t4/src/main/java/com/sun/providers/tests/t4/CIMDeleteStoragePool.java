/*
 * Command-line test that deletes a storage pool. It resolves the array name, finds the matching
 * storage configuration service, and walks the pools until one's ElementName equals the requested
 * name ignoring case. It then calls DeleteStoragePool on the service for that pool. Only the first
 * matching pool is deleted; if none matches, the loop ends after printing each pool's name and
 * nothing is invoked.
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
	return "<arrayname> <poolname>"; }

    public static void main(String args[])
    {
	try {
	    new CIMDeleteStoragePool(args);
	} catch (CIMException e) {
	    System.err.println("FAILED: " + e.getMessage());
      e.printStackTrace();
	    System.exit(1);
	}
    }

    public CIMDeleteStoragePool(String args[]) throws CIMException {
	super(args);
	// Exactly two extra arguments: the array name in args[4] and the pool name in args[5].
	if (args.length != baseArgs() + 2) {
	    usage();
	    System.exit(1);
	}
  String hn1 = null;
  try {
    InetAddress address = InetAddress.getByName(args[4]);
    hn1 = address.getHostAddress();
    System.out.println("DEBUG: hostname " + args[4] + " = " + hn1);
  } catch (Exception e) {
    System.out.println(e.toString());
    System.exit(1);
  }

  CIMObjectPath cop = new CIMObjectPath("StorEdge_6120StorageConfigurationService");
  System.out.println("DEBUG: Enumerating " + cop);
  Enumeration services = client.enumerateInstances(cop,false, false, true);
  CIMInstance conf = null;
  CIMObjectPath init = null;

  // Each non-matching service is logged; the first whose SystemName equals the address ignoring
  // case becomes the target of the delete call.
  while(services.hasMoreElements()){
    conf = (CIMInstance)services.nextElement();
    if(conf.getProperty("SystemName").getValue().getValue().toString().equalsIgnoreCase(hn1)){
      System.out.println("DEBUG: Found match for instance of ConfService "+conf.toString());
      init = conf.getObjectPath(); 
      System.out.println("DEBUG: ObjectPath for instance found is : "+init.toString());
      break;
    }else{
      System.out.println("DEBUG: ConfService: "+ conf.toString() + " does not match");
    }
  }

    CIMObjectPath poolCop = new CIMObjectPath("StorEdge_6120StoragePool");
    System.out.println("DEBUG: Enumerating " + poolCop );
    Enumeration pools = client.enumerateInstances(poolCop,false, false, true);
    // Pools from every system are examined, since matching uses ElementName alone.
    while( pools.hasMoreElements() ){
      CIMInstance pool = (CIMInstance)pools.nextElement();
      if(pool == null) continue; 
      if(hn1 == null) continue;
      System.out.println("DEBUG: Instance "+ (pool) );
      String searchp = args[5];
      if(pool.getProperty("ElementName").getValue().getValue().toString().equalsIgnoreCase(searchp)){
        System.out.println("Pool found!  "+ searchp +" matched\n " + pool.toString());
      }else{
        System.out.println("Element name of pool: "+pool.getProperty("ElementName").getValue().getValue().toString());
        continue;
      }
      CIMArgument[] inp = new CIMArgument[1];
      CIMArgument[] outp = new CIMArgument[1];
        outp[0] = new CIMArgument("Job",new CIMValue(null));
        // The pool is named by its object path as the single input; Job is the only output.
        inp[0] = new CIMArgument("Pool",new CIMValue(pool.getObjectPath()));

      CIMValue results = null;
      // This check runs only once a pool has matched, so a run with no matching pool ends without
      // it even when no service was found.
      if(init == null){
        System.err.println("FAILED: no configuration service found for " + args[4]);
        System.exit(1);
      }
      try {
        results = client.invokeMethod(init,"DeleteStoragePool",inp,outp);
      }catch( Exception e ){
		    System.out.println("DEBUG: Exception caught: \n" );
        e.printStackTrace(); 
		    System.exit(1);
      }
      System.out.println("PASS: Results are: " + results ) ;
      // Stops after the first deletion so a second pool with the same name is left alone.
      break;
  

   }
  }
}
