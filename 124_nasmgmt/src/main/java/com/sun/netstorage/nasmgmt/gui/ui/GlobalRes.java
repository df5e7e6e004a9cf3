package com.sun.netstorage.nasmgmt.gui.ui;

import java.util.ListResourceBundle;

/**
 * This file uses a ListResourceBundle to assist with the i18n and g11n
 * of the user interface strings.
 */

public class GlobalRes extends ListResourceBundle
{

    /****************************************************************
    * BEGIN UNIX USER and GROUP MAPPING ********************************
    ****************************************************************
    */
    public static final String NWK_WADS_CONTAINER = "NWK_WADS_CONTAINER";
    public static final String NWK_WADS_SITE = "NWK_WADS_SITE";
    public static final String NWK_WADS_KREALM = "NWK_WADS_KREALM";
    public static final String NWK_WADS_KDCSRV = "NWK_WADS_KDCSRV";

    public static final String UNIX_USER_MAP = "UNIX_USER_MAP";
    public static final String UNIX_USER_MAP_NO = "UNIX_USER_MAP_NO";
    public static final String UNIX_USER_MAP_NAME = "UNIX_USER_MAP_NAME";
    public static final String UNIX_USER_MAP_FULL = "UNIX_USER_MAP_FULL";

    public static final String UNIX_GROUP_MAP = "UNIX_GROUP_MAP";
    public static final String UNIX_GROUP_MAP_NO = "UNIX_GROUP_MAP_NO";
    public static final String UNIX_GROUP_MAP_NAME = "UNIX_GROUP_MAP_NAME";
    public static final String UNIX_GROUP_MAP_UNIXGID = "UNIX_GROUP_MAP_UNIXGID";

    public static final String UNIX_GROUP_INFO_NAME = "UNIX_GROUP_INFO_NAME";
    public static final String UNIX_GROUP_INFO_ID = "UNIX_GROUP_INFO_ID";
    public static final String UNIX_GROUP_GRP = "UNIX_GROUP_GRP";
    public static final String UNIX_GROUP_SELECT = "UNIX_GROUP_SELECT";
    public static final String UNIX_GROUP_MEMBERS = "UNIX_GROUP_MEMBERS";

    public static final String UNIX_USER_INF_NAME = "UNIX_USER_INF_NAME";
    public static final String UNIX_USER_INF_ID = "UNIX_USER_INF_ID";
    public static final String UNIX_USER_INF_GRP_ID = "UNIX_USER_INF_GRP_ID";
    public static final String UNIX_USER_INF_FULL = "UNIX_USER_INF_FULL";


    /**************************************************************
    * BEGIN TLS                                                   *
    ***************************************************************
    */
    // Administration - Change TLS Admin Password
    public static final String TLS_ADMIN_PASS = "TLS_ADMIN_PASS";

    public static final String TLS_ADMIN_PASS_OLD = "TLS_ADMIN_PASS_OLD";
    public static final String TLS_ADMIN_PASS_NEW = "TLS_ADMIN_PASS_NEW";
    public static final String TLS_ADMIN_PASS_CON = "TLS_ADMIN_PASS_CON";
    public static final String TLS_ADMIN_PASS_1   = "TLS_ADMIN_PASS_1";
    public static final String TLS_ADMIN_PASS_2   = "TLS_ADMIN_PASS_2";
    public static final String TLS_ADMIN_PASS_3   = "TLS_ADMIN_PASS_3";
    public static final String TLS_ADMIN_PASS_4   = "TLS_ADMIN_PASS_4";

    // Administration - Shutdown System
    public static final String TLS_SHUTDOWN_HALT  = "TLS_SHUTDOWN_HALT";
    public static final String TLS_SHUTDOWN_REBOOT = "TLS_SHUTDOWN_REBOOT";
    public static final String TLS_SHUTDOWN_REBOOT_PREV =
                                    "TLS_SHUTDOWN_REBOOT_PREV";
    public static final String TLS_SHUTDOWN_HALT_HEAD="TLS_SHUTDOWN_HALT_HEAD";
    public static final String TLS_SHUTDOWN_REBOOT_HEAD =
                                    "TLS_SHUTDOWN_REBOOT_HEAD";

