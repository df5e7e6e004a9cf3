package com.sun.netstorage.mgmt.esm.ui.common;

import com.iplanet.jato.view.View;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.sun.web.ui.view.html.CCStaticTextField;

/**
 * Creates a static text field named by the listener's name and holding the value given at
 * construction.
 */
public class StaticTextInitListener extends AbstractViewInitListener {

    String value = null;

    public StaticTextInitListener(String value) {
        // The value is fixed for every view this listener creates; null is accepted.
        this.value = value;
    }

    protected final Class getViewClass() {
        return CCStaticTextField.class;
    }

    protected final View getViewInstance(RequestHandlingViewBase viewBean) {
        assert viewBean != null: "viewBean must be non-null";

        return new CCStaticTextField(viewBean, name, value);
    }

    static final String sccs_id = "@(#)StaticTextInitListener.java";
}
