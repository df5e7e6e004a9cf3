/*
 * Shows the profile name and description page of the create-profile wizard, building each child
 * view on demand in createChild from the names listed in registerChildren. The two text fields are
 * refilled from the shared wizard model once its "ProcessedNamePage" flag is "true". Hidden fields
 * carry localized prompt strings and two regular expressions into the rendered page at
 * getPageletUrl. Child classes are loaded once and cached in static fields.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.profile;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.html.CCLabel;
import com.sun.web.ui.view.html.CCTextField;
import com.sun.web.ui.view.wizard.CCWizardPage;

/**
 * Represents the layout and interactive behavior of a wizard
 * page. Since this is a reonsible object the JSP has the
 * ability to display and process the ViewBean for a wizard. This
 * view bean is  responsible for creating the layout of the reposnse
 */
public class CreateProfilePage1View extends RequestHandlingViewBase implements CCWizardPage {
	
	/** page name */
	public static final String PAGE_NAME = "CreateProfilePage1View";
	
	
	/** Children declarations */
	private static final String CHILD_LABEL = "Label";
	/**
	 * These child names match the model keys that finishStep reads for the profile name and
	 * description.
	 */
	private static final String CHILD_PROFILENAME_FIELD = "ProfileNameField";
	private static final String CHILD_PROFILEDESC_FIELD = "ProfileDescField";
	
	/**
	 * Public names of the hidden fields, which carry prompts and validation patterns rather than
	 * user input.
	 */
	public static final String NO_NAME_PROMPT     = "NoNamePrompt";
	public static final String NAME_CHECK_PROMPT  = "NameCheckPrompt";
	public static final String DESCRIPTION_CHECK_PROMPT  = "DescCheckPrompt";
	public static final String NAME_VALIDATION = "NameValidation";
	public static final String DESCRIPTION_VALIDATION = "DescriptionValidation";
	
	//cached child classes
	static Class ccLabelClass = null;
	/**
	 * These are filled lazily on the first registerChildren call and reused by every later
	 * instance.
	 */
	static Class ccTextFieldClass = null;
	static Class ccHiddenFieldClass = null;
	
	
	public CreateProfilePage1View(View parent, Model model) {
		// Uses PAGE_NAME as the view name when the caller gives none.
		this(parent, model, PAGE_NAME);
	}
	
	public CreateProfilePage1View(View parent, Model model, String name) {
		super (parent, name);
		// The default model must be set before children are created, because createChild reads the
		// "ProcessedNamePage" flag from it.
		setDefaultModel(model);
		registerChildren();
		
	}
	   
        protected void registerChildren() {
                // Each registration reuses the cached Class or loads and caches it first, so each
                // class is looked up at most once while the cache is still empty.
                registerChild(CHILD_LABEL, ccLabelClass == null ?
                    (ccLabelClass = classForName("com.sun.web.ui.view.html.CCLabel")) :
		    ccLabelClass);
                registerChild(CHILD_PROFILENAME_FIELD, ccTextFieldClass == null ?
                    (ccTextFieldClass = classForName("com.sun.web.ui.view.html.CCTextField")) :
		    ccTextFieldClass);
                registerChild(CHILD_PROFILEDESC_FIELD, ccTextFieldClass == null ?
                    (ccTextFieldClass = classForName("com.sun.web.ui.view.html.CCTextField")) :
		    ccTextFieldClass);
	        registerChild(NO_NAME_PROMPT, ccHiddenFieldClass == null ?
	            (ccHiddenFieldClass = classForName("com.sun.web.ui.view.html.CCHiddenField")) :
		    ccHiddenFieldClass);
	        registerChild(NAME_CHECK_PROMPT, ccHiddenFieldClass == null ?
	            (ccHiddenFieldClass = classForName("com.sun.web.ui.view.html.CCHiddenField")) :
		    ccHiddenFieldClass);
	        registerChild(DESCRIPTION_CHECK_PROMPT, ccHiddenFieldClass == null ?
	            (ccHiddenFieldClass = classForName("com.sun.web.ui.view.html.CCHiddenField")) :
		    ccHiddenFieldClass);
	        registerChild(NAME_VALIDATION, ccHiddenFieldClass == null ?
	            (ccHiddenFieldClass = classForName("com.sun.web.ui.view.html.CCHiddenField")) :
		    ccHiddenFieldClass);
	        registerChild(DESCRIPTION_VALIDATION, ccHiddenFieldClass == null ?
	            (ccHiddenFieldClass = classForName("com.sun.web.ui.view.html.CCHiddenField")) :
		    ccHiddenFieldClass);
        }
	
