package com.sun.netstorage.nasmgmt.gui.common;

/*
 * VolumeInf.java
 *
 * Data interface for volume manager classes
 */
public interface VolumeInf {

    /**
     * Volume Parameters
     */
    public static final int MAX_VOL_NAME_LEN = 12;  // max length for volume name.
    /**
     * For example, 2048 MB divided by 1024 gives 2 GB.
     */
    public static final int MB_TO_GB_FACTOR = 1024; // factor to convert MB to GB and reverse
    public static final int MIN_SEG_MB_SIZE = 8;    // minimum MB for segment size
    /**
     * 262144 MB is 256 GB with the 1024 factor.
     */
    public static final int MAX_SEG_MB_SIZE = 262144; // maximum MB for segment size
    public static final int MAX_CHKPNT_NAME_LEN = 23; // max length for checkpoint name.
    /**
     * Partitions are numbered 1 to 31, so there is no partition 0.
     */
    public static final int MAX_PARTITIONS = 31;
    public static final int FIRST_PARTITION = 1;
    public static final int LAST_PARTITION = 31;

    /**
     * Access to volume utilities
     */
    public static final VolUtils volUtils = new VolUtils();

    public static final int SUCC = 0;
    public static final int FAIL = -1;

    /**
     * Host Information
     */
    class HostInfo {
        /**
         * Host information
         */
        private String m_sHostName;
        private String m_sHostIp;
        private boolean m_trusted;

        /**
         * Creates a <code>HostInfo</code> object.
         *
         * @param sname    host name
         * @param sip      host IP
         * @param trusted  whether the host is trusted
         */
        public HostInfo(String sname, String sip, boolean trusted) {
            this.m_sHostName = sname;
            this.m_sHostIp = sip;
            this.m_trusted = trusted;
        }

        /**
         *
         * Returns host name.
         *
         */
        public String getHostName() {
            return this.m_sHostName;
        }

        /**
         *
         * Returns host IP.
         *
         */
        public String getHostIp() {
            return this.m_sHostIp;
        }

        /**
         *
         * Returns true when host is trusted, otherwise false.
         *
         */
        public boolean isTrusted() {
            return this.m_trusted;
        }
    }

    /*
     * Class for utils related to volumes
     */
    class VolUtils {

        /**
         * The names of the server's volumes, as LunMgr knows them.
         */
        public String[] getVolumeNames() {
            com.sun.netstorage.nasmgmt.gui.server.LunMgr mgr =
                com.sun.netstorage.nasmgmt.gui.server.LunMgr.getInstance();
            try {
                return mgr.getVolumeNames();
            } finally {
                mgr.release();
            }
        }

        /**
         * Remove a preceeding slash, '/', from a volume name.
         */
        public static String removeSlash(String volName) {
            // Removes only one leading slash; "//v" becomes "/v". An empty string is returned
            // unchanged; null throws.
            if ((volName.length() > 0) && (volName.charAt(0) == '/')) {
                return volName.substring(1);
            } else {
                return volName;
            }
        }

        /**
         * Extracts the volume name from a string that may potentially have
         * extra characters, starting with '[', after the volume name.
         */
        public static String stripChars(String volName) {
            String name;
            name = removeSlash(volName);
            // Cuts at the first '['; "/vol1[x]" gives "vol1".
            int i = name.indexOf("[");
            if (i >= 0) {
                name = name.substring(0, i);
            }
            return name;
        }

        /**
         * Returns true if the supplied character is alphabetic [a-z][A-Z].
         */
        public static boolean isAlpha(char c) {
            // ASCII letters only; accented and other non-ASCII letters are rejected.
            if (((c >= 'A') && (c <= 'Z')) ||
                ((c >= 'a') && (c <= 'z'))) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * Returns true if the supplied string contains only valid
         * volume name chars: [a-Z], [0-9].
         */
        public static boolean validateVolumeNameChars(String volName) {
            boolean valid = true;
            char c;

            // Stops at the first bad character. An empty string passes, so length has to be
            // checked separately against MAX_VOL_NAME_LEN and for zero.
            for (int i = 0; (valid == true) && (i < volName.length()); i++) {
                c = volName.charAt(i);
                if (!isAlpha(c) && ((c < '0') || (c > '9'))) {
                    valid = false;
                } else {
                    valid = true;
                }
            }
            return valid;
        }
    }
}
