package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorCode;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorDescriptor;
import com.sun.netstorage.array.mgmt.cfg.core.ManagerInterface;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.SEItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.ObjectBundleManager;
import com.sun.netstorage.array.mgmt.cfg.core.impl.oz.CommandProcessor;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManagePoolsInterface;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;
import com.sun.netstorage.array.mgmt.logger.LogAPI;

import zaltevo.versioned.jrpc.RPCError;
import zaltevo.versioned.symbol.Drive;
import zaltevo.versioned.symbol.ObjectBundle;
import zaltevo.versioned.symbol.ReturnCode;
import zaltevo.versioned.symbol.UnicodeTranslator;
import zaltevo.versioned.symbol.VolumeAttributeUpdateDescriptor;
import zaltevo.versioned.symbol.VolumeCache;

import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Manager for the pools of an array.
 *
 * NOTE: a pool key Map holds only id and array; id is the pool ID.
 */
public class ManagePools implements ManagePoolsInterface {

    public static final int[] RAID_LEVELS = {0, 1, 3, 5};
    public static final String DEFAULT_POOL_ID = "1";

    private Scope scope = null;
    private SearchFilter filter = null;
    private ConfigContext context = null;
    private Map profileMap = null;

    /**
     * initialize the object
     * @param context An object containing contextual request data
     *        for use by the Business Layer
     * @param scope The scoping object to provide specific context for this call
     * @param filter The searching filter of the objects if any
     * @exception ConfigMgmtException configuration management exception
     */
    public void init( ConfigContext context, Scope scope, SearchFilter filter)
        throws ConfigMgmtException {
        Trace.methodBegin( this, "init");

        this.context = context;
        this.scope = scope;
        this.filter = filter;
    }

    /**
     * Method getItemList - returns a list of Pool objects.
     *
     * @return A list of objects for the current scoping parameters.
     * @exception ConfigMgmtException configuration management exception
     */
    public List getItemList() throws ConfigMgmtException {
        return internalGetItemList(false);
    }

    /**
     * get the number of pool objects
     * @return The number of objects for the current scoping and
     *         filter parameters.
     * @exception ConfigMgmtException configuration management exception
     */
    public int getItemCount() throws ConfigMgmtException {
        return internalGetItemList(false).size();
    }

    private List internalGetItemList(boolean doFullPopulate) throws ConfigMgmtException {
        final String METHOD = "internalGetItemList";
        String arrayKey = null;
        String profileId = null;
        if (scope != null) {
            arrayKey = Convert.scopeToArrayKey(scope);
            if (arrayKey == null) {
                Trace.error(this, METHOD, "scope exists, but no array value in it.");
                throw new ConfigMgmtException
                    ( ErrorCode.ERROR_SCOPE_REQUIRED.getKey(),
                      "Scope must contain array data only for a pool.");
            }
            //Check if the profile attribute is in scope -> *all pools for profile X etc
            String profileKeyAsString = (String) scope.getAttribute("profile");
            if (profileKeyAsString != null) {
                Map profileKey = Convert.keyAsStringToMap(profileKeyAsString);
                profileId = (String) profileKey.get(ManagePools.KeyMap.ID);
                Trace.verbose(this, METHOD, "profileId for scope: " + profileId);
            }

            // The profile map is refreshed on every listing and kept for later lookups by name.
            profileMap = mapProfiles(arrayKey);
            PoolDataManager pdm = new PoolDataManager(arrayKey);
            List forReturn = new ArrayList();
            ProfileDataManager profdm = new ProfileDataManager(arrayKey);
            // A lookup by key returns at most one pool and ignores the profile scope. An unknown
            // id throws rather than returning an empty list.
            if ((filter != null) && (!filter.isEmpty())
                && ("keyAsString".equals(filter.getSearchField()))) {
                doFullPopulate = true;
                Trace.verbose(this, METHOD, "requesting pool by key: " +
                              filter.getSearchString());
                PoolData pd = null;
                Map requestedPoolKey = Convert.keyAsStringToMap(filter.getSearchString());
                String poolId = (String) requestedPoolKey.get(ManagePools.KeyMap.ID);
                pd = pdm.getPoolData(poolId);
                if (pd == null) {
                    throw new SEItemNotFoundException(poolId);
                } else {
                    forReturn.add(
                      getPoolFromPoolData(arrayKey, profdm.getProfile(pd.profileId), pd));
                }
            } else {
                Collection /*PoolData*/ possibles = pdm.getRawPools();
                Trace.verbose(this, METHOD, "performing standard scope and filter");
                forReturn = new ArrayList();


                Map volumesWWNMap = null;
                List correctlyScoped = new ArrayList();
                for (Iterator it = possibles.iterator(); it.hasNext();) {
                    PoolData pd = (PoolData) it.next();
                    //apply scope
                    if ((profileId != null) && (!pd.profileId.equals(profileId))) {
                        continue;
                    }
                    correctlyScoped.add
                        (getPoolFromPoolData
                         (arrayKey, profdm.getProfile(pd.profileId), pd));
                }
                if (filter != null) {
                    Trace.verbose(this, METHOD, "Applying SearchFilter");
                    String searchField = filter.getSearchField();
                    // Only name and profile name searches are supported. Any other non-null field
                    // throws, and a null field also throws.
                    if ((searchField != null) &&
                        (searchField.equals("name") ||
                         searchField.equals(ManagePools.SearchType.PROFILE_NAME)) ) {
                        //walk pools looking for name match
                        for (Iterator iter = correctlyScoped.iterator(); iter.hasNext(); ) {
                            Pool p = (Pool) iter.next();
                            if ( filter.passesFilter
                                 ( (searchField.equals("name")) ?
                                   p.getName() : p.getProfileName())) {
                                if (forReturn == null) {
                                    forReturn = new ArrayList();
                                }
                                forReturn.add(p);
                            }
                        }
                    } else {
                        Trace.verbose(
                          this, METHOD, "Search field not supported: " + searchField);
                        throw new ConfigMgmtException
                            ( "error.search.field.not.supported",
                              "error.search.field.not.supported: " + searchField);
                    }
                } else {
                    Trace.verbose(
                      this, METHOD, "no filter, return all propertly scoped.");
                    forReturn = correctlyScoped;
                }
            }
            // This replaces only a null result with an empty list. An empty list is returned as it
            // is.
            if ((forReturn == null || forReturn.isEmpty())  && (forReturn == null)) {
                forReturn = new ArrayList();
            }
            return forReturn;
        } else {
            Trace.error( this, METHOD, "no pool scope");
            throw new ConfigMgmtException
                ( ErrorCode.ERROR_SCOPE_REQUIRED.getKey(),
                  "Scope must contain array data only for a pool.");
        }
    }


    private Map mapProfiles(String arrayId) throws ConfigMgmtException {
        Map pm = new HashMap();
        ProfileDataManager pdm = new ProfileDataManager(arrayId);
        Collection /*Profile*/ rawProfiles = pdm.getRawProfiles();
        for (Iterator it = rawProfiles.iterator(); it.hasNext(); ) {
            Profile p = (Profile) it.next();
            pm.put(p.getName(), p);
        }
        return pm;
    }

    private Pool getPoolFromPoolData(String arrayId, Profile profile, PoolData pd)
        throws ConfigMgmtException {
        Pool pool = new Pool();
        pool.setName(pd.poolName);
        pool.setProfileId(pd.profileId);
        pool.setDescription(pd.poolDesc);
        pool.setObjectItemType("pool");

        //set the profile name
        pool.setProfileName(profile.getName());

        //create a key
        Map m = getPoolKey(pd.poolId, arrayId);
        pool.setKey(m);
        //set the array wwn
        pool.setArrayId(getArrayWwnFromScope());
        pool.setContext(context);

        pool.setProfile(profile);

        pool.setPoolId(pd.poolId);

        return pool;
    }

