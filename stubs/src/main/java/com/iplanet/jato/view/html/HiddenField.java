/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. A hidden input field.
 */
package com.iplanet.jato.view.html;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.view.View;

public class HiddenField extends HtmlDisplayFieldBase {

    public HiddenField(View parent, String name, Object value) {
        super(parent, name, value);
    }

    public HiddenField(View parent, Model model, String name, Object value) {
        super(parent, model, name, value);
    }

    public HiddenField(View parent, Model model, String name, String boundName, Object value) {
        super(parent, model, name, boundName, value);
    }
}
