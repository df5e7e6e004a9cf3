/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. A labelled group of choices.
 */
package com.sun.web.ui.view.html;

import com.iplanet.jato.view.html.OptionList;

public class CCOptionGroup extends CCOption {

    public CCOptionGroup(String label, String value) {
        super(label, value);
    }

    private final OptionList options = new OptionList();

    public void add(String label, String value) {
        options.add(label, value);
    }

    public OptionList getOptions() {
        return options;
    }
}
