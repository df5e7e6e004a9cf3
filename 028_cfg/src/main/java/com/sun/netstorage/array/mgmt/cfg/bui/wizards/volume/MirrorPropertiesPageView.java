/*
 * Backs the wizard page where mirror properties are set. It offers a resilver-priority menu and
 * labels for up to three mirror components. It also has strategy menus for components two to four,
 * a mirror-pool filter menu, inline help texts and a hidden prompt. beginDisplay copies the
 * component names and a resilver preset from the shared wizard model into two instance fields,
 * then calls the base class. createChild reads those fields when it builds the labels and the
 * resilver menu. A component label or resilver menu created before beginDisplay runs would
 * therefore see unset fields.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.html.OptionList;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.web.ui.view.html.CCDropDownMenu;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.html.CCLabel;
import com.sun.web.ui.view.html.CCOption;
import com.sun.web.ui.view.html.CCStaticTextField;
import com.sun.web.ui.view.wizard.CCWizardPage;

import java.util.ArrayList;

/**
 * View implementation for Choose Mirror Strategy wizard page.
 */
public class MirrorPropertiesPageView
    extends RequestHandlingViewBase
    implements CCWizardPage {

    /** PAGE_NAME. */
    public static final String PAGE_NAME =
        "MirrorPropertiesPageView";

    // Child beans
    public static final String CHILD_LABEL = "Label";
    public static final String CHILD_RESILVER_MENU = "ResilverMenu";
    public static final String CHILD_RESILVER_INLINEHELP =
        "ResilverInlineHelp";
    /**
     * Component 1, 2 and 3 labels take entries 0, 1 and 2 of knownMirrorComponentNames.
     */
    public static final String CHILD_COMPONENT_1_NAME =
        "Component1Name";
    public static final String CHILD_COMPONENT_2_NAME =
        "Component2Name";
    /**
     * Strategy menus exist for components 2, 3 and 4. Component 1 has a label but no menu, and
     * component 4 has a menu but no label.
     */
    public static final String CHILD_STRATEGY_2_MENU =
        "Strategy2Menu";
    public static final String CHILD_COMPONENT_3_NAME =
        "Component3Name";
    public static final String CHILD_STRATEGY_3_MENU =
        "Strategy3Menu";
    public static final String CHILD_STRATEGY_4_MENU =
        "Strategy4Menu";
    public static final String CHILD_MIRRORPOOLS_MENU = 
        "MirrorPoolsFilterMenu";
    public static final String CHILD_MIRRORPOOLS_INLINEHELP =
        "MirrorPoolsFilterInlineHelp";

    /**
     * Hidden field whose value is a localized prompt text.
     */
    private static final String NO_STRATEGIES_SELECTED_PROMPT =
        "NoStrategiesSelectedPrompt";

    /**
     * The resilver menu submits these strings ("64", "128" and "192"). beginDisplay presets
     * RESILVER_MED, "128", for a new mirror.
     */
    public static final String RESILVER_HIGH =
        String.valueOf(64);
    public static final String RESILVER_MED =
        String.valueOf(128);
    public static final String RESILVER_LOW =
        String.valueOf(192);

    /**
     * Option labels are resource keys; createChild wraps this array in a new OptionList each time
     * the menu is built.
     */
    private CCOption resilverOptions[] = {
        new CCOption(
            "se6x20ui.wizards.volume." +
                "MirrorPropertiesPage.ResilverOption.High",
            RESILVER_HIGH),
        new CCOption(
            "se6x20ui.wizards.volume." +
                "MirrorPropertiesPage.ResilverOption.Medium",
            RESILVER_MED),
        new CCOption(
            "se6x20ui.wizards.volume." +
                "MirrorPropertiesPage.ResilverOption.Low",
            RESILVER_LOW)
    };    

    /**
     * Each strategy constant is used as both the label key and the submitted value, so the value
     * posted back is the resource key string itself.
     */
    public static final String STRATEGY_NONE =
        "se6x20ui.wizards.volume." +
        "MirrorPropertiesPage.ComponentMenuOption.Select";
    public static final String STRATEGY_POOL =
        "se6x20ui.wizards.volume." +
        "MirrorPropertiesPage.ComponentMenuOption.Pool";
    public static final String STRATEGY_VOLUME =
        "se6x20ui.wizards.volume." +
        "MirrorPropertiesPage.ComponentMenuOption.Volume";
    public static final String STRATEGY_LEGACY =
        "se6x20ui.wizards.volume." +
        "MirrorPropertiesPage.ComponentMenuOption.LegacyVolume";

    /**
     * Listed in this order in all three strategy menus, with STRATEGY_NONE first.
     */
    private CCOption strategyOptions[] = {
        new CCOption(STRATEGY_NONE, STRATEGY_NONE),
        new CCOption(STRATEGY_POOL, STRATEGY_POOL),
        new CCOption(STRATEGY_VOLUME, STRATEGY_VOLUME),
        new CCOption(STRATEGY_LEGACY, STRATEGY_LEGACY),
    };    

    /**
     * Values posted by the mirror-pool filter menu, "0" and "1", paired by position with the two
     * labels below.
     */
    public static final String FILTER_CONCAT =
        String.valueOf(0);
    public static final String FILTER_STRIPE =
        String.valueOf(1);

    /**
     * One static list, passed as-is to the mirror-pool menu of every page instance; labels and
     * values are matched by array index.
     */
    private static OptionList mirrorPoolsFilterOptions = new OptionList(
        // labels
        new String[]
            {
                "se6920.profile.virtstrategy.0",
                "se6920.profile.virtstrategy.1"
            },
        // values
        new String[] { FILTER_CONCAT, FILTER_STRIPE });

    /**
     * Filled from the model key "KnownMirrorComponentNames" in beginDisplay. It must hold at least
     * three entries by the time the component labels are built, or get(2) fails.
     */
    private ArrayList knownMirrorComponentNames;
    /**
     * Preset for the resilver menu, set in beginDisplay; while null, createChild leaves the menu
     * without a chosen value.
     */
    private String resilverPriorityValue;

    /**
     * Constructor
     */
    public MirrorPropertiesPageView(View parent, Model model) {
        this(parent, model, PAGE_NAME);
    }

    /**
     * Constructor
     */
    public MirrorPropertiesPageView(View parent, Model model, String name) {
        super(parent, name);
        setDefaultModel(model);
        // Only records names; the children are built later by createChild.
        registerChildren();
    }

    /**
     * registers children
     */
    protected void registerChildren() {
        // Each child class is looked up once and cached, and several children share each cached
        // class.
        registerChild(CHILD_LABEL,
            ccLabelClass == null ? (ccLabelClass =
            classForName("com.sun.web.ui.view.html.CCLabel")) : ccLabelClass);
        registerChild(CHILD_RESILVER_MENU,
            ccDropDownMenuClass == null ? (ccDropDownMenuClass =
            classForName
            ("com.sun.web.ui.view.html.CCDropDownMenu")) :ccDropDownMenuClass);
        registerChild(CHILD_COMPONENT_1_NAME,
            ccLabelClass == null ? (ccLabelClass =
            classForName("com.sun.web.ui.view.html.CCLabel")) : ccLabelClass);
        registerChild(CHILD_COMPONENT_2_NAME,
            ccLabelClass == null ? (ccLabelClass =
            classForName("com.sun.web.ui.view.html.CCLabel")) : ccLabelClass);
        registerChild(CHILD_STRATEGY_2_MENU,
            ccDropDownMenuClass == null ? (ccDropDownMenuClass =
            classForName
            ("com.sun.web.ui.view.html.CCDropDownMenu")) :ccDropDownMenuClass);
        registerChild(CHILD_COMPONENT_3_NAME,
            ccLabelClass == null ? (ccLabelClass =
            classForName("com.sun.web.ui.view.html.CCLabel")) : ccLabelClass);
        registerChild(CHILD_STRATEGY_3_MENU,
            ccDropDownMenuClass == null ? (ccDropDownMenuClass =
            classForName
            ("com.sun.web.ui.view.html.CCDropDownMenu")) :ccDropDownMenuClass);
        registerChild(CHILD_STRATEGY_4_MENU,
            ccDropDownMenuClass == null ? (ccDropDownMenuClass =
            classForName
            ("com.sun.web.ui.view.html.CCDropDownMenu")) :ccDropDownMenuClass);
        registerChild(CHILD_MIRRORPOOLS_MENU,
            ccDropDownMenuClass == null ? (ccDropDownMenuClass =
            classForName
            ("com.sun.web.ui.view.html.CCDropDownMenu")) :ccDropDownMenuClass);
        registerChild(CHILD_MIRRORPOOLS_INLINEHELP,
            ccStaticTextFieldClass == null ? (ccStaticTextFieldClass =
            classForName
            ("com.sun.web.ui.view.html.CCStaticTextField")) :
            ccStaticTextFieldClass);
        registerChild(CHILD_RESILVER_INLINEHELP,
            ccStaticTextFieldClass == null ? (ccStaticTextFieldClass =
            classForName
            ("com.sun.web.ui.view.html.CCStaticTextField")) :
            ccStaticTextFieldClass);

        // Registered under a private name, unlike the other children.
        registerChild(NO_STRATEGIES_SELECTED_PROMPT,
            ccHiddenFieldClass == null ? (ccHiddenFieldClass =
                classForName("com.sun.web.ui.view.html.CCHiddenField")) : 
                ccHiddenFieldClass);
    }

    /**
     * Use registered children when needed
     */
    protected View createChild(String name) {
        View child;

        if (name.equals(CHILD_LABEL)) {
            child = new CCLabel(this, name, null);
            return child;
        } 
        else if (name.equals(CHILD_COMPONENT_1_NAME)) {
            // Label text is the first known component name.
            child = new CCLabel(this, name, null);
            ((CCLabel)child).setValue(
                (String)knownMirrorComponentNames.get(0));
            return child;
        } 
        else if (name.equals(CHILD_COMPONENT_2_NAME)) {
            child = new CCLabel(this, name, null);
            ((CCLabel)child).setValue(
                (String)knownMirrorComponentNames.get(1));
            return child;
        } 
        else if (name.equals(CHILD_COMPONENT_3_NAME)) {
            child = new CCLabel(this, name, null);
            ((CCLabel)child).setValue(
                (String)knownMirrorComponentNames.get(2));
            return child;
        } 
        else if (name.equals(CHILD_RESILVER_MENU)) {
            // A fresh OptionList is wrapped around the shared option array each time the menu is
            // built.
            child = new CCDropDownMenu(this, name, null);

            ((CCDropDownMenu)child).
                setOptions(
                    new OptionList(resilverOptions));

            // Preselects the option whose value equals the preset. For a new mirror this is "128",
            // the Medium entry.
            if (null != resilverPriorityValue) {
                ((CCDropDownMenu)child).setValue(resilverPriorityValue);
            }

            return child;

        } else if (name.equals(CHILD_STRATEGY_2_MENU) ||
                   name.equals(CHILD_STRATEGY_3_MENU) ||
                   name.equals(CHILD_STRATEGY_4_MENU)) {

            // All three strategy menus get the same four options and no preset value.
            child = new CCDropDownMenu(this, name, null);
            ((CCDropDownMenu)child).
                setOptions(
                    new OptionList(strategyOptions));
            return child;

        } else if (name.equals(CHILD_MIRRORPOOLS_MENU)) {
            // Receives the shared static list directly, without a copy.
            child = new CCDropDownMenu(this, name, null);

            ((CCDropDownMenu)child).
                setOptions(
                    mirrorPoolsFilterOptions);

            return child;
        } 
        else if ((name.equals(CHILD_MIRRORPOOLS_INLINEHELP)) ||
                 (name.equals(CHILD_RESILVER_INLINEHELP))) {
            // Both inline-help fields start empty; no value is set here.
            child = new CCStaticTextField(this, name, null);
            return child;
        }
        else if (name.equals(NO_STRATEGIES_SELECTED_PROMPT)) {
            // The hidden field's value is the text found under this resource key.
            return new CCHiddenField(
                this, name, UIUtil.getBUIString(
                    "se6x20ui.wizards.volume." +
                        "MirrorPropertiesPage.NoStrategiesSelectedPrompt"));
        }
        else {
            // Any unregistered name is rejected.
            throw new IllegalArgumentException(
                    "MirrorPropertiesPageView : Invalid child name [" + name + "]");
        }
    }

    /**
     * Path of the JSP that renders this page's body.
     */
    public String getPageletUrl() {
        // return the JSP page
        return "/jsp/wizards/volume/MirrorPropertiesPage.jsp";
    }

    /**
     * Get mirror component names and resilver priority from the model
     * before the page is displayed.
     */
    public void beginDisplay(DisplayEvent event)
        throws ModelControlException {

        Model wizardModel = getDefaultModel();
        // The model value must be an ArrayList, or this cast throws.
        knownMirrorComponentNames =
            (ArrayList)wizardModel.getValue(
                "KnownMirrorComponentNames");

        // default the resilver priority in the menu based on
        // whether or not this is a new mirror
        boolean isNewMirror = ((Boolean)wizardModel.getValue(
            "isNewMirror")).booleanValue();

        // "isNewMirror" must be a non-null Boolean. For an existing mirror, "ResilverPriority"
        // must be a non-null Integer. A stored 64, for example, becomes "64", which matches
        // RESILVER_HIGH's value.
        if (isNewMirror) {
            resilverPriorityValue = RESILVER_MED;

        } else {
            // use the resilver priority stored in the model so it
            // will be selected in the menu
            resilverPriorityValue = 
                ((Integer)wizardModel.getValue(
                    "ResilverPriority")).toString();
        }

        // Called only after both fields are set, so they are already filled when the children read
        // them.
        super.beginDisplay(event);
    }

    /**
     * Wraps the checked lookup exception in NoClassDefFoundError so the conditional expressions in
     * registerChildren need no try block.
     */
    static Class classForName(String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError (ex.getMessage());
        }
    }

    /**
     * Static caches for the reflective lookups, each null until first loaded in registerChildren.
     */
    private static Class ccLabelClass;
    private static Class ccDropDownMenuClass;
    private static Class ccStaticTextFieldClass;
    private static Class ccHiddenFieldClass;

}
