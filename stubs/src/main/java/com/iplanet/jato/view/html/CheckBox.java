/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. A check box: its value is the checked value or the unchecked value.
 */
package com.iplanet.jato.view.html;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.view.View;

public class CheckBox extends HtmlDisplayFieldBase {

    private Object checkedValue = "true";
    private Object uncheckedValue = "false";

    public CheckBox(View parent, String name, Object checkedValue, Object uncheckedValue,
        boolean checked) {
        this(parent, null, name, checkedValue, uncheckedValue, checked);
    }

    public CheckBox(View parent, Model model, String name, Object checkedValue,
        Object uncheckedValue, boolean checked) {
        super(parent, model, name, checked ? checkedValue : uncheckedValue);
        this.checkedValue = checkedValue;
        this.uncheckedValue = uncheckedValue;
    }

    public Object getCheckedValue() {
        return checkedValue;
    }

    public void setCheckedValue(Object value) {
        checkedValue = value;
    }

    public void setUncheckedValue(Object value) {
        uncheckedValue = value;
    }

    public boolean isChecked() {
        Object value = getValue();
        return value != null && checkedValue != null && checkedValue.toString().equals(value.toString());
    }

    public void setChecked(boolean checked) {
        setValue(checked ? checkedValue : uncheckedValue);
    }

    public boolean booleanValue() {
        return isChecked();
    }
}
