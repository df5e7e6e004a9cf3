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
    public String getShowMoveUpDownButtons() { return showMoveUpDownButtons; }

    /** The options of the view that are not in its selected list. */
    public OptionList getAvailableOptionList(CCAddRemove view) {
        return chosen(view, false);
    }

    /** The options of the view's selected list, in its order. */
    public OptionList getSelectedOptionList(CCAddRemove view) {
        return chosen(view, true);
    }

    private static OptionList chosen(CCAddRemove view, boolean chosen) {
        ListBox list = (ListBox) view.getChild(CCAddRemove.LIST);
        OptionList all = list.getOptions() == null ? new OptionList() : list.getOptions();
        OptionList options = new OptionList();
        Object[] values = chosen ? list.getValues() : new Object[0];
        for (int i = 0; i < values.length; i++) {
            for (int j = 0; j < all.size(); j++) {
                if (all.get(j).getValue().equals(String.valueOf(values[i]))) {
                    options.add(all.get(j));
                }
            }
        }
        for (int i = 0; !chosen && i < all.size(); i++) {
            if (!list.isSelected(all.get(i).getValue())) {
                options.add(all.get(i));
            }
        }
        return options;
    }
}
