/*
 * Receives the indication framework's filter and lifecycle callbacks and only logs each one at
 * severe level. It keeps the handle passed to initialize, and mustPoll answers that no
 * subscription needs polling.
 */
package com.sun.netstorage.mgmt.agent.facility;

import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.client.CIMOMHandle;
import javax.wbem.client.ProviderCIMOMHandle;
import javax.wbem.provider.CIMIndicationProvider;

/**
 * Registered with the CIMOM for authorization and lifecycle events of
 * the indication framework. This is not a true "Indication Provider":
 * it only traces the calls it receives and delivers no indications.
 */
public class AlertIndication implements CIMIndicationProvider {

    private static ESMTracer Tracer = new ESMTracer(
        "com.sun.netstorage.mgmt.agent.facility.AlertIndication");

    /**
     * Set by initialize through a cast, which fails with ClassCastException if the handle is not a
     * provider-side handle.
     */
    private ProviderCIMOMHandle m_ch = null;

    public AlertIndication() {
    }

    public void cleanup() throws CIMException {
        //nothing to do here
    }

    public void authorizeFilter(CIMInstance filter, CIMInstance msgInst,
            CIMInstance listenerInst, String[] user, CIMObjectPath[] aclInst,
            String[] wql) throws CIMException {
        // The message is written only when the tracer reports severe level enabled, and no filter
        // check is made, so the call returns normally and does not refuse the filter.
        if (Tracer.isSevere()) { 
            Tracer.severeESM(this, "############## authorizeFilter Called!!!");
        }
    }

    public void initialize(CIMOMHandle ch) throws CIMException {
        if (Tracer.isSevere()) { 
            Tracer.severeESM(this, "################ initialize Called!!!");
        }
        m_ch = (ProviderCIMOMHandle) ch;
    }

    /**
     * One flag is returned per entry of aclInst, all false; for example, three ACL paths give
     * {false, false, false}. A null aclInst raises NullPointerException.
     */
    public boolean[] mustPoll(CIMInstance filter, CIMInstance msgInst,
            CIMInstance listenerInst, String[] user, CIMObjectPath[] aclInst,
            String[] wql) throws CIMException {
        if (Tracer.isSevere()) { 
            Tracer.severeESM(this, "################ mustPoll Called!!!");
        }
        //mark all as non-poll
        boolean[] booleans = new boolean[aclInst.length];
        // A new boolean array already holds false, so this loop only states the choice explicitly.
        for (int i = 0; i < booleans.length; i++) {
            booleans[i] = false;
        }
        return booleans;
    }

    public void deActivateFilter(CIMInstance filter, CIMInstance msgInst,
            CIMInstance listenerInst, String[] user, CIMObjectPath[] aclInst,
            String[] wql) throws CIMException {
        if (Tracer.isSevere()) { 
            Tracer.severeESM(this, "################ deActivateFilter Called!");
        }
    }

    /**
     * Activation is only logged; nothing is started and no indications are delivered.
     */
    public void activateFilter(CIMInstance filter, CIMInstance msgInst,
            CIMInstance listenerInst, String[] user, CIMObjectPath[] aclInst,
            String[] wql) throws CIMException {
        if (Tracer.isSevere()) { 
            Tracer.severeESM(this, "################ activateFilter Called!!!");
        }
    }

}
