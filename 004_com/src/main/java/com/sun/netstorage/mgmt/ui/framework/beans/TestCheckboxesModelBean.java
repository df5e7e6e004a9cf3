/*
 * Holds three checkbox values and a five-option radio choice for one pagelet, named by the
 * presentation context's NAME entry. The constructor loads a previously stored bean from a
 * per-pagelet file through BeanUtils and copies its four values, and persistModel stores this
 * whole bean under the same name. getRadio builds the radio option list lazily and caches it until
 * a radio setter clears it.
 */
package com.sun.netstorage.mgmt.ui.framework.beans;

import com.sun.netstorage.mgmt.ui.framework.Option;
import com.sun.netstorage.mgmt.ui.framework.exception.PersistenceException;
import com.sun.netstorage.mgmt.ui.framework.exception.ValidationException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ContextualModelBean;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkMessage;
import com.sun.netstorage.mgmt.ui.framework.modelbean.PersistentModelBean;

import java.io.IOException;
import java.util.ArrayList;

/**
 * This bean provides three CCCheckboxfield components for testing
 * out the page context.
 */
public class TestCheckboxesModelBean extends ContextualModelBean
  implements PersistentModelBean {

  private String checkbox1 = "False";
  private String checkbox2 = "False";
  private String checkbox3 = "False";

  /**
   * Transient cache of the radio options; it is never copied from a loaded bean and is rebuilt
   * from radioSelection on demand.
   */
  private transient ArrayList radioList = null;
  private String radioSelection = "Option1";

  private String fileName = null;

  public TestCheckboxesModelBean (FrameworkContext context) {
    super (context);
    String pageletName = (String) getPresentationTierContext ().get ("NAME");
    // The replacement runs on the whole path, so "Page One" gives /tmp/checkboxState_Page_One.ser;
    // a missing NAME concatenates as "null".
    fileName = ("/tmp/checkboxState_" + pageletName + ".ser").replaceAll (
                                                                " ", "_");
    try {
      // Any failure, such as no file yet or an object of another type, leaves the defaults "False"
      // and "Option1" in place and is only logged.
      TestCheckboxesModelBean bean = (TestCheckboxesModelBean)
                                  BeanUtils.unmarshallObject (fileName);
      checkbox1 = bean.getCheckbox1 ();
      checkbox2 = bean.getCheckbox2 ();
      checkbox3 = bean.getCheckbox3 ();
      radioSelection = bean.getRadioSelection ();
    } catch (Exception e) {
      System.err.println ("Error unmarshalling contents of " + fileName +
              ": " + e.getMessage ());
    }
  }

  public FrameworkMessage persistModel ()
  throws ValidationException, PersistenceException {
    // persist the bean to a file
    System.out.println ("TestCheckBoxesModelBean: persisting");
    try {
      BeanUtils.marshallObject (this, fileName);
    } catch (IOException e) {
      throw new PersistenceException (e.getMessage ());
    }
    return null; // return null when all is cool
  }

  public String getCheckbox1 () {
    return checkbox1;
  }

  public void setCheckbox1 (String selected) {
    checkbox1 = selected;
  }

  public String getCheckbox2 () {
    return checkbox2;
  }

  public void setCheckbox2 (String selected) {
    checkbox2 = selected;
  }

  public String getCheckbox3 () {
    return checkbox3;
  }

  public void setCheckbox3 (String selected) {
    checkbox3 = selected;
  }

  public String getRadioSelection () {
    return radioSelection;
  }

  public void setRadioSelection (String selected) {
    radioSelection = selected;
    radioList = null;
  }

  public ArrayList getRadio () {
    // A null selection falls back to Option0, unlike the field default of Option1.
    if (radioSelection == null)
      radioSelection = "Option0";
    if (radioList == null) {
      radioList = new ArrayList ();
      // Only Option0 to Option4 exist, so a selection such as "Option7" leaves no option marked
      // selected.
      for (int i=0; i< 5; i++) {
        Option opt = new Option ();
        opt.setLabel ("Option " + i);
        opt.setValue ("Option" + i);

        // Set option as selected if matches radio selection
        if (radioSelection.equals ("Option" + i))
          opt.setSelected (true);
        radioList.add (opt);
      }
    }
    return radioList;
  }

  /**
   * Has the same effect as setRadioSelection, including clearing the cached list.
   */
  public void setRadio (String option) {
    radioSelection = option;
    radioList = null;
  }
}
