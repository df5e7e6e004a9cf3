package com.sun.netstorage.mgmt.rrm.shared.util;

/**
 * This class is the collection of the keys used for CIMValueTranslator.
 *
 */

public class CvtKey {

    /** CIMValueTranslator CVT_REDUN_NONE key. */
    public static final String CVT_REDUN_NONE = "cvt.redun.none";
    /** CIMValueTranslator CVT_REDUN_MIR key. */
    public static final String CVT_REDUN_MIR = "cvt.redun.mirror";
    /** CIMValueTranslator CVT_REDUN_REP key. */
    public static final String CVT_REDUN_REP = "cvt.redun.replicated";
    /** CIMValueTranslator CVT_REDUN_UNKNOWN key. */
    public static final String CVT_REDUN_UNKNOWN = "cvt.redun.unknown";

    /** CIMValueTranslator CVT_AS_OTHER key. */
    public static final String CVT_AS_OTHER = "cvt.as.other";
    /** CIMValueTranslator CVT_AS_OK key. */
    public static final String CVT_AS_OK = "cvt.as.ok";
    /** CIMValueTranslator CVT_AS_ERR key. */
    public static final String CVT_AS_ERR = "cvt.as.error";
    /** CIMValueTranslator CVT_AS_START key. */
    public static final String CVT_AS_START = "cvt.as.starting";
    /** CIMValueTranslator CVT_AS_SVC key. */
    public static final String CVT_AS_SVC = "cvt.as.inservice";
    /** CIMValueTranslator CVT_AS_NC key. */
    public static final String CVT_AS_NC = "cvt.as.nocontact";
    /** CIMValueTranslator CVT_AS_LC key. */
    public static final String CVT_AS_LC = "cvt.as.lostcommunication";
    /** CIMValueTranslator CVT_AS_DORM key. */
    public static final String CVT_AS_DORM = "cvt.as.dormant";
    /** CIMValueTranslator CVT_AS_SEE key. */
    public static final String CVT_AS_SEE = "cvt.as.entityerror";
    /** CIMValueTranslator CVT_AS_REBOOT key. */
    public static final String CVT_AS_REBOOT = "cvt.as.rebooting";
    /** CIMValueTranslator CVT_AS_RAD key. */
    public static final String CVT_AS_RAD = "cvt.as.restoringdefaults";
    /** CIMValueTranslator CVT_AS_INVAL key. */
    public static final String CVT_AS_INVAL = "cvt.as.invalconfig";

    /** CIMValueTranslator CVT_MODE_SYNC key. */
    public static final String CVT_MODE_SYNC = "cvt.mode.sync";
    /** CIMValueTranslator CVT_MODE_ASYNC key. */
    public static final String CVT_MODE_ASYNC = "cvt.mode.async";

    /** CIMValueTranslator CVT_PRI_LOW key. */
    public static final String CVT_PRI_LOW = "cvt.pri.low";
    /** CIMValueTranslator CVT_PRI_MED key. */
    public static final String CVT_PRI_MED = "cvt.pri.med";
    /** CIMValueTranslator CVT_PRI_HIGH key. */
    public static final String CVT_PRI_HIGH = "cvt.pri.high";

    /** CIMValueTranslator CVT_ROLE_PRI key. */
    public static final String CVT_ROLE_PRI = "cvt.role.pri";
    /** CIMValueTranslator CVT_ROLE_SEC key. */
    public static final String CVT_ROLE_SEC = "cvt.role.sec";

    /** CIMValueTranslator CVT_STATE_REP key. */
    public static final String CVT_STATE_REP = "cvt.state.rep";
    /** CIMValueTranslator CVT_STATE_SYNC key. */
    public static final String CVT_STATE_SYNC = "cvt.state.sync";
    /** CIMValueTranslator CVT_STATE_SB key. */
    public static final String CVT_STATE_SB = "cvt.state.sb";
    /** CIMValueTranslator CVT_STATE_REP_SYNC key. */
    public static final String CVT_STATE_REP_SYNC = "cvt.state.rep.sync";

