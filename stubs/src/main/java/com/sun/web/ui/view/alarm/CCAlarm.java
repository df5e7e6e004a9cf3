/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. Alarm severity icons.
 */
package com.sun.web.ui.view.alarm;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.html.StaticTextField;

public class CCAlarm extends StaticTextField {

    public CCAlarm(View parent, String name, Object value) {
        super(parent, name, value);
    }

    public CCAlarm(View parent, Model model, String name, Object value) {
        super(parent, model, name, value);
    }
}
