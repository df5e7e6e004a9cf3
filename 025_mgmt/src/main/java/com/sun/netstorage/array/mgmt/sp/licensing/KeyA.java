/*
 * Version A key, created by Key.makeKey for 'A' or 'a'; every field update, including payload
 * parsing, runs through the overriding update, which stores 'A' whatever version is passed.
 */
package com.sun.netstorage.array.mgmt.sp.licensing;

import java.util.Date;

/*
 * Version A key.
 */
class KeyA extends Key {
    protected KeyA(String featureName, long amount, long licenseId,
		    String systemId, char version, Date expiration, 
		    String key) {
	update(featureName, amount, licenseId, systemId, 'A', expiration, key);
    }
    protected KeyA() {
	update(null, 0, 0, null, 'A', null, null);
    }
    public void update(String featureName, long amount, long licenseId,
			    String systemId, char version, Date expiration, 
			    String key) {
	/*
	 * Always use version A regardless of the argument.
	 */
	super.update(featureName, amount, licenseId, systemId, 'A', expiration,
			key);
    }
    /**
     * Makes the inherited protected payload builder public under a lowercase name, so it adds a
     * method rather than overriding getPayload.
     */
    public String getpayload() {
	return super.getPayload();
    }
}
