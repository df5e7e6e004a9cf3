/*
 * Drives the second page of a snapshot-creation wizard: it registers a label, five drop-down menus
 * and eight static text fields, builds each one on demand, and fills the wizard model from the
 * selected volume before the page renders. The constructor sets the default model and then
 * registers every child name with its component class. createChild fills the menus from UIUtil
 * option lists, reading the domain name and volume handle from the model's context where needed.
 * beginDisplay then reads the volume's snapshot count, pool size and usage, reserve pool, policy,
 * N and M, writes display text into the model under the child names, and selects the number and
 * activity menu entries. The model must be an SEWizardModel whose context holds
 * "WIZARD_DOMAIN_NAME" and "WIZARD_VOLUME_HANDLE" and whose values hold "IsMirror" before those
 * children are created or the page is displayed.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.bui.wizards.common.SEWizardModel;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.MirrorComponentEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.MirroredVolumeEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.StorageVolume;
import com.sun.web.ui.view.html.CCDropDownMenu;
import com.sun.web.ui.view.html.CCLabel;
import com.sun.web.ui.view.html.CCStaticTextField;
import com.sun.web.ui.view.wizard.CCWizardPage;

/**
 * This page takes snapshot policy information from the user
 * such as number of allocated snapshots, activity, reserve
 * pool name, etc.
 *
 */
