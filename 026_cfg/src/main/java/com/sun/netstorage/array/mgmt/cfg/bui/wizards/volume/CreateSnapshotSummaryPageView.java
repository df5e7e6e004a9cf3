/*
 * Final wizard page that shows four read-only text fields and a message label. The constructor
 * registers all five children, and createChild builds each one on demand. beginDisplay only calls
 * the base class, so this view sets no field values itself.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.wizards.volume;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.web.ui.view.html.CCLabel;
import com.sun.web.ui.view.html.CCStaticTextField;
import com.sun.web.ui.view.wizard.CCWizardPage;

/**
 * This page displays a summary of the snapshot name, description,
 * space and initiators
 *
 */
public class CreateSnapshotSummaryPageView extends RequestHandlingViewBase
                    implements CCWizardPage {

    /** The page name */
    public static final String PAGE_NAME = "CreateSnapshotSummaryPageView";

    // child names
    protected static final String CHILD_SNAPSHOTNAME_FIELD = "SnapshotNameField";
    /**
     * These field names are protected, so subclasses in this package can refer to them.
     */
    protected static final String CHILD_SNAPSHOTDESC_FIELD = "SnapshotDescField";
    protected static final String CHILD_SNAPSHOTSPACE_FIELD = "SnapshotSpaceField";
    protected static final String CHILD_INITIATORS_FIELD = "InitiatorsField";

    // Message label child
    private static final String CHILD_LABEL = "Label";

    /**
     * Constructor function
     */    
    public CreateSnapshotSummaryPageView(View parent, Model model)
    {
        this(parent, model, PAGE_NAME);
    }

    /**
     * Constructor function
     */    
    public CreateSnapshotSummaryPageView(View parent, Model model, String name)
    {
        super(parent, name);
        setDefaultModel(model);
        // Children are registered at construction so that getChild can resolve them later.
        registerChildren();
    }

    /**
     * Registers the child to parent
     */
    protected void registerChildren() 
    {    
        // All four text fields share one static class object, which is loaded on the first
        // registration only.
        registerChild(CHILD_SNAPSHOTNAME_FIELD, (ccStaticTextFieldClass == null) ? (ccStaticTextFieldClass = loadClass("com.sun.web.ui.view.html.CCStaticTextField")): ccStaticTextFieldClass);
        registerChild(CHILD_SNAPSHOTDESC_FIELD, (ccStaticTextFieldClass == null) ? (ccStaticTextFieldClass = loadClass("com.sun.web.ui.view.html.CCStaticTextField")): ccStaticTextFieldClass);
        registerChild(CHILD_SNAPSHOTSPACE_FIELD, (ccStaticTextFieldClass == null) ? (ccStaticTextFieldClass = loadClass("com.sun.web.ui.view.html.CCStaticTextField")): ccStaticTextFieldClass);
        registerChild(CHILD_INITIATORS_FIELD, (ccStaticTextFieldClass == null) ? (ccStaticTextFieldClass = loadClass("com.sun.web.ui.view.html.CCStaticTextField")): ccStaticTextFieldClass);
        registerChild(CHILD_LABEL, (ccLabelClass == null) ? (ccLabelClass = loadClass("com.sun.web.ui.view.html.CCLabel")): ccLabelClass);
    }

    /**
     * Child creation method
     */
    protected View createChild(String name) 
    {
        if (name.equals(CHILD_LABEL)) {
         
            CCLabel child = new CCLabel(this, name, null);
            return child;
        }
        
        // A single branch covers the four field names because each of them maps to the same static
        // text type.
        if (name.equals(CHILD_SNAPSHOTNAME_FIELD) ||
            name.equals(CHILD_SNAPSHOTDESC_FIELD) ||
            name.equals(CHILD_SNAPSHOTSPACE_FIELD) ||
            name.equals(CHILD_INITIATORS_FIELD) ) {
         
            CCStaticTextField child = new CCStaticTextField(this, name, null);
            return child;
        }

        // Any name not registered above reaches this point and fails.
        throw new IllegalArgumentException("CreateSnapshotSummaryPageView : Invalid child name [" + name + "]");
    }
    
    /**
     * The getPageletUrl() method will return the URL of the pagelet
     */
    public String getPageletUrl() 
    {
        return "/jsp/wizards/volume/CreateSnapshotSummaryPage.jsp";
    }

    /**
     * beginDisplay method is overriden for setting the initial values for the fields
     */    
    public void beginDisplay(DisplayEvent event)
    throws ModelControlException {
        // No field values are set here; display behaviour is entirely the base class's.
        super.beginDisplay(event);
    }    

    /**
     * Load classes.
     */
    static Class ccStaticTextFieldClass = null;
    /**
     * This static cache is shared across instances and filled lazily by registerChildren.
     */
    static Class ccLabelClass = null;

    /**
     * Helper method for loading class
     */    
    static Class loadClass(String className)
    {
        try {
            // A ClassNotFoundException is turned into an unchecked NoClassDefFoundError.
            return Class.forName(className);
        } catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
