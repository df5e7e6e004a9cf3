package com.sun.netstorage.mgmt.esm.logic.device.component.array.api;

import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.util.l10n.properties.PropertyMap;

/**
 * A partition on a storage.   Partitions are used to group resources such
 * as volumes, pools, port, general administration, etc. in order to segregate
 * access to storage for hosts.
 */
public class PartitionBean extends ElementBean {

    private static final String SCCS_ID = "@(#)PartitionBean.java 1.4   04/04/13 SMI";

    /**
     * Constructor for PartitionBean.
     */
    public PartitionBean(String theObjectPath,
                         PropertyMap theProperties,
                         String thePartitionId,
                         Identity theIdentity,
                         String[] thePortWWNs) {
        // The remaining arguments are stored without checks, so the partition ID, identity and
        // WWNs may be null.
        super(theObjectPath, theProperties);

        myPartitionId = thePartitionId;
        myIdentity = theIdentity;
        myPortWWNs = thePortWWNs;
    }

    //========================================================================
    // Statistics Operations
    //========================================================================

    /**
     * <p> The display name of the partition. </p>
     */
    public final String getDisplayName() {

        return stringProperty("ElementName");
    }


    //========================================================================
    // Partition Identification/Naming
    //========================================================================

    /**
     * <p> The partionId of this Partition.    This is the identifier at the partition
     * level.   It is the shortest amount of information that identifies a partition
     * on a particular storage array.   Other non-array specific identifiers for
     * this partition are referred to as "generic partition IDs". </p>
     */
    public final String getPartitionId() {

        return myPartitionId;
    }

    /**
     * The partionId of this Partition.    This is the identifier at the partition
     * level.   It is the shortest amount of information that identifies a partition
     * on a particular storage array.   Other non-array specific identifiers for
     * this partition are referred to as "generic partition IDs".
     *
     * @invar myPartitionId != null
     * @invar myPartitionId.length() > 0
     */
    String myPartitionId;

    /**
     * <p> The Identity information of this Partition.
     * </p>
     */
    public final Identity getIdentity() {

        return myIdentity;
    }

    /**
     * The identity information for a given partition.  This is empty if
     * the device does not deal with client visible partitions.
     *
     * @invar myIdentity != null
     */
    Identity myIdentity;

    public final String[] getPortWWNs() {
        // Returns the array that was passed in, not a copy, so changes by callers show through.
        return myPortWWNs;
    }

    /**
     * The WWN names associated with this Partition.
     */
    String[] myPortWWNs;

    //========================================================================
    // Identification Operations
    //========================================================================

    /**
     * <p> The name of the partition. </p>
     */
    public final String getName() {

        // Null when the Name property is absent or not a String.
        return stringProperty("Name");
    }

}
