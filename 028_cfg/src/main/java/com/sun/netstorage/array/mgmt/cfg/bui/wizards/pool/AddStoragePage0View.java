package com.sun.netstorage.array.mgmt.cfg.bui.wizards.pool;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.sun.web.ui.view.html.CCStaticTextField;
import com.sun.web.ui.view.wizard.CCWizardPage;

/**
 * AddStoragePage0View.java
 */
public class AddStoragePage0View extends RequestHandlingViewBase implements CCWizardPage {

    public static final String PAGE_NAME = "AddStoragePage0View";

    public static final String CHILD_PROGRESS_WARNING_FIELD    = "ProgressWarningField";

/**
 * AddStoragePage0View - Constructor method, calls registerChildren.
 * @param parent - View
 * @param model - Model
 */
    public AddStoragePage0View(View parent, Model model) {
        this(parent, model, PAGE_NAME);
    }

/**
 * AddStoragePage0View
 * @param parent - View
 * @param model - Model
 * @param name - String
 */
    public AddStoragePage0View(View parent, Model model, String name) {
        // The model must be set before registerChildren, because createChild reads the default
        // model when children are built.
        super(parent, name);
        setDefaultModel(model);
        registerChildren();
    }

/**
 * registerChildren - Method to register children.
 */
    protected void registerChildren() {
        // The child class is looked up once and cached in a static field, so later registrations
        // reuse the same Class object.
        registerChild(CHILD_PROGRESS_WARNING_FIELD,
            classCCStaticTextField == null
            ? (classCCStaticTextField = loadClass(
            "com.sun.web.ui.view.html.CCStaticTextField"))
            : classCCStaticTextField);
    }

/**
 * createChild - Method to create child.
 * @param name - String
 * @return View
 */
    protected View createChild(String name) {

        // This is the only child this page registers; any other name reaching here means
        // registerChildren and createChild disagree.
        if (name.equals(CHILD_PROGRESS_WARNING_FIELD)) {
            CCStaticTextField child = new CCStaticTextField(this,
                name,
                null );
            return child;

        } else {

            throw new IllegalArgumentException("AddStoragePage0View : " +
            "Invalid child name [" + name + "]");
        }
    }

/**
 * getPageletUrl - Method to hold the Page URL
 * @return String
 */
    public String getPageletUrl() {
        return "/jsp/wizards/pool/AddStoragePage0.jsp";
    }

/**
 * Internal
 * @param className - String
 * @return Class
 */
    static Class loadClass(String className) {
        try {
            // Loads the class by name when first registered instead of through a compile-time
            // class literal.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A missing framework class is rethrown as an Error, so a broken classpath fails page
            // construction at once rather than returning a null class.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Stays null until the first registerChildren call fills it; shared by every instance of this
     * page.
     */
    static Class classCCStaticTextField;
}
