/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. A radio button group.
 */
package com.sun.web.ui.view.html;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.html.RadioButtonGroup;

public class CCRadioButton extends RadioButtonGroup {

    public CCRadioButton(View parent, String name, Object value) {
        super(parent, name, value);
    }

    public CCRadioButton(View parent, Model model, String name, Object value) {
        super(parent, model, name, value);
    }

    private boolean horizontalLayout;
    private String styleLevel;

    public void setHorizontalLayout(boolean horizontal) {
        horizontalLayout = horizontal;
    }

    public void setStyleLevel(String level) {
        styleLevel = level;
    }
}
