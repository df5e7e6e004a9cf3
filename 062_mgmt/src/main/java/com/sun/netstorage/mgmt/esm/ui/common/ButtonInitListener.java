package com.sun.netstorage.mgmt.esm.ui.common;

import com.iplanet.jato.view.View;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.sun.web.ui.view.html.CCButton;

/**
 * Creates a button named by the listener's name.
 */
public class ButtonInitListener extends AbstractViewInitListener {

    public ButtonInitListener() {
        // The button's label comes from the page; it starts without a value.
    }

    protected final Class getViewClass() {
        return CCButton.class;
    }

    protected final View getViewInstance(RequestHandlingViewBase viewBean) {
        assert viewBean != null: "viewBean must be non-null";

        return new CCButton(viewBean, name, null);
    }

    static final String sccs_id = "@(#)ButtonInitListener.java";
}
