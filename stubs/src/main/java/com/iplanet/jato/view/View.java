/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. A view is a named node of a page'"'"'s view tree.
 */
package com.iplanet.jato.view;

public interface View {

    String getName();

    View getParent();

    void setParent(View parent);

    String getQualifiedName();
}
