package com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume;

/**
 * Static description of the map multiple initiators (to a volume) wizard: its two pages (MapMultipleInitiatorsPage1View, then the summary
 * page), each per-page array indexed by page number.
 */
interface MapMultipleInitiatorsWizardData {

  public static final String[] pageTitle = {
    "se6x20ui.wizards.volume.MapMultipleInitiatorsPage1.Title",
    "se6x20ui.wizards.volume.MapMultipleInitiatorsSummaryPage.Title"
  };

  public static final String[][] stepHelp = {
    { "se6x20ui.wizards.volume.MapMultipleInitiatorsPage1.Help.Msg1",
      "se6x20ui.wizards.volume.MapMultipleInitiatorsPage1.Help.Msg2" },
    { "se6x20ui.wizards.volume.MapMultipleInitiatorsSummaryPage.Help.Msg1",
      "se6x20ui.wizards.volume.MapMultipleInitiatorsSummaryPage.Help.Msg2" }
  };

  public static final String[] stepText = {
    "se6x20ui.wizards.volume.MapMultipleInitiatorsPage1.StepText",
    "se6x20ui.wizards.volume.MapMultipleInitiatorsSummaryPage.StepText"
  };

  public static final String[] stepInstruction = {
    "se6x20ui.wizards.volume.MapMultipleInitiatorsPage1.Instruction",
    "se6x20ui.wizards.volume.MapMultipleInitiatorsSummaryPage.Instruction"
  };

  public static final Class[] pageClass = {
    MapMultipleInitiatorsPage1View.class,
    MapMultipleInitiatorsSummaryPageView.class
  };
}
