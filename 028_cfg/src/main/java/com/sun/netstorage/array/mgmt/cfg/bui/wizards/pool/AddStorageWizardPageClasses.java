/*
 * Static cache fields for the add-storage wizard's page classes, filled in by
 * AddStorageWizardData.pageClass. loadClass resolves a class by name and turns
 * ClassNotFoundException into NoClassDefFoundError with the same message.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.pool;

class AddStorageWizardPageClasses {
    /** Class Loading */
    static Class addStoragePage0ViewClass;
    static Class addStoragePage1ViewClass;
    static Class addStoragePage2ViewClass;
    static Class addStoragePage3ViewClass;
    static Class addStoragePage4ViewClass;

    static Class addStorageSummaryPageViewClass;

    static Class loadClass(String className) {

        try {

            return Class.forName(className);

        } catch (ClassNotFoundException e) {

            throw new NoClassDefFoundError(e.getMessage());

        }

    }

}
