package com.sun.netstorage.mgmt.esm.model.cim.recipes.array;

import com.sun.netstorage.mgmt.esm.model.cim.ingredients.array.Volume;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.common.FCPort;

/**
 * <p>This class describes a volume, device number, and
 * the FC ports it is mapped to.</p>
 *
 * @version     1.3, 9/9/03
 */
public class MappingModel {
    /** SCCS ID */
    private static final String SCCS_ID =
    "@(#)MappingModel.java 1.3   03/09/09 SMI";


    private Volume myVolume;
    private int myDeviceNumber;
    private FCPort [] myFCPorts;

    /**
     * Constructor.
     * @param theVolume The volume to map.
     * @param theDeviceNumber The device number for access.
     * @param theFCPorts The ports that the volume is mapped to.
     */
    public MappingModel(Volume theVolume, int theDeviceNumber,
                        FCPort [] theFCPorts) {
        // The volume and at least one port are required, and the device number must be zero or
        // more, so toString and getPortString never see a null volume or an empty port list.
        Contract.requires(theVolume != null, "theVolume != null");
        Contract.requires(theDeviceNumber >= 0, "theDeviceNumber >= 0");
        Contract.requires(theFCPorts != null, "theFCPorts != null");
        Contract.requires(theFCPorts.length > 0, "theFCPorts.length > 0");

        myVolume = theVolume;
        myDeviceNumber = theDeviceNumber;
        // The port array is kept as given, not copied, and getFCPorts hands back this same array.
        myFCPorts = theFCPorts;
    }

    /**
     * Returns the Volume
     * @return The volume for mapping.
     */
    public final Volume getVolume() {
        return (myVolume);
    }

    /**
     * Returns the Device Number.
     * @return The device number associated with the mapping.
     */
    public final int getDeviceNumber() {
        return (myDeviceNumber);
    }

    /**
     * Returns the FC Ports for mapping.
     * @return The FC Port objects the volume is mapped to.
     */
    public final FCPort [] getFCPorts() {
        return (myFCPorts);
    }

    /**
     * Formulates a port string for toString.
     * @return The port string for the model.
     */
    String getPortString() {
        StringBuffer aBuffer = new StringBuffer();

        String [] portNames = FCPort.toNameStrings(getFCPorts());
        for (int i = 0; i < portNames.length; i++) {
            // Each name is preceded by '#', so two ports give "#a#b" with no trailing delimiter.
            aBuffer.append('#'); // a delimiter
            aBuffer.append(portNames[i].toString());
        }

        return (aBuffer.toString());
    }

    public String toString() {
        StringBuffer aBuffer = new StringBuffer();

        // The result reads as device number, volume and ports joined by " : ", for example "3 :
        // vol : #a#b".
        aBuffer.append(getDeviceNumber());
        aBuffer.append(" : ");
        aBuffer.append(getVolume().toString());
        aBuffer.append(" : ");
        aBuffer.append(getPortString());

        return (aBuffer.toString());
    }
}
