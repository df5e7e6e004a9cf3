/*
 * Collects the constants that describe the new-volume wizard: the name of its implementation
 * class, a title string, the page count, and per-page arrays. The arrays are parallel and indexed
 * by step from 0 to 7, in the order name and description, pool, capacity, mirror pool, mirror
 * capacity, snapshot, initiators, summary, so entry i of every array belongs to the same page. The
 * pageClass array loads each page view class while the interface is initialized and stores it in
 * NewVolumeWizardPageClasses as it goes.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume;

/**
 * Interface fields are implicitly public static final, so the pageClass reference is fixed even
 * without the final keyword, though its elements can still be reassigned. Its initializer runs on
 * first use of a non-constant field, and each entry loads its class once through the cache in
 * NewVolumeWizardPageClasses, throwing NoClassDefFoundError if a view class is absent.
 */
interface NewVolumeWizardData {

    // wizard level attributes
    public static final String name = "NewVolumeImpl";
    /**
     * Concatenated at compile time from the package prefix and name, giving
     * com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume.NewVolumeImpl; changing name changes
     * this value too.
     */
    public static final String className =
        "com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume."
        + name;

    /**
     * Title string for the wizard as a whole, separate from the per-page titles.
     */
    public static final String title =
        "se6x20ui.wizards.volume.NewVolume.Title";


    /**
     * Matches the eight entries in each per-page array below, so changing the page count means
     * editing every array and pageClass together.
     */
    public static final int totalPages = 8;


    // page attributes
    public static final String [] pageTitle = {
        "se6x20ui.wizards.volume.NewVolumeNameDescPage.Title",
        "se6x20ui.wizards.volume.NewVolumeSelectPoolPage.Title",
        "se6x20ui.wizards.volume.NewVolumeCapacityPage.Title",
        "se6x20ui.wizards.volume.NewVolumeSelectPoolMirrorPage.Title",
        "se6x20ui.wizards.volume.NewVolumeCapacityMirrorPage.Title",
        "se6x20ui.wizards.volume.NewVolumeSnapshotPage.Title",
        "se6x20ui.wizards.volume.NewVolumeInitiatorsPage.Title",
        "se6x20ui.wizards.volume.NewVolumeSummaryPage.Title"
    };

    /**
     * Holds two strings per page rather than one: for example, stepHelp[2][0] and stepHelp[2][1]
     * are the two help entries of the capacity step at index 2.
     */
    public static final String [][] stepHelp = {
        {"se6x20ui.wizards.volume.NewVolumeNameDescPage.Help.Msg1",
         "se6x20ui.wizards.volume.NewVolumeNameDescPage.Help.Msg2"},
        {"se6x20ui.wizards.volume.NewVolumeSelectPoolPage.Help.Msg1",
         "se6x20ui.wizards.volume.NewVolumeSelectPoolPage.Help.Msg2"},
        {"se6x20ui.wizards.volume.NewVolumeCapacityPage.Help.Msg1",
         "se6x20ui.wizards.volume.NewVolumeCapacityPage.Help.Msg2"},
        {"se6x20ui.wizards.volume.NewVolumeSelectPoolMirrorPage.Help.Msg1",
         "se6x20ui.wizards.volume.NewVolumeSelectPoolMirrorPage.Help.Msg2"},
        {"se6x20ui.wizards.volume.NewVolumeCapacityMirrorPage.Help.Msg1",
         "se6x20ui.wizards.volume.NewVolumeCapacityMirrorPage.Help.Msg2"},
        {"se6x20ui.wizards.volume.NewVolumeSnapshotPage.Help.Msg1",
         "se6x20ui.wizards.volume.NewVolumeSnapshotPage.Help.Msg2"},
        {"se6x20ui.wizards.volume.NewVolumeInitiatorsPage.Help.Msg1",
         "se6x20ui.wizards.volume.NewVolumeInitiatorsPage.Help.Msg2"},
        {"se6x20ui.wizards.volume.NewVolumeSummaryPage.Help.Msg1",
         "se6x20ui.wizards.volume.NewVolumeSummaryPage.Help.Msg2"}
    };

