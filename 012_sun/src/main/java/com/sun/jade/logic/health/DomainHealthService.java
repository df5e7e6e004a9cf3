/*
 * Runs the domain health policy as one shared service. The first getService call builds it from
 * properties, looking up the policy group named by policyClassName and policyRole and activating
 * it. The started state comes from whether that group was obtained, and start and stop requests
 * are rejected with NOT_IMPLEMENTED.
 */
package com.sun.jade.logic.health;

import com.sun.jade.logic.service.StorAdeError;
import com.sun.jade.logic.service.StorAdeException;
import com.sun.jade.logic.service.StorAdeService;
import com.sun.jade.policy.PolicyException;
import com.sun.jade.policy.PolicyGroup;
import com.sun.jade.policy.PolicyServiceImpl;
import com.sun.jade.util.log.Report;

import java.util.Properties;

public class DomainHealthService implements DomainHealth, StorAdeService {
    
    /**
     * Creates the instance on the first call only, so props passed on later calls are ignored.
     */
    public static DomainHealthService getService(Properties props) {
        if (service == null) {
            service = new DomainHealthService(props);
        }
        return service;
    }
    
    public String getInterfaceName() {
        return "DomainHealth";
    }
    
    public String getName() {
        return "StorADE SAN";
    }
    
    /**
     * Reports whether initPolicy assigned a policy group.
     */
    public boolean isStarted() {
        if (pg == null)
            return false;
        else
            return true;
    }
    
    public String getStatus() {
        return "OK";
    }
    
    public void startService() throws StorAdeException {
        throw new StorAdeException(StorAdeError.NOT_IMPLEMENTED);
    }
    
    public void stopService() throws StorAdeException {
        throw new StorAdeException(StorAdeError.NOT_IMPLEMENTED);
    }
    
    private DomainHealthService(Properties props) {
        properties = props;
        
        initPolicy(props.getProperty("policyClassName"),
        props.getProperty("policyRole"));
    }
    
    /**
     * A PolicyException is logged and not rethrown, so construction still completes and getService
     * still returns the instance.
     */
    private PolicyGroup initPolicy(String name, String role) {
        try {
            pg = PolicyServiceImpl.getService().getPolicyGroup(name, role);
            pg.activate();
            
            Report.debug.log("Health", "Started DomainHealthService : "+name+":"+role);
        } catch(PolicyException e) {
            Report.error.log(e,
            "Domain health failed to start policy.");
        }
        return pg;
    }
    
    /**
     * The single shared instance, set lazily by getService.
     */
    private static DomainHealthService service;
    private Properties properties;
    private PolicyGroup pg;
    
    public static final String sccs_id = "@(#)DomainHealthService.java\t1.3 06/20/02 SMI";
}
