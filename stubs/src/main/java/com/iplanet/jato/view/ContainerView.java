/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. A container view holds named child views and a default model that its fields bind to.
 */
package com.iplanet.jato.view;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.event.ChildContentDisplayEvent;
import com.iplanet.jato.view.event.ChildDisplayEvent;
import com.iplanet.jato.view.event.DisplayEvent;

public interface ContainerView extends View {

    View getChild(String name);

    String[] getChildNames();

    Class getChildType(String name);

    DisplayField getDisplayField(String name);

    Object getDisplayFieldValue(String name);

    void setDisplayFieldValue(String name, Object value);

    Model getDefaultModel();

    void beginDisplay(DisplayEvent event) throws ModelControlException;

    void endDisplay(DisplayEvent event);

    boolean beginChildDisplay(ChildDisplayEvent event) throws ModelControlException;

    String endChildDisplay(ChildContentDisplayEvent event) throws ModelControlException;
}
