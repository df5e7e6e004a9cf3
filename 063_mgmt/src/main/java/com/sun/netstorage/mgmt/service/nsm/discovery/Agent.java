package com.sun.netstorage.mgmt.service.nsm.discovery;

import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.DiscoveryServiceComponent;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.Tracer;

import java.net.URL;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMNameSpace;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.client.CIMClient;
import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;

import org.mellenor.project.component.TraceFacility;

/**
 * A base class for all individual agents supported by this implementation.<br><br>
 *
 */
public abstract class Agent {
    /*
     * The execQuery() call in getProfile() is retried when it fails; the
     * number of attempts and the delay between them can be set through
     * system properties.
     */

    // tracing
    static TraceFacility.TraceOut out = DiscoveryServiceComponent.getOutTraceChannel();
    static TraceFacility.TraceOut err = DiscoveryServiceComponent.getErrTraceChannel();
    private final String CLASSNAME = getClass().getName();
    private final String SIMPLE_CLASSNAME = getSimpleClassname();

    private AgentAttributes attrs = null;

    private UserPrincipal userPrincipal = null;
    private PasswordCredential passwordCredential = null;
    private CIMNameSpace cimNamespace = null;

    // credentials used for all CIM connections
    private final String userid = "admin";
    private final String password = "password";

    // methods
    private final String pollForChanges = "pollForChanges";

    /**
     * set from com.sun.nsm.discovery.retries, defaults to 5
     */
    private int NUM_RETRIES = getIntProperty( "com.sun.nsm.discovery.retries", 5 );

    /**
     * set from com.sun.nsm.discovery.retry.delay, defaults to 5000 milliseconds
     *
     */
    private int RETRY_DELAY = getIntProperty( "com.sun.nsm.discovery.retry.delay", 5000 );

    /** SCCS id */
    private static final String sccs_id = "@(#)Agent.java 1.19   02/05/21 SMI";


    /**
     * Directly create a generic agent, talking to a specific Agent Implementation.
     *
     * @param attrs The <code>AgentAttributes</code> of the Agent Instance
     *
     * @exception IllegalArgumentException If <code>attrs</code> is <code>null</code>
     */
    public Agent(AgentAttributes attrs) {
        if (attrs == null) {
            throw new IllegalArgumentException("attrs == null");
        }

        // populate the cim contexts only once
        setAgentAttributes(attrs);
        cimNamespace = new CIMNameSpace(attrs.getAgentURL().toString());
        userPrincipal = new UserPrincipal(userid);
        passwordCredential = new PasswordCredential(password);
    }

    /**
     * Set the <code>AgentAttributes</code> to use in creating and using an
     * Agent Instance.
     *
     * @param attrs The <code>AgentAttributes</code> to use
     * @exception IllegalArgumentException If <code>attrs</code> is <code>null</code>
     */
    protected void setAgentAttributes(AgentAttributes attrs) {
        if (attrs == null) {
            throw new IllegalArgumentException("attrs == null");
        }
        this.attrs = attrs;
    }

    /**
     * Obtain the <code>AgentAttributes</code> used or to be used by an Agent
     * Instance. Referring to the <code>AgentAttributes</code> will often
     * be more than sufficient to generate necessary, downstream representations
     * for the Agent.
     *
     * @return The <code>AgentAttributes</code> used or to be used
     */
    public AgentAttributes getAgentAttributes() {
        return attrs;
    }

    /**
     * Obtain the Agent URL used or to be used by an Agent
     * Instance.
     *
     * @return The Agent URL used or to be used
     */
    public URL getAgentURL() {
        return attrs.getAgentURL();
    }


    /**
     * Create a <code>CimClient</code> for use
     *
     * @return the <code>CIMClient</code>
     * @exception CIMException
     */
    protected CIMClient createCIMClient() throws CIMException {
        return new CIMClient(cimNamespace, userPrincipal, passwordCredential, "cim-xml");
    }

