/*
 * Reads the route table: a status int and, only when it is 0, a count followed by that many
 * entries of four strings and an int flag; a non-zero status returns 0 with rtEntries untouched.
 */
package com.sun.netstorage.nasmgmt.api;

import com.sun.netstorage.nasmgmt.rpc.XDR;

class rtGetAll extends XDR
{
    public int result;
    int nEntries;
    public NFRtEnt[] rtEntries;


    public rtGetAll()
    {
    }



    public int XDR_Args()
    {
        return(0);
    }

    public int XDR_Resp()
    {
        result = xdr_int(xf, 0);
        if(m_error) return(-1);
        if (result != 0) return(0);

        nEntries = xdr_int(xf, 0);
        if(m_error) return(-1);

	rtEntries = new NFRtEnt[nEntries];
	int i;
	for(i=0; i < nEntries; i++) 
        {
		rtEntries[i] = new NFRtEnt();

		rtEntries[i].destination = xdr_string(xf, null);
		if (m_error) break;

		rtEntries[i].gateway = xdr_string(xf, null);
		if (m_error) break;

		rtEntries[i].mask = xdr_string(xf, null);
		if (m_error) break;

		rtEntries[i].netInterface = xdr_string(xf, null);
		if (m_error) break;

		rtEntries[i].flags = xdr_int(xf, 0);
		if (m_error) break;
	}
	// An error on any field breaks the loop early; for example, a failure inside entry 1 of 3
	// leaves i at 1, so -1 is returned with a partly filled array.
	if (i != nEntries) return(-1);

        return(0);
    }
}
