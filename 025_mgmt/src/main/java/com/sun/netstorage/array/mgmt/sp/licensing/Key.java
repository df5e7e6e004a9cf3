package com.sun.netstorage.array.mgmt.sp.licensing;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Base key class.
 */
public class Key {
    /**
     * Feature name associated with this key.
     */
    private String featureName;
    /**
     * Version of this key (based upon the actual method of 
     * generating the license).
     */
    private char version;
    /**
     * The system identifier which this key has been generated against.
     */
    private String systemId;
    /**
     * The number assigned to this key.
     */
    private long licenseId;
    /**
     * Amount licensed in this key (in bytes).
     */
    private long amount;
    /**
     * The expiration date associated with this key or null if
     * it never expires (permanent key).
     */
    private Date expiration;
    /**
     * The encoded license string which this key represents.
     */
    private String licenseKey;
    
    /**
     * The MEGABYTE quantity in bytes.
     */
    public static final long MEGABYTE = 1024 * 1024;
    /**
     * The GIGABYTE quantity in bytes.
     */
    public static final long GIGABYTE = MEGABYTE * 1024;
    /**
     * The TERABYTE quantity in bytes.
     */
    public static final long TERABYTE = GIGABYTE * 1024;

    /**
     * Return the amount of capacity licensed for this key (in bytes).
     * @return amount capacity licensed for this key
     */
    public long getAmount() {
	return amount;
    }

    public void setLicenseKey(String licenseKey) {
    	this.licenseKey = licenseKey;
    }

    /**
     * A canonical license representation of this key.
     * @return license this key represents
     */
    public String getLicenseKey() {
	return licenseKey;
    }

    /**
     * Expiration associated with this key (or null if it never expires).
     * @return expiration data of this key or null if it never expires
     */
    public Date getExpiration() {
	return expiration;
    }

    /**
     * Feature name associated with this key.
     * @return feature name for this key.
     */
    public String getFeatureName() {
	return featureName;
    }

    /**
     * System ID this key was issued for.
     * @return system ID this key was issued for
     */
    public String getSystemId() {
	return systemId;
    }

    /**
     * License ID for this license key.
     * @return license ID for this license key
     */
    public long getLicenseId() {
	return licenseId;
    }

    /**
     * Version of this key.
     * @return version of this key
     */
    public char getVersion() {
	return version;
    }

    /**
     * Returns the license key this license represents.
     * @return license this key represents
     */
    public String toString() {
	return licenseKey;
    }

    /**
     * This factory method will generate and return an empty key based
     * on the specified version.
     * @param version version id to create an empty key for
     * @return Key object of the appropriate version (null if no version matches).
     */
    static Key makeKey(char version) {
	Key thisKey = null;
	switch (Character.toUpperCase(version)) {
	case 'A':
	    return new KeyA();
	}
	return thisKey;
    }
    /**
     * Generate a key of the proper version for the specified payload and
     * version.
     * @param licensePayload raw payload of a license (without version/crc)
     * @param ver version to generate the payload of
     * @return Key object of the specified version with values of the payload
     * populated within
     */
    static Key makeKey(String licensePayload, char ver) {
	Key key = makeKey(ver);
	if (key != null) {
	    int rc = key.update(licensePayload);
	    if (rc != 0) {
		return null;
	    }
	}
	return key;
    }
    /**
     * Generate a key without a license key.
     */
    static Key makeKey(String featureName, long amount, long licenseId,
			 String systemId, char version, Date expiration) {
	return makeKey(featureName, amount, licenseId, systemId, version,
		       expiration, null);
    }
    /**
     * Similar to the above except with the license key passed in.
     */
    static Key makeKey(String featureName, long amount, long licenseId,
			 String systemId, char version, Date expiration, 
			 String licenseKey) {
	Key thisKey = makeKey(version);
	if (thisKey != null) {
	    thisKey.update(featureName, amount, licenseId, systemId, version,
			    expiration, licenseKey);
	}
	return thisKey;
    }

