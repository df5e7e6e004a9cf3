/*
 * Holds a catalogue of public static ErrorCode constants, each pairing a localization key with a
 * numeric code and a severity; instances are compared by identity. Numeric codes fall in ranges by
 * kind of operation. Some entries reuse another entry's key, or one of the two shared int
 * exception codes, so that a key for the operation and a number for the failure kind combine.
 * Serialization writes only an ordinal taken from a static counter, because the three data fields
 * are transient. readResolve swaps each copy it reads for the ERRORCODES element at that index.
 * Constants that read other constants must stay below them, because static fields initialize in
 * textual order.
 */
package com.sun.netstorage.array.mgmt.cfg.core;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * An identifier for an error message.  The key is a locale-safe
 * failure description (i.e. "array.unreachable"), the int is a numeric
 * code and the type gives the severity of the message.
 */
public class ErrorCode implements Serializable {

	/**
	 * Transient, like errorCode and type, so default serialization writes none of the three. A
	 * freshly read instance holds null, 0 and null until readResolve returns a shared constant in
	 * its place.
	 */
	private final transient String localizationKey;
	/**
	 * Not unique on its own: SUCCESS and SUCCESS_DELETE_VOLUME both carry 0, and the ints 10000
	 * and 10001 appear under several keys. Telling two entries apart needs the constant itself, or
	 * the key and the code together.
	 */
	private final transient int errorCode;
	/**
	 * Severity of the message; the constants use ERROR, WARNING or INFO.
	 */
	private final transient ErrorCodeType type;
    /**
     * Key shared by the three delete-mapping constants, which differ only in their numeric code:
     * 700, 10000 and 10001. As a compile-time String constant it is usable anywhere in the class,
     * whatever its position relative to the ErrorCode fields.
     */
    public static final String ERROR_DELETE_MAPPING_KEY =
        "error.delete.mapping";

    // error codes for exceptions.
    public static final int ERROR_CODE_RPC_ERROR = 10000;
    /**
     * ERROR_CODE_RPC_ERROR and this value are plain ints, not ErrorCode objects. The
     * delete-mapping and delete-volume constants pair them with their own key, so the int names
     * the exception kind and the key names the operation. Both sit far above the 99 to 2010 span
     * used by the other codes.
     */
    public static final int ERROR_CODE_IO_EXCEPTION = 10001;

	/**
	 * Stores the three values without checking them, so a null key or a null type is accepted
	 * here. Each call also advances the static ordinal counter, because the initializer of the
	 * ordinal field runs as part of every construction.
	 */
	public ErrorCode(String localizationKey, int errorCode,
                     ErrorCodeType type) {
		this.localizationKey = localizationKey;
		this.errorCode = errorCode;
		this.type = type;
	}

	/**
	 * The first ErrorCode built during class initialization, so it receives ordinal 0, and it is
	 * also element 0 of ERRORCODES.
	 */
	public static ErrorCode SUCCESS =
        new ErrorCode("success", 0, ErrorCodeType.INFO);

    // break down these codes into sections by type of operation.

    // generic error codes.
    public static ErrorCode EMPTY_LIST =
        new ErrorCode("empty.list", 100, ErrorCodeType.ERROR);
    /**
     * Generic codes start at 100 and continue, with gaps, up to 117 below.
     */
    public static ErrorCode INVALID_IP =
        new ErrorCode("invalid.ip", 101, ErrorCodeType.ERROR);
    /**
     * Uses 99, just under the generic 100 block, with a key of its own rather than the plain
     * invalid.ip key of INVALID_IP.
     */
    public static ErrorCode ARRAY_REG_INVALID_IP =
        new ErrorCode("bui.arrays.registration.invalid.ip", 99,
                      ErrorCodeType.ERROR);
    /**
     * Built right after ARRAY_REG_INVALID_IP; 105 and 106 are not used by any constant in this
     * class.
     */
    public static ErrorCode ERROR_COMMUNICATING_WITH_ARRAY =
        new ErrorCode("error.connecting", 102, ErrorCodeType.ERROR);
    public static ErrorCode ITEM_NOT_FOUND =
        new ErrorCode("error.item.not.found", 103, ErrorCodeType.ERROR);
    public static ErrorCode DUPLICATE_OBJECT =
        new ErrorCode("error.duplicate.object", 104, ErrorCodeType.ERROR);

    // pool error codes
    public static ErrorCode POOL_DELETE_FAILED =
        new ErrorCode("error.delete.pool", 107, ErrorCodeType.ERROR);

    // volume error codes
    public static ErrorCode ERROR_DELETE_VOLUME =
        new ErrorCode("error.delete.volume", 108, ErrorCodeType.ERROR);
    /**
     * INFO severity with code 0, the same number as SUCCESS. Callers testing for this outcome must
     * compare against the constant, because the number alone cannot separate it from SUCCESS.
     */
    public static ErrorCode SUCCESS_DELETE_VOLUME =
        new ErrorCode("success.delete.volume", 0, ErrorCodeType.INFO);
    public static ErrorCode ERROR_INVALID_IP_PAIR =
        new ErrorCode("error.invalid.ip.pair", 109, ErrorCodeType.ERROR);
    /**
     * Codes 110 to 117 continue the generic block in declaration order, each with a distinct key.
     */
    public static ErrorCode ERROR_ADD_VOL_TO_POOL_FAILED =
        new ErrorCode("error.add.vol.to.pool", 110,
                      ErrorCodeType.ERROR);
    public static ErrorCode ERROR_VENDOR_UNEXPECTED_CONDITION =
        new ErrorCode("error.vendor.unexpectedCondition", 111,
                      ErrorCodeType.ERROR);
    public static ErrorCode INVALID_WWN =
        new ErrorCode("error.invalid.wwn", 112, ErrorCodeType.ERROR);
	public static ErrorCode ERROR_LICENSE_DISABLED =
		new ErrorCode("error.license.disabled", 113, ErrorCodeType.ERROR);
	public static ErrorCode ERROR_ILLEGAL_ARGUMENT =
		new ErrorCode("error.illegalArgument", 114, ErrorCodeType.ERROR);
    public static ErrorCode ERROR_REMOVE_COPY_PAIR =
		new ErrorCode("error.remove.copyPair", 115, ErrorCodeType.ERROR);
	public static ErrorCode ERROR_DELETE_REP_SET =
		new ErrorCode("error.delete.repset", 116, ErrorCodeType.ERROR);
    /**
     * Keeps ERROR severity and code 117, the highest of the generic block.
     */
    public static ErrorCode ERROR_REPSET_LICENSE_NOT_ACTIVATED =
        new ErrorCode("error.repset.license.not.activated", 117,
                      ErrorCodeType.ERROR);

