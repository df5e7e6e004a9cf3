/*
 * Defines the shared string names this program uses in two ways: as keys for entries in its
 * key-value containers (device, volume, replication set, queue, manager and other object
 * attributes) and as keys for message text in its properties files (exception, information,
 * warning, wizard and log messages). There are no methods and no state beyond these constants, so
 * classes reach them either by implementing KeyConstants or by qualifying a name, as in
 * KeyConstants.HOSTNAME. Every field is a compile-time constant String, so javac copies its value
 * into each class that uses it. A changed value therefore only reaches classes recompiled against
 * this interface.
 */
package com.sun.netstorage.mgmt.rrm.shared.resources;

/*****************
 * this is the interface for key constants used in our key-value
 * pair containers.
 * it is also the interface for the message keys in the
 * respective externalizable interface properties files
 *****************/
public interface KeyConstants {

    // generic key constants
    public static final String HOSTNAME = "rrm.hostname";
    /**
     * USERNAME and PASSWORD are only the names under which entries are stored; this interface
     * holds the key strings and no credential values.
     */
    public static final String USERNAME = "rrm.username";
    public static final String PASSWORD = "rrm.password";
    public static final String IPADDRESS = "rrm.ipaddress";
    /**
     * This is one key with its own value, different from HOSTNAME and IPADDRESS, so an entry
     * stored under it won't match a lookup under either of those two keys.
     */
    public static final String IP_DEVID_HOSTNAME = "rrm.ipdeviceid.or.hostname";

    /**
     * VOL_NAME, VOLUME, VOLUME_ID and NAME are four different strings; code that stores a volume's
     * name under one of them must read it back under the same one.
     */
    public static final String VOL_NAME = "rrm.volume.name";
    /**
     * REP_SET_NAME is a longer key than REP_SET, declared further down, and the two are separate
     * entries even though one value begins with the other.
     */
    public static final String REP_SET_NAME = "rrm.replication.set.name";
    
    /**
     * PARAM and PARAMS differ only by a trailing s, so a typo between the singular and the plural
     * constant silently addresses a different entry.
     */
    public static final String PARAM = "rrm.parameter";
    public static final String PARAMS = "rrm.parameters";
    /**
     * ROLE and MODE are attribute keys, while ASYNC and SYNC are separate keys of their own;
     * SYNC's value also differs from SYNC_TYPE's rrm.synchronization.type.
     */
    public static final String ROLE = "rrm.role";
    public static final String MODE = "rrm.mode";
    public static final String ASYNC = "rrm.asynchronous";
    public static final String SYNC = "rrm.synchronous";
    /**
     * REMOTE_VOL and LOCAL_VOL form a pair of keys; REM_VOL_WWN, a few lines down, is a third key
     * and does not share REMOTE_VOL's value.
     */
    public static final String REMOTE_VOL = "rrm.remote.volume";
    public static final String LOCAL_VOL = "rrm.local.volume";
    
    /**
     * ID is the generic rrm.identifier key; DEVICE_ID, VOLUME_ID and GROUP_ID are each a different
     * string, so none of them is found through a lookup under ID.
     */
    public static final String ID = "rrm.identifier";
    public static final String DEVICE_OBJ = "rrm.device.object";
    /**
     * NODE_WWN, WWN, PEER_WWN and REM_VOL_WWN are four separate keys even though they all end in
     * wwn; pick the one that matches the writer of the entry.
     */
    public static final String NODE_WWN = "rrm.node.wwn";
    public static final String WWN = "rrm.wwn";
    public static final String PEER_WWN = "rrm.replication.peer.wwn";
    public static final String REM_VOL_WWN = "rrm.remote.volume.wwn";
    /**
     * MGR_TYPE's value rrm.manager.type is not equal to any of the ten manager keys that follow,
     * each of which ends in .manager instead.
     */
    public static final String MGR_TYPE = "rrm.manager.type";
    /**
     * The ten manager keys from ADMIN_MGR to VERSION_MGR share the form rrm.<name>.manager;
     * POOL_MGR's value starts with the same rrm.storage.pool text as POOL and POOL_NAME.
     */
    public static final String ADMIN_MGR = "rrm.admin.manager";
    public static final String PORT_MGR = "rrm.port.manager";
    public static final String VOL_MGR = "rrm.volume.manager";
    public static final String REP_MGR = "rrm.replication.manager";
    public static final String DISK_MGR = "rrm.disk.manager";
    public static final String POOL_MGR = "rrm.storage.pool.manager";
    public static final String VDISK_MGR = "rrm.vdisk.manager";
    public static final String LIC_MGR = "rrm.license.manager";
    public static final String SNAP_MGR = "rrm.snapshot.manager";
    public static final String VERSION_MGR = "rrm.version.manager";    

    /**
     * GROUP_NAME and GROUP_ID share the rrm.group prefix, while CGROUP further down uses
     * rrm.consistency.group, so these keys are not interchangeable with it.
     */
    public static final String GROUP_NAME = "rrm.group.name";
    public static final String GROUP_ID = "rrm.group.identifier";
    /**
     * ALARM/ALARMS and BITMAP/BITMAPS are singular and plural pairs with different values, so a
     * single item and a collection go under separate entries.
     */
    public static final String ALARM = "rrm.alarm";
    public static final String ALARMS = "rrm.alarms";
    public static final String BITMAP = "rrm.bitmap";
    public static final String BITMAPS = "rrm.bitmaps";
    /**
     * BITMAP_POOL is a key in its own right; it does not share POOL's value rrm.storage.pool.
     */
    public static final String BITMAP_POOL = "rrm.bitmap.pool"; 
    /**
     * DEVICE_TYPE, OBJ_TYPE and the later ENUM_TYPE are three distinct type keys; each names its
     * own entry.
     */
    public static final String DEVICE_TYPE = "rrm.device.type";
    /**
     * DISKS is the plural key; there is no singular disk key here, only DISK_MGR, whose value ends
     * in .manager.
     */
    public static final String DISKS = "rrm.disks";
    public static final String SE6920 = "rrm.se6920";
    public static final String OBJ_TYPE = "rrm.object.type";

    // rrm class keys for datastore access
    public static final String DEVICE = "rrm.device";
    /**
     * DOMAIN's value rrm.storage.domain differs from DOMAIN_CLASS's rrm.domain.class, so the
     * datastore class key and the class-name key can't be swapped.
     */
    public static final String DOMAIN = "rrm.storage.domain";
    public static final String VOLUME = "rrm.volume";
    /**
     * LICENSE/LICENSES and LICENSABLE_FEATURE/LICENSABLE_FEATURES are two singular-plural pairs;
     * LIC_MGR ends in .manager and matches none of them.
     */
    public static final String LICENSE = "rrm.license";
    public static final String LICENSES = "rrm.licenses";
    public static final String LICENSABLE_FEATURE = "rrm.licensable.feature";
    public static final String LICENSABLE_FEATURES = "rrm.licensable.features";
    /**
     * NULL holds the non-empty text rrm.null, not Java null, so a null check never matches it; it
     * is compared like any other key string.
     */
    public static final String NULL = "rrm.null";
    /**
     * PEERLINK and PEERLINKS follow the same singular-plural pattern as the other class keys in
     * this group.
     */
    public static final String PEERLINK = "rrm.peer.link";
    public static final String PEERLINKS = "rrm.peer.links";
    /**
     * POOL, POOLS and POOL_NAME all begin with rrm.storage.pool, so code that matches keys by
     * prefix rather than by equals would treat them as one family.
     */
    public static final String POOL = "rrm.storage.pool";
    public static final String POOLS = "rrm.storage.pools";
    /**
     * PORT and PORTS are class keys for the datastore, separate from PORT_MGR.
     */
    public static final String PORT = "rrm.port";
    public static final String PORTS = "rrm.ports";

    // rrm object attribute keys
    public static final String NETWORK_MASK = "rrm.network.mask";
    /**
     * NETWORK_MASK and DEFAULT_GATEWAY sit beside the generic IPADDRESS key, and each of the three
     * is a separate entry.
     */
    public static final String DEFAULT_GATEWAY = "rrm.default.gateway";
    /**
     * PRIMARY pairs with SECONDARY, declared among the queue keys below; both are short rrm.* keys
     * with no further dots.
     */
    public static final String PRIMARY = "rrm.primary";
    public static final String POOL_NAME = "rrm.storage.pool.name";
    /**
     * REP_CONF/REP_CONFS form a singular-plural pair; REP_SETS is the plural of REP_SET, which is
     * declared a few lines later.
     */
    public static final String REP_CONF = "rrm.replication.configuration";
    public static final String REP_CONFS = "rrm.replication.configurations";
    public static final String REP_SETS = "rrm.replication.sets";
    /**
     * REP_SET_CREATION_DATA is a dotted rrm.* key and is distinct from REP_SET_CREATE, which holds
     * a plain phrase.
     */
    public static final String REP_SET_CREATION_DATA = "rrm.replication.set.creation.data";

