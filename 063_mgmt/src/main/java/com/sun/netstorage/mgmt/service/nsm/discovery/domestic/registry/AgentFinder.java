package com.sun.netstorage.mgmt.service.nsm.discovery.domestic.registry;

import java.util.Observable;

/**
 * All agent finders extend the AgentFinder class.
 *
 */
abstract class AgentFinder extends Observable {
    /**
     * Subclasses report agents through Observable, so the registry has to be added as an observer
     * before findAgents runs.
     */
    static final String sccs_id =
            "@(#)AgentFinder.java 1.3    02/02/13 SMI";

    /**
     * Instantiates a new AgentFinder.
     */
    AgentFinder(  ) {
    }

    /**
     * Starts a polling looking for new agents. When identified, agents must be
     * set to the agent registry, presumably by calling setChanged() and
     * notifyObservers on the finder (which the registry is registered on).
     */
    abstract void findAgents(  );
}