    public static final String TLS_SHUTDOWN_CONF_HALT =
                                    "TLS_SHUTDOWN_CONF_HALT";
    public static final String TLS_SHUTDOWN_CONF_REBOOT =
                                    "TLS_SHUTDOWN_CONF_REBOOT";
    public static final String TLS_SHUTDOWN_CONF_REBOOT_PREV =
                                    "TLS_SHUTDOWN_CONF_REBOOT_PREV";
    public static final String TLS_SHUTDOWN_CONF_PREV_FAILED =
                                    "TLS_SHUTDOWN_CONF_PREV_FAILED";

    // Administration - Update Software
    public static final String TLS_SOFTUP_CURR_VER = "TLS_SOFTUP_CURR_VER";

    public static final String TLS_SOFTUP_DOWNLOAD = "TLS_SOFTUP_DOWNLOAD";
    public static final String TLS_SOFTUP_UPDATE   = "TLS_SOFTUP_UPDATE";
    public static final String TLS_SOFTUP_BROWSE   = "TLS_SOFTUP_BROWSE";
    public static final String TLS_SOFTUP_DOWNLOAD_FROM =
                                    "TLS_SOFTUP_DOWNLOAD_FROM";
    public static final String TLS_SOFTUP_UPDATE_SERVER =
                                    "TLS_SOFTUP_UPDATE_SERVER";
    public static final String TLS_SOFTUP_UPDATE_OK = "TLS_SOFTUP_UPDATE_OK";
    public static final String TLS_SOFTUP_FAILED_OPEN =
                                    "TLS_SOFTUP_FAILED_OPEN";
    public static final String TLS_SOFTUP_PACKET_LARGE =
                                    "TLS_SOFTUP_PACKET_LARGE";
    public static final String TLS_SOFTUP_SERCER_NAK =
                                    "TLS_SOFTUP_SERCER_NAK";
    public static final String TLS_SOFTUP_OK="TLS_SOFTUP_OK";
    public static final String TLS_SOFTUP_REBOOT="TLS_SOFTUP_REBOOT";

    public static final String TLS_SOFTUP_OPEN_FILE =
                                "TLS_SOFTUP_OPEN_FILE";
    public static final String TLS_SOFTUP_TOO_LARGE =
                                "TLS_SOFTUP_TOO_LARGE";
    public static final String TLS_SOFTUP_NAK =
                                "TLS_SOFTUP_NAK";
    public static final String TLS_SOFTUP_UP_FAILED =
                                "TLS_SOFTUP_UP_FAILED";

/* ERROR MESSAGES */
    public static final String TLS_SOFTUP_SELECT =
                                "TLS_SOFTUP_SELECT";
    public static final String TLS_SOFTUP_URL =
                                "TLS_SOFTUP_URL";
    public static final String TLS_SOFTUP_URL_SUN =
                                "TLS_SOFTUP_URL_SUN";
    public static final String TLS_SOFTUP_UPLOADING =
                                "TLS_SOFTUP_UPLOADING";
    public static final String TLS_SOFTUP_INV_FILENAME =
                                "TLS_SOFTUP_INV_FILENAME";

    // Upload results
    public static final String TLS_UP_OK = "TLS_UP_OK";
    public static final String TLS_UP_OPEN_FILE = "TLS_UP_OPEN_FILE";
    public static final String TLS_UP_TOO_LARGE = "TLS_UP_TOO_LARGE";
    public static final String TLS_UP_NAK = "TLS_UP_NAK";
    public static final String TLS_UP_UP_FAILED = "TLS_UP_UP_FAILED";

    // Administration - Test Diagnostic E-Mail
    public static final String TLS_DIAG_EMAIL_DESC = "TLS_DIAG_EMAIL_DESC";

    public static final String TLS_DIAG_EMAIL_REC = "TLS_DIAG_EMAIL_REC";
    public static final String TLS_DIAG_1 = "TLS_DIAG_1";
    public static final String TLS_DIAG_2 = "TLS_DIAG_2";
    public static final String TLS_DIAG_SEND = "TLS_DIAG_SEND";
    public static final String TLS_DIAG_SAVE = "TLS_DIAG_SAVE";
    public static final String TLS_DIAG_RECIPIENT = "TLS_DIAG_RECIPIENT";
    public static final String TLS_DIAG_NOTIFICATION =
                                "TLS_DIAG_NOTIFICATION";
    public static final String TLS_DIAG_DIAGNOSTICS =
                                "TLS_DIAG_DIAGNOSTICS";