    // topology error codes
    public static ErrorCode ERROR_NOT_ALL_ITEMS_PROCESSED =
        new ErrorCode("error.not.all.items.processed", 200,
                      ErrorCodeType.ERROR);

    // parameter error codes.
    public static ErrorCode ERROR_SCOPE_REQUIRED =
        new ErrorCode("error.scope.required", 201, ErrorCodeType.ERROR);
    /**
     * Parameter codes run 201 to 208 consecutively; ERROR_MISSING_PARAM further down uses 288.
     */
    public static ErrorCode ERROR_NAME_REQUIRED =
        new ErrorCode("error.name.required", 202, ErrorCodeType.ERROR);
    // Client RPC error code
    public static ErrorCode ERROR_RPC =
        new ErrorCode("error.rpc", 203, ErrorCodeType.ERROR);
    /**
     * ERROR_RPC just above is an ErrorCode with code 203. It is separate from the int
     * ERROR_CODE_RPC_ERROR (10000) that the delete constants use as their number.
     */
    public static ErrorCode ERROR_INCOMPLETE_KEY =
        new ErrorCode("error.incomplete.key", 204, ErrorCodeType.ERROR);
    public static ErrorCode ERROR_WWN_REQUIRED =
        new ErrorCode("error.wwn.required", 205, ErrorCodeType.ERROR);
    public static ErrorCode ERROR_WWN_REQUIRED_LENGTH =
        new ErrorCode("wwn.required.length.16", 206, ErrorCodeType.ERROR);
    public static ErrorCode ERROR_HOST_TYPE_REQUIRED =
        new ErrorCode("error.hostType.required", 207, ErrorCodeType.ERROR);
    public static ErrorCode ERROR_MAX_OPTION_LENGTH =
        new ErrorCode("error.option.length", 208, ErrorCodeType.ERROR);
    /**
     * 288 breaks the 201 to 208 run of its neighbours, so the codes in one group are not
     * guaranteed to be contiguous.
     */
    public static ErrorCode ERROR_MISSING_PARAM =
        new ErrorCode("error.missing.param", 288, ErrorCodeType.ERROR);

    // profile error codes
    public static ErrorCode ERROR_PROFILE_DELETE_FAILED =
        new ErrorCode("error.profilesSummary.delete.failed", 400,
                            ErrorCodeType.ERROR);
	/**
	 * Profile codes run 400 to 407, one per failure, all with ERROR severity and keys under
	 * error.profilesSummary or error.profile.copy.
	 */
	public static ErrorCode ERROR_PROFILE_IN_USE =
        new ErrorCode("error.profilesSummary.profileinuse", 401,
                            ErrorCodeType.ERROR);
	public static ErrorCode ERROR_PROFILE_IS_FACTORY =
        new ErrorCode("error.profilesSummary.factoryprofile", 402,
                            ErrorCodeType.ERROR);
	public static ErrorCode ERROR_PROFILE_INVALID_XML_FOR_IMPORT =
        new ErrorCode("error.profilesSummary.invalid.xml.for.import", 403,
                            ErrorCodeType.ERROR);
	public static ErrorCode ERROR_PROFILE_INVALID_IMPORT_STATUS =
        new ErrorCode("error.profilesSummary.invalid.import.status", 404,
                            ErrorCodeType.ERROR);
	public static ErrorCode ERROR_PROFILE_ALL_COPIES_FAILED_TO_ARRAY =
        new ErrorCode("error.profile.copy.all.copies.failed.to.array", 405,
                            ErrorCodeType.ERROR);
    public static ErrorCode ERROR_PROFILE_ALREADY_EXISTS_ON_TARGET =
        new ErrorCode("error.profile.copy.already.exists.on.target", 406,
                        ErrorCodeType.ERROR);
    /**
     * 407 closes the profile block.
     */
    public static ErrorCode ERROR_PROFILE_COPY_FAILED =
        new ErrorCode("error.profile.copy.failed", 407,
                            ErrorCodeType.ERROR);

    // perf monitor error codes
	public static ErrorCode PERFMONITOR_NOT_RUNNING =
        new ErrorCode("error.PerfMonitor.NotRunning", 500,
                      ErrorCodeType.ERROR);
	// job error codes, in the 500s
	public static ErrorCode JOB_KILL_SUCCESSFULL =
        new ErrorCode("error.Job.Kill.Successfull", 551, ErrorCodeType.INFO);
	/**
	 * Job codes 551 to 553 share the 500s with PERFMONITOR_NOT_RUNNING at 500.
	 * JOB_KILL_SUCCESSFULL carries INFO severity, while this entry and JOB_KILL_JOB_NOT_FOUND
	 * carry ERROR.
	 */
	public static ErrorCode JOB_CAN_NOT_BE_KILLED =
        new ErrorCode("error.Job.Kill.Failed.JobCanNotBeKilled", 552,
                      ErrorCodeType.ERROR);
	public static ErrorCode JOB_KILL_JOB_NOT_FOUND =
        new ErrorCode("error.Job.Kill.Failed.JobNotFound", 553,
                      ErrorCodeType.ERROR);

