/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. The root view of a page: it keeps the request context and the page-session attributes,
 * and forwardTo hands the request to the page's JSP, whose tags then display it.
 */
package com.iplanet.jato.view;

import com.iplanet.jato.ApplicationServletBase;
import com.iplanet.jato.NavigationException;
import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.command.CommandException;

import java.io.IOException;
import java.io.Serializable;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class ViewBeanBase extends RequestHandlingViewBase implements ViewBean {

    /** The request parameter (a hidden field of the page's form) that names the page session. */
    public static final String PAGE_SESSION_ATTRIBUTE_NVP_NAME = "jato.pageSession";

    /** The request attribute that tells a display event ended the request. */
    public static final String DISPLAY_EVENT_COMPLETED_REQUEST_ATTRIBUTE_NAME =
        "com.iplanet.jato.displayEventCompletedRequest";

    private static final String SESSION_KEY_PREFIX = "jato.pageSession.";
    private static final SecureRandom RANDOM = new SecureRandom();

    private RequestContext requestContext;
    private String defaultDisplayURL;
    private Map pageSession;
    private String pageSessionKey;

    public ViewBeanBase() {
    }

    public ViewBeanBase(String name) {
        super(name);
    }

    public ViewBeanBase(View parent, String name) {
        super(parent, name);
    }

    public RequestContext getRequestContext() {
        return requestContext != null ? requestContext : RequestManager.getRequestContext();
    }

    public void setRequestContext(RequestContext context) {
        requestContext = context;
    }

    public String getQualifiedName() {
        return getName();
    }

    public String getDefaultDisplayURL() {
        return defaultDisplayURL;
    }

    public void setDefaultDisplayURL(String url) {
        defaultDisplayURL = url;
    }

    public String getDisplayURL() {
        return getDefaultDisplayURL();
    }

    public void forwardTo() throws NavigationException {
        forwardTo(getRequestContext());
    }

    public void forwardTo(RequestContext context) throws NavigationException {
        if (context == null) {
            context = getRequestContext();
        }
        if (context != requestContext) {
            setRequestContext(context);
        }
        String url = getDisplayURL();
        if (url == null) {
            throw new NavigationException("View bean " + getName() + " has no display URL");
        }
        HttpServletRequest request = context.getRequest();
        request.setAttribute(getClass().getName(), this);
        // the page's URLs (form, links) are those of its own module, also when another module shows it
        String module = ApplicationServletBase.getModuleURL(request, context.getServletContext(),
            ApplicationServletBase.getPackageName(getClass().getName()));
        if (module != null) {
            request.setAttribute(ApplicationServletBase.MODULE_URL_ATTRIBUTE, module);
        }
        if (context.getViewBeanManager() != null) {
            context.getViewBeanManager().registerViewBean(this);
        }
        RequestDispatcher dispatcher = context.getServletContext()
            .getRequestDispatcher(url.startsWith("/") ? url : "/" + url);
        if (dispatcher == null) {
            throw new NavigationException("No dispatcher for " + url);
        }
        try {
            dispatcher.forward(request, context.getResponse());
        } catch (ServletException e) {
            throw new NavigationException(e);
        } catch (IOException e) {
            throw new NavigationException(e);
        }
    }

    // page session: attributes that live as long as the user stays on this page (a page that it
    // hands the request to gets those that its handler sets); kept in the HTTP session under the
    // page's class and a random key that the page's form carries in a hidden field

    private Map pageSession() {
        if (pageSession == null) {
            pageSession = new HashMap();
            deserializePageAttributes();
        }
        return pageSession;
    }

    /** Reads the page session that the request's form or link sent back, where this page wrote it. */
    protected void deserializePageAttributes() {
        if (pageSession == null) {
            pageSession = new HashMap();
        }
        RequestContext context = getRequestContext();
        HttpServletRequest request = context == null ? null : context.getRequest();
        String key = request == null ? null : request.getParameter(PAGE_SESSION_ATTRIBUTE_NVP_NAME);
        if (key != null && request.getSession(false) != null) {
            Object stored = request.getSession(false).getAttribute(SESSION_KEY_PREFIX + getClass().getName() + "." + key);
            if (stored instanceof Map) {
                pageSession.putAll((Map) stored);
            }
        }
    }

    public void clearPageSessionAttributes() {
        pageSession().clear();
    }

    public Map getPageSessionAttributes() {
        return pageSession();
    }

    public Object getPageSessionAttribute(String name) {
        return pageSession().get(name);
    }

    public void setPageSessionAttribute(String name, Serializable value) {
        pageSession().put(name, value);
    }

    public Object removePageSessionAttribute(String name) {
        return pageSession().remove(name);
    }

    /** Stores the page session and returns the key that the page's form sends back. */
    public String getPageSessionAttributeString() {
        Map attributes = pageSession();
        RequestContext context = getRequestContext();
        if (attributes.isEmpty() || context == null) {
            return null;
        }
        if (pageSessionKey == null) {
            pageSessionKey = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
        }
        HttpSession session = context.getRequest().getSession(true);
        session.setAttribute(SESSION_KEY_PREFIX + getClass().getName() + "." + pageSessionKey, new HashMap(attributes));
        return pageSessionKey;
    }

    /**
     * Handles the request's command: puts the submitted values into the fields they name and, if
     * one of them is a command field (a button or link), calls the handle<Child>Request method of
     * the view around it. Returns false when the request named no command.
     */
    public boolean invokeRequestHandler() throws Exception {
        RequestContext context = getRequestContext();
        HttpServletRequest request = context.getRequest();
        List names = Collections.list(request.getParameterNames());
        Collections.sort(names);
        String prefix = getName() + ".";
        DisplayField command = null;
        int commandTile = -1;
        Set containers = new LinkedHashSet();
        for (int i = 0; i < names.size(); i++) {
            String name = (String) names.get(i);
            if (!name.startsWith(prefix)) {
                continue;
            }
            String first = name.substring(prefix.length()).split("[.\\[]")[0];
            if (java.util.Arrays.asList(getChildNames()).contains(first) && getChild(first) instanceof ContainerViewBase) {
                containers.add(getChild(first));
            }
            int[] tile = {-1};
            View child = resolve(this, name.substring(prefix.length()), tile);
            if (!(child instanceof DisplayField)) {
                continue;
            }
            String[] values = request.getParameterValues(name);
            DisplayField field = (DisplayField) child;
            if (values.length > 1) {
                field.setValues(values);
            } else {
                field.setValue(values[0]);
            }
            if (child instanceof CommandField && command == null) {
                command = field;
                commandTile = tile[0];
            }
        }
        if (command == null) {
            return false;
        }
        // a check box of the page that a post of its form leaves out is unticked
        String[] children = getChildNames();
        for (int i = 0; i < children.length && "POST".equals(request.getMethod()); i++) {
            Class type = getChildType(children[i]);
            if (type != null && com.iplanet.jato.view.html.CheckBox.class.isAssignableFrom(type)
                && request.getParameter(prefix + children[i]) == null) {
                ((com.iplanet.jato.view.html.CheckBox) getChild(children[i])).setChecked(false);
            }
        }
        // each container that the request names maps the request too (a table its selection)
        for (Iterator i = containers.iterator(); i.hasNext();) {
            ((ContainerViewBase) i.next()).mapRequestParameters(request);
        }
        // the command's handler is the nearest request handling view around it
        String childName = command.getName();
        View handler = command.getParent();
        while (handler != null && !(handler instanceof RequestHandlingViewBase)) {
            childName = handler.getName() + "." + childName;
            handler = handler.getParent();
        }
        if (handler == null) {
            throw new CommandException("No request handling view for " + command.getQualifiedName());
        }
        // a command of a tile names its tile; one outside the tiles (a table's action) none
        if (command.getParent() instanceof TiledView) {
            if (commandTile >= 0) {
                ((TiledView) command.getParent()).setTileIndex(commandTile);
            } else {
                ((TiledView) command.getParent()).resetTileIndex();
            }
        }
        ViewInvocation invocation = new ViewInvocation(childName, command.getQualifiedName(), commandTile);
        ((RequestHandlingViewBase) handler).handleRequest(invocation);
        return true;
    }

    /** Finds the child that a qualified parameter name ("Table[2].Field") names, or null. */
    public static View resolve(ContainerView container, String path, int[] tile) {
        // a child whose own name holds dots (a page title's "Page.Save") before the containers
        if (container instanceof ContainerViewBase && ((ContainerViewBase) container).childExists(path)) {
            return container.getChild(path);
        }
        View view = null;
        ContainerView current = container;
        List segments = new ArrayList();
        int start = 0;
        for (int i = 0; i <= path.length(); i++) {
            if (i == path.length() || path.charAt(i) == '.') {
                segments.add(path.substring(start, i));
                start = i + 1;
            }
        }
        for (int i = 0; i < segments.size(); i++) {
            if (current == null) {
                return null;
            }
            String segment = (String) segments.get(i);
            int index = -1;
            int bracket = segment.indexOf('[');
            if (bracket > 0 && segment.endsWith("]")) {
                try {
                    index = Integer.parseInt(segment.substring(bracket + 1, segment.length() - 1));
                } catch (NumberFormatException e) {
                    return null;
                }
                segment = segment.substring(0, bracket);
            }
            try {
                view = current.getChild(segment);
            } catch (RuntimeException e) {
                if (i < segments.size() - 1 && index < 0) {
                    // try the rest of the path as one child name
                    StringBuffer rest = new StringBuffer(segment);
                    for (int j = i + 1; j < segments.size(); j++) {
                        rest.append('.').append(segments.get(j));
                    }
                    try {
                        return current.getChild(rest.toString());
                    } catch (RuntimeException again) {
                        return null;
                    }
                }
                return null;
            }
            if (index >= 0 && view instanceof TiledView) {
                try {
                    ((TiledView) view).setTileIndex(index);
                } catch (Exception e) {
                    return null;
                }
                tile[0] = index;
            }
            current = view instanceof ContainerView ? (ContainerView) view : null;
        }
        return view;
    }
}
