package com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume;

/**
 * Static description of the map initiator (to a volume) wizard: its two pages (MapInitiatorPage1View, then the summary
 * page), each per-page array indexed by page number.
 */
interface MapInitiatorWizardData {

  public static final String[] pageTitle = {
    "se6x20ui.wizards.volume.MapInitiatorPage1.Title",
    "se6x20ui.wizards.volume.MapInitiatorSummaryPage.Title"
  };

  public static final String[][] stepHelp = {
    { "se6x20ui.wizards.volume.MapInitiatorPage1.Help.Msg1",
      "se6x20ui.wizards.volume.MapInitiatorPage1.Help.Msg2" },
    { "se6x20ui.wizards.volume.MapInitiatorSummaryPage.Help.Msg1",
      "se6x20ui.wizards.volume.MapInitiatorSummaryPage.Help.Msg2" }
  };

  public static final String[] stepText = {
    "se6x20ui.wizards.volume.MapInitiatorPage1.StepText",
    "se6x20ui.wizards.volume.MapInitiatorSummaryPage.StepText"
  };

  public static final String[] stepInstruction = {
    "se6x20ui.wizards.volume.MapInitiatorPage1.Instruction",
    "se6x20ui.wizards.volume.MapInitiatorSummaryPage.Instruction"
  };

  public static final Class[] pageClass = {
    MapInitiatorPage1View.class,
    MapInitiatorSummaryPageView.class
  };
}