    // Codepages
    public static final String  TLS_CODEPAGE = "TLS_CODEPAGE";
    public static final String  TLS_UTF8 = "TLS_UTF8";

    public static final String  TLS_CODEPAGE_01 = "TLS_CODEPAGE_01";
    public static final String  TLS_CODEPAGE_02 = "TLS_CODEPAGE_02";
    public static final String  TLS_CODEPAGE_03 = "TLS_CODEPAGE_03";
    public static final String  TLS_CODEPAGE_04 = "TLS_CODEPAGE_04";
    public static final String  TLS_CODEPAGE_05 = "TLS_CODEPAGE_05";
    public static final String  TLS_CODEPAGE_06 = "TLS_CODEPAGE_06";
    public static final String  TLS_CODEPAGE_07 = "TLS_CODEPAGE_07";
    public static final String  TLS_CODEPAGE_08 = "TLS_CODEPAGE_08";
    public static final String  TLS_CODEPAGE_09 = "TLS_CODEPAGE_09";

    // SW UPDATE
    public static final String TLS_SW_UP_CUR_VER = "TLS_SW_UP_CUR_VER";
    public static final String TLS_SW_UP_DOWNLOAD = "TLS_SW_UP_DOWNLOAD";
    public static final String TLS_SW_UP_UPDATE   = "TLS_SW_UP_UPDATE";
    public static final String TLS_SW_UP_BROWSE   = "TLS_SW_UP_BROWSE";
    public static final String TLS_SW_UP_WEBSITE  = "TLS_SW_UP_WEBSITE";
    public static final String TLS_SW_UP_UPDATE2  = "TLS_SW_UP_UPDATE2";

    /*******************************************************
    * BEGIN LICENSE                                        *
    ********************************************************
    */

    public static final String LICENSE_FEATURES_LBL  = "LICENSE_FEATURES_LBL";
    public static final String LICENSE_KEY_LBL  = "LICENSE_KEY_LBL";
    public static final String LICENSE_DUET_FEATURE_NAME  =
                                "LICENSE_DUET_FEATURE_NAME";
    public static final String LICENSE_MIRRORING_FEATURE_NAME  =
                                "LICENSE_MIRRORING_FEATURE_NAME";
    public static final String LICENSE_FEATURE_NO_EXPIRATION =
                                "LICENSE_FEATURE_NO_EXPIRATION";
    public static final String LICENSE_FEATURE_INVALID_EXPIRATION =
                                "LICENSE_FEATURE_INVALID_EXPIRATION";
    public static final String LICENSE_FEATURE_NO_KEY =
                                "LICENSE_FEATURE_NO_KEY";
    public static final String LICENSE_SEC_CLOCK =
                                "LICENSE_SEC_CLOCK";