    /**
     * Create a CIM instance on the Agent Object mirrored by this class.
     *
     * @param properties The properties with which to initialize the CIM
     * instance.
     * @param cimClassName The CIM class name of the instance.
     *
     * @throws CIMException if problem creating the instance
     * @throws IllegalArgumentException if <code>properties == null</code> or
     *         <code>cimClassName == null</code>
     */
    public void createCIMInstance(Vector properties, String cimClassName)
        throws CIMException
    {
        // just validate the parms
        if ( properties == null )
        {
            throw new IllegalArgumentException("properties == null");
        }
        if ( cimClassName == null )
        {
            throw new IllegalArgumentException("cimClassName == null");
        }

        // set up the CIMClient call
        CIMInstance instance = new CIMInstance();
        instance.setClassName( cimClassName );
        instance.setProperties( properties );
        CIMClient client = null;

        try
        {
            try
            {
                // get our CIMClient
                client = createCIMClient();
            }
            catch ( CIMException ce )
            {
                String verbose[] =
                {
                    "Exception in Agent.createInstance()",
                    "Unable to create CIMClient connection"
                };
                handleCIMException( ce, verbose );
                throw ce;
            }
            CIMObjectPath objectPath = new CIMObjectPath();
             try
            {
                Tracer.trace(
                    new Date(), SIMPLE_CLASSNAME, "createCIMInstance()",
                    out, err, "Created CIMClient connection, calling createInstance" );

                objectPath = client.createInstance(objectPath,instance);

            }
            catch ( CIMException ce )
            {
                String verbose[] =
                {
                    "Exception in Agent.createInstance()",
                    "Unable to create CIM Instance",
                    "ObjectPath: " + objectPath
                };
                handleCIMException( ce, verbose );
                throw ce;
            }
        }
        finally
        {
            try
            {
                if ( client != null )
                {
                    client.close();
                }
            }
            catch ( CIMException ce )
            {
                String verbose[] =
                {
                    "Exception in Agent.createInstance()",
                    "Unable to close CIMClient connection"
                };
                handleCIMException( ce, verbose );
            }
        }
    }

    /**
     * Via the CIMClient, obtain <code>CIMInstance</code>s based on a WQL string query.
     *
     * @param query The WQL string query
     * @return The <code>CIMInstances</code> that this represents
     * @throws IllegalArgumentException if <code>query == null</code>
     * @throws CIMException if problem obtaining profile
     */
    public CIMInstance[] getProfile( String query )  throws CIMException {
        if (query == null) {
            throw new IllegalArgumentException("query == null");
        }

        CIMClient client = null;
        Enumeration agentEnumeration = null;
        try
        {
            try
            {
                // get our CIMClient
                client = createCIMClient();
            }
            catch (CIMException ce)
            {
                String verbose[] =
                {
                    "Exception in Agent.getProfile()",
                    "Unable to create CIMClient connection"
                };
                handleCIMException( ce, verbose );
                throw ce;
            }
            //Get the profile information from probe

            // Create the ObjectPath
            String cimClassName = attrs.getCIMClassname();
            CIMObjectPath objectPath = new CIMObjectPath(cimClassName);

            Tracer.trace( new Date(), SIMPLE_CLASSNAME, "getProfile()", out, err,
                "Making execQuery call to " + getAgentURL().toString()
                + ", query = " + query );

            // If execQuery fails, wait RETRY_DELAY milliseconds and retry on
            // the same CIMClient.  Only after NUM_RETRIES failed attempts, or
            // an interrupt during the delay, is the exception rethrown.
            for (int i = 0; i < NUM_RETRIES; ++i) {
                long startMilliseconds = System.currentTimeMillis();
                Date date = new Date();
                try {
                    // Perform the query
                    agentEnumeration = client.execQuery(objectPath, query, "WQL");
                    Tracer.trace( date, SIMPLE_CLASSNAME, "getProfile()", out, err,
                        "execQuery completed successfully" );
                    break;
                } catch (CIMException ce) {
                    // log some performance data, exception data, RETRY stuff
                    String verbose[] =
                    {
                        "CIMException in Agent.getProfile()",
                        "Failure in execQuery on attempt " + (i + 1) + " (out of " + NUM_RETRIES + ")",
                        "Milliseconds elapsed: " + (System.currentTimeMillis() - startMilliseconds),
                        "ObjectPath: " + objectPath,
                        "Query: " + query
                    };
                    handleCIMException( ce, verbose );
                    if ( i == (NUM_RETRIES - 1) ) {
                        throw ce;
                    }
                    else {
                        Tracer.trace( date, SIMPLE_CLASSNAME, "getProfile()",
                            err, err, "Retry delay: " + RETRY_DELAY + " milliseconds" );
                        try { Thread.sleep( RETRY_DELAY ); }
                        catch (InterruptedException ie) { Thread.currentThread().interrupt(); throw ce; }
                        catch (Exception ignore) { }
                        continue;
                    }
                }
            }
        } finally {
            try {
                if (client != null) {
                    client.close();
                }
            } catch (CIMException ce) {
                String verbose[] =
                {
                    "Exception in Agent.getProfile()",
                    "Unable to close CIMClient connection"
                };
                handleCIMException( ce, verbose );
            }
        }

        // Collect the returned instances, tracing each one
        Date date = new Date();
        if ( agentEnumeration != null ) {
            Vector instances = new Vector();
            CIMInstance instance = null;
            while ( agentEnumeration.hasMoreElements() )
            {
                instance = (CIMInstance) agentEnumeration.nextElement() ;
                instances.add( instance );
                Tracer.traceCIMInstance( date, SIMPLE_CLASSNAME, "getProfile()",
                    out, err, instance );
            }
            return (CIMInstance[])instances.toArray(new CIMInstance[0]);
        }
        else {
            Tracer.trace( date, SIMPLE_CLASSNAME, "getProfile()",
                out, err, "Agent Enumeration is null" );
            return new CIMInstance[0];
        }
    }