    // rrm object attribute keys for asynch writes queue
    public static final String REP_QUEUE = "rrm.replication.queue";
    /**
     * REP_QUEUE and REP_QUEUES name the queue objects, and the attribute keys under them all
     * extend the rrm.replication.queue prefix with one more word.
     */
    public static final String REP_QUEUES = "rrm.replication.queues";
    public static final String REP_QUEUE_ACTION = "rrm.replication.queue.action";
    public static final String REP_QUEUE_SIZE = "rrm.replication.queue.size";
    public static final String REP_QUEUE_POLICY = "rrm.replication.queue.policy";
    public static final String REP_QUEUE_TIME = "rrm.replication.queue.time";

    /**
     * REP_QUEUE_BLOCKS belongs to the same rrm.replication.queue family as the five keys above it,
     * even though a blank line separates it from them.
     */
    public static final String REP_QUEUE_BLOCKS = "rrm.replication.queue.blocks";
    /**
     * REP_SET is the singular partner of REP_SETS above and the prefix of REP_SET_NAME and
     * REP_SET_CREATION_DATA.
     */
    public static final String REP_SET = "rrm.replication.set";
    public static final String SECONDARY = "rrm.secondary";
    /**
     * SIZE is the general rrm.size key; queue sizes use REP_QUEUE_SIZE, which is a different
     * string.
     */
    public static final String SIZE = "rrm.size";
    /**
     * SYNC_TYPE names its own entry and is distinct from both SYNC and ASYNC.
     */
    public static final String SYNC_TYPE = "rrm.synchronization.type";
    /**
     * CGROUP is the singular partner of CGROUPS, declared under the collection keys.
     */
    public static final String CGROUP = "rrm.consistency.group";

    
    // rrm enumerated value keys
    public static final String ENUM_TYPE = "rrm.enum.type";

    // rrm object collection keys
    public static final String VOLUMES = "rrm.volumes";
    /**
     * CGROUPS and VOLUMES are the two keys listed as collection keys; their singular partners are
     * CGROUP and VOLUME.
     */
    public static final String CGROUPS = "rrm.consistency.groups";

    /**
     * PATH, CREDENTIALS and STATE are short single-word keys, and CREDENTIALS is a separate entry
     * from USERNAME and PASSWORD.
     */
    public static final String PATH = "rrm.path";
    public static final String CREDENTIALS = "rrm.credentials";
    public static final String STATE = "rrm.state";
    /**
     * NOID's value is rrm.missing.id, which is not the same string as ID's rrm.identifier.
     */
    public static final String NOID = "rrm.missing.id";
    /**
     * EMBEDDED_EXCEPTION is a container key, rrm.exception, with no .e suffix, so it is not one of
     * the message keys further down.
     */
    public static final String EMBEDDED_EXCEPTION = "rrm.exception";

    // the fieldname at which we expect the rmi registry key to be found
    public static final String RMIREGISTRY_KEYNAME = "rrm.rmi.registry.key";

    /**
     * METHOD and FUNCTION, declared a few lines apart, are separate keys.
     */
    public static final String METHOD = "rrm.method";

    /**
     * FIELD1 and FIELD2 are two separate positional keys with the values rrm.field1 and
     * rrm.field2.
     */
    public static final String FIELD1 = "rrm.field1";
    public static final String FIELD2 = "rrm.field2";
    public static final String FUNCTION = "rrm.function";

    /**
     * FASTSTART and COMMAND are both single-word rrm.* keys; the scoreboard fast-start message
     * keys further down do not share FASTSTART's value.
     */
    public static final String FASTSTART = "rrm.faststart";
    public static final String COMMAND = "rrm.command";

    public static final String NAME = "rrm.name";

    /**
     * DEVICE_ID and VOLUME_ID end in .id, while GROUP_ID ends in .identifier, so the three id keys
     * are not built in the same way.
     */
    public static final String DEVICE_ID = "rrm.device.id";
    public static final String VOLUME_ID = "rrm.volume.id";

    /**
     * DRM_DS_KEY's value is rrm.drm.key; it shares no prefix with the rrm.drm.alarm category key
     * at the end of the interface beyond rrm.drm.
     */
    public static final String DRM_DS_KEY = "rrm.drm.key";

    /**
     * These two keys differ only by asyncq inside the value, so a mistyped constant name selects
     * the other entry without any compile error.
     */
    public static final String MODIFYPROPS_VO = "rrm.modifypropsvo";
    public static final String MODIFYASYNCQPROPS_VO = "rrm.modifyasyncqpropsvo";

    /**
     * KEY and KEYS follow the same singular-plural pattern as the other collection keys.
     */
    public static final String KEY = "rrm.key";
    public static final String KEYS = "rrm.keys";

    /**
     * The four *_CLASS keys all end in .class and are distinct from one another and from the class
     * keys used for datastore access.
     */
    public static final String DOMAIN_CLASS = "rrm.domain.class";
    public static final String REQUEST_CLASS = "rrm.request.class";
    public static final String ITEM_CLASS = "rrm.item.class";
    public static final String VALUE_OBJECT_CLASS = "rrm.value.object.class";

    /**
     * CONFIG_CONTEXT and PROFILE_NAME are plain container keys, unlike the message key for a
     * failed config-context read further down.
     */
    public static final String CONFIG_CONTEXT = "rrm.configuration.context";
    public static final String PROFILE_NAME = "rrm.profile.name";

    /**
     * NUMBER_OF_SNAPSHOTS is a separate key from SNAP_MGR and from every snapshot message key
     * below.
     */
    public static final String NUMBER_OF_SNAPSHOTS = "rrm.number.of.snapshots";
    public static final String RRM_SYSTEM_OBJ = "rrm.rrmsystem";    
    /**
     * Unlike the dotted keys around it, this value is a phrase with spaces and no rrm. prefix, so
     * a match against it needs that exact phrase.
     */
    public static final String REP_SET_CREATE = "replication set creation";

    /*********************************
     * keys for message table values
     *********************************/

