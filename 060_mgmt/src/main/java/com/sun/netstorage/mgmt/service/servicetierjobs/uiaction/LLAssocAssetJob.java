/*
 * Links a list of assets to an existing application instance that is identified by its custom
 * name. Each asset id is parsed into a managed element and associated in turn. A commit follows
 * every association.
 */
package com.sun.netstorage.mgmt.service.servicetierjobs.uiaction;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedElement;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_LLAppInstance;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.util.Map;
import java.util.Vector;

/**
 * job type for adding an persistent list of assets to an application asset
 */
public class LLAssocAssetJob extends UIDbJob implements UIActionConstants {
    String customName;
    Vector assetIds;

    public LLAssocAssetJob(
            String jobID,
            String jobName,
            int priority,
            MiddleTierJobService mtjs,
            String args[],
            String username,
            String password,
            Map params) throws ESMException {
        super(jobID,jobName,priority,mtjs,args,username,password,params);


        // Both helpers come from UIDbJob and read required entries from the parameter map.
        assetIds = requiredVector("assetIds");
        customName = requiredString("customName");
    }

    /**
     * Override execute method to perform job
     * @param delphi the persistence store
     * @throws ESMException esm exception
     * @return ESMREsult indicating success or otherwise
     */
    public ESMResult execute(Delphi delphi) throws ESMException {
        RM_LLAppInstance llApp = new RM_LLAppInstance(delphi);
        // The instance is only keyed by custom name here; it is not loaded, and nothing checks
        // that it exists.
        llApp.setCustomAppName(customName);

        for (int i = 0; i < assetIds.size(); i++) {
            String assetId = (String) assetIds.get(i);

            ManagedElement asset = (ManagedElement)
                ManagedElement.parseESMOP(assetId,delphi);

            llApp.addInstanceByRM_LLElementsApp(asset);
            // Committing inside the loop means associations made before a failing parseESMOP are
            // already committed when the exception leaves execute.
            delphi.commitTransaction();
        }

        return ESMResult.SUCCESS;
    }

}
