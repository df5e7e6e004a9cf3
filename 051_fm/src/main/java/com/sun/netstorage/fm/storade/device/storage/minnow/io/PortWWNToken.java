/*
 * Splits one whitespace-separated line of port WWN command output into a channel id, a target id
 * and a WWN, and keeps them for the getters. PortWWNTokenList builds one of these for each data
 * line of the output.
 */
package com.sun.netstorage.fm.storade.device.storage.minnow.io;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 *
 * recognized tokens from the String received from port WWN command
 */
public class PortWWNToken    {

    private String chan_id;
    private String target_id;
    private String wwn;

    private static final String sccs_id = "@(#)PortWWNToken.java\t";

    // Default constructor
    public PortWWNToken ()    {
	this.chan_id = null;
	this.target_id = null;
	this.wwn = null;
    }

    public PortWWNToken (String chan_id, String target_id, String wwn)    {
	this.chan_id = chan_id;
	this.target_id = target_id;
	this.wwn = wwn;
    }

    /**
     * The first three tokens are taken in order as channel, target and WWN. Extra tokens are
     * dropped, and a short line leaves the later fields null. For example, "A B C D" gives channel
     * A, target B and WWN C, while "A" alone leaves target and WWN null.
     */
    public PortWWNToken (String tokenline)    {
	Vector tempList = new Vector();
	try {
	    StringTokenizer st = new StringTokenizer(tokenline);
	    while (st.hasMoreTokens())    {
		tempList.add(st.nextToken());
	    }
	    for (int i = 0; i < tempList.size(); i++) {
		String tokenelement = (String)tempList.get(i);
		System.out.println ("Debug Token info : " + i +
			 "th tokenelement is:" + tokenelement);
		if (i == 0)
		    this.chan_id = tokenelement;
		else if (i == 1)
		    this.target_id = tokenelement;
		else if (i == 2)
		    this.wwn = tokenelement;
	    }
	} catch (StringIndexOutOfBoundsException e) {
	    this.chan_id = chan_id;
	    this.target_id = target_id;
	    this.wwn = wwn;
	}
    }

    public String getChanId()    {
	return chan_id;
    }

    public String getTargetId()    {
	return target_id;
    }

    public String getWWN()    {
	return wwn;
    }
}
