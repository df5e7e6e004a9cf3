package com.sun.netstorage.mgmt.service.nsm.discovery.domestic.registry;

import com.sun.netstorage.mgmt.java.util.logging.Level;
import com.sun.netstorage.mgmt.java.util.logging.Logger;
import com.sun.netstorage.mgmt.service.nsm.discovery.Agent;
import com.sun.netstorage.mgmt.service.nsm.discovery.AgentAttributes;
import com.sun.netstorage.mgmt.service.nsm.discovery.AgentType;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.mellenor.project.component.TraceFacility;

/**
 * Provides a typed internal cache of known agents. The cache observes the agent
 * registry and maintains an updated tabel size depending on the state of the
 * agent registry.
 *
 */
final class AgentCache implements Observer {

    /**
     * Shared with the registry's error channel, read once when the class loads.
     */
    private static TraceFacility.TraceOut err = AgentRegistry.getErrTraceChannel(  );

    /**
     * A nested map, with the format:
     * <p>
     * HashMap[AgentType -> HashMap[ AgentURL -> Agent ]]
     * <p>
     * There is exactly one root node, which links agent types to their
     * corresponding hashmaps containing existing agents.
     */
    private Map agentMap = new HashMap(  );

    private static final String RES_BUNDLE_NAME =
        "com/sun/netstorage/mgmt/service/nsm/discovery/domestic/registry/Localization";

    private static final String CLASSNAME = AgentCache.class.getName(  );

    private static final String MISSING_ATTRIBUTES = "`missing_attributes`";

    private static final String MISSING_URL = "`missing_url`";

    private static final String INVALID_ENTRY = "`invalid_entry`";
    static final String sccs_id =
            "@(#)AgentCache.java 1.8    02/02/15 SMI";

    /**
     * Instantiates a new AgentCache. The new cache will be empty.
     */
    AgentCache(  ) {
        // Every known type gets an empty inner map up front, so lookups by a known type never
        // return null maps.
        Iterator iter = AgentType.iterator(  );
        AgentType type;

        while ( iter.hasNext(  ) ) {
            type = ( (AgentType) iter.next(  ) );
            agentMap.put( type, new HashMap(  ) );
        }
    }

    /**
     * Updates the agent agentMap, adding the new agent to the agent
     * agentMap associated with its type.
     *
     * @param   o The object calling update--typically an AgentRegistry instance.
     * @param   arg The object passed by the calling object--typically an Agent
     *      instance.
     * @throws  IllegalArgumentException if arg is null or not an Agent.
     */
    public void update( Observable o, Object arg ) {
        if ( arg == null ) {
            throw new IllegalArgumentException( "arg == null" );
        }

        if ( !( arg instanceof Agent ) ) {
            throw new IllegalArgumentException( "!( arg instanceof Agent )" );
        }

        // A second agent with the same type and URL replaces the earlier entry.
        Agent agent = (Agent) arg;
        AgentAttributes aa = agent.getAgentAttributes(  );
        AgentType type = ( aa.getAgentType(  ) );

        // Null for a type that was not in AgentType.iterator() when the cache was built, which
        // makes the put throw NullPointerException.
        HashMap subAgentMap = ( (HashMap) agentMap.get( type ) );

        subAgentMap.put( aa.getAgentURL(  ), agent );
    }

    /**
     * Retrieves an array of all agents in the cache. Returns an empty array if
     * no agents are available.
     *
     * @return  array of all agents currently in the cache.
     */
    Agent[] getAgents(  ) {
        List l = new ArrayList(  );
        HashMap subAgentMap;

        // Agents of all types are collected into one array; the order follows the hash maps and is
        // not fixed.
        for ( Iterator iter = agentMap.values(  ).iterator(  );
                      iter.hasNext(  ); ) {
            subAgentMap = ( (HashMap) iter.next(  ) );
            l.addAll( subAgentMap.values(  ) );
        }

        return (Agent[]) l.toArray( new Agent[ 0 ] );
    }

    /**
     * Gets a type specific array of Agents. Returns an empty array if
     * no agents are available.
     *
     * @param   type The AgentType of the desired Agents.
     *
     * @return  An array of agents.
     *
     * @throws  IllegalArgumentException if the passed type is null.
     */
    Agent[] getAgents( AgentType type ) {
        if ( type == null ) {
            throw new IllegalArgumentException( "agentType == null" );
        }

        HashMap subAgentMap = ( (HashMap) agentMap.get( type ) );

        return (Agent[]) subAgentMap.values(  ).toArray( new Agent[ 0 ] );
    }

    /**
     * Gets type specific and host specific set of agents. For instance, a
     * client might want only the "solaris" agents run on a given host.
     *
     * @param   type Type of the desired agents.
     * @param   host Host of desired agents.
     *
     * @return  An array of agents.
     *
     * @throws  IllegalArgumentException if either of the passed arguments are
     *      null.
     */
    Agent[] getAgents( AgentType type, String host ) {
        if ( type == null ) {
            throw new IllegalArgumentException( "agentType == null" );
        }

        if ( host == null ) {
            throw new IllegalArgumentException( "host == null" );
        }

        // be lazy retreive all the ones of that type and trim the list
        HashMap subAgentMap = (HashMap) agentMap.get( type );

        // Return array to client should not contain null elements
        List l = new ArrayList(  );
        URL url;
        Agent value;

        // Scans every agent of the type and keeps those whose URL host matches; an empty map gives
        // an empty array.
        for ( Iterator iter = subAgentMap.entrySet(  ).iterator(  );
                      iter.hasNext(  ); ) {
            Map.Entry me = (Map.Entry) iter.next(  );

            url = (URL) me.getKey(  );
            value = (Agent) me.getValue(  );

            // Entries with a null URL or agent are logged and skipped so the result holds no null
            // elements.
            if ( ( url == null ) || ( value == null ) ) {
                if ( err.on(  ) ) {
                    err.trace( "Invalid entry in AgentCache" );
                    err.trace( "\tAgent URL: " + url );
                    err.trace( "\tAgent: " + value );
                }

                log( INVALID_ENTRY, "getAgents()", url );

                continue;
            }
            if ( HostMatcher.match( host, url.getHost(  ) ) ) {
                l.add( value );
            }
        }

        return (Agent[]) l.toArray( new Agent[ 0 ] );
    }

    /**
     * Retrieves the Agent with the desired type and URL. If no such agent
     * exists, then null is returned.
     *
     * @param   type Type of agent desired.
     * @param   agentURL URL of agent desired.
     *
     * @return  desired Agent instance, or null if it doesn't exist.
     *
     * @throws  IllegalArgumentException if either of the passed arguments
     *      is null.
     */
    Agent getAgent( AgentType type, URL agentURL ) {
        if ( type == null ) {
            throw new IllegalArgumentException( "agentType == null" );
        }

        if ( agentURL == null ) {
            throw new IllegalArgumentException( "agentURL == null" );
        }

        HashMap subAgentMap = ( (HashMap) agentMap.get( type ) );

        // Null when no agent of this type has this URL.
        return (Agent) subAgentMap.get( agentURL );
    }

    /**
     * Uses logging object to log a warning
     *
     * @param   key Constant indicating the warning type.
     * @param   methodName  Name of the method in which logging is occuring.
     * @param   thrown  Object passed as the log parameter.
     */
    private static void log( String key, String methodName, Object thrown ) {
        Logger.global.logrb( Level.WARNING, CLASSNAME, methodName,
                             RES_BUNDLE_NAME, key, thrown );
    }
}
