/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. A display field with the extra HTML attributes that its tag writes.
 */
package com.iplanet.jato.view.html;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.view.DisplayFieldImpl;
import com.iplanet.jato.view.View;

public class HtmlDisplayFieldBase extends DisplayFieldImpl {

    private String extraHtml;

    public HtmlDisplayFieldBase(View parent, String name, Object value) {
        super(parent, name, value);
    }

    public HtmlDisplayFieldBase(View parent, Model model, String name, Object value) {
        super(parent, model, name, value);
    }

    public HtmlDisplayFieldBase(View parent, Model model, String name, String boundName,
        Object value) {
        super(parent, model, name, boundName, value);
    }

    public String getExtraHtml() {
        return extraHtml;
    }

    public void setExtraHtml(String extraHtml) {
        this.extraHtml = extraHtml;
    }

    private boolean disabled;
    private String title;
    private String titleDisabled;
    private String type;
    private String displayLabel;

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleDisabled(String title) {
        titleDisabled = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDisplayLabel() {
        return displayLabel;
    }

    public void setDisplayLabel(String label) {
        displayLabel = label;
    }

    /** Forgets the value kept from the last request. */
    public void resetStateData() {
        setValue(null);
    }
}
