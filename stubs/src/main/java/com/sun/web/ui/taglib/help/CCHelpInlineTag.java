/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. The tag that writes inline help text.
 */
package com.sun.web.ui.taglib.help;

import com.sun.web.ui.taglib.common.CCTagBase;

public class CCHelpInlineTag extends CCTagBase {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String value) {
        type = value;
    }
}
