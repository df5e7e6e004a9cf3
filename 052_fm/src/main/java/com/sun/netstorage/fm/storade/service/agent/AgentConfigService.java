package com.sun.netstorage.fm.storade.service.agent;

import com.sun.netstorage.fm.storade.service.StoradeException;

/**
  * A service to return configuration information
  * about the Data Agent Manager installation.
  *
  */

public interface AgentConfigService {
    
    /**
     * Returns an array of objects describing the
     * Agents that make up this installation.
     * @return agentList  an array of AgentSummary objects
     * @exception StoradeException if problems occur gathering information
     */
    public AgentSummary[] getAgentList() throws StoradeException;

    /**
     * Returns an AgentSummary describing the local
     * Agent for this installation.
     * @return localAgent
     * @exception StoradeException if problems occur gathering information
     */
    public AgentSummary getLocalAgent() throws StoradeException;

    /* cvs id */
    public static final String cvs_id =
        "$Id: AgentConfigService.java,v 1.2 2004/07/30 23:13:45 builder Exp $";
}