    /**
     * At the Business layer this method will generate a key that can be
     * used to access the element
     *
     * @return An object that is the key to identify a pool to use in an array
     *
     * @param poolId The id of the pool -> used to generate a key
     * @param arrayId The array id to which to pool belongs
     */
    public static Map getPoolKey(String poolId, String arrayId) {
        // A pool key holds only the pool id and the array.
        HashMap m = new HashMap();
        m.put(ManagePools.KeyMap.ID, poolId);
        m.put("array", arrayId);
        return m;
    }

    /**
     * Modify a Pool object.
     *
     * @param key identifies the pool to update.
     * @param props the properties to update.
     * @throws BadParameterException if something is wrong with the parameters
     * @exception ConfigMgmtException configuration management exception
     */
    public void modify( Object key, Properties props) throws
        ConfigMgmtException, BadParameterException {
        final String METHOD = "modify";
        Trace.methodBegin( this, METHOD);
        String arrayKeyFromScope = getArrayWwnFromScope();

        if (props == null) {
            throw new ConfigMgmtException(
              "incorrect.method.parameter",
              "Must supply a non-null Properties object for modify.");
        }

        PoolDataManager pdm = new PoolDataManager(arrayKeyFromScope);

        String poolId = null;
        PoolData modifyPool = null;
        // A key that is neither a Map nor a String leaves poolId null. The lookup below then fails
        // and modify throws the invalid pool error.
        if (key instanceof Map) {
            Trace.verbose(this, METHOD, "Looking for pool from key.");
            poolId = (String) ((Map)key).get(ManagePools.KeyMap.ID);
        } else if (key instanceof String) {
            Trace.verbose(this, METHOD, "Looking for pool from string key.");
            Map km = Convert.keyAsStringToMap((String)key);
            poolId = (String) km.get(ManagePools.KeyMap.ID);
        }

        modifyPool = pdm.getPoolData(poolId);
        if (modifyPool == null) {
            Trace.verbose(this, METHOD, "Unable to find pool to modify, failing.");
            LogAPI.staticLog
                ( "POOL_MODIFY_ERROR", new String[] {poolId}, new String[0]);

            throw new ConfigMgmtException(
              "incorrect.method.parameter", "Must supply a valid pool for action: " + METHOD);
        }

        Profile newProfile = null;
        String oldProfileId = null;
        boolean madeMod = false;
        // Every property is validated and applied to the in-memory pool before anything is
        // written. Any unknown or invalid property throws before the array or pool store is
        // touched.
        for (Enumeration enumeration = props.propertyNames();
             enumeration.hasMoreElements();) {
            String propName = (String) enumeration.nextElement();
            Trace.verbose(this, METHOD, "Processing request: " +propName);
            if (propName.equals(SupportedActions.MODIFY_POOL_CHANGE_NAME)) {
                //check the name
                String newName = props.getProperty(propName);
                // A name equal to the current one is not validated again and does not count as a
                // modification.
                if (!newName.equals(modifyPool.poolName)) {
                    //new name is not same as old name
                    try {
                        pdm.validateName(newName);
                    } catch (BadParameterException bpe) {
                        LogAPI.staticLog
                            ( "POOL_MODIFY_ERROR", new String[] {modifyPool.poolName},
                              new String[0]);
                        throw bpe;
                    }
                    //name validates - make copy.
                    modifyPool.poolName = newName;
                    madeMod = true;
                }
            } else if (propName.equals(SupportedActions.MODIFY_POOL_CHANGE_DESCRIPTION)) {
                //check desc
                String newDesc = props.getProperty(propName);
                if (!newDesc.equals(modifyPool.poolDesc)) {
                    pdm.validateDescription(newDesc);
                    modifyPool.poolDesc = newDesc;
                    madeMod = true;
                }
            } else if (propName.equals(SupportedActions.MODIFY_POOL_CHANGE_PROFILE)) {
                //check if profile changing
                String newProfName = props.getProperty(propName);
                // The profile map is re-read for each profile request, so lookup uses the array's
                // current profiles by name.
                profileMap = mapProfiles(arrayKeyFromScope);
                newProfile = (Profile) profileMap.get(newProfName);
                String profId = null;
                if (newProfile != null) {
                    profId = (String)newProfile.getKey().get("id");
                }
                if (profId != null) {
                    //have an id for the profile, good.
                    if (!profId.equals(modifyPool.profileId)) {
                        //profile id was different
                        //id's have the id of the profile to change to, it is a valid profile.
                        //this is a modification
                        oldProfileId = modifyPool.profileId;
                        modifyPool.profileId = profId;
                        madeMod = true;
                    } else {
                        //its the same profile, set newProfile to null, and move on
                        newProfile = null;
                    }
                } else {
                    //profile not found, throw exception
                    LogAPI.staticLog
                        ( "POOL_MODIFY_ERROR", new String[] {modifyPool.poolName}, new String[0]);
                    throw new ConfigMgmtException(
                      "incorrect.method.parameter",
                      "Unable to find requested profile to change to: " + newProfName);
                }
            } else {
                //throw bad parameter, cant handle
                LogAPI.staticLog
                    ( "POOL_MODIFY_ERROR", new String[] {modifyPool.poolName}, new String[0]);
                throw new ConfigMgmtException(
                  "incorrect.method.parameter", "Unknown modify request: " + propName);
            }
        }

        // Volumes and vdisks are changed before the pool record is saved. If that change throws,
        // the pool keeps its old profile in storage.
        if (madeMod) { // only do here if first validations didnt fail.
            if (newProfile != null) {
                Trace.verbose(this, METHOD, "Modify Pool name:" + modifyPool.poolName);
                List volsInPool = getVolsInPool(modifyPool.poolId);
                changePoolsProfile(modifyPool, oldProfileId, newProfile, volsInPool);
            }

            try {
                pdm.updatePool(modifyPool);
                LogAPI.staticLog
                    ( "POOL_MODIFY_SUCCESS", new String[] {modifyPool.poolName}, new String[0]);
            } catch (RPCError e) {
                LogAPI.staticLog
                    ( "POOL_MODIFY_ERROR", new String[] {modifyPool.poolName}, new String[0]);
                Trace.error( this, METHOD, e.getMessage());
                // unknown rpc error.  bail
                throw new ConfigMgmtException(
                  ErrorDescriptor.ERROR_COMMUNICATING_WITH_ARRAY_KEY, e.getMessage());
            } catch (IOException e) {
                LogAPI.staticLog
                    ( "POOL_MODIFY_ERROR", new String[] {modifyPool.poolName}, new String[0]);
                Trace.error( this, METHOD, e.getMessage());
                // unknown IOE rpc error.  bail
                throw new ConfigMgmtException(
                  ErrorDescriptor.ERROR_IO_KEY, e.getMessage());
            }
        } else {
            Trace.verbose(this, METHOD, "No change requested, returning success with no change.");
        }
    }

    /**
     * Create a pool object.
     *
     * @param props the properties for the new pool.
     * @exception ConfigMgmtException configuration management exception
     */

    public void create(Properties props) throws ConfigMgmtException {
        final String METHOD = "create";
        Trace.methodBegin( this, METHOD);
        String arrayKey = getArrayWwnFromScope();

        PoolData p = new PoolData();

        p.poolName = props.getProperty(CreateProps.NAME, null);
        p.poolDesc = props.getProperty(CreateProps.DESCRIPTION, null);
        p.profileName = props.getProperty(CreateProps.PROFILE_NAME, null);
        profileMap = mapProfiles(arrayKey);

        /* ensure a profile was selected */
        if (p.profileName == null) {
            Trace.verbose( this, METHOD, "Profile name i srequired parameter");
            throw new SEItemNotFoundException("profile:" + p.profileName);
        }
        /* check profile selected exists, get its id and use that. */
        Profile selectedProfile = (Profile) profileMap.get(p.profileName);
        if (selectedProfile == null) {
            Trace.verbose( this, METHOD, "Cannot find profile:" + p.profileName);
            throw new SEItemNotFoundException(p.profileName);
        }
        // The pool stores the profile's id, not its name, so a later rename of the profile does
        // not break the link.
        p.profileId = (String) selectedProfile.getKey().get(KeyMap.ID);

        try {
            PoolCreationSingleton.getInstance().createPool(arrayKey, p);
            LogAPI.staticLog
                ( "POOL_CREATE_SUCCESS", new String[] {p.poolName}, new String[0]);

        } catch (ConfigMgmtException cme) {
            LogAPI.staticLog
                ( "POOL_CREATE_ERROR", new String[] {p.poolName}, new String[0]);

            throw cme;
        }
    }

