/*
 * Keeps the fixed data for the seven-step replication-set creation wizard as interface constants,
 * which are implicitly public static final. pageTitle, stepHelp, stepText, stepInstruction and
 * pageClass are parallel arrays: index i describes step i+1, and totalPages must equal their
 * common length of 7. The sixth step uses the Page8 keys and CreateRepSetPage8View, so step
 * numbers and page class names do not line up. Adding, removing or reordering a step means
 * changing every array and totalPages together.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.replication;

/**
 * Contains all the necessary static data for the CreateRepSet Wizard.
 */
interface CreateRepSetWizardData {

    /**
     * Short wizard name, kept apart from the fully-qualified class name string declared below.
     */
    String name = "CreateRepSetImpl";

    // Name of this Impl
    String className = "com.sun.netstorage.array.mgmt.cfg.bui.wizards.replication.CreateRepSetImpl";

    // Main Title of wizard
    String title = "se6x20ui.wizards.replication.CreateRepSet.Title";

    // Page data
    int totalPages = 7;

    /**
     * Title resource key per step. Index 6 is the summary page, and the trailing comma adds no
     * extra element, so the length stays 7.
     */
    String[] pageTitle = {
        "se6x20ui.wizards.replication.CreateRepSetPage1.Title",        // Step 1
        "se6x20ui.wizards.replication.CreateRepSetPage2.Title",        // Step 2
        "se6x20ui.wizards.replication.CreateRepSetPage3.Title",        // Step 3
        "se6x20ui.wizards.replication.CreateRepSetPage4.Title",        // Step 4
        "se6x20ui.wizards.replication.CreateRepSetPage5.Title",        // Step 5
        "se6x20ui.wizards.replication.CreateRepSetPage8.Title",        // Step 6
        "se6x20ui.wizards.replication.CreateRepSetSummaryPage.Title",  // Step 7
    };

    /**
     * Two help message keys per step, one inner array per step in the same order as pageTitle.
     */
    String[][] stepHelp = {
        {
            "se6x20ui.wizards.replication.CreateRepSetPage1.Help.Msg1",
            "se6x20ui.wizards.replication.CreateRepSetPage1.Help.Msg2"
        },
        {
            "se6x20ui.wizards.replication.CreateRepSetPage2.Help.Msg1",
            "se6x20ui.wizards.replication.CreateRepSetPage2.Help.Msg2"
        },
        {
            "se6x20ui.wizards.replication.CreateRepSetPage3.Help.Msg1",
            "se6x20ui.wizards.replication.CreateRepSetPage3.Help.Msg2"
        },
        {
            "se6x20ui.wizards.replication.CreateRepSetPage4.Help.Msg1",
            "se6x20ui.wizards.replication.CreateRepSetPage4.Help.Msg2"
        },
        {
            "se6x20ui.wizards.replication.CreateRepSetPage5.Help.Msg1",
            "se6x20ui.wizards.replication.CreateRepSetPage5.Help.Msg2"
        },
        {
            "se6x20ui.wizards.replication.CreateRepSetPage8.Help.Msg1",
            "se6x20ui.wizards.replication.CreateRepSetPage8.Help.Msg2"
        },
        {
            "se6x20ui.wizards.replication.CreateRepSetSummaryPage.Help.Msg1",
            "se6x20ui.wizards.replication.CreateRepSetSummaryPage.Help.Msg2"
        }
    };

    /**
     * Step-list text key per step, indexed like pageTitle.
     */
    String[] stepText = {
        "se6x20ui.wizards.replication.CreateRepSetPage1.StepText",     // Step 1
        "se6x20ui.wizards.replication.CreateRepSetPage2.StepText",     // Step 2
        "se6x20ui.wizards.replication.CreateRepSetPage3.StepText",     // Step 3
        "se6x20ui.wizards.replication.CreateRepSetPage4.StepText",     // Step 4
        "se6x20ui.wizards.replication.CreateRepSetPage5.StepText",     // Step 5
        "se6x20ui.wizards.replication.CreateRepSetPage8.StepText",     // Step 6
        "se6x20ui.wizards.replication.CreateRepSetSummaryPage.StepText",     // Step 7
    };

    /**
     * Instruction key per step, indexed like pageTitle.
     */
    String[] stepInstruction = {
        "se6x20ui.wizards.replication.CreateRepSetPage1.Instruction",     // Step 1
        "se6x20ui.wizards.replication.CreateRepSetPage2.Instruction",     // Step 2
        "se6x20ui.wizards.replication.CreateRepSetPage3.Instruction",     // Step 3
        "se6x20ui.wizards.replication.CreateRepSetPage4.Instruction",     // Step 4
        "se6x20ui.wizards.replication.CreateRepSetPage5.Instruction",     // Step 5
        "se6x20ui.wizards.replication.CreateRepSetPage8.Instruction",     // Step 6
        "se6x20ui.wizards.replication.CreateRepSetSummaryPage.Instruction",     // Step 7
    };

    /**
     * View class per step, as class literals, so every listed view must exist at compile time.
     * Index 6 is CreateRepSetSummaryPageView, the read-only confirmation page.
     */
    Class[] pageClass = {
        CreateRepSetPage1View.class,                // Step 1
        CreateRepSetPage2View.class,                // Step 2
        CreateRepSetPage3View.class,                // Step 3
        CreateRepSetPage4View.class,                // Step 4
        CreateRepSetPage5View.class,                // Step 5
        CreateRepSetPage8View.class,                // Step 6
        CreateRepSetSummaryPageView.class,        // Step 7

    };

}
