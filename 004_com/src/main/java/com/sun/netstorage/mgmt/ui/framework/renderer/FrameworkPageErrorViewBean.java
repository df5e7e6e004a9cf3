package com.sun.netstorage.mgmt.ui.framework.renderer;

import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBeanBase;
import com.sun.netstorage.mgmt.ui.framework.common.FrameworkUtils;
import com.sun.web.ui.model.CCMastheadModel;
import com.sun.web.ui.view.alert.CCAlertInline;
import com.sun.web.ui.view.masthead.CCPrimaryMasthead;

/**
 * It is a View Bean for displaying errors.
 */
public class FrameworkPageErrorViewBean extends  ViewBeanBase {

	/**
	 * error framework default page Name
	 */
	private static final String PAGE_NAME = "FrameworkPageError";

	/**
	 * error jsp page
	 */
	private static final String DEFAULT_DISPLAY_URL  = "/jsp/FrameworkPageError.jsp";

	public static final String CHILD_MASTHEAD  = "Masthead";

	public static final String CHILD_ALERT  = "Alert";



    /**
     * constructor for FrameworkPageError Page bean
     */
    public FrameworkPageErrorViewBean() {
        // The page name is how the view bean manager and request context identify this bean.
        super(PAGE_NAME);
        setDefaultDisplayURL(DEFAULT_DISPLAY_URL);
        registerChildren();
    }

    /**
     * Registers children in the table.
     * @see com.iplanet.jato.view.ViewBeanBase
     * @see com.sun.web.ui.view.masthead.CCPrimaryMasthead
     * @see com.sun.web.ui.view.alert.CCAlertInline
     */
    public void registerChildren() {
    	// The class is looked up once and cached in a static field; later instances reuse it.
    	// Unsynchronized, so concurrent first calls may each look it up, which yields the same
    	// Class.
    	registerChild(CHILD_MASTHEAD,
    		      mastheadClass == null ? (mastheadClass = classForName("com.sun.web.ui.view.masthead.CCPrimaryMasthead")) : mastheadClass);
    	registerChild(CHILD_ALERT,
  		      alertInlineClass == null ? (alertInlineClass = classForName("com.sun.web.ui.view.alert.CCAlertInline")) : alertInlineClass);
	}

    /**
     * Creates the child view with the given name.
     * @see com.iplanet.jato.view.ViewBeanBase
     * @see com.sun.web.ui.model.CCMastheadModel
     * @see com.sun.web.ui.view.masthead.CCPrimaryMasthead
     * @see com.sun.web.ui.view.alert.CCAlertInline
     */
    public View createChild(String name) {
    	// Names must match the constants used in registerChildren; any other name is rejected with
    	// IllegalArgumentException. A null name throws NullPointerException here.
    	if (name.equals(CHILD_ALERT)) {
        	return new CCAlertInline (this, name, null);
    	}else if (name.equals(CHILD_MASTHEAD)) {
            // A new masthead model is built and filled from the servlet context every time the
            // child is created, so the request context must already be set.
            CCMastheadModel model = new CCMastheadModel();
            FrameworkUtils.populateApplicationMasthead(model,
                    getRequestContext().getServletContext());
        	return new CCPrimaryMasthead(this, model ,name);
    	}else {
    		throw new IllegalArgumentException("Invalid child name: " +
    				name);
		}
	}


    /**
     * getter for the alert child
     * @return CCAlertInline
     * @see com.sun.web.ui.view.alert.CCAlertInline
     */
    public  CCAlertInline getAlert() {
        // The cast holds only because createChild builds a CCAlertInline for this name.
        return (CCAlertInline) getChild(CHILD_ALERT);
    }
    
    /**
     * getter for the masthead child
     * @return CCPrimaryMasthead
     * @see com.sun.web.ui.view.masthead.CCPrimaryMasthead
     */
    public  CCPrimaryMasthead getMasthead() {
        return (CCPrimaryMasthead) getChild(CHILD_MASTHEAD);
    }


     /**
      * A missing class is turned into NoClassDefFoundError so callers in field initializers need
      * no checked-exception handling.
      */
     private static Class classForName(String name)
     {
	     try
	     { 
	       return Class.forName(name);
            }
 	       catch (ClassNotFoundException e) {
  		   throw new NoClassDefFoundError(e.getMessage());
	     }	 
    }


    // --- Variable declarations -----------------------------------------------
     private static Class mastheadClass;
     private static Class alertInlineClass;


}