    // pool error codes.
    public static ErrorCode ERROR_POOL_RAID_CHANGE_NOT_ALLOWED =
        new ErrorCode("pool.invalid.raid.affect.other.vols", 600,
                      ErrorCodeType.ERROR);
    /**
     * Pool modification codes run 600 to 608 consecutively, all with ERROR severity.
     */
    public static ErrorCode ERROR_POOL_INVALID_SEGMENT_SIZE_CHANGE =
        new ErrorCode("pool.invalid.seg.size.change", 601,
                      ErrorCodeType.ERROR);
    public static ErrorCode ERROR_POOL_INVALID_READ_AHEAD =
        new ErrorCode("pool.invalid.profile.wrong.readahead", 602,
                      ErrorCodeType.ERROR);
    public static ErrorCode ERROR_POOL_INVALID_MULTIPLE_OPERATIONS =
        new ErrorCode("pool.invalid.profile.multipleoperations", 603,
                      ErrorCodeType.ERROR);
    public static ErrorCode ERROR_POOL_INVALID_RAID_LEVEL =
        new ErrorCode("pool.invalid.profile.wrong.raidlevel", 604,
                      ErrorCodeType.ERROR);
    public static ErrorCode ERROR_POOL_INVALID_NUM_DISKS =
        new ErrorCode("pool.invalid.num.disks.change", 605,
                      ErrorCodeType.ERROR);
    public static ErrorCode ERROR_POOL_REMOVE_VOLUME_FAILED =
        new ErrorCode("pool.error.remove.volume.failed", 606,
                      ErrorCodeType.ERROR);
    public static ErrorCode ERROR_POOL_VOLUME_MODIFICATION_NOT_COMPLETE =
        new ErrorCode("pool.error.volume.modification.not.complete", 607,
                      ErrorCodeType.ERROR);
    /**
     * 608 is the last pool modification code.
     */
    public static ErrorCode ERROR_POOL_INVALID_DRIVE_TYPE =
        new ErrorCode("pool.invalid.profile.drive.type", 608,
                      ErrorCodeType.ERROR);

    // delete mappings error codes
	public static ErrorCode ERROR_DELETE_MAPPING_INVALID_MAPPING =
        new ErrorCode(ERROR_DELETE_MAPPING_KEY, 700, ErrorCodeType.ERROR);
	/**
	 * Same key as ERROR_DELETE_MAPPING_INVALID_MAPPING; only the code 10000, taken from
	 * ERROR_CODE_RPC_ERROR, distinguishes this case.
	 */
	public static ErrorCode ERROR_DELETE_MAPPING_RPC_ERROR =
        new ErrorCode(ERROR_DELETE_MAPPING_KEY, ERROR_CODE_RPC_ERROR,
                      ErrorCodeType.ERROR);
	/**
	 * Same key again, with code 10001 from ERROR_CODE_IO_EXCEPTION.
	 */
	public static ErrorCode ERROR_DELETE_MAPPING_IO_EXCEPTION =
        new ErrorCode(ERROR_DELETE_MAPPING_KEY, ERROR_CODE_IO_EXCEPTION,
                      ErrorCodeType.ERROR);

    // delete volume error codes
	public static ErrorCode ERROR_DELETE_VOLUME_INVALID_WWN =
        new ErrorCode(ERROR_DELETE_VOLUME.getKey(), 750, ErrorCodeType.ERROR);

    // CIM Error Code
    public static ErrorCode CIM_ERROR =
        new ErrorCode("error.cim.", 32768, ErrorCodeType.ERROR);

	// delete volume exception error codes
	public static ErrorCode ERROR_DELETE_VOLUME_RPC_ERROR =
		new ErrorCode(ERROR_DELETE_VOLUME.getKey(), ERROR_CODE_RPC_ERROR,
                      ErrorCodeType.ERROR);
	/**
	 * Like ERROR_DELETE_VOLUME_RPC_ERROR and ERROR_DELETE_VOLUME_INVALID_WWN, this reads its key
	 * from ERROR_DELETE_VOLUME through getKey() during static initialization. That only works
	 * because ERROR_DELETE_VOLUME is declared earlier. If it were moved below, the call would hit
	 * a null field, and class initialization would fail with a NullPointerException wrapped in
	 * ExceptionInInitializerError.
	 */
	public static ErrorCode ERROR_DELETE_VOLUME_IO_EXCEPTION =
		new ErrorCode(ERROR_DELETE_VOLUME.getKey(), ERROR_CODE_IO_EXCEPTION,
                      ErrorCodeType.ERROR);

    // create volume error codes.
    public static ErrorCode ERROR_CREATE_VOLUME_INVALID_NUM_DISKS =
	    new ErrorCode("error.create.volume.invalid.num.disks", 751,
                      ErrorCodeType.ERROR);
    /**
     * Create-volume and segment-size codes run 751 to 754, directly after 750 used by
     * ERROR_DELETE_VOLUME_INVALID_WWN.
     */
    public static ErrorCode ERROR_CREATE_VOLUME_INVALID_RAID_LEVEL =
        new ErrorCode("error.create.volume.invalid.raid.level", 752,
                      ErrorCodeType.ERROR);
    public static ErrorCode ERROR_CREATE_VOLUME_INVALID_DISK_TYPE =
        new ErrorCode("error.create.volume.invalid.disk.type", 753,
                      ErrorCodeType.ERROR);
    /**
     * 754 has no create prefix in its key, unlike the three entries above it.
     */
    public static ErrorCode ERROR_VOLUME_INVALID_SEGMENT_SIZE =
        new ErrorCode("error.volume.invalid.segment.size", 754,
                      ErrorCodeType.ERROR);

    // import/export error codes.

