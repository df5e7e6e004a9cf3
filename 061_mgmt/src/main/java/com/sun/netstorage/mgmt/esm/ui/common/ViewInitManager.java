/*
 * Keeps named view-init listeners in an insertion-ordered map and passes each lifecycle step to
 * all of them in the order they were first added: model initialisation, model population, view
 * registration on a view bean, and view creation, where the first non-null result wins. Every pass
 * over the map and every addition locks the map itself, so a listener added from another thread
 * cannot change the map while a pass is iterating over it. Adding a listener under a name already
 * in use replaces the old listener but keeps the position the name first had.
 */
package com.sun.netstorage.mgmt.esm.ui.common;

import com.iplanet.jato.model.DefaultModel;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;

import java.util.LinkedHashMap;
import java.util.Iterator;
import java.util.Map;

public class ViewInitManager {
    /**
     * Key is the listener name, value the AbstractViewInitListener; LinkedHashMap keeps the order
     * in which names were first put.
     */
    private Map viewInitListenerMap = new LinkedHashMap(17);

    private final boolean trace = false;

    /**
     * Calls initModel on every listener in map order; what each call returns does not change the
     * loop.
     */
    public final void initAllModels() {
        synchronized (viewInitListenerMap) {
            for (Iterator i = viewInitListenerMap.keySet().iterator();
                 i.hasNext();) {

                String name  = (String) i.next();
                AbstractViewInitListener viewInitListener =
                        (AbstractViewInitListener) viewInitListenerMap.get(name);

                DefaultModel thisModel = null;
                if ((thisModel = viewInitListener.initModel()) != null) {
                }
            }
        }
    }

    /**
     * Calls populateModel on every listener in map order; a false result does not stop the
     * remaining listeners.
     */
    public final void populateAllModels() {
        synchronized (viewInitListenerMap) {
            for (Iterator i = viewInitListenerMap.keySet().iterator();
                 i.hasNext();) {

                String name = (String) i.next();
                AbstractViewInitListener viewInitListener =
                        (AbstractViewInitListener) viewInitListenerMap.get(name);

                if (viewInitListener.populateModel() == true) {
                }
            }
        }
    }

    /**
     * The name is set on the listener before it is stored, so the listener knows its own key; a
     * second add with the same name replaces the first listener.
     */
    public final void addListener(String name, AbstractViewInitListener viewInitListener) {
        viewInitListener.setName(name);
        synchronized (viewInitListenerMap) {
            viewInitListenerMap.put(name, viewInitListener);
        }
    }

    /**
     * Registers every entry of the given map through addListener, in that map's iteration order;
     * listeners added before a failing entry stay registered.
     */
    public void createListeners(Map listeners) {
        // If there were no listeners specified
        if (listeners == null) {
            return;
        }

        String name = null;

        try {
            for (Iterator i = listeners.keySet().iterator(); i.hasNext();) {
                name = (String) i.next();
                AbstractViewInitListener listener = (AbstractViewInitListener)listeners.get(name);

                // Register the listener
                addListener(name, listener);
            }
        } catch (ClassCastException cce) {
            // Thrown if instance specified cannot be cast to an AbstractViewInitListener
            throw new ApplicationErrorException(
                "Instance for '" + name + "' is not an AbstractViewInitListener");
        }
    }

    /**
     * Lets each listener, in map order, register its child views on the same view bean.
     */
    public final void registerAllViews(RequestHandlingViewBase viewBean) {
        synchronized (viewInitListenerMap) {
            for (Iterator i = viewInitListenerMap.keySet().iterator();
                 i.hasNext();) {

                String name = (String) i.next();
                AbstractViewInitListener viewInitListener =
                        (AbstractViewInitListener) viewInitListenerMap.get(name);

                if (viewInitListener.registerViews(viewBean) == true) {
                }
            }
        }
    }

    /**
     * Returns the first non-null view any listener produces for the name, or null if none does;
     * the listeners are asked in the order they were added.
     */
    public final View createView(RequestHandlingViewBase viewBean, String name) {
        synchronized (viewInitListenerMap) {
            for (Iterator i = viewInitListenerMap.keySet().iterator();
                 i.hasNext();) {

                String thisname = (String) i.next();
                AbstractViewInitListener viewInitListener =
                    (AbstractViewInitListener) viewInitListenerMap.get(thisname);

                // Each listener gets the requested child name, not its own key.
                View view = viewInitListener.createView(viewBean, name);
                if (view != null) {
                    return view;
                }
            }
        }

        return null;
    }

    /**
     * Shows the name-to-listener map, which is useful for checking what was registered and in what
     * order.
     */
    public String toString() {
        return viewInitListenerMap.toString();
    }
}
