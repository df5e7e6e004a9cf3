package com.sun.jade.device.array.t3.io;

import com.sun.jade.util.unittest.UnitTest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/**
 * Wraps a Vector of T3Token and looks properties up by key, or by element ID and key. Every search
 * is linear and returns the first match in list order.
 */
public class T3TokenList {
    private static final String sccs_id=
	"@(#)T3TokenList.java	1.8 06/17/02 SMI";

    Vector list;

    /**
     * Uses the same ";;"-separated parsing as T3Token.createTokens. The list field is assigned
     * only in the catch, so it stays null if parsing ends any other way; the finders then return
     * null or an empty result.
     */
    public T3TokenList( String tokensLine ) {
	Vector v = new Vector();

	int x = 0;
	int fromIndex = 0;

	// Parsing ends when no further ';' is found and substring throws.
	try {
	    fromIndex = tokensLine.indexOf( ";" );

	    while (true) {
		x = fromIndex;
		fromIndex = tokensLine.indexOf( ";", x + 1);
		T3Token t3 = new T3Token(tokensLine.substring(x + 1,fromIndex));
		if ( t3.getElementID() != null ) {
		    fromIndex ++;
		    v.add(t3);
		}
	    }
	}
	catch (StringIndexOutOfBoundsException e) {
	    list = v;
	}
    }

    /**
     * Keeps the caller's Vector itself, so later changes to it are visible here.
     */
    public T3TokenList( Vector list ) {
	this.list = list;
    }

/** Find the first T3Token in a vector that contains the propertyKey
* "findKey".
* @param findKey Property key to find
* @return First T3Token found or null if match not found
*/
    public T3Token findToken( String findKey ) {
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

/** Find the collection of T3Token in a vector that contains the propertyKey
* "findKey"
* @param findKey Property key to find
* @return Collection of T3Token
*/
    public Collection findTokensWithKey( String findKey ) {
	T3Token t3;
	ArrayList l = new ArrayList();

	if ( list == null || findKey == null )
	     return l;

	for ( int x = 0 ; x < list.size() ; x++) {
	    t3 = (T3Token) list.get(x);
	    if ( findKey.equals(t3.getPropertyKey()) ) {
		l.add(t3);
	    }
	}
	return l;
    }

/** Find the first T3Token in a vector that contains the propertyKey
* "findKey" and a elementID == "findElem".
* @param findElem Element ID to find
* @param findKey Property key to find
* @return First T3Token found or null if match not found
*/
    public T3Token findToken( String findElem, String findKey ) {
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

    /**
     * Matches on key alone, so with several elements it returns the value of the first element
     * carrying that key.
     */
    public String getStringValue( String findId ) {
	T3Token t = findToken( findId );
	if ( t == null ) {
	    return null;
	}
	return t.getPropertyValue();
    }

    public String getStringValue( String elem, String key ) {
	T3Token t = findToken( elem, key );
	if ( t == null ) {
	    return null;
	}
	return t.getPropertyValue();
    }

    /**
     * Unlike the string getters, a missing token is an error here. A value that is not an integer
     * is rethrown as T3Exception with only the parse message.
     */
    public int getIntValue( String elem, String key )
		throws T3Exception {
	T3Token t = findToken( elem, key );
	if ( t == null ) {
	    throw new T3Exception( "t3.exception.noToken", 
			elem + "," + key );
	}
	try {
	    return new Integer(t.getPropertyValue()).intValue();
	}
	catch (Exception e) {
	    throw new T3Exception(e.getLocalizedMessage());
	}
    }

    /**
     * Key-only lookup: the first token in list order with this key is used.
     */
    public int getIntValue( String key )
		throws T3Exception {
	T3Token t = findToken( key );
	if ( t == null ) {
	    throw new T3Exception( "t3.exception.noToken", key );
	}
	try {
	    return new Integer(t.getPropertyValue()).intValue();
	}
	catch (Exception e) {
	    throw new T3Exception(e.getLocalizedMessage());
	}
    }

    /**
     * Parses with Float, so values such as "2.2" or "1e3" are accepted.
     */
    public float getFloatValue( String elem, String key )
		throws T3Exception {
	T3Token t = T3Token.findToken(list, elem, key );
	if ( t == null ) {
	    throw new T3Exception( "t3.exception.noToken", 
			elem + "," + key );
	}
	try {
	    return new Float(t.getPropertyValue()).floatValue();
	}
	catch (Exception e) {
	    throw new T3Exception(e.getLocalizedMessage());
	}
    }
    /**
     * Returns false for a mismatch but throws when the element/key pair is absent, so callers can
     * tell a wrong value from missing data.
     */
    public boolean assertCondition( String elem, String key, String value )
	        throws T3Exception
    {
	T3Token t = T3Token.findToken(list, elem, key );
	if ( t == null ) {
	    throw new T3Exception( "t3.exception.noToken", 
			elem + "," + key );
	}
	return t.getPropertyValue().equals(value);
    }
    public boolean assertCondition( String key, String value )
	        throws T3Exception
    {
	T3Token t = T3Token.findToken(list, key );
	if ( t == null ) {
	    throw new T3Exception( "t3.exception.noToken", 
			key );
	}
	return t.getPropertyValue().equals(value);
    }
    public Iterator iterator() {
	return list.iterator();
    }

    public static class Test extends UnitTest {
	public void test() throws T3Exception {
	    String line = "...;a,b,5;;d,e,2.2;...";
	    T3TokenList t3 = new T3TokenList( line );
	    assertCondition( t3.assertCondition( "b", "5" ) );
	    assertCondition( t3.assertCondition( "d", "e", "2.2" ) );
	    assertCondition( t3.getIntValue( "b" ) == 5 );

	    assertEquals( t3.findToken( "none" ), null );

	}
    }
}
