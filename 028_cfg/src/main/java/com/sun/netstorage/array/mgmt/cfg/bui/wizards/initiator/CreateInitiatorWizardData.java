package com.sun.netstorage.array.mgmt.cfg.bui.wizards.initiator;

/**
 * Data for the CreateInitiator wizard
 */
interface CreateInitiatorWizardData {

    /** Name of this Wizard */
    static final String name = "CreateInitiatorImpl";
    /** title of this wizard */
    static final String title =
        "se6x20ui.wizards.initiator.CreateInitiator.Title";

    /** name of the wizard implementation class */
    static final String className =
        "com.sun.netstorage.array.mgmt.cfg.bui.wizards." +
        "initiator.CreateInitiatorImpl";

    /** number of steps/pages in the wizard */
    static final int totalPages = 4;

    /** titles for each step/page */
    static final String[] pageTitle = {
        "se6x20ui.wizards.initiator.CreateInitiator.Page1.Title",
        "se6x20ui.wizards.initiator.CreateInitiator.Page2.Title",
        "se6x20ui.wizards.initiator.CreateInitiator.Page3.Title",
        "se6x20ui.wizards.initiator.CreateInitiator.Page4.Title"
    };
    
    /** help text for each step/page */
    static final String[][] stepHelp = {
        {
            "se6x20ui.wizards.initiator.CreateInitiator.Page1.Help.Msg1",
            "se6x20ui.wizards.initiator.CreateInitiator.Page1.Help.Msg2",
        },
        {
            "se6x20ui.wizards.initiator.CreateInitiator.Page2.Help.Msg1",
            "se6x20ui.wizards.initiator.CreateInitiator.Page2.Help.Msg2",
        },
        {
            "se6x20ui.wizards.initiator.CreateInitiator.Page3.Help.Msg1",
            "se6x20ui.wizards.initiator.CreateInitiator.Page3.Help.Msg2",
        },
        {
            "se6x20ui.wizards.initiator.CreateInitiator.Page4.Help.Msg1",
            "se6x20ui.wizards.initiator.CreateInitiator.Page4.Help.Msg2",
        }
    };
    
    /** step text for each step/page */
    static final String[] stepText = {
        "se6x20ui.wizards.initiator.CreateInitiator.Page1.StepText",
        "se6x20ui.wizards.initiator.CreateInitiator.Page2.StepText",
        "se6x20ui.wizards.initiator.CreateInitiator.Page3.StepText",
        "se6x20ui.wizards.initiator.CreateInitiator.Page4.StepText",
    };
    
    /** instruction text for each step/page */
    static final String[] stepInstruction = {
        "se6x20ui.wizards.initiator.CreateInitiator.Page1.Instruction",
        "se6x20ui.wizards.initiator.CreateInitiator.Page2.Instruction",
        "se6x20ui.wizards.initiator.CreateInitiator.Page3.Instruction",
        "se6x20ui.wizards.initiator.CreateInitiator.Page4.Instruction"
    };
    
    /** Page container class for each step */
    static final Class[] pageClass = {
        com.sun.netstorage.array.mgmt.cfg.bui.wizards.initiator.
        CreateInitiatorPage1View.class,
        com.sun.netstorage.array.mgmt.cfg.bui.wizards.initiator.
        CreateInitiatorPage2View.class,
        com.sun.netstorage.array.mgmt.cfg.bui.wizards.initiator.
        CreateInitiatorPage3View.class,
        com.sun.netstorage.array.mgmt.cfg.bui.wizards.initiator.
        CreateInitiatorSummaryPageView.class
    };

} // interface CreateInitiatorWizardData
