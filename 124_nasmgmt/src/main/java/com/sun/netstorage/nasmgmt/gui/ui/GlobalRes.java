/*
 * Supplies the English text of the administration GUI as a java.util.ListResourceBundle: a static
 * two-column table pairs each lookup key with its display string, and getContents hands that table
 * to the base class, which answers getString and getObject calls by key. The public String fields
 * spell some of those keys so callers can name a key as a compile-time constant; each field's
 * value equals its own name and matches a key in the table. Lookups are case-sensitive and exact,
 * so a key that differs by one character makes getString throw MissingResourceException instead of
 * returning text. Many texts are java.text.MessageFormat templates with {0}-style slots, some are
 * fragments with leading or trailing spaces meant to be joined with other text, and the rows
 * ending in _HELP hold relative paths to help pages. Rows without a field can only be reached by
 * their literal key.
 */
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
    /**
     * Key of the ADS "Site" label; its table text is "Site:" padded with five trailing spaces to
     * ten characters. The seven ADS field labels (domain, user, password, container, site, realm
     * and server) all hold exactly ten characters, so a changed or translated label keeps the same
     * width as its neighbours only if it keeps that length.
     */
    public static final String NWK_WADS_SITE = "NWK_WADS_SITE";
    /**
     * Key of the ADS realm label; the table text "Realm:" carries four trailing spaces, giving 6 +
     * 4 = 10 characters, the same length as "Container:", which needs no padding. The value must
     * stay spelled exactly as the table key, because ListResourceBundle compares keys as exact,
     * case-sensitive strings.
     */
    public static final String NWK_WADS_KREALM = "NWK_WADS_KREALM";
    /**
     * Key of the ADS server label, "Server:" plus three spaces for ten characters in all. The same
     * word "Server:" also appears unpadded under the DNS, NSSLDAP, NIS and syslog keys; those are
     * separate rows, so editing this text changes only the ADS screen.
     */
    public static final String NWK_WADS_KDCSRV = "NWK_WADS_KDCSRV";

    /**
     * Key of the user-mapping group title; its text has two spaces on each side of "Windows <-->
     * Unix User Mapping Choice", the same framing the group-mapping title uses. The spaces are
     * part of the value, so trimming the text changes what a caller receives.
     */
    public static final String UNIX_USER_MAP = "UNIX_USER_MAP";
    /**
     * Key of the first user-mapping choice, "Default Mapping". The group-mapping key
     * UNIX_GROUP_MAP_NO holds the same words in its own row, so a translation may give the two
     * screens different wording without one affecting the other.
     */
    public static final String UNIX_USER_MAP_NO = "UNIX_USER_MAP_NO";
    /**
     * Key of the user-mapping choice "Map by User Name"; it stands beside UNIX_USER_MAP_NO and
     * UNIX_USER_MAP_FULL as one of three options listed under the UNIX_USER_MAP title.
     */
    public static final String UNIX_USER_MAP_NAME = "UNIX_USER_MAP_NAME";
    /**
     * Key of the user-mapping choice "Map by Full Name", the third of the three user-mapping
     * options in the table.
     */
    public static final String UNIX_USER_MAP_FULL = "UNIX_USER_MAP_FULL";

    /**
     * Key of the group-mapping group title, framed by two spaces on each side exactly like
     * UNIX_USER_MAP so the two titles keep matching padding.
     */
    public static final String UNIX_GROUP_MAP = "UNIX_GROUP_MAP";
    /**
     * Key of the first group-mapping choice; its text is "Default Mapping", identical to the
     * user-mapping default but held in a separate row.
     */
    public static final String UNIX_GROUP_MAP_NO = "UNIX_GROUP_MAP_NO";
    /**
     * Key of the group-mapping choice "Map by Group Name", the counterpart of UNIX_USER_MAP_NAME
     * on the group side.
     */
    public static final String UNIX_GROUP_MAP_NAME = "UNIX_GROUP_MAP_NAME";
    /**
     * Key whose table text is "Map to Primary Group"; the wording in the table, not the field
     * name, is what a caller shows, so any change to the option's wording belongs in the table
     * row.
     */
    public static final String UNIX_GROUP_MAP_UNIXGID = "UNIX_GROUP_MAP_UNIXGID";

    /**
     * Key of a plain "Name" heading with no colon; colon-terminated labels such as "User Name:"
     * sit under the UNIX_USER_INF keys, so a caller picks whichever form suits a column or a
     * field.
     */
    public static final String UNIX_GROUP_INFO_NAME = "UNIX_GROUP_INFO_NAME";
    /**
     * Key of the two-letter heading "ID"; the quota list has its own QUOLST_ID_COL row with the
     * same text, and the two can be changed independently.
     */
    public static final String UNIX_GROUP_INFO_ID = "UNIX_GROUP_INFO_ID";
    /**
     * Key of the "Groups" heading; its value has no surrounding spaces, unlike NTGROUP_GROUPS,
     * which holds " Groups " with one space on each side.
     */
    public static final String UNIX_GROUP_GRP = "UNIX_GROUP_GRP";
    /**
     * Key of the prompt text "Select an user"; the field value is only the key, so correcting or
     * translating the prompt means editing the matching table row, not this constant.
     */
    public static final String UNIX_GROUP_SELECT = "UNIX_GROUP_SELECT";
    /**
     * Key of the "Group Members" heading; NTGROUP_GROUP_MEMB holds the same words with a space on
     * each side, so the two are distinct strings and compare unequal.
     */
    public static final String UNIX_GROUP_MEMBERS = "UNIX_GROUP_MEMBERS";

    /**
     * Key of the "User Name:" field label; the same text also sits under NWK_DOMAIN_USER_NAME and
     * others, so each screen can be relabelled separately.
     */
    public static final String UNIX_USER_INF_NAME = "UNIX_USER_INF_NAME";
    /**
     * Key of the label "User ID No:", the second of the four colon-terminated user-information
     * labels.
     */
    public static final String UNIX_USER_INF_ID = "UNIX_USER_INF_ID";
    /**
     * Key of the label "Primary Group ID:" in the user-information set.
     */
    public static final String UNIX_USER_INF_GRP_ID = "UNIX_USER_INF_GRP_ID";
    /**
     * Key of the label "User Full Name:", the last of the four user-information labels.
     */
    public static final String UNIX_USER_INF_FULL = "UNIX_USER_INF_FULL";


    /**************************************************************
    * BEGIN TLS                                                   *
    ***************************************************************
    */
    // Administration - Change TLS Admin Password
    public static final String TLS_ADMIN_PASS = "TLS_ADMIN_PASS";

    /**
     * Key of the "Old:" label in the change-password group; the group heading TLS_ADMIN_PASS holds
     * " Password: " with a space on each side, while these field labels have no padding.
     */
    public static final String TLS_ADMIN_PASS_OLD = "TLS_ADMIN_PASS_OLD";
    /**
     * Key of the "New:" password label, the second of the old, new and confirm labels.
     */
    public static final String TLS_ADMIN_PASS_NEW = "TLS_ADMIN_PASS_NEW";
    /**
     * Key of the "Confirm:" password label, the third field label of the password group.
     */
    public static final String TLS_ADMIN_PASS_CON = "TLS_ADMIN_PASS_CON";
    /**
     * Key of the message "New password confirmation mismatch."; the digit suffixes 1 to 4 carry no
     * order inside the bundle, since every lookup is by exact key, so a fifth message can take any
     * unused key.
     */
    public static final String TLS_ADMIN_PASS_1   = "TLS_ADMIN_PASS_1";
    /**
     * Key of the message that the new password must differ from the old one; the text is a full
     * sentence ending in a period.
     */
    public static final String TLS_ADMIN_PASS_2   = "TLS_ADMIN_PASS_2";
    /**
     * Key of the message "Invalid new password.", one of the four numbered password messages.
     */
    public static final String TLS_ADMIN_PASS_3   = "TLS_ADMIN_PASS_3";
    /**
     * Key of the message "Invalid old password."; the server-side counterpart ADMIN_OLDPW_MATCH
     * holds different wording in its own row.
     */
    public static final String TLS_ADMIN_PASS_4   = "TLS_ADMIN_PASS_4";

    // Administration - Shutdown System
    public static final String TLS_SHUTDOWN_HALT  = "TLS_SHUTDOWN_HALT";
    /**
     * Key of the action text "Reboot the Server", the whole-server form; TLS_SHUTDOWN_REBOOT_HEAD
     * holds the single-head form "Reboot this Head Only".
     */
    public static final String TLS_SHUTDOWN_REBOOT = "TLS_SHUTDOWN_REBOOT";
    /**
     * Key of the action text "Reboot Previous Version " with one trailing space; the space is part
     * of the stored value and is returned unchanged.
     */
    public static final String TLS_SHUTDOWN_REBOOT_PREV =
                                    "TLS_SHUTDOWN_REBOOT_PREV";
    /**
     * Key of the action text "Halt this Head Only"; the table row for it sits just after
     * TLS_SHUTDOWN_HALT, so table order differs from field order, which lookup by key ignores.
     */
    public static final String TLS_SHUTDOWN_HALT_HEAD="TLS_SHUTDOWN_HALT_HEAD";
    /**
     * Key of the single-head reboot text "Reboot this Head Only".
     */
    public static final String TLS_SHUTDOWN_REBOOT_HEAD =
                                    "TLS_SHUTDOWN_REBOOT_HEAD";

    /**
     * Key of the confirmation question "Do you really want to halt the server?".
     */
    public static final String TLS_SHUTDOWN_CONF_HALT =
                                    "TLS_SHUTDOWN_CONF_HALT";
    /**
     * Key of the confirmation question "Do you really want to reboot the server?".
     */
    public static final String TLS_SHUTDOWN_CONF_REBOOT =
                                    "TLS_SHUTDOWN_CONF_REBOOT";
    /**
     * Key of the question asking to reboot the server to the previous version; it pairs with the
     * action text under TLS_SHUTDOWN_REBOOT_PREV.
     */
    public static final String TLS_SHUTDOWN_CONF_REBOOT_PREV =
                                    "TLS_SHUTDOWN_CONF_REBOOT_PREV";
    /**
     * Key of "Reboot to previous version failed. " which ends in a period and a space, so further
     * detail can be appended directly, for example "Reboot to previous version failed. " +
     * "timeout" reads "Reboot to previous version failed. timeout".
     */
    public static final String TLS_SHUTDOWN_CONF_PREV_FAILED =
                                    "TLS_SHUTDOWN_CONF_PREV_FAILED";

    // Administration - Update Software
    public static final String TLS_SOFTUP_CURR_VER = "TLS_SOFTUP_CURR_VER";

    /**
     * Key of " Download " padded with one space on each side; TLS_SW_UP_DOWNLOAD holds the same
     * padded text in a separate row.
     */
    public static final String TLS_SOFTUP_DOWNLOAD = "TLS_SOFTUP_DOWNLOAD";
    /**
     * Key of " Update ", padded like the download text; TLS_SW_UP_UPDATE repeats these characters
     * under its own key.
     */
    public static final String TLS_SOFTUP_UPDATE   = "TLS_SOFTUP_UPDATE";
    /**
     * Key of " Browse ", the third padded software-update button text.
     */
    public static final String TLS_SOFTUP_BROWSE   = "TLS_SOFTUP_BROWSE";
    /**
     * Key of " Download from Website to a File " with one space at each end; TLS_SW_UP_WEBSITE
     * holds a lower-case variant without the padding.
     */
    public static final String TLS_SOFTUP_DOWNLOAD_FROM =
                                    "TLS_SOFTUP_DOWNLOAD_FROM";
    /**
     * Key of " Update Server from a File ", padded with a space at each end; TLS_SW_UP_UPDATE2
     * holds the unpadded lower-case variant.
     */
    public static final String TLS_SOFTUP_UPDATE_SERVER =
                                    "TLS_SOFTUP_UPDATE_SERVER";
    /**
     * Key of the upload success sentence; TLS_SOFTUP_OK and TLS_UP_OK hold the same words in
     * separate rows, so editing one leaves the others unchanged.
     */
    public static final String TLS_SOFTUP_UPDATE_OK = "TLS_SOFTUP_UPDATE_OK";
    /**
     * Key of "Failed to open file on the client system..." ending in three periods;
     * TLS_SOFTUP_OPEN_FILE and TLS_UP_OPEN_FILE repeat it under their own keys.
     */
    public static final String TLS_SOFTUP_FAILED_OPEN =
                                    "TLS_SOFTUP_FAILED_OPEN";
    /**
     * Key of the message that the response packet from the server is too large; the same sentence
     * also sits under TLS_SOFTUP_TOO_LARGE and TLS_UP_TOO_LARGE.
     */
    public static final String TLS_SOFTUP_PACKET_LARGE =
                                    "TLS_SOFTUP_PACKET_LARGE";
    /**
     * Key whose table text is "Received negative acknowledgment from server." without the "after
     * sending file." tail that TLS_SOFTUP_NAK and TLS_UP_NAK carry; the field must stay spelled
     * exactly as the table key to resolve.
     */
    public static final String TLS_SOFTUP_SERCER_NAK =
                                    "TLS_SOFTUP_SERCER_NAK";
    /**
     * Key of the upload success sentence, word for word the same as TLS_SOFTUP_UPDATE_OK.
     */
    public static final String TLS_SOFTUP_OK="TLS_SOFTUP_OK";
    /**
     * Key of the question "Reboot the server now?", worded as a yes-or-no question.
     */
    public static final String TLS_SOFTUP_REBOOT="TLS_SOFTUP_REBOOT";

    /**
     * Key of the client-side open failure sentence, identical in text to TLS_SOFTUP_FAILED_OPEN.
     */
    public static final String TLS_SOFTUP_OPEN_FILE =
                                "TLS_SOFTUP_OPEN_FILE";
    /**
     * Key of the oversized-response sentence, identical in text to TLS_SOFTUP_PACKET_LARGE.
     */
    public static final String TLS_SOFTUP_TOO_LARGE =
                                "TLS_SOFTUP_TOO_LARGE";
    /**
     * Key of the negative-acknowledgment sentence ending "after sending file."; TLS_UP_NAK holds
     * the same text.
     */
    public static final String TLS_SOFTUP_NAK =
                                "TLS_SOFTUP_NAK";
    /**
     * Key of "Uploading the file failed..." with a three-period ending; TLS_UP_UP_FAILED repeats
     * it.
     */
    public static final String TLS_SOFTUP_UP_FAILED =
                                "TLS_SOFTUP_UP_FAILED";

