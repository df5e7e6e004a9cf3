/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. The tag that writes a property sheet.
 */
package com.sun.web.ui.taglib.propertysheet;

import com.sun.web.ui.taglib.common.CCTagBase;

public class CCPropertySheetTag extends CCTagBase {

    private String addJavaScript;

    public void setAddJavaScript(String value) {
        addJavaScript = value;
    }

    private String showJumpLinks;

    public void setShowJumpLinks(String value) {
        showJumpLinks = value;
    }

    /** The compiled pages use this tag without a body: nothing to buffer. */
    public int doStartTag() {
        return EVAL_BODY_INCLUDE;
    }
}
