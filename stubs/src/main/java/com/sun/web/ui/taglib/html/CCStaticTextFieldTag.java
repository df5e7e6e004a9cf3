/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. The tag that writes a text.
 */
package com.sun.web.ui.taglib.html;

import com.sun.web.ui.taglib.common.CCTagBase;

public class CCStaticTextFieldTag extends CCTagBase {

    private String escape;

    public void setEscape(String value) {
        escape = value;
    }

    public String getEscape() {
        return escape;
    }

    /** The compiled pages use this tag without a body: nothing to buffer. */
    public int doStartTag() {
        return EVAL_BODY_INCLUDE;
    }
}
