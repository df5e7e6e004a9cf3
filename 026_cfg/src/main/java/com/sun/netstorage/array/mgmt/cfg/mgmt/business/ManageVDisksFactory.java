/*
 * Picks the vDisk manager for the current repository from its configuration integer. The values 4
 * and 5 each get a new ManageVDisks; any other value gets null, so callers must check the result.
 * For example, a value of 5 yields a manager and 3 yields null. Entry and the chosen branch are
 * traced against a Class object cached in factoryClass.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.ManageVDisks;

/**
 * ManageVDisksFactory is the factory that creates Manager objects of the type
 * that deals with vDisks.
 */
public class ManageVDisksFactory {

    /**
     * Caches this factory's Class for use as the trace source. It is filled on the first trace
     * call and then reused.
     */
    static Class factoryClass = null;

    public static ManageVDisksInterface getManager() {

        // The conditional calls loadClass only while factoryClass is null and stores the result.
        // Later calls pass the stored Class straight to Trace.
        Trace.methodBegin(factoryClass == null ? (factoryClass = loadClass("com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageVDisksFactory")) : factoryClass,"getManager");

        //
        // Determine the Type-of-Config for this repository 
        //   4 = ENT1
        //   5 = ENT2
        //
        if ((Repository.getRepository().getConfigInteger() == 4) || (Repository.getRepository().getConfigInteger() == 5)) {

            Trace.verbose(factoryClass == null ? (factoryClass = loadClass("com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageVDisksFactory")) : factoryClass,"getManager","We are in ENT1ENT2 environment!!!");

            // Each call builds a new instance; no manager is kept or shared between calls.
            ManageVDisksInterface mgr = new ManageVDisks();
            return mgr;
        }

        //
        // No implementation for other configurations
        //
        return null;
    }


    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error. This lets the
     * field initialisers in getManager call it without a try block.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }


}
