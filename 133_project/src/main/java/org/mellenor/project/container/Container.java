package org.mellenor.project.container;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;

import org.mellenor.project.component.NoSuchComponentException;
import org.mellenor.project.component.Server;

/**
 * <p>
 * A <code>Container</code> exposes methods used to manage versions of component
 * factories. Each component factory jar file is installed in the
 * container according using the <code>synchronize</code> method.
 * </p>
 */
public interface Container {

  // Attributes

  /**
   * @return           
   *    <code>null</code> or                 
   *    <code>String</code> soliciting the   
   *    host or IP address of the local host 
   *    that should be locatable from all    
   *    other container instances for e.g.   
   *    locators to be reachable from outer  
   *    systems.                             
   */
  public String getExportedHostName();

  /**
   * @return           
   *    <code>Object</code> of type          
   *    <code>X509Certificate[]</code> or    
   *    <code>null</code> to represent a     
   *    set of trust chains                  
   */
  public X509Certificate[] getTrustedCACertificates();

  /**
   * @return           
   *    <code>Object</code> of type          
   *    <code>X509Certificate[]</code>       
   *    or <code>null</code> to represent    
   *    a chain of certificate for a         
   *    server certificate that can be used  
   *    by the Jeri runtime stubby or secure 
   *    protocols                            
   */
  public X509Certificate[] getServerCertificateChain();

  /**
   * @return           
   *    private key     
   *    corresponding to
   *    the server      
   *    certificate     
   */
  public PrivateKey getServerPrivateKey();

  /**
   * @return           
   *    plain           
   *    <code>Server</code>
   *    that this container
   *    is using to serve  
   *    files              
   */
  public Server getPlainClassServer();

  /**
   * @return           
   *    secure SSL or TLS
   *    <code>Server</code>
   *    that this        
   *    container is     
   *    using to serve   
   *    files            
   */
  public Server getSecureClassServer();

  /**
   * @return           
   *    <code>null</code>     
   *    or                    
   *    <code>ClassLoader</code>
   *    in which            
   *    <code>null</code>   
   *    is the parent     
   *    class loader        
   */
  public ClassLoader getLowestRootClassLoader();

  /**
   * <p>
   * Returns the class loader of the component factory with the given
   * identity and version.
   * </p>
   * 
   * @param id <code>String</code> identifying the component factory
   * 
   * @param version <code>String</code> identifying the version of the
   *                component factory
   * 
   * @return <code>null</code> or a <code>ClassLoader</code> for the specific          
   *         version requested
   * 
   * @throws NoSuchComponentException if no such component factory
   *                                  was installed by its revision
   *                                  
   * @throws ContainerException if one cannot
   *                            obtain a class loader, or an underlying
   *                            class loader is not in the trust hierarchy
   */
  public ClassLoader getComponentClassLoader(String id, String version)
      throws ContainerException, NoSuchComponentException;
  
  /**
   * <p>
   * Ensures that the contents of the class server to which container clients refer 
   * contains only those classes installed clients as being okay. Client classes
   * that are not installed are preserved.
   * </p>
   * 
   * @throws ContainerException if a given component factory cannot be served
   *                            from or published to the class servers
   */
  public void synchronize()
      throws ContainerException;

  // Exception

  /**
   * <p>
   * Thrown to indicate a failure to install a component factory
   * or synchronize with a class server. This exception is used
   * to encapsulate heterogeneous components underlying a failure
   * by chaining.
   * </p>
   */
  public final class ContainerException extends Exception {

    /**
     * Serial value matches the other exception classes; identity still comes from each class name.
     */
    static final long serialVersionUID = -6186462187686569679L;

    /**
     * @param cause The cause of the failure
     */
    public ContainerException(Throwable cause) {
      // No message is set, so getMessage returns null and only the chained cause describes the
      // failure.
      initCause(cause);
    }

    /**
     * @param message message describing the failure                   
     *                                                                
     * @param cause cause of a failure to install a given component factory  
     *                                                                
     */
    public ContainerException(String message, Throwable cause) {
      super(message);
      // Cause chained after super(message) since that constructor takes no cause.
      initCause(cause);
    }

    /**
     * @param message message describing the failure                   
     *                                                                
     */
    public ContainerException(String message) {
      super(message);
    }

  }

  // Accessors

  /**
   * <code>Singleton</code> is the substitute for a singleton
   * pattern for the access to {@link Container}.
   */
  public class Singleton {

    /**
     * Unset until the first set call; get returns null until then.
     */
    private static Container container = null;

    /**
     * <code>set</code> sets the container that is then
     * returned to subsequent callers of <code>get</code>.
     * Only the first container set is kept.
     * It is invalid to call this method with
     * a <code>null</code> <code>Container</code>, and an
     * <code>IllegalArgumentException</code> is thrown if this happens.
     * 
     * @param container The <code>Container</code>      
     *                      to set                  
     *                                              
     * @throws <code>IllegalArgumentException</code>
     *                 when arguments are bad   
     */
    public static synchronized void set(Container container) {
      // Null is rejected before the keep-first check, so the stored container, once present, is
      // never null.
      if(container == null)
        throw new IllegalArgumentException("container == null");
      // Only the first container is kept; later calls with another container return without error
      // or effect.
      if(Singleton.container == null) {
        Singleton.container = container;
      }
    }

    /**
     * <code>get</code> gets the container that was set
     * by <code>set</code>.
     * 
     * @return <code>null</code> or an instance of <code>Container</code>
     */
    public static synchronized Container get() {
      // Synchronized with set, so a get made after the first set sees the installed container.
      return(container);
    }

  }
  
}