    // ********** NTP Administration **********
    public static final String NTP_EN_SERVER_1 = "NTP_EN_SERVER_1";
    public static final String NTP_EN_SERVER_2 = "NTP_EN_SERVER_2";
    public static final String NTP_SERVER_LBL = "NTP_SERVER_LBL";
    public static final String NTP_KEY_LBL = "NTP_KEY_LBL";
    public static final String NTP_AUTH_LBL = "NTP_AUTH_LBL";
    public static final String NTP_MAX_POLL_LBL = "NTP_MAX_POLL_LBL";
    public static final String NTP_MIN_POLL_LBL = "NTP_MIN_POLL_LBL";
    public static final String NTP_RDATE_SERVER_LBL = "NTP_RDATE_SERVER_LBL";
    public static final String NTP_RDATE_TOLERANCE_LBL = "NTP_RDATE_TO" +
                                "LERANCE_LBL";
    public static final String NTP_MANUAL_MODE = "NTP_MANUAL_MODE";
    public static final String NTP_NTP_MODE = "NTP_NTP_MODE";
    public static final String NTP_RDATE_MODE = "NTP_RDATE_MODE";
    public static final String NTP_EN_BROADCAST = "NTP_EN_BROADCAST";
    public static final String NTP_EN_BCAST_AUTH = "NTP_EN_BCAST_AUTH";
    public static final String NTP_AUTH_PUBLIC = "NTP_AUTH_PUBLIC";
    public static final String NTP_AUTH_SYMMETRIC = "NTP_AUTH_SYMMETRIC";
    public static final String NTP_AUTH_NONE = "NTP_AUTH_NONE";
    public static final String NTP_RDATE_SRV_TIP = "NTP_RDATE_SRV_TIP";
    public static final String NTP_RDATE_TOL_TIP = "NTP_RDATE_TOL_TIP";
    public static final String NTP_BROADCAST_TIP = "NTP_BROADCAST_TIP";
    public static final String NTP_BCAST_AUTH_TIP = "NTP_BCAST_AUTH_TIP";
    public static final String NTP_NTP_SRV_TIP = "NTP_NTP_SRV_TIP";
    public static final String NTP_INIT_CLASS = "NTP_INIT_CLASS";
    public static final String NTP_REFRESH = "NTP_REFRESH";
    public static final String NTP_MAX_POOL_TIP = "NTP_MAX_POOL_TIP";
    public static final String NTP_MIN_POOL_TIP = "NTP_MIN_POOL_TIP";
    public static final String NTP_KEY_ID_TIP = "NTP_KEY_ID_TIP";

    // ********** Host Administration **********
    public static final String HOST_OPEN_FAILED = "HOST_OPEN_FAILED";
    public static final String HOST_TOPEN_FAILED = "HOST_TOPEN_FAILED";
    public static final String HOST_SEEK_FAILED = "HOST_SEEK_FAILED";
    public static final String HOST_NOT_FOUND = "HOST_NOT_FOUND";
    public static final String HOST_ADD_HOST = "HOST_ADD_HOST";
    public static final String HOST_ADD_THOST = "HOST_ADD_THOST";
    public static final String HOST_DELETE_HOST = "HOST_DELETE_HOST";
    public static final String HOST_DELETE_THOST = "HOST_DELETE_THOST";
    public static final String HOST_CHANGE_HOST = "HOST_CHANGE_HOST";
    public static final String HOST_DELETE_HOST2 = "HOST_DELETE_HOST2";
    public static final String HOST_DELETE_HOST3 = "HOST_DELETE_HOST3";
    public static final String HOST_DELETE_LIC = "HOST_DELETE_LIC";
    public static final String HOST_DELETE_LIC2 = "HOST_DELETE_LIC2";

    // ********** Security Screen **********
    public static final String SEC_GRP_OPEN = "SEC_GRP_OPEN";
    public static final String SEC_GRP_GRP = "SEC_GRP_GRP";
    public static final String SEC_GRP_INVAL = "SEC_GRP_INVAL";
    public static final String SEC_USR_LIST = "SEC_USR_LIST";
    public static final String SEC_USR_LIST_NIS = "SEC_USR_LIST_NIS";
    public static final String SEC_USR_USR = "SEC_USR_USR";
    public static final String SEC_EMPTY_COL = "SEC_EMPTY_COL";
    public static final String SEC_HOST_NAME = "SEC_HOST_NAME";
    public static final String SEC_HOST_TRUST = "SEC_HOST_TRUST";
    public static final String SEC_HOST_IP = "SEC_HOST_IP";
    public static final String SEC_ADD_HOST = "SEC_ADD_HOST";
    public static final String SEC_EDIT_HOST = "SEC_EDIT_HOST";
    public static final String SEC_HOST_NAME2 = "SEC_HOST_NAME2";
    public static final String SEC_HOST_IP2 = "SEC_HOST_IP2";

