package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.util.WWNutil;

/**
 * This class represents a Fabric.
 * 
 */
public class RM_Fabric extends RM_Fabric_BASE {

    /**
     * Constructor.
     *
     * This constructor creates a new blank bean of type StorEdge_RM_Fabric
     *
     * @param delphi object.
     */
    public RM_Fabric (Delphi delphi)
    {
        super(delphi);
        try {
            // The tracer calls are in try/finally so that every entering call is paired with an
            // exiting call.
            tracer.entering(this);
        }
        finally {
            tracer.exiting(this);
        }
    }

    /**
     * Constructor for class: RM_Fabric
     *
     * @param className - the class type of the abstract bean - only used from subclasses.
     * @param delphi - the Delphi object to use.
     */
    protected RM_Fabric(String className, Delphi delphi) {
        super(className, delphi);
    }
    
    
    /**
     * Sets the name for the fabric.
     *
     * @param name - either a wwn or an arbitrary name.
     * If it is a wwn, it will be upper cased for consitency.
     * @throws DelphiException
     */
    public void setName(String name) throws DelphiException {
        // Only names that WWNutil accepts as WWNs are upper-cased, so two spellings of the same
        // WWN store the same name; other names are kept exactly as given.
        if(WWNutil.isWWNString(name)) {
            super.setName(name.toUpperCase());
        } else { // else, leave it alone
            super.setName(name);
        }
    }

}
