/*
 * Declares the fixed description of a four-page snapshot wizard: its name, implementation class
 * name and title key, plus per-page arrays of resource keys for titles, help, step text and
 * instructions, and the view class of each page. Every per-page array is indexed by page position,
 * so entry i of each array belongs to the same page. pageClass is filled when the interface is
 * initialized, and it stores the resolved classes in CreateSnapshotWizardClassCache.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume;

/**
 * Interface that defines the necessary JATO Wizard attributes for this
 * wizard implementation.
 */
interface CreateSnapshotWizardData {
    static final String name = "CreateSnapshotImpl";
    static final String className = 
		       "com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume.CreateSnapshotImpl";

    static final String title = "se6x20ui.wizards.volume.CreateSnapshot.Title";

    /**
     * Matches the length of pageTitle, stepHelp, stepText, stepInstruction and pageClass, each of
     * which has four entries.
     */
    static final int totalPages = 4;

    static final String pageTitle[] = {
        "se6x20ui.wizards.volume.CreateSnapshotPage1.Title",
        "se6x20ui.wizards.volume.CreateSnapshotPage2.Title",
        "se6x20ui.wizards.volume.CreateSnapshotPage3.Title",
        "se6x20ui.wizards.volume.CreateSnapshotSummaryPage.Title"
    };

    /**
     * One row per page, with two message keys in each row, so stepHelp[p][m] is message m of page
     * p. For example, stepHelp[3][0] is the first help key of the summary page.
     */
    static final String stepHelp[][] = {
	{	
	     "se6x20ui.wizards.volume.CreateSnapshotPage1.Help.Msg1",
	     "se6x20ui.wizards.volume.CreateSnapshotPage1.Help.Msg2"
	},
	{	
	     "se6x20ui.wizards.volume.CreateSnapshotPage2.Help.Msg1",
	     "se6x20ui.wizards.volume.CreateSnapshotPage2.Help.Msg2"
	},
	{	
	     "se6x20ui.wizards.volume.CreateSnapshotPage3.Help.Msg1",
	     "se6x20ui.wizards.volume.CreateSnapshotPage3.Help.Msg2"
	},
	{	
	     "se6x20ui.wizards.volume.CreateSnapshotSummaryPage.Help.Msg1", 
	     "se6x20ui.wizards.volume.CreateSnapshotSummaryPage.Help.Msg2"
	},
    };

    /**
     * Ordered the same way as pageTitle: pages one to three, then the summary page.
     */
    static final String stepText[] = {
        "se6x20ui.wizards.volume.CreateSnapshotPage1.StepText",
        "se6x20ui.wizards.volume.CreateSnapshotPage2.StepText",        
        "se6x20ui.wizards.volume.CreateSnapshotPage3.StepText",        
        "se6x20ui.wizards.volume.CreateSnapshotSummaryPage.StepText"
    };

    static final String stepInstruction[] = {
        "se6x20ui.wizards.volume.CreateSnapshotPage1.Instruction",
        "se6x20ui.wizards.volume.CreateSnapshotPage2.Instruction",
        "se6x20ui.wizards.volume.CreateSnapshotPage3.Instruction",
        "se6x20ui.wizards.volume.CreateSnapshotSummaryPage.Instruction"
    };

    /**
     * Page order is page 1, page 2, page 3, summary. Each entry reuses its cache field if it is
     * set, and otherwise loads the class and stores it there. A missing class raises
     * NoClassDefFoundError while the interface initializes, and the Error propagates as it is, not
     * wrapped.
     */
    static final Class[] pageClass = {
        CreateSnapshotWizardClassCache.page1ViewClass == null ? (CreateSnapshotWizardClassCache.page1ViewClass = 
	    CreateSnapshotWizardClassCache.loadClass("com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume." + "CreateSnapshotPage1View")) 
                               : CreateSnapshotWizardClassCache.page1ViewClass,
        CreateSnapshotWizardClassCache.page2ViewClass == null ? (CreateSnapshotWizardClassCache.page2ViewClass = 
            CreateSnapshotWizardClassCache.loadClass("com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume." + "CreateSnapshotPage2View")) 
                               : CreateSnapshotWizardClassCache.page2ViewClass,
        CreateSnapshotWizardClassCache.page3ViewClass == null ? (CreateSnapshotWizardClassCache.page3ViewClass = 
            CreateSnapshotWizardClassCache.loadClass("com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume." + "CreateSnapshotPage3View")) 
                               : CreateSnapshotWizardClassCache.page3ViewClass,
        CreateSnapshotWizardClassCache.summaryPageViewClass == null ? (CreateSnapshotWizardClassCache.summaryPageViewClass = 
            CreateSnapshotWizardClassCache.loadClass("com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume." + "CreateSnapshotSummaryPageView")) 
                               : CreateSnapshotWizardClassCache.summaryPageViewClass,
    };
}
