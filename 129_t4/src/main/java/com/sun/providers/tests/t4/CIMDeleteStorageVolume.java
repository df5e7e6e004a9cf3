/*
 * Command-line test that deletes a storage volume by returning it to its pool. After resolving the
 * array name and finding the matching storage configuration service, it walks the volumes and
 * reads each one's slice name from OtherIdentifyingInfo. It calls ReturnToStoragePool on the
 * service for the first volume whose slice name equals the requested name, ignoring case. Volumes
 * are matched by slice name alone, and if none matches nothing is invoked.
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

    public String extraArgs() { 
	return "<arrayname> <volname>"; }

    public static void main(String args[])
    {
	try {
	    new CIMDeleteStorageVolume(args);
	} catch (CIMException e) {
	    System.err.println("FAILED: " + e.getMessage());
      e.printStackTrace();
	    System.exit(1);
	}
    }

    public CIMDeleteStorageVolume(String args[]) throws CIMException {
	super(args);
	// Exactly two extra arguments: the array name in args[4] and the volume slice name in args[5].
	if (args.length != baseArgs() + 2) {
	    usage();
	    System.exit(1);
	}

  String hn1=null;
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
  // case becomes the target of the return call.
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

    CIMObjectPath volCop = new CIMObjectPath("StorEdge_6120StorageVolume");
    System.out.println("DEBUG: Enumerating " + volCop );
    Enumeration volumes = client.enumerateInstances(volCop,true, false, true);
    while( volumes.hasMoreElements() ){
      CIMInstance volume = (CIMInstance)volumes.nextElement();
      if(volume == null) continue; 
      // Null entries are skipped, and the search also skips every volume while hn1 is null.
      if(hn1 == null) continue;
      System.out.println("DEBUG: Instance "+ (volume.getObjectPath()) );
      String searchp = args[5];

      //the first entry of OtherIdentifyingInfo is taken as the slice name
      CIMProperty prop = volume.getProperty("OtherIdentifyingInfo");
      // A volume without OtherIdentifyingInfo is skipped and the search goes on.
      if(prop == null){
        System.out.println("OtherIdentifyingInfo is null! "+volume);
        continue;
      }
      System.out.println("OtherIdentifyingInfo :" + prop); 
      CIMValue volVal = prop.getValue();
      // The property value is cast straight to a Vector of Strings; firstElement throws
      // NoSuchElementException when that vector is empty.
      Vector nameVec = (Vector)volVal.getValue();
      String volSliceName = (String)nameVec.firstElement();
      System.out.println("volSlice name : "+volSliceName);
      if(volSliceName.equalsIgnoreCase(searchp)){
        System.out.println("Slice found!  "+ searchp +" matched\n " + volume.toString());
      }else{
        continue;
      }
      CIMArgument[] inp = new CIMArgument[1];
      CIMArgument[] outp = new CIMArgument[1];
        outp[0] = new CIMArgument("Job",new CIMValue(null));
        // The volume is named by its object path as TheElement; Job is the only output.
        inp[0] = new CIMArgument("TheElement",new CIMValue(volume.getObjectPath()));

      CIMValue results = null;
      try {
        results = client.invokeMethod(init,"ReturnToStoragePool",inp,outp);
      }catch( Exception e ){
		    System.out.println("DEBUG: Exception caught: \n" );
        e.printStackTrace(); 
		    System.exit(1);
      }
      System.out.println("COMPLETE: Results are: " + results ) ;
      // Stops after the first matching volume, so only one volume is returned per run.
      break;
  

   }
  }
}
