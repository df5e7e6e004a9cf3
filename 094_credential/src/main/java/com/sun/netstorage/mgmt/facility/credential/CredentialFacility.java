package com.sun.netstorage.mgmt.facility.credential;

/**
 * Provides access to credentials. Credentials consist of key/username/password
 * triplets.
 */
public interface CredentialFacility {

    /**
     * Resynchronizes the fAcility with persistent store.
     *
     * @throws com.sun.netstorage.mgmt.facility.credential.CredentialFacilityException
     *      a CredentialFacilityException can occur
     */
    public void refresh() throws CredentialFacilityException;

    /**
     * Returns the username associated with <code>key</code>.
     *
     * @param key key
     * @return username
     */
    public String getUsername(String key);

    /**
     * Returns the password associated with <code>key</code>.
     *
     * @param key key
     * @return password
     */
    public char[] getPassword(String key);

    /**
     * Returns the keys associated with all credentials.
     *
     * @return keys
     */
    public String[] getKeys();

    /**
     * Used to access the singleton instance of this facility.
     */
    public static class Singleton {

        /**
         * Stores the facility implementation.
         */
        private static CredentialFacility credentialFacility;

        /**
         * Sets the implementation of the facility.  Must be done at
         * initialization before the facility is made available.
         *
         * @param credentialFacility if not already set, the
         *                           credential facility implementation to be set
         * @throws IllegalArgumentException if <code>credentialFacility</code> is null
         */
        public synchronized static void set(
            CredentialFacility credentialFacility) {
            // Rejecting null here keeps a null from ever being stored, so get only returns null
            // before the first successful set.
            if (credentialFacility == null) {
                throw new IllegalArgumentException("credentialFacility == null");
            }
            // First caller wins: once an implementation is set, later calls are silently ignored
            // rather than replacing it, so a second set neither fails nor takes effect.
            if (Singleton.credentialFacility == null) {
                Singleton.credentialFacility = credentialFacility;
            }
        }

        /**
         * Returns the implementation of the facility.
         *
         * @return facility implementation
         */
        public static CredentialFacility get() {
            // Not synchronized, unlike set; returns null until set has been called, so callers
            // during initialization must check for null.
            return credentialFacility;
        }
    }
}
