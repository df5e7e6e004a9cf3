/*
 * Wraps DataProtectionFacility to turn password strings into encrypted strings and back, creating
 * a new facility on each call from the same char array; ConnectionData uses the encrypting method
 * before it stores passwords.
 */
package com.sun.netstorage.mgmt.ui.cli.impl.client.daemon;

import com.sun.netstorage.mgmt.util.dpf.DPFException;
import com.sun.netstorage.mgmt.util.dpf.DPFProperties;
import com.sun.netstorage.mgmt.util.dpf.DataProtectionFacility;

public class DPFUtil
{
    /**
     * Both methods pass this one array to the DataProtectionFacility constructor.
     */
    private char [] arrPwd    = new char [] {'C', 'H', 'A', 'N',
                                             'G', 'E', '_', 'M', 'E'};

    public String getEncryptedPassword(String strInput)
    {
        String strReturn = null;
        CLITracer.trace("Enterred getEncryptedPassword");
        try
        {
            DataProtectionFacility jDPF = new DataProtectionFacility (arrPwd);
            strReturn = jDPF.encryptString (strInput);
        }
        catch (DPFException dpfe)
        {
            // On a DPFException the error is only traced and the method returns null, so callers
            // get null instead of an exception.
            CLITracer.trace("Exception caught during encrypt/decrypt: " + dpfe.toString());
            CLITracer.stackTrace(dpfe);
        }
        CLITracer.trace("Leaving getEncryptedPassword");
        return strReturn;
    } // end getEncryptedPassword

    public String getDecryptedPassword(String strInput)
    {
        String strReturn = null;
        CLITracer.trace("Enterred getDecryptedPassword");
        try
        {
            DataProtectionFacility jDPF     = new DataProtectionFacility (arrPwd);
            byte [] jByteArrEncryptedInput  = DPFProperties.stringToByteArray(strInput);
            strReturn = jDPF.decryptString (strInput);
        }
        catch (DPFException dpfe)
        {
            CLITracer.trace("Exception caught during encrypt/decrypt: " + dpfe.toString());
            CLITracer.stackTrace(dpfe);
        }
        CLITracer.trace("Leaving getDecryptedPassword");
        return strReturn;
    } // end getDecryptedPassword

}
