/*
 * Supplies the base view-init listener with a plain JATO HREF view named by the inherited name.
 * getViewClass resolves the HREF class by name on first use and caches it; getViewInstance creates
 * the link inside the given parent view.
 */
package com.sun.netstorage.mgmt.esm.ui.common;

import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.html.HREF;

public class HrefInitListener extends AbstractViewInitListener {

    ////////////////////////////////////////////////////////////////////////
    // begin abstract methods
    ////////////////////////////////////////////////////////////////////////

    protected final Class getViewClass() {
        return hrefClass == null
                ? (hrefClass =
                        classForName("com.iplanet.jato.view.html.HREF"))
                : hrefClass;
    }

    protected final View getViewInstance(ViewBean viewBean) {
        assert viewBean != null: "Input arg viewBean must be non-null";

        // The HREF is created with no initial value.
        return new HREF(viewBean, name, null);
    }

    ////////////////////////////////////////////////////////////////////////
    // end abstract methods
    ////////////////////////////////////////////////////////////////////////

    //-----  -----  -----  -----  -----  -----  -----  -----  -----  -----

    ////////////////////////////////////////////////////////////////////////
    // begin supporting Class.forName() boilerplate
    ////////////////////////////////////////////////////////////////////////

    static Class hrefClass;
    static Class hrefInitListenerClass;

    /**
     * Turns a missing class into NoClassDefFoundError, so callers handle no checked exception.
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
