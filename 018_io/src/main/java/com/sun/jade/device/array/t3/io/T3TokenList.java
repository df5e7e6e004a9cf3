/*
 * Parses a semicolon-separated string into T3Token objects and answers lookups on them by property
 * key, by property key plus element ID, or by scanning the token vector. Both constructors store
 * the vector and then index it once into two sorted maps, so map lookups reflect only the tokens
 * present at construction. The int and float getters convert a found token's value and turn both a
 * missing token and a failed conversion into T3Exception, while the string getters return null.
 * The nested Test class runs the parser on a sample string.
 */
package com.sun.jade.device.array.t3.io;

import com.sun.jade.util.unittest.UnitTest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

public class T3TokenList {
  
  private static final String sccs_id = 
    "@(#)T3TokenList.java\t1.9 12/04/03 SMI";

  /**
   * Token vector in parse order; findTokensWithKey, getFloatValue, both assertCondition methods
   * and iterator read it directly rather than the maps.
   */
  Vector list;
  /**
   * Property key to token; when several tokens share a key, the later one in the vector replaces
   * the earlier.
   */
  private Map keyMap = new TreeMap();
  /**
   * Keyed by the property key followed directly by the element ID, with no separator.
   */
  private Map elementIdMap = new TreeMap();

  public T3TokenList(String s) {
    int p = 0;
    Vector l = new Vector();
    int i = 0;
    T3Token t;
    
    try {    
      // p marks the character before the next segment. With "...;a,b,5;;d,e,2.2;...", p starts at
      // 3 and the first segment is "a,b,5" (4 to 9); since it has an element ID, p becomes 10,
      // skipping the second semicolon, so the next segment is "d,e,2.2" (11 to 18).
      p = s.indexOf(";");

      // The loop has no exit test: it ends when indexOf finds no further semicolon and substring
      // throws on the end index of -1, which the catch below treats as the normal end of parsing.
      while (true) {
        i = s.indexOf(";", p + 1);
        t = new T3Token(s.substring(p + 1, i));
        if (t.getElementID() != null) {
          p = i + 1;
          l.add(t);
        } else {
          // A token without an element ID is dropped, and the next segment starts right after its
          // closing semicolon.
          p = i;
        }
      }
    } catch (StringIndexOutOfBoundsException e) {
      // finished with parse
    }

    list = l;
    buildMapsFromVector(list);
  }

    public T3TokenList(Vector l) {
        // The caller's vector is kept as is, so later changes to it show in iteration and scans
        // but not in the maps built next.
        list = l;
        buildMapsFromVector(list);
    }

    private void buildMapsFromVector(Vector l) {
        if (l == null)
            return;
        for (int i = 0; i < l.size(); i++) {
            T3Token t = (T3Token)(l.get(i));
            String propertyKey = t.getPropertyKey();
            String elementId = t.getElementID();
            // Tokens without a property key remain in the vector but are reachable only by
            // scanning it.
            if (propertyKey != null) {
                keyMap.put(propertyKey, t);
                if (elementId != null)
                    elementIdMap.put(propertyKey + elementId, t);
            }
        }
    }

    public T3Token findToken(String propKey) {
        if (list == null || propKey == null)
            return null;
        // Returns the last token with this key, unlike findTokensWithKey, which collects every
        // match in vector order.
        return (T3Token)(keyMap.get(propKey));
    }

    public Collection findTokensWithKey(String propKey) {
        ArrayList out_list = new ArrayList();
        if (list == null || propKey == null) {
            return out_list;
        }
        for (int i = 0; i < list.size(); i++) {
            T3Token t = (T3Token)(list.get(i));
            if (propKey.equals(t.getPropertyKey())) {
                out_list.add(t);
            }
        }
        return out_list;
    }

