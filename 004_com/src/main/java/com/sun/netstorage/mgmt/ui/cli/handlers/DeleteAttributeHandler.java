/*
 * Deletes a custom attribute of an asset type. It reads the mandatory name and type options and
 * maps the type to a navigation label through RM_UIAssetList. It loads that asset's top-level
 * class and finds the single custom class property whose display name matches the name. All these
 * lookups share one Delphi session, which is closed before the job runs. The handler then submits
 * the delete job through ESMUIHelper with the label and the internal property name, and passes the
 * job's result message to processFrameworkMessage.
 */
package com.sun.netstorage.mgmt.ui.cli.handlers;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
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
import java.util.Hashtable;
import java.util.Locale;

public class DeleteAttributeHandler extends BaseHandler
        implements SubcommandHandler, UIActionConstants {

    public DeleteAttributeHandler() {
    }

    public int execute(SubcommandData data, PrintWriter err)
            throws CLIException, CLIExecutionException {
        trace("entering DeleteAttributeHandler.execute()");
        Locale loc = data.getLocale();

        // The name option is trimmed before use. A missing option and a blank value after trimming
        // both give the missing-option error for name.
        String name = data.getSingleValueOption("name");
        if (null == name) {
            throw new CLIExecutionException(getHandlerString(
                    "esm.cli.handler.common.missingMandatoryOption", loc)
                    + " name", 1);
        } else if (null == (name = name.trim()) || "".equals(name)) {
            throw new CLIExecutionException(getHandlerString(
                    "esm.cli.handler.common.missingMandatoryOption", loc)
                    + " name", 1);
        }

        // The type of the attribute to be deleted
        Delphi laurel = null;
        RM_UIAssetList uiAsset = null;
        RM_ClassProperties clsProp = null;
        DataBean[] objs = null;
        String navLabel = null;
        String classname = null;
        String attributeName = null;

        // The type option follows the same rule as name: it is trimmed, and a missing or blank
        // value is rejected.
        String type = data.getSingleValueOption("type");
        if (null == type) {
            throw new CLIExecutionException(getHandlerString(
                "esm.cli.handler.common.missingMandatoryOption", loc)
                + " type", 1);
        } else if (null == (type = type.trim()) || "".equals(type)) {
            throw new CLIExecutionException(getHandlerString(
                "esm.cli.handler.common.missingMandatoryOption", loc)
                + " type", 1);
        }
        try {
            laurel = new Delphi();
            uiAsset = new RM_UIAssetList(laurel);
            // An unknown asset type gives a null label. The CLIExecutionException thrown here is
            // not caught by the DelphiException handler, so it leaves the method, but the finally
            // block still disconnects.
            navLabel = uiAsset.getUIAssetFromAssetName(type);

            if (null == navLabel) {
                throw new CLIExecutionException(getHandlerString(
                    "esm.cli.handler.common.invalidAssetType", loc) + " " + type,
                    1);
            }

            // The label must be set before getInstance, because it selects which asset record is
            // loaded. The top-level class name is then read from that loaded record.
            uiAsset.setUIActionConstant(navLabel);
            uiAsset.getInstance();
            if (null == uiAsset) {
                throw new CLIExecutionException(getHandlerString(
                    "esm.cli.handler.deleteattr.attrErr", loc),
                    1);
            }
            classname = uiAsset.getTopLevelClassName();

            // The query filter matches only custom attributes of that class whose display name
            // equals the name option.
            clsProp = new RM_ClassProperties(laurel);
            clsProp.setIsCustomAttribute();
            clsProp.setClassName(classname);
            clsProp.setDisplayName(name);

            // A null result means the name is invalid. Any count other than exactly one, for
            // example two properties sharing the display name, gives the generic attribute error
            // instead.
            objs = clsProp.getMultipleInstances();
            if (null == objs) {
                throw new CLIExecutionException(getHandlerString(
                    "esm.cli.handler.deleteattr.invalidAttrName", loc),
                    1);
            }
            if (objs.length != 1) {
                throw new CLIExecutionException(getHandlerString(
                    "esm.cli.handler.deleteattr.attrErr", loc),
                    1);
            }

            clsProp = (RM_ClassProperties)objs[0];
            if (null == clsProp) {
                throw new CLIExecutionException(getHandlerString(
                    "esm.cli.handler.deleteattr.attrErr", loc),
                    1);
            }

            // The job is given the internal property name, not the display name the user typed.
            attributeName = clsProp.getPropertyName();

        } catch (DelphiException e) {
            // Database errors become the generic delete error with the DelphiException message
            // appended.
            throw new CLIExecutionException(
                getHandlerString(
                    "esm.cli.handler.deleteattr.genericErr", loc)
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

        // Call the Delete Attribute Job
        Hashtable params = new Hashtable();

        // These two keys are the parameters handed to the delete task.
        params.put("esmNavAssetType", navLabel);
        params.put("attributeName", attributeName);

        EsmContextInfo esmCI = new EsmContextInfo(data.getUserName());
        ESMUIHelper esmUIHelper = new ESMUIHelper();

        // The job's result message is written through processFrameworkMessage. execute returns 0
        // afterwards unless that call throws.
        processFrameworkMessage(err, esmUIHelper.callJob(esmCI,
                "esm.ui.DeleteCustomAttributeTask", params), loc);
        trace("leaving DeleteAttributeHandler.execute()");

        return 0;
    }
}
