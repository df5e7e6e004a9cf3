/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. A link to the page that raises the field's command when followed.
 */
package com.iplanet.jato.view.html;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.view.CommandField;
import com.iplanet.jato.view.View;

public class HREF extends HtmlDisplayFieldBase implements CommandField {

    public HREF(View parent, String name, Object value) {
        super(parent, name, value);
    }

    public HREF(View parent, Model model, String name, Object value) {
        super(parent, model, name, value);
    }

    public HREF(View parent, Model model, String name, String boundName, Object value) {
        super(parent, model, name, boundName, value);
    }
}
