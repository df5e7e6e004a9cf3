package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.core.ErrorCode;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorCodeType;

import java.io.ObjectStreamException;

/** 
 *  Type safe error code implementation for the oz-perfstat subcomponent 
 *  of the management software implementation.
 **/
public class PerfErrorCode extends ErrorCode {
	
    /**
     * Constructor. Creates an error code instance for the oz-perf subsystem with
     * the specified data.
     * 
     * @param localizationKey String Localization key value for the OZ errors.
     * @param errorCode int  the error code value.
     * @param type ErrorCodeType 	Type of the error code
     */
    PerfErrorCode(String localizationKey, int errorCode, ErrorCodeType type) {
               super(localizationKey, errorCode, type);
    }       
	
    public static final PerfErrorCode VOL_BLOCKSIZE_CHANGED =
		new PerfErrorCode("perf.volBlockSizeChanged", 0x1FE,
                  ErrorCodeType.WARNING);
    public static final PerfErrorCode NEW_VOL_FOUND =
		new PerfErrorCode("perf.newVolFound", 0x1FF,
                  ErrorCodeType.WARNING);
    public static final PerfErrorCode CONTROLLER_RESET =
		new PerfErrorCode("perf.controllerReset", 0x200,
                  ErrorCodeType.WARNING);
    public static final PerfErrorCode NO_PATH_TO_CONTROLLER =
		new PerfErrorCode("perf.noPathToController", 0x201,
                  ErrorCodeType.ERROR);
    public static final PerfErrorCode VOLUME_PRIMARY_PATH_CHANGED =
		new PerfErrorCode("perf.volPrimaryPathChanged", 0x202,
                  ErrorCodeType.WARNING);
    public static final PerfErrorCode VOLUME_DELETED = 
		new PerfErrorCode("perf.volumeDeleted", 0x203, 
                  ErrorCodeType.WARNING);
	
    // Ordinals follow declaration order; readResolve maps them back to
    // the canonical instances in ERRORCODES.
    private static int nextOrdinal = 0;
    /**
     * The constants above are built before nextOrdinal's own initializer runs, so they count up
     * from the default 0 and get 0 to 5, matching their positions in ERRORCODES.
     */
    private final int ordinal = nextOrdinal++;

    /**
     * This array must stay below the constants and list them in declaration order. Declared
     * earlier, it would hold nulls; reordered, readResolve would return the wrong instance.
     */
    private static final PerfErrorCode [] ERRORCODES = {
                        VOL_BLOCKSIZE_CHANGED,
                        NEW_VOL_FOUND,
                        CONTROLLER_RESET,
                        NO_PATH_TO_CONTROLLER,
                        VOLUME_PRIMARY_PATH_CHANGED,
						VOLUME_DELETED		
    };
    
    /**
     * Deserialization replaces the new copy with the canonical constant, so identity comparison
     * against the constants keeps working.
     */
    Object readResolve() throws ObjectStreamException {
        return ERRORCODES[ordinal];
    }
}
