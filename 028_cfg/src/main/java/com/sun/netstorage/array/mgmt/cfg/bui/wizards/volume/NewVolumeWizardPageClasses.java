/*
 * Holds static Class fields that NewVolumeWizardData.pageClass fills on first load, plus a loader
 * that turns a missing class into an Error.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume;

// caches the Class objects of the wizard page views
class NewVolumeWizardPageClasses {

    static Class nameDescPageViewClass;
    static Class selectPoolPageViewClass;
    static Class capacityPageViewClass;
    static Class selectPoolMirrorPageViewClass;
    static Class capacityMirrorPageViewClass;
    static Class snapshotPageViewClass;
    static Class initiatorsPageViewClass;
    static Class summaryPageViewClass;

    /**
     * Rethrows ClassNotFoundException as NoClassDefFoundError so static initializers can call it
     * without catching.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
