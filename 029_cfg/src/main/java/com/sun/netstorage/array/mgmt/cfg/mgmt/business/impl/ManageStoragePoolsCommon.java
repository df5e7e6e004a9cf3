package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStoragePoolsInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfilesFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageStorageProfilesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfileInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.VDiskInterface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;
import java.util.regex.Pattern;

import javax.wbem.cim.CIMArgument;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt32;

/**
 * Base for the StoragePool managers. Subclasses supply the concrete pool type through
 * getChildClassInstance(), and this class uses it both as a source of constants and as a factory
 * for each pool it returns.
 */
public abstract class ManageStoragePoolsCommon implements ManageStoragePoolsInterface {

    /**
     * Set only by init(). Every query method dereferences context or handle, so init() must run
     * first or those calls end in a NullPointerException wrapped as NULL_VALUE_RETURNED.
     */
    protected ConfigContext context;
    protected CIMOMHandleWrapper handle;
    
    //get the appropriate subclass used elsewhere in this
    //class for such info as object names and field maps
    protected StoragePoolCommon myChildForConstants = getChildClassInstance();
    
    /**
     * This is called from a field initializer, so it runs before the subclass constructor body. An
     * override must not depend on subclass fields that are set in that constructor. Each call
     * should return a fresh object, because enumToList and getByKey fill in the returned instance.
     */
    protected abstract StoragePoolCommon getChildClassInstance();
    
    /**
     * obtain a list of the StoragePool instances using the given StorageProfile.
     *
     * @return List object that represents the matching StoragePool's
     */
    public abstract ArrayList getItemsByStorageProfile(String storageProfileName) 
        throws ConfigMgmtException, ItemNotFoundException;
    
    /**
     * Builds the input arguments array to be used during the creation of a 
     * StoragePool.
     * 
     * @param name the name of the new StoragePool
     * @param profileOP the object path of the StorageProfile that will be used to 
     * create the StoragePool
     * @param domainName the domain name of the domain where the StoragePool 
     * is to be created
     * @return the populated CIMArgument array
     */
    public abstract CIMArgument[] buildInputArguments(String name, CIMObjectPath profileOP, 
                    String domainName) throws ConfigMgmtException;
    
    
    /**
     * Checks to see if there is a volume restriction set for this vdisks pool.
     * 
     * @param vdisk The vdisk that identifies the pool to check.
     * @return true if the check for the vdisks pools volume restriction returns
     * positive.
     */
    public abstract boolean doesVolumeRestrictionExist(VDiskInterface vdisk) 
            throws ConfigMgmtException;
    
    /**
     * Builds the ObjectPath of the ConfigurationService.
     * 
     * @param domainName the name of the domain where the ObjectPath is to be created
     * @return the created object path of the configurationa service
     */
    public abstract CIMObjectPath getConfigurationServicePath(String domainName) throws 
        ConfigMgmtException;
    
    /**
     * Initialize the ManageStoragePoolsCommon object. This includes doing the 
     * following:
     *  - Obtain a handle to the SMI-S provider
     *
     * @param context the ConfigContext object
     */
    public void init(ConfigContext context, SearchFilter filter)
        throws ConfigMgmtException {
            
            // On failure, context may already be replaced while handle still holds its old value.
            // The null check on context happens before anything is assigned.
            Trace.methodBegin(this, "init");
            
            if (context == null) {
                Trace.verbose(this, "init",  "ConfigContext object is null.");
                throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                    "ConfigContext object is null.");
            } else {
                this.context = context;
            }
            
            // Obtain CIMOMHandleWrapper object to be used when querying CIM for
            // instances of the StoragePool.
            this.handle = context.getClient();
        
