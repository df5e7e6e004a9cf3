package com.sun.netstorage.mgmt.service.servicetierjobs.uiaction;

import com.sun.netstorage.mgmt.data.databean.CriteriaCache;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.MetaDataCache;
import com.sun.netstorage.mgmt.data.databean.QueryManager;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ClassProperties;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Classes;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_UIAssetList;
import com.sun.netstorage.mgmt.service.jobservice.ServiceJob;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.util.Map;

/**
 * DeleteCustomAttributeJob job to do the work for deleting a custom attribute.
 */
public class DeleteCustomAttributeJob
    extends UIDbJob
    implements UIActionConstants
{

    String assetType;
    String attributeName;

    /**
     * Standard constructor, calls base class.
     *
     * @param name             the name to set for the job. Display purposes
     * @param description      the description of the job.  Display purposes
     * @param priority         the priority of the job
     * @param resultService    the remote service to send results back
     * @param agentIDs         Array of agent identifier strings
     * @param owner            user name submitting job
     * @param parentContext    Context of parent job
     * @param params           Job parameters
     * @throws ESMException if anything fails
     */
    public DeleteCustomAttributeJob(String name, String description,
        int priority, MiddleTierJobService resultService,
        String agentIDs[], String owner, String parentContext,Map params)
        throws ESMException
    {
        super(name, description, priority, resultService, agentIDs, owner,
            parentContext, params);

        //Let's retreive all our agruments
        assetType = (String) params.get("esmNavAssetType");
        attributeName = (String) params.get("attributeName");
        ServiceJob.dumpFields(this);
    }


    /**
     * where the work is done.
     *
     * @param delphi used to access the database
     * @throws ESMException anything that happened
     * @return work - ignored here
     */
    ESMResult execute(Delphi delphi) throws ESMException
    {
        try
        {
            // retreive the top level GTCR class name from the UIAsset
            // this is the mapping between UIAssets (STORAGE_DEVICE, etc)
            // and GTCR (Classes)
            // (the asset type is the UIAsset's UIActionConstant, as the callers pass it)
            RM_UIAssetList uiassetlist = new RM_UIAssetList(delphi);
            if (null == uiassetlist)
                return new ESMResult("Can not create RM_UIAssetList bean");
            String realAssetType = assetType;
            uiassetlist.setUIActionConstant(realAssetType);
            uiassetlist.getInstance();

            if (null == uiassetlist)
                return new ESMResult("Can not get RM_UIAssetList");

            String className = uiassetlist.getTopLevelClassName();

            RM_Classes classInfo = new RM_Classes(delphi);
            if (null == classInfo) 
                return new ESMResult("Unable to create class RM_Classes");
            classInfo.setClassName(className);

            RM_ClassProperties properties = new RM_ClassProperties(delphi);
            properties.setClassName(className);
            properties.setIsCustomAttribute();
            properties.setPropertyName(attributeName);
            String propertyName = "";

            if (null != properties.getInstance()) {
                propertyName = properties.getDisplayName();
            } else 
                return new ESMResult("Custom attribute not found");
            
            // now remove all uses of customAttributes from QueryTemplates
            QueryManager qm = new QueryManager(delphi);
            if (null == qm) 
                return new ESMResult("Can not create QueryManager class");
            qm.removeCustomAttribute(realAssetType, attributeName);

            RM_ClassProperties rProperties = classInfo.getCustomAttribute(propertyName);

            if (null == rProperties)
                return new ESMResult("Custom attribute not found");

            // delete the property
            classInfo.deleteProperty(rProperties);

            // change the Classes definition
            classInfo.generate();

            // commit the transaction
            delphi.commitTransaction();

            // flush both caches so they no longer hold the deleted attribute
            MetaDataCache.flushCache();
            CriteriaCache.flushCache();

        } catch (DelphiException dbe) {
            throw new ESMException(dbe.getMessage());
        } catch (Exception e) {
            throw new ESMException(e.getMessage());
        }

        return ESMResult.SUCCESS;
    }

}
