/*
 * Base for view helpers attached to an MF. getViews builds a tree of views that mirrors the MF's
 * topology tree, and subclasses supply getItems to produce localized view items. The asset, health
 * and named-view methods build a ReferenceForMSE from the MF's class name and name when none is
 * given, then route through getItems. getViewTags selects the resource-bundle keys that apply to
 * the referenced CIM bean. getViews then pairs those tags with loaded beans and qualifies labels
 * when a class has several beans.
 */
package com.sun.jade.logic.view;

import com.sun.jade.apps.topology.lib.TopologyHelper;
import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.cim.util.CIMBeanUtil;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.ui.topology.tree.Tree;
import com.sun.jade.ui.topology.tree.TreeNode;
import com.sun.jade.util.locale.LocalizedString;
import com.sun.jade.util.log.Report;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public abstract class AbstractViewHelper implements ViewHelper {

    private MF mf;
    protected static final String TAG =  "Agent";
    public static final String sccs_id = "@(#)AbstractViewHelper.java 1.2     03/09/24 SMI";

    //enforcing the no-arg constructor policy.
    public AbstractViewHelper() { }

    public AbstractViewHelper(MF mf) {
        this.mf = mf;
    }
    
    /**
     * A name-based lookup such as SimpleMF.getServiceHelper finds this helper under this string.
     */
    public String getHelperName() {
        return "com.sun.jade.logic.view.ViewHelper";
    }
    
    public MF getMF() {
        return mf;
    }
     
    public Views getViews() throws RemoteException {
    
        // Looked up by class name, so the MF must already hold a TopologyHelper.
        TopologyHelper helper = 
            (TopologyHelper)mf.getServiceHelper("com.sun.jade.apps.topology.lib.TopologyHelper");
        
        // Create the top level view:
        ReferenceForMSE ref = new ReferenceForMSE(mf.getClassName(), mf.getName());
        ViewsImpl view = new ViewsImpl(ref, this);
        
        // Add the sub-views 
        Tree topology = helper.getTree();
        if ( topology != null ) {
            addSubViews(topology.getRoots(), view);
        }
        return view;
        
    }
    
    /**
     * Works depth-first: each tree node becomes a view for the ReferenceForMSE held as its user
     * object. That view is added under its parent before the node's own children are processed,
     * and a null iterator ends the branch.
     */
    private void addSubViews(Iterator roots, ViewsImpl parent) 
    throws RemoteException {
    
        if ( roots == null ) {
            return;
        }
        while (roots.hasNext()) {
            TreeNode node = (TreeNode)roots.next();
            ReferenceForMSE ref = (ReferenceForMSE)node.getUserObject();
            ViewsImpl v = new ViewsImpl(ref, this);
            parent.addSubView(v);
            addSubViews(node.getChildren(), v);
        }
    }

    
    public ViewItem[] getViewItems(String logicalName) {

        ReferenceForMSE ref;
        try {
            ref = new ReferenceForMSE(mf.getClassName(), mf.getName());
        }
        catch (RemoteException e) {
            // A failure reading the MF's identity gives an empty array here, whereas getAssetView
            // and getHealthView return null.
            Report.error.log(e, "remote error");
            return new ViewItem[0];
        }

        return getViewItems(ref, logicalName);
        
    }
    
    public ViewItem[] getViewItems(ReferenceForMSE ref, String logicalName) {
        return getItems(Locale.getDefault(), ref, logicalName);
    }

    public ViewItem[] getAssetView(Locale loc) {
        try {
            return getAssetView(loc, new ReferenceForMSE(mf.getClassName(), mf.getName()));
        } catch (RemoteException e) {
            return null;
        }
    }

    public ViewItem[] getAssetView(Locale loc, ReferenceForMSE ref) {
        return getItems(loc, ref, "Asset");
    }

    public ViewItem[] getHealthView(Locale loc) {
        try {
            return getHealthView(loc, new ReferenceForMSE(mf.getClassName(), mf.getName()));
        } catch (RemoteException e) {
            return null;
        }
    }

    public ViewItem[] getHealthView(Locale loc, ReferenceForMSE ref) {
            return getItems(loc, ref, "Health");
    }
    
    public abstract ViewItem[] getItems(Locale loc, ReferenceForMSE ref, String logicalName);

    /**
       Get a collection of tags for the current ref
    */
    protected Collection getViewTags(ResourceBundle rb, ReferenceForMSE ref) {

        String name = ref.getCreationClassName();

        HashMap classes = new HashMap();

        LinkedList items = new LinkedList();

        // The bean for the reference is created only to learn its runtime class, which decides
        // which tags apply.
        Object ob = CIMBeanUtil.createBean(ref.getCIMObjectPath());

        Class clazz = ob.getClass();
        for (Enumeration e = rb.getKeys(); e.hasMoreElements(); ) {

            String tag = (String)e.nextElement();
            String tagValue = rb.getString(tag);

            // Keys take the form Bean.Property or Bean.Child.Property. A key with no dot or a
            // leading dot, such as a .multitag entry, is skipped.
            int idx = tag.indexOf(".");
            if ( idx <= 0 ) {
                continue;
            }
            String bean = tag.substring(0, idx);

            try {
                Class beanClass = Class.forName("com.sun.jade.cim.bean." + bean);
                // A key applies when its leading bean class is the referenced bean's class or a
                // supertype of it. The split is at the last dot: key A.B.Color gives class name
                // A.B and property Color.
                if ( beanClass.isAssignableFrom(clazz) ) {
                    idx = tag.lastIndexOf('.');
                    items.add(new ViewTag(tag.substring(0,idx), 
                                          tag.substring(idx+1), tagValue));
                }
            } catch (ClassNotFoundException ex) {
                // An unknown bean prefix is logged, and only that key is dropped.
                Report.error.log(ex, "Class not found " + bean);
                continue;
            }
        }

        if ( Report.debug.isEnabled(TAG) ) {
            StringBuffer sb = new StringBuffer();
            sb.append("Get items for " + name + "\n");
            for (Iterator i = items.iterator(); i.hasNext();) {
                ViewTag tag = (ViewTag)i.next();
                sb.append(tag.getClassName() + ":" + tag.getPropertyName() + "\n");
            }
            Report.debug.log(sb.toString());
        }
        
        // Sorted with TagCompare, because ResourceBundle key enumeration has no defined order.
        Collections.sort(items, new ViewTag.TagCompare());
        return items;
    }

    protected ViewItem getViewItem(String rbName, ViewTag tag, String qualifier) {
        
        String attrName = tag.getClassName() + "." + tag.getPropertyName();

        String label = tag.getValueName();
        if ( qualifier != null ) {
            label += " (" + qualifier + ")";
        }
        LocalizedString ls = null;
        // A label starting with @ is a key into the Domain bundle, and any qualifier suffix
        // becomes part of that key. The first LocalizedString's getString result is passed as the
        // third argument of the returned one, where the other branch passes the label.
        if ( label.startsWith("@") ) {
            // lookup using the Domain tagfile
            LocalizedString ls0 = 
                new LocalizedString("com.sun.jade.logic.domain.Domain",
                                    label.substring(1), label.substring(1), new Object[] { qualifier });
            ls = 
                new LocalizedString("com.sun.jade.logic.domain.Domain",
                                    label.substring(1), ls0.getString(), new Object[] { qualifier });
        }
        else {
            ls = new LocalizedString(rbName, attrName, label, new Object[] { qualifier });
        }
        return new ViewItemImpl(ls, tag.getValue());
    }

    /**
     * The beans loaded for each tag's class name decide the output: none skips the tag, one gives
     * an unqualified item, and several give one qualified item per bean. The single tag object is
     * reused, so setValue overwrites its value before each item is built.
     */
    ViewItem[] getViews(String rbName, ResourceBundle rb, Locale loc, Collection tags, HashMap classes) {
        LinkedList items = new LinkedList();
        for (Iterator i = tags.iterator(); i.hasNext(); ) {
            ViewTag tag = (ViewTag)i.next();
            CIMBean[] beans = (CIMBean[])classes.get(tag.getClassName());
            
            if ( beans == null || beans.length <= 0 ) {
                continue;
            }
            if ( beans.length == 1 ) {
                tag.setValue(beans[0], loc);
                // A bean whose tag value comes out null produces no item.
                if ( tag.getValue() != null) {
                    items.add(getViewItem(rbName, tag, null));
                }
            }
            else {
                // traverse the beans
                String qualifier = "Name";
                try {
                    // The bundle can name another qualifying attribute for a class through
                    // .multitag.<class>; otherwise Name is used.
                    qualifier = rb.getString(".multitag." + tag.getClassName());
                }
                catch ( MissingResourceException e ) {
                    // ignore; use the default
                }
                for (int idx = 0; idx < beans.length; idx++) {
                    tag.setValue(beans[idx], loc);
                    if ( tag.getValue() != null ) {
                        // Falls back to the 1-based position: with three beans and no qualifier
                        // value on the second, its label ends in (2).
                        String q = "" + (idx+1);
                        Object ob = CIMBeanUtil.getAttributeValue(beans[idx], qualifier);
                        if ( ob != null ) {
                            q = CIMBeanUtil.toStringValueFromObject(ob);
                        }
                        items.add(getViewItem(rbName, tag, q));
                    }
                }
            }
        }
        return (ViewItem[])items.toArray(new ViewItem[items.size()]);
    }
}
