/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. A page title with its buttons.
 */
package com.sun.web.ui.view.pagetitle;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.view.ContainerViewBase;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.sun.web.ui.model.CCModelBase;
import com.sun.web.ui.model.CCPageTitleModelInterface;

public class CCPageTitle extends RequestHandlingViewBase {

    private CCPageTitleModelInterface model;

    public CCPageTitle(View parent, CCPageTitleModelInterface model, String name) {
        super(parent, name);
        this.model = model;
        if (model instanceof CCModelBase) {
            ((CCModelBase) model).registerChildren(this);
        }
    }

    /** The fields inside show the values of the component's model. */
    public Model getDefaultModel() {
        return model != null ? model : super.getDefaultModel();
    }

    /** A button or field of the model is the child of the view around that the model registered it in. */
    protected View createChild(String name) {
        if (getParent() instanceof ContainerViewBase && ((ContainerViewBase) getParent()).childExists(name)) {
            return ((ContainerViewBase) getParent()).getChild(name);
        }
        if (model instanceof CCModelBase && ((CCModelBase) model).isChildSupported(name)) {
            return ((CCModelBase) model).createChild(this, name);
        }
        return super.createChild(name);
    }

    public CCPageTitleModelInterface getModel() {
        return model;
    }

    public void setModel(CCPageTitleModelInterface model) {
        this.model = model;
    }
}