    // configuration import error codes
    public static ErrorCode ERROR_IMPORT_TARGET_CONFIG =
        new ErrorCode("error.import.target.config", 800, ErrorCodeType.ERROR);
    /**
     * Import codes sit in 800 to 870, subdivided by tens: 800s for configuration and array, 810s
     * for profiles, 820s for pools, 830s for disks, trays and volumes, 840s for partitions, 850s
     * for mappings, 860s for premium and tray validation, and 870 for volume creation.
     */
    public static ErrorCode ERROR_IMPORT_CLEAR_ARRAY =
        new ErrorCode("error.import.cleararray", 801, ErrorCodeType.ERROR);

    // array error codes
    public static ErrorCode ERROR_IMPORT_ARRAY_MALFORMED_XML =
        new ErrorCode("error.import.array.malformedxml", 802,
                      ErrorCodeType.ERROR);
    public static ErrorCode ERROR_IMPORT_ARRAY_CACHE_BLOCK_SIZE =
        new ErrorCode("error.import.array.cacheblocksize", 803,
                      ErrorCodeType.ERROR);
    public static ErrorCode ERROR_IMPORT_ARRAY_CACHE_FLUSH_THRESHOLD =
        new ErrorCode("error.import.array.cacheflushthreshold", 804,
                      ErrorCodeType.ERROR);
    public static ErrorCode ERROR_IMPORT_ARRAY_CACHE_FLUSH_AMOUNT =
        new ErrorCode("error.import.array.cacheflushamount", 805,
                      ErrorCodeType.ERROR);
    public static ErrorCode ERROR_IMPORT_ARRAY_MEDIA_SCAN_PERIOD =
        new ErrorCode("error.import.array.mediascanperiod", 806,
                      ErrorCodeType.ERROR);
    public static ErrorCode ERROR_IMPORT_ARRAY_FAILOVER_ALERT_DELAY =
        new ErrorCode("error.import.array.failoveralertdelay", 807,
                      ErrorCodeType.ERROR);
    /**
     * 808 closes the array sub-block; 809 is not used.
     */
    public static ErrorCode ERROR_IMPORT_ARRAY_FAILURE =
        new ErrorCode("error.import.array", 808, ErrorCodeType.ERROR);

    // profile error codes
    public static ErrorCode ERROR_IMPORT_PROFILE =
        new ErrorCode("error.import.profile", 810, ErrorCodeType.ERROR);
    public static ErrorCode ERROR_IMPORT_PROFILE_MALFORMED_XML =
        new ErrorCode("error.import.profile.malformedxml", 811,
                      ErrorCodeType.ERROR);
    public static ErrorCode ERROR_IMPORT_PROFILE_INVALID_SEG_SIZE =
        new ErrorCode("error.import.profile.invalidsegsize", 812,
                      ErrorCodeType.ERROR);
    /**
     * 813 closes the profile import sub-block.
     */
    public static ErrorCode ERROR_IMPORT_PROFILE_CREATE =
        new ErrorCode("error.import.profile.create", 813, ErrorCodeType.ERROR);

    // pool error codes
    public static ErrorCode ERROR_IMPORT_POOL_MALFORMED_XML =
        new ErrorCode("error.import.pool.malformedxml", 820,
                      ErrorCodeType.ERROR);
    public static ErrorCode ERROR_IMPORT_POOL =
        new ErrorCode("error.import.pool", 821, ErrorCodeType.ERROR);
    /**
     * 822 closes the pool import sub-block.
     */
    public static ErrorCode ERROR_IMPORT_POOL_CREATE =
        new ErrorCode("error.import.pool.create", 822, ErrorCodeType.ERROR);

    // disk error codes
    public static ErrorCode ERROR_IMPORT_VDISK_MALFORMED_XML =
        new ErrorCode("error.import.vdisk.malformedxml", 831,
                      ErrorCodeType.ERROR);
    /**
     * Disk and tray codes start at 831; 830 is not used.
     */
    public static ErrorCode ERROR_IMPORT_DISKS =
        new ErrorCode("error.import.disk", 832, ErrorCodeType.ERROR);
    public static ErrorCode ERROR_IMPORT_TRAY_MALFORMED_XML =
        new ErrorCode("error.import.tray.malformedxml", 833,
                      ErrorCodeType.ERROR);
    public static ErrorCode ERROR_IMPORT_VOLUME_DISK_ROLE =
        new ErrorCode("error.import.diskrole.", 834, ErrorCodeType.ERROR);

    // volume error codes
    public static ErrorCode ERROR_IMPORT_VOLUME =
        new ErrorCode("error.import.volume", 835, ErrorCodeType.ERROR);
    public static ErrorCode ERROR_IMPORT_VOLUME_MALFORMED_XML =
        new ErrorCode("error.import.volume.malformedxml", 836,
                      ErrorCodeType.ERROR);
    public static ErrorCode ERROR_IMPORT_VOLUME_NO_POOL =
        new ErrorCode("error.import.volume.nopool", 837, ErrorCodeType.ERROR);
    /**
     * Disk modification uses 838, inside the volume sub-block rather than next to
     * ERROR_IMPORT_DISKS at 832.
     */
    public static ErrorCode ERROR_IMPORT_DISK_MODIFY =
        new ErrorCode("error.import.disk.modify", 838, ErrorCodeType.ERROR);
    public static ErrorCode ERROR_IMPORT_VOLUME_MODIFY =
        new ErrorCode("error.import.volume.modify", 839, ErrorCodeType.ERROR);

    // partition error codes
    public static ErrorCode ERROR_IMPORT_PARTITION_FAILURE =
        new ErrorCode("error.import.partition", 840, ErrorCodeType.ERROR);
    /**
     * Partition codes run 840 to 844.
     */
    public static ErrorCode ERROR_IMPORT_PARTITION_MALFORMED_XML =
        new ErrorCode("error.import.partition.malformedxml", 841,
                      ErrorCodeType.ERROR);
    public static ErrorCode ERROR_IMPORT_HOSTGROUP_CREATE =
        new ErrorCode("error.import.partition.hostgroupcreate", 842,
                      ErrorCodeType.ERROR);
    public static ErrorCode ERROR_IMPORT_HOST_CREATE =
        new ErrorCode("error.import.partition.hostcreate", 843,
                      ErrorCodeType.ERROR);
    public static ErrorCode ERROR_IMPORT_HOST_PORT_CREATE =
        new ErrorCode("error.import.partition.hostportcreate", 844,
                      ErrorCodeType.ERROR);

