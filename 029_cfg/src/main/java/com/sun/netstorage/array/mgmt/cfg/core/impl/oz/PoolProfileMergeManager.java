package com.sun.netstorage.array.mgmt.cfg.core.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz.PoolData;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz.PoolDataManager;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz.Profile;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz.ProfileDataManager;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A Utility class to merge the pools and profiles data to be stored
 * together.
 *
 */
public class PoolProfileMergeManager {

    private static final String NO_PROFILE_FOR_THE_POOL = "error.no.profile.for.pool";
    private static final String XML_DATA = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
    private static final String MERGED_DATA_START = "<pools-and-profiles>";
    private static final String MERGED_DATA_END = "</pools-and-profiles>";

    /**
     * Merges the pools data with the profiles data into one XML document.
     *
     * @param poolData the pools data, a Collection or Map of PoolData objects.
     * @param profileData the profiles data of type Collection of Profile objects
     * or Map of Key Profile (indexed by id field) to Value Profile.
     * @return The String containing the pools and profiles data encoded in XML.
     */
    public static synchronized Object mergePoolsAndProfiles(Object poolData,
            Object profileData)
        throws ConfigMgmtException {

        /**
         * validate if there is a respective entry in the
         * profileData for every entry in the poolData.
         */
        validatePoolsAndProfiles(poolData, profileData);

        String poolsXML = (String) PoolDataManager.preprocessPoolsToStore(poolData);
        String profilesXML = (String) ProfileDataManager.preprocessProfilesToStore(profileData);

        // The profiles are written before the pools inside the one root element.
        StringBuffer buf = new StringBuffer(XML_DATA);
        buf.append(MERGED_DATA_START).append("\n");
        buf.append(profilesXML);
        buf.append(poolsXML);
        buf.append(MERGED_DATA_END);

        return buf.toString();
    }



    /**
     * this method checks to see if there is a respective entry in the
     * profileData for every entry in the poolData.
     */
    private static void validatePoolsAndProfiles(Object poolsData,
            Object profilesData)
        throws ConfigMgmtException {

        // if there is no pool data, return
        if (poolsData == null) {
            return;
        }

        // assert if there is no respective entry in the profiles for the pool
        Map profileMap = new HashMap();
        // A Map is assumed to be keyed by profile id already. Any other value is treated as a
        // Collection, and a null collection is treated as empty.
        if (profilesData instanceof Map) {
            profileMap = (Map)profilesData;
        } else if (profilesData != null) {
            Collection list = (Collection) profilesData;
            int sz = (list == null ? 0 : list.size());
            Iterator it = list.iterator();
            while(it.hasNext()) {
                Profile p = (Profile) it.next();
                // get the id from the profile
                String profileId = (String) p.getKey().get("id");
                profileMap.put(profileId, p);
            }
        }

        Collection pl = null;
        if (poolsData instanceof Collection) {
            pl = (Collection)poolsData;
        } else {
            pl = ((Map)poolsData).values();
        }
        Iterator it = pl.iterator();
        while (it.hasNext()) {
            PoolData p = (PoolData) it.next();

            // throw exception if there is no matching profile
            // for the profile id referred by the pooldata p.
            if (p.profileId == null || profileMap.get(p.profileId) == null) {
                throw new ConfigMgmtException(NO_PROFILE_FOR_THE_POOL,
                        new String[] {p.poolName},"",new Exception());
            }
        }

    }

}
