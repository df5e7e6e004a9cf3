package rl.clbroker;

import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

// This class is used to convert packet data to and from Java object.
//
public class SConverter {
	// Maintain own references to these.
	protected Object initiator;
	/**
	 * Keys are TagIDs and values are Vectors; byte[] values for tags, or Vectors of tag maps for
	 * groups.
	 */
	protected Hashtable dataMap;
	/**
	 * Consumed by convertGroupsToJava, so a second conversion with the same instance finds no
	 * groups left.
	 */
	protected Enumeration groups;

	public SConverter(Object initiator, Hashtable dataMap, Enumeration groups) {
		this.initiator = initiator;
		this.dataMap = dataMap;
		this.groups = groups;	// Optional.
	}							// Only pass in if you want groups toJava'ed.
	
	/**
	 * With no groups, every tag in dataMap is read; otherwise only the listed groups are
	 * converted.
	 */
	protected Hashtable convertToJava() 
		throws InvocationTargetException, InstantiationException, IllegalAccessException, RlError {

		if(groups == null)
			return convertTagsToJava(dataMap);
		else
			return convertGroupsToJava();
	}

	// Parses an element of the form "name(args)" into a TagID.
	private TagID buildTagFromString(String element) {
		String markup = "";
		String args = "";
		
		// Both parentheses act as delimiters, so "name(args)" yields "name" then "args"; "name"
		// alone gives empty args.
		StringTokenizer stok = new StringTokenizer(element, "()");
		
		// Throws NoSuchElementException when element is empty or holds only parentheses.
		markup = stok.nextToken();
		if(stok.hasMoreTokens()) {
			args = stok.nextToken();
		}
		
		return new TagID(markup, new TagContext(args));
	}

	// This is an optional function used if developer passes in a request aggregation as part of the constructor parameters.
	private Hashtable convertGroupsToJava() 
		throws InvocationTargetException, InstantiationException, IllegalAccessException, RlError {
		Hashtable hash = new Hashtable(8);
		
		// Each group yields a 1 x n array, n being the number of entries registered for that group
		// name.
		while(groups.hasMoreElements()) {
			TagID groupID = (TagID)groups.nextElement();		// Key for request aggregation.
			Vector tagMaps = (Vector)dataMap.get(groupID);		// Key for data map.
			Vector v = (Vector)RlSDatabase.nameRefMap.get(groupID.id);		// Key for request aggregation contents.
			
			// Only the first Hashtable in tagMaps is used.
			Hashtable subHash = convertTagsToJava( (Hashtable)tagMaps.elementAt(0) );
		
			// Now we have to pull all our Object[][] from subHash. This must be done in the correct order (use order in v Vector).
			Object[][] array = new Object[1][v.size()];
		
			for(int i = 0; i < v.size(); i++) {
				TagID temp = buildTagFromString( (String)v.elementAt(i) );
				
				// The rebuilt TagID must equal the key used in the tag map, or the lookup returns
				// null and the next line throws.
				Object[][] subArray = (Object[][])subHash.get(temp);
				
				// Only the first read value of each member tag is kept, at the position it holds
				// in the group definition.
				array[0][i] = subArray[0][0];
			}
			
			hash.put(groupID, array);
		}
		
		return hash;
	}
	
	private Hashtable convertTagsToJava(Hashtable data) 
		throws InvocationTargetException, InstantiationException, IllegalAccessException, RlError {		

		Hashtable hash = new Hashtable(8);

		Enumeration e = data.keys();

		while (e.hasMoreElements()) {
			TagID tagID = (TagID)e.nextElement();

			Vector v = (Vector)data.get(tagID);

			// The tag is looked up by its id alone, so its context plays no part in choosing the
			// markup.
			MagicMarkup markup = (MagicMarkup)RlSDatabase.nameRefMap.get(tagID.id);
			
			if (markup == null)
				throw new RlError(tagID.id + " not a registered RapidMark.");
				
			// One decoded value per raw byte[] in the Vector; an empty Vector gives an empty
			// result for that tag.
			Object[] javaData = new Object[v.size()];
			
			for (int i = 0; i < v.size(); i++) {
				javaData[i] = markup.read((byte[])v.elementAt(i));
			}

			// Wraps up all the data in a "Chinese Food Box" format. 
			Object[][] wrap = new Object[markup.isArray ? 1 : javaData.length][1];
			
			// If tag was marked up as array, must copy array "as is".
			if (markup.isArray) {
				// For array tags the whole value list becomes a single element, so wrap has one
				// row, wrap[0][0].
				Object[] array = { javaData };		// Wrap the array.
				
				for (int i = 0; i < array.length; i++) {
					wrap[i][0] = array[i];
				}
			}
			else {
				// For scalar tags each value gets its own row, for example three values give three
				// rows of one column.
				for (int i = 0; i < javaData.length; i++) {
					wrap[i][0] = javaData[i];
				}
			}
		
			hash.put(tagID, wrap);
		}
		
		return hash;
	}
}