    /** CIMValueTranslator CVT_QACT_BLOCK key. */
    public static final String CVT_QACT_BLOCK = "cvt.qact.block";
    /** CIMValueTranslator CVT_QACT_SB key. */
    public static final String CVT_QACT_SB = "cvt.qact.sb";

    /** CIMValueTranslator CVT_VS_AFREE key. */
    public static final String CVT_VS_AFREE = "cvt.vs.afree";
    /** CIMValueTranslator CVT_VS_ALLOC key. */
    public static final String CVT_VS_ALLOC = "cvt.vs.alloc";
    /** CIMValueTranslator CVT_VS_TO_OTHER key. */
    public static final String CVT_VS_TO_OTHER = "cvt.vs.another";
    /** CIMValueTranslator CVT_VS_FREE key. */
    public static final String CVT_VS_FREE = "cvt.vs.free";
    /** CIMValueTranslator CVT_VS_OFFLINE key. */
    public static final String CVT_VS_OFFLINE = "cvt.vs.offline";
    /** CIMValueTranslator CVT_VS_UNKNOWN key. */
    public static final String CVT_VS_UNKNOWN = "cvt.vs.unknown";
    /** CIMValueTranslator CVT_VS_MAPPED key. */
    public static final String CVT_VS_MAPPED = "cvt.vs.mapped";
    /** CIMValueTranslator CVT_VS_BY_OTHER key. */
    public static final String CVT_VS_BY_OTHER = "cvt.vs.byother";
    /** CIMValueTranslator CVT_VS_BLOCKED key.*/
    public static final String CVT_VS_BLOCKED = "cvt.vs.blocked";
    /** CIMValueTranslator CVT_VS_FOREIGN key. */
    public static final String CVT_VS_FOREIGN = "cvt.vs.foreign";
    /** CIMValueTranslator CVT_VS_OOS key. */
    public static final String CVT_VS_OOS = "cvt.vs.outofservice";
    /** CIMValueTranslator CVT_VS_MISSING key. */
    public static final String CVT_VS_MISSING = "cvt.vs.missing";

    /** CIMValueTranslator CVT_VC_INTACT key. */
    public static final String CVT_VC_INTACT = "cvt.vc.intact";
    /** CIMValueTranslator CVT_VC_BROKEN key. */
    public static final String CVT_VC_BROKEN = "cvt.vc.broken";
    /** CIMValueTranslator CVT_VC_UNUSEABLE key. */
    public static final String CVT_VC_UNUSEABLE = "cvt.vc.unusuable";
    /** CIMValueTranslator CVT_VC_DEGRADED key. */
    public static final String CVT_VC_DEGRADED = "cvt.vc.degraded";
    /** CIMValueTranslator CVT_VC_REBUILDING key. */
    public static final String CVT_VC_REBUILDING = "cvt.vc.rebuilding";
    /** CIMValueTranslator CVT_VC_RESILVER key. */
    public static final String CVT_VC_RESILVER = "cvt.vc.resilvering";
    /** CIMValueTranslator CVT_VC_SNAP_RESET key. */
    public static final String CVT_VC_SNAP_RESET = "cvt.vc.snapreset";
    /** CIMValueTranslator CVT_VC_SNAP_RB key. */
    public static final String CVT_VC_SNAP_RB = "cvt.vc.snaprback";
    /** CIMValueTranslator CVT_VC_UNKNOWN key. */
    public static final String CVT_VC_UNKNOWN = "cvt.vc.unknown";

    /** CIMValueTranslator CVT_VR_UNKNOWN key. */
    public static final String CVT_VR_UNKNOWN = "cvt.vr.unknown";
    /** CIMValueTranslator CVT_VR_MIRRORED key. */
    public static final String CVT_VR_MIRRORED = "cvt.vr.mirrored";
    /** CIMValueTranslator CVT_VR_REPLICATED key. */
    public static final String CVT_VR_REPLICATED = "cvt.vr.replicated";

