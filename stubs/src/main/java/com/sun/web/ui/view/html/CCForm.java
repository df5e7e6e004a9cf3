/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. A form container.
 */
package com.sun.web.ui.view.html;

import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;

public class CCForm extends RequestHandlingViewBase {

    public CCForm(View parent, String name) {
        super(parent, name);
    }
}
