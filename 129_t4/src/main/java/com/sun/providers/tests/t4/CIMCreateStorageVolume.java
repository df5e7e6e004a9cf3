/*
 * Command-line test that creates a storage volume in a named pool. It resolves the array name to
 * an address, finds the storage configuration service whose SystemName matches it, and finds the
 * pool whose ElementName matches the pool argument. It then invokes
 * CreateOrModifyElementFromStoragePool on that service with the new name, size and pool. A missing
 * service or pool, or a failed invocation, prints a message and exits with status 1.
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

    public String extraArgs() { 
	return "<array name> <new svol name> <desired size> <pool name>"; }

    public static void main(String args[])
    {
	try {
	    new CIMCreateStorageVolume(args);
	} catch (CIMException e) {
	    System.err.println("FAILED: " + e.getMessage());
      e.printStackTrace();
	    System.exit(1);
	}
    }

    public CIMCreateStorageVolume(String args[]) throws CIMException {
	super(args);
	// Exactly four extra arguments are read: array name args[4], volume name args[5], size args[6]
	// and pool name args[7].
	if (args.length != baseArgs() + 4) {
	    usage();
	    System.exit(1);
	}
  CIMObjectPath inPool=null; //the StoragePool to get this from
  String hn1=null;
  // If the name does not resolve, hn1 stays null; equalsIgnoreCase(null) is false for every
  // service, so init stays null and the check below exits.
  try {
    InetAddress address = InetAddress.getByName(args[4]);
    hn1 = address.getHostAddress();
    System.out.println("DEBUG: hostname " + args[4] + " = " + hn1);
  } catch (Exception e) {
    System.out.println(e.toString());
  }


  CIMObjectPath cop = new CIMObjectPath("StorEdge_6120StorageConfigurationService"); 
  System.out.println("DEBUG: Enumerating " + cop);
  Enumeration services = client.enumerateInstances(cop,false, false, true);
  CIMInstance conf = null;
  CIMObjectPath init = null;
  while(services.hasMoreElements()){ 
    conf = (CIMInstance)services.nextElement();
    if(conf.getProperty("SystemName").getValue().getValue().toString().equalsIgnoreCase(hn1)){
      System.out.println("Found instance of storageConf service: " + conf.toString());
      init = conf.getObjectPath(); 
      break;
    }
  }
  if(init == null){
    System.out.println("Storage configuration service not found for array: " + args[4]);
    System.exit(1);
  }
	String inpo = args[7];
	String size = args[6];
	String newv = args[5];

  cop = new CIMObjectPath("StorEdge_6120StoragePool");
  Enumeration pools = client.enumerateInstances(cop,false, false, true);
  // Pools are matched on ElementName alone, ignoring case, and every pool examined is printed; the
  // first match supplies InPool.
  while( pools.hasMoreElements() ){
    CIMInstance pool = (CIMInstance)pools.nextElement();
    System.out.println(pool.toString());
    if(((String)pool.getProperty("ElementName").getValue().getValue()).equalsIgnoreCase(args[7])){
      inPool = pool.getObjectPath();
      System.out.println("Pool found to match request: " + pool.toString());
      break;
    }
  }

  if(inPool == null){
    System.out.println("Pool not found in cache data! Pool: "+ inpo);
    System.exit(1);
  }

  // Job, Size and TheElement are passed as outputs for the server to fill.
  CIMArgument[] outp = new CIMArgument[3];
    outp[0] = new CIMArgument("Job",new CIMValue(null));
    outp[1] = new CIMArgument("Size",new CIMValue(null));
    outp[2] = new CIMArgument("TheElement",new CIMValue(null));
  CIMArgument[] inp = new CIMArgument[6];
    inp[0] = new CIMArgument("InstanceName", new CIMValue(newv));
    // ElementType goes as a 16-bit unsigned value and Size as a 64-bit unsigned value built from
    // the size text; Goal is null, so no storage setting is named.
    inp[1] = new CIMArgument("ElementType",new CIMValue(new UnsignedInt16(2)));
    inp[2] = new CIMArgument("Goal",new CIMValue(null));
    inp[3] = new CIMArgument("Size",new CIMValue(new UnsignedInt64(size)));
    inp[4] = new CIMArgument("InPool",new CIMValue(inPool));
    inp[5] = new CIMArgument("TheElement",new CIMValue(null));
 
  CIMValue results = null;
  try {
    results = client.invokeMethod(init, "CreateOrModifyElementFromStoragePool",inp,outp);
  }catch( Exception e ){
		System.out.println("DEBUG: Exception caught: \n" );
      e.printStackTrace();
		System.exit(1);
  }

	System.out.println("Completed: Results are: " + results ) ;

  }
}
