package com.sun.netstorage.mgmt.service.nsm.discovery.host;

import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.KnowledgeSource;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.Session;

/**
 * Last pass data flusher for collected host data. Currently does nothing
 */
public class HostDataFlusher implements KnowledgeSource
{

    private Session session;

    private static final String sccs_id = "@(#)HostDataFlusher.java 1.3 02/01/24 SMI";

    public HostDataFlusher(Session session)
    {
        this.session = session;
    }

    /**
     * Determines if this flusher is applicable to apply to the subject object.
     *
     * @param subject The object to test this knowledge source against
     * @return always false
     */
    public boolean isApplicable(Object subject)
    {
        // Never applicable, so the blackboard never calls activate on this flusher.
        return false;
    }


    /**
     * Apply this flusher to the subject argument and the current contents
     * of the shared blackboard.
     * @param subject The object to flush out.
     * @return always false
     */
    public boolean activate(Object subject)
    {
        return false;
    }


    /**
     * Invoked by the blackboard just prior to an expert shutdown. This method
     * allows experts that have not completed operations due to inconsistencies
     * in the cooperative experts blackboard interaction to signal errors.
     */
    public void finalPass()
    {
        // N.B. Nothing to do.
    }
}
