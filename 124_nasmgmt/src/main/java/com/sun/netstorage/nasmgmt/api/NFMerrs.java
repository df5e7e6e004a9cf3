/*
 * Error codes that the accessor classes store in erc; getErrorCode returns them, and 0 means
 * success.
 */
package com.sun.netstorage.nasmgmt.api;

class NFMerrs {

    static final int ENFServerOutOfContact          = 0x1001;
    static final int ENFControllerOutOfRange        = 0x1002;
    static final int ENFEventOutOfRange             = 0x1003;
    static final int ENFLogicalDriveOutOfRange      = 0x1004;
    static final int ENFPhysicalDeviceOutOfRange    = 0x1005;
    static final int ENFParameterOutOfRange         = 0x1006;
}
