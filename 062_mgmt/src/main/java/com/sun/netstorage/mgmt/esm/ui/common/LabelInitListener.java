/*
 * Supplies the base view-init listener with a CCLabel showing the fixed value passed to the
 * constructor. getViewClass resolves the label class by name on first use and caches it in a
 * static field, and getViewInstance builds the label under the inherited name inside the given
 * parent view.
 */
package com.sun.netstorage.mgmt.esm.ui.common;

import com.iplanet.jato.view.View;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.sun.web.ui.view.html.CCLabel;

public class LabelInitListener extends AbstractViewInitListener {

    ////////////////////////////////////////////////////////////////////////
    // begin member data
    ////////////////////////////////////////////////////////////////////////

    String value = null;

    ////////////////////////////////////////////////////////////////////////
    // end member data
    ////////////////////////////////////////////////////////////////////////

    ////////////////////////////////////////////////////////////////////////
    // begin constructors
    ////////////////////////////////////////////////////////////////////////

    public LabelInitListener(String value) {
        // Every label this listener creates gets this same value.
        this.value = value;
    }

    ////////////////////////////////////////////////////////////////////////
    // end constructors
    ////////////////////////////////////////////////////////////////////////

    ////////////////////////////////////////////////////////////////////////
    // begin abstract methods
    ////////////////////////////////////////////////////////////////////////

    protected final Class getViewClass() {
        // The lookup runs only while the static field is still null; after that, the cached Class
        // is returned.
        return ccLabelClass == null
                ? (ccLabelClass =
                        classForName("com.sun.web.ui." +
                                     "view.html.CCLabel"))
                : ccLabelClass;
    }

    protected final View getViewInstance(RequestHandlingViewBase viewBean) {
        // Checked only when assertions are enabled; otherwise a null parent is passed to CCLabel.
        assert viewBean != null: "viewBean must be non-null";

        return new CCLabel(viewBean, name, value);
    }

    ////////////////////////////////////////////////////////////////////////
    // end abstract methods
    ////////////////////////////////////////////////////////////////////////

    //-----  -----  -----  -----  -----  -----  -----  -----  -----  -----

    ////////////////////////////////////////////////////////////////////////
    // begin supporting Class.forName() boilerplate
    ////////////////////////////////////////////////////////////////////////

    static final String sccs_id = "@(#)LabelInitListener.java 1.2" +
    "     03/09/22 ACME";

    static Class ccLabelClass;
    static Class labelInitListenerClass;

    /**
     * Turns ClassNotFoundException into the unchecked NoClassDefFoundError, so getViewClass can
     * call it inline.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    ////////////////////////////////////////////////////////////////////////
    // end supporting Class.forName() boilerplate
    ////////////////////////////////////////////////////////////////////////

}
