/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. A display field shows one value, read from the model it is bound to.
 */
package com.iplanet.jato.view;

import com.iplanet.jato.model.Model;

public interface DisplayField extends View {

    Object getValue();

    void setValue(Object value);

    Object[] getValues();

    void setValues(Object[] values);

    String stringValue();

    Model getModel();

    String getBoundName();
}
