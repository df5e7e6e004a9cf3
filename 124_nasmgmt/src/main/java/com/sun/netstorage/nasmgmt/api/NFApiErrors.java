/*
 * Maps the numeric status codes of the NAS management API to English message text. The codes are
 * public int constants grouped by subsystem, and each group sits in its own numeric band: general
 * codes below 100, network from 1000, disk from 2000, and so on up to client registration at
 * 31000, plus three negative volume-manager codes. A static two-column table pairs the decimal
 * string of each code with its message, built once when the class initializes. getContents returns
 * that table, so a message is keyed by the code as Integer.toString renders it, for example "2040"
 * for a LUN that is busy initializing.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.exception.ErrorStringBundle;

/**
 * Holds no instance state: every constant and the message table are static, and an instance only
 * serves getContents. Callers can compare a returned status against a constant such as
 * NFApiErrors.E_NOSPC without creating an object, and can look up the text of that same value
 * through the bundle.
 */
public class NFApiErrors extends ErrorStringBundle
{
    // Error codes.

    public static final int RPC_FAILURE = 1;

    // General errors

    public static final int NFPROC_OK                            = 0   ;
    /**
     * General codes run from 0 to 78 with gaps, some of which are taken by RPC_FAILURE at 1,
     * declared apart from this group. Zero (NFPROC_OK) means success, yet it still has a table
     * entry, "Command executed successfully.", so a success status can be turned into text the
     * same way as a failure.
     */
    public static final int E_NOENT                              = 2   ;
    public static final int E_NOMEM                              = 3   ;
    /**
     * E_INPROGRESS (4, "Operation is already in progress") and E_BUSY (10, "Already busy with this
     * request") are separate values, so code that reacts to a repeated request has to test both.
     */
    public static final int E_INPROGRESS                         = 4   ;
    public static final int E_INTERNAL                           = 5   ;
    public static final int E_MOVE                               = 6   ;
    public static final int E_OPEN                               = 7   ;
    public static final int E_WRITE                              = 8   ;
    public static final int E_READ                               = 9   ;
    public static final int E_BUSY                               = 10  ;
    /**
     * Not the same as E_FS_NOEXIST (2002) in the disk band: 11 reports that a file system doesn't
     * exist, while 2002 reports that the list of mounted filesystems could not be read. The names
     * differ by two letters, so check the value before reusing either.
     */
    public static final int E_FS_NOTEXIST                        = 11  ;
    public static final int E_UPDATE                             = 12  ;
    public static final int E_ENT_NOTFOUND                       = 13  ;
    public static final int E_NO_OSPREVERSION                    = 14  ;
    /**
     * The general access-denied code; the host-group band has its own E_HGROUP_ACCES (16008) with
     * different text, and a test against one value does not catch the other.
     */
    public static final int E_ACCES                              = 15  ;
    public static final int E_EXIST                              = 17  ;
    public static final int E_XDEV                               = 18  ;
    public static final int E_NODEV                              = 19  ;
    public static final int E_NOTDIR                             = 20  ;
    public static final int E_ISDIR                              = 21  ;
    /**
     * Generic invalid-argument code. Most bands also define their own more specific invalid-input
     * codes (E_BADIP, E_DISK_INVALCMDARG, E_BK_INVALNAME and others), so a caller checking only 22
     * misses those.
     */
    public static final int E_INVAL                              = 22  ;
    public static final int E_NFILE                              = 23  ;
    public static final int E_MFILE                              = 24  ;
    public static final int E_FBIG                               = 27  ;
    public static final int E_NOSPC                              = 28  ;
    public static final int E_SPIPE                              = 29  ;
    public static final int E_ROFS                               = 30  ;
    public static final int E_MLINK                              = 31  ;
    public static final int E_PIPE                               = 32  ;
    public static final int E_NOTEMPTY                           = 66  ;
    public static final int E_DQUOT                              = 69  ;
    /**
     * Highest general code. The next band starts at 1000, so values 79 to 999 are free for further
     * general codes without clashing with a subsystem band.
     */
    public static final int E_NOTIMPLEMENTED                     = 78  ;

    // Network errors.

    public static final int E_IF_NOTFOUND                        = 1000;
    /**
     * Network codes run from 1000 to 1009. E_IF_NOTFOUND (1000) reads "Network card not found" and
     * this one "doesn't exist", so the backend separates a failed lookup from a device that is
     * absent.
     */
    public static final int E_IF_NOEXIST                         = 1001;
    public static final int E_IF_MTU_OUTOF_RANGE                 = 1002;
    public static final int E_IF_NOXCVR                          = 1003;
    public static final int E_IF_CONFIG                          = 1004;
    public static final int E_BADIP                              = 1005;
    public static final int E_BADHOSTNAME                        = 1006;
    public static final int E_IF_NOBSLAVEEXIST                   = 1007;
    public static final int E_BADALIAS                           = 1008;
    /**
     * The message covers both an IP address and an alias already used by another host. This
     * differs from E_BADALIAS (1008), which reports a malformed alias, and from E_HST_DUPIP
     * (5006), which reports a duplicate address in the hosts file.
     */
    public static final int E_IF_DUPLICATE                       = 1009;

    // Disk errors.