    // Exception message keys
    public static final String RRM_OBJECT_NOT_FOUND = "rrm.object.not.found.e";
    /**
     * Each message key here is the text of a properties-file key, so the Java name can be renamed
     * freely but the string must stay equal to the key in the file; Properties keys are case
     * sensitive.
     */
    public static final String RRM_OBJECT_NOT_FOUND_ON = "rrm.object.not.found.on.e";
    public static final String RRM_NOT_EQUAL = "rrm.not.equal.e";
    public static final String RRM_NOT_DESIRED_CLASS = "rrm.not.desired.class.e";
    /**
     * NULL_VALUE and EMPTY_VALUE are separate message keys, so callers can report a null argument
     * and an empty one with different text.
     */
    public static final String RRM_NULL_VALUE = "rrm.null.value.e";
    public static final String RRM_EMPTY_VALUE = "rrm.empty.value.e";
    public static final String RRM_PARAM_INVALID = "rrm.parameter.invalid.e";
    public static final String RRM_IO_READ_FILE_FAILED = "rrm.io.read.file.failed.e";
    /**
     * The bundle-not-found key and the null-key key both concern message lookup itself; their
     * values do not share a common prefix.
     */
    public static final String RRM_BUNDLE_NOT_FOUND = "rrm.resource.bundlenotfound.e";
    public static final String RRM_RESOURCE_BUNDLE_KEY_IS_NULL = "rrm.key.isnull.e";
    /**
     * Capacity messages come as two keys, one for the unit type and one for the numeric value, so
     * each check can report its own text.
     */
    public static final String RRM_INVALID_CAPACITY_UNIT = "rrm.invalid.capacity.unit.type.e";
    public static final String RRM_INVALID_CAPACITY_VALUE = "rrm.invalid.capacity.value.e";
    public static final String RRM_APP_PROPS_NOT_FOUND = "rrm.application.propertiesnotfound.e";
    /**
     * The three security keys share the rrm.application.security prefix and differ only in init,
     * encryption or decryption.
     */
    public static final String RRM_APP_SECURITY_INIT_FAILED = "rrm.application.security.initialization.failed.e";
    public static final String RRM_APP_SECURITY_ENCRYPTION_FAILED = "rrm.application.security.encryption.failed.e";
    public static final String RRM_APP_SECURITY_DECRYPTION_FAILED = "rrm.application.security.decryption.failed.e";
    public static final String RRM_APP_FATAL_ERROR = "rrm.application.fatal.error.e";
    /**
     * REP_PSET_NULL, REP_SSET_NULL, REP_PGROUP_NULL and REP_SGROUP_NULL are interleaved with other
     * keys and, unlike their neighbours, end without .e, so a search for keys ending in .e won't
     * list them.
     */
    public static final String REP_PSET_NULL = "rrm.set.pkey.is.null";
    /**
     * INVALID_KEY_FORMAT and KEY_NOT_STRING are two separate message keys, so the caller chooses
     * which text to report.
     */
    public static final String RRM_INVALID_KEY_FORMAT = "rrm.invalid.key.format.e";
    public static final String RRM_KEY_NOT_STRING = "rrm.key.not.string.e";
    public static final String REP_SSET_NULL = "rrm.set.skey.is.null";
    public static final String REP_PGROUP_NULL = "rrm.group.pkey.is.null";
    public static final String REP_SGROUP_NULL = "rrm.group.skey.is.null";
    /**
     * The three client keys share rrm.client and end in .e like the rest of this block.
     */
    public static final String RRM_CLIENT_COMMUNICATIONS = "rrm.client.communications.e";
    public static final String RRM_CLIENT_NOTCONNECTED = "rrm.client.notconnected.e";
    public static final String RRM_CLIENT_INVALID_DEVICEID = "rrm.client.invalid.deviceid.e";
    public static final String RRM_HELPER_METHOD_NOT_IMPLEMENTED = "rrm.helper.method.not.implemented.e";
    public static final String RRM_ENVIRONMENT_HOME_NOT_FOUND = "rrm.environment.homenotfound.e";
    /**
     * Every RRM_DS_* key in this run has a value beginning rrm.datastore, which lets them be
     * grouped together in the properties file.
     */
    public static final String RRM_DS_PM_CREATE_FAILED = "rrm.datastore.persistencemanager.create.failed.e";
    public static final String RRM_DS_PMF_CREATE_FAILED = "rrm.datastore.persistencemanagerfactory.create.failed.e";
    public static final String RRM_DS_QUERY_CREATE_FAILED = "rrm.datastore.query.create.failed.e";
    public static final String RRM_DS_CUSTOMQUERY_CREATE_FAILED = "rrm.datastore.customquery.create.failed.e";
    public static final String RRM_DS_CUSTOMQUERY_EXECUTE_FAILED = "rrm.datastore.customquery.execute.failed.e";
    public static final String RRM_DS_INSTANCE_CREATE_FAILED = "rrm.datastore.instance.create.failed.e";
    public static final String RRM_DS_INSTANCE_DELETE_FAILED = "rrm.datastore.instance.delete.failed.e";
    public static final String RRM_DS_INSTANCE_RETRIEVE_FAILED = "rrm.datastore.instance.retrieve.failed.e";
    public static final String RRM_DS_INSTANCE_RETRIEVE_WITH_FILTER_FAILED = "rrm.datastore.instance.retrievewithfilter.failed.e";
    public static final String RRM_DS_DEVICES_RETRIEVE_FAILED = "rrm.datastore.devices.retrieve.failed.e";
    public static final String RRM_DS_DEVICES_RETRIEVEBY_FAILED = "rrm.datastore.devices.retrieveby.failed.e";
    public static final String RRM_DS_VOLUMES_RETRIEVEBY_FAILED = "rrm.datastore.volumes.retrieveby.failed.e";
    /**
     * These keys add .query after rrm.datastore, unlike the instance and devices keys above them.
     */
    public static final String RRM_DS_AVAIL_VOLUMES_RETRIEVEBY_DEVID_FAILED = "rrm.datastore.query.avail.volumes.retrieveby.failed.e";
    public static final String RRM_DS_PRI_CGS_RETRIEVEBY_DEVID_FAILED = "rrm.datastore.query.primary.consistencygroups.bydevid.failed.e";
    public static final String RRM_DS_PRI_CGS_FAILED = "rrm.datastore.query.primary.consistencygroups.failed.e";
    public static final String RRM_DS_TRANSACTION_NOT_PRESENT = "rrm.datastore.transaction.notpresent.e";
    public static final String RRM_DS_UPDATE_DEVICE_FAILED = "rrm.datastore.update.device.failed.e";
    public static final String RRM_DS_UPDATE_OBJECTFROMOBJECT_FAILED = "rrm.datastore.update.objectfromobject.failed.e";
    /**
     * The mismatched-deviceid key is a separate entry from the general RRM_DS_UPDATE_DEVICE_FAILED
     * key, so each case shows its own text.
     */
    public static final String RRM_DS_UPDATE_DEVICE_MISMATCHED_DEVICEID = "rrm.datastore.update.device.mismatched.deviceid.failed.e";
    public static final String RRM_DS_UPDATE_INVALID_PORTTYPE = "rrm.datastore.update.invalid.porttype.e";
    public static final String RRM_DS_UPDATE_INVALID_LICENSABLEFEATURE_TYPE = "rrm.datastore.update.invalid.licensablefeaturetype.e";
    public static final String RRM_DS_APPSET_UPDATE_SITEINFO_FAILED = "rrm.datastore.applicationsetting.update.siteinfo.failed.e";
    public static final String RRM_DS_APPSET_DELETE_ALARM_FAILED = "rrm.datastore.applicationsetting.delete.alarm.failed.e";
    public static final String RRM_DS_EXIST_IN_DATASTORE_FAILED = "rrm.datastore.exists.in.datastore.failed.e";
    public static final String RRM_DS_INVALID_DOMAINMODEL_CLASS = "rrm.datastore.invalid.domainmodel.class.e";
    public static final String RRM_DS_INVALID_INSTANCE_IDENTIFIER = "rrm.datastore.invalid.instanceidentifier.e";
    /**
     * The four RRM_DS_Q_* keys each name a different query shape, so each query failure is
     * reported with its own message.
     */
    public static final String RRM_DS_Q_SETS_SORT_BY_VOLUMES_FAILED = "rrm.datastore.query.setssortbyvol.failed.e";
    public static final String RRM_DS_Q_SETS_FOR_DEVICE_SORT_BY_VOLUME_FAILED = "rrm.datastore.query.setssortbyvolfordev.failed.e";
    public static final String RRM_DS_Q_SETS_BY_DEVID_VOLNAME_SETNUM_FAILED = "rrm.datastore.query.setsbydevidvolnamesetnum.failed.e";
    public static final String RRM_DS_Q_SETS_BY_DEVID_GROUPID_FAILED = "rrm.datastore.query.setsbydevidgroupid.failed.e";
    /**
     * The purge keys come in four forms: all, all with a timestamp, single, and single with a
     * timestamp.
     */
    public static final String RRM_DS_PURGE_ALL_FAILED = "rrm.datastore.purge.all.failed.e";
    public static final String RRM_DS_PURGE_ALL_TIMESTAMP_FAILED = "rrm.datastore.purge.all.timestamp.failed.e";
    public static final String RRM_DS_PURGE_FAILED = "rrm.datastore.purge.failed.e";
    public static final String RRM_DS_PURGE_TIMESTAMP_FAILED = "rrm.datastore.purge.timestamp.failed.e";
    public static final String RRM_DS_Q_POOLS_BY_VOLUME_DOMAIN_FAILED = "rrm.datastore.query.pools.by.volume.domainname.failed.e";
    public static final String RRM_DS_PM_START_TRANSACTION_FAILED = "rrm.datastore.persistencemanager.start.transaction.failed.e";
    public static final String RRM_DS_SETASSEMBLER_FAILED = "rrm.datastore.setassembler.failed.e";
    public static final String RRM_DS_RETRIEVE_DEVTYPE_USINGREFLECTION_FAILED = "rrm.datastore.retrieve.devicetype.usingreflection.failed.e";
    public static final String RRM_DS_INVALID_FIELD = "rrm.datastore.invalid.field.e";
    public static final String RRM_DS_NO_DOMAIN_OBJECT = "rrm.datastore.no.domain.object.e";
    public static final String RRM_DS_NO_DOMAIN_CLASS = "rrm.datastore.no.domain.class.e";
    public static final String RRM_DS_INVALID_DOMAIN_CLASS = "rrm.datastore.invalid.domain.class.e";
    /**
     * The commit and association keys close the datastore group; add and remove failures have
     * separate entries.
     */
    public static final String RRM_DS_COMMIT_ERROR = "rrm.datastore.commit.error.e";
    public static final String RRM_DS_ASSOC_ADD_FAILED = "rrm.datastore.association.add.failed.e";
    public static final String RRM_DS_ASSOC_REMOVE_FAILED = "rrm.datastore.association.remove.failed.e";
    /**
     * Validator keys come in valid/invalid pairs that differ by suffix: for example
     * rrm.validator.invalid.deviceid.e and rrm.validator.valid.deviceid.i.
     */
    public static final String RRM_VALIDATOR_INVALID_DEVICEID = "rrm.validator.invalid.deviceid.e";
    public static final String RRM_VALIDATOR_VALID_DEVICEID = "rrm.validator.valid.deviceid.i";
    public static final String RRM_VALIDATOR_INVALID_HOSTNAME = "rrm.validator.invalid.hostname.e";
    public static final String RRM_VALIDATOR_VALID_HOSTNAME = "rrm.validator.valid.hostname.i";
    public static final String RRM_VALIDATOR_INVALID_IPADDRESS = "rrm.validator.invalid.ipaddress.e";
    public static final String RRM_VALIDATOR_VALID_IPADDRESS = "rrm.validator.valid.ipaddress.i";
    /**
     * Resolve-by-hostname and resolve-by-address keys exist twice, once under rrm.shared.util and
     * once under rrm.server, so the two sets of strings never collide.
     */
    public static final String RRM_SHARED_UTIL_RESOLVE_BY_HOSTNAME = "rrm.shared.util.resolve.by.hostname.e";
    public static final String RRM_SHARED_UTIL_RESOLVE_BY_IPADDRESS = "rrm.shared.util.resolve.by.ipaddress.e";
    public static final String RRM_SVR_RESOLVE_BY_HOSTNAME = "rrm.server.resolve.by.hostname.e";
    public static final String RRM_SVR_RESOLVE_BY_ADDRESS = "rrm.server.resolve.by.address.e";
    /**
     * RRM_MGR_* values begin rrm.manager, and the XML-related ones add rrm.manager.system.xml
     * before their last word.
     */
    public static final String RRM_MGR_LOOKUP_NAME_FAILED = "rrm.manager.lookup.name.failed.e";
    public static final String RRM_MGR_CREATE_REGISTRY_FAILED = "rrm.manager.create.registry.failed.e";
    public static final String RRM_MGR_ACTIVE_SYSTEMS_ENUM_FAILED = "rrm.manager.active.systems.enumeration.failed.e";
    public static final String RRM_MGR_REBIND_FAILED = "rrm.manager.rebind.failed.e";
    public static final String RRM_MGR_UNBIND_FAILED = "rrm.manager.unbind.failed.e";
    public static final String RRM_MGR_DS_INST_ALREADY_EXISTS = "rrm.manager.datastore.instance.already.exists.e";
    public static final String RRM_MGR_DEVICE_TYPE_UNKNOWN = "rrm.manager.device.type.unknown.e";
    public static final String RRM_MGR_SYSTEM_NOT_REGISTERED = "rrm.manager.system.notregistered.e";
    public static final String RRM_MGR_UNREGISTER_DEVICES = "rrm.manager.system.unregister.devices.e";
    /**
     * The six XML keys cover server, socket, writer, missing hostname, data grab and bad port;
     * their values do not all end in the word failed.
     */
    public static final String RRM_MGR_XML_SERVER_FAILED = "rrm.manager.system.xml.server.failed.e";
    public static final String RRM_MGR_XML_SOCKET_FAILED = "rrm.manager.system.xml.socket.failed.e";
    public static final String RRM_MGR_XML_WRITER_FAILED = "rrm.manager.system.xml.writer.failed.e";
    public static final String RRM_MGR_XML_NO_HOSTNAME = "rrm.manager.system.xml.nohostname.e";
    public static final String RRM_MGR_XML_DATAGRAB_FAILED = "rrm.manager.system.xml.datagrab.e";
    public static final String RRM_MGR_XML_INVALID_PORT = "rrm.manager.system.xml.badport.e";
    public static final String RRM_SSL_PROPERTIES_SET_FAILED = "rrm.ssl.properties.set.failed.e";
    /**
     * RRM_SYSTEM_* keys share the rrm.system prefix; create, remove and population each have their
     * own entry.
     */
    public static final String RRM_SYSTEM_CREATE_FAILED = "rrm.system.create.failed.e";
    public static final String RRM_SYSTEM_REMOVE_FAILED = "rrm.system.remove.failed.e";
    public static final String RRM_SYSTEM_OBJ_POPULATION_FAILED = "rrm.system.object.population.failed.e";
    public static final String RRM_SYSTEM_REP_MODE_UNKNOWN = "rrm.system.replication.mode.unknown.e";
    public static final String RRM_SYSTEM_REP_ROLE_UNKNOWN = "rrm.system.replication.role.unknown.e";
    public static final String RRM_SYSTEM_INVALID_STATE = "rrm.system.invalid.state.e";
    public static final String RRM_SYSTEM_DS_DEVICE_NOT_FOUND = "rrm.system.datastore.device.not.found.e";
    /**
     * Replication-set creation failures are split by cause, each with its own key: device
     * matching, unknown role, volume key, missing volumes, and unexpected sync mode.
     */
    public static final String RRM_SYSTEM_REPSET_CREATE_FAILED_DEVICE_MATCH = "rrm.system.replication.set.create.failed.device.matching.e";
    public static final String RRM_SYSTEM_REPSET_CREATE_FAILED_UNKNOWN_ROLE = "rrm.system.replication.set.create.failed.unknown.role.e";
    public static final String RRM_SYSTEM_INVALID_SYNC_TYPE = "rrm.system.invalid.sync.type.e";
    /**
     * The not-primary and not-scoreboarding keys describe two separate preconditions for sync, so
     * each is reported on its own.
     */
    public static final String RRM_NOT_PRIMARY_FOR_SYNC = "rrm.not.primary.for.sync.e";
    public static final String RRM_NOT_SCOREBOARDING_FOR_SYNC = "rrm.not.scoreboarding.for.sync.e";
    /**
     * The two scoreboard fast-start keys end without an .e suffix, unlike their neighbours.
     */
    public static final String RRM_SCOREBOARD_FASTSTART_NO_SECONDARY_GROUP = "rrm.scoreboard.faststart.no.secondary.group";
    public static final String RRM_SCOREBOARD_FASTSTART_SECONDARY_FAILED = "rrm.scoreboard.faststart.secondary.failed";
    public static final String RRM_SYSTEM_REPSET_CREATE_FAILED_VOLUMES_KEY = "rrm.system.replication.set.create.failed.invalid.volumekey.e";
    public static final String RRM_SYSTEM_REPSET_CREATE_FAILED_VOLUMES_MISSING = "rrm.system.replication.set.create.failed.invalid.volumes.missing.e";
    /**
     * This key ends in .w while the creation keys around it end in .e.
     */
    public static final String RRM_SYSTEM_REPSET_CREATE_NO_SNAP_SPACE = "rrm.system.replication.set.create.no.secondary.snap.space.w";
    public static final String RRM_SYSTEM_REPSET_CREATE_UNEXPECTED_GROUP_MODE = "rrm.system.replication.set.create.unexpected.sync.mode.e";
    public static final String RRM_SYSTEM_GET_VOLUME_USING_KEY_FAILED = "rrm.system.get.volume.usingkey.failed.e";
    public static final String RRM_SYSTEM_INVALID_GROUPNAME = "rrm.system.invalid.groupname.e";
    public static final String RRM_SYSTEM_GET_GROUP_USING_KEY_FAILED = "rrm.system.get.consistencygroup.usingkey.failed.e";
    public static final String RRM_SYSTEM_EXTEND_VOLUME_FAILED = "rrm.system.extend.volume.failed.e";
    public static final String RRM_CANNOT_EXTEND_LEGACY_VOLUME = "rrm.cannot.extend.legacy.volume.e";
    public static final String RRM_CANNOT_EXTEND_VOLUME_WITH_SNAPSHOTS = "rrm.cannot.extend.volume.with.snapshots.e";
    /**
     * The fatal and nonfatal field-retrieval keys share the stem rrm.system.field.retrieval.failed
     * and differ only in the suffix: .w for nonfatal, .e for fatal.
     */
    public static final String RRM_SYSTEM_FIELD_RETRIEVAL_FAILED_NONFATAL = "rrm.system.field.retrieval.failed.w";
    /**
     * GET_FIELD_NONFATAL has no RRM_ prefix in its Java name, but its value still begins with rrm.
     */
    public static final String GET_FIELD_NONFATAL = "rrm.get.field.nonfatal.w";
    public static final String RRM_SYSTEM_FIELD_RETRIEVAL_FAILED_FATAL = "rrm.system.field.retrieval.failed.e";
    public static final String RRM_SYSTEM_UPDATE_CREDENTIAL_FAILED = "rrm.system.update.credential.failed.e";
    /**
     * The nonfatal update key and UNREACHABLE end in .w, while NOT_RESPONDING ends in .e.
     */
    public static final String RRM_SYSTEM_DS_UPDATE_FAILED_NONFATAL = "rrm.system.ds.update.failed.nonfatal.w";
    public static final String RRM_SYSTEM_UNREACHABLE = "rrm.system.unreachable.w";
    public static final String RRM_SYSTEM_NOT_RESPONDING = "rrm.system.not.responding.e";
    public static final String RRM_SYSTEM_EXTEND_PRIMARY_FAILED = "rrm.system.extend.primary.failed.e";
    /**
     * The four set-in-group keys have values that spell setingroup as one word and cover sync,
     * scoreboard, snapshot and inconsistent state.
     */
    public static final String RRM_SYSTEM_SET_IN_GROUP_SYNC_FAILED = "rrm.system.setingroup.sync.e";
    public static final String RRM_SYSTEM_SET_IN_GROUP_SCOREBOARD_FAILED = "rrm.system.setingroup.scoreboard.e";
    public static final String RRM_SYSTEM_SET_IN_GROUP_SNAPSHOT_FAILED = "rrm.system.setingroup.snapshot.e";
    public static final String RRM_SYSTEM_SET_IN_GROUP_STATE_INCONSISTENT = "rrm.system.setingroup.state.inconsistent.e";
    /**
     * SNAP_NOT_ALLOWED ends in .e and SNAP_PRIMARY_ONLY in .i, so the two snapshot keys sit in
     * different message classes despite sharing a prefix.
     */
    public static final String RRM_SYSTEM_SET_SNAP_NOT_ALLOWED = "rrm.system.snap.not.allowed.e";
    public static final String RRM_SYSTEM_SET_SNAP_PRIMARY_ONLY = "rrm.system.snap.primary.only.i";
    /**
     * The five rrm.general keys carry no suffix at all, unlike the .e keys above them.
     */
    public static final String RRM_INVALID_FIELD = "rrm.general.invalid.field";
    public static final String RRM_NO_FIELD_ROLE = "rrm.general.no.field.role";
    public static final String RRM_NO_ITEM_BY_ID = "rrm.general.no.item.by.id";
    public static final String RRM_NO_ITEM_BY_REF = "rrm.general.no.item.by.ref";
    public static final String RRM_MISMATCHED_FIELDS = "rrm.general.mismatched.fields";
    /**
     * The two updater keys share rrm.updater and cover getting the nodes and scanning one node.
     */
    public static final String RRM_UPDATER_CANNOT_GET_NODES = "rrm.updater.cannotgetnodes.e";
    public static final String RRM_UPDATER_NODE_SCAN_FAILED = "rrm.updater.node.scan.failed.e";
    /**
     * RRM_BOL_* values begin rrm.bol; the connect, subquery, enumeration and retrieval keys each
     * report a different step failing.
     */
    public static final String RRM_BOL_CONNECT_FAILED = "rrm.bol.connect.failed.e";
    public static final String RRM_BOL_SUBQUERY_FAILED = "rrm.bol.subquery.failed.e";
    public static final String RRM_BOL_ENUM_FAILED = "rrm.bol.enumeration.failed.e";
    public static final String RRM_BOL_RETRIEVAL_FAILED = "rrm.bol.retrieval.failed.e";
    public static final String RRM_BOL_REPGROUP_RETRIEVAL_FAILED = "rrm.bol.replication.group.retrieval.failed.e";
    public static final String RRM_BOL_LOCALVOL_RETRIEVAL_FAILED = "rrm.bol.local.volume.retrieval.failed.e";
    public static final String RRM_BOL_SETPARAM_RETRIEVAL_FAILED = "rrm.bol.set.parameters.retrieval.failed.e";
    public static final String RRM_BOL_GROUPPARAM_RETRIEVAL_FAILED = "rrm.bol.group.parameters.retrieval.failed.e";
    public static final String RRM_GET_GROUP_PARAM_FAILED = "rrm.get.group.parameters.failed.e";
    /**
     * ITEM/ITEMS and POOL/POOLS not-found keys are singular-plural pairs, letting one missing
     * object and several missing ones be reported with different text.
     */
    public static final String RRM_BOL_ITEM_NOT_FOUND = "rrm.bol.item.not.found.e";
    public static final String RRM_BOL_ITEMS_NOT_FOUND = "rrm.bol.items.not.found.e";
    public static final String RRM_BOL_POOL_NOT_FOUND = "rrm.bol.pool.not.found.e";
    public static final String RRM_BOL_POOLS_NOT_FOUND = "rrm.bol.pools.not.found.e";
    public static final String RRM_BOL_MGR_INIT_FAILED = "rrm.bol.manager.initialize.failed.e";
    public static final String RRM_BOL_REPSET_CREATE_FAILED = "rrm.bol.replication.set.create.failed.e";
    public static final String RRM_BOL_REPSET_DELETE_FAILED = "rrm.bol.replication.set.delete.failed.e";
    public static final String RRM_BOL_SYNC_PROGRESS_UNKNOWN = "rrm.bol.synchronization.progress.unknown.e";
    public static final String RRM_BOL_SYNC_STATE_UNKNOWN = "rrm.bol.synchronization.state.unknown.e";
    public static final String RRM_BOL_QUEUE_VDISK_RETRIEVAL_FAILED = "rrm.bol.queue.vdisk.retrieval.failed.e";
    /**
     * These RRM_GET_* keys sit among the rrm.bol keys, but their values begin rrm.get with no bol
     * segment.
     */
    public static final String RRM_GET_BITMAP_VDISK_FAILED = "rrm.get.bitmap.vdisk.failed.e";
    public static final String RRM_GET_REPSETS_FAILED = "rrm.get.repsets.failed.e";
    public static final String RRM_GET_REPSET_PEER_WWN_FAILED = "rrm.get.repset.peer.wwn.failed.e";
    public static final String RRM_GET_GROUP_PEER_WWN_FAILED = "rrm.get.group.peer.wwn.failed.e";
    /**
     * Scoreboard, sync and modify failures each have a set key and a group key, so set and group
     * operations report with separate text.
     */
    public static final String RRM_BOL_REPSET_SCOREBOARD_FAILED = "rrm.bol.set.scoreboard.failed.e";
    public static final String RRM_BOL_REPSET_SYNC_FAILED = "rrm.bol.set.sync.failed.e";
    public static final String RRM_BOL_GROUP_SYNC_FAILED = "rrm.bol.group.sync.failed.e";
    public static final String RRM_BOL_REPSET_MODIFY_FAILED = "rrm.bol.set.modify.failed.e";
    public static final String RRM_BOL_GROUP_MODIFY_FAILED = "rrm.bol.group.modify.failed.e";
    public static final String RRM_BOL_GROUP_SCOREBOARD_FAILED = "rrm.bol.group.scoreboard.failed.e";
    public static final String RRM_BOL_SNAPSHOT_FAILED = "rrm.bol.snapshot.create.failed.e";
    public static final String RRM_BOL_REPSET_STATE_RETRIEVAL_FAILED = "rrm.bol.set.state.retrieval.failed.e";
    public static final String RRM_BOL_REPSET_ROLE_INVALID = "rrm.bol.set.role.invalid.e";
    public static final String RRM_BOL_MODE_NOT_ASYNC = "rrm.bol.mode.not.async.e";
    /**
     * This key's value rrm.bol.get.group.by.name.failed.e differs from
     * RRM_GET_GROUP_BY_NAME_FAILED's value, so the two are separate entries.
     */
    public static final String RRM_BOL_GET_GROUP_BY_NAME_FAILED = "rrm.bol.get.group.by.name.failed.e";
    /**
     * This value has no rrm. prefix, so it won't turn up in a search for keys that start with rrm.
     */
    public static final String RRM_BOL_BAD_PARAMETER_EXCEPTION = "exception.bad.parameter";
    public static final String RRM_VERSION_RETRIEVAL_FAILED = "rrm.version.retrieval.failed.e";
    /**
     * The three alarm processing module keys share a common value prefix and split failures into
     * general, convert and invalid parameters.
     */
    public static final String RRM_ALARM_PMOD_SE6X20_FAILED = "rrm.alarm.processing.module.se6x20.failed.e";
    public static final String RRM_ALARM_PMOD_SE6X20_STORADE_CONVERT_FAILED = "rrm.alarm.processing.module.se6x20.storade.convert.failed.e";
    public static final String RRM_ALARM_PMOD_SE6X20_INVALID_PARAMS = "rrm.alarm.processing.module.se6x20.invalid.params.e";
    public static final String RRM_ALARM_CREATE_FAILED = "rrm.alarm.create.failed.e";
    /**
     * Lookups use this value exactly as written here, letter for letter.
     */
    public static final String RRM_COMMON_SERVER_DOWN = "rrm.commom.server.down.e";

