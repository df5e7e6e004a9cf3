/*
 * Builds a framework Action, marked in context, that opens a servlet: the handler string becomes
 * both the servlet target's content and the action handler, and the label becomes the action name.
 */
package com.sun.netstorage.mgmt.ui.util;

import com.sun.netstorage.mgmt.ui.framework.Action;
import com.sun.netstorage.mgmt.ui.framework.Handler;
import com.sun.netstorage.mgmt.ui.framework.Target;
import com.sun.netstorage.mgmt.ui.framework.types.TargetTypeType;

public class ServletAction implements ActionBuilder {
    public ServletAction(String label, String handler, String popupTitle, String geometry) {
        this.label = label;
        this.handler = handler;
        this.popupTitle = popupTitle;
        this.geometry = geometry;
    }

    public Action getAction() {
        Action action = new Action();
        action.setName(label);
        action.setInContext(true);

        action.setWindowGeometry(geometry);
        // When the popup title is that one key, it is used as the tooltip and the window name is
        // left empty; any other title, null included, becomes the window name and no tooltip is
        // set.
        if (popupTitle != null && popupTitle.equals("esm.action.lnl.tooltip")) {
            action.setTooltip(popupTitle);
            action.setWindowName("");
        } else {
            action.setWindowName(popupTitle);
        }

        Target target = new Target();
        target.setType(TargetTypeType.SERVLET);
        target.setContent(handler);

        action.setTarget(target);

        Handler actionHandler = new Handler();
        actionHandler.setContent(handler);

        action.setHandler(actionHandler);

        return action;
    }

    public String label;
    private String handler;
    private String popupTitle;
    private String geometry;


}
