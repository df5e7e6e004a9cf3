package com.sun.netstorage.array.mgmt.cfg.bui.wizards.initiator;

/**
 * Static description of the map multiple volumes (to an initiator) wizard: its two pages (MapMultipleVolumesPage1View, then the summary
 * page), each per-page array indexed by page number.
 */
interface MapMultipleVolumesWizardData {

  public static final String[] pageTitle = {
    "se6x20ui.wizards.initiator.MapMultipleVolumesPage1.Title",
    "se6x20ui.wizards.initiator.MapMultipleVolumesSummaryPage.Title"
  };

  public static final String[][] stepHelp = {
    { "se6x20ui.wizards.initiator.MapMultipleVolumesPage1.Help.Msg1",
      "se6x20ui.wizards.initiator.MapMultipleVolumesPage1.Help.Msg2" },
    { "se6x20ui.wizards.initiator.MapMultipleVolumesSummaryPage.Help.Msg1",
      "se6x20ui.wizards.initiator.MapMultipleVolumesSummaryPage.Help.Msg2" }
  };

  public static final String[] stepText = {
    "se6x20ui.wizards.initiator.MapMultipleVolumesPage1.StepText",
    "se6x20ui.wizards.initiator.MapMultipleVolumesSummaryPage.StepText"
  };

  public static final String[] stepInstruction = {
    "se6x20ui.wizards.initiator.MapMultipleVolumesPage1.Instruction",
    "se6x20ui.wizards.initiator.MapMultipleVolumesSummaryPage.Instruction"
  };

  public static final Class[] pageClass = {
    MapMultipleVolumesPage1View.class,
    MapMultipleVolumesSummaryPageView.class
  };
}
