/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. The request context that a module servlet makes for each request.
 */
package com.iplanet.jato;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class RequestContextImpl implements RequestContext {

    private final String moduleName;
    private final ServletContext servletContext;
    private HttpServletRequest request;
    private HttpServletResponse response;
    private ViewBeanManager viewBeanManager;
    private ModelManager modelManager;
    private SQLConnectionManager sqlConnectionManager;

    public RequestContextImpl(String moduleName, ServletContext servletContext,
        HttpServletRequest request, HttpServletResponse response) {
        this.moduleName = moduleName;
        this.servletContext = servletContext;
        this.request = request;
        this.response = response;
    }

    public HttpServletRequest getRequest() {
        return request;
    }

    public void setRequest(HttpServletRequest request) {
        this.request = request;
    }

    public HttpServletResponse getResponse() {
        return response;
    }

    public void setResponse(HttpServletResponse response) {
        this.response = response;
    }

    public ServletContext getServletContext() {
        return servletContext;
    }

    public ViewBeanManager getViewBeanManager() {
        return viewBeanManager;
    }

    public void setViewBeanManager(ViewBeanManager manager) {
        viewBeanManager = manager;
    }

    public ModelManager getModelManager() {
        return modelManager;
    }

    public void setModelManager(ModelManager manager) {
        modelManager = manager;
    }

    public SQLConnectionManager getSQLConnectionManager() {
        return sqlConnectionManager;
    }

    public void setSQLConnectionManager(SQLConnectionManager manager) {
        sqlConnectionManager = manager;
    }
}
