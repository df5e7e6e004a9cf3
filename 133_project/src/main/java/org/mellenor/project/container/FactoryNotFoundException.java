package org.mellenor.project.container;

/**
 * <p>
 * <code>FactoryNotFoundException</code> indicates
 * that a factory was not found in some lookup.
 * </p>
 */
public final class FactoryNotFoundException extends Exception {
  
  static final long serialVersionUID = -6186462187686569679L;

  /**
   * @param id of the component factory           
   *                                              
   */
  public FactoryNotFoundException(String id) {
    // The id is the whole message; a null id gives a null message.
    super(id);
  }

}
