/*
 * MBean interface for AgentConfig, taking its operations from AgentConfigService.
 */
package com.sun.netstorage.fm.storade.client.jmx;

import com.sun.netstorage.fm.storade.service.agent.AgentConfigService;

public interface AgentConfigMBean extends AgentConfigService {

}
