package org.mellenor.project.component;

/**
 * <p>
 * <code>NoSuchComponentException</code> indicates that a component factory
 * was not found in a lookup.
 * </p>
 */
public class NoSuchComponentException extends Exception {

  static final long serialVersionUID = -6186462187686569679L;

  /**
   * @param id <code>String</code> identifying
   *           a component factory to be found
   * @param version <code>String</code> identifying version 
   *                required in the component factory to be           
   *                found
   */
  public NoSuchComponentException(String id, String version) {
    // Message comes from the localization bundle with id as argument {0} and version as {1}; a
    // missing bundle yields the fallback text instead of failing.
    super(Localize.noSuchComponent(id, version));
  }

}
