package com.sun.netstorage.mgmt.service.servicetierjobs.uiaction;

import com.sun.netstorage.mgmt.data.databean.CriteriaCache;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.MetaDataCache;
import com.sun.netstorage.mgmt.data.databean.QueryManager;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ClassProperties;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Classes;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_UIAssetList;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.util.Map;

/**
 * EditCustomAttributeJob job to do the work for editing a custom attribute.
 */
public class EditCustomAttributeJob
    extends UIDbJob
    implements UIActionConstants
{

    String assetType;
    String attributeName;
    String displayName;
    String oldDisplayName;
    String attributeDescription;
    String[] customViewIds;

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
    public EditCustomAttributeJob(String name, String description,
        int priority, MiddleTierJobService resultService,
        String agentIDs[], String owner, String parentContext,Map params)
        throws ESMException
    {
        super(name, description, priority, resultService, agentIDs, owner,
            parentContext, params);

        //Let's retreive all our agruments
        assetType = (String) params.get("esmNavAssetType");
        attributeName = (String) params.get("attributeName");
        displayName = (String) params.get("displayName");
        oldDisplayName = (String) params.get("oldDisplayName");
        attributeDescription =
            (String) params.get("attributeDescription");
        customViewIds = (String[]) params.get("customViewIds");
    }

    /**
     * The code that performs the work.
     *
     * @param delphi used to access the database
     * @throws ESMException anything that happened
     * @return work - ignored here
     */
    public ESMResult execute(Delphi delphi) throws ESMException
    {
        try
        {
            RM_UIAssetList assetlist = new RM_UIAssetList(delphi);
            if (null == assetlist) {
                throw new Exception("Unable to instantiate "
                   + "RM_UIAssetList bean");
            }
            assetlist.setUIActionConstant(assetType);
            assetlist.getInstance();

            // get the top-level GTCR classname from RM_UIAssetList
            if (null == assetlist) {
                throw new Exception("getInstance failed on "
                                    + "RM_UIAssetList bean");
            }
            String className = assetlist.getTopLevelClassName();

            RM_Classes rclasses = new RM_Classes(delphi);
            if (null == assetlist) {
                throw new Exception("Unable to instantiate "
                                    + "RM_Classes bean");
            }

            rclasses.setClassName(className);
            RM_Classes classes =
                (RM_Classes) rclasses.getInstance();

            // look up the custom attribute by its old display name
            if (null == classes) {
                throw new Exception("getInstance failed on "
                                    + "RM_Classes bean");
            }
            RM_ClassProperties properties =
                classes.getCustomAttribute(oldDisplayName);
            if (null == properties)
                throw new Exception("Custom attribute not found");

            properties.setDisplayName(displayName);
            properties.setDescription(attributeDescription);

            classes.updateCustomAttribute(properties);

            // edit custom attribute information and regenerate
            QueryManager qm = new QueryManager(delphi);
            if (null == qm) {
                throw new Exception("Unable to instantiate QueryManager "
                                    + "bean");
            }
            qm.removeCustomAttribute(assetType, attributeName);

            String customAttributeName = properties.getPropertyName();
            qm.addCustomAttribute (assetType, customAttributeName, customViewIds);

            // commit the transaction
            delphi.commitTransaction();

            // flush both caches so they pick up the edited attribute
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