    // Information message keys
    public static final String RRM_UI_ENABLE_PORT_SUCCESS = "rrm.bui.enable.port.success.i";
    /**
     * The single-port and multiple-port enable keys are both .i information keys under rrm.bui.
     */
    public static final String RRM_UI_ENABLE_PORTS_SUCCESS = "rrm.bui.enable.ports.success.i";

    // Wizard Information message keys
    public static final String RRM_UI_CREATE_LINK_SUCCESS = "rrm.bui.create.link.success.i";

    // UI Exception message keys
    public static final String RRM_BUI_UNEXPECTED_ERROR = "rrm.bui.create.rep.set.unexpected.e";

    // Warning
    public static final String RRM_BUI_LESS_THAN_MIN_REQ_DEVICES_WARNING = "rrm.bui.wizard.less.than.minimum.reg.devices.w";
    /**
     * These wizard keys mix suffixes: SUCCESS_INFO ends in .i, the failure keys end in .e, and
     * CREATION_PARAMS has no suffix.
     */
    public static final String RRM_BUI_REPSET_CREATION_SUCCESS_INFO = "rrm.bui.wizard.create.rep.set.success.i";
    public static final String RRM_BUI_REPSET_PARTIAL_CREATION_WARNING = "rrm.bui.wizard.create.rep.set.only.one.side.success.e";
    public static final String RRM_BUI_REPSET_CREATION_PARAMS = "rrm.bui.wizard.create.rep.set.set.params";
    public static final String RRM_BUI_REPSET_CREATION_FAILED = "rrm.bui.wizard.create.rep.set.failed.e";
    public static final String RRM_BUI_ADD_SET_TO_GROUP_PARTIAL_SUCCESS = "rrm.bui.add.set.to.group.only.one.side.success.e";
    /**
     * The refresh keys cover an invalid device id, uninitialised model data, and nine object
     * kinds: alarms, groups, deviceinfo, licensable features, licenses, ports, repsets, storage
     * pools and volumes.
     */
    public static final String RRM_REFRESH_INVALID_DEVICEID = "rrm.refresh.invalid.deviceid.e";
    public static final String RRM_REFRESH_MODEL_DATA_NOT_INITIALIZED = "rrm.refresh.model.data.not.initialized.e";
    public static final String RRM_REFRESH_MODEL_DATA_ALARMS_FAILED = "rrm.refresh.model.data.alarms.failed.e";
    public static final String RRM_REFRESH_MODEL_DATA_GROUPS_FAILED = "rrm.refresh.model.data.groups.failed.e";
    public static final String RRM_REFRESH_MODEL_DATA_DEVICEINFO_FAILED = "rrm.refresh.model.data.deviceinfo.failed.e";
    public static final String RRM_REFRESH_MODEL_DATA_LICENSABLEFEATURES_FAILED = "rrm.refresh.model.data.licensablefeatures.failed.e";
    public static final String RRM_REFRESH_MODEL_DATA_LICENSES_FAILED = "rrm.refresh.model.data.licenses.failed.e";
    public static final String RRM_REFRESH_MODEL_DATA_PORTS_FAILED = "rrm.refresh.model.data.ports.failed.e";
    public static final String RRM_REFRESH_MODEL_DATA_REPSETS_FAILED = "rrm.refresh.model.data.repsets.failed.e";
    public static final String RRM_REFRESH_MODEL_DATA_STORAGEPOOLS_FAILED = "rrm.refresh.model.data.storagepools.failed.e";
    public static final String RRM_REFRESH_MODEL_DATA_VOLUMES_FAILED = "rrm.refresh.model.data.volumes.failed.e";

