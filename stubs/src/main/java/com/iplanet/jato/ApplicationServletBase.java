/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. The module servlet: a request for <module>/<PageName> is dispatched to the page's view
 * bean (class <module package>.<PageName>ViewBean). The submitted values are put into the view
 * bean's fields; a command child that the request names (a button or link) is handled by the
 * handle<Child>Request method of the view that holds it; a request without a command shows the
 * page: the view bean forwards to its JSP, whose tags display its fields. A page's URLs are its
 * module's: the servlet of its view bean's package.
 */
package com.iplanet.jato;

import com.iplanet.jato.command.CommandException;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.ViewBeanBase;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ApplicationServletBase extends HttpServlet {

    /** The request attribute that holds the URL of the module servlet (for forms and links). */
    public static final String MODULE_URL_ATTRIBUTE = "com.iplanet.jato.moduleURL";

    public static String getPackageName(String className) {
        int dot = className.lastIndexOf('.');
        return dot < 0 ? "" : className.substring(0, dot);
    }

    private static final String MODULES_ATTRIBUTE = "com.iplanet.jato.modules";

    /**
     * The URL of the module servlet of a package (the servlet of a class of that package, at its
     * mapping "/NAME/*" in the web app's web.xml), or null if the web app has none.
     */
    public static String getModuleURL(HttpServletRequest request, ServletContext context, String packageName) {
        Map modules = (Map) context.getAttribute(MODULES_ATTRIBUTE);
        if (modules == null) {
            modules = new HashMap();
            try {
                InputStream in = context.getResourceAsStream("/WEB-INF/web.xml");
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                Document xml = factory.newDocumentBuilder().parse(in);
                in.close();
                Map packages = new HashMap();
                NodeList servlets = xml.getElementsByTagName("servlet");
                for (int i = 0; i < servlets.getLength(); i++) {
                    packages.put(text(servlets.item(i), "servlet-name"),
                        getPackageName(text(servlets.item(i), "servlet-class")));
                }
                NodeList mappings = xml.getElementsByTagName("servlet-mapping");
                for (int i = mappings.getLength() - 1; i >= 0; i--) {
                    String pattern = text(mappings.item(i), "url-pattern");
                    if (pattern.length() > 2 && pattern.endsWith("/*")) {
                        modules.put(packages.get(text(mappings.item(i), "servlet-name")),
                            pattern.substring(0, pattern.length() - 2));
                    }
                }
            } catch (Exception e) {
                // no web.xml to read: the modules' URLs stay those of the requests
            }
            context.setAttribute(MODULES_ATTRIBUTE, modules);
        }
        Object path = modules.get(packageName);
        return path == null ? null : request.getContextPath() + path;
    }

    private static String text(Node parent, String tag) {
        NodeList nodes = ((Element) parent).getElementsByTagName(tag);
        Node text = nodes.getLength() == 0 ? null : nodes.item(0).getFirstChild();
        return text == null ? "" : text.getNodeValue().trim();
    }

    public void init(ServletConfig config) throws ServletException {
        super.init(config);
    }

    /** The module's URL, if the servlet is configured with one ("ModuleURL"). */
    public String getModuleURL() {
        return getServletConfig() == null ? null : getInitParameter("ModuleURL");
    }

    protected void doGet(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        processRequest(getPageName(request), request, response);
    }

    protected void doPost(HttpServletRequest request, HttpServletResponse response)
        throws ServletException, IOException {
        processRequest(getPageName(request), request, response);
    }

    /** The last segment of the request's path, up to a dot. */
    protected String getPageName(HttpServletRequest request) {
        String path = request.getPathInfo();
        if (path == null) {
            path = request.getRequestURI();
        }
        int semicolon = path.indexOf(';');
        if (semicolon >= 0) {
            path = path.substring(0, semicolon);
        }
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        // a page's forward to "Page.Child" (the child it handled) shows the page
        name = name.indexOf('.') > 0 ? name.substring(0, name.indexOf('.')) : name;
        return name.length() == 0 ? null : name;
    }

    private static final String HANDLED_ATTRIBUTE = "com.iplanet.jato.handled";

    protected void processRequest(String pageName, HttpServletRequest request,
        HttpServletResponse response) throws ServletException, IOException {
        RequestContextImpl context = new RequestContextImpl(getServletName(), getServletContext(),
            request, response);
        request.setAttribute(MODULE_URL_ATTRIBUTE, request.getContextPath() + request.getServletPath());
        RequestContext previous = RequestManager.getRequestContext();
        try {
            initializeRequestContext(context);
            RequestManager.setRequestContext(context);
            addResponseHeaders(context);
            if (request.getRequestedSessionId() != null && !request.isRequestedSessionIdValid()) {
                onSessionTimeout(context);
            }
            if (request.getSession(true).isNew()) {
                onNewSession(context);
            }
            onBeforeRequest(context);
            dispatchRequest(pageName, context);
            onAfterRequest(context);
        } catch (CompleteRequestException e) {
            // the request has been answered
        } catch (Exception e) {
            try {
                onUncaughtException(context, e);
            } catch (CompleteRequestException done) {
                // answered
            }
        } finally {
            RequestManager.setRequestContext(previous);
        }
    }

    private void dispatchRequest(String pageName, RequestContext context) throws Exception {
        if (pageName == null) {
            onRequestHandlerNotSpecified(context);
            return;
        }
        ViewBean viewBean;
        try {
            viewBean = context.getViewBeanManager().getViewBean(pageName);
        } catch (ClassNotFoundException e) {
            onRequestHandlerNotFound(context, pageName);
            return;
        } catch (RuntimeException e) {
            // the view bean could not be made: why is logged
            e.printStackTrace();
            onRequestHandlerNotFound(context, pageName);
            return;
        }
        // the manager gave the new view bean this request's context; one that answered the
        // request already (a redirect) ends it
        if (context.getResponse().isCommitted()) {
            return;
        }
        try {
            dispatchRequest(viewBean, context);
        } catch (CommandException e) {
            onRequestHandlerNotFound(context, e.getMessage());
        }
    }

    /**
     * Handles the command the request names, or else shows the page; a request that a page
     * forwards here after handling its command shows the page.
     */
    protected void dispatchRequest(ViewBean viewBean, RequestContext context) throws Exception {
        boolean handled = context.getRequest().getAttribute(HANDLED_ATTRIBUTE) != null;
        context.getRequest().setAttribute(HANDLED_ATTRIBUTE, Boolean.TRUE);
        if (handled || !(viewBean instanceof ViewBeanBase)
            || !((ViewBeanBase) viewBean).invokeRequestHandler()) {
            viewBean.forwardTo(context);
        }
    }

    /** Installs the request's view bean manager (this servlet's package) and model manager. */
    protected void initializeRequestContext(RequestContext requestContext) {
        RequestContextImpl context = (RequestContextImpl) requestContext;
        context.setViewBeanManager(new ViewBeanManager(context, getPackageName(getClass().getName())));
        context.setModelManager(new ModelManager(context, null));
    }

    protected void addResponseHeaders(RequestContext requestContext) {
        requestContext.getResponse().setContentType("text/html; charset=UTF-8");
    }

    protected void onNewSession(RequestContext requestContext) throws ServletException {
    }

    protected void onSessionTimeout(RequestContext requestContext) throws ServletException {
    }

    protected void onBeforeRequest(RequestContext requestContext) throws ServletException {
    }

    protected void onAfterRequest(RequestContext requestContext) {
    }

    protected void onUncaughtException(RequestContext requestContext, Exception e)
        throws ServletException, IOException {
        if (e instanceof ServletException) {
            throw (ServletException) e;
        }
        if (e instanceof IOException) {
            throw (IOException) e;
        }
        if (e instanceof RuntimeException) {
            throw (RuntimeException) e;
        }
        throw new ServletException(e);
    }

    protected void onRequestHandlerNotFound(RequestContext requestContext, String handlerName)
        throws ServletException {
        try {
            requestContext.getResponse().sendError(HttpServletResponse.SC_NOT_FOUND,
                "No handler for " + handlerName);
        } catch (IOException e) {
            throw new ServletException(e);
        }
    }

    protected void onRequestHandlerNotSpecified(RequestContext requestContext)
        throws ServletException {
        onRequestHandlerNotFound(requestContext, "(none)");
    }
}
