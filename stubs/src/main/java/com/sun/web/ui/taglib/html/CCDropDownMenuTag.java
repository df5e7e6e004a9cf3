/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. The tag that writes a drop-down menu.
 */
package com.sun.web.ui.taglib.html;

import com.sun.web.ui.taglib.common.CCTagBase;

public class CCDropDownMenuTag extends CCTagBase {

    private String commandChild;

    public String getCommandChild() {
        return commandChild;
    }

    public void setCommandChild(String value) {
        commandChild = value;
    }

    private String dynamic;

    public void setDynamic(String value) {
        dynamic = value;
    }

    private String escape;

    public void setEscape(String value) {
        escape = value;
    }

    private String onChange;

    public String getOnChange() {
        return onChange;
    }

    public void setOnChange(String value) {
        onChange = value;
    }

    private String onClick;

    public String getOnClick() {
        return onClick;
    }

    public void setOnClick(String value) {
        onClick = value;
    }

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String value) {
        type = value;
    }

    /** The compiled pages use this tag without a body: nothing to buffer. */
    public int doStartTag() {
        return EVAL_BODY_INCLUDE;
    }
}