  /**
   * @return the token at [elementID, propertyKey]
   */
  public T3Token findToken(String elementID, String propertyKey) {
      
    if (list == null || elementID == null || propertyKey == null)
      return null;

    return(T3Token)(elementIdMap.get(propertyKey + elementID));
  }

  
  /**
   * Returns a single string value for this token list
     * @return properyvalue, if propKey does not exist, then it returns null
   */ 
  public String getStringValue(String propKey) {
      T3Token t = findToken(propKey);
      if (t == null)
          return null;
      return t.getPropertyValue();
  }

  /**
   * Returns a single string value for this token list
     * @return properyvalue, if no such token exists, then it returns null
   */ 
  public String getStringValue(String elementId, String propKey) {

      T3Token t = findToken(elementId, propKey);
      if (t == null)
	  return null;
      return t.getPropertyValue();
  }
  
  /**
   * Returns a single number value for this token.
     * @throws T3Exception if no such token was found.
   */ 
  public int getIntValue(String elementId, String propKey) throws T3Exception {

      int i = 0;
      T3Token t = findToken(elementId, propKey);
      if (t == null)
	  throw new T3Exception("t3.exception.noToken",
				elementId + "," + propKey);
      try {
	  // A value that is not a decimal integer, or a null value, makes the constructor throw; the
	  // catch rewraps it as T3Exception carrying only the original message.
	  i = (new Integer(t.getPropertyValue())).intValue();
      } catch (Exception e) {
	  throw new T3Exception(e.getLocalizedMessage());
      }

      return i;
  }

  /**
   * Returns a single number value for this token.
     * @throws T3Exception if no such token was found.
   */ 
  public int getIntValue(String propKey) throws T3Exception {

      int i = 0;
      T3Token t = findToken(propKey);

      if (t == null) {
	  throw new T3Exception("t3.exception.noToken", propKey);
      }

      try {
	  i = (new Integer(t.getPropertyValue())).intValue();
      } catch (Exception e) {
	  throw new T3Exception(e.getLocalizedMessage());
      }

      return i;
  }

  /**
   * Returns a single number value for this token.
     * @throws T3Exception if no such token was found.
   */ 
  public float getFloatValue(String elementId, String propKey) 
    throws T3Exception {

      float f = (float) 0.0;
      // Looks the token up through T3Token's static search over the vector instead of
      // elementIdMap.
      T3Token t = T3Token.findToken(list, elementId, propKey);
      if (t == null)
	  throw new T3Exception("t3.exception.noToken",
				elementId + "," + propKey);
      try {
	  f = (new Float(t.getPropertyValue())).floatValue();
      } catch (Exception e) {
	  throw new T3Exception(e.getLocalizedMessage());
      }

      return f;
  }

    public boolean assertCondition(String elementId, String propKey,
                                   String value) throws T3Exception {
	T3Token t = T3Token.findToken(list, elementId, propKey);

	if (t == null)
	    throw new T3Exception("t3.exception.noToken",
				  elementId + "," + propKey);
	// Compares by string equality, so "5" and "5.0" do not match.
	return t.getPropertyValue().equals(value);
    }

    public boolean assertCondition(String elementId, String propKey) throws T3Exception {
	// Only the element ID is used for the lookup; the second argument is compared against the
	// token's value.
	T3Token t = T3Token.findToken(list, elementId);

	if (t == null)
	    throw new T3Exception("t3.exception.noToken", elementId);
	return t.getPropertyValue().equals(propKey);
    }

    public Iterator iterator() {
        return(list.iterator());
    }
    
  public static class Test extends UnitTest {
    public void test() throws T3Exception {
      // The leading "..." lies before the first semicolon and the trailing "..." after the last,
      // so neither is parsed; the two tokens traced in the constructor are the result.
      T3TokenList t = new T3TokenList("...;a,b,5;;d,e,2.2;...");
      assertCondition(t.assertCondition("b", "5"));
      assertCondition(t.assertCondition("d", "e", "2.2"));
      assertCondition(t.getIntValue("b") == 5);
      assertEquals(t.findToken("none"), null);
    }
  }

}
