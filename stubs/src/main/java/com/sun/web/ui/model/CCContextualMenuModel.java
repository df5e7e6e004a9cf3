/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. A pop-up menu: items of a label and a value.
 */
package com.sun.web.ui.model;

import com.iplanet.jato.view.html.OptionList;

public class CCContextualMenuModel {

    private final String name;
    private final OptionList items = new OptionList();

    public CCContextualMenuModel(String name) {
        this.name = name;
    }

    public CCContextualMenuModel(String name, String[] labels) {
        this(name);
        for (int i = 0; labels != null && i < labels.length; i++) {
            items.add(labels[i], Integer.toString(i));
        }
    }

    public String getName() {
        return name;
    }

    public OptionList getItems() {
        return items;
    }
}