    public static final int E_DISK_NOEXIST                       = 2000;
    /**
     * Disk codes run from 2000 to 2054; 2013 to 2016 are unused, so the table jumps from
     * E_DISK_BAD_PARTNAME (2012) to E_DISK_NOTCOMPLETE (2017).
     */
    public static final int E_DISK_NOTFOUND                      = 2001;
    public static final int E_FS_NOEXIST                         = 2002;
    /**
     * Generic disk-subsystem failure. E_DISK_OPFAILED (2030) is the separate case of a driver
     * command failing with an undefined error code, so callers that want "any disk failure" test
     * both.
     */
    public static final int E_DISK_DOER                          = 2003;
    public static final int E_DISKSET_INVALID                    = 2004;
    public static final int E_DISK_QUOTAOFF                      = 2005;
    public static final int E_DISK_QUOTAON                       = 2006;
    public static final int E_DISK_ZAP                           = 2007;
    public static final int E_DISK_DEL                           = 2008;
    public static final int E_DISK_CREATE                        = 2009;
    public static final int E_DISK_GETPART                       = 2010;
    public static final int E_DISK_RENAME                        = 2011;
    public static final int E_DISK_BAD_PARTNAME                  = 2012;
    /**
     * The 2017 to 2019 codes describe formatting and initialization: 2017 says formatting is not
     * complete, 2018 that the disk is still initializing (a state, not a failure), and 2019 that
     * initialization itself failed. Only 2019 reports a failed operation.
     */
    public static final int E_DISK_NOTCOMPLETE                   = 2017;
    public static final int E_DISK_INITIALAIZE                   = 2018;
    public static final int E_DISK_PREPINIT                      = 2019;
    public static final int E_DISK_INVALIDNAME                   = 2020;
    /**
     * LUN-count limits come in several codes: 2021 asks for more LUNs than the controller
     * supports, 2022 a LUN number that is too high, 2023 no LUNs left to hand out, and
     * E_DISK_MAX_LUNS (2054) the maximum number already reached.
     */
    public static final int E_DISK_TOOMANYLUNS                   = 2021;
    public static final int E_DISK_LUNTOOHIGH                    = 2022;
    public static final int E_DISK_NOLUNS                        = 2023;
    public static final int E_DISK_NOFREEDISKS                   = 2024;
    public static final int E_DISK_NOSTANDBYS                    = 2025;
    public static final int E_DISK_NOINFO                        = 2026;
    /**
     * Address range checks for a SCSI channel (2027) and target ID (2028). Both report values
     * outside the accepted range rather than a device that is missing, which is E_DISK_NOTFOUND
     * (2001).
     */
    public static final int E_DISK_OOR_CHANNEL                   = 2027;
    public static final int E_DISK_OOR_TARGETID                  = 2028;
    public static final int E_DISK_INVALCTLRCF                   = 2029;
    public static final int E_DISK_OPFAILED                      = 2030;
    public static final int E_DISK_INVALIDLUN                    = 2031;
    public static final int E_DISK_CTLRBUSY                      = 2032;
    /**
     * Read capacity (2033), test-unit-ready (2034) and inquiry (2035) each get their own code, so
     * the message names which SCSI probe command failed.
     */
    public static final int E_DISK_RDCAP                         = 2033;
    public static final int E_DISK_TSTUNIT                       = 2034;
    public static final int E_DISK_INQRY                         = 2035;
    public static final int E_DISK_INVALCTLRNO                   = 2036;
    public static final int E_DISK_INVALCMDARG                   = 2037;
    public static final int E_DISK_CMDNOTSUPP                    = 2038;
    public static final int E_DISK_BAD_DISKNAME                  = 2039;
    /**
     * Busy LUNs are reported by several codes with different causes: 2040 initializing, 2048
     * rebuilding, 2049 copying back, and E_LUN_BUSY (25003) having volumes mounted. A retry
     * decision has to look at the exact value.
     */
    public static final int E_DISK_LUNBUSY                       = 2040;
    /**
     * Queue-full (2041) and command-timeout (2042) come from the SCSI layer rather than from a
     * configuration check.
     */
    public static final int E_DISK_SCSI_QFULL                    = 2041;
    public static final int E_DISK_CMD_TIMEDOUT                  = 2042;
    public static final int E_DISK_DELVOL                        = 2043;
    public static final int E_DISK_CTLR                          = 2044;
    public static final int E_DISK_MIXED_TYPE                    = 2045;
    public static final int E_DISK_LUN_HAS_PART                  = 2046;
    public static final int E_DISK_VOL_IS_MIRR                   = 2047;
    public static final int E_DISK_LUNBSY_REBLD                  = 2048;
    public static final int E_DISK_LUNBSY_COPYB                  = 2049;
    /**
     * Reports that the partner could not detach the LUN. This code concerns the partner, unlike
     * the local LUN state codes 2051 and 2052 that follow.
     */
    public static final int E_DISK_P_DETACH_ERR                  = 2050;
    public static final int E_DISK_LUN_OFFLINE                   = 2051;
    public static final int E_DISK_LUN_FAILED                    = 2052;
    public static final int E_DISK_SPARE_SMALL                   = 2053;
    /**
     * Highest disk code. Its table entry is the last in the disk part of the table, just before
     * the quota entries.
     */
    public static final int E_DISK_MAX_LUNS                      = 2054;

    // Quota errors.

    public static final int E_QUOTA_FINDVOLUME                   = 3000;
    /**
     * Quota codes start at 3000 and cover finding the volume, resolving user and group ids,
     * reading the volume state and running the quota command.
     */
    public static final int E_QUOTA_GETPWID                      = 3001;
    public static final int E_QUOTA_GETGRGID                     = 3002;
    public static final int E_QUOTA_STATVOLUME                   = 3003;
    public static final int E_QUOTA_SET                          = 3004;
    public static final int E_QUOTA_GET                          = 3004;
    /**
     * The message reports a corrupted quota file, so this value stands for unreadable content
     * rather than a plain read I/O error, which is E_READ (9).
     */
    public static final int E_QUOTA_READ                         = 3005;

    // Password errors.

    public static final int E_PW_DUPNAME                         = 4001;
    /**
     * Password codes start at 4001, not 4000. The hosts, rename-volume, trusted-hosts, device,
     * checkpoint and route bands also start at their base value plus one, while the other bands
     * start at the round value.
     */
    public static final int E_PW_DUPUID                          = 4002;
    public static final int E_PW_UPDATE                          = 4003;
    public static final int E_PW_MKDIR                           = 4004;
    public static final int E_PW_OPEN                            = 4005;
    public static final int E_PW_NOUSER                          = 4006;
    /**
     * Its text, "Invalid password.", is the same as that of E_SMB_INVPASSWD (8006) and
     * E_AUTH_INVALID_PASSWORD (30000). The text alone does not tell which subsystem failed, so
     * keep the numeric code alongside the message when logging.
     */
    public static final int E_PW_INVALPASS                       = 4007;

    // Hosts errors.

    public static final int E_HST_UPDATE                         = 5001;
    /**
     * Hosts-file codes run from 5001 to 5006; the open, update and seek codes match the
     * trusted-hosts codes 7001 to 7003 in the same order.
     */
    public static final int E_HST_OPEN                           = 5002;
    /**
     * Reports a failure to seek back to an earlier position in the hosts file. E_THST_SEEK (7003)
     * and E_LS_SEEK (10001) report the same step for the trusted-hosts file and for directory
     * listing.
     */
    public static final int E_HST_SEEK                           = 5003;
    public static final int E_HST_NOHOST                         = 5004;
    /**
     * Name and address duplicates are separate: 5005 for a host name already present and 5006 for
     * an IP address already present.
     */
    public static final int E_HST_DUPNAME                        = 5005;
    public static final int E_HST_DUPIP                          = 5006;

    // Rename Volume errors.

    public static final int E_RVOL_OLDNAME                       = 6001;
    /**
     * Rename-volume codes run from 6001 to 6008. The first five reject an argument (old name, new
     * name, enable option, server, path), 6006 and 6007 report unmount and mount failures, and
     * E_RVOL (6008) is the catch-all "Unspecified error."
     */
    public static final int E_RVOL_NEWNAME                       = 6002;
    public static final int E_RVOL_ENABLE                        = 6003;
    public static final int E_RVOL_SERVER                        = 6004;
    public static final int E_RVOL_PATH                          = 6005;
    public static final int E_RVOL_UMOUNT                        = 6006;
    public static final int E_RVOL_MOUNT                         = 6007;
    /**
     * Catch-all for rename-volume failures that fit none of 6001 to 6007.
     */
    public static final int E_RVOL                               = 6008;

    // Trusted Hosts errors.

    public static final int E_THST_UPDATE                        = 7001;
    /**
     * Trusted-hosts codes run from 7001 to 7005. E_THST_NOHOST (7004) reads "not found" and
     * E_THST_UNKNOWN (7005) "not known", so the two are separate outcomes.
     */
    public static final int E_THST_OPEN                          = 7002;
    public static final int E_THST_SEEK                          = 7003;
    public static final int E_THST_NOHOST                        = 7004;
    public static final int E_THST_UNKNOWN                       = 7005;

    // SMB Share Errors

