/*
 * Maps a localization key and a numeric return code to an ErrorCode.
 */
package com.sun.netstorage.array.mgmt.cfg.core.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.core.ErrorCode;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorCodeType;

public class OZErrorCode {
    public static int ERROR_CODE_MIN = 100000;

    public static int RETURN_CODE_MIN = 0;
    public static int RETURN_CODE_MAX = 265;

    public static ErrorCode getErrorCode(String localizationKey, int returnCode) {
        // Codes outside 0 to 265 give code -1 and code 1 gives ErrorCode.SUCCESS; any other code
        // is offset, e.g. 7 gives 100007 and 0 gives 100000.
        if (returnCode < RETURN_CODE_MIN || returnCode > RETURN_CODE_MAX) {
            return new ErrorCode(localizationKey, -1, ErrorCodeType.ERROR);
        }

        // Special case here to map successful return code
        if (returnCode == 1) return ErrorCode.SUCCESS;

        return new ErrorCode(localizationKey, ERROR_CODE_MIN + returnCode, ErrorCodeType.ERROR);
    }
}
