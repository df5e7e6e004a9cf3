package com.sun.netstorage.array.mgmt.cfg.bui.utilities;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBeanBase;
import com.sun.netstorage.array.mgmt.cfg.ui.core.data.ActiveUserInfo;
import com.sun.web.ui.model.CCPropertySheetModel;
import com.sun.web.ui.view.html.CCCheckBox;
import com.sun.web.ui.view.html.CCDropDownMenu;
import com.sun.web.ui.view.html.CCRadioButton;
import com.sun.web.ui.view.html.CCTextField;
import com.sun.web.ui.view.propertysheet.CCPropertySheet;

import javax.servlet.http.HttpSession;

/**
 * This is a utility class for helping implement CCPropertySheet components
 * within Views.
 */
public class PropertySheetUtil {

    /** ID to refer to CCPropertySheet view. */
    public static final String CHILD_PROPERTY_SHEET = "PropertySheet";

    /**
     * Utility method to create a model for a CCPropertySheet view.  The xml
     * data file referred to must be located in the application's context.
     *
     * @param xmlFile An xml file to describe the
     * CCPropertySheet contents (the file must exist in the application
     * context).
     * @return The newly created CCPropertySheet model.
     */
    public static CCPropertySheetModel createModel(String xmlFile) {
        CCPropertySheetModel propertySheetModel = new CCPropertySheetModel(
                RequestManager.getRequestContext().getServletContext(), xmlFile);
        return(propertySheetModel);
    }

    /**
     * Utility method to tell if a child is supported by this view.  This
     * method depends on the component being used and should be called from
     * within the view's isChildSupported method.
     *
     * @param model The CCPropertySheet model or null.
     * @param name The child name.
     * @return True if the child is supported.
     */
    public static boolean isChildSupported(CCPropertySheetModel model,
                                           String name) {
        // The sheet itself is always supported, even when model is null.
        if (name.equals(CHILD_PROPERTY_SHEET)) {
            return(true);
        }
        else if( (model != null) &&
                 model.isChildSupported(name)) {
            return(true);
        }
        else {
            return(false);
        }
    }

    /**
     * Utility method to register its children.  This must be called from
     * the view's constructor.
     *
     * @param viewBean View bean.
     * @param model The CCPropertySheet model.
     */
    public static void registerChildren(ViewBeanBase viewBean,
                                        CCPropertySheetModel model) {

        viewBean.registerChild(
                CHILD_PROPERTY_SHEET,
                (propertySheetClass == null) ?
                    (propertySheetClass =
                        loadClass(
                            "com.sun.web.ui.view.propertysheet.CCPropertySheet")) :
                        propertySheetClass);


        // The model must be non-null here, unlike in isChildSupported.
        model.registerChildren(viewBean);
    }

    /**
     * Creates a viewable component for the view and returns an instance.
     * This method depends on the component being used and should be called
     * from within the view's createChild method.
     *
     * @param view The view.
     * @param model The CCPropertySheet model.
     * @param name The child name.
     * @return The instantiated child view object.
     */
    public static View createChild(ContainerView view, CCPropertySheetModel model, String name) {
        if (name.equals(CHILD_PROPERTY_SHEET)) {
            return(new CCPropertySheet(view, model, name));
        }
        else if (model.isChildSupported(name)) {
            View child = model.createChild(view, name);
                // For any session user other than "storage", editable fields are created disabled,
                // so those users see the sheet read-only; with no UserInfo in the session nothing
                // is disabled.
                if (child instanceof CCTextField) {
                    HttpSession session = RequestManager.getSession(  );
                        ActiveUserInfo aui = (ActiveUserInfo)
                             session.getAttribute( "UserInfo" );
                        if ( aui != null && (!(aui.username).equals( "storage" )) ) {
                        CCTextField text = (CCTextField)child;
                        text.setDisabled( true );
                        }
                } else if(child instanceof CCDropDownMenu) {
                    HttpSession session = RequestManager.getSession(  );
                        ActiveUserInfo aui = (ActiveUserInfo)
                             session.getAttribute( "UserInfo" );
                        if ( aui != null && (!(aui.username).equals( "storage" )) ) {
                        CCDropDownMenu drop =  (CCDropDownMenu)child;
                        drop.setDisabled( true );
                        }
                } else if( child instanceof CCCheckBox) {
                    HttpSession session = RequestManager.getSession(  );
                        ActiveUserInfo aui = (ActiveUserInfo)
                             session.getAttribute( "UserInfo" );
                        if ( aui != null && (!(aui.username).equals( "storage" )) ) {
                        CCCheckBox checkBox =  (CCCheckBox)child;
                        checkBox.setDisabled( true );
                        // Checkboxes also get a grey background so the disabled state is visible.
                        checkBox.setExtraHtml("style=\"background-color: #D9D9D9;\"");
                        }
                } else if( child instanceof CCRadioButton) {
                    HttpSession session = RequestManager.getSession(  );
                        ActiveUserInfo aui = (ActiveUserInfo)
                             session.getAttribute( "UserInfo" );
                        if ( aui != null && (!(aui.username).equals( "storage" )) ) {
                        CCRadioButton r_button =  (CCRadioButton)child;
                        r_button.setDisabled( true );
                        }
                }
           
            return(child);
        }
        else {
            // Names neither the sheet nor known to the model are rejected, matching
            // isChildSupported.
            throw new IllegalArgumentException("Invalid child name [" + name + "]");
        }
    }

    static Class propertySheetClass;

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }




}