    /**
     * Returns the payload portion for a license key this object represents.
     * The payload is the license except for the version and CRC components.
     * @return canonical form of the license payload this object represents
     */
    protected String getPayload() {
        StringBuffer sb = new StringBuffer();
        sb.append(featureName);
        sb.append("-");

        if (amount < GIGABYTE) {
            sb.append(amount / MEGABYTE);
            sb.append("M");
        } else if (amount < TERABYTE) {
            sb.append(amount / GIGABYTE);
            sb.append("G");
        } else if (amount == Long.MAX_VALUE) {
            sb.append("UNL");
        } else { 
	    /* Anything larger is expressed in terabytes */
            sb.append(amount / TERABYTE);
            sb.append("T");
        }
        sb.append("-");
        sb.append(systemId);
        sb.append("-");
        sb.append(Long.toHexString(licenseId));
        if (expiration != null) {
            sb.append("-");
            SimpleDateFormat sdf = new SimpleDateFormat("ddMMMyyyy", 
							Locale.US);
            sb.append(sdf.format(expiration));
        }
        return sb.toString().toUpperCase();
    }

    /**
     *  Updates this key based on the parameters passed in.
     *  @param featureName feature name associated with this key
     *  @param amount amount capacity associated with this key (in bytes)
     *  @param licenseId license ID associated with this key
     *  @param systemId system ID this key was generated for
     *  @param version version of this license
     *  @param expiration date of expiration or null if this is permanent
     *  @param licenseKey full license key
     */
    protected void update(String featureName, long amount, long licenseId,
			    String systemId, char version, Date expiration, 
			    String licenseKey) {
        this.featureName = featureName;
        this.amount = amount;
        this.systemId = systemId;
        this.licenseId = licenseId;
        this.version = version;
        this.expiration = expiration;
        setLicenseKey(licenseKey);
    }

    /*  Parse payload components and fill out the fields as
     *  appropriate.
     */
    protected int update(String licensePayload) {
	final String METHOD = "update";
        final int PAYLOAD_LENGTH = 4;
        final int PAYLOAD_LENGTH_WITH_DATE = 5;
        String[] payload = licensePayload.split("-");
        if (payload.length == PAYLOAD_LENGTH || 
	    payload.length == PAYLOAD_LENGTH_WITH_DATE) {
            Date expiration = null;
            if (payload.length == PAYLOAD_LENGTH_WITH_DATE) {
                SimpleDateFormat sdf = new SimpleDateFormat("ddMMMyyyy", 
							    Locale.US);
                try {
                    expiration = sdf.parse(payload[4]);
                } catch (ParseException pe) {
		    Trace.error(this, METHOD, pe);
                    return 2;
                }
            }
            String lastPart = payload[payload.length - 1];
            char version = lastPart.charAt(lastPart.length() - 1);
            long number;
            try {
                number = Long.parseLong(payload[3], 16);
            } catch (Exception num) {
		Trace.error(this, METHOD, num);
                return 3;
            }
            long amt = Long.MAX_VALUE;
            if (!"UNL".equals(payload[1])) {
                /* Strip the unit suffix */
                String digits = payload[1].substring(0, 
				payload[1].length() - 1);
                try {
                    amt = Long.parseLong(digits);              
                } catch (Exception amount) {
		    Trace.error(this, METHOD, amount);
                    return 4;
                }
                char c = payload[1].charAt(payload[1].length() - 1);
                if (c == 'T') {
                    amt *= TERABYTE;
                } else if (c == 'M') {
                    amt *= MEGABYTE;
		} else if (c == 'G') {
		    amt *= GIGABYTE;
		}
            }
            update(payload[0], amt, number, payload[2],
                    version, expiration, licensePayload);
        } else {
            /* Invalid.. specifically expect 4 or 5 components */
            return 1;
        }
        return 0;
    }
}
