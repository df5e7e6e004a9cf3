package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorCode;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorDescriptor;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManagePerfMonitorsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.PerfMonitorState;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;
import com.sun.netstorage.array.mgmt.logger.LogAPI;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;

/**
 * <p>
 * A manage object which interacts with the Performance Classes to get, set
 * and modify data for access by the presentation layer.
 * </p>
 * <p>
 * The PerfManage object allows for either a String key to be passed in to 
 * the modify and delete functions, or a Map, in which case the Map 
 * is used for the key.
 * </p>
 * <p>
 * If the PerfManage object has been initialized with a scope object
 * that is not null, only the performance monitor belonging to the given array 
 * can be created, obtained, modified, or deleted. In this case any keys passed 
 * in to the modify and delete functions must name the scoped array.
 * </p>
 * <p>
 * Case null scope, delete String:
 * <ul>
 * <li>key should be a String with name-value pairs containing "array"</li>
 * <li>If a Map may not be created from the String, the String is 
 *     assumed to be the array id.</li>
 * </ul>
 * </p>
 */
public class ManagePerfMonitors
    implements ManagePerfMonitorsInterface {

    //
    // Constants
    //

  /**
   * These define the properties that can be modified for the 
   * ManagePerfMonitors object
   */
  public interface ModifyProps {
    /**
     * Both values must parse as long; other property names are parsed but otherwise ignored.
     */
    String POLLING_RATE = "pollingRate";
    String DATA_RETENTION_TIME = "retentionTime";
  }

  /**
   * These define the keys found in the Map objects that serve as a handle 
   * to the objects.
   */
  public interface KeyMap {
      /**
       * With a String key the value is read from the parsed name/value pairs.
       */
      String ARRAY = "array";
  }



    //
    // Member Data
    //

    /**
     * storage class filter to be passed in by consumer
     * to limit/shape the data
     */
    private SearchFilter filter = null;

    /**
     * the ConfigContext to be passed in by consumer
     * to define the san config to process
     */
    private ConfigContext context = null;

    /**
     * the getScope object to be passed in by consumer
     */
    private Scope scope = null;


    //
    // Constructors
    //

    public ManagePerfMonitors() {

    }



    //
    // ManagePerfMonitorsInterface Implementation
    //


    /**
     * Initialize the manage object.
     *
     * @param context the ConfigContext representing the 
     * context to be used
     * @param scope the Scope of the requested operation. This Scope
     * must be either consistent with the manager scope, or it can be null.
     * @param filter SearchFilter to restrict output
     * @throws ConfigMgmtException
     */
    public void init(ConfigContext context, Scope scope, SearchFilter filter)
        throws ConfigMgmtException {

        Trace.methodBegin(this, "init");

        this.context = context;
        this.filter = filter;
        this.scope = scope;
    }

    /**
     * <p>
     * Return the complete list of managed objects of this type.
     * With a null scope the list comes from the PerfMonitorFactory;
     * otherwise it holds only the monitor of the scoped array.
     * </p>
     * <p>
     * This method is provided for some bulk-list views 
     * and should be used with caution as,
     * the implementation may impose a performance penalty
     * </p>
     * @return the complete List of managed objects of this type
     * @throws ConfigMgmtException
     */
    public List getItemList() throws ConfigMgmtException {
        // Null scope returns every monitor from the factory.
        if (scope == null) {
            return PerfMonitorFactory.getInstance().getAll();
        }
        // Scope's not null-- can only get the monitor given the scope.
        // Because there is only one monitor for the scope, the method
        // must return a list containing only one monitor.
        ArrayList monitorList = new ArrayList();
        // Throws if the scope carries no array key, so a scoped list is empty only when the
        // factory has no monitor.
        com.sun.netstorage.array.mgmt.cfg.mgmt.business.PerfMonitorInterface monitor 
            = getPerfMonitor();
        if (monitor != null) {
            monitorList.add(monitor);
        }
        return monitorList;

    }

    /**
     * Return the number of items
     * in the item list.
     *
     * @return int The number of items in the item list.
     * @throws ConfigMgmtException
     */
    public int getItemCount() throws ConfigMgmtException {
        if (scope == null) {
            List list = getItemList();
            return list.size();
        }
        // Scoped count is 0 or 1, avoiding building the list.
        if (getPerfMonitor() != null) {
            return 1;
        }
        return 0;
    }

    /**
     * Return the maximun number of objects these manager can handle
     * @return the maximum number of objects this manager can handle
     */
    public int getMaxObjects() {
        // No limit on the number of monitors this manager handles.
        return Integer.MAX_VALUE;
    }

    /**
     * Modifies individual properties as provided by the key and Properties.
     * <p>
     * A <code>ConfigMgmtException</code> is thrown if the key or Properties
     * are null, the key is of the wrong type or doesn't match the scope,
     * or a property value is null or not a long.
     * </p>
     * @param key the key of the object to modify
     * @param props the Properties to modify
     * @throws ConfigMgmtException
     */
    public void modify(Object key, Properties props)
        throws ConfigMgmtException {

        final String METHOD_NAME = "modify";
        Trace.methodBegin(this, METHOD_NAME);

        // Null key or props is rejected before anything is changed.
        if (key == null || props == null) {
            LogAPI.staticLog("PERF_MODIFY_ERROR", new String[] {},
                  new String[] {});  
            throw new ConfigMgmtException(
                "incorrect.method.parameter",
                "Must supply non-null key and Properties object for modify."
            );
        }

        // Convert whichever type of object was passed in to a 
        // Map
        Map keyMap = null;
        if (key instanceof Map) {
            keyMap = (Map) key;
        } else if (key instanceof String) {
            // A String key that cannot be parsed yields null and is rejected below as a wrong
            // type.
            keyMap = Convert.keyAsStringToMap((String) key);
        }

        // Now get the array id, which should be in the key.
        String arrayID = null;
        if (keyMap != null) {
            arrayID = (String) keyMap.get(KeyMap.ARRAY);
        } else {
            LogAPI.staticLog("PERF_MODIFY_ERROR", new String[] {},
                  new String[] {});
            throw new ConfigMgmtException(
                ErrorCode.ERROR_ILLEGAL_ARGUMENT.getKey(),
                "Key must be of type java.util.Map or java.lang.String"
            );
        }

        // The array id must be the scoped array
        String arrayWWN = Convert.scopeToArrayKey(scope);
        if (!Objects.equals(arrayID, arrayWWN)) {
            LogAPI.staticLog("PERF_MODIFY_ERROR", new String[] {},
                  new String[] {});
            throw new ConfigMgmtException(
                ErrorCode.ERROR_ILLEGAL_ARGUMENT.getKey(),
                "Array Key doesn't match scope"
            );
        }
        
        // Get the perf monitor.
        com.sun.netstorage.array.mgmt.cfg.mgmt.business.PerfMonitorInterface monitor 
            = getPerfMonitor();

        Enumeration enumeration = props.propertyNames();
        while (enumeration.hasMoreElements()) {
            String propName = (String) enumeration.nextElement();
            Trace.verbose(this, METHOD_NAME, "Processing request: " + propName);
            String propValue = props.getProperty(propName);
            if (propValue == null) {
                // No error log entry is written on this path, unlike the other rejections.
                throw new ConfigMgmtException(
                    "incorrect.method.parameter",
                    "Must supply non-null property value for modify."
                );
            }
            // Parse the String into a long.
            long value = 0;
            try {
                // This parse should work for the modifiable values
                value = Long.parseLong(propValue);
            } catch (NumberFormatException nfe) {
                LogAPI.staticLog("PERF_MODIFY_ERROR", new String[] {},
                        new String[] {});
                throw new ConfigMgmtException(
                    ErrorCode.ERROR_ILLEGAL_ARGUMENT.getKey(),
                    "Value must be convertable to long via Long.getLong()"
                );
            }
            if (propName.equals(ModifyProps.POLLING_RATE)) {
                monitor.setPollingRate(value);
            } else if (propName.equals(ModifyProps.DATA_RETENTION_TIME)) {
                ((PerfMonitorInterface)monitor).
                    setDataRetentionTime(value);
            }

        }
        LogAPI.staticLog("PERF_MODIFY_SUCCESS", new String[] {},
                new String[] {});
        return;
    }

    /**
     * Returns the PerfMonitor of the scoped array
     * @return the PerfMonitor of the scoped array
     * @throws ConfigMgmtException if no scope or array key is set
     */
    public com.sun.netstorage.array.mgmt.cfg.mgmt.business.PerfMonitorInterface getPerfMonitor() throws ConfigMgmtException {
        String arrayWWN = null;
        // A scope is required; the factory result is returned as is and may be null.
        if (scope != null) {
            arrayWWN =  Convert.scopeToArrayKey(scope);
            if (arrayWWN == null) {
                throw new ConfigMgmtException("error.scope.required", "Array" +
                    " key was not not found in scope");
            }
            PerfMonitorFactory perfFactory = PerfMonitorFactory.getInstance();
            com.sun.netstorage.array.mgmt.cfg.mgmt.business.PerfMonitorInterface monitor 
                = perfFactory.get(arrayWWN);
            return monitor;
        } else {
            throw new ConfigMgmtException("error.scope.required", "No scope" +
                " has been set.");
        }

    }

    /**
     * Obtains the monitor of the scoped array. Not supported
     * with a null scope.
     *
     * @param props Properties set for the operation.
     * @throws ConfigMgmtException for a "contract" violation
     */
    public void create(Properties props) throws ConfigMgmtException {
        if (scope == null) {
            // Create isn't supported without a scope.
            LogAPI.staticLog("PERF_CREATE_ERROR", new String[] {},
                   new String[] {});
            throw new ConfigMgmtException("ACTION_NOT_SUPPORTED", "Create" +
                " with a scope of null not currently supported.");
        }
        // Called only to fetch the monitor for the scoped array; create adds nothing else.
        getPerfMonitor();
        LogAPI.staticLog("PERF_CREATE_SUCCESS", new String[] {},
                new String[] {});
        return;
    }


    /**
     * <p>
     * Delete the objects in the given list
     * </p>
     * <p>
     * Delete is a convenience bulk operation so that a user need not
     * call delete singular for each object they want to delete.
     * </p>
     * @param list the List of keys to the object(s)
     * to delete
     * @return Collection of status for each object attempted
     * @throws ConfigMgmtException
     */
    public MethodCallStatus delete(List list)
        throws ConfigMgmtException {

        final String METHOD_NAME = "delete";
        Trace.methodBegin(this, METHOD_NAME);

        // An empty list is rejected like a null list.
        if (list == null || list.size() == 0) {
            LogAPI.staticLog("PERF_DELETE_ERROR", new String[] {},
                   new String[] {});
            throw new ConfigMgmtException(
                "incorrect.method.parameter",
                "Must supply non-null list to delete."
            );
        }
        

        // If there's a scope, just grab that arrayID.
        String arrayWWN = null;
        if (scope != null) {
            arrayWWN =  Convert.scopeToArrayKey(scope);
            // If the user has passed a list containing more than a single
            // element, something must be wrong
            if (arrayWWN != null && list.size() > 1) {
                LogAPI.staticLog("PERF_DELETE_ERROR", new String[] {},
                       new String[] {});
                throw new ConfigMgmtException("incorrect.method.parameter", 
                    "Too many parameters.  Only a single monitor can be" +
                    " deleted given current scope");
            }
        }
        String arrayID = null;
        MethodCallStatus mcs = new MethodCallStatus();
        // 0 is success, 2 is failure
        mcs.setReturnCode(0);

        for (int i = 0; i < list.size(); i++) {
            Map keyMap = null;
            Object key = list.get(i);
            boolean keyAccepted = true;
            if (key instanceof Map) {
                keyMap = (Map) key;
                // arrayID is not cleared between iterations, so a key of the wrong type keeps the
                // previous key's id.
                arrayID = (String) keyMap.get(KeyMap.ARRAY);
            } else if (key instanceof String) {
                keyMap = Convert.keyAsStringToMap((String) key);
                if (keyMap != null) {
                    // Get the arrayID
                    arrayID = (String) keyMap.get(KeyMap.ARRAY);
                } else {
                    // So, if the keyMap is null, we assume that the String 
                    // is the arrayID.
                    arrayID = (String) key;
                }
            } else {
                String sKey = null;
                if (key != null) {
                    sKey = key.toString(); 
                }
                // Key wasn't the correct type
                ErrorDescriptor errorDesc = new ErrorDescriptor(
                    ErrorCode.ERROR_ILLEGAL_ARGUMENT
                    );
                errorDesc.setI18nParams(new String[] {sKey});
                mcs.addErrorDescriptor(errorDesc);
                mcs.setReturnCode(2);
                keyAccepted = false;
            }
            // Check to be sure that this ID is consistent with the array
            // scope
            if (scope != null && arrayID == null) {
                ErrorDescriptor errorDesc = new ErrorDescriptor(
                    ErrorCode.ERROR_ILLEGAL_ARGUMENT
                    );
                errorDesc.setI18nParams(new String[] {"null"});
                errorDesc.setMsg("If scope is set KeyMap.ARRAY can not be " +
                    "null");
                mcs.addErrorDescriptor(errorDesc);
                mcs.setReturnCode(2);
                keyAccepted = false;
            }
            if (scope != null && !Objects.equals(arrayID, arrayWWN)) {
                ErrorDescriptor errorDesc = new ErrorDescriptor(
                    ErrorCode.ERROR_ILLEGAL_ARGUMENT
                    );
                errorDesc.setI18nParams(new String[] {arrayID});
                errorDesc.setMsg("Array Key doesn't match scope");
                mcs.addErrorDescriptor(errorDesc);
                mcs.setReturnCode(2);                
                keyAccepted = false;
            }            
            PerfMonitorFactory perfFactory = PerfMonitorFactory.getInstance();
            // A key naming no monitor is accepted silently; only known monitors are stopped and
            // removed.
            if (keyAccepted && perfFactory.contains(arrayID)) {
                // Grab the monitor, stop it if it is on, then delete
                com.sun.netstorage.array.mgmt.cfg.mgmt.business.PerfMonitorInterface monitor
                    = perfFactory.get(arrayID);
                // Set the retention result to zero, then stop it.
                ((PerfMonitor)monitor).setDataRetentionTime(0L);
                if (monitor.getState().equals(PerfMonitorState.ON)) {
                    monitor.stop();
                }
                perfFactory.remove(arrayID);
            }
            // The logged outcome reflects all keys so far, since the return code stays 2 after the
            // first failure.
            if (mcs.getReturnCode() == 2) {
                LogAPI.staticLog("PERF_DELETE_ERROR", new String[] {},
                       new String[] {});
            } else {
                LogAPI.staticLog("PERF_DELETE_SUCCESS", new String[] {},
                        new String[] {});
            }
            // A SUCCESS descriptor is added for every accepted key.
            if (keyAccepted) {
                ErrorDescriptor errorDesc = new ErrorDescriptor(ErrorCode.
                    SUCCESS);
                errorDesc.setI18nParams(new String[] {arrayID});
                mcs.addErrorDescriptor(errorDesc);
            }
        }// for
        return mcs;

    }
}
