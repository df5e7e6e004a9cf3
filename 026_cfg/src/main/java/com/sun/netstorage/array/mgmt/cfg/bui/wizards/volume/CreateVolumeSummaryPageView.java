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
 * This class implments the Summary page for CreateVolume Wizard.
 *
 */
public class CreateVolumeSummaryPageView extends RequestHandlingViewBase
    implements CCWizardPage {

    public static final String PAGE_NAME = "CreateVolumeSummaryPageView";

    public static final String CHILD_LABEL = "Label";
    public static final String CHILD_POOL_FIELD = "PoolNameField";
    public static final String CHILD_NAME_FIELD = "VolNameField";
    public static final String CHILD_DESC_FIELD = "VolDescField";
    public static final String CHILD_SNAPSHOT_FIELD = "SnapshotField";
    public static final String CHILD_CAPACITY_FIELD = "CapacityDisplayField";
    public static final String CHILD_INTIATOR_FIELD = "InitiatorsField";
    public static final String CHILD_DOMAIN_FIELD = "StorageDomainField";

    /**
     * Constructs a CreateVolumeSummaryPageView object, associated with a
     * given parent view.
     *
     * @param parent - the parent view of this JATO view
     * @param model - Model associated with the view.
     */

    public CreateVolumeSummaryPageView(View parent, Model model) {
        this(parent, model, PAGE_NAME);
    }

    /**
     * Constructs a CreateVolumeSummaryPageView object, associated with a
     * given parent view. The view is given
     * a specific name, to be able to disambiguate it from other views of
     * similar type.
     *
     * @param parent - the parent view of this JATO view
     * @param model - Model associated with the view.
     * @param name - Name of the view.
     */
    public CreateVolumeSummaryPageView(View parent, Model model,
                                                    String name) {
        super(parent, name);
        setDefaultModel(model);
        registerChildren();
    }

    /**
     * Registers the Children of this view.
     */
	protected void registerChildren() {
		// The six static text children all share the single cached staticTextFieldClass; only the
		// first registration actually loads it.
		registerChild(CHILD_LABEL, (labelClass == null) ?
			labelClass = loadClass("com.sun.web.ui.view.html.CCLabel") :
			labelClass);
		// CHILD_DOMAIN_FIELD is never registered here, so this view creates no child for it; page
		// 5 uses the constant only as a model key.
		registerChild(CHILD_POOL_FIELD, (staticTextFieldClass == null) ?
			staticTextFieldClass = loadClass(
				"com.sun.web.ui.view.html.CCStaticTextField") :
			staticTextFieldClass);
		registerChild(CHILD_NAME_FIELD, (staticTextFieldClass == null) ?
			staticTextFieldClass = loadClass(
				"com.sun.web.ui.view.html.CCStaticTextField") :
			staticTextFieldClass);
		registerChild(CHILD_DESC_FIELD, (staticTextFieldClass == null) ?
			staticTextFieldClass = loadClass(
				"com.sun.web.ui.view.html.CCStaticTextField") :
			staticTextFieldClass);
		registerChild(CHILD_INTIATOR_FIELD, (staticTextFieldClass == null) ?
			staticTextFieldClass = loadClass(
				"com.sun.web.ui.view.html.CCStaticTextField") :
			staticTextFieldClass);
		registerChild(CHILD_SNAPSHOT_FIELD, (staticTextFieldClass == null) ?
			staticTextFieldClass = loadClass(
				"com.sun.web.ui.view.html.CCStaticTextField") :
			staticTextFieldClass);
		registerChild(CHILD_CAPACITY_FIELD, (staticTextFieldClass == null) ?
			staticTextFieldClass = loadClass(
				"com.sun.web.ui.view.html.CCStaticTextField") :
			staticTextFieldClass);
  	}

    /**
     * Creates the children view components.
     * @param name - Name of the component.
     * @return View - The view component.
     */
    protected View createChild(String name) {
        // Every registered name yields a new component; unknown names, including
        // CHILD_DOMAIN_FIELD, throw instead of returning null.
        View child = null;
        if (name.equals(CHILD_LABEL) ) {

          child = new CCLabel(this, name, null);
        } else if( name.equals (CHILD_POOL_FIELD ) ||
          name.equals (CHILD_INTIATOR_FIELD) ||
          name.equals (CHILD_NAME_FIELD) ||
          name.equals (CHILD_DESC_FIELD) ||
          name.equals (CHILD_SNAPSHOT_FIELD) ||
          name.equals (CHILD_CAPACITY_FIELD) ) {
            // All summary values are read-only text, so one static text type serves every field.
            child = new CCStaticTextField(this, name, null);
        } else {
            throw new IllegalArgumentException("CreateVolumeSummaryPageView : " +
                "Invalid child name [" + name + "]");
        }
        return child;
    }

    /**
     * Returns the PageletUrl associated with the view.
     */
    public String getPageletUrl() {
        return ("/jsp/wizards/volume/CreateVolumeSummaryPage.jsp");
    }

    public void beginDisplay(DisplayEvent event)
        throws ModelControlException {
        super.beginDisplay(event);

    }

	// Child view classes, loaded on first registration.
	static Class labelClass;
	static Class staticTextFieldClass;


	/**
	 * Wraps ClassNotFoundException in NoClassDefFoundError so it can be called inside
	 * registerChild arguments.
	 */
	static Class loadClass(String className) {

		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}

	}
}
