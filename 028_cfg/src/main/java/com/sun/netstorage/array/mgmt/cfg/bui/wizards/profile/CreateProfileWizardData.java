/*
 * Holds the fixed configuration for the create-profile wizard as interface constants: its name,
 * its title resource key, its implementation class name, its page count, and per-page arrays of
 * resource keys and view classes. Each per-page array is indexed from zero, so entry i serves page
 * i+1. Each array holds four entries to match totalPages. The view classes are resolved through
 * CreateProfileWizardDataLoader when this interface is initialized, and the loader caches them in
 * its static fields.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.profile;

/**
 * This interface contains all the data needed to drive
 * the Wizard Framework.
 */
interface CreateProfileWizardData {
    // Wizard Name
    public static final String name = "CreateProfileImpl";

    // Wizard Title
    public static final String title =
        "se6x20ui.wizards.profile.CreateProfile.Title";

    // Wizard Implementation Class
    public static final String className =
        "com.sun.netstorage.array.mgmt.cfg.bui.wizards." +
        "profile.CreateProfileImpl";

    // Number of Pages
    public static final int totalPages = 4;

    /**
     * Resource keys for the page titles, one per page, in the same order as pageClass, so index 2
     * pairs the third title with the third page view.
     */
    public static final String pageTitle[] = {
        "se6x20ui.wizards.profile.CreateProfile.Page1.Title",
        "se6x20ui.wizards.profile.CreateProfile.Page2.Title",
        "se6x20ui.wizards.profile.CreateProfile.Page3.Title",
        "se6x20ui.wizards.profile.CreateProfile.Page4.Title",
    };

    /**
     * Two help message keys per page: the outer index picks the page and the inner index picks the
     * message, so stepHelp[3][1] is the second help message of the summary page.
     */
    public static final String stepHelp[][] = {
        {"se6x20ui.wizards.profile.CreateProfile.Page1.Help.Msg1",
         "se6x20ui.wizards.profile.CreateProfile.Page1.Help.Msg2"},

        {"se6x20ui.wizards.profile.CreateProfile.Page2.Help.Msg1",
         "se6x20ui.wizards.profile.CreateProfile.Page2.Help.Msg2"},

        {"se6x20ui.wizards.profile.CreateProfile.Page3.Help.Msg1",
         "se6x20ui.wizards.profile.CreateProfile.Page3.Help.Msg2"},

        {"se6x20ui.wizards.profile.CreateProfile.Page4.Help.Msg1",
         "se6x20ui.wizards.profile.CreateProfile.Page4.Help.Msg2"},
    };
    /**
     * Step-list label keys, one per page in the same page order as pageTitle.
     */
    public static final String stepText[] = {
        "se6x20ui.wizards.profile.CreateProfile.Page1.StepText",
        "se6x20ui.wizards.profile.CreateProfile.Page2.StepText",
        "se6x20ui.wizards.profile.CreateProfile.Page3.StepText",
        "se6x20ui.wizards.profile.CreateProfile.Page4.StepText",
    };
    /**
     * Instruction keys, one per page; adding a page means adding an entry here and in every other
     * per-page array, and raising totalPages.
     */
    public static final String stepInstruction[] = {
        "se6x20ui.wizards.profile.CreateProfile.Page1.Instruction",
        "se6x20ui.wizards.profile.CreateProfile.Page2.Instruction",
        "se6x20ui.wizards.profile.CreateProfile.Page3.Instruction",
        "se6x20ui.wizards.profile.CreateProfile.Page4.Instruction",
    };

    /**
     * Each entry reuses the class cached in the loader when that field is set; otherwise it loads
     * the class by name and stores it there in the same expression, so each lookup runs at most
     * once. A missing view class stops initialization with the NoClassDefFoundError from
     * loadClass. The fourth entry is the summary page view rather than a numbered page view.
     */
    public static final Class pageClass[] = {
        // Page 1
        CreateProfileWizardDataLoader.page1ViewClass != null ?
            CreateProfileWizardDataLoader.page1ViewClass :
            (CreateProfileWizardDataLoader.page1ViewClass =
                CreateProfileWizardDataLoader.loadClass(
                    "com.sun.netstorage.array.mgmt.cfg.bui.wizards." +
                    "profile.CreateProfilePage1View")),

        // Page 2
        CreateProfileWizardDataLoader.page2ViewClass != null ?
            CreateProfileWizardDataLoader.page2ViewClass :
            (CreateProfileWizardDataLoader.page2ViewClass =
                CreateProfileWizardDataLoader.loadClass(
                    "com.sun.netstorage.array.mgmt.cfg.bui.wizards." +
                    "profile.CreateProfilePage2View")),

        // Page 3
        CreateProfileWizardDataLoader.page3ViewClass != null ?
            CreateProfileWizardDataLoader.page3ViewClass :
            (CreateProfileWizardDataLoader.page3ViewClass =
                CreateProfileWizardDataLoader.loadClass(
                    "com.sun.netstorage.array.mgmt.cfg.bui.wizards." +
                    "profile.CreateProfilePage3View")),

        // Page 4
        CreateProfileWizardDataLoader.summaryPageViewClass != null ?
            CreateProfileWizardDataLoader.summaryPageViewClass :
            (CreateProfileWizardDataLoader.summaryPageViewClass =
                CreateProfileWizardDataLoader.loadClass(
                    "com.sun.netstorage.array.mgmt.cfg.bui.wizards." +
                    "profile.CreateProfileSummaryPageView")),
    };
}
