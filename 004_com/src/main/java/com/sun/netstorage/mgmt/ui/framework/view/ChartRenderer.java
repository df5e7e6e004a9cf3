/*
 * Declares a view container with one static-text child for a chart label. The child is registered
 * on construction and built when the framework asks for it by name.
 */
package com.sun.netstorage.mgmt.ui.framework.view;

import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.html.StaticTextField;

public class ChartRenderer extends RequestHandlingViewBase{

  public final static String CHILD_CHART_LABEL_TEXT = "ChartLabelText";

  //--------------------------------------------------------------------------
  // Constructor
  //--------------------------------------------------------------------------

  public ChartRenderer(View container, String name) {
    super(container, name);
    registerChildren();
  }

  //--------------------------------------------------------------------------
  // View interface
  //--------------------------------------------------------------------------

  private void registerChildren() {
    // The StaticTextField class is loaded once, cached in the static field and reused by later
    // instances.
    registerChild(CHILD_CHART_LABEL_TEXT, 
                  staticTextFieldClass == null ? (staticTextFieldClass = classForName("com.iplanet.jato.view.html.StaticTextField")) : staticTextFieldClass);
  }
  
  /**
   * Creates the child
   */
  protected View createChild(String name) {
    // Only CHILD_CHART_LABEL_TEXT is accepted, and its field starts as an empty string; any other
    // name throws.
    if (name.equals(CHILD_CHART_LABEL_TEXT)) {
      return new StaticTextField(this, name, "");
    } else {
      throw new IllegalArgumentException("Illegal child name: " + name);
    }
  }

  static Class staticTextFieldClass;
  static Class classForName(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      // Turns the checked lookup failure into an unchecked error, so callers need not declare it.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
