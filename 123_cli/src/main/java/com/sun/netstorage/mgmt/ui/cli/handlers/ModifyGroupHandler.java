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
 * Newcli handler for ModifyGroup subcommand
 *
 */
public class ModifyGroupHandler extends BaseHandler implements SubcommandHandler {

    /**
     * Execute the ModifyGroup subcommand
     *
     * @param data SubcommandData which contains all the parameters needed to run the task
     * @param printWriter PrintWriter object to write output to
     * @return An integer indicates the success of the task
     * @exception CLIException if underlying system failed to invoke handler
     * @exception CLIExecutionException if handler encounters all the execution errors
     */
    public int execute(SubcommandData data, PrintWriter printWriter) throws CLIException, CLIExecutionException {

        trace("entering ModifyGroupHandler.execute()");

        //get the locale
        Locale locale = data.getLocale();

        //get the group id operand - this is mandatory.
        String groupIdOperand = data.getSingleValueOperand("group_id");
        if (null == groupIdOperand) {
            throw new CLIExecutionException(getHandlerString("esm.cli.handler.common.missingMandatoryOperand", locale), 1);
        }//end if

        // The operand is trimmed before both the empty check and its use in the path. For example,
        // " 7 " becomes the path ENTERPRISE::ALL GROUPS::7.
        String groupId = groupIdOperand.trim();
        if ("".equals(groupId)) {
            throw new CLIExecutionException(getHandlerString("esm.cli.handler.common.missingMandatoryOperand", locale), 1);
        }//end if

        //form the path to the desired group
        String groupPath = new StringBuffer().append("ENTERPRISE::ALL GROUPS::").append(groupId).toString();

        //this is an optional option
        String groupName = data.getSingleValueOption("name");
        //get rid of any padding around the name
        if(null != groupName){
            // A name that is only whitespace is treated as absent. The description is not trimmed,
            // so an empty "-desc" still counts as a change.
            groupName = groupName.trim();
            if(groupName.equals("")){
                groupName = null;
            }//end if
        }//end if

        //this is an optional option - the description
        String groupDescription = data.getSingleValueOption("desc");

        //check to see if no optional modifiers are set
        if(null == groupName && null == groupDescription){
            //no changes were specified for the group, so abort.
            printWriter.println(getHandlerString("esm.cli.handler.modifygroup.noChanges", locale));
            return 0;
        }//end if

        ESMGroupModelBean groupBean = new ESMGroupModelBean();
        String groupIdentifier = "";
        RM_AbstractGroup rmGroup = null;

        //get the group
        try{
            // A lookup failure is deliberately folded into rmGroup staying null, so a missing
            // group and a DelphiException both end in the invalidGroup error below.
            rmGroup = groupBean.getGroupBeanFromPath(groupPath);
        }catch(DelphiException delEx){
            //empty catch block here to let the following IF statement deal with the problem
        }//end catch

        //make sure we have a group
        if(null != rmGroup){
            //there is a group for this id, so proceed

            try{
                // If generateESMOP fails, the handler stops with the invalidGroup error rather than
                // calling the task with an empty groupId.
                groupIdentifier = rmGroup.generateESMOP();
            }catch(DelphiException delEx){
                throw new CLIExecutionException(getHandlerString("esm.cli.handler.modifygroup.invalidGroup", locale), 1);
            }//end catch

            //make sure that we have a value for this and if not use the old one.
            if(null == groupName){
                // Fields that were not supplied are filled from the stored group, so the save task
                // never receives a null name or description.
                groupName = rmGroup.getGroup_name();
            }//end if

            //make sure that we have a value for this and if not use the old one.
            if(null == groupDescription){
                groupDescription = rmGroup.getGroup_desc();
            }//end if

            //echo out the group ID
            printWriter.println("The the group id is: " + groupIdentifier);

            Hashtable ht = new Hashtable();
            //set the group id
            ht.put("groupId", groupIdentifier);
            //set the group name
            ht.put("groupName", groupName);
            //set the group description
            ht.put("groupDescription", groupDescription);

            //0.  Get user name from data
            EsmContextInfo eci = new EsmContextInfo(data.getUserName());


            //0.  Call the SaveGroupInfo task with the parameters that we setup above
            //    and do the i18n processing of its result.
            ESMUIHelper uiHelper = new ESMUIHelper();
            // The task is called by its fully qualified name "esm.ui.SaveGroupInfoTask". Its
            // result is localised and printed by processFrameworkMessage.
            processFrameworkMessage(printWriter,
                    uiHelper.callJob(eci,
                    "esm.ui.SaveGroupInfoTask",
                    ht),
                    locale);

        }else{
            //the group for that id is null, so we can't continue at all -- fail
            throw new CLIExecutionException(getHandlerString("esm.cli.handler.modifygroup.invalidGroup", locale), 1);
        }//end if else

        trace("leaving ModifyGroupHandler.execute()");

        //return 0 if we like what we see
        return 0;
    }// end method execute
}// end class declaration
