package com.sun.netstorage.mgmt.ui.framework.modelbean;

/**
 * This is a data class that stores substitution string information 
 * for a framework message (i.e. warnings & alerts).
 */
public class SubstitutionStringInfo {

  /**
   * default constructor
   */
  public SubstitutionStringInfo() {
  }

  /** 
   * constructor. 
   * 
   * @param bundleKey identifier in the resource bundle
   * @param arguments array of objects filled into the bundle value after conversion 
   *        to a string 
   * @param isTranslatedValue <code>boolean</code> denoting whether the arguments 
   *        passed to the framework are expected to be translated or not. true for 
   *        translated, false for non-translated 
   */
  public SubstitutionStringInfo(String bundleKey, 
				Object[] arguments, 
				boolean isTranslatedValue) {
    this.bundleKey = bundleKey;
    this.arguments = arguments;
    this.translateArguments = isTranslatedValue;
  }

  /** 
   * Gets a {@link java.util.ResourceBundle} key. 
   * @return the key
   */
  public String getBundleKey() {
    return bundleKey;
  }

  /** 
   * Sets a {@link java.util.ResourceBundle} key.  
   * @param bundleKey The key to set.
   */
  public void setBundleKey(String bundleKey) {
    this.bundleKey = bundleKey;
  }

  /** 
   * Gets the arguments for the bundle key. 
   * @return the arguments 
   */
  public Object[] getArguments() {
    return arguments;
  }

  /** 
   * Sets the arguments for the bundle key.  
   * @param arguments The array of objects to set. 
   */
  public void setArguments(Object[] arguments) {
    this.arguments = arguments;
  }

  /** 
   * Denotes whether the used arguments should be treated as translated Strings
   * @return translate yes (true), no (false)
   */
  public boolean getTranslateArguments() {
    return translateArguments;
  }

  /** 
   * Sets whether the used arguments should be treated as translated Strings
   * @param translateArguments yes (true), no (false)
   */
  public void setTranslateArguments(boolean translateArguments) {
    this.translateArguments = translateArguments;
  }


  // a key into a properties resource bundle file.
  private String bundleKey = null; 

  // an object array of arguments that will be 
  // inserted into the message obtained from the properties resource bundle.  
  private Object[] arguments = null; 

  // used to allow replacement strings in the bundle key to be translated prior to use
  private boolean translateArguments = false;

}