	/**
	 *  This method returns a child object given its name.
	 */
	protected View createChild(String name) {

		Model model = getDefaultModel();
		boolean reDisplay = false;

		// The wizard sets this flag to "false" at startup; if the value were missing, the cast
		// followed by equalsIgnoreCase would throw NullPointerException.
		if ( ((String)model.getValue("ProcessedNamePage")).equalsIgnoreCase("true") )
			reDisplay = true;

		if (name.equals(CHILD_LABEL)) {
			CCLabel child = new CCLabel(this, name, null);
			return child;
		}// END if CHILD_LABEL

		if (name.equals(CHILD_PROFILENAME_FIELD) ) {

		       CCTextField child = new CCTextField(this, name, null);
		       // Input is capped at 32 characters, while the display width is 60.
		       child.setMaxLength(32);
		       child.setSize(60);

		       if (reDisplay)
			       child.setValue((String)model.getValue("ProfileNameField"));
		       return child;
		}// END if CHILD_PROFILENAME_FIELD

		if (name.equals(CHILD_PROFILEDESC_FIELD) ) {

		       CCTextField child = new CCTextField(this, name, null);
		       // Descriptions may hold up to 256 characters, in a field 80 wide.
		       child.setMaxLength(256);
		       child.setSize(80);

		       if (reDisplay)
			       child.setValue((String)model.getValue("ProfileDescField"));
		       return child;
		}// END if CHILD_PROFILEDESC_FIELD
                else if(name.equals(NO_NAME_PROMPT)) {
		      return new CCHiddenField(this, name, UIUtil.getBUIString("se6x20ui.wizards.profile.CreateProfilePage1.NoNamePrompt"));
		}//end if NO_NAME_PROMPT
		else if(name.equals(NAME_CHECK_PROMPT) || name.equals(DESCRIPTION_CHECK_PROMPT)) {
		      // The resource key ends with the child name; for example, "NameCheckPrompt" gives
		      // "se6x20ui.wizards.profile.CreateProfilePage1.NameCheckPrompt".
		      return new CCHiddenField(this, name, UIUtil.getBUIString("se6x20ui.wizards.profile.CreateProfilePage1."+name));
		}//end if NAME_CHECK_PROMPT / DESCRIPTION_CHECK_PROMPT
		else if (name.equals(NAME_VALIDATION)) {
				// The pattern requires one or more letters, digits, underscores or hyphens, so an
				// empty name does not match.
				return new CCHiddenField(this, name, "[A-Za-z0-9\\_\\-]+");
		}
		else if (name.equals(DESCRIPTION_VALIDATION)) {
				// The pattern uses "*", so an empty description matches; only letters, digits,
				// space and the listed punctuation are allowed.
				return new CCHiddenField(this, name, "[A-Za-z0-9\\_\\-\\.\\:\\,\\%\\(\\)\\{\\}\\[\\]\\`\\~\\| ]*");
		} else {

		    // Any name not handled above, including one registered elsewhere, ends here.
		    throw new IllegalArgumentException("CreateProfilePage1View : " +
		                                      "Invalid child name [" + name + "]" );
	       	}// END if else - name

	}// END createChild
	
	/**
	 *  Returns the absolute URL of the JSP which displays this component to the user.
	 */
	public String getPageletUrl() {
		return "/jsp/wizards/profile/CreateProfilePage1.jsp";
	}
	
	/**
	 * Only delegates to the base class; no model values are loaded here.
	 */
	public void beginDisplay(DisplayEvent event) throws ModelControlException {
		super.beginDisplay(event);
	}
	
	/**
	 * returns the Class for name passed in
	 * @param String className
	 * @return Class
	 * @throws NoClassDefFoundError
	 */
	 static Class classForName(String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			// The checked exception is turned into an Error, so the registerChildren expressions
			// need no throws clause.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}// END classForName
	
}// END CreateProfilePage1View
