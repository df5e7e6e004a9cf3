package com.sun.netstorage.array.mgmt.cfg.core;

import com.sun.netstorage.array.mgmt.cfg.core.impl.mr3.CIMKeyObjectManager;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;

/**
 * <p/>
 * A factory that will return an instance that implements the <code>CIMKeyObjectManagerInterface</code> interface.
 */

public class CIMKeyObjectFactory {
    //*******************
    // Static members
    //*******************

    // Cached Class object
    static Class cimKeyObjectFactoryClass;

    /**
     * Static method that gets a CIM key object manager instance.
     * Returns a <code>CIMKeyObjectManager</code> when the repository's config
     * integer is at most 3, otherwise null.
     */
    public static CIMKeyObjectManagerInterface getManager() {
	// The Class is cached on first use so later trace calls skip the forName lookup.
	Trace.methodBegin( (cimKeyObjectFactoryClass == null) ?
                (cimKeyObjectFactoryClass=
                        loadClass("com.sun.netstorage.array.mgmt.cfg.core.CIMKeyObjectFactory")):cimKeyObjectFactoryClass,
                "getManager" );

	CIMKeyObjectManagerInterface mgr = null;

        Repository rep = Repository.getRepository();

        // Only a config integer of 3 or less gets a manager; above that callers receive null and
        // must check for it.
        if (rep.getConfigInteger() <= 3) {
            Trace.verbose( (cimKeyObjectFactoryClass == null) ?
                (cimKeyObjectFactoryClass=
                        loadClass("com.sun.netstorage.array.mgmt.cfg.core.CIMKeyObjectFactory")):cimKeyObjectFactoryClass,
                "getManager", "We are in midrange environment!!!" );
            mgr = new CIMKeyObjectManager();
        }

	return mgr;
    }

    /*
     * Load a class by name.
     *
     * throws NoClassDefFoundError if class cannot be found
     */
    static Class loadClass (String className) {
	// Turns the checked lookup failure into an Error so the inline trace expressions need no try
	// block.
	try {
	    return Class.forName (className);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new NoClassDefFoundError (e.getMessage());
	}
    }

}