    /**
     * The common-get keys repeat those nine object kinds in the same order, with an extra
     * config-context key at the start.
     */
    public static final String RRM_6920_COMMON_GET_CONFIGCONTEXT_FAILED = "rrm.6920.common.get.configcontext.failed.e";
    public static final String RRM_6920_COMMON_GET_ALARMS_FAILED = "rrm.6920.common.get.alarms.failed.e";
    public static final String RRM_6920_COMMON_GET_GROUPS_FAILED = "rrm.6920.common.get.groups.failed.e";
    public static final String RRM_6920_COMMON_GET_DEVICEINFO_FAILED = "rrm.6920.common.get.deviceinfo.failed.e";
    public static final String RRM_6920_COMMON_GET_LICENSABLEFEATURES_FAILED = "rrm.6920.common.get.licensablefeatures.failed.e";
    public static final String RRM_6920_COMMON_GET_LICENSES_FAILED = "rrm.6920.common.get.licenses.failed.e";
    public static final String RRM_6920_COMMON_GET_PORTS_FAILED = "rrm.6920.common.get.ports.failed.e";
    public static final String RRM_6920_COMMON_GET_REPSETS_FAILED = "rrm.6920.common.get.repsets.failed.e";
    public static final String RRM_6920_COMMON_GET_STORAGEPOOLS_FAILED = "rrm.6920.common.get.storagepools.failed.e";
    public static final String RRM_6920_COMMON_GET_VOLUMES_FAILED = "rrm.6920.common.get.volumes.failed.e";
    /**
     * The convert keys start with one general convert-failed key and then repeat the same nine
     * object kinds, each with its own entry.
     */
    public static final String RRM_6920_CONVERT_FAILED = "rrm.6920.convert.failed.e";
    public static final String RRRM_6920_CONVERT_ALARMS_FAILED = "rrm.6920.convert.alarms.failed.e";
    public static final String RRM_6920_CONVERT_GROUPS_FAILED = "rrm.6920.convert.groups.failed.e";
    public static final String RRM_6920_CONVERT_DEVICEINFO_FAILED = "rrm.6920.convert.deviceinfo.failed.e";
    public static final String RRM_6920_CONVERT_LICENSABLEFEATURES_FAILED = "rrm.6920.convert.licensablefeatures.failed.e";
    public static final String RRM_6920_CONVERT_LICENSES_FAILED = "rrm.6920.convert.licenses.failed.e";
    public static final String RRM_6920_CONVERT_PORTS_FAILED = "rrm.6920.convert.ports.failed.e";
    public static final String RRM_6920_CONVERT_REPSETS_FAILED = "rrm.6920.convert.repsets.failed.e";
    public static final String RRM_6920_CONVERT_STORAGEPOOLS_FAILED = "rrm.6920.convert.storagepools.failed.e";
    public static final String RRM_6920_CONVERT_VOLUMES_FAILED = "rrm.6920.convert.volumes.failed.e";
    /**
     * CONVERT_STATE has its own value and is not part of the convert family above.
     */
    public static final String RRM_CONVERT_STATE_FAILED = "rrm.convert.state.failed.e";
    /**
     * The repset keys cover lookup by name, role and state preconditions, and an invalid capacity
     * value.
     */
    public static final String RRM_GET_REPSET_BY_NAME_FAILED = "rrm.get.rep.set.by.name.failed.e";
    public static final String RRM_REPSET_ROLE_NOT_PRIMARY = "rrm.set.role.not.primary.e";
    public static final String RRM_REPSET_STATE_NOT_SCOREBOARDING = "rrm.set.state.not.scoreboarding.e";
    public static final String RRM_REPSET_CAPACITY_VALUE_INVALID = "rrm.set.capacity.value.invalid.e";
    /**
     * Delete and remove-from-group each come as a set and a sets key, so one failed set and
     * several failed sets are reported with different text.
     */
    public static final String RRM_REPSETS_NULL_KEYS = "rrm.sets.keys.null.e";
    public static final String RRM_REPSET_DELETE_FAILED = "rrm.set.delete.failed.e";
    public static final String RRM_REPSETS_DELETE_FAILED = "rrm.sets.delete.failed.e";
    public static final String RRM_REPSET_REMOVEFROMGROUP_FAILED = "rrm.set.removefromgroup.failed.e";
    public static final String RRM_REPSETS_REMOVEFROMGROUP_FAILED = "rrm.sets.removefromgroup.failed.e";
    public static final String RRM_REPSET_NOTINGROUP = "rrm.set.notingroup.e";
    /**
     * The DSP object-not-found key is distinct from the general RRM_OBJECT_NOT_FOUND key at the
     * top of the exception block.
     */
    public static final String RRM_DSP_OBJECT_NOTFOUND = "rrm.dsp.object.notfound.e";
    /**
     * Group lookups by name and by id each have their own failure key.
     */
    public static final String RRM_GET_GROUP_BY_NAME_FAILED = "rrm.get.group.by.name.failed.e";
    public static final String RRM_GET_GROUP_BY_ID_FAILED = "rrm.get.group.by.id.failed.e";
    public static final String RRM_BOL_GROUP_DELETE_FAILED = "rrm.bol.consistency.group.delete.failed.e";
    /**
     * The group null-keys and delete keys mirror the set versions above, with singular and plural
     * delete entries.
     */
    public static final String RRM_GROUPS_NULL_KEYS = "rrm.groups.keys.null.e";
    public static final String RRM_GROUP_DELETE_FAILED = "rrm.group.delete.failed.e";
    public static final String RRM_GROUPS_DELETE_FAILED = "rrm.groups.delete.failed.e";
    /**
     * The not-suspended and sync-required keys are separate entries, so each condition gets its
     * own message.
     */
    public static final String RRM_OBJECT_NOT_IN_SUSPENDED_STATE = "rrm.object.not.in.suspend.state.e";
    public static final String RRM_SYNCHRONIZE_REQUIRED = "rrm.sync.required.e";
    /**
     * Adding a set to a group fails with a different key for the primary side and the secondary
     * side.
     */
    public static final String RRM_ADD_PRIMARY_SET_TO_GROUP_FAILED = "rrm.add.primary.set.to.group.failed.e";
    public static final String RRM_ADD_SECONDARY_SET_TO_GROUP_FAILED = "rrm.add.secondary.set.to.group.failed.e";
    /**
     * PORT_EN_DISABLE's value begins rrm.get.port even though the Java name has no GET.
     */
    public static final String RRM_GET_PORT_BY_NAME_FAILED = "rrm.get.port.by.name.failed.e";
    public static final String RRM_PORT_EN_DISABLE_FAILED = "rrm.get.port.enable.disable.failed.e";
    public static final String RRM_GET_POOL_BY_NAME_FAILED = "rrm.get.pool.by.name.failed.e";

