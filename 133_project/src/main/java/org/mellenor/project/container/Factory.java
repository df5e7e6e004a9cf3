package org.mellenor.project.container;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.Properties;

/**
 * <p>
 * Public entity through which a factory of kind <code>type</code>
 * is made available by the factory implementation.
 * </p>
 */
public interface Factory {

  /**
   * <p>
   * Sets up a factory's containment of a component and manages all
   * security of loading of the class set by this entity. The details
   * of providing some service interface and class is basically
   * a reflection call as defined by the specific container. The specific 
   * factory implementation determines the class of the type, whether it
   * is a proxy object, a model element implementing even domain knowledge,
   * a helper object, whatever.
   * </p>
   * <p>
   * This method allows any <code>Object</code> to be created, either directly
   * connected in a dependency to the class loader or loaded reflexively
   * from a specified loading class loader.
   * </p> 
   * @param id of the specific factory to load            
   *                                                      
   * @param version of the specific component factory     
   *        to find or <code>null</code> to mean find     
   *        the highest version                          
   *                                                      
   * @param name of the object to create                  
   *                                                      
   * @param security of the methods of the specified class to be loaded   
   *                                                      
   * @param props needed to the factory                 
   *                                                      
   * @param here residing the component factory folder    
   *                                                      
   * @param work inserted by the container to indicate the
   *       location on the local file system of a work space
   *       that can be used to store information persistently
   *                                                      
   * @return <code>null</code> or an object returned            
   *        to be of the class specified by the name      
   *                                                      
   * @throws Exception when problems are encountered loading
   *         the class or retrieving the object
   *                                                      
   * @throws InvocationTargetException when creating the object
   *         throws, containing the cause
   *                                                      
   * @see #destroy
   */
  public Object newInstance(String id,
      String version,
      String name,
      String security,
      Properties props,
      File here,
      File work)
      throws Exception, InvocationTargetException;

  /**
   * <p>
   * Destroys the factory.
   * </p>
   * 
   * @param id of the specific factory to obliterate
   * 
   * @param here residing the component factory folder        
   *                                                         
   * @throws Exception if the factory can't be destroyed
   */
  public void destroy(String id, File here)
      throws Exception;

}
