/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. A check box.
 */
package com.sun.web.ui.view.html;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.html.CheckBox;

public class CCCheckBox extends CheckBox {

    public CCCheckBox(View parent, String name, Object checkedValue, Object uncheckedValue,
        boolean checked) {
        super(parent, name, checkedValue, uncheckedValue, checked);
    }

    public CCCheckBox(View parent, Model model, String name, Object checkedValue,
        Object uncheckedValue, boolean checked) {
        super(parent, model, name, checkedValue, uncheckedValue, checked);
    }
}
