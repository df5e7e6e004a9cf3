package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

/**
 * This call is used by several methods to unmarshall the result.
 * The architecture of the methods which uses  are some what in similar
 * line. So we had collected all the common methods and implemented here.
 */

class voidStAr
    extends XDR
{

// result of the call to the server
    public int result;

/**
	* return value from the server, if success
	*/
    String value[];

	/**
	* Size of the value from the respond
	*/
	int maxValues ;
/**
* This is the public interface to use this class
* @param  maxValues - maximum number of values to unmarshall
*/


	public  voidStAr ()
	{
		// With no argument, up to 15 strings are read.
		this.maxValues = 15;
	}

    public voidStAr (int maxValues)
    {
        this.maxValues = maxValues;
    }

/**
* This is the client side marshalling code
* @return 0 on success
*         -1 on failure
*/
    public int XDR_Args()
    {
        //nothing to marshall since we only have the result
        return 0;
    }

/**
* This is the client side unmarshalling code
* @return 0 on success
*/
    public int XDR_Resp()
    {

        int i = 0;
        // The array is cleared first, so value stays null when the read fails or the result is
        // nonzero.
        value = null;

// unmarshall the result
        result = xdr_int (xf, 0);
        if (m_error)
            return -1;

// if we dont have success, we dont have anything to unmarshall
        if (result != 0)
            return 0;

// allocate space for the result
        value = new String[maxValues];

// unmarshall the results
        for (i = 0; i < maxValues; i++)
        {
            value[i] = xdr_string(xf, null);
            // A null or empty string ends the list. Its slot becomes "", and the slots after it
            // stay null.
            if (value[i] == null || value[i].length()==0 )
            {
                value[i] = new String("");
                break;
            }
        }

// if every slot was filled, replace the last one with an empty element
        if (i == maxValues)
        {
            value[i-1] = new String("");
        }

        return 0;
    }
}
