/*
 * Builds a CCDropDownMenu for a view bean on each getViewInstance call, and gives every menu it
 * builds the same OptionList that was held at construction.
 */
package com.sun.netstorage.mgmt.esm.ui.common;

import com.iplanet.jato.view.View;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.html.OptionList;
import com.sun.web.ui.view.html.CCDropDownMenu;

/**
 * Creates a drop down menu named by the listener's name, with the options given at
 * construction.
 */
public class CCDropDownMenuInitListener extends AbstractViewInitListener {

    OptionList opts = null;

    /**
     * Stores the options once; they are handed to every menu this listener creates later.
     */
    public CCDropDownMenuInitListener(OptionList opts) {
        this.opts = opts;
    }

    protected final Class getViewClass() {
        return CCDropDownMenu.class;
    }

    protected final View getViewInstance(RequestHandlingViewBase viewBean) {
        assert viewBean != null: "viewBean must be non-null";

        // The menu takes the listener's name and no initial value. Its options are set after it is
        // built.
        CCDropDownMenu view = new CCDropDownMenu(viewBean, name, null);
        view.setOptions(opts);
        return view;
    }

    static final String sccs_id = "@(#)CCDropDownMenuInitListener.java";
}
