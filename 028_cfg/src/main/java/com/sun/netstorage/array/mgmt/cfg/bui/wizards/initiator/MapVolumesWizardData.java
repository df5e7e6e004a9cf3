package com.sun.netstorage.array.mgmt.cfg.bui.wizards.initiator;

/**
 * Static description of the map volumes (to an initiator) wizard: its two pages (MapVolumesPage1View, then the summary
 * page), each per-page array indexed by page number.
 */
interface MapVolumesWizardData {

  public static final String[] pageTitle = {
    "se6x20ui.wizards.initiator.MapVolumesPage1.Title",
    "se6x20ui.wizards.initiator.MapVolumesSummaryPage.Title"
  };

  public static final String[][] stepHelp = {
    { "se6x20ui.wizards.initiator.MapVolumesPage1.Help.Msg1",
      "se6x20ui.wizards.initiator.MapVolumesPage1.Help.Msg2" },
    { "se6x20ui.wizards.initiator.MapVolumesSummaryPage.Help.Msg1",
      "se6x20ui.wizards.initiator.MapVolumesSummaryPage.Help.Msg2" }
  };

  public static final String[] stepText = {
    "se6x20ui.wizards.initiator.MapVolumesPage1.StepText",
    "se6x20ui.wizards.initiator.MapVolumesSummaryPage.StepText"
  };

  public static final String[] stepInstruction = {
    "se6x20ui.wizards.initiator.MapVolumesPage1.Instruction",
    "se6x20ui.wizards.initiator.MapVolumesSummaryPage.Instruction"
  };

  public static final Class[] pageClass = {
    MapVolumesPage1View.class,
    MapVolumesSummaryPageView.class
  };
}
