package com.sun.netstorage.array.mgmt.sp.licensing;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.Adler32;

public class KeyGenerator {
	
	/* Cached class object used for tracing */
	static Class keyGeneratorClass;
	
    /**
     * Create the appropriate license string from the payload and version.  The
     * payload is license without version and hash.
     */
    static String generateHashVer(String payload, char ver) {
        final String METHOD = "generateHashVer";
        switch (ver) {
            case 'A':
            default:
                byte[] res = null;
                try {
                    MessageDigest md = MessageDigest.getInstance("SHA");
                    md.update("LICENSE_SALT_PLACEHOLDER".getBytes("ISO-8859-1"));
                    res = md.digest(payload.getBytes("ISO-8859-1"));
                } catch (NoSuchAlgorithmException nsae) {
					Trace.error(keyGeneratorClass==null?(keyGeneratorClass = classForName("com.sun.netstorage.array.mgmt.sp.licensing.KeyGenerator")):keyGeneratorClass, METHOD, nsae);
                } catch (UnsupportedEncodingException ue) {
					Trace.error(keyGeneratorClass==null?(keyGeneratorClass = classForName("com.sun.netstorage.array.mgmt.sp.licensing.KeyGenerator")):keyGeneratorClass, METHOD, ue);
                }
                if (res == null) {
                    return null;
                }
                long crc = 0;
                try {
                    /* Checksum the salted SHA1 digest of the payload
                     * with Adler32.
                     */
                    Adler32 ad32 = new Adler32();
                    ad32.reset();
                    ad32.update(res);
                    crc = ad32.getValue();
                } catch (Exception e) {
                	Trace.error(keyGeneratorClass==null?(keyGeneratorClass = classForName("com.sun.netstorage.array.mgmt.sp.licensing.KeyGenerator")):keyGeneratorClass, METHOD, e);
                    return null;
                }
                long crchi = crc / 0xFFFF;
                short lo = (new Long(crc)).shortValue();
                StringBuffer sb = new StringBuffer();
                /* Pad the checksum to 8 hex digits.
				 */
                for (int i = 8 - 
					Long.toHexString(crc).length(); i > 0; i--) {
                    sb.append("0");
                }
                sb.append(Long.toHexString(crc));
                sb.insert(4, '-');
                sb.append(ver);
                return sb.toString().toUpperCase();
        }
    }

    /**
     * Generates the license based on the supplied Key object with appropriate
     * modifications to the Key structure passed in so following calls to
     * getLicenseKey() on said structure will return a non-null value.
     */
    static Key generateLicense(Key key) {
        String payload = key.getPayload();
        String hashver = generateHashVer(payload, key.getVersion());
        key.setLicenseKey(payload + "-" + hashver);
        return key;
    }
    
    /**
     * Generate a key from a canonical license key 
     */
    public static Key makeKeyFromLicense(String license) {
        if (license.length() > 0) {
            char ver = license.charAt(license.length() - 1);
            switch (ver) {
                case 'A':
                default:
                    final int LEN = 20;
                    if (license.length() < LEN) {
                        return null;
                    }
                    String hash = license.substring(license.length() - 10);
                    String payload = license.substring(0, license.length() - 
							hash.length() - 1);
                    String genHash = generateHashVer(payload, ver);
                    if (!genHash.equals(hash)) {
                        return null;
                    }
                    Key key = Key.makeKey(payload, ver);
                    /* Compensate for the key not being available in the 
					 * payload.
					 */
                    if (key != null) {
                        key.setLicenseKey(license);
                    }
                    return key;
            }
        }
        return null;
    }

	/**
	 * Helper method.  Converts a class name string into a class object.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
