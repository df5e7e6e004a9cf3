/*
 * Handles the buttons of the custom attribute table. Every action first needs exactly one selected
 * row. Delete opens a confirmation popup, and the popup's okAction deletes the attribute through a
 * job. Edit launches a wizard, and any other action hands over to the populate bean and its page.
 * The popup layout comes from getDeletePopupPageLayout, whose Delete button posts okAction back to
 * this same class, so a delete takes two round trips: the first returns only the popup, and the
 * second reads the selected row id again and does the work.
 */
package com.sun.netstorage.mgmt.ui.beans;

import com.sun.netstorage.mgmt.data.databean.CriteriaCache;
import com.sun.netstorage.mgmt.data.databean.MetaDataCache;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ClassProperties;
import com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_UIAssetList;
import com.sun.netstorage.mgmt.ui.framework.Action;
import com.sun.netstorage.mgmt.ui.framework.Component;
import com.sun.netstorage.mgmt.ui.framework.Handler;
import com.sun.netstorage.mgmt.ui.framework.Layout;
import com.sun.netstorage.mgmt.ui.framework.Row;
import com.sun.netstorage.mgmt.ui.framework.Target;
import com.sun.netstorage.mgmt.ui.framework.exception.ModelBeanException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkActionHandler;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkMessage;
import com.sun.netstorage.mgmt.ui.framework.types.ComponentType;
import com.sun.netstorage.mgmt.ui.framework.types.TargetTypeType;
import com.sun.netstorage.mgmt.util.UIPacker;

import java.util.HashMap;
import java.util.Vector;

