/*
 * Adds a user-defined attribute to the class behind a UI asset type and links it to the chosen
 * custom views. execute resolves the asset type to its top-level class, builds the property
 * metadata and maps the requested data type to a column style and MOF type. It then generates the
 * class with the new property, registers the attribute with QueryManager, commits, and flushes the
 * metadata and criteria caches. The generated property name is written back into the job arguments
 * as "attributeName".
 */
package com.sun.netstorage.mgmt.service.servicetierjobs.uiaction;

import com.sun.netstorage.mgmt.data.databean.CriteriaCache;
import com.sun.netstorage.mgmt.data.databean.Delphi;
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

public class CreateCustomAttributeJob extends UIDbJob implements
    UIActionConstants {

    String customViewIds[];
    String UIAssetType;
    String displayName;
    String attributeDescription;
    String dataType;

    /**
     *
     * @param jobIDREf String
     * @param jobTypeKey String
     * @param jobPriority int
     * @param serv MiddleTierJobService
     * @param extraArgs String[]
     * @param ticket String
     * @throws ESMException
     */
    public CreateCustomAttributeJob(String jobIDREf, String jobTypeKey,
                                    int jobPriority, MiddleTierJobService serv,
                                    String[] extraArgs, String ticket,
                                    String jobDescription,
                                    Map <String, Object> args)
        throws ESMException {

        super(jobIDREf, jobTypeKey, jobPriority,
              serv, extraArgs, ticket, jobDescription,
              args);

        // Reads args without a null check; "dataType" must also be present, since execute calls
        // equalsIgnoreCase on it.
        UIAssetType = (String) args.get("esmNavAssetType");
        displayName = (String) args.get("displayName");
        attributeDescription = (String) args.get("attributeDescription");
        dataType = (String) args.get("dataType");
        customViewIds = (String []) args.get("customViewIds");
    }

    /**
     *
     * @return ESMResult
     * @throws ESMException
     */
    public ESMResult execute(Delphi delphi) throws ESMException {

        /*Create Class Properties*/
        RM_UIAssetList uiAssetStorage = new RM_UIAssetList(delphi);
        // The UI asset type selects the RM_UIAssetList row whose top-level class receives the
        // attribute.
        uiAssetStorage.setUIActionConstant(UIAssetType);
        uiAssetStorage.getInstance();
        String className = uiAssetStorage.getTopLevelClassName();

        RM_ClassProperties classPropStorage
            = new RM_ClassProperties(delphi);
        classPropStorage.setClassName(className);
        classPropStorage.addCustomAttribute
            (displayName, attributeDescription);
        classPropStorage.setDisplayName(displayName);
        classPropStorage.setIsCustomAttribute();
        classPropStorage.setIsVisible(Boolean.TRUE);

        // The mapping ignores case, so "integer" gives SimpleNumberSClass with sint64, "Long"
        // gives real64, and "Date/Time" gives DateTimeSClass with datetime; any other text becomes
        // a string column.
        if (dataType.equalsIgnoreCase("Long")) {
            classPropStorage.setColumnStyleName("SimpleNumberSClass");
            classPropStorage.setMofDataType("real64");
        } else if (dataType.equalsIgnoreCase("Integer")) {
            classPropStorage.setColumnStyleName("SimpleNumberSClass");
            classPropStorage.setMofDataType("sint64");
        } else if (dataType.equalsIgnoreCase("Date/Time")) {
            classPropStorage.setColumnStyleName("DateTimeSClass");
            classPropStorage.setMofDataType("datetime");
        } else {
            /*default datatype is String or for values that can not be mapped*/
            classPropStorage.setColumnStyleName("TextStringSClass");
            classPropStorage.setMofDataType("string");
        }

        /*Create a class manifest and add the property metadata to it*/
        RM_Classes rmclass = new RM_Classes(delphi);
        rmclass.setClassName(className);
        rmclass.addProperty(classPropStorage);
        // Generates the class with the new property added.
        rmclass.generate();

        /*Associate the custom column to the particular views that are selected*/
        QueryManager query = new QueryManager(delphi);
        // A null view list becomes an empty one, so the attribute is registered without being
        // attached to any view.
        if (customViewIds == null) {
            customViewIds = new String[0];
        }
        query.addCustomAttribute(UIAssetType, classPropStorage.getPropertyName(),
                                 customViewIds);
        // Puts the generated property name into the job's argument map for code that reads it once
        // the job finishes.
        arguments.put("attributeName", classPropStorage.getPropertyName());
        delphi.commitTransaction();
        // The caches are flushed only after a successful commit; if the commit throws, they are
        // left untouched.
        MetaDataCache.flushCache();
        CriteriaCache.flushCache();
        return ESMResult.SUCCESS;
    }
}
