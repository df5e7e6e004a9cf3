/*
 * Builds the final summary page of the snapshot wizard as a JATO view made of read-only text
 * fields and one label, with its layout taken from a JSP pagelet. The constructor sets the default
 * model and then registers every child name with its component class. The framework later calls
 * createChild for each registered name, so registerChildren and createChild must list the same
 * names. The component classes are looked up once through loadClass and kept in static fields.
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

public class CreateSnapshotSummaryPageView
    extends RequestHandlingViewBase
    implements CCWizardPage {
    /**
     * Default view name that the two-argument constructor passes on.
     */
    public static final String PAGE_NAME = "CreateSnapshotSummaryPageView";

    protected static final String CHILD_SNAPSHOTNAME_FIELD = "SnapshotNameField";
    protected static final String CHILD_SNAPSHOTDESC_FIELD = "SnapshotDescField";
    protected static final String CHILD_SNAPSHOTSPACE_FIELD = "SnapshotSpaceField";
    protected static final String CHILD_SNAPSHOTPOOL_FIELD = "SnapshotPoolField";
    protected static final String CHILD_SNAPSHOTPOLICY_FIELD = "SnapshotPolicyField";
    protected static final String CHILD_SNAPSHOTCOMPONENT_FIELD = "SnapshotComponentField";
    
    protected static final String CHILD_INITIATORS_FIELD = "InitiatorsField";
    
    public static final String CHILD_PROGRESS_WARNING_FIELD = "ProgressWarningField";

    /**
     * This is the only child built as a CCLabel; every other child name maps to a
     * CCStaticTextField.
     */
    private static final String CHILD_LABEL = "Label";

    // Lazily loaded child classes
    static Class staticTextFieldClass;
    static Class labelClass;

    public CreateSnapshotSummaryPageView(View parent, Model model) {
	this(parent, model, PAGE_NAME);
    }

    public CreateSnapshotSummaryPageView(View parent, Model model, 
					 String name) {
	super(parent, name);
	setDefaultModel(model);
	registerChildren();
    }

    protected void registerChildren() {
	// All eight text fields share one cached class. The first registration loads it into
	// staticTextFieldClass, and each later registration reuses that field instead of calling
	// loadClass again.
	registerChild(CHILD_SNAPSHOTNAME_FIELD, staticTextFieldClass == null ? 
		      (staticTextFieldClass = 
		       loadClass("com.sun.web.ui.view.html.CCStaticTextField")) 
		      : staticTextFieldClass);

	registerChild(CHILD_SNAPSHOTDESC_FIELD, staticTextFieldClass == null ? 
		      (staticTextFieldClass = 
		       loadClass("com.sun.web.ui.view.html.CCStaticTextField")) 
		      : staticTextFieldClass);

	registerChild(CHILD_SNAPSHOTSPACE_FIELD, staticTextFieldClass == null ? 
		      (staticTextFieldClass = 
		       loadClass("com.sun.web.ui.view.html.CCStaticTextField")) 
		      : staticTextFieldClass);

	registerChild(CHILD_SNAPSHOTPOOL_FIELD, staticTextFieldClass == null ? 
		      (staticTextFieldClass = 
		       loadClass("com.sun.web.ui.view.html.CCStaticTextField")) 
		      : staticTextFieldClass);

	registerChild(CHILD_SNAPSHOTPOLICY_FIELD, staticTextFieldClass == null ? 
		      (staticTextFieldClass = 
		       loadClass("com.sun.web.ui.view.html.CCStaticTextField")) 
		      : staticTextFieldClass);

	registerChild(CHILD_SNAPSHOTCOMPONENT_FIELD, staticTextFieldClass == null ? 
		      (staticTextFieldClass = 
		       loadClass("com.sun.web.ui.view.html.CCStaticTextField")) 
		      : staticTextFieldClass);
	
	registerChild(CHILD_INITIATORS_FIELD, staticTextFieldClass == null ? 
			      (staticTextFieldClass = 
			       loadClass("com.sun.web.ui.view.html.CCStaticTextField")) 
			      : staticTextFieldClass);	

	// The label keeps its own cached class, separate from the text field class.
	registerChild(CHILD_LABEL, labelClass == null ? 
		      (labelClass = loadClass("com.sun.web.ui.view.html.CCLabel")) 
		      : labelClass);

	registerChild(CHILD_PROGRESS_WARNING_FIELD, staticTextFieldClass == null ? 
		      (staticTextFieldClass = 
		       loadClass("com.sun.web.ui.view.html.CCStaticTextField")) 
		      : staticTextFieldClass);
    }

    /**
     * Builds a new component for a registered name, passing null as the third constructor
     * argument. Any name not listed here throws IllegalArgumentException, so a child added to
     * registerChildren must also be added to this chain.
     */
    protected View createChild(String name) {
	if(name.equals(CHILD_LABEL)) {
            return new CCLabel(this, name, null);
	} else if (name.equals(CHILD_SNAPSHOTNAME_FIELD) ||
		   name.equals(CHILD_SNAPSHOTDESC_FIELD) ||
		   name.equals(CHILD_SNAPSHOTSPACE_FIELD) ||
		   name.equals(CHILD_SNAPSHOTPOOL_FIELD) ||
		   name.equals(CHILD_SNAPSHOTPOLICY_FIELD) ||
		   name.equals(CHILD_SNAPSHOTCOMPONENT_FIELD) ||
		   name.equals(CHILD_PROGRESS_WARNING_FIELD) ||
		   name.equals(CHILD_INITIATORS_FIELD)) {
	    return new CCStaticTextField(this, name, null);
	}
	else {
	    throw new IllegalArgumentException("CreateSnapshotSummaryPageView : Invalid child name [" + name + "]");
	}
    }

    /**
     * Part of CCWizardPage: gives the context-relative JSP that renders this page's body.
     */
    public String getPageletUrl() {
        return "/jsp/wizards/volume/CreateSnapshotSummaryPage.jsp";
    }

    public void beginDisplay(DisplayEvent event) 
	throws ModelControlException 
    {
	// Only delegates to the base class, so no field values are assigned at display time in this
	// method.
	super.beginDisplay(event);
    }

    /**
     * Resolves a class by name with Class.forName. A ClassNotFoundException becomes a
     * NoClassDefFoundError, which is unchecked, so the ternary lookups in registerChildren need no
     * try block; the original message is carried over.
     */
    static Class loadClass(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
}
