/*
 * Manages the storage profiles of one array, chosen by the scope given to init: listing and
 * filtering them, creating, modifying and deleting them, exporting and importing them as XML,
 * copying them to other arrays, and picking the ones a pool can switch to. Each write path reads
 * the whole profile set through ProfileDataManager, changes it in memory and saves the full
 * collection back with a single saveData call. create and modify share
 * populateProfileFromProperties for parsing and validation. getItemList and setProfileInUseFlag
 * mark a profile in use when poolMap, built once per instance by mapPools, lists a pool for its
 * id. init must run first, because every array operation derives its array key from the scope
 * field and throws error.scope.required when that field is null.
 */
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
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageProfilesInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ProfileInterface;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;
import com.sun.netstorage.array.mgmt.logger.LogAPI;

import zaltevo.versioned.jrpc.RPCError;

import java.io.IOException;
import java.rmi.server.UID;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Holds per-instance state (scope, filter, context, poolMap), so one instance serves one array and
 * one search. copyProfiles creates a fresh instance for each target array instead of reusing this
 * one.
 */
public class ManageProfiles
    implements ManageProfilesInterface {

    /**
     * Selects the target array. Each method that touches the array converts it with
     * Convert.scopeToArrayKey, and those methods throw when it is null.
     */
    Scope scope = null;

    /**
     * Optional search used by getItemList, where null or empty returns every profile. Only the
     * name and keyAsString search fields are handled, and importProfile overwrites this field.
     */
    SearchFilter filter = null;

    /**
     * Passed unchanged to ManageArrays, ManagePools and the per-target ManageProfiles instances;
     * no other code here reads it.
     */
    ConfigContext context = null;



    /**
     * Value returned by getMaximumNumberOfDisks. populateProfileFromProperties does not compare
     * numberOfDisks against it.
     */
    public static final int MAX_OZ_DISKS_FOR_PROFILE = 30;

    /**
     * Maps each profile id to the list of PoolData records whose profileId equals it. mapPools
     * builds it on first use, and it is then reused for the life of this instance, so pools added
     * to the array afterwards do not affect later in-use checks.
     */
    Map poolMap = null;

    /**
     * Only stores the three values and validates none of them, so a null scope is detected later
     * by each operation.
     */
    public void init(ConfigContext context, Scope scope, SearchFilter filter)
            throws ConfigMgmtException {
        Trace.methodBegin(this, "init");

        this.context = context;
        this.scope = scope;
        this.filter = filter;
    }

    /**
     * Returns the scoped array's profiles, narrowed by filter, with the in-use flag set on every
     * profile whose id appears in poolMap. A name search keeps each profile whose name passes the
     * filter. A keyAsString search returns exactly the profile with the parsed id or throws
     * SEItemNotFoundException. Any other search field throws error.search.field.not.supported. The
     * returned list is never null.
     */
    public List getItemList()
            throws ConfigMgmtException {
        final String METHOD = "getItemList";

        String arrayId = null;

        ///////////////////////////////////////////////////////////////////
        //
        //  This method CAN ACCEPT a null SearchFilter.
        //
        //  IF a valid SearchFilter is provided, it will return the list
        //  of profiles that passes the filter.
        //
        //

        if (scope != null)
        {
            // The array key feeds both the pool map and the ProfileDataManager created below.
            arrayId = com.sun.netstorage.array.mgmt.cfg.util.Convert.
                    scopeToArrayKey(scope);

            Trace.verbose(this, METHOD, arrayId);
        }
        else
        {
            throw new ConfigMgmtException("error.scope.required",
                "Scope not set");
        }

        // Built only on the first call for this instance; setProfileInUseFlag reads and fills the
        // same field.
        if (poolMap == null)
        {
            //  populates the poolMap variable.
            poolMap = mapPools(arrayId);
        }

        //
        //  Let's get the entire raw profile list
        //  and return the ones that we need to send back
        //
        ProfileDataManager pdm = new ProfileDataManager(arrayId);
        List forReturn = new ArrayList();


        //  If there's no filter, let's not worry
        //  about using it.
        if (filter == null || filter.isEmpty())
        {
            // default is to return everything
            forReturn = new ArrayList(pdm.getRawProfiles());
        }
        else
        {
            Trace.verbose(this, METHOD, "Applying SearchFilter");

            if (filter.getSearchField().equals("name"))
            {
                // forReturn stays null unless some profile passes, and the null becomes an empty
                // list after the branches. A name that matches nothing therefore yields an empty
                // list rather than an error.
                forReturn = null;
                Collection possibles = pdm.getRawProfiles();
                Iterator iter = possibles.iterator();
                while (iter.hasNext())
                {
                    Profile p = (Profile) iter.next();
                    if (filter.passesFilter(p.getName()))
                    {
                        if (forReturn == null) forReturn = new ArrayList();
                        forReturn.add(p);
                    }
                }
            }
            else
            {
                if ("keyAsString".equals(filter.getSearchField()))
                {
                    Trace.verbose(this, METHOD,
                        "Searching by key: " + filter.getSearchString());
                    // Only the id entry of the parsed key is used for the lookup; any other
                    // entries in the key string are ignored.
                    Map requestedKey = Convert.keyAsStringToMap(filter.
                        getSearchString());
                    String profileId = (String) requestedKey.get(
                        ManageProfiles.KeyMap.ID);
                    Profile p = pdm.getProfile(profileId);
                    if (p == null)
                    {
                        // Unlike the name search, a key search for an unknown id fails instead of
                        // returning an empty list.
                        throw new SEItemNotFoundException(profileId);
                    }
                    else
                    {
                        forReturn.add(p);
                    }
                }
                else
                {
                    Trace.verbose(this, METHOD,
                            "Search field not supported: " + filter.
                            getSearchField());
                    throw new ConfigMgmtException(
                            "error.search.field.not.supported",
                            "error.search.field.not.supported: " + filter.
                            getSearchField());
                }
            }
        }

        if (forReturn == null) forReturn = new ArrayList();



        // this check is here just to avoid NPE if there are
        // no pools
        if (!poolMap.isEmpty())
        {
            Iterator iter = forReturn.iterator();
            while (iter.hasNext())
            {
                // needs to check and see if it is in use
                // in that case sets the in use flag
                Profile p = (Profile) iter.next();

                String profileId =
                        (String) p.getKey().get(ManageProfiles.KeyMap.ID);

                // mapPools only creates a list when adding a pool to it, so any entry means at
                // least one pool. For example, one pool using profile id A marks profile A in use,
                // while profile B without pools keeps its flag unchanged.
                if (poolMap.get(profileId) != null)
                {
                    p.setInUse(true);
                }
            }
        }
        return forReturn;
    }

    /**
     * Runs the whole getItemList, including filtering and the in-use scan, so it costs as much as
     * a listing and throws the same exceptions.
     */
    public int getItemCount()
            throws ConfigMgmtException {

        return getItemList().size();
    }

    /**
     * Groups the array's PoolData records by profileId. Two pools with profileId A and one with B
     * give {A=[pool1, pool2], B=[pool3]}. The result is also assigned to poolMap before it is
     * returned.
     */
    private Map mapPools(String arrayId)
        throws ConfigMgmtException
    {
        //  Grab the list of the pools, grouped by profile id
        PoolDataManager pdm = new PoolDataManager(arrayId);
        Collection rawPools = pdm.getRawPools();
        int sz = (rawPools == null) ? 0 : rawPools.size();

        poolMap = new HashMap();
        Iterator it = rawPools.iterator();
        while (it.hasNext())
        {
            PoolData pd = (PoolData) it.next();
            List pml = (List) poolMap.get(pd.profileId);
            if (pml == null)
            {
                pml = new ArrayList();
            }
            pml.add(pd);
            // For a profile id already present, put stores the same list object again, so it only
            // matters for the first pool of each id.
            poolMap.put(pd.profileId, pml);
        }
        return poolMap;
    }


    //
    //
    //  This method acts sort of like refresh()
    //  and not so much like a conventional modify
    //
    //  In this method we take a business logic specific
    //  approuch and submit the properties from the Profile
    //  to the array rather than just simply taking a new Profile
    //  with the fields modified and submitting unconditionally.
    //
    public void modify(Object key, Properties props)
        throws ConfigMgmtException
    {
        // The key may be a Map or its string form; any other type leaves the lookup key null and
        // ends in the incorrect.method.parameter error. The steps are: find the profile by id,
        // refuse factory profiles, mark it in use from poolMap, apply props to a clone, refuse
        // settings changes on an in-use profile, then replace the map entry and save every
        // profile. Each failure path logs PROFILE_MODIFY_ERROR with the requested name before
        // throwing.
        final String METHOD = "modify";
        Trace.methodBegin(this, METHOD);

        String arrayId = null;

        if (scope != null)
        {
            arrayId = Convert.scopeToArrayKey(scope);

            Trace.verbose(this, METHOD, arrayId);
        }
        else
        {
            LogAPI.staticLog(
                    "PROFILE_MODIFY_ERROR",
                        new String[] { props.getProperty(CreateProps.NAME)}, new String[] {});

            throw new ConfigMgmtException(
                    "error.scope.required",
                        "Scope not set");
        }

        if (props == null)
        {
            throw new ConfigMgmtException("incorrect.method.parameter",
                "Must supply a non-null Properties object for modify.");
        }
        
        // Grab the entire set of profiles.  We need to verify that
        // the name has not been changed before doing a modify.
        List profiles = getItemList();
        String profileId = "";
        Profile modifyProfile = null;
        Map requestedProfileKey = null;
        
        if (key instanceof Map)
        {
            Trace.verbose(this, METHOD, "Looking for profile from key.");
            requestedProfileKey = (Map) key;
        }
        else if (key instanceof String)
        {
            Trace.verbose(this, METHOD,
                "Looking for profile from string key.");
            requestedProfileKey = Convert.keyAsStringToMap((String) key);
        }
        
        // The profile is fetched straight from ProfileDataManager, and its in-use flag is set
        // explicitly by setProfileInUseFlag below rather than taken from the getItemList call
        // above.
        ProfileDataManager pdm = new ProfileDataManager(arrayId);
        
        if (requestedProfileKey != null)
        {
            profileId = (String) requestedProfileKey.get(KeyMap.ID);
            modifyProfile = pdm.getProfile(profileId);
        }
        
        if (modifyProfile == null)
        {
            Trace.verbose(this, METHOD,
                "Unable to find profile to modify, failing.");
            LogAPI.staticLog(
                    "PROFILE_MODIFY_ERROR",
                        new String[] { props.getProperty(CreateProps.NAME)}, new String[] {});

            throw new ConfigMgmtException("incorrect.method.parameter",
                "Must supply a valid profile for action: modify");

        }

        //
        //  Factory profiles cannot be modified, and in use profiles
        //  may not have their settings changed.
        //
        if (modifyProfile.isFactoryProfile())
        {
            String msg = "Not allowed to modify a factory profile: "
                    + modifyProfile.getName();
            Trace.verbose(this, METHOD, msg);
            LogAPI.staticLog(
                    "PROFILE_MODIFY_ERROR",
                        new String[] { props.getProperty(CreateProps.NAME)}, new String[] {});
            throw new ConfigMgmtException(
                "error.profiles.modify.factoryprofile",
                msg);
        }
        
        // Must run before the in-use comparison below, which reads isInUse on the original
        // profile.
        setProfileInUseFlag(arrayId, modifyProfile);
        
        // The property dump is built only when tracing is on, so normal calls skip the string
        // building.
        if (Trace.isTraceEnabled(this))
        {
            StringBuffer sb = new StringBuffer("Dumping properties: ");
            Iterator entries = props.entrySet().iterator();
            while (entries.hasNext())
            {
                Map.Entry entry = (Map.Entry) entries.next();
                sb.append("\n\t").append(entry.getKey().toString()).
                    append(" = ").append(entry.getValue().toString());
            }
            Trace.verbose(this, METHOD, sb.toString());
        }
        Profile cloneBeforeModification = null;
        
        try
        {
            // The clone receives the changes while modifyProfile keeps the stored values, so
            // equalSettings can compare the old profile with the new one.
            cloneBeforeModification = (Profile) modifyProfile.clone();
        }
        catch (CloneNotSupportedException e1)
        {
            Trace.error(this, METHOD, e1);
            throw new ConfigMgmtException(e1);
        }
        
        //
        //  Work with a clone here... if you modify it
        //  and don't save to the array you're secretly
        //  editing the Profile that other methods will read
        //  from the cache.
        //
        try
        {
            // isCreate is false, so only the properties present in props are applied. The listed
            // profiles are passed for the name uniqueness check.
            populateProfileFromProperties(arrayId,
            cloneBeforeModification, props, false, profiles);
        }
        catch (ConfigMgmtException cme)
        {
            LogAPI.staticLog(
                "PROFILE_MODIFY_ERROR",
                new String[] { props.getProperty(CreateProps.NAME)}, new String[] {});
            throw cme;
        }
        
        //
        //  If we're in use and there's been a change...
        //  then it shouldn't allow it.
        //
        if (modifyProfile.isInUse() &&
                !modifyProfile.equalSettings(cloneBeforeModification))
        {
            // An in-use profile is still saved when the new properties leave equalSettings true;
            // only an actual settings difference is refused here.
            String msg = "Not allowed to modify a profile while in use: "
                    + modifyProfile.getName();
            Trace.verbose(this, METHOD, msg);
            LogAPI.staticLog(
                    "PROFILE_MODIFY_ERROR",
                        new String[] { props.getProperty(CreateProps.NAME)}, new String[] {});
            throw new ConfigMgmtException(
                "PROFILE_IN_USE_ERROR", msg);
        }
        
        // The clone replaces the stored profile under the same id, so the key is kept and saveData
        // writes the whole set including the change.
        Map map = pdm.getRawProfileMap();
        map.put(profileId, cloneBeforeModification);

        try
        {
            pdm.saveData(map.values());
            LogAPI.staticLog(
                    "PROFILE_MODIFY_SUCCESS",
                        new String[] { props.getProperty(CreateProps.NAME)}, new String[] {});
        }
        catch (RPCError e)
        {
            // Array communication and I/O failures become ConfigMgmtException with distinct error
            // keys and the original message.
            Trace.error(this, METHOD, e);
            LogAPI.staticLog(
                    "PROFILE_MODIFY_ERROR",
                        new String[] { props.getProperty(CreateProps.NAME)}, new String[] {});
            throw new ConfigMgmtException(ErrorDescriptor.
                    ERROR_COMMUNICATING_WITH_ARRAY_KEY, e.getMessage());
        }
        catch (IOException e)
        {
            Trace.error(this, METHOD, e);
            LogAPI.staticLog(
                    "PROFILE_MODIFY_ERROR",
                        new String[] { props.getProperty(CreateProps.NAME)}, new String[] {});
            throw new ConfigMgmtException(ErrorDescriptor.
                ERROR_IO_KEY, e.getMessage());
        }
    }

    /**
     * Always returns MAX_OZ_DISKS_FOR_PROFILE (30), whatever array the scope selects.
     */
    public int getMaximumNumberOfDisks()
    {

        // This is essentially the hardcoded array type->max
        // disks mapping, if this has to change, we will have to
        // have additional methods
        return MAX_OZ_DISKS_FOR_PROFILE;
    }

    /**
     * Builds a new Profile from props with every setting required (isCreate true) and a fresh
     * UID-based id. It appends the profile to a copy of the array's raw profile list and saves the
     * whole list. The name is checked for uniqueness against that same list before the append.
     * Failures log PROFILE_CREATE_ERROR, and array and I/O errors are converted to
     * ConfigMgmtException.
     */
    public void create(Properties props)
            throws ConfigMgmtException
    {
        final String METHOD = "create";
        Trace.methodBegin(this, METHOD);

        String arrayId = null;

        //  Nothing special but let's make sure we have scope
        //  since we're never going to do anything without it.
        if (scope != null)
        {
            arrayId = Convert.scopeToArrayKey(scope);

            Trace.verbose(this, METHOD, arrayId);
        }
        else
        {
            LogAPI.staticLog(
                    "PROFILE_CREATE_ERROR",
                        new String[] { props.getProperty(CreateProps.NAME)}, new String[] {});
            throw new ConfigMgmtException(
                    "error.scope.required",
                    "Scope not set");
        }

        // A null props is reported with the INVALID_PROFILE_NAME key and a null name in the log
        // entry.
        if (props == null)
        {
            LogAPI.staticLog(
                    "PROFILE_CREATE_ERROR",
                        new String[] { null }, new String[] {});
            throw new ConfigMgmtException(
                    "INVALID_PROFILE_NAME",
                    "No properties provided.");
        }

        //  get the list of all profiles first
        //  then add the new one (assuming it's valid)
        List profiles = new ArrayList(
            new ProfileDataManager(arrayId).getRawProfiles());
        // Filled in place below. It joins the list only after validation succeeds, so a rejected
        // profile never reaches saveData.
        Profile p = new Profile();
        
        try
        {
            populateProfileFromProperties(arrayId, p, props, true, profiles);
        }
        catch (ConfigMgmtException cme)
        {
            LogAPI.staticLog(
                    "PROFILE_CREATE_ERROR",
                        new String[] { props.getProperty(CreateProps.NAME)}, new String[] {});
            throw cme;
        }
        
        profiles.add(p);

        //  Now that we've created and verified the new Profile
        //  lets add it to the array...
        //
        try
        {
            // The list passed holds every existing profile plus the new one, so the array receives
            // the full set in one save.
            ProfileDataManager pdm = new ProfileDataManager(arrayId);
            pdm.saveData(profiles);
            LogAPI.staticLog(
                    "PROFILE_CREATE_SUCCESS",
                        new String[] { props.getProperty(CreateProps.NAME)}, new String[] {});
        }
        catch (RPCError e)
        {
            LogAPI.staticLog(
                    "PROFILE_CREATE_ERROR",
                        new String[] { props.getProperty(CreateProps.NAME)}, new String[] {});
            Trace.error(this, METHOD, e);
            throw new ConfigMgmtException(ErrorDescriptor.
                    ERROR_COMMUNICATING_WITH_ARRAY_KEY, e.getMessage());
        }
        catch (IOException e)
        {
            LogAPI.staticLog(
                    "PROFILE_CREATE_ERROR",
                        new String[] { props.getProperty(CreateProps.NAME)}, new String[] {});
            Trace.error(this, METHOD, e);
            throw new ConfigMgmtException(ErrorDescriptor.
                ERROR_IO_KEY, e.getMessage());
        }

        return;
    }

    
    //
    //
    //  Shared between the create/modify paths.  The keys do not
    //  receive validation here; we depend on the methods calling
    //  this method to have checked them.  On create a new key is set.
    //
    //
    private void
    populateProfileFromProperties(
        String arrayId,
        Profile p,
        Properties props,
        boolean isCreate,
        List profiles)
        throws ConfigMgmtException
    {
        // Applies props to p field by field. Name and description are applied only when supplied
        // and different from the current value. The numeric settings and read-ahead are applied
        // when supplied; on create they are always read, and a missing value fails. Segment size,
        // RAID level and drive type are validated after any change, while numberOfDisks is only
        // parsed. On create a fresh key is set, and validateConsistency then checks the profile as
        // a whole. Any exception leaves p partly changed, which is why modify passes a clone.
        final String METHOD = "populateProfileFromProperties";

        //
        //  ------------ Profile NAME -----------------
        //
        if (props.getProperty(CreateProps.NAME, null) != null &&
                !props.getProperty(CreateProps.NAME, null).equals(p.getName()))
        {
            String s = props.getProperty(CreateProps.NAME);
            ProfileDataManager.validateName(s);
            
            // Reached only for a new or changed name, so modify never checks a profile's unchanged
            // name against its own entry in profiles.
            if (!ProfileDataManager.nameIsUnique(s, profiles))
            {
                String msg = "Name: " + s + " already exists.";
                Trace.error(this, METHOD, msg);
                
                // The rejected name becomes the parameter of the error.objectAlreadyExists
                // message.
                throw new BadParameterException(s,
                    "error.objectAlreadyExists");
                
            }
            
            p.setName(s);
        }
        //
        //  ----------- Profile DESCRIPTION ------------------
        //
        if (
            props.getProperty(CreateProps.DESCRIPTION, null) != null
            && !props.getProperty(CreateProps.DESCRIPTION, null).
            equals(p.getDescription()))
        {
            String s = props.getProperty(CreateProps.DESCRIPTION);
            // validateDescription runs only for a new or changed description.
            ProfileDataManager.validateDescription(s);
            p.setDescription(s);
        }

        //
        //  ----- SEGMENT SIZE -------
        //
        //  Need to check ranges and need to do an integer parse.
        //
        try
        {
            // On create, a missing value makes Integer.parseInt(null) throw NumberFormatException,
            // reported as INVALID_PROFILE_SEGMENT_SIZE. On modify, a missing value keeps the
            // current size. A value such as "abc" or "" fails parsing the same way.
            String newVal = props.getProperty(CreateProps.SEGMENT_SIZE);
            
            if (isCreate || (props.getProperty(
                    CreateProps.SEGMENT_SIZE, null) != null))
            {
                p.setSegmentSize(Integer.parseInt(newVal));
            }
            
            // Runs even when nothing was supplied, so modify also rechecks the stored value.
            ProfileDataManager.validateSegmentSize(p.getSegmentSize());
            
        }
        catch (NumberFormatException e)
        {
            Trace.error(this, METHOD, e);
            throw new ConfigMgmtException("INVALID_PROFILE_SEGMENT_SIZE",
                "Invalid segment size: "
                + props.getProperty(CreateProps.SEGMENT_SIZE));
        }
        
        //
        //  ---- RAID LEVEL -------
        //
        //  Need to check for range and need to do integer parsing.
        //
        try
        {
            // Follows the segment size pattern: required on create, optional on modify, with parse
            // failures reported as INVALID_PROFILE_RAID_LEVEL.
            String newVal = props.getProperty(CreateProps.RAID_LEVEL);
            
            if (isCreate || (props.getProperty(
                    CreateProps.RAID_LEVEL, null) != null))
            {
                p.setRaidLevel(Integer.parseInt(newVal));
            }
            
            ProfileDataManager.validateRaidLevel(p.getRaidLevel());
            
        }
        catch (NumberFormatException e2)
        {
            Trace.error(this, METHOD, e2);
            throw new ConfigMgmtException("INVALID_PROFILE_RAID_LEVEL",
                "Invalid raid level: "
                + props.getProperty(CreateProps.RAID_LEVEL));
        }
        
        //
        //  ------------- READ AHEAD ---------------
        //
        //  Reasonably simple test for true/false.  We'll accept case
        //  insensitive true/false.
        //
        //
        String ra = props.getProperty(CreateProps.READ_AHEAD, null);
        
        // Rejects a missing value on create and any value other than true or false, ignoring case.
        // For example, "TRUE" enables read-ahead and "yes" throws INVALID_PROFILE_READAHEAD_MODE.
        // On modify, an absent value keeps the current setting.
        if (((isCreate) && (ra == null))
                || ((ra != null) &&
                   (!ra.equalsIgnoreCase(Boolean.TRUE.toString())
                    && !ra.equalsIgnoreCase(Boolean.FALSE.toString()))))
        {
            throw new ConfigMgmtException("INVALID_PROFILE_READAHEAD_MODE",
                "Invalid Read ahead mode: " + ra);
        }
        else if (ra != null)
        {
            p.setReadAheadEnabled(ra.equalsIgnoreCase(Boolean.TRUE.toString()));
        }
        
        //
        //  ---------------- DRIVE TYPE ---------------
        //
        //  Parse out the value and ensure that the integer
        //  value is valid.
        //
        try
        {
            // Parsed like the other integers, with validateDriveType run on the resulting value
            // whether or not it changed.
            String newVal = props.getProperty(CreateProps.DRIVE_TYPE);
            
            if (isCreate ||
                    (props.getProperty(CreateProps.DRIVE_TYPE, null) != null))
            {
                p.setDriveType(Integer.parseInt(newVal));
            }
            ProfileDataManager.validateDriveType(p.getDriveType());
        }
        catch (NumberFormatException nfe)
        {
            Trace.error(this, METHOD, nfe);
            throw new ConfigMgmtException("INVALID_PROFILE_DRIVE_TYPE",
                "Invalid drive type parameter: "
                + props.getProperty(CreateProps.DRIVE_TYPE));
        }
        
        // TODO: check against list of valid drive types and do that.

        
        //
        //  ---------------------- NUMBER OF DISKS --------------------
        //
        //  Parse out the integer value; no range check is done here.
        //
        try
        {
            // Required and parsed on create, optional on modify. No range check against
            // MAX_OZ_DISKS_FOR_PROFILE is made in this block.
            String newVal = props.getProperty(CreateProps.NUM_DISKS);

            if (isCreate ||
                    (props.getProperty(CreateProps.NUM_DISKS, null) != null))
            {
                p.setNumberOfDisks(Integer.parseInt(newVal));
            }
        }
        catch (NumberFormatException e1)
        {
            Trace.error(this, METHOD, e1);
            throw new ConfigMgmtException("INVALID_PROFILE_NUMBER_OF_DRIVES",
                "Invalid number of disks: "
                    + props.getProperty(CreateProps.NUM_DISKS));
        }
        
        if (isCreate)
        {
            //  New profiles get a freshly generated id as key.
            HashMap m = new HashMap();
            // java.rmi.server.UID produces an identifier unique on the host that generates it.
            // modify never replaces the key, so an id stays fixed after creation.
            m.put(ManageProfiles.KeyMap.ID, new UID().toString());
            p.setKey(m);
        }
        
        
        // Runs last, after every field is applied, so rules spanning several fields see the final
        // values.
        ProfileDataManager.validateConsistency(p);
    }

    /**
     * Deletes each requested profile that exists, is not a factory profile and is not in use, then
     * saves the remaining set once. Per-profile problems and save failures are collected in the
     * returned MethodCallStatus instead of thrown; only a missing scope or an empty list throws.
     * Audit log entries are written only after the save attempt, so a failed save logs every name
     * as PROFILE_DELETE_ERROR.
     */
    public MethodCallStatus delete(List list)
            throws ConfigMgmtException {
        final String METHOD = "delete";
        Trace.methodBegin(this, METHOD);

        String arrayId = null;

        if (scope != null)
        {
            arrayId = Convert.scopeToArrayKey(scope);

            Trace.verbose(this, METHOD, arrayId);
        }
        else
        {
            throw new ConfigMgmtException(
                "error.scope.required",
                "Scope not set");
        }

        if (list == null || list.isEmpty())
        {
            throw new ConfigMgmtException("incorrect.method.parameter",
                "Must supply a list for delete");
        }

        MethodCallStatus mcs = new MethodCallStatus();

        //  Refreshes the pool map so that in use profiles are known.
        getItemList();
        // Each string key becomes a map, and only its id entry is used.
        List keys = Convert.listOfStringKeysToMap(list);

        List idsToDelete = new ArrayList();
        for (int i = 0; i < keys.size(); i++)
        {
            idsToDelete.add(
                ((Map) keys.get(i)).get(ManageProfiles.KeyMap.ID));
        }

        int sz = idsToDelete.size(); // number initially on delete list
        
        ProfileDataManager pdm = new ProfileDataManager(arrayId);
        Map rawProfileMap = pdm.getRawProfileMap();
        // Both arrays are sized to the request count, and each loop pass increments exactly one of
        // the two counters, so together they fill at most sz slots.
        String[] profilesDeleted = new String[sz];
        String[] profilesNotDeleted = new String[sz];
        int profilesDeletedCnt = 0;
        int profilesNotDeletedCnt = 0;
        
        for (int i = 0; i < sz; i++)
        {
            Profile p = pdm.getProfile((String) idsToDelete.get(i));
            // Flags the profile from poolMap, which the getItemList call above has built.
            if (p != null) setProfileInUseFlag(arrayId, p);
            
            if (p == null)
            {
                //
                //  Failed to find a profile with whatever they specified as the ID.
                //  This still needs to be logged.
                //
                Trace.error(this, METHOD, "Could not find profile:"
                    + idsToDelete.get(i));
                
                ErrorDescriptor ed = new ErrorDescriptor();
                ed.setI18nkey(ErrorDescriptor.ERROR_ITEM_NOT_FOUND_KEY);
                ed.setI18nParams(new String[]
                    { (String) idsToDelete.get(i)});
                ed.setMsg("Could not find profile:" + idsToDelete.get(i));
                ed.setErrorCode(ErrorDescriptor.ERROR_ITEM_NOT_FOUND);
                
                
                mcs.addErrorDescriptor(ed);
                // A missing profile has no name, so an empty string is logged for it.
                profilesNotDeleted[profilesNotDeletedCnt++] = "";
            }
            else if (p.isFactoryProfile())
            {
                //  Factory profiles cannot be deleted.
                ErrorDescriptor ed = new ErrorDescriptor(
                    ErrorCode.ERROR_PROFILE_IS_FACTORY);
                ed.setI18nParams(new String [] {p.getName()});
                ed.setMsg("Not allowed to delete factory profile: " +
                    p.getName());

                mcs.addErrorDescriptor(ed);
                profilesNotDeleted[profilesNotDeletedCnt++] = p.getName();
            }
            else if (p.isInUse())
            {
                //  Profiles in use by a pool cannot be deleted.
                ErrorDescriptor ed = new ErrorDescriptor(
                    ErrorCode.ERROR_PROFILE_IN_USE);
                ed.setI18nParams(new String [] {p.getName()});
                ed.setMsg("Failed to delete profile that is in use: " +
                    p.getName());

                mcs.addErrorDescriptor(ed);
                profilesNotDeleted[profilesNotDeletedCnt++] = p.getName();
            }
            else
            {
                // Removal only changes the in-memory map; nothing reaches the array until saveData
                // below.
                rawProfileMap.remove(idsToDelete.get(i));
                profilesDeleted[profilesDeletedCnt++] = p.getName();
            }
        }

        try
        {
            // Saves even when nothing was removed, for example when every requested id was missing
            // or refused.
            pdm.saveData(rawProfileMap.values());

            for (int i = 0; i < profilesDeletedCnt; i++)
                LogAPI.staticLog(
                    "PROFILE_DELETE_SUCCESS",
                    new String [] { profilesDeleted[i] }, new String [] {});

            for (int i = 0; i < profilesNotDeletedCnt; i++)
                LogAPI.staticLog(
                    "PROFILE_DELETE_ERROR",
                        new String [] { profilesNotDeleted[i] }, new String [] {});
        }
        catch (RPCError e)
        {
            // Because the save failed, names already removed from the map are logged as delete
            // errors too. mcs gains one descriptor and the method still returns normally.
            Trace.error(this, METHOD, e);
            ErrorDescriptor ed = new ErrorDescriptor();
            ed.setI18nkey(ErrorDescriptor.ERROR_COMMUNICATING_WITH_ARRAY_KEY);
            ed.setMsg("Failed to delete profiles " + e.getMessage());
            mcs.addErrorDescriptor(ed);

            for (int i = 0; i < profilesDeletedCnt; i++)
                LogAPI.staticLog(
                    "PROFILE_DELETE_ERROR",
                    new String [] { profilesDeleted[i] }, new String [] {});
            
            for (int i = 0; i < profilesNotDeletedCnt; i++)
                LogAPI.staticLog(
                    "PROFILE_DELETE_ERROR",
                    new String [] { profilesNotDeleted[i] }, new String [] {});
        }
        catch (IOException e)
        {
            Trace.error(this, METHOD, e);
            ErrorDescriptor ed = new ErrorDescriptor();
            ed.setI18nkey(ErrorDescriptor.ERROR_IO_KEY);
            ed.setMsg("Failed to delete profiles " + e.getMessage());
            mcs.addErrorDescriptor(ed);

            for (int i = 0; i < profilesDeletedCnt; i++)
                LogAPI.staticLog(
                    "PROFILE_DELETE_ERROR",
                        new String [] { profilesDeleted[i] }, new String [] {});

            for (int i = 0; i < profilesNotDeletedCnt; i++)
                LogAPI.staticLog(
                    "PROFILE_DELETE_ERROR",
                        new String [] { profilesNotDeleted[i] }, new String [] {});
        }
        catch (ConfigMgmtException cme)
        {
            // A ConfigMgmtException from saveData is handled like the other save failures, using
            // its own exception key.
            Trace.error(this, METHOD, cme);
            ErrorDescriptor ed = new ErrorDescriptor();
            ed.setI18nkey(cme.getExceptionKey());
            ed.setMsg("Failed to delete profiles " + cme.getMessage());
            mcs.addErrorDescriptor(ed);

            for (int i = 0; i < profilesDeletedCnt; i++)
                LogAPI.staticLog(
                    "PROFILE_DELETE_ERROR",
                        new String [] { profilesDeleted[i] }, new String [] {});

            for (int i = 0; i < profilesNotDeletedCnt; i++)
                LogAPI.staticLog(
                    "PROFILE_DELETE_ERROR",
                        new String [] { profilesNotDeleted[i] }, new String [] {});
        }

        Trace.verbose(this, METHOD, "END"); 
        return mcs;
    }

    /**
     * Reports no limit on the number of profiles.
     */
    public int getMaxObjects()
    {
        return Integer.MAX_VALUE;
    }

    /**
     * Builds poolMap if needed and sets the in-use flag when any pool references the profile's id.
     * The flag is only ever set to true here, never cleared.
     */
    private void setProfileInUseFlag(
        String arrayId,
        Profile p)
        throws ConfigMgmtException
    {
        if (poolMap == null) poolMap = mapPools(arrayId);
    
        if (poolMap.get((String) p.getKey().get(ManageProfiles.KeyMap.ID)) != null)
        {
            p.setInUse(true);
        }
    }

    /**
     * Parses the XML into profiles and assigns each an import status against the existing
     * profiles. On a name match, the status is 1 if the imported profile is in use, 4 if its
     * settings equal the existing one's, and 3 otherwise, and the scan ends. A settings match on a
     * differently named profile sets 2, which a later name match overwrites. A status still at -1
     * after the scan becomes 0. A name repeated within the XML throws.
     */
    public List getXmlContentsForImport(String xml)
        throws ConfigMgmtException
    {
        final String METHOD = "getXmlContentsForImport";
    
        //
        //  We must get the list from XML first
        //  Then we must return a list of modified versions of those profiles
        //  with their import statuses modified to what is explained in the interface.
        //
        List profs = ProfileDataManager.getXmlContentsForImport(xml);
        // Tracks names seen so far in the XML; the first repeat aborts the whole list.
        HashSet importedNames = new HashSet();
        
        // Like every getItemList call, the result depends on the filter field.
        List existingProfiles = getItemList(); // get all the existing profiles...
        int existingProfSize =
            (existingProfiles == null) ? 0 : existingProfiles.size();
        int profSize = (profs == null) ? 0 : profs.size();
        Profile prof;
        Profile existingProf;
        
        //
        //  n^2, but it's ok so long as n is small.
        //
        for (int i = 0; i < profSize; i++)
        {
            prof = (Profile) profs.get(i);
            
            if (importedNames.contains(prof.getName()))
            {
                throw new ConfigMgmtException(
                    ErrorCode.ERROR_PROFILE_INVALID_XML_FOR_IMPORT.getKey(),
                    "duplicate name found in XML: " + prof.getName());
            }
            
            importedNames.add(prof.getName());
            
            Trace.verbose(this, METHOD, "examining profile for import with name: "
                + prof.getName());
            boolean doneChecking = false;
            
            // Example: an imported profile named x whose settings equal existing profile y ends
            // with status 2 if no existing profile is named x. If an existing profile is named x
            // with different settings, the name match sets 3 and stops the scan.
            for (int j = 0; j < existingProfSize && !doneChecking; j++)
            {
                existingProf = (Profile) existingProfiles.get(j);

                if (existingProf.getName().equals(prof.getName()))
                {
                    //
                    //  Duplicate names are not accepted by the array,
                    //  so a name match is reported separately here.
                    //
                    doneChecking = true;
                    
                    if (prof.isInUse())
                    {
                        prof.setImportStatus(1);
                    }
                    else if (prof.equalSettings(existingProf))
                    {
                        prof.setImportStatus(4);
                    }
                    else
                    {
                        prof.setImportStatus(3);
                    }
                }
                else if (prof.equalSettings(existingProf))
                {
                    prof.setImportStatus(2);
                }
            }
            
            if (prof.getImportStatus() == -1)
            {
                prof.setImportStatus(0);
            }
            Trace.verbose(this, METHOD, "profile for import: "
                + prof.getName()
                + " received import status: " + prof.getImportStatus());
        }
        return profs;
    }
    
    /**
     * Writes a UTF-8 XML declaration, then each profile's toXml output inside one
     * sscs_storage_profiles root element. An empty list yields the root element with no children.
     * The null case goes through getItemList, so a set filter narrows the export.
     */
    public String getExportXml(List profileList)
        throws ConfigMgmtException
    {
        final String METHOD = "getExportXml";
        Trace.methodBegin(this, METHOD);
        //
        //  A null list exports all profiles.
        //
        List profiles = profileList;
        if (profileList == null)
        {
            profiles = getItemList();
        }
        StringBuffer theXml =
            new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        theXml.append("\n<sscs_storage_profiles>\n");
        int pSize = (profiles == null) ? 0 : profiles.size();
        
        for (int i = 0; i < pSize; i++)
        {
            theXml.append(((Profile) profiles.get(i)).toXml());
        }
        theXml.append("</sscs_storage_profiles>\n");
        return theXml.toString();
    }

    /**
     * Acts on the status from getXmlContentsForImport. Statuses 0 and 2 create a new profile from
     * the imported properties. Status 3 finds the existing profile with the same name and modifies
     * it with those properties. Any other status throws ERROR_PROFILE_INVALID_IMPORT_STATUS.
     */
    public void importProfile(ProfileInterface profile)
        throws ConfigMgmtException
    {
    
        final String METHOD = "importProfile";
        Trace.methodBegin(this, METHOD);
    
        switch (profile.getImportStatus())
        {
            case 0:
            case 2:
            {
                create(profile.getPropertiesFromImport());
                break;
            }
            case 3:
            {
                String arrayId = null;

                if (scope != null)
                {
                    arrayId = Convert.scopeToArrayKey(scope);

                    Trace.verbose(this, METHOD, arrayId);
                }
                else
                {
                    throw new ConfigMgmtException(
                            "error.scope.required",
                            "Scope not set");
                }
                // Replaces this instance's filter, so later getItemList calls on the same instance
                // keep returning only this name.
                filter = new SearchFilter("name", profile.getName());
                List list = getItemList();
                // Status 3 is set only after a name match, and create and modify refuse duplicate
                // names, so the first entry is the profile to update.
                Profile modifyProfile = (Profile) list.get(0);
                modify(modifyProfile.getKey(), profile.getPropertiesFromImport());
                break;
            }
            default:
            {
                String msg = "Invalid import status to perform an import: "
                    + profile.getImportStatus();
                Trace.verbose(this, METHOD, msg);
                throw new ConfigMgmtException(ErrorCode.
                    ERROR_PROFILE_INVALID_IMPORT_STATUS.getKey(), msg);
            }
        }
    }

    /**
     * Exports the chosen profiles of the scoped array to XML once, then for each target array key
     * runs the import classification on that target. It creates only the profiles with status 0 or
     * 2 and records the others as already existing. Failures are gathered in the returned
     * MethodCallStatus. A failed profile adds one descriptor, and a failure for a whole target
     * adds one all-copies-failed descriptor before moving on to the next array.
     */
    public MethodCallStatus copyProfiles(List profileKeysToCopy,
        List copyToArrays)
        throws ConfigMgmtException
    {
        final String METHOD = "copyProfiles";
        Trace.methodBegin(this, METHOD);
        List profilesToCopy = new ArrayList();
        MethodCallStatus mcs = new MethodCallStatus();

        String arrayId = null;

        if (scope != null)
        {
            arrayId = Convert.scopeToArrayKey(scope);
        }
        else
        {
            throw new ConfigMgmtException(
                "error.scope.required",
                "Scope not set");
        }

        // Only the id of each key is kept; profiles of the scoped array whose id is in that list
        // are exported.
        List keys = Convert.listOfStringKeysToMap(profileKeysToCopy);
        List idsToCopy = new ArrayList();

        for (int i = 0; i < keys.size(); i++)
        {
            String id = (String) (((Map) keys.get(i)).get(ManageProfiles.KeyMap.ID));
            idsToCopy.add(id);
        }
        
        List itemList = getItemList();
        int size = (keys == null) ? 0 : itemList.size();
        
        for (int i = 0; i < size; i++)
        {
            Profile p = (Profile) itemList.get(i);
            String id = (String) p.getKey().get(ManageProfiles.KeyMap.ID);
            
            if (idsToCopy.contains(id))
            {
                profilesToCopy.add(p);
            }
        }
        // The same XML is imported on every target, so all targets receive identical profile data.
        String exportXml = getExportXml(profilesToCopy);

        /////
        // Let's get a list of all the arrays
        // and keep track of all the ones that have failed
        /////
        ManageArrays aMgr = new ManageArrays();
        // The array listing is used only to find display names for the target arrays.
        aMgr.init(context, null, null);   // if null then it'll get us the arrays
        List allArrays = aMgr.getItemList();

        Iterator iter = copyToArrays.iterator();
        while (iter.hasNext())
        {
            String arrayKeyAsString = (String) iter.next();
            Scope copyScope = new Scope();
            // Each target arrives as an array key string and is wrapped in a Scope under the
            // attribute array, the form the new manager reads in init.
            copyScope.setAttribute("array", arrayKeyAsString);
            // A separate manager per target keeps its own scope, filter and poolMap, so
            // classification and in-use checks use the target's data.
            ManageProfiles mgr = new ManageProfiles();
            mgr.init(context, copyScope, null);
            
            String currentArrayName = null;

            try
            {
                Map currentArrayKeyMap = Convert.keyAsStringToMap(arrayKeyAsString);

                Iterator aIter = allArrays.iterator();

                while (aIter.hasNext() && (currentArrayName == null))
                {
                    StorageArray sa = (StorageArray) aIter.next();

                    if (Convert.mapsHaveEqualStringEntries(sa.getKey(), currentArrayKeyMap))
                        currentArrayName = sa.getName();
                }

                // Falls back to the key string when no listed array has an equal key, so messages
                // still identify the target.
                if (currentArrayName == null)
                    currentArrayName = arrayKeyAsString;

                //
                // try and do the import
                //
                Trace.verbose(this, METHOD,
                    "Copying profiles to array: " + currentArrayName);
                // Statuses are computed against the target array's profiles, not the source's.
                List inLoopProfiles = mgr.getXmlContentsForImport(exportXml);
                Iterator pIter = inLoopProfiles.iterator();
        
                while (pIter.hasNext())
                {
                    Profile iCand = (Profile) pIter.next();

                    //
                    //  Only profiles without a name conflict on the
                    //  target array are copied.
                    //
                    if (iCand.getImportStatus() == 0
                        ||
                        iCand.getImportStatus() == 2)
                    {
                        // A failed import of one profile is recorded, and the loop continues with
                        // the next.
                        try
                        {
                            mgr.importProfile(iCand);
                        }
                        catch (ConfigMgmtException importEx)
                        {
                            Trace.error(this, METHOD, importEx);
                            ErrorDescriptor ed = new ErrorDescriptor(
                                ErrorCode.ERROR_PROFILE_COPY_FAILED);
                            ed.setI18nParams(
                                new String [] {iCand.getName(), currentArrayName});
                            ed.setMsg("Failed to copy profile: " +
                                iCand.getName() + " to array: " +
                                currentArrayName);

                            mcs.addErrorDescriptor(ed);
                        }
                    }
                    else
                    {
                        // Every status other than 0 and 2 comes from a name match on the target,
                        // so none of those profiles overwrite the existing one.
                        Trace.verbose(this, METHOD, "Not copying profile: " +
                            iCand.getName() + " to array: " + currentArrayName +
                            " because import status is: " +
                            iCand.getImportStatus());
                        
                        ErrorDescriptor ed = new ErrorDescriptor(
                            ErrorCode.ERROR_PROFILE_ALREADY_EXISTS_ON_TARGET);
                        ed.setI18nParams(
                            new String [] {iCand.getName(), currentArrayName});
                        ed.setMsg("Ignoring request to copy profile: " +
                            iCand.getName() + " to array: " + currentArrayName
                            + " since a profile by that name already exists there.");

                        mcs.addErrorDescriptor(ed);
                    }
                }
            }
            catch (ConfigMgmtException cme)
            {
                // Any other failure for this target, such as reading its profiles, is recorded
                // once and the loop moves on to the next array.
                Trace.error(this, METHOD, cme);

                //  Used for logging the error that all the copies to this array
                //  have failed.
                
                ErrorDescriptor ed = new ErrorDescriptor(
                    ErrorCode.ERROR_PROFILE_ALL_COPIES_FAILED_TO_ARRAY);
                ed.setI18nParams(new String [] {currentArrayName});
                ed.setMsg("Failed to copy any profiles to array: " +
                    currentArrayName);
                
                mcs.addErrorDescriptor(ed);
            }
        }
        return mcs;
    }

    /**
     * Returns every profile when the pool has no volumes. Otherwise it keeps only the profiles
     * that ManagePools.validatePoolsProfile accepts, given the pool's current profile, its volumes
     * and the getVDisksUsedByPool result. A null pool throws incorrect.method.parameter.
     */
    public List getProfilesCompatibleWithPool(Pool pool)
        throws ConfigMgmtException
    {
        final String METHOD_NAME = "getProfilesCompatibleWithPool";
        
        Trace.methodBegin(this, METHOD_NAME);
        
        if (pool == null)
        {
            throw new ConfigMgmtException("incorrect.method.parameter",
                "Must supply a pool for: " + METHOD_NAME);
        }
        
        // Called first only for its check, so a missing scope throws before any array access.
        getArrayWwnFromScope();
        
        List allProfiles = getItemList();
        
        ManagePools poolManager = new ManagePools();
        poolManager.init(context, scope, null);
        
        PoolData pd = new PoolData();
        // Only the id and profile id are filled in; the local PoolData just carries them to the
        // calls below.
        pd.poolId = (String) pool.getKey().get("id");
        pd.profileId = pool.getProfileId();
        
        Trace.verbose(this, METHOD_NAME,
            "Get volumes in pool:" + pd.poolName
                + " with id:"+ pd.poolId);
        List volsInPool = poolManager.getVolsInPool(pd.poolId);
        
        // if there are no volumes this pool isn't being used at all, so return
        // the entire profile list.  Otherwise, we will have to go and check profile
        // by profile because there are restrictions.
        if (volsInPool == null || volsInPool.isEmpty())
        {
            Trace.verbose(this, METHOD_NAME,
                "No volumes in pool, all profiles good");
            // This path returns getItemList's own list, while the other path returns a new list.
            return allProfiles;
        }
        
        Trace.verbose(this, METHOD_NAME, "This pool has number of volumes:"
            + volsInPool.size());
            
        List vdisksInPool = poolManager.getVDisksUsedByPool(volsInPool);
        
        ProfileDataManager profdm = new ProfileDataManager(getArrayWwnFromScope());
        
        // The pool's current profile is read from the array data; a pool pointing at an unknown
        // profile id fails with error.systemError.
        Profile currentProfile = profdm.getProfile(pd.profileId);
        
        if (currentProfile == null)
        {
            String msg = "Failed to obtain current profile from id: "
                + pool.getProfileId();
            Trace.verbose(this, METHOD_NAME, msg);
            throw new ConfigMgmtException("error.systemError", msg);
        }
        
        // A new list is created so that there is no side effect on the
        // list of all profiles.
        //
        // So -- create a new list -- do the profile for the pool check -- if it matches
        // add it to the new list -- return the new list
        List profilesCompatibleWithPool = new ArrayList();
        Iterator iter = allProfiles.iterator();
        
        while (iter.hasNext())
        {
            Profile profile = (Profile) iter.next();
            
            try
            {
                // A profile counts as compatible when this call returns without throwing; any
                // thrown exception is discarded below.
                poolManager.validatePoolsProfile(
                    currentProfile, profile, vdisksInPool, volsInPool);
                profilesCompatibleWithPool.add(profile);
            }
            catch (ConfigMgmtException cme)
            {
                // If we aren't able to validate it because of one of the
                // validation exceptions, the profile isn't going to be in the list;
                // the reason doesn't matter here.
            }
        }
        
        Trace.verbose(this, METHOD_NAME, "Number of items in the list = "
            + profilesCompatibleWithPool.size());
        return profilesCompatibleWithPool;
    }
    
    /**
     * Performs the same conversion the other methods do inline and throws when init was given no
     * scope.
     */
    private String getArrayWwnFromScope()
        throws ConfigMgmtException
    {
        if (scope != null)
        {
            return com.sun.netstorage.array.mgmt.cfg.util.Convert.
                scopeToArrayKey(scope);
        }
        else
        {
            throw new ConfigMgmtException("error.scope.required",
                "Array scope not set before using of the profile manager.");
        }
    }


    /**
     * Names the entries of profile key maps; ID is the entry read from keys throughout this class.
     */
    public interface KeyMap
    {
        String ID = "id";
    }

    /**
     * Property names used to fill a profile from the Properties given to create and modify.
     */
    public interface CreateProps
    {
        String NAME = "name";
        String DESCRIPTION = "description";
        String SEGMENT_SIZE = "segmentSize";
        String RAID_LEVEL = "raidLevel";
        String READ_AHEAD = "readAheadEnabled";
        String WRITE_CACHE = "writeCacheEnabled";
        String ARRAY_TYPE = "arrayType";
        String NUM_DISKS = "numberOfDisks";
        String DRIVE_TYPE = "driveType";
    }

    /**
     * Adds no search types beyond the common ones it inherits.
     */
    public interface SearchType
        extends ManagerInterface.CommonSearchTypes
    {

    }

}