    /** CIMValueTranslator CVT_VT_SNAPSHOT key. */
    public static final String CVT_VT_SNAPSHOT = "cvt.vt.snapshot";
    /** CIMValueTranslator CVT_VT_STRIPE key. */
    public static final String CVT_VT_STRIPE = "cvt.vt.stripe";
    /** CIMValueTranslator CVT_VT_CONCAT key. */
    public static final String CVT_VT_CONCAT = "cvt.vt.concat";
    /** CIMValueTranslator CVT_VT_LEGACY key. */
    public static final String CVT_VT_LEGACY = "cvt.vt.legacy";
    /** CIMValueTranslator CVT_VT_SPLIT key. */
    public static final String CVT_VT_SPLIT = "cvt.vt.split";
    /** CIMValueTranslator CVT_VT_UNKNOWN key. */
    public static final String CVT_VT_UNKNOWN = "cvt.vt.unknown";

    /** CIMValueTranslator CVT_LINK_ONLINE key. */
    public static final String CVT_LINK_ONLINE = "cvt.link.online";
    /** CIMValueTranslator CVT_LINK_FAILURE key. */
    public static final String CVT_LINK_FAILURE = "cvt.link.failure";
    /** CIMValueTranslator CVT_LINK_OFFLINE key. */
    public static final String CVT_LINK_OFFLINE = "cvt.link.offline";

    /** CIMValueTranslator CVT_PORT_ONLINE key. */
    public static final String CVT_PORT_ONLINE = "cvt.port.online";
    /** CIMValueTranslator CVT_PORT_LD key. */
    public static final String CVT_PORT_LD = "cvt.port.linkdown";
    /** CIMValueTranslator CVT_PORT_UNKNOWN key. */
    public static final String CVT_PORT_UNKNOWN = "cvt.port.unknown";
    /** CIMValueTranslator CVT_PORT_FAILED key.*/
    public static final String CVT_PORT_FAILED = "cvt.port.failed";
    /** CIMValueTranslator CVT_PORT_LB key. */
    public static final String CVT_PORT_LB = "cvt.port.loopback";
    /** CIMValueTranslator CVT_PORT_NM key.*/
    public static final String CVT_PORT_NM = "cvt.port.nomedia";
    /** CIMValueTranslator CVT_PORT_BYP key.*/
    public static final String CVT_PORT_BYP = "cvt.port.bypassed";
    /** CIMValueTranslator CVT_PORT_TF key.*/
    public static final String CVT_PORT_TF = "cvt.port.transmitfault";

    /** CIMValueTranslator CVT_TYPE_GIGABIT key. */
    public static final String CVT_TYPE_GIGABIT = "cvt.port.gigabit";
    /** CIMValueTranslator CVT_TYPE_FIBRE key. */
    public static final String CVT_TYPE_FIBRE = "cvt.port.fibre";

    /** CIMValueTranslator CVT_GEPORT_REPLINK_LINKUP key. */
    public static final String CVT_GEPORT_REPLINK_LINKUP
            = "cvt.geport.replink.linkup";
    /** CIMValueTranslator CVT_GEPORT_REPLINK_LINKDOWN key. */
    public static final String CVT_GEPORT_REPLINK_LINKDOWN
            = "cvt.geport.replink.linkdown";

    /** CIMValueTranslator CVT_SPEED_UNKNOWN key. */
    public static final String CVT_SPEED_UNKNOWN = "cvt.speed.unknown";
    /** CIMValueTranslator CVT_SPEED_AUTO key. */
    public static final String CVT_SPEED_AUTO = "cvt.speed.auto";
    /** CIMValueTranslator CVT_SPEED_1GB key. */
    public static final String CVT_SPEED_1GB = "cvt.speed.1gb";
    /** CIMValueTranslator CVT_SPEED_2GB key. */
    public static final String CVT_SPEED_2GB = "cvt.speed.2gb";

