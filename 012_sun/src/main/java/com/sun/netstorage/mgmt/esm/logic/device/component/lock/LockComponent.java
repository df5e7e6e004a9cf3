/*
 * Facade component contract offering a lock operation and a matching release, both taking no
 * arguments and returning nothing.
 */
package com.sun.netstorage.mgmt.esm.logic.device.component.lock;

import com.sun.netstorage.mgmt.esm.logic.device.api.FacadeComponent;

/**
 *  Locking Component
 */

public interface 
    LockComponent
    extends 
        FacadeComponent {
    
    
    //
    // Public interface
    //
    
    public void lock();
    public void release();
    
    
    //
    // Constants
    //
    
    static public final String sccs_id = "@(#)LockComponent.java	1.2 04/03/03 SMI";
}
