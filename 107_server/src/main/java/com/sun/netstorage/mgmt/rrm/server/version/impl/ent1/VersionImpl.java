package com.sun.netstorage.mgmt.rrm.server.version.impl.ent1;

import com.sun.netstorage.mgmt.rrm.server.version.Version;

/**
 * Class to encapsulate version information.
 */
public class VersionImpl implements Version {

    //
    // private membership data
    //

    /**
     * The name.
     */
    private String name;

    /**
     * The serial number.
     */
    private String serno;

    /**
     * The version.
     */
    private String ver;

    //
    // constructors
    //

    /**
     * Main constructor.
     * @param name The name
     * @param serno The sn
     * @param ver The version
     */
    public VersionImpl (String name, String serno, String ver) {
        // Values are stored as given, with no checks; the manager passes "" rather than null for
        // any missing property.
        this.name = name;
        this.serno = serno;
        this.ver = ver;
    }

    /**
     * The item -- which could be the name of the device,
     * or a "part name".
     * @return the name.
     */
    public String getItemName () {
        // Returns the stored name unchanged; this instance offers no way to change it after
        // construction.
        return name;
    }

    /**
     * The serial number.
     * @return the serial number
     */
    public String getSerialNumber () {
        return serno;
    }

    /**
     * The version.
     * @return the version
     */
    public String getVersion () {
        return ver;
    }

}
