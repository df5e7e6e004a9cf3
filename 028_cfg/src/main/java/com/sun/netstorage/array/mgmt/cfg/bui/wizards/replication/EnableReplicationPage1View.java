/*
 * A JATO view that renders the wizard's first page through EnableReplicationPage1.jsp. It has a
 * label, three text fields for gateway, network mask and local address, and seven hidden fields:
 * six carry localized prompt strings and one carries an IP-address pattern. registerChildren
 * declares each child's class, and createChild builds the child that matches a requested name. The
 * text field names are the keys EnableReplicationImpl reads when the page is left.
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

public class EnableReplicationPage1View extends RequestHandlingViewBase
    implements CCWizardPage {

    /**
     * Default view name, used by the two-argument constructor.
     */
    public static final String PAGE_NAME = "EnableReplicationPage1View";

    // child view names
        public static final String CHILD_LABEL =
        "Label";
    public static final String CHILD_GATEWAY_FIELD =
        "GatewayField";
    public static final String CHILD_NETWORKMASK_FIELD =
        "NetworkMaskField";
    public static final String CHILD_LOCALADDRESS_FIELD =
        "LocalAddressField";
    /**
     * The six prompt names also serve as the last part of their resource keys in createChild.
     */
    public static final String NO_GATEWAY_CHECK_PROMPT =
        "NoGatewayPrompt";
    public static final String NO_MASK_CHECK_PROMPT =
        "NoNetworkMaskPrompt";
    public static final String NO_ADDRESS_CHECK_PROMPT =
        "NoLocalAddressPrompt";
    public static final String INVALID_GATEWAY =
        "InvalidGatewayPrompt";
    public static final String INVALID_MASK =
        "InvalidNetworkMaskPrompt";
    public static final String INVALID_ADDRESS =
        "InvalidLocalAddressPrompt";
    private static final String CHILD_VALIDIPREGEXP =
        "ValidIpRegex";

   /**
    * Shared by all instances and filled on first use by registerChildren, so each class is loaded
    * at most once per field.
    */
   static Class ccLabelClass;
    static Class ccTextFieldClass;
    static Class ccHiddenFieldClass;

    public EnableReplicationPage1View(View parent, Model model) {
        this(parent, model, PAGE_NAME);
    }

    public EnableReplicationPage1View(View parent,
									  Model model,
									  String name) {
        super(parent, name);
        setDefaultModel(model);
        // Children are registered only after the default model is set.
        registerChildren();
    }

    protected void registerChildren() {

        registerChild(CHILD_LABEL, ccLabelClass != null ? ccLabelClass :
					  (ccLabelClass = loadClass("com.sun.web.ui.view.html.CCLabel")));

        registerChild(CHILD_GATEWAY_FIELD, ccTextFieldClass != null ? ccTextFieldClass :
					  (ccTextFieldClass = loadClass("com.sun.web.ui.view.html.CCTextField")));
        registerChild(CHILD_NETWORKMASK_FIELD, ccTextFieldClass != null ? ccTextFieldClass :
					  (ccTextFieldClass = loadClass("com.sun.web.ui.view.html.CCTextField")));
        registerChild(CHILD_LOCALADDRESS_FIELD, ccTextFieldClass != null ? ccTextFieldClass :
					  (ccTextFieldClass = loadClass("com.sun.web.ui.view.html.CCTextField")));
				registerChild(NO_GATEWAY_CHECK_PROMPT, ccHiddenFieldClass != null ? ccHiddenFieldClass : (ccHiddenFieldClass = loadClass(
					"com.sun.web.ui.view.html.CCHiddenField")));
				registerChild(NO_MASK_CHECK_PROMPT, ccHiddenFieldClass != null ? ccHiddenFieldClass : (ccHiddenFieldClass = loadClass(
					"com.sun.web.ui.view.html.CCHiddenField")));
				registerChild(NO_ADDRESS_CHECK_PROMPT, ccHiddenFieldClass != null ? ccHiddenFieldClass : (ccHiddenFieldClass = loadClass(
					"com.sun.web.ui.view.html.CCHiddenField")));
				registerChild(INVALID_GATEWAY, ccHiddenFieldClass != null ? ccHiddenFieldClass : (ccHiddenFieldClass = loadClass(
					"com.sun.web.ui.view.html.CCHiddenField")));
				registerChild(INVALID_MASK, ccHiddenFieldClass != null ? ccHiddenFieldClass : (ccHiddenFieldClass = loadClass(
					"com.sun.web.ui.view.html.CCHiddenField")));
				registerChild(INVALID_ADDRESS, ccHiddenFieldClass != null ? ccHiddenFieldClass : (ccHiddenFieldClass = loadClass(
					"com.sun.web.ui.view.html.CCHiddenField")));
				registerChild(CHILD_VALIDIPREGEXP, ccHiddenFieldClass != null ? ccHiddenFieldClass : (ccHiddenFieldClass = loadClass(
					"com.sun.web.ui.view.html.CCHiddenField")));

    }

    /**
     * Any name not matched below throws IllegalArgumentException, so a new child must be added
     * both here and in registerChildren.
     */
    protected View createChild(String name) {
        View child = null;

        if (name.equals(CHILD_LABEL)) {
            child = new CCLabel(this, name, null);
        } else if (name.equals(CHILD_GATEWAY_FIELD) ||
            name.equals(CHILD_NETWORKMASK_FIELD) ||
            name.equals(CHILD_LOCALADDRESS_FIELD)) {
            // The text fields start with a null value.
            child = new CCTextField(this, name, null);
        } else if (name.equals(NO_GATEWAY_CHECK_PROMPT) ||
            name.equals(INVALID_GATEWAY) ||
            name.equals(INVALID_MASK) ||
            name.equals(INVALID_ADDRESS) ||
            name.equals(NO_MASK_CHECK_PROMPT) ||
            name.equals(NO_ADDRESS_CHECK_PROMPT)) {
            // Prompt text is looked up with the prefix
            // "se6x20ui.wizards.replication.EnableReplicationPage1." plus the child name. For
            // "NoGatewayPrompt" this gives
            // "se6x20ui.wizards.replication.EnableReplicationPage1.NoGatewayPrompt".
            child = new CCHiddenField(this, name,
                UIUtil.getBUIString("se6x20ui.wizards.replication." +
                    "EnableReplicationPage1." + name));
        } else if (name.equals(CHILD_VALIDIPREGEXP)) {
            // The IP pattern comes from a separate key, "se6920ui.regexp.validip", rather than the
            // page prefix.
            child = new CCHiddenField(this, name,
                UIUtil.getBUIString("se6920ui.regexp.validip"));
        } else {
            throw new IllegalArgumentException("EnableReplicationPage1 : " +
                "Invalid child name [" + name + "]");
        }
        return child;
    }
    public String getPageletUrl() {
        return "/jsp/wizards/replication/EnableReplicationPage1.jsp";
    }

    /**
     * Delegates to the base class with no extra display logic.
     */
    public void beginDisplay(DisplayEvent event)
        throws ModelControlException {
        super.beginDisplay(event);
    }


    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so
     * registerChildren need not declare it; the message is kept.
     */
    static Class loadClass(String className)
	{
        try { return Class.forName(className); }
        catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
	}

}
