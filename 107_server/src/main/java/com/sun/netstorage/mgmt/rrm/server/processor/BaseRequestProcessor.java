package com.sun.netstorage.mgmt.rrm.server.processor;

import com.sun.netstorage.mgmt.rrm.server.request.Request;
import com.sun.netstorage.mgmt.rrm.server.request.RequestType;
import com.sun.netstorage.mgmt.rrm.server.response.Response;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;

import java.util.Date;

/**
 * Defines methods specific to RequestProcessors.
 * Already defined methods attempt to satisfy their requirements with default behaviors.  The
 * user should subclass this base class to customize the RequestProcessor's behavior.  Use
 * one of the more derived classes to be safe.
 */
public abstract class BaseRequestProcessor implements RequestProcessor {
  /**
   * Set once per init call and shared by every target obtained for the request, so all of them see
   * the same time.
   */
  private Date timestamp;

  // Records the timestamp used when obtaining targets
  public void init(Request request, Response response) throws RRMException {
    timestamp = new Date();
  }
  
  /**
   * Depending on the {@link RequestType}, setup the references to the
   * required domain model objects.  This will involve using
   * DataStoreOperation's getObjectByKey or getObjectsByFilter methods
   * which takes the abstraction (DomainModel class) as a parameter and
   * the filter to use if the RequestType is LIST.
   * 
   * This method is required and should be implemented in all instances.
   * 
   * @param request - helpful to obtain the initial parameters provided
   * by the inbound request.
   * @throws RRMException
   */
  public abstract void collect(Request request) throws RRMException;
  
  /**
   * Depending on the {@link RequestType} create the {@link Target} operation(s)
   * needed. Requests can proceed when a target is not needed.
   * 
   * If you need to get a handle to the cache; use the TargetFactory.
   * 
   * This method is required and should be implemented in all instances.
   * 
   * @param request - helpful to obtain the initial parameters provided
   * @throws RRMException
   */
  public abstract void obtainTarget(Request request) throws RRMException;
  
  /**
   * Usually done after collect and obtainTarget.
   * Used to cleanly validate the request prior to any processing.
   * 
   * This method is not required but may be desired for debugging.
   * 
   * @param request - helpful to obtain the initial parameters provided
   * by the inbound request.
   * @throws RRMException
   */
  public void validate(Request request) throws RRMException {
    //ok
  } 

  /**
   * Called when it is time to actually perform the RequestProcessor's main
   * task.  The results should be placed in the passed in {@link Response}.
   * 
   * This method is required and should be implemented in most instances.
   * 
   * @param request - helpful to obtain the initial parameters provided
   * @param response - should be updated with the results
   * from the request.
   * @throws RRMException
   */
  public abstract void process(Request request, Response response) throws RRMException;
  
  /**
   * Called to persist any datamodel (DMD) object
   * {@link com.sun.netstorage.mgmt.rrm.data.domainmodel.DomainModel}
   * changes done during the process phase.
   * 
   * If you need to get a handle to {@link Updater}; use the
   * {@link UpdaterFactory}.
   * 
   * This method is required and should be implemented in most instances.
   * 
   * @param request - helpful to obtain the initial parameters provided
   * @param response - receives the updated results
   * @throws RRMException
   */
  public abstract void update(Request request, Response response) throws RRMException;
  
  /**
   * Called after update and before returning updated DMD objects
   * {@link com.sun.netstorage.mgmt.rrm.data.domainmodel.DomainModel}
   * changes done during the process and update phase.  This should only be 
   * implemented by a RequestProcessor that handles a {@link QueryRequest};
   * the default throws an UnsupportedOperationException.
   * 
   * @param response - the response of the request being assembled
   * @throws RRMException
   */
  public void assemble(Response response) throws RRMException {
    // The request is read from the response, so the response must already carry it when assemble
    // runs.
    Request request = response.getRequest();
    throwNotSupported("Assembly not supported by the " + request.getName() + " request.");
  }

  public abstract RequestProcessor getInstance();

  /**
   * Unchecked, so callers need not declare it; the default assemble always ends here.
   */
  protected void throwNotSupported(String msg) {
    throw new UnsupportedOperationException(msg);
  }

  /**
   * Usually the information obtained during collection and the results
   * obtained during processing get released (set to null) first.  Then, if
   * a Target was used, it is closed.  This method must throw a RRMException
   * if it is unable to properly clean up.
   * 
   * If you need to get a handle to the cache; use the TargetFactory.
   * 
   * @throws RRMException
   */
  public void close() throws RRMException {
    //ok
  }
  
  //
  // Methods used for debugging
  //
  public StringBuffer append(StringBuffer buffer, String indent) {
    // Subclasses add their own fields and call the superclass with a deeper indent; this base adds
    // nothing.
    return buffer;  
  }
  
  /**
   * Output depends on the subclass append; a subclass that touches null lists in append can throw
   * here.
   */
  public String toString() {
    StringBuffer buffer = new StringBuffer();
    buffer = append(buffer, "");
    
    return buffer.toString();
  }
  
  public Date getTimestamp() {
    return timestamp;
  }
  
  // Request type methods
  public boolean isList() {
    return false;
  }
  
  /**
   * Each subclass names its request type, for example SINGLE for a local processor or DEVICE_LIST
   * for a list one.
   */
  public abstract RequestType getRequestType();
  
  // Validation methods 
  public void validateClass(Object object, Class expectedClass)
      throws RRMException {
    if (!expectedClass.isInstance(object)) {
      RRMException rrme = new RRMException("rrm.not.desired.class.e", "Object " +
          object + " of class " + object.getClass().getName() +
          " was not of the desired class " + expectedClass.getName());
      // Both class names are attached as arguments, actual class first and expected class second,
      // matching the message order.
      rrme.addArg("rrm.parameter", object.getClass().getName());
      rrme.addArg("rrm.parameter", expectedClass.getName());
      rrme.logNTrace(getClass());
      throw rrme;
    }
  }
}
