/*
 * Builds a CCSelectableList for a view bean on each getViewInstance call, passing every list it
 * builds the same value and OptionList that were held at construction.
 */
package com.sun.netstorage.mgmt.esm.ui.common;

import com.iplanet.jato.view.View;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.html.OptionList;
import com.sun.web.ui.view.html.CCSelectableList;

/**
 * Creates a selectable list named by the listener's name, with the options and the initial value
 * given at construction.
 */
public class SelectableListInitListener extends AbstractViewInitListener {

    Object value = null;
    OptionList opts = null;

    public SelectableListInitListener(Object value, OptionList opts) {
        this.value = value;
        this.opts = opts;
    }

    protected final Class getViewClass() {
        return CCSelectableList.class;
    }

    /**
     * The view bean must be non-null, which is checked only when assertions are enabled. The
     * options are set only after the list is built with its value.
     */
    protected final View getViewInstance(RequestHandlingViewBase viewBean) {
        assert viewBean != null: "viewBean must be non-null";

        CCSelectableList view = new CCSelectableList(viewBean, name, value);
        view.setOptions(opts);
        return view;
    }

    static final String sccs_id = "@(#)SelectableListInitListener.java";
}
