/*
 * Builds one page of a pool add-storage wizard. It registers and creates the page's child widgets,
 * then fills the two disk-count menus from the wizard model each time the page is displayed. The
 * shared default model holds "ConfigSelection", which createChild sets to "1" when absent and uses
 * to preselect one of three separate radio buttons. beginDisplay calls getNumberOfDisks unless the
 * session's RELOAD_DATA flag is an explicit false. getNumberOfDisks reads the profile handle and
 * maximum disk count from the model and checks the session's disksVariable. It then either lists
 * usable disk counts or, when no disks match, disables the tray and automatic choices and selects
 * the move choice.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.pool;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.html.OptionList;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardModel;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfileInterface;
import com.sun.web.ui.view.html.CCDropDownMenu;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.html.CCLabel;
import com.sun.web.ui.view.html.CCOption;
import com.sun.web.ui.view.html.CCRadioButton;
import com.sun.web.ui.view.html.CCStaticTextField;
import com.sun.web.ui.view.html.CCTextField;
import com.sun.web.ui.view.wizard.CCWizardPage;

import javax.servlet.http.HttpSession;

/**
 * AddStoragePage1View.java
 */
public class AddStoragePage1View extends RequestHandlingViewBase implements CCWizardPage {

    /**
     * Used by the two-argument constructor as this view's name, so callers that omit a name get
     * this one.
     */
    public static final String PAGE_NAME = "AddStoragePage1View"; //NoI18n

    /**
     * Each child name here is registered in registerChildren and must have a matching branch in
     * createChild, which throws for any name it does not handle.
     */
    protected static final String CHILD_LABEL_SPECIFY_CAPACITY_AUTO = "SpecifyCapacityAutomatic"; //NoI18n
    protected static final String CHILD_TEXT_SPECIFY_CAPACITY_INLINEHELP = "SpecifyCapacityInlineHelp"; //NoI18n
    protected static final String CHILD_USER_SPECIFY_CAPACITY_FIELD_AUTO = "UserSpecifyCapacityFieldAuto"; //NoI18n
    protected static final String CHILD_CAPACITY_MENU = "CapacityMenu"; //NoI18n

    /**
     * These are three independent radio buttons, each with a one-entry option list; createChild
     * marks one as selected by comparing its option value with ConfigSelection.
     */
    protected static final String CHILD_CONFIG_RADIO_MANUAL_TRAY = "ConfigRadioButtonManualTray"; //NoI18n
    protected static final String CHILD_CONFIG_RADIO_MANUAL_MOVE = "ConfigRadioButtonManualMove"; //NoI18n
    protected static final String CHILD_CONFIG_RADIO_AUTOMATIC = "ConfigRadioButtonAutomatic"; //NoI18n
    protected static final String CHILD_NUMDISKS_TEXT_MANUAL_TRAY = "NumDisksLabelManualTray"; //NoI18n
    protected static final String CHILD_NUMDISKS_MENU_MANUAL_TRAY = "NumDisksMenuManualTray"; //NoI18n
    protected static final String CHILD_NUMDISKS_TEXT_AUTOMATIC = "NumDisksLabelAutomatic"; //NoI18n
    protected static final String CHILD_NUMDISKS_MENU_AUTOMATIC = "NumDisksMenuAutomatic"; //NoI18n

    protected static final String CHILD_AUTOMATIC_SIZE_PROMPT = "AutomaticSizePrompt"; //NoI18n
    protected static final String CHILD_HIDDEN_CREATE_FLAG = "isCreatePool"; //NoI18n

    // radio button options
    private static OptionList radioButtonOptionsManualTray = new OptionList(
            new String[]{"se6x20ui.wizards.pool.AddStoragePage1.ManualText"}, 
            new String[]{"1"}
            );
    /**
     * Each option list pairs one resource key label with one value; the values "1", "2" and "3"
     * are the strings createChild tests ConfigSelection against.
     */
    private static OptionList radioButtonOptionsManualMove = new OptionList(
            new String[]{"se6x20ui.wizards.pool.AddStoragePage1.StealText"}, 
            new String[]{"2"}
            );