    // mapping error codes
    public static ErrorCode ERROR_IMPORT_MAPPING_FAILURE =
        new ErrorCode("error.import.mapping", 850, ErrorCodeType.ERROR);
    /**
     * Mapping codes run 850 to 852.
     */
    public static ErrorCode ERROR_IMPORT_MAPPING_MISSING_VOL =
        new ErrorCode("error.import.mapping.missingvol", 851,
                      ErrorCodeType.ERROR);
    public static ErrorCode ERROR_IMPORT_MAPPING_CREATE =
        new ErrorCode("error.import.mapping.create", 852, ErrorCodeType.ERROR);

    // storage import error codes
    public static ErrorCode ERROR_IMPORT_PREMIUM_MALFORMED_XML =
        new ErrorCode("error.import.premium.malformedxml", 860,
                      ErrorCodeType.ERROR);
    /**
     * Premium and tray validation codes run 860 to 866.
     */
    public static ErrorCode ERROR_IMPORT_VALIDATE_PREMIUM_FAILED =
        new ErrorCode("error.import.premium", 861, ErrorCodeType.ERROR);
    public static ErrorCode ERROR_IMPORT_TARGET_TRAY_MISCONFIGURED =
        new ErrorCode("error.import.target.traysmisconfigured", 862,
                      ErrorCodeType.ERROR);
    public static ErrorCode ERROR_IMPORT_TRAYS_INCOMPATIBLE =
        new ErrorCode("error.import.validate.trays", 863, ErrorCodeType.ERROR);
    public static ErrorCode ERROR_IMPORT_VALIDATE_PHYSICAL_FAILED =
        new ErrorCode("error.import.validate.physical", 864,
                      ErrorCodeType.ERROR);
    public static ErrorCode ERROR_IMPORT_INVALID_MODEL =
        new ErrorCode("error.import.validate.model", 865, ErrorCodeType.ERROR);
    public static ErrorCode ERROR_IMPORT_VALIDATE_PREMIUM =
        new ErrorCode("error.import.premium.error", 866, ErrorCodeType.ERROR);

    /**
     * 870 stands alone, separate from ERROR_IMPORT_VOLUME_MODIFY at 839.
     */
    public static ErrorCode ERROR_IMPORT_VOLUME_CREATE =
        new ErrorCode("error.import.volume.create", 870, ErrorCodeType.ERROR);

    // job generic errors.
    public static ErrorCode IMPORT_STARTED =
        new ErrorCode("import.job.started", 890, ErrorCodeType.INFO);
    public static ErrorCode ERROR_IMPORT_ALREADY_RUNNING =
        new ErrorCode("error.import.alreadyrunning", 890, ErrorCodeType.ERROR);

     // general error.
     public static ErrorCode ERROR_STORADE_GENERAL =
             new ErrorCode("error.storade.general", 970, ErrorCodeType.ERROR);

