/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. The tag that writes a label.
 */
package com.sun.web.ui.taglib.html;

import com.sun.web.ui.taglib.common.CCTagBase;

public class CCLabelTag extends CCTagBase {

    private String elementName;

    public String getElementName() {
        return elementName;
    }

    public void setElementName(String value) {
        elementName = value;
    }

    /** The compiled pages use this tag without a body: nothing to buffer. */
    public int doStartTag() {
        return EVAL_BODY_INCLUDE;
    }
}
