/*
 * Builds the wizard's summary page: one label and ten read-only text fields covering profile name,
 * description, RAID level, segment size, hot spare, read-ahead, drive count, array type,
 * virtualization strategy and stripe size. The constructor stores the model and registers every
 * name with its class. JATO then calls createChild for each one. Unlike the selection pages,
 * createChild never reads the model and gives every field a null value, so nothing in this code
 * fills the displayed values. Rendering goes through the JSP named by getPageletUrl.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.profile;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.web.ui.view.html.CCLabel;
import com.sun.web.ui.view.html.CCStaticTextField;
import com.sun.web.ui.view.wizard.CCWizardPage;

/**
  *Class instantiated for creating the 'Create Profile' summary page in the
  *wizard(CreateProfileSummaryPage).
  */
public class CreateProfileSummaryPageView
extends RequestHandlingViewBase
implements CCWizardPage {
    /**
     * Default view name used by the two-argument constructor.
     */
    public static final String PAGE_NAME =
    "CreateProfileSummaryPageView";

    /**
     * The field names are public while the label name is private; each one must appear both in
     * registerChildren and in the name test in createChild.
     */
    public static final String CHILD_PROFILENAME_FIELD =
    "ProfileNameField";
    public static final String CHILD_PROFILEDESC_FIELD =
    "ProfileDescField";
    public static final String CHILD_RAIDLEVEL_FIELD =
    "RaidLevelField";
    public static final String CHILD_SEGSIZE_FIELD =
    "SegSizeField";
    public static final String CHILD_HOTSPARE_FIELD =
    "HotSpareField";
    public static final String CHILD_RAHEAD_FIELD =
    "ReadAheadField";
    public static final String CHILD_NUMDRIVES_FIELD =
    "NumDrivesField";
    public static final String CHILD_ARRAYTYPE_FIELD =
    "ArrayTypeField";
    public static final String CHILD_VSTRATEGY_FIELD =
    "VirtStrategyField";
    public static final String CHILD_STRIPESIZE_FIELD =
    "StripeSizeField";

    private static final String CHILD_LABEL =
    "Label";

    // Lazily loaded classes of the child view types.
    static Class ccStaticTextFieldClass;
    /**
     * These static fields start null and are filled the first time registerChildren needs each
     * class. All ten text fields share ccStaticTextFieldClass.
     */
    static Class ccLabelClass;


    /**
    * Creates the CreateProfileSummaryPageView.
    * @param parent this view's parent
    * @param model the backing model for this view.
    */
    public CreateProfileSummaryPageView(View parent, Model model) {
        // Uses PAGE_NAME as the view name.
        this(parent, model, PAGE_NAME);
    }

    /**
    * Creates the CreateProfileSummaryPageView.
    * @param parent the parent view
    * @param model the backing model for this view, if any
    * @param name the name of this view
    */
    public CreateProfileSummaryPageView(View parent,
    Model model, String name) {
        super(parent, name);
        // The model is kept as the default model for this view, but createChild here does not read
        // from it.
        setDefaultModel(model);
        registerChildren();
    }

    /**
    * register child views with the underlying Jato classes
    * @see com.iplanet.jato.view.View#registerChildren()
    */
    protected void registerChildren() {

        // Like every registration below, this loads the class through classForName only while the
        // cached field is null, then reuses the cached Class.
        registerChild(CHILD_PROFILENAME_FIELD,
        (ccStaticTextFieldClass == null) ?
                    (ccStaticTextFieldClass = classForName("com.sun.web."
                    + "ui.view.html.CCStaticTextField")) :
                            ccStaticTextFieldClass);

        registerChild(CHILD_PROFILEDESC_FIELD,
        (ccStaticTextFieldClass == null) ?
                    (ccStaticTextFieldClass = classForName("com.sun.web."
                    + "ui.view.html.CCStaticTextField")) :
                            ccStaticTextFieldClass);

        registerChild(CHILD_RAIDLEVEL_FIELD,
        (ccStaticTextFieldClass == null) ?
                    (ccStaticTextFieldClass = classForName("com.sun.web."
                    + "ui.view.html.CCStaticTextField")) :
                            ccStaticTextFieldClass);

        registerChild(CHILD_SEGSIZE_FIELD,
        (ccStaticTextFieldClass == null) ?
                    (ccStaticTextFieldClass = classForName("com.sun.web."
                    + "ui.view.html.CCStaticTextField")) :
                            ccStaticTextFieldClass);

        registerChild(CHILD_HOTSPARE_FIELD,
        (ccStaticTextFieldClass == null) ?
                    (ccStaticTextFieldClass = classForName("com.sun.web."
                    + "ui.view.html.CCStaticTextField")) :
                            ccStaticTextFieldClass);

        registerChild(CHILD_RAHEAD_FIELD,
        (ccStaticTextFieldClass == null) ?
                    (ccStaticTextFieldClass = classForName("com.sun.web."
                    + "ui.view.html.CCStaticTextField")) :
                            ccStaticTextFieldClass);

        registerChild(CHILD_NUMDRIVES_FIELD,
        (ccStaticTextFieldClass == null) ?
                    (ccStaticTextFieldClass = classForName("com.sun.web."
                    + "ui.view.html.CCStaticTextField")) :
                            ccStaticTextFieldClass);

        registerChild(CHILD_ARRAYTYPE_FIELD,
        (ccStaticTextFieldClass == null) ?
                    (ccStaticTextFieldClass = classForName("com.sun.web."
                    + "ui.view.html.CCStaticTextField")) :
                            ccStaticTextFieldClass);

        registerChild(CHILD_VSTRATEGY_FIELD,
        (ccStaticTextFieldClass == null) ?
                    (ccStaticTextFieldClass = classForName("com.sun.web."
                    + "ui.view.html.CCStaticTextField")) :
                            ccStaticTextFieldClass);

        registerChild(CHILD_STRIPESIZE_FIELD,
        (ccStaticTextFieldClass == null) ?
                    (ccStaticTextFieldClass = classForName("com.sun.web."
                    + "ui.view.html.CCStaticTextField")) :
                            ccStaticTextFieldClass);

        // The label is registered last, but order does not matter here because each child is
        // created by name on demand.
        registerChild(CHILD_LABEL,
        (ccLabelClass == null) ?
                    (ccLabelClass = classForName("com.sun.web."
                    + "ui.view.html.CCLabel")) :
                            ccLabelClass);

    }

    /**
     * Called by JATO once for each registered name. It builds either a label or a text field and
     * returns it.
     */
    protected View createChild(String name) {

        // Every branch below either assigns child or throws, so the method never returns null.
        View child = null;

        // The label is created with a null value.
        if (name.equals(CHILD_LABEL)) {
            // Create the Label Text Box, no default value
            child = new CCLabel(this, name, null);
        } else if (name.equals(CHILD_PROFILENAME_FIELD) ||
        name.equals(CHILD_PROFILEDESC_FIELD) ||
        name.equals(CHILD_RAIDLEVEL_FIELD) ||
        name.equals(CHILD_SEGSIZE_FIELD) ||
        name.equals(CHILD_HOTSPARE_FIELD) ||
        name.equals(CHILD_RAHEAD_FIELD) ||
        name.equals(CHILD_NUMDRIVES_FIELD) ||
        name.equals(CHILD_ARRAYTYPE_FIELD) ||
        name.equals(CHILD_VSTRATEGY_FIELD) ||
        name.equals(CHILD_STRIPESIZE_FIELD)) {
            // Create the static text field, no default value
            child = new CCStaticTextField(this, name, null);
        } else {
            // Not a valid child name, so die loudly
            throw new IllegalArgumentException(
            "CreateProfileSummaryPageView : Invalid child name [" +
            name + "]");
        }
        // Returns the single component built for this name; the base class decides when it is
        // requested.
        return child;
    }

    /**
    * returns jsp associated with this component
    * @return page url
    */
    public String getPageletUrl() {
        // Path of the JSP that renders the summary page.
        return "/jsp/wizards/profile/CreateProfileSummaryPage.jsp";
    }

    /**
    * Process of directing data to connect children with their models begins
    * at this point.
    * @param event the DisplayEvent instance.
    */
    public void beginDisplay(final DisplayEvent event)
    throws ModelControlException {
        // Only delegates to the base class; no values are pushed into the fields here.
        super.beginDisplay(event);
    }

    /**
     * Converts ClassNotFoundException into NoClassDefFoundError so the calls in registerChildren
     * need no checked-exception handling, and a missing class still halts registration.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
