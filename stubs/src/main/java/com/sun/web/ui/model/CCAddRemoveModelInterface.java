/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. The model of an add/remove chooser.
 */
package com.sun.web.ui.model;

import com.iplanet.jato.view.html.OptionList;
import com.sun.web.ui.view.addremove.CCAddRemove;

public interface CCAddRemoveModelInterface {

    OptionList getAvailableOptionList();

    void setAvailableOptionList(OptionList options);

    OptionList getSelectedOptionList();

    void setSelectedOptionList(OptionList options);

    void setLabel(String label);

    void setLabelLocation(String location);

    void setListboxHeight(String height);

    void setListboxWidth(int width);

    void setOrientation(String orientation);

    void setShowMoveUpDownButtons(String show);

    OptionList getAvailableOptionList(CCAddRemove view);

    OptionList getSelectedOptionList(CCAddRemove view);
}