public class CreateSnapshotPage2View extends RequestHandlingViewBase
        implements CCWizardPage {
    /**
     * Default view name, used by the two-argument constructor.
     */
    public static final String PAGE_NAME = "CreateSnapshotPage2View";
    private static final String CHILD_LABEL = "Label";
    public static final String CHILD_SNAPSHOTNUMBER_MENU =
        "SnapshotNumberMenu";
    public static final String CHILD_SNAPSHOTACTIVITY_MENU =
        "SnapshotActivityMenu";
    public static final String CHILD_SNAPSHOTPOLICY_MENU =
        "SnapshotPolicyMenu";
    public static final String CHILD_SNAPSHOTMIRRORCOMPONENT_MENU =
        "SnapshotMirrorComponentMenu";
    public static final String CHILD_SNAPSHOTPOOLNAME_MENU =
        "SnapshotPoolNameMenu";
    public static final String CHILD_SNAPSHOTACTIVECOUNT_FIELD =
        "SnapshotActiveCountField";
    public static final String CHILD_SNAPSHOTSIZE_FIELD =
        "SnapshotSizeField";
    public static final String CHILD_SNAPSHOTUSE_FIELD =
        "SnapshotUseField";
    public static final String CHILD_SNAPSHOTPOOLNAME_FIELD =
        "SnapshotPoolNameField";
    public static final String CHILD_SNAPSHOTMIRRORCOMPONENT_FIELD =
        "SnapshotMirrorComponentField";
    public static final String CHILD_SNAPSHOTPOLICY_FIELD =
        "SnapshotPolicyField";
    /**
     * Not a registered child, only a wizard model key: beginDisplay stores Boolean.TRUE here when
     * the volume's snapshot pool size is 0 and Boolean.FALSE otherwise.
     */
    public static final String CHILD_SNAPSHOTCREATERESERVEFLAG =
        "SnapshotCreateReserve";
    /**
     * Model key, not a child: holds the allocated snapshot count (N) as an Integer, written only
     * when the lookup succeeds.
     */
    public static final String CHILD_SNAPSHOTCURNUMALLOCATED =
        "SnapshotN";
    /**
     * Model key, not a child: holds the expected write activity (M) as an Integer, written under
     * the same success condition as N.
     */
    public static final String CHILD_SNAPSHOTCUREXPECTEDWRITE =
        "SnapshotM";
    public static final String CHILD_SNAPSHOTPOLICY_INLINEHELP =
        "SnapshotPolicyInlineHelp";
    public static final String CHILD_SNAPSHOTMIRRORCOMPONENT_INLINEHELP =
        "SnapshotMirrorComponentInlineHelp";

    // ===============================================
    // Constructor functions
    // ===============================================

    /**
     * Constructor.
     */
    public CreateSnapshotPage2View(View parent, Model model) {
        this(parent, model, PAGE_NAME);
    }

    /**
     * Constructor.
     */
    public CreateSnapshotPage2View(View parent, Model model, String name) {
        super(parent, name);
        // The model is set before the children are registered because createChild and beginDisplay
        // both cast getDefaultModel() to SEWizardModel to read context values.
        setDefaultModel(model);
        registerChildren();
    }

    // ===============================================
    // register child class methods
    // ===============================================

    /**
     *
     */
    protected void registerChildren() {
        // Each name registered here must have a branch in createChild, or creating it throws
        // IllegalArgumentException. The three static Class fields cache the lookups: the first
        // registration of a type resolves it through classForName, and each later one reuses the
        // stored Class.
        registerChild(
            CHILD_LABEL,
            (ccLabelClass == null) ?
                (ccLabelClass =
                    classForName("com.sun.web.ui.view.html.CCLabel")) :
                ccLabelClass);
        // The five menus all share the cached CCDropDownMenu class.
        registerChild(
            CHILD_SNAPSHOTNUMBER_MENU,
            (ccDropDownMenuClass == null) ?
                (ccDropDownMenuClass =
                    classForName("com.sun.web.ui.view.html." +
                        "CCDropDownMenu")) :
                ccDropDownMenuClass);
        registerChild(
            CHILD_SNAPSHOTACTIVITY_MENU,
            (ccDropDownMenuClass == null) ?
                (ccDropDownMenuClass =
                    classForName("com.sun.web.ui.view.html." +
                        "CCDropDownMenu")) :
                ccDropDownMenuClass);
        registerChild(
            CHILD_SNAPSHOTPOLICY_MENU,
            (ccDropDownMenuClass == null) ?
                (ccDropDownMenuClass =
                    classForName("com.sun.web.ui.view.html." +
                        "CCDropDownMenu")) :
                ccDropDownMenuClass);
        registerChild(
            CHILD_SNAPSHOTMIRRORCOMPONENT_MENU,
            (ccDropDownMenuClass == null) ?
                (ccDropDownMenuClass =
                    classForName("com.sun.web.ui.view.html." +
                        "CCDropDownMenu")) :
                ccDropDownMenuClass);
        registerChild(
            CHILD_SNAPSHOTPOOLNAME_MENU,
            (ccDropDownMenuClass == null) ?
                (ccDropDownMenuClass =
                    classForName("com.sun.web.ui.view.html." +
                        "CCDropDownMenu")) :
                ccDropDownMenuClass);
        // The eight static text fields, inline help included, all share the cached
        // CCStaticTextField class.
        registerChild(
            CHILD_SNAPSHOTACTIVECOUNT_FIELD,
            (ccStaticTextFieldClass == null) ?
                (ccStaticTextFieldClass =
                    classForName("com.sun.web.ui.view.html." +
                        "CCStaticTextField")) :
                ccStaticTextFieldClass);
        registerChild(
            CHILD_SNAPSHOTSIZE_FIELD,
            (ccStaticTextFieldClass == null) ?
                (ccStaticTextFieldClass =
                    classForName("com.sun.web.ui.view.html." +
                        "CCStaticTextField")) :
                ccStaticTextFieldClass);
        registerChild(
            CHILD_SNAPSHOTUSE_FIELD,
            (ccStaticTextFieldClass == null) ?
                (ccStaticTextFieldClass =
                    classForName("com.sun.web.ui.view.html." +
                        "CCStaticTextField")) :
                ccStaticTextFieldClass);
        registerChild(
            CHILD_SNAPSHOTPOOLNAME_FIELD,
            (ccStaticTextFieldClass == null) ?
                (ccStaticTextFieldClass =
                    classForName("com.sun.web.ui.view.html." +
                        "CCStaticTextField")) :
                ccStaticTextFieldClass);
        registerChild(
            CHILD_SNAPSHOTMIRRORCOMPONENT_FIELD,
            (ccStaticTextFieldClass == null) ?
                (ccStaticTextFieldClass =
                    classForName("com.sun.web.ui.view.html." +
                        "CCStaticTextField")) :
                ccStaticTextFieldClass);
        registerChild(
            CHILD_SNAPSHOTPOLICY_FIELD,
            (ccStaticTextFieldClass == null) ?
                (ccStaticTextFieldClass =
                    classForName("com.sun.web.ui.view.html." +
                        "CCStaticTextField")) :
                ccStaticTextFieldClass);
        registerChild(
            CHILD_SNAPSHOTPOLICY_INLINEHELP,
            (ccStaticTextFieldClass == null) ?
                (ccStaticTextFieldClass =
                    classForName("com.sun.web.ui.view.html." +
                        "CCStaticTextField")) :
                ccStaticTextFieldClass);
        registerChild(
            CHILD_SNAPSHOTMIRRORCOMPONENT_INLINEHELP,
            (ccStaticTextFieldClass == null) ?
                (ccStaticTextFieldClass =
                    classForName("com.sun.web.ui.view.html." +
                        "CCStaticTextField")) :
                ccStaticTextFieldClass);
    }

    // ===============================================
    // createChild function
    // ===============================================

    /**
     *
     */
    protected View createChild(String name) {
        // Chooses the component by exact name match, so name must be non-null. Each branch builds
        // a new child with a null third argument and, for menus, sets its option list before
        // returning it.
        if (name.equals(CHILD_LABEL)) {
            CCLabel child = new CCLabel(this, name, null);
            // No processing
            return child;
        }
        else if (name.equals(CHILD_SNAPSHOTNUMBER_MENU)) {
            // Number-of-snapshots menu; beginDisplay later sets its selection to N.
            CCDropDownMenu child = new CCDropDownMenu(this, name, null);

            // Get the backend values
            child.setOptions(
                UIUtil.getVolumeSnapshotNumSnapsOptionList(false));

            return child;
        }
        else if (name.equals(CHILD_SNAPSHOTACTIVITY_MENU)) {
            // Activity menu; beginDisplay later sets its selection to M.
            CCDropDownMenu child = new CCDropDownMenu(this, name, null);

            // Get the backend values. All values are needed for the dropdown
            child.setOptions(
                UIUtil.getVolumeSnapshotActivityOptionList());

            return child;
        }
        else if (name.equals(CHILD_SNAPSHOTPOLICY_MENU)) {
            CCDropDownMenu child = new CCDropDownMenu(this, name, null);

            // Get the backend values. All values are needed for the dropdown
            child.setOptions(
                UIUtil.getVolumeSnapshotPolicyOptionList());

            return child;
        }
        else if (name.equals(CHILD_SNAPSHOTPOOLNAME_MENU)) {
            // The pool menu's options depend on the volume's domain, so the domain name must
            // already be in the wizard context when this child is first created.
            SEWizardModel wizardModel = (SEWizardModel) getDefaultModel();
            String domainName = (String) wizardModel.getDefaultContextValue(
                "WIZARD_DOMAIN_NAME");

            CCDropDownMenu child = new CCDropDownMenu(this, name, null);

            // Get the backend values for the volume's domain
            child.setOptions(
                UIUtil.getVolumeSnapshotAllocateFromOptionList(
                    domainName, false));

            return child;
        }
        else if (name.equals(CHILD_SNAPSHOTMIRRORCOMPONENT_MENU)) {
            SEWizardModel wizardModel = (SEWizardModel) getDefaultModel();
            String domainName = (String) wizardModel.getDefaultContextValue(
                "WIZARD_DOMAIN_NAME");
            // Needs both the domain name and the volume handle from context; the handle is cast to
            // the concrete StorageVolume so its name can be passed, so it must be a non-null
            // StorageVolume here.
            StorageVolumeInterface volume =
                (StorageVolumeInterface) wizardModel.getDefaultContextValue(
                    "WIZARD_VOLUME_HANDLE");
            StorageVolume vol = (StorageVolume) volume;

            CCDropDownMenu child = new CCDropDownMenu(this, name, null);

            // Get the backend values
            child.setOptions(
                UIUtil.getSnapshotMirrorComponentsOptionList(
                    vol.getName(), domainName, false));

            return child;
        }
        else if (name.equals(CHILD_SNAPSHOTACTIVECOUNT_FIELD) ||
                name.equals(CHILD_SNAPSHOTSIZE_FIELD) ||
                name.equals(CHILD_SNAPSHOTUSE_FIELD) ||
                name.equals(CHILD_SNAPSHOTPOOLNAME_FIELD) ||
                name.equals(CHILD_SNAPSHOTMIRRORCOMPONENT_FIELD) ||
                name.equals(CHILD_SNAPSHOTPOLICY_FIELD) ||
                name.equals(CHILD_SNAPSHOTPOLICY_INLINEHELP) ||
                name.equals(CHILD_SNAPSHOTMIRRORCOMPONENT_INLINEHELP)) {
            // These eight names share one branch because their text comes from the model values
            // that beginDisplay writes under the same names.
            CCStaticTextField child = new CCStaticTextField(this, name, null);
            // No processing for now..populate from bean in beginDisplay
            return child;
        }
        else {
            // Any name not matched above is rejected rather than yielding a null child.
            throw new IllegalArgumentException("CreateSnapshotPage2View : " +
                "Invalid child name [" + name + "]");
        }
    }

    public String getPageletUrl() {
        // JSP that renders this page's children.
        return "/jsp/wizards/volume/CreateSnapshotPage2.jsp";
    }

    public void beginDisplay(DisplayEvent event)
            throws ModelControlException {
        // The parent display step runs first; the model writes below then follow it.
        super.beginDisplay(event);

        // Pick up context variables and set values into children
        SEWizardModel wizardModel = (SEWizardModel) getDefaultModel();

        // The volume handle is used directly with no null check, so it must be present in the
        // context; the StorageVolume cast gives access to the snapshot reserve, policy and N/M
        // getters used below.
        StorageVolumeInterface volume =
            (StorageVolumeInterface) wizardModel.getDefaultContextValue(
                "WIZARD_VOLUME_HANDLE");
        StorageVolume vol = (StorageVolume) volume;

        // Starts at 0 so a failed lookup still leaves the active-count field showing "0" instead
        // of stopping the page.
        int nSnaps = 0;
        try {
            nSnaps = volume.getNumberOfSnapshots();
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "beginDisplay", "ConfigMgmtException getting # " +
                "snaps");
        }

        wizardModel.setValue(
            CHILD_SNAPSHOTACTIVECOUNT_FIELD,
            Integer.toString(nSnaps));

        // Generate the expected initial valued for the size
        int size = volume.getSnapshotPoolSize();
        // Begins as the "none allocated" text; when the pool size is nonzero it is replaced by the
        // percent message, e.g. a size of 25 substitutes "25" into that message.
        String sizeStr = UIUtil.getBUIString(
            "se6920ui.bui.volume.details.snapshotpoolsize.noneallocated");
        // A pool size of 0 marks that a snapshot reserve has to be created; any other size marks
        // an existing one.
        wizardModel.setValue(
            CHILD_SNAPSHOTCREATERESERVEFLAG,
                ((size == 0) ? Boolean.TRUE : Boolean.FALSE));
        if (size != 0) {
            sizeStr = UIUtil.getBUIString1Subst(
                "se6920ui.bui.volume.details." +
                    "snapshotpoolsizepercent",
                Integer.toString(size));
        }
        wizardModel.setValue(
            CHILD_SNAPSHOTSIZE_FIELD,
            sizeStr);

        // generate the text for storage pool use
        int used = volume.getSnapshotPoolPercentFull();
        // The percent-full value is substituted into the usage message, e.g. 40 gives that message
        // with "40" filled in.
        wizardModel.setValue(
            CHILD_SNAPSHOTUSE_FIELD,
            UIUtil.getBUIString1Subst(
                "se6920ui.bui.volume.details.snapshotpooluse",
                Integer.toString(used)));

        // Generate the text for the reserve pool name field
        String reservePoolName =
            "se6920ui.bui.volume.details.snapshotstoragepool.none";
        // reservePoolName keeps its initial value unless the volume returns a non-null pool; a
        // null pool and a ConfigMgmtException are both only traced.
        try {
            StoragePoolInterface pool = vol.getSnapshotReserveStoragePool();
            if (pool != null) {
                reservePoolName = pool.getName();
                Trace.verbose(this, "beginDisplay",
                    "Snapshot reserve's pool: " +
                    reservePoolName);
            }
            else {
                Trace.error(this, "beginDisplay",
                    "Error getting snapshot reserve's pool");
            }
        }
        catch (ConfigMgmtException cme) {
            Trace.error(this,
                "beginDisplay",
                "ConfigMgmtException getting snapshot reserve's pool");
        }
        // Written in every case, so the field always has a value after this method.
        wizardModel.setValue(CHILD_SNAPSHOTPOOLNAME_FIELD, reservePoolName);

        // pick up policy_text
        int policy = 0;
        // policy stays 0 if the lookup throws, so both the menu value and the policy text then
        // reflect policy 0.
        try {
            policy = vol.getSnapshotPolicy();
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "beginDisplay", "ConfigMgmtException getting " +
                "snapshot policy");
        }
        // The policy number is stored as the menu's value, and the same number chooses the
        // resource key for the text, e.g. policy 2 reads key "se6920.volume.snapshot.policy.2".
        wizardModel.setValue(
            CHILD_SNAPSHOTPOLICY_MENU,
            Integer.toString(policy));
        wizardModel.setValue(CHILD_SNAPSHOTPOLICY_FIELD,
            UIUtil.getBUIString("se6920.volume.snapshot.policy."+
                Integer.toString(policy)));

        // get the N and M param
        int numAllocatedSnaps = 1; // Default if the lookup fails
        // These defaults also drive the menu selections below when a lookup fails: N=1 and M=10.
        int expectedChange = 10; // Default if the lookup fails
        // One try block covers both lookups: if the N lookup throws, M is never read and neither
        // model key is written; if only the M lookup throws, N has already been stored.
        try {
            numAllocatedSnaps = vol.getNumAllocatedSnapshots();
            Trace.verbose(this, "beginDisplay", "# reserved snapshots (N): " +
                numAllocatedSnaps);
            wizardModel.setValue(
                CHILD_SNAPSHOTCURNUMALLOCATED,
                new Integer(numAllocatedSnaps));

            expectedChange = vol.getSnapshotWriteActivity();

            Trace.verbose(this, "beginDisplay",
                "Expected write activity (M): " +
                expectedChange);

            wizardModel.setValue(
                CHILD_SNAPSHOTCUREXPECTEDWRITE,
                new Integer(expectedChange));
        }
        catch (ConfigMgmtException cme) {
            Trace.error(this, "beginDisplay",
                "ConfigMgmtException getting snapshot N and M");
        }

        // Get the value for drop downs
        CCDropDownMenu numberList = (CCDropDownMenu)
            getChild(CHILD_SNAPSHOTNUMBER_MENU);
        // The selections are set on the menu children directly rather than through the model,
        // using the looked-up N and M or the defaults, e.g. a failed lookup selects "1" and "10".
        numberList.setValue(Integer.toString(numAllocatedSnaps));

        CCDropDownMenu activityList = (CCDropDownMenu)
            getChild(CHILD_SNAPSHOTACTIVITY_MENU);
        activityList.setValue(Integer.toString(expectedChange));

        // "IsMirror" must be a non-null Boolean in the model; when it is false the mirror
        // component field is never written by this method.
        Boolean isMirror = (Boolean) wizardModel.getValue("IsMirror");
        if (isMirror.booleanValue()) {
            try {
                String snapMirrorComponent =
                    "se6920ui.bui.volume.details.snapshotmirrorcomponent.none";
                // On the mirror path the volume handle must also implement
                // MirroredVolumeEnt1Interface, since it is cast directly.
                MirroredVolumeEnt1Interface mirror =
                    (MirroredVolumeEnt1Interface) volume;
                MirrorComponentEnt1Interface component =
                    mirror.getSnapshotComponent();
                if (component != null) {
                    Trace.verbose(this, "beginDisplay", "get " +
                        "snapMirrorComponent name...");
                    snapMirrorComponent = component.getName();
                    Trace.verbose(this, "beginDisplay",
                        "snapMirrorComponent name: " +
                        snapMirrorComponent);
                }
                else {
                    Trace.error(this, "beginDisplay",
                        "snapMirrorComponent: Unattainable");
                }
                // Written both when a component name was found and when it was not, so the field
                // then holds the initial string; after a ConfigMgmtException it is not written at
                // all.
                wizardModel.setValue(CHILD_SNAPSHOTMIRRORCOMPONENT_FIELD,
                    snapMirrorComponent);
            }
            catch (ConfigMgmtException cme) {
                Trace.error(this,
                    "beginDisplay",
                    "ConfigMgmtException getting snapshot component");
            }
        }
    }

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so registerChildren
     * can use it inline in its conditional expressions without a try block.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * use shared class
     */
    static Class ccLabelClass;
    /**
     * use shared class
     */
    static Class ccDropDownMenuClass;
    /**
     * use shared class
     */
    static Class ccStaticTextFieldClass;
}
