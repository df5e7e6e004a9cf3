package com.sun.netstorage.mgmt.service.servicetierjobs.uiaction;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedElement;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_LLAppInstance;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_LLElementsApp;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.util.Map;

/**
 * delete an association between an a ManagedElement and an application
 */
public class LLDeleteAssetAssocJob extends UIDbJob
        implements UIActionConstants {
    String customName;
    String assetId;

    public LLDeleteAssetAssocJob(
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
        llApp.setCustomAppName(customName);

        // make sure the asset is still there...
        ManagedElement asset = (ManagedElement)
                ManagedElement.parseESMOP(assetId, delphi);

        RM_LLElementsApp assoc = new RM_LLElementsApp(delphi);
        assoc.setLLAppInstance(llApp);
        assoc.setManagedElement(asset);
        assoc.deleteLogicalEntity();
        delphi.commitTransaction();

        return ESMResult.SUCCESS;
    }
}
