package com.sun.netstorage.mgmt.esm.ui.common;

import com.iplanet.jato.view.View;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.sun.web.ui.view.html.CCTextField;

/**
 * Creates a text field named by the listener's name and holding the value given at
 * construction.
 */
public class TextInitListener extends AbstractViewInitListener {

    String value = null;

    public TextInitListener(String value) {
        // The value is fixed for every view this listener creates; null is accepted.
        this.value = value;
    }

    protected final Class getViewClass() {
        return CCTextField.class;
    }

    protected final View getViewInstance(RequestHandlingViewBase viewBean) {
        assert viewBean != null: "viewBean must be non-null";

        return new CCTextField(viewBean, name, value);
    }

    static final String sccs_id = "@(#)TextInitListener.java";
}
