/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. One choice of a selectable field: a label and a value.
 */
package com.iplanet.jato.view.html;

import java.io.Serializable;

public class Option implements Serializable {

    private String label;
    private String value;
    private boolean selected;

    public Option() {
    }

    public Option(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public Option(String label, String value, boolean selected) {
        this(label, value);
        this.selected = selected;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String toString() {
        return label;
    }
}
