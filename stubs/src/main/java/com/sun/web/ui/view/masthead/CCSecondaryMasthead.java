/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. The banner of a pop-up window.
 */
package com.sun.web.ui.view.masthead;

import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;

public class CCSecondaryMasthead extends RequestHandlingViewBase {

    public CCSecondaryMasthead(View parent, String name) {
        super(parent, name);
    }

    private String src;
    private String alt;
    private String height;
    private String width;

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getAlt() {
        return alt;
    }

    public void setAlt(String alt) {
        this.alt = alt;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setWidth(String width) {
        this.width = width;
    }
}