            // A client that comes back null is rejected here, so later CIM calls can use handle
            // without checking it again.
            if (handle == null) {
                Trace.verbose(this, "init",  "CIMOMHandleWrapper object is null.");
                throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                    "CIMOMHandleWrapper object is null.");
            }

    }
    
    /**
     * Turns all the CIMInstance objects contained in the Enumeration object
     * into StoragePool objects.
     *
     * @param sps Enumeration of CIMInstance objects
     * @return List of StoragePool objects
     */
    protected ArrayList enumToList(Enumeration sps)
        throws ConfigMgmtException {
            
            // A null or empty enumeration gives an empty list, never null.
            Trace.methodBegin(this, "enumToList");
            ArrayList alSps = new ArrayList();
            if (sps != null) {
                // The enclosing hasMoreElements check adds nothing beyond the while condition.
                if (sps.hasMoreElements()){
                    while(sps.hasMoreElements()){
                        Trace.verbose(this, "enumToList", "Creating StoragePool Java objects");
                        CIMInstance ci = (CIMInstance) sps.nextElement();
                        // Each instance needs its own child object. Reusing myChildForConstants
                        // would make every list entry share one object.
                        StoragePoolCommon sp = getChildClassInstance();
                        sp.setInstance(ci);
                        sp.init(this.context);

                        // get all the wonderful attributes for the CIM object so we have
                        // a nice java object with lots of wonderful attributes
                        Trace.verbose(this, "enumToList", "Ivana konj. "+ci);
                        // The order matters: setInstance and init come before populate, and
                        // loadKeys runs last, once the fields have been populated from the CIM
                        // instance.
                        CIMObjectWrapper.populate(sp, sp.getFieldMap(), ci);
                        
                        sp.loadKeys();
                        
                        alSps.add(sp);
                        Trace.verbose(this, "enumToList", "The instance added to the list: "+sp);
                    }
                }
            }
            return alSps;
    }
     
     
    /**
     * obtain a list of all StoragePool instances on the system.
     *
     * @return List object that represents all StoragePool's in a system
     */
     public ArrayList getItemsBySystem()
         throws ConfigMgmtException {

                // Any failure is rethrown as a ConfigMgmtException. NullPointerException maps to
                // NULL_VALUE_RETURNED and everything else maps to error.systemError.
                Trace.methodBegin(this, "getItemsBySystem");                
                ArrayList alSps = new ArrayList();

                try {
                    Trace.verbose(this, "getItemsBySystem",  "Querying CIM for StoragePool instances.");
                    // The boolean flags and the property list are passed straight through to
                    // enumerateInstances. The property list narrows the query to the fields the
                    // child type maps.
                    Enumeration sps = handle.enumerateInstances(
                                new CIMObjectPath(myChildForConstants.getCIMObjectName()),
                                true,
                                false,
                                true,
                                false,
                                myChildForConstants.getCIMObjectPropertyNames()
                            );
                    Trace.verbose(this, "getItemsBySystem",  "Returned from querying CIM for StoragePool instances.");
                    alSps = enumToList(sps);
                } catch (ConfigMgmtException cme) {
                    Trace.error(this, "getItemsBySystem", cme);
                    throw cme;
                } catch (NullPointerException npe) {
                    Trace.error(this, "getItemsBySystem", npe);
                    throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                    "NullPointerException - Problems getting all the StoragePool instances.", npe);
                } catch (Exception e) {
                    Trace.error(this, "getItemsBySystem", e);
                    throw new ConfigMgmtException("error.systemError",
                    "Exception - Problems getting all the StoragePool instances.", e);
                } 
                return alSps;
    }   
    
    /**
     * Lists storagePools belonging to a domain.
     * @param domainName domain name
     * @return ArrayList list of storagePool objects
     */
     public abstract ArrayList getItemsByStorageDomain(String domainName) throws
                    ConfigMgmtException, ItemNotFoundException;
    
    /**
     * Obtains a single StoragePool instance by name.
     *
     * @param name the name of the StoragePool instance to fetch
     * @return a StoragePool instance as a StoragePool object
     */    
    public StoragePoolInterface getItemByName(String name, String domainName)
        throws ConfigMgmtException, ItemNotFoundException {
    
            // The name is matched exactly and case-sensitively within a single domain. The method
            // returns null, not ItemNotFoundException, when no pool in the domain has that name.
            String methodName = "getItemByName";
            Trace.methodBegin(this, methodName);
            
            try {
                Trace.verbose(this, methodName, "Getting StoragePools by domain.");
                // An ItemNotFoundException from here is rethrown unchanged. Callers such as
                // validateName rely on that to tell an unknown domain apart from a free name.
                ArrayList pools = getItemsByStorageDomain(domainName);
                Trace.verbose(this, methodName, "Searching for the specified StoragePool.");
                // This is a linear scan over every pool in the domain. The first match wins.
                for (int i = 0; i < pools.size(); i++) {
                    StoragePoolInterface spi = (StoragePoolInterface) pools.get(i);
                    
                    // Is this the one we are looking for?
                    if (spi.getName().equals(name)) return spi;
                }    
            } catch (ItemNotFoundException infe) {
                    Trace.error(this, methodName, infe);
                    throw infe;
            } catch (ConfigMgmtException cme) {
                    Trace.error(this, methodName, cme);
                    throw cme;
            } catch (NullPointerException npe) {
                    Trace.error(this, methodName, npe);
                    throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                        "NullPointerException - Problems getting the StoragePool instance.", npe);
            } catch (Exception e) {
                    Trace.error(this, methodName, e);
                    throw new ConfigMgmtException("error.systemError",
                        "Exception - Problems getting the StoragePool instance.", e);
            } 
            
            // Didn't find StoragePool we were searching for so return null
            return null;
    }
    
    /**
     * Obtains a single StoragePool instance by ID. This getByKey should only be used if the ID is already known or a CIMObjectPath exists from a previous query.
     * The StoragePool ID can be used here. Use the getItemByName methods if the name is known.
     *
     * @param Object representing the ID of the StoragePool instance to fetch
     * @return a StoragePool instance as a StoragePool object
     */
    public StoragePoolInterface getByKey(Collection key)
        throws ConfigMgmtException {
          
          // A null key throws, while a key that matches no instance returns null. delete() turns
          // that null into ItemNotFoundException.
          String methodName = "getByKey";
          Trace.methodBegin(this, methodName);
          
          StoragePoolCommon sp = null;
          
          try {
              if (key != null) {
                  CIMObjectPath objPath =
                      new CIMObjectPath(myChildForConstants.getCIMObjectName(), new Vector(key));
                  Trace.verbose(this, methodName, "Querying CIM for StoragePool matching key(s)");
                  CIMInstance ci = handle.getInstance(objPath, false, true, false,
                          myChildForConstants.getCIMObjectPropertyNames());
                  Trace.verbose(this, methodName, "Returned from querying CIM for StoragePool matching key(s)");
                  if (ci != null) {
                      Trace.verbose(this, methodName, "Creating StoragePool java object.");
                      sp = getChildClassInstance();
                      sp.setInstance(ci);
                      sp.init(this.context);
            
                      // get all the wonderful attributes for the CIM object so we have
                      // a nice java object with lots of wonderful attributes
                      CIMObjectWrapper.populate(sp, sp.getFieldMap(), ci);
                      
                      sp.loadKeys();
                  }
              } else {
                  Trace.error(this, methodName, "Key object passed is null.");
                  throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                      "Key object passed is null.");
              }
          } catch (ConfigMgmtException cme) {
              Trace.error(this, methodName, "Failed: " + cme);
              throw cme;
          } catch (NullPointerException npe) {
              Trace.error(this, methodName, "NullPointerException - Null returned when trying to obtain the StoragePool instance: " + npe);
              throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                "NullPointerException - Problems getting the StoragePool instance.", npe);
          } catch (Exception e) {
              // Unlike the other handlers, this one logs at verbose level, not error level.
              Trace.verbose(this, methodName, "Exception - Exception thrown when trying to obtain the StoragePool instance: " + e);
              throw new ConfigMgmtException("error.systemError",
                "Exception - Problems getting the StoragePool instance.", e);
          }
          
          return sp;
    }
    
    /**
     * Gets the next available StoragePool name.
     *
     * @return String value representing a creation name
     */
    public String getNextAvailableName()
        throws ConfigMgmtException {
        
            // Despite the "profile" prefix, the names are collected from existing pools, and the
            // candidate runs from "profile1" up to "profile9999".
            String methodName = "getNextAvailableName";
            Trace.methodBegin(this, methodName);
            // If all 9999 candidates are already in use, the loop ends and the method returns null
            // instead of throwing.
            final int MAX_PROFILES_TRY = 10000;
            java.util.HashSet usedNamesSet = new java.util.HashSet();
            
            try {
                java.util.Enumeration storagePoolEnum =
                    com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper.execQuery
                    (context.getClient(), ("Select "
                    +myChildForConstants.getCIMPropNameForName()
                    +" from "
                    +myChildForConstants.getCIMObjectName()));
                // The query selects only the name property. Instances without a name, or with a
                // null value, are skipped and do not reserve a candidate.
                while(storagePoolEnum != null && storagePoolEnum.hasMoreElements()) {
                    CIMInstance inst = (CIMInstance) storagePoolEnum.nextElement();
                    CIMProperty nameProp = inst.getProperty
                        (myChildForConstants.getCIMPropNameForName());
                    if (nameProp!=null && nameProp.getValue()!=null &&
                         nameProp.getValue().getValue()!=null)
                        usedNamesSet.add(((String) (nameProp.getValue().getValue())));
                }
                
                String nextAvailableName = "profile";
                // This takes the lowest free suffix, not one past the highest. With pools profile1
                // and profile3 present, the result is profile2.
                for (int i = 1; i < MAX_PROFILES_TRY; i++)
                {
                    if (!usedNamesSet.contains((nextAvailableName + i))) 
                    {
                        Trace.verbose(this, methodName,
                            "Found available name: " + nextAvailableName + i);
                        return nextAvailableName + i;
                    }
                }
            } catch (ConfigMgmtException cme) {
                Trace.error(this, methodName, "Failed: " + cme.getMessage());
                throw cme;
            } catch (NullPointerException npe) {
                Trace.verbose(this, methodName, "NullPointerException - Null returned when trying to obtain the next available StoragePool name.");
                throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                    "NullPointerException - Problems getting the next available StoragePool name.", npe);
            } catch (Exception e) {
                Trace.verbose(this, methodName, "Exception - Exception thrown when trying to obtain the next available creation name.");
                throw new ConfigMgmtException("error.systemError",
                    "Exception - Problems getting the next available creation name.", e);
            }
            return null;
    }
    
    /**
     * Creates a StoragePool.
     *
     * @param name the name of the new StoragePool. <CR>
     *        If name is not null, then it must be at most 16 alphanumeric characters long.
     * @param description the description of the new StoragePool. <CR>
     *        If description is not null, then it must be at most 64 characters long.
     * @param storageProfileName the name of the StorageProfile that will be used in creating
     *        the new StoragePool. 
     * @param storageDomainName the name of the StorageDomain that will contain the  
     *        new StoragePool.
     * @return MethodCallStatus Object housing the return code from the create 
     *        operation
     */
    public MethodCallStatus createStoragePool(String name,
        String description, String storageProfileName, String storageDomainName) 
        throws ConfigMgmtException, BadParameterException, ItemNotFoundException {

        // The order of steps is: validate, resolve the profile, invoke CreateOrModifyStoragePool,
        // then fetch the new pool and save its description. The description is set in a separate
        // save after creation.
        String methodName = "createStoragePool";
        Trace.methodBegin(this, methodName);
                
        try {
            // Validate param objects
            Trace.verbose(this, methodName, "Validating parameters.");
            // Validation runs before any CIM call, so a bad name or description throws
            // BadParameterException without touching the array.
            this.validateName(name, storageDomainName);
            this.validateDescription(description);
            
            MethodCallStatus callStatus = new MethodCallStatus(); 
            
            // Retrieving specified StorageProfile. 
            Trace.verbose(this, methodName, "Retrieving specified StorageProfile");
            ManageStorageProfilesInterface msp = ManageStorageProfilesFactory.getManager();
            msp.init(this.context, null);
            // If the profile is not found, the method throws ItemNotFoundException carrying the
            // profile name, not the pool name.
            StorageProfileInterface spi = msp.getItemByName(storageProfileName);
            
            if (spi == null) {
                Trace.verbose(this, methodName, "StorageProfile: " + storageProfileName + " not found.");
                throw new ItemNotFoundException(storageProfileName);
            }
            
            // Build the input and output arguments for the call.
            CIMArgument[] inArgs = buildInputArguments(name, spi.getInstance().getObjectPath(), storageDomainName);
            CIMArgument[] outArgs = buildOutputArguments();
            
            // Getting the configuration service.
            CIMObjectPath confServiceObjectPath = getConfigurationServicePath(storageDomainName);
                                   
            Trace.verbose(this, methodName, "Configuration service object path is: " + confServiceObjectPath);
            Trace.verbose(this, methodName, "Calling CreateOrModifyStoragePool.");
            // CreateOrModifyStoragePool
            CIMValue returnCodeValue = handle.invokeMethod(
                confServiceObjectPath, 
                "CreateOrModifyStoragePool",
                inArgs,
                outArgs);
            
            Trace.verbose(this, "createStoragePool",
                "Returned from calling CreateOrModifyStoragePool with return code: " +
                returnCodeValue
                );
            
            // The cast assumes the provider returns an UnsignedInt32. Any other type raises
            // ClassCastException, which surfaces as error.systemError.
            callStatus.setReturnCode(((UnsignedInt32)returnCodeValue.getValue()).intValue());
            
            // The return code is zero if the call was successful.
            if (callStatus.getReturnCode() == 0) {
                // Index 2 is "Pool" in the array built by buildOutputArguments. Reordering that
                // array would break this lookup.
                CIMObjectPath poolPath = (CIMObjectPath)(outArgs[2].getValue().getValue());
                Trace.verbose(this, methodName, "Object path of the created pool is: " +
                poolPath);
                StoragePoolInterface pool = null;
                // A zero return code with no pool path, or with a pool that can no longer be
                // found, still reports success. Only the description is skipped.
                if (poolPath != null) {
                    pool = this.getByKey(poolPath.getKeys());
                    Trace.verbose(this, methodName, "Got the new pool.");
                }
                if (pool != null) {
                    // set the description
                    Trace.verbose(this, methodName, "Setting description");
                    pool.setDescription(description);
                    // If this save fails, the exception propagates even though the pool was
                    // already created, so the caller sees an error for a pool that exists.
                    pool.save();
                } else {
                    Trace.verbose(this, methodName, "Could not set description, StoragePool could not be found.");
                }
            }
            
            // A nonzero return code is handed back in the status without throwing. Callers must
            // check it themselves.
            return callStatus;
        } catch (BadParameterException bpe) {
            Trace.error(this, methodName, bpe);
            throw bpe;
        } catch (ItemNotFoundException infe) {
            Trace.error(this, methodName, infe);
            throw infe;
        } catch (ConfigMgmtException cme) { 
            Trace.error(this, methodName, cme);
            throw cme;
        } catch (NullPointerException npe) {
            Trace.error(this, methodName, npe);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                "NullPointerException - Problems creating the StoragePool instance.", npe);
        } catch (Exception e) {
            Trace.error(this, methodName, e);
            throw new ConfigMgmtException("error.systemError",
                "Exception - Problems creating StoragePool.", e);
        } 
    }
     
    /**
     * Completes the variable output argument array in preparation for use by
     * method invocations in this class.
     *
     * This completes the creation of the variable output argument array in preparation
     * for use by the CreateOrModifyStoragePool method call.
     */
    public CIMArgument[] buildOutputArguments() {
        // These values are null placeholders that the invoked method fills in. createStoragePool
        // reads "Pool" back by position 2.
        Trace.methodBegin(this, "buildOutputArguments");
        
        // The arguments to be passed to invokeMethod() for createStoragePool.
        CIMArgument[] outArgs = {
            new CIMArgument("Job", new CIMValue(null)),
            new CIMArgument("Size", new CIMValue(null)),
            new CIMArgument("Pool", new CIMValue(null))
        };
        
        return outArgs;
    }
    
    /**
     * obtain a list of all StoragePool instances. THIS METHOD IS NOT SUPPORTED AS
     * REQUIRED PARAMETERS CANNOT BE PASSED.
     *
     * @return List of StoragePool objects
     */
    public List getItemList()
            throws ConfigMgmtException {
        // This always returns null, never an empty list. Callers must not iterate the result
        // without checking.
        Trace.methodBegin(this, "getItemList");
        // Unsupported in this case as the parameters are not used.
        return null;
    }
    
    /**
     * Deletes the StoragePool.
     *
     * @param key Collection housing keys representing the StoragePool
     * @return MethodCallStatus Object housing the return code from the delete operation
     */
    public MethodCallStatus delete(Collection key)
        throws ConfigMgmtException, ItemNotFoundException {

        String methodName = "delete";
        Trace.methodBegin(this, methodName);
        
        MethodCallStatus methodCallStatus = new MethodCallStatus();
        
        try {
    
            // Obtain StoragePool instance to delete.
            Trace.verbose(this, "delete", "Getting StoragePool to delete");
                
            // A null key throws ConfigMgmtException inside getByKey before the key.toString() call
            // below can be reached.
            StoragePoolInterface pool = getByKey(key);
            if (pool == null) {
                Trace.verbose(this, methodName, "StoragePool with keys: " +
                    key + " could not be found.");
                throw new ItemNotFoundException(key.toString());
            }
            
            // The pool is passed by its full object path. Its storage domain picks which
            // configuration service receives the call.
            CIMArgument[] inArgs = {
                new CIMArgument(
                "Pool",
                new CIMValue(pool.getInstance().getObjectPath()))
            };

            CIMArgument[] outArgs = {
                new CIMArgument("Job", new CIMValue(null)),
            };
        
            // Getting the configuration service.
            CIMObjectPath confServiceObjectPath = getConfigurationServicePath(
                                                    pool.getStorageDomainName());
                                                    
            Trace.verbose(this, methodName, "Configuration service object path is: " + confServiceObjectPath);
            Trace.verbose(this, methodName, "Calling DeleteStoragePool");
            // DeleteStoragePool
            CIMValue returnCodeValue = handle.invokeMethod(
                confServiceObjectPath, 
                "DeleteStoragePool",
                inArgs,
                outArgs);
            
            Trace.verbose(this, methodName, "Returned from calling DeleteStoragePool with return code: " +
                returnCodeValue);
            
            // As in createStoragePool, a nonzero provider code is returned in the status rather
            // than thrown.
            methodCallStatus.setReturnCode(((UnsignedInt32)returnCodeValue.getValue()).intValue());
                
        } catch (ItemNotFoundException infe) {
            Trace.error(this, methodName, "ItemNotFound: " + infe);
            throw infe;
        } catch (ConfigMgmtException cme) { 
            Trace.error(this, methodName, "Failed: " + cme);
            throw cme;
        } catch (NullPointerException npe) {
            Trace.error(this, methodName, npe);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                "NullPointerException - Problems deleting the StoragePool instance.", npe);
        } catch (Exception e) {
            Trace.error(this, methodName, "Exception - Exception thrown when trying to delete StoragePool: " + e);
            throw new ConfigMgmtException("error.systemError",
                "Exception - Problems deleting StoragePool.", e);
        } 
        
        return methodCallStatus;
  }
  
    /**
     * This method validates the specified name according to the following rules:
     *  - the name must not be null,
     *  - the name must have a maximum of 16 alphanumeric, '_' or '-' characters,
     *  - the name must be unique for all storage pools contained in the specified 
     *  domain.
     *
     * @param name The name to validate
     * @param domainName the name of the domain where the storage pool is to be created or found.
     */    
    public void validateName(String name, String domainName)
        throws ConfigMgmtException, ItemNotFoundException, BadParameterException {
        
            // A null or blank domain skips the uniqueness check, so only the length and character
            // rules apply.
            String methodName = "validateName";
            Trace.methodBegin(this, methodName);
            
            // Validated the specified name. The rule is:
            //  - the name must not be null,
            //  - the name must be at most 16 characters,
            //  - the name must be unique.
            if (name != null) {
                // Is the name at most 16 characters long?
                if ((name.length() > 16)) {
                    // The length check comes before the pattern check, so an overlong name with
                    // bad characters reports nameTooLong. For example, 17 characters is rejected
                    // and 16 is accepted.
                    Trace.error(this, methodName, "Name: " + name + " is too long.");
                    throw new BadParameterException(name, "error.bizobj.nameTooLong");
                }
                // Is the name alphanumeric?
                if (!Pattern.matches("[A-Za-z0-9\\_\\-]+", name)) {
                    Trace.error(this, methodName, "Name: " + name + " contains invalid characters.");
                    throw new BadParameterException(name, "error.bizobj.invalidCharacter");
                }
                // Is the name unique?
                StoragePoolInterface pool = null;
                try {
                    if (domainName != null) {
                        pool = this.getItemByName(name, domainName);
                    }
                } catch (ItemNotFoundException infe) {
                    Trace.error(this, methodName, "StorageDomain: " + domainName + "  not found");
                    // This rethrows carrying the domain name, which marks the domain, not the
                    // pool, as missing.
                    throw new ItemNotFoundException(domainName);
                }
                if (pool != null) {
                    // This name already exists.
                    Trace.error(this, methodName, "Name: " + name + " already exists.");
                    throw new BadParameterException(name, "error.objectAlreadyExists");
                }                    
            } else {
                Trace.error(this, methodName, "Name passed is null.");
                throw new BadParameterException(name, "error.bizobj.noName");
            }
    }
    
    /**
     * This method validates the specified description according to the following rules:
     *  - the description must have a maximum of 64 characters,
     *  - the description may only contain alphanumerics, spaces and some punctuation.
     *
     * @param description The description to validate
     */    
    public void validateDescription(String description)
        throws BadParameterException {
            String methodName = "validateDescription";
            Trace.methodBegin(this, methodName);
            // A null description passes. An empty string also passes, because the pattern uses *.
            // The length limit is 64 characters, with 65 rejected.
            if (description != null) {
                // Is the description at most 64 characters long?
                if (description.length() > 64) {
                    Trace.error(this, methodName, "Description: " +
                        description + " is too long.");
                    throw new BadParameterException(
                        description,
                        "error.bizobj.descriptionTooLong");
                }
                // Does the description contain valid characters
                if (!Pattern.matches("[A-Za-z0-9\\_\\-\\.\\:\\,\\%\\(\\)\\{\\}\\[\\]\\`\\~\\| ]*", description)) {
                    Trace.error(this, methodName, "Description: " + description +
                        " contains invalid characters.");
                    throw new BadParameterException(description, "error.bizobj.invalidDescCharacter");
                }
            }
    }
    
    
    /**
     * This method returns true if two profiles are compatible. That is, instances of
     * solution types created based on the first profile can
     * be reprofiled to the second profile. The fields that need to match are below.
     */
     public static boolean areProfilesCompatible(StorageProfileInterface fromP, 
                                    StorageProfileInterface toP) {

        // Both arguments must be non-null. No null check is made, so a null argument throws
        // NullPointerException.
        Trace.methodBegin(ManageStoragePoolsCommon.class, "areProfilesCompatible");    
        // Every listed field must match exactly. The one exception is array type, where targets 5,
        // 4 and 3 accept any source. For example, from type 2 to type 4 is compatible, but from
        // type 4 to type 2 is not.
        if ((fromP.getRAIDLevel() == toP.getRAIDLevel()) && 
            (fromP.getSegmentSize() == toP.getSegmentSize()) && 
            
            ((fromP.isReadAheadEnabled() == true && toP.isReadAheadEnabled() == true) ||
            (fromP.isReadAheadEnabled() == false && toP.isReadAheadEnabled() == false)) &&
            
            ((fromP.dedicatedSpareExists() && toP.dedicatedSpareExists()) ||
            (!fromP.dedicatedSpareExists() && !toP.dedicatedSpareExists())) &&
            
            (fromP.getNumberOfDisks() == toP.getNumberOfDisks()) &&

            //target array types 5, 4 and 3 accept any source array type
            (fromP.getArrayType() == toP.getArrayType() ||
                toP.getArrayType() == 5 ||
                toP.getArrayType() == 4 ||
                toP.getArrayType() == 3)) {
            
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * <p>Returns a list of vdisks that can be stolen from.
     *
     * @param includeSpares whether spare disks are to be considered
     * @return the list of vdisks
     */
     public abstract List findVDisksForStealing(boolean includeSpares,
                                                String targetArrayWwn,
                                                String profileName)
        throws ConfigMgmtException;
}
