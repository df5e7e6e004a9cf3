/*
 * Caches the four create-profile page view classes in static fields that CreateProfileWizardData
 * fills, and loads classes by name, turning a missing class into NoClassDefFoundError.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.profile;

class CreateProfileWizardDataLoader  {
    static Class page1ViewClass=
        null;
    static Class page2ViewClass=
        null;
    static Class page3ViewClass=
        null;
    static Class summaryPageViewClass=
        null;

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
