/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. A button.
 */
package com.sun.web.ui.view.html;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.html.Button;

public class CCButton extends Button {

    public CCButton(View parent, String name, Object value) {
        super(parent, name, value);
    }

    /** The form a page's config section builds it by (ConfigSectionModel). */
    public CCButton(ContainerView parent, String name, Object value) {
        super(parent, name, value);
    }

    public CCButton(View parent, Model model, String name, Object value) {
        super(parent, model, name, value);
    }
}