    /**
     * Peer link delete and create each have their own failure key.
     */
    public static final String RRM_PEERLINK_DELETE_FAILED = "rrm.peerlink.delete.failed.e";
    public static final String RRM_PEERLINK_CREATE_FAILED = "rrm.peerlink.create.failed.e";

    /**
     * NO_REMOTE_DEVICE has no .e or .i suffix, so it doesn't belong to the exception or
     * information families.
     */
    public static final String NO_REMOTE_DEVICE = "rrm.port.select.remote.device.none";
    
    /**
     * Role reversal, mode change and inconsistent state each have their own key; the two
     * both-sides keys split the missing-side case from the both-primary case.
     */
    public static final String RRM_ROLE_REVERSE_FAILED = "rrm.role.reversal.failed.e";
    public static final String RRM_CHANGE_MODE_FAILED = "rrm.change.mode.failed.e";
    public static final String RRM_OPERATION_FAILED_INCONSISTANT_STATE = "rrm.operation.failed.inconsistant.state.e";
    public static final String RRM_BOTH_SIDES_REQUIRED_ERROR = "rrm.operation.requires.both.sides.e";
    /**
     * MOVED_TO_SUSPENDED ends in .i and RESYNC_AFTER ends in .w, even though both sit in this
     * exception block.
     */
    public static final String RRM_MOVED_TO_SUSPENDED_STATE = "rrm.successfully.moved.to.suspended.state.i";
    public static final String RRM_BOTH_SIDES_PRIMARY_ERROR = "rrm.role.rev.failed.both.sides.primary.e";
    public static final String RRM_RESYNC_AFTER_OPERATION_FAILED = "rrm.resync.after.operation.failed.w";
    public static final String RRM_OPERATION_NOT_ALLOWED_FOR_SETINGROUP = "rrm.operation.not.allowed.for.setingroup.e";
    public static final String RRM_COULDNT_SB_FOR_OPERATION = "rrm.could.not.scoreboard.for.operation.e";