    /**
     * Delete a Pool object for the current Array/Server Scope.
     *
     * @param keys - list of Pool objects keys to delete
     * @return status of the delete, with error descriptors for pools that were
     * not found or could not be deleted.
     *
     * @exception ConfigMgmtException configuration management exception
     */
    public MethodCallStatus delete(List keys) throws ConfigMgmtException {

        final String METHOD = "delete";
        Trace.methodBegin( this, METHOD);

        String arrayKey = getArrayWwnFromScope();

        // An empty or null key list is an error, not a no-op.
        if (keys == null || keys.isEmpty()) {
            throw new ConfigMgmtException(
              "incorrect.method.parameter", "Must supply a list for " + METHOD);
        }

        MethodCallStatus mcs = new MethodCallStatus();
        PoolDataManager pdm = new PoolDataManager(arrayKey);

        // get map of volumes
        Map volumesMap = mapVolumes();

        // get list of pool key maps
        List key2MapPoolKeys = null;
        key2MapPoolKeys = Convert.listOfStringKeysToMap(keys);
        List ids = new ArrayList();
        for (int i = 0; i < key2MapPoolKeys.size(); i++) {
            Map key = (Map) key2MapPoolKeys.get(i);
            ids.add(key.get("id"));
        }

        Map rawPoolMap = pdm.getRawPoolMap();
        int sz = (ids == null) ? 0 : ids.size();
        String[] poolsDeleted = new String[sz];
        String[] poolsNotDeleted = new String[sz];
        int poolsDeletedCnt = 0;
        int poolsNotDeletedCnt = 0;
        for (int i = 0; i < sz; i++) {
            String poolId = (String) ids.get(i);
            PoolData pd = (PoolData) rawPoolMap.get(poolId);
            // A pool that is not found is reported in the status and skipped. The remaining pools
            // are still processed.
            if (pd == null) {
                // the pool was not found; nothing to delete
                ErrorDescriptor ed = new ErrorDescriptor(ErrorCode.ITEM_NOT_FOUND);
                ed.setI18nParams(new String[] {poolId});
                mcs.addErrorDescriptor(ed);
                Trace.error(this, METHOD, "Pool:" + poolId + " not found!");
                continue;
            }

            Trace.verbose(this, METHOD, "delete pool with id:" + pd.poolId);
            List volList = (List)volumesMap.get(pd.poolId);
            // Volumes are deleted before their pool. If any volume delete fails, the pool stays in
            // the map and is reported as not deleted.
            if ((volList != null) && (!volList.isEmpty())) {
                // volumes remain on this pool; delete them before removing the pool
                Trace.verbose(
                    this, METHOD, "Attempting deletion of all volumes on pool: " + pd.poolId);

                ManageVolumes vMgr = new ManageVolumes();
                vMgr.init(context, scope, null); // same borrowed scope and context
                MethodCallStatus vmcs = vMgr.delete(volList);
                if (vmcs.getReturnCode() != 0) {
                    // volumes could not be removed - treat as pool could not be deleted
                    Trace.error( this, METHOD, "Volume delete failed - canot remove pool");
                    poolsNotDeleted[poolsNotDeletedCnt++] = pd.poolName;
                } else {
                    rawPoolMap.remove(poolId);
                    poolsDeleted[poolsDeletedCnt++] = pd.poolName;
                }
                // copy error descriptors
                mcs.addErrorDescriptorList(vmcs.getErrorDescList());
            } else {
                // no volumes on this pool.  can delete it now
                Trace.verbose(this, METHOD, "No volumes on pool: " + pd.poolId);
                rawPoolMap.remove(poolId);
                poolsDeleted[poolsDeletedCnt++] = pd.poolName;
            }
        }
        try {
            // All removals are saved in one write at the end. If the write fails, every pool is
            // logged as a delete error, including pools whose volumes were already removed.
            pdm.saveData(rawPoolMap.values());
            for (int i = 0; i < poolsDeletedCnt; i++) {
                LogAPI.staticLog
                    ( "POOL_DELETE_SUCCESS", new String[] {poolsDeleted[i]}, new String[0]);
            }
            for (int i = 0; i < poolsNotDeletedCnt; i++) {
                LogAPI.staticLog
                    ( "POOL_DELETE_ERROR", new String[] {poolsNotDeleted[i]}, new String[0]);
            }
        } catch (RPCError e) {
            for (int i = 0; i < poolsDeletedCnt; i++) {
                LogAPI.staticLog
                    ( "POOL_DELETE_ERROR", new String[] {poolsDeleted[i]}, new String[0]);
            }
            for (int i = 0; i < poolsNotDeletedCnt; i++) {
                LogAPI.staticLog
                    ( "POOL_DELETE_ERROR", new String[] {poolsNotDeleted[i]}, new String[0]);
            }
            Trace.error( this, METHOD, e.getMessage());
            // unknown rpc error.  bail
            mcs.addErrorDescriptor
                (new ErrorDescriptor(ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY));

        } catch (IOException e) {
            for (int i = 0; i < poolsDeletedCnt; i++) {
                LogAPI.staticLog
                    ( "POOL_DELETE_ERROR", new String[] {poolsDeleted[i]}, new String[0]);
            }
            for (int i = 0; i < poolsNotDeletedCnt; i++) {
                LogAPI.staticLog
                    ( "POOL_DELETE_ERROR", new String[] {poolsNotDeleted[i]}, new String[0]);
            }
            Trace.error( this, METHOD, e.getMessage());
            // unknown IOE rpc error.  bail
            mcs.addErrorDescriptor
                (new ErrorDescriptor(ErrorCode.ERROR_COMMUNICATING_WITH_ARRAY));
        }
        Trace.verbose(this, METHOD, "END");
        return mcs;
    }

    private Map mapVolumes() throws ConfigMgmtException {
        final String methodName = "mapVolumes";
        Trace.methodBegin(this, methodName);

        Map volMap = new HashMap();
        ManageVolumes mv = new ManageVolumes();
        mv.init(this.context, new Scope(scope), null);

        List volList = mv.getItemList();
        int sz = (volList == null) ? 0 : volList.size();
        for (int i = 0; i < sz; i++) {
            Volume v = (Volume) volList.get(i);

            String poolId = (String)Convert.keyAsStringToMap(
                v.getPoolKeyAsString()).get(ManagePools.KeyMap.ID);

            // Groups volume keys by pool id taken from each volume's pool key. Volumes with no
            // pool are grouped under a null id.
            List volPoolList = (List)volMap.get(poolId);
            if (volPoolList == null) {
                volPoolList = new ArrayList();
            }

            volPoolList.add(v.getKeyAsString());
            volMap.put(poolId, volPoolList);
        }
        Trace.verbose(this, methodName, "Map volumes Done!");
        return volMap;
    }

    /** returns Integer.MAX_VALUE **/
    public int getMaxObjects() {
        return Integer.MAX_VALUE;
    }

    private HashMap getProfilesByName() throws ConfigMgmtException {
        HashMap profilesByName = new HashMap();
        String arrayKey = getArrayWwnFromScope();
        ProfileDataManager pdm = new ProfileDataManager(arrayKey);
        for (Iterator iter = pdm.getRawProfiles().iterator(); iter.hasNext(); ) {
            Profile prof = (Profile) iter.next();
            profilesByName.put(prof.getName(), prof);
        }
        return profilesByName;
    }

