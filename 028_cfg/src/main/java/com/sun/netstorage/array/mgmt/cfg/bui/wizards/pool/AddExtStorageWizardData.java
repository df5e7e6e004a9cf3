/*
 * Declares the add-external-storage wizard as constants: its name, title key, implementation class
 * name, page count and parallel per-page arrays of title, help, step text and instruction resource
 * keys plus page view classes. Entry n of each per-page array belongs to the page class at
 * pageClass[n], in the order Page1, Page2, Page1a, Summary. Adding or reordering a page means
 * changing every array, and totalPages, together so the indexes stay aligned.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.pool;

/**
 * Contains Wizard information
 */
interface AddExtStorageWizardData {

    /**
     * Wizard name.
     */
    String name = "AddExtStorageImpl";

    /**
     * Wizard title
     */
    String title = "se6x20ui.wizards.pool.AddExternalStorage.Title";

    /**
     * Wizard implementation name
     */
    String className = "com.sun.netstorage.array.mgmt.cfg.bui.wizards.pool.AddExtStorageImpl";

    /**
     * Total number of pages.
     */
    int totalPages = 4;

    /**
     * just simple storyboarding declartion
     */
    int[] mainStepSequence = { 1, 3 };
    /**
     * Holds one entry per page, in pageClass order, each an index into mainStepSequence. For
     * example, the Page1a view at position 2 maps to index 0, which holds 1, the same as Page1.
     * Page2 and the summary page map to index 1, which holds 3.
     */
    int[] mainPageIdToStepSequenceIndex = { 0, 1, 0, 1 };

    /**
     * Page titles.
     */
    String[] pageTitle = {
        "se6x20ui.wizards.pool.AddExternalStoragePage1.Title",
        "se6x20ui.wizards.pool.AddExternalStoragePage2.Title",
        "se6x20ui.wizards.pool.AddExternalStoragePage1a.Title",
        "se6x20ui.wizards.pool.AddExternalStorageSummaryPage.Title"
    };

    /**
     * Provided help
     */
    String[][] stepHelp = {
        {
        "se6x20ui.wizards.pool.AddExternalStoragePage1.Help.Msg1"
        },
        {
        "se6x20ui.wizards.pool.AddExternalStoragePage2.Help.Msg1",
        "se6x20ui.wizards.pool.AddExternalStoragePage2.Help.Msg2"
        },
        {
        "se6x20ui.wizards.pool.AddExternalStoragePage1a.Help.Msg1"
        },
        {
        "se6x20ui.wizards.pool.AddExternalStorageSummaryPage.Help.Msg1",
        "se6x20ui.wizards.pool.AddExternalStorageSummaryPage.Help.Msg2"
        }
    };

    /**
     * Provided step text
     */
    String[] stepText = {
        "se6x20ui.wizards.pool.AddExternalStoragePage1.StepText",
        "se6x20ui.wizards.pool.AddExternalStoragePage2.StepText",
        "se6x20ui.wizards.pool.AddExternalStoragePage1a.StepText",
        "se6x20ui.wizards.pool.AddExternalStorageSummaryPage.StepText",
    };

    /**
     * Instuction text
     */
    String[] stepInstruction = {
        "se6x20ui.wizards.pool.AddExternalStoragePage1.Instruction",
        "se6x20ui.wizards.pool.AddExternalStoragePage2.Instruction",
        "se6x20ui.wizards.pool.AddExternalStoragePage1a.Instruction",
        "se6x20ui.wizards.pool.AddExternalStorageSummaryPage.Instruction",
    };

    /**
     * Page View Classes
     */
    Class[] pageClass = {
        AddExtStoragePage1View.class,
        AddExtStoragePage2View.class,
        AddExtStoragePage1aView.class,
        AddExtStorageSummaryPageView.class
    };

}