public class ESMCustomAttributeModelBean
        extends ESMUIHelper
        implements FrameworkActionHandler {
    // popup page
    private static final String deleteWarning = "esm.warning.delete.customattribute";
    /**
     * Shared by the Delete-click test in executeAction and the label of the popup's Delete button.
     */
    private static final String deleteButton = "esm.button.delete";
    private static final String cancelButton = "esm.button.cancel";


    public ESMCustomAttributeModelBean(FrameworkContext ctx)
            throws ModelBeanException {
        super(ctx);
    }

    public FrameworkMessage executeAction() throws ModelBeanException {
        FrameworkMessage message;
        FrameworkContext ctx = getPresentationTierContext();
        // The selection is checked before any branching, so zero rows or more than one row stops
        // every action, okAction and populate included, with a type-0 message.
        Vector selectedRows = ctx.getSelectedRowIdList();
        String actionName = ctx.getActionName();
        // allow only one row to be selected
        if (selectedRows.size() != 1) {
            message = new FrameworkMessage();
            message.setMessageType(0);
            message.setSummary("esm.info.nothingSelected");
            // Delete and Edit get their own hint; every other action name, including the popup's
            // okAction, falls through to the populate hint.
            if (deleteButton.equals(actionName)) {
              message.setDetail("esm.info.selectCustomAttributeToDelete");
	    } else if ("esm.button.edit".equals(actionName)) {
              message.setDetail("esm.info.selectCustomAttributeToEdit");
            } else {
              message.setDetail("esm.info.selectCustomAttributeToPopulate");
            }
            return message;
        }
        // delete was clicked
        if (deleteButton.equals(actionName)) {
            // Nothing is deleted here: only a popup action pointing at the confirmation content is
            // returned, and that popup's Delete button comes back through this method as okAction.
            message = new FrameworkMessage();
            Action action = new Action();
            action.setName("test2");
            Target target = new Target();
            target.setType(TargetTypeType.POPUP);
            target.setContent("esm.popup.customattribute.confirm");
            action.setWindowName("deletecustomattributewindow");
            // The geometry is passed as a single string, quotes included.
            action.setWindowGeometry("'width=500,height=450, resizable=yes'");
            action.setTarget(target);
            message.setAction(action);
            return message;
        }
        //delete confirmed on the popup window.
        else if (actionName.equals("okAction")) {
            // The delete runs inside a HandleDelphi so that its run body can use the inherited
            // delphi handle; the object it returns is the job's FrameworkMessage.
            HandleDelphi hd = new HandleDelphi() {
                public Object run() throws Exception {
                    FrameworkContext ctx = getPresentationTierContext();
                    String id = ctx.getSelectedRowIdList().elementAt(0)
                            .toString();
                    // The selected row id is parsed into class-properties data, and getInstance is
                    // called before the class and property names are read from it.
                    RM_ClassProperties rm =
                            (RM_ClassProperties) RM_ClassProperties.parseESMOP(
                                    id, delphi);
                    rm.getInstance();
                    String classname = rm.getClassName();
                    String property = rm.getPropertyName();

                    // setup data needed to pack for delete: the job takes the class's UI asset type
                    HashMap map = UIPacker.deleteCustomAttribute(
                            new RM_UIAssetList(delphi).getUIAssetFromCIM(classname), property);

                    // send it through the framework and get response
                    FrameworkMessage message = callJob(ctx, map);
                    // need to control the MetaData cache
                    if (message.getMessageType() == 1) {
                        // Only a type-1 reply from the job flushes the metadata cache; the
                        // criteria cache below is flushed whatever the reply.
                        MetaDataCache.flushCache();
                    }
                    // flush out the criteria cache, since if this custom
                    // attribute was being used in a filter then it probably
                    // isn't valid anymore.
                    CriteriaCache.flushCache();
                    return message;
                }
            };
            // The CloseWindow target depends on the reply type. Type 0 gets a PAGE target, and any
            // other type gets CLOSEANDRELOAD; for example, a type-1 reply from the delete job
            // closes and reloads.
            message = (FrameworkMessage) hd.doIt();
            Action action = new Action();
            action.setName("CloseWindow");
            Target target = new Target();
            if (message.getMessageType() == 0) {
                target.setType(TargetTypeType.PAGE);
            } else {
                target.setType(TargetTypeType.CLOSEANDRELOAD);
            }
            action.setTarget(target);
            message.setAction(action);
            return message;
        }

        // edit was clicked
        else if ("esm.button.edit".equals(actionName)) {

            // launch wizard
	    Action action = new Action();
	    // In this branch the reused action name is always esm.button.edit.
	    action.setName(ctx.getActionName());
   	    Target target = new Target();
    	    // want to redirect the entire page - not just table
    	    target.setType(TargetTypeType.WIZARD);
	    target.setContent("esm.edit.custom.attribute.wizard");
    	    action.setTarget(target);

  	    message = new FrameworkMessage();
    	    message.setAction(action);
	    return(message);

        }

        // populate was clicked
        else {
            // Any action that is not delete, okAction or edit lands here. newNav is called on a
            // populate bean built on the same context before sending to the populate page, whose
            // getConfigSectionLayout reads the selected attribute only when isNewNav holds.
            ESMCustomAttributePopulateModelBean pModelBean =
                    new ESMCustomAttributePopulateModelBean(ctx);
            pModelBean.newNav();
            return sendToPage(ctx, "esm.page.customattributes.populate");
        }

    }

    /**
     * Builds the confirmation popup as three rows added at indices 0, 1 and 2: the warning text, a
     * blank line, and a row holding the Delete and Cancel buttons. Delete posts okAction as a
     * SERVICE call to this class, which executeAction treats as the confirmed delete; Cancel uses
     * a CLOSE target.
     */
    public Layout getDeletePopupPageLayout() {
        Layout layout = new Layout();


        // first line
        Row row = new Row();
        Component component = new Component();
        component.setType(ComponentType.STATICTEXTFIELD);
        component.setName("deleteComfirmationLine1");
        component.setValue(deleteWarning);
        row.addComponent(component);
        layout.addRow(0, row);

        // second line blank
        Row row1 = new Row();
        Component component1 = new Component();
        component1.setType(ComponentType.STATICTEXTFIELD);
        component1.setName("deleteComfirmationLine2");
        component1.setValue("");
        row1.addComponent(component1);
        layout.addRow(1, row1);


        Row row2 = new Row();
        // Delete button
        Target target = new Target();
        target.setType(TargetTypeType.SERVICE);
        target.setContent("com.sun.netstorage.mgmt.ui.beans.ESMCustomAttributeModelBean");

        Action action = new Action();
        // This name must match the okAction string that executeAction tests for, or the confirmed
        // delete would fall into the populate branch.
        action.setName("okAction");
        action.setTarget(target);
        Handler handler = new Handler();
        // The handler is the runtime class name, so a subclass would receive the action itself.
        handler.setContent(getClass().getName());
        action.setHandler(handler);
        Component component2 = new Component();
        component2.setType(ComponentType.BUTTON);
        component2.setName("okButton");
        component2.setValue(deleteButton);
        component2.setAction(action);
        row2.addComponent(component2);

        // Cancel button
        Target target1 = new Target();
        // Cancel uses a CLOSE target, so no okAction is sent and nothing is deleted.
        target1.setType(TargetTypeType.CLOSE);
        target1.setContent("com.sun.netstorage.mgmt.ui.beans.ESMCustomAttributeModelBean");

        Action action1 = new Action();
        action1.setName("buttonCancel");
        action1.setTarget(target1);
        Handler handler1 = new Handler();
        handler1.setContent(getClass().getName());
        action1.setHandler(handler1);
        Component component3 = new Component();
        component3.setType(ComponentType.BUTTON);
        component3.setName("buttonCancel");
        component3.setValue(cancelButton);
        component3.setAction(action1);
        row2.addComponent(component3);

        layout.addRow(2, row2);

        return layout;

    }

}