    public static final int E_SMBSHARE_NOTFOUND                  = 8000;
    /**
     * SMB codes run from 8000 to 8011, with 8009 unused. E_SMBADD_BADNAME (8001) and E_SMB_INVNAME
     * (8010) carry the identical text "SMB share name is invalid.", so only the number separates
     * them.
     */
    public static final int E_SMBADD_BADNAME                     = 8001;
    public static final int E_SMBADD_DUPLICATENAME               = 8002;
    public static final int E_SMB_EQUALPASS                      = 8003;
    public static final int E_SMB_INVDOMAIN                      = 8004;
    public static final int E_SMB_INVUSERNAME                    = 8005;
    public static final int E_SMB_INVPASSWD                      = 8006;
    /**
     * Joining a domain can fail two ways: 8007 is the general failure, whose text sends the user
     * to the system log, and 8008 means the domain itself does not exist.
     */
    public static final int E_SMB_JOINDOMAIN_FAILED              = 8007;
    public static final int E_SMB_JOINDOMAIN_FAILED_LOCATE       = 8008;
    public static final int E_SMB_INVNAME                        = 8010;
    public static final int E_SMBADD_BADSHAREOBJ                 = 8011;

    // Device Errors

    public static final int E_DEV_INVDEVNUM                      = 9001;
    /**
     * Device codes are 9001 (invalid device number) and 9002 (no such device).
     */
    public static final int E_DEV_NODEV                          = 9002;

    // Share Errors

    public static final int E_LS_OPENERR                         = 10000;
    /**
     * Directory-listing codes run from 10000 to 10002: opening the directory, seeking back to an
     * earlier position, and looking up an entry.
     */
    public static final int E_LS_SEEK                            = 10001;
    public static final int E_LS_LOOKUP                          = 10002;

    // Backup Error

    public static final int E_BK_STATE_ERROR                     = 11000;
    /**
     * Backup codes run from 11000 to 11012. E_BK_VOLNOTFOUND (11005) and E_BK_NOSUCHVOL (11010)
     * share the text "No such volume exists.", and E_BK_INVALTYPE (11004) and E_BK_INVAL_BKUPTYPE
     * (11011) both report an invalid type.
     */
    public static final int E_BK_DETERMINENEXT                   = 11001;
    public static final int E_BK_INVALNAME                       = 11002;
    public static final int E_BK_INVALDATE                       = 11003;
    public static final int E_BK_INVALTYPE                       = 11004;
    public static final int E_BK_VOLNOTFOUND                     = 11005;
    public static final int E_BK_NOTHINGDUE                      = 11006;
    public static final int E_BK_INVAL_TAPESET                   = 11007;
    public static final int E_BK_INVAL_NUMVOL                    = 11008;
    public static final int E_BK_INVAL_VOLNAME                   = 11009;
    public static final int E_BK_NOSUCHVOL                       = 11010;
    public static final int E_BK_INVAL_BKUPTYPE                  = 11011;
    /**
     * Reports that a tape robot is changing the tape, a transient state, unlike the invalid-input
     * backup codes before it.
     */
    public static final int E_BK_TAPEBEINGCHANGED                = 11012;

    // Checkpoint Error

    public static final int E_CHKPNT_CREATE                      = 12001;
    /**
     * Checkpoint codes run from 12001 to 12013, one for each checkpoint action (create, remove,
     * status, rename, revert, start, stop) plus state and unknown-error codes.
     */
    public static final int E_CHKPNT_REMOVE                      = 12002;
    public static final int E_CHKPNT_GETSTATUS                   = 12003;
    public static final int E_CHKPNT_NOEXIST                     = 12004;
    public static final int E_CHKPNT_GETENTRY                    = 12005;
    public static final int E_CHKPNT_RENAME                      = 12006;
    public static final int E_CHKPNT_REVERT                      = 12007;
    public static final int E_CHKPNT_NOSUPPORT                   = 12008;
    public static final int E_CHKPNT_START                       = 12009;
    public static final int E_CHKPNT_STOP                        = 12010;
    /**
     * E_CHKPNT_INVSTATE (12011, "Cannot set volume state") and E_CHKPNT_STATE (12013, "Could not
     * set volume state") have nearly identical text but distinct values; E_CHKPNT_UNKNOWN (12012)
     * between them is the catch-all.
     */
    public static final int E_CHKPNT_INVSTATE                    = 12011;
    public static final int E_CHKPNT_UNKNOWN                     = 12012;
    public static final int E_CHKPNT_STATE                       = 12013;

    // Move Error

    public static final int E_RU_DESTDIR                         = 13000;
    /**
     * Move codes run from 13000 to 13003. 13000 and 13001 reject the destination or file name
     * before anything moves, 13002 is the move failing, and 13003 is the cleanup of already moved
     * files failing afterwards.
     */
    public static final int E_RU_BADNAME                         = 13001;
    public static final int E_RU_MOVE                            = 13002;
    public static final int E_RU_REMOVE                          = 13003;

    // Group Error

    public static final int E_GRP_NOTFOUND                       = 14000;
    /**
     * Group codes run from 14000 to 14008. E_GRP_EXIST (14001) has the same text, "Group already
     * exists.", as E_HGROUP_EXIST (16002) for host groups.
     */
    public static final int E_GRP_EXIST                          = 14001;
    public static final int E_GRP_UPDATE                         = 14002;
    public static final int E_GRP_NOMEMBER                       = 14003;
    public static final int E_GRP_TOOMEMBERS                     = 14004;
    public static final int E_GRP_UNKNOWN_ACCNT                  = 14005;
    public static final int E_GRP_ADD_MEMBER                     = 14006;
    public static final int E_GRP_ISMEMBER                       = 14007;
    public static final int E_GRP_INVALID_NAME                   = 14008;

    // Mail Error

    public static final int E_MAIL_INVAL_RECIPENT                = 15000;
    /**
     * Mail codes run from 15000 to 15002: a bad recipient, a message that is too long, and an
     * invalid mail server configuration.
     */
    public static final int E_MAIL_INVAL_MSGLEN                  = 15001;
    public static final int E_MAIL_INVAL_EMAILCFG                = 15002;

    // Host Group Errors

    public static final int E_HGROUP_INVNAME                     = 16000;
    /**
     * Host-group codes run from 16000 to 16008. E_HGROUP_ACCES (16008) is the refusal to delete a
     * predefined group, not a general permission failure.
     */
    public static final int E_HGROUP_INVMEM                      = 16001;
    public static final int E_HGROUP_EXIST                       = 16002;
    public static final int E_HGROUP_NOTEXIST                    = 16003;
    public static final int E_HGROUP_UPDATE                      = 16004;
    public static final int E_HGROUP_INCOMPLETE                  = 16005;
    public static final int E_HGROUP_MEMB_EXIST                  = 16006;
    public static final int E_HGROUP_MEMB_NOEXIST                = 16007;
    public static final int E_HGROUP_ACCES                       = 16008;

    // Route Error

    public static final int E_ROUTE_DUPLICATE                    = 17001;
    /**
     * Route codes run from 17001 to 17004. Adding an existing destination gives 17001, removing a
     * missing one 17002, an entry still in use 17003, and a full routing table 17004.
     */
    public static final int E_ROUTE_NOTEXISTS                    = 17002;
    public static final int E_ROUTE_ENTRYINUSE                   = 17003;
    public static final int E_ROUTE_OVERFLOW                     = 17004;


    // Generic Errors for strings which may be defined in multiple places

    public static final int E_NOENVVAR                           = 18000;


    //Pre and Post Failover Errors

