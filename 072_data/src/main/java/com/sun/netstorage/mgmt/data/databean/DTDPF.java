package com.sun.netstorage.mgmt.data.databean;

import com.sun.netstorage.mgmt.util.dpf.DPFException;
import com.sun.netstorage.mgmt.util.dpf.DPFPartialSalt;
import com.sun.netstorage.mgmt.util.dpf.DPFProperties;
import com.sun.netstorage.mgmt.util.dpf.DataProtectionFacility;

/**
 * Holds a single process-wide DataProtectionFacility for data-tier secrets, built from
 * environment-provided password and salt when both are present.
 */
public class DTDPF extends DataProtectionFacility {

    private static DTDPF theDataTierDPF = null;
    static final String dataTierID = "dpfDT";
    private static final int dataI = 12;
    private static final DPFPartialSalt dataSalt =
        new DPFPartialSalt((byte)0, (byte)0, (byte)0, (byte)0);

    private static final String PASSWORD_VARIABLE_NAME = "dpfDT_Password";
    private static final String SALT_VARIABLE_NAME = "dpfDT_Salt";
    private static String env_password = System.getenv(PASSWORD_VARIABLE_NAME);
    private static String env_salt = System.getenv(SALT_VARIABLE_NAME);

    /*
        Use this constructor for Re-Encrypt password and Salt
    */
    private DTDPF(String newPassword)
        throws DPFException
    {
        // Uses the fixed tier ID, partial salt and iteration value along with the given password.
        super(dataTierID, dataSalt, dataI, newPassword);
    }

    /* 
        Use this constructor with an explicit password and Salt
    */
    private DTDPF(char [] password, byte[] salt)
        throws DPFException
    {
        // The environment password and salt are used directly with the same iteration value.
        super(password, salt, dataI);
    }


    /**
     * Returns an instance of DPF for re-encryption with the given password.
     *
     * @param   password
     *          The password to be used to generate the protection key.
     *
     * @return A DPF instance for the specified password
     *
     */
    static DTDPF getInstanceForReEncryption(String password) throws DPFException {
        // Each call makes a new instance, separate from the shared one returned by getInstance.
        return new DTDPF(password);
    }

    /**
     * @return  The appropriate DataProtectionFacility object for managing the
     *          sensitive data located within the data tier.
     *
     * Generate Data Protection Object through which to obtain encipherment and
     * decipherment handles.
     */
    public static DTDPF getInstance() throws DPFException {
        // Not synchronized, so concurrent first calls can each build an instance, and the last one
        // stored wins.
        if (null == theDataTierDPF) {
            if (usingEnvironmentVariables()) {
                char [] envPassword = env_password.toCharArray();
                byte[] envSalt = DPFProperties.stringToByteArray(env_salt);
                theDataTierDPF = new DTDPF(envPassword, envSalt);
            } else {
                // The cast picks the String constructor; a null password is passed on as it is.
                theDataTierDPF = new DTDPF((String)null);
            }
        }
        return theDataTierDPF;
    }

    static boolean usingEnvironmentVariables() {
        // Both values are needed, and with only one of them the default construction is used.
        if ( (env_password != null) && (env_salt != null) ) {
            return true;
        }
        return false;
    }
}
