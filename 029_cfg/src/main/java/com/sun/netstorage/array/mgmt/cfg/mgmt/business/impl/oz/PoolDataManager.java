package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.SEItemNotFoundException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.ObjectBundleManager;
import com.sun.netstorage.array.mgmt.cfg.util.XMLUtils;

import zaltevo.versioned.jrpc.RPCError;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Class to manage the stored pool data of an array, kept in the array's
 * DAC store together with the profiles (see ProfileDataManager).  There may
 * be multiple instances of this class at any one time.
 */
public class PoolDataManager {

    /** Name of the pool every array starts with. */
    public static final String DEFAULT_POOL_NAME = "Default";

    // xml tags
    static final String TAG_TOP_LEVEL = "sscs_storage_pools";
    static final String TAG_POOL = "sscs_storage_pool";
    static final String ATT_KEY = "key";
    static final String TAG_NAME = "pool_name";
    static final String TAG_DESC = "pool_desc";
    static final String TAG_PROFILE_ID = "pool_profile_id";
    static final String TAG_PROFILE_NAME = "pool_profile_name";

    // the id of the array we are using
    String _arrayId = null;
    // object bundle manager instance
    ObjectBundleManager _obm = null;

    public PoolDataManager(String arrayId) {
        _arrayId = arrayId;
        _obm = ObjectBundleManager.getInstance();
    }

    /**
     * Get raw pool data as an id-PoolData map.
     */
    public Map getRawPoolMap() throws SEItemNotFoundException, ConfigMgmtException {
        Map rpm = (Map) _obm.getPoolData(_arrayId);
        return (rpm == null) ? new HashMap() : rpm;
    }

    /**
     * Get a list of raw pools (PoolData) stored in the array.
     */
    public Collection getRawPools() throws SEItemNotFoundException, ConfigMgmtException {
        return getRawPoolMap().values();
    }

    /**
     * Get the pool with the given id, or null.
     */
    public PoolData getPoolData(String poolId) throws SEItemNotFoundException, ConfigMgmtException {
        return (PoolData) getRawPoolMap().get(poolId);
    }

    public Map getRawProfileMap() throws SEItemNotFoundException, ConfigMgmtException {
        return new ProfileDataManager(_arrayId).getRawProfileMap();
    }

    public Collection getRawProfiles() throws SEItemNotFoundException, ConfigMgmtException {
        return new ProfileDataManager(_arrayId).getRawProfiles();
    }

    public Profile getProfile(String profileId) throws SEItemNotFoundException, ConfigMgmtException {
        return new ProfileDataManager(_arrayId).getProfile(profileId);
    }

    /**
     * Adds the pool, or replaces the stored pool of the same id, and stores the pools.
     */
    public void updatePool(PoolData pool) throws SEItemNotFoundException, ConfigMgmtException,
                            RPCError, IOException {
        Map map = new HashMap(getRawPoolMap());
        map.put(pool.poolId, pool);
        saveData(map.values());
    }

    /**
     * Stores the whole list of pools given at once.
     */
    public void saveData(Collection pools) throws SEItemNotFoundException, ConfigMgmtException,
                            RPCError, IOException {
        if (pools == null) {
            return;
        }
        // stop the monitoring thread while the data is stored, then force
        // the bundle to be reloaded.
        _obm.stopMonitoringThread(_arrayId);
        _obm.setPoolData(_arrayId, pools);
        _obm.forceBundleReload(_arrayId);
    }

    /**
     * A pool name is 1 to 32 characters and not the name of another pool of the array.
     */
    public void validateName(String name) throws ConfigMgmtException {
        ProfileDataManager.validateName(name);
        for (Iterator it = getRawPools().iterator(); it.hasNext();) {
            if (name.equals(((PoolData) it.next()).poolName)) {
                Trace.error(this, "validateName", "Pool name: " + name + " is in use.");
                throw new BadParameterException(name, "error.bizobj.nameExists");
            }
        }
    }

    public void validateDescription(String description) throws ConfigMgmtException {
        ProfileDataManager.validateDescription(description);
    }

