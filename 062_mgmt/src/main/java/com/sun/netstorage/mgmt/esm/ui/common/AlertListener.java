package com.sun.netstorage.mgmt.esm.ui.common;

import com.iplanet.jato.view.View;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.sun.web.ui.view.alert.CCAlertInline;

/**
 * <code>InitListener</code> for <code>CCAlertInline</code>.
 */
public class AlertListener extends AbstractViewInitListener {
    // lazy ref set in getViewClass()
    static Class ccAlertInlineClass;

    /**
     * Return the class to be instantiated as the view. Implementation specific.
     */
    protected final Class getViewClass() {
        return (ccAlertInlineClass == null)
        ? (ccAlertInlineClass = classForName
            ("com.sun.web.ui.view.alert.CCAlertInline"))
            : ccAlertInlineClass;
    }

    /**
     * Instantiates and returns the implemented <code>View</code> subclass
     * instance. In this case, it's <code>CCAlertInline</code> object.<br>
     * <br>
     * @param viewBean
     *            <code>ViewBean</code> The owner view bean object. Non-null.
     */
    protected final View getViewInstance(RequestHandlingViewBase viewBean) {
        // input arg must be non-null
        assert viewBean != null : "Input arg viewBean must be non-null";

        CCAlertInline child =
            new CCAlertInline(viewBean, name, null);
        child.setValue("info");

        return child;
    }
}
