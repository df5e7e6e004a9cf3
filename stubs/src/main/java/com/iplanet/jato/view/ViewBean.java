/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. A view bean is the root view of one page, shown through its JSP.
 */
package com.iplanet.jato.view;

import com.iplanet.jato.NavigationException;
import com.iplanet.jato.RequestContext;

import java.io.Serializable;

public interface ViewBean extends ContainerView {

    RequestContext getRequestContext();

    void setRequestContext(RequestContext context);

    String getDisplayURL();

    void forwardTo(RequestContext context) throws NavigationException;

    Object getPageSessionAttribute(String name);

    void setPageSessionAttribute(String name, Serializable value);

    Object removePageSessionAttribute(String name);
}
