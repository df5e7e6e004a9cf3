package com.sun.netstorage.mgmt.services.topology;

import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;

/**
 * <p>
 *      Defines an interface to the zone member objects.  Accessors do not
 *      update the Topology nor do they re-establish triggers on the elements
 *      managed.
 * </p>
 *
 * @version 1.11
 */

public interface Zone extends Topology {

    static final String sccs_id =
            "@(#)Zone.java 1.11  03/05/19 SMI";

    /**
     *<p>
     * Gets all the <code>TSTopologyNode</code>s that are members of this
     * <code>Topology</code>.
     *</p>
     *
     * @return an array of <code>TSTopologyNode</code>s.
     */
    public TSTopologyNode[] getZoneMembers();

    /**
     *<p>
     * Gets the number of the <code>TSTopologyNode</code>s that are members
     * of this Topology.
     *</p>
     *
     * @return the number of member nodes.
     */
    public int getMemberCount();

    /**
     *<p>
     * Gets the name of this Zone.
     *</p>
     *
     * @return the name of this Zone.
     */
    public String getName();

    /**
     *
     * @return the identity instance
     */
    public Identity getIdentity();

    /**
     *
     * @return type
     */
    public String getType();

    /**
     *<p>
     * Formats this object as an XML string.
     *</p>
     *
     * @return data stored within the Zone object as an XML string.
     */
    public String toXML();
}
