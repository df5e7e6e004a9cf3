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
 * Final wizard page; displays the initiator summary HTML stored in the model under
 * InitiatorsField.
 */
public class MapInitiatorSummaryPageView extends RequestHandlingViewBase
    implements CCWizardPage {


    // The name of this page view...
    public static final String PAGE_NAME = "MapInitiatorSummaryPageView";

    // Child view names for the map initiator summary page.
    public static final String CHILD_INTR_LABEL = "InitiatorsLabel";
    public static final String CHILD_INTR_FIELD = "InitiatorsField";
    public static final String CHILD_LABEL              = "Label";
    public static final String CHILD_PROGRESS_WARNING_FIELD = "ProgressWarningField";

    static Class ccLabelClass;
    static Class ccStaticTextFieldClass;
    
    /**
     * Creates a new instance.
     *
     * @param parent The parent view.
     * @param model The model for this view.
     */
    public MapInitiatorSummaryPageView(View parent, Model model) {
        this(parent, model, PAGE_NAME);
    }
    
    
    /**
     * Creates a new instance with the given view name.
     *
     * @param parent The parent view.
     * @param model The model for this view.
     * @param ViewBeanName The view name of this view.
     */
    public MapInitiatorSummaryPageView(View parent, Model model, String 
        ViewBeanName) {	
        super(parent, ViewBeanName);
        
        setDefaultModel(model);
        registerChildren();
                
    }
            
    
/**
     * Register child views the the summary page.
     *
     *
     */
    protected void registerChildren() {
        // Both labels share one cached class, and so do both text fields; each is loaded at most
        // once.
        registerChild(CHILD_LABEL, (ccLabelClass == null) ? (ccLabelClass = loadClass("com.sun.web.ui.view.html.CCLabel")) : ccLabelClass);
        registerChild(CHILD_INTR_LABEL,  (ccLabelClass == null) ? (ccLabelClass = loadClass("com.sun.web.ui.view.html.CCLabel")) : ccLabelClass);
        registerChild(CHILD_INTR_FIELD,  (ccStaticTextFieldClass == null) ? (ccStaticTextFieldClass = loadClass("com.sun.web.ui.view.html.CCStaticTextField")) : ccStaticTextFieldClass);
        registerChild(CHILD_PROGRESS_WARNING_FIELD,  (ccStaticTextFieldClass == null) ? (ccStaticTextFieldClass = loadClass("com.sun.web.ui.view.html.CCStaticTextField")) : ccStaticTextFieldClass);
    }
        
    /**
     * Instantiate child views.
     *
     *
     */
    protected View createChild(String name) {
        
        View child = null;
        if (name.equals(CHILD_INTR_LABEL)) {
           child = new CCLabel(this, name, null);
        }
        else if (name.equals(CHILD_INTR_FIELD)) {
           CCStaticTextField tf = new CCStaticTextField(this, name, null);
           // Escaping is off because the model value already contains markup such as <BR> and
           // pieces escaped in MapInitiatorImpl.
           tf.setEscape(false);
           child = tf;
        }
        else if (name.equals(CHILD_PROGRESS_WARNING_FIELD)) {
           CCStaticTextField tf = new CCStaticTextField(this, name, null);
           // The progress warning field also renders its value as raw HTML.
           tf.setEscape(false);
           child = tf;
        }
        else if (name.equals(CHILD_LABEL)) {
            child = new CCLabel(this, name, null);
        }  // CHILD_LABEL
        else {
            // Any name not registered above is rejected.
            throw new IllegalArgumentException(
            "CreateVolumeSummaryPageView : Invalid child name [" + name + "]");
        }
        return child;
        
    }
        
    /**
     * Determine JSP filename for this view.
     *
     */
    public String getPageletUrl()  {
        return "/jsp/wizards/volume/MapInitiatorSummaryPage.jsp";
    }
    
        public void beginDisplay(DisplayEvent event)
            throws ModelControlException {
        
            super.beginDisplay(event);
        
    }
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex) {
           throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