     // business object error codes.
     public static ErrorCode INVALID_OS_TYPE =
         new ErrorCode("error.bizobj.osTypeInvalid", 1500,
                       ErrorCodeType.ERROR);
     /**
      * Business-object validation codes run 1500 to 1546 in declaration order, mostly ERROR
      * severity with keys under error.bizobj.
      */
     public static ErrorCode INVALID_RAID_LEVEL =
         new ErrorCode("error.bizobj.raidLevelInvalid", 1501,
                       ErrorCodeType.ERROR);
     public static ErrorCode INVALID_ARRAY_TYPE =
         new ErrorCode("error.bizobj.arrayTypeInvalid", 1502,
                       ErrorCodeType.ERROR);
     public static ErrorCode INVALID_STRIPE_SIZE =
         new ErrorCode("error.bizobj.stripeSizeInvalid", 1503,
                       ErrorCodeType.ERROR);
     public static ErrorCode INVALID_VIRT_STRATEGY =
         new ErrorCode("error.bizobj.virtStrategyInvalid", 1504,
                       ErrorCodeType.ERROR);
     public static ErrorCode INVALID_NUM_DISKS =
         new ErrorCode("error.bizobj.numDisksInvalid", 1505,
                       ErrorCodeType.ERROR);
     public static ErrorCode INVALID_SEGMENT_SIZE =
         new ErrorCode("error.bizobj.segmentSizeInvalid", 1506,
                       ErrorCodeType.ERROR);
     public static ErrorCode INVALID_SNAP_CHANGE =
         new ErrorCode("error.bizobj.snapChangeInvalid", 1507,
                       ErrorCodeType.ERROR);
     public static ErrorCode INVALID_SNAP_NUMBER =
         new ErrorCode("error.bizobj.snapNumberInvalid", 1508,
                       ErrorCodeType.ERROR);
     public static ErrorCode INVALID_SNAP_POLICY =
         new ErrorCode("error.bizobj.snapPolicyInvalid", 1509,
                       ErrorCodeType.ERROR);
     public static ErrorCode VOLUME_SIZE_TOO_SMALL =
         new ErrorCode("error.bizobj.volumeSizeTooSmall", 1510,
                       ErrorCodeType.ERROR);
     public static ErrorCode VOLUME_SIZE_TOO_BIG =
         new ErrorCode("error.bizobj.volumeSizeTooBig", 1511,
                       ErrorCodeType.ERROR);
     public static ErrorCode INVALID_POOL_DEFAULT =
         new ErrorCode("error.bizobj.poolDefaultInvalid", 1512,
                       ErrorCodeType.ERROR);
     public static ErrorCode INITIATOR_INVALID_WWN =
         new ErrorCode("error.bizobj.initiatorInvalidWwn", 1513,
                       ErrorCodeType.ERROR);
     public static ErrorCode INVALID_ISOLATION_POLICY =
         new ErrorCode("error.bizobj.invalidIsolationPolicy", 1514,
                       ErrorCodeType.ERROR);
     public static ErrorCode INVALID_RESILVER_PRIORITY =
         new ErrorCode("error.bizobj.invalidResilverPriority", 1515,
                       ErrorCodeType.ERROR);
     public static ErrorCode INVALID_LM_COMP_COUNT =
         new ErrorCode("error.bizobj.invalidLmCompCount", 1516,
                       ErrorCodeType.ERROR);
     public static ErrorCode INVALID_DESCRIPTION_CHARS =
         new ErrorCode("error.bizobj.invalidDescCharacter", 1517,
                       ErrorCodeType.ERROR);
     public static ErrorCode DESCRIPTION_TOO_LONG =
         new ErrorCode("error.bizobj.descriptionTooLong", 1518,
                       ErrorCodeType.ERROR);
     public static ErrorCode INVALID_REMOTE_ADDRESS =
         new ErrorCode("error.bizobj.invalidRemoteAddress", 1519,
                       ErrorCodeType.ERROR);
     public static ErrorCode INVALID_LOCAL_ADDRESS =
         new ErrorCode("error.bizobj.invalidLocalAddress", 1520,
                       ErrorCodeType.ERROR);
     public static ErrorCode INVALID_NETWORK_MASK =
         new ErrorCode("error.bizobj.invalidNetworkMask", 1521,
                       ErrorCodeType.ERROR);
     public static ErrorCode INVALID_DEFAULT_GATEWAY =
         new ErrorCode("error.bizobj.invalidDefaultGateway", 1522,
                       ErrorCodeType.ERROR);
     public static ErrorCode INVALID_NAME_CHARS =
         new ErrorCode("error.bizobj.invalidCharacter", 1523,
                       ErrorCodeType.ERROR);
     public static ErrorCode NAME_TOO_LONG =
         new ErrorCode("error.bizobj.nameTooLong", 1524, ErrorCodeType.ERROR);
     /**
      * The five need-upgrade codes, 1525 to 1529, carry WARNING severity rather than ERROR, as
      * does ARRAY_COMPONENTS_NO_UPGRADE at 1530.
      */
     public static ErrorCode ARRAY_COMPONENTS_NEED_UPGRADE_1 =
         new ErrorCode("error.array.components.need.upgrade.1", 1525,
                       ErrorCodeType.WARNING);
     public static ErrorCode ARRAY_COMPONENTS_NEED_UPGRADE_2 =
         new ErrorCode("error.array.components.need.upgrade.2", 1526,
                       ErrorCodeType.WARNING);
     public static ErrorCode ARRAY_COMPONENTS_NEED_UPGRADE_3 =
         new ErrorCode("error.array.components.need.upgrade.3", 1527,
                       ErrorCodeType.WARNING);
     public static ErrorCode ARRAY_COMPONENTS_NEED_UPGRADE_4 =
         new ErrorCode("error.array.components.need.upgrade.4", 1528,
                       ErrorCodeType.WARNING);
     public static ErrorCode ARRAY_COMPONENTS_NEED_UPGRADE_5 =
         new ErrorCode("error.array.components.need.upgrade.5", 1529,
                       ErrorCodeType.WARNING);
     public static ErrorCode ARRAY_COMPONENTS_NO_UPGRADE =
         new ErrorCode("error.array.components.no.upgrade", 1530,
                       ErrorCodeType.WARNING);
     /**
      * Patch and array analyze or upgrade failures return to ERROR severity, 1531 to 1538.
      */
     public static ErrorCode ERROR_PATCH_FILE_NOT_FOUND =
         new ErrorCode("error.patch.file.not.found", 1531, ErrorCodeType.ERROR);
     public static ErrorCode ERROR_PATCH_FILE_IO =
         new ErrorCode("error.patch.file.io", 1532, ErrorCodeType.ERROR);
     public static ErrorCode ERROR_PATCHID_NOT_FOUND =
         new ErrorCode("error.patchid.not.found", 1533, ErrorCodeType.ERROR);
     public static ErrorCode ERROR_ARRAY_ANALYZE_COMPONENT =
         new ErrorCode("error.array.analyze.component", 1534,
                       ErrorCodeType.ERROR);
     public static ErrorCode ERROR_REG_ARRAY_NOT_FOUND =
         new ErrorCode("error.reg.array.not.found", 1535, ErrorCodeType.ERROR);
     public static ErrorCode ERROR_CSMARRAY_NOT_FOUND =
         new ErrorCode("error.csmarray.not.found", 1536, ErrorCodeType.ERROR);
     public static ErrorCode ERROR_ARRAY_ANALYZE_FAIL =
         new ErrorCode("error.array.analyze.fail", 1537, ErrorCodeType.ERROR);
     public static ErrorCode ERROR_ARRAY_UPGRADE_FAIL =
         new ErrorCode("error.array.upgrade.fail", 1538, ErrorCodeType.ERROR);
     /**
      * The five upgraded codes, 1539 to 1543, carry INFO severity even though their keys begin
      * with error.
      */
     public static ErrorCode ARRAY_COMPONENTS_UPGRADED_1 =
         new ErrorCode("error.array.components.upgraded.1", 1539,
                       ErrorCodeType.INFO);
     public static ErrorCode ARRAY_COMPONENTS_UPGRADED_2 =
         new ErrorCode("error.array.components.upgraded.2", 1540,
                       ErrorCodeType.INFO);
     public static ErrorCode ARRAY_COMPONENTS_UPGRADED_3 =
         new ErrorCode("error.array.components.upgraded.3", 1541,
                       ErrorCodeType.INFO);
     public static ErrorCode ARRAY_COMPONENTS_UPGRADED_4 =
         new ErrorCode("error.array.components.upgraded.4", 1542,
                       ErrorCodeType.INFO);
     public static ErrorCode ARRAY_COMPONENTS_UPGRADED_5 =
         new ErrorCode("error.array.components.upgraded.5", 1543,
                       ErrorCodeType.INFO);
     public static ErrorCode ERROR_SNAPSHOT_ALREADY_DISABLED =
         new ErrorCode("error.snapshot.already.disabled", 1544,
                       ErrorCodeType.ERROR);
     /**
      * 1545; also the last element of ERRORCODES.
      */
     public static ErrorCode VOLCOPY_TARGET_NOT_CANDIDATE =
     	new ErrorCode("error.volumeCopy.targetnotcandidate", 1545,
     				ErrorCodeType.ERROR);
     public static ErrorCode INVALID_WND_SIZE =
     	new ErrorCode( "error.bizobj.invalidWindowSize.", 1546,
     		ErrorCodeType.ERROR );


