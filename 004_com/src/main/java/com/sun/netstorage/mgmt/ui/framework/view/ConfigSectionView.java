/*
 * Builds a page section with an image, a message text and a date/time apply button, and carries a
 * ConfigSectionModel set by the caller. Children are registered with their classes at construction
 * and created by name in createChild. When the apply button is pressed, the handler reads a
 * request parameter to find which CCDateTime field on the parent page it refers to. It validates
 * that field's input and then forwards to the parent page.
 */
package com.sun.netstorage.mgmt.ui.framework.view;

import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.event.RequestInvocationEvent;
import com.iplanet.jato.view.html.ImageField;
import com.iplanet.jato.view.html.StaticTextField;
import com.sun.netstorage.mgmt.ui.framework.model.ConfigSectionModel;
import com.sun.web.ui.view.datetime.CCDateTime;
import com.sun.web.ui.view.html.CCButton;

import javax.servlet.http.HttpServletRequest;

public class ConfigSectionView extends RequestHandlingViewBase {
  public static final String CHILD_DATETIME_APPLY_BUTTON = "DateTimeApplyButton";

  public static final String CHILD_BUTTON = "button";
  public static final String CHILD_TEXT = "text";
  public static final String CHILD_TEXT_FIELD = "textField";
  public static final String CHILD_COMBOBOX = "comboBox";
  public static final String CHILD_IMAGE = "image";
  public static final String CHILD_MESSAGE = "message";

  private ConfigSectionModel model = null;

  /**
   * These Class objects are loaded on first use by registerChildren and shared by all instances.
   */
  static Class imageFieldClass;
  static Class staticTextFieldClass;
  static Class ccButtonClass;

  public ConfigSectionView(View parent, String name) {
    super(parent, name);
    registerChildren();
  }

  protected void registerChildren() {
     registerChild(CHILD_IMAGE,
                  imageFieldClass == null ? (imageFieldClass = classForName("com.iplanet.jato.view.html.ImageField")) : imageFieldClass);
     registerChild(CHILD_MESSAGE,
                  staticTextFieldClass == null ? (staticTextFieldClass = classForName("com.iplanet.jato.view.html.StaticTextField")) : staticTextFieldClass);
    //add the time/date or any other button children here.
    registerChild(CHILD_DATETIME_APPLY_BUTTON,
                  ccButtonClass == null ? (ccButtonClass = classForName("com.sun.web.ui.view.html.CCButton")) : ccButtonClass);
  }

  protected View createChild(String name) {
    View child = null;
    if(name.equals(CHILD_MESSAGE)) {
      child = new StaticTextField(this, name, null);
    }
    else if(name.equals(CHILD_IMAGE)) {
      child = new ImageField(this, name, null);
    }
    else if (name.indexOf(CHILD_DATETIME_APPLY_BUTTON) != -1) {
      child = new CCButton(this, CHILD_DATETIME_APPLY_BUTTON, "esm.button.apply.settings");
    }
    else {
      throw new IllegalArgumentException("Illegal child name: " + name);
    }

     return child;
  }

  public CCButton getDateTimeApplyButton() {
    return (CCButton)getChild(CHILD_DATETIME_APPLY_BUTTON);
  }

  public ConfigSectionModel getModel() {
     return model;
  }

  public void setModel(ConfigSectionModel m) {
    model = m;
  }

  public void handleDateTimeApplyButtonRequest(RequestInvocationEvent event ) {
    // The button's value is not the target itself but the suffix of the request parameter that
    // carries the target's name.
    String href = (String)getDateTimeApplyButton().getValue();
    HttpServletRequest req = getRequestContext().getRequest();
    
    //the request parameter name is the qualified view name followed by the href value
    href = req.getParameter(this.getQualifiedName() + "." + href);
    System.out.println("Button Href Value: " + href);
    CCDateTime dt = (CCDateTime)this.getParentViewBean().getChild(href);
    if (dt != null) {
      if (dt.validateDataInput()) {
        System.out.println("Validated input for " + href);
      }
    }

    // The page is forwarded whether or not a date/time field was found and whether or not its
    // input validated.
    getParentViewBean().forwardTo(event.getRequestContext());
  }
  
   /** 
   * Returns the Class corresponding to the passed-in class name 
   */ 
  static Class classForName(String className) 
  { 
      try  
      { 
          return Class.forName(className); 
    } catch (ClassNotFoundException e) 
    { 
        // Converts the checked lookup failure into an unchecked error.
        throw new NoClassDefFoundError(e.getMessage()); 
    } 
  } 
  
}
