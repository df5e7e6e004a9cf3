package com.sun.netstorage.mgmt.esm.ui.common;

import com.iplanet.jato.view.View;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.sun.web.ui.model.CCTopologyModelInterface;
import com.sun.web.ui.view.topology.CCTopology;

/**
 * This is a simple instance of listener that can be used directly
 * to create a CCTopology based on a CCTopologyModel object.
 */
public class TopologyListener extends AbstractViewInitListener {
    private CCTopologyModelInterface model;

    /**
     * Constructor.
     *
     * @param model CCTopologyModelInterface object to be used to create the
     *     CCTopology object
     */
    public TopologyListener(CCTopologyModelInterface model) {
        // sanity check the parameter values
        assert model != null : "Input arg model must be non-null";

        this.model = model;
    }

    /**
     * Return the class of the view created by this listener.
     *
     * @return Class of the desired view type
     */
    protected final Class getViewClass() {
        // The class is resolved once and cached; concurrent first calls may resolve it twice, but
        // the result is the same.
        return ccTopologyClass != null ? ccTopologyClass :
            (ccTopologyClass =
                classForName("com.sun.web.ui.view.topology.CCTopology")
             );
    }

    /**
     * This method is called in the initChild() method in the ViewBean and is
     * used to create the view and insert it on the jato tree.
     *
     * @param viewBean parent of the object
     * @return Generated view object
     */
    protected final View getViewInstance(RequestHandlingViewBase viewBean) {
        // sanity check the parameters
        assert viewBean != null : "Input arg viewBean must be non-null";

        // Every view created by this listener shares the same model instance.
        view = new CCTopology(viewBean, name, model);
        return view;
    }

    /**
     * Replaces the model, for the views made from now on and the one made last.
     */
    public void setModel(CCTopologyModelInterface model) {
        this.model = model;
        if (view != null) {
            view.setTopologyModel(model);
        }
    }

    // the view made last
    private CCTopology view;

    static Class topologyListenerClass;
    static Class ccTopologyClass;

    static Class classForName(String s) {
        try {
            return Class.forName(s);
        }
        catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
} // end: class TopologyListener
