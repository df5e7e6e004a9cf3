/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. A field whose value is chosen from an option list.
 */
package com.iplanet.jato.view.html;

import com.iplanet.jato.view.DisplayField;

public interface SelectableGroup extends DisplayField {

    OptionList getOptions();

    void setOptions(OptionList options);
}
