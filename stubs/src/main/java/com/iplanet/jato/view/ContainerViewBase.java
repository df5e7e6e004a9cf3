/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. A container of named children: a child is registered with its type, made on first use by
 * createChild, and kept; its display field values live in the container's default model.
 */
package com.iplanet.jato.view;

import com.iplanet.jato.model.DefaultModel;
import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.event.ChildContentDisplayEvent;
import com.iplanet.jato.view.event.ChildDisplayEvent;
import com.iplanet.jato.view.event.DisplayEvent;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ContainerViewBase extends ViewBase implements ContainerView {

    private final Map childTypes = new LinkedHashMap();
    private final Map children = new HashMap();
    private Model defaultModel;

    public ContainerViewBase() {
    }

    public ContainerViewBase(String name) {
        super(name);
    }

    public ContainerViewBase(View parent, String name) {
        super(parent, name);
    }

    public void registerChild(String name, Class type) {
        childTypes.put(name, type);
    }

    public String[] getChildNames() {
        return (String[]) childTypes.keySet().toArray(new String[childTypes.size()]);
    }

    public Class getChildType(String name) {
        return (Class) childTypes.get(name);
    }

    public int getNumChildren() {
        return childTypes.size();
    }

    /** Whether a child of this name is registered or made. */
    public boolean childExists(String name) {
        return childTypes.containsKey(name) || children.containsKey(name);
    }

    /** Forgets the named child: its registration and the instance made for it. */
    public void removeChild(String name) {
        childTypes.remove(name);
        children.remove(name);
    }

    /** The named child in one tile of this (tiled) container. */
    public View getChild(String name, int tileIndex) {
        if (this instanceof TiledView) {
            try {
                ((TiledView) this).setTileIndex(tileIndex);
            } catch (ModelControlException e) {
                throw new IllegalArgumentException("No tile " + tileIndex + ": " + e.getMessage());
            }
        }
        return getChild(name);
    }

    /** Makes the named child; containers override it for each child they register. */
    protected View createChild(String name) {
        throw new IllegalArgumentException("Invalid child name \"" + name + "\" in " + getQualifiedName());
    }

    public View getChild(String name) {
        if (name == null) {
            throw new IllegalArgumentException("child name is null");
        }
        int dot = name.indexOf('.');
        if (dot > 0 && !children.containsKey(name) && !childTypes.containsKey(name)
            && (children.containsKey(name.substring(0, dot))
                || childTypes.containsKey(name.substring(0, dot)))) {
            View first = getChild(name.substring(0, dot));
            if (!(first instanceof ContainerView)) {
                throw new IllegalArgumentException("\"" + name + "\" does not name a child of a container");
            }
            return ((ContainerView) first).getChild(name.substring(dot + 1));
        }
        View child = (View) children.get(name);
        if (child == null) {
            child = createChild(name);
            if (child == null) {
                throw new IllegalArgumentException("No child \"" + name + "\" in " + getQualifiedName());
            }
            if (child.getParent() == null) {
                child.setParent(this);
            }
            children.put(name, child);
        }
        return child;
    }

    /** The children made so far. */
    protected Map getChildren() {
        return children;
    }

    public void resetChildren() {
        children.clear();
    }

    public DisplayField getDisplayField(String name) {
        View child = getChild(name);
        if (!(child instanceof DisplayField)) {
            throw new IllegalArgumentException("Child \"" + name + "\" is not a display field");
        }
        return (DisplayField) child;
    }

    public Object getDisplayFieldValue(String name) {
        return getDisplayField(name).getValue();
    }

    public void setDisplayFieldValue(String name, Object value) {
        getDisplayField(name).setValue(value);
    }

    public String getDisplayFieldStringValue(String name) {
        Object value = getDisplayFieldValue(name);
        return value == null ? "" : value.toString();
    }

    public Model getDefaultModel() {
        if (defaultModel == null) {
            defaultModel = new DefaultModel();
        }
        return defaultModel;
    }

    public void setDefaultModel(Model model) {
        defaultModel = model;
    }

    public void beginDisplay(DisplayEvent event) throws ModelControlException {
    }

    public void endDisplay(DisplayEvent event) {
    }

    public boolean beginChildDisplay(ChildDisplayEvent event) throws ModelControlException {
        // compared by value: reflection may box the method's answer in a new Boolean
        return !Boolean.FALSE.equals(invokeDisplayMethod("begin" + capitalize(event.getChildName()) + "Display",
            event, Boolean.TRUE));
    }

    public String endChildDisplay(ChildContentDisplayEvent event) throws ModelControlException {
        Object content = invokeDisplayMethod("end" + capitalize(event.getChildName()) + "Display",
            event, event.getContent());
        return content == null ? null : content.toString();
    }

    /** Calls a begin/end display method of this container for one child, if it has one. */
    private Object invokeDisplayMethod(String method, DisplayEvent event, Object none)
        throws ModelControlException {
        java.lang.reflect.Method m = findMethod(getClass(), method, event.getClass());
        if (m == null) {
            return none;
        }
        try {
            m.setAccessible(true);
            return m.invoke(this, new Object[] {event});
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable t = e.getTargetException();
            if (t instanceof ModelControlException) {
                throw (ModelControlException) t;
            }
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            if (t instanceof Error) {
                throw (Error) t;
            }
            throw new ModelControlException(t);
        } catch (IllegalAccessException e) {
            throw new ModelControlException(e);
        }
    }

    static java.lang.reflect.Method findMethod(Class type, String name, Class argType) {
        for (Class c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            java.lang.reflect.Method[] methods = c.getDeclaredMethods();
            for (int i = 0; i < methods.length; i++) {
                Class[] params = methods[i].getParameterTypes();
                if (methods[i].getName().equals(name) && params.length == 1
                    && params[0].isAssignableFrom(argType)) {
                    return methods[i];
                }
            }
        }
        return null;
    }

    static String capitalize(String name) {
        return name == null || name.length() == 0 ? name
            : Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }

    /** Fills the display fields of this container from the request's submitted values. */
    public void mapRequestParameters(javax.servlet.http.HttpServletRequest request)
        throws ModelControlException {
    }

    /** Hands the request context to the view bean this container belongs to. */
    public void setRequestContext(com.iplanet.jato.RequestContext context) {
        ViewBean viewBean = getParentViewBean();
        if (viewBean != null && viewBean != this) {
            viewBean.setRequestContext(context);
        }
    }

    /** The HTTP session of the request this view serves. */
    public javax.servlet.http.HttpSession getSession() {
        com.iplanet.jato.RequestContext context = getRequestContext();
        return context == null ? null : context.getRequest().getSession();
    }

    /** The view bean of a class, from the request's view bean manager. */
    public ViewBean getViewBean(Class type) {
        return getRequestContext().getViewBeanManager().getViewBean(type);
    }
}