    /**
     * The digits in these Java names are not part of the key values; each value is a descriptive
     * rrm.cbem or rrm.bol key, and several of them end without .e.
     */
    public static final String RRM_CBEM_ERROR_CIM_33445_MSG = "rrm.cbem.slice.retrieval.failed.e";
    public static final String RRM_CBEM_ERROR_CIM_33447_MSG = "rrm.bol.newvol.size.too.large.e";
    public static final String RRM_CBEM_ERROR_CIM_33724_MSG = "rrm.cbem.insufficient.space.for.bitmap";
    public static final String RRM_CBEM_ERROR_CIM_33725_MSG = "rrm.cbem.insufficient.space.for.asyncq";
    public static final String RRM_CBEM_ERROR_CIM_33757_MSG = "rrm.cbem.snapshot.before.sync.failed.e";
    public static final String RRM_CBEM_ERROR_CIM_33768_MSG = "rrm.cbem.link.is.not.operational.e";
    public static final String RRM_CBEM_ERROR_CIM_33802_MSG = "rrm.cbem.connect.to.remote.volume.failed.e";
    public static final String RRM_CBEM_ERROR_CIM_33809_MSG = "rrm.cbem.io.error.occurred.during.scoreboarding";
    public static final String RRM_CBEM_ERROR_CIM_33694_MSG = "rrm.cbem.group.name.already.in.use.e";
    /**
     * UNKNOWN_CIM_ERROR is a separate key from the named ones above, so a caller can report a case
     * that none of them covers.
     */
    public static final String RRM_CBEM_UNKNOWN_CIM_ERROR_OCCURRED = "rrm.cbem.unknown.cim.error.occurred.e";

    public static final String RRM_SNAP_CREATE_FAILED = "rrm.snapshot.create.failed.e";
    /**
     * These two values contain an upper-case M, and since properties keys are case sensitive the
     * file entry must match that case exactly.
     */
    public static final String RRM_SNAP_RESERVE_SPACE_MISSING="rrm.snapreservedspaceMissing.e";
    public static final String RRM_REMOTE_SNAP_RESERVE_SPACE_MISSING="rrm.remotesnapreservedspaceMissing.e";

    /**
     * The multiple-wizards warning comes as a summary key and a detail key with the same stem, so
     * the two texts can be shown together.
     */
    public static final String RRM_MULTIPLE_CREATEREPSET_WARNING_SUMMARY = "rrm.multiple.wizards.insession.warning.summary";
    public static final String RRM_MULTIPLE_CREATEREPSET_WARNING_DETAIL = "rrm.multiple.wizards.insession.warning.detail";
    
