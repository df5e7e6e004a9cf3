/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. A submit button: a command field.
 */
package com.iplanet.jato.view.html;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.view.CommandField;
import com.iplanet.jato.view.View;

public class Button extends HtmlDisplayFieldBase implements CommandField {

    public Button(View parent, String name, Object value) {
        super(parent, name, value);
    }

    public Button(View parent, Model model, String name, Object value) {
        super(parent, model, name, value);
    }

    public Button(View parent, Model model, String name, String boundName, Object value) {
        super(parent, model, name, boundName, value);
    }
}
