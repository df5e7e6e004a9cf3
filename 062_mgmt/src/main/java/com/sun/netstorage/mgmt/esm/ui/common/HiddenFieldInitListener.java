/*
 * Supplies the base view-init listener with a CCHiddenField carrying the fixed value given at
 * construction. getViewClass reports the field class, resolving it by name on first use and
 * caching it in a static field; getViewInstance then builds the field under the inherited name
 * inside the given parent view.
 */
package com.sun.netstorage.mgmt.esm.ui.common;

import com.iplanet.jato.view.View;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.sun.web.ui.view.html.CCHiddenField;

public class HiddenFieldInitListener extends AbstractViewInitListener {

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

    public HiddenFieldInitListener(String value) {
        // The value is stored once and passed to every hidden field this listener creates; null is
        // passed through unchanged.
        this.value = value;
    }

    ////////////////////////////////////////////////////////////////////////
    // end constructors
    ////////////////////////////////////////////////////////////////////////

    ////////////////////////////////////////////////////////////////////////
    // begin abstract methods
    ////////////////////////////////////////////////////////////////////////

    protected final Class getViewClass() {
        // The name lookup runs only while the static field is still null; after that, the cached
        // Class is returned.
        return ccHiddenFieldClass == null
                ? (ccHiddenFieldClass =
                        classForName("com.sun.web.ui." +
                                     "view.html.CCHiddenField"))
                : ccHiddenFieldClass;
    }

    protected final View getViewInstance(RequestHandlingViewBase viewBean) {
        // The assertion runs only when assertions are enabled; otherwise a null parent reaches the
        // CCHiddenField constructor.
        assert viewBean != null: "viewBean must be non-null";

        return new CCHiddenField(viewBean, name, value);
    }

    ////////////////////////////////////////////////////////////////////////
    // end abstract methods
    ////////////////////////////////////////////////////////////////////////

    //-----  -----  -----  -----  -----  -----  -----  -----  -----  -----

    ////////////////////////////////////////////////////////////////////////
    // begin supporting Class.forName() boilerplate
    ////////////////////////////////////////////////////////////////////////

    static final String sccs_id = "@(#)HiddenFieldInitListener.java 1.2" +
    "     03/09/22 ACME";

    static Class ccHiddenFieldClass;
    static Class hiddenFieldInitListenerClass;

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError, an unchecked error, so the conditional
     * expression in getViewClass needs no try block.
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