    public static final int E_FAIL_LUN_BAD_ASSIGNMENT            = 19256;
    /**
     * Failover codes run from 19256 to 19270, off the round-thousand pattern. Several repeat a
     * RAID LUN code under another value: 19256 matches E_LUN_BAD_ASSIGNMENT and 19257 matches
     * E_RAID_OUT_OF_RANGE (25001), so a caller must check the band the backend actually returns.
     */
    public static final int E_FAIL_RAID_OUT_OF_RANGE             = 19257;
    public static final int E_FAIL_RECOVER_NOUNMOUNT             = 19258;
    public static final int E_FAIL_RECOVER_TAKELUN               = 19259;
    public static final int E_FAIL_UNKNOWN_HOSTNAME              = 19260;
    /**
     * The message says the input was not one of yes, no, both or none, the values the UPS
     * selection accepts.
     */
    public static final int E_FAIL_UPS_UNKNOWN_SELECTION         = 19261;
    public static final int E_FAIL_LUN_NOT_MOVED                 = 19262;
    public static final int E_FAIL_LUN_NOT_RELEASED              = 19263;
    public static final int E_FAIL_LUN_NOT_MOUNTED               = 19264;
    public static final int E_FAIL_NIC_CHANGE                    = 19265;
    public static final int E_FAIL_BAD_HEADID                    = 19266;
    public static final int E_FAIL_BAD_ROLE                      = 19267;
    public static final int E_FAIL_LUN_OUT_OF_RANGE              = 19268;
    /**
     * Rejects a configuration in which the partner IP is the same as the IP given for this head.
     */
    public static final int E_FAIL_PARTNER_IP                    = 19269;
    public static final int E_FAIL_ADAPTER_OUT                   = 19270;


    // Bond Errors

    public static final int E_BOND_INVBONDNAME                   = 20200;
    /**
     * Bond codes run from 20200 to 20208, covering name checks, creation, deletion, recovery,
     * type, the limit on bonds and the head's state.
     */
    public static final int E_BOND_INVNICNAME                    = 20201;
    public static final int E_BOND_ADDITIONFAIL                  = 20202;
    public static final int E_BOND_NONICFOUND                    = 20203;
    public static final int E_BOND_CANTDELETE                    = 20204;
    public static final int E_BOND_CANTRECOVER                   = 20205;
    public static final int E_BOND_INVALTYPE                     = 20206;
    public static final int E_BOND_NOMORE                        = 20207;
    /**
     * A bond can only be deleted while the head is in NORMAL state; outside it the request fails
     * with this code.
     */
    public static final int E_BOND_INVALSTATE                    = 20208;

    // PC-NFS User Mapping Errors

    public static final int E_MAP_DUPLICATE                      = 21000;
    /**
     * PC-NFS user-mapping codes run from 21000 to 21005. E_MAP_UNKNOWN_ACCT (21001) reads "Unknown
     * account" and E_MAP_INVALID_ACCT (21003) "Invalid account", and 21004 and 21005 report a
     * missing user or group.
     */
    public static final int E_MAP_UNKNOWN_ACCT                   = 21001;
    public static final int E_MAP_NOTFOUND                       = 21002;
    public static final int E_MAP_INVALID_ACCT                   = 21003;
    public static final int E_MAP_BAD_USER                       = 21004;
    public static final int E_MAP_BAD_GROUP                      = 21005;

    // Codepage Errors

    public static final int E_CODEPAGE_INITFAIL                  = 22000;

    // NFSUTF-8 Errors

    public static final int E_NFSUTF8_INITFAIL                   = 23000;

    // NTP Errors

    public static final int E_NTP_BAD_ADDR                       = 24000;
    /**
     * NTP codes run from 24000 to 24003. E_NTP_BAD_POLL (24003) rejects a minpoll greater than
     * maxpoll, so the two poll values are checked against each other and not only on their own.
     */
    public static final int E_NTP_BAD_KEY                        = 24001;
    public static final int E_NTP_NO_KEYFILE                     = 24002;
    public static final int E_NTP_BAD_POLL                       = 24003;


    // Generic Errors for strings which may be defined in multiple places
    public static final int E_NETSERV_REBOOT_REQ                 = 25000;

    // license managment errors.

    public static final int E_LM_DUPLICATE                      = 20401;
    /**
     * License codes run from 20401 to 20406. They are declared after the 25000 code but fall
     * numerically between the bond (20200s) and PC-NFS (21000s) bands, so declaration order is not
     * numeric order; scan the whole list before picking a value for a new code.
     */
    public static final int E_LM_INVALID_ORG_DATE               = 20402;
    public static final int E_LM_INVALID_EXP_DATE               = 20403;
    public static final int E_LM_INVALID_KEY                    = 20404;
    public static final int E_LM_NO_LICENSE                     = 20405;
    /**
     * Reports that the secure clock has not been set, listed with the license codes.
     */
    public static final int E_LM_SECLOCK_NOT_SET                = 20406;

    // volmgr errors
    public static final int E_FSCK_REQUIRED			 = -2;
    /**
     * Volume-manager codes are negative (-2 to -4), and their table keys keep the minus sign:
     * Integer.toString(-3) gives "-3". A status below zero can therefore be a defined code and
     * should be looked up like any other.
     */
    public static final int E_NOT_BEING_PROMOTED		 = -3;
    public static final int E_CANT_PROMOTE			 = -4;

    // (Raidmm) LUN Operation errors
    public static final int E_LUN_BAD_ASSIGNMENT		= 25000;
    /**
     * RAID LUN operation codes run up to 25008 and cover LUN assignment, naming, ownership between
     * heads, writing the LUN stamp and partner activity. E_LUN_BUSY (25003) means volumes are
     * still mounted on the LUN.
     */
    public static final int E_RAID_OUT_OF_RANGE			= 25001;
    public static final int E_BAD_LUNNAME			= 25002;
    public static final int E_LUN_BUSY				= 25003;
    public static final int E_NOT_LUNOWNER			= 25004;
    public static final int E_WR_LUNSTAMP			= 25005;
    public static final int E_LUN_NOTOWNED			= 25006;
    /**
     * Reports that the partner is doing RAID management, so this head's request conflicts with
     * work on the other head.
     */
    public static final int E_RAIDMM_BUSY 			= 25007;
    public static final int E_NO_LUN_PATH 			= 25008;

    // ISCSI errors
    public static final int E_ISCSI_NO_ID 		= 26000;
    /**
     * iSCSI codes run from 26000 to 26013 and cover ids, CHAP, file-backed LUNs, capacity, access
     * lists and names.
     */
    public static final int E_ISCSI_NO_RESOURCES 	= 26001;
    /**
     * The message states the rule enforced: a CHAP password shorter than 12 characters is refused
     * for connections without IPsec.
     */
    public static final int E_ISCSI_CHAP 		= 26002;
    public static final int E_ISCSI_FILELUN_EXISTS 	= 26003;
    public static final int E_ISCSI_FILELUN_CREATE 	= 26004;
    /**
     * Capacity has two checks: 26005 for a size above 2 TB, and E_ISCSI_CAPACITY_FORMAT (26010)
     * for text not in the form of an integer with an optional K, M or G suffix, such as "500M".
     */
    public static final int E_ISCSI_CAPACITY_MAX 	= 26005;
    public static final int E_ISCSI_ACCESS_IN_USE 	= 26006;
    /**
     * Its message tells the caller to poll the initialization of a file LUN, so this value reports
     * work still in progress rather than a failed request.
     */
    public static final int E_ISCSI_CHECK_PROGRESS 	= 26007;
    /**
     * The message lists the allowed name characters: letters, digits, and the three symbols
     * hyphen, period and colon.
     */
    public static final int E_ISCSI_NAME_INVALID 	= 26008;
    public static final int E_ISCSI_VOL_INVALID 	= 26009;
    public static final int E_ISCSI_CAPACITY_FORMAT	= 26010;
    public static final int E_ISCSI_ACCESS_DUP		= 26011;
    public static final int E_ISCSI_NOSPC		= 26012;
    public static final int E_ISCSI_NOT_VALID_FILE	= 26013;

