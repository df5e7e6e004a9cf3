/*
 * Builds and walks a tree of CIM beans, where each node holds a bean, the association bean linking
 * it to its parent, a database id, identities and an element type. Trees come either from an XML
 * report, parsed by ReportParser into the nested Handler, which rebuilds nesting purely from the
 * order of handleBean and endBean calls, or from a DeviceClass hierarchy copied recursively.
 * handleBeans replays a tree to a BeanHandler as start, one handleBean/endBean pair per node in
 * depth-first pre-order, then end. The search methods walk the tree in the same pre-order,
 * matching beans by assignable class.
 */
package com.sun.jade.cim.util;

import com.sun.jade.device.util.BeanHandler;
import com.sun.jade.device.util.DeviceClass;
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

public class CIMBeanNode
{
  private CIMBean bean;
  private CIMBean assoc;
  /**
   * Set only by the three-argument constructor; addChild(CIMBeanNode) leaves the added node's
   * parent unchanged.
   */
  private CIMBeanNode parent;
  /**
   * Created on the first addChild, so a leaf returns null from getChildren and every walk checks
   * for null.
   */
  private LinkedList children;
  /**
   * Stays -1 until setDbid; getNodeIdentity treats any value at or below zero as having no id.
   */
  private long dbid;
  private LinkedList ids;
  private ElementType type;
  public static final String sccs_id = "@(#)CIMBeanNode.java	1.10 01/16/04 SMI";

  public CIMBeanNode(CIMBean bean)
  {
    this.dbid = -1L;

    this.bean = bean;
  }

  public CIMBeanNode(CIMBean bean, CIMBean assoc, CIMBeanNode parent)
  {
    this.dbid = -1L;

    this.bean = bean;
    this.assoc = assoc;
    this.parent = parent;
  }

  public void resetTypeAndIds()
  {
    this.ids = null;
    this.type = null;
  }

  public void resetIds()
  {
    this.ids = null;
  }

  public void resetTypes()
  {
    this.type = null;
  }

  public CIMBean getBean()
  {
    return this.bean;
  }

  public CIMBean getAssociation()
  {
    return this.assoc;
  }

  /**
   * Returns the parent's bean rather than the node; null for a root.
   */
  public CIMBean getParent()
  {
    if (this.parent == null) {
      return null;
    }return this.parent.getBean();
  }
  public Collection getChildren() {
    return this.children;
  }

  public synchronized CIMBeanNode addChild(CIMBean bean, CIMBean assoc) {
    if (this.children == null) {
      this.children = new LinkedList();
    }
    CIMBeanNode node = new CIMBeanNode(bean, assoc, this);
    this.children.add(node);

    return node;
  }

  /**
   * Attaches the node as it is, so children added by getInstance(DeviceClass) report no parent and
   * no association.
   */
  public synchronized CIMBeanNode addChild(CIMBeanNode node) {
    if (this.children == null) {
      this.children = new LinkedList();
    }

    this.children.add(node);
    return node;
  }

  /**
   * This node is reported with its parent's bean (null for a root) and its own association, then
   * its subtree, then endBean; because start and end bracket the walk, a Handler fed by this call
   * rebuilds a copy of the subtree.
   */
  public void handleBeans(BeanHandler handler) {
    handler.start();

    handler.handleBean(this.parent == null ? null : this.parent.bean, this.bean, this.assoc);

    handleChildren(handler);

    handler.endBean(this.bean);

    handler.end();
  }

  /**
   * Each handler gets its own complete pass, including start and end.
   */
  public void handleBeans(BeanHandler[] handlers)
  {
    for (int i = 0; i < handlers.length; i++)
      handleBeans(handlers[i]);
  }

  public void addIdentity(Identity identity)
  {
    if (this.ids == null) {
      this.ids = new LinkedList();
    }
    this.ids.add(identity);
  }

  public void addIdentity(String id, IdentityType idType) {
    if (id != null)
      addIdentity(new Identity(id, idType));
  }