    private void changePoolsProfile(
        PoolData modifyPool, String oldProfileId, Profile newProfile, List volsInPool)
        throws ConfigMgmtException {

        final String METHOD = "changePoolsProfile";
        Trace.methodBegin(this, METHOD);

        // The return value is unused, but the call throws early if no scope is set.
        getArrayWwnFromScope();
        ProfileDataManager profDm = new ProfileDataManager(getArrayWwnFromScope());
        // A null old profile id, or one that no longer exists, aborts the change before any volume
        // is touched.
        Profile currentProfile = profDm.getProfile(oldProfileId);
        if (currentProfile == null) {
            String msg = "failed to obtain current profile from id: " + oldProfileId;
            Trace.verbose(this, METHOD, msg);
            throw new ConfigMgmtException("error.systemError", msg);
        }
        // Null vdisks tells validation to derive them from the volumes. Its result drives the
        // vdisk RAID changes.
        List curVDisks = validatePoolsProfile(currentProfile, newProfile, null, volsInPool);
        Trace.verbose(this, METHOD, "validation successful, attempt modifications.");
        changeAllVolumes(modifyPool, currentProfile, newProfile, curVDisks, volsInPool);
    }

    /**
     * This interface defines all the possible actions that might be used
     * to modify a pool.
     */
    public interface SupportedActions {
        public static final String MODIFY_POOL_CHANGE_NAME = "name";
        public static final String MODIFY_POOL_CHANGE_DESCRIPTION = "description";
        public static final String MODIFY_POOL_CHANGE_PROFILE = "profileName";
    }

    /**
     * This interface defines all the possible properties for creating
     * a pool.
     */
    public interface CreateProps {

        public static final String NAME = "name";
        public static final String DESCRIPTION = "description";
        public static final String PROFILE_NAME = "profileName";
    }


    /**
     * This interface defines all of the fields that make up a Key for a Pool object
     */
    public interface KeyMap extends ManagerInterface.ArrayScope {

        /**
         * The id of the pool to be contained in the return hash map
         */
        public static final String ID = "id";
    }

    /**
     * This interface defines all of the search types for a pool object
     */
    public interface SearchType extends ManagerInterface.CommonSearchTypes {

        /**
         * Starts with profile name search filter type
         */
        public static final String PROFILE_NAME = "profileName";
    }

    /**
     * Returns the pools whose profile is compatible with the given volume.
     *
     * @param volume The volume to check the pools against
     *
     * @return Pools compatible with the volume
     * @exception ConfigMgmtException Configuration Management exception.
     */
    public List getPoolsCompatibleWithVolume(Volume volume) throws ConfigMgmtException {

        final String METHOD_NAME = "getPoolsCompatibleWithVolume";
        Trace.methodBegin(this, METHOD_NAME);

        if (volume == null) {
            throw new ConfigMgmtException(
              "incorrect.method.parameter", "Must supply a volume for: " + METHOD_NAME);
        }

        String arrayWwn = getArrayWwnFromScope();
        // The volume's properties are converted into a profile, so each pool can be tested as if
        // the volume moved into it.
        int volumeRaidLevel = volume.getRaidLevel();
        int volumeSegmentSize = volume.getSegmentSize();
        String volWwn = volume.getWwn();
        Profile volumeProfile = poolForVolumeFillProfile(volumeRaidLevel,
                                                         volumeSegmentSize,
                                                         volWwn);
        Map poolKey = Convert.keyAsStringToMap(volume.getPoolKeyAsString());
        String poolId = (String) poolKey.get(ManagePools.KeyMap.ID);
        List volsOnTheVdisk = null;
        List vdisksUsedByVol = new ArrayList();
        zaltevo.versioned.symbol.Volume ozVol
            = ManageVolumes.getVolumeForWwn(
                ObjectBundleManager.getInstance().getObjectBundle(arrayWwn).getVolume(),
                volume.getWwn());
        volsOnTheVdisk = getVolsOnVidskAndVdisksForVolume(volsOnTheVdisk,
                                                          vdisksUsedByVol, ozVol);

        Trace.verbose(this, METHOD_NAME, "Number of volumes on the vdisk:" + volsOnTheVdisk.size());
        List poolsCompatibleWithVolume = getFinalPoolListForVolume
            (arrayWwn, volumeProfile, volsOnTheVdisk, vdisksUsedByVol);

        Trace.verbose(this, METHOD_NAME,
                                "Number of items in the list = "
                                        + poolsCompatibleWithVolume.size());
        return poolsCompatibleWithVolume;
    }

    /**
     * Builds a throwaway profile that describes the volume's current RAID level, segment size,
     * drive type and disk count. It is used as the "current" side of a compatibility check.
     */
    Profile poolForVolumeFillProfile
            (int volumeRaidLevel, int volumeSegmentSize, String wwn)
            throws ConfigMgmtException  {

        VDiskDriveInfo vddi = getVDiskDriveInfoForVolumeWwn(wwn);

        Profile volumeProfile = new Profile();
        volumeProfile.setRaidLevel(volumeRaidLevel);
        volumeProfile.setSegmentSize
            (ProfileDataManager.convertSegSizeBytesToProfileSegSize(volumeSegmentSize));

        volumeProfile.setDriveType
            ( ProfileDataManager.convert6130DriveTypeToProfileDriveType(vddi.getDriveType()));

        volumeProfile.setNumberOfDisks(vddi.getNumberOfDisks());

        return volumeProfile;
    }

    List getFinalPoolListForVolume(
        String arrayWwn, Profile volumeProfile, List volsOnTheVdisk, List vdisksUsedByVol)
        throws ConfigMgmtException, SEItemNotFoundException {

        final String METHOD_NAME = "getFinalPoolListForVolume";
        Pool pool = null;
        Profile profile = null;

        List allPools = internalGetItemList(false);

        List poolsCompatibleWithVolume = new ArrayList();

        for (Iterator iter = allPools.iterator(); iter.hasNext(); ) {

            pool = (Pool) iter.next();
            ProfileDataManager profdm = new ProfileDataManager(arrayWwn);
            profile = profdm.getProfile (pool.getProfileId());

            // When the volume shares its vdisk with other volumes, a pool whose RAID level differs
            // is skipped. Changing the RAID level would also change the other volumes on that
            // vdisk.
            if (volsOnTheVdisk != null && volsOnTheVdisk.size() > 1
                && (volumeProfile.getRaidLevel() != profile.getRaidLevel())) {
                Trace.verbose(this, METHOD_NAME, profile.getName());
                Trace.verbose(
                    this, METHOD_NAME,
                    "This profile is not compatible for change on a"
                    + " single volume, since RAID level does not match");
            } else {
                try {
                    Trace.verbose(this, METHOD_NAME, "Validate pool:" + pool.getName());
                    // A pool counts as compatible only if moving the volume's derived profile to
                    // the pool's profile passes the same checks as a pool profile change. A
                    // validation failure just excludes that pool.
                    validatePoolsProfile(volumeProfile, profile, vdisksUsedByVol, volsOnTheVdisk);
                    poolsCompatibleWithVolume.add(pool);
                } catch (ConfigMgmtException cme) {
                    //exception on validate
                    if (Trace.isTraceEnabled(this)) {
                        Trace.verbose(this, METHOD_NAME,
                                      "Pool " + pool.getName() + " not eligible because " +
                                      cme.getExceptionKey() + " message = " + cme.getExceptionMsg());
                    }
                }
            }
        }
        return poolsCompatibleWithVolume;
    }

