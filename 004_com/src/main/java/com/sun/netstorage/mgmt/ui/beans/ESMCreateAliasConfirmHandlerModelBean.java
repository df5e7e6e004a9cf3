package com.sun.netstorage.mgmt.ui.beans;

import com.sun.netstorage.mgmt.ui.framework.Action;
import com.sun.netstorage.mgmt.ui.framework.Target;
import com.sun.netstorage.mgmt.ui.framework.exception.ModelBeanException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkActionHandler;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkMessage;
import com.sun.netstorage.mgmt.ui.framework.types.TargetTypeType;

import java.util.Map;

/**
 *
 * Runs the create alias job with the arguments gathered on the previous page.
 */

public class ESMCreateAliasConfirmHandlerModelBean extends ESMUIHelper
    implements FrameworkActionHandler {


    public static final String CREATE_ALIAS_TASK_NAME = "CreateAliasTask";

    /**
     * Constructor
     *
     * @param context the contex variable.
     * @throws ModelBeanException error
     */
    public ESMCreateAliasConfirmHandlerModelBean(FrameworkContext context)
        throws ModelBeanException {

        super(context);
    }

    /**
     *  executeAction runs the create alias job.
     *
     *  @return FrameworkMessage the FrameworkMessage object
     *  @throws ModelBeanException error
     */
    public FrameworkMessage executeAction()
        throws ModelBeanException {

        return (FrameworkMessage)
            new HandleDelphi() {
                public Object run() throws Exception {
                    //get the args set during a previous page
                    Map args = (Map)getPresentationTierContext().get("createAliasJobArgs");

                    //remove the argument now that it is no longer needed
                    getPresentationTierContext().remove("createAliasJobArgs");

                    FrameworkMessage message = null;

                    // Call the job
                    message = callJob(getPresentationTierContext(),
                        CREATE_ALIAS_TASK_NAME, args);

                    // on success close the popup and reload the parent
                    if (message.getMessageType() == 1) {
                        Action action = new Action();
                        Target target = new Target();
                        target.setType(TargetTypeType.CLOSEANDRELOAD);
                        action.setTarget(target);
                        message.setAction(action);
                    }
                    return message;
                }
            }
            .doIt();
    }
}
