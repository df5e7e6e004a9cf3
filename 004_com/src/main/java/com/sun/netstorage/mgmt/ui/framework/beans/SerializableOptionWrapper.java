package com.sun.netstorage.mgmt.ui.framework.beans;

import java.io.Serializable;

/**
 * An option of an add/remove list (its label and value) in a form that can be serialized, which
 * the framework's Option cannot: TestAddRemoveModelBean saves its lists with it.
 */
public class SerializableOptionWrapper implements Serializable {

  private final String optionName;
  private final String optionValue;

  public SerializableOptionWrapper (String optionName, String optionValue) {
    this.optionName = optionName;
    this.optionValue = optionValue;
  }

  public String getOptionName () {
    return optionName;
  }

  public String getOptionValue () {
    return optionValue;
  }
}
