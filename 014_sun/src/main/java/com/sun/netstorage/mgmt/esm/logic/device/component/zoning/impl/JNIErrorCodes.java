/*
 * Maps the integer return codes of the native zoning agent to localized message text. Each
 * constant's constructor records its code, takes the next ordinal and stores the localized text in
 * a shared map keyed by code. This lets getMsg look up text for a raw code without first finding
 * the constant. All of this happens during class initialization, which fixes both the constant
 * count and the map contents.
 */
package com.sun.netstorage.mgmt.esm.logic.device.component.zoning.impl;

import com.sun.netstorage.mgmt.esm.util.l10n.Resource;

import java.util.HashMap;

public class JNIErrorCodes {

    // Declared before the constants so they exist while the constants are built
    private static int numberOfEnums = 0;

    /**
     * Static fields initialize in textual order. If this map were declared below the constants, it
     * would still be null when the first constructor calls put. Keys are boxed codes and values
     * are the localized text.
     */
    private static HashMap map = new HashMap();

    /**
     * Ordinals follow declaration order, not code. ERROR_LOGIC gets ordinal 0 and code -1, but
     * ERROR_BAD_IP comes after the gap at -10 and gets ordinal 9 with code -11.
     */
    public static final JNIErrorCodes ERROR_LOGIC = new JNIErrorCodes(-1,
            Localization.RES_ERROR_LOGIC);
    public static final JNIErrorCodes ERROR_NO_MEMORY = new JNIErrorCodes(-2,
            Localization.RES_ERROR_NO_MEMORY);
    public static final JNIErrorCodes ERROR_NO_FABRIC = new JNIErrorCodes(-3,
            Localization.RES_ERROR_NO_FABRIC);
    public static final JNIErrorCodes ERROR_LOGIN = new JNIErrorCodes(-4,
            Localization.RES_ERROR_LOGIN);
    public static final JNIErrorCodes ERROR_VENDOR_LIB = new JNIErrorCodes(-5,
            Localization.RES_ERROR_VENDOR_LIB);
    public static final JNIErrorCodes ERROR_UNSUPPORTED = new JNIErrorCodes(-6,
            Localization.RES_ERROR_UNSUPPORTED);
    public static final JNIErrorCodes ERROR_NOT_FOUND = new JNIErrorCodes(-7,
            Localization.RES_ERROR_NOT_FOUND);
    public static final JNIErrorCodes ERROR_BAD_ARG = new JNIErrorCodes(-8,
            Localization.RES_ERROR_BAD_ARG);
    public static final JNIErrorCodes ERROR_NONEXISTENT_ZONESET = new
        JNIErrorCodes(-9, Localization.RES_ERROR_NONEXISTENT_ZONESET);
    public static final JNIErrorCodes ERROR_BAD_IP = new JNIErrorCodes(-11,
            Localization.RES_ERROR_BAD_IP);
    public static final JNIErrorCodes ERROR_ACTIVE_ZONESET = new JNIErrorCodes
        (-12, Localization.RES_ERROR_ACTIVE_ZONESET);
    public static final JNIErrorCodes ERROR_DUP_ZONESET_NAME = new
        JNIErrorCodes(-14, Localization.RES_ERROR_DUP_ZONESET_NAME);
    public static final JNIErrorCodes ERROR_DUP_ZONE_NAME = new JNIErrorCodes(
            -15, Localization.RES_ERROR_DUP_ZONE_NAME);
    public static final JNIErrorCodes ERROR_NULL_VALUE = new JNIErrorCodes(-16,
            Localization.RES_ERROR_NULL_VALUE);
    public static final JNIErrorCodes ERROR_MUTEX_LOCK_FAILURE = new
        JNIErrorCodes(-17, Localization.RES_ERROR_MUTEX_LOCK_FAILURE);
    public static final JNIErrorCodes ERROR_EMPTY_ZONESET = new JNIErrorCodes(
            -18, Localization.RES_ERROR_EMPTY_ZONESET);
    public static final JNIErrorCodes ERROR_NONEXISTENT_ZONE = new
        JNIErrorCodes(-20, Localization.RES_ERROR_NONEXISTENT_ZONE);
    public static final JNIErrorCodes ERROR_RETRY = new JNIErrorCodes(-21,
            Localization.RES_ERROR_RETRY);
    public static final JNIErrorCodes ERROR_NOT_NEW_FABRIC = new JNIErrorCodes
            (-22, Localization.RES_ERROR_NOT_NEW_FABRIC);
    public static final JNIErrorCodes ERROR_ZONETRANSACTION = new
        JNIErrorCodes(-23, Localization.RES_ERROR_ZONETRANSACTION);
    public static final JNIErrorCodes ERROR_TRANSCOMMIT = new JNIErrorCodes(
            -24, Localization.RES_ERROR_TRANSCOMMIT);
    public static final JNIErrorCodes ERROR_ACTIVATE_FAILED = new
        JNIErrorCodes(-27, Localization.RES_ERROR_ACTIVATE_FAILED);
    public static final JNIErrorCodes ERROR_INVALID_ZONE = new JNIErrorCodes
        (-29, Localization.RES_ERROR_INVALID_ZONE);
    public static final JNIErrorCodes ERROR_INVALID_ZONESET = new
        JNIErrorCodes(-30, Localization.RES_ERROR_INVALID_ZONESET);
    public static final JNIErrorCodes ERROR_EMPTY_ZONE = new JNIErrorCodes(-31,
            Localization.RES_ERROR_EMPTY_ZONE);
    public static final JNIErrorCodes ERROR_DOOR_NOT_RESPONDING = new
        JNIErrorCodes(-32, Localization.RES_ERROR_DOOR_NOT_RESPONDING);
    public static final JNIErrorCodes ERROR_DOOR_ERR_CODE = new JNIErrorCodes(
            -33, Localization.RES_ERROR_DOOR_ERR_CODE);
    public static final JNIErrorCodes ERROR_SESSION_LIMIT = new JNIErrorCodes(
            -35, Localization.RES_ERROR_SESSION_LIMIT);
    public static final JNIErrorCodes ERROR_OBJECT_LIMIT = new JNIErrorCodes(
            -36, Localization.RES_ERROR_OBJECT_LIMIT);
    public static final JNIErrorCodes ERROR_ILLEGAL_MEMBER = new JNIErrorCodes
        (-37, Localization.RES_ERROR_ILLEGAL_MEMBER);
    public static final JNIErrorCodes ERROR_NO_ACTIVE_ZONESET = new
        JNIErrorCodes(-38, Localization.RES_ERROR_NO_ACTIVE_ZONESET);
    public static final JNIErrorCodes ERROR_DUP_MEMBER = new JNIErrorCodes(-40,
            Localization.RES_ERROR_DUP_MEMBER);
    public static final JNIErrorCodes ERROR_INVALID_ARRAY_LENGTH = new
        JNIErrorCodes(-41, Localization.RES_ERROR_INVALID_ARRAY_LENGTH);
    public static final JNIErrorCodes ERROR_UNKNOWN_VENDOR = new JNIErrorCodes
        (-42, Localization.RES_ERROR_UNKNOWN_VENDOR);
    public static final JNIErrorCodes ERROR_INVALID_METHOD = new JNIErrorCodes
        (-43, Localization.RES_ERROR_INVALID_METHOD);
    public static final JNIErrorCodes ERROR_ZONESET_NAME = new JNIErrorCodes(
            -44, Localization.RES_ERROR_ZONESET_NAME);
    public static final JNIErrorCodes ERROR_ZONE_NAME = new JNIErrorCodes(-45,
            Localization.RES_ERROR_ZONE_NAME);
    public static final JNIErrorCodes ERROR_CONNECTION = new JNIErrorCodes(-46,
            Localization.RES_ERROR_CONNECTION);
    public static final JNIErrorCodes ERROR_MEMBER_LIMIT_EXCEEDED = new
        JNIErrorCodes(-47, Localization.RES_ERROR_MEMBER_LIMIT_EXCEEDED);
    public static final JNIErrorCodes ERROR_LAST_MEMBER = new JNIErrorCodes(
            -48, Localization.RES_ERROR_LAST_MEMBER);
    public static final JNIErrorCodes ERROR_INVALID_PARAMETER = new
        JNIErrorCodes(-49, Localization.RES_ERROR_INVALID_PARAMETER);
    /**
     * Codes jump from -49 to -99 here. Codes with no constant, such as -10 or -50, have no entry
     * in the map.
     */
    public static final JNIErrorCodes ERROR_NULL_RETURN_DATA = new JNIErrorCodes
        (-99, Localization.RES_ERROR_NULL_RETURN_DATA);
    public static final JNIErrorCodes ERROR_JNI_EXCEPTION = new JNIErrorCodes(
            -100, Localization.RES_ERROR_JNI_EXCEPTION);
    public static final JNIErrorCodes ERROR_NO_VENDOR = new JNIErrorCodes
        (-101, Localization.RES_ERROR_NO_VENDOR);