    // log message keys
    public static final String RRMLOG_DEV_REGISTRATION_SUCCESS = "rrm.log.device.registration.success.i";
    /**
     * Log keys come in success/failure pairs that share a stem and differ in ending: for example
     * rrm.log.device.registration.success.i and rrm.log.device.registration.failure.e.
     */
    public static final String RRMLOG_DEV_REGISTRATION_FAILED = "rrm.log.device.registration.failure.e";
    public static final String RRMLOG_DEV_UNREGISTRATION_SUCCESS = "rrm.log.device.unregistration.success.i";
    public static final String RRMLOG_DEV_UNREGISTRATION_FAILED = "rrm.log.device.unregistration.failure.e";
    public static final String RRMLOG_DEV_CRED_MODIFY_SUCCESS = "rrm.log.device.connection.credentials.modification.success.i";
    public static final String RRMLOG_DEV_CRED_MODIFY_FAILED = "rrm.log.device.connection.credentials.modification.failure.e";
    /**
     * The connection keys break the usual pair shape: a failure key ending .e and a terminated key
     * ending .i.
     */
    public static final String RRMLOG_DEV_CONNECTION_FAILED = "rrm.log.device.connection.failure.e";
    public static final String RRMLOG_DEV_CONNECTION_TERMINATED = "rrm.log.device.connection.terminated.i";
    /**
     * Full-scan success and failure follow the same paired .i/.e shape.
     */
    public static final String RRMLOG_SCAN_SUCCESS = "rrm.log.device.full.scan.success.i";
    public static final String RRMLOG_SCAN_FAILED = "rrm.log.device.full.scan.failure.e";
    /**
     * Port replication enable and disable each get their own success/failure pair.
     */
    public static final String RRMLOG_PORT_REP_ENABLED_SUCCESS = "rrm.log.port.replication.enable.success.i";
    public static final String RRMLOG_PORT_REP_ENABLED_FAILED = "rrm.log.port.replication.enable.failure.e";
    public static final String RRMLOG_PORT_REP_DISABLED_SUCCESS = "rrm.log.port.replication.disable.success.i";
    public static final String RRMLOG_PORT_REP_DISABLED_FAILED = "rrm.log.port.replication.disable.failure.e";
    /**
     * Link creation and deletion each have their own success/failure pair.
     */
    public static final String RRMLOG_LINK_CREATE_SUCCESS = "rrm.log.link.creation.success.i";
    public static final String RRMLOG_LINK_CREATE_FAILED = "rrm.log.link.creation.failure.e";
    public static final String RRMLOG_LINK_DELETE_SUCCESS = "rrm.log.link.deletion.success.i";
    public static final String RRMLOG_LINK_DELETE_FAILED = "rrm.log.link.deletion.failure.e";
    /**
     * The set log keys run in parallel with the group log keys below; only the set side has create
     * and extend pairs.
     */
    public static final String RRMLOG_SET_CREATE_SUCCESS = "rrm.log.set.creation.success.i";
    public static final String RRMLOG_SET_CREATE_FAILED = "rrm.log.set.creation.failure.e";
    public static final String RRMLOG_SET_DELETE_SUCCESS = "rrm.log.set.delete.success.i";
    public static final String RRMLOG_SET_DELETE_FAILED = "rrm.log.set.delete.failure.e";
    public static final String RRMLOG_SET_SYNC_SUCCESS = "rrm.log.set.synchronize.success.i";
    /**
     * SYNC_UNNECESSARY is a third outcome beside success and failure and ends in .i.
     */
    public static final String RRMLOG_SET_SYNC_UNNECESSARY = "rrm.log.set.synchronize.unnecessary.i";
    public static final String RRMLOG_SET_SYNC_FAILED = "rrm.log.set.synchronize.failure.e";
    public static final String RRMLOG_SET_SUSPEND_SUCCESS = "rrm.log.set.suspend.success.i";
    public static final String RRMLOG_SET_SUSPEND_FAILED = "rrm.log.set.suspend.failure.e";
    public static final String RRMLOG_SET_SNAPSHOT_SUCCESS = "rrm.log.set.snapshot.success.i";
    public static final String RRMLOG_SET_SNAPSHOT_FAILED = "rrm.log.set.snapshot.failure.e";
    /**
     * Mode changes to sync and to async each have their own pair under rrm.log.set.mode.
     */
    public static final String RRMLOG_SET_TOSYNC_SUCCESS = "rrm.log.set.mode.to.sync.success.i";
    public static final String RRMLOG_SET_TOSYNC_FAILED = "rrm.log.set.mode.to.sync.failure.e";
    public static final String RRMLOG_SET_TOASYNC_SUCCESS = "rrm.log.set.mode.to.async.success.i";
    public static final String RRMLOG_SET_TOASYNC_FAILED = "rrm.log.set.mode.to.async.failure.e";
    /**
     * Role changes to primary and to secondary each have their own pair under rrm.log.set.to.
     */
    public static final String RRMLOG_SET_TOPRIMARY_SUCCESS = "rrm.log.set.to.primary.success.i";
    public static final String RRMLOG_SET_TOPRIMARY_FAILED = "rrm.log.set.to.primary.failure.e";
    public static final String RRMLOG_SET_TOSECONDARY_SUCCESS = "rrm.log.set.to.secondary.success.i";
    public static final String RRMLOG_SET_TOSECONDARY_FAILED = "rrm.log.set.to.secondary.failure.e";
    /**
     * The plain extend pair and the asyncq extend pair below it are separate entries.
     */
    public static final String RRMLOG_SET_EXTEND_SUCCESS = "rrm.log.set.extend.success.i";
    public static final String RRMLOG_SET_EXTEND_FAILED = "rrm.log.set.extend.failure.e";
    /**
     * Six asyncq pairs follow: extend, pool, action, block count, time and writes; the BLKCNT
     * constants spell the value blkcount.
     */
    public static final String RRMLOG_SET_ASYNCQ_EXTEND_SUCCESS = "rrm.log.set.asyncq.extend.success.i";
    public static final String RRMLOG_SET_ASYNCQ_EXTEND_FAILED = "rrm.log.set.asyncq.extend.failure.e";
    public static final String RRMLOG_SET_ASYNCQ_POOL_SUCCESS = "rrm.log.set.asyncq.pool.success.i";
    public static final String RRMLOG_SET_ASYNCQ_POOL_FAILED = "rrm.log.set.asyncq.pool.failure.e";
    public static final String RRMLOG_SET_ASYNCQ_ACTION_SUCCESS = "rrm.log.set.asyncq.action.success.i";
    public static final String RRMLOG_SET_ASYNCQ_ACTION_FAILED = "rrm.log.set.asyncq.action.failure.e";
    public static final String RRMLOG_SET_ASYNCQ_BLKCNT_SUCCESS = "rrm.log.set.asyncq.blkcount.success.i";
    public static final String RRMLOG_SET_ASYNCQ_BLKCNT_FAILED = "rrm.log.set.asyncq.blkcount.failure.e";
    public static final String RRMLOG_SET_ASYNCQ_TIME_SUCCESS = "rrm.log.set.asyncq.time.success.i";
    public static final String RRMLOG_SET_ASYNCQ_TIME_FAILED = "rrm.log.set.asyncq.time.failure.e";
    public static final String RRMLOG_SET_ASYNCQ_WRITES_SUCCESS = "rrm.log.set.asyncq.writes.success.i";
    public static final String RRMLOG_SET_ASYNCQ_WRITES_FAILED = "rrm.log.set.asyncq.writes.failure.e";
    /**
     * The add-to-group and remove-from-group keys use the word set, so their values begin
     * rrm.log.set.
     */
    public static final String RRMLOG_ADD_SETTOGROUP_SUCCESS = "rrm.log.set.added.to.group.success.i";
    public static final String RRMLOG_ADD_SETTOGROUP_FAILED = "rrm.log.set.added.to.group.failure.e";
    public static final String RRMLOG_REMOVE_SETFROMGROUP_SUCCESS = "rrm.log.set.removed.from.group.success.i";
    public static final String RRMLOG_REMOVE_SETFROMGROUP_FAILED = "rrm.log.set.removed.from.group.failure.e";
    /**
     * The four set modify pairs cover autosync, snapshot with primary, snapshot before sync, and
     * priority.
     */
    public static final String RRMLOG_SET_MODIFY_AUTOSYNC_SUCCESS = "rrm.log.set.modify.autosync.success.i";
    public static final String RRMLOG_SET_MODIFY_AUTOSYNC_FAILED = "rrm.log.set.modify.autosync.failure.e";
    public static final String RRMLOG_SET_MODIFY_SNAPWITHPRI_SUCCESS = "rrm.log.set.modify.snap.with.primary.success.i";
    public static final String RRMLOG_SET_MODIFY_SNAPWITHPRI_FAILED = "rrm.log.set.modify.snap.with.primary.failure.e";
    public static final String RRMLOG_SET_MODIFY_SNAPBEFORESYNC_SUCCESS = "rrm.log.set.modify.snap.before.sync.success.i";
    public static final String RRMLOG_SET_MODIFY_SNAPBEFORESYNC_FAILED = "rrm.log.set.modify.snap.before.sync.failure.e";
    public static final String RRMLOG_SET_MODIFY_PRIORITY_SUCCESS = "rrm.log.set.modify.priority.success.i";
    public static final String RRMLOG_SET_MODIFY_PRIORITY_FAILED = "rrm.log.set.modify.priority.failure.e";
    /**
     * The group log keys follow the same stems as the set keys, with group in place of set,
     * starting with delete.
     */
    public static final String RRMLOG_GROUP_DELETE_SUCCESS = "rrm.log.group.delete.success.i";
    public static final String RRMLOG_GROUP_DELETE_FAILED = "rrm.log.group.delete.failure.e";
    public static final String RRMLOG_GROUP_SYNC_SUCCESS = "rrm.log.group.synchronize.success.i";
    /**
     * As with sets, the group sync outcome has a third key, ending in .i, for when no sync is
     * needed.
     */
    public static final String RRMLOG_GROUP_SYNC_UNNECESSARY = "rrm.log.group.synchronize.unnecessary.i";
    public static final String RRMLOG_GROUP_SYNC_FAILED = "rrm.log.group.synchronize.failure.e";
    public static final String RRMLOG_GROUP_SUSPEND_SUCCESS = "rrm.log.group.suspend.success.i";
    public static final String RRMLOG_GROUP_SUSPEND_FAILED = "rrm.log.group.suspend.failure.e";
    public static final String RRMLOG_GROUP_SNAPSHOT_SUCCESS = "rrm.log.group.snapshot.success.i";
    public static final String RRMLOG_GROUP_SNAPSHOT_FAILED = "rrm.log.group.snapshot.failure.e";
    public static final String RRMLOG_GROUP_TOSYNC_SUCCESS = "rrm.log.group.mode.to.sync.success.i";
    public static final String RRMLOG_GROUP_TOSYNC_FAILED = "rrm.log.group.mode.to.sync.failure.e";
    public static final String RRMLOG_GROUP_TOASYNC_SUCCESS = "rrm.log.group.mode.to.async.success.i";
    public static final String RRMLOG_GROUP_TOASYNC_FAILED = "rrm.log.group.mode.to.async.failure.e";
    public static final String RRMLOG_GROUP_TOPRIMARY_SUCCESS = "rrm.log.group.to.primary.success.i";
    public static final String RRMLOG_GROUP_TOPRIMARY_FAILED = "rrm.log.group.to.primary.failure.e";
    public static final String RRMLOG_GROUP_TOSECONDARY_SUCCESS = "rrm.log.group.to.secondary.success.i";
    public static final String RRMLOG_GROUP_TOSECONDARY_FAILED = "rrm.log.group.to.secondary.failure.e";
    /**
     * The group asyncq pairs match the six set asyncq pairs one for one, using the same blkcount
     * spelling.
     */
    public static final String RRMLOG_GROUP_ASYNCQ_EXTEND_SUCCESS = "rrm.log.group.asyncq.extend.success.i";
    public static final String RRMLOG_GROUP_ASYNCQ_EXTEND_FAILED = "rrm.log.group.asyncq.extend.failure.e";
    public static final String RRMLOG_GROUP_ASYNCQ_POOL_SUCCESS = "rrm.log.group.asyncq.pool.success.i";
    public static final String RRMLOG_GROUP_ASYNCQ_POOL_FAILED = "rrm.log.group.asyncq.pool.failure.e";
    public static final String RRMLOG_GROUP_ASYNCQ_ACTION_SUCCESS = "rrm.log.group.asyncq.action.success.i";
    public static final String RRMLOG_GROUP_ASYNCQ_ACTION_FAILED = "rrm.log.group.asyncq.action.failure.e";
    public static final String RRMLOG_GROUP_ASYNCQ_BLKCNT_SUCCESS = "rrm.log.group.asyncq.blkcount.success.i";
    public static final String RRMLOG_GROUP_ASYNCQ_BLKCNT_FAILED = "rrm.log.group.asyncq.blkcount.failure.e";
    public static final String RRMLOG_GROUP_ASYNCQ_TIME_SUCCESS = "rrm.log.group.asyncq.time.success.i";
    public static final String RRMLOG_GROUP_ASYNCQ_TIME_FAILED = "rrm.log.group.asyncq.time.failure.e";
    public static final String RRMLOG_GROUP_ASYNCQ_WRITES_SUCCESS = "rrm.log.group.asyncq.writes.success.i";
    public static final String RRMLOG_GROUP_ASYNCQ_WRITES_FAILED = "rrm.log.group.asyncq.writes.failure.e";
    /**
     * The group modify pairs mirror the four set modify pairs and close the log keys.
     */
    public static final String RRMLOG_GROUP_MODIFY_AUTOSYNC_SUCCESS = "rrm.log.group.modify.autosync.success.i";
    public static final String RRMLOG_GROUP_MODIFY_AUTOSYNC_FAILED = "rrm.log.group.modify.autosync.failure.e";
    public static final String RRMLOG_GROUP_MODIFY_SNAPWITHPRI_SUCCESS = "rrm.log.group.modify.snap.with.primary.success.i";
    public static final String RRMLOG_GROUP_MODIFY_SNAPWITHPRI_FAILED = "rrm.log.group.modify.snap.with.primary.failure.e";
    public static final String RRMLOG_GROUP_MODIFY_SNAPBEFORESYNC_SUCCESS = "rrm.log.group.modify.snap.before.sync.success.i";
    public static final String RRMLOG_GROUP_MODIFY_SNAPBEFORESYNC_FAILED = "rrm.log.group.modify.snap.before.sync.failure.e";
    public static final String RRMLOG_GROUP_MODIFY_PRIORITY_SUCCESS = "rrm.log.group.modify.priority.success.i";
    public static final String RRMLOG_GROUP_MODIFY_PRIORITY_FAILED = "rrm.log.group.modify.priority.failure.e";
    
    // key for rrm distress signal category names

    public static final String RRM_DRM_ALARM_CATEGORY_COMMUNICATION_FAILURE = "rrm.drm.alarm.category.communication.failure.e";
    
} // end public interface KeyConstants
