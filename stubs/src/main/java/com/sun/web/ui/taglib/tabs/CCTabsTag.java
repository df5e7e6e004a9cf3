/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. The tag that writes a tab row.
 */
package com.sun.web.ui.taglib.tabs;

import com.sun.web.ui.taglib.common.CCTagBase;

public class CCTabsTag extends CCTagBase {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String value) {
        type = value;
    }
}
