package com.sun.netstorage.mgmt.ui.framework;

import java.io.Serializable;
import java.util.List;

/**
 * A property table cell that holds several values: the value shown, a "see more" button (its
 * tooltip and the ComponentAttributes set on it) and the action the button runs.
 */
public class MultiValuedCellInfo implements Serializable {

    private final Object defaultValue;
    private final List buttonComponentAttributes;
    private final String tooltip;
    private Action cellAction;

    public MultiValuedCellInfo(Object defaultValue, List buttonComponentAttributes, String tooltip) {
        this.defaultValue = defaultValue;
        this.buttonComponentAttributes = buttonComponentAttributes;
        this.tooltip = tooltip;
    }

    public Object getDefaultValue() {
        return defaultValue;
    }

    public List getButtonComponentAttributes() {
        return buttonComponentAttributes;
    }

    public String getTooltip() {
        return tooltip;
    }

    public Action getCellAction() {
        return cellAction;
    }

    public void setCellAction(Action cellAction) {
        this.cellAction = cellAction;
    }
}
