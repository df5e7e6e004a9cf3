/*
 * Splits one whitespace-separated line of system command output into seven positional fields,
 * keeping them for the getters and toString. Missing trailing tokens leave their fields null, and
 * tokens past the eighth are ignored.
 */
package com.sun.netstorage.fm.storade.device.storage.minnow.io;

import java.util.StringTokenizer;
import java.util.Vector;

/*This class represents an object for the system Tokens
 * from the String received from the system Command
 */
public class SystemToken    {

    private String id;
    private String type;
    private String media;
    private String speed;
    private String width;
    private String pid;
    private String sid;

    private static final String sccs_id = "";

    // Default constructor
    public SystemToken ()    {
	id = null;
	type = null;
	media = null;
	speed = null;
	width = null;
	pid = null;
	sid = null;
    }

    public SystemToken (String id, String type, String
	media, String speed, String width, String pid, String sid)    {
	this.id = id;
	this.type = type;
	this.media = media;
	this.speed = speed;
	this.width = width;
	this.pid = pid;
	this.sid = sid;
    }

    /**
     * Positions 0 to 5 fill id, type, media, speed, width and pid. Position 6 is passed over, and
     * position 7 becomes sid. For example, "a b c d e f / g" sets sid to "g", and the "/" is
     * discarded.
     */
    public SystemToken (String tokenline)    {
	Vector tempList = new Vector();
	try    {
	    StringTokenizer st = new StringTokenizer(tokenline);
	    while (st.hasMoreTokens())    {
		tempList.add(st.nextToken());
	    }
	    for (int i = 0; i < tempList.size(); i++)    {
		String tokenelement = (String)tempList.get(i);
		if (i == 0)
		    this.id = tokenelement;
		else if (i == 1)
		    this.type = tokenelement;
		else if (i == 2)
		    this.media = tokenelement;
		else if (i == 3)
		    this.speed = tokenelement;
		else if (i == 4)
		    this.width = tokenelement;
		else if (i == 5)
		    this.pid = tokenelement;
		else if (i == 6)
		    continue;
		else if (i == 7)
		    this.sid = tokenelement;
	    }
	} catch (StringIndexOutOfBoundsException e)   {
	    this.id = id;
	    this.type = type;
	    this.media = media;
	    this.speed = speed;
	    this.width = width;
	    this.pid = pid;
	    this.sid = sid;
	}
    }

    public String getId()    {
	return id;
    }

    public String getType()    {
	return type;
    }

    public String getMedia()    {
	return media;
    }

    public String getChannelSpeed()    {
	return speed;
    }

    public String getWidth()    {
	return width;
    }

    public String getPid()    {
	return pid;
    }

    public String getSid()    {
	return sid;
    }

    /**
     * Writes the fields in parse order with "/" in the slot the parser skips. A token whose fields
     * are all non-null and free of spaces therefore re-parses to the same values. Null fields
     * print as "null".
     */
    public String toString()   {
	return id + " " + type + " " + media + " " + speed + " " +
	       width + " " + pid + " " + "/"  + " " + sid;}
}
