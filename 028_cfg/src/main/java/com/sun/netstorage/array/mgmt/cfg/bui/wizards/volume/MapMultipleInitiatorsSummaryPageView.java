/*
 * Backs the final summary page of the map-volume wizard. It registers four children: one label and
 * three static text fields for volumes, initiators and a progress warning. createChild builds each
 * child with a null initial value. beginDisplay only delegates to the base class, so nothing in
 * this class fills in those fields.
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

/**
 * View implementation for last page of the Map Volume Wizard.
 */
public class MapMultipleInitiatorsSummaryPageView
extends RequestHandlingViewBase
implements CCWizardPage {

    /** Page name. */
    public static final String PAGE_NAME =
        "MapMultipleInitiatorsSummaryPageView";

    /** Progress warning field. */
    public static final String CHILD_PROGRESS_WARNING_FIELD =
        "ProgressWarningField";

    /** Child beans. */
    public static final String CHILD_VOLUMES_FIELD = "VolumesField";
    public static final String CHILD_INITIATORS_FIELD = "InitiatorsField";

    /**
     * Private, unlike the field names, so other classes reach only the three text fields by
     * constant.
     */
    private static final String CHILD_LABEL = "Label";

    /**
     * MapMultipleInitiatorsSummaryPageView constructor
     */
    public MapMultipleInitiatorsSummaryPageView(View parent, Model model) {
        // Uses PAGE_NAME as the view name.
        this(parent, model, PAGE_NAME);
    }

    /**
     * MapMultipleInitiatorsSummaryPageView constructor
     */
    public MapMultipleInitiatorsSummaryPageView(View parent,
            Model model, String name) {
        super(parent, name);
        setDefaultModel(model);
        registerChildren();
    }

    /**
     * registers this page's child views
     */
    protected void registerChildren() {
        // Looks up each child class once and caches it in a static field for all later instances.
        registerChild(CHILD_LABEL,
        ccLabelClass == null ? (ccLabelClass =
                    classForName("com.sun.web.ui.view.html.CCLabel")) :
                        ccLabelClass);
        // All three text fields share one cached class; the first of these calls loads it and the
        // other two reuse it.
        registerChild(CHILD_VOLUMES_FIELD,
                ccStaticTextFieldClass == null ? (ccStaticTextFieldClass =
                        classForName("com.sun.web.ui.view.html."
                            + "CCStaticTextField")) :
                                ccStaticTextFieldClass);
        registerChild(CHILD_INITIATORS_FIELD,
                ccStaticTextFieldClass == null ? (ccStaticTextFieldClass =
                        classForName("com.sun.web.ui.view.html."
                            + "CCStaticTextField")) :
                                ccStaticTextFieldClass);
        registerChild(CHILD_PROGRESS_WARNING_FIELD,
                ccStaticTextFieldClass == null ? (ccStaticTextFieldClass =
                        classForName("com.sun.web.ui.view."
                            + "html.CCStaticTextField")) :
                                ccStaticTextFieldClass);
    }

    /**
     * creates this page's child views
     * @param name child name
     * @return View 
     */
    protected View createChild(String name) {
        // Each branch below either assigns child or throws, so null is never returned.
        View                    child = null;

        if (name.equals(CHILD_LABEL)) {
            // Created with a null value.
            child = new CCLabel(this, name, null);
        }
        else if ((name.equals(CHILD_VOLUMES_FIELD)) ||
                (name.equals(CHILD_INITIATORS_FIELD)) ||
                (name.equals(CHILD_PROGRESS_WARNING_FIELD))) {
            // One branch serves all three text-field names, each starting with a null value.
            child = new CCStaticTextField(this, name, null);
        }
        else {
            // Any name not registered above is rejected.
            throw new IllegalArgumentException(
                    "MapMultipleInitiatorsSummaryPageView : Invalid child "
                    + "name [" + name + "]");
        }
        return child;
    }

    /**
     * Path of the JSP that renders the summary body.
     */
    public String getPageletUrl() {
        return "/jsp/wizards/volume/MapMultipleInitiatorsSummaryPage.jsp";
    }

    /**
     * Placeholder for popuplating the view. 
     *
     * @param event The event object
     */
    public void beginDisplay(DisplayEvent event)
    throws ModelControlException {
        // Adds nothing beyond the base display step.
        super.beginDisplay(event);
    }

    /**
     * Wraps the checked lookup exception in NoClassDefFoundError so it can be used inside the
     * registration expressions.
     */
    static Class classForName(String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError (ex.getMessage());
        }
    }


    /**
     * Static caches, null until registerChildren first loads each class.
     */
    private static Class ccLabelClass;
    private static Class ccStaticTextFieldClass;

}
