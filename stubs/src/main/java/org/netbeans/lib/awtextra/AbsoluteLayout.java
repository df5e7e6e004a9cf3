/*
 * Replacement for the form editor's absolute layout (org.netbeans.lib.awtextra): a small working
 * stand-in with only the members that the parts call. Places each component at the position and
 * size of its AbsoluteConstraints; the container is as large as the components' far edges.
 */
package org.netbeans.lib.awtextra;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;

public class AbsoluteLayout implements LayoutManager2, java.io.Serializable {
    private final Map constraints = new HashMap();

    public void addLayoutComponent(Component comp, Object constr) {
        if (!(constr instanceof AbsoluteConstraints)) {
            throw new IllegalArgumentException("AbsoluteConstraints expected: " + constr);
        }
        constraints.put(comp, constr);
    }

    public void addLayoutComponent(String name, Component comp) {
        throw new IllegalArgumentException("AbsoluteConstraints expected");
    }

    public void removeLayoutComponent(Component comp) {
        constraints.remove(comp);
    }

    private Dimension size(Component comp, AbsoluteConstraints ac, boolean preferred) {
        Dimension d = preferred ? comp.getPreferredSize() : comp.getMinimumSize();
        return new Dimension(ac.width == -1 ? d.width : ac.width,
                             ac.height == -1 ? d.height : ac.height);
    }

    private Dimension layoutSize(Container parent, boolean preferred) {
        int w = 0, h = 0;
        for (int i = 0; i < parent.getComponentCount(); i++) {
            Component comp = parent.getComponent(i);
            AbsoluteConstraints ac = (AbsoluteConstraints) constraints.get(comp);
            if (ac != null && comp.isVisible()) {
                Dimension d = size(comp, ac, preferred);
                w = Math.max(w, ac.x + d.width);
                h = Math.max(h, ac.y + d.height);
            }
        }
        Insets in = parent.getInsets();
        return new Dimension(w + in.left + in.right, h + in.top + in.bottom);
    }

    public Dimension preferredLayoutSize(Container parent) {
        return layoutSize(parent, true);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return layoutSize(parent, false);
    }

    public Dimension maximumLayoutSize(Container target) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public void layoutContainer(Container parent) {
        Insets in = parent.getInsets();
        for (int i = 0; i < parent.getComponentCount(); i++) {
            Component comp = parent.getComponent(i);
            AbsoluteConstraints ac = (AbsoluteConstraints) constraints.get(comp);
            if (ac != null) {
                Dimension d = size(comp, ac, true);
                comp.setBounds(in.left + ac.x, in.top + ac.y, d.width, d.height);
            }
        }
    }

    public float getLayoutAlignmentX(Container target) {
        return 0;
    }

    public float getLayoutAlignmentY(Container target) {
        return 0;
    }

    public void invalidateLayout(Container target) {
    }
}
