/*
 * Defines the read-only summary page of the Create Storage Domain wizard. It shows a label and
 * three static text fields. The name and description fields use the same child names as the first
 * page's inputs, and the initiators field uses "InitiatorsField", the key
 * CreateSVSDImpl.processInitiatorsPage writes into the wizard model. Children are registered in
 * the constructor and built on demand by createChild.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.svsd;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.web.ui.view.html.CCLabel;
import com.sun.web.ui.view.html.CCStaticTextField;
import com.sun.web.ui.view.wizard.CCWizardPage;

/**
 *
 * This class represents the (summary) page and it contains any objects that will be displayed.
 *
 */
public class CreateSVSDSummaryPageView extends RequestHandlingViewBase implements CCWizardPage {
    public static final String PAGE_NAME = "CreateSVSDSummaryPageView";

    private static final String CHILD_LABEL        = "Label";
    /**
     * These names must stay identical to CreateSVSDPage1View's field names and the initiators
     * model key so that the summary shows the values gathered earlier.
     */
    public static final String CHILD_NAME_FIELD   = "SVSDNameField";
    public static final String CHILD_DESC_FIELD   = "SVSDDescField";

    //Field that holds summary information about initiators
    public static final String CHILD_INTR_FIELD   = "InitiatorsField";

    /**
     * Creates the page with its default name.
     */
    public CreateSVSDSummaryPageView(View parent, com.iplanet.jato.model.Model model) {
        this(parent, model, PAGE_NAME);
    }

    /**
     * @param parent ViewBean
     * @param model underlying model
     * @param name name of viewbean
     */
    public CreateSVSDSummaryPageView(final View parent, final Model model, final String name) {
        super(parent, name);
        setDefaultModel(model);
        registerChildren();
    }

    protected void registerChildren() {
        // A single cached CCStaticTextField class is shared by all three text fields. It is loaded
        // by the first registration that needs it.
        registerChild(CHILD_LABEL, (labelClass != null) ? labelClass :
                     (labelClass = loadClass("com.sun.web.ui.view.html.CCLabel")));

        registerChild(CHILD_NAME_FIELD, (staticTextFieldClass != null) ? staticTextFieldClass :
                     (staticTextFieldClass = loadClass("com.sun.web.ui.view.html.CCStaticTextField")));

        registerChild(CHILD_DESC_FIELD, (staticTextFieldClass != null) ? staticTextFieldClass :
                     (staticTextFieldClass = loadClass("com.sun.web.ui.view.html.CCStaticTextField")));

        registerChild(CHILD_INTR_FIELD, (staticTextFieldClass != null) ? staticTextFieldClass :
                     (staticTextFieldClass = loadClass("com.sun.web.ui.view.html.CCStaticTextField")));
    }

    protected View createChild(final String name) {
        View child = null;

        if (name.equals(CHILD_LABEL)) {
            child = new CCLabel(this, name, null);
        } else if (name.equals(CHILD_NAME_FIELD) || name.equals(CHILD_DESC_FIELD) ||
                   name.equals(CHILD_INTR_FIELD)) {
            // All three fields start with a null value and show no text of their own.
            child = new CCStaticTextField(this, name, null);
        } else {
            // Rejects any name that was not registered, which keeps registerChildren and this
            // method in step.
            throw new IllegalArgumentException("WizardSummaryPageView : Invalid child name [" + name + "]");
        }

        return child;
    }


    public String getPageletUrl() {
        return "/jsp/wizards/svsd/CreateSVSDSummaryPage.jsp";
    }

    /**
     * beginDisplay
     */
    public void beginDisplay(DisplayEvent event) throws ModelControlException {
        super.beginDisplay(event);
    }


    // cached child view classes
    static Class labelClass;
    static Class staticTextFieldClass;

    // a reflection utility
    static Class loadClass(String className) {
        try {
            // Loads a class by its fully qualified name and reports a missing class as
            // NoClassDefFoundError.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
