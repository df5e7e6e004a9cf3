/*
 * Builds an Identity for an MF from its property set, maps an MF to a DeviceFlavor through the
 * CATEGORY property of its class's device properties, and tests whether a given Identity names a
 * given MF. getId and isIdForDevice both read the same four properties (GUID, OID, ip, wwn), so an
 * identity produced by getId will match the MF it came from under isIdForDevice. A RemoteException
 * while reading properties yields null from getId and getDeviceFlavor.
 */
package com.sun.jade.apps.topology;

import com.sun.jade.device.util.DevInfo;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.util.log.Report;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;

import java.net.InetAddress;
import java.rmi.RemoteException;

public class IdResolver {
    
    /**
     * Pairs a DeviceFlavor with the category string that selects it; the private
     * getDeviceFlavor(String) matches incoming strings against the category field.
     */
    static class DeviceCategory{
     DeviceFlavor flavor;
     String category;

        DeviceCategory(DeviceFlavor flavor, String category){
            this.flavor = flavor;
            this.category = category;
        }
    }

    /**
     * Category strings recognised: "hosts", "hbas", "switches" and "storage".
     */
    private static DeviceCategory HOST = new DeviceCategory(DeviceFlavor.HOST, "hosts");
    private static DeviceCategory HBA = new DeviceCategory(DeviceFlavor.HBA, "hbas");
    private static DeviceCategory SWITCH = new DeviceCategory(DeviceFlavor.SWITCH, "switches");
    private static DeviceCategory ARRAY = new DeviceCategory(DeviceFlavor.ARRAY, "storage");

    private IdResolver(){
    }

    public static Identity getId(MF mf){
        Identity identity = null;

        try{
            String guid = mf.getProperties().getProperty("GUID");
            String oid = mf.getProperties().getProperty("OID");
            String ip = mf.getProperties().getProperty("ip");
            String wwn = mf.getProperties().getProperty("wwn");

            // A GUID wins and returns at once; without one the missing GUID is logged as an error
            // and a weaker key is tried instead.
            if (guid != null){
                identity = new Identity(guid, IdentityType.GUID);
                return identity;
            }else{
                Report.error.log("Null guid for MF: " + mf);
            }

            // Fallback order is wwn, then ip, then oid; for example, an MF with only ip and OID
            // set gets an IP identity.
            if (wwn != null){
                identity = new Identity(wwn, IdentityType.WWN);
            }else if(ip != null){
                identity = new Identity(ip, IdentityType.IP);
            }else if(oid != null){
                identity = new Identity(oid, IdentityType.OID);
            }
        }catch(RemoteException e){
        }

        // Null when none of the four properties is set or reading them threw RemoteException.
        return identity;
    }

    public static DeviceFlavor getDeviceFlavor(MF mf){
        DeviceFlavor flavor = null;
        try{
            // The CATEGORY string comes from device properties looked up by the MF's class name,
            // not from the MF itself.
            flavor = getDeviceFlavor(DevInfo.getDevicePropertiesByClassName(mf.getClassName()).getProperty("CATEGORY"));
        }catch(RemoteException e){
        }
        return flavor;
    }

    public static boolean isIdForDevice(MF mf, Identity identity){
        if (mf == null || identity == null)
            return false;

        IdentityType idType = identity.getType();
        String idValue = identity.getValue();
        // An identity without a type or value cannot match anything.
        if (idType == null || idValue == null)
            return false;

        try{
            String guid = mf.getProperties().getProperty("GUID");
            String oid = mf.getProperties().getProperty("OID");
            String ip = mf.getProperties().getProperty("ip");
            String wwn = mf.getProperties().getProperty("wwn");

            if (IdentityType.GUID.equals(idType)){
                // GUID, OID and WWN compare case-insensitively, and a null MF property simply
                // gives false.
                return idValue.equalsIgnoreCase(guid);
            }else if (IdentityType.OID.equals(idType)){
                return idValue.equalsIgnoreCase(oid);
            }else if (IdentityType.IP.equals(idType)){
                if (ip == null)
                    return false;
                // Both sides are resolved with InetAddress.getByName, so two spellings of the same
                // address match; a failed lookup throws and lands in the catch below.
                return InetAddress.getByName(ip).equals(InetAddress.getByName(idValue));
            }else if (IdentityType.WWN.equals(idType)){
                return idValue.equalsIgnoreCase(wwn);
            }else{
                return false;
            }
        }catch(Exception e){
            // Any failure, including an unresolved host, is printed and treated as no match.
            e.printStackTrace();
            return false;
        }
    }

    private static DeviceFlavor getDeviceFlavor(String category){
        DeviceFlavor flavor = null;

        // Calling equals on the constant makes a null category fall through to a null flavor.
        if (HOST.category.equals(category)){
            flavor = DeviceFlavor.HOST;
        }else if (HBA.category.equals(category)){
            flavor = DeviceFlavor.HBA;
        }else if (SWITCH.category.equals(category)){
            flavor = DeviceFlavor.SWITCH;
        }else if (ARRAY.category.equals(category)){
            flavor = DeviceFlavor.ARRAY;
        }
        return flavor;
    }
}