    // ********* Cluster Administration **********
    public static final String CLUST_FLV_TXT = "CLUST_FLV_TXT";
    public static final String CLUST_GET_HEAD = "CLUST_GET_HEAD";
    public static final String CLUST_GET_CTRL = "CLUST_GET_CTRL";
    public static final String CLUST_SET_HEAD = "CLUST_SET_HEAD";
    public static final String CLUST_SET_CTRL = "CLUST_SET_CTRL";
    public static final String CLUST_PARTNER = "CLUST_PARTNER";
    public static final String CLUST_NAME = "CLUST_NAME";
    public static final String CLUST_GATEWAY = "CLUST_GATEWAY";
    public static final String CLUST_PRIVATE_IP = "CLUST_PRIVATE_IP";
    public static final String CLUST_PARTNER_NAME = "CLUST_PARTNER_NAME";
    public static final String CLUST_GWY_INVAL = "CLUST_GWY_INVAL";
    public static final String CLUST_IP_INVAL = "CLUST_IP_INVAL";
    public static final String CLUST_HEAD_STATUS = "CLUST_HEAD_STATUS";
    public static final String CLUST_HEAD_NORMAL = "CLUST_HEAD_NORMAL";
    public static final String CLUST_HEAD_ALONE = "CLUST_HEAD_ALONE";
    public static final String CLUST_HEAD_QUIET = "CLUST_HEAD_QUIET";
    public static final String CLUST_HEAD_TRANSITION = "CLUST_HEAD_TRANSITION";
    public static final String CLUST_CTRL_A = "CLUST_CTRL_A";
    public static final String CLUST_HEAD_A = "CLUST_HEAD_A";
    public static final String CLUST_CTRL_B = "CLUST_CTRL_B";
    public static final String CLUST_HEAD_B = "CLUST_HEAD_B";
    public static final String CLUST_RESTORE_BTN = "CLUST_RESTORE_BTN";
    public static final String CLUST_REC_DONE = "CLUST_REC_DONE";
    public static final String CLUST_REC_START = "CLUST_REC_START";
    public static final String CLUST_REL_LUN = "CLUST_REL_LUN";
    public static final String CLUST_ADD_LUN = "CLUST_ADD_LUN";
    public static final String CLUST_TAKE_IPS = "CLUST_TAKE_IPS";
    public static final String CLUST_CLEANUP = "CLUST_CLEANUP";
    public static final String CLUST_ABORTED = "CLUST_ABORTED";
    public static final String CLUST_IN_PROG = "CLUST_IN_PROG";
    public static final String CLUST_FAILED = "CLUST_FAILED";
    public static final String CLUST_LINK_FAILOVER = "CLUST_LINK_FAILOVER";
    public static final String CLUST_ENAB_LINK = "CLUST_ENAB_LINK";
    public static final String CLUST_DOWN_TIME = "CLUST_DOWN_TIME";
    public static final String CLUST_RESTORE_TIME = "CLUST_RESTORE_TIME";
    public static final String CLUST_REBOOT_CONFIRM =
                               "CLUST_REBOOT_CONFIRM";

    //***************** Storage Administration ********************
    public static final String CREATEVOL_LUN = "CREATEVOL_LUN";
    public static final String CREATEVOL_PARTITION_NUM = "CREATEVOL_PARTITION_NUM";


    //***************** VOLUME CREATION ********************
    public static final String CREATEVOL_NAME = "CREATEVOL_NAME";
    public static final String CREATEVOL_TYPE = "CREATEVOL_TYPE";
    public static final String CREATEVOL_SIZE = "CREATEVOL_SIZE";
    public static final String CREATEVOL_PRIMARY_TYPE = "CREATEVOL_PRIMARY_TYPE";
    public static final String CREATEVOL_SEGMENT_TYPE = "CREATEVOL_SEGMENT_TYPE";
    public static final String CREATEVOL_MAX_AVAIL_SPACE = "CREATEVOL_MAX_AVAIL_SPACE";
    public static final String CREATEVOL_KB = "CREATEVOL_KB";
    public static final String CREATEVOL_MB = "CREATEVOL_MB";
    public static final String CREATEVOL_GB = "CREATEVOL_GB";
    public static final String CREATEVOL_CREATE_VOL = "CREATEVOL_CREATE_VOL";
    public static final String CREATEVOL_CREATE_VOL2 = "CREATEVOL_CREATE_VOL2";
    public static final String CREATEVOL_CREATE_SEG = "CREATEVOL_CREATE_SEG";
    public static final String CREATEVOL_CREATE_SEG2 = "CREATEVOL_CREATE_SEG2";
    public static final String CREATEVOL_CREATE_SUCC = "CREATEVOL_CREATE_SUCC";
    public static final String CREATEVOL_CREATE_FAIL = "CREATEVOL_CREATE_FAIL";
    public static final String CREATEVOL_IDENTICAL_NAME = "CREATEVOL_IDENTICAL_NAME";
    /** Volume Deletion */

