/*
 * Creates a CCRadioButton view for this listener's name, using the initial value and OptionList
 * given to the constructor. getViewClass loads the CCRadioButton class on first call and caches it
 * in a static field shared by all instances; a missing class is rethrown as NoClassDefFoundError.
 */
package com.sun.netstorage.mgmt.esm.ui.common;

import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.html.OptionList;
import com.sun.web.ui.view.html.CCRadioButton;

public class RadioButtonInitListener extends AbstractViewInitListener {
    Object value = null;
    OptionList opts = null;

    static final String sccs_id = "@(#)RadioButtonInitListener.java 1.5     03/09/22 SMI" ;

    public RadioButtonInitListener(Object value, OptionList opts) {
        this.value = value;
        this.opts = opts;
    }

    protected final Class getViewClass() {
        return ccRadioButtonClass == null
            ? (ccRadioButtonClass = loadClass("com.sun.web.ui.view.html.CCRadioButton"))
            : ccRadioButtonClass;
    }

    protected final View getViewInstance(RequestHandlingViewBase viewBean) {
            // The options are set on each new button, so every view instance built here shares the
            // same OptionList object.
            CCRadioButton button = new CCRadioButton(viewBean, this.name, this.value);
            button.setOptions(this.opts);
            return button;
    }

    // loads a class by name, rethrowing a missing class as an error
    static Class loadClass(String className) {
        try {
            return Class.forName(className);

        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static Class ccRadioButtonClass;
}
