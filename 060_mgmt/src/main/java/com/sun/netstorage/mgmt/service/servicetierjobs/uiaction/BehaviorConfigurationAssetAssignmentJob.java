/*
 * Assigns the selected scan and analysis behavior configurations to one asset, skipping any that
 * is already that asset's current one. execute loads the ESMOMs and the asset, then reads the
 * asset's existing configurations through its element association. It assigns each requested
 * configuration through the first ESMOM, commits, and then asks ACISynchronize to synchronize the
 * ESMOMs.
 */
package com.sun.netstorage.mgmt.service.servicetierjobs.uiaction;

import com.sun.netstorage.mgmt.component.aci.ACISynchronize;
import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AnalysisBehaviorConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_BehaviorConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ESMOM;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ElementBehaviorConfig;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ScanBehaviorConfig;
import com.sun.netstorage.mgmt.service.result.ServiceException;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.util.Map;

public class BehaviorConfigurationAssetAssignmentJob extends UIDbJob
    implements UIActionConstants {

    /**
     * ESMOP ids of the requested configurations; null entries are ignored.
     */
    String policyIds[];
    String assetId;

    public BehaviorConfigurationAssetAssignmentJob(String jobIDREf,
                                                   String jobTypeKey,
                                                   int jobPriority,
                                                   MiddleTierJobService serv,
                                                   String [] extraArgs,
                                                   String ticket,
                                                   String jobDescription,
                                                   Map <String,Object> args)
        throws ESMException
    {
        super(jobIDREf, jobTypeKey, jobPriority, serv, extraArgs, ticket,
              jobDescription, args);

        policyIds = (String []) args.get("policyId");
        assetId = (String) args.get("esmNavAssetId");
    }

    /**
     * Assigns the selected behavior configurations to the asset.
     *
     * @param delphi Delphi
     * @return ESMResult
     * @throws ESMException
     */
    public ESMResult execute(Delphi delphi) throws ESMException {
        RM_ESMOM esmom = new RM_ESMOM(delphi);
        // Loads every ESMOM, but only the first is used, through firstHostAgent.
        DataBean[] hostAgents = esmom.getMultipleInstances();

        // With no ESMOMs at all, any assignment that has to be made fails as not found.
        if (hostAgents.length > 1) {
            tracer.warningESM(this, "Found multiple ESMOMs!  Will " +
                              "use the first one.");
        }

        // The asset id must parse to a managed system element, or the cast fails.
        ManagedSystemElement mse = (ManagedSystemElement)
            BaseDataBean.parseESMOP(assetId, delphi);
        mse.getInstance();

        RM_BehaviorConfig behavConfig = new RM_BehaviorConfig(delphi);
        RM_ElementBehaviorConfig elemBehavConfig =
            new RM_ElementBehaviorConfig(delphi);
        elemBehavConfig.setElement(mse);
        DataBean[] selectedPolicies;
        String analysisPolicy = "";
        String scanPolicy = "";

        // Fetches the configurations already linked to the asset through RM_ElementBehaviorConfig,
        // returned as RM_BehaviorConfig beans.
        selectedPolicies = mse.getInstancesBy(elemBehavConfig,
                                              null,
                                              true,
                                              (BaseDataBean) behavConfig);

        // a mse should only have one analysis and one scan policy assigned

        if (selectedPolicies != null) {
            for (int i = 0; i < selectedPolicies.length; i++) {
                RM_BehaviorConfig behavCfg =
                    (RM_BehaviorConfig) selectedPolicies[i];
                // Config type 2 records the current analysis policy and type 0 the current scan
                // policy, and other types are ignored; if there are several of one type, the last
                // one wins.
                Short configType = behavCfg.getConfigType();
                if (configType.shortValue() == 2)
                    analysisPolicy = selectedPolicies[i].generateESMOP();
                if (configType.shortValue() == 0)
                    scanPolicy = selectedPolicies[i].generateESMOP();
            }
        }

        // Each requested id is compared as a string with the current ESMOP; for example, if the
        // current scan policy is X and the request holds X and an analysis policy Y, only Y is
        // assigned.
        for (int i = 0; i < policyIds.length; i++) {
            if (policyIds[i] != null) {
                RM_BehaviorConfig behavCfg = (RM_BehaviorConfig)
                    RM_BehaviorConfig.parseESMOP(policyIds[i], delphi);
                // An unknown id throws before the commit, so assignments already made in this call
                // are not committed here.
                if (behavCfg.getInstance() == null) {
                    throw new ServiceException.ObjectNotFound("behavior config", policyIds[i],
                                             null);
                }

                if (behavCfg instanceof RM_ScanBehaviorConfig) {
                    if (!policyIds[i].equals(scanPolicy)) {
                        behavCfg.assignToAsset(mse, firstHostAgent(hostAgents));
                    }
                } else if ( behavCfg instanceof RM_AnalysisBehaviorConfig) {
                    if (!policyIds[i].equals(analysisPolicy)) {
                        behavCfg.assignToAsset(mse, firstHostAgent(hostAgents));
                    }
                } else {
                    // Only scan and analysis configurations can be assigned; any other subclass is
                    // rejected.
                    throw new ServiceException.InvalidObject(policyIds[i], null);
                }
            }
        }

        // The ESMOMs are synchronized only after the commit has returned.
        delphi.commitTransaction();
        ACISynchronize synchronize = new ACISynchronize();
        synchronize.synchronizeESMOMs();
        return ESMResult.SUCCESS;
    }

    /**
     * Returns hostAgents[0], or throws ObjectNotFound when there is no ESMOM; it is called only
     * when an assignment is actually made.
     */
    private static RM_ESMOM firstHostAgent(DataBean[] hostAgents)
        throws ESMException {
        if (hostAgents.length == 0) {
            throw new ServiceException.ObjectNotFound("ESMOM", "", null);
        }
        return (RM_ESMOM) hostAgents[0];
    }
}
