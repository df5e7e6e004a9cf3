package com.sun.netstorage.mgmt.ui.util;

import com.sun.netstorage.mgmt.ui.beans.Actions;
import com.sun.netstorage.mgmt.ui.framework.Action;
import com.sun.netstorage.mgmt.ui.framework.Handler;
import com.sun.netstorage.mgmt.ui.framework.Target;
import com.sun.netstorage.mgmt.ui.framework.types.ActionComponentType;
import com.sun.netstorage.mgmt.ui.framework.types.TargetTypeType;

/**
 * Creates an action that calls a given service.
 *
 */
public class ServiceAction implements ActionBuilder {

    /**
     * The action label.
     */
    public String label;
    /**
     * The action handler.
     */
    private String handler;
    /**
     * Stays null unless the five-argument constructor is used. In that case no component type is
     * set on the Action.
     */
    private ActionComponentType actionComponentType = null;
    /**
     * Both bounds default to 0 and are always passed to the Action, even by the two-argument
     * constructor.
     */
    private int MinSelectedRowsBeforeEnabling = 0;
    private int MaxSelectedRowsBeforeEnabling = 0;

    /**
     * Constructor.
     *
     * @param label The label of the handler.
     * @param handler The action handler.
     */
    public ServiceAction(String label, String handler) {
        this.label = label;
        this.handler = handler;
    }
    
    /**
     * Constructor.
     *
     * @param label The label of the handler.
     * @param handler The action handler.
     */
    public ServiceAction(String label, String handler, ActionComponentType actionComponentType, int minSelectedRows, int maxSelectedRows) {
        this.label = label;
        this.handler = handler;
        this.actionComponentType = actionComponentType; 
        this.MinSelectedRowsBeforeEnabling = minSelectedRows;
        this.MaxSelectedRowsBeforeEnabling = maxSelectedRows;
    }
    
    /**
     * Returns an Action instance with fields populated according to this class.
     *
     * @return an action instance.
     */
    public Action getAction() {
        Action action = new Action();
        action.setName(label);
        action.setInContext(true);

        String toolTip = Actions.getToolTip(label);

        if ((toolTip != null) && (toolTip.length() > 0)) {
            action.setTooltip(toolTip);
        }

        Target target = new Target();
        target.setType(TargetTypeType.SERVICE);
        // The SERVICE target carries the label, whereas the Handler carries the handler string.
        target.setContent(label);
        action.setTarget(target);

        Handler handlerObject = new Handler();
        handlerObject.setContent(handler);
        action.setHandler(handlerObject);

        // Only BUTTON and MENUITEM are copied. Any other type, including null, is silently
        // ignored.
        if (null != actionComponentType && 
                (ActionComponentType.BUTTON == actionComponentType 
                        || ActionComponentType.MENUITEM == actionComponentType)) 
            action.setComponentType(actionComponentType);
                      
        action.setMinSelectedRows(MinSelectedRowsBeforeEnabling);
        action.setMaxSelectedRows(MaxSelectedRowsBeforeEnabling);
        
        return action;
    }
}
