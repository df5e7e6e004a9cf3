package com.sun.netstorage.mgmt.rrm.server.version;

/**
 * Version information interface.
 */
public interface Version {

    /**
     * The item -- which could be the name of the device,
     * or a "part name".
     * @return the name.
     */
    String getItemName ();

    /**
     * The serial number.
     * @return the serial number
     */
    String getSerialNumber ();

    /**
     * The version.
     * @return the version
     */
    String getVersion ();

}
