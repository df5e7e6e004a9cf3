package com.sun.netstorage.array.mgmt.cfg.bui.wizards.initiator;

import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.DisplayEvent;
import com.sun.web.ui.view.html.CCLabel;
import com.sun.web.ui.view.html.CCStaticTextField;
import com.sun.web.ui.view.wizard.CCWizardPage;

/**
 *
 * MapVolumesSummaryPageView is the summary page of the map volumes wizard.
 */
public class MapVolumesSummaryPageView
    extends RequestHandlingViewBase
    implements CCWizardPage {
//
//
// CONSTANTS
//
//
    /** Page Name */
    public static final String PAGE_NAME =
                                "MapVolumesSummaryPageView";

    /** Label child */
    public static final String CHILD_LABEL =
                                "Label";
    /**
     * Not public like CHILD_LABEL, yet createChild must accept it, since registerChildren
     * registers it under this name.
     */
    private static final String CHILD_VOLUMES_LABEL =
                                "VolumesLabel";
    protected static final String CHILD_VOLUMES_FIELD =
                                "VolumesField";

    //
    //
    // MEMBER VARIABLES
    //
    //
    // Cached child classes
    static Class ccLabelClass;
    /**
     * Lazily filled by registerChildren on first use and then shared by every instance, so each
     * class lookup happens at most once.
     */
    static Class ccStaticTextFieldClass;


    //
    //
    // CONSTRUCTOR
    //
    //

    /**
     *
     * Constructor method for this class
     * @param parent the parent view of this view
     * @param model the model for this view
     *
     */
    public MapVolumesSummaryPageView(
        View parent,
        Model model
        ) {
        // Delegates so that both constructors register the same children under the default page
        // name.
        this(parent, model, PAGE_NAME);
    }

    /**
     *
     * Constructor method for this class
     * @param parent the parent view of this view
     * @param model the model for this view
     * @param name the name of this view
     *
     */
    public MapVolumesSummaryPageView(
        View parent,
        Model model,
        String name
        ) {
        super(parent, name);
        // The default model must be set before registerChildren, because the children are created
        // against this view and its model.
        setDefaultModel(model);
        registerChildren();
    }

    //
    //
    // PUBLIC METHODS
    //
    //
    // MVC METHODS

    /**
     * Method creates the children of this view
     *
     */
    protected void registerChildren() {

          /**
           * Register all the children of the view
           */

         /**
          * Label
          */

         registerChild(CHILD_LABEL, ccLabelClass == null
             ? (ccLabelClass = classForName("com.sun.web.ui.view.html.CCLabel"))
             : ccLabelClass);


          /**
          * VolumesList Label
          */

         registerChild(CHILD_VOLUMES_LABEL, ccLabelClass == null
             ? (ccLabelClass = classForName("com.sun.web.ui.view.html.CCLabel"))
             : ccLabelClass);

          /**
          * VolumesList static field
          */
         registerChild(CHILD_VOLUMES_FIELD, ccStaticTextFieldClass == null
             ? (ccStaticTextFieldClass = classForName("com.sun.web.ui.view.html.CCStaticTextField"))
             : ccStaticTextFieldClass);
    }

    /**
    *
    * This method is used to create child views for the
    * MapVolumesSummaryPageView.
    * @param name The name of the child to be created
    * @return The created child
    *
    */
    protected View createChild(String name) {
        // Stays null only on the exception path; every accepted name assigns a child before the
        // return.
        View child = null;

        /**
        * Label
        */
        if (name.equals(CHILD_VOLUMES_LABEL) || name.equals(CHILD_LABEL)) {
            // Both label names map to the same CCLabel type, so adding a label only needs its name
            // here and in registerChildren.
            child = new CCLabel(this, name, null);
        }

        /**
        * VolumesList static field
        */
        else if (name.equals(CHILD_VOLUMES_FIELD)) {
            child = new CCStaticTextField(this, name, null);

        } else {
            // Any name not registered in registerChildren ends up here, so the two methods must
            // list the same child names.
            throw new IllegalArgumentException(
                ("MapVolumesSummaryPageView : Invalid child name [")
                + name + ("]"));
        }
        return child;
    }

    /**
     * Returns the merged mockup/pagelet JSP for this view
     *
     * @return the URL to the merged mockup/pagelet JSP for this view
     */
    public String getPageletUrl() {
        //
        // Return the JSP URL
        //
        return "/jsp/wizards/initiator/MapVolumesSummaryPage.jsp";
    }

    /**
     *
     * This method displays child views where applicable
     * @param event the DisplayEvent
     */
     public void beginDisplay(DisplayEvent event) throws ModelControlException {
          // Nothing is added beyond the parent's display handling; child values are set elsewhere.
          super.beginDisplay(event);

     }


     /**
      * This helper method helps in eliminating duplicate try/catch blocks
      * @param s A fully qualified Class name
      */
     static Class classForName(String s) {
         try{
             return Class.forName(s);
         }catch (ClassNotFoundException x){
             // Rethrown as an Error, so a class that cannot be found stops registration instead of
             // being passed back as null.
             throw new NoClassDefFoundError(x.getMessage());
         }
     }
}
