package com.sun.netstorage.mgmt.ui.framework.modelbean;

import java.io.Serializable;
import java.util.Vector;

/**
 * Provides access to a presentation-tier context
 */
public class ContextualModelBean
	implements Serializable {


    //the presentation-tier context
    private FrameworkContext presentationTierContext;


    /**
     * Default constructor
     */
    public ContextualModelBean() {
    }


    /**
     * Constructs a modelbean using the specified presentation-tier context
     *
     * @param context the presentation-tier context
     * @throws IllegalArgumentException if context is null
     */
    public ContextualModelBean(FrameworkContext context)
    throws IllegalArgumentException {
	if (context == null)
	    throw new IllegalArgumentException("Invalid presentation context");

        this.presentationTierContext = context;
    }


    /**
     * Gets the presentation-tier context
     *
     * @return the presentation-tier context
     */
    public FrameworkContext getPresentationTierContext() {
        return presentationTierContext;
    }

    /**
     * Gets the list of object ids for all the rows in this table that are
     * currently selected.
     *
     * @return Vector -- list of all object ids that are currently selected
     */
    public Vector getSelectedRowIdList() {
	return presentationTierContext.getSelectedRowIdList();
    }


    /**
     * Gets the current component name
     *
     * @return the component name
     */
    public String getComponentName() {
        return presentationTierContext.getComponentName();
    }


    /**
     * Sets the presentation-tier context
     */
    public void setPresentationTierContext(FrameworkContext presentationTierContext) {
        this.presentationTierContext = presentationTierContext;
    }
}
