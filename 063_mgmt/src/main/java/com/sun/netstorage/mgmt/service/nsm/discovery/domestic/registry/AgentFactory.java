package com.sun.netstorage.mgmt.service.nsm.discovery.domestic.registry;

import com.sun.netstorage.mgmt.java.util.logging.Level;
import com.sun.netstorage.mgmt.java.util.logging.Logger;
import com.sun.netstorage.mgmt.service.nsm.discovery.Agent;
import com.sun.netstorage.mgmt.service.nsm.discovery.AgentAttributes;
import com.sun.netstorage.mgmt.service.nsm.discovery.AgentType;
import com.sun.netstorage.mgmt.component.trace.StackTrace;

import java.lang.reflect.Constructor;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.mellenor.project.component.TraceFacility;

/**
 * Instantiates instances of <code>Agent</code> subclasses from an
 * AgentAttributes instance. Each agent subclass must have a constructor
 * taking one parameter, an AgentAttributes instance.
 *
 */
final class AgentFactory {

    private static TraceFacility.TraceOut out = AgentRegistry.getOutTraceChannel(  );

    private static TraceFacility.TraceOut err = AgentRegistry.getErrTraceChannel(  );

    /**
     * Hashtable mapping AgentType name strings to reflected constructor
     * objects. Default size and default load factor used.
     */
    private final Map factoryTable = new HashMap(  );

    private static final String RES_BUNDLE_NAME =
        "com/sun/netstorage/mgmt/service/nsm/discovery/domestic/registry/Localization";

    private static final String CLASSNAME = AgentFactory.class.getName(  );

    private static final String CLASS_LOADING_FAILURE =
        "`classloading_failure`";

    private static final String AGENT_CREATION_FAILURE =
        "`agent_creation_failure`";
    static final String sccs_id =
            "@(#)AgentFactory.java 1.9    02/02/13 SMI";

    /**
     * Instantiates a new AgentFactory. Agent subclass signatures are
     * determined at instantiation time, and if all are correct, the factory is
     * ready to create agents.
     */
    AgentFactory(  ) {
        // Initializes the classes and constructors to all valid constructors for
        // AgentType.
        for ( Iterator iter = AgentType.iterator(  ); iter.hasNext(  ); ) {
            AgentType agentType = (AgentType) iter.next(  );
            String type = agentType.getName(  );
            String className = agentType.getClassName(  );

            if ( out.on(  ) ) {
                out.trace( "Loading class: " + className );
            }

            Constructor c;
            // Each agent class needs a constructor taking exactly one AgentAttributes; it may be
            // non-public, since it is made accessible below.
            Class[] params = { AgentAttributes.class };

            try {
                // Passing false loads the class without initializing it, and the context class
                // loader lets it come from the thread's loader.
                final Class tmpTarget =
                    Class.forName( className, false,
                                   Thread.currentThread(  )
                                       .getContextClassLoader(  ) );
                PrivilegedExceptionAction pea =
                        new PrivilegedExceptionAction(  ) {
                    public Object run(  )
                    throws NoSuchMethodException {
                        return tmpTarget.getDeclaredConstructor( params );
                    }
                };

                try {
                    // The reflective lookup runs privileged so a security manager does not block
                    // access to declared constructors.
                    c = (Constructor) AccessController.doPrivileged( pea );
                    c.setAccessible( true );
                }
                catch ( PrivilegedActionException pa ) {
                    // Unwraps the NoSuchMethodException so the outer catch logs the real cause.
                    throw pa.getException(  );
                }

                // A type whose class or constructor fails to load is logged and left out, so
                // creating agents of that type later returns null.
                factoryTable.put( type, c );
            }
            catch ( Exception e ) {
                if ( err.on(  ) ) {
                    err.trace( "Unable to load Agent subclass: " + className );
                    err.trace( "\tCausal Exception: " );
                    err.trace( StackTrace.asString( e ) );
                }

                log( CLASS_LOADING_FAILURE, "AgentFactory()", e );
            }
        }
    }

    /**
     * Creates an instance of the subclass identified by the "type" parameter
     * within the passed AgentAttributes instance. If there is an error
     * creating the subclass instance, null is returned.
     *
     * @param   attributes The AgentAttributes to be used to instantiate Agent objects.
     *
     * @return  Newly instantiated Agent subclass.
     *
     * @throws  IllegalArgumentException if the passed argument is null.
     */
    Agent createAgent( AgentAttributes attributes ) {
        if ( attributes == null ) {
            throw new IllegalArgumentException( "attributes == null" );
        }

        String agentTypeName = attributes.getAgentTypeName(  );
        Agent agent = null;

        try {
            // Null for a type left out at construction; the resulting NullPointerException is
            // caught below and null is returned.
            Constructor c = (Constructor) factoryTable.get( agentTypeName );
            Object[] args = { attributes };

            // Constructor exceptions arrive wrapped in InvocationTargetException and are logged
            // here rather than thrown.
            agent = (Agent) c.newInstance( args );
        }
        catch ( Exception e ) {
            if ( err.on(  ) ) {
                err.trace( "AgentFactory: error: " + StackTrace.asString( e ) );
                err.trace( "\ttype name: " + agentTypeName );
                err.trace( "\tattributes: " + attributes );
            }

            log( AGENT_CREATION_FAILURE, "createAgent()", e );
        }

        return agent;
    }

    /**
     * Uses logging object to log an exception
     *
     * @param   key Constant indicating exception type.
     * @param   methodName  Name of the method in which logging is occuring.
     * @param   thrown  Exception that triggered logging.
     */
    private static void log( String key, String methodName, Throwable thrown ) {
        Logger.global.logrb( Level.WARNING, CLASSNAME, methodName,
                             RES_BUNDLE_NAME, key, thrown );
    }
}
