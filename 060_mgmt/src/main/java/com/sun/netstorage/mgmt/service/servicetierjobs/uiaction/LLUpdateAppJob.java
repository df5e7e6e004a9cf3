/*
 * Updates an application instance by deleting it and re-creating it under the new custom name,
 * base URL and port. Before the delete, the job reads the application-type links and asset links
 * of the old instance. It then adds them all again to the new instance, plus the asset named by
 * esmNavAssetId. A missing old instance returns FAILED; otherwise one commit covers the delete and
 * every re-creation.
 */
package com.sun.netstorage.mgmt.service.servicetierjobs.uiaction;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedElement;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_LLApp;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_LLAppInstance;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.util.Map;

/**
 * Job for updating an application instance (custom name, base URL or port)
 */
public class LLUpdateAppJob extends UIDbJob implements UIActionConstants {
    String assetId;
    String customName;
    String oldCustomName;
    String baseURL;
    String port;
    String internalAppName;

    public LLUpdateAppJob(
            String jobID,
            String jobName,
            int priority,
            MiddleTierJobService mtjs,
            String args[],
            String username,
            String password,
            Map params) throws ESMException {
        super(jobID, jobName, priority, mtjs, args, username, password, params);

        assetId = requiredString("esmNavAssetId");
        oldCustomName = requiredString("oldCustomName");
        customName = requiredString("customName");
        baseURL = requiredString("baseURL");
        // port is optional; a null or empty value leaves the re-created instance without a port.
        port = (String) params.get("port");
    }

    /**
     * Override execute method to perform job
     * @param delphi the persistence store
     * @throws ESMException esm exception
     * @return ESMREsult indicating success or otherwise
     */
    public ESMResult execute(Delphi delphi) throws ESMException {

        // get the old instance
        RM_LLAppInstance llApp = new RM_LLAppInstance(delphi);
        llApp.setCustomAppName(oldCustomName);
        // The old instance is looked up by oldCustomName; if it is missing, the job returns FAILED
        // and writes nothing.
        if (llApp.getInstance() == null) {
            return ESMResult.FAILED;
        }

        // Both association lists must be read before the delete below, since they are the only
        // record of the links to restore.
        RM_LLApp[] oldAssocs = llApp.getInstancesByRM_LLAppInstType(null);
        ManagedElement[] assetAssocs =
                llApp.getInstancesByRM_LLElementsApp(null);


        // delete it
        llApp.deleteLogicalEntity();


        // re-create it
        llApp = new RM_LLAppInstance(delphi);
        // A fresh bean is used for the re-created instance, so nothing from the deleted one
        // carries over except the associations restored below.
        llApp.setCustomAppName(customName);
        llApp.setBaseURL(baseURL);
        if (port != null && !"".equals(port)) {
            llApp.setPort(port);
        }
        // The new instance must be stored before the old links are re-attached to it.
        llApp.putInstance();

        // restore the assocs
        for (int i =0; i< oldAssocs.length; i++) {
            // Re-links the application types and assets that the old instance had, in the order
            // they were read.
            llApp.addInstanceByRM_LLAppInstType(oldAssocs[i]);
        }
        for (int i = 0; i< assetAssocs.length; i++) {
            llApp.addInstanceByRM_LLElementsApp(assetAssocs[i]);
        }

        // Associate the asset
        ManagedElement asset = (ManagedElement)
            ManagedElement.parseESMOP(assetId, delphi);

        // The asset from esmNavAssetId is linked after the restored ones, and one commit then
        // covers the whole update.
        llApp.addInstanceByRM_LLElementsApp(asset);
        delphi.commitTransaction();



        return ESMResult.SUCCESS;
    }
}
