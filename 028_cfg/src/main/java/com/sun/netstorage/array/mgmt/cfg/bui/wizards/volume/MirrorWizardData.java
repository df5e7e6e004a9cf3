/*
 * Holds the fixed configuration of the mirror wizard: the implementation class name, title
 * resource keys, and per-step arrays of resource keys and page view classes. Each per-step array
 * is indexed by step, so entry i of pageTitle, stepHelp, stepText, stepInstruction and pageClass
 * all describe the same page, and each of these arrays has totalPages (four) entries.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume;

/**
 * Package-private, so only classes in this package can read these constants.
 */
interface MirrorWizardData {

    /**
     * Implementation class name.
     */
    String name = "MirrorImpl";
    /**
     * Fully qualified form of name, built by joining two string literals.
     */
    String className =
        "com.sun.netstorage.array.mgmt.cfg.bui.wizards." +
        "volume.MirrorImpl";


    /**
     * Title
     */
    String title = "se6x20ui.wizards.volume.Mirror.Volume.Title";
    /**
     * Uses the same key as title, so creating a mirror shows the same heading as the default
     * title.
     */
    String createMirrorTitle =
        "se6x20ui.wizards.volume.Mirror.Volume.Title";
    String addToMirrorTitle = "se6x20ui.wizards.volume.Mirror.Add.Title";

    /**
     * Step Title on page.
     */
    int totalPages = 4;
    /**
     * Adding a step means adding an entry at the same index in every per-step array and raising
     * totalPages to match.
     */
    String[] pageTitle = {
	"se6x20ui.wizards.volume.MirrorPropertiesPage.Title",
	"se6x20ui.wizards.volume.MirrorSelectComponentsPage.Title",
	"se6x20ui.wizards.volume.MirrorSelectLogPoolPage.Title",
	"se6x20ui.wizards.volume.MirrorSummaryPage.Title",
    };

    /**
     * Inline help on page.
     */
    String[][] stepHelp = {
	{"se6x20ui.wizards.volume.MirrorPropertiesPage.Help.Msg1",
	"se6x20ui.wizards.volume.MirrorPropertiesPage.Help.Msg2",

	},
	{"se6x20ui.wizards.volume.MirrorSelectComponentsPage.Help.Msg1",
	"se6x20ui.wizards.volume.MirrorSelectComponentsPage.Help.Msg2",

	},
	{"se6x20ui.wizards.volume.MirrorSelectLogPoolPage.Help.Msg1",
	"se6x20ui.wizards.volume.MirrorSelectLogPoolPage.Help.Msg2",

	},
	{"se6x20ui.wizards.volume.MirrorSummaryPage.Help.Msg1",
	"se6x20ui.wizards.volume.MirrorSummaryPage.Help.Msg2",

	},
    };

    String[] stepText = {
	"se6x20ui.wizards.volume.MirrorPropertiesPage.StepText",
	"se6x20ui.wizards.volume.MirrorSelectComponentsPage.StepText",
	"se6x20ui.wizards.volume.MirrorSelectLogPoolPage.StepText",
	"se6x20ui.wizards.volume.MirrorSummaryPage.StepText",
    };

    String[] stepInstruction = {
	"se6x20ui.wizards.volume.MirrorPropertiesPage.Instruction",
	"se6x20ui.wizards.volume.MirrorSelectComponentsPage.Instruction",
	"se6x20ui.wizards.volume.MirrorSelectLogPoolPage.Instruction",
	"se6x20ui.wizards.volume.MirrorSummaryPage.Instruction",
    };

    /**
     * View classes of the wizard pages, in step order.
     */
    Class[] pageClass = {
	MirrorPropertiesPageView.class,
	MirrorSelectComponentsPageView.class,
	MirrorSelectLogPoolPageView.class,
	MirrorSummaryPageView.class,
    };

}
