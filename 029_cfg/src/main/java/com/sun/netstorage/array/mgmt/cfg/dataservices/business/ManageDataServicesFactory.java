/*
 * Picks which data-services manager implementation to hand out. The choice rests on the
 * configuration number held by the Repository singleton and, for most overloads, on the
 * "config-type" and "array-type" Integer attributes of a ConfigContext. A repository value of 4 or
 * 5 leads to the CIM-based managers, which are built without calling init. Other values lead to
 * replication, snapshot or volume-copy managers initialised with the caller's context, scope and
 * filter, or else to null or a ConfigMgmtException when the combination is not supported. The
 * context-taking overloads fall back to the no-argument ones in the 4 or 5 case.
 */
package com.sun.netstorage.array.mgmt.cfg.dataservices.business;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.impl.ent1.cim.ManageMirrorServicesCIM;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.impl.ent1.cim.ManageReplicationServicesCIM;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.impl.ent1.cim.ManageSnapShotServicesCIM;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.impl.oz.ManageReplicationServices;
import com.sun.netstorage.array.mgmt.cfg.dataservices.business.impl.oz.ManageVolumeCopy;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz.ManageSnapShotServices;

public class ManageDataServicesFactory {


  /**
   * Returns null whenever the repository value is anything other than 4 or 5, so callers must
   * check the result.
   */
  public static ManageReplicationServicesInterface getReplicationServicesManager() {
    final String METHOD = "getReplicationServicesManager"; //NOTRANS
    Trace.methodBegin (ManageDataServicesFactory.class, METHOD);
    
    // check whether we are in ENT1ENT2 mode (config 4 or 5)
    if (Repository.getRepository().getConfigInteger()!= 4 &&
        Repository.getRepository().getConfigInteger() != 5) {
        // not in ENT1ENT2 mode, so just return null
        return null;
    } else {
      // Return the ManageReplicationServicesCIM.
      Trace.verbose(ManageDataServicesFactory.class, METHOD, "We are in ENT1ENT2 environment!!!");
      ManageReplicationServicesCIM mgr = new ManageReplicationServicesCIM();
      return (ManageReplicationServicesInterface)mgr;
    }
  }

    public static ManageReplicationServicesInterface getReplicationServicesManager(ConfigContext cfgctx) throws ConfigMgmtException {
        return getReplicationServicesManager(cfgctx, null, null);
    }
    public static ManageReplicationServicesInterface getReplicationServicesManager(
       ConfigContext cfgctx, Scope scope, SearchFilter filter) throws ConfigMgmtException {
      final String METHOD = "getReplicationServicesManager"; //NOTRANS
      Trace.methodBegin (ManageDataServicesFactory.class, METHOD);
      // Both attributes are unboxed before the repository check. Even in the 4 or 5 case, a
      // missing attribute therefore throws NullPointerException and a non-Integer one throws
      // ClassCastException.
      int config = ((Integer)(cfgctx.getAttribute("config-type"))).intValue();
      int arrayType = ((Integer)(cfgctx.getAttribute("array-type"))).intValue();
      // check whether we are in ENT1ENT2 mode (config 4 or 5)
      if (Repository.getRepository().getConfigInteger()!= 4 &&
          Repository.getRepository().getConfigInteger() != 5) {
          // Outside 4 or 5, only config-type 2 with array-type 0 gets a manager. For example,
          // config-type 2 with array-type 1 throws with "Array: 1 is not supported".
          if (config == 2) {
                    if (arrayType == 0) {
                      ManageReplicationServices mgr = new ManageReplicationServices();
                      mgr.init(cfgctx, scope, filter);
                        return (ManageReplicationServicesInterface)mgr;
                    } else {
                       throw new ConfigMgmtException("UNSUPPORTED_CONFIGURATION_ERROR", 
				"Array: " + arrayType + " is not supported");
                    }
          } else {
              // The message reports the repository value, not the context's config-type that
              // caused the rejection.
              throw new ConfigMgmtException ("unsupported.configuration.request",
                  "Array: " + Repository.getRepository().getConfigInteger() + " is not supported");
          }
      } else {
        // Return the ManageReplicationServicesCIM.
        ManageReplicationServicesInterface mgr = getReplicationServicesManager();
        return mgr;
      }
    }

  /**
   * The result depends only on the repository value: a CIM mirror manager for 4 or 5, and null
   * otherwise.
   */
  public static ManageMirrorServicesInterface
                                  getMirrorServicesManager(ConfigContext context) {

    final String METHOD = "getMirrorServicesManager"; //NOTRANS
    Trace.methodBegin (ManageDataServicesFactory.class, METHOD);

    // check whether we are in ENT1ENT2 mode (config 4 or 5)
    if (Repository.getRepository().getConfigInteger()!= 4 &&
        Repository.getRepository().getConfigInteger() != 5) {
        // not in ENT1ENT2 mode, so just return null
        return null;
    } else {
        // Return the ManageMirrorServicesCIM.
        Trace.verbose(ManageDataServicesFactory.class, METHOD, "We are in ENT1ENT2 environment!!!");
        ManageMirrorServicesCIM mgr = new ManageMirrorServicesCIM();
        return (ManageMirrorServicesInterface) mgr;
    }
  }


