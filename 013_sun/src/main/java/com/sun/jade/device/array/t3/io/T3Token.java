package com.sun.jade.device.array.t3.io;

import com.sun.jade.util.unittest.UnitTest;

import java.util.Vector;

/**
* Take T3 output line x,y,z and parse into 3 componenets.
*/
public class T3Token {
    private String elementID;
    private String propertyKey;
    private String propertyValue;

    /**
     * Version-control identification string; nothing reads it.
     */
    private static final String sccs_id=
	"@(#)T3Token.java	1.6 04/04/02 SMI";

    public T3Token() {
	elementID = null;
	propertyKey = null;
	propertyValue = null;
    }
    public T3Token(String elementID, String propertyKey,
	    String propertyValue) {
	this.elementID = elementID;
	this.propertyKey = propertyKey;
	this.propertyValue = propertyValue;
    }
    /**
     * Splits "elem,key,value" at the first two commas only, so the value may itself contain
     * commas: "u1,volName,a,b" gives value "a,b".
     */
    public T3Token(String tokenString) {
	// With fewer than two commas, indexOf returns -1 and substring throws; all three fields are
	// then null, which callers use as the "not a token" marker.
	try {
	    int firstComma = tokenString.indexOf(",");
	    int secondComma = tokenString.indexOf(",", firstComma + 1);
	    elementID = tokenString.substring( 0, firstComma );
	    propertyKey = tokenString.substring( firstComma + 1,
		secondComma );
	    propertyValue = tokenString.substring( secondComma + 1);
	}
	catch (StringIndexOutOfBoundsException e) {
	    elementID = null;
	    propertyKey = null;
	    propertyValue = null;
	}
    }
    public String getElementID() {
	return elementID;
    }
    public String getPropertyKey() {
	return propertyKey;
    }
    public String getPropertyValue() {
	return propertyValue;
    }
    public String toString() {
	return (elementID + "," + propertyKey + "," + propertyValue);
    }

/** Find the first T3Token in a vector that contains the propertyKey
* "findKey".
* @param list Vector of T3Token objects to search
* @param findKey Property key to find
* @return First T3Token found or null if match not found
*/
    public static T3Token findToken( Vector list, String findKey ) {
	T3Token t3;

	if ( list == null || findKey == null )
	     return null;

	for ( int x = 0 ; x < list.size() ; x++) {
	    t3 = (T3Token) list.get(x);
	    if ( findKey.equals(t3.getPropertyKey()) ) {
		return t3;
	    }
	}
	return null;
    }

/** Find the first T3Token in a vector that contains the propertyKey
* "findKey" and a elementID == "findElem".
* @param list Vector of T3Token objects to search
* @param findElem Element ID to find
* @param findKey Property key to find
* @return First T3Token found or null if match not found
*/
    public static T3Token findToken( Vector list, String findElem,
	    String findKey ) {
	T3Token t3;

	if ( list == null || findKey == null || findElem == null )
	     return null;

	for ( int x = 0 ; x < list.size() ; x++) {
	    t3 = (T3Token) list.get(x);
	    if ( findKey.equals(t3.getPropertyKey()) &&
		    findElem.equals(t3.getElementID()) ) {
		return t3;
	    }
	}
	return null;
    }

/** Find the first T3Token in a vector that contains the propertyKey
* "findKey" and a propertyValue == "findVal".
* @param list Vector of T3Token objects to search
* @param findKey Property key to find
* @param findVal Property value to find
* @return First T3Token found or null if match not found
*/
    public static T3Token findTokenID( Vector list, String findKey,
					String findVal ) {
	T3Token t3;
	if ( list == null || findKey == null || findVal == null )
	     return null;

	for ( int x = 0 ; x < list.size() ; x++) {
	    t3 = (T3Token) list.get(x);
	    if ( findKey.equals(t3.getPropertyKey()) &&
		    findVal.equals(t3.getPropertyValue()) ) {
		return t3;
	    }
	}
	return null;
    }

    /**
     * Parses tokens from a line in which each token is preceded by ';'. After a valid token the
     * scan skips one extra character, so tokens are expected to be separated by ";;". For example,
     * ";a,b,c;;d,e,f;" yields two tokens. Text before the first ';' and after the last one is
     * ignored.
     */
    public static Vector createTokens( String tokensLine ) {
	Vector v = new Vector();

	int x = 0;
	int fromIndex = 0;

	// Parsing ends when no further ';' is found and substring throws.
	try {
	    fromIndex = tokensLine.indexOf( ";" );

	    while (true) {
		x = fromIndex;
		// Returns -1 when no further ';' exists, so the substring below throws and ends the loop.
		fromIndex = tokensLine.indexOf( ";", x + 1);
		T3Token t3 = new T3Token(tokensLine.substring(x + 1,fromIndex));
		// A segment without two commas is dropped. The scan then restarts at its closing ';'
		// without skipping a character.
		if ( t3.getElementID() != null ) {
		    // Moves past the separating ';' that follows a valid token.
		    fromIndex ++;
		    v.add(t3);
		}
	    }
	}
	catch (StringIndexOutOfBoundsException e) {
	    // The only exit from the loop. A null line also lands here only if it throws this
	    // exception type; a null line throws NullPointerException instead, which propagates.
	    return v;
	}
    }


    public static class Test extends UnitTest {
	public void test() {
	    String line = "...;a,b,c;;d,e,f;...";
	    Vector v = createTokens( line );
	    assertCondition( v.size() == 2 );
	    assertEquals( "a,b,c", ((T3Token)v.get(0)).toString());
	    assertEquals( "d,e,f", ((T3Token)v.get(1)).toString());
	}
    }
}
