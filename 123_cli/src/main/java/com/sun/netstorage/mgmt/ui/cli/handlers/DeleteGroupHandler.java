package com.sun.netstorage.mgmt.ui.cli.handlers;

import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AbstractGroup;
import com.sun.netstorage.mgmt.ui.beans.ESMGroupModelBean;
import com.sun.netstorage.mgmt.ui.beans.ESMUIHelper;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.CLIExecutionException;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandData;
import com.sun.netstorage.mgmt.ui.cli.interfaces.server.SubcommandHandler;
import com.sun.netstorage.mgmt.util.security.EsmContextInfo;

import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Locale;

/**
 * This class is a Subcommand Handler implementation for the delete group
 * command, which deletes a group.
 */
public class DeleteGroupHandler extends BaseHandler implements
SubcommandHandler {
    public DeleteGroupHandler() {
        // no code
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
        // This trace text names CreateGroupHandler even though it is the entry point of the delete
        // handler.
        trace("entering CreateGroupHandler.execute()");
        Locale l = data.getLocale();
        String groupID = data.getSingleValueOperand("group_id");

        if (null == groupID) {
            throw new CLIExecutionException
                (getHandlerString("esm.cli.handler.common.missingMandatoryOperand", l),
                1);
        }

        groupID = groupID.trim();

        if ("".equals(groupID)) {
            throw new CLIExecutionException
                (getHandlerString("esm.cli.handler.common.missingMandatoryOperand", l),
                1);
        }

        // groupID is taken as a path relative to the root. For example, "A::B" gives
        // "ENTERPRISE::ALL GROUPS::A::B".
        String groupPath = "ENTERPRISE::ALL GROUPS::" + groupID;

        String esmGroupID = "";

        // groupPath always starts with a non-empty prefix, so this test is always true.
        if (!groupPath.equals("")) {
            RM_AbstractGroup theGroup = null;
            ESMGroupModelBean model = new ESMGroupModelBean();

            // A lookup error is treated the same as a group that does not exist, and both end in
            // the invalidGroup exception below.
            try {
                theGroup = model.getGroupBeanFromPath(groupPath);
            } catch (DelphiException de) {
                //no action. A missing group is reported below
            }
            try {
                if (null == theGroup) {
                    throw new CLIExecutionException
                        (getHandlerString("esm.cli.handler.deletegroup.invalidGroup",
                            l), 1);
                }

                // If generating the id throws, the command fails with the underlying error.
                esmGroupID = theGroup.generateESMOP();
            } catch (DelphiException de) {
                throw new CLIExecutionException(de.getMessage(), 1);
            }
        }

        // This line is printed before the job runs, so it appears even if the job then fails.
        out.println("The the group id is: " + esmGroupID);
        Hashtable params = new Hashtable();
        params.put("groupId", esmGroupID);

        EsmContextInfo ctx = new EsmContextInfo(data.getUserName());
        processFrameworkMessage(out,
            new ESMUIHelper().callJob(ctx, ESMGroupModelBean.DELETE_GROUP_JOB,
                params), l);
        trace("leaving DeleteGroupHandler.execute()");

        return 0;
    }
}
