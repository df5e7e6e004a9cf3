/*
 * First page of the create-pool wizard. Its only child is a static text field for a progress
 * warning. The view implements CCWizardPage, and getPageletUrl names the JSP that renders it.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.pool;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.sun.web.ui.view.html.CCStaticTextField;
import com.sun.web.ui.view.wizard.CCWizardPage;

public class CreatePoolPage0View extends RequestHandlingViewBase
    implements CCWizardPage {
    public static final String PAGE_NAME = "CreatePoolPage0View";

    /**
     *  Child Names
     */
    public static final String CHILD_PROGRESS_WARNING_FIELD =
        "ProgressWarningField";

    public CreatePoolPage0View(
        View parent,
        Model model) {
        this(parent, model, PAGE_NAME);
    }

    /**
     * The default model is set before the single child is registered, so the child can be created
     * later through createChild.
     */
    public CreatePoolPage0View(
        View parent,
        Model model,
        String name) {
        super(parent, name);
        setDefaultModel(model);
        registerChildren();
    }

    protected void registerChildren() {
        registerChild(
            CHILD_PROGRESS_WARNING_FIELD,
            CCStaticTextField.class);
    }

    /**
     * Builds a new text field for the warning name. Any other name throws
     * IllegalArgumentException, which quotes the rejected name.
     */
    protected View createChild(String name) {
        if (name.equals(CHILD_PROGRESS_WARNING_FIELD)) {
            View child =
                new CCStaticTextField(this, name, null);
            return child;
        } else {
            throw new IllegalArgumentException(
                "CreatePoolPage0View : Invalid child name ["
                    + name
                    + "]");
        }
    }

    public String getPageletUrl() {
        return "/jsp/wizards/pool/CreatePoolPage0.jsp";
    }
}
