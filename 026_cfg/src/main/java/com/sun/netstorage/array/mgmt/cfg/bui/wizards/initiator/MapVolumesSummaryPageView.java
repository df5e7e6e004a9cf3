package com.sun.netstorage.array.mgmt.cfg.bui.wizards.initiator;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.web.ui.view.html.CCLabel;
import com.sun.web.ui.view.html.CCStaticTextField;
import com.sun.web.ui.view.wizard.CCWizardPage;

/**
 * View bean class for MapVolumesSummaryPage
 *
 *
 */
public class MapVolumesSummaryPageView extends RequestHandlingViewBase
    implements CCWizardPage {

    /**
     * Name of the view
     */
    public static final String PAGE_NAME = "MapVolumesSummaryPageView";


    private static final String CHILD_VOLUMES_LABEL = "VolumesLabel";
    /**
     * This name must equal the wizard model key "VolumesField" that MapVolumesImpl sets, because
     * the field takes its value from the default model by that name.
     */
    protected static final String CHILD_VOLUMES_FIELD = "VolumesField";

    /**
     * constructor function
     */
    public MapVolumesSummaryPageView(final View parent, final Model model) {
        this(parent, model, PAGE_NAME);
    }

    /**
     * Creates a new MapVolumesSummaryPageView instance
     *
     */
    public MapVolumesSummaryPageView(final View parent, final Model model,
            final String name) {
        super(parent, name);
        // The wizard model is the default model, so the static field shows the summary text that
        // processVolumesPage stored.
        setDefaultModel(model);
        registerChildren();
    }

    /**
     * register children
     */
    protected void registerChildren() {
        registerChild(CHILD_VOLUMES_LABEL, CCLabel.class);
        registerChild(CHILD_VOLUMES_FIELD, CCStaticTextField.class);
    }

    /**
     * create child
     *
     * @param name name of the jato view child
     *
     * @return View jato view child
     */
    protected View createChild(final String name) {
        View child = null;
        if (name.equals(CHILD_VOLUMES_LABEL)) {
            child = new CCLabel(this, name, null);
        } else if (name.equals(CHILD_VOLUMES_FIELD)) {
            // The null third argument leaves the value to come from the bound model field.
            child = new CCStaticTextField(this, name, null);
        } else {
            // Incorrect child name passed to this page
            throw new IllegalArgumentException("MapVolumesSummaryPageView : " +
                "Invalid child name [" + name + "]");
        }
        return child;
    }

    /**
     * Get the jsp page to render this view
     *
     * @return jsp url
     */
    public String getPageletUrl() {
        return "/jsp/wizards/initiator/MapVolumesSummaryPage.jsp";
    }

    /**
     * Called before rendering the page
     *
     * @param event com.iplanet.jato.view.event.DisplayEvent
     */
    public void beginDisplay(final DisplayEvent event)
        throws ModelControlException {
        // No extra setup is done; the values come only from the wizard model.
        super.beginDisplay(event);
    }
}
