/*
 * Command-line test that builds a storage pool on one array. It resolves the array name to an IP
 * address and picks the storage configuration service whose SystemName equals that address. It
 * turns a drive range into FRU ID strings and collects the storage extents that match them. It
 * then creates a storage setting whose redundancy properties follow the RAID level and hot spare
 * choice. Finally it passes that setting's path, the new pool name and the extent paths to
 * CreateOrModifyStoragePool on the service; every step runs in order inside the constructor
 * through the inherited client.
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

public class CIMCreateStoragePool extends CIMTesterBase
{
    /**
     * Lists, in order, the five arguments this test reads from args[4] through args[8].
     */
    public String extraArgs()
    {
        return "<array name> <new pool name>"
            + " <extents> <raid level> <hot spare [dedicated|array|both|neither]>";
    }
    
    /**
     * All work happens in the constructor; a CIMException from it prints the message and trace and
     * exits with status 1, while other exceptions are not caught here.
     */
    public static void main(String[] args)
    {
        try {
            new CIMCreateStoragePool(args);
        } catch (CIMException e) {
            System.err.println("FAILED: " + e.getMessage());
            e.printStackTrace();
            System.exit(1);
        }
    }
    
    public CIMCreateStoragePool(String[] args)
        throws CIMException
    {
        super(args);
        CIMObjectPath cop;

        // Exactly five arguments beyond the base ones are needed; any other count prints usage and
        // exits with status 1.
        if (args.length != baseArgs() + 5)
        {
            usage();
            System.exit(1);
        }
        
        // translate into IP address
        String ipAddr = null;
        try {
            // If the lookup fails, the test reports the failure and exits.
            ipAddr = InetAddress.getByName(args[4]).getHostAddress();
            System.out.println("DEBUG: hostname "+args[4]+" = "+ipAddr);
        } catch (Exception utntE) {
            System.out.println(utntE.toString());
            System.err.println("FAILED: Unable to resolve array name "+args[4]);
            System.exit(1);
        }
        
        // check for correct hot spare choice
        Vector spareStrings = new Vector();
        spareStrings.add("array"); spareStrings.add("dedicated");
        spareStrings.add("neither"); spareStrings.add("both");
        // The choice is lowercased before the check, so "Both" passes; the later branches compare
        // with equalsIgnoreCase and so accept the same four words.
        if (! spareStrings.contains(args[8].toLowerCase()))
        {
            System.err.println("Wrong hot spare choice");
            usage();
            System.exit(1);
        }
        // first we need the instance of SunStorEdge_6120StorageConfigurationService
        //   belonging to this array
        cop = new CIMObjectPath("SunStorEdge_6120StorageConfigurationService");
        System.out.println("DEBUG: Enumerating "+cop);
        // Each service's SystemName is compared, ignoring case, with the dotted address string
        // from the lookup, so the array must be listed under its IP address and not its host name.
        Enumeration services = client.enumerateInstances(cop, false, false, true);
        CIMInstance conf = null;
        CIMObjectPath init = null;
        // If no service's SystemName matches, init stays null and the test exits with a failure.
        while (services.hasMoreElements())
        {
            conf = (CIMInstance)services.nextElement();
            // compare SystemName to the array's IP address
            if (conf.getProperty("SystemName")
                    .getValue().getValue().toString()
                    .equalsIgnoreCase(ipAddr))
            {
                System.out.println("Found instance of storageConf: "+cop);
                init = conf.getObjectPath();
                break;
            }
        }
        if (init == null)
        {
            System.err.println("FAILED: No storage configuration service found for "+ipAddr);
            System.exit(1);
        }
        CIMObjectPath oursetting = null;
        CIMInstance storSet = null;
        String drives = args[6];
        String name = args[5];
        String startDrive, lastDrive, trayNum;
        int firstDrive = 0, numDrives = 0;
        Vector fruVec = new Vector();

        // First, build up a Vector of FRU ID strings.
        startDrive = drives.substring(drives.indexOf("u"), drives.indexOf("-"));
        System.out.println("Start Drive: "+startDrive);
        // We assume the 1st and last drive are on the same tray.
        trayNum = drives.substring(drives.indexOf("u"), drives.indexOf("d"));
        System.out.println("Tray number: "+trayNum);
        // Parses the digits after the d, 3 in the example; non-numeric text throws
        // NumberFormatException, which main does not catch.
        firstDrive = Integer.parseInt(startDrive.substring(startDrive.indexOf("d")+1));
        System.out.println("First Drive: "+firstDrive);
        // Everything after the hyphen is the last drive number, 6 in the example; it carries no
        // tray of its own, so the range stays on one tray.
        lastDrive = drives.substring(drives.indexOf("-")+1);
        System.out.println("Last Drive: "+Integer.parseInt(lastDrive));
        // The range is inclusive and empty when first exceeds last; "u1d3-6" yields u1d03, u1d04,
        // u1d05 and u1d06, while drive 12 would give u1d12 without padding.
        for (int i=firstDrive; i <= Integer.parseInt(lastDrive); i++)
        {
            if (i < 10) // 0-pad single-digit drive numbers in the FRU string
                fruVec.add(new StringBuffer()
                    .append(trayNum).append("d0").append(i).toString());
            else
                fruVec.add(new StringBuffer()
                    .append(trayNum).append("d").append(i).toString());
            numDrives += numDrives;
        }
        String[] driveArray = new String[numDrives];
        // Then collect the object paths of the extents matching the FRU IDs
        Vector driveVec = new Vector();
        // An extent is kept only if its SystemName equals the address exactly and its DeviceID
        // exactly equals one of the built FRU strings; unlike the service search, this comparison
        // is case-sensitive.
        cop = new CIMObjectPath("SunStorEdge_6120StorageExtent");
        Enumeration extents = client.enumerateInstances(cop, false, false, true);
        if (extents == null)
            System.out.println("Could not discover any extents for this creation of a pool.");
        while (extents.hasMoreElements())
        {
            CIMInstance extent = (CIMInstance)extents.nextElement();
            if (ipAddr.equals(extent.getProperty("SystemName")
                                    .getValue().getValue().toString())
                && fruVec.contains(extent.getProperty("DeviceID")
                                         .getValue().getValue().toString()))
            {
                System.out.println("StorageExtent added: "
                        +extent.getObjectPath());
                // Paths are kept in enumeration order, not range order; if none match, the pool
                // request carries an empty extent list.
                driveVec.add(extent.getObjectPath());
            }
        }

        // Now we create a StorageSetting from an empty one of class
        //   SunStorEdge_6120StorageSetting, with redundancy values
        //   chosen by RAID level and hot spare choice.
        cop = new CIMObjectPath("SunStorEdge_6120StorageSetting");
        System.out.println("DEBUG: Getting CIM Class "+cop);
        // Fetches the setting class so a local instance of it can be filled in; nothing is stored
        // on the server until createInstance below.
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
        // These defaults hold for any RAID level other than 1 or 5: no single point of failure
        // false, data redundancy 1..1 and package redundancy 0..0, whatever the spare choice.
        String packRedunMin = "0";
        String packRedunMax = "0";
        String dataRedunMin = "1";
        String dataRedunMax = "1";
        Boolean noSingle = new Boolean("false");
        // The RAID level is compared as text, so only "1" and "5" change the defaults.
        if (args[7].equalsIgnoreCase("1"))   // RAID 1: data kept twice
        {
            noSingle = new Boolean("true");
            dataRedunMin = "2";
            dataRedunMax = "2";
            if (args[8].equalsIgnoreCase("array")) {
                // Package redundancy by spare choice: array 1..2, dedicated 2..2, both 2..3,
                // neither 1..1.
                packRedunMin = "1"; packRedunMax = "2"; }
            else if (args[8].equalsIgnoreCase("dedicated")) {
                packRedunMin = "2"; packRedunMax = "2"; }
            else if (args[8].equalsIgnoreCase("both")) {
                packRedunMin = "2"; packRedunMax = "3"; }
            else if (args[8].equalsIgnoreCase("neither")) {
                packRedunMin = "1"; packRedunMax = "1"; }

        } else if (args[7].equalsIgnoreCase("5")) {
            noSingle = new Boolean("true");
            if (args[8].equalsIgnoreCase("array")) {
                packRedunMin = "1"; packRedunMax = "2"; }
            else if (args[8].equalsIgnoreCase("dedicated")) {
                packRedunMin = "2"; packRedunMax = "2"; }
            else if (args[8].equalsIgnoreCase("both")) {
                packRedunMin = "2"; packRedunMax = "3"; }
            else if (args[8].equalsIgnoreCase("neither")) {
                packRedunMin = "1"; packRedunMax = "1"; }
        }
        // The redundancy numbers are stored as string-typed CIM values, and NoSinglePointOfFailure
        // as a boolean.
        setting.setProperty("NoSinglePointOfFailure", new CIMValue(noSingle));
        setting.setProperty("DataRedundancyMin", new CIMValue(dataRedunMin));
        setting.setProperty("DataRedundancyMax", new CIMValue(dataRedunMax));
        setting.setProperty("PackageRedundancyMin", new CIMValue(packRedunMin));
        setting.setProperty("PackageRedundancyMax", new CIMValue(packRedunMax));
        System.out.println("Requesting a new StorageSetting instance: ");
        System.out.println("NoSinglePointOfFailure: "+noSingle);
        System.out.println("DataRedundancyMax: "+dataRedunMax);
        System.out.println("DataRedundancyMin: "+dataRedunMin);
        System.out.println("PackageRedundancyMax: "+packRedunMax);
        System.out.println("PackageRedundancyMax: "+packRedunMin);
        // create the setting instance on the server
        try {
            // The returned object path names the new server-side setting and becomes the Goal
            // argument; a CIMException here prints the local instance and exits with status 1.
            oursetting = client.createInstance(
                            new CIMObjectPath("SunStorEdge_6120StorageSetting"), setting);
        } catch (CIMException ce) {
       System.out.println("Failed to create the StorageSetting instance: "+setting.toString());
          System.exit(1);
        }
        if (oursetting == null)
        {
            System.err.println("Could not create our instance of StorageSetting!");
            System.exit(1);
        }
        
        // set the params and call CreateOrModifyStoragePool on the
        //   storage configuration service
        CIMArgument[] outArgs = new CIMArgument[3];
        outArgs[0] = new CIMArgument("Job", new CIMValue(null));
        outArgs[1] = new CIMArgument("Size", new CIMValue(null));
        outArgs[2] = new CIMArgument("Pool");

        CIMArgument[] inArgs = new CIMArgument[6];
        inArgs[0] = new CIMArgument("InstanceName", new CIMValue(name));
        // Goal refers to the setting created above, so that creation must come first.
        inArgs[1] = new CIMArgument("Goal", new CIMValue(oursetting));
        inArgs[2] = new CIMArgument("Size", new CIMValue(null));
        inArgs[3] = new CIMArgument("InPools", new CIMValue(null));
        // extents are passed as object path strings
        Vector extentValues = new Vector();
        // Each extent path is converted to its string form before going into the InExtents array
        // value.
        Enumeration driveEnum = driveVec.elements();
        while (driveEnum.hasMoreElements())
            extentValues.add(driveEnum.nextElement().toString());
        inArgs[4] = new CIMArgument("InExtents", new CIMValue(extentValues));
        inArgs[5] = new CIMArgument("Pool", new CIMValue(null));

        CIMValue results = null;
        
        try {
            // Any exception prints a trace and exits with status 1; this test does not delete the
            // created setting in that case.
            results = client.invokeMethod(init, "CreateOrModifyStoragePool", inArgs, outArgs);
        } catch (Exception e)
        {
            System.out.println("DEBUG: Exception caught: \n");
            e.printStackTrace();
            System.exit(1);
        }

        // Prints the method's return value as received.
        System.out.println("Completed: Results are: " + results);
       }

}
