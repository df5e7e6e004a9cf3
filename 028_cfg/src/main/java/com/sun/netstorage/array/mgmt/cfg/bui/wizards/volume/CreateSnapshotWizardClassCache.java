/*
 * Holds static Class fields that CreateSnapshotWizardData fills while building its pageClass
 * array. Its loader turns a missing class into a NoClassDefFoundError.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume;

class CreateSnapshotWizardClassCache {
    static Class page1ViewClass;
    static Class page2ViewClass;
    static Class page3ViewClass;
    static Class summaryPageViewClass;

    /**
     * Utility method to load a class.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
