/*
 * Defines the read-only summary page of the replication wizard. It shows the port name, gateway,
 * network mask, local address, four remote address and description pairs and a progress warning,
 * all as static text, plus a label. The constructor registers each child name and class, and
 * createChild builds the matching component on request. The remote field names are the same
 * strings used on the second page.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.replication;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.web.ui.view.html.CCLabel;
import com.sun.web.ui.view.html.CCStaticTextField;
import com.sun.web.ui.view.wizard.CCWizardPage;

public class EnableReplicationSummaryPageView extends RequestHandlingViewBase 
	implements CCWizardPage {

    // the new complete configuration settings to be applied
    public static final String CHILD_LABEL = "Label";
    public static final String CHILD_PORT_NAME_FIELD = "PortNameField";
    public static final String CHILD_GATEWAY_FIELD = "GatewayField";
    public static final String CHILD_NETWORK_MASK_FIELD = "NetworkMaskField";
    public static final String CHILD_LOCAL_IP_ADDRESS_FIELD = "LocalAddressField";
    /**
     * These remote address and description names equal the string values of the matching page-two
     * constants.
     */
    public static final String CHILD_ADDRESS_1_FIELD = "RemoteAddress1_IPField";
    public static final String CHILD_DESCRIPTION_1_FIELD = "RemoteAddress1_DescField";
    public static final String CHILD_ADDRESS_2_FIELD = "RemoteAddress2_IPField";
    public static final String CHILD_DESCRIPTION_2_FIELD = "RemoteAddress2_DescField";
    public static final String CHILD_ADDRESS_3_FIELD = "RemoteAddress3_IPField";
    public static final String CHILD_DESCRIPTION_3_FIELD = "RemoteAddress3_DescField";
    public static final String CHILD_ADDRESS_4_FIELD = "RemoteAddress4_IPField";
    public static final String CHILD_DESCRIPTION_4_FIELD = "RemoteAddress4_DescField";
    /**
     * The progress warning is built like the other fields, as static text with a null value.
     */
    public static final String CHILD_PROGRESS_WARNING_FIELD = "ProgressWarningField";
    
    public static final String PAGE_NAME="EnableReplicationSummaryPageView";
    
    public EnableReplicationSummaryPageView(
        View parent,
        Model model) {
    	this(parent, model, PAGE_NAME);
    }

    public EnableReplicationSummaryPageView(
        View parent,
        Model model,
        String name) {
	    // This three-argument form lets a caller give a name other than PAGE_NAME.
	    super(parent, name);
	    setDefaultModel(model);
	    registerChildren();
    }

    /**
     * All fields except the label are CCStaticTextField, so this page displays values and accepts
     * no input.
     */
    protected void registerChildren() {
	    registerChild(CHILD_LABEL, CCLabel.class);
		registerChild(CHILD_PORT_NAME_FIELD, CCStaticTextField.class);
		registerChild(CHILD_GATEWAY_FIELD, CCStaticTextField.class);
		registerChild(CHILD_NETWORK_MASK_FIELD, CCStaticTextField.class);
		registerChild(CHILD_LOCAL_IP_ADDRESS_FIELD, CCStaticTextField.class);
		registerChild(CHILD_ADDRESS_1_FIELD, CCStaticTextField.class);
        registerChild(CHILD_DESCRIPTION_1_FIELD, CCStaticTextField.class);
        registerChild(CHILD_ADDRESS_2_FIELD, CCStaticTextField.class);
        registerChild(CHILD_DESCRIPTION_2_FIELD, CCStaticTextField.class);
        registerChild(CHILD_ADDRESS_3_FIELD, CCStaticTextField.class);
        registerChild(CHILD_DESCRIPTION_3_FIELD, CCStaticTextField.class);
        registerChild(CHILD_ADDRESS_4_FIELD, CCStaticTextField.class);
        registerChild(CHILD_DESCRIPTION_4_FIELD, CCStaticTextField.class);
		registerChild(CHILD_PROGRESS_WARNING_FIELD, CCStaticTextField.class);
    }

    protected View createChild(String name) {
    	// The variable stays null only until a branch sets it; the else branch throws, so the
    	// return at the end never gives null.
    	View child = null;
		if (name.equals(CHILD_LABEL)) {
			child = new CCLabel(this, name, null);
        } else if (name.equals(CHILD_PORT_NAME_FIELD) ||
                name.equals(CHILD_GATEWAY_FIELD) ||
				name.equals(CHILD_NETWORK_MASK_FIELD) ||
				name.equals(CHILD_LOCAL_IP_ADDRESS_FIELD) ||
				name.equals(CHILD_ADDRESS_1_FIELD) ||
                name.equals(CHILD_DESCRIPTION_1_FIELD) ||
                name.equals(CHILD_ADDRESS_2_FIELD) ||
                name.equals(CHILD_DESCRIPTION_2_FIELD) ||
                name.equals(CHILD_ADDRESS_3_FIELD) ||
                name.equals(CHILD_DESCRIPTION_3_FIELD) ||
                name.equals(CHILD_ADDRESS_4_FIELD) ||
                name.equals(CHILD_DESCRIPTION_4_FIELD) ||
				name.equals(CHILD_PROGRESS_WARNING_FIELD)){
            // Each summary field is created with a null value.
            child = new CCStaticTextField(this,name,null);
        } else {
			// Names outside the registered set are rejected here rather than returning null.
			throw new IllegalArgumentException(
                    "EnableReplicationSummaryPageView : Invalid child name [" + name + "]");
		}
		return child;
    }

    public String getPageletUrl() {

    	// Path of the JSP that lays out this page.
    	return "/jsp/wizards/replication/EnableReplicationSummaryPage.jsp";
    }
    
    public void beginDisplay(DisplayEvent event)
        throws ModelControlException {

        // This override only calls the parent, so no summary values are set here.
        super.beginDisplay(event);
    }
    
}
