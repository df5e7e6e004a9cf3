package org.mellenor.project.container;

/**
 * <p>
 * <code>ComponentInstantiationException</code> indicates
 * that a component factory was found but that invoking
 * it generated an exception.
 * </p>
 */
public final class ComponentInstantiationException extends Exception {
  
  /**
   * Message is the factory id alone; the failure detail is carried only by the chained cause.
   */
  static final long serialVersionUID = -6186462187686569679L;

  /**
   * @param id of the component factory           
   *                                              
   * @param cause of lack of instantiation        
   *                                              
   */
  public ComponentInstantiationException(String id, Exception cause) {
    super(id);
    // A null cause is accepted and leaves the cause unset.
    initCause(cause);
  }

}