    public static final String DELETEVOL_DELETE_VOL = "DELETEVOL_DELETE_VOL";
    public static final String DELETEVOL_DELETE_VOL2 = "DELETEVOL_DELETE_VOL2";
    public static final String DELETEVOL_DELETE_SEG = "DELETEVOL_DELETE_SEG";
    public static final String DELETEVOL_DELETE_MIRR = "DELETEVOL_DELETE_MIRR";
    public static final String DELETEVOL_PARTITION = "DELETEVOL_PARTITION";
    public static final String DELETEVOL_DELETE_WARN = "DELETEVOL_DELETE_WARN";
    public static final String DELETEVOL_DELETE_MIRR_WARN = "DELETEVOL_DELETE_MIRR_WARN";
    public static final String DELETEVOL_ZAP_WARN = "DELETEVOL_ZAP_WARN";
    public static final String DELETEVOL_REBOOT_WARN = "DELETEVOL_REBOOT_WARN";
    public static final String DELETEVOL_PROCEED = "DELETEVOL_PROCEED";
    public static final String DELETEVOL_SUCCESS = "DELETEVOL_SUCCESS";
    public static final String DELETEVOL_REBOOT = "DELETEVOL_REBOOT";
    public static final String DELETEVOL_FAILED = "DELETEVOL_FAILED";
    public static final String DELETEVOL_DISK_NOT_FOUND = "DELETEVOL_DISK_NOT_FOUND";
    public static final String DELETEVOL_BAD_PART_TYPE = "DELETEVOL_BAD_PART_TYPE";
    public static final String DELETEVOL_BAD_PART_NAME = "DELETEVOL_BAD_PART_NAME";
    public static final String DELETEVOL_BAD_OPERATION = "DELETEVOL_BAD_OPERATION";
    public static final String DELETEVOL_CANNOT_ZAP = "DELETEVOL_CANNOT_ZAP";
    public static final String DELETEVOL_COMPLIANCE_ENABLED = "DELETEVOL_COMPLIANCE_ENABLED";
    public static final String RENAMEVOL_COMPLIANCE_ENABLED = "RENAMEVOL_COMPLIANCE_ENABLED";
    public static final String DELETEVOL_BEING_MIRRORED = "DELETEVOL_BEING_MIRRORED";

    //***************** VOLUME RENAMING ********************
    public static final String VOL_REN_OK = "VOL_REN_OK";
    public static final String VOL_REN_FAILED = "VOL_REN_FAILED";
    public static final String VOL_REN_INVAL = "VOL_REN_INVAL";
    public static final String VOL_REN_INVAL_DISK = "VOL_REN_INVAL_DISK";
    public static final String VOL_REN_MIRR = "VOL_REN_MIRR";


    //***************** VOLUME PROPERTIES ********************
    public static final String VOLPROPS_VOL_NAME = "VOLPROPS_VOL_NAME";
    public static final String VOLPROPS_NEW_NAME = "VOLPROPS_NEW_NAME";
    public static final String VOLPROPS_USE_4_BACKUPS = "VOLPROPS_USE_4_BACKUPS";
    public static final String VOLPROPS_AUTOMATIC = "VOLPROPS_AUTOMATIC";
    public static final String VOLPROPS_ENABLE_CHKPTS = "VOLPROPS_ENABLE_CHKPTS";
    public static final String VOLPROPS_ENABLE_QUOTAS = "VOLPROPS_ENABLE_QUOTAS";
    public static final String VOLPROPS_COMPLIANCE_ENABLE = "VOLPROPS_COMPLIANCE_ENABLE";
    public static final String VOLPROPS_COMPLIANCE_INFO_TEXT = "VOLPROPS_COMPLIANCE_INFO_TEXT";
    public static final String VOLPROPS_VOL_NAME_CANNOT_BE = "VOLPROPS_VOL_NAME_CANNOT_BE";
    public static final String VOLPROPS_BLANK = "VOLPROPS_BLANK";

}
