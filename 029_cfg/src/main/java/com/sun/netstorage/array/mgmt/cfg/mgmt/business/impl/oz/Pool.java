/*
 * Describes a storage pool on one array, adding its array id, pool id, profile and context to the
 * common Pool. Maximum volume size, configured capacity and available capacity are filled lazily:
 * the first getter that finds its value null calls fillCapacities. That method asks
 * PoolCapacityHelper for the profile-based figures and sums the sizes of the array's volumes
 * tagged with this pool id. The context, array id, profile and pool id therefore need to be set
 * before any capacity getter is called.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.ObjectBundleManager;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * Storage pool on an array; capacities are computed on first use.
 *
 */
public class Pool
        extends com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.common.Pool
        implements Serializable {

    private ConfigContext context;
    private String arrayId;
    private Profile profile;
    private String poolId;
    private String profileKeyAsString = null;
    private BigInteger maximumVolumeSize;
    private String profileId = null;

    public String getPoolId() {
        return poolId;
    }

    public void setPoolId(String poolId) {
        this.poolId = poolId;

    }//setPoolId

    public String getArrayId() {
        return arrayId;

    }

    public void setArrayId(String arrayId) {
        this.arrayId = arrayId;

    }//setArrayId

    public ConfigContext getContext() {
        return context;
    }

    public void setContext(ConfigContext context) {
        this.context = context;
    }

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile pr) {
        profile = pr;

    }//setProfile

    public String getArrayScopeAsString() {
        return (String) getKey().get("array");
    }

    /**
     * Constructs a key for the profile parent.
     *
     * @return a composite key
     */
    public String getProfileKeyAsString() {
        // Builds "id", the name/value separator, profileId and the key separator from the Convert
        // constants; a null profileId is appended as the text "null".
        return new StringBuffer().append("id").
                append(Convert.KEY_NAME_VAL_SEPARATOR).
                append(profileId).append(Convert.KEY_SEPARATOR).toString();
    }

    /**
     * Sets the profileId.
     *
     * @param profileId the profileId
     */
    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    /**
     * Returns the profileId.
     *
     * @return the profileId.
     */
    public String getProfileId() {
        return profileId;
    }

    /**
     * @return the profile's max new volume size
     */
    public BigInteger getMaximumVolumeSize() {
        // A null field means not yet computed; a non-null value given through setMaximumVolumeSize
        // is returned without calling the helper.
        if (maximumVolumeSize == null) {
            fillCapacities();
        }

        return maximumVolumeSize;
    }

    public void setMaximumVolumeSize(BigInteger maxVolSize) {
        maximumVolumeSize = maxVolSize;
    }

    public BigInteger getConfiguredCapacity() {
        // configuredCapacity and availableCapacity are fields of the common Pool, so values set
        // there are returned as they are.
        if (configuredCapacity == null) {
            fillCapacities();
        }

        return configuredCapacity;
    }

    /**
     * @return the profile's availableCapacity
     */
    public BigInteger getAvailableCapacity() {
        if (availableCapacity == null) {
            fillCapacities();
        }

        return availableCapacity;
    }

    public BigInteger getTotalCapacity() {
        // Refills when either part is missing; the total is available plus configured, e.g. 500
        // available and 300 configured give 800.
        if ((configuredCapacity == null) || (availableCapacity == null)) {
            fillCapacities();
        }

        return (getAvailableCapacity().add(getConfiguredCapacity()));
    }

    public String toString() {

        StringBuffer buf = new StringBuffer("Pool:\n");
        buf.append("Name:").append(getName()).append("\n");
        buf.append("Profile Id:").append(profileId).append("\n");
        buf.append("Profile name:").append(profileName).append("\n");
        buf.append("String key").append(getKeyAsString()).append("\n");
        return buf.toString();

    }//toString

    private void fillCapacities() {
        String methodName = "fillCapacities";
        Trace.methodBegin(this, methodName);
        try {
            // A new helper is built on each fill, so its constructor reloads the array's vDisk and
            // volume candidate data instead of reusing earlier results.
            PoolCapacityHelper poolCaps = new PoolCapacityHelper(context, arrayId);
            PoolCapacityHelper.PoolCapacityData data = poolCaps.getCapacities(profile);
            
            maximumVolumeSize = data.getMaximumVolumeSize();
            availableCapacity = data.getAvailableCapacity();

            // configured capacity is the sum of the volumes tagged with this pool's id
            BigInteger cap = BigInteger.ZERO;
            zaltevo.versioned.symbol.Volume[] ozVols = ObjectBundleManager.getInstance().getObjectBundle(arrayId)
                    .getVolume();
            for (int i = 0; i < ozVols.length; i++) {
                // The volume attribute is turned into a string before comparison, so an attribute
                // of 42 matches poolId "42"; a null poolId matches no volume and leaves the
                // configured capacity at zero.
                if (poolId != null && poolId.equals("" + ozVols[i].getMgmtClientAttribute())) {
                    cap = cap.add(BigInteger.valueOf(ozVols[i].

                            getCapacity()));
                }
            }
            configuredCapacity = cap;
        } catch (ConfigMgmtException e) {
            // The error is only traced; fields assigned before the failure keep their new values,
            // and any still null make the next getter try the fill again.
            Trace.error(this, methodName, e);
        }
    }

}//class
