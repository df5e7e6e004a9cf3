/*
 * Reads system identity output line by line. It takes the trimmed text after the first colon on
 * each line and assigns it by position to vendor, product, revision, serial number and IP. When
 * the first line starts with "sccli", that echoed command line is skipped and the positions shift
 * by one. Fields whose lines are absent stay null.
 */
package com.sun.netstorage.fm.storade.device.storage.minnow.io;

import java.util.StringTokenizer;
import java.util.Vector;

/*This class represents an object for the System Tokens
 *from the String received from sccli -L command
 */
public class SysToken    {

    private String vendor;
    private String product;
    private String serialnum;
    private String ip;
    private String revision;

    private static final String sccs_id = "@(#)SysToken.java\t";

    // Default constructor
    public SysToken ()    {
	vendor = null;
	product = null;
	serialnum = null;
	ip = null;
	revision = null;
    }

    public SysToken (String vendor, String product, String
	serialnum, String ip, String revision)    {
	this.vendor = vendor;
	this.product = product;
	this.serialnum = serialnum;
	this.ip = ip;
	this.revision = revision;
    }

    public SysToken (String input)    {
	Vector tempList1 = new Vector();
	// skip_line_num is the index of the last ignored line: -1 when nothing is skipped, 0 when the
	// command echo is skipped. Value lines therefore start at skip_line_num + 1.
	int skip_line_num = -1;

	try    {
	    StringTokenizer st = new StringTokenizer(input, "\n");
	       while (st.hasMoreTokens())    {
		    tempList1.add(st.nextToken());
	       }
	} catch (StringIndexOutOfBoundsException e)    {
	    this.vendor = null;
	    this.product = null;
	    this.revision = null;
	    this.serialnum = null;
	    this.ip = null;
	}

	//first line may be "sccli"
	if (!tempList1.isEmpty() && ((String)tempList1.get(0)).startsWith("sccli"))    {
	    skip_line_num = 0;
	} else    {
	    skip_line_num = -1;
	}
	for (int i = 0; i < tempList1.size(); i++) {
	    if (i > skip_line_num)    {
		String line = (String)tempList1.get(i);
		String newline = line.trim();
		int endindex = newline.length();
		// A line without a colon gives indexOf -1, so substring starts at 0 and the whole trimmed
		// line becomes the value. "Vendor:  X " gives "X".
		int startindex = newline.indexOf(":");
		String prop = newline.substring(startindex + 1, endindex);
		String finalprop = prop.trim();

		if (i == skip_line_num + 1)
		    this.vendor = finalprop;
		else if (i == skip_line_num + 2)
		    this.product = finalprop;
		else if (i == skip_line_num + 3)
		    this.revision = finalprop;
		else if (i == skip_line_num + 4)
		    this.serialnum = finalprop;
		else if (i == skip_line_num + 5)
		    this.ip = finalprop;
	    }
	}
    }

    public String getVendor()    {
	return vendor;
    }

    public String getProduct()    {
	return product;
    }

    public String getRevision()    {
	return revision;
    }

    public String getSerialnum()    {
	return serialnum;
    }

    public String getIP()    {
	return ip;
    }
}
