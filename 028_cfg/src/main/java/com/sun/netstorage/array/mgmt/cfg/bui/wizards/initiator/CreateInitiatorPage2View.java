/*
 * Defines the second page of the initiator wizard. The page has labels, text fields for the name,
 * description and WWN, an OS type drop-down, and hidden fields holding prompt text and validation
 * patterns. The constructor stores the model and calls registerChildren, which declares each child
 * name with its class. createChild later turns each registered name into a configured component
 * and throws for any other name. The component classes are resolved by name once and kept in
 * static fields that every instance shares, and getPageletUrl names the JSP that lays the page
 * out.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.initiator;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.html.OptionList;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.web.ui.view.html.CCDropDownMenu;
import com.sun.web.ui.view.html.CCHiddenField;
import com.sun.web.ui.view.html.CCLabel;
import com.sun.web.ui.view.html.CCOption;
import com.sun.web.ui.view.html.CCTextField;
import com.sun.web.ui.view.wizard.CCWizardPage;

/**
 * <b>Description</b><br>
 * This class would display the second page of the CreateInitiatorWizard
 * wizard.  This page would display fields for capturing:
 * <ul>
 * <li> Name for the Initiator
 * <li> Description for the Initiator (optional)
 * <li> World Wide Name for the Initiator 
 * </ul> <BR>
 */

