package com.sun.netstorage.mgmt.esm.model.cim.ingredients.common;

import com.sun.netstorage.mgmt.esm.model.cim.CimContext;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.ManagedElement;

import javax.wbem.cim.CIMObjectPath;

/**
 * A base class for all groupings of any kind of elements.
 * Reflects CIM_Collection, as well as any other Collection
 * derivative.
 */
public class Collection extends ManagedElement {

    /**
     * Constructor. Constructs a Collection with a particular
     * CIM context and CIMObjectPath.
     *
     * @param theContext a <code>CimContext</code> which holds
     *                   the connection to the CIM agent.
     * @param theName    a <code>CIMObjectPath</code> naming
     *                   this particular collection.
     */
    public Collection(CimContext theContext, CIMObjectPath theName) {
        // Passes the context and path straight to ManagedElement; this class adds no state of its
        // own, so every property and association lookup is inherited.
        super(theContext, theName);
    }
}