    /** CIMValueTranslator CVT_AUTOSYNC_TRUE key. */
    public static final String CVT_AUTOSYNC_TRUE = "cvt.autosync.true";
    /** CIMValueTranslator CVT_AUTOSYNC_FALSE key. */
    public static final String CVT_AUTOSYNC_FALSE = "cvt.autosync.false";

    /** CIMValueTranslator CVT_INLINEPIT_TRUE key. */
    public static final String CVT_INLINEPIT_TRUE = "cvt.inlinepit.true";
    /** CIMValueTranslator CVT_INLINEPIT_FALSE key. */
    public static final String CVT_INLINEPIT_FALSE = "cvt.inlinepit.false";

    /** CIMValueTranslator CVT_SYNCPIT_TRUE key. */
    public static final String CVT_SYNCPIT_TRUE = "cvt.syncpit.true";
    /** CIMValueTranslator CVT_SYNCPIT_FALSE key. */
    public static final String CVT_SYNCPIT_FALSE = "cvt.syncpit.false";

    /** CIMValueTranslator CVT_ALARM_STATE_OPEN key. */
    public static final String CVT_ALARM_STATE_OPEN =
            "rrm.alarm.state.open";
    /** CIMValueTranslator CVT_ALARM_STATE_ACKNOWLEDGED key. */
    public static final String CVT_ALARM_STATE_ACKNOWLEDGED =
            "rrm.alarm.state.acknowledged";

    /** CIMValueTranslator CVT_DEVICE_TYPE_6920 key. */
    public static final String CVT_DEVICE_TYPE_6920 =
            "rrm.device.type.6920";

    /** CIMValueTranslator CVT_DEVICE_TYPE_UNSUPPORTED key. */
    public static final String CVT_DEVICE_TYPE_UNSUPPORTED =
            "rrm.device.type.unsupported";

    /** CIMValueTranslator CVT_DRM_ALARM_SCAN_FAILED key. */
    public static final String CVT_DRM_ALARM_SCAN_FAILED =
            "rrm.alarm.category.scan.failed";

    /** CIMValueTranslator CVT_DRM_ALARM_DEVICE_UNREACHABLE key. */
    public static final String CVT_DRM_ALARM_DEVICE_UNREACHABLE =
            "rrm.alarm.category.device.unreachable";

    /** CIMValueTranslator CVT_DRM_ALARM_DEVICE_UNKNOWN key. */
    public static final String CVT_DRM_ALARM_DEVICE_UNKNOWN =
            "rrm.alarm.category.device.unknown";

    /** CIMValueTranslator CVT_DRM_PORT_REP_STATE_ENABLED key. */
    public static final String CVT_DRM_PORT_REP_STATE_ENABLED =
            "rrm.arraydetail.portstable.replication.enabled";

    /** CIMValueTranslator CVT_DRM_PORT_REP_STATE_DISABLED key. */
    public static final String CVT_DRM_PORT_REP_STATE_DISABLED =
            "rrm.arraydetail.portstable.replication.disabled";
    /** CIMValueTranslator CVT_PORTENABLED_TRUE key. */

    public static final String CVT_PORTENABLED_TRUE =
    	"cvt.portenabled.true";

    /** CIMValueTranslator CVT_PORTENABLED_FALSE key. */

    public static final String CVT_PORTENABLED_FALSE =
    	"cvt.portenabled.false";

    /** CIMValueTranslator CVT_LICENSE_FEATURE_DRA key. */

    public static final String CVT_LICENSE_FEATURE_DRA =
    	"cvt.licenes.feature.dra";

    /** CIMValueTranslator CVT_LICENSE_FEATURE_DRS key. */

    public static final String CVT_LICENSE_FEATURE_DRS =
    	"cvt.licenes.feature.drs";

    /** CIMValueTranslator CVT_DEVICE_TYPE_6920_SHORTNAME key. */
    public static final String CVT_DEVICE_TYPE_6920_SHORTNAME =
            "rrm.device.type.6920.short.name";
}
