package com.sun.netstorage.mgmt.ui.util;

import com.sun.netstorage.mgmt.ui.framework.Action;
import com.sun.netstorage.mgmt.ui.framework.Handler;
import com.sun.netstorage.mgmt.ui.framework.Target;
import com.sun.netstorage.mgmt.ui.framework.types.TargetTypeType;

/**
 * Contains information for a popup action.
 *
 */
public class PopupAction implements ActionBuilder {

    /**
     * The action label.
     */
    public String label;
    /**
     * The action handler.
     */
    private String handler;
    /**
     * The action popup title.
     */
    private String popupTitle;
    /**
     * The action window geometry.
     */
    private String geometry;

    /**
     * Constructor
     *
     * @param label The action label.
     * @param handler The action handler.
     * @param popupTitle The action popup title.
     * @param geometry The action window geometry.
     */
    public PopupAction(String label, String handler, String popupTitle,
        String geometry) {
        this.label = label;
        this.handler = handler;
        this.popupTitle = popupTitle;
        this.geometry = geometry;
    }

    /**
     * Returns an Action instance with fields populated according to this class.
     *
     * @return an action instance.
     */
    public Action getAction() {
        // Every popup action is in context. Its title and geometry describe the window that opens.
        Action action = new Action();
        action.setName(label);
        action.setInContext(true);
        action.setWindowName(popupTitle);
        action.setWindowGeometry(geometry);

        Target target = new Target();
        target.setType(TargetTypeType.POPUP);
        // The handler string is used twice: as the POPUP target's content and as the Handler's
        // content.
        target.setContent(handler);
        action.setTarget(target);

        Handler handlerObject = new Handler();
        handlerObject.setContent(handler);
        action.setHandler(handlerObject);

        return action;
    }
}