/* ERROR MESSAGES */
    public static final String TLS_SOFTUP_SELECT =
                                "TLS_SOFTUP_SELECT";
    /**
     * Key whose table value is a web address rather than prose; getString returns it like any
     * other text, so a caller receives the address string itself.
     */
    public static final String TLS_SOFTUP_URL =
                                "TLS_SOFTUP_URL";
    /**
     * Key of a second web address value in the software-update group; like TLS_SOFTUP_URL it is
     * data, not a sentence.
     */
    public static final String TLS_SOFTUP_URL_SUN =
                                "TLS_SOFTUP_URL_SUN";
    /**
     * Key of the progress text "Uploading..."; the trailing three periods are part of the value.
     */
    public static final String TLS_SOFTUP_UPLOADING =
                                "TLS_SOFTUP_UPLOADING";
    /**
     * Key of the message "Invalid OS image filename.", a full sentence.
     */
    public static final String TLS_SOFTUP_INV_FILENAME =
                                "TLS_SOFTUP_INV_FILENAME";

    // Upload results
    public static final String TLS_UP_OK = "TLS_UP_OK";
    /**
     * Key of the client-side open failure sentence in the upload-result group; its words match
     * TLS_SOFTUP_OPEN_FILE but it is a distinct row.
     */
    public static final String TLS_UP_OPEN_FILE = "TLS_UP_OPEN_FILE";
    /**
     * Key of the oversized-response sentence in the upload-result group.
     */
    public static final String TLS_UP_TOO_LARGE = "TLS_UP_TOO_LARGE";
    /**
     * Key of the negative-acknowledgment sentence ending "after sending file." in the
     * upload-result group.
     */
    public static final String TLS_UP_NAK = "TLS_UP_NAK";
    /**
     * Key of "Uploading the file failed..." in the upload-result group.
     */
    public static final String TLS_UP_UP_FAILED = "TLS_UP_UP_FAILED";

    // Administration - Test Diagnostic E-Mail
    public static final String TLS_DIAG_EMAIL_DESC = "TLS_DIAG_EMAIL_DESC";

    /**
     * Key of the heading "  Recipient Information  " with two spaces on each side, matching the
     * two-space framing of TLS_DIAG_EMAIL_DESC.
     */
    public static final String TLS_DIAG_EMAIL_REC = "TLS_DIAG_EMAIL_REC";
    /**
     * Key of the rule text "At least one recipient must be entered."; it states that an empty
     * recipient list is not accepted on this screen.
     */
    public static final String TLS_DIAG_1 = "TLS_DIAG_1";
    /**
     * Key of the rule text that the 'Problem Description' area cannot be empty; its single quotes
     * appear as is only when the text is shown directly, because MessageFormat treats a single
     * quote as a quoting character and would drop it.
     */
    public static final String TLS_DIAG_2 = "TLS_DIAG_2";
    /**
     * Key of the button text "Send", unpadded, unlike the generic dialog buttons such as " Ok ".
     */
    public static final String TLS_DIAG_SEND = "TLS_DIAG_SEND";
    /**
     * Key of the button text "Save Recipients List".
     */
    public static final String TLS_DIAG_SAVE = "TLS_DIAG_SAVE";
    /**
     * Key of the heading "Recipient".
     */
    public static final String TLS_DIAG_RECIPIENT = "TLS_DIAG_RECIPIENT";
    /**
     * Key of the heading "Notification".
     */
    public static final String TLS_DIAG_NOTIFICATION =
                                "TLS_DIAG_NOTIFICATION";
    /**
     * Key of the heading "Diagnostics".
     */
    public static final String TLS_DIAG_DIAGNOSTICS =
                                "TLS_DIAG_DIAGNOSTICS";

    // Codepages
    public static final String  TLS_CODEPAGE = "TLS_CODEPAGE";
    /**
     * Key of the label "UTF8 for NFS Client:" that sits beside the TLS_CODEPAGE label "Codepage:".
     */
    public static final String  TLS_UTF8 = "TLS_UTF8";

    /**
     * Key of the first codepage name, "usascii"; the nine codepage keys run from _01 to _09 with
     * zero-padded two-digit suffixes, so string order and numeric order agree.
     */
    public static final String  TLS_CODEPAGE_01 = "TLS_CODEPAGE_01";
    /**
     * Key of the codepage name "latin1", the second of the nine lower-case codepage names.
     */
    public static final String  TLS_CODEPAGE_02 = "TLS_CODEPAGE_02";
    /**
     * Key of the codepage name "latin2".
     */
    public static final String  TLS_CODEPAGE_03 = "TLS_CODEPAGE_03";
    /**
     * Key of the codepage name "latin3".
     */
    public static final String  TLS_CODEPAGE_04 = "TLS_CODEPAGE_04";
    /**
     * Key of the codepage name "latin4".
     */
    public static final String  TLS_CODEPAGE_05 = "TLS_CODEPAGE_05";
    /**
     * Key of the codepage name "latin5".
     */
    public static final String  TLS_CODEPAGE_06 = "TLS_CODEPAGE_06";
    /**
     * Key of the codepage name "latin6".
     */
    public static final String  TLS_CODEPAGE_07 = "TLS_CODEPAGE_07";
    /**
     * Key of the codepage name "cyrillic".
     */
    public static final String  TLS_CODEPAGE_08 = "TLS_CODEPAGE_08";
    /**
     * Key of the codepage name "unicode", the ninth and last codepage entry; a tenth would follow
     * the same pattern as TLS_CODEPAGE_10 with its own table row.
     */
    public static final String  TLS_CODEPAGE_09 = "TLS_CODEPAGE_09";

    // SW UPDATE
    public static final String TLS_SW_UP_CUR_VER = "TLS_SW_UP_CUR_VER";
    /**
     * Key of " Download " in the second software-update group, the same characters as
     * TLS_SOFTUP_DOWNLOAD but a separate row.
     */
    public static final String TLS_SW_UP_DOWNLOAD = "TLS_SW_UP_DOWNLOAD";
    /**
     * Key of " Update ", matching TLS_SOFTUP_UPDATE character for character.
     */
    public static final String TLS_SW_UP_UPDATE   = "TLS_SW_UP_UPDATE";
    /**
     * Key of " Browse ", matching TLS_SOFTUP_BROWSE.
     */
    public static final String TLS_SW_UP_BROWSE   = "TLS_SW_UP_BROWSE";
    /**
     * Key of "Download from website to a file", the lower-case, unpadded variant of
     * TLS_SOFTUP_DOWNLOAD_FROM.
     */
    public static final String TLS_SW_UP_WEBSITE  = "TLS_SW_UP_WEBSITE";
    /**
     * Key of "Update server from a file", the unpadded variant of TLS_SOFTUP_UPDATE_SERVER.
     */
    public static final String TLS_SW_UP_UPDATE2  = "TLS_SW_UP_UPDATE2";

    /*******************************************************
    * BEGIN LICENSE                                        *
    ********************************************************
    */

    public static final String LICENSE_FEATURES_LBL  = "LICENSE_FEATURES_LBL";
    /**
     * Key of the label "Feature Key: " with a trailing space, so a value can be appended directly,
     * as in "Feature Key: " + "ABC" giving "Feature Key: ABC".
     */
    public static final String LICENSE_KEY_LBL  = "LICENSE_KEY_LBL";
    /**
     * Key of the feature name "DUET" padded with six spaces to ten characters, the same length as
     * "Mirroring " under LICENSE_MIRRORING_FEATURE_NAME, so both names occupy equal width when
     * followed by more text.
     */
    public static final String LICENSE_DUET_FEATURE_NAME  =
                                "LICENSE_DUET_FEATURE_NAME";
    /**
     * Key of the feature name "Mirroring " with one trailing space, 9 + 1 = 10 characters,
     * matching the padded DUET name.
     */
    public static final String LICENSE_MIRRORING_FEATURE_NAME  =
                                "LICENSE_MIRRORING_FEATURE_NAME";
    /**
     * Key of "No Expiration " with one trailing space, fourteen characters, the same length as the
     * padded text under LICENSE_FEATURE_INVALID_EXPIRATION.
     */
    public static final String LICENSE_FEATURE_NO_EXPIRATION =
                                "LICENSE_FEATURE_NO_EXPIRATION";
    /**
     * Key whose table text is "Invalid Key" plus three spaces, 11 + 3 = 14 characters, so it lines
     * up with the fourteen-character "No Expiration " text.
     */
    public static final String LICENSE_FEATURE_INVALID_EXPIRATION =
                                "LICENSE_FEATURE_INVALID_EXPIRATION";
    /**
     * Key of "No Key in Database", eighteen characters with no padding, so it does not share the
     * fourteen-character width of the two expiration texts.
     */
    public static final String LICENSE_FEATURE_NO_KEY =
                                "LICENSE_FEATURE_NO_KEY";
    /**
     * Key of a full sentence stating that origination and expiration dates are checked against the
     * secure clock.
     */
    public static final String LICENSE_SEC_CLOCK =
                                "LICENSE_SEC_CLOCK";

    // ********** NTP Administration **********
    public static final String NTP_EN_SERVER_1 = "NTP_EN_SERVER_1";
    /**
     * Key of the check-box text "Enable Server 1"'s partner, "Enable Server 2"; the digits are
     * part of the text, not a placeholder.
     */
    public static final String NTP_EN_SERVER_2 = "NTP_EN_SERVER_2";
    /**
     * Key of the label "NTP Server:".
     */
    public static final String NTP_SERVER_LBL = "NTP_SERVER_LBL";
    /**
     * Key of the label "Key ID:".
     */
    public static final String NTP_KEY_LBL = "NTP_KEY_LBL";
    /**
     * Key of the label "Auth Type:", whose choices sit under NTP_AUTH_PUBLIC, NTP_AUTH_SYMMETRIC
     * and NTP_AUTH_NONE.
     */
    public static final String NTP_AUTH_LBL = "NTP_AUTH_LBL";
    /**
     * Key of the label "Max Poll Rate:", paired with the range tip under NTP_MAX_POOL_TIP.
     */
    public static final String NTP_MAX_POLL_LBL = "NTP_MAX_POLL_LBL";
    /**
     * Key of the label "Min Poll Rate:", paired with the range tip under NTP_MIN_POOL_TIP.
     */
    public static final String NTP_MIN_POLL_LBL = "NTP_MIN_POLL_LBL";
    /**
     * Key of the label "RDATE Server:".
     */
    public static final String NTP_RDATE_SERVER_LBL = "NTP_RDATE_SERVER_LBL";
    /**
     * The two literals are joined at compile time because both are constants, so the field still
     * holds exactly "NTP_RDATE_TOLERANCE_LBL", matches the table row whose text is "Tolerance:",
     * and remains a compile-time constant usable as a switch case label.
     */
    public static final String NTP_RDATE_TOLERANCE_LBL = "NTP_RDATE_TO" +
                                "LERANCE_LBL";
    /**
     * Key of the mode text "Manual Synchronization", one of the three synchronization modes with
     * NTP_NTP_MODE and NTP_RDATE_MODE.
     */
    public static final String NTP_MANUAL_MODE = "NTP_MANUAL_MODE";
    /**
     * Key of the mode text "NTP Synchronization".
     */
    public static final String NTP_NTP_MODE = "NTP_NTP_MODE";
    /**
     * Key of the mode text "RDATE Synchronization".
     */
    public static final String NTP_RDATE_MODE = "NTP_RDATE_MODE";
    /**
     * Key of the check-box text "Enable Broadcast Client"; NTP_BROADCAST_TIP holds its longer
     * explanation.
     */
    public static final String NTP_EN_BROADCAST = "NTP_EN_BROADCAST";
    /**
     * Key of the check-box text "Require Broadcast Server Authentication"; NTP_BCAST_AUTH_TIP
     * holds its explanation.
     */
    public static final String NTP_EN_BCAST_AUTH = "NTP_EN_BCAST_AUTH";
    /**
     * Key of the authentication choice "Public Key".
     */
    public static final String NTP_AUTH_PUBLIC = "NTP_AUTH_PUBLIC";
    /**
     * Key of the authentication choice "Symmetric Key".
     */
    public static final String NTP_AUTH_SYMMETRIC = "NTP_AUTH_SYMMETRIC";
    /**
     * Key of the authentication choice "None"; MON_SMTP_NONE and ADDLUN_NONE hold the same word
     * under separate keys.
     */
    public static final String NTP_AUTH_NONE = "NTP_AUTH_NONE";
    /**
     * Key of the tip saying the RDATE server may be given by name or in dotted decimal notation;
     * it contains no placeholders, so it is returned ready to show.
     */
    public static final String NTP_RDATE_SRV_TIP = "NTP_RDATE_SRV_TIP";
    /**
     * Key of the tip "Integer with a valid range from {0} to {1}"; formatted by MessageFormat with
     * 1 and 10 it reads "Integer with a valid range from 1 to 10", and an Integer argument of 3600
     * would appear with grouping as "3,600" in an English locale.
     */
    public static final String NTP_RDATE_TOL_TIP = "NTP_RDATE_TOL_TIP";
    /**
     * Key of the tip explaining that NTP responds to and synchronizes with a broadcast NTP server.
     */
    public static final String NTP_BROADCAST_TIP = "NTP_BROADCAST_TIP";
    /**
     * Key of the tip "Require authentication of all broadcast servers.".
     */
    public static final String NTP_BCAST_AUTH_TIP = "NTP_BCAST_AUTH_TIP";
    /**
     * Key of the tip saying the NTP server may be given by name or in dotted decimal notation,
     * worded like NTP_RDATE_SRV_TIP.
     */
    public static final String NTP_NTP_SRV_TIP = "NTP_NTP_SRV_TIP";
    /**
     * Key of the message "Failed to initialize NFNTP class."; the name NFNTP is part of the stored
     * text.
     */
    public static final String NTP_INIT_CLASS = "NTP_INIT_CLASS";
    /**
     * Key of the message "NFNTP.refresh() failed", which contains parentheses but no braces, so
     * MessageFormat would leave it unchanged.
     */
    public static final String NTP_REFRESH = "NTP_REFRESH";
    /**
     * Key of the tip "Maximum polling interval (The allowable range is {0} to {1})."; with
     * arguments 4 and 17 MessageFormat gives "Maximum polling interval (The allowable range is 4
     * to 17).".
     */
    public static final String NTP_MAX_POOL_TIP = "NTP_MAX_POOL_TIP";
    /**
     * Key of the minimum polling-interval tip with the same two-slot range pattern; {0} is the
     * lower bound and {1} the upper bound in the sentence.
     */
    public static final String NTP_MIN_POOL_TIP = "NTP_MIN_POOL_TIP";
    /**
     * Key of the tip "Key identifier (Valid range from {0} to {1})"; with 1 and 65534 as Integers
     * MessageFormat in an English locale writes "65,534", so a caller that wants no separator must
     * pass the bound as a String.
     */
    public static final String NTP_KEY_ID_TIP = "NTP_KEY_ID_TIP";

    // ********** Host Administration **********
    public static final String HOST_OPEN_FAILED = "HOST_OPEN_FAILED";
    /**
     * Key of "Could not open trusted hosts file", the trusted-hosts counterpart of
     * HOST_OPEN_FAILED.
     */
    public static final String HOST_TOPEN_FAILED = "HOST_TOPEN_FAILED";
    /**
     * Key of the message that seeking to the previous position in the hosts file failed.
     */
    public static final String HOST_SEEK_FAILED = "HOST_SEEK_FAILED";
    /**
     * Key of "Host {0} not found"; MessageFormat with "nas2" gives "Host nas2 not found".
     */
    public static final String HOST_NOT_FOUND = "HOST_NOT_FOUND";
    /**
     * Key of "Add host {0} failed. {1}", taking a host name and a detail; with "nas2" and
     * "Duplicate entry." it reads "Add host nas2 failed. Duplicate entry.".
     */
    public static final String HOST_ADD_HOST = "HOST_ADD_HOST";
    /**
     * Key of "Add trusted host {0} failed", a one-slot template with no detail slot, unlike
     * HOST_ADD_HOST.
     */
    public static final String HOST_ADD_THOST = "HOST_ADD_THOST";
    /**
     * Key of "Delete host {0} failed", one slot for the host name.
     */
    public static final String HOST_DELETE_HOST = "HOST_DELETE_HOST";
    /**
     * Key of the one-slot template for a failed trusted-host deletion; its single slot is the host
     * name.
     */
    public static final String HOST_DELETE_THOST = "HOST_DELETE_THOST";
    /**
     * Key of "Change host {0} failed. {1}", the two-slot pattern of HOST_ADD_HOST applied to a
     * change.
     */
    public static final String HOST_CHANGE_HOST = "HOST_CHANGE_HOST";
    /**
     * Key of the short title "Delete host", paired with the question under HOST_DELETE_HOST3.
     */
    public static final String HOST_DELETE_HOST2 = "HOST_DELETE_HOST2";
    /**
     * Key of the question "Do you really want to delete this host?".
     */
    public static final String HOST_DELETE_HOST3 = "HOST_DELETE_HOST3";
    /**
     * Key of the short title "Delete license", paired with the question under HOST_DELETE_LIC2.
     */
    public static final String HOST_DELETE_LIC = "HOST_DELETE_LIC";
    /**
     * Key of the question "Do you really want to delete this license?".
     */
    public static final String HOST_DELETE_LIC2 = "HOST_DELETE_LIC2";

    // ********** Security Screen **********
    public static final String SEC_GRP_OPEN = "SEC_GRP_OPEN";
    /**
     * Key of "The {0} group does not exist."; formatted with "staff" it reads "The staff group
     * does not exist.".
     */
    public static final String SEC_GRP_GRP = "SEC_GRP_GRP";
    /**
     * Key of the message "Invalid group ID".
     */
    public static final String SEC_GRP_INVAL = "SEC_GRP_INVAL";
    /**
     * Key of "Getting user list failed.", which ends in a period with no trailing space.
     */
    public static final String SEC_USR_LIST = "SEC_USR_LIST";
    /**
     * Key of " NIS enable is required." which starts with a space, so appending it to SEC_USR_LIST
     * yields "Getting user list failed. NIS enable is required." with one separating space.
     */
    public static final String SEC_USR_LIST_NIS = "SEC_USR_LIST_NIS";
    /**
     * Key of "Getting user {0} configuration failed"; formatted with "alice" it reads "Getting
     * user alice configuration failed".
     */
    public static final String SEC_USR_USR = "SEC_USR_USR";
    /**
     * Key whose text is a single space, not an empty string, the same value as EX_EMPTY_COL; a
     * caller that trims it gets an empty string.
     */
    public static final String SEC_EMPTY_COL = "SEC_EMPTY_COL";
    /**
     * Key of the column heading "Host Name" without a colon; SEC_HOST_NAME2 holds the colon form
     * for a field label.
     */
    public static final String SEC_HOST_NAME = "SEC_HOST_NAME";
    /**
     * Key of the column heading "Trusted".
     */
    public static final String SEC_HOST_TRUST = "SEC_HOST_TRUST";
    /**
     * Key of the column heading "IP Address"; SEC_HOST_IP2 holds "IP Address:" for a field label.
     */
    public static final String SEC_HOST_IP = "SEC_HOST_IP";
    /**
     * Key of the title "Add Host".
     */
    public static final String SEC_ADD_HOST = "SEC_ADD_HOST";
    /**
     * Key of the title "Edit Host".
     */
    public static final String SEC_EDIT_HOST = "SEC_EDIT_HOST";
    /**
     * Key of the field label "Host Name:", the colon form of SEC_HOST_NAME.
     */
    public static final String SEC_HOST_NAME2 = "SEC_HOST_NAME2";
    /**
     * Key of the field label "IP Address:", the colon form of SEC_HOST_IP.
     */
    public static final String SEC_HOST_IP2 = "SEC_HOST_IP2";

    // ********* Cluster Administration **********
    public static final String CLUST_FLV_TXT = "CLUST_FLV_TXT";
    /**
     * Key of "Get 'Head' failover configuration failed."; the single quotes are kept only when the
     * text is shown directly, as MessageFormat would read them as quoting and drop them.
     */
    public static final String CLUST_GET_HEAD = "CLUST_GET_HEAD";
    /**
     * Key of "Get 'Controller' failover configuration failed.", quoted like CLUST_GET_HEAD and
     * subject to the same single-quote rule under MessageFormat.
     */
    public static final String CLUST_GET_CTRL = "CLUST_GET_CTRL";
    /**
     * Key of "Set 'Head' failover configuration failed. " ending in a space, so a detail can be
     * appended directly after the period.
     */
    public static final String CLUST_SET_HEAD = "CLUST_SET_HEAD";
    /**
     * Key of "Set 'Controller' failover configuration failed. ", ending in a space like
     * CLUST_SET_HEAD.
     */
    public static final String CLUST_SET_CTRL = "CLUST_SET_CTRL";
    /**
     * Key of the heading "Partner Configuration".
     */
    public static final String CLUST_PARTNER = "CLUST_PARTNER";
    /**
     * Key of the label "Name:".
     */
    public static final String CLUST_NAME = "CLUST_NAME";
    /**
     * Key of the label "Gateway:".
     */
    public static final String CLUST_GATEWAY = "CLUST_GATEWAY";
    /**
     * Key of the label "Private IP:"; in the table its row comes after CLUST_PARTNER_NAME, an
     * order that has no effect on lookup.
     */
    public static final String CLUST_PRIVATE_IP = "CLUST_PRIVATE_IP";
    /**
     * Key of the error "The partner's name is invalid."; the apostrophe survives only if the text
     * is shown without passing through MessageFormat.
     */
    public static final String CLUST_PARTNER_NAME = "CLUST_PARTNER_NAME";
    /**
     * Key of the error that the gateway's IP address is invalid, subject to the same apostrophe
     * rule as CLUST_PARTNER_NAME.
     */
    public static final String CLUST_GWY_INVAL = "CLUST_GWY_INVAL";
    /**
     * Key of the error "The partner's IP address is invalid.".
     */
    public static final String CLUST_IP_INVAL = "CLUST_IP_INVAL";
    /**
     * Key of the label "Head Status:", whose values sit under the four CLUST_HEAD state keys that
     * follow.
     */
    public static final String CLUST_HEAD_STATUS = "CLUST_HEAD_STATUS";
    /**
     * Key of the state text "NORMAL" in capitals; HEAD_STATUS_NORMAL holds the parenthesized form
     * "(NORMAL)".
     */
    public static final String CLUST_HEAD_NORMAL = "CLUST_HEAD_NORMAL";
    /**
     * Key of the state text "ALONE".
     */
    public static final String CLUST_HEAD_ALONE = "CLUST_HEAD_ALONE";
    /**
     * Key of the state text "QUIET".
     */
    public static final String CLUST_HEAD_QUIET = "CLUST_HEAD_QUIET";
    /**
     * Key of the state text "TRANSITION"; HEAD_STATUS_TRAN holds "(TRANSITION)" and
     * HEAD_STATUS_TRAN_NET a longer variant.
     */
    public static final String CLUST_HEAD_TRANSITION = "CLUST_HEAD_TRANSITION";
    /**
     * Key of " Controller 0 "; the A and B suffixes map to controller numbers 0 and 1, while the
     * head keys map A and B to 1 and 2, so controller A and head A carry different digits.
     */
    public static final String CLUST_CTRL_A = "CLUST_CTRL_A";
    /**
     * Key of " Head 1 ", padded with a space on each side like the controller texts.
     */
    public static final String CLUST_HEAD_A = "CLUST_HEAD_A";
    /**
     * Key of " Controller 1 ", the B controller.
     */
    public static final String CLUST_CTRL_B = "CLUST_CTRL_B";
    /**
     * Key of " Head 2 ", the B head.
     */
    public static final String CLUST_HEAD_B = "CLUST_HEAD_B";
    /**
     * Key of the button text " Recover " with a space on each side; BTN_RECOVER and CLUST_RESTORE
     * hold "Recover" without spaces.
     */
    public static final String CLUST_RESTORE_BTN = "CLUST_RESTORE_BTN";
    /**
     * Key of the status "Recover done.".
     */
    public static final String CLUST_REC_DONE = "CLUST_REC_DONE";
    /**
     * Key of the status "Recover started.".
     */
    public static final String CLUST_REC_START = "CLUST_REC_START";
    /**
     * Key of the status "Releasing LUNs.".
     */
    public static final String CLUST_REL_LUN = "CLUST_REL_LUN";
    /**
     * Key of the status "Adding LUNs.".
     */
    public static final String CLUST_ADD_LUN = "CLUST_ADD_LUN";
    /**
     * Key of the status text "Take IPS", which has no ending period, unlike its neighbours.
     */
    public static final String CLUST_TAKE_IPS = "CLUST_TAKE_IPS";
    /**
     * Key of the status "Cleanup.".
     */
    public static final String CLUST_CLEANUP = "CLUST_CLEANUP";
    /**
     * Key of the status "Recovery aborted.".
     */
    public static final String CLUST_ABORTED = "CLUST_ABORTED";
    /**
     * Key of the status "Recover in progress.".
     */
    public static final String CLUST_IN_PROG = "CLUST_IN_PROG";
    /**
     * Key of the status "Recover failed" without a period.
     */
    public static final String CLUST_FAILED = "CLUST_FAILED";
    /**
     * Key of the group heading " Link Failover " padded with one space on each side.
     */
    public static final String CLUST_LINK_FAILOVER = "CLUST_LINK_FAILOVER";
    /**
     * Key of the check-box text "Enable Link Failover".
     */
    public static final String CLUST_ENAB_LINK = "CLUST_ENAB_LINK";
    /**
     * Key of the label "Down Timeout:".
     */
    public static final String CLUST_DOWN_TIME = "CLUST_DOWN_TIME";
    /**
     * Key of the label "Restore Timeout:".
     */
    public static final String CLUST_RESTORE_TIME = "CLUST_RESTORE_TIME";
    /**
     * Key of a two-line question: the table value joins "System must be rebooted for this change
     * to take effect.\n" with "Do you want to proceed ?", so the embedded newline splits it into
     * two lines when the text is shown as is.
     */
    public static final String CLUST_REBOOT_CONFIRM =
                               "CLUST_REBOOT_CONFIRM";

    //***************** Storage Administration ********************
    public static final String CREATEVOL_LUN = "CREATEVOL_LUN";
    /**
     * Key of the label "Partition:", the second label of the storage group after CREATEVOL_LUN.
     */
    public static final String CREATEVOL_PARTITION_NUM = "CREATEVOL_PARTITION_NUM";


    //***************** VOLUME CREATION ********************
    public static final String CREATEVOL_NAME = "CREATEVOL_NAME";
    /**
     * Key of the label "Type:", whose choices are CREATEVOL_PRIMARY_TYPE and
     * CREATEVOL_SEGMENT_TYPE.
     */
    public static final String CREATEVOL_TYPE = "CREATEVOL_TYPE";
    /**
     * Key of the label "Size:", followed on the screen by a unit chosen from the KB, MB and GB
     * keys.
     */
    public static final String CREATEVOL_SIZE = "CREATEVOL_SIZE";
    /**
     * Key of the type choice "Primary".
     */
    public static final String CREATEVOL_PRIMARY_TYPE = "CREATEVOL_PRIMARY_TYPE";
    /**
     * Key of the type choice "Segment".
     */
    public static final String CREATEVOL_SEGMENT_TYPE = "CREATEVOL_SEGMENT_TYPE";
    /**
     * Key of the label "Max. available space:".
     */
    public static final String CREATEVOL_MAX_AVAIL_SPACE = "CREATEVOL_MAX_AVAIL_SPACE";
    /**
     * Key of the unit text "KB".
     */
    public static final String CREATEVOL_KB = "CREATEVOL_KB";
    /**
     * Key of the unit text "MB"; GLOB_MB holds the same two letters under its own key.
     */
    public static final String CREATEVOL_MB = "CREATEVOL_MB";
    /**
     * Key of the unit text "GB".
     */
    public static final String CREATEVOL_GB = "CREATEVOL_GB";
    /**
     * Key of "Create Volume " with a capital V and a trailing space.
     */
    public static final String CREATEVOL_CREATE_VOL = "CREATEVOL_CREATE_VOL";
    /**
     * Key of "Create volume " with a lower-case v and a trailing space; joined with a name and
     * CREATEVOL_CREATE_SUCC it reads "Create volume vol1 completed successfully".
     */
    public static final String CREATEVOL_CREATE_VOL2 = "CREATEVOL_CREATE_VOL2";
    /**
     * Key of "Create Segment " with a trailing space.
     */
    public static final String CREATEVOL_CREATE_SEG = "CREATEVOL_CREATE_SEG";
    /**
     * Key of "Create segment " with a trailing space; with a name and CREATEVOL_CREATE_FAIL it
     * reads "Create segment seg1 failed.".
     */
    public static final String CREATEVOL_CREATE_SEG2 = "CREATEVOL_CREATE_SEG2";
    /**
     * Key of " completed successfully" with a leading space and no final period, a tail meant to
     * follow a name.
     */
    public static final String CREATEVOL_CREATE_SUCC = "CREATEVOL_CREATE_SUCC";
    /**
     * Key of " failed." with a leading space, the failure tail.
     */
    public static final String CREATEVOL_CREATE_FAIL = "CREATEVOL_CREATE_FAIL";
    /**
     * Key of the message "Cannot have duplicate volume names.".
     */
    public static final String CREATEVOL_IDENTICAL_NAME = "CREATEVOL_IDENTICAL_NAME";
    /** Volume Deletion */

    public static final String DELETEVOL_DELETE_VOL = "DELETEVOL_DELETE_VOL";
    /**
     * Key of "Delete volume " with a trailing space, the prefix for a volume name.
     */
    public static final String DELETEVOL_DELETE_VOL2 = "DELETEVOL_DELETE_VOL2";
    /**
     * Key of "Delete segment " with a trailing space.
     */
    public static final String DELETEVOL_DELETE_SEG = "DELETEVOL_DELETE_SEG";
    /**
     * Key of "Delete mirror " with a trailing space.
     */
    public static final String DELETEVOL_DELETE_MIRR = "DELETEVOL_DELETE_MIRR";
    /**
     * Key of " partition " with a space on each side, so it sits between two values, as in "Delete
     * segment " + "seg1" + " partition " + "2".
     */
    public static final String DELETEVOL_PARTITION = "DELETEVOL_PARTITION";
    /**
     * Key of "Deleting volume {0} will remove all the data in it."; formatted with "vol1" it reads
     * "Deleting volume vol1 will remove all the data in it.".
     */
    public static final String DELETEVOL_DELETE_WARN = "DELETEVOL_DELETE_WARN";
    /**
     * Key of the warning that deleting the mirror removes its data and prevents promoting it; it
     * has no placeholders.
     */
    public static final String DELETEVOL_DELETE_MIRR_WARN = "DELETEVOL_DELETE_MIRR_WARN";
    /**
     * Key of the warning that zapping the partition removes all its data.
     */
    public static final String DELETEVOL_ZAP_WARN = "DELETEVOL_ZAP_WARN";
    /**
     * Key of "You will have to reboot afterwards.".
     */
    public static final String DELETEVOL_REBOOT_WARN = "DELETEVOL_REBOOT_WARN";
    /**
     * Key of "Proceed?"; CHKOP_PROCEED, RAIDMG_PROCEED and CHKCHED_PROCEED hold the same word
     * under their own keys.
     */
    public static final String DELETEVOL_PROCEED = "DELETEVOL_PROCEED";
    /**
     * Key of " completed successfully.  " with one leading space and two trailing spaces, so text
     * appended after it is separated by two spaces.
     */
    public static final String DELETEVOL_SUCCESS = "DELETEVOL_SUCCESS";
    /**
     * Key of "Please reboot.", which can follow DELETEVOL_SUCCESS after its two trailing spaces.
     */
    public static final String DELETEVOL_REBOOT = "DELETEVOL_REBOOT";
    /**
     * Key of " failed.  " with one leading and two trailing spaces, the failure counterpart of
     * DELETEVOL_SUCCESS.
     */
    public static final String DELETEVOL_FAILED = "DELETEVOL_FAILED";
    /**
     * Key of "Disk not found.".
     */
    public static final String DELETEVOL_DISK_NOT_FOUND = "DELETEVOL_DISK_NOT_FOUND";
    /**
     * Key of "Invalid partition type.".
     */
    public static final String DELETEVOL_BAD_PART_TYPE = "DELETEVOL_BAD_PART_TYPE";
    /**
     * Key of "Invalid partition name.".
     */
    public static final String DELETEVOL_BAD_PART_NAME = "DELETEVOL_BAD_PART_NAME";
    /**
     * Key of "Operation cannot be performed.".
     */
    public static final String DELETEVOL_BAD_OPERATION = "DELETEVOL_BAD_OPERATION";
    /**
     * Key of "This partition cannot be zapped.".
     */
    public static final String DELETEVOL_CANNOT_ZAP = "DELETEVOL_CANNOT_ZAP";
    /**
     * Key of "Compliance Enabled Volume cannot be deleted. " ending in a space for appended
     * detail.
     */
    public static final String DELETEVOL_COMPLIANCE_ENABLED = "DELETEVOL_COMPLIANCE_ENABLED";
    /**
     * Key of the rename-side compliance message "Compliance Enabled Volume cannot be Renamed. ",
     * grouped with the delete keys but looked up by its own name like any other row.
     */
    public static final String RENAMEVOL_COMPLIANCE_ENABLED = "RENAMEVOL_COMPLIANCE_ENABLED";
    /**
     * Key of "Volume cannot be deleted.  It is being mirrored.", two sentences separated by two
     * spaces.
     */
    public static final String DELETEVOL_BEING_MIRRORED = "DELETEVOL_BEING_MIRRORED";

    //***************** VOLUME RENAMING ********************
    public static final String VOL_REN_OK = "VOL_REN_OK";
    /**
     * Key of "Volume {0} renamed to {1}"; with "vol1" and "vol2" MessageFormat gives "Volume vol1
     * renamed to vol2".
     */
    public static final String VOL_REN_FAILED = "VOL_REN_FAILED";
    /**
     * Key of "Failed to rename volume \"{0}\". {1}"; the escaped double quotes become literal
     * quotes, so "vol1" and "Disk not found." give: Failed to rename volume "vol1". Disk not
     * found.
     */
    public static final String VOL_REN_INVAL = "VOL_REN_INVAL";
    /**
     * Key of "The new name \"{0}\" is invalid.", quoting the rejected name with double quotes,
     * which MessageFormat leaves as they are.
     */
    public static final String VOL_REN_INVAL_DISK = "VOL_REN_INVAL_DISK";
    /**
     * Key of "The disk \"{0}\" was not found.", one slot for the disk name.
     */
    public static final String VOL_REN_MIRR = "VOL_REN_MIRR";


    //***************** VOLUME PROPERTIES ********************
    public static final String VOLPROPS_VOL_NAME = "VOLPROPS_VOL_NAME";
    /**
     * Key of the label "New Name:" in the volume properties dialog.
     */
    public static final String VOLPROPS_NEW_NAME = "VOLPROPS_NEW_NAME";
    /**
     * Key of the check-box text "Use for Backups".
     */
    public static final String VOLPROPS_USE_4_BACKUPS = "VOLPROPS_USE_4_BACKUPS";
    /**
     * Key of the text "Automatic".
     */
    public static final String VOLPROPS_AUTOMATIC = "VOLPROPS_AUTOMATIC";
    /**
     * Key of the check-box text "Enable Checkpoints".
     */
    public static final String VOLPROPS_ENABLE_CHKPTS = "VOLPROPS_ENABLE_CHKPTS";
    /**
     * Key of the check-box text "Enable Quotas".
     */
    public static final String VOLPROPS_ENABLE_QUOTAS = "VOLPROPS_ENABLE_QUOTAS";
    /**
     * Key of the text "Compliance Enabled".
     */
    public static final String VOLPROPS_COMPLIANCE_ENABLE = "VOLPROPS_COMPLIANCE_ENABLE";
    /**
     * Key of the note "* Compliance enabled volumes cannot be renamed", which starts with an
     * asterisk and a space.
     */
    public static final String VOLPROPS_COMPLIANCE_INFO_TEXT = "VOLPROPS_COMPLIANCE_INFO_TEXT";
    /**
     * Key of "Volume name cannot be " with a trailing space, the prefix of a split message.
     */
    public static final String VOLPROPS_VOL_NAME_CANNOT_BE = "VOLPROPS_VOL_NAME_CANNOT_BE";
    /**
     * Key of "blank.", which completes VOLPROPS_VOL_NAME_CANNOT_BE into "Volume name cannot be
     * blank.".
     */
    public static final String VOLPROPS_BLANK = "VOLPROPS_BLANK";


    //The key and text pairs that define this bundle.
    static private final Object[][] contents = {
        {"EX_NUM_COL",                      "#"},
        {"EX_EMPTY_COL",                    " "},
        {"EX_NAME",                         "Name"},
        {"EX_LUN",                          "LUN"},
        {"EX_SIZE",                         "Size"},
        {"EX_AVAIL_SEG",                    "Available Segments"},
        {"EX_QUOTA",                        "DTQ"},
        {"EX_SHARING",                      "Sharing"},
        {"EX_ADD_SHARE",                    "Add Share..."},
        {"EX_NEW_SHARE",                    "New Share..."},
        {"EX_EDIT_SHARE",                   "Edit Share..."},
        {"EX_RMV_SHARE",                    "Remove Share..."},
        {"EX_NEW",                          "New"},
        {"EX_RENAME",                       "Rename"},
        {"EX_DELETE",                       "Delete"},
        {"EX_ADD_DTQ",                      "Add DTQ..."},
        {"EX_EDIT_DTQ",                     "Edit DTQ..."},
        {"EX_RMV_DTQ",                      "Remove DTQ"},
        {"EX_REFRESH",                      "Refresh"},
        {"EX_PROPERTIES",                   "Properties..."},
        {"EX_NAME_EQ",                      " Name = "},
        {"EX_LUN_EQ",                       " LUN = "},
        {"EX_SIZE_EQ",                      " Size = "},
        {"EX_ATT_SEG",                      "Attach Segment..."},
        {"EX_EXPORT",                       "Export"},
        {"EX_ADD_EXPORT",                   "Add Export..."},
        {"EX_NEW_EXPORT",                   "New Export..."},
        {"EX_EDIT_EXPORT",                  "Edit Export..."},
        {"EX_REMV_EXPORT",                  "Remove Export..."},
        {"NFSADD_NO_ACCESS",                "No Access"},
        {"EX_RMV_EXPORT",                   "Remove NFS Export"},
        {"EX_AVL_EXPORT",                   "Available Exports"},
        {"EX_HOST",                         "Host"},
        {"EX_ACCESS",                       "Access"},
        {"EX_SCAN_DISKS",                   "Scan For New Disks"},
        {"EX_ADD_VOL",                      "Create Volume..."},
        {"EX_ADD_SEG",                      "Create Segment..."},
        {"EX_CRT_VOL",                      "Create Volume"},
        {"EX_CRT_SEG",                      "Create Segment"},
        {"EX_DEL_SEG",                      "Do you really want to delete this segment?"},
        {"EX_VOL_PROP",                     "Volume Properties"},
        {"EX_SEG_PROP",                     "Segment Properties"},
        {"EX_SRV_PROP",                     "Server Properties"},
        {"EX_MIR_PROP",                     "Mirror Properties"},
        {"EX_VOL_PROP_HELP",                "en_US/FVVolpro.htm"},
        {"EX_SRV_PROP_HELP",                "en_US/FVSrvpro.htm"},
        {"EX_SEG_PROP_HELP",                "en_US/FVSegpro.htm"},
        {"EX_MIR_PROP_HELP",                "en_US/FVMirpro.htm"},
        {"EX_CONF_SEGMENTS_HELP",           "en_US/FVSegmnt.htm"},
        {"EX_EDIT_EXPORT_HELP",             "en_US/UExpEd.htm"},
        {"EX_ADD_EXPORT_HELP",              "en_US/UExpAd.htm"},
        {"EX_RMV_EXPORT_HELP",              "en_US/UExpRmv.htm"},
        {"EX_RMV_SHARE_HELP",               "en_US/UShaRmv.htm"},

        // Top level stuff
        {"INIT_APPLET",                "Initializing User Interface to NAS Server ..."},
        {"SHUTDOWN",                        "Reconnect"},

        // Location of help files
        {"HELP_DIR",                        "help/"},
        {"LOGIN",                           "Login"},
        {"LOGIN_HELP",                      "en_US/Login.htm"},
        {"TOP_LEVEL_HELP",                  "en_US/help.htm"},

        // Information stuff
        {"RECONNECT_FMT",   " Reconnect at {0}"},
        {"APP_EXIT_CONFIRM",                " Are you sure you want to exit Web Admin?"},
        {"CONN_TERMINATED",  " A Web Admin session has been opened from another computer on the network." +
                             " This session will be closed."},
        {"COMPANY",                         "Examplecorp"},
        {"APP_TITLE",                       "Web Admin"},
        {"APP_VERSION",                     "{0}.{1} ({2})"},
        {"OS_VERSION",                      "{0}.{1}.{2}"},

    // **************************************************************************
    // **                    Global Screen Text Strings                        **
    // **************************************************************************
        {"HELP",                            "Help"},
        {"SYSTEM_BACKUP",                   "System Backup"},
        {"SECURITY",                        "Security"},
        {"STATISTICS",                      "System Activity"},
        {"NETWORKING",                      "Network Configuration"},
        {"FILE_VOLUME",                     "File Volume Operations"},
        {"TOOLS",                           "System Operations"},
        {"MESSAGES",                        "Messages"},
        {"ERRORS",                          "Errors"},
        {"SYSTEM",                          "System"},

        // Generic Dialog Buttons
        {"OK",                              " Ok "},
        {"CANCEL",                          " Cancel "},
        {"CANCEL_TIP",                      " Clear all entries. "},
        {"APPLY",                           " Apply "},
        {"APPLY_TIP",                       " Send changes to the server. "},
        {"REFRESH",                         " Refresh "},
        {"REMOVE",                          " Remove "},
        {"REMOVE_TIP",                      " Remove selected item from the list "},
        {"ADD",                             " Add "},
        {"ADD_TIP",                         " Add item to list "},
        {"NEXT",                            " Next >> "},
        {"NEXT_TIP",                        "Next"},
        {"BACK",                            " << Back "},
        {"BACK_TIP",                        "Back"},
        {"FINISH",                          " Finish "},
        {"FINISH_TIP",                      " Finish "},
        {"CLOSE",                           " Close "},
        {"CLOSE_TIP",                       " Close "},
        {"UP",                              " Up "},
        {"UP_TIP",                          "Up"},
        {"DOWN",                            " Down "},
        {"DOWN_TIP",                        "Down"},
        {"EDIT",                            " Edit "},
        {"EDIT_TIP",                        "Edit"},
        {"CLEAR_COUNTERS",                  " Clear Counters "},
        {"CLEAR_COUNTERS_TIP",              "Clear Counters"},
        {"ACCEPT_LICENSE",                  " Accept "},
        {"DECLINE_LICENSE",                 " Decline "},

        // Generic Dialog Helper Messages
        {"NO_COMMUNICATIONS",               "Unable to communicate with server."},
        {"NOT_LOGGED_IN",                   "Not logged in."},
        {"LOGGING_OUT",                     "Logging out"},

        // About Dialog Strings
        {"COMPANY_NAME",                    "Examplecorp Systems"},
        {"COMPANY_STREET_ADDRESS",          "100 Example Street"},
        {"COMPANY_TOWN",                    "Exampletown, CA 00000"},
        {"TELEPHONE",                       "Telephone"},
        {"COMPANY_800_PHONE_NUMBER",        "800.555.0100"},
        {"COMPANY_LOCAL_PHONE_NUMBER",      "555.555.0101"},
        {"FACSIMILE",                       "Facsimile"},
        {"COMPANY_FAX_PHONE_NUMBER",        "555.555.0102"},
        {"WEB_SITE",                        "Web Site"},
        {"COMPANY_WEB_SITE",                "www.examplecorp.example"},

        // Generic Application Strings
        {"NOT_IMPLEMENTED",                 "Not Implemented"},
        {"GLOB_DISABLED",                   "Disabled"},
        {"GLOB_ENABLED",                    "Enabled"},
        {"GLOB_YES",                        "Yes"},
        {"GLOB_NO",                         "No"},
        {"GLOB_NOT_SUPP",                   "Feature not supported"},
        {"GLOB_UNKNOWN",                    "UNKNOWN"},
        {"GLOB_MB",                         "MB"},

        // API Wrapper Strings
        {"API_ERROR_MSG",                   "Error with Server Communication!"},

        // Top Right Toolbar Label Strings
        {"TBAR_HOME",                       "Home"},
        {"TBAR_DIAG_EMAIL",                 "Diagnostic Email"},
        {"TBAR_DIAG_EMAIL_HELP",            "en_US/DiagEmal.htm"},
        {"TBAR_PROCOM",                     "Examplecorp Info"},
        {"TBAR_PROCOM_URL",                 "http://www.examplecorp.example/"},
        {"TBAR_SUN",                        "Northwind Info"},
        {"TBAR_SUN_URL",                    "http://www.northwind.example/"},
        {"TBAR_SETUP_WIZARD",               "Configuration Wizard"},
        {"TBAR_HELP",                       "Help"},
        {"TBAR_LOGOUT",                     "Logout"},
        {"TBAR_SRV_LOG",                    "Display System Log"},
        {"TBAR_SRV_REFRESH",                "Refresh"},
        {"LOADING",                         "Loading..."},
        {"IP",                              "IP Address"},

        // Statistics Tab Strings
        {"STAT_SYSTEM",                     "View System Events"},
        {"STAT_FILEVOL",                    "View File Volume Usage"},
        {"STAT_ENVIRONMENT",                "View Environmental Status"},
        {"STAT_ENVTEMP",                    "View Temperature Status"},
        {"STAT_ENVVOLTS",                   "View Voltage Regulator Status"},
        {"STAT_ENVFANS",                    "View Fan Status"},
        {"STAT_ENVPS",                      "View Power Supply Status"},
        {"STAT_ACTIVITY",                   "View System Activity"},
        {"STAT_NETWORK",                    "View Networking Activity"},

        // Monitoring Tab Strings
        {"MONITORING",                      "Monitoring and Notification"},
        {"SILENCE_RAID_ALARM",              "Silence Alarm"},
        {"MON_SMTP",                        "Set Up Email Notification"},
        {"MON_EMAIL",                       "Set Up Email Notification"},
        {"MON_LOG",                         "View System Events"},
        {"MON_DIS_LOG",                     "Display System Log"},
        {"MON_LOG_EMERG_STR",               "Emergency"},
        {"MON_LOG_ALERT_STR",               "Alert"},
        {"MON_LOG_CRIT_STR",                "Critical"},
        {"MON_LOG_ERR_STR",                 "Error"},
        {"MON_LOG_WARN_STR",                "Warning"},
        {"MON_LOG_NOTICE_STR",              "Notice"},
        {"MON_LOG_INFO_STR",                "Information"},
        {"MON_LOG_DEBUG_STR",               "Debug"},
        {"MON_LOG_PRINT_LOG",               "Print Log"},
        {"MON_LOG_SAVE_AS",                 "Save As..."},
        {"MON_LOG_EVENT_TYPES",             "Event Types"},
        {"MON_SYSLOGD",                     "Set Up Logging"},
        {"MON_UPS",                         "Enable UPS Monitoring"},
        {"MON_SNMP",                        "Configure SNMP"},
        {"MON_EMAIL_RECIP",                 "Set Up Recipient List"},

        // Security Tab Strings
        {"SEC_USER_ACCTS",                  "User Accounts"},
        {"SEC_GROUP_ACCTS",                 "Group Accounts"},
        {"SEC_HOST_ACCTS",                  "Host Accounts"},
        {"SEC_ADMIN_PASSWORD",              "Admin Password"},

        // Networking Tab Strings
        {"NET_SERVER_NAME",                 "Set Server Name"},
        {"NET_NETWORKING",                  "Network Configuration"},
        {"NET_IPCONFIG",                    "Configure TCP/IP"},
        {"NET_STATISTICS",                  "Statistics"},
        {"NET_IP_ADDRESS",                  "Configure Network Adapters"},
        {"NET_ROUTING",                     "View the Routing Table"},
        {"NET_AGGREGATE",                   "Bond NIC Ports"},
        {"NET_PARAMS",                      "Network Parameters"},
        {"NET_INTERFACE",                   "View NIC Properties"},
        {"NET_DNS",                         "Set Up DNS"},
        {"NET_GATE",                        "Set Gateway Address"},

        // File Volume Operations Strings
        {"VOL_FILE_VOLUME",                 "File Volume Operations"},
        {"VOL_CREATION",                    "Create / Delete "},
        {"VOL_CREATE",                      "Create File Volumes"},
        {"VOL_DELETE",                      "Delete File Volumes"},
        {"VOL_CONF_PROPS",                  "Edit Properties"},
        {"VOL_CONF_SEGMENTS",               "Attach Segments"},
        {"VOL_CONF_DTQS",                   "Configure Directory Tree Quotas"},
        {"VOL_CONF_PRT",                    "View Volume Partitions"},

        // System Operations Strings
        {"TOOL_TOOLS",                      "System Operations "},
        {"TOOL_PASSWD",                     "Set Administrator Password "},
        {"TOOL_SECURITY",                   "Set Remote Access "},
        {"TOOL_SECURITY_SVC",               "Service "},
        {"TOOL_SECURITY_STATUS",            "Enabled "},
        {"TOOL_SECURITY_COMMENT",           "Comment "},
        {"TOOL_CLOCKCAL",                   "Set Time and Date"},
        {"TOOL_EMAIL",                      "Email"},
        {"TOOL_EMAIL_SERVER",               "Email Server"},
        {"TOOL_EMAIL_RECIPIENTS",           "Email Recipients"},
        {"TOOL_SNMP",                       "Configure SNMP"},
        {"TOOL_WIZARD",                     "Configuration Wizard"},
        {"TOOL_SW_UPDATE",                  "Update Software"},
        {"TOOL_SHUTDOWN",                   "Shut Down the Server"},
        {"TOOL_DIS_LOG",                    "Display System Log"},
        {"TOOL_VIEW_DIAG",                  "View Diagnostics"},
        {"TOOL_UPS",                        "Enable UPS Monitoring"},
        {"TOOL_LANGUAGE",                   "Assign Language"},
        {"TOOL_SYSSTAT",                    "System Status"},
        {"TOOL_LICENSE",                    "Activate Options"},
        {"TOOL_NTP",                        "Set Up Time Synchronization"},

        // UNIX Tab Strings
        {"UNIX",                            "Unix Configuration"},
        {"UNIX_NIS",                        "Set Up NIS"},
        {"UNIX_NISP",                       "Set Up NIS+"},
        {"UNIX_NSSLDAP",                    "Set Up NSSLDAP"},
        {"UNIX_LOOK",                       "Configure Name Services"},
        {"UNIX_NIS_VIEW_USER",              "View Users"},
        {"UNIX_NIS_VIEW_GROUP",             "View Groups"},
        {"UNIX_NFS",                        "Configure NFS"},
        {"UNIX_NFS_EXPORT",                 "Configure Exports"},
        {"UNIX_NFS_HOSTS",                  "Set Up Hosts"},
        {"UNIX_NFS_HOSTS_GRP",              "Set Up Hostgroups"},
        {"UNIX_MAP",                        "Map"},
        {"UNIX_FTP",                        "Set Up FTP"},

        // Windows Tab Strings
        {"WINDOWS",                         "Windows Configuration"},
        {"WIN_CIFS",                        "Manage SMB/CIFS Mapping"},
        {"WIN_SHARES",                      "Configure Shares"},
        {"WIN_DOMAIN",                      "Configure Domains and Workgroups"},
        {"WIN_WINS",                        "Set Up WINS"},
        {"WIN_ADS",                         "Set Up ADS"},
        {"WIN_AUTOHOME",                    "Configure Autohome"},
        {"WIN_NTGROUPS",                    "Configure Groups"},
        {"WIN_NTPRIVS",                     "Configure Privileges"},

        // RAID Tab Strings
        {"RAID_MGMT",                       "RAID"},
        {"RAID_MANAGMENT",                  "Manage RAID"},
        {"RAID_CONTROL_INFO",               "View Controller Information"},

        // Cluster Tab Strings
        {"CLUSTER",                         "Fault Tolerance"},
        {"CLUST_ENABLE",                    "Enable Failover"},
        {"CLUST_RESTORE",                   "Recover"},

        {"LUN_SET_DRIVE_PATH",              "Set LUN Path"},
        {"CROSS_PLATFORM",                  "Cross Platform"},
        {"XPLF_MANAGEQUOTA",                "Manage Quotas"},
        {"XPLF_CHECKPOINT",                 "Configure Checkpoints"},
        {"XPLF_CKPT_SCHED",                 "Schedule Checkpoints"},
        {"XPLF_CKPT_OPER",                  "Manage Checkpoints"},
        {"XPLF_QUOTAS",                     "Configure User and Group Quotas"},
        {"XPLF_CREDMAP",                    "Configure Mapping Policy"},
        {"XPLF_MAP_CONTENTS",               "Configure Maps"},
        {"XPLF_MAP_UNIX_NAME",              "Unix Name"},
        {"XPLF_MAP_UNIX_UID",               "Unix ID"},
        {"XPLF_MAP_WIN_USER",               "Windows Name"},
        {"XPLF_MAP_WIN_DOMAIN",             "Windows Domain Name"},
        {"XPLF_MAP_WIN_RID",                "Windows RID"},

        // Backup Tab Strings
        {"BACK_STATUS",                     "View Backup Status"},
        {"BACK_BACKUP",                     "Configure Backup"},
        {"BACK_JOB_LIST",                   "Manage Job List"},
        {"BACK_SCHEDULE_JOB",               "Schedule Jobs"},
        {"BACK_SETUP",                      "Setup"},
        {"BACK_MANAGE",                     "Manage Backup Jobs"},
        {"BACK_OPERATION",                  "Operation"},
        {"BACK_RESTORE",                    "Restore Jobs"},
        {"BACK_BACKUP_LOG",                 "View Backup Log"},
        {"BACK_CLEAN_HEAD",                 "Assign Cleaning Slot"},
        {"BACK_NDMP",                       "Set Up NDMP"},
        {"BACK_NDMP_OK_MSG",                "NDMP Info Updated"},
        {"BACK_NDMP_FAIL_MSG",              "Update of NDMP Info Failed"},
        {"BACK_NDMP_INV_LOG",               "Specified path cannot be used for logfile. "},
        {"BACK_DISCOVERY",                  "View Tape Status"},
        {"BACK_ASSIGN_SLOT",                "Assign Tape Cleaning Slot"},

        // API Error Messages
        {"API_ERROR_INIT",                  "Error in initialization of "},
        {"API_FAILED",                      "Error in communicating with server"},

        // Message strings from server
        {"ADMIN_LANGUAGE",                  "Language parameter is NULL or contains an undefined value"},
        {"ADMIN_INPROGRESS",                "Operation is already in progress"},
        {"ADMIN_INVAL",                     "Invalid value"},
        {"ADMIN_MAP",                       "No user mapping defined"},
        {"ADMIN_MAP_INVAL",                 "Invalid map value"},
        {"ADMIN_OPEN_OS",                   "Cannot open OS info files"},
        {"ADMIN_MOVE",                      "Cannot make a backup from defstart file"},
        {"ADMIN_WRITE",                     "Cannot set the OS installation"},
        {"ADMIN_ENV_UPDATE",                "Cannot save environment variables"},
        {"ADMIN_OLDPW_MATCH",               "The old password is incorrect."},
        {"ADMIN_DIAG_EMAIL",                "Message transferred to server for processing."},

        // ConfAdmin error strings
        {"ADMIN_ERR_GETCONTACTNAME",        "Failed to get contact name"},
        {"ADMIN_ERR_GETPHONENUM",           "Failed to get phone number"},
        {"ADMIN_ERR_GETASSET",              "Failed to get asset number"},
        {"ADMIN_ERR_GETLOCATION",           "Failed to get location"},
        {"ADMIN_ERR_SETCONTACTNAME",        "Failed to set contact name"},
        {"ADMIN_ERR_SETPHONENUM",           "Failed to set phone number"},
        {"ADMIN_ERR_SETASSET",              "Failed to set asset number"},
        {"ADMIN_ERR_SETLOCATION",           "Failed to set location"},

        // Generic error strings from server
        {"ADMIN_ERR_NO_DIR",                "No such file or directory"},
        {"ADMIN_ERR_EXIST",                 "Directory already exists"},
        {"ADMIN_ERR_OP_INPROGRESS",         "Operation is in progress"},
        {"ADMIN_ERR_INVAL_PARAM",           "Invalid parameter"},
        {"ADMIN_ERR_NOT_DIR",               "The path doesn't specify a directory"},
        {"ADMIN_ERR_NOT_EMPTY",             "Remove directory failed - the directory is not empty."},
        {"ADMIN_ERR_DEST_ISDIR",            "Destination exists and is a directory"},
        {"ADMIN_ERR_NAME_TOOLONG",          "A too long path encountered during operation."},

        // NetworkConfig Strings
        {"NWK_BOND_TYPE_HA",                "High Availability"},
        {"NWK_BOND_TYPE_PA",                "Port Aggregation"},
        {"NWK_BOND_STATUS_NORMAL",          "Normal"},
        {"NWK_BOND_STATUS_FAILDOVER",       "FailOver"},
        {"NWK_BOND_STATUS_DOWN",            "Down"},

        {"NwkNetwrk_ENABLE",                "Enable range is invalid."},
        {"NwkNetwrk_IF_CONFIG",             "Can't configure network."},
        {"NwkNetwrk_IP_INVALID",            "The IP address is invalid."},
        {"NwkNetwrk_NIS_GROUP",             "Group update range is invalid."},
        {"NwkNetwrk_NIS_HOSTS",             "Hosts update range is invalid."},
        {"NwkNetwrk_NIS_USERS",             "Users update range is invalid."},
        {"NwkNetwrk_NIS_UPDATE",            "Update range in minutes is invalid."},
        {"NwkNetwrk_Syslogd_FAC",           "Facility range is invalid."},
        {"NwkNetwrk_Syslogd_IPRI",          "System log priority for informational log messages range is invalid."},
        {"NwkNetwrk_Syslogd_EPRI",          "System log priority for error log messages range is invalid."},
        {"NwkNetwrk_HOST",                  "Bad server name. Server name must be valid [a-z, A-Z, 0-9, -, .]."},
        {"NwkNetwrk_DNS_COUNT",             "Retry count is invalid."},
        {"NwkNetwrk_DNS_RANGE",             "Retry range is invalid."},
        {"NwkNetwrk_DNS_PARAM",             "Invalid parameter."},

        {"NWK_SRV_NAME",                    "Server Name:"},
        {"NWK_COMPANY",                     "Company Name:"},
        {"NWK_CONTACT",                     "Contact Name:"},
        {"NWK_PHONE",                       "Contact Phone #:"},

        {"NWK_NIC_IF_DUPLICATE",            " IP address or alias already used by another host (See system log for details)"},
        {"NWK_NIC_INTERFACE",               "The NIC interface does not exist."},
        {"NWK_NIC_CONFIGURE",               "Can't configure network"},
        {"NWK_NIC_INV_IP",                  "The IP address is invalid."},
        {"NWK_NIC_INV_NET",                 "The Netmask is invalid."},
        {"NWK_NIC_FAILED",                  "Configure NIC failed"},
        {"NWK_NIC_GET_NIC",                 "Get NIC information failed"},
        {"NWK_NIC_NAME",                    "The NIC name was not found"},
        {"NWK_NIC_SET",                     "Set NIC configuration failed"},
        {"NWK_NIC_CLEAR",                   "Clear NIC Counters failed - "},
        {"NWK_NIC_INV_INTERF",              "The NIC interface does not exist."},
        {"NWK_NIC_CFG_NET",                 "Can't configure network."},
        {"NWK_NIC_ALIAS_INV",               "The Alias IP address is invalid."},
        {"NWK_NIC_ALIAS_USED",              "This ({0}) Alias IP address is already used."},

        {"NWK_BOND_BOND_ID",                "Bond ID"},
        {"NWK_BOND_BOND_TYPE",              "Type"},
        {"NWK_BOND_BOND_STATUS",            "Status"},
        {"NWK_BOND_BOND_SLAVES",            "Slaves"},
        {"NWK_BOND_IP",                     "IP Address"},
        {"NWK_BOND_IP2",                    "IP Address:"},
        {"NWK_BOND_IP_NETMASK",             "Subnet Mask"},
        {"NWK_BOND_IP_NETMASK2",            "Subnet Mask:"},
        {"NWK_BOND_IP_BROADCAST",           "Broadcast Address"},
        {"NWK_BOND_IP_BROADCAST2",          "Broadcast Address:"},
        {"NWK_BOND_AVAILABLE_NIC",          "Available NIC Ports:"},
        {"NWK_BOND_NIC_ON_BOND",            "NIC Ports in This Bond:"},
        {"NWK_BOND_REBOOT",                 "Bonding channel removed successfully."},
        {"NWK_BOND_CREATE",                 "Bonding channel created successfully."},
        {"NWK_BOND_NO_NIC",                 "Not enough NIC ports available to add a bond port."},
        {"NWK_BOND_NIC_TYPE",               "All of the ports selected must be of the same type."},
        {"NWK_BOND_NIC_NET",                "All of the ports selected must be in the same network segment."},
        {"NWK_BOND_ROLE",                   "Invalid NIC Role"},
        {"NWK_BOND_ADD",                    "Create Port Bond"},
        {"NWK_BOND_RMV_CONFIRM",            "All Aliases for this bonding channel will be removed.\nProceed?"},
        {"NWK_BOND_ADD_CONFIRM",            "All IPs alises for selected NICs will be removed.\nProceed?"},

        {"NwkSMB_INIT_CLASS",               "Failed to initialize SMB class."},
        {"NwkSMB_SCOPE",                    "Set 'scope' failed"},
        {"NwkSMB_SET_FAILED",               "Seting the SMB/CIFS server setup parameters failed."},
        {"NwkSMB_INVALDOMAIN",              "Cannot locate domain \""},
        {"NwkSMB_INVALUSERNAME",            "Cannot authenticate user \""},
        {"NwkSMB_INVALPASSWD",              "Cannot authenticate password."},
        {"NwkSMB_LOGINFAILED1",             "Cannot authenticate user \""},
        {"NwkSMB_LOGINFAILED2",             "\" and/or password."},
        {"NwkSMB_UNKNOWN",                  "Unknown network configuration error."},

// Failover Error Messages *********************************************************
        {"FLOVR_LUN_BAD_ASSIGNMENT",        "Bad assignments for luns"},
        {"FLOVR_RAID_OUT_OF_RANGE",         "Raid number out of range"},
        {"FLOVR_RECOVER_NOUNMOUNT",         "Unmount failed"},
        {"FLOVR_RECOVER_TAKELUN",           "Take failed"},
        {"FLOVR_UNKNOWN_HOSTNAME",          "Invalid host/partner name"},
        {"FLOVR_UPS_UNKNOWN_SELECTION",     "Not a yes/no/both/none value"},
        {"FLOVR_LUN_NOT_MOVED",             "Lun failed to transfer to SCSI"},
        {"FLOVR_LUN_NOT_RELEASED",          "Lun failed to unmount"},
        {"FLOVR_LUN_NOT_MOUNTED",           "Lun failed to mount"},
        {"FLOVR_NIC_CHANGE",                "Problem setting NIC port"},
        {"FLOVR_BAD_HEADID",                "Bad head id"},
        {"FLOVR_BAD_ROLE",                  "Bad role"},
        {"FLOVR_LUN_OUT_OF_RANGE",          "Lun out of range"},
        {"FLOVR_PARTNER_IP",                "Partner IP is also our IP"},
        {"FLOVR_ADAPTER_OUT",               "A SCSI adapter is still missing"},
        {"FLOVR_DISK_OOR_CHANNEL",          "Channel is out of range"},
        {"FLOVR_E_INVAL",                   "Invalid Parameter"},


        // Statistics Strings
        // System Activity Panel (System Statistics Tab)
        {"STAT_ACTIV_DEVICE",               "Device"},
        {"STAT_ACTIV_LOAD",                 "Load"},
        {"STAT_ACTIV_PEAK",                 "Peak"},
        {"STAT_ACTIV_CPU",                  "CPU"},
        {"STAT_ACTIV_MEMORY",               "Memory"},
        {"STAT_ACTIV_AGGREG",               "Port Bond "},
        {"STAT_ACTIV_NIC",                  "NIC "},
        {"STAT_ACTIV_HOST",                 "Host Adapter "},
        {"STAT_ACTIV_LUN",                  "LUN "},
        {"STAT_ACTIV_CONTR",                "Controller "},

        // Environmental Panel (System Statistics Tab)
        {"STAT_ENV_VOLTAGE",                "Voltage Regulator"},
        {"STAT_ENV_STATUS",                 "Status"},
        {"STAT_ENV_CURR_VAL",               "Current Value"},
        {"STAT_ENV_STANDBY",                "Standby"},

        // Networking Panel (System Statistics Tab)
        {"STAT_NWK_CLIENTS",                "Clients"},
        {"STAT_NWK_REQUESTS",               "Requests"},
        // Statistics Strings
        // Temperature Table
        {"STAT_TMP_SENSOR",                 "Sensor"},
        {"STAT_TMP_STATUS",                 "Status"},
        {"STAT_TMP_VALUE",                  "Value"},
        // Fans Table
        {"STAT_FAN_FAN",                    "Fan"},
        {"STAT_FAN_RPM",                    "RPM"},
        {"STAT_FAN_CPU",                    "CPU Fan"},
        // Power Supply Table
        {"STAT_POW_SUPP",                   "Power Supply"},
        {"STAT_POW_VOLT",                   "Voltage Warning"},
        {"STAT_POW_TEMP",                   "Temperature Warning"},
        // Volumes Table
        {"STAT_VOL_CAPACITY",               "Capacity: "},
        {"STAT_VOL_USED",                   "Used: "},
        {"STAT_VOL_FREE",                   "Free: "},
        {"STAT_VOL_NAME",                   "Name"},
        // Wizard
        {"WIZ_WELCOME",                     "WELCOME"},
        {"WIZ_WELCOME_HELP",                "en_US/ZIntro.htm"},
        {"WIZ_CONFIG_HELP",                 "en_US/wizconfg.htm"},
        {"WIZ_WELCOME_LABEL1",              "This dialog will help you set up NAS server."},
        {"WIZ_WELCOME_LABEL2",              "You can hit Cancel at any point to stop"},
        {"WIZ_EULA_EULA",                   "EULA"},
        {"WIZ_EULA_FILENAME",               "../images/eula.htm"},
        {"WIZ_CONF_TITLE",                  "Confirmation"},
        {"WIZ_CONF_HELP",                   "en_US/ZConfirm.htm"},
        {"WIZ_FAIL_TITLE",                  "Wizard"},
        {"WIZ_FAIL_HELP",                   "en_US/WizFail.htm"},
        {"WIZ_FAIL_LABEL",                  "Save server configuration failed"},
        {"WIZ_COMPL_TITLE",                 "Completed"},
        {"WIZ_COMPL_HELP",                  "en_US/WizComl.htm"},
        {"WIZ_COMPL_LABEL1",                "Congratulations! The configuration of this server is now complete."},
        {"WIZ_SAVE_TITLE",                  "Save Configuration"},
        {"WIZ_SAVE_HELP",                   "en_US/ZSave.htm"},
        {"WIZ_CONFIRM",                     "Please confirm these settings for your server."},
        // Login Panel
        {"LOGIN",                           "Login"},
        {"USER_NAME",                       "User name :"},
        {"ADMINISTRATOR",                   "Administrator"},
        {"LOG_ON_TO_SERVER",                "Log on to server."},
        {"PASSWORD",                        "Password"},
        {"LOGIN_BEGUN",                     "Login begun."},
        {"LOGIN_ACCEPTED",                  "Login accepted."},
        {"LOGIN_REJECTED",                  "Login rejected."},
        {"LOGIN_PASSWORD_WARNING",          "Warning - Passwords are disabled on this server."},
        {"LOGIN_POST_PROCESSING",           "Performing Post-Login Processing."},
        {"LOGIN_RUNNING_WIZARD",            "Login running Wizard"},
        {"NEW_PASSWORD",                    "New Password :"},
        {"CONFIRM_PASSWORD",                "Confirm Password :"},
        {"LOGIN_TIMEOUT_MINUTES",           "Login Timeout(Minutes) :"},
        {"NEVER",                           "never"},

        // Monitoring Tab Strings
        {"MON_SMTP_NOTIF_LEVEL",            " Notification Level "},
        {"MON_SMTP_ERRORS",                 "Errors"},
        {"MON_SMTP_ERRORS_WARN",            "Errors and Warnings"},
        {"MON_SMTP_NONE",                   "None"},

        {"MON_SMTP_SERVER",                 "SMTP Server Name:"},
        {"MON_NEW_RECIPIENT",               "Email Address:"},
        {"MON_RECIPIENTS_LIST",             "List"},
        {"MON_SMTP_SERVER_INV",             "Invalid SMTP Server Name."},
        {"MON_ENABLE_WARNINGS",             "Enable E-mail of Warnings"},
        {"MON_RECIPIENTS",                  "Recipients"},
        {"MON_INV_RECIPIENT",               "Recipient is already on the list"},

        {"MON_UPS_ENABLE",                  "Enable UPS Monitoring"},
        {"MON_UPS_ENABLE_TIP",              "Enable UPS Monitoring"},

        // SNMP
        { "Mon_SNMP_ENABLE_SNMP",           "Enable SNMP"},
        { "Mon_SNMP_SERVER",                "Server SNMP Community:" },
        { "Mon_SNMP_CONTACT",               "Contact Info:" },
        { "Mon_SNMP_LOCATION",              "System Location:" },

        { "Mon_SNMP_IP_ADDRESS",            "Destination IP Address" },
        { "Mon_SNMP_PORT_NO",               "Port #" },
        { "Mon_SNMP_VERSION",               "Version" },
        { "Mon_SNMP_COMMUNITY",             "Community" },
        { "Mon_SNMP_ENABLE",                "Enable" },
        { "MON_SNMP_UNUSED",                "Unused" },
        { "MON_SNMP_FAILED",                "Save SNMP configuration failed" },
        { "MON_SNMP_DUPLICATE",             "Duplicate IP addresses" },
        { "MON_SNMP_INV_COMMUNITY",         "Invalid Community String" },
        { "MON_SNMP_INV_PORT",              "Invalid Port Number" },
        { "MON_SNMP_INV_VER",               "Invalid Version" },

        { "MON_SYSLOG_ENABLE",              "Enable Remote Syslogd" },
        { "MON_SYSLOG_SERVER",              "Server:" },
        { "MON_FACILITY",                   "Facility:" },
        { "MON_SYSLOG_LOCAL_ENABLE",        "Enable Local Log" },
        { "MON_LOCAL_FILE",                 "Local File:" },
        { "MON_LOCAL_FILE_TIP",             "Enter the log file path and name" },
        { "MON_LOCAL_ARCHIVES",             "Archives:" },
        { "MON_LOCAL_ARCHIVES_TIP",         "Enter the number of archive files (The allowable range is {0} to {1})." },
        { "MON_LOCAL_SIZE",                 "Size:" },
        { "MON_LOCAL_SIZE_TIP",             "Enter the size of archive files (The allowable range in KB is {0} to {1})." },

        { "MON_SYSLOG_1",                   "Remote Syslogd:" },
        { "MON_LOCAL_LOG",                  "Local Log:" },
        { "MON_SYSLOG_INV_SRV",             "Invalid Remote Syslogd Server Name." },

        { "MON_PRI_INFO_1",                 "emergency" },
        { "MON_PRI_INFO_2",                 "alert" },
        { "MON_PRI_INFO_3",                 "critical" },
        { "MON_PRI_INFO_4",                 "error" },
        { "MON_PRI_INFO_5",                 "warning" },
        { "MON_PRI_INFO_6",                 "notice" },
        { "MON_PRI_INFO_7",                 "info" },
        { "MON_PRI_INFO_8",                 "debug" },

        { "MON_FACILITY_01",                "kern" },
        { "MON_FACILITY_02",                "user" },
        { "MON_FACILITY_03",                "mail" },
        { "MON_FACILITY_04",                "daemon" },
        { "MON_FACILITY_05",                "auth" },
        { "MON_FACILITY_06",                "syslog" },
        { "MON_FACILITY_07",                "lpr" },
        { "MON_FACILITY_08",                "news" },
        { "MON_FACILITY_09",                "uucp" },
        { "MON_FACILITY_17",                "local0" },
        { "MON_FACILITY_18",                "local1" },
        { "MON_FACILITY_19",                "local2" },
        { "MON_FACILITY_20",                "local3" },
        { "MON_FACILITY_21",                "local4" },
        { "MON_FACILITY_22",                "local5" },
        { "MON_FACILITY_23",                "local6" },
        { "MON_FACILITY_24",                "local7" } ,

        {"NIC_ASSIG_PRIMARY_STR",           "Primary"},
        {"NIC_ASSIG_PRIVATE_STR",           "Private"},
        {"NIC_ASSIG_INDEP_STR",             "Independent"},
        {"NIC_ASSIG_MIRROR_STR",            "Mirror"},
        {"NIC_ASSIG_OFF_STR",               "Off"},
        {"NIC_ASSIG_BACKUP_STR",            "Backup"},
        {"NIC_ASSIG_DHCP",                  "Enable DHCP "},
        {"NIC_ASSIG_ADAPTER",               "Adapter"},
        {"NIC_ASSIG_IP",                    "IP Address:"},
        {"NIC_ASSIG_NETMASK",               "Netmask:"},
        {"NIC_ASSIG_BROADCAST",             "Broadcast:"},
        {"NIC_ASSIG_NIC_ASSIG",             "Role:"},
        {"NIC_ASSIG_PART_IP",               "Partner IP:"},
        {"NIC_INTERF_DESC",                 "Description:"},
        {"NIC_INTERF_HW",                   "H/W Address:"},
        {"NIC_ASSIG_SPEED",                 "Speed:"},
        {"NIC_ASSIG_MTU",                   "MTU/Max MTU:"},
        {"NIC_ASSIG_PARAM",                 "Statistics"},

        {"NIC_ASSIG_INTERF",                "Interface"},
        {"NIC_ASSIG_UP",                    "Up"},
        {"NIC_ASSIG_DOWN",                  "Down"},
        {"NIC_ASSIG_NOT_AVAILABLE",         "Not Available"},
        {"NIC_ASSIG_PACKETS",               " Packets "},
        {"NIC_ASSIG_IN",                    "In:"},
        {"NIC_ASSIG_OUT",                   "Out:"},
        {"NIC_ASSIG_ERRORS",                " Errors "},
        {"NIC_ASSIG_ERR_IN",                "In:"},
        {"NIC_ASSIG_ERR_OUT",               "Out:"},
        {"NIC_ASSIG_ERR_COL",               "Collisions:"},

        { "NIC_ASSIG_USED_IP",              "This ({0}) IP address is already used." },
        { "NIC_ASSIG_NIC_ALIASES",          " IP-Aliases " },
        { "NIC_ASSIG_PRT_ALIASES",          " Partner IP-Aliases " },

// Networking Panel  ********************************************************************
        { "NWK_SERVER_INVAL",               "Invalid server name" },
        { "NWK_ROUTING_DESTINATION",        "Destination" },
        { "NWK_ROUTING_GATEWAY",            "Gateway" },
        { "NWK_ROUTING_MASK",               "Mask" },
        { "NWK_ROUTING_INTERFACE",          "Interface" },
        { "NWK_ROUTING_FLAGS",              "Flags" },

        { "NWK_DNS_ENABLE",                 "Enable DNS" },
        { "NWK_DNS_DOMAIN",                 "Domain Name:" },
        { "NWK_DNS_SERVER",                 "Server:" },
        { "NWK_DNS_SRV_LST",                "Server List:" },
        { "NWK_DNS_CANNOT_ADD1",            "Cannot add more than " },
        { "NWK_DNS_CANNOT_ADD2",            " DNS servers." },

        { "NWK_DNS_ENABLE_DYN",             "Enable Dynamic DNS" },
        { "NWK_DNS_DYN_NAME",               "DynDNS User Name:" },
        { "NWK_DNS_DYN_PWD",                "DynDNS Password:" },
        { "NWK_DNS_DYN",                    "Dynamic DNS" },
        { "NWK_DNS_INV_DYN_NAME",           "Invalid DynDNS User Name" },

        { "NWK_NISP_ENABLE",                "Enable NIS+" },
        { "NWK_NISP_SERVER",                "Home Domain Server:" },
        { "NWK_NISP_DOMAIN",                "NIS+ Domain:" },
        { "NWK_NISP_PWD",                   "Secure RPC Password:" },
        { "NWK_NISP_PATH",                  "Search Path:" },
        { "NWK_NISP_GET_CFG",               "Failed to retrieve NIS+ configuration from server." },
        { "NWK_NISP_INV_SRV",               "Invalid Home Domain Name" },
        { "NWK_NISP_INV_DOM",               "Invalid Domain Name" },
        { "NWK_NISP_INV_PWD",               "Invalid password" },
        { "NWK_NISP_INV_PATH",              "Path field cannot be longer than ",  },
        { "NWK_NISP_SAVE",                  "Failed to save NIS+ configuration to server" },
        { "NWK_NISP_NO_SETUP",              "No NIS+ setup in progress." },
        { "NWK_NISP_IN_PROG",               "NIS+ setup in progress." },
        { "NWK_NISP_CFG_FAIL",              "Could not setup NIS+ client." },
        { "NWK_NISP_DONE",                  "NIS+ client successfully configured." },
        { "NWK_NISP_SAVING",                "Saving NIS+ Configuration..." },

        { "NWK_LOOK_LOCAL",                 "LOCAL" },
        { "NWK_LOOK_NIS",                   "NIS" },
        { "NWK_LOOK_DNS",                   "DNS" },
        { "NWK_LOOK_LDAP",                  "NSSLDAP" },
        { "NWK_LOOK_NISP",                  "NIS+" },

        { "NWK_LOOK_USR",                   " Users Order " },
        { "NWK_LOOK_GRP",                   " Groups Order " },
        { "NWK_LOOK_NGRP",                  " Netgroup Order " },
        { "NWK_LOOK_HOST",                  " Hosts Order " },
        { "NWK_LOOK_AVAIL",                 " Services Not Selected " },
        { "NWK_LOOK_SELECT",                " Services Selected " },

        { "NWK_LOOK_GET_FAIL",              "Get lookup order from server failed" },
        { "NWK_LOOK_SET_FAIL",              "Save lookup order to server failed" },

        { "NWK_FTP_ENABLE",                 "Enable FTP" },
        { "NWK_FTP_GUEST",                  "Allow Guest Access" },
        { "NWK_FTP_USER",                   "Allow User Access" },
        { "NWK_FTP_ADMIN",                  "Allow Admin Access" },
        { "NWK_FTP_LOG",                    "Enable Logging" },

        { "NSSLDAP_ENABLE",                 "Enable NSSLDAP" },
        { "NSSLDAP_DOMAIN",                 "Domain (DN):" },
        { "NSSLDAP_PROXY_DOMAIN",           "Proxy (DN):" },
        { "NSSLDAP_DOMAIN_PWD",             "Password:" },
        { "NSSLDAP_SERVER",                 "Server:" },
        { "NSSLDAP_SSL_GRP",                " SSL " },
        { "NSSLDAP_SSL_NO",                 "no" },
        { "NSSLDAP_SSL_YES",                "yes" },
        { "NSSLDAP_SSL_TLS",                "start_tls" },

        { "NWK_NIS_ENABLE",                 "Enable NIS" },
        { "NWK_NIS_DOMAIN",                 "Domain Name:" },
        { "NWK_NIS_SERVER",                 "Server:" },
        { "NWK_NIS_RATE",                   "Check Rate:" },
        { "NWK_NIS_HOSTS",                  "Update Hosts" },
        { "NWK_NIS_USERS",                  "Update Users" },
        { "NWK_NIS_GROUPS",                 "Update Groups" },
        { "NWK_NIS_NGROUPS",                "Update Netgroups" },
        { "NWK_NIS_DOMAIN_TIP",             "The name of the domain" },
        { "NWK_NIS_SERVER_TIP",             "The IP address or name of the server on which the user would like NIS enabled" },
        { "NWK_NIS_INV_DOMAIN",             "Invalid Domain" },
        { "NWK_NIS_INV_IP",                 "Invalid Server IP" },
        { "NWK_NIS_BROADCAST",              "Use Broadcast" },

        { "NWK_DOMAIN_WORKGROUP",           "Workgroup" },
        { "NWK_DOMAIN_NT_DOMAIN",           "Domain" },
        { "NWK_DOMAIN_NAME",                "Name:" },
        { "NWK_DOMAIN_DOMAIN",              "Domain:" },
        { "NWK_DOMAIN_COMMENTS",            "Comments:" },
        { "NWK_DOMAIN_USER_NAME",           "User Name:" },
        { "NWK_DOMAIN_PASSWORD",            "Password: " },
        { "NWK_DOMAIN_INVAL_USER",          "Please enter a user name." },
        { "NWK_DOMAIN_SEC_MODE",            "Security Mode:" },
        { "NWK_DOMAIN_SHARE_LEVEL",         "Secure Share Level" },
        { "NWK_DOMAIN_AUTO_UID",            "Domain (Auto UID)" },
        { "NWK_DOMAIN_INVAL_WRK",           "Invalid Workgroup Name." },
        { "NWK_DOMAIN_INVAL_DOMAIN",        "Invalid Domain Name." },
        { "NWK_DOMAIN_INVAL_PWD",           "Invalid Password" },
        { "NWK_DOMAIN_UNDO_FAILED",         "Change 'undo' failed; SMB information may be corrupted" },
        { "NWK_DOMAIN_REBOOT",              "The security mode is being changed. Rebooting." },
        { "NWK_DOMAIN_CONFIRM",             "You are attempting to change the security mode.\n" +
                                            "Doing so will cause the system to automatically reboot.\n" +
                                            "Proceed?" },

        { "NWK_WINS_ENABLE",                "Enable WINS" },
        { "NWK_WINS_PRIMARY_SRV",           "Primary WINS Server:" },
        { "NWK_WINS_SECONDARY_SRV",         "Secondary WINS Server:" },
        { "NWK_WINS_SCOPE",                 "Scope:" },
        { "NWK_WINS_INVALID_IP",            "Invalid IP address." },
        { "NWK_WINS_SAME_IP",               "You cannot have same IP address." },
        { "NWK_WINS_MAX_CHARS",             "Max allowable length is 16 characters for 'Scope' field." },

        { "NWK_WADS_ENABLE",                "Enable ADS" },
        { "NWK_WADS_ENABLE_TIP",            "Check this box to enable ADS Setup Fields." },
        { "NWK_WADS_DOMAIN",                "Domain:   " },
        { "NWK_WADS_USER",                  "User Name:" },
        { "NWK_WADS_PASSWD",                "Password: " },
        { "NWK_WADS_CONTAINER",             "Container:" },
        { "NWK_WADS_SITE",                  "Site:     " },
        { "NWK_WADS_KREALM",                "Realm:    " },
        { "NWK_WADS_KDCSRV",                "Server:   " },

        { "UNIX_USER_MAP",                  "  Windows <--> Unix User Mapping Choice  " },
        { "UNIX_USER_MAP_NO",               "Default Mapping" },
        { "UNIX_USER_MAP_NAME",             "Map by User Name" },
        { "UNIX_USER_MAP_FULL",             "Map by Full Name" },
        { "UNIX_GROUP_MAP",                 "  Windows <--> Unix Group Mapping Choice  " },
        { "UNIX_GROUP_MAP_NO",              "Default Mapping" },
        { "UNIX_GROUP_MAP_NAME",            "Map by Group Name" },
        { "UNIX_GROUP_MAP_UNIXGID",         "Map to Primary Group" },
        { "UNIX_GROUP_INFO_NAME",           "Name" },
        { "UNIX_GROUP_INFO_ID",             "ID" },
        { "UNIX_GROUP_GRP",                 "Groups" },
        { "UNIX_GROUP_SELECT",              "Select an user" },
        { "UNIX_GROUP_MEMBERS",             "Group Members" },
        { "UNIX_USER_INF_NAME",             "User Name:" },
        { "UNIX_USER_INF_ID",               "User ID No:" },
        { "UNIX_USER_INF_GRP_ID",           "Primary Group ID:" },
        { "UNIX_USER_INF_FULL",             "User Full Name:" },

        { "TLS_ADMIN_PASS",                 " Password: " },
        { "TLS_ADMIN_PASS_OLD",             "Old:" },
        { "TLS_ADMIN_PASS_NEW",             "New:" },
        { "TLS_ADMIN_PASS_CON",             "Confirm:" },
        { "TLS_ADMIN_PASS_1",               "New password confirmation mismatch." },
        { "TLS_ADMIN_PASS_2",               "The new password must be different from the old password." },
        { "TLS_ADMIN_PASS_3",               "Invalid new password." },
        { "TLS_ADMIN_PASS_4",               "Invalid old password." },

        { "TLS_SHUTDOWN_HALT",              "Halt the Server" },
        { "TLS_SHUTDOWN_HALT_HEAD",         "Halt this Head Only" },
        { "TLS_SHUTDOWN_REBOOT",            "Reboot the Server" },
        { "TLS_SHUTDOWN_REBOOT_HEAD",       "Reboot this Head Only" },
        { "TLS_SHUTDOWN_REBOOT_PREV",       "Reboot Previous Version " },
        { "TLS_SHUTDOWN_CONF_HALT",         "Do you really want to halt the server?" },
        { "TLS_SHUTDOWN_CONF_REBOOT",       "Do you really want to reboot the server?" },
        { "TLS_SHUTDOWN_CONF_REBOOT_PREV",  "Do you really want to reboot the server to previous version?" },
        { "TLS_SHUTDOWN_CONF_PREV_FAILED",  "Reboot to previous version failed. " },

        { "TLS_SOFTUP_CURR_VER",            " The Current OS Version " },
        { "TLS_SOFTUP_DOWNLOAD",            " Download " },
        { "TLS_SOFTUP_UPDATE",              " Update " },
        { "TLS_SOFTUP_BROWSE",              " Browse " },
        { "TLS_SOFTUP_DOWNLOAD_FROM",       " Download from Website to a File " },
        { "TLS_SOFTUP_UPDATE_SERVER",       " Update Server from a File " },
        { "TLS_SOFTUP_UPDATE_OK",           "The file was successfully uploaded to the server." },
        { "TLS_SOFTUP_FAILED_OPEN",         "Failed to open file on the client system..." },
        { "TLS_SOFTUP_PACKET_LARGE",        "Response packet from server is too large." },
        { "TLS_SOFTUP_SERCER_NAK",          "Received negative acknowledgment from server." },
        { "TLS_SOFTUP_OK",                  "The file was successfully uploaded to the server." },
        { "TLS_SOFTUP_REBOOT",              "Reboot the server now?" },
        { "TLS_SOFTUP_OPEN_FILE",           "Failed to open file on the client system..." },
        { "TLS_SOFTUP_TOO_LARGE",           "Response packet from server is too large." },
        { "TLS_SOFTUP_NAK",                 "Received negative acknowledgment from server after sending file." },
        { "TLS_SOFTUP_UP_FAILED",           "Uploading the file failed..." },
        { "TLS_SOFTUP_SELECT",              "You must first select a file..." },
        { "TLS_SOFTUP_URL",                 "http://www.examplecorp.example/support" },
        { "TLS_SOFTUP_URL_SUN",             "http://www.northwind.example/supportraining/" },
        { "TLS_SOFTUP_UPLOADING",           "Uploading..." },
        { "TLS_SOFTUP_INV_FILENAME",        "Invalid OS image filename." },

        { "TLS_UP_OK",                      "The file was successfully uploaded to the server." },
        { "TLS_UP_OPEN_FILE",               "Failed to open file on the client system..." },
        { "TLS_UP_TOO_LARGE",               "Response packet from server is too large." },
        { "TLS_UP_NAK",                     "Received negative acknowledgment from server after sending file." },
        { "TLS_UP_UP_FAILED",               "Uploading the file failed..." },

        { "TLS_DIAG_EMAIL_DESC",            "  Problem Description  " },
        { "TLS_DIAG_EMAIL_REC",             "  Recipient Information  " },
        { "TLS_DIAG_1",                     "At least one recipient must be entered." },
        { "TLS_DIAG_2",                     "The 'Problem Description' area cannot be empty." },
        { "TLS_DIAG_SEND",                  "Send" },
        { "TLS_DIAG_SAVE",                  "Save Recipients List" },
        { "TLS_DIAG_RECIPIENT",             "Recipient" },
        { "TLS_DIAG_NOTIFICATION",          "Notification" },
        { "TLS_DIAG_DIAGNOSTICS",           "Diagnostics" },

        { "TLS_CODEPAGE",                   "Codepage:" },
        { "TLS_UTF8",                       "UTF8 for NFS Client:" },
        { "TLS_CODEPAGE_01",                "usascii" },
        { "TLS_CODEPAGE_02",                "latin1" },
        { "TLS_CODEPAGE_03",                "latin2" },
        { "TLS_CODEPAGE_04",                "latin3" },
        { "TLS_CODEPAGE_05",                "latin4" },
        { "TLS_CODEPAGE_06",                "latin5" },
        { "TLS_CODEPAGE_07",                "latin6" },
        { "TLS_CODEPAGE_08",                "cyrillic" },
        { "TLS_CODEPAGE_09",                "unicode" },

        { "TLS_SW_UP_CUR_VER",              " The current OS version is: " },
        { "TLS_SW_UP_DOWNLOAD",             " Download " },
        { "TLS_SW_UP_UPDATE",               " Update " },
        { "TLS_SW_UP_BROWSE",               " Browse " },
        { "TLS_SW_UP_WEBSITE",              "Download from website to a file" },
        { "TLS_SW_UP_UPDATE2",              "Update server from a file" },

        { "LICENSE_FEATURES_LBL",           "Available Features: " },
        { "LICENSE_KEY_LBL",                "Feature Key: " },
        { "LICENSE_DUET_FEATURE_NAME",      "DUET      " },
        { "LICENSE_MIRRORING_FEATURE_NAME", "Mirroring " },
        { "LICENSE_FEATURE_NO_EXPIRATION",  "No Expiration " },
        { "LICENSE_FEATURE_INVALID_EXPIRATION", "Invalid Key   " },
        { "LICENSE_FEATURE_NO_KEY",         "No Key in Database" },
        { "LICENSE_SEC_CLOCK",              "Origination and expiration dates are checked against the secure clock" },

        { "NTP_EN_SERVER_1",                "Enable Server 1" },
        { "NTP_EN_SERVER_2",                "Enable Server 2" },
        { "NTP_SERVER_LBL",                 "NTP Server:" },
        { "NTP_KEY_LBL",                    "Key ID:" },
        { "NTP_AUTH_LBL",                   "Auth Type:" },
        { "NTP_MAX_POLL_LBL",               "Max Poll Rate:" },
        { "NTP_MIN_POLL_LBL",               "Min Poll Rate:" },
        { "NTP_RDATE_SERVER_LBL",           "RDATE Server:" },
        { "NTP_RDATE_TOLERANCE_LBL",        "Tolerance:" },
        { "NTP_MANUAL_MODE",                "Manual Synchronization" },
        { "NTP_NTP_MODE",                   "NTP Synchronization" },
        { "NTP_RDATE_MODE",                 "RDATE Synchronization"},
        { "NTP_EN_BROADCAST",               "Enable Broadcast Client"},
        { "NTP_EN_BCAST_AUTH",              "Require Broadcast Server Authentication"},
        { "NTP_AUTH_PUBLIC",                "Public Key" },
        { "NTP_AUTH_SYMMETRIC",             "Symmetric Key" },
        { "NTP_AUTH_NONE",                  "None" },
        { "NTP_RDATE_SRV_TIP",              "Address of the RDATE server (specified by name or in dotted decimal notation)" },
        { "NTP_RDATE_TOL_TIP",              "Integer with a valid range from {0} to {1}" },
        { "NTP_BROADCAST_TIP",              "Set NTP to respond to and synchronize with a broadcast NTP server." },
        { "NTP_BCAST_AUTH_TIP",             "Require authentication of all broadcast servers." },
        { "NTP_NTP_SRV_TIP",                "Address of the NTP server (specified by name or in dotted decimal notation)" },

        { "NTP_INIT_CLASS",                 "Failed to initialize NFNTP class." },
        { "NTP_REFRESH",                    "NFNTP.refresh() failed" },
        { "NTP_MAX_POOL_TIP",               "Maximum polling interval (The allowable range is {0} to {1})." },
        { "NTP_MIN_POOL_TIP",               "Minimum polling interval (The allowable range is {0} to {1})." },
        { "NTP_KEY_ID_TIP",                 "Key identifier (Valid range from {0} to {1})" },

        { "HOST_OPEN_FAILED",               "Could not open hosts file" },
        { "HOST_TOPEN_FAILED",              "Could not open trusted hosts file" },
        { "HOST_SEEK_FAILED",               "Could not seek to previous position in hosts file." },
        { "HOST_NOT_FOUND",                 "Host {0} not found" },
        { "HOST_ADD_HOST",                  "Add host {0} failed. {1}" },
        { "HOST_ADD_THOST",                 "Add trusted host {0} failed" },
        { "HOST_DELETE_HOST",               "Delete host {0} failed" },
        { "HOST_DELETE_THOST",              "Delete tusted host {0} failed" },
        { "HOST_CHANGE_HOST",               "Change host {0} failed. {1}" },
        { "HOST_DELETE_HOST2",              "Delete host" },
        { "HOST_DELETE_HOST3",              "Do you really want to delete this host?" },
        { "HOST_DELETE_LIC",                "Delete license" },
        { "HOST_DELETE_LIC2",               "Do you really want to delete this license?" },

        { "SEC_GRP_OPEN",                   "Group file could not be opened" },
        { "SEC_GRP_GRP",                    "The {0} group does not exist." },
        { "SEC_GRP_INVAL",                  "Invalid group ID" },
        { "SEC_USR_LIST",                   "Getting user list failed." },
        { "SEC_USR_LIST_NIS",               " NIS enable is required." },
        { "SEC_USR_USR",                    "Getting user {0} configuration failed" },

        { "SEC_EMPTY_COL",                  " " },
        { "SEC_HOST_NAME",                  "Host Name" },
        { "SEC_HOST_TRUST",                 "Trusted" },
        { "SEC_HOST_IP",                    "IP Address" },
        { "SEC_ADD_HOST",                   "Add Host" },
        { "SEC_EDIT_HOST",                  "Edit Host" },
        { "SEC_HOST_NAME2",                 "Host Name:" },
        { "SEC_HOST_IP2",                   "IP Address:" },

        { "CLUST_FLV_TXT",                  "Automatic Failover" },
        { "CLUST_GET_HEAD",                 "Get 'Head' failover configuration failed." },
        { "CLUST_GET_CTRL",                 "Get 'Controller' failover configuration failed." },
        { "CLUST_SET_HEAD",                 "Set 'Head' failover configuration failed. " },
        { "CLUST_SET_CTRL",                 "Set 'Controller' failover configuration failed. " },
        { "CLUST_PARTNER",                  "Partner Configuration" },
        { "CLUST_NAME",                     "Name:" },
        { "CLUST_GATEWAY",                  "Gateway:" },
        { "CLUST_PARTNER_NAME",             "The partner's name is invalid." },
        { "CLUST_PRIVATE_IP",               "Private IP:" },
        { "CLUST_GWY_INVAL",                "The gateway's IP address is invalid." },
        { "CLUST_IP_INVAL",                 "The partner's IP address is invalid." },

        { "CLUST_HEAD_STATUS",              "Head Status:" },
        { "CLUST_HEAD_NORMAL",              "NORMAL" },
        { "CLUST_HEAD_ALONE",               "ALONE" },
        { "CLUST_HEAD_QUIET",               "QUIET" },
        { "CLUST_HEAD_TRANSITION",          "TRANSITION" },
        { "CLUST_CTRL_A",                   " Controller 0 " },
        { "CLUST_HEAD_A",                   " Head 1 " },
        { "CLUST_CTRL_B",                   " Controller 1 " },
        { "CLUST_HEAD_B",                   " Head 2 " },
        { "CLUST_RESTORE_BTN",              " Recover " },
        { "CLUST_REC_DONE",                 "Recover done." },
        { "CLUST_REC_START",                "Recover started." },
        { "CLUST_REL_LUN",                  "Releasing LUNs." },
        { "CLUST_ADD_LUN",                  "Adding LUNs." },
        { "CLUST_TAKE_IPS",                 "Take IPS" },
        { "CLUST_CLEANUP",                  "Cleanup." },
        { "CLUST_ABORTED",                  "Recovery aborted." },
        { "CLUST_IN_PROG",                  "Recover in progress." },
        { "CLUST_FAILED",                   "Recover failed" },

        { "CLUST_LINK_FAILOVER",            " Link Failover " },
        { "CLUST_ENAB_LINK",                "Enable Link Failover" },
        { "CLUST_DOWN_TIME",                "Down Timeout:" },
        { "CLUST_RESTORE_TIME",             "Restore Timeout:" },
        { "CLUST_REBOOT_CONFIRM",           "System must be rebooted for this change to take effect.\n" +
                                            "Do you want to proceed ?" },


        // "Create Volume" Screen Strings  (FVolume table Create / Delete Tab)
        { "CREATEVOL_LUN",                  "LUN:" },
        { "CREATEVOL_PARTITION_NUM",        "Partition:" },
        { "CREATEVOL_NAME",                 "Name:" },
        { "CREATEVOL_TYPE",                 "Type:" },
        { "CREATEVOL_SIZE",                 "Size:" },
        { "CREATEVOL_PRIMARY_TYPE",         "Primary" },
        { "CREATEVOL_SEGMENT_TYPE",         "Segment" },
        { "CREATEVOL_MAX_AVAIL_SPACE",      "Max. available space:" },
        { "CREATEVOL_KB",                   "KB" },
        { "CREATEVOL_MB",                   "MB" },
        { "CREATEVOL_GB",                   "GB" },
        { "CREATEVOL_CREATE_VOL",           "Create Volume " },
        { "CREATEVOL_CREATE_VOL2",          "Create volume " },
        { "CREATEVOL_CREATE_SEG",           "Create Segment " },
        { "CREATEVOL_CREATE_SEG2",          "Create segment " },
        { "CREATEVOL_CREATE_SUCC",          " completed successfully" },
        { "CREATEVOL_CREATE_FAIL",          " failed." },
        { "CREATEVOL_IDENTICAL_NAME",       "Cannot have duplicate volume names."},

        // "Delete Volume" Screen Strings  (FVolume table Create / Delete Tab)
        { "DELETEVOL_DELETE_VOL",           "Delete Volume" },
        { "DELETEVOL_DELETE_VOL2",          "Delete volume " },
        { "DELETEVOL_DELETE_SEG",           "Delete segment " },
        { "DELETEVOL_DELETE_MIRR",          "Delete mirror "},
        { "DELETEVOL_PARTITION",            " partition " },
        { "DELETEVOL_DELETE_WARN",          "Deleting volume {0} will remove all the data in it." },
        { "DELETEVOL_DELETE_MIRR_WARN",     "Deleting this mirror will remove all its data and you will not be able to promote it." },
        { "DELETEVOL_ZAP_WARN",             "Zapping this partition will remove all the data in it." },
        { "DELETEVOL_REBOOT_WARN",          "You will have to reboot afterwards." },
        { "DELETEVOL_PROCEED",              "Proceed?" },
        { "DELETEVOL_SUCCESS",              " completed successfully.  " },
        { "DELETEVOL_REBOOT",               "Please reboot." },
        { "DELETEVOL_FAILED",               " failed.  " },
        { "DELETEVOL_DISK_NOT_FOUND",       "Disk not found." },
        { "DELETEVOL_BAD_PART_TYPE",        "Invalid partition type." },
        { "DELETEVOL_BAD_PART_NAME",        "Invalid partition name." },
        { "DELETEVOL_BAD_OPERATION",        "Operation cannot be performed." },
        { "DELETEVOL_CANNOT_ZAP",           "This partition cannot be zapped." },
        { "DELETEVOL_COMPLIANCE_ENABLED",   "Compliance Enabled Volume cannot be deleted. " },
        { "RENAMEVOL_COMPLIANCE_ENABLED",   "Compliance Enabled Volume cannot be Renamed. " },
        { "DELETEVOL_BEING_MIRRORED",       "Volume cannot be deleted.  It is being mirrored." },

        // Rename Volume 'Old Volume Name' Pop-up  (FVolume Table Create Tab)
        { "VOL_REN_OK",                     "Volume {0} renamed to {1}" },
        { "VOL_REN_FAILED",                 "Failed to rename volume \"{0}\". {1}" },
        { "VOL_REN_INVAL",                  "The new name \"{0}\" is invalid." },
        { "VOL_REN_INVAL_DISK",             "The disk \"{0}\" was not found." },
        { "VOL_REN_MIRR",                   "The volume is being mirrored" },

        // "Volume Properties Dialog" Strings (FVolume Table Create Tab)
        { "VOLPROPS_VOL_NAME",              "Volume Name:" },
        { "VOLPROPS_NEW_NAME",              "New Name:" },
        { "VOLPROPS_USE_4_BACKUPS",         "Use for Backups" },
        { "VOLPROPS_AUTOMATIC",             "Automatic" },
        { "VOLPROPS_ENABLE_CHKPTS",         "Enable Checkpoints" },
        { "VOLPROPS_ENABLE_QUOTAS",         "Enable Quotas" },
        { "VOLPROPS_COMPLIANCE_ENABLE",     "Compliance Enabled" },
        { "VOLPROPS_COMPLIANCE_INFO_TEXT",  "* Compliance enabled volumes cannot be renamed" },
        { "VOLPROPS_VOL_NAME_CANNOT_BE",    "Volume name cannot be " },
        { "VOLPROPS_BLANK",                 "blank." },
        { "VOLPROPS_ENABLED",               "enabled. " },
        { "VOLPROPS_DISABLED",              "disabled. " },
        { "VOLPROPS_VOL_CHKPTS",            "Checkpoints for volume "},
        { "VOLPROPS_HAVE_BEEN",             " have been "},
        { "VOLPROPS_ENABLING",              "Enabling "},
        { "VOLPROPS_DISABLING",             "Disabling "},
        { "VOLPROPS_FAILED",                " failed. "},
        { "VOLPROPS_VOL_QUOTAS",            "Quotas for volume "},
        { "VOLPROPS_VOLUME",                "Volume "},
        { "VOLPROPS_RENAMED",               " renamed to "},
        { "VOLPROPS_RENAMING_VOL",          "Failed to rename volume "},
        { "VOLPROPS_BEING_MIRRORED",        "The volume is being mirrored. "},
        { "VOLPROPS_THE_NEW_NAME",          "The new name "},
        { "VOLPROPS_INVALID",               " is invalid. "},
        { "VOLPROPS_THE_DISK",              "The disk "},
        { "VOLPROPS_THE_VOLUME",            "The volume"},
        { "VOLPROPS_WAS_NOT_FOUND",         " was not found."},

        // "Create Checkpoint" Strings
        { "CHKCREATE_CREATE_CHECKPOINT",    "Create Checkpoint" },
        { "CHKCREATE_AUTO_DELETE",          "Auto Delete" },
        { "CHKCREATE_BACKUP",               "Backup" },
        { "CHKCREATE_MANUAL",               "Manual" },
        { "CHKCREATE_KEEP",                 "Keep:" },
        { "CHKCREATE_DAYS",                 " Days + " },
        { "CHKCREATE_HOURS",                "Hours" },
        { "CHKCREATE_NAME",                 "Name:" },
        { "CHKCREATE_VOL_NAME",             "Volume Name:" },

        // "Rename Checkpoint" Strings
        { "CHKRENAME_RENAME_CHECKPOINT",    "Rename Checkpoint" },
        { "CHKRENAME_VOL_NAME",             "Volume Name:" },
        { "CHKRENAME_OLD_NAME",             "Old Name:" },
        { "CHKRENAME_NEW_NAME",             "New Name:" },

        // Checkpoint Operation Tab (FVolume Table)
        { "CHKOP_CREATE",                   "Create" },
        { "CHKOP_REMOVE",                   "Remove" },
        { "CHKOP_RENAME",                   "Rename" },
        { "CHKOP_NAME",                     "Name" },
        { "CHKOP_VOLUME",                   "Volume" },
        { "CHKOP_CR_DATE",                  "Creation Date" },
        { "CHKOP_EXP_DATE",                 "Expiration Date" },
        { "CHKOP_CHECKPOINT",               "Checkpoint " },
        { "CHKOP_ALREDY_EXIST",             " The checkpoint already exists" },
        { "CHKOP_CREATED_SUCC",             " created successfully" },
        { "CHKOP_CREATED_FAIL",             "Failed to create checkpoint " },
        { "CHKOP_REM_NOT_RECOV",            "Once this checkpoint is removed it cannot be recovered." },
        { "CHKOP_PROCEED",                  "Proceed?" },
        { "CHKOP_REMOVE_CHK",               "Remove checkpoint" },
        { "CHKOP_REMOVED_SUCC",             " removed successfully" },
        { "CHKOP_REMOVED_FAIL",             "Failed to remove checkpoint " },
        { "CHKOP_RENAMED_TO",               " renamed to " },
        { "CHKOP_RENAMED_FAIL",             "Failed to rename checkpoint " },

        // Add Checkpoint Schedule
        { "CHKSCHADD_DESCR",                "Description: " },
        { "CHKSCHADD_KEEP",                 "Keep:" },
        { "CHKSCHADD_DAYS",                 " Days + " },
        { "CHKSCHADD_HOURS",                " Hours" },
        { "CHKSCHADD_TIME",                 "Time: " },
        { "CHKSCHADD_ADD_SCH",              "Add Checkpoint Schedule" },
        { "CHKSCHADD_EDIT_SCH",             "Edit Checkpoint Schedule" },
        { "CHKSCHADD_SUN",                  "Sunday" },
        { "CHKSCHADD_MON",                  "Monday" },
        { "CHKSCHADD_TUE",                  "Tuesday" },
        { "CHKSCHADD_WED",                  "Wednesday" },
        { "CHKSCHADD_THU",                  "Thursday" },
        { "CHKSCHADD_FRI",                  "Friday" },
        { "CHKSCHADD_SAT",                  "Saturday" },
        { "CHKSCHADD_DAYS_1",               "Days:" },
        { "CHKSCHADD_AM_HOURS",             "AM Hours:" },
        { "CHKSCHADD_PM_HOURS",             "PM Hours:" },
        { "CHKSCHADD_MIDNIGHT",             "Midnight" },
        { "CHKSCHADD_NOON",                 "Noon" },

        // Checkpoint Schedule
        { "CHKSCHED_ADD",                   "Add" },
        { "CHKSCHED_REMOVE",                "Remove" },
        { "CHKSCHED_EDIT",                  "Edit" },
        { "CHKSCHED_VOLUME",                "Volume" },
        { "CHKSCHED_DESCR",                 "Description" },
        { "CHKSCHED_DAYS",                  "Days" },
        { "CHKSCHED_TIME",                  "Time" },
        { "CHKSCHED_RETAIN",                "Keep" },
        { "CHKSCHED_LVLS_IN_USE",           "All schedule levels are in use." },
        { "CHKSCHED_MUST_RMV_LINE",         "A line must be removed before a new schedule can be added" },
        { "CHKSCHED_ADD_SCH_LINE",          "Add Schedule Line" },
        { "CHKSCHED_ADD_SUCC",              "Line added to checkpoint schedule" },
        { "CHKSCHED_ADD_FAIL",              "Failed to add line to checkpoint schedule" },
        { "CHKSCHED_SCHED_LIMIT",           "You cannot schedule more than {0} checkpoints per volume." },
        { "CHKSCHED_REMOVE_FAIL",           "Failed removing checkpoint schedule line {0} for volume {1}" },
        { "CHKSCHED_REMOVE_SUCC",           "Removed checkpoint schedule line {0} for volume {1}" },
        { "CHKSCHED_EDIT_SUCC",             "Line has been edited in checkpoint schedule" },
        { "CHKSCHED_EDIT_FAIL",             "Failed to edit line in checkpoint schedule" },
        { "CHKSCHED_CHKPNTS_DISABLED",      "Checkpoints are currently disabled for all file volumes" },
        { "CHKSCHED_LINE_NOT_ADDED",        "Line not added." },
        { "CHKSCHED_MAX_LINES_PER_VOL",     "There can be at most five schedule lines per volume" },
        { "CHKSCHED_REM_NOT_RECOV",         "Once this schedule line is removed it cannot be recovered." },
        { "CHKCHED_PROCEED",                "Proceed?" },
        { "CHKSCHED_REMOVE_LINE",           "Remove Schedule Line" },
        { "CHKSCHED_HOURS_AM",              "AM Hours" },
        { "CHKSCHED_HOURS_PM",              "PM Hours" },
        { "CHKSCHED_MIDNIGHT",              "Midnight" },
        { "CHKSCHED_MID",                   "Mid" },
        { "CHKSCHED_NOON",                  "Noon" },

        { "REMOTELOG_EDIT_FAIL",            "Failed to save local log file " },
        { "REMOTELOG_INVALID_PATH",         "Local log file path invalid" },

        // Add/Edit Share (SMB)
        { "SMBADD_ADD_SHARE",               "Add Share" },
        { "SMBADD_EDIT_SHARE",              "Edit Share" },
        { "SMBADD_OLD_SHARE_NAME",          "Old Share Name:" },
        { "SMBADD_SHARE_NAME",              "Share Name:" },
        { "SMBADD_COMMENT",                 "Comment:" },
        { "SMBADD_DIRECTORY",               "Directory:" },
        { "SMBADD_USER",                    "User ID:" },
        { "SMBADD_GROUP",                   "Group ID:" },
        { "SMBADD_RW_PWD",                  "R/W Password:" },
        { "SMBADD_CONFIRM_RW_PWD",          "Confirm R/W Password:" },
        { "SMBADD_RO_PWD",                  "R/O Password:" },
        { "SMBADD_CONFIRM_RO_PWD",          "Confirm R/O Password:" },
        { "SMBADD_PASSWDS_DONT_MATCH",      " Password and confirmation string do not match." },
        { "SMBADD_PASSWDS_REENTER",         "Please re-enter" },
        { "SMBADD_BAD_ID",                  " Value should not exceed {0}" },
        { "SMBADD_DESKTOP_DB",              "Desktop DB" },

        // Windows Shares Screen
        { "WINSMB_REMOVE_SHARE",            "Remove Share" },
        { "WINSMB_REM_PROCEED",             "Click Yes to proceed with the removal of the share" },
        { "WINSMB_REMOVE_FAIL",             "Failed removing share {0}: " },
        { "WINSMB_REMOVE_SUCC",             "Removed share {0}" },
        { "WINSMB_NAME",                    "Name" },
        { "WINSMB_COMMENT",                 "Comment" },
        { "WINSMB_PATH",                    "Path" },
        { "WINSMB_USER",                    "User" },
        { "WINSMB_GROUP",                   "Group" },
        { "WINSMB_RW_PASSWORD",             "R/W Password" },
        { "WINSMB_RO_PASSWORD",             "R/O Password" },
        { "WINSMB_UMASK",                   "Umask" },
        { "WINSMB_ADD_SUCC",                "Added share {0}" },
        { "WINSMB_ADD_FAIL",                "Failed adding share {0}: " },
        { "WINSMB_UPDATE_SUCC",             "Updated share {0}" },
        { "WINSMB_RENAME_SUCC",             "Renamed share {0} as {1}" },
        { "WINSMB_UPDATE_FAIL",             "Failed updating share {0}: " },
        { "WINSMB_DESKTOP_DB_CALL",         "Desktop DB Calls" },
        { "WINSMB_MAC_EXT",                 "Mac Extensions:" },
        { "WINSMB_MAC_ATTR_ON",             "On" },
        { "WINSMB_MAC_ATTR_OFF",            "Off" },
        { "WINSMB_UNKNOWN_ERR",             "Unknown error." },
        { "WINSMB_CONTAINER",               "Container" },

        { "WINADS_INFO_OK_MSG",             "ADS Info refreshed from server." },
        { "WINADS_INFO_ERROR_MSG",          "Error refreshing ADS Info from server!" },
        { "WINADS_INFO_UPDATE_OK_MSG",      "ADS Info changes updated to server." },
        { "WINADS_INFO_UPDATE_FAIL_MSG",    "ADS update failed!" },

        { "WINAUT_ENABLE_AUTOHOME",         "Enable Autohome" },
        { "WINAUT_AUTOHOME_PATH",           "Autohome Path:" },
        { "WINAUT_ADS_CONTAINER",           "ADS Container:" },
        { "WINAUT_SAVE_SUCC",               "Autohome configuration saved successfully" },
        { "WINAUT_SAVE_FAIL",               "Failed to save Autohome configuration" },

        { "NTGROUP_GROUPS_LBL",             "Local Groups:" },
        { "NTGROUP_COMMENT_LBL",            "Comments:" },
        { "NTGROUP_USERS_LBL",              "Member:" },
        { "NTGROUP_DOMAIN_LBL",             "Domain:" },
        { "NTGROUP_PRIV_HDG",               "Priviledges" },
        { "NTGROUP_USERS_HDG",              "Member" },


        { "NTGROUP_PRIVS_OK_MSG",           "Privileges saved successfully." },
        { "NTGROUP_ADD_OK_MSG",             "Member added successfully" },
        { "NTGROUP_ADD_FAIL_MSG",           "Failed to add member " },
        { "NTGROUP_ADD_INVALID_MSG",        " Invalid domain or member name." },
        { "NTGROUP_ADD_ALRDY_EXIST",        " The member name already exists." },
        { "NTGROUP_ADD_GROUP",              "Add Member" },
        { "NTGROUP_REMOVE_GROUP",           "Remove Member" },
        { "NTGROUP_REFRESH",                "Refresh" },

        { "NTPRIV_GROUP_LBL",               "Group:" },
        { "NTPRIV_ADD_GROUP",               "Add Group" },
        { "NTPRIV_ADD_FAIL_MSG",            "Failed to add group " },
        { "NTPRIV_ADD_ALRDY_EXIST",         " The group name already exist." },
        { "NTPRIV_ADD_OK_MSG",              "Group added successfully" },
        { "NTPRIV_REMOVE_GROUP",            "Remove Group" },
        { "NTPRIV_REFRESH",                 "Refresh" },

        { "NTGROUP_EDITGRP",                "Edit Group" },
        { "NTGROUP_BACKUP_OP",              "Backup Operators" },
        { "NTGROUP_COMMENT",                "Comment:" },
        { "NTGROUP_GROUP_MEMB",             " Group Members " },
        { "NTGROUP_GROUP_PRIV",             " Group Privileges " },
        { "NTGROUP_GROUPS",                 " Groups " },

        { "NTGROUP_FAIL_RM_MEM",            "Failed to remove member "},
        { "NTGROUP_PRIV_OK",                "Privileges \"{0}\" successfully {1} to group \"{2}\"." },
        { "NTGROUP_PRIV_FAIL",              "Failed to {0} privileges \"{1}\"  to group \"{2}\"." },
        { "NTGROUP_GRANTED",                "granted" },
        { "NTGROUP_GRANT",                  "grant" },
        { "NTGROUP_REVOKED",                "revoked" },
        { "NTGROUP_REVOKE",                 "revoke" },
        { "NTGROUP_ADD_GRP_FAIL",           "Failed to add group "},
        { "NTGROUP_EDIT_GRP_FAIL",          "Failed to edit group "},
        { "NTGROUP_DEL_GRP_CONFIRM",        "Do you really want to delete this group?" },
        { "NTGROUP_DEL_GRP",                "Delete group" },
        { "NTGROUP_WAIT",                   "Retrieving data from server, please wait..." },
        { "NTGROUP_ADDPOP_HELP",            "en_US/WNTMmAd.htm"},
        { "NTGROUP_ADDGRP_HELP",            "en_US/WNTGpAd.htm" },


        { "544",                            "Administrators" },
        { "551",                            "Backup Users" },
        { "546",                            "Guests" },
        { "547",                            "Power Users" },
        { "552",                            "Replicator" },
        { "545",                            "Ordinary Users" },

        { "SeTcbPrivilege",                 "Member of trusted computing base (TCB)" },
        { "SeTakeOwnershipPrivilege",       "Take ownership of files and other objects" },
        { "SeBackupPrivilege",              "Back up files and directories" },
        { "SeRestorePrivilege",             "Restore files and directories" },

        // Add/Edit Exports (NFS)
        { "NFSADD_ADD_EXPORT",              "Add NFS Export" },
        { "NFSADD_EDIT_EXPORT",             "Edit NFS Export" },
        { "NFSADD_PATH",                    "Path:" },
        { "NFSADD_ACCESS",                  "Access" },
        { "NFSADD_RW_ACCESS",               "Read/Write" },
        { "NFSADD_RO_ACCESS",               "Read/Only" },
        { "NFSADD_HOSTS",                   "Hosts" },
        { "NFSADD_HOST_GROUP",              "Host Group" },
        { "NFSADD_HOST_NGROUP",             "Host Netgroups" },
        { "NFSADD_KNOWN_HOST",              "Known Host" },
        { "NFSADD_OTHER_HOST",              "Other Host" },
        { "NFSADD_HOST_FIRST_CHAR_ALPHA",   "The first character of a hostname must be alphabetical." },
        { "NFSADD_HOST_BAD_CHAR",           "Valid characters for a host name are alphanumeric, '-' and '.'" },
        { "NFSADD_REENTER",                 "Please re-enter" },

        // NFS Exports Screen
        { "NFSEXP_PATH",                    "Path" },
        { "NFSEXP_HOST",                    "Host" },
        { "NFSEXP_ACCESS",                  "Access" },
        { "NFSEXP_REMOVE_EXPORT",           "Remove export" },
        { "NFSEXP_REM_PROCEED",             "Click Yes to proceed with the removal of the export." },
        { "NFSEXP_REMOVE_FAIL",             "Failed to remove NFS export for {0}." },
        { "NFSEXP_REMOVE_SUCC",             "NFS export for {0} removed." },
        { "NFSEXP_ADD_EXISTS",              "NFS export exists: cannot add." },
        { "NFSEXP_DIFF_ACCESS",             "NFS export with different access exists: please edit." },
        { "NFSEXP_ADD_FAIL",                "Failed to add NFS export for {0}. {1}" },
        { "NFSEXP_ADD_SUCC",                "NFS export for {0} added successfully." },
        { "NFSEXP_EDIT_FAIL",               "Failed to update NFS export for {0}." },
        { "NFSEXP_EDIT_SUCC",               "NFS export for {0} updated successfully." },
        { "NFSEXP_EDIT_ERR_EXPORT_EXISTS",  "NFS export with the same access already exists for {0}." },
        { "NFSEXP_EDIT_ERR_INVALID_VOLUME", "Cannot edit the export for {0}, the volume name is invalid." },

        { "NFSEXP_ADD_EXPORT_TIP",          " Add export to list "},
        { "NFSEXP_ADD_COMMENT_TIP",         " Add comment to list "},

        // Volume Segments
        { "VOLSEG_EXIST_VOL",               "Existing Volumes" },
        { "VOLSEG_AVAIL_SEG",               "Available Segments" },
        { "VOLSEG_SELECT",                  "Select an existing volume and an available segment and click 'Apply' to attach." },
        { "VOLSEG_ATTACH_SUCC",             "Segment {0} attached to volume {1}" },
        { "VOLSEG_ATTACH_FAIL",             "Failed to attach segment {0} to volume {1}" },

        // QuotaLists
        { "QUOLST_ADD_BUTTON",              "Add" },
        { "QUOLST_EDIT_BUTTON",             "Edit" },
        { "QUOLST_USERS_BUTTON",            "Users" },
        { "QUOLST_GROUPS_BUTTON",           "Groups" },
        { "QUOLST_VOLUME_LABEL",            "Volume:" },

        {"QUOLST_ID_COL",                   "ID"},
        {"QUOLST_UNIX_NAME_COL",            "Name"},
        {"QUOLST_WIN_NAME_COL",             "Windows Name"},

        {"QUOLST_USEDKB_COL",               "KB Used"},
        {"QUOLST_SOFTKB_COL",               "Soft KB Limits"},
        {"QUOLST_HARDKB_COL",               "Hard KB Limits"},
        {"QUOLST_USEDFILES_COL",            "Files Used"},
        {"QUOLST_SOFTFILES_COL",            "Soft File Limits"},
        {"QUOLST_HARDFILES_COL",            "Hard File Limits"},

        {"QUOLST_DISABLED_QUOTAS",          "Quotas are disabled for this volume"},
        {"QUOLST_VOLUME_QUOTAS",            "Volume Quotas"},

        {"QUOLST_USER_SET_SUCC",            "Quota for user id {0} set successfully."},
        {"QUOLST_GROUP_SET_SUCC",           "Quota for group id {0} set successfully."},

        {"QUOLST_SET_FAIL",                 "Failed to set quota for {0}."},

        {"QUOLST_GETTING_USER_QUOTAS",      "Retrieving user quotas for volume {0} ... started."},
        {"QUOLST_GETTING_GROUP_QUOTAS",     "Retrieving group quotas for volume {0} ... started."},
        {"QUOLST_GETTING_USERS",            "Retrieving users ... started"},
        {"QUOLST_GETTING_GROUPS",           "Retrieving groups ... started"},
        {"QUOLST_UPDATING_USER_NAMES",      "Updating user names ... started"},
        {"QUOLST_UPDATING_GROUP_NAMES",     "Updating group names ... started"},
        {"QUOLST_PDC_ACCOUNT_NOT_FOUND",    "Account {0} not found."},

        {"QUOLST_UNKNOWN_VAL",              "unknown"},
        {"QUOLST_NOTAVAIL_VAL",             "N/A"},
        {"QUOLST_UNLIMITED_VAL",            "unlimited"},
        {"QUOLST_ROOT_VAL",                 "root"},
        {"QUOLST_DEFAULT_VAL",              "default"},

        { "QUOVAL_LIMITS_NOT_GREATER_THAN",     "custom limits cannot be greater than" },
        { "QUOVAL_SOFT_NOT_GREATER_THAN_HARD",  "soft limit cannot be greater than hard limit" },
        { "QUOVAL_DEFAULT",                     "Default" },
        { "QUOVAL_NO_LIMIT",                    "No Limit" },
        { "QUOVAL_CUSTOM",                      "Custom" },
        { "QUOVAL_SOFT",                        "Soft:" },
        { "QUOVAL_HARD",                        "Hard:" },

        {"QUOPOP_UNIX",                         "Unix" },
        {"QUOPOP_NT",                           "Windows"},
        {"QUOPOP_EXISTING",                     "Existing"},
        {"QUOPOP_NEW",                          "New"},
        {"QUOPOP_DOMAIN",                       "Domain:"},
        {"QUOPOP_USER",                         "User"},
        {"QUOPOP_GROUP",                        "Group"},
        {"QUOPOP_VOLUME",                       "Volume:"},
        {"QUOPOP_KB_LIMIT",                     "Disk Space Limits"},
        {"QUOPOP_FILE_LIMIT",                   "File Limits"},
        {"QUOPOP_KB",                           "Disk space"},
        {"QUOPOP_FILE",                         "File"},
        {"QUOPOP_ADD_QUOTA",                    "Add Quota Setting"},
        {"QUOPOP_EDIT_QUOTA",                   "Edit Quota Setting"},
        {"QUOPOP_INVALID_ID_TITLE",             "Invalid ID"},
        {"QUOPOP_INVALID_ID_MSG",               "Invalid user ID entered." },

        // DTQ List
        {"DTQLST_ADD_BUTTON",               "Add"},
        {"DTQLST_EDIT_BUTTON",              "Edit"},
        {"DTQLST_DELETE_BUTTON",            "Delete"},
        {"DTQLST_VOLUME_LABEL",             "Volume:"},

        {"DTQLST_NAME_COL",                 "DTQ Name"},
        {"DTQLST_FILE_COL",                 "Max File"},
        {"DTQLST_SIZE_COL",                 "Max Size(MB)"},
        {"DTQLST_FILEUSED_COL",             "File Used"},
        {"DTQLST_SIZEUSED_COL",             "Size Used %"},
        {"DTQLST_PATH_COL",                 "Path"},

        {"DTQLST_RETRIEVING_BY_VOLUME",     "Retrieving DTQs for volume {0} ... started"},
        {"DTQLST_RETRIEVING_FINISHED",      "Retrieving DTQs for volume {0} ... finished."},

        {"DTQLST_ADDED_SUCC",               "DTQ {0} added successfully."},
        {"DTQLST_EDITED_SUCC",              "DTQ {0} edited successfully."},
        {"DTQLST_DELETED_SUCC",             "DTQ {0} deleted successfully."},

        {"DTQLST_OPERATION_FAIL",           "DTQ operation failed."},
        {"DTQLST_ADD_FAIL_MAX_DTQS",        "Volume {0} already contains the maximum DTQs."},
        {"DTQLST_OPERATION_FAIL_DUPLICATE", "Path {0} already exists or already has DTQ assigned, " +
                                            "or DTQ name {1} already exists."},
        {"DTQLST_OPERATION_FAIL_NO_FILE",   "DTQ operation failed: No such file or directory."},
        {"DTQLST_OPERATION_FAIL_NO_DISK",   "DTQ operation failed: No such disk."},

        {"DTQLST_EDITED_CONFIRM_TITLE",     "DTQ Delete Confirmation"},
        {"DTQLST_EDITED_CONFIRM_WARN",      "DTQ item will be deleted.\nAre you sure?"},

        {"DTQLST_VOLUME_DTQS",              "Volume DTQs"},
        {"DTQLST_UNLIMITED_VAL",            "unlimited"},

        {"DTQPOP_VOLUME",                   "Volume:"},
        {"DTQPOP_ADD_DTQ",                  "Add DTQ Setting"},
        {"DTQPOP_EDIT_DTQ",                 "Edit DTQ Setting"},

        {"DTQVAL_NAME",                     "DTQ Name:"},
        {"DTQVAL_MAXFILE",                  "Max File:"},
        {"DTQVAL_MAXSIZE",                  "Max Size(MB):"},
        {"DTQVAL_MAXVAL",                   "Max Value:"},
        {"DTQVAL_PATH",                     "Path:"},
        {"DTQVAL_DIRNAME",                  "Dir Name: "},
        {"DTQVAL_NO_LIMIT",                 "No Limit"},
        {"DTQVAL_CUSTOM",                   "Custom"},
        {"DTQVAL_SOFT",                     "Soft:"},
        {"DTQVAL_HARD",                     "Hard:"},
        {"DTQVAL_NOT_GREATER_THAN",         "custom value cannot be greater than"},

        // RAID Controller Strings
        { "RAIDCT_CTRLR_INFO",              "Controller Information" },
        { "RAIDCT_VENDOR",                  "Vendor:" },
        { "RAIDCT_MODEL",                   "Model:" },
        { "RAIDCT_FW",                      "Firmware Release:" },
        { "RAIDCT_NOT_AVAIL",               "Controller Information is not available for this model" },
        // RAID Management Strings
        { "RAIDMG_RAID_MGMT",               "RAID Management" },
        { "RAIDMG_REMOVELUN_BUTTON",        "Remove LUN" },
        { "RAIDMG_CLEAR_CFG_BUTTON",        "Clear Configuration" },
        { "RAIDMG_ADDLUN_BUTTON",           "Add LUN" },
        { "RAIDMG_REBUILD_BUTTON",          "Rebuild" },
        { "RAIDMG_REMOVEHS_BUTTON",         "Remove HS" },
        { "RAIDMG_ADDHS_BUTTON",            "Add HS" },
        { "RAIDMG_LEG_LEGEND",              "Legend:     " },
        { "RAIDMG_LEG_ABSENT",              "Absent "},
        { "RAIDMG_LEG_ONLINE",              "Online "},
        { "RAIDMG_LEG_REBUILDING",          "Rebuilding "},
        { "RAIDMG_LEG_INITIALIZING",        "Initializing "},
        { "RAIDMG_LEG_FAILED",              "Failed "},
        { "RAIDMG_LEG2_ABSENT",             " No drive is present in this slot " },
        { "RAIDMG_LEG2_IS",                 " The drive/LUN is:" },
        { "RAIDMG_LEG2_REBUILDING",         " The drive/LUN is rebuilding " },
        { "RAIDMG_LEG2_INITIALIZING",       " The LUN is initializing " },

        { "RAIDMG_CONTROLLER",              " Controller = " },
        { "RAIDMG_CHANNEL",                 " Channel = " },
        { "RAIDMG_TARGET",                  " Target = " },
        { "RAIDMG_ENCLOSURE",               " Enclosure = " },
        { "RAIDMG_ROW",                     " Row = " },
        { "RAIDMG_COL",                     " Col = " },
        { "RAIDMG_SIZE",                    " Size = " },
        { "RAIDMG_STATUS2",                 " Status = " },
        { "RAIDMG_RAID_LEVELS",             "Failed to get RAID levels from server. Defaulting to RAID 5." },
        { "RAIDMG_GET_CTRL_INFO",           "Unable to retrieve controller data..." },
        { "RAIDMG_REMLUN_WARN",             "Removing this LUN will destroy all the data in it.  Proceed?" },
        { "RAIDMG_CLEAR_CFG_WARN",          "Clearing RAID will destroy all the data in this RAID set. Proceed?" },
        { "RAIDMG_PROCEED",                 "Proceed?"},
        { "RAIDMG_REMOVELUN",               "Remove LUN"},
        { "RAIDMG_REMLUN_SUCC",             "LUN {0} removed successfully"},
        { "RAIDMG_REMLUN_FAIL",             "Remove LUN {0} failed."},
        { "RAIDMG_ADDLUN_FAIL",             "Add LUN failed."},
        { "RAIDMG_ADDLUN_SUCC",             "Adding LUN"},
        { "RAIDMG_REBLUN_FAIL",             "Rebuild LUN failed"},
        { "RAIDMG_REBLUN_SUCC",             "Rebuild LUN process has been started"},

        { "RAIDMG_REMHS",                   "Removing Hot Spare.  Please wait."},
        { "RAIDMG_REMHS_SUCC" ,             "Hot Spare has been removed"},
        { "RAIDMG_REMHS_FAIL",              "Remove Hot Spare Failed"},

        { "RAIDMG_ADDHS",                   "Adding Hot Spare.  Please wait."},
        { "RAIDMG_ADDHS_SUCC",              "Hot Spare added successfully"},
        { "RAIDMG_ADDHS_FAIL",              "Add Hot Spare failed"},

        { "RAIDMG_RTRV_DATA_WAIT",          "Retrieving data from the server.  Please wait"},

        // Common Strings
        {"RAIDMG_NA",                       "N/A"},
        {"RAIDMG_NOTHERE",                  "Not present"},
        {"RAIDMG_STANDBY",                  "Hotspare"},
        {"RAIDMG_ONLINE",                   "Online"},
        {"RAIDMG_CRITICAL",                 "Critical"},
        {"RAIDMG_OFFLINE",                  "Offline"},
        {"RAIDMG_FAILED",                   "Failed"},
        {"RAIDMG_UNKNOWN",                  "Unknown"},
        {"RAIDMG_EMPTY",                    "(Empty)"},
        {"RAIDMG_REBUILD",                  "Rebuilding"},
        {"RAIDMG_MISSING",                  "Missing"},
        {"RAIDMG_INITIALIZING",             "Initializing"},

        // Add Hot Spare Popup
        {"RAIDMG_ADD_HS",                   "Add Hot Spare"},
        {"RAIDMG_REBUILD_REQS",             "Rebuild requires an unassigned drive in a critical LUN"},

        {"RAIDMG_CAPACITY",                 "Capacity"},
        {"RAIDMG_STATUS",                   "Status"},
        {"RAIDMG_LEVEL",                    "Raid Level"},
        {"RAIDMG_UNCONFIGURED",             "Unconfigured"},
        {"RAIDMG_RMVLUN_WAIT",              "Removing LUN.  Please wait."},
        {"RAIDMG_CLR_CFG_WAIT",             "Clearing configuration.  Please wait."},
        {"RAIDMG_ADDLUN_WAIT",              "Adding LUN.  Please wait."},
        {"RAIDMG_REBLUN_WAIT",              "Rebuilding LUN.  Please wait."},
        {"RAIDMG_CTRLR_BUSY",               "This function cannot be performed while the RAID controller is busy"},

        {"ADDLUN_ADD_LUN",                  "Add LUN"},
        {"ADDLUN_NEW_LUN_ASSIGN",           "New LUN Assignment:"},
        {"ADDLUN_NEW_VOLUME",               "New Volume"},
        {"ADDLUN_EXISTING_VOLUME",          "Existing Volume"},
        {"ADDLUN_NONE",                     "None"},
        {"ADDLUN_VOL_FIRST_CHAR_ALPHA",     "Invalid volume name: First character must be alphabetic"},
        {"ADDLUN_VOL_BAD_CHAR",             "Invalid volume name: Valid characters are alphanumerics and '_'."},

        //Add_LUN_Popup progress monitor
        {"LUNPRG_ADDLUN_CMD_PROCESSING",        "Processing Add LUN"},
        {"LUNPRG_ACTIVATE_LUN",                 "LUN activated"},
        {"LUNPRG_NEWFS_INPROGRESS",             "Making file system - ({0}% complete)"},
        {"LUNPRG_BGINIT_INPROGRESS",            "LUN Creation - Controller init: ({0}%)"},
        {"LUNPRG_ADDLUN_CMD_SUCCESS",           "LUN created successfully"},
        {"LUNPRG_ADDLUN_CMD_PROCESSING_ERR",    "Unable to add LUN (Error at {0} complete)"},
        {"LUNPRG_ACTIVATE_LUN_ERR",             "Unable to activate new LUN"},
        {"LUNPRG_GETLUNINFO_CMD_ERR",           "Unable to get new LUN info."},
        {"LUNPRG_LUN_STATE_ERR",                "LUN is not on-line"},
        {"LUNPRG_BUILDING_FS_ERR",              "Unable to make file system"},
        {"LUNPRG_CHK_BKGINIT_ERR",              "Controller init failed"},
        {"LUNPRG_BKGINIT_NOT_COMPLETE",         "Init failed (at {0}% complete)"},
        {"LUNPRG_REBLUN_CMD_PROCESSING",        "Processing rebuild LUN. {0}% complete"},
        {"LUNPRG_REBLUN_CMD_PROCESSING_ERR",    "Unable to rebuild LUN, {0}"},
        {"LUNPRG_REBLUN_SYSTEM",                "due to system-drive failure"},
        {"LUNPRG_REBLUN_BLOCKS",                "due to bad blocks on drives"},
        {"LUNPRG_REBLUN_DRIVE",                 "due to drive being rebuilt failed"},

// ********************************************************************************************
// *** System Tab strings                                                                   ***
// ********************************************************************************************

        {"SYSTAT_FEATURES",                 "<HTML><b><u>Features Enabled:</u></b></HTML>"},
        {"SYSTAT_FILE_REPLICATOR",          "- File Replicator"},

        {"SYSTAT_NAME_STR",                 "Name:"},
        {"SYSTAT_MODEL_STR",                "Model:"},
        {"SYSTAT_SERIAL_NO_STR",            "Serial #:"},
        {"SYSTAT_OS_VERSION_STR",           "OS Version:"},
        {"SYSTAT_UP_TIME_STR",              "Up Time:"},
        {"SYSTAT_CPU_LOAD_STR",             "CPU Load:"},
        {"SYSTAT_CPU_LOAD_PEAK",            "Current {0}% / Peak {1}%"},
        {"SYSTAT_WEB_ADMIN_VERSION_STR",    "Web Admin Version:"},
        {"SYSTAT_UNKNOWN",                  " Unknown"},

        {"SYSTAT_DAYS",                     " days "},
        {"SYSTAT_HOURS",                    " hours "},
        {"SYSTAT_MINUTES",                  " minutes"},
        {"SYSTAT_DETAILS_STR",              "Details"},
        {"SYSTAT_DETAILS_TOOL_TIP_STR",     "Show system status details"},
        {"SYSTAT_STATUS_OK",                "System Status OK"},
        {"SYSTAT_STATUS_WARNING",           "System Warning"},
        {"SYSTAT_STATUS_FAILURE",           "System Alert"},
        {"SYSTAT_CONTROLLER_COUNT",         "Controller count: "},

    // Storage controller (RAID controller) error messages
        {"SYSTAT_COMM_ERROR",               "Error communicating with server"},
        {"SYSTAT_MEM_ERROR",                "Not enough memory"},
        {"SYSTAT_INTERNAL_ERROR",           "Internal error"},
        {"SYSTAT_BAD_COMMAND",              "Command not supported by controller"},
        {"SYSTAT_BAD_CONFIG",               "Invalid controller configuration"},
        {"SYSTAT_NO_DEVICE",                "No such device"},
        {"SYSTAT_FAILED_COMMAND",           "Command to driver failed"},
        {"SYSTAT_TEST_CMD_FAILED",          "Test-unit-ready command failed"},
        {"SYSTAT_RAID_CMD_FAILED",          "RAID capacity command failed"},
        {"SYSTAT_INQ_CMD_FAILED",           "Inquiry command failed"},
        {"SYSTAT_BAD_LUN_NUM",              "Invalid LUN Number"},
        {"SYSTAT_UNKNOWN_CTRLR_ERROR",      "Unknown controller error number "},

        {"SYSTAT_CONTROLLER_STR",           "Controller {0}: "},
        {"SYSTAT_DEVICES",                  "Devices:"},
        {"SYSTAT_ENCL_ROW_COL",             "enclosure:{0}  row:{1}  col:{2}"},

        {"SYSTAT_NO_DRIVE_STATUS",                  "Unable to get drive status"},
        {"SYSTAT_PREDICTED_FAILURE",                "This drive is predicted to fail. Please replace."},
        {"SYSTAT_DEV_SMART_INFO",                   " device smart info: Error Code: {0} SenseKey: {1} ASC: {2}"},
        {"SYSTAT_REPLACE_DRIVE",                    "This drive has failed. Please replace."},
        {"SYSTAT_SMART_INFO_OK",                    "device smart info OK"},

        {"SYSTAT_ENCL_COUNT",                       "Enclosure count: "},
        {"SYSTAT_ENCLOSURE",                        "Enclosure: "},
        {"SYSTAT_ENCL_FAN_NOT_PRESENT",             "enclosure fan not present: Fan # "},
        {"SYSTAT_ENCL_FAN_OK",                      "enclosure fan present and OK: Fan # "},
        {"SYSTAT_ENCL_FAN_FAILED",                  "Enclosure fan installed but failed: Fan # "},
        {"SYSTAT_ENCL_FAN_UNKNOWN_ERR",             "Enclosure fan unknown error: Fan # "},

        {"SYSTAT_ENCL_PWR_NOT_PRESENT",             "enclosure {0} power supply {1}: not present"},
        {"SYSTAT_ENCL_PWR_PRESENT",                 "      enclosure power supply present and OK: # "},
        {"SYSTAT_ENCL_PWR_INSTALLED_BUT_FAILED",    "enclosure {0} power supply {1}: installed but failed"},
        {"SYSTAT_ENCL_PWR_UNKNOWN_ERR",             "Enclosure power supply unknown error: # "},

        {"SYSTAT_ENCL_TMP_NOT_PRESENT",             "      enclosure temp. sensor not present: # "},
        {"SYSTAT_ENCL_TMP_PRESENT",                 "      enclosure temp. sensor present and OK: # "},
        {"SYSTAT_ENCL_TMP_HEAT_NORMAL",             "        heat level normal"},
        {"SYSTAT_ENCL_TMP_OVERHEAT",                "Enclosure temp. sensor reports overheating: # "},
        {"SYSTAT_ENCL_TMP_CELSIUS",                 "        current temperature: {0} Celsius"},
        {"SYSTAT_ENCL_TMP_INSTALLED_BUT_FAILED",    "Enclosure temp. sensor installed but failed: # "},
        {"SYSTAT_ENCL_TMP_UNKNOWN_ERR",             "Enclosure temp. sensor unknown error: # "},

        {"SYSTAT_ENCL_UPS_NONE",                    "No UPS present in this enclosure"},
        {"SYSTAT_ENCL_UPS_NOT_PRESENT",             "      enclosure UPS not present: # "},
        {"SYSTAT_ENCL_UPS_PRESENT",                 "      enclosure UPS present and OK: # "},
        {"SYSTAT_ENCL_UPS_AC_POWER_OK",             "        AC Power OK"},
        {"SYSTAT_ENCL_UPS_AC_POWER_NOT_OK",         "Enclosure UPS AC Power Failure: # "},
        {"SYSTAT_ENCL_UPS_INSTALLED_BUT_FAILED",    "Enclosure UPS installed but failed: # "},

        {"SYSTAT_LUN_CHECKING",                     "Checking LUNs status..."},
        {"SYSTAT_LUN_NAME",                         "LUN {0}: "},

        {"SYSTAT_LOGICALDRIVE_ONLINE",              "The LUN is ready for use"},
        {"SYSTAT_LOGICALDRIVE_CRITICAL",            "The LUN is usable, but has disk failure and is no longer redundant"},
        {"SYSTAT_LOGICALDRIVE_OFFLINE",             "The LUN is not usable"},
        {"SYSTAT_LOGICALDRIVE_UNKNOWN",             "The LUN state is unknown"},
        {"SYSTAT_LOGICALDRIVE_REBUILD",             "The LUN is rebuilding"},
        {"SYSTAT_LOGICALDRIVE_MISSING",             "The LUN is missing"},

        {"SYSTAT_VOL_NO_INFO",                      "Unable to retrieve Volume information"},
        {"SYSTAT_VOL_CHECKING",                     "Checking volume usage..."},
        {"SYSTAT_VOL_FULL",                         "Volume {0} is {1}% full"},
        {"SYSTAT_VOL_NO_USAGE_DATA",                "Unable to retrieve volume usage data"},

        {"SYSTAT_ENV_NO_DATA",                      "Unable to retrieve environmental data."},

        {"SYSTAT_PWR_UNABLE",                       "Could not determine the number of power supplies in the system."},
        {"SYSTAT_PWR_CHECKING",                     "Checking system power supplies..."},
        {"SYSTAT_PWR_GET_FAIL",                     "Failed to retrieve status of power supply "},
        {"SYSTAT_PWR_VOLT_WARN",                    "System power supply #{0}: voltage warning."},
        {"SYSTAT_PWR_TEMP_WARN",                    "System power supply #{0}: temperature warning."},
        {"SYSTAT_PWR_VOLT_OK",                      "System power supply #{0}: voltage OK."},
        {"SYSTAT_PWR_TEMP_OK",                      "System power supply #{0}: temperature OK."},

        {"SYSTAT_FAN_UNABLE",                       "Could not determine the number of fans in the system."},
        {"SYSTAT_FAN_CHECKING",                     "Checking system fans..."},
        {"SYSTAT_FAN_CPU_FAN",                      "CPU fan: "},
        {"SYSTAT_FAN_SYS_FAN",                      "System fan #{0}: "},

        {"SYSTAT_TEMP_CELSIUS",                     "System temperature is {0} Celsius"},
        {"SYSTAT_TEMP_OVERHEATING",                 "The system is overheating."},
        {"SYSTAT_TEMP_NORMAL",                      "The system's heat level is normal."},

        {"SYSTAT_CHECK_FAILOVER",                   "Checking failover status..."},
        {"SYSTAT_BOTH_HEADS_ACTIVE",                "Both heads are active."},
        {"SYSTAT_PARTNER_FAILED",                   "The partner has failed."},
        {"SYSTAT_THIS_HEAD_FAILED",                 "This head has failed."},
        {"SYSTAT_IN_RECOVERY",                      "Head failover recovery is in progress."},
        {"SYSTAT_NO_FLOVR_STATUS",                  "Unable to retrieve head failover status."},

        {"SYSTAT_PARTNER_OK",                       "Partner status is OK"},
        {"SYSTAT_NO_PARTNER_PRESENT",               "No partner present"},
        {"SYSTAT_CTRLR_PARTNER_FAILED",             "Partner failed"},
        {"SYSTAT_PARTNER_MISMATCH",                 "Partner configuration mismatch"},
        {"SYSTAT_NO_PARTNER_STATUS",                "Unable to retrieve partner status"},
        {"SYSTAT_GENERIC_PARTNER_ERROR",            "Controller error"},

        {"TIME_ZN_TITLE",                           "Set Time and Date"},
        {"TIME_ZN_GMT",                             "GMT" },    // Greenwich Mean Time
        {"TIME_ZN_ZONE_FORMAT",                     "[GMT{0,number,+00;-00}:{1,number,00}]  {2}" },
        {"TIME_ZN_ZONE_OK_MSG",                     "Time Zone Successfully Updated." },
        {"TIME_ZN_ZONE_FAIL_MSG",                   "Time Zone Update Failed!" },
        {"TIME_ZN_TIME_OK_MSG",                     "Time and Date Successfully Updated." },
        {"TIME_ZN_TIME_FAIL_MSG",                   "Time and Date Update Failed!" },
        {"TIME_ZN_PICK_ZONE_MSG",                   "Current time zone locale not found, select servers local time zone from list." },

        {"MIRRORING",                               "File Replicator"},
        {"MIRROR_MGMT",                             "Manage Mirrors"},
        {"MIRROR_STATS",                            "View Mirror Statistics"},
        {"MIRROR_ALERT",                            "Set Threshold Alert"},
        {"MIRROR_VOLUME",                           "Volume"},
        {"MIRROR_ACTIVE_SERVER",                    "Active Server"},
        {"MIRROR_MIRROR_SERVER",                    "Mirror Server"},
        {"MIRROR_STATUS",                           "Sync Status"},
        {"MIRROR_TIME_REMAINING",                   "Time Remaining"},
        {"MIRROR_LOCAL",                            " (local)"},
        {"MIRROR_ADD",                              "   Add   "},
        {"MIRROR_BREAK",                            "  Break  "},
        {"MIRROR_EDIT",                             "   Edit  "},
        {"MIRROR_PROMOTE",                          "Promote"},
        {"MIRROR_CHANGE_ROLES",                    "Change Roles"},
        { "MIRROR_CHANGE_ROLES_WARN",               "This procedure reverses the direction of mirroring.\n " +
                                                    "The mirroring volume will become the master volume\n " +
                                                    "and the current master volume will become the mirror.\n " +
                                                    "Are you sure you want to do this?"},
        {"MIRROR_CHANGE_ROLES_SUCCESS",             "Role Change successful."},
        {"MIRROR_CHANGE_ROLES_FAILURE",             "Role Change failed."},
        {"MIRROR_BROKEN",                           "Mirror has been broken"},
        {"MIRROR_BREAK_WARN",                       "Are you sure you want to break the mirror?"},
        {"MIRROR_BREAK_MIRROR",                     "Break Mirror"},

        {"MIRROR_PROMOTE_MIRROR",                   "Promote Mirror"},

        {"MIRROR_PROMOTE_SUCC",                     "Volume promotion for {0} has completed successfully."},
        {"MIRROR_PROMOTE_WARN",                     "You need to connect to the mirror's host to promote it."},
        {"MIRROR_PROMOTE_FAIL",                     "Volum promotion for {0} failed."},
        {"MIRROR_BEING_PROMOTED",                   "The volume is being promoted"},
        {"MIRROR_HAS_BEEN_PROMOTED",                "The volume has been promoted"},
        {"MIRROR_PROMOTE_FSCK_REQUIRED_1",          "Because the volume is out of sync, " +
                                                    "the file system will have to be validated."},
        {"MIRROR_PROMOTE_FSCK_REQUIRED_2",          "Do you want to proceed with the promotion?"},
        {"MIRROR_CANNOT_PROMOTE",                   "Volume {0} cannot be promoted."},
        {"MIRROR_ADD_SUCC",                         "Mirror creation for volume {0} is succesfully scheduled."},
        {"MIRROR_ADD_FAIL",                         "Mirror creation for volume {0} failed."},
        {"MIRROR_EDIT_SUCC",                        "Mirror parameters for volume {0} have been updated."},
        {"MIRROR_EDIT_FAIL",                        "Unable to update mirror parameters for volume {0}."},
        {"MIRROR_BREAK_SUCC",                       "Mirror for volume {0} has been broken."},
        {"MIRROR_BREAK_SUCC_SCHED",                 "Mirror for volume {0} has been successfully scheduled for breaking."},
        {"MIRROR_BREAK_FAIL",                       "Unable to break mirror for volume {0}."},

        {"MIRROR_PROMOTE_VOLUME",                   "Promote Volume"},

        {"MIRROR_PROMOTE_LOCAL",                    "Only local mirrors can be promoted."},
        {"MIRROR_PROMOTE_BROKEN",                   "Only broken mirrors can be promoted."},
        {"MIRROR_EDIT_LOCAL",                       "You can only edit mirroring parameters for local volumes. "},
        {"MIRROR_BREAKING",                         "Breaking mirror..."},
        {"MIRROR_INSYNC",                           "In Sync 100%"},
        {"MIRROR_UPDATING_DATA",                    "Updating mirror and volume information ... started"},

        {"MIRROR_VOLUME_NAME",                      "Volume:"},
        {"MIRROR_HOST",                             "Mirror Host:"},
        {"MIRROR_IP_ADDR",                          "IP Address:"},
        {"MIRROR_ALT_IP_ADDR",                      "Alternate IP Address:"},
        {"MIRROR_PASSWORD",                         "Password:"},
        {"MIRROR_LOG_SIZE",                         "Mirror Buffer Size (MB):"},

        {"MIRROR_ADD_MIRROR",                       "Add Mirror"},
        {"MIRROR_EDIT_MIRROR",                      "Edit Mirror"},

        {"MIRROR_GATEWAY",                          "Mirror Gateway:"},

        {"MIRROR_LOG_THRESHOLD0",                   "Mirroring Buffer Threshold 1 (%):"},
        {"MIRROR_LOG_THRESHOLD1",                   "Mirroring Buffer Threshold 2 (%):"},
        {"MIRROR_LOG_THRESHOLD2",                   "Mirroring Buffer Threshold 3 (%):"},
        {"MIRROR_LOG_ALERT_WAIT",                   "Alert Reset Interval (Hours):"},
        {"MIRROR_THRESHOLD_SET_SUCC",               "Mirroring buffer threshold alert values have been updated"},
        {"MIRROR_THRESHOLD_SET_FAIL",               "Unable to update mirroring buffer threshold alert values"},

        {"MIRROR_PERCENT_SYMBOL",                   "%"},

        {"MIRROR_STATISTICS_TITLE",                 "Mirror Statistics"},
        {"MIRROR_STATISTICS_SELECT_VOLUME",         " Select Volume "},
        {"MIRROR_STATISTICS_STATE",                 "Status: "},
        {"MIRROR_STATISTICS_BUFFER_SIZE",           "Size: "},
        {"MIRROR_STATISTICS_TRANS",                 " Transactions (transactions/second) "},
        {"MIRROR_STATISTICS_INC_TRANS",             " Incoming "},
        {"MIRROR_STATISTICS_AVG",                   "Avg: "},
        {"MIRROR_STATISTICS_MIN",                   "Min: "},
        {"MIRROR_STATISTICS_MAX",                   "Max: "},
        {"MIRROR_STATISTICS_OUT_TRANS",             " Outgoing "},
        {"MIRROR_STATISTICS_MIRROR_BUFFER",         " Mirror Buffer (transactions) "},
        {"MIRROR_STATISTICS_FREE",                  "Free: "},
        {"MIRROR_STATISTICS_WMARK",                 "Utilization: "},
        {"MIRROR_STATISTICS_FILL_RATE",             "Fill Rate: "},
        {"MIRROR_STATISTICS_TIME_AT",               "at "},

        {"MIRROR_STATISTICS_NET_STATS",              " Network Statistics "},
        {"MIRROR_STATISTICS_NET_STATS_HOST",         " Host "},
        {"MIRROR_STATISTICS_NET_STATS_LINK",         " Link "},
        {"MIRROR_STATISTICS_NET_STATS_TOTALS",       " Totals "},
        {"MIRROR_STATISTICS_NET_STATS_TRANSFER_RATE", " Transfer Rate "},
        {"MIRROR_STATISTICS_NET_STATS_RESPONSE_TIME", " Response Time "},
        {"MIRROR_STATISTICS_RCBS",                   " Request Control Blocks "},
        {"MIRROR_STATISTICS_RCBS_SENT",              "Sent:"},
        {"MIRROR_STATISTICS_RCBS_SIZE",              "Average Size:"},
        {"MIRROR_STATISTICS_RCBS_RATE",              "Rate:"},
        {"MIRROR_STATISTICS_HOSTNAME",               "Hostname:"},
        {"MIRROR_STATISTICS_CONNECTED",              "Connected:"},
        {"MIRROR_STATISTICS_TIME_CONNECTED",         "Connected Since:"},
        {"MIRROR_STATISTICS_TIME_DISCONNECTED",      "Disconnected Since:"},
        {"MIRROR_STATISTICS_STATUS",                 "Status:"},
        {"MIRROR_STATISTICS_LINK_QUALITY",           "Link Quality:"},
        {"MIRROR_STATISTICS_TOTAL_BYTES",            "Total Bytes:"},
        {"MIRROR_STATISTICS_TIME_LAST_PACKET",       "Time of Last Transfer:"},
        {"MIRROR_STATISTICS_AVG_KBS",                "Average (kb/s):"},
        {"MIRROR_STATISTICS_MAX_KBS",                "Max (kb/s):"},
        {"MIRROR_STATISTICS_WHEN_MAX_KBS",           "When Max Occurred:"},
        {"MIRROR_STATISTICS_AVG_ROUNDTRIP",          "Average (msec):"},
        {"MIRROR_STATISTICS_MAX_ROUNDTRIP",          "Max (msec):"},
        {"MIRROR_STATISTICS_WHEN_MAX_ROUNDTRIP",     "When Max Occurred:"},
        {"MIRROR_STATISTICS_TOTAL_ERRORS",           "Errors:"},
        {"MIRROR_STATISTICS_TOTAL_TIMEOUTS",         "Timeouts:"},
        {"MIRROR_STATISTICS_TOTAL_DROPS",            "Drops:"},

        {"MIRROR_NBDSTAT_NONE",                     "N/A"},
        {"MIRROR_NBDSTAT_PRIMARY",                  "Primary"},
        {"MIRROR_NBDSTAT_SECONDARY",                "Secondary"},
        {"MIRROR_NBDSTAT_NO_ERROR",                 "No Error"},
        {"MIRROR_NBDSTAT_NO_CONN",                  "No Connection"},
        {"MIRROR_NBDSTAT_NETWORK_FAIL",             "Network Failure"},
        {"MIRROR_NBDSTAT_PROTOCOL_VER",             "Incorrect Protocol Version"},
        {"MIRROR_NBDSTAT_NO_LICENSE",               "No Mirroring License"},
        {"MIRROR_NBDSTAT_EXPIRED_LICENSE",          "Expired Mirroring License"},
        {"MIRROR_NBDSTAT_DISABLED",                 "Mirroring Disabled"},
        {"MIRROR_NBDSTAT_BAD_PASSWORD",             "Bad Password"},
        {"MIRROR_NBDSTAT_REBOOT",                   "Mirror Has Rebooted"},
        {"FEATURE_ERROR_FMT",                       "Error retrieving expirations, value = {0}" },

        {"BACKSTAT_COMPLETED_HDG",                  "Completed" },
        {"BACKSTAT_NOT_SUPPORTED",                  "Backup Equipment Not Available" },
        {"BACKSTAT_ERRORS_HDG",                     "Errors" },
        {"BACKSTAT_LAST_BACKUP",                    "Last Backup:" },
        {"BACKSTAT_LAST_RESTORE",                   "Last Restore:" },
        {"BACKSTAT_LAST_TAPE_CLEAN",                "Last Tape Clean:" },
        {"BACKSTAT_RUNNING_JOB",                    "Running Job:" },
        {"BACKSTAT_JOB_ABORT",                      "Abort Job" },

        {"BACKSTAT_NOT_BUSY",                       "Not Busy" },
        {"BACKSTAT_BUSY_BACKUP",                    "Busy Backup" },
        {"BACKSTAT_BUSY_RESTORE",                   "Busy Restore" },
        {"BACKSTAT_GETTING_SLOT_STATUS",            "Busy Getting Slot Status" },
        {"BACKSTAT_GETTING_TAPE_DATA",              "Busy Getting Tape Data" },
        {"BACKSTAT_BUSY_CLEANING",                  "Busy Cleaning Tape" },
        {"BACKSTAT_UNKOWN_STATUS",                  "Uknown Status" },

        {"BACKSTAT_SUCC_MSG",                       "Job cancelled." },
        {"BACKSTAT_CANCEL_ERROR_MSG",               "Error communicating with the server." },
        {"BACKSTAT_NOTHING_TO_CANCEL_MSG",          "Nothing to cancel." },
        {"BACKSTAT_JOB_NOT_STOPPED_MSG",            "Job not stopped." },
        {"BACKSTAT_DEFAULT_MSG",                    "Unknown status code recieved from operation." },

        {"BACKTSTAT_CLEAN_SLOT",                    "Cleaning Slot" },
        {"BACKTSTAT_DATA_ERR",                      "Data Error!" },
        {"BACKTSTAT_EMPTY_SLOT",                    "Empty Slot" },
        {"BACKTSTAT_INPROG",                        "Data Retrieval In Progress" },
        {"BACKTSTAT_INPROG_TIP",                    "Shows Status of Tape Data Retreival" },

        {"BACKTSTAT_ARCHIVE_TRUE_MSG",              "Archive Directory Is Present\n" },
        {"BACKTSTAT_ARCHIVE_FALSE_MSG",             "Archive Directory Is Not Present\n" },
        {"BACKTSTAT_SLOTDATA_OK_FMT",               "Tape slot {0} data retreived." },
        {"BACKTSTAT_SKIP_CLEAN_SLOT_FMT",           "Skipping cleaning slot at slot {0}." },
        {"BACKTSTAT_DISC_SLOT_X_FMT",               "Starting Discovery for slot {0}." },
        {"BACKTSTAT_SLOTDATA_NOTAPE_FMT",           "No Tape in slot {0}" },
        {"BACKTSTAT_SLOTDATA_FAIL_FMT",             "Tape slot {0} data retreival failed!, return code = {1}" },
        {"BACKTSTAT_SLOTDATA_NOSUP_MSG",            "Tape slot data not supported." },
        {"BACKTSTAT_SLOTNO_FMT",                    "Slot Number {0}\n" },
        {"BACKTSTAT_NUMSLOTS_FMT",                  "{0} Slots Present" },

        {"BACKNDMP_UNDEF",                          " None " },
        {"BACKNDMP_GATEWY",                         " Gateway: " },
        {"BACKNDMP_IPADDR",                         " NDMP NIC" },
        {"BACKNDMP_NDMP_LOG",                       "NDMP log:" },
        {"BACKLOG_SIZE",                            " Backup Log Size: " },

        {"BACKSLOT_SLOT_LBL",                       "Slot Number:" },
        {"BACKSLOT_COUNT_LBL",                      "Cleaning Count:" },
        {"BACKSLOT_STATUS_LBL",                     "Last Cleaning:" },
        {"BACKSLOT_RUN_JOB_LBL",                    " Run Immediately " },

        {"BACKSLOT_NO_DATA_COUNT",                  "---" },                  // Default for no data returned.
        {"BACKSLOT_NO_STATUS",                      "---" },                  // Default for no data returned.
        {"BACKSLOT_NO_SLOT",                        "None" },

        {"BACKSLOT_RUN_JOB_TIP",                    "Run this job manually." },

        {"BACKSLOT_UPDATE_OK_MSG",                  "Cleaning slot value updated." },
        {"BACKSLOT_UPDATE_FAIL_MSG",                "Cleaning slot update failed!" },
        {"BACKSLOT_UPDATE_NC_MSG",                  "No changes made to cleaning slot.", },
        {"BACKSLOT_COUNT_OK_MSG",                   "Cleaning count value updated." },
        {"BACKSLOT_COUNT_FAIL_MSG",                 "Cleaning count update failed!" },
        {"BACKSLOT_COUNT_NC_MSG",                   "No changes made to cleaning count." },
        {"BACKSLOT_RUN_START_MSG",                  "Tape cleaning started." },
        {"BACKSLOT_RUN_NOSTART_MSG",                "Tape cleaning did not Start!" },

        {"BACKJBLST No job defined",                "No jobs defined" },
        {"BACKJBLST_JOB_NAME",                      "Name" },               // Job list table column header.
        {"BACKJBLST_JOB_COMMENT",                   "Comment" },            // Job list table column header.
        {"BACKJBLST_JOB_DAYS",                      "Days" },               // Job list table column header.
        {"BACKJBLST_REMOVE_OPTION_TITLE",           "Confirm Remove" },     // Title bar.

        {"BACKJBLST_BACK_SUCC_MSG",                 "Backup Job Successfully Started." },
        {"BACKJBLST_BACK_FAIL_MSG",                 "Backup Job Failed to Start." },
        {"BACKJBLST_BACK_BUSY_MSG",                 "Tape Device is Busy." },
        {"BACKJBLST_BACK_IO_ERROR_MSG",             "IO Error While Starting Backup Job." },
        {"BACKJBLST_BACK_NOT_EXIST_MSG",            "Job does not exist." },
        {"BACKJBLST_NO_JOBLIST_NAMES_MSG",          "Job List is empty.  No job names have been defined." },
        {"BACKJBLST_MISSING_DIRFILE_MSG",           "Missing directory/file" },
        {"BACKJBLST_ABS_PATH_MSG",                  "Directory/file must be an absolute path" },
        {"BACKJBLST_REMOVE_INFO_FMT",               "Backup job {0} will be permanently removed.\n" +
                                                    "Are you sure you want to do this?" },
        {"BACKJBLST_PARENTCHILD_FMT",               "Cannot select both {0} and {1}." },
        {"BACKJBLST_REMOVE_NO_JOB_SELECTED_FMT",    "Remove failed, {0} does not exist." },
        {"BACKJBLST job scheduled",                 "Remove failed, {0} is scheduled, cannot remove." },
        {"BACKJBLST_UNKNOWN_FMT",                   "Operation failed on job {0}: Unknown returned code ({1})." },
        {"BACKJBLST_UPDATE_NOSUCH_JOB_FMT",         "Update backup job {0} failed: No such Job found." },
        {"BACKJBLST_UPDATE_JOB_FAIL_FMT",           "Update backup job {0} failed: Returned code ({1})." },
        {"BACKJBLST_UPDATE_JOB_OK_FMT",             "Backup job {0} has been updated." },
        {"BACKJBLST_ADD_JOB_FAIL_FMT",              "Add backup job {0} failed:  " +
                                                    "{1,choice,-22#Invalid Job Information Entered|-2#No such file or directory}" },
        {"BACKJBLST_ADD_JOB_OK_FMT",                "Backup job {0} has been added." },
        {"BACKJBLST_ADD_JOB_EXISTS_FMT",            "Backup job {0} already exists." },
        {"BACKJBLST_REMOVE_JOB_OK_FMT",             "Backup job {0} has been removed." },
        {"BACKJBLST_REMOVE_JOB_FAIL_FMT",           "Remove backup job failed: Returned code ({1})." },

        {"BACKJBADD_ADD_PANEL",                     "Add Backup Job" },         // Panel title.
        {"BACKJBADD_EDIT_PANEL",                    "Edit Backup Job" },        // Panel title.
        {"BACKJBADD_ALL_TYPE_LBL",                  "All" },
        {"BACKJBADD_SEL_TYPE_LBL",                  "Selective" },
        {"BACKJBADD_FULL_TYPE_LBL",                 "Full" },
        {"BACKJBADD_INCR_TYPE_LBL",                 "Incremental" },
        {"BACKJBADD_DIFF_TYPE_LBL",                 "Differential" },
        {"BACKJBADD_ARCH_TYPE_LBL",                 "Archive" },
        {"BACKJBADD_SELDIR_LBL",                    "Directory/File List:" },
        {"BACKJBADD_DIR_LBL",                       "Directory/File Name:" },
        {"BACKJBADD_JOBNAME_LBL",                   "Job Name :" },
        {"BACKJBADD_COMMENT_LBL",                   "Comment :" },
        {"BACKJBADD_ADD_TIP",                       "Add directory to list." },
        {"BACKJBADD_REMV_TIP",                      "Remove directory from list." },

        {"BACKSCHED_COMMENT",                       "Comment   :" },
        {"BACKSCHED_JOB",                           "Job Names :" },
        {"BACKSCHED_CBDAYS_TIP",                    "Select Day for Backup Job" },
        {"BACKSCHED_ARCH",                          "Archive" },
        {"BACKSCHED_ARCH_TIP",                      "Create an Archive Directory" },
        {"BACKSCHED_PROT",                          "Days Before Overwriting Tape:" },
        {"BACKSCHED_SERIAL",                        "Tape Serial Number:" },
        {"BACKSCHED_BUP_TIME",                      "Backup Start Time:" },
        {"BACKSCHED_BTIME_OK_MSG",                  "Backup Time Updated." },
        {"BACKSCHED_BTIME_FAIL_MSG",                "Backup Time Update Failed!" },
        {"BACKSCHED_SCHED_OK_MSG",                  "Backup Schedule Updated" },
        {"BACKSCHED_SCHED_FAIL_MSG",                "Backup Schedule Update Failed!" },
        {"BACKSCHED_MEDSN_OK_MSG",                  "Backup Media SN Updated." },
        {"BACKSCHED_MEDSN_FAIL_MSG",                "Backup Media SN Update Failed!" },
        {"BACKSCHED_TPROT_OK_MSG",                  "Backup Tape Protection Updated." },
        {"BACKSCHED_TPROT_FAIL_MSG",                "Backup Tape Protection Update Failed!" },
        {"BACKSCHED_SCHED_ERR_FMT",                 "Error Scheduling Job {0}, return code = {1}" },

        {"BACKLOG_BLOCK_READ_ERR_MSG",              "Error reading block of backup log data." },
        {"BACKLOG_READ_COMPLETE_MSG",               "Backup log read complete." },
        {"BACKLOG_READ_FAIL_MSG",                   "Backup log read failed!" },

        {"RESTOR_JOB",                              "Job Name:" },
        {"RESTORE_SN",                              "Tape S/N:" },
        {"RESTORE_TYPE_ALL",                        "Restore All" },
        {"RESTORE_TYPE_SELECTIONS",                 "Restore Specific Selections:" },
        {"RESTORE_ADD",                             "Add" },
        {"RESTORE_ADD_TIP",                         "Add to selection" },
        {"RESTORE_REMV",                            "Remove" },
        {"RESTORE_REMV_TIP",                        "Remove from selection" },
        {"RESTORE_NO_OW",                           "Do not Overwrite" },
        {"RESTORE_NO_OW_TIP",                       "Do not Overwrite" },
        {"RESTORE_OW_FILES",                        "Files Only" },
        {"RESTORE_OW_FILES_TIP",                    "Files Only" },
        {"RESTORE_OW_BOTH",                         "Files and Directories" },
        {"RESTORE_OW_BOTH_TIP",                     "Files and Directories" },
        {"RESTORE_SYS_DATA",                        "Restore System Data" },
        {"RESTORE_SYS_DATA_TIP",                    "Restore System Data" },
        {"RESTORE_DESTOPT",                         "Restore Destination" },
        {"RESTORE_DEST_LBL",                        "Path:" },
        {"RESTORE_ORIG",                            "Original Location" },
        {"RESTORE_ORIG_TIP",                        "Original Location" },
        {"RESTORE_NEW",                             "New Location" },
        {"RESTORE_NEW_TIP",                         "New Location" },
        {"RESTORE_CLEAN",                           "Clean Up" },
        {"RESTORE_CLEAN_TIP",                       "Clean Up" },
        {"RESTORE_SELLST_LBL",                      "Selected Directories/Files:" },
        {"RESTORE_DIRFLD_LBL",                      "Directory/File:" },
        {"RESTORE_OVERWRITE",                       "Overwrite Options" },
        {"RESTORE_NO_SELECTIONS",                   "No directory selections were made.\n Make selections before running job." },
        {"RESTORE_CONFIRM_SYSDATA",                 "Do you really want to restore system data?" },
        {"RESTORE_CONFIRM_TITLE",                   "Confirm System Data Restore" },
        {"RESTORE_NO_NEW_DIR",                      "A directory must be entered for a new location restore." },
        {"RESTORE_START_FAIL",                      "Job Restore did not start.  Result code is ({1})." },
        {"RESTORE_START_NOSUPP_ERR_MSG",            "Restore did not start. Device not available." },
        {"RESTORE_SN_FORMAT_ERR_MSG",               "Serial Number format is invalid.  Must be numeric." },
        {"RESTORE_NEED_DISCOVERY",                  "No Tape Information Found.\n" +
                                                    " Go to  View Tape Status to retrieve Tape Information." },
        {"RESTORE_NEED_DISCOVERY_2",                "No Tape Information Found on Reload.\n" +
                                                    " Go to View Tape Status to retrieve Tape Information." },
        {"RESTORE_NEED_DISCOVERY_TITLE",            "Need Tape Discovery." },
        {"RESTORE_DEST_ORIG",                       "Original" },
        {"RESTORE_DEST_NEW",                        "New" },
        {"RESTORE_NO_DIR_FILE_MSG",                 "Missing directory/file" },
        {"RESTORE_ABS_PATH_MSG",                    "Directory/file must be an absolute path" },
        {"RESTORE_CHILD_TRUE_FMT",                  "Cannot select both {0} and {1}!", },
        {"RESTORE_START_OK_FMT",                    "Restore job {0} Started.", },
        {"RESTORE_START_NO_SELECTIONS_FMT",         "Restore job {0} could not start. No selections were made.", },

        {"BACKLOG_NULL_CHUNK_MSG",                  "Error reading Backup Log.  Null data chunk received." },

        // LUN path tab strings
        {"LUNPATH_LUN_NAME",                        "LUN" },
        {"LUNPATH_PRIME_PATH",                      "Primary Path" },
        {"LUNPATH_SELECT_PATH",                     "Active Path" },
        {"LUNPATH_SECOND_PATH",                     "Alternate Path" },
        {"LUNPATH_VOL_LIST",                        "Volumes" },

        // The following is URLs to the helpfile per page
        {"BACK_HELP_URL",                           "en_US/backup.htm"},
        {"SEC_HELP_URL",                            "en_US/security.htm"},
        {"SYSTAT_HELP_1x_2x",                       "en_US/system12.htm"},
        {"SYSTAT_HELP_3x",                          "en_US/system3.htm"},
        {"STAT_HELP_URL",                           "en_US/statistics.htm"},
        {"SEC_HELP_URL",                            "en_US/security.htm"},
        {"SEC_SECURITY_HELP",                       "en_US/secstics.htm"},
        {"SEC_USER_ACCTS_HELP",                     "en_US/secuser.htm"},
        {"SEC_GROUP_ACCTS_HELP",                    "en_US/secgrp.htm"},
        {"SEC_USER_MAP_HELP",                       "en_US/secmap.htm"},
        {"SEC_ADMIN_PASSWORD_HELP",                 "en_US/SOPasswd.htm"},
        {"STAT_SYSTEM_HELP",                        "en_US/SystemStatistics.htm"},
        {"STAT_FILEVOL_HELP",                       "en_US/MNFVUsag.htm"},
        {"STAT_ENVIRONMENT_HELP",                   "en_US/Environment.htm"},
        {"STAT_ENVTEMP_HELP",                       "en_US/MNTemp.htm"},
        {"STAT_ENVVOLTS_HELP",                      "en_US/MNVolt.htm"},
        {"STAT_ENVFANS_HELP",                       "en_US/MNFans.htm"},
        {"STAT_ENVPS_HELP",                         "en_US/MNPowSup.htm"},
        {"STAT_ACTIVITY_HELP",                      "en_US/SAUser.htm"},
        {"STAT_NETWORK_HELP",                       "en_US/SANetwrk.htm"},
        {"NETWORKING_HELP",                         "en_US/Networking.htm"},
        {"NET_HELP_URL",                            "en_US/NET.htm"},
        {"NET_SERVER_NAME_HELP",                    "en_US/NName.htm"},
        {"NET_NETWORKING_HELP",                     "en_US/NET_Networking.htm"},
        {"NET_IP_CONFIG_HELP",                      "en_US/NET_IP Config.htm"},
        {"NET_STATISTICS_HELP",                     "en_US/NET_Statistics.htm"},
        {"NET_IP_ADDRESS_HELP",                     "en_US/NIPaddr.htm"},
        {"NET_DNS_HELP",                            "en_US/NDNS.htm"},
        {"NET_GATE_HELP",                           "en_US/NGateway.htm"},
        {"NET_ROUTING_HELP",                        "en_US/NRouting.htm"},
        {"NET_AGGREGATE_HELP",                      "en_US/NPortAgg.htm"},
        {"NET_AGGREG_ADD_HELP",                     "en_US/NPtAggAd.htm"},
        {"NET_AGGREG_EDIT_HELP",                    "en_US/NPtAggEd.htm"},
        {"NET_PARAMS_HELP",                         "en_US/NETParameters.htm"},
        {"NET_INTERFACE_HELP",                      "en_US/NETInterface.htm"},
        {"MONITORING_HELP",                         "en_US/MON.htm"},
        {"MON_SMTP_HELP",                           "en_US/MNSMTP.htm"},
        {"MON_EMAIL_HELP",                          "en_US/Email.htm"},
        {"MON_LOG_HELP",                            "en_US/Log.htm"},
        {"MON_DIS_LOG_HELP",                        "en_US/MNSysLog.htm"},
        {"MON_SYSLOGD_HELP",                        "en_US/MNRemLog.htm"},
        {"MON_UPS_HELP",                            "en_US/MNUPS.htm"},
        {"MON_SNMP_HELP",                           "en_US/MNSNMP.htm"},
        {"MON_EMAIL_RECIP_HELP",                    "en_US/MNEmRec.htm"},
        {"BACK_STATUS_HELP",                        "en_US/SBStatus.htm"},
        {"BACK_JOB_LIST_HELP",                      "en_US/SBJobLst.htm"},
        {"BACK_JOB_ADD_HELP",                       "en_US/SBJobAd.htm"},
        {"BACK_JOB_EDIT_HELP",                      "en_US/SBJobEd.htm"},
        {"BACK_SCHEDULE_JOB_HELP",                  "en_US/SBSchedJ.htm"},
        {"BACK_SETUP_HELP",                         "en_US/Back_SETUP.htm"},
        {"BACK_RESTORE_HELP",                       "en_US/SBRestor.htm"},
        {"BACK_BACKUP_LOG_HELP",                    "en_US/SBLog.htm"},
        {"BACK_CLEAN_HEAD_HELP",                    "en_US/SBCleanH.htm"},
        {"BACK_NDMP_HELP",                          "en_US/SBNDMP.htm"},
        {"BACK_DISCOVERY_HELP",                     "en_US/SBDiscov.htm"},
        {"BACK_ASSIGN_SLOT_HELP",                   "en_US/SBAssTCS.htm"},
        {"TOOL_HELP_URL",                           "en_US/Tools.htm"},
        {"TOOL_PASSWD_HELP",                        "en_US/SOPasswd.htm"},
        {"TOOL_SECURITY_HELP",                      "en_US/soremacc.htm"},
        {"TOOL_CLOCKCAL_HELP",                      "en_US/SODateTm.htm"},
        {"TOOL_EMAIL_SERVER_HELP",                  "en_US/MNSMTP.htm"},
        {"TOOL_EMAIL_RECIPIENTS_HELP",              "en_US/MNEmRec.htm"},
        {"TOOL_SNMP_HELP",                          "en_US/MNSNMP.htm"},
        {"TOOL_WIZARD_HELP",                        "en_US/SOWizard.htm"},
        {"TOOL_SW_UPDATE_HELP",                     "en_US/SOSoftUp.htm"},
        {"TOOL_SHUTDOWN_HELP",                      "en_US/SOShutdn.htm"},
        {"TOOL_DISPLAY_SYSLOG_HELP",                "en_US/MNSysLog.htm"},
        {"TOOL_DIS_SYSLOG_HELP",                    "en_US/MNSysLog.htm"},
        {"TOOL_VIEW_DIAG_HELP",                     "en_US/SODiagns.htm"},
        {"TOOL_UPS_HELP",                           "en_US/MNUPS.htm"},
        {"TOOL_LANGUAGE_HELP",                      "en_US/SOLang.htm"},
        {"TOOL_SYSSTAT_HELP",                       "en_US/SystemStatus.htm"},
        {"TOOL_LICENSE_HELP",                       "en_US/SOActiv.htm"},
        {"TOOL_LICENSE_ADD_HELP",                   "en_US/SOActiva.htm"},
        {"TOOL_NTP_HELP",                           "en_US/SONtp.htm"},
        {"VOL_HELP_URL",                            "en_US/Volumes.htm"},
        {"VOL_CREATE_HELP",                         "en_US/FVCreate.htm"},
        {"VOL_DELETE_HELP",                         "en_US/FVDelZap.htm"},
        {"VOL_CONF_PROPS_HELP",                     "en_US/FVConfig.htm"},
        {"VOL_CONF_QUOTAS_HELP",                    "en_US/FVQuotas.htm"},
        {"VOL_CONF_ADD_QUOTAS_HELP",                "en_US/FVQuotad.htm"},
        {"VOL_CONF_ADD_DTQS_HELP",                  "en_US/FVDTQAd.htm"},
        {"VOL_CONF_EDIT_QUOTAS_HELP",               "en_US/FVQuoted.htm"},
        {"VOL_CONF_EDIT_DTQS_HELP",                 "en_US/FVDTQEd.htm"},
        {"VOL_CONF_SEGMENTS_HELP",                  "en_US/FVSegmnt.htm"},
        {"VOL_CONF_DTQS_HELP",                      "en_US/FVDTQ.htm"},
        {"VOL_CONF_PRT_HELP",                       "en_US/FVPRT.htm"},
        {"VOL_SMB_UPDATE_HELP",                     "en_US/WShareEd.htm"},
        {"VOL_SMB_ADD_HELP",                        "en_US/WShareAd.htm"},
        {"VOL_NFS_HELP",                            "en_US/VOL_NFS.htm"},
        {"VOL_NFS_EXPORT_HELP",                     "en_US/VOL_Exports.htm"},
        {"VOL_CHECKPT_SCHED_HELP",                  "en_US/FVSchedC.htm"},
        {"VOL_CHECKPT_ADD_SCHED_HELP",              "en_US/FVChckAd.htm"},
        {"VOL_CHECKPT_EDIT_SCHED_HELP",             "en_US/FVChckEd.htm"},
        {"VOL_CHECKPT_OPER_HELP",                   "en_US/FVChckCE.htm"},
        {"VOL_CHECKPT_CREATE_OPER_HELP",            "en_US/FVChckCr.htm"},
        {"VOL_CHECKPT_RENAME_OPER_HELP",            "en_US/FVChckRe.htm"},
        {"VOL_STAT_VOLUMES_HELP",                   "en_US/VOL_Volumes.htm"},
        {"VOL_STAT_DISKS_HELP",                     "en_US/VOL_Disks.htm"},
        {"VOL_RAID_HELP",                           "en_US/VOL_RAID.htm"},
        {"VOL_RAID_MANAGMENT_HELP",                 "en_US/rmanage.htm"},
        {"VOL_RAID_ADD_LUN_HELP",                   "en_US/rlunad.htm"},
        {"VOL_RAID_REM_LUN_HELP",                   "en_US/rlunrm.htm"},
        {"VOL_RAID_REB_LUN_HELP",                   "en_US/rlunrb.htm"},
        {"VOL_RAID_ADD_HS_HELP",                    "en_US/rhsad.htm"},
        {"VOL_RAID_REM_HS_HELP",                    "en_US/rhsrm.htm"},
        {"UNIX_HELP",                               "en_US/unix.htm"},
        {"UNIX_NIS_HELP",                           "en_US/unis.htm"},
        {"UNIX_NIS_VIEW_USER_HELP",                 "en_US/NISViewUsers.htm"},
        {"UNIX_NFS_HELP",                           "en_US/nfs.htm"},
        {"UNIX_NFS_EXPORT_HELP",                    "en_US/uexports.htm"},
        {"UNIX_NFS_ADD_EXPORT_HELP",                "en_US/uexpad.htm"},
        {"UNIX_NFS_EDIT_EXPORT_HELP",               "en_US/uexped.htm"},
        {"UNIX_NFS_ADD_COMM_HELP",                  "en_US/ucomad.htm"},
        {"UNIX_NFS_EDIT_COMM_HELP",                 "en_US/ucomed.htm"},
        {"UNIX_NFS_HOSTS_HELP",                     "en_US/uhost.htm"},
        {"UNIX_NFS_HOSTS_GRP_HELP",                 "en_US/uhostg.htm"},
        {"UNIX_NFS_HOSTS_GRP_ADDG_HELP",            "en_US/uhostgag.htm"},
        {"UNIX_NFS_HOSTS_GRP_ADDM_HELP",            "en_US/uhostgam.htm"},
        {"UNIX_NFS_HOSTS_ADD_HELP",                 "en_US/uhostad.htm"},
        {"UNIX_NFS_HOSTS_EDIT_HELP",                "en_US/uhosted.htm"},
        {"UNIX_MAP_HELP",                           "en_US/umap.htm"},
        {"UNIX_NISP_HELP",                          "en_US/unisplus.htm"},
        {"UNIX_NSSLDAP_HELP",                       "en_US/nssldap.htm"},
        {"UNIX_LOOK_HELP",                          "en_US/ulookup.htm"},
        {"UNIX_FTP_HELP",                           "en_US/uftp.htm"},
        {"WINDOWS_HELP",                            "en_US/windows.htm"},
        {"WIN_SHARES_HELP",                         "en_US/wshares.htm"},
        {"WIN_DOMAIN_HELP",                         "en_US/wdomains.htm"},
        {"WIN_WINS_HELP",                           "en_US/wwins.htm"},
        {"WIN_ADS_HELP",                            "en_US/wads.htm"},
        {"WIN_AUTOHOME_HELP",                       "en_US/wautohom.htm"},
        {"WIN_NTGROUPS_HELP",                       "en_US/wntgroup.htm"},
        {"WIN_NTGRP_ADD_HELP",                      "en_US/ugrpad.htm"},
        {"WIN_NTGRP_EDIT_HELP",                     "en_US/ugrped.htm"},
        {"WIN_NTPRIVS_HELP",                        "en_US/wntpriv.htm"},
        {"RAID_MGMT_HELP",                          "en_US/raid.htm"},
        {"RAID_MANAGMENT_HELP",                     "en_US/rmanage.htm"},
        {"RAID_CONTROL_INFO_HELP",                  "en_US/rcontrol.htm"},
        {"CLUSTER_HELP",                            "en_US/cluster.htm"},
        {"CLUST_ENABLE_HELP",                       "en_US/ftenable.htm"},
        {"CLUST_RESTORE_HELP",                      "en_US/ftrestor.htm"},
        {"LUN_SET_DRIVE_PATH_HELP",                 "en_US/ftlunpth.htm"},
        {"LUN_SELECT_DRIVE_PATH_HELP",              "en_US/primpath.htm"},
        {"MIRROR_MGMT_HELP",                        "en_US/mrmanage.htm"},
        {"MIRROR_STATS_HELP",                       "en_US/mrstat.htm"},
        {"MIRROR_ALERT_HELP",                       "en_US/mralert.htm"},
        {"MIRROR_ADD_HELP",                         "en_US/mrad.htm"},
        {"MIRROR_EDIT_HELP",                        "en_US/mred.htm"},
        {"CROSS_PLATFORM_HELP",                     "en_US/xplf.htm"},
        {"XPLF_CHECKPOINT_HELP",                    "en_US/checkpoint.htm"},
        {"XPLF_MANAGEQUOTA_HELP",                   "en_US/managequ.htm"},
        {"XPLF_CKPT_SCHED_HELP",                    "en_US/fvschedc.htm"},
        {"XPLF_CKPT_OPER_HELP",                     "en_US/fvchckce.htm"},
        {"XPLF_QUOTAS_HELP",                        "en_US/quotas.htm"},
        {"XPLF_DTQS_HELP",                          "en_US/dtqs.htm"},
        {"XPLF_CREDMAP_HELP",                       "en_US/umap.htm"},
        {"XPLF_VIEWUMAP_HELP",                      "en_US/umapview.htm"},
        {"XPLF_VIEWUMAP_ADD_HELP",                  "en_US/umapvadd.htm"},
        {"XPLF_VIEWUMAP_EDIT_HELP",                 "en_US/umapvedt.htm"},

        // Common buttons
        {"BTN_ADD",                                 "Add"},
        {"BTN_EDIT",                                "Edit"},
        {"BTN_REMOVE",                              "Remove"},
        {"BTN_RUN",                                 "Run"},
        {"BTN_CREATE",                              "Create"},
        {"BTN_RECOVER",                             "Recover"},

        { "COMPLIANCE_TITLE",                       "Compliance" },
        { "COMPLIANCE_ENABLE",                      "Enable                             "},
        { "COMPLIANCE_RETENTION_TIME",              "Default Retention Time: " },
        { "COMPLIANCE_RETENTION_TIME_INFINITE",     "Permanent" },
        { "COMPLIANCE_CONFIRM_MSG_PART1",           "Compliance volumes support WORM files for data retention." },
        { "COMPLIANCE_CONFIRM_MSG_PART2",           "Your ability to remove and rename files and directories may be restricted." },
        { "COMPLIANCE_CONFIRM_MSG_PART3",           "Compliance volumes cannot be deleted." },
        { "COMPLIANCE_CONFIRM_MSG_PART4",           "Do you want to enable compliance? " },

        { "HEAD_STATUS",                            "Head Status" },
        { "HEAD_STATUS_UNKNOWN",                    "(UNKNOWN)" },
        { "HEAD_STATUS_NORMAL",                     "(NORMAL)" },
        { "HEAD_STATUS_ALONE",                      "(ALONE)" },
        { "HEAD_STATUS_QUIET",                      "(QUIET)" },
        { "HEAD_STATUS_TRAN",                       "(TRANSITION)" },
        { "HEAD_STATUS_TRAN_NET",                   "(TRANSITION (NETCONF))" },

        {"SYSTAT_COMPLIANCE_NOTICE",                "<HTML><b><u>Notice:</u></b></HTML>"},
        {"SYSTAT_COMPLIANCE_NOTICE_MSG",      "<HTML>This system is operating in a business compliance environment.<BR>" +
                                              "Appropriate training is required to service this storage device.<BR>" +
                                              "Unauthorized personnel should consult with their management before servicing this system.<BR><BR>" +
                                              "For more information, please check " +
                                              "  http://www.northwind.example/storage/5000/"},
        {"SYSTAT_COMPLIANCE_ARCHIVING_SOFTWARE",    "- Compliance Archiving Software"},

        // Keys the panels of the newer version read
        {"ADDLUN_LUN_SIZE",                     "LUN Size:"},
        {"ADDLUN_NEW_LUN_ASSIGN2",              "Assign the new LUN to:"},
        {"ADDLUN_RAID_LEVEL",                   "RAID Level:"},
        {"ANTI_VIRUS_CONFIG2",                  "Configure Anti-Virus"},
        {"ANTI_VIRUS_ENABLE",                   "Enable Anti-Virus"},
        {"AVA_IP_ADDRESS",                      "IP Address"},
        {"AVA_MAX_CONNECTIONS",                 "Max Connections"},
        {"AVA_PORT_NO",                         "Port"},
        {"AVIRUS_AVA_ENABLE_INFO",              "Enable Anti-Virus"},
        {"AVIRUS_AVA_ENABLE_MSG",               "Files will be scanned by the anti-virus engines listed. Continue?"},
        {"AVIRUS_NO_IPADDRESS_MSG",             "No anti-virus engine IP address is set."},
        {"AVIRUS_NO_IPADDRESS_WARNING",         "Anti-Virus Warning"},
        {"CHKOP_STATUS",                        "{0} of {1} checkpoints, {2} KB used"},
        {"CLIENTS_EXEMPT",                      "Exempt Clients"},
        {"CLUST_PARTNER_STATUS",                "Partner Status:"},
        {"COMPLIANCE_ENFORCEMENT",              "Compliance Enforcement"},
        {"COMPLIANCE_LITE",                     "Advisory"},
        {"COMPLIANCE_STRICT",                   "Mandatory"},
        {"COMPLIANCE_TITLE2",                   "Compliance Archiving"},
        {"COMP_VOLUME",                         "Compliance Volume"},
        {"CREATEVOL_BYTES",                     "Bytes"},
        {"CREATEVOL_ERROR",                     "Failed to create the volume."},
        {"CREATEVOL_GREATER_VOLUME_SIZE",       "The size is greater than the free space."},
        {"CREATEVOL_INVALID_SIZE",              "Invalid size."},
        {"CREATEVOL_TOTAL_FREE_SPACE",          "Total free space: "},
        {"DAYS",                                "Days"},
        {"DELETEVOL_COMPLIANCE_LITE_01",        "This volume is an advisory compliance volume."},
        {"DELETEVOL_COMPLIANCE_LITE_02",        "Deleting it removes all of its retained files."},
        {"DELETEVOL_COMPLIANCE_LITE_03",        "Do you want to delete it?"},
        {"DTQLST_OPERATION_FAIL_NESTED",        "Cannot create the directory tree quota {1} on {0}: quotas cannot be nested."},
        {"DTQLST_REFRESH_BUTTON",               "Refresh"},
        {"EXPORTED_VOLUME",                     "Exported Volume"},
        {"EXP_SHRD_VOLUME",                     "Exported and Shared Volume"},
        {"E_AVIRUS_CONFIG_ERROR",               "Failed to set the anti-virus configuration."},
        {"E_AVIRUS_CONFIG_EXCEPTION",           "Error while setting the anti-virus configuration."},
        {"E_AVIRUS_DUPLICATE_ENTRY",            "Duplicate entry."},
        {"E_AVIRUS_FILE_TYPES",                 "Invalid file types."},
        {"E_AVIRUS_FILE_TYPES2",                "File types are separated by commas."},
        {"E_AVIRUS_IP",                         "Invalid IP address."},
        {"E_AVIRUS_MAXLEN_ERROR",               "The entry is too long."},
        {"E_EXEMPT_GROUPS",                     "Invalid exempt groups."},
        {"E_EXEMPT_SHARES",                     "Invalid exempt shares."},
        {"FILE_TYPES_EXCLUDED",                 "File Types Excluded"},
        {"FILE_TYPES_INCLUDED",                 "File Types Included"},
        {"GLOB_NA",                             "N/A"},
        {"GLOB_SIZE_MB",                        "Size (MB)"},
        {"GROUPS_EXEMPT",                       "Exempt Groups"},
        {"INVALID_VOLUME_NAME",                 "Invalid volume name."},
        {"ISCSI_ACCESS_ADD",                    "Add iSCSI Access"},
        {"ISCSI_ACCESS_EDIT",                   "Edit iSCSI Access"},
        {"ISCSI_ACCESS_LIST",                   "Access List"},
        {"ISCSI_ACCESS_REMOVE",                 "Remove iSCSI Access"},
        {"ISCSI_ACCESS_REMOVE_MESSAGE",         "Remove the selected access?"},
        {"ISCSI_ADD_ACCESS_SUCCESS",            "iSCSI access added."},
        {"ISCSI_ADD_IQN_FAILED",                "Failed to add initiator {0}."},
        {"ISCSI_ADD_LUN_SUCCESS",               "iSCSI LUN added."},
        {"ISCSI_ALIAS",                         "Alias"},
        {"ISCSI_CHAP_INIT_NAME",                "CHAP Initiator Name"},
        {"ISCSI_CHAP_INIT_PASSWORD",            "CHAP Initiator Password"},
        {"ISCSI_CONFIGURE_LUN_TITLE",           "Configure iSCSI LUN"},
        {"ISCSI_EDIT_ACCESS_SUCCESS",           "iSCSI access updated."},
        {"ISCSI_GET_IQN_FAILED",                "Failed to read initiator {0}."},
        {"ISCSI_GET_PROGRESS_FAILED",           "Failed to read the progress of {0}."},
        {"ISCSI_INIT_IQN_LIST",                 "Initiator IQN List"},
        {"ISCSI_IQN",                           "IQN"},
        {"ISCSI_ISNS_SERVER_CONFIG",            "Configure iSNS Server"},
        {"ISCSI_LUN_ADD",                       "Add iSCSI LUN"},
        {"ISCSI_LUN_ADD_PROGRESS",              "Adding iSCSI LUN"},
        {"ISCSI_LUN_EDIT",                      "Edit iSCSI LUN"},
        {"ISCSI_LUN_PROMOTE",                   "Promote iSCSI LUN"},
        {"ISCSI_NAME",                          "Name"},
        {"ISCSI_NO_ACCESS_MESSAGE",             "No iSCSI access is defined."},
        {"ISCSI_REMOVE_ACCESS_SUCCESS",         "iSCSI access removed."},
        {"ISCSI_REMOVE_IQN_FAILED",             "Failed to remove initiator {0}."},
        {"ISCSI_SIZE",                          "Size"},
        {"ISCSI_SPARSE",                        "Thin Provisioned"},
        {"ISCSI_SPARSE_YES",                    "Yes"},
        {"ISCSI_VIEW_ACCESS_LIST",              "View Access List"},
        {"ISCSI_VOLUME",                        "Volume"},
        {"LUNPRG_COPYBACK_CMD_PROCESSING",      "Copyback in progress"},
        {"LUNPRG_COPYBACK_CMD_PROCESSING_ERR",  "Copyback failed"},
        {"LUN_INFO",                            "LUN Information"},
        {"MIRRORED_VOLUME",                     "Mirrored Volume"},
        {"MIRROR_ADD_FAIL_SELF_MIRROR",         "A server cannot mirror to itself."},
        {"MIRROR_AVAILABLE_VOL",                "Available Volumes"},
        {"MIRROR_CHECK_POINT_VOLUME",           "Mirror Checkpoint Volume"},
        {"MIRROR_PROMOTE_CONFIRM2",             "The mirror will be broken."},
        {"MIRROR_PROMOTE_CONFIRM3",             "Do you want to continue?"},
        {"MIRROR_PROMOT_WARNING",               "Promote Warning"},
        {"MIRROR_RENAME_PROMOT",                "Name of the promoted volume:"},
        {"MONTHS",                              "Months"},
        {"MON_LOG_INV_LOG_NAME",                "Invalid log name."},
        {"MON_SYSLOG_LOCAL_WEARN",              "Local logging is enabled."},
        {"NAS_GW_FABRIC",                       "Fabric"},
        {"NAS_GW_FW_REVISION",                  "Firmware Revision"},
        {"NAS_GW_LOGGED_IN",                    "Logged In"},
        {"NAS_GW_LOOPID",                       "Loop ID"},
        {"NAS_GW_NODE_WWN",                     "Node WWN"},
        {"NAS_GW_ON_FABRIC",                    "On Fabric"},
        {"NAS_GW_PORTDB_INFO",                  "Port Database"},
        {"NAS_GW_PORTID",                       "Port ID"},
        {"NAS_GW_PORT_WWN",                     "Port WWN"},
        {"NAS_GW_PRODUCT",                      "Product"},
        {"NAS_GW_PRODUCT_REV",                  "Product Revision"},
        {"NAS_GW_ROLE",                         "Role"},
        {"NAS_GW_SERIAL_NO",                    "Serial Number"},
        {"NAS_GW_SHOW_LESS",                    "Show Less"},
        {"NAS_GW_SHOW_MORE",                    "Show More"},
        {"NAS_GW_SID",                          "SID"},
        {"NAS_GW_TOPOLOGY",                     "Topology"},
        {"NAS_GW_VENDOR",                       "Vendor"},
        {"NEW_FOLDER",                          "New Folder"},
        {"NFSEXP_ANONYMOUS",                    "Anonymous User"},
        {"NFSEXP_FULL_PATH",                    "Full Path"},
        {"NFSEXP_INV_COMMENT",                  "Invalid comment."},
        {"NFSEXP_MAPROOT",                      "Map Root User"},
        {"NFSEXP_MAP_UID",                      "Map to UID"},
        {"NFSEXP_ROOT_USER",                    "Root User"},
        {"NIC_ASSIG_DHCP_REBOOT",               "The server will reboot to get its address by DHCP."},
        {"NIC_ASSIG_RECONNECT_AT",              "Reconnect at: "},
        {"ONLREG_AGREE",                        "I agree"},
        {"ONLREG_ALREADY_REG",                  "This server is registered."},
        {"ONLREG_DISCLAIMER",                   "Registration sends information about this server."},
        {"ONLREG_HYPERLINK1",                   "See "},
        {"ONLREG_HYPERLINK2",                   "for the privacy policy"},
        {"ONLREG_HYPERLINK3",                   "or "},
        {"ONLREG_HYPERLINK4",                   "for more information."},
        {"ONLREG_MAY_CONTACT",                  "You may contact me."},
        {"ONLREG_PROXY_SRV2",                   "Proxy Server:"},
        {"ONLREG_REG_LATER",                    "Register Later"},
        {"ONLREG_REG_NOW",                      "Register Now"},
        {"ONLREG_SUN_ACC",                      "Account"},
        {"ONLREG_SUN_ID",                       "User ID:"},
        {"ONLREG_SUN_PASS",                     "Password:"},
        {"RAIDMG_CNTRL_UNIT",                   "Controller Unit"},
        {"RAIDMG_COPYBACK",                     "Copyback"},
        {"RAIDMG_ENCLOSURE2",                   "Enclosure"},
        {"RAIDMG_HSINUSE",                      "Hot Spare in Use"},
        {"RAIDMG_LEG2_REPLACED",                "Replaced"},
        {"RAIDMG_LEG_REPLACED",                 "Replaced"},
        {"RAIDMG_LUN_DISK",                     "LUN Disk"},
        {"RAIDMG_RAID_SET",                     "RAID Set"},
        {"RAIDMG_REMOVE_HS",                    "Remove Hot Spare"},
        {"RAIDMG_REPLACED",                     "Replaced"},
        {"RAIDMG_SLOT",                         "Slot"},
        {"RAID_DRIVE_LOCATE",                   "Locate Drive"},
        {"RAID_LOCATE_DRIVE",                   "Locate Drive"},
        {"RAID_LOCATE_DRIVE_STOP",              "Stop"},
        {"RAID_LOCATE_TRAY",                    "Locate Tray"},
        {"RAID_NAS_GATEWAY",                    "NAS Gateway"},
        {"RAID_NAS_GATEWAY_HELP",               "en_US/NasGateway.htm"},
        {"RAID_WIZ_HEAD_ID",                    "Head:"},
        {"RAID_WIZ_LUN_PROP",                   "LUN Properties"},
        {"RAID_WIZ_SELECT_DRIVES",              "Select Drives"},
        {"RAID_WIZ_SET_SELECTED",               "Use Selected"},
        {"RAID_WIZ_TITLE",                      "Add LUN Wizard"},
        {"RAID_WIZ_UNCONF_SELECTED",            "Unconfigured drives selected"},
        {"RAID_WIZ_USE_UNASSIG",                "Use unassigned drives"},
        {"REGULAR_VOLUME",                      "Volume"},
        {"SCAN_MODE",                           "Scan Mode"},
        {"SCAN_MODE_0",                         "Scan on read"},
        {"SCAN_MODE_1",                         "Scan on write"},
        {"SCAN_MODE_2",                         "Scan on read and write"},
        {"SECONDS",                             "Seconds"},
        {"SHARED_VOLUME",                       "Shared Volume"},
        {"SHARES_EXEMPT",                       "Exempt Shares"},
        {"SYSTAT_COMPLIANCE_LITE_TIP",          "Advisory compliance: retained files can be deleted by the administrator."},
        {"SYSTAT_COMPLIANCE_STRICT_TIP",        "Mandatory compliance: retained files cannot be deleted."},
        {"SYSTAT_NAS_Gateway",                  "NAS Gateway"},
        {"SYS_AUDIT",                           "System Auditing"},
        {"TIME_ZN_ZONE_FORMAT2",                "{0}"},
        {"TLS_ADMIN_PASS_CUR",                  "Current Password:"},
        {"TLS_SHUTDOWN_CANNOT_REBOOT_PREV",     "Cannot reboot to the previous version."},
        {"TLS_SHUTDOWN_HALT2",                  "Halt This Head"},
        {"TLS_SHUTDOWN_REBOOT2",                "Reboot This Head"},
        {"TOOL_ONLINE_REG",                     "Online Registration"},
        {"TRAY_BORDER_TITLE",                   "Tray {0} ({1})"},
        {"USEDFILES_GRACE_COL",                 "Files Grace"},
        {"USEDKB_GRACE_COL",                    "KB Grace"},
        {"VOLSEG_ATTACH_MIRRVOL_FAIL",          "Cannot attach a segment to a mirrored volume."},
        {"VOLUME_NAME_EXCEED",                  "The volume name is too long."},
        {"VOL_COMPL_UP_NO",                     "Failed to upgrade {0} to mandatory compliance."},
        {"VOL_COMPL_UP_OK",                     "{0} upgraded to mandatory compliance."},
        {"VOL_RTN_NO",                          "Failed to set the retention time of {0}."},
        {"VOL_RTN_OK",                          "Retention time of {0} set."},
        {"WINSMB_BAD_DIR",                      "Invalid directory."},
        {"WINSMB_BAD_NAME",                     "Invalid share name."},
        {"WINSMB_DIFF_PASSWORDS",               "The passwords differ."},
        {"WINSMB_DUPLICATE_NAME",               "A share with this name exists."},
        {"WINSMB_NO_DIR",                       "The directory does not exist."},
        {"WINSMB_SHARE_NOT_FOUND",              "Share not found."},
        {"YEARS",                               "Years"},

    };

    /**
     * Returns the object array containing the key and text pairs.
     * @return Object[][]
     */
    public Object[][] getContents() {
        // Returns the static table itself, not a copy, so every instance hands the base class the
        // same array; ListResourceBundle reads the pairs from here to build its key lookup, and
        // each row must hold a non-null key and value or that build fails with
        // NullPointerException.
        return contents;
    }
}
