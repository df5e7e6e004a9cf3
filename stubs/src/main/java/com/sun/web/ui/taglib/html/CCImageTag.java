/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. The tag that writes an image.
 */
package com.sun.web.ui.taglib.html;

import com.sun.web.ui.taglib.common.CCTagBase;

public class CCImageTag extends CCTagBase {

    private String border;

    public String getBorder() {
        return border;
    }

    public void setBorder(String value) {
        border = value;
    }

    private String height;

    public String getHeight() {
        return height;
    }

    public void setHeight(String value) {
        height = value;
    }

    private String hspace;

    public void setHspace(String value) {
        hspace = value;
    }

    private String width;

    public String getWidth() {
        return width;
    }

    public void setWidth(String value) {
        width = value;
    }
}
