/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. A field chosen from an option list.
 */
package com.iplanet.jato.view.html;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.view.View;

public class SelectableGroupImpl extends HtmlDisplayFieldBase implements SelectableGroup {

    private OptionList options = new OptionList();
    private String labelForNoneSelected;

    public SelectableGroupImpl(View parent, String name, Object value) {
        super(parent, name, value);
    }

    public SelectableGroupImpl(View parent, Model model, String name, Object value) {
        super(parent, model, name, value);
    }

    public SelectableGroupImpl(View parent, Model model, String name, String boundName,
        Object value, OptionList options) {
        super(parent, model, name, boundName, value);
        setOptions(options);
    }

    public OptionList getOptions() {
        return options;
    }

    public void setOptions(OptionList options) {
        this.options = options != null ? options : new OptionList();
    }

    public String getLabelForNoneSelected() {
        return labelForNoneSelected;
    }

    public void setLabelForNoneSelected(String label) {
        labelForNoneSelected = label;
    }

    /** Whether a value is among the field's current values. */
    public boolean isSelected(String value) {
        Object[] values = getValues();
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null && values[i].toString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    public int getNumOptions() {
        return options.size();
    }
}
