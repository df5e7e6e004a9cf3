/*
 * Splits port WWN command output into lines and skips the first three. Each later line becomes a
 * PortWWNToken, held in a Vector in line order. toknum is raised once per token added, so
 * getTokenNo always equals getList().size(). getWWN looks up a WWN by channel id, and getWWNS
 * joins every WWN with commas. Both read the list fixed by the constructor.
 */
package com.sun.netstorage.fm.storade.device.storage.minnow.io;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 *
 * This class represents an vector that list all recognized tokens
 * froom the String received from port wwn command
 */
public class PortWWNTokenList    {

    Vector TokenList;
    int toknum = 0;
    public static final String sccs_id = "@(#)PortWWNTokenList.java ";

    public PortWWNTokenList (String input)    {
	Vector tempList = new Vector();
	Vector tempTokenList = new Vector();
	System.out.println ("I am in PortWWNTokenList module");
	System.out.println ("Debug info : check input" + input + "\n");
	int count1 = 0;
	try    {
	    StringTokenizer st = new StringTokenizer(input, "\n");
	    while (st.hasMoreTokens()) {
		tempList.add(st.nextToken());
	    }
	} catch (StringIndexOutOfBoundsException e)    {
	}
	// Lines at index 0 to 2 are treated as headers. Five lines therefore yield two tokens. Blank
	// lines never reach this loop, because StringTokenizer drops empty runs between consecutive
	// newlines.
	for (int i = 0; i < tempList.size(); i++)    {
		if (i > 2) {
		    String tokenline = (String)tempList.get(i);
		    tempTokenList.add(new PortWWNToken(tokenline));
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

    /**
     * Linear search that returns the WWN of the first token whose channel id equals key, or null
     * when no token matches.
     */
    public String getWWN(String key){
        String wwn = null;
        for (int i = 0; i < TokenList.size(); i++)    {
	    PortWWNToken pt = (PortWWNToken)TokenList.get(i);
	    if (pt.getChanId().equals(key)) {
                wwn = pt.getWWN();
                break;
            } 
        }
        return wwn;
    }
     public String getWWNS(){
	    StringBuffer wwns = new StringBuffer();
	    for (int i = 0; i <  TokenList.size(); i++)    {
		PortWWNToken pt = (PortWWNToken)TokenList.get(i);
		// The comma is written only before the second and later entries. WWNs A and B give "A,B",
		// and an empty list gives "". A token with a null WWN is appended as the text "null".
		if (wwns.length() > 0) { 
		    wwns.append(","); 
		}
		wwns.append(pt.getWWN());
		
	    }
	    return wwns.toString();

	}



}
