package com.sun.netstorage.array.mgmt.cfg.bui.wizards.initiator;

/**
 * Cached page view classes of the CreateInitiator wizard
 */
/* package */ class CreateInitiatorWizardDataHelper {

    /* package */ static  Class page1ViewClass;
    /* package */ static  Class page2ViewClass;
    /* package */ static  Class page3ViewClass;
    /* package */ static  Class summaryPageViewClass;

    /**
     * Resolves a class by name, turning the checked ClassNotFoundException into the unchecked
     * NoClassDefFoundError so callers need no try block.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

} // class CreateInitiatorWizardDataHelper
