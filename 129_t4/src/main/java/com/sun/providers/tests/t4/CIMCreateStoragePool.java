/*
 * Command-line test that creates a storage pool on one array through CIM. It resolves the array
 * name to an address, finds that array's storage configuration service, and collects the storage
 * extents named by a drive range. It then creates a storage setting whose redundancy values come
 * from the RAID level and hot spare choice, and invokes CreateOrModifyStoragePool on the service
 * with that setting and the extents. All work happens in the constructor, which uses the client
 * the superclass constructor prepares, so super(args) has to run first.
 */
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

public class CIMCreateStoragePool extends CIMTesterBase {

    /**
     * The five words follow the order the constructor reads them: args[4] array name, args[5] pool
     * name, args[6] drive range, args[7] RAID level, args[8] hot spare choice.
     */
    public String extraArgs() { 
	return "<array name> <new pool name> <extents> <raid level> "
	    + "<hot spare [dedicated|array|both|neither]>"; }

    /**
     * Runs the whole test by constructing the object; a CIMException escaping the constructor is
     * printed with its trace and ends the process with status 1.
     */
    public static void main(String args[])
    {
	try {
	    new CIMCreateStoragePool(args);
	} catch (CIMException e) {
	    System.err.println("FAILED: " + e.getMessage());
      e.printStackTrace();
	    System.exit(1);
	}
    }

