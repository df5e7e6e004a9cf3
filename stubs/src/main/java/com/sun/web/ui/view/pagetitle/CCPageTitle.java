/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written from its
 * callers. A page title with its buttons.
 */
package com.sun.web.ui.view.pagetitle;

import com.sun.web.ui.model.CCPageTitleModelInterface;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;

public class CCPageTitle extends RequestHandlingViewBase {

    private CCPageTitleModelInterface model;

    public CCPageTitle(View parent, CCPageTitleModelInterface model, String name) {
        super(parent, name);
        this.model = model;
    }

    public CCPageTitleModelInterface getModel() {
        return model;
    }

    public void setModel(CCPageTitleModelInterface model) {
        this.model = model;
    }
}
