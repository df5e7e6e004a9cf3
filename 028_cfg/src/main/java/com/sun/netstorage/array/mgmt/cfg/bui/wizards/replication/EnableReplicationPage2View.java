/*
 * Defines the second page of the replication wizard, which holds four pairs of text fields for
 * remote addresses and their descriptions. It also holds hidden fields for an address pattern and
 * four localized invalid-address messages. The constructor registers every child name with its
 * component class, and the framework later calls createChild with each name to build the
 * component. Hidden field values are read from resource strings when the child is created, and
 * getPageletUrl names the JSP used for this page.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.replication;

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

public class EnableReplicationPage2View extends RequestHandlingViewBase 
	implements CCWizardPage {

    // child names of the remote address and description fields
    public static final String CHILD_LABEL = "Label";
    public static final String CHILD_ADDRESS_1_FIELD = "RemoteAddress1_IPField";
    public static final String CHILD_DESCRIPTION_1_FIELD = "RemoteAddress1_DescField";
    public static final String CHILD_ADDRESS_2_FIELD = "RemoteAddress2_IPField";
    public static final String CHILD_DESCRIPTION_2_FIELD = "RemoteAddress2_DescField";
    public static final String CHILD_ADDRESS_3_FIELD = "RemoteAddress3_IPField";
    public static final String CHILD_DESCRIPTION_3_FIELD = "RemoteAddress3_DescField";
    public static final String CHILD_ADDRESS_4_FIELD = "RemoteAddress4_IPField";
    public static final String CHILD_DESCRIPTION_4_FIELD = "RemoteAddress4_DescField";
    /**
     * Each of these names is also the last part of a resource key in createChild, so renaming one
     * changes which message is looked up.
     */
    public static final String INVALID_ADDRESS_1_FIELD = "InvalidIP1";
    public static final String INVALID_ADDRESS_2_FIELD = "InvalidIP2";
    public static final String INVALID_ADDRESS_3_FIELD = "InvalidIP3";
    public static final String INVALID_ADDRESS_4_FIELD = "InvalidIP4";
    
    public static final String PAGE_NAME="EnableReplicationPage2View";
    /**
     * The value of this hidden field is a regular-expression string read from resources, not one
     * built in code.
     */
    private static final String CHILD_VALIDIPREGEXP = "ValidIpRegex";    

    public EnableReplicationPage2View(
        View parent,
        Model model) {
    	// PAGE_NAME is used as the view name when the caller does not give one.
    	this(parent, model, PAGE_NAME);
    }

    public EnableReplicationPage2View(
        View parent,
        Model model,
        String name) {
	    super(parent, name);
	    setDefaultModel(model);
	    // Registering in the constructor makes every child name known before the framework asks
	    // createChild for one.
	    registerChildren();
    }

    /**
     * Every name registered here needs a matching branch in createChild, or creating it throws
     * IllegalArgumentException.
     */
    protected void registerChildren() {
	    registerChild(CHILD_LABEL, CCLabel.class);
        registerChild(CHILD_ADDRESS_1_FIELD, CCTextField.class);
        registerChild(CHILD_DESCRIPTION_1_FIELD, CCTextField.class);
        registerChild(CHILD_ADDRESS_2_FIELD, CCTextField.class);
        registerChild(CHILD_DESCRIPTION_2_FIELD, CCTextField.class);
        registerChild(CHILD_ADDRESS_3_FIELD, CCTextField.class);
        registerChild(CHILD_DESCRIPTION_3_FIELD, CCTextField.class);
        registerChild(CHILD_ADDRESS_4_FIELD, CCTextField.class);
        registerChild(CHILD_DESCRIPTION_4_FIELD, CCTextField.class);
        registerChild(CHILD_VALIDIPREGEXP, CCHiddenField.class);
        registerChild(INVALID_ADDRESS_1_FIELD, CCHiddenField.class);
        registerChild(INVALID_ADDRESS_2_FIELD, CCHiddenField.class);
        registerChild(INVALID_ADDRESS_3_FIELD, CCHiddenField.class);
        registerChild(INVALID_ADDRESS_4_FIELD, CCHiddenField.class);
    }

    protected View createChild(String name) {
		if (name.equals(CHILD_LABEL)) {
			CCLabel child = new CCLabel(this, name, null);
			return child;
        } else if (name.equals(CHILD_ADDRESS_1_FIELD) ||
                name.equals(CHILD_DESCRIPTION_1_FIELD) ||
                name.equals(CHILD_ADDRESS_2_FIELD) ||
                name.equals(CHILD_DESCRIPTION_2_FIELD) ||
                name.equals(CHILD_ADDRESS_3_FIELD) ||
                name.equals(CHILD_DESCRIPTION_3_FIELD) ||
                name.equals(CHILD_ADDRESS_4_FIELD) ||
                name.equals(CHILD_DESCRIPTION_4_FIELD)){
            // Address and description fields start with a null value.
            CCTextField child = new CCTextField(this,name,null);
            return child;
        } else if (name.equals(INVALID_ADDRESS_1_FIELD) ||
                 name.equals(INVALID_ADDRESS_2_FIELD) ||
                 name.equals(INVALID_ADDRESS_3_FIELD) ||
                 name.equals(INVALID_ADDRESS_4_FIELD)) {
            // hidden field holds the localized text keyed by the child name
            String hiddenValue = UIUtil.getBUIString("se6x20ui.wizards.replication.EnableReplicationPage2." + name);
            // For example, the name InvalidIP2 looks up the key
            // se6x20ui.wizards.replication.EnableReplicationPage2.InvalidIP2.
            CCHiddenField child = new CCHiddenField(this, name, hiddenValue);
            return child;
        } else if (name.equals(CHILD_VALIDIPREGEXP)){
                    // The pattern comes from one fixed key that does not depend on the child name.
                    String hiddenValue = UIUtil.getBUIString("se6920ui.regexp.validip");
                    CCHiddenField child = new CCHiddenField(this,name,hiddenValue);
                    return child;
        } else {
			// Any name that matches none of the branches above, such as a misspelt constant, ends
			// here.
			throw new IllegalArgumentException(
                    "EnableReplicationPage2 : Invalid child name [" + name + "]");
		}
    }

    public String getPageletUrl() {

    	return "/jsp/wizards/replication/EnableReplicationPage2.jsp";
    }
    
    public void beginDisplay(DisplayEvent event)
        throws ModelControlException {
        
        // This only delegates, so nothing extra is prepared before the page is shown.
        super.beginDisplay(event);
    }
}