    /**
     * Position in declaration order, from 0 for ERROR_LOGIC to 43 for ERROR_NO_VENDOR.
     */
    public int getOrdinal() {
        return ordinal;
    }

    /**
     * Looks up text by raw code through the static map. For a code that no constant declares, such
     * as -10 or 0, HashMap.get returns null. The text is whatever getLocalizedText returned when
     * the class initialized.
     */
    public static String getMsg(int Code) {
        Integer code = new Integer(Code);
        return (String) map.get(code);
    }

    /**
     * The negative value the native agent returns, for example -12 for ERROR_ACTIVE_ZONESET.
     */
    public int getCode() {
        return code;
    }

    /**
     * Returns the static count, which is 44 once all constants are built, no matter which instance
     * it is called on.
     */
    public int size() {
        return numberOfEnums;
    }
    /**
     * Private, so only the constants above exist. Each call increments the shared counter and adds
     * one map entry. All the codes are distinct, so no entry overwrites another.
     */
    private JNIErrorCodes(int Code, Resource descr) {
        this.code = Code;
        this.ordinal = numberOfEnums++;
        map.put(new Integer(code), descr.getLocalizedText());
    }

    /**
     * Both fields are set once in the constructor and are never changed.
     */
    private int ordinal;
    private int code;

    private static final String sccs_id =
        "@(#)JNIErrorCodes.java 1.11    03/12/09 SMI";
}
