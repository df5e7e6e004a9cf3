package org.mellenor.project.container;

/**
 * <p>
 * <code>FactoryInstantiationException</code> indicates
 * that a factory was found but that invoking
 * it generated an exception.
 * </p>
 */
public final class FactoryInstantiationException extends Exception {
  
  static final long serialVersionUID = -6186462187686569679L;

  /**
   * @param id of the component factory           
   *                                              
   * @param cause of lack of instantiation        
   *                                              
   */
  public FactoryInstantiationException(String id, Exception cause) {
    // Message is the factory id alone; the detail lives in the chained cause.
    super(id);
    // A null cause is accepted and leaves the cause unset.
    initCause(cause);
  }

}
