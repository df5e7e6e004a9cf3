package com.sun.netstorage.mgmt.esm.model.cim.ingredients.common;

import com.sun.netstorage.mgmt.esm.model.cim.CimContext;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.ManagedElement;

import javax.wbem.cim.CIMObjectPath;

/**
 * A base class for all storable identities.
 * Reflects the CIM_Identity class as well as
 * any of its extended classes.
 */
public class Identity extends ManagedElement {

    /**
     * Constructor. Will construct an identity
     * with a particular CIM context and an
     * object name.
     *
     * @param theContext a <code>CimContext</code>
     *                   holding the connection
     *                   to the CIM agent.
     * @param theName    a <code>CIMObjectPath</code>
     *                   naming this identity.
     */
    public Identity(CimContext theContext, CIMObjectPath theName) {
        // Only forwards to ManagedElement; an Identity carries no fields beyond what the base
        // class holds.
        super(theContext, theName);
    }
}
