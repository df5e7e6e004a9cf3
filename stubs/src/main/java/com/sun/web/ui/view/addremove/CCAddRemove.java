/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. Two lists with add/remove buttons.
 */
package com.sun.web.ui.view.addremove;

import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.sun.web.ui.model.CCAddRemoveModelInterface;

public class CCAddRemove extends RequestHandlingViewBase {

    private CCAddRemoveModelInterface model;

    public CCAddRemove(View parent, CCAddRemoveModelInterface model, String name) {
        super(parent, name);
        this.model = model;
    }

    public CCAddRemoveModelInterface getModel() {
        return model;
    }

    public void setModel(CCAddRemoveModelInterface model) {
        this.model = model;
    }

    /** Forgets what the component kept from the last request. */
    public void resetStateData() {
        resetChildren();
    }
}