  public Collection getIdentities()
  {
    return this.ids;
  }

  public void setType(ElementType type)
  {
    this.type = type;
  }

  public ElementType getType()
  {
    return this.type;
  }

  public void setDbid(long dbid) {
    this.dbid = dbid;
  }

  public long getDbid()
  {
    return this.dbid;
  }

  /**
   * Example: dbid 42 yields an Identity "42" of type DBID; the default -1, or 0, yields null.
   */
  public Identity getNodeIdentity() {
    if (this.dbid > 0L) {
      return new Identity(this.dbid + "", IdentityType.DBID);
    }
    return null;
  }

  /**
   * Children are reported in insertion order with this node's bean as parent, and each child's
   * endBean follows its whole subtree.
   */
  private void handleChildren(BeanHandler handler)
  {
    if (this.children == null) {
      return;
    }Iterator iterator = this.children.iterator();
    while (iterator.hasNext()) {
      CIMBeanNode node = (CIMBeanNode)iterator.next();

      handler.handleBean(this.bean, node.bean, node.assoc);

      node.handleChildren(handler);

      handler.endBean(node.bean);
    }
  }

  public static Handler getHandlerInstance()
  {
    return new Handler();
  }

  /**
   * Any failure opening or parsing returns null, as does a report with no beans because the
   * handler's top node is then null; the stream is closed either way.
   */
  public static CIMBeanNode getInstance(File file)
  {
    try (FileInputStream in = new FileInputStream(file)) {
      ReportParser parser = new ReportParser();
      parser.setReportStream(in);

      Handler handler = new Handler();

      parser.parseReport(handler);

      return handler.getTopNode();
    } catch (Exception e) {
    }
    return null;
  }

  public static CIMBeanNode getInstance(String report)
  {
    try {
      ReportParser parser = new ReportParser();
      parser.setReport(report);

      Handler handler = new Handler();
      parser.parseReport(handler);

      return handler.getTopNode();
    } catch (Exception e) {
    }
    return null;
  }

  /**
   * Copies the hierarchy depth first; the copied children carry no association, and a null
   * iterator makes the node a leaf.
   */
  public static CIMBeanNode getInstance(DeviceClass deviceClass)
  {
    CIMBeanNode node = new CIMBeanNode(deviceClass.toBean());

    Iterator iterator = deviceClass.getChildren();
    if (iterator == null) {
      return node;
    }while (iterator.hasNext()) {
      node.addChild(getInstance((DeviceClass)iterator.next()));
    }

    return node;
  }

  /**
   * Ignores the parent argument of handleBean. Trace: the root's handleBean creates the root with
   * stack [root]; a child's handleBean pushes root and moves cur to the new child; the child's
   * endBean pops back to root; the root's endBean pops the last entry, leaving the stack empty.
   */
  public static class Handler
    implements BeanHandler
  {
    CIMBeanNode node;
    LinkedList stack;
    CIMBeanNode cur;

    /**
     * Clearing the root makes the next handleBean start a new tree with a fresh stack.
     */
    public void start() {
      this.node = null;
    }

    public void handleBean(CIMBean parent, CIMBean bean, CIMBean assoc)
    {
      if (this.node == null) {
        this.node = new CIMBeanNode(bean);

        this.stack = new LinkedList();
        this.stack.add(this.node);
        this.cur = this.node;
      }
      else {
        this.stack.add(this.cur);
        this.cur = this.cur.addChild(bean, assoc);
      }
    }

    /**
     * An endBean with nothing left on the stack is ignored.
     */
    public void endBean(CIMBean bean) {
      if (this.stack.size() == 0)
        return;
      this.cur = ((CIMBeanNode)this.stack.removeLast());
    }

    public void end() {
    }

    public CIMBeanNode getTopNode() {
      return this.node;
    }
  }

