/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. A drop-down menu.
 */
package com.sun.web.ui.view.html;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.html.ComboBox;

public class CCDropDownMenu extends ComboBox {

    public CCDropDownMenu(View parent, String name, Object value) {
        super(parent, name, value);
    }

    /** The form a page's config section builds it by (ConfigSectionModel). */
    public CCDropDownMenu(ContainerView parent, String name, Object value) {
        super(parent, name, value);
    }

    public CCDropDownMenu(View parent, Model model, String name, Object value) {
        super(parent, model, name, value);
    }

    private String commandChild;

    public String getCommandChild() {
        return commandChild;
    }

    public void setCommandChild(String child) {
        commandChild = child;
    }
}