    List getVolsOnVidskAndVdisksForVolume(
        List volsOnTheVdisk, List vdisksUsedByVol, zaltevo.versioned.symbol.Volume ozVol)
        throws ConfigMgmtException {

        List vdiskRefList = new ArrayList();

        String vdiskRef =
            Convert.bytesToStringRaw (ozVol.getVolumeGroupRef().getRefToken());
        vdiskRefList.add(vdiskRef);

        // The volume count defaults to 1 and is overwritten by the matched vdisk's count. It is
        // not returned.
        int numOfVolsOnTheVDisk = 1;
        if (!vdiskRefList.isEmpty()) {
            ManageVDisks vDiskMgr = new ManageVDisks();
            Scope s1 = new Scope(scope);

            // GETTING ALL VDISKS - SCOPE DOESN'T MATTER (VOL MGR NEEDS FULL SCOPE)
            vDiskMgr.init(context, s1, null);
            List allVDisks = vDiskMgr.getItemList();
            Iterator vDIter = allVDisks.iterator();
            while (vDIter.hasNext()) {
                VDisk vd = (VDisk) vDIter.next();
                // Only the first matching vdisk is used. This list holds a single reference, so
                // the loop breaks once it is found.
                if (vdiskRefList.contains(vd.getVDiskReference())) {
                        vdisksUsedByVol.add(vd);
                        numOfVolsOnTheVDisk = vd.getNumberOfVolumes();
                        // go to vol mgr get volumes on this vdisk and proceed
                        // generate scope for vdisk now

                        Scope vdiskScope = new Scope(scope);
                        vdiskScope.setAttribute("vdisk", vd.getKeyAsString());
                        ManageVolumes mv = new ManageVolumes();
                        mv.init(context, vdiskScope, null);
                        // If no vdisk matches, volsOnTheVdisk stays as passed in, which is null
                        // from the only shown caller. The size call in
                        // getPoolsCompatibleWithVolume would then fail.
                        volsOnTheVdisk = mv.getItemList();
                        break;
                }
            }
        }
        return volsOnTheVdisk;
    }

    public List getPoolsForVolumeCreation()
        throws ConfigMgmtException {

        final String METHOD_NAME = "getPoolsForVolumeCreation";
        Trace.methodBegin(this, METHOD_NAME);

        Pool pool = null;
        Profile profile = null;

        ProfileDataManager profdm = new ProfileDataManager(getArrayWwnFromScope());

        List allPools = internalGetItemList(true);

        List bigEnoughPools = new ArrayList();

        // Reading the cache block size requires the object bundle. That read is skipped when there
        // are no pools.
        if (allPools != null && allPools.size() > 0) {
            ObjectBundle bundle =
                ObjectBundleManager.getInstance().getObjectBundle(getArrayWwnFromScope());
          int arrayCacheBlkSize
                = ProfileDataManager.convertSegSizeBytesToProfileSegSize
                  (bundle.getSa().getCache().getCacheBlkSize());
            for (Iterator iter = allPools.iterator(); iter.hasNext(); ) {
                pool = (Pool) iter.next();
                profile = profdm.getProfile(pool.getProfileId());
                try {
                    validateSegmentSize(arrayCacheBlkSize, profile.getSegmentSize());
                    // Only pools that can still hold a volume larger than zero bytes are offered,
                    // and only when the profile's segment size is at least the array cache block
                    // size.
                    if (BigInteger.ZERO.compareTo(pool.getMaximumVolumeSize()) < 0) {
                        bigEnoughPools.add(pool);
                    }
                } catch (ConfigMgmtException cme) {
                }
            }
        }

        Trace.verbose(this, METHOD_NAME,
                                "Number of items in the list = "
                                        + bigEnoughPools.size());
        return bigEnoughPools;

    }
    /**
     * This method checks if new and old profile are compatible at all.
     * That is changing profile pool could go with current profile -> new profile
     * changes.
     *
     * @param currentProfile The profile from which the change occurs
     * @param newProfile The profile to which the pool is changing
     * @param curVDisks List of vdisks in the pool, or null to look them up
     *           from the volumes when needed
     * @param volsInPool List of OZ volumes in the pool.
     *
     * @exception ConfigMgmtException Configuration Management exception that contains
     *                reason the change is invalid
     * @return List of vdisk objects in the pool or null if none
     */
    List validatePoolsProfile(
        Profile currentProfile, Profile newProfile, List curVDisks, List volsInPool)
        throws ConfigMgmtException {

        final String METHOD = "validatePoolsProfile";
        Trace.methodBegin(this, METHOD);

        // A pool with no volumes accepts any profile change. It returns an empty list rather than
        // null, so callers can iterate the result.
        if (volsInPool == null || volsInPool.isEmpty()) {
            // no volumes in the pool - nothing to validate
            return new ArrayList();
        }

        // ensure that only one of segmentSize, raidLevel, numDisks will be changed.
        validateSegmentSizeChange
            (currentProfile.getSegmentSize(),  newProfile.getSegmentSize());

        boolean segSizeChanged
            = (currentProfile.getSegmentSize() != newProfile.getSegmentSize());
        // A segment size change on a pool with more than one volume is rejected outright. Each
        // volume would start its own long running resize.
        if (segSizeChanged && volsInPool != null && volsInPool.size() > 1) {
            String msg = "Not allowed to request multiple long running operations.";
            throw new ConfigMgmtException
                (ErrorCode.ERROR_POOL_INVALID_MULTIPLE_OPERATIONS.getKey(), msg);
        }
        boolean mustValidateNewRaidLevel
            = (currentProfile.getRaidLevel() != newProfile.getRaidLevel());
        // A new disk count of 0 is treated as "any", so it never triggers a disk count check. A
        // non-zero count only needs validating when it differs from the current one.
        boolean mustValidateNewNumDisks
            = ((currentProfile.getNumberOfDisks() != newProfile.getNumberOfDisks())
               && (newProfile.getNumberOfDisks() != 0));

        boolean mustValidateDriveType
            = (currentProfile.getDriveType() != newProfile.getDriveType());

        // Any two of segment size, RAID level and disk count changing together are rejected. Drive
        // type is not part of this rule, so it may change alongside one of the others.
        if (volsInPool != null && volsInPool.size() >= 1 &&
            ((segSizeChanged && mustValidateNewRaidLevel)
             || (segSizeChanged && mustValidateNewNumDisks)
             || (mustValidateNewRaidLevel && mustValidateNewNumDisks))) {
            String msg = "Not allowed to request multiple long running operations.";
            Trace.verbose(this, METHOD, msg);
            throw new ConfigMgmtException
                (ErrorCode.ERROR_POOL_INVALID_MULTIPLE_OPERATIONS.getKey(), msg);
        }

        if (mustValidateNewRaidLevel || mustValidateNewNumDisks || mustValidateDriveType) {
            // need to get affected vdisks to validate compatibility (RAID conversion) or number
            if (curVDisks == null) {
                // try to generate list
                curVDisks = getVDisksUsedByPool(volsInPool); // create list for volume to vdisk
            }
            // A RAID level change is allowed only when the pool's volumes sit on at most one
            // vdisk. With two or more vdisks this throws before any vdisk is inspected.
            if (mustValidateNewRaidLevel && curVDisks.size() > 1) {
                // can't have multiple disks if changing RAID level
                String msg
                    = "Not allowed to convert to RAID " + newProfile.getRaidLevel()
                      + " when there are " + curVDisks
                      + " in the pool (max 1 vdisk to modify RAID level).";
                Trace.verbose(this, METHOD, msg);
                throw new ConfigMgmtException
                    (ErrorCode.ERROR_POOL_RAID_CHANGE_NOT_ALLOWED.getKey(), msg);
            }

            // now verify that the new profile is consistent with each current vdisk
            int lSize = (curVDisks == null) ? 0 : curVDisks.size();
            int totalAffectedVolumesForRaidChange = 0;
            for (int i = 0; i < lSize; i++) {
                VDisk vd = (VDisk) curVDisks.get(i);

                // A new profile drive type of 0 accepts any vdisk. Otherwise every vdisk's drive
                // type, once converted to profile units, must equal it.
                if ( mustValidateDriveType &&
                     newProfile.getDriveType()
                     != 0
                     && newProfile.getDriveType()
                     != ProfileDataManager.convert6130DriveTypeToProfileDriveType
                        (vd.getTypeOfDisks()) ) {
                    // profile's drive type must either be ANY or must equal all vdisks
                    String msg = "profile's drive type: " + newProfile.getDriveType()
                                 + " is not valid with current vdisk drive type: "
                                 + ProfileDataManager.convert6130DriveTypeToProfileDriveType
                                    (vd.getTypeOfDisks());
                    Trace.verbose(this, METHOD, msg);
                    throw new ConfigMgmtException
                        (ErrorCode.ERROR_POOL_INVALID_DRIVE_TYPE.getKey(), msg);
                }

                // number of disks changed - each vdisk must already match it
                if (mustValidateNewNumDisks
                    && vd.getNumberOfDisks() != newProfile.getNumberOfDisks()) {
                    String msg = "have existing Vdisk with mis-matching num disks: "
                                + vd.getNumberOfDisks();
                    Trace.verbose(this, METHOD, msg);
                    throw new ConfigMgmtException
                        (ErrorCode.ERROR_POOL_INVALID_NUM_DISKS.getKey(), msg);
                }
                // check raidlevel validity with existing vdisks
                if (mustValidateNewRaidLevel) {
                    // RAID 3 and 5 need at least 3 disks on the vdisk. A 2-disk vdisk cannot be
                    // converted to them.
                    if ((newProfile.getRaidLevel() == 3 || newProfile.getRaidLevel() == 5)
                        && vd.getNumberOfDisks() < 3) {
                        String msg
                            = "Not allowed to convert to RAID " + newProfile.getRaidLevel()
                              + " when there are only " + vd.getNumberOfDisks() + " disks.";
                        Trace.verbose(this, METHOD, msg);
                        throw new ConfigMgmtException
                            (ErrorCode.ERROR_POOL_RAID_CHANGE_NOT_ALLOWED.getKey(), msg);
                    }
                    // RAID 1 needs an even disk count. For example, 4 disks pass and 3 disks are
                    // rejected.
                    if (newProfile.getRaidLevel() == 1 && vd.getNumberOfDisks() % 2 != 0) {
                        String msg = "Not allowed to convert to RAID 1 with an odd number of"
                                     + " disks.";
                        Trace.verbose(this, METHOD, msg);
                        throw new ConfigMgmtException
                            (ErrorCode.ERROR_POOL_RAID_CHANGE_NOT_ALLOWED.getKey(), msg);
                    }
                }
                // Volumes are counted across all the vdisks being checked. If the vdisk holds
                // volumes from outside this pool, the total exceeds the pool's volume count and
                // the RAID change is refused. A RAID change rewrites every volume on the vdisk.
                totalAffectedVolumesForRaidChange += vd.getNumberOfVolumes();
            }
            if (mustValidateNewRaidLevel
                && (totalAffectedVolumesForRaidChange != volsInPool.size())) {
                String msg = "RAID change would affect num vols: "
                             +  totalAffectedVolumesForRaidChange
                             + " but since there are only " + volsInPool.size()
                             + " volumes in the pool, others would be incorrectly modified";
                Trace.verbose(this, METHOD, msg);
                throw new ConfigMgmtException
                    (ErrorCode.ERROR_POOL_RAID_CHANGE_NOT_ALLOWED.getKey(), msg);
            }
        }

        return curVDisks;
    }