    /*************************************************************************/
    /************************* Static helper methods *************************/
    /*************************************************************************/

    /**
     * The pools an array starts with: the Default pool, on the factory profile
     * of the same name (else the first factory profile).
     */
    public static Object getDefaultPoolsForArray(String arrayId) throws ConfigMgmtException {
        Profile profile = null;
        for (Iterator it = ProfileDataManager.getFactoryProfiles().iterator(); it.hasNext();) {
            Profile p = (Profile) it.next();
            if (profile == null || DEFAULT_POOL_NAME.equals(p.getName())) {
                profile = p;
            }
        }
        Collection pools = new ArrayList();
        PoolData pd = new PoolData();
        pd.poolId = ManagePools.DEFAULT_POOL_ID;
        pd.poolName = DEFAULT_POOL_NAME;
        pd.poolDesc = DEFAULT_POOL_NAME;
        if (profile != null) {
            pd.profileId = (String) profile.getKey().get("id");
            pd.profileName = profile.getName();
        }
        pools.add(pd);
        Trace.verbose(PoolDataManager.class, "getDefaultPoolsForArray", arrayId + ": " + pd);
        return pools;
    }

    /**
     * Reads the pools out of the stored xml (which may hold the profiles too)
     * into an id-PoolData map.
     */
    public static Object preprocessStoredPools(Object storedData) throws ConfigMgmtException {
        Map map = new HashMap();
        if (storedData == null) {
            return map;
        }
        try {
            Document doc = ProfileDataManager.getDocFromString((String) storedData);
            NodeList nodes = doc.getDocumentElement().getElementsByTagName(TAG_POOL);
            for (int i = 0; i < nodes.getLength(); i++) {
                Element el = (Element) nodes.item(i);
                PoolData pd = new PoolData();
                pd.poolId = URLDecoder.decode(el.getAttribute(ATT_KEY), "UTF-8");
                pd.poolName = decode(el, TAG_NAME);
                pd.poolDesc = decode(el, TAG_DESC);
                pd.profileId = decode(el, TAG_PROFILE_ID);
                pd.profileName = decode(el, TAG_PROFILE_NAME);
                map.put(pd.poolId, pd);
            }
        } catch (Exception e) {
            Trace.error(PoolDataManager.class, "preprocessStoredPools", e);
            throw new ConfigMgmtException("error.invalid.pool.data", String.valueOf(storedData));
        }
        return map;
    }

    /**
     * Prepares the list or the map of pools to go to the device storage.
     */
    public static Object preprocessPoolsToStore(Object poolsData) {
        Collection list = (poolsData instanceof Map) ? ((Map) poolsData).values()
                                                    : (Collection) poolsData;
        StringBuffer sb = new StringBuffer();
        sb.append("<").append(TAG_TOP_LEVEL).append(">\n");
        for (Iterator it = (list == null) ? new ArrayList().iterator() : list.iterator(); it.hasNext();) {
            PoolData pd = (PoolData) it.next();
            sb.append("<").append(TAG_POOL).append(" ").append(ATT_KEY).append("=\"")
              .append(encode(pd.poolId)).append("\">\n");
            element(sb, TAG_NAME, pd.poolName);
            element(sb, TAG_DESC, pd.poolDesc);
            element(sb, TAG_PROFILE_ID, pd.profileId);
            element(sb, TAG_PROFILE_NAME, pd.profileName);
            sb.append("</").append(TAG_POOL).append(">\n");
        }
        sb.append("</").append(TAG_TOP_LEVEL).append(">\n");
        return sb.toString();
    }

    private static void element(StringBuffer sb, String tag, String value) {
        if (value != null) {
            sb.append("<").append(tag).append(">").append(encode(value))
              .append("</").append(tag).append(">\n");
        }
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e.toString());
        }
    }

    private static String decode(Element el, String tag) throws Exception {
        String v = XMLUtils.getElementValue(XMLUtils.findElement(el, tag));
        return (v == null) ? null : URLDecoder.decode(v, "UTF-8");
    }
}
