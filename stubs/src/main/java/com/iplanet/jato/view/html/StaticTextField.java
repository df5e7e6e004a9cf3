/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. A field shown as text.
 */
package com.iplanet.jato.view.html;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.View;

public class StaticTextField extends HtmlDisplayFieldBase {

    public StaticTextField(View parent, String name, Object value) {
        super(parent, name, value);
    }

    /** The form a page's config section builds it by (ConfigSectionModel). */
    public StaticTextField(ContainerView parent, String name, Object value) {
        super(parent, name, value);
    }

    public StaticTextField(View parent, Model model, String name, Object value) {
        super(parent, model, name, value);
    }

    public StaticTextField(View parent, Model model, String name, String boundName, Object value) {
        super(parent, model, name, boundName, value);
    }
}
