package com.sun.netstorage.mgmt.service.nsm.discovery;

import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.DiscoveryServiceComponent;

import java.net.URL;

import org.mellenor.project.component.TraceFacility;

/**
 * Attributes representing an Agent implementation and instance. These are the
 * unique identifiers used by the service to differentiate one agent from another.<br><br>
 *
 *
 *
 */
public final class AgentAttributes
{

    // tracing
    private static TraceFacility.TraceOut out = DiscoveryServiceComponent.getOutTraceChannel();
    private static TraceFacility.TraceOut err = DiscoveryServiceComponent.getErrTraceChannel();


    // AgentAttributes
    private final URL agentURL;
    private final AgentType agentType;
    private final String cimClassname;
    private final boolean supportsEvents;
    private final int uniqueID;
    private final String version;
    private final String vendor;

    /** This <code>AgentAttributes</code>'s hashcode. */
    private volatile int hashCode = 0;

    /** SCCS identifier */
    static final String sccs_id = "@(#)AgentAttributes.java 1.7    02/02/13 SMI";


    /**
     * Creates an AgentAttributes with the specified attributes.
     *
     * @param agentURL The <code>URL</code>
     * @param agentType The <code>AgentType</code>.
     * @param cimClassname The CIM class name that represents this Agent.
     * @param supportsEvents True if the Agent is an Indication provider, else false.
     * @param uniqueID AgentID, provided by the discovery implementation
     * @param version Version of the agent
     * @param vendor Vendor supplying the agent, may be <code>null</code>
     */
    public AgentAttributes( URL agentURL, AgentType agentType, String cimClassname,
        boolean supportsEvents, int uniqueID, String version, String vendor )
    {
        // Validate the parameters
        if ( agentURL == null )
        {
            throw new IllegalArgumentException( "agentURL == null" );
        }
        if ( agentType == null )
        {
            throw new IllegalArgumentException( "agentType == null" );
        }
        if ( cimClassname == null )
        {
            throw new IllegalArgumentException( "cimClassname == null" );
        }
        if ( version == null )
        {
            throw new IllegalArgumentException( "version == null" );
        }

        // Create a AgentAttributes instance
        this.agentURL = agentURL;
        this.agentType = agentType;
        this.cimClassname = cimClassname;
        this.supportsEvents = supportsEvents;
        this.uniqueID = uniqueID;
        this.version = version;
        this.vendor = vendor;
    }


    /**
     * Returns the <code>URL</code> of this <code>AgentAttributes</code>'s
     * Agent.
     *
     * @return The <code>URL</code>
     */
    public URL getAgentURL()
    {
        return agentURL;
    }


    /**
     * Returns the <code>AgentType</code> of this <code>AgentAttributes</code>'s
     * Agent.
     *
     * @return A <code>AgentType</code>.
     */
    public AgentType getAgentType()
    {
        return agentType;
    }


    /**
     * Returns the <code>AgentType</code> name of this
     * <code>AgentAttributes</code>.
     *
     * @return A <code>String</code> holding the <code>AgentType</code> name.
     */
    public String getAgentTypeName()
    {
        return agentType.getName();
    }

    /**
     * Returns the String representing the Agent's CIM class. Could be used
     * for an 'is subclassed by', query.
     *
     * @return A <code>String</code> holding the CIM class name.
     */
    public String getCIMClassname()
    {
        return cimClassname;
    }

    /**
     * Returns a <code>boolean</code> to indicate whether this
     * <code>AgentAttributes</code>'s Agent supports the Indication
     * Provider specification.
     *
     * @return <code>true</code> if the Agent supports the Indication
     *         specification, else <code>false</code>.
     */
    public boolean supportsEvents()
    {
        return supportsEvents;
    }


    /**
     * Returns the unique ID of the Agent instance described by this
     * <code>AgentAttributes</code>.
     *
     * @return Unique ID for this Agent instance.
     */
    public int getUniqueID()
    {
        return uniqueID;
    }


    /**
     * Returns the <code>String</code> which represents the version of the
     * <code>Agent</code> which this <code>AgentAttributes</code> describes.
     *
     * @return Version of this <code>Agent</code>
     */
    public String getVersion()
    {
        return version;
    }


    /**
     * Returns the <code>String</code> which represents the name of
     * the vendor of the
     * <code>Agent</code> which this <code>AgentAttributes</code> describes, or
     * <code>null</code> if it is Vendor-neutral.
     *
     * @return Vendor of this <code>Agent</code>, or <code>null</code> if
     *         Vendor-neutral.
     */
    public String getVendor()
    {
        return ( vendor == null ) ? null : vendor;
    }


    /**
     * Tests for equality.
     *
     * @param o An object which must be an <code>AgentAttributes</code>.
     *
     * @return <code>true</code> if the argument is an AgentAttributes with
     *         equal agentType, agentURL, and cimClassname, and version
     *         field values, <code>false</code> if the argument is not or if
     *         any of the field values are not equal.
     */
    public boolean equals( Object o )
    {
        try
        {
            AgentAttributes other = (AgentAttributes)o;
            return ( agentType.equals( other.agentType ) &&
                     agentURL.equals( other.agentURL ) &&
                     cimClassname.equals( other.cimClassname ) &&
                     version.equals( other.version ) );
        }
        catch ( Exception e )
        {
            return false;
        }
    }


    /**
     * Get a <code>hashCode</code> for this <code>AgentAttributes</code>.
     *
     * @return A <code>hashCode</code> for this <code>AgentAttributes</code>.
     */
    public int hashCode()
    {
        if ( hashCode == 0 )
        {
            // Seed
            int result = 17;
            // agentType crucial
            result = 37 * result + agentType.hashCode();
            // agentURL crucial
            result = 37 * result + agentURL.hashCode();
            // className crucial
            result = 37 * result + cimClassname.hashCode();
            // version crucial
            result = 37 * result + version.hashCode();
            hashCode = result;
        }
        return hashCode;
    }


    /**
     * Get a <code>String</code> representation of this Agent.
     *
     * @return A <code>String</code> representation of this Agent.
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append( "AgentAttribute [" );
        sb.append( "agentURL=" + agentURL );
        sb.append( ", agentType=" + agentType );
        sb.append( ", cimClassname=" + cimClassname );
        sb.append( ", supportsEvents=" + supportsEvents );
        sb.append( ", uniqueID=" + uniqueID );
        sb.append( ", version=" + version );
        if ( vendor != null )
        {
            // don't print a null vendor
            sb.append( ", vendor=" + vendor );
        }
        sb.append( "]" );

        return sb.toString();
    }
}