     /**
      * Replication and mirror codes run 2000 to 2010.
      */
     public static ErrorCode REP_LINK_DELETE_FAILED =
         new ErrorCode("error.bizobj.repLinkDeleteFailed", 2000,
                       ErrorCodeType.ERROR);
     public static ErrorCode REP_LINK_DELETE_SUCCESS =
         new ErrorCode("error.bizobj.repLinkDeleteSuccess", 2001,
                       ErrorCodeType.ERROR);
     public static ErrorCode MIRROR_DELETE_SUCCESSFUL =
         new ErrorCode("error.bizobj.mirrorDeleteSuccess", 2002,
                       ErrorCodeType.ERROR);
     public static ErrorCode MIRROR_ISOLATE_OVERLAP =
         new ErrorCode("error.bizobj.mirrorIsolationFailedOverlap", 2003,
                       ErrorCodeType.ERROR);
     public static ErrorCode MIRROR_ISOLATE_ARRAY =
         new ErrorCode("error.bizobj.mirrorIsolationFailedArray", 2004,
                       ErrorCodeType.ERROR);
     public static ErrorCode MIRROR_ISOLATE_VDISK =
         new ErrorCode("error.bizobj.mirrorIsolationFailedVdisk", 2005,
                       ErrorCodeType.ERROR);
     public static ErrorCode MIRROR_ISOLATE_SIZE =
         new ErrorCode("error.bizobj.mirrorIsolationFailedSize", 2006,
                       ErrorCodeType.ERROR);
     public static ErrorCode MIRROR_ISOLATE_LOGS =
        new ErrorCode("error.bizobj.mirrorIsolationFailedLogs", 2007,
                      ErrorCodeType.ERROR);
     public static ErrorCode SNAP_POOLRESERVED_MISSING =
        new ErrorCode("error.bizobj.snapreservedspaceMissing", 2008,
                      ErrorCodeType.ERROR);
     public static ErrorCode UNSPECIFIED_MIRROR_LOGS =
        new ErrorCode("error.bizobj.unspecifiedMirrorLogs", 2009,
                      ErrorCodeType.ERROR);
    /**
     * Code 2010 is the highest fixed ErrorCode number declared here.
     */
    public static ErrorCode POOL_NOT_FOUND =
        new ErrorCode("error.bizobj.poolNotFound", 2010,
                      ErrorCodeType.ERROR);




	/**
	 * Returns the key exactly as stored. Several constants return the same string, and static
	 * initialization calls this on ERROR_DELETE_VOLUME to build three other constants.
	 */
	public String getKey() {
		return localizationKey;
	}

	/**
	 * Returns the stored number, which may be shared with other constants.
	 */
	public int getErrorCode() {
		return errorCode;
	}

	/**
	 * Returns the severity as stored.
	 */
	public ErrorCodeType getErrorCodeType() {
		return type;
	}

	/**
	 * Delegates to Object.equals, so two references are equal only when they point to the same
	 * instance; hashCode is inherited too, keeping both identity-based. Being final, subclasses
	 * cannot change this. Equality therefore depends on readResolve returning the shared constant
	 * for every deserialized copy.
	 */
	public final boolean equals(Object that) {
		return super.equals(that);
	}

	/**
	 * Builds key, a space and bracket, the number, a comma, the severity text and a closing
	 * bracket. For example, ERROR_RPC yields error.rpc [203, followed by its type's string and ].
	 */
	public String toString() {
		StringBuffer buf = new StringBuffer();
		buf.append(localizationKey);
		buf.append(" [");
		buf.append(errorCode);
		buf.append(", ");
		// Calls toString on the type directly, so an instance built with a null type throws
		// NullPointerException here.
		buf.append(type.toString());
		buf.append("]");
		return buf.toString();
	}

