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
 * This class is a Subcommand Handler implementation for the create group
 * command, which creates a new group.
 */
public class CreateGroupHandler extends BaseHandler implements
SubcommandHandler {
    public CreateGroupHandler() {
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
        trace("entering CreateGroupHandler.execute()");
        Locale l = data.getLocale();
        String groupName = data.getSingleValueOption("name");

        if (null == groupName) {
            throw new CLIExecutionException
                (getHandlerString("esm.cli.handler.common.missingMandatoryOption", l) +
                    " name", 1);
        }

        groupName = groupName.trim();

        // A name that is blank after trimming is rejected here.
        if ("".equals(groupName)) {
            throw new CLIExecutionException
                (getHandlerString("esm.cli.handler.common.missingMandatoryOption", l) +
                    " name", 1);
        }

        // Group paths are rooted here. For example, --parent A gives "ENTERPRISE::ALL GROUPS::A",
        // and with no parent the group goes directly under the root.
        final String allGroups = "ENTERPRISE::ALL GROUPS";

        String parentGroup = data.getSingleValueOption("parent");

        String parentPath = "";

        if (null == parentGroup) {
            parentPath = allGroups;
        } else {
            parentPath = allGroups + "::" + parentGroup;
        }

        String groupDesc = data.getSingleValueOption("desc");

        if (null == groupDesc) {
            groupDesc = "";
        }

        // If the parent cannot be found, this stays empty and the job is
        // still submitted with an empty parentGroupId.
        String parenEsmOp = "";

        ESMGroupModelBean model = new ESMGroupModelBean();

        RM_AbstractGroup theGroup = null;

        try {
            // The group bean is assigned and tested in one expression, and generateESMOP is called
            // only when the bean is not null.
            if ((null != (theGroup = model.getGroupBeanFromPath(parentPath)))) {
                parenEsmOp = theGroup.generateESMOP();
            }
        } catch (DelphiException e) {
            throw new CLIExecutionException(e.getMessage(), 1);
        }

        // Hashtable rejects null keys and null values; every value put here has already been
        // defaulted away from null.
        Hashtable params = new Hashtable();
        params.put("groupName", groupName);
        params.put("parentGroupId", parenEsmOp);
        params.put("groupDescription", groupDesc);

        EsmContextInfo ctx = new EsmContextInfo(data.getUserName());
        processFrameworkMessage(out,
            new ESMUIHelper().callJob(ctx, ESMGroupModelBean.CREATE_GROUP_JOB,
                params), l);

        trace("leaving CreateGroupHandler.execute()");

        return 0;
    }
}
