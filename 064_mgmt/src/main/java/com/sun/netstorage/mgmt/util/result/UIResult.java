package com.sun.netstorage.mgmt.util.result;

/**
 * Extend status to allow for strings to be queried with an alternate key.
 * This will extract the top-level string from the base ESMResult and
 * append UI to it for the key.
 */
public class UIResult extends ESMResult {

    /**
     * Constructor to intialize internal object data based on base key
     * information only.
     *
     * @param fullyQualifiedKey of the object initialized.
     */
    public UIResult(String fullyQualifiedKey) {
        /*
        Call the superclass.
        */
        super(fullyQualifiedKey);
    }

    /**
     * Get the alternate key for the UI string version.  This appends
     * ".UI" to the key.  For example:
     * F_EXISTS.UI
     */
    public String getAlternateKey() {
        // The .UI entry is tried first; if it is missing, the lookup falls back to the plain key.
        return this.getKey() + UI_KEY_SUFFIX;
    }

    /**
     * UI Key Suffix ID.
     */
    private static final String UI_KEY_SUFFIX = ".UI";
}
