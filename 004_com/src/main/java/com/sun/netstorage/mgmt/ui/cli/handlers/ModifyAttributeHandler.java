/*
 * Changes a custom attribute's display name, description and view list. The optional newname, desc
 * and view options are read first. If all three are absent, the handler prints a no-change message
 * and returns 0 before name or type are checked. Otherwise it resolves the attribute the same way
 * as deletion: type to navigation label, label to top-level class, then the single custom property
 * with that display name. In the same Delphi session it also reads the property's current
 * description and the custom queries that reference it. Unspecified fields are then filled from
 * these current values, and the edit job is submitted through ESMUIHelper.
 */
package com.sun.netstorage.mgmt.ui.cli.handlers;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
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

public class ModifyAttributeHandler extends BaseHandler
        implements SubcommandHandler, UIActionConstants {

    public ModifyAttributeHandler() {
    }

    public int execute(SubcommandData data, PrintWriter err)
            throws CLIException, CLIExecutionException {
        trace("entering ModifyAttributeHandler.execute()");
        Locale loc = data.getLocale();

        // The new name of the attribute
        String newname = data.getSingleValueOption("newname");

        // The description of the attribute
        String desc = data.getSingleValueOption("desc");

        // The views to which the attribute is to be added
        String viewOptions[] = data.getMultipleValueOption("view");

        // If none of the above option values is passed, nothing is updated
        if (null == newname && null == desc && null == viewOptions) {
            // The no-change message is printed and the command exits 0.
            err.println(getHandlerString(
                    "esm.cli.handler.modifyattr.noChange", loc));
            // This check comes first, so a call with no changes succeeds even when name or type is
            // missing.
            return 0;
        }

        // The name of the attribute to be modfified
        String name = data.getSingleValueOption("name");

        // The name option is trimmed. A missing option and a blank value after trimming both give
        // the missing-option error.
        if (null == name) {
            throw new CLIExecutionException(getHandlerString(
                    "esm.cli.handler.common.missingMandatoryOption", loc)
                    + " name", 1);
        } else if (null == (name = name.trim()) || "".equals(name)) {
            throw new CLIExecutionException(getHandlerString(
                    "esm.cli.handler.common.missingMandatoryOption", loc)
                    + " name", 1);
        }

        // The type of the attribute to be modified
        String type = data.getSingleValueOption("type");
        // The type option follows the same rule as name: it is trimmed, and a missing or blank
        // value is rejected.
        if (null == type) {
            throw new CLIExecutionException(getHandlerString(
                "esm.cli.handler.common.missingMandatoryOption", loc)
                + " type", 1);
        } else if (null == (type = type.trim()) || "".equals(type)) {
            throw new CLIExecutionException(getHandlerString(
                "esm.cli.handler.common.missingMandatoryOption", loc)
                + " type", 1);
        }

        Delphi laurel = null;
        RM_UIAssetList uiAsset = null;
        RM_ClassProperties clsProp = null;
        DataBean[] objs = null;

        String navLabel = null;
        String classname = null;
        String attributeName = null;
        String attrDesc = null;
        HashMap[] customQueries = null;

        // Make sure we got the attribute we want to modify
        try {
            laurel = new Delphi();
            uiAsset = new RM_UIAssetList(laurel);

            // An unknown asset type gives a null label and an invalidAssetType error. That
            // exception is not caught by the DelphiException handler, but the finally block still
            // disconnects.
            navLabel = uiAsset.getUIAssetFromAssetName(type);

            if (null == navLabel) {
                throw new CLIExecutionException(getHandlerString(
                        "esm.cli.handler.common.invalidAssetType", loc)
                        + " " + type, 1);
            }
            // The label selects which asset record getInstance loads. The class name is read from
            // that record.
            uiAsset.setUIActionConstant(navLabel);
            uiAsset.getInstance();
            if (null == uiAsset) {
                throw new CLIExecutionException(getHandlerString(
                        "esm.cli.handler.modifyattr.attrErr", loc),
                        1);
            }
            classname = uiAsset.getTopLevelClassName();
            // The query filter matches only custom attributes of that class with the given display
            // name.
            clsProp = new RM_ClassProperties(laurel);
            clsProp.setIsCustomAttribute();
            clsProp.setClassName(classname);
            clsProp.setDisplayName(name);

            // A null result means the name is invalid. Any count other than exactly one gives the
            // generic attribute error.
            objs = clsProp.getMultipleInstances();
            if (null == objs) {
                throw new CLIExecutionException(getHandlerString(
                    "esm.cli.handler.modifyattr.invalidAttrName", loc),
                        1);
            }
            if (objs.length != 1) {
                throw new CLIExecutionException(getHandlerString(
                    "esm.cli.handler.modifyattr.attrErr", loc),
                        1);
            }

            clsProp = (RM_ClassProperties)objs[0];
            if (null == clsProp) {
                throw new CLIExecutionException(getHandlerString(
                        "esm.cli.handler.modifyattr.attrErr", loc),
                        1);
            }

            // The internal property name is what the task receives. The current description is
            // kept as the fallback used when desc is omitted.
            attributeName = clsProp.getPropertyName();
            attrDesc = clsProp.getDescription();

            // Each returned map's "value" entry is taken as a view ID below.
            QueryManager qm = new QueryManager(laurel);
            customQueries = qm.getCustomQueriesByAttribute(navLabel,
                    attributeName);

        } catch (DelphiException e) {
            // Database errors become the generic modify error with the DelphiException message
            // appended.
            throw new CLIExecutionException(getHandlerString(
                "esm.cli.handler.modifyattr.genericErr", loc)
                + " " + e.getMessage(), 1);
        } finally {
            try {
                // Any exception while disconnecting is ignored, so it never replaces the result or
                // the exception already leaving the try block.
                laurel.disconnectFromDatabase();
            } catch (Exception e) {
                // ignore
            }
        }

        // Now build the right params to call Edit Attribute Task
        Hashtable params = new Hashtable();

        // Set the description
        if (null == desc) {
            // When desc is omitted, the stored description is resubmitted unchanged.
            desc = attrDesc;
        }
        params.put("attributeDescription", desc);

        // Keep the current name if no new name is given
        if (null == newname) {
            // Without newname, displayName equals oldDisplayName, so the name is resubmitted
            // unchanged.
            newname = name;
        }
        String[] views = null;

        // When no view option is given, the current view list is rebuilt from the queries. For
        // example, two queries with values "v1" and "v2" give {"v1", "v2"}, and no queries give an
        // empty array. When view options are given, they replace the whole list. Either way, views
        // is never null.
        if (null == viewOptions) {
            if (customQueries != null && customQueries.length > 0) {
                views = new String[customQueries.length];

                for (int i = 0; i < customQueries.length; i++) {
                    views[i] = (String) customQueries[i].get("value");
                }

            } else {
                views = new String[0];
            }

        } else {
            views = viewOptions;
        }

        // Set the view options
        params.put("customViewIds", views);
        // The task receives both the new and the old display name, along with the internal
        // property name and the label.
        params.put("attributeName", attributeName);
        params.put("esmNavAssetType", navLabel);
        params.put("displayName", newname);
        params.put("oldDisplayName", name);

        // Now call Modify Attribute Job
        EsmContextInfo esmCI = new EsmContextInfo(data.getUserName());
        ESMUIHelper esmUIHelper = new ESMUIHelper();

        // The job's result message is written through processFrameworkMessage. execute returns 0
        // afterwards unless that call throws.
        processFrameworkMessage(err, esmUIHelper.callJob(esmCI,
                "EditCustomAttributeTask", params), loc);
        trace("leaving ModifyAttributeHandler.execute()");
        return 0;
    }
}
