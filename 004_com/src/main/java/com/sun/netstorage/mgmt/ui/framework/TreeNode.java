/*
 * Holds one node of a navigable tree: a label, an arbitrary value, an optional ID, link attributes
 * and an action, plus parent and child links. addChild and setChildren point each added child's
 * parent at this node. setParent alone changes only the upward link.
 */
package com.sun.netstorage.mgmt.ui.framework;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

public class TreeNode implements Serializable{

    private String label = null;
    private Object value = null;
    private String nodeID = null;
    private LinkAttributeArray attributeArray = null;
    private TreeNode parent = null;
    /**
     * Null until a child is added or a list is set; hasChildren treats null and empty alike.
     */
    private ArrayList children = null;
    private Action action = null;
    
    public TreeNode(){
        super();
    }

    public TreeNode(String label, Object value){
        super();
        this.label = label;
        this.value = value;
    }

    public TreeNode(String label, Object value, String nodeID){
        this(label, value);
        this.nodeID = nodeID;
    }
    
    public TreeNode(String label,
                    Object value,
                    String nodeID,
                    LinkAttributeArray attributeArray){
        this(label, value, nodeID);
        this.attributeArray = attributeArray;
    }

    public String getLabel(){
        return label;
    }

    public void setLabel(String label){
        this.label = label;
    }

    public Object getValue(){
        return value;
    }

    public void setValue(Object value){
        this.value = value;
    }

    /**
     * A null child is ignored; otherwise the child is appended and reparented, but it stays in any
     * earlier parent's list.
     */
    public synchronized void addChild(TreeNode childNode){
        if(children == null && childNode != null){
            children = new ArrayList();
        }
        if(childNode != null){
            children.add(childNode);
            childNode.setParent(this);
        }
    }

    /**
     * Returns the live list, so additions made through it skip reparenting; null for a node that
     * never had children.
     */
    public ArrayList getChildren(){
        return children;
    }

    /**
     * Replacing a different list first empties the old one, including for callers still holding
     * it. The new list is adopted uncopied, and each element must be a TreeNode. Null drops all
     * children.
     */
    public synchronized void setChildren(ArrayList children){
        if(this.children != null && children != null && this.children != children){
            this.children.clear();
            this.children = null;
        }
        this.children = children;
        if(children != null){
            for(Iterator iter = children.iterator(); iter.hasNext();){
                TreeNode node = (TreeNode)iter.next();
                node.setParent(this);
            }
        }
    }
    
    public TreeNode getParent(){
        return parent;
    }

    public void setParent(TreeNode parent){
        this.parent = parent;
    }

    public LinkAttributeArray getAttributeArray(){
        return attributeArray;
    }

    public void setAttributeArray(LinkAttributeArray attributeArray){
        this.attributeArray = attributeArray;
    }

    public boolean hasChildren(){
        return (children != null && children.size() > 0);
    }

    public String getNodeID(){
        return nodeID;
    }

    public void setNodeID(String nodeID){
        this.nodeID = nodeID;
    }

    public Action getAction(){
        return action;
    }

    public void setAction(Action action){
        this.action = action;
    }
}
