package com.sun.netstorage.mgmt.ui.cli.handlers;

import com.sun.netstorage.mgmt.data.databean.CriteriaCache;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.MetaDataCache;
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
import java.util.Locale;

/**
 * This class is a SubcommandHandler implementation for the create attribute
 * command, which creates a new custom attribute.
 */
public class CreateAttributeHandler extends BaseHandler implements
SubcommandHandler, UIActionConstants {
    public CreateAttributeHandler() {
        // No code
    }

    /**
     * Executes the specified command, given the post-command arguments.
     *
     * @param  data  all data parsed out from the command line
     * @param  out   the PrintWriter that can be used to set response values
     * @return  an integer representing how the command completed, as may
     *          be needed for a batch system
     * @throws  CLIException  if something is wrong with the invoking environment
     * @throws  CLIExecutionException  if something in the execution failed
     */
    public int execute(SubcommandData data, PrintWriter out) throws
        CLIException, CLIExecutionException {
        // Every failure below is reported as a CLIExecutionException with code 1, and the method
        // returns 0 only once the job has been handed off, so any nonzero exit means the job was
        // never called.
        trace("entering CreateAttributeHandler.execute()");
        Locale l = data.getLocale();

        Delphi                  delphi      = null;

        // The option is checked for null and then for blank after trimming, so an option that is
        // missing and one that is all spaces give the same message.
        String assetTypeStr = data.getSingleValueOption("type");

        if (null == assetTypeStr) {
            throw new CLIExecutionException
                (getHandlerString("esm.cli.handler.common.missingMandatoryOption", l) +
                    " type", 1);
        }

        assetTypeStr = assetTypeStr.trim();

        if ("".equals(assetTypeStr)) {
            throw new CLIExecutionException
                (getHandlerString("esm.cli.handler.common.missingMandatoryOption", l) +
                    " type", 1);
        }

        // This stays null unless the lookup below succeeds, and the null check there makes sure
        // only a resolved asset type reaches the job parameters.
        String assetType        = null;

        try {
            delphi = new Delphi();
            RM_UIAssetList uiAssetList  = new RM_UIAssetList(delphi);
            // The name typed by the user is turned into the internal asset type; an unknown name
            // comes back as null and is rejected instead of being passed on.
            assetType = uiAssetList.getUIAssetFromAssetName(assetTypeStr);

            if (null == assetType) {
                throw new CLIExecutionException
                    (getHandlerString("esm.cli.handler.common.invalideAssetType",
                        l) + " " + assetTypeStr,
                    1);
            }
        } catch (DelphiException e) {
            // Only DelphiException is wrapped here. The CLIExecutionException thrown above for an
            // unknown type passes through unchanged, but the finally block still runs first.
            throw new CLIExecutionException
                (getHandlerString("esm.cli.handler.createattr.genericErr", l) + " " +
                e.getMessage(), 1);
        } finally {
            // If the Delphi constructor itself throws, delphi is still null here, and the
            // resulting exception is swallowed by the catch below.
            try {
                delphi.disconnectFromDatabase();
            } catch (Exception e) {
                //Ignore, connection may not have succeeded so just
                //move on and do whatever we do.
            }
        }

        // The database session is already closed by this point, so everything from here on uses
        // only command-line input and the job call.
        String displayName = data.getSingleValueOption("name");

        if (null == displayName) {
            throw new CLIExecutionException
                (getHandlerString("esm.cli.handler.common.missingMandatoryOption", l) +
                    " name", 1);
        }

        displayName = displayName.trim();

        if ("".equals(displayName)) {
            throw new CLIExecutionException
                (getHandlerString("esm.cli.handler.common.missingMandatoryOption", l) +
                    " name", 1);
        }

        String dataType = data.getSingleValueOption("datatype");

        if (null == dataType) {
            throw new CLIExecutionException
                (getHandlerString("esm.cli.handler.common.missingMandatoryOption", l) +
                    " datatype", 1);
        }

        dataType = dataType.trim();

        if ("".equals(dataType)) {
            throw new CLIExecutionException
                (getHandlerString("esm.cli.handler.common.missingMandatoryOption", l) +
                    " datatype", 1);
        }

        // The datatype is matched ignoring case but is passed on exactly as typed, so "STRING" is
        // accepted and sent as "STRING".
        if ((!"date/time".equalsIgnoreCase(dataType)) &&
            (!"string".equalsIgnoreCase(dataType)) &&
            (!"integer".equalsIgnoreCase(dataType)) &&
            (!"long".equalsIgnoreCase(dataType))) {
            throw new CLIExecutionException
                (getHandlerString("esm.cli.handler.createattr.invalidDatatype", l) +
                    " " + dataType, 1);
        }

        String[] viewArray = null;
        viewArray = data.getMultipleValueOption("view");

        // A missing view option becomes an empty array so the job always receives an array and
        // never null.
        if (null == viewArray) {
            viewArray = new String[0];
        }

        //not required. Default it to nothing
        String attributeDescription = data.getSingleValueOption("desc");

        if (null == attributeDescription) {
            attributeDescription = "";
        }

        // These key names are read by CreateCustomAttributeTask, so renaming any of them changes
        // what the task sees.
        HashMap params = new HashMap();
        params.put("attributeDescription",
            attributeDescription);
        params.put("customViewIds", viewArray);
        params.put("esmNavAssetType",
            assetType);
        params.put("dataType", dataType);
        params.put("displayName",
            displayName);

        EsmContextInfo ctx = new EsmContextInfo(data.getUserName());
        // The job result is written to out by processFrameworkMessage, and that is the only
        // success output this handler produces.
        processFrameworkMessage(out,
            new ESMUIHelper().callJob(ctx,
                "CreateCustomAttributeTask", params), l);
        // this process's own caches, as the 004 wizards flush them after the job (a failed job has thrown above)
        MetaDataCache.flushCache();
        CriteriaCache.flushCache();

        trace("leaving CreateAttributeHandler.execute()");

        return 0;
    }
}
