/*
 * Builds a wizard page where the user picks a RAID level, segment size, number of drives and array
 * type from drop-down menus and sets hot-spare and read-ahead check boxes. The constructor stores
 * the shared wizard model and registers each child name with its component class. JATO later calls
 * createChild once for each name. createChild checks the model's "ProcessedBackendPage" flag. When
 * it reads "true" in any letter case, every menu and check box is refilled from the model value
 * stored under its own child name; otherwise each gets a fixed default. The page is rendered
 * through the JSP path returned by getPageletUrl.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.profile;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.html.OptionList;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.web.ui.view.html.CCCheckBox;
import com.sun.web.ui.view.html.CCDropDownMenu;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.html.CCLabel;
import com.sun.web.ui.view.html.CCOption;
import com.sun.web.ui.view.html.CCStaticTextField;
import com.sun.web.ui.view.wizard.CCWizardPage;

/**
  *Class instantiated for creating the 'Create Profile' second page in the
  *wizard(CreateProfilePage2View).
  */

public class CreateProfilePage2View extends RequestHandlingViewBase
implements CCWizardPage {

    /**
     * Default view name, passed on by the two-argument constructor.
     */
    public static final String PAGE_NAME = "CreateProfilePage2View";

    // Child views on this page.
    protected static final String CHILD_LABEL
    = "Label";
    /**
     * Every child name below is registered in registerChildren and matched again in createChild. A
     * name registered but not handled there would reach the IllegalArgumentException. The menu and
     * check box names also double as the model keys read back when the page is shown again.
     */
    protected static final String CHILD_RAIDLEVEL_MENU
    = "RaidLevelMenu";
    protected static final String CHILD_SEGSIZE_MENU
    = "SegSizeMenu";
    protected static final String CHILD_HOTSPARE_CBOX
    = "HotSpareCheckBox";
    protected static final String CHILD_HOTSPARE_TEXT
    = "HotSpareText";
    protected static final String CHILD_RAHEAD_CBOX
    = "ReadAheadCheckBox";
    protected static final String CHILD_RAHEAD_TEXT
    = "ReadAheadText";
    protected static final String CHILD_NUMDRIVES_MENU
    = "NumDrivesMenu";
    protected static final String CHILD_ARRAYTYPE_MENU
    = "ArrayTypeMenu";

    /**
     * Names a hidden field whose value is a localized prompt string, not a user choice.
     */
    protected static final String CHILD_NUMDRIVES_RAIDLEVEL_PROMPT
    = "NumDisksRaidLevelPrompt";


    /**
     * Labels are resource keys and values are the strings "0", "1" and "5". createChild selects
     * "5" by default, the last entry.
     */
    private CCOption[] raidOptions = {
        new CCOption("se6920.profile.raidlevel.0",
        Integer.toString(0)),
        new CCOption("se6920.profile.raidlevel.1",
        Integer.toString(1)),
        new CCOption("se6920.profile.raidlevel.5",
        Integer.toString(5))
    };

    /**
     * Values run "0" to "4"; the default "4" is the last entry.
     */
    private CCOption[] segSizeOptions = {
        new CCOption("se6920.profile.segmentsize.0",
        Integer.toString(0)),
        new CCOption("se6920.profile.segmentsize.1",
        Integer.toString(1)),
        new CCOption("se6920.profile.segmentsize.2",
        Integer.toString(2)),
        new CCOption("se6920.profile.segmentsize.3",
        Integer.toString(3)),
        new CCOption("se6920.profile.segmentsize.4",
        Integer.toString(4))
    };

    /**
     * Values are "0" and then "2" to "14", with no "1", giving 14 entries; the default is "7".
     */
    private CCOption[] numDrivesOptions = {
        new CCOption("se6920.profile.numberofdrives.0",
        Integer.toString(0)),
        new CCOption("se6920.profile.numberofdrives.2",
        Integer.toString(2)),
        new CCOption("se6920.profile.numberofdrives.3",
        Integer.toString(3)),
        new CCOption("se6920.profile.numberofdrives.4",
        Integer.toString(4)),
        new CCOption("se6920.profile.numberofdrives.5",
        Integer.toString(5)),
        new CCOption("se6920.profile.numberofdrives.6",
        Integer.toString(6)),
        new CCOption("se6920.profile.numberofdrives.7",
        Integer.toString(7)),
        new CCOption("se6920.profile.numberofdrives.8",
        Integer.toString(8)),
        new CCOption("se6920.profile.numberofdrives.9",
        Integer.toString(9)),
        new CCOption("se6920.profile.numberofdrives.10",
        Integer.toString(10)),
        new CCOption("se6920.profile.numberofdrives.11",
        Integer.toString(11)),
        new CCOption("se6920.profile.numberofdrives.12",
        Integer.toString(12)),
        new CCOption("se6920.profile.numberofdrives.13",
        Integer.toString(13)),
        new CCOption("se6920.profile.numberofdrives.14",
        Integer.toString(14))
    };

    /**
     * Values run "0" to "5"; the default "3" is the fourth entry.
     */
    private CCOption[] arrayTypeOptions = {
        new CCOption("se6920.profile.arraytype.0",
        Integer.toString(0)),
        new CCOption("se6920.profile.arraytype.1",
        Integer.toString(1)),
        new CCOption("se6920.profile.arraytype.2",
        Integer.toString(2)),
        new CCOption("se6920.profile.arraytype.3",
        Integer.toString(3)),
        new CCOption("se6920.profile.arraytype.4",
        Integer.toString(4)),
        new CCOption("se6920.profile.arraytype.5",
        Integer.toString(5))
    };

    // Lazily loaded classes of the child view types.
    static Class ccLabelClass;
    /**
     * These static fields start as null and are filled the first time registerChildren needs that
     * class. They are shared by every instance of this page, so later pages reuse the loaded Class
     * object.
     */
    static Class ccDropDownMenuClass;
    static Class ccCheckBoxClass;
    static Class ccStaticTextFieldClass;
    static Class ccHiddenFieldClass;


    /**
     * Uses PAGE_NAME as the view name.
     */
    public CreateProfilePage2View(View parent, Model model) {
        this(parent, model, PAGE_NAME);
    }

    public CreateProfilePage2View(View parent, Model model, String name) {
        super(parent, name);
        // The model must be set before any child is created, because createChild reads the
        // reprocess flag and saved values from getDefaultModel.
        setDefaultModel(model);
        registerChildren();
    }

    /**
    * registers child views with the underlying Jato classes
    * @see com.iplanet.jato.view.View#registerChildren()
    */
    protected void registerChildren() {

        // Each registration loads the component class on first use through classForName, stores it
        // in the static field within the same expression, and passes it to registerChild; later
        // calls skip the lookup.
        registerChild(CHILD_LABEL,
        (ccLabelClass == null) ?
                    (ccLabelClass = classForName("com.sun.web."
                    + "ui.view.html.CCLabel")) :
                            ccLabelClass);

        // The four menus share ccDropDownMenuClass, so only the first registration that finds it
        // null actually loads the class.
        registerChild(CHILD_RAIDLEVEL_MENU,
        (ccDropDownMenuClass == null) ?
                    (ccDropDownMenuClass = classForName("com.sun.web."
                    + "ui.view.html.CCDropDownMenu")) :
                            ccDropDownMenuClass);

        registerChild(CHILD_SEGSIZE_MENU,
        (ccDropDownMenuClass == null) ?
                    (ccDropDownMenuClass = classForName("com.sun.web."
                    + "ui.view.html.CCDropDownMenu")) :
                            ccDropDownMenuClass);

        // The two check boxes share ccCheckBoxClass, and the two text fields share
        // ccStaticTextFieldClass, loaded once the same way.
        registerChild(CHILD_HOTSPARE_CBOX,
        (ccCheckBoxClass == null) ?
                    (ccCheckBoxClass = classForName("com.sun.web."
                    + "ui.view.html.CCCheckBox")) :
                            ccCheckBoxClass);

        registerChild(CHILD_HOTSPARE_TEXT,
        (ccStaticTextFieldClass == null) ?
                    (ccStaticTextFieldClass = classForName("com.sun.web."
                    + "ui.view.html.CCStaticTextField")) :
                            ccStaticTextFieldClass);

        registerChild(CHILD_RAHEAD_CBOX,
        (ccCheckBoxClass == null) ?
                    (ccCheckBoxClass = classForName("com.sun.web."
                    + "ui.view.html.CCCheckBox")) :
                            ccCheckBoxClass);

        registerChild(CHILD_RAHEAD_TEXT,
        (ccStaticTextFieldClass == null) ?
                    (ccStaticTextFieldClass = classForName("com.sun.web."
                    + "ui.view.html.CCStaticTextField")) :
                            ccStaticTextFieldClass);

        registerChild(CHILD_NUMDRIVES_MENU,
        (ccDropDownMenuClass == null) ?
                    (ccDropDownMenuClass = classForName("com.sun.web."
                    + "ui.view.html.CCDropDownMenu")) :
                            ccDropDownMenuClass);
        registerChild(CHILD_ARRAYTYPE_MENU,
        (ccDropDownMenuClass == null) ?
                    (ccDropDownMenuClass = classForName("com.sun.web."
                    + "ui.view.html.CCDropDownMenu")) :
                            ccDropDownMenuClass);
        registerChild(CHILD_NUMDRIVES_RAIDLEVEL_PROMPT,
        (ccHiddenFieldClass == null) ?
                    (ccHiddenFieldClass = classForName("com.sun.web."
                    + "ui.view.html.CCHiddenField")) :
                            ccHiddenFieldClass);

    }

    /**
     * Called by JATO with one registered name at a time, and returns a new component for that
     * name. The model read here is the same object passed to the constructor.
     */
    protected View createChild(String name) {

        Model model = getDefaultModel();

        // reDisplay decides whether each control shows the value already saved in the model or a
        // fixed starting value.
        boolean reDisplay = false;
        // The model must hold a String under "ProcessedBackendPage"; the comparison ignores case,
        // so "TRUE" also counts.
        if (((String)model.getValue("ProcessedBackendPage")).
        equalsIgnoreCase("true")) {
            reDisplay = true;
        }

        // Both text fields are created with a null value; nothing here fills them.
        if (name.equals(CHILD_HOTSPARE_TEXT) ||
        name.equals(CHILD_RAHEAD_TEXT)) {

            CCStaticTextField child =
                new CCStaticTextField(this, name, null);
            return child;
        } else if (name.equals(CHILD_LABEL)) {
            CCLabel child = new CCLabel(this, name, null);
            return child;
        } else if (name.equals(CHILD_RAHEAD_CBOX)) {
            // The check box submits "true" when checked and "false" when not. It is then set
            // either to the model's saved "ReadAheadCheckBox" value or to "false", so a first
            // visit shows it unchecked.
            View child = new CCCheckBox(this, name,
            "true", "false", false);
            if (reDisplay) {
                ((CCCheckBox)child).setValue((String) model.
                getValue("ReadAheadCheckBox"));
            } else {
                ((CCCheckBox)child).setValue("false");
            }
            return child;
        } else if (name.equals(CHILD_HOTSPARE_CBOX)) {
            // Same pattern as read-ahead, using the model key "HotSpareCheckBox".
            View child = new CCCheckBox(this, name,
            "true", "false", false);
            if (reDisplay) {
                ((CCCheckBox)child).setValue((String) model.
                getValue("HotSpareCheckBox"));
            } else {
                ((CCCheckBox)child).setValue("false");
            }
            return child;
        } else if (name.equals(CHILD_RAIDLEVEL_MENU)) {
            // The options must be set before the value, because the value picks one of the option
            // values, here "5" by default.
            View child = new CCDropDownMenu(this, name, null);
            ((CCDropDownMenu)child).setOptions(new OptionList(
            raidOptions));
            if (reDisplay) {
                ((CCDropDownMenu)child).setValue(
                (String)model.getValue("RaidLevelMenu"));
            } else {
                ((CCDropDownMenu)child).setValue(Integer.toString(5));
            }
            return child;
        } else if (name.equals(CHILD_SEGSIZE_MENU)) {
            // With no saved state the menu selects "4", the last of the five segment size options.
            View child = new CCDropDownMenu(this, name, null);
            ((CCDropDownMenu)child).setOptions(new
            OptionList(segSizeOptions));
            if (reDisplay) {
                ((CCDropDownMenu)child).setValue(
                (String)model.getValue("SegSizeMenu"));
            } else {
                ((CCDropDownMenu)child).setValue(Integer.toString(4));
            }
            return child;
        } else if (name.equals(CHILD_NUMDRIVES_MENU)) {
            // Create the Numbers Drives drop down menu
            View child = new CCDropDownMenu(this, name, null);
            ((CCDropDownMenu)child).setOptions(new OptionList(
            numDrivesOptions));
            // With no saved state the menu selects "7" from the drive-count options.
            if (reDisplay) {
                ((CCDropDownMenu)child).setValue(
                (String)model.getValue("NumDrivesMenu"));
            } else {
                ((CCDropDownMenu)child).setValue(Integer.toString(7));
            }
            return child;
        } else if (name.equals(CHILD_ARRAYTYPE_MENU)) {
            // Create the Array Type drop down menu
            View child = new CCDropDownMenu(this, name, null);
            ((CCDropDownMenu)child).setOptions(new OptionList(
            arrayTypeOptions));
            // With no saved state the menu selects "3" from the array type options.
            if (reDisplay) {
                ((CCDropDownMenu)child).setValue(
                (String)model.getValue("ArrayTypeMenu"));
            } else {
                ((CCDropDownMenu)child).setValue(Integer.toString(3));
            }
            return child;
        } else if (name.equals(CHILD_NUMDRIVES_RAIDLEVEL_PROMPT)) {
            // The hidden field's value comes from UIUtil.getBUIString for the given key, so the
            // page gets a localized prompt string.
            return new CCHiddenField(this, name,
            UIUtil.getBUIString(
            "se6x20ui.wizards.profile.CreateProfile." +
            "NumDisksRaidLevelPrompt"));

        } else {
            // Any name not handled above is rejected, so a child registered without a matching
            // branch fails when it is first created.
            throw new IllegalArgumentException(
            "CreateProfilePage2View : Invalid child name [" +
            name + "]");
        }

    }

    /**
    * returns jsp associated with this component
    * @return page url
    */
    public String getPageletUrl() {
        // Path of the JSP that renders this page's children.
        return "/jsp/wizards/profile/CreateProfilePage2.jsp";
    }

    /**
    * Process of directing data to connect children with their models begins
    * at this point.
    * @param event the DisplayEvent instance.
    */
    public void beginDisplay(final DisplayEvent event)
    throws ModelControlException {
        // Only calls the base class; no page-specific display setup is done.
        super.beginDisplay(event);
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error. This lets the
     * call sit inside the conditional expressions in registerChildren without a throws clause, and
     * a missing class still stops registration with the original message.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
