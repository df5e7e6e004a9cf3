package org.mellenor.project.component;

import java.net.URL;
import java.rmi.RemoteException;

/**
 * <p>
 * Provide access to the URL that is used by Jeri or by
 * the runtime to locate class implementation classes.
 * </p>
 */
public interface Server {
  
  // Attributes

  /**
   * @return <code>true</code>, if the server is serving
   *          files over SSL
   */
  public boolean isSecure();
  
  /**
  * @return hostname or address so that packages do not care what the
  *         actual address is.
  */
  public String getHostName();

  /**
   * @return Int specifying port on which files are served.
   */
  public int getPort();
  
  // Common operations

  /**
   * <p>
   * <code>export</code> adds serving of a jar file if
   * an upload is necessary, or if the file has not already
   * been forwarded the contents from the given URL to its
   * local space. The reference to the jar is immediately
   * available through the return value.
   * </p>
   * 
   * @param url The <code>URL</code> from          
   *            which the server is to forward    
   *            the file by HTTP                  
   *                                              
   * @return a <code>String</code> representing    
   *         the URL from which the jar or       
   *         class can be retrieved according to  
   *         the same HTTP protocol used          
   *         internally                          
   *                                              
   * @throws ClassServerException on failure    
   *                                              
   * @throws RemoteException if the remote      
   *         method fails by a communications    
   *         failure                             
   */
  public String export(URL url)
      throws RemoteException, ClassServerException;
  
  /**
   * <p>
   * Return true if the JAR at the given location is exported.
   * </p>
   * <p>
   * The version argument lets you specify that so long as
   * the version is higher than the indicated threshold, the
   * supporting class server need not export the JAR. If
   * the JAR is exported and its reported version is not at
   * least as great as that given, the server reports that
   * the JAR is not exported.
   * </p>
   * 
   * @param location a <code>String</code> in the form of a <code>URL</code>
   *                 string at which the JAR is exported
   * 
   * @param version <code>String</code> giving the version threshold
   * 
   * @return a <code>boolean</code> to indicate whether       
   *         the JAR already was exported at that location    
   * 
   * @throws RemoteException if the remote operation fails
   */
  public boolean isExported(String location, String version)
      throws RemoteException;
  
  /**
   * <p>
   * <code>unexport</code> reverses the work of <code>export</code>,
   * removing a file from the local file system of the server and
   * invalidating its serving.
   * </p>
   * <p>
   * A client must <code>unexport</code> its file. While the export is
   * still active it is expected to be for downloading.
   * </p>
   * <p>           
   * Clients must explicitly unexport a URL when it 
   * is no longer in use.    
   * </p>
   * 
   * @param id <code>String</code> representing the URL passed to export
   * 
   * @return <code>true</code> if the file was removed,       
   *                                                          
   *         <code>false</code> if the file was not           
   *         exported at that URL                             
   *                                                          
   * @throws ClassServerException on failure to readjust   
   *         serving                                         
   *                                                          
   * @throws RemoteException if the remote      
   *         method fails by a communications    
   *         failure                             
   */
  public boolean unexport(String id)
      throws RemoteException, ClassServerException;
  
  // Exception

  /**
   * <p>
   * <code>ClassServerException</code> is thrown by a
   * <code>Server</code> if a file cannot be fetched
   * from a given URL for exportation.
   * </p>
   */
  public final class ClassServerException extends Exception {

    /**
     * Same serial value as the other exceptions here; each class has its own serialization
     * identity, so the shared number causes no clash.
     */
    static final long serialVersionUID = -6186462187686569679L;

    /**
     * @param cause <code>Throwable</code> cause of the failure;
     *              its class name and message form the message
     */
    public ClassServerException(Throwable cause) {
      // Message braces the cause's class name and message, for example
      // "{java.io.IOException:refused}"; a null message shows as "null". A null cause throws
      // NullPointerException here.
      super("{" + cause.getClass().getName() + ":" + cause.getMessage() + "}");
      // Cause is set after construction because the message-only superclass constructor is used to
      // keep the formatted text.
      initCause(cause);
    }

    /**
     * @param message <code>String</code> message of exception
     * @param cause   <code>Throwable</code> cause of exception
     */
    public ClassServerException(String message, Throwable cause) {
      super(message);
      // Chained via initCause, which may be called only once; calling it again later throws
      // IllegalStateException.
      initCause(cause);
    }

    /**
     * @param message <code>String</code> message of exception
     */
    public ClassServerException(String message) {
      super(message);
    }

  }

}
