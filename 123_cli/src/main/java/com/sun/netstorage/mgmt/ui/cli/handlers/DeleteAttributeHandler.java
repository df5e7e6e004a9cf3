package com.sun.netstorage.mgmt.ui.cli.handlers;

import com.sun.netstorage.mgmt.data.databean.CriteriaCache;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.MetaDataCache;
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

/**
 * This class is a Subcommand Handler implementation for the delete attribute
 * command, which deletes a custom attribute.
 */
public class DeleteAttributeHandler extends BaseHandler
    implements SubcommandHandler, UIActionConstants {

    public DeleteAttributeHandler() {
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

        trace("entering DeleteAttributeHandler.execute()");

        Locale l = data.getLocale();

        // Unlike create, the name is checked before the type, so when both are missing only the
        // name is reported.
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

        Delphi                  delphi      = null;
        RM_ClassProperties      attr        = null;
        RM_UIAssetList          uiAssetList = null;
        DataBean[]              attrAr      = null;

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

        String assetType        = null;

        //Validate all of the inputs
        try {
            delphi = new Delphi();
            uiAssetList = new RM_UIAssetList(delphi);
            assetType = uiAssetList.getUIAssetFromAssetName(assetTypeStr);

            if (null == assetType) {
                throw new CLIExecutionException
                    (getHandlerString("esm.cli.handler.common.invalidAssetType",
                        l) + " " + assetTypeStr,
                    1);
            } else {
                // The asset type has to be set before getInstance so the bean loads the matching
                // record, and that record provides topLevelClassName.
                uiAssetList.setUIActionConstant(assetType);

                //to get topLevelClassName
                uiAssetList.getInstance();
                // uiAssetList was assigned above, so this check can never be true; whether
                // getInstance actually succeeded is not checked here.
                if (null == uiAssetList) {
                    throw new CLIExecutionException
                        (getHandlerString("esm.cli.handler.deleteattr.attrErr",
                            l), 1);
                }

                String topLevelClassName =
                    uiAssetList.getTopLevelClassName();

                // The lookup is narrowed to custom attributes with this class and display name,
                // which means a built-in attribute with the same display name cannot be matched.
                attr = new RM_ClassProperties(delphi);
                attr.setIsCustomAttribute();
                attr.setClassName(topLevelClassName);
                attr.setDisplayName(displayName);

                attrAr = attr.getMultipleInstances();
                // A null result means no attribute matched and gets its own message, which is
                // different from the ambiguous case handled next.
                if (null == attrAr) {
                    throw new CLIExecutionException
                        (getHandlerString("esm.cli.handler.deleteattr.invalidAttrName",
                            l), 1);
                }

                // Exactly one match is required. Zero matches returned as an empty array, or two
                // or more matches, are both reported as attrErr instead of guessing which one to
                // delete.
                if (1 != attrAr.length) {
                    throw new CLIExecutionException
                        (getHandlerString("esm.cli.handler.deleteattr.attrErr",
                            l), 1);
                }

                attr = (RM_ClassProperties) attrAr[0];

                if (null == attr) {
                    throw new CLIExecutionException
                        (getHandlerString("esm.cli.handler.deleteattr.attrErr",
                            l), 1);
                }
            }
        } catch (DelphiException e) {
            throw new CLIExecutionException
                (getHandlerString("esm.cli.handler.deleteattr.genericErr", l) +
                " " + e.getMessage(),
                1);
        } finally {
            try {
                delphi.disconnectFromDatabase();
            } catch (Exception e) {
                //Ignore, connection may not have succeeded so just
                //move on and do whatever we do.
            }
        }

        //setup the params and go!
        Hashtable params = new Hashtable();
        // The job is keyed by the internal property name, not the display name, so the lookup
        // above cannot be skipped.
        params.put("esmNavAssetType",
            assetType);
        params.put("attributeName",
            attr.getPropertyName());

        EsmContextInfo ctx = new EsmContextInfo(data.getUserName());
        processFrameworkMessage(out,
            new ESMUIHelper().callJob(ctx, "esm.ui.DeleteCustomAttributeTask",
                params), l);
        // this process's own caches, as the 004 wizards flush them after the job (a failed job has thrown above)
        MetaDataCache.flushCache();
        CriteriaCache.flushCache();

        trace("leaving DeleteAttributeHandler.execute()");

        return 0;
    }
}
