/*
 * Command-line test that creates a pool through a domain's volume creation service. It selects the
 * configuration service whose Name is the domain argument followed by VolumeCreationService. It
 * creates a setting-with-hints instance filled with fixed redundancy and layout values. It then
 * calls CreateOrModifyStoragePool with the new pool name and the setting's path as Goal; if that
 * call throws, it tries to delete the setting before exiting, while on success the setting
 * remains. All steps run in order in the constructor through the inherited client.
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
import javax.wbem.cim.UnsignedInt16;

public class CIMCreateVLVStoragePool extends CIMTesterBase
{
    /**
     * Lists, in order, the three arguments read from args[4] through args[6].
     */
    public String extraArgs()
    {
        return "<array name> <new pool name> <domain>";
    }
    
    /**
     * A CIMException from the constructor prints its message and trace and exits with status 1.
     */
    public static void main(String[] args)
    {
        try {
            new CIMCreateVLVStoragePool(args);
        } catch (CIMException e) {
            System.err.println("FAILED: " + e.getMessage());
            e.printStackTrace();
            System.exit(1);
        }
    }
    
    public CIMCreateVLVStoragePool(String[] args)
        throws CIMException
    {
        super(args);
        CIMObjectPath cop;

        // Any count other than three extra arguments prints usage and exits with status 1.
        if (args.length != baseArgs() + 3)
        {
            usage();
            System.exit(1);
        }
        
        // translate into IP address
        String ipAddr = null;
        try {
            // A failed lookup only prints the exception; the address is not used later, while the
            // raw args[4] text feeds the setting's InstanceID.
            ipAddr = InetAddress.getByName(args[4]).getHostAddress();
            System.out.println("DEBUG: hostname "+args[4]+" = "+ipAddr);
        } catch (Exception utntE) { System.out.println(utntE.toString()); }
        // first we need the instance of SunStorEdge_DSPStorageConfigurationService
        //   named after the given domain
        cop = new CIMObjectPath("SunStorEdge_DSPStorageConfigurationService");
        System.out.println("DEBUG: Enumerating "+cop);
        // For domain "D1" the service searched for is "D1VolumeCreationService", matched against
        // Name ignoring case; the first match wins.
        String scsName = args[6]+"VolumeCreationService";

        Enumeration services = client.enumerateInstances(cop, false, false, true);
        CIMInstance conf = null;
        CIMObjectPath init = null;
        while (services.hasMoreElements())
        {
            conf = (CIMInstance)services.nextElement();
            // compare the service name to the expected one
            if (conf.getProperty("Name")
                    .getValue().getValue().toString()
                    .equalsIgnoreCase(scsName))
            {
                System.out.println("Found instance of storageConf service");
                init = conf.getObjectPath();
                break;
            }
        }
        CIMObjectPath oursetting = null;
        CIMInstance storSet = null;
        String name = args[5];
        int numDrives = 0;
        Vector fruVec = new Vector();

        // Now we create a StorageSetting from an empty one of class
        //   SunStorEdge_StorageSettingWithHints.
        cop = new CIMObjectPath("SunStorEdge_StorageSettingWithHints");
        System.out.println("DEBUG: Getting CIM Class "+cop);
        // Fetches the setting class so a local instance can be filled in; nothing reaches the
        // server until createInstance below.
        CIMClass proto = client.getClass(cop, false, true, false, null);
        if (proto == null) {
            System.err.println("FAILED: Unable to get class");
            System.exit(1);
        }
        
        // get a cimClass 'instance' object
        CIMInstance setting = proto.newInstance();
        if (setting == null) {
            System.err.println("FAILED: No instance from class");
            System.exit(1);
        }
        // These values are fixed: no single point of failure false, data redundancy 1..1 and
        // package redundancy 0..0, stored as string-typed values.
        String spinRedunMin = "0";
        String spinRedunMax = "0";
        String dataRedunMin = "1";
        String dataRedunMax = "1";
        Boolean noSingle = new Boolean("false");
        setting.setProperty("NoSinglePointOfFailure", new CIMValue(noSingle));
        setting.setProperty("DataRedundancyMin", new CIMValue(dataRedunMin));
        setting.setProperty("DataRedundancyMax", new CIMValue(dataRedunMax));
        setting.setProperty("PackageRedundancyMin", new CIMValue(spinRedunMin));
        setting.setProperty("PackageRedundancyMax", new CIMValue(spinRedunMax));
        // further properties of the setting with hints
        setting.setProperty("ProductVersion", new CIMValue(new String("3.0")));
        setting.setProperty("ElementName", new CIMValue(new String("mjcVLVProfile")));
        setting.setProperty("InstanceID", new CIMValue(new String("VLVProfile"+args[4])));
        setting.setProperty("VirtualizationStrategy", new CIMValue(new UnsignedInt16(2)));
        setting.setProperty("StripeSize", new CIMValue(new UnsignedInt16(2)));
        setting.setProperty("SegmentSize", new CIMValue(new UnsignedInt16(1)));
        setting.setProperty("NumberOfDisks", new CIMValue(new UnsignedInt16(0)));
        setting.setProperty("SnapshotPoolPercent", new CIMValue(new UnsignedInt16(0)));

System.out.println("Requesting a new StorageSetting instance: ");
System.out.println("NoSinglePointOfFailure: "+noSingle);
System.out.println("DataRedundancyMax: "+dataRedunMax);
System.out.println("DataRedundancyMin: "+dataRedunMin);
System.out.println("PackageRedundancyMax: "+spinRedunMax);
System.out.println("PackageRedundancyMax: "+spinRedunMin);

        try {
            // A CIMException here prints the local instance and exits with status 1; on success
            // the returned path is printed and used as Goal.
            oursetting = client.createInstance(
                            new CIMObjectPath("SunStorEdge_StorageSettingWithHints"), setting);
        } catch (CIMException ce) {
       System.out.println("Failed to create the StorageSetting instance: "+setting.toString());
          System.exit(1);
        }
        if (oursetting == null)
        {
            System.err.println("Could not create our instance of StorageSetting!");
            System.exit(1);
        }
        System.out.println("StorageSetting ObjectPath : "+oursetting);
        // The three output slots are left unset, and the call passes only the pool name, the
        // setting path as Goal, and a Pool argument with no value.
        CIMArgument[] outArgs = new CIMArgument[3];
        CIMValue nullValue = null;

        CIMArgument[] inArgs = new CIMArgument[3];
        inArgs[0] = new CIMArgument("ElementName", new CIMValue(name));
        inArgs[1] = new CIMArgument("Goal", new CIMValue(oursetting));
        inArgs[2] = new CIMArgument("Pool", null);

        CIMValue results = null;
        
        try {
            // On any exception the trace is printed and the setting created above is deleted
            // before exiting with status 1; a failed delete is only printed.
            results = client.invokeMethod(init, "CreateOrModifyStoragePool", inArgs, outArgs);
        } catch (Exception e)
        {
            System.out.println("DEBUG: Exception caught: \n");
            e.printStackTrace();
            try {
                client.deleteInstance(oursetting);
            } catch (Exception de) {
                System.out.println(de.toString());
            }
            System.exit(1);
        }

        // Prints the method's return value as received.
        System.out.println("Completed: Results are: " + results);
       }

}
