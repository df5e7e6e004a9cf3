package com.sun.jade.cim.provider;

/**
 *
 * used for testProvider 
 */

public class TestRegister 
{
    /**
     * Empty, so getRegister always returns a zero-length array.
     */
    private static final String testList[] = {
    };

   /**
    * This function returns a list of test names
    */
    public static String[] getRegister() {
        return testList;
    }//getRegister

}//TestRegister
