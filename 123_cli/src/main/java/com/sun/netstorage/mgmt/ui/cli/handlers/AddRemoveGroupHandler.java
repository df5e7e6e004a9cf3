package com.sun.netstorage.mgmt.ui.cli.handlers;

import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AbstractGroup;
import com.sun.netstorage.mgmt.ui.beans.ESMGroupModelBean;
import com.sun.netstorage.mgmt.ui.beans.ESMUIHelper;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandHandler;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkMessage;
import com.sun.netstorage.mgmt.util.security.EsmContextInfo;

import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Locale;

/**
 * Command line handler for adding and removing assets from groups.
 */
public class AddRemoveGroupHandler extends BaseHandler
        implements SubcommandHandler {

    /**
     * Call back to execute either the Add To Group command or the Remove
     * From Group command.  Job Framework included.
     *
     * @param cInfo Information available from the CLI framework.
     * @param stdout Framework assigned stdout.
     * @throws com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException
     * Any framework exception.
     * @throws
     * com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException
     * Any handler runtime exception.
     * @return Return 0 for success.
     */
    public int execute(SubcommandData cInfo, PrintWriter stdout)
            throws CLIException, CLIExecutionException {
        trace("entering AddRemoveGroupHandler.execute()");
        // This line is printed on every run, before the operands are checked.
        stdout.println("Add to and remove from group handler reached");
        Locale locale = cInfo.getLocale();

        // look for mandatory parameters
        String groupId = cInfo.getSingleValueOperand("group_id");

        if (null == groupId) {
            // throw exception
            throw new CLIExecutionException(
                    getHandlerString(
                    "esm.cli.handler.common.missingMandatoryOperand",
                    locale), 1);
        }

        // trim the string for compares
        groupId = groupId.trim();

        // check if operand is zero length
        if ("".equals(groupId)) {
            // throw exception
            throw new CLIExecutionException(
                    getHandlerString(
                    "esm.cli.handler.common.missingMandatoryOperand",
                    locale), 1);
        }

        // for CLI we must always prepend ALL GROUPS::
        groupId = "ENTERPRISE::ALL GROUPS::" + groupId;

        // check if mandatory parameters are present
        String assetId = cInfo.getSingleValueOperand("element_id");

        if (null == assetId) {
            // throw exception
            throw new CLIExecutionException(
                    getHandlerString(
                    "esm.cli.handler.common.missingMandatoryOperand",
                    locale), 1);
        }

        // check to see if operand value is zero length
        assetId = assetId.trim();

        if ("".equals(assetId)) {
            // throw exception
            throw new CLIExecutionException(
                    getHandlerString(
                    "esm.cli.handler.common.missingMandatoryOperand",
                    locale), 1);
        }

        // Get a group data bean to get the ESMOP
        ESMGroupModelBean groupDb = new ESMGroupModelBean();

        // get the groups ESMOP
        RM_AbstractGroup groupBean = null;

        String groupEsmop =  "";
        // A lookup failure is swallowed here, so it leaves groupBean null and is reported as an
        // invalid group below.
        try {
          groupBean = groupDb.getGroupBeanFromPath(groupId);
        }
        catch (DelphiException ex1) { }

        if (null != groupBean) {
            try {
                // If ESMOP generation fails, the group is reported as invalid and no job is
                // called.
                groupEsmop = groupBean.generateESMOP();
            } catch (DelphiException ex) {
                throw new CLIExecutionException(
                        getHandlerString(
                        "esm.cli.handler.modifygroup.invalidGroup", locale),
                        1);
            }
        }
        else
        {
            throw new CLIExecutionException(
                    getHandlerString(
                    "esm.cli.handler.modifygroup.invalidGroup", locale),
                    1);
        }

        // Set up parameters for job
        Hashtable assetGroupParams = new Hashtable();

        // TBD these should be defined in appropriate places
        String assetIds[] = new String[1];
        // The job expects arrays, even though there is only ever one asset and one group.
        String groupIds[] = new String[1];

        assetIds[0] = assetId;
        groupIds[0] = groupEsmop;

        assetGroupParams.put("assetIds", assetIds);
        assetGroupParams.put("groupIds", groupIds);

        // build the contextInfo object for the job call
        String jobToRun = "";

        EsmContextInfo contextInfo = new EsmContextInfo(cInfo.getUserName());

        // Any subcommand name other than "addtogroup" runs the remove job.
        if (cInfo.getSubcommandName().equals("addtogroup")) {
            jobToRun = ESMGroupModelBean.ADD_TO_GROUP_JOB;
        } else {
            jobToRun = ESMGroupModelBean.REMOVE_FROM_GROUP_JOB;
        }

        // now we have what we need for the call to the framework
        ESMUIHelper jobObject = new ESMUIHelper();

        // call the job
        FrameworkMessage jobResults = jobObject.callJob(contextInfo, jobToRun,
                assetGroupParams);

        // process the results
        processFrameworkMessage(stdout, jobResults, locale);

        trace("leaving AddRemoveGroupHandler.execute()");
        return 0;
    }
}
