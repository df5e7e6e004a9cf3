/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. One choice.
 */
package com.sun.web.ui.view.html;

import com.iplanet.jato.view.html.Option;

public class CCOption extends Option {

    public CCOption() {
    }

    public CCOption(String label, String value) {
        super(label, value);
    }

    public CCOption(String label, String value, String title, String style) {
        super(label, value);
    }
}
