package com.sun.netstorage.array.mgmt.cfg.bui.wizards.replication;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.web.ui.view.html.CCLabel;
import com.sun.web.ui.view.html.CCStaticTextField;
import com.sun.web.ui.view.wizard.CCWizardPage;

/**
 * Summary page of the sync to async wizard, showing the
 * selected asynchronous queue settings.
 */
public class SyncToAsyncSummaryPageView extends RequestHandlingViewBase implements CCWizardPage {

    /** Constant for the page name */
    public static final String PAGE_NAME = "SyncToAsyncSummaryPageView";

    // wizard child views names
    public static final String CHILD_LABEL = "Label";

    /**
     * These names are also the model keys SyncToAsyncImpl writes summary values under, so renaming
     * one breaks both sides.
     */
    public static final String CHILD_QSIZE_FIELD = "SizeField";

    public static final String CHILD_QFULL_MORETHANBLOCKS_FIELD = "QFullBlocksField";
    /**
     * Registered and created, but no value is set for it by SyncToAsyncImpl.
     */
    public static final String CHILD_QFULL_SEP = "QFullCriteriaSeparator";
    public static final String CHILD_QFULL_MORETHANSECONDS_FIELD = "QFullSecondsField";
    public static final String CHILD_QFULL_POLICY_FIELD = "QFullPolicy";

    public static final String CHILD_ASYNCQ_POOL_FIELD = "AsyncQPoolField";

    /**
     * Create an instance of SyncToAsyncSummaryPageView with the default name
     * @param parent ModelView
     * @param model Default model
     */
    public SyncToAsyncSummaryPageView(View parent, Model model) {
        this(parent, model, PAGE_NAME);
    }

    /**
     * Constructor.
     * Create an instance of SyncToAsyncSummaryPageView with the <code>name</code>
     * @param parent ModelView
     * @param model Default model
     * @param name View name
     */
    public SyncToAsyncSummaryPageView(View parent, Model model, String name) {

        super(parent, name);

        setDefaultModel(model);

        // Children must be registered before the framework asks createChild for them.
        registerChildren();
    }

    /**
     * Register children.
     */
    protected void registerChildren() {

        registerChild(CHILD_LABEL, CCLabel.class);
        registerChild(CHILD_QSIZE_FIELD, CCStaticTextField.class);
        registerChild(CHILD_QFULL_MORETHANBLOCKS_FIELD, CCStaticTextField.class);
        registerChild(CHILD_QFULL_SEP, CCStaticTextField.class);
        registerChild(CHILD_QFULL_MORETHANSECONDS_FIELD, CCStaticTextField.class);
        registerChild(CHILD_QFULL_POLICY_FIELD, CCStaticTextField.class);
        registerChild(CHILD_ASYNCQ_POOL_FIELD, CCStaticTextField.class);
    }

    /**
     * Create child.
     */
    protected View createChild(String name) {

        // Every registered name must have a branch here; an unknown name throws instead of
        // returning null.
        View child = null;

        if (name.equals(CHILD_LABEL)) {
            // Passing null as the initial value makes the field show whatever the model holds
            // under the child's name.
            child = new CCLabel(this, name, null);
        } else if (
            name.equals(CHILD_QSIZE_FIELD) ||
            name.equals(CHILD_QFULL_MORETHANBLOCKS_FIELD) ||
            name.equals(CHILD_QFULL_SEP) ||
            name.equals(CHILD_QFULL_MORETHANSECONDS_FIELD) ||
            name.equals(CHILD_QFULL_POLICY_FIELD) ||
            name.equals(CHILD_ASYNCQ_POOL_FIELD)
            ) {
            child = new CCStaticTextField(this, name, null);
        }


        else {
            throw new IllegalArgumentException(
                PAGE_NAME + " : Invalid child name [" + name + "]");
        }

        return child;
    }

    // JATO method
    //-------------
    public String getPageletUrl() {
        return "/jsp/wizards/replication/SyncToAsyncSummaryPage.jsp";
    }

    /**
    * Begin Display event handler.
    * @param event DisplayEvent indicating the page request is begining
    * @throws ModelControlException
    */
    public void beginDisplay(DisplayEvent event)
        throws ModelControlException {

           super.beginDisplay(event);
    }
}
