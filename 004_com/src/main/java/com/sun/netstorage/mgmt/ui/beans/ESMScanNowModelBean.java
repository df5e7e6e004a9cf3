/*
 * Submits a scan-now job and turns the job service's reply into a framework message. On the report
 * summary page the job gets all selected row ids under assetIds. On any other page it gets one id
 * under esmNavAssetId, taken from the constructor or else from the context. A failed submission
 * returns an error message at once; otherwise the message type follows the result's severity.
 */
package com.sun.netstorage.mgmt.ui.beans;

import com.sun.netstorage.mgmt.service.jobservice.client.JobServiceFactory;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ContextualModelBean;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkActionHandler;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkMessage;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;
import com.sun.netstorage.mgmt.util.result.UIResult;
import com.sun.netstorage.mgmt.util.security.EsmContextInfo;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.Map;

/**
* This is the ESMScanNowModelBean class
* This class submits a scan now job request to the job manager for an asset
* <P>
*
*/
public class ESMScanNowModelBean extends ContextualModelBean
                             implements FrameworkActionHandler {

    ////
    // Attributes
    ////
    private String assetId = null;


    /**
     * Constructor
     *
     * @param  ctx FrameworkContext
     */
    public ESMScanNowModelBean (FrameworkContext ctx) {
        super (ctx);
    }

    /**
     * Constructor
     *
     */
    public ESMScanNowModelBean (String assetId) {
        // An id given here wins over esmNavAssetId, which executeAction reads only while this
        // field is still null.
        this.assetId = assetId;
    }

    /**
     *
     * Callback to execute the action set.
     *
     *
     * @return     FrameworkMessage
     *
     */
    public FrameworkMessage executeAction() {

        FrameworkMessage message = new FrameworkMessage();
        ESMResult result = null;

        Map parameters = new HashMap();
        // The page value is dereferenced directly, so esm.framework.current.page must be present
        // in the context or this throws.
        if (getPresentationTierContext().get("esm.framework.current.page").
                                        equals("esm.page.reportsummary") ) {
            parameters.put("assetIds", getPresentationTierContext().
                                                        getSelectedRowIdList());
        } else {
            if (assetId == null) {
                // The context value is stored in the field, so later calls on this bean reuse the
                // first id found.
                assetId = (String)getPresentationTierContext().get("esmNavAssetId");
            }
            parameters.put("esmNavAssetId", assetId);
        }

        try {
            // Both catch blocks return early with the same error message of type 0, so result is
            // used only after a submit that did not throw.
            result = JobServiceFactory.getJobService().submit
                        (new EsmContextInfo(getPresentationTierContext().
                            getSsoToken()), "esm.cr.ACIScanNowTask", parameters);
        } catch (ESMException je) {
            message.setMessageType(0);
            message.setSummary("esm.error.JobserviceNotFound");
            message.setDetail("esm.error.UnabletosubmitJob");

            return message;

        } catch (RemoteException re) {
 	    message.setMessageType(0);
            message.setSummary("esm.error.JobserviceNotFound");
            message.setDetail("esm.error.UnabletosubmitJob");

            return message;
        }

        // Severity 'F' gives type 0, the same type as a submit error, and any other severity gives
        // type 1.
        if (result.getSeverity() ==  'F') {
	    message.setMessageType(0);
        } else {
            message.setMessageType(1);
        }
        message.setSummary("esm.jobs.type.scanNow");
        message.setDetail(new UIResult(result.getStatusString()).getLocalizedMessage());
        return message;

    }

}