  public static ManageSnapShotServicesInterface getSnapShotServicesManager () {
    final String METHOD = "getSnapShotServicesManager";
    Trace.methodBegin (ManageDataServicesFactory.class, METHOD);

    // check whether we are in ENT1ENT2 mode (config 4 or 5)
    if (Repository.getRepository().getConfigInteger() != 4 &&
        Repository.getRepository().getConfigInteger() != 5) {
        // Outside 4 or 5, only repository value 0 gives a manager, and it is built without init.
        // Any other value returns null.
        if (Repository.getRepository().getConfigInteger() == 0) {
            Trace.verbose(ManageDataServicesFactory.class, METHOD, "We are in OZ environment!!!");
            ManageSnapShotServices mgr = new
                                       ManageSnapShotServices();
            return (ManageSnapShotServicesInterface)mgr;
        } else {
            return null;
        }
    } else {
      // Return the ManageSnapShotServicesCIM.
      Trace.verbose(ManageDataServicesFactory.class, METHOD, "We are in ENT1ENT2 environment!!!");
      ManageSnapShotServicesCIM mgr = new ManageSnapShotServicesCIM();
      return (ManageSnapShotServicesInterface) mgr;
    }
  }

    public static ManageSnapShotServicesInterface getSnapShotServicesManager (ConfigContext cfgctx) throws ConfigMgmtException {
        return getSnapShotServicesManager(cfgctx, null, null);
    }
    public static ManageSnapShotServicesInterface getSnapShotServicesManager (
                    ConfigContext cfgctx, Scope scope, SearchFilter filter) throws ConfigMgmtException {
      final String METHOD = "getSnapShotServicesManager"; //NOTRANS
      Trace.methodBegin (ManageDataServicesFactory.class, METHOD);

      int config = ((Integer)(cfgctx.getAttribute("config-type"))).intValue();
      int arrayType = ((Integer)(cfgctx.getAttribute("array-type"))).intValue();
      // check whether we are in ENT1ENT2 mode (config 4 or 5)
      if (Repository.getRepository().getConfigInteger()!= 4 &&
          Repository.getRepository().getConfigInteger() != 5) {
              // Accepts config-type 0 through 3, wider than the replication variant, which takes
              // only 2. Array-type must still be 0.
              if (config == 0 || config == 1 ||
                  config == 2 || config == 3) {
                  if (arrayType == 0) {
                      ManageSnapShotServices mgr = new ManageSnapShotServices();
                      mgr.init(cfgctx, scope, filter);
                        return (ManageSnapShotServicesInterface)mgr;
                  } else {
                    throw new ConfigMgmtException ("UNSUPPORTED_CONFIGURATION_ERROR",
                        "Array: " + arrayType + " is not supported");
                  }
              } else {
                  throw new ConfigMgmtException ("unsupported.configuration.request",
                  "Array: " + Repository.getRepository().getConfigInteger() + " is not supported");
              }
      } else {
          // Return the ManageSnapShotServicesCIM.
          ManageSnapShotServicesInterface mgr = getSnapShotServicesManager();
          return mgr;
      }
    }

    public static ManageVolumeCopyInterface getVolumeCopyManager (ConfigContext cfgctx,
                                                                  Scope scope,
                                                                  SearchFilter filter)
    throws ConfigMgmtException {

        // Unlike the other context overloads, this one consults no repository value, and only
        // array-type 0 gives a manager. Config-type must still be an Integer, because it is
        // unboxed here.
        int config = ((Integer)(cfgctx.getAttribute("config-type"))).intValue();
        int arrayType = ((Integer)(cfgctx.getAttribute("array-type"))).intValue();
        switch (arrayType) {
            case 0:
                ManageVolumeCopyInterface manager = new ManageVolumeCopy();
                manager.init(cfgctx, scope, filter);
                return manager;
            default:
                throw new ConfigMgmtException ("unsupported.configuration.request",
                "Array:" + arrayType + " is not supported");
        }

    }

    /**
     * Shortcut to the volume-copy manager with no scope or filter, subject to the same array-type
     * rule.
     */
    public static ManageVolumeCopyInterface getManager (ConfigContext cfgctx)
    throws ConfigMgmtException {
        return getVolumeCopyManager(cfgctx, null, null);
    }

};