  /**
   * Tests this node's bean first, then each child's subtree in order, returning the first match or
   * null.
   */
  public CIMBean getFirstBean(Class beanClass)
  {
    if (beanClass.isAssignableFrom(this.bean.getClass())) {
      return this.bean;
    }
    Collection nodes = getChildren();
    if (nodes != null) {
      Iterator iterator = nodes.iterator();
      while (iterator.hasNext()) {
        CIMBean found = ((CIMBeanNode)iterator.next()).getFirstBean(beanClass);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  public Collection getBeans()
  {
    LinkedList list = new LinkedList();
    getBeans(list);
    return list;
  }

  private void getBeans(LinkedList list)
  {
    list.add(this.bean);
    Collection nodes = getChildren();
    if (nodes != null) {
      Iterator iterator = nodes.iterator();
      while (iterator.hasNext()) {
        ((CIMBeanNode)iterator.next()).getBeans(list);
      }
    }
  }

  public Collection getBeans(Class beanClass)
  {
    LinkedList list = new LinkedList();
    getBeans(beanClass, list);
    return list;
  }

  private void getBeans(Class beanClass, LinkedList list)
  {
    // A null class or null bean never matches, but the walk still descends into the children.
    if (beanClass != null && this.bean != null && beanClass.isAssignableFrom(this.bean.getClass())) {
      list.add(this.bean);
    }
    Collection nodes = getChildren();
    if (nodes != null) {
      Iterator iterator = nodes.iterator();
      while (iterator.hasNext()) {
        ((CIMBeanNode)iterator.next()).getBeans(beanClass, list);
      }
    }
  }

  public Collection getNodes(Class beanClass)
  {
    LinkedList list = new LinkedList();
    getNodes(beanClass, list);
    return list;
  }

  private void getNodes(Class beanClass, LinkedList list)
  {
    if (beanClass.isAssignableFrom(this.bean.getClass())) {
      list.add(this);
    }
    Collection nodes = getChildren();
    if (nodes != null) {
      Iterator iterator = nodes.iterator();
      while (iterator.hasNext()) {
        ((CIMBeanNode)iterator.next()).getNodes(beanClass, list);
      }
    }
  }

  // walks up the superclasses of c until it reaches CIMBean
  private boolean isInstance(Class beanClass, Class c)
  {
    if (beanClass.isAssignableFrom(c)) {
      return true;
    }
    if (c.isAssignableFrom(CIMBean.class)) {
      return false;
    }
    return isInstance(beanClass, c.getSuperclass());
  }

  public static class Test extends UnitTest
  {
    public void test()
    {
    }

    public static void main(String[] args) {
      try {
        if (args.length < 1) {
          System.err.println("usage Test <xml report file> [class]");
          System.exit(-1);
        }

        long start = System.currentTimeMillis();
        CIMBeanNode node = CIMBeanNode.getInstance(new File(args[0]));
        // Example: 2345 ms is printed as "2.345 seconds"; the milliseconds are padded to three
        // digits, so 2045 ms prints as "2.045".
        long millis = System.currentTimeMillis() - start;
        long seconds = millis / 1000L;
        millis %= 1000L;
        String millisText = (millis < 10 ? "00" : (millis < 100 ? "0" : "")) + millis;

        ReportParser.PrintBeanHandler handler = new ReportParser.PrintBeanHandler();
        handler.setFormat(3);

        if (args.length == 1)
          node.handleBeans(handler);
        else if (args.length == 2)
        {
          // The second argument is a simple class name resolved in the com.sun.jade.cim.bean
          // package; only beans assignable to that class are printed, as bean XML.
          Collection beans = node.getBeans(Class.forName("com.sun.jade.cim.bean." + args[1]));

          Iterator iterator = beans.iterator();
          while (iterator.hasNext())
            System.out.println(((CIMBean)iterator.next()).toBeanXML());
        }
        System.out.println("Parsing took " + seconds + "." + millisText + " seconds.");
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
