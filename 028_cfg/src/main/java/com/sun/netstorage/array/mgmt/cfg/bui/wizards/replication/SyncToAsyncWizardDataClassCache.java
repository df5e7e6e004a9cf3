package com.sun.netstorage.array.mgmt.cfg.bui.wizards.replication;

/**
 * Helper class to cache the wizard page view Class objects and
 * reduce the number of lookups at run-time. These are static Class
 * variables.
 */
class SyncToAsyncWizardDataClassCache {

    static Class createRepSetPage4ViewClass,
    createRepSetPage5ViewClass,
    syncToAsyncSummaryPageViewClass;

    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // Converts the checked exception to an error so the lookup can run inside the static
            // initialiser of pageClass.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
