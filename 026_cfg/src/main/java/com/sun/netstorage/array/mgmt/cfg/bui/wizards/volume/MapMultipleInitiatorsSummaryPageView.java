/*
 * Wizard page view that shows a volume-to-initiator mapping summary through a JSP fragment with
 * one label and two read-only text fields. The constructor sets the model and then registers the
 * three child names with their classes. The JATO base class later asks createChild to build each
 * child by name. Class objects are resolved once and kept in static fields through loadClass.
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

public class MapMultipleInitiatorsSummaryPageView extends RequestHandlingViewBase 
implements CCWizardPage {

   //////////////////////////////////////////////////////////////////////
  // Public constants
  //////////////////////////////////////////////////////////////////////
  public static final String PAGE_NAME = "MapMultipleInitiatorsSummaryPageView";
  /**
   * These two names and CHILD_LABEL are the only children createChild accepts, so a new field must
   * be added both in registerChildren and in createChild.
   */
  public static final String CHILD_VOLUMES_FIELD = "VolumesField";
  public static final String CHILD_INITIATORS_FIELD = "InitiatorsField";

  //////////////////////////////////////////////////////////////////////
  // Private constants
  //////////////////////////////////////////////////////////////////////
  private static final String CHILD_LABEL = "Label";

   //////////////////////////////////////////////////////////////////////
  // Constructors
  //////////////////////////////////////////////////////////////////////
  public MapMultipleInitiatorsSummaryPageView(View parent, Model model) {
    this(parent, model, PAGE_NAME);
  }

  public MapMultipleInitiatorsSummaryPageView(View parent, Model model, String name) {
    super(parent, name);
    setDefaultModel(model);
    // Registration only records name-to-class pairs; the child views themselves are built later,
    // on demand, by createChild.
    registerChildren();
  }

  //////////////////////////////////////////////////////////////////////
  // implementation of RequestHandling interface
  //////////////////////////////////////////////////////////////////////
  protected void registerChildren(){
      // Each class is loaded on first use and cached in a static field, so both text fields reuse
      // the same cached CCStaticTextField class.
      registerChild(CHILD_LABEL,cclabelClass != null ? 
                    cclabelClass : 
                    (cclabelClass = loadClass("com.sun.web.ui.view.html.CCLabel")));
      registerChild(CHILD_VOLUMES_FIELD,
                    ccStaticTextFieldClass != null ? 
                    ccStaticTextFieldClass :
		    (ccStaticTextFieldClass = loadClass("com.sun.web.ui.view.html.CCStaticTextField")));
      registerChild(CHILD_INITIATORS_FIELD,
                    ccStaticTextFieldClass != null ? 
                    ccStaticTextFieldClass :
		    (ccStaticTextFieldClass = loadClass("com.sun.web.ui.view.html.CCStaticTextField")));
  }
 
  /**
   * Any name not registered above throws IllegalArgumentException instead of returning null; each
   * child is built with a null third constructor argument.
   */
  protected View createChild(String name){
     View child = null;
     if(name.equals(CHILD_LABEL)){
        child = new CCLabel(this, name, null);
     }else if(name.equals(CHILD_VOLUMES_FIELD) ||
              name.equals(CHILD_INITIATORS_FIELD)){
         child = new CCStaticTextField(this, name, null);
     }else{
         throw new IllegalArgumentException
            ("MapMultipleInitiatorsSummaryPageView : Invalid child name [" + name + "]");
         }

     return child;
 }

   /**
    * Path of the JSP fragment the wizard renders for this page.
    */
   public String getPageletUrl(){
         return "/jsp/wizards/volume/MapMultipleInitiatorsSummaryPage.jsp";
   }
   
  //////////////////////////////////////////////////////////////////////
  // override events
  //////////////////////////////////////////////////////////////////////
  public void beginDisplay(DisplayEvent event) throws ModelControlException {
    super.beginDisplay(event);
  }
  
  private static Class cclabelClass;
  private static Class ccStaticTextFieldClass; 

  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so the lazy
   * static loads in registerChildren need no try block.
   */
  static Class loadClass(String className) {
    Class cl;

    try {
      cl = Class.forName(className);
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }

    return cl;
  }

}
