/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. A button that opens a wizard window.
 */
package com.sun.web.ui.view.wizard;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.html.Button;

public class CCWizardWindow extends Button {

    public CCWizardWindow(View parent, String name, Object value) {
        super(parent, name, value);
    }

    public CCWizardWindow(View parent, Model model, String name, Object value) {
        super(parent, model, name, value);
        setDisplayLabel(value == null ? null : value.toString());
    }
}
