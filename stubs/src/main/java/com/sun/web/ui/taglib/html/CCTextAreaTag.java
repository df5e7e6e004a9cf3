/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. The tag that writes a text area.
 */
package com.sun.web.ui.taglib.html;

import com.sun.web.ui.taglib.common.CCTagBase;

public class CCTextAreaTag extends CCTagBase {

    private String cols;

    public void setCols(String value) {
        cols = value;
    }
}
