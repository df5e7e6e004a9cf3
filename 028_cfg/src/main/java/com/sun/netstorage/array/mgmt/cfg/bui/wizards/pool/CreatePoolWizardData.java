/*
 * Describes the pool-creation wizard as constants: its name, title key, implementing class name,
 * page count, and parallel arrays indexed by page position. Each array holds ten entries, matching
 * totalPages. Entry i of pageTitle, stepHelp, stepText and stepInstruction belongs to the view
 * class at pageClass[i]. The pages run as five CreatePoolPage views, then four AddStoragePage
 * views, with the summary view last.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.pool;

	interface CreatePoolWizardData {
	/**
	 * Equals the simple name at the end of className below.
	 */
	String name 			   = "CreatePoolImpl";
	String title 			   = "se6x20ui.wizards.pool.CreatePool.Title";
	/**
	 * Fully qualified name assembled from two literals; it has to match the real package and class
	 * name exactly.
	 */
	String className		   = "com.sun.netstorage.array.mgmt.cfg.bui"+
									 ".wizards.pool.CreatePoolImpl";
	/**
	 * Must equal the length of every array below; each of them currently has ten entries.
	 */
	int totalPages 		   = 10;

	String pageTitle[] = {
	"se6x20ui.wizards.pool.CreatePoolPage0.Title", 
	"se6x20ui.wizards.pool.CreatePoolPage1.Title",  
	"se6x20ui.wizards.pool.CreatePoolPage2.Title",  
	"se6x20ui.wizards.pool.CreatePoolPage3.Title",  
	"se6x20ui.wizards.pool.CreatePoolPage4.Title",  
      "se6x20ui.wizards.pool.CreatePoolPage5.Title",
      "se6x20ui.wizards.pool.CreatePoolPage6.Title",
      "se6x20ui.wizards.pool.CreatePoolPage7.Title",
      "se6x20ui.wizards.pool.CreatePoolPage8.Title",
	"se6x20ui.wizards.pool.CreatePoolSummaryPage.Title"  };


    /**
     * One row per page with two help message keys each; row 9 holds the summary page's help.
     */
    String stepHelp[][] = {
    { "se6x20ui.wizards.pool.CreatePoolPage0.Help.Msg1",  
      "se6x20ui.wizards.pool.CreatePoolPage0.Help.Msg2" }, 
    { "se6x20ui.wizards.pool.CreatePoolPage1.Help.Msg1",   
      "se6x20ui.wizards.pool.CreatePoolPage1.Help.Msg2" },   
    { "se6x20ui.wizards.pool.CreatePoolPage2.Help.Msg1",   
      "se6x20ui.wizards.pool.CreatePoolPage2.Help.Msg2" },   
    { "se6x20ui.wizards.pool.CreatePoolPage3.Help.Msg1",   
      "se6x20ui.wizards.pool.CreatePoolPage3.Help.Msg2" },   
    { "se6x20ui.wizards.pool.CreatePoolPage4.Help.Msg1",   
      "se6x20ui.wizards.pool.CreatePoolPage4.Help.Msg2" },   
    { "se6x20ui.wizards.pool.CreatePoolPage5.Help.Msg1",
      "se6x20ui.wizards.pool.CreatePoolPage5.Help.Msg2" },
    { "se6x20ui.wizards.pool.CreatePoolPage6.Help.Msg1",
      "se6x20ui.wizards.pool.CreatePoolPage6.Help.Msg2" },
    { "se6x20ui.wizards.pool.CreatePoolPage7.Help.Msg1",
      "se6x20ui.wizards.pool.CreatePoolPage7.Help.Msg2" },
    { "se6x20ui.wizards.pool.CreatePoolPage8.Help.Msg1",
      "se6x20ui.wizards.pool.CreatePoolPage8.Help.Msg2" },

    { "se6x20ui.wizards.pool.CreatePoolSummaryPage.Help.Msg1",  
      "se6x20ui.wizards.pool.CreatePoolSummaryPage.Help.Msg2"   }   
    };


	/**
	 * Step labels in page order; index 5 onward uses the CreatePoolPage5 to CreatePoolPage8 keys
	 * even though those positions hold AddStoragePage views.
	 */
	String stepText[]		   = {
	"se6x20ui.wizards.pool.CreatePoolPage0.StepText", 
	"se6x20ui.wizards.pool.CreatePoolPage1.StepText", 
	"se6x20ui.wizards.pool.CreatePoolPage2.StepText", 
	"se6x20ui.wizards.pool.CreatePoolPage3.StepText", 
	"se6x20ui.wizards.pool.CreatePoolPage4.StepText", 
      "se6x20ui.wizards.pool.CreatePoolPage5.StepText",
      "se6x20ui.wizards.pool.CreatePoolPage6.StepText",
      "se6x20ui.wizards.pool.CreatePoolPage7.StepText",
      "se6x20ui.wizards.pool.CreatePoolPage8.StepText",

	"se6x20ui.wizards.pool.CreatePoolSummaryPage.StepText"  };

	String stepInstruction[]   = {
	"se6x20ui.wizards.pool.CreatePoolPage0.Instruction", 
	"se6x20ui.wizards.pool.CreatePoolPage1.Instruction", 
	"se6x20ui.wizards.pool.CreatePoolPage2.Instruction", 
	"se6x20ui.wizards.pool.CreatePoolPage3.Instruction", 
	"se6x20ui.wizards.pool.CreatePoolPage4.Instruction",
      "se6x20ui.wizards.pool.CreatePoolPage5.Instruction",
      "se6x20ui.wizards.pool.CreatePoolPage6.Instruction",
      "se6x20ui.wizards.pool.CreatePoolPage7.Instruction",
      "se6x20ui.wizards.pool.CreatePoolPage8.Instruction",

	"se6x20ui.wizards.pool.CreatePoolSummaryPage.Instruction"  };

	/**
	 * Display order of the wizard pages: index 5 pairs AddStoragePage1View with the
	 * CreatePoolPage5 text keys, and index 9 is CreatePoolSummaryPageView. Reordering this array
	 * means reordering every parallel array above in the same way.
	 */
	Class pageClass[]		   = {
	CreatePoolPage0View.class,

	CreatePoolPage1View.class,

	CreatePoolPage2View.class,

	CreatePoolPage3View.class,

	CreatePoolPage4View.class,


	AddStoragePage1View.class,

	AddStoragePage2View.class,

	AddStoragePage3View.class,


	AddStoragePage4View.class,

	CreatePoolSummaryPageView.class};

}
