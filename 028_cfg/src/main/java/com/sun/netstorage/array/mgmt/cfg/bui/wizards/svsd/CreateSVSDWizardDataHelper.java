package com.sun.netstorage.array.mgmt.cfg.bui.wizards.svsd;

/**
 * Caches the wizard page view classes, loaded by name.
 */
class CreateSVSDWizardDataHelper {
  static Class createSVSDPage1ViewClass;

  static Class createSVSDPage2ViewClass;

  static Class createSVSDSummaryPageViewClass;

  /**
   * Turns the checked ClassNotFoundException into an unchecked error so it can be called from a
   * static field initializer, keeping only the message.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException x) {
      throw new NoClassDefFoundError(x.getMessage());
    }
  }
}
