package com.sun.netstorage.mgmt.ui.cli.handlers;

import com.sun.netstorage.mgmt.data.databean.CriteriaCache;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.MetaDataCache;
import com.sun.netstorage.mgmt.data.databean.QueryManager;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ClassProperties;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_UIAssetList;
import com.sun.netstorage.mgmt.ui.beans.ESMUIHelper;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandHandler;
import com.sun.netstorage.mgmt.util.UIActionConstants;
import com.sun.netstorage.mgmt.util.security.EsmContextInfo;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;

/**
 *  Handler for ModifyAttribute subcommand.
 *
 */
public class ModifyAttributeHandler extends BaseHandler implements SubcommandHandler, UIActionConstants {

    /**
     *  Execute the ModifyAttribute subcommand
     *
     *  @param data SubcommandData which contains all the parameters needed to run the task
     *  @param printWriter PrintWriter object to write output to
     *  @return An integer value indicates the sucess of the data collection
     *  @exception CLIException if underlying system failed to invoke handler
     *  @exception CLIExecutionException if handler encounters all the execution errors
     */
    public int execute(SubcommandData data,
        PrintWriter printWriter) throws CLIException, CLIExecutionException {

        trace("entering ModifyAttributeHandler.execute()");

        Locale locale = data.getLocale();

        String desc = null;
        String newname = null;
        String type = null;
        String assettype = null;
        String name = null;

        String views[] = null;

        // "-newname name" is optional
        newname = data.getSingleValueOption("newname");
        desc = data.getSingleValueOption("desc");
        views = data.getMultipleValueOption("view");

        // If no options are specified for modification,
        // then the program should return immediately
        if (null == newname && null == desc && null ==  views) {
            printWriter.println(getHandlerString("esm.cli.handler.modifyattr.noChange", locale));
            return 0;
        }

        // "-n name" is mandatory
        name = data.getSingleValueOption("name");
        if (null == name) {
            throw new CLIExecutionException(getHandlerString("esm.cli.handler.common.missingMandatoryOption", locale) + " name", 1);
        }
        name = name.trim();
        if ("".equals(name)) {
            throw new CLIExecutionException(getHandlerString("esm.cli.handler.common.missingMandatoryOption", locale) + " name", 1);
        }

        // "-t type" is mandatory
        type = data.getSingleValueOption("type");
        if (null == type) {
            throw new CLIExecutionException(getHandlerString("esm.cli.handler.common.missingMandatoryOption", locale) + " type", 1);
        }
        type = type.trim();
        if ("".equals(type)) {
            throw new CLIExecutionException(getHandlerString("esm.cli.handler.common.missingMandatoryOption", locale) + " type", 1);
        }

        Delphi delphi = null;
        RM_UIAssetList uiAssetList = null;
        RM_ClassProperties classProperty = null;
        DataBean[] dbArray = null;
        HashMap viewsArr[] = null;
        String attributeName = null;
        String oldDesc = null;
        try {

            delphi = new Delphi();

            uiAssetList = new RM_UIAssetList(delphi);

            // the UI asset returned from RM_UIAssetList.getUIAssetFromAssetName
            // is the internal constant that QueryManager knows about
            assettype = uiAssetList.getUIAssetFromAssetName(type);
            // A type name that cannot be resolved fails here. The exception leaves the try block,
            // and the finally block still disconnects.
            if (null == assettype) {
                throw new CLIExecutionException (getHandlerString("esm.cli.handler.common.invalidAssetType", locale) + " " + type, 1);
            }
            uiAssetList.setUIActionConstant(assettype);
            uiAssetList.getInstance();

            // uiAssetList was assigned by a constructor just above, so this null test never
            // triggers.
            if (null == uiAssetList) {
                throw new CLIExecutionException(getHandlerString("esm.cli.handler.modifyattr.attrErr", locale), 1);
            }

            String className = uiAssetList.getTopLevelClassName();

            // Lookup the CustomAttribute by name
            classProperty = new RM_ClassProperties(delphi);

            // The query filters on the custom-attribute flag, the top-level class and the display
            // name. It does not use the internal property name.
            classProperty.setIsCustomAttribute();

            classProperty.setClassName(className);

            // lookup the custom attribute by name - igore the propertyname field
            classProperty.setDisplayName(name);

            dbArray = classProperty.getMultipleInstances();

            if (null == dbArray) {
                // Missing attribute in database for that name
                throw new CLIExecutionException(getHandlerString("esm.cli.handler.modifyattr.invalidAttrName", locale), 1);
            }

            // Expecting 1 and only 1 attribute for queries by name for a specific type
            if (dbArray.length != 1) {
                //Badly formed attributes in database
                throw new CLIExecutionException(getHandlerString("esm.cli.handler.modifyattr.attrErr", locale), 1);
            }

            // Get the one and only attribute found with this name
            classProperty = (RM_ClassProperties) dbArray[0];

            if (null == classProperty) {
                // Badly formed attribute in database for that name
                throw new CLIExecutionException(getHandlerString("esm.cli.handler.modifyattr.attrErr", locale), 1);
            }

            // Finally get the attributename and desc from the database
            attributeName = classProperty.getPropertyName();
            oldDesc = classProperty.getDescription();

            // Get any custom views linked to the attribute
            QueryManager queries = new QueryManager(delphi);
            // The existing views are captured now so they can be kept if "-view" is not given. The
            // connection closes in the finally block below.
            viewsArr = queries.getCustomQueriesByAttribute(assettype, attributeName);

        } catch (DelphiException e) {
            throw new CLIExecutionException(getHandlerString("esm.cli.handler.modifyattr.genericErr", locale) + " " + e.getMessage(), 1);
        } finally {
            // disconnect from the database connection
            try {
                delphi.disconnectFromDatabase();
            } catch (Exception e) {
                // ignore
            }
        }

        // Fields that were not supplied keep their stored values, so the task always receives a
        // complete set. When newname is absent it becomes the current name, which makes the rename
        // a no-op.
        if (null == desc) {
            // leave old desc
            desc = oldDesc;
        }

        if (null == newname) {
            //leave old name unchanged
            newname = name;
        }

        String viewsFinal[] = null;

        // A given "-view" list replaces the old views completely. Without it, the existing view
        // values are copied, or an empty array is used, so "customViewIds" is never null.
        if (null == views) {
            // no new views specified - leave old views the same

          if (null != viewsArr && viewsArr.length > 0) {

              // From viewsArr, build the string array: viewsFinal[]
              viewsFinal = new String [viewsArr.length];

              for (int i=0; i < viewsArr.length; i++) {
                    // Each existing view is a HashMap. Only its "value" entry is forwarded as the
                    // view id.
                    viewsFinal[i] = (String)viewsArr[i].get("value");
              }

          } else {
              // No existing views and no new views
              viewsFinal = new String [0];
          }

        } else {
             // new views specified - replace old views
             viewsFinal = views;
        }

        Hashtable hashInfo = new Hashtable();
        hashInfo.put("attributeDescription", desc);
        hashInfo.put("customViewIds", viewsFinal);
        hashInfo.put("attributeName", attributeName);
        hashInfo.put("esmNavAssetType", assettype);
        hashInfo.put("displayName", newname);
        // The old display name is sent separately so the task can locate the attribute when
        // displayName changes.
        hashInfo.put("oldDisplayName", name);


        // Get user name from data
        EsmContextInfo eci = new EsmContextInfo(data.getUserName());

        ESMUIHelper uiHelper = new ESMUIHelper();
        // Call the EditCustomAttributeTask with the parameters
        processFrameworkMessage(printWriter,
                                uiHelper.callJob(eci,
                                                 "EditCustomAttributeTask",
                                                 hashInfo),
                                locale);
        // this process's own caches, as the 004 wizards flush them after the job (a failed job has thrown above)
        MetaDataCache.flushCache();
        CriteriaCache.flushCache();

        trace("leaving ModifyAttributeHandler.execute()");

        // Return 0 for success or any number greater that 1 for failure
        return 0;
    } // end method execute
} // end class
