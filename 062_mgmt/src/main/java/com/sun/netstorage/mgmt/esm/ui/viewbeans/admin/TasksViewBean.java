/*
 * A Jato page named "Tasks", shown through /jsp/admin/Tasks.jsp, with two children: a text field
 * and a button. Each child is registered by class; the classes are loaded by name on first
 * registration and cached in static fields. subCreateChild then builds a fresh child for a
 * matching name and returns null for any other name.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.admin;

import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.iplanet.jato.view.html.TextField;
import com.sun.netstorage.mgmt.esm.ui.common.UIMastHeadViewBeanBase;
import com.sun.web.ui.view.html.CCButton;

public class TasksViewBean extends UIMastHeadViewBeanBase {

    public static final String PAGE_NAME = "Tasks";
    public static final String DEFAULT_DISPLAY_URL = "/jsp/admin/Tasks.jsp";
    public static final String CHILD_TEXT_FIELD = "MyTextField";
    public static final String CHILD_BUTTON = "EditButton";


    public TasksViewBean() {
        super(PAGE_NAME, DEFAULT_DISPLAY_URL);
    }

    //--------------------------------------------------------------
    // Registration and creation of the page's children.
    //--------------------------------------------------------------

    protected void subRegisterChildren() {
        // The ternary loads each class only while its cached static field is still null, and
        // stores it there for later registrations.
        registerChild(CHILD_TEXT_FIELD,
                textFieldClass == null
                ? (textFieldClass = loadClass("com.iplanet.jato.view.html.TextField"))
                : textFieldClass);
        registerChild(CHILD_BUTTON,
                buttonClass == null
                ? (buttonClass = loadClass("com.iplanet.jato.view.html.Button"))
                : buttonClass);
    }

    /**
     * Each call creates a new child; names other than the two constants return null.
     */
    protected View subCreateChild(String name) {
        if (name.equals(CHILD_TEXT_FIELD)) {
            TextField child = new TextField(this,CHILD_TEXT_FIELD,null);
            return child;
        }
        else if (name.equals(CHILD_BUTTON)) {
            CCButton child = new CCButton(this,CHILD_BUTTON,null);
            return child;
        }

        return null;
    }

    /**
     * Begin display.
     *
     * @param event DisplayEvent
     */
    public void beginDisplay(DisplayEvent event) {
        super.beginDisplay(event);
    }

    //--------------------------------------------------------------
    // Classes of the children, loaded on first registration.
    //--------------------------------------------------------------
    static Class textFieldClass;
    static Class buttonClass;

    /**
     * A ClassNotFoundException is turned into an unchecked NoClassDefFoundError with the same
     * message, so subRegisterChildren needs no throws clause.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
