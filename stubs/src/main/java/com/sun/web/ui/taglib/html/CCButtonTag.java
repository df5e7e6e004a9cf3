/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. The tag that writes a button.
 */
package com.sun.web.ui.taglib.html;

import com.sun.web.ui.taglib.common.CCTagBase;

public class CCButtonTag extends CCTagBase {

    private String disabled;

    public String getDisabled() {
        return disabled;
    }

    public void setDisabled(String value) {
        disabled = value;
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

    private String title;

    public void setTitle(String value) {
        title = value;
    }
}
