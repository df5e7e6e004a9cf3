/*
 * Builds the search page's action menu and handles its add-to-group entry. getSearchActionSet
 * makes two service actions: the first names this class as its handler, and the second names
 * ESMLaunchCreateAliasHandler. When executeAction runs, it checks the selected rows. It then
 * either opens the add/remove group popup or reports that an asset must be selected.
 */
package com.sun.netstorage.mgmt.ui.beans;

import com.sun.netstorage.mgmt.ui.framework.Action;
import com.sun.netstorage.mgmt.ui.framework.ActionSet;
import com.sun.netstorage.mgmt.ui.framework.Handler;
import com.sun.netstorage.mgmt.ui.framework.Target;
import com.sun.netstorage.mgmt.ui.framework.exception.ModelBeanException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ContextualModelBean;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkActionHandler;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkMessage;
import com.sun.netstorage.mgmt.ui.framework.types.TargetTypeType;

import java.util.Vector;

public class ESMSearchPageActions extends ContextualModelBean
    implements FrameworkActionHandler  {

  // search Page actions..

    // Add To Group Action
    // This is a Menu Item Action
    public static final String addToGroupActionName = "esm.popup.group.add";

  // Constructor
    public ESMSearchPageActions(FrameworkContext ctx) throws ModelBeanException {
        super(ctx);
    }

  // Action set for the search page
    public ActionSet getSearchActionSet() {
        ActionSet actionSet = new ActionSet();
        // These three arrays are parallel, so index i of each describes the same action. The loop
        // takes its bound from actionNames alone, so all three must keep equal length and order.
        String []actionNames = {
                                addToGroupActionName,
                                "esm.action.create.alias"
                              };

        // Target and handler content both hold the class name. For the add-to-group entry that
        // name is this class, which provides executeAction below.
        String []actionContents = {getClass().getName(),
                                  com.sun.netstorage.mgmt.ui.beans.
                                  ESMLaunchCreateAliasHandler.class.getName()
                                  };

        TargetTypeType []targetTypes = {TargetTypeType.SERVICE,
                                       TargetTypeType.SERVICE};

        for (int i = 0; i < actionNames.length; i++) {
           // Set actions
           Action action = new Action();
           action.setName(actionNames[i]);

           // Set target
           Target target = new Target();
           target.setType(targetTypes[i]);
           target.setContent(actionContents[i]);

           // Set Handler
           Handler handler = new Handler();
           handler.setContent(actionContents[i]);
           action.setHandler(handler);
           action.setTarget(target);
           // Each action is inserted at position i, so menu order follows array order.
           actionSet.addAction(i,action);
        }
        return actionSet;
    }

  // Required Method for a FrameworkActionHandler
    public FrameworkMessage executeAction() throws ModelBeanException {
        FrameworkContext fc = getPresentationTierContext();
        FrameworkMessage message = new FrameworkMessage();

        Vector vRowIds = fc.getSelectedRowIdList();

        // A null selection and an empty selection both take the error branch, with message type 2
        // and no popup. One selected row is enough to open the popup.
        if (vRowIds != null && !vRowIds.isEmpty()) {
            Action actionObj = new Action();
            Target targetObj = new Target();
            targetObj.setType(TargetTypeType.POPUP);
            targetObj.setContent("esm.popup.addremovegroup");
            actionObj.setName(addToGroupActionName);
            actionObj.setTarget(targetObj);
	    // The popup window is named Add2Group and is 650 by 620 pixels, with no menu bar or tool
	    // bar. The geometry value carries its own single quotes.
	    actionObj.setWindowName("Add2Group");
	    actionObj.setWindowGeometry("'width=650,height=620,menubar=no," +
					"toolbar=no,resizable=yes,scrollbars=yes'");
	    // record the action name in the presentation context
	    getPresentationTierContext().put("actionName",
					     addToGroupActionName);
            // On this path only the action is set on the message, and neither summary nor message
            // type is set.
            message.setAction(actionObj);
        } else {
            message.setSummary("esm.error.must.select.asset");
            message.setMessageType(2);
        }
        return message;
    }

}
