package com.sun.netstorage.mgmt.esm.ui.common;

import com.iplanet.jato.view.View;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.sun.web.ui.view.html.CCButton;

/**
 * Creates a button named by the listener's name, which is also its label's key (drawn in the
 * pages' bundle).
 */
public class ButtonInitListener extends AbstractViewInitListener {

    public ButtonInitListener() {
    }

    protected final Class getViewClass() {
        return CCButton.class;
    }

    protected final View getViewInstance(RequestHandlingViewBase viewBean) {
        assert viewBean != null: "viewBean must be non-null";

        return new CCButton(viewBean, name, name);
    }

    static final String sccs_id = "@(#)ButtonInitListener.java";
}
