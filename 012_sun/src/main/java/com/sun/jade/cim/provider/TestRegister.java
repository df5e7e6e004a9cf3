package com.sun.jade.cim.provider;

/**
 *
 * used for testProvider 
 */

public class TestRegister 
{
    /**
     * The diagnostic tests of the arrays (013 t3/diags and t4/diags), which TestRepository.init
     * registers when the diagnostic providers start.
     */
    private static final String testList[] = {
        "com.sun.jade.device.array.t3.diags.SMI_T3StatusTest",
        "com.sun.jade.device.array.t3.diags.SMI_T3OFDGTest",
        "com.sun.jade.device.array.t3.diags.SMI_T3OFDGLoopTest",
        "com.sun.jade.device.array.t3.diags.SMI_T3VolumeVerifyTest",
        "com.sun.jade.device.array.t3.diags.StorEdgeT3_StatusTest",
        "com.sun.jade.device.array.t3.diags.StorEdgeT3_OFDGTest",
        "com.sun.jade.device.array.t3.diags.StorEdgeT3_VolumeVerifyTest",
        "com.sun.jade.device.array.t4.diags.SMI_T4OFDGTest",
        "com.sun.jade.device.array.t4.diags.SMI_T4OFDGLoopTest",
        "com.sun.jade.device.array.t4.diags.SMI_T4VolumeVerifyTest",
    };

   /**
    * This function returns a list of test names
    */
    public static String[] getRegister() {
        return testList;
    }//getRegister

}//TestRegister
