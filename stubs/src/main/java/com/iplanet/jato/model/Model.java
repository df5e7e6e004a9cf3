/*
 * Replacement for the web framework's model interface (com.iplanet.jato): a small working
 * stand-in written from its callers. A model holds named values that display fields bind to.
 */
package com.iplanet.jato.model;

public interface Model {

    Object getValue(String name);

    void setValue(String name, Object value);

    Object[] getValues(String name);

    void setValues(String name, Object[] values);
}
