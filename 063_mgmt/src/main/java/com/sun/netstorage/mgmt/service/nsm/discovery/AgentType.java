package com.sun.netstorage.mgmt.service.nsm.discovery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * An <code>AgentType</code> represents an agent's type name and the name of
 * the class implementing that agent.<br><br>
 *
 * Since <code>AgentType</code> is not an Agent, but represents an Agent,
 * <code>AgentType</code> is immutable.<br><br>
 *
 */
public final class AgentType
{
    //***** Static fields *************************************

    /**
     * Internal <code>List</code> of Agent types.
     */
    private static List enums = new ArrayList();


    //***** Fields *************************************

    /**
     * The name of the AgentType.
     */
    private final String name;


    /**
     * The class name of the Agent represented by the AgentType.
     */
    private final String className;


    //***** Public identifiers *************************************

    /**
     * The AgentType representing a HostAgent.
     */
    public static final AgentType HOST_AGENT =
        new AgentType(
            "host",
            "com.sun.netstorage.mgmt.service.nsm.discovery.host.HostAgent" );


    /**
     * The AgentType representing a Host Bus Adapter.
     */
    public static final AgentType HBA_AGENT =
        new AgentType(
            "hba",
            "com.sun.netstorage.mgmt.service.nsm.discovery.hba.HBAAgent" );


    /**
     * The AgentType representing an Out of Band Switch.
     */
    public static final AgentType OOB_SWITCH_AGENT =
        new AgentType(
            "zone",
            "com.sun.netstorage.mgmt.service.nsm.discovery.zone.ZoneAgent" );


    /**
     * The AgentType representing an IB Switch.
     */
    public static final AgentType IB_SWITCH_AGENT =
        new AgentType(
            "fabric",
            "com.sun.netstorage.mgmt.service.nsm.discovery.ibFabric.IBFabricAgent" );


    /**
     * The AgentType representing an Out of Band Storage Switch.
     */
    public static final AgentType OOB_FABRIC_AGENT =
        new AgentType(
            "oob-fabric",
            "com.sun.netstorage.mgmt.service.nsm.discovery.ibFabric.IBFabricAgent" );


    /**
     * The AgentType representing a T3 Array.
     */
    public static final AgentType T3_AGENT =
        new AgentType(
            "t3",
            "com.sun.netstorage.mgmt.service.nsm.discovery.array.ArrayAgent" );


    /**
     * The AgentType representing a HDS Array.
     */
    public static final AgentType HDS_AGENT =
        new AgentType(
            "hds",
            "com.sun.netstorage.mgmt.service.nsm.discovery.array.ArrayAgent" );


    //***** Constructor *************************************

    /**
     * Creates an Agent type with a given name and agent class name.
     * Prevents subclassing through private constructor
     *
     * @param name Name of the agent type
     *
     * @param className Class name of the backing agent (MUST extend Agent)
     */
    private AgentType( String name, String className )
    {
        this.name = name;
        this.className = className;

        // Add this type to internal list
        enums.add( this );
    }


    //***** Methods *************************************

    /**
     * Get the name of the <code>AgentType</code>.
     *
     * @return Name of the <code>AgentType</code>.
     */
    public String getName()
    {
        return name;
    }


    /**
     * Get the name of the Agent's class.
     *
     * @return the name of the Agent's class
     */
    public String getClassName()
    {
        return className;
    }


    /**
     * Statically provide an <code>AgentType</code> iterator.
     *
     * @return An <code>Iterator</code> containing all <code>AgentType</code>s.
     */
    public static Iterator iterator()
    {
        return Collections.unmodifiableList( enums ).iterator();
    }


    //***** Methods inherited from java.lang.Object *************************************

    /**
     * Return <code>true</code> if the argument is an <code>AgentType</code>
     * with equal name and class name.
     *
     * @param o An object which must be an <code>AgentType</code>
     */
    public boolean equals( Object o )
    {
        try
        {
            AgentType a = (AgentType)o;
            return ( name.equals( a.name ) &&
                className.equals( a.className ) );
        }
        catch ( Exception e )
        {
            return false;
        }
    }


    /**
     * Generates a hashcode for the <code>AgentType</code>.
     *
     * @return A hashCode for the <code>AgentType</code>.
     */
    public int hashCode()
    {
        int result = 17;
        result = 37 * result + name.hashCode();
        result = 37 * result + className.hashCode();
        return result;
    }


    /**
     * Get a <code>String</code> representation of this <code>AgentType</code>.
     *
     * @return A <code>String</code> representation of this
     *         <code>AgentType</code>.
     */
    public String toString()
    {
        return name;
    }

    //***** Static Fields *************************************

    /** SCCS identifier */
    private static final String sccs_id = "@(#)AgentType.java 1.11    02/02/13 SMI";

} // End public final class AgentType
