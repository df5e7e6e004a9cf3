/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. A group of radio buttons.
 */
package com.iplanet.jato.view.html;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.View;

public class RadioButtonGroup extends SelectableGroupImpl {

    public RadioButtonGroup(View parent, String name, Object value) {
        super(parent, name, value);
    }

    /** The form a page's config section builds it by (ConfigSectionModel). */
    public RadioButtonGroup(ContainerView parent, String name, Object value) {
        super(parent, name, value);
    }

    public RadioButtonGroup(View parent, Model model, String name, Object value) {
        super(parent, model, name, value);
    }

    public RadioButtonGroup(View parent, Model model, String name, String boundName, Object value,
        OptionList options) {
        super(parent, model, name, boundName, value, options);
    }
}
