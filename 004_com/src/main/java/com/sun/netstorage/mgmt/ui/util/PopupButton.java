package com.sun.netstorage.mgmt.ui.util;

import com.sun.netstorage.mgmt.ui.beans.Actions;
import com.sun.netstorage.mgmt.ui.framework.Action;
import com.sun.netstorage.mgmt.ui.framework.ActionAttribute;
import com.sun.netstorage.mgmt.ui.framework.ActionAttributeArray;
import com.sun.netstorage.mgmt.ui.framework.types.ActionComponentType;

/**
 * Creates a PopupButton.
 *
 */
public class PopupButton extends PopupAction {

    /**
     * The popup button attributes string.
     */
    String attributes;

    /**
     * Constructor.
     *
     * @param label The label of the button.
     * @param handler The handler to call.
     * @param popupTitle The title of the popup window.
     * @param geometry The geometry coordinates of the popup
     *  window.
     * @param attributes The attributes string.
     */
    public PopupButton(String label, String handler, String popupTitle,
        String geometry, String attributes) {
        super(label, handler, popupTitle, geometry);
        this.attributes = attributes;
    }

    /**
     * Returns an action object populated according to this class.
     *
     * @return an action object.
     */
    public Action getAction() {
        Action action = super.getAction();
        action.setComponentType(ActionComponentType.BUTTON);
        // The tooltip is looked up by the label. A null or empty result leaves the tooltip unset.
        String toolTip = Actions.getToolTip(label);
        if ((toolTip != null) && (toolTip.length() > 0)) {
            action.setTooltip(toolTip);
        }

        // When attributes is null, no attribute array is set.
        if (attributes != null) {
            ActionAttributeArray actionAttributeArray =
                new ActionAttributeArray();
            // The format is "name=value,name=value". Because the split uses limit 2, values may
            // contain '=' but not ','. A pair with no '=' leaves pair[1] missing, which throws
            // ArrayIndexOutOfBoundsException.
            String[] pairs = attributes.split(",");
            String[] pair = null;
            for (int i = 0; i < pairs.length; ++i) {
                pair = pairs[i].split("=", 2);
                ActionAttribute actionAttribute = new ActionAttribute();
                actionAttribute.setAttributeName(pair[0]);
                actionAttribute.setAttributeValue(pair[1]);
                actionAttributeArray.addActionAttribute(actionAttribute);
            }
            action.setActionAttributeArray(actionAttributeArray);
        }

        return action;
    }
}
