/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. The model of an add/remove chooser: the available and the selected options.
 */
package com.sun.web.ui.model;

import com.iplanet.jato.model.DefaultModel;
import com.iplanet.jato.view.html.ListBox;
import com.iplanet.jato.view.html.OptionList;
import com.sun.web.ui.view.addremove.CCAddRemove;

import java.io.Serializable;

public class CCAddRemoveModel extends DefaultModel implements CCAddRemoveModelInterface, Serializable {

    private OptionList available = new OptionList();
    private OptionList selected = new OptionList();
    private String label;
    private String labelLocation;
    private String listboxHeight;
    private int listboxWidth;
    private String orientation;
    private String showMoveUpDownButtons;

    public OptionList getAvailableOptionList() { return available; }
    public void setAvailableOptionList(OptionList options) { available = options; }
    public OptionList getSelectedOptionList() { return selected; }
    public void setSelectedOptionList(OptionList options) { selected = options; }
    public void setLabel(String label) { this.label = label; }
    public void setLabelLocation(String location) { labelLocation = location; }
    public void setListboxHeight(String height) { listboxHeight = height; }
    public void setListboxWidth(int width) { listboxWidth = width; }
    public void setOrientation(String orientation) { this.orientation = orientation; }
    public void setShowMoveUpDownButtons(String show) { showMoveUpDownButtons = show; }

    /** The options of the view's list that are not chosen. */
    public OptionList getAvailableOptionList(CCAddRemove view) {
        return chosen(view, false);
    }

    /** The options chosen in the view's list. */
    public OptionList getSelectedOptionList(CCAddRemove view) {
        return chosen(view, true);
    }

    private static OptionList chosen(CCAddRemove view, boolean chosen) {
        ListBox list = (ListBox) view.getChild(CCAddRemove.LIST);
        OptionList options = new OptionList();
        for (int i = 0; list.getOptions() != null && i < list.getOptions().size(); i++) {
            if (list.isSelected(list.getOptions().get(i).getValue()) == chosen) {
                options.add(list.getOptions().get(i));
            }
        }
        return options;
    }
}
