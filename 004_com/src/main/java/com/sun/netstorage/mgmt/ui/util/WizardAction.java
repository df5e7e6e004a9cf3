/*
 * Builds a framework Action that launches a wizard, named by the label, with a wizard target whose
 * content is the handler string; no handler object is attached.
 */
package com.sun.netstorage.mgmt.ui.util;

import com.sun.netstorage.mgmt.ui.beans.Actions;
import com.sun.netstorage.mgmt.ui.framework.Action;
import com.sun.netstorage.mgmt.ui.framework.Target;
import com.sun.netstorage.mgmt.ui.framework.types.TargetTypeType;

public class WizardAction implements ActionBuilder {
    public WizardAction(String label, String handler) {
        this.label = label;
        this.handler = handler;
    }

    public Action getAction() {
        Action action = new Action();
        action.setName(label);
        String tooltip = Actions.getToolTip(label);
        // The tooltip is looked up by label and set only if it is non-null and non-empty, so a
        // failed lookup leaves the action with no tooltip.
        if (tooltip != null && tooltip.length() > 0) {
            action.setTooltip(tooltip);
        }

        Target target = new Target();
        target.setType(TargetTypeType.WIZARD);
        target.setContent(handler);

        action.setTarget(target);

        return action;
    }

    private String label;
    private String handler;

}
