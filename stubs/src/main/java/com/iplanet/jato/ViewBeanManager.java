/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. Finds the view bean of a page (by name, in the module's package, or by class) and keeps
 * one instance of each per request.
 */
package com.iplanet.jato;

import com.iplanet.jato.view.ViewBean;

import java.util.HashMap;
import java.util.Map;

public class ViewBeanManager {

    private final RequestContext requestContext;
    private final String packageName;
    private final Map viewBeans = new HashMap();

    public ViewBeanManager(RequestContext requestContext, String packageName) {
        this.requestContext = requestContext;
        this.packageName = packageName;
    }

    public RequestContext getRequestContext() {
        return requestContext;
    }

    public String getPackageName() {
        return packageName;
    }

    /** The class name of the view bean of a page: package + name + "ViewBean". */
    public String getViewBeanClassName(String name) {
        String base = packageName == null || packageName.length() == 0 || name.indexOf('.') >= 0
            ? name : packageName + "." + name;
        return base.endsWith("ViewBean") ? base : base + "ViewBean";
    }

    public ViewBean getViewBean(String name) throws ClassNotFoundException {
        ViewBean viewBean = (ViewBean) viewBeans.get(name);
        if (viewBean != null) {
            return viewBean;
        }
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = ViewBeanManager.class.getClassLoader();
        }
        Class type = Class.forName(getViewBeanClassName(name), true, loader);
        viewBean = getViewBean(type);
        viewBeans.put(name, viewBean);
        return viewBean;
    }

    public ViewBean getViewBean(Class type) {
        ViewBean viewBean = (ViewBean) viewBeans.get(type);
        if (viewBean == null) {
            if (!ViewBean.class.isAssignableFrom(type)) {
                throw new ClassCastException(type.getName() + " is not a view bean");
            }
            try {
                viewBean = (ViewBean) type.newInstance();
            } catch (InstantiationException e) {
                throw new IllegalArgumentException("Cannot make view bean " + type.getName() + ": " + e);
            } catch (IllegalAccessException e) {
                throw new IllegalArgumentException("Cannot make view bean " + type.getName() + ": " + e);
            }
            viewBean.setRequestContext(requestContext);
            viewBeans.put(type, viewBean);
        }
        return viewBean;
    }

    /** Makes this instance the one that the page's tags find. */
    public void registerViewBean(ViewBean viewBean) {
        viewBeans.put(viewBean.getClass(), viewBean);
    }
}