    /**
     * Get volumes in the given pool. All volumes will be OZ version.
     * Returned list will not be null, but will simply have no entries.
     *
     * @param poolId The id of the pool
     * @return The list of volumes belonging to the pool
     * @exception ConfigMgmtException Configuration Management exception.
     */
    public List getVolsInPool(String poolId) throws ConfigMgmtException {

        final String METHOD = "getVolsInPool";

        String arrayWwn = getArrayWwnFromScope();
        List volList = new ArrayList();

        if (arrayWwn == null) {
            throw new ConfigMgmtException(
              ErrorCode.ERROR_SCOPE_REQUIRED.getKey(), "No scope set");
        }
        Trace.verbose(this, METHOD, "Looking for volumes in a pool with Id:" + poolId);

        // get all volumes of the array
        zaltevo.versioned.symbol.Volume[] ozVols
            = ObjectBundleManager.getInstance().getObjectBundle(arrayWwn).getVolume();

        for (int i = 0; i < ozVols.length; i++) {
            // Pool membership is stored on the array as each volume's mgmt client attribute. It is
            // compared as a decimal string, so pool id "1" matches attribute value 1.
            if (poolId.equals("" + ozVols[i].getMgmtClientAttribute())) {
                Trace.verbose(this, METHOD, "Volume found:"
                        + UnicodeTranslator.getString(ozVols[i].getLabel().getValue()));
                volList.add(ozVols[i]);
            }
        }
        Trace.verbose(this, METHOD, "Number of volumes in a pool:" + volList.size());
        return volList; // OZ volumes.
    }

