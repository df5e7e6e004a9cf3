package com.sun.netstorage.mgmt.esm.logic.identity.api;

import java.util.HashMap;

/**
 * A prioritized uni-modal identifier comprized of
 * an arbitrary String name and gleaned from a set of know types.
 *
 */
public final class IdentityType
    extends AbstractInternedName {

    private static final String SCCS_ID =
        "@(#)IdentityType.java 1.11   03/06/19 SMI";

    /**
     * Fixed so serialized instances stay compatible; the class shape must not change without
     * changing this value.
     */
    static final long serialVersionUID = -4431732485618692297L;

    /**
     * Interned instances
     */
    private static final HashMap INTERNS = new HashMap(31);

    /**
     * Globally Unique Identifier;
     */
    public static final IdentityType GUID = getInstance("guid");

    /**
     * SMI-S Object Identifier.
     */
    public static final IdentityType OID = getInstance("oid");

    /**
     * Database ID.
     */
    public static final IdentityType DBID = getInstance("dbid");

    /**
     * Sys database ID.
     */
    public static final IdentityType SYS_DBID = getInstance("sysdbid");

    /**
     * Display Name.
     */
    public static final IdentityType DISPLAY_NAME = getInstance("displayName");

    /**
     * Common Information Model Object Path.
     */
    public static final IdentityType COP = getInstance("CIMObjectPath");

    /**
     * Device World Wide Number.
     */
    public static final IdentityType WWN = getInstance("wwn");

    /**
     * Device Internet Protocol 4 Address.
     */
    public static final IdentityType IPV4 = getInstance("ipv4");

    /**
     * Device Internet Protocol 6 Address.
     */
    public static final IdentityType IPV6 = getInstance("ipv6");

    /**
     * General Address.  A community contract.
     */
    public static final IdentityType IP = IdentityType.IPV4;

    /**
     * Fabric Device World Wide Number.
     */
    public static final IdentityType FABRIC_WWN = getInstance("fabric_wwn");

    /**
     * Fabric Device Internet Protocol 4 Address.
     */
    public static final IdentityType FABRIC_IPV4 = getInstance("fabric_ipv4");

    /**
     * Fabric Device Internet Protocol 6 Address.
     */
    public static final IdentityType FABRIC_IPV6 = getInstance("fabric_ipv6");

    /**
     * Fabric General Address.  A community contract.
     */
    public static final IdentityType FABRIC_IP = IdentityType.FABRIC_IPV4;

    /**
     * Fully qualifiable domain name.
     */
    public static final IdentityType HOSTNAME = getInstance("hostname");

    /**
     * Serial Number.
     */
    public static final IdentityType SERIALNO = getInstance("serialno");

    /**
     * SAN DB Identity for a SAN.
     */
    public static final IdentityType SAN = getInstance("san");

    /**
     * Object Path.
     */
    public static final IdentityType OBJECT_PATH = getInstance("objectpath");

    /**
     * Unknown Type.
     */
    public static final IdentityType UNKNOWN = getInstance("unknown");

    /**
     * Returns either a new Instance for the given name or an existing instance
     * cooresponding to a name specified previously.
     *
     * @param name Name of a Identity Type.
     * @return Identity Type with the name passed.
     */
    public static IdentityType getInstance(final String name) {
        // A candidate is always built, but getIntern returns the stored instance when the name is
        // already known, so equal names give the same object.
        final IdentityType type = new IdentityType(name);
        return (IdentityType) IdentityType.getIntern(IdentityType.INTERNS,
                                                     type);
    }

    /**
     * Constructs a <code>IdentityType</code>.
     *
     * @param name The name.
     */
    private IdentityType(final String name) {
        super(name);
    }
}