public class CreateInitiatorPage2View
    extends RequestHandlingViewBase
    implements CCWizardPage {

//--------------------------------------------------------------------------
// Constants and static and class variables
//--------------------------------------------------------------------------
    
    // Name of the page
    public static final String PAGE_NAME = 
        "CreateInitiatorPage2View";

    // child property constants
    protected static final String CHILD_INITNAME_LABEL =
        "InitiatorNameLabel";
    protected static final String CHILD_INITNAME_FIELD =
        "InitiatorNameField";
    protected static final String CHILD_INITDESC_LABEL =
        "InitiatorDescLabel";
    protected static final String CHILD_INITDESC_FIELD =
        "InitiatorDescField";
    protected static final String CHILD_INITWWN_LABEL =
        "InitiatorWWNLabel";
    protected static final String CHILD_INITWWN_FIELD =
        "InitiatorWWNField";
    protected static final String CHILD_INITOSTYPE_LABEL =
        "InitiatorOSTypeLabel";
    protected static final String CHILD_INITOSTYPE_MENU =
        "InitiatorOSTypeMenu";
    /**
     * Value of a hidden field that createChild fills with localized text under a resource key
     * ending in this same string.
     */
    public static final String NO_NAME_PROMPT =
	"NoNamePrompt";
    /**
     * createChild appends the value of this constant and of DESCRIPTION_CHECK_PROMPT,
     * NO_WWN_PROMPT and WWN_CHECK_PROMPT to a resource key prefix, so renaming one of them changes
     * which string is looked up.
     */
    public static final String NAME_CHECK_PROMPT =
        "NameCheckPrompt";
    public static final String DESCRIPTION_CHECK_PROMPT =
        "DescCheckPrompt";
    /**
     * These two hidden fields hold regular expressions rather than localized text; the patterns
     * are set in createChild.
     */
    public static final String NAME_VALIDATION =
        "NameValidation";
    public static final String DESCRIPTION_VALIDATION =
        "DescriptionValidation";
    public static final String NO_WWN_PROMPT =
	"NoWWNPrompt";
    public static final String WWN_CHECK_PROMPT =
        "WWNCheckPrompt";

    // Options for the OS type menu
    private CCOption osTypeOptions[] = {
        new CCOption("se6920.initiator.ostype.2", Integer.toString(2)),
        new CCOption("se6920.initiator.ostype.4", Integer.toString(4)),
        new CCOption("se6920.initiator.ostype.32768", Integer.toString(32768))
    };

    //--------------------------------------------------------------------------
    // Constructors
    //--------------------------------------------------------------------------

    public CreateInitiatorPage2View(View parent, 
			        	Model model)    {
	// Delegates to the three-argument constructor, using PAGE_NAME as this view's name.
	this(parent, model, 
		PAGE_NAME);  
    }

    public CreateInitiatorPage2View(View parent, 
				        Model model, 
					String name) {
        super(parent, name);
        // The model is stored before registerChildren runs, so it is already in place when
        // children are declared.
        setDefaultModel(model);
	// Declares every child name up front; each name registered here needs a matching branch in
	// createChild, or building that child throws IllegalArgumentException.
	registerChildren();

    }

    //--------------------------------------------------------------------------
    // Register all the children of this view 
    //--------------------------------------------------------------------------
    protected void registerChildren() {

        // Each registration passes the cached Class when it is set; otherwise it loads the class
        // with classForName and stores it, so later registrations reuse it instead of looking it
        // up by name again.
        registerChild(CHILD_INITNAME_LABEL,
                        (ccLabelClass == null) ? 
                            (ccLabelClass = classForName("com.sun.web.ui.view.html.CCLabel"))
                          : ccLabelClass);
        registerChild(CHILD_INITNAME_FIELD,
		(ccTextFieldClass == null) ? 
	        (ccTextFieldClass = classForName("com.sun.web.ui.view.html.CCTextField"))
	          : ccTextFieldClass);
        registerChild(CHILD_INITDESC_LABEL,
                        (ccLabelClass == null) ? 
                            (ccLabelClass = classForName("com.sun.web.ui.view.html.CCLabel"))
                          : ccLabelClass);
        registerChild(CHILD_INITDESC_FIELD,
		(ccTextFieldClass == null) ? 
	        (ccTextFieldClass = classForName("com.sun.web.ui.view.html.CCTextField"))
	          : ccTextFieldClass);
        registerChild(CHILD_INITWWN_LABEL,
                        (ccLabelClass == null) ? 
                            (ccLabelClass = classForName("com.sun.web.ui.view.html.CCLabel"))
                          : ccLabelClass);
        registerChild(CHILD_INITWWN_FIELD,
		(ccTextFieldClass == null) ? 
	        (ccTextFieldClass = classForName("com.sun.web.ui.view.html.CCTextField"))
	          : ccTextFieldClass);
        registerChild(CHILD_INITOSTYPE_LABEL,
                        (ccLabelClass == null) ? 
                            (ccLabelClass = classForName("com.sun.web.ui.view.html.CCLabel"))
                          : ccLabelClass);
        // The drop-down's options and default selection are applied in createChild, not here.
        registerChild(CHILD_INITOSTYPE_MENU,
		ccDropDownMenuClass == null
		? (ccDropDownMenuClass = classForName("com.sun.web.ui.view.html.CCDropDownMenu"))
		: ccDropDownMenuClass);

	// The seven hidden fields take no user input; createChild gives each one either localized
	// prompt text or a regular expression as its value.
	registerChild(NO_NAME_PROMPT,
			ccHiddenFieldClass == null
			? (ccHiddenFieldClass = classForName("com.sun.web.ui.view.html.CCHiddenField"))
			: ccHiddenFieldClass);
	registerChild(NAME_CHECK_PROMPT,
			ccHiddenFieldClass == null
			? (ccHiddenFieldClass = classForName("com.sun.web.ui.view.html.CCHiddenField"))
			: ccHiddenFieldClass);
        registerChild(DESCRIPTION_CHECK_PROMPT,
			ccHiddenFieldClass == null
			? (ccHiddenFieldClass = classForName("com.sun.web.ui.view.html.CCHiddenField"))
			: ccHiddenFieldClass);
        registerChild(NAME_VALIDATION,
			ccHiddenFieldClass == null
			? (ccHiddenFieldClass = classForName("com.sun.web.ui.view.html.CCHiddenField"))
			: ccHiddenFieldClass);
        registerChild(DESCRIPTION_VALIDATION,
			ccHiddenFieldClass == null
			? (ccHiddenFieldClass = classForName("com.sun.web.ui.view.html.CCHiddenField"))
			: ccHiddenFieldClass);
	registerChild(NO_WWN_PROMPT,
			ccHiddenFieldClass == null
			? (ccHiddenFieldClass = classForName("com.sun.web.ui.view.html.CCHiddenField"))
			: ccHiddenFieldClass);
	registerChild(WWN_CHECK_PROMPT,
			ccHiddenFieldClass == null
			? (ccHiddenFieldClass = classForName("com.sun.web.ui.view.html.CCHiddenField"))
			: ccHiddenFieldClass);
    }

    //--------------------------------------------------------------------------
    // Create child elements
    //--------------------------------------------------------------------------
    protected View createChild(String name) {
	// Builds the component for a registered name and applies its length limits, options or initial
	// value; labels and text fields start with a null value.
	CCTextField textField;
	CCLabel label;
        if (	name.equals(CHILD_INITNAME_LABEL) || 
	    name.equals(CHILD_INITDESC_LABEL) ||
	    name.equals(CHILD_INITWWN_LABEL) ||
	    name.equals(CHILD_INITOSTYPE_LABEL)) {
	    // All four labels share this branch and differ only by name.
	    label = new CCLabel(this, name, null);
	    return label;
        } else if (name.equals(CHILD_INITNAME_FIELD)) {
            textField = new CCTextField(this, name, null);
	    // The name field takes at most 16 characters and is drawn 30 columns wide.
	    textField.setMaxLength(16);
	    textField.setSize(30);
            return textField;
        } else if (name.equals(CHILD_INITDESC_FIELD)) {
            textField = new CCTextField(this, name, null);
	    // The description field takes at most 64 characters and is drawn 80 columns wide.
	    textField.setMaxLength(64);
	    textField.setSize(80);
            return textField;
        } else if (name.equals(CHILD_INITWWN_FIELD)) {
            textField = new CCTextField(this, name, null);
	    // The WWN field takes at most 16 characters and is drawn 40 columns wide; for example, a
	    // 16-character value fits exactly and a 17th character is cut off.
	    textField.setMaxLength(16);
	    textField.setSize(40);
            return textField;
        } else if (name.equals(CHILD_INITOSTYPE_MENU)) {
            CCDropDownMenu tmpMenu = new CCDropDownMenu(this, name, null);
            // Wraps the three options in a new OptionList each time the menu is built; the option
            // labels are resource keys and the values are the strings "2", "4" and "32768".
            tmpMenu.setOptions(new OptionList(osTypeOptions));
            // Preselects "2", the value of the first option, so that entry is shown by default.
            tmpMenu.setValue( Integer.toString(2));
            return tmpMenu;
	} else if (name.equals(NO_NAME_PROMPT)) {
	    // Looks up the localized text under the fixed key and stores it as the hidden field's
	    // value.
	    return new CCHiddenField(this, name,
			UIUtil.getBUIString(
				"se6x20ui.wizards.initiator.CreateInitiatorPage2.NoNamePrompt"));
	} else if (	name.equals(DESCRIPTION_CHECK_PROMPT) ||
		name.equals(NAME_CHECK_PROMPT) ||
		name.equals(NO_WWN_PROMPT) ||
		name.equals(WWN_CHECK_PROMPT)) {
                // Builds the resource key from the child name; for example, NameCheckPrompt gives
                // se6x20ui.wizards.initiator.CreateInitiatorPage2.NameCheckPrompt.
                return new CCHiddenField(this, name, 
                        UIUtil.getBUIString(
				"se6x20ui.wizards.initiator.CreateInitiatorPage2." + name));
	} else if (name.equals(NAME_VALIDATION)) {
		// The pattern needs one or more letters, digits, underscores or hyphens; for example,
		// host_01 matches, while host 01 (with a space) and an empty string do not.
		return new CCHiddenField(this, name, 
				"[A-Za-z0-9\\_\\-]+"); 
	} else if (name.equals(DESCRIPTION_VALIDATION)) {
		// The pattern allows zero or more letters, digits, spaces and the listed punctuation, so
		// an empty description matches; for example, Lab host (rack 2) matches, but text
		// containing a semicolon does not.
		return new CCHiddenField(this, name, 
				"[A-Za-z0-9\\_\\-\\.\\:\\,\\%\\(\\)\\{\\}\\[\\]\\`\\~\\| ]*"); 
        } else  {
            // Any name not registered above ends here, and the message carries the rejected name.
            throw new IllegalArgumentException("CreateInitiatorPage2View : "
			+ "Invalid child name [" + name + "]");
        }
    }

    //--------------------------------------------------------------------------
    // Returns the location of the JSP page with request dispatcher for Jato
    //--------------------------------------------------------------------------

    public String getPageletUrl() {
	// The JSP that lays out the children registered above.
	return "/jsp/wizards/initiator/CreateInitiatorPage2.jsp";
    }

    public void beginDisplay(DisplayEvent event)
	throws ModelControlException
    {
	 // Adds nothing to the base class's display handling.
	 super.beginDisplay(event);

    }

    // Variables used for lazy evaluation of field class types
    static Class ccLabelClass;
    /**
     * Cached Class objects that stay null until the first registration needing them; because they
     * are static, every instance shares them.
     */
    static Class ccTextFieldClass;
    static Class ccDropDownMenuClass;
    static Class ccHiddenFieldClass;

    /**
     * Returns a Class object for the class named
     * <code>className</code>.
     */
    static Class classForName(String className) {
        // Resolves the class with Class.forName and turns a missing class into
        // NoClassDefFoundError, an unchecked Error, so callers need no throws clause.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
