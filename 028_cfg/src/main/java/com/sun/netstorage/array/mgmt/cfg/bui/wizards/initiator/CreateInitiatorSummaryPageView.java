/*
 * Defines the summary page of the initiator wizard. It pairs labels with read-only static text for
 * the domain, name, description, WWN, OS type and mapped volumes, plus one general label.
 * registerChildren declares all thirteen children with their classes, and createChild builds a
 * CCLabel or CCStaticTextField with a null value for each registered name and throws for any
 * other. This class sets no displayed values, because beginDisplay only calls the base class. The
 * component classes are loaded by name once and cached in static fields.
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

/**
 * Unlike the two input pages above, it has no editable controls; every child is a label or static
 * text.
 */
public class CreateInitiatorSummaryPageView
    extends RequestHandlingViewBase
    implements CCWizardPage {

//--------------------------------------------------------------------------
// Constants and static and class variables
//--------------------------------------------------------------------------
    
    // Name of the page
    public static final String PAGE_NAME = 
        "CreateInitiatorSummaryPageView";

    // child property constants
    public static final String CHILD_LABEL = "Label";
    /**
     * The label names are private, while the matching field names are protected and so visible to
     * subclasses and to this package.
     */
    private static final String CHILD_DOMAIN_LABEL = "DomainLabel";
    /**
     * DomainField is the same string that CreateInitiatorPage3View reads from the wizard model.
     */
    protected static final String CHILD_DOMAIN_FIELD = "DomainField";
    private static final String CHILD_INITNAME_LABEL = "InitiatorNameLabel";
    /**
     * The name, description and WWN field names are the same strings that CreateInitiatorPage2View
     * uses for its text fields.
     */
    protected static final String CHILD_INITNAME_FIELD = "InitiatorNameField";
    private static final String CHILD_INITDESC_LABEL = "InitiatorDescLabel";
    protected static final String CHILD_INITDESC_FIELD = "InitiatorDescField";
    private static final String CHILD_INITWWN_LABEL = "InitiatorWWNLabel";
    protected static final String CHILD_INITWWN_FIELD = "InitiatorWWNField";
    private static final String CHILD_INITOSTYPE_LABEL = "InitiatorOSTypeLabel";
    /**
     * The OS type is shown as static text here, under a different name from the
     * InitiatorOSTypeMenu drop-down on the second page.
     */
    protected static final String CHILD_INITOSTYPE_FIELD = "InitiatorOSTypeField";
    private static final String CHILD_MAPVOLUMES_LABEL = "MapVolumesLabel";
    protected static final String CHILD_MAPVOLUMES_FIELD = "MapVolumesField";


    //--------------------------------------------------------------------------
    // Constructors
    //--------------------------------------------------------------------------

    public CreateInitiatorSummaryPageView(View parent, 
			        	Model model)    {
	// Delegates to the three-argument constructor, using PAGE_NAME as this view's name.
	this(parent, model, 
		PAGE_NAME);  
    }

    public CreateInitiatorSummaryPageView(View parent, 
				        Model model, 
					String name) {
        super(parent, name);
        // The model is stored before the children are declared.
        setDefaultModel(model);
	// Every name registered here must also be handled in createChild, or building that child
	// throws IllegalArgumentException.
	registerChildren();

    }

    //--------------------------------------------------------------------------
    // Register all the children of this view 
    //--------------------------------------------------------------------------
    protected void registerChildren() {

        // The first registration of each component kind loads its class with classForName; later
        // ones reuse the cached static field.
        registerChild(CHILD_LABEL,
                        (ccLabelClass == null) ? 
                            (ccLabelClass = classForName("com.sun.web.ui.view.html.CCLabel"))
                          : ccLabelClass);
        // The six value fields are registered as CCStaticTextField, so they display text but take
        // no input.
        registerChild(CHILD_DOMAIN_FIELD ,
		(ccStaticTextFieldClass == null) ? 
	        (ccStaticTextFieldClass = classForName("com.sun.web.ui.view.html.CCStaticTextField"))
	          : ccStaticTextFieldClass);
        registerChild(CHILD_INITNAME_FIELD,
		(ccStaticTextFieldClass == null) ? 
	        (ccStaticTextFieldClass = classForName("com.sun.web.ui.view.html.CCStaticTextField"))
	          : ccStaticTextFieldClass);
        registerChild(CHILD_INITDESC_FIELD,
		(ccStaticTextFieldClass == null) ? 
	        (ccStaticTextFieldClass = classForName("com.sun.web.ui.view.html.CCStaticTextField"))
	          : ccStaticTextFieldClass);
        registerChild(CHILD_INITWWN_FIELD,
		(ccStaticTextFieldClass == null) ? 
	        (ccStaticTextFieldClass = classForName("com.sun.web.ui.view.html.CCStaticTextField"))
	          : ccStaticTextFieldClass);
        registerChild(CHILD_INITOSTYPE_FIELD,
		(ccStaticTextFieldClass == null) ? 
	        (ccStaticTextFieldClass = classForName("com.sun.web.ui.view.html.CCStaticTextField"))
	          : ccStaticTextFieldClass);
        registerChild(CHILD_MAPVOLUMES_FIELD,
		(ccStaticTextFieldClass == null) ? 
	        (ccStaticTextFieldClass = classForName("com.sun.web.ui.view.html.CCStaticTextField"))
	          : ccStaticTextFieldClass);
        // The remaining six labels are registered after the fields; all of them share the cached
        // CCLabel class.
        registerChild(CHILD_DOMAIN_LABEL,
                        (ccLabelClass == null) ? 
                            (ccLabelClass = classForName("com.sun.web.ui.view.html.CCLabel"))
                          : ccLabelClass);
        registerChild(CHILD_INITNAME_LABEL,
                        (ccLabelClass == null) ? 
                            (ccLabelClass = classForName("com.sun.web.ui.view.html.CCLabel"))
                          : ccLabelClass);
        registerChild(CHILD_INITDESC_LABEL,
                        (ccLabelClass == null) ? 
                            (ccLabelClass = classForName("com.sun.web.ui.view.html.CCLabel"))
                          : ccLabelClass);
        registerChild(CHILD_INITWWN_LABEL,
                        (ccLabelClass == null) ? 
                            (ccLabelClass = classForName("com.sun.web.ui.view.html.CCLabel"))
                          : ccLabelClass);
        registerChild(CHILD_INITOSTYPE_LABEL,
                        (ccLabelClass == null) ? 
                            (ccLabelClass = classForName("com.sun.web.ui.view.html.CCLabel"))
                          : ccLabelClass);
        registerChild(CHILD_MAPVOLUMES_LABEL,
                        (ccLabelClass == null) ? 
                            (ccLabelClass = classForName("com.sun.web.ui.view.html.CCLabel"))
                          : ccLabelClass);
    }

    //--------------------------------------------------------------------------
    // Create child elements
    //--------------------------------------------------------------------------
    protected View createChild(String name) {
	// Stays null only until one of the branches below assigns it; the else branch throws instead.
	View child = null;

	// The seven label names all produce a CCLabel with no initial text.
	if (	name.equals(CHILD_LABEL) || 
	    name.equals(CHILD_DOMAIN_LABEL) || 
	    name.equals(CHILD_INITNAME_LABEL) || 
	    name.equals(CHILD_INITDESC_LABEL) ||
	    name.equals(CHILD_INITWWN_LABEL) ||
	    name.equals(CHILD_INITOSTYPE_LABEL) ||
	    name.equals(CHILD_MAPVOLUMES_LABEL)) {
	     child = new CCLabel(this, name, null);
        } else
        if (	name.equals(CHILD_DOMAIN_FIELD) ||
	    name.equals(CHILD_INITNAME_FIELD) ||
	    name.equals(CHILD_INITDESC_FIELD) ||
	    name.equals(CHILD_INITWWN_FIELD) ||
	    name.equals(CHILD_INITOSTYPE_FIELD)  ||
	    name.equals(CHILD_MAPVOLUMES_FIELD)) {
            // The six field names all produce a read-only CCStaticTextField with a null value;
            // this class never sets their text.
            child = new CCStaticTextField(this, name, null);
        } else  {
            // Any unregistered name is rejected, and the message names it.
            throw new IllegalArgumentException("CreateInitiatorSummaryPageView : "
			+ "Invalid child name [" + name + "]");
        }
	// Reached only after a branch has assigned child, so the returned view is never null.
	return child;
    }

    //--------------------------------------------------------------------------
    // Returns the location of the JSP page with request dispatcher for Jato
    //--------------------------------------------------------------------------

    public String getPageletUrl() {
	// The JSP that lays out the summary labels and fields.
	return "/jsp/wizards/initiator/CreateInitiatorSummaryPage.jsp";
    }

    public void beginDisplay(DisplayEvent event)
	throws ModelControlException
    {
	 // Adds nothing to the base class's display handling, so no field values are set here.
	 super.beginDisplay(event);

    }

    // Variables used for lazy evaluation of field class types
    static Class ccLabelClass;
    /**
     * Cached Class objects that stay null until first needed; every instance shares them.
     */
    static Class ccStaticTextFieldClass;

    /**
     * Returns a Class object for the class named
     * <code>className</code>.
     */
    static Class classForName(String className) {
        // Turns a missing class into NoClassDefFoundError, an unchecked Error, so registerChildren
        // needs no throws clause.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
