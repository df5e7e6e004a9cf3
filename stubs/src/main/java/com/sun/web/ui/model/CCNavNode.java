/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. A node of a tab row or a tree: an id, a label, children.
 */
package com.sun.web.ui.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CCNavNode implements CCNavNodeInterface, Serializable {

    private final int id;
    private String label;
    private String tooltip;
    private String status;
    private String value;
    private String onClick;
    private String target;
    private String image;
    private CCNavNode parent;
    private final List children = new ArrayList();
    private boolean root;
    private boolean expanded;
    private boolean acceptsChildren = true;
    private boolean notClickable;

    public CCNavNode(int id, String label, String tooltip, String status) {
        this.id = id;
        this.label = label;
        this.tooltip = tooltip;
        this.status = status;
    }

    public CCNavNode(int id, CCNavNode parent, String label, String tooltip, String status) {
        this(id, label, tooltip, status);
        if (parent != null) {
            parent.addChild(this);
        }
    }

    public CCNavNode(int id, String label, String tooltip, String status, boolean expanded) {
        this(id, label, tooltip, status);
        this.expanded = expanded;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getTooltip() {
        return tooltip;
    }

    public String getStatus() {
        return status;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getOnClick() {
        return onClick;
    }

    public void setOnClick(String onClick) {
        this.onClick = onClick;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public CCNavNodeInterface getParent() {
        return parent;
    }

    public List getChildren() {
        return children;
    }

    public void addChild(CCNavNode child) {
        child.parent = this;
        children.add(child);
    }

    public void removeAllChildren() {
        children.clear();
    }

    public int getNumDescendants() {
        int count = children.size();
        for (int i = 0; i < children.size(); i++) {
            count += ((CCNavNode) children.get(i)).getNumDescendants();
        }
        return count;
    }

    /** The nodes from the root down to this node. */
    public List getPath() {
        LinkedList path = new LinkedList();
        for (CCNavNode node = this; node != null; node = node.parent) {
            path.addFirst(node);
        }
        return path;
    }

    public boolean isRoot() {
        return root || parent == null;
    }

    public void setAsRoot() {
        root = true;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setAcceptsChildren(boolean accepts) {
        acceptsChildren = accepts;
    }

    public void setNotClickable(boolean notClickable) {
        this.notClickable = notClickable;
    }

    /** This node or the descendant with the id, or null. */
    public CCNavNode findNode(int nodeId) {
        if (id == nodeId) {
            return this;
        }
        for (int i = 0; i < children.size(); i++) {
            CCNavNode found = ((CCNavNode) children.get(i)).findNode(nodeId);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
