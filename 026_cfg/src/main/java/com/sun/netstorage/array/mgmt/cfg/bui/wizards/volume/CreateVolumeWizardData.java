/*
 * Declares the fixed metadata for a six-step create-volume wizard: the implementing class name, a
 * title key, and per-step arrays of resource keys and page view classes. Each per-step array is
 * indexed by step position, so entry i of pageTitle, stepHelp, stepText, stepInstruction and
 * pageClass all describe the same page, with the summary page last. As interface fields they are
 * implicitly public, static and final, and they are set once when the interface is initialized.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume;

/**
 * This interface defines the meta data for Create Volume Wizard.
 *
 */

interface CreateVolumeWizardData {

    public final static String name = "CreateVolumeImpl";
    /**
     * The fully qualified name is kept as text, so this interface does not itself load that class.
     */
    public final static String className =
	"com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume.CreateVolumeImpl";
    /**
     * This is a resource key, not display text, and the same holds for every string in the arrays
     * below.
     */
    public final static String title =
	"se6x20ui.wizards.volume.CreateVolume.Title";
    /**
     * This must equal the length of each per-step array below, and all of them have six entries;
     * adding a page means extending every array at the same position.
     */
    public final static int totalPages = 6;

    public final static String[] pageTitle =
    { "se6x20ui.wizards.volume.CreateVolumePage1.Title",
    "se6x20ui.wizards.volume.CreateVolumePage2.Title",
    "se6x20ui.wizards.volume.CreateVolumePage3.Title",
    "se6x20ui.wizards.volume.CreateVolumePage4.Title",
    "se6x20ui.wizards.volume.CreateVolumePage5.Title",
    "se6x20ui.wizards.volume.CreateVolumeSummaryPage.Title" };

    /**
     * One row per step, each holding two help message keys in order.
     */
    public final static String[][] stepHelp = {
	{ "se6x20ui.wizards.volume.CreateVolumePage1.Help.Msg1",
	"se6x20ui.wizards.volume.CreateVolumePage1.Help.Msg2" },
	{ "se6x20ui.wizards.volume.CreateVolumePage2.Help.Msg1",
	"se6x20ui.wizards.volume.CreateVolumePage2.Help.Msg2" },
	{ "se6x20ui.wizards.volume.CreateVolumePage3.Help.Msg1",
	"se6x20ui.wizards.volume.CreateVolumePage3.Help.Msg2" },
	{ "se6x20ui.wizards.volume.CreateVolumePage4.Help.Msg1",
	"se6x20ui.wizards.volume.CreateVolumePage4.Help.Msg2" },
	{ "se6x20ui.wizards.volume.CreateVolumePage5.Help.Msg1",
	"se6x20ui.wizards.volume.CreateVolumePage5.Help.Msg2" },
	{ "se6x20ui.wizards.volume.CreateVolumeSummaryPage.Help.Msg1",
	"se6x20ui.wizards.volume.CreateVolumeSummaryPage.Help.Msg2" } };

    public final static String[] stepText = {
	"se6x20ui.wizards.volume.CreateVolumePage1.StepText",
	"se6x20ui.wizards.volume.CreateVolumePage2.StepText",
	"se6x20ui.wizards.volume.CreateVolumePage3.StepText",
	"se6x20ui.wizards.volume.CreateVolumePage4.StepText",
	"se6x20ui.wizards.volume.CreateVolumePage5.StepText",
	"se6x20ui.wizards.volume.CreateVolumeSummaryPage.StepText"
	};

    /**
     * Instruction keys, in the same step order.
     */
    public final static String[] stepInstruction = {
	"se6x20ui.wizards.volume.CreateVolumePage1.Instruction",
	"se6x20ui.wizards.volume.CreateVolumePage2.Instruction",
	"se6x20ui.wizards.volume.CreateVolumePage3.Instruction",
	"se6x20ui.wizards.volume.CreateVolumePage4.Instruction",
	"se6x20ui.wizards.volume.CreateVolumePage5.Instruction",
	"se6x20ui.wizards.volume.CreateVolumeSummaryPage.Instruction"
	};

     /**
      * Each element checks the matching holder field, loads the class by name if that field is
      * still null, and stores it there, so the loads happen once during interface initialization.
      * A missing page class makes that initialization fail with NoClassDefFoundError.
      */
     public final static Class[] pageClass = {
			(CreateVolumeWizardClassHolder.createVolumePage1ViewClass == null) ?
			CreateVolumeWizardClassHolder.createVolumePage1ViewClass =
			CreateVolumeWizardClassHolder.loadClass(
				"com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume.CreateVolumePage1View")
			:
			CreateVolumeWizardClassHolder.createVolumePage1ViewClass,
			(CreateVolumeWizardClassHolder.createVolumePage2ViewClass == null) ?
			CreateVolumeWizardClassHolder.createVolumePage2ViewClass =
			CreateVolumeWizardClassHolder.loadClass(
				"com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume.CreateVolumePage2View")
			:
			CreateVolumeWizardClassHolder.createVolumePage2ViewClass,
			(CreateVolumeWizardClassHolder.createVolumePage3ViewClass == null) ?
			CreateVolumeWizardClassHolder.createVolumePage3ViewClass =
			CreateVolumeWizardClassHolder.loadClass(
				"com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume.CreateVolumePage3View")
			:
			CreateVolumeWizardClassHolder.createVolumePage3ViewClass,
			(CreateVolumeWizardClassHolder.createVolumePage4ViewClass == null) ?
			CreateVolumeWizardClassHolder.createVolumePage4ViewClass =
			CreateVolumeWizardClassHolder.loadClass(
				"com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume.CreateVolumePage4View")
			:
			CreateVolumeWizardClassHolder.createVolumePage4ViewClass,
			(CreateVolumeWizardClassHolder.createVolumePage5ViewClass == null) ?
			CreateVolumeWizardClassHolder.createVolumePage5ViewClass =
			CreateVolumeWizardClassHolder.loadClass(
				"com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume.CreateVolumePage5View")
			:
			CreateVolumeWizardClassHolder.createVolumePage5ViewClass,
			(CreateVolumeWizardClassHolder.summaryPageViewClass == null) ?
			CreateVolumeWizardClassHolder.summaryPageViewClass =
			CreateVolumeWizardClassHolder.loadClass(
				"com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume.CreateVolumeSummaryPageView")
			:
			CreateVolumeWizardClassHolder.summaryPageViewClass };

}
