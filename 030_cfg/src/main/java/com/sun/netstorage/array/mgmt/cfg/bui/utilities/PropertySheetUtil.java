/*
 * Follows the same pattern for a property sheet. createModel reads a CCPropertySheetModel from an
 * XML file using the current request's servlet context. registerChildren registers the
 * PropertySheet child plus the model's children, and createChild either builds the sheet or
 * delegates to the model. On views that UIUtil does not report as read-write, input controls the
 * model creates are disabled, so the sheet is shown but cannot be edited.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.utilities;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBeanBase;
import com.sun.web.ui.model.CCPropertySheetModel;
import com.sun.web.ui.view.html.CCCheckBox;
import com.sun.web.ui.view.html.CCDropDownMenu;
import com.sun.web.ui.view.html.CCRadioButton;
import com.sun.web.ui.view.html.CCTextField;
import com.sun.web.ui.view.propertysheet.CCPropertySheet;

public class PropertySheetUtil {

    public static final String CHILD_PROPERTY_SHEET = "PropertySheet";

    public static CCPropertySheetModel createModel (String xmlFile){
        CCPropertySheetModel propertySheetModel  = new CCPropertySheetModel (RequestManager.getRequestContext().getServletContext(), xmlFile);
        return propertySheetModel;
    }

    /**
     * PropertySheet is accepted even with a null model; any other name needs a non-null model that
     * supports it.
     */
    public static boolean isChildSupported(CCPropertySheetModel model, String name){
        if (name.equals(CHILD_PROPERTY_SHEET))
            return true;
        else {
            if (model != null && model.isChildSupported(name))
                return true;
            else
                return false;
        }
    }

    /**
     * The model must not be null here, since its children are registered as well.
     */
    public static void registerChildren(ViewBeanBase viewBean, CCPropertySheetModel model){
        viewBean.registerChild(CHILD_PROPERTY_SHEET, propertySheetClass == null ? (propertySheetClass = loadClass("com.sun.web.ui.view.propertysheet.CCPropertySheet")) : propertySheetClass);
        model.registerChildren(viewBean);
    }

    public static View createChild(ContainerView view, CCPropertySheetModel model, String name){
        if (name.equals(CHILD_PROPERTY_SHEET)){
            return new CCPropertySheet(view, model, name);
        } else if (model.isChildSupported(name)) {
            View child = model.createChild(view, name);
            // Only four control types are disabled: text fields, drop-down menus, check boxes and
            // radio buttons. Any other type, such as a button, is returned unchanged.
            if (!UIUtil.isReadWrite(view.getClass())) {
                if (child instanceof CCTextField) {
                    CCTextField text = (CCTextField) child;
                    text.setDisabled(true);
                } else if (child instanceof CCDropDownMenu) {
                    CCDropDownMenu drop = (CCDropDownMenu) child;
                    drop.setDisabled(true);
                } else if (child instanceof CCCheckBox) {
                    CCCheckBox checkBox = (CCCheckBox) child;
                    checkBox.setDisabled(true);
                } else if (child instanceof CCRadioButton) {
                    CCRadioButton r_button = (CCRadioButton) child;
                    r_button.setDisabled(true);
                }
            }
            return child;
        }
        // Thrown for names the model does not support, so callers should check isChildSupported
        // first.
        throw new IllegalArgumentException("Invalid child name [" + name + "]");
    }

    /**
     * Class passed to registerChild, loaded by name on first use.
     */
    static Class propertySheetClass;
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
