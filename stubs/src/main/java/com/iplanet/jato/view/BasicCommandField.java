/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. A command field without markup of its own (a named event target).
 */
package com.iplanet.jato.view;

import com.iplanet.jato.model.Model;

public class BasicCommandField extends DisplayFieldImpl implements CommandField {

    public BasicCommandField(View parent, String name) {
        super(parent, name);
    }

    public BasicCommandField(View parent, String name, Object value) {
        super(parent, name, value);
    }

    public BasicCommandField(View parent, Model model, String name, Object value) {
        super(parent, model, name, value);
    }
}