    // authentication errors
    public static final int E_AUTH_INVALID_PASSWORD 	= 30000;
    /**
     * Authentication codes are 30000 (bad password) and 30001 (unknown client login type).
     */
    public static final int E_AUTH_INVALID_LOGINTYPE	= 30001;

    // client Registration related errors
    public static final int E_REGSTR_MSG_SUCESSFUL 	= 31000;
    /**
     * Registration codes run from 31000 to 31007. 31000 carries a success message although it lies
     * in the error range, so a caller cannot treat every code in this band as a failure; 31007 is
     * the catch-all "Unknown registration error."
     */
    public static final int E_REGSTR_MSG_INVID 		= 31001;
    public static final int E_REGSTR_MSG_INVPASSWD	= 31002;
    public static final int E_REGSTR_MSG_HWSERIALNUM	= 31003;
    public static final int E_REGSTR_MSG_GENKEYPAIR	= 31004;
    public static final int E_REGSTR_MSG_CLIENTREGSTR 	= 31005;
    public static final int E_REGSTR_MSG_PRODUCTREGSTR	= 31006;
    public static final int E_REGSTR_MSG_CODE		= 31007;


    /**
     * Initialize the contents of the bundle.
     */
    static final private Object[][] contents =
    {
        // General errors

        { new Integer(RPC_FAILURE).toString(), "RPC Failure."},
	{ new Integer(NFPROC_OK).toString(), "Command executed successfully. "},
        { new Integer(E_NOENT).toString(), "No such file or directory. "},
        { new Integer(E_NOMEM).toString(), "Not enough memory. "},
        { new Integer(E_INPROGRESS).toString(), "Operation is already " +
          "in progress. "},
        { new Integer(E_INTERNAL).toString(), "Internal error. "},
        { new Integer(E_MOVE).toString(), "Error moving file. "},
        { new Integer(E_OPEN).toString(), "Error opening file. "},
        { new Integer(E_WRITE).toString(), "Error writing to file. "},
        { new Integer(E_READ).toString(), "Error reading from file. "},
        { new Integer(E_BUSY).toString(), "Already busy with this request. "},
        { new Integer(E_FS_NOTEXIST).toString(), "File system doesn't exist. "},
        { new Integer(E_UPDATE).toString(), "File update error. "},
        { new Integer(E_ENT_NOTFOUND).toString(), "Entry not found. "},
        { new Integer(E_NO_OSPREVERSION).toString(), "No previous version of OS" +
          " found. "},
        { new Integer(E_ACCES).toString(), "Access denied. "},
        { new Integer(E_EXIST).toString(), "File exists. "},
        { new Integer(E_XDEV).toString(), "Cross-device link. "},
        { new Integer(E_NODEV).toString(), "Operation not supported by device. "},
        { new Integer(E_NOTDIR).toString(), "Not a directory. "},
        { new Integer(E_ISDIR).toString(), "Is a directory. "},
        { new Integer(E_INVAL).toString(), "Invalid argument. "},
        { new Integer(E_NFILE).toString(), "Too many open files in system. "},
        { new Integer(E_MFILE).toString(), "Too many open files. "},
        { new Integer(E_FBIG).toString(), "The file is too large. "},
        { new Integer(E_NOSPC).toString(), "No space left on the device. "},
        { new Integer(E_SPIPE).toString(), "Illegal seek. "},
        { new Integer(E_ROFS).toString(), "The filesystem is read-only. "},
        { new Integer(E_MLINK).toString(), "Too many links. "},
        { new Integer(E_PIPE).toString(), "Broken pipe. "},
        { new Integer(E_NOTEMPTY).toString(), "Directory not empty. "},
        { new Integer(E_DQUOT).toString(), "Disc quota exceeded. "},
        { new Integer(E_NOTIMPLEMENTED).toString(), "Function not implemented. "},

        // Network errors.

        { new Integer(E_IF_NOTFOUND).toString(), "Network card not found. "},
        { new Integer(E_IF_NOEXIST).toString(), "Network card deosn't exist. "},
        { new Integer(E_IF_MTU_OUTOF_RANGE).toString(), "MTU is out of range. "},
        { new Integer(E_IF_NOXCVR).toString(), "xcvr field is wrong. "},
        { new Integer(E_IF_CONFIG).toString(), "Cannot configure network. "},
        { new Integer(E_BADIP).toString(), "IP is not valid. "},
        { new Integer(E_BADHOSTNAME).toString(), "Hostname is not valid. "},
        { new Integer(E_IF_NOBSLAVEEXIST).toString(), "Primary Slave Nic " +
          "doesnot exist. "},
        { new Integer(E_BADALIAS).toString(), "IP alias is not valid."},
        { new Integer(E_IF_DUPLICATE).toString(), "IP address or alias already " +
          "used by another host. "},

        // Disk errors.

        { new Integer(E_DISK_NOEXIST).toString(), "Disk does not exist. "},
        { new Integer(E_DISK_NOTFOUND).toString(), "Disk not found. "},
        { new Integer(E_FS_NOEXIST).toString(), "Cannot get list of mounted " +
          "filesystems. "},
        { new Integer(E_DISK_DOER).toString(), "Disk subsystem returned an " +
          "error. "},
        { new Integer(E_DISKSET_INVALID).toString(), "Access field for disk is " +
          "wrong. "},
        { new Integer(E_DISK_QUOTAOFF).toString(), "Cannot disable quota for disk. "},
        { new Integer(E_DISK_QUOTAON).toString(), "Cannot enable quota for disk. "},
        { new Integer(E_DISK_ZAP).toString(), "Cannot zap disk partitions. "},
        { new Integer(E_DISK_DEL).toString(), "Cannot delete disk partition. "},
        { new Integer(E_DISK_CREATE).toString(), "Cannot create partition. "},
        { new Integer(E_DISK_GETPART).toString(), "Cannot read partition table. "},
        { new Integer(E_DISK_RENAME).toString(), "Cannot rename partition. "},
        { new Integer(E_DISK_BAD_PARTNAME).toString(), "Partition name is " +
          "invalid. "},
        { new Integer(E_DISK_NOTCOMPLETE).toString(), "Formatting is not complete. "},
        { new Integer(E_DISK_INITIALAIZE).toString(), "Disk is initializing. "},
        { new Integer(E_DISK_PREPINIT).toString(), "Error initializing. "},
        { new Integer(E_DISK_INVALIDNAME).toString(), "Invalid name. "},
        { new Integer(E_DISK_TOOMANYLUNS).toString(), "More LUNs than the " +
          "controller will support. "},
        { new Integer(E_DISK_LUNTOOHIGH).toString(), "LUN number is too high. "},
        { new Integer(E_DISK_NOLUNS).toString(), "No more LUNs available. "},
        { new Integer(E_DISK_NOFREEDISKS).toString(), "No more free disks to " +
          "assign. "},
        { new Integer(E_DISK_NOSTANDBYS).toString(), "No more STANDBY disks " +
          "available. "},
        { new Integer(E_DISK_NOINFO).toString(), "Information not available. "},
        { new Integer(E_DISK_OOR_CHANNEL).toString(), "Channel is out of range. "},
        { new Integer(E_DISK_OOR_TARGETID).toString(), "Target ID is out of " +
          "range. "},
        { new Integer(E_DISK_INVALCTLRCF).toString(), "Invalid controller " +
          "configuration. "},
        { new Integer(E_DISK_OPFAILED).toString(), "Command to driver failed " +
          "with undefined error code. "},
        { new Integer(E_DISK_INVALIDLUN).toString(), "Invalid LUN number. "},
        { new Integer(E_DISK_CTLRBUSY).toString(), "Controller busy. "},
        { new Integer(E_DISK_RDCAP).toString(), "Read capacity command " +
          "failed. "},
        { new Integer(E_DISK_TSTUNIT).toString(), "Test-unit-ready command " +
          "failed. "},
        { new Integer(E_DISK_INQRY).toString(), "Inquiry command failed. "},
        { new Integer(E_DISK_INVALCTLRNO).toString(), "Invalid controller " +
          "number. "},
        { new Integer(E_DISK_INVALCMDARG).toString(), "Invalid command argument. "},
        { new Integer(E_DISK_CMDNOTSUPP).toString(), "Command not supported. "},
        { new Integer(E_DISK_BAD_DISKNAME).toString(), "Disk name is invalid. "},
        { new Integer(E_DISK_LUNBUSY).toString(), "LUN is busy initializing. "},
        { new Integer(E_DISK_SCSI_QFULL).toString(), "SCSI queue full. "},
        { new Integer(E_DISK_CMD_TIMEDOUT).toString(), "SCSI command timeout. "},
        { new Integer(E_DISK_DELVOL).toString(), "Failed to delete a volume. "},
        { new Integer(E_DISK_CTLR).toString(), "Controller failed or offline. "},
        { new Integer(E_DISK_MIXED_TYPE).toString(), "Mixed drive types. "},
        { new Integer(E_DISK_LUN_HAS_PART).toString(), "LUN still contains " +
          "valid partition(s). "},
        { new Integer(E_DISK_VOL_IS_MIRR).toString(), "Cannot attach segment " +
          "to mirror volume. "},
        { new Integer(E_DISK_LUNBSY_REBLD).toString(), "LUN is busy rebuilding. "},
        { new Integer(E_DISK_LUNBSY_COPYB).toString(), "LUN is busy copying " +
          "back. "},
        { new Integer(E_DISK_P_DETACH_ERR).toString(), "Partner can't detach " +
          "LUN. "},
        { new Integer(E_DISK_LUN_OFFLINE).toString(), "LUN is offline.	"},
        { new Integer(E_DISK_LUN_FAILED).toString(), "LUN failed.	"},
        { new Integer(E_DISK_SPARE_SMALL).toString(), "Spare is too small.	"},
        { new Integer(E_DISK_MAX_LUNS).toString(), "Maximum number of Luns reached. "
},

        // Quota errors.

        { new Integer(E_QUOTA_FINDVOLUME).toString(), "Cannot find volume. "},
        { new Integer(E_QUOTA_GETPWID).toString(), "Cannot read user information. "},
        { new Integer(E_QUOTA_GETGRGID).toString(), "Cannot get group name. "},
        { new Integer(E_QUOTA_STATVOLUME).toString(), "Cannot get state of volume. "},
        { new Integer(E_QUOTA_SET).toString(), "Cannot do quota command. "},
        { new Integer(E_QUOTA_GET).toString(), "Cannot get quota. "},
        { new Integer(E_QUOTA_READ).toString(), "Quota file is corrupted. "},

        // Password errors.

        { new Integer(E_PW_DUPNAME).toString(), "Duplicate user name. "},
        { new Integer(E_PW_DUPUID).toString(), "Duplicate user id. "},
        { new Integer(E_PW_UPDATE).toString(), "Could not change password file. "},
        { new Integer(E_PW_MKDIR).toString(), "Could not create user home directory. "},
        { new Integer(E_PW_OPEN).toString(), "Could not open password file. "},
        { new Integer(E_PW_NOUSER).toString(), "User not found. "},
        { new Integer(E_PW_INVALPASS).toString(), "Invalid password. "},

        // Hosts errors.

        { new Integer(E_HST_UPDATE).toString(), "Could not update hosts file. "},
        { new Integer(E_HST_OPEN).toString(), "Could not open hosts file. "},
        { new Integer(E_HST_SEEK).toString(), "Could not seek to previous position " +
          "in hosts file. "},
        { new Integer(E_HST_NOHOST).toString(), "Host not found. "},
        { new Integer(E_HST_DUPNAME).toString(), "Duplicate host name. "},
        { new Integer(E_HST_DUPIP).toString(), "Duplicate IP address. "},

        //Rename volume errors.
        { new Integer(E_RVOL_OLDNAME).toString(), "Invalid old name. "},
        { new Integer(E_RVOL_NEWNAME).toString(), "Invalid new name. "},
        { new Integer(E_RVOL_ENABLE).toString(), "Invalid enable option. "},
        { new Integer(E_RVOL_SERVER).toString(), "Invalid server name. "},
        { new Integer(E_RVOL_PATH).toString(), "Invalid path. "},
        { new Integer(E_RVOL_UMOUNT).toString(), "Ummount error. "},
        { new Integer(E_RVOL_MOUNT).toString(), "Mmount error. "},
        { new Integer(E_RVOL).toString(), "Unspecified error. "},

        // Trusted Hosts errors.

        { new Integer(E_THST_UPDATE).toString(), "Could not update trusted hosts file. "},
        { new Integer(E_THST_OPEN).toString(), "Could not open trusted hosts file. "},
        { new Integer(E_THST_SEEK).toString(), "Could not seek to previous position " +
          "in trusted hosts file. "},
        { new Integer(E_THST_NOHOST).toString(), "Trusted host not found. "},
        { new Integer(E_THST_UNKNOWN).toString(), "Trusted host not known. "},

        //SMB share errors.
        { new Integer(E_SMBSHARE_NOTFOUND).toString(), "SMB share name not found. "},
        { new Integer(E_SMBADD_BADNAME).toString(), "SMB share name is invalid. "},
        { new Integer(E_SMBADD_DUPLICATENAME).toString(), "Duplicate SMB share name. "},
        { new Integer(E_SMB_EQUALPASS).toString(), "R/O and R/W passwords are equal. "},
        { new Integer(E_SMB_INVDOMAIN).toString(), "Invalid domain name. "},
        { new Integer(E_SMB_INVUSERNAME).toString(), "Invalid user name. "},
        { new Integer(E_SMB_INVPASSWD).toString(), "Invalid password. "},
        { new Integer(E_SMB_JOINDOMAIN_FAILED).toString(), "Unable to join the domain. " +
          "See system log for detail.  " },
        { new Integer(E_SMB_JOINDOMAIN_FAILED_LOCATE).toString(), "Domain does not exist. "},
        { new Integer(E_SMB_INVNAME).toString(), "SMB share name is invalid. "},
        { new Integer(E_SMBADD_BADSHAREOBJ).toString(), "SMB share object (such as directory " +
          "path) is invalid. "},

        // Device errors

        { new Integer(E_DEV_INVDEVNUM).toString(), "Invalid device number. "},
        { new Integer(E_DEV_NODEV).toString(), "No such device. "},

        // Share errors

        { new Integer(E_LS_OPENERR).toString(), "Could not open directory. "},
        { new Integer(E_LS_SEEK).toString(), "Could not seek to previous position. "},
        { new Integer(E_LS_LOOKUP).toString(), "Lookup on directory entry failed. "},

        // Backup errors
         { new Integer(E_BK_STATE_ERROR).toString(), "Invalid state to perform " +
           "the request. "},
         { new Integer(E_BK_DETERMINENEXT).toString(), "Cannot determine next backup. "},
         { new Integer(E_BK_INVALNAME).toString(), "Invalid name. "},
         { new Integer(E_BK_INVALDATE).toString(), "Invalid date. "},
         { new Integer(E_BK_INVALTYPE).toString(), "Invalid type. "},
         { new Integer(E_BK_VOLNOTFOUND).toString(), "No such volume exists. "},
         { new Integer(E_BK_NOTHINGDUE).toString(), "Nothing due. "},
         { new Integer(E_BK_INVAL_TAPESET).toString(), "Invalid tape set name. "},
         { new Integer(E_BK_INVAL_NUMVOL).toString(), "Invalid number of volumes. "},
         { new Integer(E_BK_INVAL_VOLNAME).toString(), "Invalid volume name. "},
         { new Integer(E_BK_NOSUCHVOL).toString(), "No such volume exists. "},
         { new Integer(E_BK_INVAL_BKUPTYPE).toString(), "Invalid backup type. "},
         { new Integer(E_BK_TAPEBEINGCHANGED).toString(), "Tape is being changed " +
           "by tape robot. "},

        //Checkpoint errors
        { new Integer(E_CHKPNT_CREATE).toString(), "Cannot create checkpoint. "},
        { new Integer(E_CHKPNT_REMOVE).toString(), "Cannot remove checkpoint. "},
        { new Integer(E_CHKPNT_GETSTATUS).toString(), "Cannot get checkpoint status. "},
        { new Integer(E_CHKPNT_NOEXIST).toString(), "Checkpoint name doesn't exist. "},
        { new Integer(E_CHKPNT_GETENTRY).toString(), "Cannot get entry of checkpoint " +
          "list. "},
        { new Integer(E_CHKPNT_RENAME).toString(), "Cannot rename checkpoint. "},
        { new Integer(E_CHKPNT_REVERT).toString(), "Cannot do revert. "},
        { new Integer(E_CHKPNT_NOSUPPORT).toString(), "Checkpointing not supported. "},
        { new Integer(E_CHKPNT_START).toString(), "Cannot start a checkpoint. "},
        { new Integer(E_CHKPNT_STOP).toString(), "Cannot stop a checkpoint. "},
        { new Integer(E_CHKPNT_INVSTATE).toString(), "Cannot set volume state. "},
        { new Integer(E_CHKPNT_UNKNOWN).toString(), "Unknown checkpoint error. "},
        { new Integer(E_CHKPNT_STATE).toString(), "Could not set volume state. "},

        // Move errors

        { new Integer(E_RU_DESTDIR).toString(), "Destination is not valid. "},
        { new Integer(E_RU_BADNAME).toString(), "File name is not valid. "},
        { new Integer(E_RU_MOVE).toString(), "Error encountered while moving file. "},
        { new Integer(E_RU_REMOVE).toString(), "Error encountered while cleaning up " +
          "moved files. "},

        // Group errors

        { new Integer(E_GRP_NOTFOUND).toString(), "No such group. "},
        { new Integer(E_GRP_EXIST).toString(), "Group already exists. "},
        { new Integer(E_GRP_UPDATE).toString(), "Could not update group file. "},
        { new Integer(E_GRP_NOMEMBER).toString(), "Group has no such member. "},
        { new Integer(E_GRP_TOOMEMBERS).toString(), "Too many member in group. "},
        { new Integer(E_GRP_UNKNOWN_ACCNT).toString(), "Unknown account. "},
        { new Integer(E_GRP_ADD_MEMBER).toString(), "Error in adding member. "},
        { new Integer(E_GRP_ISMEMBER).toString(), "Member is in group. "},
        { new Integer(E_GRP_INVALID_NAME).toString(), "Invalid account name. "},

        // Mail errors

        { new Integer(E_MAIL_INVAL_RECIPENT).toString(), "Invalid recipient. "},
        { new Integer(E_MAIL_INVAL_MSGLEN).toString(), "Message too long. "},
        { new Integer(E_MAIL_INVAL_EMAILCFG).toString(), "Server configuration is invalid. "},

        // Host Group errors

        { new Integer(E_HGROUP_INVNAME).toString(), "Invalid host group name. "},
        { new Integer(E_HGROUP_INVMEM).toString(), "Invalid member name in host list. "},
        { new Integer(E_HGROUP_EXIST).toString(), "Group already exists. "},
        { new Integer(E_HGROUP_NOTEXIST).toString(), "Group does not exist. "},
        { new Integer(E_HGROUP_UPDATE).toString(), "Could not update host group file. "},
        { new Integer(E_HGROUP_INCOMPLETE).toString(), "Operation is incomplete. "},
        { new Integer(E_HGROUP_MEMB_EXIST).toString(), "Member already exists. "},
        { new Integer(E_HGROUP_MEMB_NOEXIST).toString(), "Member does not exists. "},
        { new Integer(E_HGROUP_ACCES).toString(), "Cannot delete predefined group "},

        // Route error

        { new Integer(E_ROUTE_DUPLICATE).toString(), "Destination already exists. "},
        { new Integer(E_ROUTE_NOTEXISTS).toString(), "Destination does not exist. "},
        { new Integer(E_ROUTE_ENTRYINUSE).toString(), "Entry is in use. "},
        { new Integer(E_ROUTE_OVERFLOW).toString(), "Routing table overflow. "},

        // Enviroment Variable

        { new Integer(E_NOENVVAR).toString(), "Environment variable not found. "},

        // Pre and Post Failover Error

        { new Integer(E_FAIL_LUN_BAD_ASSIGNMENT).toString(), "Bad assignments for LUNs. " },
        { new Integer(E_FAIL_RAID_OUT_OF_RANGE).toString(), "RAID number out of range. " },
        { new Integer(E_FAIL_RECOVER_NOUNMOUNT).toString(), "Unmount failed. " },
        { new Integer(E_FAIL_RECOVER_TAKELUN).toString(), "Take operation failed. " },
        { new Integer(E_FAIL_UNKNOWN_HOSTNAME).toString(), "Invalid host/partner name. " },
        { new Integer(E_FAIL_UPS_UNKNOWN_SELECTION).toString(), "Not a yes/no/both/none value. " },
        { new Integer(E_FAIL_LUN_NOT_MOVED).toString(), "LUN failed to transfer to SCSI. " },
        { new Integer(E_FAIL_LUN_NOT_RELEASED).toString(), "LUN failed to unmount. " },
        { new Integer(E_FAIL_LUN_NOT_MOUNTED).toString(), "LUN failed to mount. " },
        { new Integer(E_FAIL_NIC_CHANGE).toString(), "Problem setting NIC port. " },
        { new Integer(E_FAIL_BAD_HEADID).toString(), "Bad head ID. " },
        { new Integer(E_FAIL_BAD_ROLE).toString(), "Bad NIC role. " },
        { new Integer(E_FAIL_LUN_OUT_OF_RANGE).toString(), "LUN out of range. " },
        { new Integer(E_FAIL_PARTNER_IP).toString(), "Partner IP is also the specified IP. " },
        { new Integer(E_FAIL_ADAPTER_OUT).toString(), "A SCSI adapter is still missing. " },

        // Bonding errros

        { new Integer(E_BOND_INVBONDNAME).toString(), "Invalid bond channel name. " },
        { new Integer(E_BOND_INVNICNAME).toString(), "Invalid NIC device name. " },
        { new Integer(E_BOND_ADDITIONFAIL).toString(), "Addition of bonding channel fail. " },
        { new Integer(E_BOND_NONICFOUND).toString(), "No NIC device found. " },
        { new Integer(E_BOND_CANTDELETE).toString(), "Delete bond operation failed. " },
        { new Integer(E_BOND_CANTRECOVER).toString(), "Recover bond operation failed. " },
        { new Integer(E_BOND_INVALTYPE).toString(), "Invalid bond type. " },
        { new Integer(E_BOND_NOMORE).toString(), "No more bonds available. " },
        { new Integer(E_BOND_INVALSTATE).toString(), "Cannot delete bond while head is not in NORMAL state. " },

        // PC NFS User Mapping errors

        { new Integer(E_MAP_DUPLICATE).toString(), "Duplicate map entry. " },
        { new Integer(E_MAP_UNKNOWN_ACCT).toString(), "Unknown account. " },
        { new Integer(E_MAP_NOTFOUND).toString(), "Map not found. " },
        { new Integer(E_MAP_INVALID_ACCT).toString(), "Invalid account. " },
        { new Integer(E_MAP_BAD_USER).toString(), "No such user. " },
        { new Integer(E_MAP_BAD_GROUP).toString(), "No such group. " },

        // Codepage Errors

        { new Integer(E_CODEPAGE_INITFAIL).toString(), "Codepage initialization failure. " },

        // NFSUTF-8 Errors

        { new Integer(E_NFSUTF8_INITFAIL).toString(), "NFSUTF-8 initialization failure. " },

        // NTP Errors

        { new Integer(E_NTP_BAD_ADDR).toString(), "NTP bad host name/address. " },
        { new Integer(E_NTP_BAD_KEY).toString(), "NTP bad symmetric key id. " },
        { new Integer(E_NTP_NO_KEYFILE).toString(), "NTP keyfile missing. " },
        { new Integer(E_NTP_BAD_POLL).toString(), "NTP minpoll is greater than maxpoll. " },

        // Generic Errors for strings that may be defined in multiple places

        { new Integer(E_NETSERV_REBOOT_REQ).toString(), "Reboot required " },

        // license errors
        { new Integer(E_LM_DUPLICATE).toString(), "Duplicate license. " },
        { new Integer(E_LM_INVALID_ORG_DATE).toString(), "Invalid origination date. " },
        { new Integer(E_LM_INVALID_EXP_DATE).toString(), "Invalid expiration date. " },
        { new Integer(E_LM_INVALID_KEY).toString(), "Invalid license key. " },
        { new Integer(E_LM_NO_LICENSE).toString(), "The feature is not licensed. " },
        { new Integer(E_LM_SECLOCK_NOT_SET).toString(), "The secure clock has not been set. " },

        // volmgr errors.
      	{ new Integer(E_FSCK_REQUIRED).toString(), "fsck is required. "},
        { new Integer(E_NOT_BEING_PROMOTED).toString(), "The volume is not being promoted. "},
        { new Integer(E_CANT_PROMOTE).toString(), "Cannot promote the volume. "},


        // RAIDMM LUN Operation errors
        { new Integer(E_LUN_BAD_ASSIGNMENT).toString(), "Bad LUN assignment. "},
        { new Integer(E_RAID_OUT_OF_RANGE).toString(), "RAID out of range error. "},
        { new Integer(E_BAD_LUNNAME).toString(), "Invalid LUN name. "},
        { new Integer(E_LUN_BUSY).toString(), "LUN has volume(s) mounted. "},
        { new Integer(E_NOT_LUNOWNER).toString(), "Not the owner of the LUN. "},
        { new Integer(E_WR_LUNSTAMP).toString(), "I/O error writing Lun stamp. "},
        { new Integer(E_LUN_NOTOWNED).toString(), "LUN not owned by this head. "},
        { new Integer(E_RAIDMM_BUSY).toString(), "Raid management in progress by partner. "},
        { new Integer(E_NO_LUN_PATH).toString(), "LUN path not supported "},

	// ISCSI errors
        { new Integer(E_ISCSI_NO_ID).toString(), "Tried to operate on a non-existent id. "},
        { new Integer(E_ISCSI_NO_RESOURCES).toString(), "No space to add an id. "},
        { new Integer(E_ISCSI_CHAP).toString(), "The CHAP password must be atleast 12 chars in length for non IPsec connections. "},
        { new Integer(E_ISCSI_FILELUN_EXISTS).toString(), "Tried to create a fileLUN that already is there. "},
        { new Integer(E_ISCSI_FILELUN_CREATE).toString(), "File system error. "},
        { new Integer(E_ISCSI_CAPACITY_MAX).toString(), "LUN size must be less than or equal to 2 TB. "},
        { new Integer(E_ISCSI_ACCESS_IN_USE).toString(), "There is an iSCSI LUN associated with access list. "},
        { new Integer(E_ISCSI_CHECK_PROGRESS).toString(), "Poll fileLUN initialization. "},
        { new Integer(E_ISCSI_NAME_INVALID).toString(), "Characters allowed include only alphanumeric and the special chars - . : "},
        { new Integer(E_ISCSI_VOL_INVALID).toString(), "Non-existent volume name. "},
        { new Integer(E_ISCSI_CAPACITY_FORMAT).toString(), "LUN size is not in (<integer>[K|M|G]) bytes format. "},
        { new Integer(E_ISCSI_ACCESS_DUP).toString(), "Specified access name already exists. "},
        { new Integer(E_ISCSI_NOSPC).toString(), "Not enough space in volume. "},
        { new Integer(E_ISCSI_NOT_VALID_FILE).toString(), "Not a valid iSCSI LUN file. "},


	// authentication errors
        { new Integer(E_AUTH_INVALID_PASSWORD).toString(), "Invalid password. "},
        { new Integer(E_AUTH_INVALID_LOGINTYPE).toString(), "Unknown client login type. "},

        // Registration Related error codes
        { new Integer(E_REGSTR_MSG_SUCESSFUL).toString(), "Successful client registration. " },
        { new Integer(E_REGSTR_MSG_INVID).toString(), "Invalid Sun ID. " },
        { new Integer(E_REGSTR_MSG_INVPASSWD).toString(), "Invalid Sun password. " },
        { new Integer(E_REGSTR_MSG_HWSERIALNUM).toString(), "Invalid hardwar serial number. " },
        { new Integer(E_REGSTR_MSG_GENKEYPAIR).toString(), "Invalid key pair generation. " },
        { new Integer(E_REGSTR_MSG_CLIENTREGSTR).toString(), "Invalid client registration. " },
        { new Integer(E_REGSTR_MSG_PRODUCTREGSTR).toString(), "Invalid product registration. " },
        { new Integer(E_REGSTR_MSG_CODE).toString(), "Unknown registration error. " },
    };

    /**
     * Returns the static table itself, so every call and every instance see one shared array;
     * callers must treat its rows as read-only, because a change would alter the messages for all
     * users. Each row is a String key and a String message, the key being the code's decimal text:
     * E_NOSPC (28) is found under "28" and yields "No space left on the device. ".
     */
    public Object[][] getContents() {
	return contents;
    }
}
