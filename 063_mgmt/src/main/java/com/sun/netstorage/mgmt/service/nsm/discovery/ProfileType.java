/*
 * Defines a fixed set of profile kinds (host, HBA, array, fabric and zone) as constant instances
 * of an enum-style class, and its private constructor stops any others being made.
 */
package com.sun.netstorage.mgmt.service.nsm.discovery;

public class ProfileType extends com.sun.netstorage.mgmt.service.nsm.util.Enum {

    public static final ProfileType HOST = new ProfileType("host");
    public static final ProfileType HBA = new ProfileType("HBA");
    public static final ProfileType ARRAY = new ProfileType("array");
    public static final ProfileType FABRIC = new ProfileType("fabric");
    public static final ProfileType ZONE = new ProfileType("zone");

    private ProfileType(String s) {
        super(s);
    }

    private static final String sccs_id =
        "@(#)ProfileType.java 1.2 01/12/10 SMI";
}
