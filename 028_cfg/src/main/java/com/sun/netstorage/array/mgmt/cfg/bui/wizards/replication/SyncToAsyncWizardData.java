/*
 * Holds the static page tables that SyncToAsyncImpl copies into its inherited fields at
 * construction. They describe three pages in order: the queue-properties page, the pool-selection
 * page and the summary page. Each page has a title key, step text, an instruction key and two help
 * keys. pageClass resolves the three view classes through SyncToAsyncWizardDataClassCache. A class
 * that cannot be loaded surfaces as NoClassDefFoundError when this interface initialises.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.replication;

/**
 * Sync to async wizard properties
 *
 */

 interface SyncToAsyncWizardData {

     final static String name = "SyncToAsyncImpl";

     final static String className =
         "com.sun.netstorage.array.mgmt.cfg.bui.wizards.replication.SyncToAsyncImpl";

     final static String title = "se6x20ui.wizards.replication.SyncToAsync.Title";

     /**
      * Each per-page array below has exactly this many entries, in the same page order.
      */
     final static int totalPages = 3;

     final static String[] pageTitle = {
         "se6x20ui.wizards.replication.CreateRepSetPage4.Title",
         "se6x20ui.wizards.replication.CreateRepSetPage5.Title",
         "se6x20ui.wizards.replication.SyncToAsyncSummaryPage.Title",
     };

     final static String[][] stepHelp = {
         {"se6x20ui.wizards.replication.CreateRepSetPage4.Help.Msg1",
          "se6x20ui.wizards.replication.CreateRepSetPage4.Help.Msg2"
         },
         {"se6x20ui.wizards.replication.CreateRepSetPage5.Help.Msg1",
          "se6x20ui.wizards.replication.CreateRepSetPage5.Help.Msg2"
         },
         {"se6x20ui.wizards.replication.SyncToAsyncSummaryPage.Help.Msg1",
          "se6x20ui.wizards.replication.SyncToAsyncSummaryPage.Help.Msg2"
         },
     };

     final static String[] stepText = {
         "se6x20ui.wizards.replication.CreateRepSetPage4.StepText",
         "se6x20ui.wizards.replication.CreateRepSetPage5.StepText",
         "se6x20ui.wizards.replication.SyncToAsyncSummaryPage.StepText",
     };

     final static String[] stepInstruction = {
         "se6x20ui.wizards.replication.CreateRepSetPage4.Instruction",
         "se6x20ui.wizards.replication.CreateRepSetPage5.Instruction",
         "se6x20ui.wizards.replication.SyncToAsyncSummaryPage.Instruction",
     };

     /**
      * Each entry reads the cache field first and, when it is null, stores the loaded Class there,
      * so later reads of the cache reuse the lookup.
      */
     final static Class[] pageClass = {

         SyncToAsyncWizardDataClassCache.createRepSetPage4ViewClass == null
             ? (SyncToAsyncWizardDataClassCache.createRepSetPage4ViewClass =
                    SyncToAsyncWizardDataClassCache.classForName("com.sun.netstorage.array.mgmt.cfg.bui.wizards.replication.CreateRepSetPage4View"))
             : SyncToAsyncWizardDataClassCache.createRepSetPage4ViewClass,

         SyncToAsyncWizardDataClassCache.createRepSetPage5ViewClass == null
             ? (SyncToAsyncWizardDataClassCache.createRepSetPage5ViewClass =
                    SyncToAsyncWizardDataClassCache.classForName("com.sun.netstorage.array.mgmt.cfg.bui.wizards.replication.CreateRepSetPage5View"))
             : SyncToAsyncWizardDataClassCache.createRepSetPage5ViewClass,

         SyncToAsyncWizardDataClassCache.syncToAsyncSummaryPageViewClass == null
             ? (SyncToAsyncWizardDataClassCache.syncToAsyncSummaryPageViewClass =
                    SyncToAsyncWizardDataClassCache.classForName("com.sun.netstorage.array.mgmt.cfg.bui.wizards.replication.SyncToAsyncSummaryPageView"))
             : SyncToAsyncWizardDataClassCache.syncToAsyncSummaryPageViewClass,
     };
 }
