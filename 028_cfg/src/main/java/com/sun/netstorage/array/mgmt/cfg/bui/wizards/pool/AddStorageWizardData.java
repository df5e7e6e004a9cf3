/*
 * Constants describing the six-page add-storage wizard: its name, title key, implementation class
 * name and page count. It also holds parallel per-page arrays of resource keys and view classes.
 * Index i in every array refers to the same page, from page 0 through the summary page at index 5.
 * The pageClass entries are resolved once, when the interface's constants are initialized, through
 * the static cache and loader in AddStorageWizardPageClasses.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.pool;

interface AddStorageWizardData {

    public static final String name = "AddStorageImpl";

    public static final String title =
        "se6x20ui.wizards.pool.AddStorage.Title";

    /**
     * Fully qualified class name, split into two literals that are concatenated at compile time.
     */
    public static final String className =
        "com.sun.netstorage.array.mgmt.cfg" +
        ".bui.wizards.pool.AddStorageImpl";

    /**
     * Matches the length of every per-page array below; the count and the arrays must change
     * together.
     */
    public static final int totalPages  = 6;

    /**
     * Title keys in page order; the last entry is the summary page's title.
     */
    public static final String[] pageTitle = {
        "se6x20ui.wizards.pool.AddStoragePage0.Title",
        "se6x20ui.wizards.pool.AddStoragePage1.Title",
        "se6x20ui.wizards.pool.AddStoragePage2.Title",
        "se6x20ui.wizards.pool.AddStoragePage3.Title",
        "se6x20ui.wizards.pool.AddStoragePage4.Title",
        "se6x20ui.wizards.pool.AddStorageSummaryPage.Title"
    };

    /**
     * Each inner array holds exactly two help message keys for the page at the same index.
     */
    public static final String[][] stepHelp = {
        { 
          "se6x20ui.wizards.pool.AddStoragePage0.Help.Msg1",
          "se6x20ui.wizards.pool.AddStoragePage0.Help.Msg2"
        },
        { 
          "se6x20ui.wizards.pool.AddStoragePage1.Help.Msg1",
          "se6x20ui.wizards.pool.AddStoragePage1.Help.Msg2"
        },
        { 
          "se6x20ui.wizards.pool.AddStoragePage2.Help.Msg1",
          "se6x20ui.wizards.pool.AddStoragePage2.Help.Msg2"
        },
        { 
          "se6x20ui.wizards.pool.AddStoragePage3.Help.Msg1",
          "se6x20ui.wizards.pool.AddStoragePage3.Help.Msg2"
        },
        { 
          "se6x20ui.wizards.pool.AddStoragePage4.Help.Msg1",
          "se6x20ui.wizards.pool.AddStoragePage4.Help.Msg2"
        },
        { 
          "se6x20ui.wizards.pool.AddStorageSummaryPage.Help.Msg1",
          "se6x20ui.wizards.pool.AddStorageSummaryPage.Help.Msg2"
        }
    };    

    /**
     * Step list text keys, one per page, in the same order as pageTitle.
     */
    public static final String[] stepText = {
        "se6x20ui.wizards.pool.AddStoragePage0.StepText",
        "se6x20ui.wizards.pool.AddStoragePage1.StepText",
        "se6x20ui.wizards.pool.AddStoragePage2.StepText",
        "se6x20ui.wizards.pool.AddStoragePage3.StepText",
        "se6x20ui.wizards.pool.AddStoragePage4.StepText",
        "se6x20ui.wizards.pool.AddStorageSummaryPage.StepText"
    };

    /**
     * Instruction keys, one per page, in the same order as pageTitle.
     */
    public static final String[] stepInstruction = {
        "se6x20ui.wizards.pool.AddStoragePage0.Instruction",
        "se6x20ui.wizards.pool.AddStoragePage1.Instruction",
        "se6x20ui.wizards.pool.AddStoragePage2.Instruction",
        "se6x20ui.wizards.pool.AddStoragePage3.Instruction",
        "se6x20ui.wizards.pool.AddStoragePage4.Instruction",
        "se6x20ui.wizards.pool.AddStorageSummaryPage.Instruction"
    };

    /**
     * For each page, the conditional reuses the cached static Class if it is set. Otherwise it
     * loads the class by name and stores the result, and the assignment expression yields that
     * Class for the array. If a name cannot be resolved, NoClassDefFoundError propagates from
     * whatever access first initializes these constants.
     */
    public static final Class[] pageClass = {
        // page0
        AddStorageWizardPageClasses.addStoragePage0ViewClass ==
            null ?
        (AddStorageWizardPageClasses.addStoragePage0ViewClass =
            AddStorageWizardPageClasses.loadClass(
            "com.sun.netstorage.array.mgmt.cfg.bui" +
            ".wizards.pool.AddStoragePage0View"))
                    :
        AddStorageWizardPageClasses.addStoragePage0ViewClass,

        // page1
        AddStorageWizardPageClasses.addStoragePage1ViewClass ==
            null ?
        (AddStorageWizardPageClasses.addStoragePage1ViewClass =
            AddStorageWizardPageClasses.loadClass(
            "com.sun.netstorage.array.mgmt.cfg.bui" +
            ".wizards.pool.AddStoragePage1View"))
                    :
        AddStorageWizardPageClasses.addStoragePage1ViewClass,
        
        // page2
        AddStorageWizardPageClasses.addStoragePage2ViewClass ==
            null ?
        (AddStorageWizardPageClasses.addStoragePage2ViewClass =
            AddStorageWizardPageClasses.loadClass(
            "com.sun.netstorage.array.mgmt.cfg.bui" +
            ".wizards.pool.AddStoragePage2View"))
                    :
        AddStorageWizardPageClasses.addStoragePage2ViewClass,

        // page3
        AddStorageWizardPageClasses.addStoragePage3ViewClass ==
            null ?
        (AddStorageWizardPageClasses.addStoragePage3ViewClass =
            AddStorageWizardPageClasses.loadClass(
            "com.sun.netstorage.array.mgmt.cfg.bui" +
            ".wizards.pool.AddStoragePage3View"))
                    :
        AddStorageWizardPageClasses.addStoragePage3ViewClass,

        // page4
        AddStorageWizardPageClasses.addStoragePage4ViewClass ==
            null ?
        (AddStorageWizardPageClasses.addStoragePage4ViewClass =
            AddStorageWizardPageClasses.loadClass(
            "com.sun.netstorage.array.mgmt.cfg.bui" +
            ".wizards.pool.AddStoragePage4View"))
                    :
        AddStorageWizardPageClasses.addStoragePage4ViewClass,

        // Summary
        AddStorageWizardPageClasses.addStorageSummaryPageViewClass ==
            null ?
        (AddStorageWizardPageClasses.addStorageSummaryPageViewClass =
            AddStorageWizardPageClasses.loadClass(
            "com.sun.netstorage.array.mgmt.cfg.bui" +
            ".wizards.pool.AddStorageSummaryPageView"))
                    :
        AddStorageWizardPageClasses.addStorageSummaryPageViewClass
    };
}
