/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. An image whose source is the field value.
 */
package com.iplanet.jato.view.html;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.View;

public class ImageField extends HtmlDisplayFieldBase {

    public ImageField(View parent, String name, Object value) {
        super(parent, name, value);
    }

    /** The form a page's config section builds it by (ConfigSectionModel). */
    public ImageField(ContainerView parent, String name, Object value) {
        super(parent, name, value);
    }

    public ImageField(View parent, Model model, String name, Object value) {
        super(parent, model, name, value);
    }

    public ImageField(View parent, Model model, String name, String boundName, Object value) {
        super(parent, model, name, boundName, value);
    }
}
