/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. What one request to a module servlet carries through the view beans.
 */
package com.iplanet.jato;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface RequestContext {

    HttpServletRequest getRequest();

    HttpServletResponse getResponse();

    ServletContext getServletContext();

    ViewBeanManager getViewBeanManager();

    ModelManager getModelManager();

    SQLConnectionManager getSQLConnectionManager();
}
