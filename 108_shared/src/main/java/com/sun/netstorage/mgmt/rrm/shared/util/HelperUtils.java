/*
 * Computes a default async queue size as one tenth of a volume size and returns it as two
 * localized strings from CapacityUnits.convert. When validation rejects the size or the conversion
 * fails, it returns fixed localized message strings instead.
 */
package com.sun.netstorage.mgmt.rrm.shared.util;

import com.sun.netstorage.mgmt.rrm.shared.exception.ExceptionUtil;
import com.sun.netstorage.mgmt.rrm.shared.logging.RRMTrace;

import java.math.BigInteger;
import java.util.Locale;

/**
 * This class is used to hold different set of helper functions
 */

public class HelperUtils {
    /**
     * Passed to RRMTrace so the error is logged against HelperUtils.
     */
    private static Class mClassName = HelperUtils.class;

    /**
     * Calculates the default async queue size for SE6920
     * 1/10th the vol size
     */
    public static String[] getSE6920DefaultAsyncQSize(BigInteger volsize) {
        // Integer division truncates, so a volsize of 1005 gives 100. A null volsize throws
        // NullPointerException here, before any fallback is chosen.
        BigInteger asyncqsize = volsize.divide(
            new BigInteger(Integer.toString(10)));
        // Both slots are overwritten on every path below.
        String[] retvalue = {"", ""};
        if (Validate.asyncQSize(asyncqsize)) {
            try {
                String[] calvals =  CapacityUnits.convert(
                    asyncqsize, Locale.getDefault());
                // Only the first two entries of the conversion are copied. A shorter array throws
                // inside the try and falls back to the default strings.
                retvalue[0] = calvals[0];
                retvalue[1] = calvals[1];
            } catch (Exception e) {
                RRMTrace.error(mClassName,
                    "Could not calculate the percentage of the vol " +
                        "for the default async q size", e);
                retvalue[0] = ExceptionUtil.getLocalizedMsgFromBUI(
                    "rrm.repset.wizard.default.asyncq.size.mb");
                retvalue[1] = ExceptionUtil.getLocalizedMsgFromBUI(
                    "rrm.common.size.mb");
            }
        } else {
            retvalue[0] = ExceptionUtil.getLocalizedMsgFromBUI(
                "rrm.repset.wizard.default.asyncq.size.mb");
            retvalue[1] = ExceptionUtil.getLocalizedMsgFromBUI(
                "rrm.common.size.mb");
        }

        return retvalue;
    }

} /* End of HelperUtils */
