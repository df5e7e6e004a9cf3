package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Constants;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz.Profile;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz.ProfileDataManager;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The one list of storage profiles (StorageProfile) of this management station: looked up by name,
 * filtered by use, matched against the settings of a pool, and the array types a profile may have
 * on an array of a given configuration type.
 */
public class ManageStorageProfiles implements Constants.ArrayType, Constants.ProfileProperties,
        Constants.ProfileFilterTypes {

    private static ManageStorageProfiles instance = null;

    /** the profiles, in the order they were added */
    private final List profiles = new ArrayList();

    private ManageStorageProfiles() {
        Trace.constructor(this);
        loadFactoryProfiles();
    }

    /**
     * Starts the list with the factory profiles of the array type: the profiles file named by the
     * repository's factory-defined-profiles, as its device-protocol profile manager reads it.
     */
    private void loadFactoryProfiles() {
        try {
            Iterator iter = ProfileDataManager.getFactoryProfiles().iterator();
            while (iter.hasNext()) {
                Profile p = (Profile) iter.next();
                int drives = p.getNumberOfDisks();
                profiles.add(new StorageProfile(p.getName(), p.getDescription(), p.getRaidLevel(),
                    ProfileDataManager.convertProfileSegSizeToBytes(p.getSegmentSize()),
                    p.isReadAheadEnabled() ? 0 : 1,
                    drives > 0 ? String.valueOf(drives) : NUMBER_OF_DRIVES_VARIABLE, 0, p.getArrayType()));
            }
        } catch (ConfigMgmtException e) {
            Trace.error(this, e);
        }
    }

    public static synchronized ManageStorageProfiles getInstance() {
        if (instance == null) {
            instance = new ManageStorageProfiles();
        }
        return instance;
    }

    /**
     * @param name name of the profile.
     * @return the profile of that name.
     * @throws ItemNotFoundException if no profile has that name.
     */
    public synchronized StorageProfile getProfile(String name) throws ItemNotFoundException {
        Iterator iter = profiles.iterator();
        while (iter.hasNext()) {
            StorageProfile profile = (StorageProfile) iter.next();
            if (profile.getName().equals(name)) {
                return profile;
            }
        }
        throw new ItemNotFoundException(name);
    }

    /**
     * @param context context whose arrays tell which profiles are in use.
     * @param filter ALL, IN_USE or NOT_IN_USE (Constants.ProfileFilterTypes).
     * @return the profiles that pass the filter.
     */
    public List getItemList(ConfigContext context, int filter) throws ConfigMgmtException {
        List all;
        synchronized (this) {
            all = new ArrayList(profiles);
        }
        if (filter == ALL) {
            return all;
        }
        List result = new ArrayList();
        Iterator iter = all.iterator();
        while (iter.hasNext()) {
            StorageProfile profile = (StorageProfile) iter.next();
            if (profile.inUse(context) == (filter == IN_USE)) {
                result.add(profile);
            }
        }
        return result;
    }

    /**
     * @param context the signed-in user's context.
     * @param xml the contents of a profiles file to import.
     * @return the profiles that the file holds, read by the profile manager of this configuration.
     */
    public List getXmlContentsForImport(ConfigContext context, String xml) throws Exception {
        ManageStorageProfilesInterface manager = ManageStorageProfilesFactory.getManager();
        manager.init(context, null);
        return manager.getXmlContentsForImport(xml);
    }

    /**
     * Removes a profile from the list (StorageProfile.delete has checked that it is not in use).
     */
    public synchronized void deleteProfileFromList(StorageProfile profile) {
        profiles.remove(profile);
    }

    /**
     * The profile array types that fit an array of this configuration type: the exact-match type of
     * its layout (as AvailableSpaceForRaidSets.meetsArrayType accepts it) and the three best-match types.
     */
    public int[] getPossibleArrayTypesForArray(int arrayConfigurationType) {
        List types = new ArrayList();
        for (int type = IOPS; type <= BM_CAPACITY; type++) {
            if (com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.AvailableSpaceForRaidSets
                    .meetsArrayType(type, arrayConfigurationType)) {
                types.add(new Integer(type));
            }
        }
        int[] result = new int[types.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = ((Integer) types.get(i)).intValue();
        }
        return result;
    }

    /**
     * The array type a new profile gets for an array of this configuration type: the exact match
     * of its layout, else best-available IOPS.
     */
    public int getBestMatchArrayTypeForArray(int arrayConfigurationType) {
        int[] types = getPossibleArrayTypesForArray(arrayConfigurationType);
        return types.length > 0 && types[0] < BM_IOPS ? types[0] : BM_IOPS;
    }

    /**
     * A name no profile has yet: "Profile N for RAID r".
     */
    public synchronized String createNewProfileName(int raidLevel) {
        for (int n = 1; ; n++) {
            String name = CUSTOM_PROFILE_NAME_PREFIX + n + CUSTOM_PROFILE_NAME_SUFIX + raidLevel;
            try {
                getProfile(name);
            } catch (ItemNotFoundException infe) {
                return name;
            }
        }
    }

    /**
     * The profiles that have the settings of the given one but the other read-ahead mode, and
     * that fit the array.
     */
    public List getMatchingProfilesForReadaheadChange(StorageProfile profile, T4Interface t4)
        throws ConfigMgmtException {
        int readahead = profile.getReadaheadMode() == 0 ? 1 : 0;
        return getMatchingProfiles(profile.getRaidLevel(), profile.getNumberOfDrives(),
            profile.getDedicatedHotSpare(), profile.getSegmentSize(), readahead, t4);
    }

    /**
     * The profiles that can make a pool on each of the trays on this array.
     */
    public List getEligibleProfilesForTrays(List trays, T4Interface t4) throws ConfigMgmtException {
        int[] types = getPossibleArrayTypesForArray(t4.getArrayConfigurationType());
        List result = new ArrayList();
        Iterator iter = getItemList(null, ALL).iterator();
        while (iter.hasNext()) {
            StorageProfile profile = (StorageProfile) iter.next();
            boolean fits = contains(types, profile.getArrayType());
            for (int i = 0; fits && i < trays.size(); i++) {
                fits = profile.canBeAppliedToTray((TrayInterface) trays.get(i));
            }
            if (fits) {
                result.add(profile);
            }
        }
        return result;
    }

    /**
     * The profile for a pool found on an array: the first whose RAID level, number of drives and
     * hot spare are those of the pool, whose segment size and read-ahead are those of the array, and
     * whose array type fits it; if none, a new profile with these settings is made and listed.
     *
     * @param t4Name name of the array the pool is on.
     */
    public StorageProfile getOrCreateMatchingProfile(int raidLevel, int numberOfDrives,
        int dedicatedHotSpare, String t4Name, ConfigContext context) throws ConfigMgmtException {
        final String methodName = "getOrCreateMatchingProfile";
        Trace.methodBegin(this, methodName);

        ManageT4sInterface mt4s = ManageT4sFactory.getManager();
        mt4s.init(context, null);
        T4Interface t4 = mt4s.getT4ByName(t4Name);
        if (t4 == null) {
            throw new ConfigMgmtException("error.objectNotFound", "No array named " + t4Name);
        }
        String drives = String.valueOf(numberOfDrives);
        synchronized (this) {
            List matching = getMatchingProfiles(raidLevel, drives, dedicatedHotSpare,
                t4.getBlockSize(), t4.getReadaheadMode(), t4);
            if (!matching.isEmpty()) {
                return (StorageProfile) matching.get(0);
            }
            StorageProfile profile = new StorageProfile(createNewProfileName(raidLevel), "",
                raidLevel, t4.getBlockSize(), t4.getReadaheadMode(), drives, dedicatedHotSpare,
                getBestMatchArrayTypeForArray(t4.getArrayConfigurationType()));
            profile.save(context);
            profiles.add(profile);
            Trace.verbose(this, methodName, "Created profile " + profile.getName());
            return profile;
        }
    }

    private synchronized List getMatchingProfiles(int raidLevel, String numberOfDrives,
        int dedicatedHotSpare, int segmentSize, int readahead, T4Interface t4)
        throws ConfigMgmtException {
        int[] types = getPossibleArrayTypesForArray(t4.getArrayConfigurationType());
        List result = new ArrayList();
        Iterator iter = profiles.iterator();
        while (iter.hasNext()) {
            StorageProfile profile = (StorageProfile) iter.next();
            if (profile.getRaidLevel() == raidLevel
                && profile.getSegmentSize() == segmentSize
                && profile.getReadaheadMode() == readahead
                && profile.getDedicatedHotSpare() == dedicatedHotSpare
                && (NUMBER_OF_DRIVES_VARIABLE.equals(profile.getNumberOfDrives())
                    || profile.getNumberOfDrives().equals(numberOfDrives))
                && contains(types, profile.getArrayType())) {
                result.add(profile);
            }
        }
        return result;
    }

    private static boolean contains(int[] values, int value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] == value) {
                return true;
            }
        }
        return false;
    }
}
