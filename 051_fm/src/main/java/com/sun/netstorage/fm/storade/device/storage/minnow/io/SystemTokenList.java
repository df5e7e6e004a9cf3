package com.sun.netstorage.fm.storade.device.storage.minnow.io;

import java.util.StringTokenizer;
import java.util.Vector;

/*This class represents a vector whith all recognized system
 *tokens in the String received from the system command
 */
public class SystemTokenList    {

    Vector TokenList;
    int toknum = 0;
    public static final String sccs_id = "@(#)SystemTokenList.java ";

    /**
     * Skips the header lines: three when the output starts with an "sccli" line, otherwise two.
     * Each remaining line becomes one SystemToken.
     */
    public SystemTokenList (String input)    {
	Vector tempList = new Vector();
	Vector tempTokenList = new Vector();
	int count1 = 0;
	int skip_line_num = 0;
	try    {
	    StringTokenizer st = new StringTokenizer(input, "\n");
	    while (st.hasMoreTokens())    {
		tempList.add(st.nextToken());
	    }
	} catch (StringIndexOutOfBoundsException e)    {
	}

	//first line may be "sccli"
	if (!tempList.isEmpty() && ((String)tempList.get(0)).startsWith("sccli")) {
	    skip_line_num = 2;
	}
	else    {
	    skip_line_num = 1;
	}

	for (int i = 0; i < tempList.size(); i++)    {
	    if (i > skip_line_num)    {
		String tokenline = (String)tempList.get(i);
		tempTokenList.add(new SystemToken(tokenline));
		toknum++;
	    }
	}
	TokenList = tempTokenList;
    }

    public int getTokenNo()    {
	return toknum;
    }

    public Vector getList()    {
	return TokenList;
    }
}
