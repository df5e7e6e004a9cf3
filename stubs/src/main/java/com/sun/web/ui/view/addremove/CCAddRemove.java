/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. Two lists with add/remove buttons (drawn by CCHtml): the values that a form
 * posts for its selected list are the selected options, in their order.
 */
package com.sun.web.ui.view.addremove;

import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.html.ListBox;
import com.iplanet.jato.view.html.OptionList;
import com.sun.web.ui.model.CCAddRemoveModelInterface;

public class CCAddRemove extends RequestHandlingViewBase {

    /** The list of every option, its values the selected ones. */
    public static final String LIST = "SelectedListBox";

    private CCAddRemoveModelInterface model;

    public CCAddRemove(View parent, CCAddRemoveModelInterface model, String name) {
        super(parent, name);
        this.model = model;
        registerChild(LIST, ListBox.class);
    }

    protected View createChild(String name) {
        if (!LIST.equals(name)) {
            return super.createChild(name);
        }
        OptionList options = new OptionList();
        OptionList[] lists = {model.getAvailableOptionList(), model.getSelectedOptionList()};
        String[] selected = new String[lists[1] == null ? 0 : lists[1].size()];
        for (int i = 0; i < lists.length; i++) {
            for (int j = 0; lists[i] != null && j < lists[i].size(); j++) {
                options.add(lists[i].get(j));
                if (i == 1) {
                    selected[j] = lists[i].get(j).getValue();
                }
            }
        }
        ListBox list = new ListBox(this, name, null);
        list.setOptions(options);
        list.setValues(selected);
        return list;
    }

    public CCAddRemoveModelInterface getModel() {
        return model;
    }

    public void setModel(CCAddRemoveModelInterface model) {
        this.model = model;
    }

    /** Forgets what the component kept from the last request. */
    public void resetStateData() {
        resetChildren();
    }
}