    /**
     * Invokes the <code>pollForChanges</code> CIM method on the agent's
     * CIM class.
     *
     * @throws CIMException if something goes wrong
     */
    public void pollForChanges() throws CIMException {
        Vector inParameters = new Vector();
        Vector outParameters = new Vector();

        // Create a CIMClient object
        CIMClient client = null;
        CIMObjectPath objectPath = null;

        try {
            try{
                // get our CIMClient
                client = createCIMClient();
            }
            catch ( CIMException ce )
            {
                String verbose[] =
                {
                    "Exception in Agent.pollForChanges()",
                    "Unable to create CIMClient connection"
                };
                handleCIMException( ce, verbose );
                throw ce;
            }
            try
            {
                // Create the ObjectPath - pollForChanges is invoked on the class
                String cimClassName = attrs.getCIMClassname();
                objectPath = new CIMObjectPath(cimClassName);
                client.invokeMethod(objectPath, pollForChanges, inParameters, outParameters);
            }
            catch ( CIMException ce )
            {
                String verbose[] =
                {
                    "Exception in Agent.pollForChanges()",
                    "ObjectPath: " + objectPath
                };
                handleCIMException( ce, verbose );
                throw ce;
            }
        } finally {
            try {
                if (client != null) {
                    client.close();
                }
            } catch (CIMException ce) {
                String verbose[] =
                {
                    "Exception in Agent.pollForChanges()",
                    "Unable to close CIMClient connection"
                };
                handleCIMException( ce, verbose );
            }
        }
    }

    /**
     * Traces CIMExceptions and all their nested exceptions.  Also attempts
     * to identify the Agent and include any passed troubleshooting messages.
     *
     * @param ce The CIMException.
     * @param messages Additional details and troubleshooting messages.
     */
    private void handleCIMException (CIMException ce, String[] messages){
        Date date = new Date();
        Tracer.trace(date, SIMPLE_CLASSNAME, "handleCIMException()", err, "", ce);
        for (int i = 0; i < messages.length; i++) {
            Tracer.trace(date, SIMPLE_CLASSNAME, "handleCIMException()", err, err, messages[i]);
        }
        Tracer.trace(date, SIMPLE_CLASSNAME, "handleCIMException()", err, err, "CIM Namespace: " + cimNamespace);
        Tracer.trace(date, SIMPLE_CLASSNAME, "handleCIMException()", err, err, "AgentURL: " + attrs.getAgentURL());

        Object [] params = ce.getParams();
        if (params != null) {
              for (int i = 0; i < params.length; i++){
                  if (params[i] instanceof Throwable){
                      Tracer.trace(date, SIMPLE_CLASSNAME, "handleCIMException()", err, "Nested throwable: ", (Throwable)params[i]);
                }
            }
        }
    }

    //***** Methods inherited from java.lang.Object ***************************/

    /**
     * Tests for equality.
     *
     * @param o An object which must be an Agent.
     *
     * @return <code>true</code> if the argument is an Agent with an
     *         equivalent AgentAttributes to this one.
     */
    public boolean equals(Object o) {
        try {
            Agent a = (Agent)o;
            return attrs.equals(a.attrs);
        } catch(Exception e) {
            return false;
        }
    }

    /**
     * Generates a hashcode for the Agent.
     *
     * @return A hashCode for the Agent.
     */
    public int hashCode() {
        return attrs.hashCode();
    }


    /**
     * Parse the class name to get the simple name
     *
     * @return the simple name
     */
    private String getSimpleClassname() {
        int i = CLASSNAME.lastIndexOf('.');
        if (i == -1) {
            return CLASSNAME;
        } else {
            return CLASSNAME.substring(i + 1);
        }
    }


    /**
     * wrapper for the privileged versions of system.getProperties()
     *
     * @param property
     *
     * @param def The default value, if getting the property fails
     *
     * @return the integer value of the system property, or a default.
     */
    private int getIntProperty( final String property, final int def )
    {
        Object str = null;
        int value = def;

        try
        {
            str = AccessController.doPrivileged( new PrivilegedAction()
            {
                public Object run()
                {
                    return System.getProperty( property );
                }
            });
            if ( str != null )
            {
                value = Integer.parseInt( (String)str );
            }
        } catch ( Exception e )
        {
            Tracer.trace( new Date(), SIMPLE_CLASSNAME, "getIntProperty()",
                err, "", e );
        }
        return value;
    }

}