    private static OptionList radioButtonOptionsAutomatic = new OptionList(
            new String[]{"se6x20ui.wizards.pool.AddStoragePage1.AutomaticText"}, 
            new String[]{"3"}
            );

    // drop down menu
    private CCOption[] capacityOptions =
    {
        new CCOption ("se6x20ui.sizesuffix.Blocks", "Blocks"),
        new CCOption ("se6x20ui.sizesuffix.KB", "KB"),
        new CCOption ("se6x20ui.sizesuffix.MB", "MB"),
        new CCOption ("se6x20ui.sizesuffix.GB", "GB"),
        new CCOption ("se6x20ui.sizesuffix.TB", "TB")
    };

    // cached child classes, loaded on first registration
    static Class classCCLabel;
    /**
     * Static caches shared by all instances; each stays null until its first registration, and
     * later registrations reuse the loaded Class.
     */
    static Class classCCStaticTextField;
    static Class classCCTextField;
    static Class classCCDropDownMenu;
    static Class classCCRadioButton;
    static Class classCCHiddenField;

/**
 * AddStoragePage1View - Constructor method, calls registerChildren.
 * @param parent - View
 * @param model - Model
 */
    public AddStoragePage1View(View parent, Model model) {
        // Passes PAGE_NAME as the view name.
        this (parent, model, PAGE_NAME);
    }

/**
 * AddStoragePage1View
 * @param parent - View
 * @param model - Model
 * @param name - String
 */
    public AddStoragePage1View (View parent, Model model, String name) {
        super (parent, name);
        // The model is set before any child is created because createChild reads and may write
        // ConfigSelection through getDefaultModel.
        setDefaultModel (model);
        registerChildren();
    }

/**
 * registerChildren - Method to register children.
 */
    protected void registerChildren() {
        // Each registration pairs a child name with its widget class; the conditional loads the
        // class by name on first use and stores it in the static field.
        registerChild (CHILD_LABEL_SPECIFY_CAPACITY_AUTO,
            classCCLabel == null
            ? (classCCLabel = loadClass ("com.sun.web.ui.view.html.CCLabel"))
            : classCCLabel);

        registerChild (CHILD_TEXT_SPECIFY_CAPACITY_INLINEHELP,
            classCCStaticTextField == null
            ? (classCCStaticTextField = loadClass("com.sun.web.ui.view.html.CCStaticTextField"))
            : classCCStaticTextField);

        registerChild (CHILD_USER_SPECIFY_CAPACITY_FIELD_AUTO,
            classCCTextField == null
            ? (classCCTextField = loadClass ("com.sun.web.ui.view.html.CCTextField"))
            : classCCTextField);

        registerChild (CHILD_CAPACITY_MENU,
            classCCDropDownMenu == null
            ? (classCCDropDownMenu = loadClass("com.sun.web.ui.view.html.CCDropDownMenu"))
            : classCCDropDownMenu);

        // Three children share the radio button class, so only the first of these three
        // registrations can trigger a load.
        registerChild (CHILD_CONFIG_RADIO_MANUAL_TRAY,
            classCCRadioButton == null
            ? (classCCRadioButton = loadClass("com.sun.web.ui.view.html.CCRadioButton"))
            : classCCRadioButton);

        registerChild (CHILD_CONFIG_RADIO_MANUAL_MOVE,
            classCCRadioButton == null
            ? (classCCRadioButton = loadClass("com.sun.web.ui.view.html.CCRadioButton"))
            : classCCRadioButton);

        registerChild (CHILD_CONFIG_RADIO_AUTOMATIC,
            classCCRadioButton == null
            ? (classCCRadioButton = loadClass("com.sun.web.ui.view.html.CCRadioButton"))
            : classCCRadioButton);

        registerChild (CHILD_NUMDISKS_TEXT_MANUAL_TRAY,
            classCCStaticTextField == null
            ? (classCCStaticTextField = loadClass("com.sun.web.ui.view.html.CCStaticTextField"))
            : classCCStaticTextField);

        registerChild (CHILD_NUMDISKS_MENU_MANUAL_TRAY,
            classCCDropDownMenu == null
            ? (classCCDropDownMenu = loadClass("com.sun.web.ui.view.html.CCDropDownMenu"))
            : classCCDropDownMenu);

        registerChild (CHILD_NUMDISKS_TEXT_AUTOMATIC,
            classCCStaticTextField == null
            ? (classCCStaticTextField = loadClass("com.sun.web.ui.view.html.CCStaticTextField"))
            : classCCStaticTextField);

        registerChild (CHILD_NUMDISKS_MENU_AUTOMATIC,
            classCCDropDownMenu == null
            ? (classCCDropDownMenu = loadClass("com.sun.web.ui.view.html.CCDropDownMenu"))
            : classCCDropDownMenu);

        // Both hidden children use the same class; the prompt field's value is supplied in
        // createChild.
        registerChild(CHILD_AUTOMATIC_SIZE_PROMPT,
            classCCHiddenField == null
            ? (classCCHiddenField = loadClass("com.sun.web.ui.view.html.CCHiddenField"))
            : classCCHiddenField);

        registerChild(CHILD_HIDDEN_CREATE_FLAG,
            classCCHiddenField == null
            ? (classCCHiddenField = loadClass("com.sun.web.ui.view.html.CCHiddenField"))
            : classCCHiddenField);
    }

/**
 * createChild - Method to create child.
 * @param name - String
 * @return View
 */
    protected View createChild(String name) {

        String configSelection;

        View retVal;

        // This runs for every child created, not only the radio buttons, so creating any child
        // stores the default selection in the model when none is there.
        Model wizardModel = getDefaultModel();
        configSelection = (String)wizardModel.getValue("ConfigSelection");

        // init default
        if (null == configSelection) {
            // Default "1" is the manual tray button's option value, so that button starts
            // selected.
            configSelection = "1";
            wizardModel.setValue("ConfigSelection", configSelection);
        }

        if (name.equals(CHILD_TEXT_SPECIFY_CAPACITY_INLINEHELP)) {
            CCStaticTextField child = new CCStaticTextField(this, name, null);
            retVal = child;
        } else if (name.equals(CHILD_LABEL_SPECIFY_CAPACITY_AUTO)) {
            CCLabel child = new CCLabel(this, name, null);
            retVal = child;
        } else if (name.equals(CHILD_USER_SPECIFY_CAPACITY_FIELD_AUTO)) {
            CCTextField child = new CCTextField(this, name, null);
            // Input is capped at 20 characters, with a display width of 30.
            child.setMaxLength(20);
            child.setSize(30);
            retVal = child;
        } else if (name.equals(CHILD_CONFIG_RADIO_MANUAL_TRAY)) {
            CCRadioButton child = new CCRadioButton(this, name, null);
            child.setOptions(radioButtonOptionsManualTray);
            // A button gets a value only when ConfigSelection equals its own option value. For
            // example, "2" leaves the tray and automatic buttons without a value and sets the move
            // button to "2".
            if ("1".equals(configSelection)) {
                child.setValue("1");
            }
            retVal = child;
        } else if (name.equals(CHILD_CONFIG_RADIO_MANUAL_MOVE)) {
            CCRadioButton child = new CCRadioButton(this, name, null);
            child.setOptions(radioButtonOptionsManualMove);
            if ("2".equals(configSelection)) {
                child.setValue("2");
            }
            retVal = child;
        } else if (name.equals(CHILD_CONFIG_RADIO_AUTOMATIC)) {
            CCRadioButton child = new CCRadioButton(this, name, null);
            child.setOptions(radioButtonOptionsAutomatic);
            if ("3".equals(configSelection)) {
                child.setValue("3");
            }
            retVal = child;
        } else if (name.equals(CHILD_NUMDISKS_TEXT_MANUAL_TRAY)) {
            CCStaticTextField child = new CCStaticTextField(this, name, null);
            retVal = child;
        } else if (name.equals(CHILD_NUMDISKS_MENU_MANUAL_TRAY)) {
            // The disk-count menus start with no options; beginDisplay fills them from
            // getNumberOfDisks.
            CCDropDownMenu child = new CCDropDownMenu(this, name, null);
            retVal = child;
        } else if (name.equals(CHILD_NUMDISKS_TEXT_AUTOMATIC)) {
            CCStaticTextField child = new CCStaticTextField(this, name, null);
            retVal = child;
        } else if (name.equals(CHILD_NUMDISKS_MENU_AUTOMATIC)) {
            CCDropDownMenu child = new CCDropDownMenu(this, name, null);
            retVal = child;
        } else if (name.equals(CHILD_CAPACITY_MENU)) {
            CCDropDownMenu child = new CCDropDownMenu(this, name, null);
            // A fresh OptionList is built from the capacity options, and the unit menu starts on
            // "GB".
            child.setOptions(createCapacityOptionList());
            child.setValue("GB");
            retVal = child;
        } else if (name.equals(CHILD_AUTOMATIC_SIZE_PROMPT)) {
            // The hidden field's initial value is the localized prompt text looked up by resource
            // key.
            retVal = new CCHiddenField(this,
            name,
            UIUtil.getBUIString("se6x20ui.wizards.pool.AddStoragePage1.AutomaticSizePrompt"));
        } else if (name.equals(CHILD_HIDDEN_CREATE_FLAG)) {
            retVal = new CCHiddenField(this, name, null);
        } else {
            // Any name not handled above, including one registered without a matching branch,
            // fails here at creation time.
            throw new IllegalArgumentException("AddStoragePage1View : " +
            "Invalid child name [" + name + "]");
        }
        return retVal;
    }

/**
 * getPageletUrl - Method to hold the Page URL
 * @return String
 */
    public String getPageletUrl() {
        return "/jsp/wizards/pool/AddStoragePage1.jsp";
    }

/**
 * beginDisplay
 * @param event - DisplayEvent
 */
    public void beginDisplay(DisplayEvent event) throws ModelControlException {
        // The superclass display logic runs before the reload check, so it runs even when data is
        // not reloaded.
        super.beginDisplay(event);

        // Check if data needs to be reload
        HttpSession session = getSession();
        // Only an explicit Boolean false skips loading; a missing attribute (null) or true falls
        // through and refills the menus.
        Boolean reload = (Boolean)session.getAttribute("RELOAD_DATA");
        if ((reload != null) && (reload == false)) {
            Trace.verbose(this,
                "beginDisplay",
                "Do not load data");
            // no reload data, return directly
            return;
        }

        // update number of disks
        OptionList nDisks = getNumberOfDisks();
        // The same OptionList instance is given to both disk-count menus.
        CCDropDownMenu disksMenuManualTray = (CCDropDownMenu)
        getChild(CHILD_NUMDISKS_MENU_MANUAL_TRAY);
        disksMenuManualTray.setOptions(nDisks);

        CCDropDownMenu disksMenuAutomatic = (CCDropDownMenu)
        getChild(CHILD_NUMDISKS_MENU_AUTOMATIC);
        disksMenuAutomatic.setOptions(nDisks);
    }

/**
 * getNumberOfDisks
 * @return OptionList
 */
    private OptionList getNumberOfDisks()
        throws ModelControlException {

        Trace.methodBegin(this, "getNumberOfDisks"); //NoI18n

        int numDisks = 0;
        OptionList optionList = new OptionList ();

        /*
         *  from the max number of disks and the RAID level, create
         *  an option list of available numbers of disks to be used.
         *
         *  min is 2
         *  max is the profile's max number of disks
         *
         *  however, for RAID5, the minimum numDisks is 3
         */
        SEWizardModel wizardModel = (SEWizardModel)getDefaultModel();
        // get profile handle
        StorageProfileInterface profile = (StorageProfileInterface)
        wizardModel.getValue("WIZARD_PROFILE_HANDLE");

        // get max number of disks
        Integer val = (Integer)wizardModel.getValue("WIZARD_PROFILE_MAXDISKS");
        // Requires the model to hold an Integer under WIZARD_PROFILE_MAXDISKS; this read happens
        // before the profile null check, so a missing value throws NullPointerException even
        // without a profile.
        int maxNumDisks = val.intValue();

        // Without a profile handle, the error is logged and the empty list is returned, leaving
        // both menus without options.
        if (profile != null) {

            // verify disksVariable is true
            HttpSession session = RequestManager.getSession();
            String disksVariable = (String) session.getAttribute("disksVariable"); //NoI18n
            // Only the exact string "true" lets the list be built; any other value or no attribute
            // returns an empty list.
            if (null != disksVariable && "true".equals(disksVariable)){ //NoI18n

                // With no matching disks, the list holds one "NoMatchingDisks" entry with value
                // "0". The tray and automatic buttons and menus and the capacity field and unit
                // menu are disabled, leaving the move choice as the active one.
                if (maxNumDisks == 0) {
                    // No matching disks
                    // set up radio button choices to disabled

                    // create option list
                    optionList.add("se6x20ui.wizards.pool.AddStoragePage1.NoMatchingDisks", "0");
                    // manual tray and list
                    CCRadioButton child = (CCRadioButton) getChild(CHILD_CONFIG_RADIO_MANUAL_TRAY);
                    child.setDisabled(true);
                    // "0" is not this button's option value "1", so the button is not marked as
                    // selected.
                    child.setValue("0");
                    CCDropDownMenu ddChild = (CCDropDownMenu) getChild(CHILD_NUMDISKS_MENU_MANUAL_TRAY);
                    ddChild.setDisabled(true);

                    // automatic and list
                    child = (CCRadioButton) getChild(CHILD_CONFIG_RADIO_AUTOMATIC);
                    child.setDisabled(true);
                    child.setValue("0");
                    ddChild = (CCDropDownMenu) getChild(CHILD_NUMDISKS_MENU_AUTOMATIC);
                    ddChild.setDisabled(true);

                    // specify capacity
                    CCTextField tChild = (CCTextField) getChild(CHILD_USER_SPECIFY_CAPACITY_FIELD_AUTO);
                    tChild.setDisabled(true);
                    ddChild = (CCDropDownMenu) getChild(CHILD_CAPACITY_MENU);
                    ddChild.setDisabled(true);

                    // The move button stays enabled and gets its own option value "2", which makes
                    // it the selected choice.
                    child = (CCRadioButton) getChild(CHILD_CONFIG_RADIO_MANUAL_MOVE);
                    // set option steal available disks
                    child.setValue("2");

                } else {

                    // create string for key and value
                    String disksLabelStr = "se6x20ui.Numbers."; //NoI18n
                    // Counts start at 2, the general minimum.
                    String disksValueStr = "2"; // start

                    // RAID5 minimum number of disks is 3
                    if (profile.getRAIDLevel() != 5) {
                        // RAID level 5 needs at least 3 disks, so 2 is added only for other
                        // levels. With a maximum of 5, RAID 1 gives 2,3,4,5 and RAID 5 gives
                        // 3,4,5. With a maximum of 2, RAID 5 gives an empty list.
                        optionList.add(disksLabelStr + disksValueStr, disksValueStr);
                    }
                    // 3 and up
                    for (int i=3; i<=maxNumDisks; i++) {
                        disksValueStr = Integer.toString(i);
                        // The label is a resource key built from the count, for example
                        // "se6x20ui.Numbers.4" with value "4".
                        optionList.add(disksLabelStr + disksValueStr, disksValueStr);
                    }

                }
            }

        } else {
            // Logged only; the caller still receives the empty list.
            Trace.error(this,
                "getNumberOfDisks", //NoI18n
                "Profile handle is null or hashmap between profiles and max number disks"); //NoI18n
        }

        return optionList;
    }

/**
 * createCapacityOptionList
 * @return OptionList
 */
    private OptionList createCapacityOptionList () {
        // Wraps the instance's five unit options, Blocks through TB, whose values are the unit
        // names themselves; createChild selects "GB" from these.
        OptionList optionList = new OptionList(capacityOptions);
        return optionList;
    }

/**
 * internal method
 * @param className - String
 * @return Class
 */
    static Class loadClass (String className) {
        try {
            // A missing class is rethrown as NoClassDefFoundError, an unchecked Error, so
            // registerChildren needs no throws clause and the failure surfaces from the
            // constructor.
            return Class.forName (className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError (e.getMessage());
        }
    }

}
