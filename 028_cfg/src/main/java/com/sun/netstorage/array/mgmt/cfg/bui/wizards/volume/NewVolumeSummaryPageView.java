/*
 * Defines the last page of the new-volume wizard as a view that only displays values: one label
 * and a set of static text fields, rendered through the JSP that getPageletUrl names. The
 * constructors set the default model and then register every child name with its component class.
 * createChild later builds the matching component for a registered name. Component classes are
 * loaded once through classForName and kept in static fields shared by every instance.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.web.ui.view.html.CCLabel;
import com.sun.web.ui.view.html.CCStaticTextField;
import com.sun.web.ui.view.wizard.CCWizardPage;

public class NewVolumeSummaryPageView extends RequestHandlingViewBase
        implements CCWizardPage {

    /** Constructor - Use this to instantiate. **/
    public NewVolumeSummaryPageView(View parent, Model model) {
        // Uses PAGE_NAME as the view name, so every page built this way is named
        // NewVolumeSummaryPageView.
        this(parent, model, PAGE_NAME);
    }

    /**
     * Runs super first to attach the parent and name, then sets the model, then registers the
     * children, so the child list is complete when construction returns.
     */
    public NewVolumeSummaryPageView(View parent, Model model, String name) {
        super(parent, name);
        setDefaultModel(model);
        registerChildren();
    }


    /**
     * Pairs each child name with its component class. Each ternary loads a class only while its
     * static cache is null, so the first registration on the first instance stores the
     * CCStaticTextField Class and every later registration reuses it.
     */
    protected void registerChildren() {
        // registered children
        registerChild(CHILD_LABEL, ccLabelClass == null ? (ccLabelClass =
            classForName("com.sun.web.ui.view.html.CCLabel"))
            : ccLabelClass);
        // Each of the fourteen field names below is registered with the same CCStaticTextField
        // class, matching the field branch in createChild.
        registerChild(CHILD_POOL_FIELD, ccStaticTextFieldClass == null
                ? (ccStaticTextFieldClass = classForName(
                   "com.sun.web.ui.view.html.CCStaticTextField"))
                    : ccStaticTextFieldClass);
        registerChild(CHILD_NAME_FIELD, ccStaticTextFieldClass == null
                ? (ccStaticTextFieldClass = classForName(
                   "com.sun.web.ui.view.html.CCStaticTextField"))
                    : ccStaticTextFieldClass);
        registerChild(CHILD_DESC_FIELD, ccStaticTextFieldClass == null
                ? (ccStaticTextFieldClass = classForName(
                   "com.sun.web.ui.view.html.CCStaticTextField"))
                    : ccStaticTextFieldClass);
        registerChild(CHILD_VOLTYPE_FIELD, ccStaticTextFieldClass == null
                ? (ccStaticTextFieldClass = classForName(
                   "com.sun.web.ui.view.html.CCStaticTextField"))
                    : ccStaticTextFieldClass);
        registerChild(CHILD_INTIATOR_FIELD, ccStaticTextFieldClass == null
                ? (ccStaticTextFieldClass = classForName(
                   "com.sun.web.ui.view.html.CCStaticTextField"))
                    : ccStaticTextFieldClass);
        registerChild(CHILD_SNAPSHOTSIZE_FIELD, ccStaticTextFieldClass == null
                ? (ccStaticTextFieldClass = classForName(
                   "com.sun.web.ui.view.html.CCStaticTextField"))
                    : ccStaticTextFieldClass);
        registerChild(CHILD_SNAPSHOTPOOL_FIELD, ccStaticTextFieldClass == null
                ? (ccStaticTextFieldClass = classForName(
                   "com.sun.web.ui.view.html.CCStaticTextField"))
                    : ccStaticTextFieldClass);
        registerChild(CHILD_SNAPSHOTPOLICY_FIELD, ccStaticTextFieldClass == null
                ? (ccStaticTextFieldClass = classForName(
                   "com.sun.web.ui.view.html.CCStaticTextField"))
                    : ccStaticTextFieldClass);
        registerChild(CHILD_SNAPSHOTCOMP_FIELD, ccStaticTextFieldClass == null
                ? (ccStaticTextFieldClass = classForName(
                   "com.sun.web.ui.view.html.CCStaticTextField"))
                    : ccStaticTextFieldClass);

        registerChild(CHILD_CAPACITY_FIELD, ccStaticTextFieldClass == null
                ? (ccStaticTextFieldClass = classForName(
                   "com.sun.web.ui.view.html.CCStaticTextField"))
                    : ccStaticTextFieldClass);
        registerChild(CHILD_MIRROR_COUNT_FIELD,
                ccStaticTextFieldClass == null
                ? (ccStaticTextFieldClass = classForName(
                   "com.sun.web.ui.view.html.CCStaticTextField"))
                    : ccStaticTextFieldClass);

        registerChild(CHILD_RESILVER_FIELD,
                ccStaticTextFieldClass == null
                ? (ccStaticTextFieldClass = classForName(
                    "com.sun.web.ui.view.html.CCStaticTextField"))
                    : ccStaticTextFieldClass);

        registerChild(CHILD_ISOLATION_FIELD,
                ccStaticTextFieldClass == null
                ? (ccStaticTextFieldClass = classForName(
                        "com.sun.web.ui.view.html.CCStaticTextField"))
                    : ccStaticTextFieldClass);

        registerChild(CHILD_PROGRESS_WARNING_FIELD,
                ccStaticTextFieldClass == null
                ? (ccStaticTextFieldClass = classForName(
                        "com.sun.web.ui.view.html.CCStaticTextField"))
                    : ccStaticTextFieldClass);


    }

    /**
     * Builds the component for one registered name: the label name gets a CCLabel and each of the
     * fourteen field names gets a CCStaticTextField, both with this view as parent and null as the
     * third argument. Any other name, for example "Foo", ends in an IllegalArgumentException whose
     * message carries that name, and a null name fails with a NullPointerException at the first
     * equals call.
     */
    protected View createChild(String name) {
        View child = null;
        if (name.equals(CHILD_LABEL)) {
            child = new CCLabel(this, name, null);

        } else if (name.equals(CHILD_POOL_FIELD)
                || name.equals(CHILD_INTIATOR_FIELD)
                || name.equals(CHILD_NAME_FIELD)
                || name.equals(CHILD_DESC_FIELD)
                || name.equals(CHILD_VOLTYPE_FIELD)
                || name.equals(CHILD_ISOLATION_FIELD)
                || name.equals(CHILD_MIRROR_COUNT_FIELD)
                || name.equals(CHILD_RESILVER_FIELD)
                || name.equals(CHILD_SNAPSHOTSIZE_FIELD)
                || name.equals(CHILD_SNAPSHOTPOOL_FIELD)
                || name.equals(CHILD_SNAPSHOTPOLICY_FIELD)
                || name.equals(CHILD_SNAPSHOTCOMP_FIELD)
                || name.equals(CHILD_PROGRESS_WARNING_FIELD)
                || name.equals(CHILD_CAPACITY_FIELD)) {
            child = new CCStaticTextField(this, name, null);

        } else {
            throw new IllegalArgumentException("NewVolumeSummaryPageView : "
                    + "Invalid child name [" + name + "]");
        }
        return child;
    }

    /**
     * Returns a constant path to this page's JSP, the same for every instance.
     */
    public String getPageletUrl() {
        return "/jsp/wizards/volume/NewVolumeSummaryPage.jsp";
    }

    /**
     * Only delegates to the base class, so no field values are set here.
     */
    public void beginDisplay(DisplayEvent event)
            throws ModelControlException {
        super.beginDisplay(event);
    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so the
     * registration expressions need no try block, and the error keeps the original message.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Default view name used by the two-argument constructor.
     */
    public static final String PAGE_NAME = "NewVolumeSummaryPageView";


    // Child Names
    public static final String CHILD_LABEL = "Label";
    public static final String CHILD_POOL_FIELD = "PoolNameField";
    public static final String CHILD_NAME_FIELD = "VolNameField";
    public static final String CHILD_DESC_FIELD = "VolDescField";
    public static final String CHILD_VOLTYPE_FIELD = "VolumeTypeField";

    public static final String CHILD_SNAPSHOTSIZE_FIELD = "SnapshotSizeField";
    public static final String CHILD_SNAPSHOTPOOL_FIELD = "SnapshotPoolField";
    public static final String CHILD_SNAPSHOTPOLICY_FIELD = "SnapshotPolicyField";
    public static final String CHILD_SNAPSHOTCOMP_FIELD = "SnapshotComponentField";

    public static final String CHILD_CAPACITY_FIELD = "CapacityDisplayField";


    public static final String CHILD_INTIATOR_FIELD = "InitiatorsField";

    public static final String CHILD_DOMAIN_FIELD = "StorageDomainField";
    public static final String CHILD_MIRROR_COUNT = "MirrorCount";

    public static final String CHILD_MIRROR_COUNT_FIELD = "MirrorCountField";
    public static final String CHILD_RESILVER_FIELD = "ResilverField";
    public static final String CHILD_ISOLATION_FIELD = "IsolationPolicyField";
    public static final String CHILD_PROGRESS_WARNING_FIELD =
        "ProgressWarningField";


    /**
     * Class caches shared by all instances; each stays null until the first registerChildren call
     * loads it and is then reused.
     */
    static Class ccLabelClass;
    static Class ccStaticTextFieldClass;

}
