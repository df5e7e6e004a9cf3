package com.sun.netstorage.mgmt.ui.framework.beans;

import com.sun.netstorage.mgmt.service.jobservice.client.JobServiceFactory;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ContextualModelBean;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkActionHandler;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkMessage;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.util.Hashtable;

/**
 *  Handler that will submit a job to the Job Service.
 */
public class ESMJobManagerHandlerBean
    extends ContextualModelBean
    implements FrameworkActionHandler {
    /**
     * Constructor.
     * @param fc the Context for this object.
     */
    public ESMJobManagerHandlerBean(FrameworkContext fc) {
        super(fc);
    }

    /**
     * Executes the action described by this object
     * @return a message from the executed action.
     */
    public FrameworkMessage executeAction() {
        FrameworkMessage fm = new FrameworkMessage();

        // Retrieve the selected action ID
        String actionID =
            getPresentationTierContext().getSelectedAction();

        // Stays null if the factory throws, so a factory failure and a null handle take the same
        // error path below.
        MiddleTierJobService mijobs = null;
        // Get a handle to the job service
        try {
            mijobs = JobServiceFactory.getJobService();
        } catch (ESMException ee) {
        }
        // No job service handle available
        if (mijobs == null) {
            // Type 0 is used here and for 'F' severity below, so it is the failure level; 2 goes
            // with 'W' and 1 with any other severity.
            fm.setMessageType(0);
            fm.setSummary("esm.error.JobserviceNotFound");
            fm.setDetail("esm.error.UnabletosubmitJob");
            return fm;
        }

        // get the ESM operation, passed on as the asset id
        String esmop = (String) getPresentationTierContext().get("ESMOP");
        // The operation id comes from the "ESMOP" context entry and is sent to the job service
        // under the key "esmNavAssetId".
        if (esmop == null) {
            fm.setMessageType(2);
            fm.setSummary("esm.error.needEsmopInfo");
            fm.setDetail("esm.error.noEsmopFound");
            return fm;
        }

        // assemble the resources
        Hashtable resources = new Hashtable();
        resources.put("esmNavAssetId",
                    esmop);

        // The job is submitted without a request session.
        ESMResult result = null;
        try {
            // The session argument is null, so the job is not tied to the caller's request
            // session.
            result = mijobs.submit(null, actionID, resources);
        } catch (Exception e) {
            fm.setMessageType(0);
            fm.setSummary("esm.error.JobserviceInteraction");
            fm.setDetail("esm.error.UnabletosubmitJob");
            return fm;
        }

        // Map the result severity to a message type.
        if (result.getSeverity() == 'F') {
            // Only the summary is replaced after this point; the message detail stays unset on
            // this path.
            fm.setMessageType(0);
        } else if (result.getSeverity() == 'W') {
            fm.setMessageType(2);
        } else {
            fm.setMessageType(1);
        }

        // Send back the localized message as the summary.
        fm.setSummary(result.getLocalizedMessage());

        return fm;
    }
}
