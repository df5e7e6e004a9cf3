package com.sun.netstorage.mgmt.esm.util.l10n;

/**
 * Localization support for this package (even before an L10N team
 * is created all I18N projects <b>must</b> have L10N support. There
 * is no good reason why an application or event an extended module
 * can be localizable if there is no language-specific support in th
 * core).
 *
 *
 */
public interface Localization {
    /**
     * Unique constant for accessing SCCS info in the class file.
     */
    public static final String SCCS_ID =
        "@(#)Localization.java 1.1   03/04/28 SMI"; //NOI18N

    /**
     * Resource file access.
     */
    public static final String RESOURCE_BUNDLE_NAME =
        "com.sun.netstorage.mgmt.esm.util.l10n.Localization"; //NOI18N

    /**
     * Constants that are independent of the resource bundle name
     * (for ease of indexing all keys based on resource file).
     */
    public static final String KEY_ILLEGAL_ARGUMENTS =
        "ILLEGAL_ARGUMENTS"; //NOI18N

    /**
     * Resource that represents the {@link FormatterException.IllegalArguments} message.
     */
    public static final Resource RES_ILLEGAL_ARGUMENTS =
        new Resource(RESOURCE_BUNDLE_NAME,
                     KEY_ILLEGAL_ARGUMENTS,
                     FormatterException.IllegalArguments.ILLEGAL_ARGUMENTS);

    /**
     * Formatter that represents the {@link FormatterException.IllegalArguments} message.
     */
    public static final Formatter FMT_ILLEGAL_ARGUMENTS =
        new Formatter(RES_ILLEGAL_ARGUMENTS);
}
