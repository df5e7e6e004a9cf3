/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. A text input field.
 */
package com.iplanet.jato.view.html;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.View;

public class TextField extends HtmlDisplayFieldBase {

    public TextField(View parent, String name, Object value) {
        super(parent, name, value);
    }

    /** The form a page's config section builds it by (ConfigSectionModel). */
    public TextField(ContainerView parent, String name, Object value) {
        super(parent, name, value);
    }

    public TextField(View parent, Model model, String name, Object value) {
        super(parent, model, name, value);
    }

    public TextField(View parent, Model model, String name, String boundName, Object value) {
        super(parent, model, name, boundName, value);
    }

    private int size;
    private int maxLength;
    private boolean autoSubmit;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public void setAutoSubmit(boolean autoSubmit) {
        this.autoSubmit = autoSubmit;
    }
}
