package com.sun.netstorage.mgmt.esm.ui.common;

import com.iplanet.jato.view.View;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.sun.web.ui.view.html.CCCheckBox;

/**
 * Creates a CCCheckBox named by the listener's name, with the values it submits checked and
 * unchecked and whether it starts checked, as given at construction.
 */
public class CheckBoxInitListener extends AbstractViewInitListener {

    String checkedValue;
    String uncheckedValue;
    boolean checked;

    public CheckBoxInitListener(String checkedValue, String uncheckedValue, boolean checked) {
        this.checkedValue = checkedValue;
        this.uncheckedValue = uncheckedValue;
        this.checked = checked;
    }

    protected final Class getViewClass() {
        return CCCheckBox.class;
    }

    protected final View getViewInstance(RequestHandlingViewBase viewBean) {
        assert viewBean != null: "viewBean must be non-null";

        return new CCCheckBox(viewBean, name, checkedValue, uncheckedValue, checked);
    }

    static final String sccs_id = "@(#)CheckBoxInitListener.java";
}
