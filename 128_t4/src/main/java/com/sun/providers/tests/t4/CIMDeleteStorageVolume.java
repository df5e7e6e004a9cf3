/*
 * Command-line tool that returns a named storage volume to its pool. It resolves the host argument
 * to an IP address and picks the configuration service whose SystemName equals that address. It
 * then scans volumes for one whose first OtherIdentifyingInfo entry matches the volume name, and
 * invokes ReturnToStoragePool on that service with the volume's path. The constructor does all the
 * work, using the client, usage and argument count inherited from CIMTesterBase, while main only
 * turns a CIMException into exit status 1. The service must be found first because the method call
 * is made on its path.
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
    
    /**
     * Names the two arguments this tool expects beyond the base ones; the constructor checks for
     * exactly baseArgs() + 2.
     */
    public String extraArgs() {
        return "<arrayname> <volname>";
    }
    
    public static void main(String[] args) {
        try {
            new CIMDeleteStorageVolume(args);
        } catch (CIMException e) {
            System.err.println("FAILED: " + e.getMessage());
            e.printStackTrace();
            System.exit(1);
        }
    }
    
    public CIMDeleteStorageVolume(String[] args) throws CIMException {
        super(args);
        // Any count other than two extra arguments prints usage and exits with status 1 before any
        // server call.
        if (args.length != baseArgs() + 2) {
            usage();
            System.exit(1);
        }
        
        String ipAddr = null;
        // A lookup failure is printed and the tool exits with status 1.
        try{
           // The fifth argument is resolved to a dotted address because the service's SystemName
           // is compared with the address, not with the hostname as typed.
           ipAddr =
            InetAddress.getByName(args[4]).getHostAddress();
        System.out.println("DEBUG: hostname "+args[4]+" = "+ipAddr);
        }
        catch(Exception e) {System.out.println(e.toString()); System.exit(1);}
        
        CIMObjectPath cop = new CIMObjectPath("StorEdge_6120StorageConfigurationService");
        // Get the service
        System.out.println("DEBUG: Enumerating "+cop);
        // The loop stops at the first service whose SystemName equals the resolved address,
        // ignoring case; init keeps that service's path and stays null if none matches.
        Enumeration services = client.enumerateInstances(cop, false, false, true);
        CIMInstance conf = null;
        CIMObjectPath init = null;
        while (services.hasMoreElements()) {
            conf = (CIMInstance) services.nextElement();
            if(conf.getProperty("SystemName").getValue().getValue().toString().equalsIgnoreCase(ipAddr))
            {
               System.out.println("DEBUG: Found match for instance of "+
                  "ConfService "+conf.toString());
              init = conf.getObjectPath();
              System.out.println("DEBUG: ObjectPath for instance found is : "+init.toString());
               break;
             }
            else
            {
               System.out.println("DEBUG: ConfService: "+conf.toString()+
                  " does not match");
               
            }
        }
        //Get The Volume
         CIMObjectPath volCop = new CIMObjectPath("StorEdge_6120StorageVolume");
        
        System.out.println("DEBUG: Enumerating "+volCop);
        Enumeration volumes = client.enumerateInstances(volCop, true, false, true);
        
        // Volumes are examined in enumeration order and the loop ends at the first match, so at
        // most one volume is returned to the pool per run.
        while (volumes.hasMoreElements()) {
            CIMInstance volume = (CIMInstance) volumes.nextElement();
            
            // A null element or an unresolved address skips the entry instead of failing.
            if(volume == null || ipAddr == null)
            continue;
            System.out.println("DEBUG: Instance "+volume.getObjectPath());
            
            String volName = args[5];
           CIMProperty prop = volume.getProperty("OtherIdentifyingInfo"); 
           if(prop == null)
           {
              System.out.println("OtherIdentifyingInfo is null! "+volume);
              // A volume without OtherIdentifyingInfo is skipped and the search goes on.
              continue;
           }
              
              System.out.println("OtherIdentifyingInfo :"+prop);
              CIMValue volVal = prop.getValue();
              // OtherIdentifyingInfo holds a Vector whose first element is taken as the volume's
              // name; the case-insensitive comparison with the sixth argument lets 'Vol1' match
              // 'vol1'.
              Vector nameVec = (Vector)volVal.getValue();
              String volSliceName = (String)nameVec.firstElement();
              System.out.println("volSlice name : "+volSliceName);
              if(volSliceName.equalsIgnoreCase(volName) )
             {
              System.out.println("Slice found!  "+volName+
                                 " matched\n "+volume.toString()); 
              CIMArgument inArgs[] = new CIMArgument[2];
              
          CIMArgument outArgs[] = new CIMArgument[1];
           // Job is supplied as the single out-argument, starting with a null value.
           outArgs[0] = new CIMArgument("Job",
                                            new CIMValue((Object)null));
          
              
              // TheElement carries the matched volume's object path, so the service acts on that
              // exact instance.
              inArgs[1] = new CIMArgument("TheElement", new CIMValue(volume.getObjectPath()));
              
              CIMValue results = null;
              
              try {
                 // The method is invoked on the service path found in the first loop, not on the
                 // volume.
                 results = client.invokeMethod(init, "ReturnToStoragePool", inArgs, outArgs);
              } catch (Exception e) {
                System.out.println("DEBUG: Exception caught: \n");
                e.printStackTrace();
                // An invoke failure is printed and the tool exits with status 1.
                System.exit(1);
              }
              
              
              // The break ends the search after the first matching volume; if no volume matches,
              // the constructor returns without a COMPLETE line.
              System.out.println("COMPLETE: Results are: " + results);
              break;
           }
        }
        
    }
}
