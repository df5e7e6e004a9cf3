/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. Base of every view: a name and a parent.
 */
package com.iplanet.jato.view;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;

public class ViewBase implements View {

    private String name;
    private View parent;

    public ViewBase() {
    }

    public ViewBase(String name) {
        this.name = name;
    }

    public ViewBase(View parent, String name) {
        this.parent = parent;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public View getParent() {
        return parent;
    }

    public void setParent(View parent) {
        this.parent = parent;
    }

    public String getQualifiedName() {
        if (parent == null) {
            return name;
        }
        String qualifier = parent.getQualifiedName();
        if (parent instanceof TiledView && ((TiledView) parent).getTileIndex() >= 0) {
            qualifier = qualifier + "[" + ((TiledView) parent).getTileIndex() + "]";
        }
        return qualifier + "." + name;
    }

    public ViewBean getParentViewBean() {
        View view = this;
        while (view != null && !(view instanceof ViewBean)) {
            view = view.getParent();
        }
        return (ViewBean) view;
    }

    public RequestContext getRequestContext() {
        ViewBean viewBean = this instanceof ViewBean ? (ViewBean) this : getParentViewBean();
        RequestContext context = viewBean == null || viewBean == this
            ? null : viewBean.getRequestContext();
        return context != null ? context : RequestManager.getRequestContext();
    }

    public String toString() {
        return getClass().getName() + "[" + getQualifiedName() + "]";
    }
}
