/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. A password input.
 */
package com.sun.web.ui.view.html;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.html.TextField;

public class CCPassword extends TextField {

    public CCPassword(View parent, String name, Object value) {
        super(parent, name, value);
    }

    public CCPassword(View parent, Model model, String name, Object value) {
        super(parent, model, name, value);
    }
}
