package com.sun.netstorage.mgmt.service.nsm.discovery.array;

import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBean;
import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBeanFactory;
import com.sun.netstorage.mgmt.java.util.logging.Level;
import com.sun.netstorage.mgmt.java.util.logging.Logger;
import com.sun.netstorage.mgmt.service.nsm.discovery.Agent;
import com.sun.netstorage.mgmt.service.nsm.discovery.DiscoveryProfileEntry;
import com.sun.netstorage.mgmt.service.nsm.discovery.ProfileType;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.DiscoveryServiceComponent;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.Session;
import com.sun.netstorage.mgmt.service.nsm.discovery.domestic.Task;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.BeanUtil;
import com.sun.netstorage.mgmt.service.nsm.discovery.util.Tracer;

import java.util.Date;
import java.util.Vector;

import javax.wbem.cim.CIMInstance;

import org.mellenor.project.component.TraceFacility;

 /** 
 * This class discover Arrays.
 */
public class ArrayTask extends Task {


    private static TraceFacility.TraceOut out = DiscoveryServiceComponent.getOutTraceChannel();
    private static TraceFacility.TraceOut err = DiscoveryServiceComponent.getErrTraceChannel();

    private static final String curClassName = BeanUtil.getSimpleClassName
        (ArrayTask.class.getName());

    /**
     * Retry limit for this Task.
     */
    private static int retryLimit = 8;
    
    /**
     * Object path used to build the query.
     */
    private String queryPath;

    /**
     * Agent used for accessing profile data.
     */
    private Agent agent;

    private static final String resBundleName =
        "com/sun/netstorage/mgmt/service/nsm/discovery/array/Localization";

    // Top level keys
    private static final String QUERY_FAILURE = "'query_failure'";

  /**
    * SCCS ID
    */
    private static final String sccs_id = "@(#)ArrayTask.java 1.35 02/05/16 SMI";

    /**
     * Load specific Array information.
     *
     * @param session a <code>Session</code>
     * @param queryPath a <code>String</code> object path info
     */
    public ArrayTask(Session session, DiscoveryServiceComponent discoveryService,
        Agent agent, String queryPath) {
        
        super(session, discoveryService);

        // Assert not null for all parameters
        if( (agent == null) || (queryPath == null)) {
          
            throw new IllegalArgumentException(
                curClassName + ".ctor(): " + "param == null");
        }

        this.agent  = agent;
        this.queryPath  = queryPath; 

    }

    private static void log(String mid, String method, Throwable t) {
        Logger.global.logrb(Level.WARNING, curClassName, method, resBundleName, mid, t);
    }


    /**
     * Do the processing for the task.
     */
    protected void execute() {
         
        try {
            Tracer.trace(new Date(), curClassName, "execute()", out, err,"");
      
           // Retrieve array inst related to target type
            String queryStr = ((ArrayAgent) agent).createQueryStr(queryPath);
            if (queryStr == null) {
               return;
            }
            
            CIMInstance[] insts = agent.getProfile(queryStr);
            Tracer.trace(new Date(), curClassName, "execute()", out, err,
                         "queryStr = " + queryStr + " found insts.length = " + 
                         (insts == null ? "null" : insts.length + ""));
           
           
            // No instances means nothing is posted to the blackboard.
            if (insts == null || insts.length == 0) {
                return;
            }

            Vector tempVector = new Vector();
            CIMModelBean bean = null;

            Date when = new Date();
            for (int i = 0; i < insts.length; ++i) {
                try {
                    String className = insts[i].getClassName();
                    // Only systems, FC ports, storage volumes and system devices are kept, matched
                    // by class name suffix; every other instance is dropped.
                    if (className.endsWith("UnitaryComputerSystem") || 
                        className.endsWith("FCPort") ||
                        className.endsWith("StorageVolume") ||
                        className.endsWith("SystemDevice")      ) {
                                
                        bean = CIMModelBeanFactory.createCimModelBeanFrom(insts[i]);
                        tempVector.add(bean); 
                    }

                } catch (Exception e) {

                    // Log this exception
                    Tracer.trace(when, curClassName, "execute()", err, 
                                 "during create model bean throws: ", e);
                }
            }
            
            // An update is posted only when at least one bean was built.
            if (tempVector.size() > 0) {
                CIMModelBean[] beans = (CIMModelBean[])
                    tempVector.toArray(new CIMModelBean[tempVector.size()]);
                
                DiscoveryProfileEntry entry =
                    new DiscoveryProfileEntry(beans, ProfileType.ARRAY);

                // Put this soft-state information into the blackboard
                session.getBlackboard().update(entry);
            }

        } catch (Exception e) {
            Tracer.trace(new Date(), curClassName, "execute()", err, "", e);
            // Log this exception
            log(QUERY_FAILURE, ".execute()", e);
        } finally {
            // The task count is decremented on every path, including the early returns and
            // exceptions, so the session's count stays balanced.
            session.decrementTaskCount();
        }
    }

    /**
     * Verify preconditions for the task.
     *
     * @return true if this task has the necessary preconditions for 
     * execution, false otherwise.
     */
    protected boolean preconditionsSatisfied() {
        // The constructor already rejects a null agent, so this check only fails if the agent is
        // changed later.
        return (agent != null);
    }

    /**
     * Can this Task be `retryable'.
     *
     * @return true if this task can be retried, false otherwise.
     */
    protected boolean shouldRetry() {
        return (getRetryCount() <= retryLimit);
    }

}
