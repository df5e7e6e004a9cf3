/*
 * Builds a wizard page where the user picks mirror components from drop-down menus and chooses an
 * isolation policy, for either a new or an existing mirror. Child names are registered with their
 * widget classes, and createChild then builds each child from values in the shared wizard model,
 * such as "ProcessedSelectComponentsPage", "isNewMirror", "IsolationPolicy" and
 * "CreationStrategies". Each component menu is filled through getOptionList, which chooses a pool
 * list or a volume list from the creation strategy for that menu. Pool lists that need stripe
 * sizes first set the mgr field in getPoolsOptionList, and only then is getStripeSize called for
 * each pool. Hidden fields carry localized prompt strings and the "select" placeholder value for
 * the page.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.html.OptionList;
import com.sun.netstorage.array.mgmt.cfg.bui.reports.StoragePoolsSummaryData;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.ContextFilter;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SizeConvert;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardModel;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageDataServicesFactory;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.ManageMirrorServicesEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfilesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfilesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfileInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;
import com.sun.web.ui.view.html.CCDropDownMenu;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.html.CCLabel;
import com.sun.web.ui.view.html.CCOption;
import com.sun.web.ui.view.html.CCRadioButton;
import com.sun.web.ui.view.html.CCStaticTextField;
import com.sun.web.ui.view.wizard.CCWizardPage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
* Select components for either creating or modifying mirror
* defined by user in select Mirror Properties page
*
*/
public class MirrorSelectComponentsPageView
        extends  RequestHandlingViewBase
        implements CCWizardPage {

     /**
     * Page name
     */
    public static final String PAGE_NAME = "MirrorSelectComponentsPageView";

    /**
     * Child tags
     */
    public static final String CHILD_LABEL = "Label";
    /**
     * Names of the isolation radio button and of the component menus; the menu suffixes 2 to 4 are
     * the menu numbers passed to getOptionList.
     */
    public static final String CHILD_ISOLATION_RADIO = "IsolationRadioButton";
    public static final String CHILD_COMPONENT_MENU_2 = "ComponentMenu_2";
    public static final String CHILD_COMPONENT_MENU_3 = "ComponentMenu_3";
    public static final String CHILD_COMPONENT_MENU_4 = "ComponentMenu_4";
    /**
     * Value given to every placeholder option ("select", "no pools", "no volumes") and to the
     * MenuSelect hidden field, so a submitted menu value can be compared with it to tell a
     * placeholder from a real pool or volume.
     */
    public static final String MENU_SELECT = "select";

    /**
     * Names of hidden fields; createChild gives each one a localized prompt string, except
     * MenuSelect, which holds MENU_SELECT.
     */
    private static final String STRIPESIZE_CHECK_PROMPT = "StripeSizeCheckPrompt";
    private static final String MENU_SELECT_NAME = "MenuSelect";
    private static final String NO_STORAGE_SELECTED_PROMPT = "NoStorageSelectedPrompt";
    private static final String NO_ISOLATION_SELECTED_PROMPT = "NoIsolationPrompt";

    private static final String CHILD_ISOLATION_INLINEHELP =
            "IsolationInlineHelp";

    /**
     * Radio values "1" and "0"; in modify mode they are matched against the Integer
     * "IsolationPolicy" from the model after toString, so Integer 1 selects Required.
     */
    public static final String ISOLATION_REQUIRED = String.valueOf(1);
    public static final String ISOLATION_OPTIONAL = String.valueOf(0);

    /**
     * Static and shared by every instance; labels are resource keys, and values are paired with
     * them by position, so Required maps to "1" and Optional to "0".
     */
    private static OptionList isolationOptions = new OptionList(
        new String[]{
            "se6x20ui.wizards.volume.NewVolumeSelectPoolMirrorPage.Isolation.Required",
            "se6x20ui.wizards.volume.NewVolumeSelectPoolMirrorPage.Isolation.Optional"},
        new String[]{
            ISOLATION_REQUIRED,
            ISOLATION_OPTIONAL});

    /**
     * Profile manager used by getStripeSize; it is assigned only in getPoolsOptionList when the
     * pool filter is "1", so getStripeSize must run after that assignment.
     */
    private ManageStorageProfilesInterface mgr = null;
    /**
     * Set in beginDisplay before the parent display starts: ISOLATION_REQUIRED for a new mirror,
     * otherwise the model's Integer policy as a string.
     */
    private String isolationPolicy = null;

    /**
     * Create an instance of MirrorSelectComponentsPageView
     * with the given model.
     *
     * @param parent parent view
     * @param model model
     */
    public MirrorSelectComponentsPageView(View parent, Model model) {
        // Delegates with PAGE_NAME as the view name.
        this(parent, model, PAGE_NAME);
    }


    /**
     * Create an instance of MirrorSelectComponentsPageView
     * with the given model and parameter<code>name</code>
     *
     * @param parent parent view
     * @param name view name
     * @param model model
     */
    public MirrorSelectComponentsPageView(View parent, Model model, String name) {
        super(parent, name);
        // The default model is set before registerChildren because createChild reads it when the
        // framework builds each child.
        setDefaultModel(model);
        registerChildren();
    }

    /**
     * Registers the child views.
     */
    protected void registerChildren() {
        // Each child name is paired with a widget class; the class is loaded once through
        // loadClass and then reused from the static cache field.
        registerChild(CHILD_LABEL, (ccLabelClass == null) ? (ccLabelClass = loadClass("com.sun.web.ui.view.html.CCLabel")) : ccLabelClass);
        registerChild(CHILD_ISOLATION_RADIO, (ccRadioButtonClass == null) ? (ccRadioButtonClass = loadClass("com.sun.web.ui.view.html.CCRadioButton")) : ccRadioButtonClass);
        // All three component menus share one cached drop-down class.
        registerChild(CHILD_COMPONENT_MENU_2, (ccDropDownMenuClass == null) ? (ccDropDownMenuClass = loadClass("com.sun.web.ui.view.html.CCDropDownMenu")) : ccDropDownMenuClass);
        registerChild(CHILD_COMPONENT_MENU_3, (ccDropDownMenuClass == null) ? (ccDropDownMenuClass = loadClass("com.sun.web.ui.view.html.CCDropDownMenu")) : ccDropDownMenuClass);
        registerChild(CHILD_COMPONENT_MENU_4, (ccDropDownMenuClass == null) ? (ccDropDownMenuClass = loadClass("com.sun.web.ui.view.html.CCDropDownMenu")) : ccDropDownMenuClass);


        // All four hidden fields share one cached hidden-field class.
        registerChild(STRIPESIZE_CHECK_PROMPT, (ccHiddenFieldClass == null) ? (ccHiddenFieldClass = loadClass("com.sun.web.ui.view.html.CCHiddenField")) : ccHiddenFieldClass);
        registerChild(NO_STORAGE_SELECTED_PROMPT, (ccHiddenFieldClass == null) ? (ccHiddenFieldClass = loadClass("com.sun.web.ui.view.html.CCHiddenField")) : ccHiddenFieldClass);
        registerChild(NO_ISOLATION_SELECTED_PROMPT, (ccHiddenFieldClass == null) ? (ccHiddenFieldClass = loadClass("com.sun.web.ui.view.html.CCHiddenField")) : ccHiddenFieldClass);
        registerChild(MENU_SELECT_NAME, (ccHiddenFieldClass == null) ? (ccHiddenFieldClass = loadClass("com.sun.web.ui.view.html.CCHiddenField")) : ccHiddenFieldClass);
        registerChild(CHILD_ISOLATION_INLINEHELP, (ccStaticTextFieldClass == null) ? (ccStaticTextFieldClass = loadClass("com.sun.web.ui.view.html.CCStaticTextField")) : ccStaticTextFieldClass);
    }

    /**
     * Create the child view.
     *
     * @param name name of the view
     */
    protected View createChild(String name) {

        // Read for every child name, so the model must hold a String under
        // "ProcessedSelectComponentsPage" before any child is built; a null value throws
        // NullPointerException here.
        Model model = getDefaultModel();
        boolean reDisplay = false;
        if  (((String) model.getValue("ProcessedSelectComponentsPage")).
                equalsIgnoreCase(Boolean.TRUE.toString())){
                reDisplay = true;
        }
        if (name.equals(CHILD_LABEL)) {
            CCLabel child = new CCLabel(this, name, null);
            return child;
        }  else if (name.equals(CHILD_COMPONENT_MENU_2)) {
            CCDropDownMenu child = new CCDropDownMenu(this, name, null);
            // getOptionList maps menu number 2, 3 or 4 to an entry in the model's creation
            // strategy list.
            child.setOptions(getOptionList(2));
            return child;
        }  else if (name.equals(CHILD_COMPONENT_MENU_3)) {
            CCDropDownMenu child = new CCDropDownMenu(this, name, null);
            child.setOptions(getOptionList(3));
            return child;
        }  else if (name.equals(CHILD_COMPONENT_MENU_4)) {
            CCDropDownMenu child = new CCDropDownMenu(this, name, null);
            child.setOptions(getOptionList(4));
            return child;
        }  else if (name.equals(CHILD_ISOLATION_RADIO)) {
            CCRadioButton child = new CCRadioButton(this, name, null);
            child.setOptions(isolationOptions);
            // Unboxed directly, so the model must hold a Boolean under "isNewMirror".
            boolean isNewMirror = (Boolean) model.getValue("isNewMirror");
            // A new mirror leaves the radio button unselected. When the page is shown again, it
            // uses the value stored under the radio's own name. On first display in modify mode,
            // it uses the mirror's stored Integer policy.
            if (!isNewMirror) {
                if (reDisplay) {
                    child.setValue((String) model.getValue(CHILD_ISOLATION_RADIO));
                } else {
                    child.setValue(((Integer) model.getValue("IsolationPolicy")).toString());
                }
            }
            return child;
        } else if (name.equals(STRIPESIZE_CHECK_PROMPT)) {
            return new CCHiddenField(this, name, UIUtil.getBUIString("se6x20ui.wizards.volume.MirrorSelectComponentsPage.StripeSizeCheckPrompt"));
        } else if (name.equals(MENU_SELECT_NAME)) {
            return new CCHiddenField(this, name, MENU_SELECT);
        } else if (name.equals(NO_STORAGE_SELECTED_PROMPT)) {
            return new CCHiddenField(this, name, UIUtil.getBUIString("se6x20ui.wizards.volume.MirrorSelectComponentsPage.NoStorageSelected"));
        } else if (name.equals(NO_ISOLATION_SELECTED_PROMPT)) {
            return new CCHiddenField(this, name, UIUtil.getBUIString("se6x20ui.wizards.volume.MirrorSelectComponentsPage.NoIsolationSelected"));
        } else if (name.equals(CHILD_ISOLATION_INLINEHELP)) {
            return new CCStaticTextField(this, name, null);
        } else {
            // Any name not registered above is rejected, so each new child must be added in both
            // registerChildren and this method.
            throw new IllegalArgumentException(
                    "MirrorSelectComponentsPageView : Invalid child name ["
                            + name + "]");
        }
    }

    /**
     * get pagelet url
     */
    public String getPageletUrl() {
        return "/jsp/wizards/volume/MirrorSelectComponentsPage.jsp";
    }

    /**
     * Overrides beginDisplay to set the isolation policy. The isolation
     * value depends on the model, which varies depending on new or
     * modify mirror.
     */
    public void beginDisplay(DisplayEvent event)
            throws ModelControlException {
        //If new mirror, pre-select Isolation Required
        //If modify mirror, check and select isolation policy
        Model wizardModel = getDefaultModel();
        // Unboxed directly, so "isNewMirror" must be a Boolean in the model.
        boolean isNewMirror = (Boolean) wizardModel.getValue("isNewMirror");
        if (isNewMirror) {
            isolationPolicy = ISOLATION_REQUIRED;
        } else {
            isolationPolicy = ((Integer) wizardModel.getValue("IsolationPolicy")).toString();
        }
        // Called after isolationPolicy is set, so the field already holds the policy when child
        // display begins.
        super.beginDisplay(event);

    }




    /**
     * Chooses the list for one menu from the model's "CreationStrategies" list. Menus are numbered
     * after the known components, so the strategy index is menuNumber - knownCount - 1. For
     * example, with one known component, menu 3 uses index 1. A menu number at or below the known
     * count gives a negative index and throws. A strategy key that matches none of the three
     * choices returns null.
     */
    private OptionList getOptionList(int menuNumber) {
        OptionList optionList = null;
        Model wizardModel = getDefaultModel();
        ArrayList creationStrategies = (ArrayList) wizardModel.getValue("CreationStrategies");
        ArrayList knownMirrorComponentNames = (ArrayList) wizardModel.getValue("KnownMirrorComponentNames");
        int numKnownMirrorComponent = knownMirrorComponentNames.size();
        String creationStrategy = (String) creationStrategies.get(menuNumber - numKnownMirrorComponent - 1);
        if (creationStrategy.equals("se6x20ui.wizards.volume.MirrorPropertiesPage.ComponentMenuOption.Pool")){
            optionList = getPoolsOptionList();
        } else if (creationStrategy.equals("se6x20ui.wizards.volume.MirrorPropertiesPage.ComponentMenuOption.Volume")){
            optionList = getVolumesOptionList(false);
        } else if (creationStrategy.equals("se6x20ui.wizards.volume.MirrorPropertiesPage.ComponentMenuOption.LegacyVolume")){
            optionList = getVolumesOptionList(true);
        }
        return optionList;
    }

    private OptionList getPoolsOptionList() {

        // Returned empty when the domain or the filter is missing, so the menu shows no options at
        // all.
        OptionList optionList = new OptionList();
        SEWizardModel wizardModel = (SEWizardModel) getDefaultModel();
        //Build context filter for pool list
        String domainName = (String) wizardModel.getValue("DOMAIN_NAME");
        String mirrorPoolsFilter = (String) wizardModel.getValue("MirrorPoolsFilterMenu");
        if ((domainName == null) || (mirrorPoolsFilter == null)) {
            Trace.error(this, "getPoolsOptionList", "DomainName or MirPools Filter is null");
            return optionList;
        }
        // The filter passes the domain and the pool virtualization filter value to the pool
        // summary query.
        ContextFilter f = new ContextFilter(19);
        f.addValue("DOMAIN_NAME", domainName);
        f.addValue("PROFILE_VIRTUALIZATION", mirrorPoolsFilter);

        StoragePoolsSummaryData data = new StoragePoolsSummaryData();
        List poolsList = null;
        try {
            // On either exception poolsList stays null, and the menu falls through to the single
            // "no pools" option.
            poolsList = data.getData(f);
        } catch (ConfigMgmtException cex) {
            Trace.error(this, "getPoolsOptionList", "ConfigMgmtException: Error getting list of pools.");
        } catch (ItemNotFoundException iex) {
            Trace.error(this, "getPoolsOptionList", "ItemNotFoundException: Error getting list of pools.");
        }
        // The label key gets the filter value as its suffix, for example "...PoolsMenuOption.0",
        // so filter "0" and other filters use different label templates.
        String optionLabel = "se6x20ui.wizards.volume.MirrorSelectComponentsPage.PoolsMenuOption." + mirrorPoolsFilter;
        //get stripe size from profile
        if (mirrorPoolsFilter.equals("1")){
            try {
                mgr = ManageStorageProfilesFactory.getManager();
                mgr.init(UIUtil.getConfigContext(), null);
            } catch (Exception e) {
                Trace.error(this, "getPoolsOptionList", e);
            }

        }
        CCOption option = null;
        if ((poolsList != null)  && (poolsList.size() > 0)){
            // The first entry is a "select" placeholder with value MENU_SELECT, placed before the
            // real pools.
            option = new CCOption("se6x20ui.wizards.menu.select", MENU_SELECT);
            optionList.add(option);
            Iterator it = poolsList.iterator();
            while (it.hasNext()) {
                StoragePoolInterface pool = (StoragePoolInterface) it.next();
                String poolName = pool.getName();
                // Capacity shown is the pool's unallocated bytes, converted to a localized display
                // size.
                String poolCapacity = SizeConvert.bytesStringToDisplayValue(pool.getUnAllocatedCapacity().toString()).toLocalizedString();
                // Filter "0" fills a two-argument label with name and capacity, and the value is
                // the bare pool name. Any other filter also looks up the stripe size and uses
                // "name|stripe" as the value. For example, pool "p1" gives "p1|" followed by the
                // localized stripe text, which a reader of the value must split on "|".
                if (mirrorPoolsFilter.equals("0")){
                    option = new CCOption(UIUtil.getBUIString2Subst(optionLabel, poolName, poolCapacity), poolName);
                    optionList.add(option);
                } else {
                    String stripeSize = getStripeSize(pool.getProfileName());
                    option = new CCOption(UIUtil.getBUIString3Subst(optionLabel, poolName, poolCapacity, stripeSize), poolName + "|" + stripeSize);
                    optionList.add(option);
                }
            }
        } else {
                // With no pools, or after a failed query, the only entry is a "no pools"
                // placeholder whose value is MENU_SELECT.
                option = new CCOption("se6x20ui.wizards.volume.MirrorSelectComponentsPage.nopools", MENU_SELECT);
                optionList.add(option);
        }

        return optionList;
    }

    private OptionList getVolumesOptionList(boolean legacyVolumesOnly) {
        OptionList optionList = new OptionList();
        SEWizardModel wizardModel = (SEWizardModel) getDefaultModel();
        // The volume to be mirrored comes from the wizard context; without it, an empty list is
        // returned.
        StorageVolumeInterface baseVolume = (StorageVolumeInterface) wizardModel.getDefaultContextValue("WIZARD_VOLUME_HANDLE");
        if (baseVolume == null) {
            Trace.error(this, "getVolumesOptionList", "base volume is null");
            return optionList;
        }

        ManageMirrorServicesEnt1Interface mms = (ManageMirrorServicesEnt1Interface)
                    ManageDataServicesFactory.getMirrorServicesManager(UIUtil.getConfigContext());
        List volsList = null;
        try {
            // The mirror services manager is initialized before the query. Candidates are the
            // volumes offered for the base volume's key, limited to legacy volumes when the flag
            // is true.
            mms.init(UIUtil.getConfigContext(), null, null);
            volsList = mms.getVolumesForMirroring(baseVolume.getKey(), legacyVolumesOnly);
        } catch (ConfigMgmtException cex) {
            Trace.error(this, "getVolumesOptionList", "ConfigMgmtException: Error getting list of volumes.");
        }
        CCOption option = null;
        if ((volsList != null)  && (volsList.size() > 0)){
            option = new CCOption("se6x20ui.wizards.menu.select", MENU_SELECT);
            optionList.add(option);
            Iterator it = volsList.iterator();
            while (it.hasNext()) {
                StorageVolumeInterface vol = (StorageVolumeInterface) it.next();
                String volName = vol.getName();
                // The option label and the value are both the volume name.
                option = new CCOption(volName, volName);
                optionList.add(option);
            }
        } else {
            // The placeholder key depends on the legacy flag, and its value is MENU_SELECT so it
            // cannot pass as a real volume.
            if (legacyVolumesOnly){
                option = new CCOption("se6x20ui.wizards.volume.MirrorSelectComponentsPage.nolegacyvolumes", MENU_SELECT);
            } else {
                option = new CCOption("se6x20ui.wizards.volume.MirrorSelectComponentsPage.novolumes", MENU_SELECT);
            }
            optionList.add(option);
        }
        return optionList;
    }

    /**
     * Looks up the pool's profile by name through mgr. Virtualization strategy 1 builds a
     * stripe-size resource key from the profile's stripe size, and any other strategy uses "--".
     * The result is passed through getBUIString for display. Any exception, including one from an
     * unset mgr, is logged and leaves the initial value.
     */
    private String getStripeSize(String profileName){

        String stripeSize = "";
        try {
            StorageProfileInterface profileHandle = mgr.getItemByName(profileName);
            //label according to virtualization and stripesize of pool
            if (profileHandle != null) {
                if (profileHandle.getVirtualizationStrategy() == 1) {
                    stripeSize = "se6920.profile.stripesize." + profileHandle.getStripeSize();
                } else {
                    stripeSize = "--";
                }
            }
        } catch (Exception e) {
            Trace.error(this, "StoragePoolsSummaryModel", e);
        }
        return  UIUtil.getBUIString(stripeSize);

    }
    /**
     * Truncates field to pad characters when it is at least that long; otherwise the loop runs pad
     * - length + 1 times. For example, pad 5 and "abc" append three spaces, giving length 6.
     */
    private String pad(int pad, String field){
        int fieldLength = field.length();
        if ( fieldLength >= pad)
            field = field.substring(0,pad);
        else {
            for( int i=0; i <=(pad- fieldLength); i++) {
                field = field + " " ;
            }
        }
        return field;
    }



    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, an Error, so registerChildren needs
     * no checked-exception handling.
     */
    static Class loadClass(String className) {
         try {
             return Class.forName(className);
         }
         catch(ClassNotFoundException e) {
             throw new NoClassDefFoundError(e.getMessage());
         }
    }

    /**
     * Static caches shared by all instances, filled on the first registerChildren call that needs
     * each class.
     */
    static Class ccLabelClass;
    static Class ccRadioButtonClass;
    static Class ccDropDownMenuClass;
    static Class ccHiddenFieldClass;
    static Class ccStaticTextFieldClass;


}
