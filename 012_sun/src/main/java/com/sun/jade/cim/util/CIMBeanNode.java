/*
 * Holds a tree of CIM beans. Each node keeps its bean, the association bean that links it to its
 * parent, its parent and its children, plus a database id and other identities set later.
 * getInstance builds a tree by feeding a ReportParser's callbacks into the private Handler, which
 * places each bean by the nesting of handleBean and endBean calls. handleBeans replays a tree to
 * any BeanHandler with the same kind of calls. The lookup methods walk the tree depth first,
 * visiting a node before its children and the children in the order they were added.
 */
package com.sun.jade.cim.util;

import com.sun.jade.device.util.BeanHandler;
import com.sun.jade.device.util.ReportParser;
import com.sun.jade.util.unittest.UnitTest;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;

import java.io.File;
import java.io.FileInputStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

public class CIMBeanNode {
    private CIMBean bean;

    /**
     * The association bean joining this bean to its parent; null for a root built by the
     * one-argument constructor.
     */
    private CIMBean assoc;

    private CIMBeanNode parent;

    /**
     * Null until the first addChild, so getChildren returns null, not an empty collection, for a
     * leaf.
     */
    private LinkedList children;

    // database id, -1 until set
    private long dbid = -1;

    // Other known identities
    private LinkedList ids;
    
    // ElementType for dbid
    private ElementType type;

    public static final String sccs_id = "@(#)CIMBeanNode.java\t1.5 08/25/03 SMI";

    public CIMBeanNode(CIMBean bean) {
        this.bean = bean;
    }

    public CIMBeanNode(CIMBean bean, CIMBean assoc, CIMBeanNode parent) {
        this.bean = bean;
        this.assoc = assoc;
        this.parent = parent;
    }

    /**
     * Clears the identities and element type but keeps the database id.
     */
    public void resetIds() {
        ids = null;
        type = null;
    }
    public CIMBean getBean() {
        return bean;
    }

    public CIMBean getAssociation() {
        return assoc;
    }

    public CIMBean getParent() {
        if (parent == null) {
            return null;
        }
        return parent.getBean();
    }

    public Collection getChildren() {
        return children;
    }

    /**
     * Creates the child with this node as parent and appends it, so children keep the order in
     * which they were added.
     */
    public CIMBeanNode addChild(CIMBean bean, CIMBean assoc) {
        if (children == null) {
            children = new LinkedList();
        }
        CIMBeanNode child = new CIMBeanNode(bean, assoc, this);
        children.add(child);
        return child;
    }

    /**
     * Sends one full event sequence: start, handleBean for this node, the subtree in depth-first
     * order, endBean for this node, then end. A root A with one child B linked by ab gives start,
     * handleBean(null, A, null), handleBean(A, B, ab), endBean(B), endBean(A), end.
     */
    public void handleBeans(BeanHandler beanHandler) {
        beanHandler.start();
        beanHandler.handleBean(parent==null?null:parent.bean, bean, assoc);
        handleChildren(beanHandler);
        beanHandler.endBean(bean);
        beanHandler.end();
    }

    public void handleBeans(BeanHandler[] beanHandlers) {
        // Each handler gets its own full pass over the tree, in array order.
        for (int i = 0; i < beanHandlers.length; i++) {
            handleBeans(beanHandlers[i]);
        }
    }

    public void addIdentity(Identity id)
    {
        if (ids == null) {
            ids = new LinkedList();
        }
        ids.add(id);
    }

    public void addIdentity(String val, IdentityType it)
    {
        // A null value adds nothing, so callers can pass optional values directly.
        if (val != null)
            addIdentity(new Identity(val, it));
    }

    public Collection getIdentities()
    {
        // Null until the first identity is added.
        return ids;
    }

    public void setType(ElementType type)
    {
        this.type = type;
    }

    public ElementType getType()
    {
        return type;
    }

    public void setDbid(long dbid)
    {
        this.dbid = dbid;
    }

    public long getDbid()
    {
        return dbid;
    }

    public Identity getNodeIdentity()
    {
        // Only a positive id yields an identity; the default -1 and 0 both give null.
        if (dbid > 0) {
            return(new Identity(""+dbid, IdentityType.DBID));
        }
        return null;
    }
    