    private void changeAllVolumes(
        PoolData modifyPool, Profile currentProfile, Profile newProfile, List cVdiskRefs,
        List volsInPool) throws ConfigMgmtException {

        final String METHOD = "changeAllVolumes";
        Trace.methodBegin(this, METHOD);

        ConfigMgmtException lastFailure = null;
        String arrayWwn = getArrayWwnFromScope();
        List failedVolumes = new ArrayList();
        // Read ahead is stored per volume as a multiplier: 3 when enabled, 0 when disabled.
        if (currentProfile.isReadAheadEnabled() != newProfile.isReadAheadEnabled()) {
            int vSize = (volsInPool == null) ? 0 : volsInPool.size();
            ManageVolumes mVol = new ManageVolumes();
            mVol.init(context, scope, null); // borrow controller and scope for the context
            for (int i = 0; i < vSize; i++) {
                zaltevo.versioned.symbol.Volume ozVol
                    = (zaltevo.versioned.symbol.Volume) volsInPool.get(i);
                try {
                    VolumeCache ozVolCache = ozVol.getCache();
                    ozVolCache.setReadAheadMultiplier(
                        newProfile.isReadAheadEnabled()
                        ? 3
                        : 0);
                    // A failure on one volume is recorded and the loop continues. The remaining
                    // volumes still get the change, and a single error is raised at the end.
                    mVol.setVolumeCacheParams(ozVol, ozVolCache, arrayWwn);
                } catch (ConfigMgmtException cme) {
                    Trace.error(this, METHOD, cme);
                    lastFailure = cme;
                    failedVolumes.add(Convert.bytesToString(ozVol.getWorldWideName()));

                }
            }
        }
        // IMPLEMENTATION DETAIL - assuming change raid and segment size coming in as mutually
        // exclusive
        if (currentProfile.getSegmentSize() != newProfile.getSegmentSize()) {
            int vSize = (volsInPool == null) ? 0 : volsInPool.size();
            ManageVolumes mVol = new ManageVolumes();
            mVol.init(context, scope, null); // borrow controller and scope for the context
            for (int i = 0; i < vSize; i++) {
                zaltevo.versioned.symbol.Volume ozVol
                    = (zaltevo.versioned.symbol.Volume) volsInPool.get(i);
                try {
                    // instruct volume manager to perform the async op
                    mVol.startVolumeSegmentSizing
                        (ozVol,
                         ProfileDataManager.convertProfileSegSizeToBytes
                            (newProfile.getSegmentSize()), arrayWwn);
                } catch (ConfigMgmtException cme) {
                    Trace.error(this, METHOD, cme);
                    lastFailure = cme;
                    failedVolumes.add(Convert.bytesToString(ozVol.getWorldWideName()));
                }
            }
        }
        // validations should allow mutually exclusive raidLevel,numDisks,driveType changes
        List failedVDisks = new ArrayList();
        if (currentProfile.getRaidLevel() != newProfile.getRaidLevel()) {
            int vDiskSize = (cVdiskRefs == null) ? 0 : cVdiskRefs.size();
            ManageVDisks mVDisks = new ManageVDisks();
            Properties prop = new Properties();
            prop.setProperty
                ("raidLevel", "" + newProfile.getRaidLevel());

            mVDisks.init(context, scope, null); // same borrowed scope and context
            for (int i = 0; i < vDiskSize; i++) {
                VDisk vd = (VDisk) cVdiskRefs.get(i);
                try {
                    // Only vdisks collected during validation are modified. The list is empty
                    // unless a RAID level, disk count or drive type change triggered that
                    // collection.
                    mVDisks.modify(vd.getKey(), prop);
                } catch (ConfigMgmtException cme) {
                    Trace.error(this, METHOD, cme);
                    lastFailure = cme;
                    failedVDisks.add(vd.getVDiskReference());
                }
            }
        }
        // update volumes with new mgmt client attribute.
        modifyProfileForVolumes(modifyPool.poolId, volsInPool, failedVolumes, failedVDisks);
        // Only the last failure is kept. The exception raised carries a generic message, and
        // earlier causes appear only in the trace.
        if (lastFailure != null) {
            String msg = "Not all the modifications completed successfully.";
            Trace.error(this, METHOD, msg + " The last exception is duplicated.");
            Trace.error(this, METHOD, lastFailure);
            throw new ConfigMgmtException
                (ErrorCode.ERROR_POOL_VOLUME_MODIFICATION_NOT_COMPLETE.getKey(), msg);
        }

    }
    /**
     * Sets the pool id as the mgmt client attribute of each volume in the pool,
     * or resets it to 0 for volumes whose update or vdisk update failed.
     *
     * @param poolId The id of the pool
     * @param volsInPool OZ volumes in the pool
     * @param failedVolumes wwns of volumes whose update failed
     * @param failedVDisks references of vdisks whose update failed
     *
     * @throws ConfigMgmtException on communication failure with the array
     */
    private void modifyProfileForVolumes(
            String poolId, List volsInPool, List failedVolumes, List failedVDisks)
            throws ConfigMgmtException {

        final String methodName = "modifyProfileForVolumes";
        int sz = (volsInPool == null) ? 0 : volsInPool.size();
        VolumeAttributeUpdateDescriptor vaud = new VolumeAttributeUpdateDescriptor();
        try {
            CommandProcessor cp = new CommandProcessor(getArrayWwnFromScope());
            ReturnCode rc = new ReturnCode();
            for (int i = 0; i < sz; i++) {
                zaltevo.versioned.symbol.Volume ozVol
                    = (zaltevo.versioned.symbol.Volume) volsInPool.get(i);
                String volWwn = Convert.bytesToString(ozVol.getWorldWideName());
                String vdiskRef = Convert.bytesToStringRaw(ozVol.getVolumeGroupRef().getRefToken());
                vaud.setVolumeRef(ozVol.getVolumeRef());
                // A volume is unmarked when it failed itself or when its vdisk failed. Matching is
                // done by wwn string and raw vdisk ref string.
                if (failedVolumes.contains(volWwn) || failedVDisks.contains(vdiskRef)) {
                    // volume or vdisk is in failed state - unmark volume
                    Trace.verbose(this, methodName,
                                    "Reset volume pool to nothing - volume update failed:"
                                    + volWwn);
                     vaud.setMgmtClientAttribute(0);
                } else {
                    // set volume to point to this pool
                    try {
                        // A pool id that is not numeric cannot be stored. That volume is skipped
                        // and keeps its previous attribute.
                        vaud.setMgmtClientAttribute(Integer.parseInt(poolId));
                    } catch (NumberFormatException nfe) {
                        Trace.error(this, methodName,
                                    "Pool id is not valid number:" + poolId);
                        continue;
                    }
                }
                try {
                    // A failure for one volume is traced and the loop goes on, so the remaining
                    // volumes are still updated. Only RPC or IO failures abort the whole loop.
                    cp.execute(159, vaud, rc, true);
                } catch (ConfigMgmtException cmc) {
                    Trace.error(this, methodName, cmc);
                    // do not throw, next volume may work
                }
            } // end for
        } catch (RPCError rpc) {
            Trace.error(this, methodName, rpc);
            throw new ConfigMgmtException(
                    ErrorDescriptor.ERROR_COMMUNICATING_WITH_ARRAY_KEY, rpc.getMessage());
        } catch (IOException ioe) {
            Trace.error(this, methodName, ioe);
            // unknown IOE rpc error.  bail
            throw new ConfigMgmtException(ErrorDescriptor.ERROR_IO_KEY, ioe.getMessage());
        }
    }

    /**
     * Validate a segment size change: at most one step, within the supported
     * range, and not below the array cache block size.
     *
     * @param curSegSize current profile segment size
     * @param newSegSize the new profile segment size
     * @throws ConfigMgmtException if not valid
     */
    private void validateSegmentSizeChange(
                    int curSegSize, int newSegSize) throws ConfigMgmtException {

        // A segment size change is accepted only when it moves at most one step and lands in
        // profile units 1 to 7. For example, 3 to 4 passes and 3 to 5 is rejected. An unchanged
        // size also passes this check but must still be at least the array cache block size. This
        // check runs before any volume count check, so even a pool with one volume cannot jump two
        // steps.
        if (Math.abs(curSegSize - newSegSize) <= 1
            && newSegSize <= 7
            && newSegSize >= 1) {
            // change of at most one step is acceptable; check against the array cache block size
            ObjectBundle bundle
                = ObjectBundleManager.getInstance().getObjectBundle(getArrayWwnFromScope());
            // The cache block size is read in bytes and converted to profile units.
            int arrayCacheBlkSize
            = ProfileDataManager.convertSegSizeBytesToProfileSegSize
              (bundle.getSa().getCache().getCacheBlkSize());

          validateSegmentSize(arrayCacheBlkSize, newSegSize);
        } else {
            // invalid transition
            throw new ConfigMgmtException(
                ErrorCode.ERROR_POOL_INVALID_SEGMENT_SIZE_CHANGE.getKey(),
                "Invalid segment size change: " + curSegSize + " to " + newSegSize);
        }
    }

    /**
     * Validate that the profile segment size is not smaller than the array cache block size.
     *
     * @param arrayCacheBlkSize the array cache block size in profile units.
     * @param profileSegmentSize the profile segment size.
     * @throws ConfigMgmtException if not valid
     */
    private void validateSegmentSize(
        int arrayCacheBlkSize, int profileSegmentSize) throws ConfigMgmtException {

        // Both values are in profile segment size units. For example, a cache block size of 2
        // rejects a profile segment size of 1.
        if (arrayCacheBlkSize > profileSegmentSize) {
            throw new ConfigMgmtException(ErrorCode.ERROR_VOLUME_INVALID_SEGMENT_SIZE.getKey(),
                                          "Segment size can not be smaller than array cache "
                                          + "block size.");
        }
    }

    /**
     * Checks if the volume is compatible with pool. Returns volume if compatible. throws exception otherwise
     * @param profile The profile for which the volume is checked.
     * @param volKeyAsString The (String) Key for the volume for which we check
     *
     * @return Volume if volume is compatible with the given profile of specific pool.
     * @exception ConfigMgmtException Configuration Management exception.
     */
    public Volume validateVolumeForProfile(Profile profile, String volKeyAsString)
            throws ConfigMgmtException {
        final String METHOD = "validateVolumeForPool";
        Trace.methodBegin(this, METHOD);
        ManageVolumes mVol = new ManageVolumes();
        SearchFilter filter = new SearchFilter("keyAsString", volKeyAsString);
        mVol.init( context, scope, filter);
        List vols = mVol.getItemList();

        Volume vol = null;
        if (vols == null || vols.isEmpty()) {
            String msg = "Unable to find volume: " + volKeyAsString;
            Trace.verbose(this, METHOD, msg);
            throw new SEItemNotFoundException(volKeyAsString);
        } else {
            // Only the first volume returned for the key is validated and returned.
            vol = (Volume) vols.get(0);
            validateVolumeForProfile(profile, vol);
        }
        return vol;
    }

