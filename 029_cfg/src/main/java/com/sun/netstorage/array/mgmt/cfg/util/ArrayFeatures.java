package com.sun.netstorage.array.mgmt.cfg.util;

import com.sun.netstorage.array.mgmt.cfg.core.Constants;

/**
 * Which array features (Constants.SupportedFeature) a firmware version supports.
 */
public class ArrayFeatures implements Constants.SupportedFeature {

    /**
     * @return true where the firmware major.minor.patch supports the feature: each
     * known feature needs firmware 3.1 or later; an unknown feature is not supported.
     */
    public static boolean isFeatureSupported(int feature, int major, int minor, int patch) {
        if (feature < FEATURE_DISK_SCRUBBING || feature > FEATURE_BOOT_R) {
            return false;
        }
        return major > 3 || (major == 3 && minor >= 1);
    }
}
