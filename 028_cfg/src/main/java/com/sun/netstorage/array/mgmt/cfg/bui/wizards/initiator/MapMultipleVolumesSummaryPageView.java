/*
 * Declares the summary page of the volume-mapping wizard: it registers a label and three static
 * text fields, builds each of them on demand in createChild, and names the JSP that lays them out.
 * beginDisplay only delegates to the base class, so this class sets no field values itself.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.initiator;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.web.ui.view.html.CCLabel;
import com.sun.web.ui.view.html.CCStaticTextField;
import com.sun.web.ui.view.wizard.CCWizardPage;

public class MapMultipleVolumesSummaryPageView
        extends RequestHandlingViewBase
        implements CCWizardPage
{

    // Page name
    public static final String PAGE_NAME = "MapMultipleVolumesSummaryPageView";

    //child names
    private static final String CHILD_LABEL = "Label";
    /**
     * These three field names are public, unlike CHILD_LABEL, and each is built as a
     * CCStaticTextField in createChild.
     */
    public static final String CHILD_VOLUMES_FIELD = "VolumesField";
    public static final String CHILD_INITIATORS_FIELD = "InitiatorsField";
    public static final String CHILD_PROGRESS_WARNING_FIELD =
            "ProgressWarningField";

    public MapMultipleVolumesSummaryPageView( View parent, Model model ) {
        // Uses PAGE_NAME as the view name.
        this(parent, model, PAGE_NAME);
    }

    public MapMultipleVolumesSummaryPageView(
                  View parent, Model model, String name ) {
        super(parent, name);
        setDefaultModel(model);
        registerChildren();
    }

    /**
     * Register children for this view.
     */
    protected void registerChildren() {
        // Each name registered here needs a matching branch in createChild, which throws
        // IllegalArgumentException for any other name.
        registerChild(CHILD_LABEL, CCLabel.class);
        registerChild(CHILD_VOLUMES_FIELD, CCStaticTextField.class);
        registerChild(CHILD_INITIATORS_FIELD, CCStaticTextField.class);
        registerChild(CHILD_PROGRESS_WARNING_FIELD, CCStaticTextField.class);
    }

    /**
     * Child creation method.
     */
    protected View createChild(String name) {
        View child = null;
        if ((name.equals(CHILD_LABEL))) {
            child = new CCLabel(this, name, null);
        } else if (name.equals(CHILD_VOLUMES_FIELD) ||
                   name.equals(CHILD_INITIATORS_FIELD) ||
                   name.equals(CHILD_PROGRESS_WARNING_FIELD)) {
            // All three text fields share one branch, so a new static field needs only a name
            // constant, a registration and an entry in this condition.
            child = new CCStaticTextField(this, name, null);
        } else {
            throw new IllegalArgumentException("MapMultipleInitiatorsSummary" +
                                               "PageView : Invalid " +
                                               "child name [" + name + "]");
        }

        return child;
    }

    // JSP URL
    public String getPageletUrl() {
        return "/jsp/wizards/initiator/MapMultipleVolumesSummaryPage.jsp";
    }

    public void beginDisplay(DisplayEvent event) throws ModelControlException {
        // Adds nothing to the base display step.
        super.beginDisplay(event);
    }

}