    /**
     * Checks if the volume is compatible with pool. throws exception otherwise
     *
     * @param profile The profile for which the volume is checked.
     * @param vol The volume for which we check
     *
     * @exception ConfigMgmtException Configuration Management exception.
     */
    public void validateVolumeForProfile(Profile profile, Volume vol)
            throws ConfigMgmtException {
        final String METHOD = "validateVolumeForProfile";
        Trace.methodBegin(this, METHOD);
        int driveType = 0;
        int numDisksUsed = 0;

        // Drive data is read from the array only when the profile constrains drive type or disk
        // count. Otherwise both stay 0, which the checks below treat as "no constraint".
        if (profile.getDriveType() != 0 ||
            profile.getNumberOfDisks() != 0) {
            VDiskDriveInfo vddi = getVDiskDriveInfoForVolumeWwn(vol.getWwn());
            driveType = vddi.getDriveType();
            numDisksUsed = vddi.getNumberOfDisks();
        }
        validateVolumePropsForProfile
            (profile, vol.isReadCache(), vol.getSegmentSize(), vol.getRaidLevel(),
             driveType, numDisksUsed);
    }

    private void validateVolumePropsForProfile(
        Profile profile,
        boolean isReadCache,
        int segmentSize,
        int raidLevel,
        int volDriveType,
        int numberDisksUsed) throws ConfigMgmtException {

        // validate
        if (profile.isReadAheadEnabled() != isReadCache) {
            throw new ConfigMgmtException(
                ErrorCode.ERROR_POOL_INVALID_READ_AHEAD.getKey(),
                "Profile and volume have different read ahead settings.");
        }

        // The volume segment size is in bytes and is converted to profile units before comparing.
        if (profile.getSegmentSize() !=
            ProfileDataManager.convertSegSizeBytesToProfileSegSize(segmentSize)) {
            throw new ConfigMgmtException(
                ErrorCode.ERROR_POOL_INVALID_SEGMENT_SIZE_CHANGE.getKey(),
                "Profile and volume have different segment size settings.");
        }

        if (profile.getRaidLevel() != raidLevel) {
            throw new ConfigMgmtException(
                ErrorCode.ERROR_POOL_INVALID_RAID_LEVEL.getKey(),
                "Profile and volume have different raid level settings.");
        }

        // A 0 on either side, whether the volume's drive type or the profile's, skips the drive
        // type check.
        if (volDriveType != 0 &&
            profile.getDriveType() != 0 &&
            profile.getDriveType() !=
             ProfileDataManager.convert6130DriveTypeToProfileDriveType(volDriveType)) {
            throw new ConfigMgmtException(
                ErrorCode.ERROR_POOL_INVALID_DRIVE_TYPE.getKey(),
                "Profile drive type not compatible with existing drive type.");
        }

        if (numberDisksUsed != 0 &&
            profile.getNumberOfDisks() != 0 &&
            profile.getNumberOfDisks() != numberDisksUsed) {
            throw new ConfigMgmtException(
                ErrorCode.ERROR_POOL_INVALID_NUM_DISKS.getKey(),
                "Profile number of disks not compatible with existing number of disks.");
        }
    }

    /**
     * Get a list of vdisks used for volumes in pool
     *
     * @param volsInPool - list of oz volumes in the pool
     * @return list of vdisk asset objects
     */
    List getVDisksUsedByPool(List volsInPool) throws ConfigMgmtException {
        final String METHOD = "getVDisksUsedByPool";
        Trace.methodBegin(this, METHOD);
        List vdiskRefList = new ArrayList();
        // Every volume's vdisk ref is collected, and duplicates are harmless because matching only
        // uses contains.
        int sz = volsInPool.size();
        for (int i = 0; i < sz; i++) {
            // get the ref to vdisk
            zaltevo.versioned.symbol.Volume v = (zaltevo.versioned.symbol.Volume) volsInPool.get(i);
            String vdiskRef = Convert.bytesToStringRaw(v.getVolumeGroupRef().getRefToken());

            // add to vdiskRef to list
            vdiskRefList.add(vdiskRef);
        }
        List forReturn = new ArrayList();
        if (!vdiskRefList.isEmpty()) {
            ManageVDisks vDiskMgr = new ManageVDisks();
            Scope s1 = new Scope(scope);

            // GETTING ALL VDISKS - SCOPE DOESN'T MATTER (VOL MGR NEEDS FULL SCOPE)
            vDiskMgr.init(context, s1, null);
            List allVDisks = vDiskMgr.getItemList();
            Iterator vDIter = allVDisks.iterator();
            while (vDIter.hasNext()) {
                VDisk vd = (VDisk) vDIter.next();
                if (vdiskRefList.contains(vd.getVDiskReference())) {
                    forReturn.add(vd);
                }
            }
        }
        return forReturn;
    }

    private String getArrayWwnFromScope() throws ConfigMgmtException {

        // The array key may still be null when the scope has no array. Only getVolsInPool checks
        // for that.
        if (scope != null) {
            return Convert.scopeToArrayKey(scope);
        }

        // Every pool operation requires an array scope set through init.
        throw new ConfigMgmtException(
            "error.scope.required", "Array scope not set before using of the pool manager.");
    }

    /**
     * Drive type and disk count for one vdisk. Both default to 0, which the validations read as
     * "unknown" or "any".
     */
    class VDiskDriveInfo {

        private int numberOfDisks = 0;
        private int driveType = 0;

        public VDiskDriveInfo() {
        }

        public int getDriveType() {
            return driveType;
        }

        public int getNumberOfDisks() {
            return numberOfDisks;
        }

        public void setDriveType(int driveType) {
            this.driveType = driveType;
        }

        public void setNumberOfDisks(int numberOfDisks) {
            this.numberOfDisks = numberOfDisks;
        }
    }

    VDiskDriveInfo getVDiskDriveInfoForVolumeWwn(String wwn) throws ConfigMgmtException {

        String arrayWwn = getArrayWwnFromScope();

        ObjectBundle ob = ObjectBundleManager.getInstance().getObjectBundle(arrayWwn);
        zaltevo.versioned.symbol.Volume[] ozVols = ob.getVolume();

        String vDiskRef = null;

        int ozVolSize = (ozVols == null) ? 0 : ozVols.length;

        // The search stops at the first volume whose wwn matches. An unknown wwn leaves the vdisk
        // ref null and returns zeros, which means any drive type and any disk count.
        for (int i = 0; i < ozVolSize && vDiskRef == null; i++) {

            String volWwn = Convert.bytesToString(ozVols[i].getWorldWideName());

            if (volWwn.equals(wwn)) {
                vDiskRef = Convert.bytesToStringRaw
                                (ozVols[i].getVolumeGroupRef().getRefToken());
            }
        }

        VDiskDriveInfo vddi = new VDiskDriveInfo();

        if (vDiskRef != null) {
            HashMap numbers = new HashMap();
            HashMap types = new HashMap();
            HashMap statuses = new HashMap();
            HashMap vdiskTrayMap = new HashMap();
            Drive[] ozDrives = ob.getDrive();

            ManageVDisks.populateDiskRelatedProperties
                (numbers, types, statuses, vdiskTrayMap, ozDrives);

            int ozDriveSize = (ozDrives == null) ? 0 : ozDrives.length;

            Integer numberOfDisks = (Integer) numbers.get(vDiskRef);
            if (numberOfDisks != null) {
                vddi.setNumberOfDisks(numberOfDisks.intValue());
            }

            Integer driveType = (Integer) types.get(vDiskRef);
            if (driveType != null) {
                vddi.setDriveType(driveType.intValue());
            }
        }

        return vddi;
    }
}
