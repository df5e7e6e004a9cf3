/*
 * Shows the last step of the mirror wizard: a read-only summary of the choices made, plus a
 * warning when existing components will be overwritten. Both constructors end in registerChildren,
 * which declares each child name with its component type, and createChild later builds the
 * matching component when it is requested; an unknown name fails at once. At display time
 * beginDisplay reads the list of components to overwrite from the shared default model. If that
 * list is non-empty, it fills the inline alert with a warning whose message text depends on how
 * many components are listed.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.web.ui.view.alert.CCAlertInline;
import com.sun.web.ui.view.html.CCLabel;
import com.sun.web.ui.view.html.CCStaticTextField;
import com.sun.web.ui.view.wizard.CCWizardPage;

import java.util.ArrayList;

/**
 * MirrorSummaryPageView presents summary parameters selected by user for
 * new mirror.
 */
public class MirrorSummaryPageView extends RequestHandlingViewBase
    implements CCWizardPage {

    /**
     * Default view name used by the two-argument constructor.
     */
    public static final String PAGE_NAME = "MirrorSummaryPageView";
    public static final String CHILD_LABEL = "Label";
    public static final String CHILD_RESILVER_FIELD = "ResilverField";
    public static final String CHILD_MIRRORNAME_FIELD = "MirrorNameField";
    public static final String CHILD_ISOLATION_FIELD = "IsolationField";
    public static final String CHILD_MIRROR_COMPONENT_FIELD_1 =
        "MirrorComponentField_1";
    public static final String CHILD_MIRROR_COMPONENT_FIELD_2 =
        "MirrorComponentField_2";
    public static final String CHILD_MIRROR_COMPONENT_FIELD_3 =
        "MirrorComponentField_3";
    public static final String CHILD_MIRROR_COMPONENT_FIELD_4 =
        "MirrorComponentField_4";
    public static final String CHILD_LOGS_POOL_FIELD =
        "MirrorLogsPoolField";
    public static final String CHILD_PROGRESS_WARNING_FIELD =
        "ProgressWarningField";
    public static final String CHILD_ALERT = "Alert";



    /**
     * Constructor
     *
     * @param parent parent View Bean
     * @param model - Model
     */
    public MirrorSummaryPageView(View parent, Model model) {
        this(parent, model, PAGE_NAME);

    }

    /**
     * Constructor
     *
     * @param parent parent View Bean
     * @param model - Model
     * @param name - view name
     */
    public MirrorSummaryPageView(View parent, Model model, String name) {

        super(parent, name);
        setDefaultModel(model);
        // Children are only declared here; each component is built later in createChild when it is
        // first requested.
        registerChildren();

    }

    protected void registerChildren() {

        registerChild(CHILD_LABEL, CCLabel.class);
        registerChild(CHILD_MIRRORNAME_FIELD, CCStaticTextField.class);
        registerChild(CHILD_RESILVER_FIELD, CCStaticTextField.class);
        registerChild(CHILD_ISOLATION_FIELD, CCStaticTextField.class);
        registerChild(CHILD_MIRROR_COMPONENT_FIELD_1,
                CCStaticTextField.class);
        registerChild(CHILD_MIRROR_COMPONENT_FIELD_2,
                CCStaticTextField.class);
        registerChild(CHILD_MIRROR_COMPONENT_FIELD_3,
                CCStaticTextField.class);
        registerChild(CHILD_MIRROR_COMPONENT_FIELD_4,
                CCStaticTextField.class);
        registerChild(CHILD_LOGS_POOL_FIELD,
                CCStaticTextField.class);
        registerChild(CHILD_PROGRESS_WARNING_FIELD,
                CCStaticTextField.class);
        registerChild(CHILD_ALERT, CCAlertInline.class);

    }

    /**
     * All nine static text fields share one branch and are built the same way, while the label and
     * the alert each get their own branch; any other name throws IllegalArgumentException.
     */
    protected View createChild(String name) {
        View child = null;

        if (name.equals(CHILD_LABEL)) {
            child = new CCLabel(this, name, null);
        }
        else if (name.equals(CHILD_MIRROR_COMPONENT_FIELD_1) ||
                name.equals(CHILD_MIRROR_COMPONENT_FIELD_2) ||
                name.equals(CHILD_MIRROR_COMPONENT_FIELD_3) ||
                name.equals(CHILD_MIRROR_COMPONENT_FIELD_4) ||
                name.equals(CHILD_MIRRORNAME_FIELD) ||
                name.equals(CHILD_RESILVER_FIELD) ||
                name.equals(CHILD_ISOLATION_FIELD) ||
                name.equals(CHILD_PROGRESS_WARNING_FIELD) ||
                name.equals(CHILD_LOGS_POOL_FIELD))  {
            child = new CCStaticTextField(this, name, null);
        }
        else if (name.equals(CHILD_ALERT))  {
            CCAlertInline childAlert = new CCAlertInline(this, name, null);
            return childAlert;
        }
        else
            throw new IllegalArgumentException(
                "MirrorSummaryPageView : Invalid child name [" +
                name + "]");

        return child;
    }

    public String getPageletUrl() {
        return "/jsp/wizards/volume/MirrorSummaryPage.jsp";
    }

    public void beginDisplay(DisplayEvent event)
        throws ModelControlException {

        // The base display runs first, and the alert is configured afterwards so its settings
        // apply to this rendering.
        super.beginDisplay(event);

        // display the alert message.
        try {
            Model model = getDefaultModel();
            // The model is expected to hold an ArrayList of String names under this key; a missing
            // value is treated the same as an empty list just below.
            ArrayList componentNames = (ArrayList)model.getValue(
                    "overwriteComponents");

            // Null and empty lists both give a length of 0, which skips the alert entirely and
            // leaves it untouched.
            int length = (componentNames == null) ?
                0 : componentNames.size();
            if (length > 0) {
                // Copies the names into an array, in list order, so each one can serve as a
                // message argument.
                String [] arguments = new String[length];
                for (int i=0; i<length; i++) {
                    arguments[i] = (String)componentNames.get(i);
                }
                // Asking for the child by name builds it through createChild the first time it is
                // requested.
                CCAlertInline alert = (CCAlertInline)getChild(CHILD_ALERT);
                if (alert != null) {
                    alert.setValue("warning");
                    alert.setSummary(
                            "se6x20ui.wizards.volume.MirrorSummaryPage." +
                            "OverwriteWarningSummary");
                    // The detail key ends in the component count, so each count has its own
                    // message text; with two components the key ends in OverwriteWarning2, and the
                    // two names fill its arguments.
                    alert.setDetail(
                            UIUtil.getBUIString(
                                "se6x20ui.wizards.volume.MirrorSummaryPage." +
                                "OverwriteWarning" + length,
                                arguments));
                }
            }
        } catch (Exception e) {
            // Any failure here, such as a list element that is not a String, is only traced, so
            // the summary still renders, just without the warning.
            Trace.error(this, "beginDisplay", e);
        }
    }


}