    public CIMCreateStoragePool(String args[]) throws CIMException {
	super(args);
	// Exactly five arguments beyond the base ones are accepted; any other count prints usage and
	// exits.
	if (args.length != baseArgs() + 5) {
	    usage();
	    System.exit(1);
	}
  String hn1 = null;
  try {
    // The array name is resolved to an IP address because services and extents are matched on
    // SystemName against that address; if resolution fails the test exits with an error status.
    InetAddress address = InetAddress.getByName(args[4]);
    hn1 = address.getHostAddress();
    System.out.println("DEBUG: hostname " + args[4] + " = " + hn1);
  } catch (Exception e) {
    System.out.println(e.toString());
    System.exit(1);
  }

  Vector spspecial = new Vector();
  spspecial.add("array");
  spspecial.add("dedicated");
  spspecial.add("neither");
  spspecial.add("both");
  // The hot spare word is lowercased before the membership test, so "Both" passes here and the
  // later equalsIgnoreCase branches still match it; any other word prints usage and exits.
  if(!spspecial.contains(args[8].toLowerCase())){
  System.err.println("Wrong hot spare choice");usage();System.exit(1);}
  CIMObjectPath cop = new CIMObjectPath("StorEdge_6120StorageConfigurationService");
  System.out.println("DEBUG: Enumerating " + cop); 
  // Only the first service whose SystemName equals the resolved address, ignoring case, is kept,
  // and its path becomes the target of the final method call; init stays null if none matches.
  Enumeration services = client.enumerateInstances(cop,false, false, true);
  CIMInstance conf = null;
  CIMObjectPath init = null;
  while(services.hasMoreElements()){ 
    conf = (CIMInstance)services.nextElement();
    if(conf.getProperty("SystemName").getValue().getValue().toString().equalsIgnoreCase(hn1)){
      System.out.println("Found instance of storageConf: " + cop);
      init = conf.getObjectPath(); 
      break;
    }
  }

  CIMObjectPath oursetting=null;

	CIMInstance storSet = null;

  String usedDrives = args[6];// tray and drive range, e.g. u1d1-9
  String newp = args[5];
  Vector targetdrs = new Vector();
  int drnum = 0;
  // The drive range is split into tray prefix, first drive and last drive; for u1d1-9, usd is
  // u1d1, uno is u1, startd is 1 and endd is 9. An argument lacking u, d or - makes substring
  // throw.
  String usd = usedDrives.substring(usedDrives.indexOf("u"),usedDrives.indexOf("-"));
  System.out.println("Start Drive: " + usd);
  String uno = usedDrives.substring(usedDrives.indexOf("u"),usedDrives.indexOf("d"));
  System.out.println("Tray number: " + uno);
  int startd = Integer.parseInt(usd.substring(usd.indexOf("d")+1));
  System.out.println("First Drive: " + startd);
  int endd = Integer.parseInt(usedDrives.substring(usedDrives.indexOf("-")+1));
  System.out.println("Last Drive: " + endd);
  // Builds the DeviceID strings to look for, padding drives below 10 to two digits: u1d1-9 gives
  // u1d01 through u1d09, while u1d10-12 gives u1d10, u1d11 and u1d12.
  for(int i=startd;i<=endd;i++){
    if(i<10){
      targetdrs.add(uno+"d0"+i);
    } else {
      targetdrs.add(uno+"d"+i);
    }
    drnum=drnum+drnum;
  }
  String drivs[] = new String[drnum];
  Vector drivslun = new Vector();
  cop = new CIMObjectPath("StorEdge_6120StorageExtent");
  Enumeration extents = client.enumerateInstances(cop,false, false, true);
  if(extents == null){ 
    System.out.println("Could not discover any extents for this creation of a pool.");
  }
  // An extent is kept only when its SystemName equals the resolved address exactly and its
  // DeviceID is one of the generated names; paths are collected in enumeration order.
  while(extents.hasMoreElements()){
    CIMInstance it = (CIMInstance)extents.nextElement();
    if(!hn1.equals(it.getProperty("SystemName").getValue().getValue().toString())) continue;
    if(targetdrs.contains(it.getProperty("DeviceID").getValue().getValue().toString())){
      System.out.println("StorageExtent added: " + it.getObjectPath());
      drivslun.add(it.getObjectPath());
    }
  }

  cop = new CIMObjectPath("StorEdge_6120StorageSetting");
  System.out.println("DEBUG: Getting CIM Class " + cop );
  // The class is fetched only so that a blank instance can be made from it, filled with the
  // redundancy properties and then created on the server.
  CIMClass proto=client.getClass(cop,false,true,false,null);
  if( proto == null ){
    System.err.println("FAILED: Unable to get class");
    System.exit(1);
  }
  CIMInstance setting =proto.newInstance();
  if( setting == null ){
    System.err.println("FAILED: No instance from class");
    System.exit(1);
  }

	// These defaults stay for any RAID level other than 1 or 5: NoSinglePointOfFailure false, data
	// redundancy 1..1 and spindle redundancy 0..0.
	String SpindleRedundancyMin="0";
	String SpindleRedundancyMax="0";
	String DataRedundancyMin="1";
	String DataRedundancyMax="1";
  Boolean nosp = new Boolean("false");
	// RAID 1 sets NoSinglePointOfFailure and raises data redundancy to 2; RAID 5 sets
	// NoSinglePointOfFailure but keeps data redundancy 1. Both map the hot spare word to spindle
	// redundancy the same way: array 1..2, dedicated 2..2, both 2..3, neither 1..1. For example,
	// RAID 5 with both gives data 1..1 and spindle 2..3.
	if(args[7].equalsIgnoreCase("1")){
		nosp=new Boolean("true");
    DataRedundancyMin="2";
    DataRedundancyMax="2";
		if(args[8].equalsIgnoreCase("array")){
			SpindleRedundancyMin="1";
			SpindleRedundancyMax="2";
		}else if(args[8].equalsIgnoreCase("dedicated")){
			SpindleRedundancyMin="2";
			SpindleRedundancyMax="2";
		}else if(args[8].equalsIgnoreCase("both")){
			SpindleRedundancyMin="2";
			SpindleRedundancyMax="3";
		}else if(args[8].equalsIgnoreCase("neither")){
			SpindleRedundancyMin="1";
			SpindleRedundancyMax="1";
		}
	}else if(args[7].equalsIgnoreCase("5")){
		nosp=new Boolean("true");
		if(args[8].equalsIgnoreCase("array")){
			SpindleRedundancyMin="1";
			SpindleRedundancyMax="2";
		}else if(args[8].equalsIgnoreCase("dedicated")){
			SpindleRedundancyMin="2";
			SpindleRedundancyMax="2";
		}else if(args[8].equalsIgnoreCase("both")){
			SpindleRedundancyMin="2";
			SpindleRedundancyMax="3";
		}else if(args[8].equalsIgnoreCase("neither")){
			SpindleRedundancyMin="1";
			SpindleRedundancyMax="1";
		}
  }
  // The redundancy values are set as String CIMValues, not numeric ones.
  setting.setProperty("NoSinglePointOfFailure",new CIMValue(nosp));
  setting.setProperty("DataRedundancyMin",new CIMValue(DataRedundancyMin));
  setting.setProperty("DataRedundancyMax",new CIMValue(DataRedundancyMax));
  setting.setProperty("SpindleRedundancyMin",new CIMValue(SpindleRedundancyMin));
  setting.setProperty("SpindleRedundancyMax",new CIMValue(SpindleRedundancyMax));

  System.out.println("Requesting a new StorageSetting instance: ");
  System.out.println("NoSinglePointOfFailure: " + nosp);
  System.out.println("DataRedundancyMax: " + DataRedundancyMax);
  System.out.println("DataRedundancyMin: " + DataRedundancyMin);
  System.out.println("SpindleRedundancyMax: " + SpindleRedundancyMax);
  System.out.println("SpindleRedundancyMin: " + SpindleRedundancyMin);

  try{
  // The path returned here is what the pool request passes as its Goal, so the setting must exist
  // on the server before the method call is built.
  oursetting = client.createInstance(new CIMObjectPath("StorEdge_6120StorageSetting"),setting); 
  }catch (CIMException ce){ //should still be null... 
    System.out.println("Failed to create the StorageSetting instance: " + setting.toString()); 
    System.exit(1);
  }
	if(oursetting== null){
		System.err.println("Could not create our instance of StorageSetting!");
		System.exit(1);
	}

  // Job, Size and Pool are passed as outputs for the server to fill; only the method's return
  // value is printed afterwards.
  CIMArgument[] outp = new CIMArgument[3];
    outp[0] = new CIMArgument("Job",new CIMValue(null));
    outp[1] = new CIMArgument("Size",new CIMValue(null));
    outp[2] = new CIMArgument("Pool");
  CIMArgument[] inp = new CIMArgument[6];
    // Size, InPools and Pool are sent as null; only the name, the Goal setting and the extents
    // carry values.
    inp[0] = new CIMArgument("InstanceName", new CIMValue(newp));
    inp[1] = new CIMArgument("Goal",new CIMValue(oursetting));
    inp[2] = new CIMArgument("Size",new CIMValue(null));
    inp[3] = new CIMArgument("InPools",new CIMValue(null));
		// InExtents carries the string form of each matched extent path in the order found; with
		// no matches it is an empty vector.
		Vector v=new Vector();
		Enumeration eu=drivslun.elements();
		while( eu.hasMoreElements() )
		{
			v.add(  eu.nextElement().toString() ); 
		}
    inp[4] = new CIMArgument("InExtents",new CIMValue(v));
    inp[5] = new CIMArgument("Pool",new CIMValue(null));
 
  CIMValue results = null;
  try {
    // A failed invocation prints the trace and exits with a non-zero status, so the process exit
    // status shows the failure.
    results = client.invokeMethod(init, "CreateOrModifyStoragePool",inp,outp);
  }catch( Exception e ){
		System.out.println("DEBUG: Exception caught: \n" );
      e.printStackTrace();
		System.exit(1);
  }

	System.out.println("Completed: Results are: " + results ) ;

  }
}
