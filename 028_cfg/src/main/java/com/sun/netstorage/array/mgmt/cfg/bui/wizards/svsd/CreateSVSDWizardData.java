/*
 * Holds the fixed description of a three-page wizard: its implementation class name, a title key,
 * and per-page arrays of title, help, step and instruction keys plus page view classes. Each
 * per-page array is indexed by page position, so entry 0 belongs to the first page and entry 2 to
 * the summary page.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.svsd;

interface CreateSVSDWizardData {
  public static final String name = "CreateSVSDImpl";

  public static final String className = "com.sun.netstorage.array.mgmt.cfg.bui.wizards.svsd.CreateSVSDImpl";

  public static final String title = "se6x20ui.wizards.svsd.createSVSD.Title";

  /**
   * Must equal the length of pageTitle, stepHelp, stepText, stepInstruction and pageClass, so
   * adding a page means adding an entry to all five.
   */
  public static final int totalPages = 3;

  public static final String[] pageTitle = {
    "se6x20ui.wizards.svsd.createSVSDPage1.Title",

    "se6x20ui.wizards.svsd.createSVSDPage2.Title",

    "se6x20ui.wizards.svsd.createSVSDSummaryPage.Title"
  };

  /**
   * Two help message keys per page, one inner array for each page in page order.
   */
  public static final String[][] stepHelp = {
    { "se6x20ui.wizards.svsd.createSVSDPage1.Help.Msg1",

      "se6x20ui.wizards.svsd.createSVSDPage1.Help.Msg2"
    },

    { "se6x20ui.wizards.svsd.createSVSDPage2.Help.Msg1",

      "se6x20ui.wizards.svsd.createSVSDPage2.Help.Msg2"
    },

    { "se6x20ui.wizards.svsd.createSVSDSummaryPage.Help.Msg1",

      "se6x20ui.wizards.svsd.createSVSDSummaryPage.Help.Msg2"
    }
  };

  public static final String[] stepText = {
    "se6x20ui.wizards.svsd.createSVSDPage1.StepText",

    "se6x20ui.wizards.svsd.createSVSDPage2.StepText",

    "se6x20ui.wizards.svsd.createSVSDSummaryPage.StepText"
  };

  public static final String[] stepInstruction = {
    "se6x20ui.wizards.svsd.createSVSDPage1.Instruction",

    "se6x20ui.wizards.svsd.createSVSDPage2.Instruction",

    "se6x20ui.wizards.svsd.createSVSDSummaryPage.Instruction"
  };

  /**
   * Each entry reuses the class cached in the helper's static field or, when that field is still
   * null, loads the class by name and stores it there; a missing class surfaces as
   * NoClassDefFoundError while this interface is being initialized.
   */
  public static final Class[] pageClass = {
    CreateSVSDWizardDataHelper.createSVSDPage1ViewClass == null ?
        (CreateSVSDWizardDataHelper.createSVSDPage1ViewClass =
             CreateSVSDWizardDataHelper.classForName("com.sun.netstorage.array.mgmt.cfg.bui.wizards.svsd.CreateSVSDPage1View"))
      :CreateSVSDWizardDataHelper.createSVSDPage1ViewClass,

    CreateSVSDWizardDataHelper.createSVSDPage2ViewClass == null ?
        (CreateSVSDWizardDataHelper.createSVSDPage2ViewClass =
             CreateSVSDWizardDataHelper.classForName("com.sun.netstorage.array.mgmt.cfg.bui.wizards.svsd.CreateSVSDPage2View"))
      :CreateSVSDWizardDataHelper.createSVSDPage2ViewClass,

    CreateSVSDWizardDataHelper.createSVSDSummaryPageViewClass == null ?
        (CreateSVSDWizardDataHelper.createSVSDSummaryPageViewClass =
             CreateSVSDWizardDataHelper.classForName("com.sun.netstorage.array.mgmt.cfg.bui.wizards.svsd.CreateSVSDSummaryPageView"))
      :CreateSVSDWizardDataHelper.createSVSDSummaryPageViewClass
  };
}
