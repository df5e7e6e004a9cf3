package com.sun.netstorage.mgmt.service.nsm.discovery.zone;

import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.KnowledgeSource;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.Session;

/**
 * Knowledge source that never activates.
 */
public class ZoneDataFlusher implements KnowledgeSource {

    /**
     * Static string containing SCCS version identification.
     */
    private static final String sccs_id =
        "@(#)ZoneDataFlusher.java 1.3 02/01/24 SMI";


    /**
     * Kept but never read, since neither method does any work.
     */
    private Session session;

    /*
     * public constructor
     */
    public ZoneDataFlusher(Session session) {
        this.session = session;

    }

    /**
     * Evaluation.
     *
     * @param candidate - provides information on which to activate.
     * @return boolean - always false.
     */
    public boolean isApplicable(Object candidate) {
        // Never applicable, so the framework never calls activate for this source.
        return false;
    }

    /**
     * Activation.
     *
     * @param candidate - provides information on which to activate (no side-effects)
     * @return boolean - always false.
     */
    public boolean activate(Object candidate) {
        return false;
    }

    /**
     * Intentionally does nothing.
     */
    public void finalPass() {

    }
}
