/*
 * Holds the constants that describe the three-page replication wizard: its name, implementation
 * class name, title key, and per-page arrays of resource keys and page classes. Each array is
 * indexed by page position, so entry i of every array belongs to the same page.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.replication;

interface EnableReplicationWizardData {
	
	public static final String name = "EnableReplicationImpl";

    public static final String className =
        "com.sun.netstorage.array.mgmt.cfg.bui.wizards."+
        "replication.EnableReplicationImpl";
    public static final String title =
        "se6x20ui.wizards.replication.EnableReplication.Title";
    /**
     * This count matches the three entries in each per-page array, and it must change together
     * with them.
     */
    public static final int totalPages = 3;
    public static final String pageTitle[] = {

        "se6x20ui.wizards.replication.EnableReplicationPage1.Title",
        "se6x20ui.wizards.replication.EnableReplicationPage2.Title",
        "se6x20ui.wizards.replication.EnableReplicationSummaryPage.Title",
    };
    /**
     * Each page has two help message keys, in the same page order as pageTitle.
     */
    public static final String[][] stepHelp =
    {
    	{
    		"se6x20ui.wizards.replication.EnableReplicationPage1.Help.Msg1",
    		"se6x20ui.wizards.replication.EnableReplicationPage1.Help.Msg2",
    	},
   		{
    		"se6x20ui.wizards.replication.EnableReplicationPage2.Help.Msg1",
    		"se6x20ui.wizards.replication.EnableReplicationPage2.Help.Msg2",
   		},
		{
			"se6x20ui.wizards.replication.EnableReplicationSummaryPage.Help.Msg1",
			"se6x20ui.wizards.replication.EnableReplicationSummaryPage.Help.Msg2",
		}
    };
    public static final String stepText[] = {
        "se6x20ui.wizards.replication.EnableReplicationPage1.StepText",
        "se6x20ui.wizards.replication.EnableReplicationPage2.StepText",
        "se6x20ui.wizards.replication.EnableReplicationSummaryPage.StepText",
    };
    public static final String stepInstruction[] = {
        "se6x20ui.wizards.replication.EnableReplicationPage1.Instruction",
        "se6x20ui.wizards.replication.EnableReplicationPage2.Instruction",
        "se6x20ui.wizards.replication.EnableReplicationSummaryPage.Instruction",
    };
    /**
     * The order is first page, second page, summary page, so pageClass[i] matches pageTitle[i],
     * stepText[i] and stepInstruction[i].
     */
    public static final Class pageClass[] = {
        EnableReplicationPage1View.class,
        EnableReplicationPage2View.class,
        EnableReplicationSummaryPageView.class,
    };
    
}
