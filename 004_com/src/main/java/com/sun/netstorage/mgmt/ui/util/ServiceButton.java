package com.sun.netstorage.mgmt.ui.util;

import com.sun.netstorage.mgmt.ui.framework.Action;
import com.sun.netstorage.mgmt.ui.framework.types.ActionComponentType;

/**
 * Constructs a Service Button.
 *
 */
public class ServiceButton extends ServiceAction {
    
    /**
     * Constructor.
     *
     * @param label The label of the handler.
     * @param handler The action handler.
     */
    public ServiceButton(String label, String handler) {
        super(label, handler);
    }
    
    /**
     * Returns an Action instance with fields populated according to this class.
     *
     * @return an action instance.
     */
    public Action getAction() {
        Action action = super.getAction();
        // Always forces BUTTON, overriding whatever the parent might set. The parent's component
        // type is null here, because this class only calls the two-argument constructor.
        action.setComponentType(ActionComponentType.BUTTON);
        return action;
    }
}
