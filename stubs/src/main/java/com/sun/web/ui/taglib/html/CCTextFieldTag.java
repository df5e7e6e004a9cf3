/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. The tag that writes a text field, read-only ("true") and with a click script
 * where its caller sets them.
 */
package com.sun.web.ui.taglib.html;

import com.sun.web.ui.taglib.common.CCTagBase;

public class CCTextFieldTag extends CCTagBase {

    private String readOnly;

    public String getReadOnly() {
        return readOnly;
    }

    public void setReadOnly(String value) {
        readOnly = value;
    }

    private String onClick;

    public String getOnClick() {
        return onClick;
    }

    public void setOnClick(String value) {
        onClick = value;
    }
}
