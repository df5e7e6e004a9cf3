/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. Text shown as it is.
 */
package com.sun.web.ui.view.html;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.html.StaticTextField;

public class CCStaticTextField extends StaticTextField {

    public CCStaticTextField(View parent, String name, Object value) {
        super(parent, name, value);
    }

    public CCStaticTextField(View parent, Model model, String name, Object value) {
        super(parent, model, name, value);
    }

    private boolean escape = true;
    private String formatMask;

    /** Whether the text is shown escaped (true) or as the HTML it holds. */
    public boolean isEscape() {
        return escape;
    }

    public void setEscape(boolean escape) {
        this.escape = escape;
    }

    public void setFormatMask(String mask) {
        formatMask = mask;
    }
}