	/** deserialized instances are resolved through their ordinal
	 *  into ERRORCODES
	 */
	private static int nextOrdinal = 0;
	/**
	 * Taken from the static counter, then incremented, each time an instance is built. SUCCESS,
	 * the first constant constructed, gets 0 and EMPTY_LIST gets 1. Not transient, so this is the
	 * value that serialization writes and that readResolve reads back.
	 */
	private final int ordinal = nextOrdinal++;
	/**
	 * Must stay below every constant it lists, or static initialization would store nulls for
	 * those not yet built. A constant is reachable through readResolve only if it is an element
	 * here. Entries such as INVALID_WWN, ERROR_REPSET_LICENSE_NOT_ACTIVATED and the codes from
	 * 1500 upward, apart from the two at 1544 and 1545, are not listed.
	 */
	private static final ErrorCode[] ERRORCODES = {
		SUCCESS, EMPTY_LIST, ARRAY_REG_INVALID_IP, INVALID_IP,
        ERROR_COMMUNICATING_WITH_ARRAY, ITEM_NOT_FOUND,
        DUPLICATE_OBJECT, POOL_DELETE_FAILED,
        ERROR_DELETE_VOLUME, SUCCESS_DELETE_VOLUME, ERROR_SCOPE_REQUIRED,
        ERROR_NAME_REQUIRED, ERROR_RPC, ERROR_INCOMPLETE_KEY,
        ERROR_WWN_REQUIRED, ERROR_WWN_REQUIRED_LENGTH, ERROR_HOST_TYPE_REQUIRED,
        ERROR_MAX_OPTION_LENGTH, ERROR_INVALID_IP_PAIR,
        ERROR_ADD_VOL_TO_POOL_FAILED, ERROR_VENDOR_UNEXPECTED_CONDITION,
        ERROR_ILLEGAL_ARGUMENT, ERROR_REMOVE_COPY_PAIR, ERROR_DELETE_REP_SET,
        ERROR_NOT_ALL_ITEMS_PROCESSED, ERROR_DELETE_MAPPING_RPC_ERROR,
        ERROR_DELETE_MAPPING_IO_EXCEPTION, ERROR_DELETE_VOLUME_INVALID_WWN,
        ERROR_DELETE_VOLUME_RPC_ERROR, ERROR_DELETE_VOLUME_IO_EXCEPTION,
        ERROR_CREATE_VOLUME_INVALID_NUM_DISKS,
        ERROR_CREATE_VOLUME_INVALID_RAID_LEVEL,
        ERROR_CREATE_VOLUME_INVALID_DISK_TYPE, ERROR_VOLUME_INVALID_SEGMENT_SIZE,
        ERROR_MISSING_PARAM,
        ERROR_IMPORT_TARGET_CONFIG, ERROR_IMPORT_CLEAR_ARRAY,
        ERROR_IMPORT_ARRAY_MALFORMED_XML, ERROR_IMPORT_ARRAY_CACHE_BLOCK_SIZE,
        ERROR_IMPORT_ARRAY_CACHE_FLUSH_THRESHOLD,
        ERROR_IMPORT_ARRAY_CACHE_FLUSH_AMOUNT,
        ERROR_IMPORT_ARRAY_MEDIA_SCAN_PERIOD,
        ERROR_IMPORT_ARRAY_FAILOVER_ALERT_DELAY, ERROR_IMPORT_ARRAY_FAILURE,
        ERROR_IMPORT_PROFILE, ERROR_IMPORT_PROFILE_MALFORMED_XML,
        ERROR_IMPORT_PROFILE_INVALID_SEG_SIZE, ERROR_IMPORT_PROFILE_CREATE,
        ERROR_IMPORT_POOL_MALFORMED_XML, ERROR_IMPORT_POOL,
        ERROR_IMPORT_VDISK_MALFORMED_XML, ERROR_IMPORT_DISKS,
        ERROR_IMPORT_TRAY_MALFORMED_XML, ERROR_IMPORT_VOLUME_DISK_ROLE,
        ERROR_IMPORT_VOLUME, ERROR_IMPORT_PARTITION_FAILURE,
        ERROR_IMPORT_PARTITION_MALFORMED_XML, ERROR_IMPORT_HOSTGROUP_CREATE,
        ERROR_IMPORT_HOST_CREATE, ERROR_IMPORT_HOST_PORT_CREATE,
        ERROR_IMPORT_MAPPING_FAILURE, ERROR_IMPORT_MAPPING_MISSING_VOL,
        ERROR_IMPORT_MAPPING_CREATE, ERROR_IMPORT_PREMIUM_MALFORMED_XML,
        ERROR_IMPORT_VALIDATE_PREMIUM_FAILED,
        ERROR_IMPORT_TARGET_TRAY_MISCONFIGURED, ERROR_IMPORT_TRAYS_INCOMPATIBLE,
        ERROR_IMPORT_VALIDATE_PHYSICAL_FAILED,
        ERROR_IMPORT_INVALID_MODEL, ERROR_LICENSE_DISABLED,
        ERROR_PROFILE_DELETE_FAILED, ERROR_PROFILE_IN_USE,
        ERROR_PROFILE_IS_FACTORY, ERROR_PROFILE_INVALID_XML_FOR_IMPORT,
        ERROR_PROFILE_INVALID_IMPORT_STATUS,
        ERROR_PROFILE_ALL_COPIES_FAILED_TO_ARRAY,
        ERROR_PROFILE_ALREADY_EXISTS_ON_TARGET,
        ERROR_PROFILE_COPY_FAILED, PERFMONITOR_NOT_RUNNING,
        JOB_KILL_SUCCESSFULL, JOB_CAN_NOT_BE_KILLED, JOB_KILL_JOB_NOT_FOUND,
        ERROR_POOL_RAID_CHANGE_NOT_ALLOWED,
        ERROR_POOL_INVALID_SEGMENT_SIZE_CHANGE, ERROR_POOL_INVALID_READ_AHEAD,
        ERROR_POOL_INVALID_MULTIPLE_OPERATIONS,
        ERROR_POOL_INVALID_RAID_LEVEL, ERROR_POOL_REMOVE_VOLUME_FAILED,
        ERROR_POOL_VOLUME_MODIFICATION_NOT_COMPLETE,
        ERROR_POOL_INVALID_DRIVE_TYPE,
        ERROR_STORADE_GENERAL, ERROR_DELETE_MAPPING_INVALID_MAPPING,
        CIM_ERROR, ERROR_SNAPSHOT_ALREADY_DISABLED,
        VOLCOPY_TARGET_NOT_CANDIDATE
    };

    /**
     * Called by Java serialization after an instance is read. It returns the ERRORCODES element at
     * the stored ordinal in place of the copy, whose transient fields are empty. An ordinal
     * outside the array's bounds makes the lookup throw ArrayIndexOutOfBoundsException.
     */
    Object readResolve() throws ObjectStreamException {
		return ERRORCODES[ordinal];
	}

}