    private void handleChildren(BeanHandler beanHandler) {
        if (children == null) {
            return;
        }
        // Each child is announced with this node's bean as its parent, followed by its own subtree
        // and then its endBean, so the call nesting matches the tree shape.
        for (Iterator i = children.iterator(); i.hasNext();) {
            CIMBeanNode child = (CIMBeanNode) i.next();
            beanHandler.handleBean(bean, child.bean, child.assoc);
            child.handleChildren(beanHandler);
            beanHandler.endBean(child.bean);
        }
    }

    public static CIMBeanNode getInstance(ReportParser parser) {
        Handler handler = new Handler();
        // Returns null when the report yields no bean, since the handler's root is never set.
        parser.parseReport(handler);
        return handler.getTopNode();
    }

    public static CIMBeanNode getInstance(File file) {
        FileInputStream in = null;
        // Any failure, such as an unreadable file or a parse error, returns null. The stream is
        // closed in all cases, and errors while closing it are ignored.
        try {
            ReportParser parser = new ReportParser();
            in = new FileInputStream(file);
            parser.setReportStream(in);
            Handler handler = new Handler();
            parser.parseReport(handler);
            return handler.getTopNode();
        } catch (Exception e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Builds a tree from handler events by call order alone: the parent argument is not used, and
     * cur plus a stack of earlier cur values track where the next bean goes.
     */
    private static class Handler implements BeanHandler {

        CIMBeanNode node;

        LinkedList stack;

        CIMBeanNode cur;

        public void start() {
            // Resetting the root lets one Handler build a new tree on each pass.
            node = null;
        }

        public void handleBean(CIMBean parent, CIMBean child, CIMBean assoc) {
            // Trace for handleBean(null,A), handleBean(A,B,ab), endBean(B), handleBean(A,C,ac),
            // endBean(C), endBean(A): A becomes root with stack [A]. Adding B pushes A and makes B
            // current, giving [A,A]. endBean(B) pops A back into cur. C becomes A's second child
            // the same way, and the last endBean empties the stack.
            if (node == null) {
                // The first bean becomes the root and its association is dropped. The root itself
                // goes on the stack so that its own endBean has something to pop.
                node = new CIMBeanNode(child);
                stack = new LinkedList();
                stack.add(node);
                cur = node;
            } else {
                stack.add(cur);
                cur = cur.addChild(child, assoc);
            }
        }

        public void endBean(CIMBean bean) {
            // The size check makes an extra endBean leave cur unchanged instead of throwing.
            if (stack.size() != 0) {
                cur = (CIMBeanNode) stack.removeLast();
            }
        }

        public void end() {
        }

        public CIMBeanNode getTopNode() {
            return node;
        }
    }
    
    /**
     * Returns the first bean that matches the passed in class.
     * 
     * @param clazz
     * @return
     */
    public CIMBean getFirstBean(Class clazz){
        // Preorder search: this node is tested before its children, and earlier children before
        // later ones. isAssignableFrom lets subclasses of clazz match. With root A not of clazz
        // and children B then C both of clazz, B is returned.
        if(clazz.isAssignableFrom(bean.getClass())){
            return bean;
        }
        Collection beans = getChildren();
        if(beans != null){
            Iterator it = beans.iterator();
            while(it.hasNext()){
                CIMBeanNode node = (CIMBeanNode) it.next();
                CIMBean retBean = node.getFirstBean(clazz);
                if(retBean != null){
                    return retBean;
                }
            }
        }
        return null;
    }
    
    /**
     * Returns a list of all the beans in the taken in CIMBeanNode
     *
     */
    public Collection getBeans(){
        LinkedList list = new LinkedList();
        getBeans(list);
        return list;
    }
    
    /**
     * Internal method to iterate through beans.
     */
    private void getBeans(LinkedList list){
        // The bean is added before its subtree, so the list is in depth-first preorder with this
        // node's bean first.
        list.add(bean);
        Collection children = getChildren();
        if(children != null){
            Iterator it = children.iterator();
            while(it.hasNext()){
                CIMBeanNode node = (CIMBeanNode) it.next();
                node.getBeans(list);
            }    
        }
    }
    /**
     * Returns all beans that match the passed in class.
     * 
     * @param clazz
     * @return
     */
    public Collection getBeans(Class clazz){
        LinkedList list = new LinkedList();
        getBeans(clazz, list);
        return list;
    }

    /**
     * Internal method to iterate through beans.
     */
    private void getBeans(Class clazz, LinkedList list){
        // Same preorder as getBeans(), keeping only beans whose class is clazz or a subtype of it.
        if(clazz.isAssignableFrom(bean.getClass())){
            list.add(bean);
        }
        Collection children = getChildren();
        if(children != null){
            Iterator it = children.iterator();
            while(it.hasNext()){
                CIMBeanNode node = (CIMBeanNode) it.next();
                node.getBeans(clazz, list);
            }
        }
    }

    /**
     * Returns all nodes that match the passed in class.
     * 
     * @param clazz
     * @return
     */
    public Collection getNodes(Class clazz){
        LinkedList list = new LinkedList();
        getNodes(clazz, list);
        return list;
    }
    
    /**
     * Internal method to iterate through nodes.
     */
    private void getNodes(Class clazz, LinkedList list){
        // Adds the node rather than its bean, so callers can reach its association, parent and
        // identities.
        if(clazz.isAssignableFrom(bean.getClass())){
            list.add(this);
        }
        Collection children = getChildren();
        if(children != null){
            Iterator it = children.iterator();
            while(it.hasNext()){
                CIMBeanNode node = (CIMBeanNode) it.next();
                node.getNodes(clazz, list);
            }
        }
    }
    
    private boolean isInstance( Class bCls, Class cls ) {
		// Tells whether cls is bCls or a subtype of it by walking up cls's superclass chain; the
		// walk stops with false once cls is CIMBean or one of its supertypes.
		if( bCls.isAssignableFrom( cls ) ) {
			return true;
		}
		// The CIMBean class is loaded once and kept in cimBeanClass after first use.
		if( cls.isAssignableFrom( cimBeanClass == null ? ( cimBeanClass = classForName( "com.sun.jade.cim.util.CIMBean" ) ) : cimBeanClass ) ) {
			return false;
		}
		return isInstance( bCls, cls.getSuperclass() );
	}

    public static class Test extends UnitTest {
        /**
         * Method test.
         */
        public void test() {
        }

        public static void main(String[] args) {
            try {
                // The first argument is the XML report file; the optional second is a bean class
                // name in the com.sun.jade.cim.bean package.
                if (args.length < 1) {
                    System.err
                            .println("usage Test <xml report file> [class]");
                    System.exit(-1);
                }
                ReportParser parser = new ReportParser();
                // The timing covers opening and parsing the report only, not the printing below.
                long start = System.currentTimeMillis();
                parser.setReportStream(new FileInputStream(args[0]));
                CIMBeanNode node = CIMBeanNode.getInstance(parser);
                long dur = System.currentTimeMillis() - start;
                long sec = dur / 1000;
                long msec = dur % 1000;
                ReportParser.PrintBeanHandler handler = new ReportParser.PrintBeanHandler();
                handler.setFormat(3);

                // With one argument the whole tree is printed through PrintBeanHandler. With two,
                // only beans of the named class are printed as bean XML. With more, only the time
                // is printed.
                if (args.length == 1) {
                    node.handleBeans(handler);
                } else if (args.length == 2) {
                    Collection col = node.getBeans(Class.forName("com.sun.jade.cim.bean."+args[1]));
                    for(Iterator it = col.iterator(); it.hasNext();){
                        CIMBean bean = (CIMBean) it.next();
                        System.out.println(bean.toBeanXML());
                    }
                }

                // Milliseconds are zero-padded to three digits, so 1007 ms prints as 1.007 seconds
                // and 1070 ms as 1.070.
                System.out.println("Parsing took " + sec + "."
                        + (msec < 10 ? "00" : msec < 100 ? "0" : "") + msec
                        + " seconds.");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

	// cached CIMBean class, loaded on first use
	static Class cimBeanClass;

	static Class classForName( String name ) {
		try {
			// Turns a missing class into NoClassDefFoundError with the same message, so callers
			// need not handle a checked exception.
			return Class.forName( name );
		} catch( ClassNotFoundException e ) {
			throw new NoClassDefFoundError( e.getMessage() );
		}
	}
}
