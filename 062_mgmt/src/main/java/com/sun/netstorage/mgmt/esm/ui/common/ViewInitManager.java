package com.sun.netstorage.mgmt.esm.ui.common;

import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBean;
import com.iplanet.jato.view.ViewBeanBase;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * This class manages the initialization of the contents of
 * all of the BasicActionInitListener classes.
 *
 */
public class ViewInitManager {

  /**
   * The wrapped container instance containing a table view's
   * model and action listener.  The container is registered
   * under the name given to addListener.
   */
  private Map viewInitListenerMap = new HashMap(17);

  /**
   * Always false, so no trace output is produced from this field.
   */
  private final boolean trace = false;


  /**
   * This base initModels method only calls the initModel()
   * of each of the AbstractViewInitListener containers.  Add initModel calls
   * to subclasses as models are added (TableInitListener
   * or TreeInitListener == two models).
   */
  protected final void initAllModels() {

    // The lock is held for every callback, so listeners run one at a time per manager. HashMap
    // order is unspecified, so listeners should not depend on each other's order.
    synchronized (viewInitListenerMap) {
      Iterator i = viewInitListenerMap.keySet().iterator();

      while (i.hasNext()) {

        String name = (String)i.next();

        AbstractViewInitListener viewInitListener =
          (AbstractViewInitListener)viewInitListenerMap.get(name);

        viewInitListener.initModel();
      }
    }
  }

  /**
   * This base populateModels method only invokes the populateModel()
   * method on each of the AbstractViewInitListener containers.  Add populateModel
   * calls to subclasses as models are added (TableInitListener
   * or TreeInitListener == two models).
   */
  protected final void populateAllModels() {

    synchronized (viewInitListenerMap) {
      Iterator i = viewInitListenerMap.keySet().iterator();

      while (i.hasNext()) {

        String name = (String)i.next();

        AbstractViewInitListener viewInitListener =
          (AbstractViewInitListener)viewInitListenerMap.get(name);

        viewInitListener.populateModel();
      }
    }
  }

  /**
   * This method adds to this class the following information:
   * <br>A property name or expression of the view requesting view initialization
   * <br>AbstractViewInitListener instance
   *
   * @param name (expression for the requesting view instance)
   * @param viewInitListener class containing the view's model and event listener
   *
   */
  protected final void addListener(
    String name,
    AbstractViewInitListener viewInitListener
  ) {
    assert
      (name != null) &&
      (viewInitListener != null):
      new StringBuffer().append(
        "Arguments must not be null: \n    name='").append(
        name).append("'").append("\n    viewInitListener='").append(
        viewInitListener).append("'").toString();

    // The listener records its registration name before it becomes visible in the map.
    viewInitListener.setName(name);

    synchronized (viewInitListenerMap) {
      // Registering a name that is already present replaces the earlier listener.
      viewInitListenerMap.put(
        name,
        viewInitListener);
    }
  }

  /**
   * Invokes registerViews method on each registered AbstractViewInitListener
   * instance with the viewbean passed in (as an argument).
   * <br>
   * Note:  This method uses a bit of polymorphic code to register
   * the views.  The run time class of the AbstractViewInitListener instance
   * will determine what type of view might be registered.
   *
   * @param viewBean viewbean requesting the registration.
   */
  protected final void registerAllViews(ViewBeanBase viewBean) {

    assert
      (viewBean != null):
      new StringBuffer().append(
        "Arguments must not be null: \n    viewBean='").append(
        viewBean).append("'").toString();

    synchronized (viewInitListenerMap) {
      Iterator i = viewInitListenerMap.keySet().iterator();

      while (i.hasNext()) {

        String name = (String)i.next();

        AbstractViewInitListener viewInitListener =
          (AbstractViewInitListener)viewInitListenerMap.get(name);
        viewInitListener.registerViews(viewBean);
      }
    }
  }

  /**
   * Invokes createView method on the registered AbstractViewInitListener
   * instances until one creates the shared child of the viewbean passed in (as an argument).
   * <br>
   * Note:  This method uses a bit of polymorphic code to create
   * the views.  The run time class of the AbstractViewInitListener instance
   * will determine what type of view might be created.
   *
   * @param viewBean viewbean requesting the view creation.
   * @param name name of shared child.
   */
  protected final View createView(ViewBean viewBean, String name) {

    assert
      (name != null) &&
      (viewBean != null):
      new StringBuffer().append(
        "Arguments must not be null: \n    name='").append(
        name).append("'").append("\n    viewBean='").append(
        viewBean).append("'").toString();

    // The first listener that returns a non-null view wins; since HashMap order is unspecified,
    // names should not overlap across listeners.
    synchronized (viewInitListenerMap) {
      Iterator i = viewInitListenerMap.keySet().iterator();

      while (i.hasNext()) {

        String thisname = (String)i.next();
        AbstractViewInitListener viewInitListener =
          (AbstractViewInitListener)viewInitListenerMap.get(thisname);
        View view = viewInitListener.createView(viewBean, name);
        if (view != null) {
          return view;
        }
      }
    }
    // Null means no listener recognised the child name.
    return null;
  }

  /**
   * Obtain formatted string representation of the set of local model
   * instances used to initialize the application's Table container
   * containing model and action perform listener classes used to initialize
   * the <code>CCActionTable</code> component of the JATO framework.
   * <br>(writes out the collection of viewInitListener instances).
   *
   * @return formatted representation of the set of local table model
   * instance.
   *
   */
  public String toString() {
    return viewInitListenerMap.toString();
  }
}