    /**
     * Uses the same page order as pageTitle, so index 7 is the summary step.
     */
    public static final String [] stepText = {
        "se6x20ui.wizards.volume.NewVolumeNameDescPage.StepText",
        "se6x20ui.wizards.volume.NewVolumeSelectPoolPage.StepText",
        "se6x20ui.wizards.volume.NewVolumeCapacityPage.StepText",
        "se6x20ui.wizards.volume.NewVolumeSelectPoolMirrorPage.StepText",
        "se6x20ui.wizards.volume.NewVolumeCapacityMirrorPage.StepText",
        "se6x20ui.wizards.volume.NewVolumeSnapshotPage.StepText",
        "se6x20ui.wizards.volume.NewVolumeInitiatorsPage.StepText",
        "se6x20ui.wizards.volume.NewVolumeSummaryPage.StepText"
    };

    /**
     * Also holds one entry per page in the shared order and is indexed the same way as stepText.
     */
    public static final String [] stepInstruction = {
        "se6x20ui.wizards.volume.NewVolumeNameDescPage.Instruction",
        "se6x20ui.wizards.volume.NewVolumeSelectPoolPage.Instruction",
        "se6x20ui.wizards.volume.NewVolumeCapacityPage.Instruction",
        "se6x20ui.wizards.volume.NewVolumeSelectPoolMirrorPage.Instruction",
        "se6x20ui.wizards.volume.NewVolumeCapacityMirrorPage.Instruction",
        "se6x20ui.wizards.volume.NewVolumeSnapshotPage.Instruction",
        "se6x20ui.wizards.volume.NewVolumeInitiatorsPage.Instruction",
        "se6x20ui.wizards.volume.NewVolumeSummaryPage.Instruction"
    };

    // page view classes, one per wizard step
    public static Class[] pageClass = {
        NewVolumeWizardPageClasses.nameDescPageViewClass == null
        ? (NewVolumeWizardPageClasses.nameDescPageViewClass =
                NewVolumeWizardPageClasses.classForName(
                "com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume."
                + "NewVolumeNameDescPageView"))
         : NewVolumeWizardPageClasses.nameDescPageViewClass,

        NewVolumeWizardPageClasses.selectPoolPageViewClass == null
        ? (NewVolumeWizardPageClasses.selectPoolPageViewClass =
                NewVolumeWizardPageClasses.classForName(
                "com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume."
                + "NewVolumeSelectPoolPageView"))
         : NewVolumeWizardPageClasses.selectPoolPageViewClass,

        NewVolumeWizardPageClasses.capacityPageViewClass == null
        ? (NewVolumeWizardPageClasses.capacityPageViewClass =
                NewVolumeWizardPageClasses.classForName(
                "com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume."
                + "NewVolumeCapacityPageView"))
         : NewVolumeWizardPageClasses.capacityPageViewClass,

        NewVolumeWizardPageClasses.selectPoolMirrorPageViewClass == null
        ? (NewVolumeWizardPageClasses.selectPoolMirrorPageViewClass =
                NewVolumeWizardPageClasses.classForName(
                "com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume."
                + "NewVolumeSelectPoolMirrorPageView"))
         : NewVolumeWizardPageClasses.selectPoolMirrorPageViewClass,

        NewVolumeWizardPageClasses.capacityMirrorPageViewClass == null
        ? (NewVolumeWizardPageClasses.capacityMirrorPageViewClass =
                NewVolumeWizardPageClasses.classForName(
                "com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume."
                + "NewVolumeCapacityMirrorPageView"))
         : NewVolumeWizardPageClasses.capacityMirrorPageViewClass,

        NewVolumeWizardPageClasses.snapshotPageViewClass == null
        ? (NewVolumeWizardPageClasses.snapshotPageViewClass =
                NewVolumeWizardPageClasses.classForName(
                "com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume."
                + "NewVolumeSnapshotPageView"))
         : NewVolumeWizardPageClasses.snapshotPageViewClass,

        NewVolumeWizardPageClasses.initiatorsPageViewClass == null
        ? (NewVolumeWizardPageClasses.initiatorsPageViewClass =
                NewVolumeWizardPageClasses.classForName(
                "com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume."
                + "NewVolumeInitiatorsPageView"))
         : NewVolumeWizardPageClasses.initiatorsPageViewClass,

        NewVolumeWizardPageClasses.summaryPageViewClass == null
        ? (NewVolumeWizardPageClasses.summaryPageViewClass =
                NewVolumeWizardPageClasses.classForName(
                "com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume."
                + "NewVolumeSummaryPageView"))
         : NewVolumeWizardPageClasses.summaryPageViewClass,
    };


}
