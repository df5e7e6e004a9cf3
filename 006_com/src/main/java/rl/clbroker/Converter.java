package rl.clbroker;

import java.lang.reflect.InvocationTargetException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/** Converts data from the grouped "HashTable of Hashtables" form to the ungrouped "Hashtable of Arrays"
	form and also converts from raw data to the corresponding Java data types.
*/
public class Converter{
	protected Object initiator;
	protected Hashtable dataMap;
	protected Enumeration groups;
	protected RlDatabase rlDatabase;

	public Converter(Object initiator, Hashtable dataMap, RlDatabase rlDatabase, Enumeration groups){
		this.initiator	= initiator;
		this.dataMap	= dataMap;
		this.groups 	= groups;
		this.rlDatabase = rlDatabase;
	}
	
	protected Hashtable convertToJava() throws InvocationTargetException, InstantiationException, IllegalAccessException, RlError
	{
		// A null group enumeration marks data from a plain get request rather than a group
		// request.
		if(groups == null){
			// If no group element, just return the tags
			return convertTagsToJava(dataMap);
		}else{
			// If there is a group element, need to handle the groups
			return convertGroupsToJava();
		}
	}
	
	private TagID buildTagFromString(String element){
		
		String markup = "";
		String args = "";
		StringTokenizer stok = new StringTokenizer(element, "()");
		// Example: "price(ctx)" gives markup "price" and args "ctx"; with no parentheses args
		// stays empty.
		markup = stok.nextToken();

		if(stok.hasMoreTokens()){
			// Must be a parent
			args = stok.nextToken();
		}

		return new TagID(markup, new TagContext(args));

	}
	
	/** Called during the run() method of BeanGateway
	 * 	to convert the Hashtable(s) which have information about the group set members into a
	 * 	Hashtable of arrays which hold the members of those groups. */
	private Hashtable convertGroupsToJava()
		throws InvocationTargetException, InstantiationException, IllegalAccessException, RlError
	{
		Hashtable hash = new Hashtable(8);
		while(groups.hasMoreElements()){
			TagID groupID = (TagID) groups.nextElement();
			Vector tagMaps = (Vector) dataMap.get(groupID);
			// Get the name reference vector corresponding to the group
			Vector v = (Vector) rlDatabase.nameRefMap.get(groupID.id);
			// Convert the tags — there is only one in the Vector
			Hashtable subHash = convertTagsToJava((Hashtable) tagMaps.elementAt(0));
			// One argument row holds one slot per group member, in the member order of the name
			// vector.
			Object[][] array = new Object[1][v.size()];
			// Package it up, placing all the Objects in a two dimensional array, the first index
			// being the group member index
			for(int i=0; i<v.size(); i++){
				TagID temp = buildTagFromString((String) v.elementAt(i));
				Object[][] subArray = (Object[][]) subHash.get(temp);
				// Each member contributes only its first converted value; a member missing from
				// subHash gives NullPointerException.
				array[0][i] = subArray[0][0];
			}
			hash.put(groupID, array);
		}
		return hash;
	}

	/** Use the name-reference mapping information to convert the raw text or byte stream of data
		into a Java data type. */
	private Hashtable convertTagsToJava(Hashtable data) throws InvocationTargetException, InstantiationException, IllegalAccessException, RlError
	{	Object[] javaData;
		Hashtable hash = new Hashtable(8);
		// iterate over all the keys
		// THESE KEYS ARE OF TYPE TAGID

		for(Enumeration e = data.keys(); e.hasMoreElements(); ){
			TagID tagID = (TagID) e.nextElement();
			Vector v = (Vector) data.get(tagID);
			MagicMarkup markup = (MagicMarkup) rlDatabase.nameRefMap.get(tagID.id);
			if(markup == null){
				// An unregistered tag aborts the whole conversion, so BeanGateway reports it as a
				// MAJOR error.
				throw new RlError(tagID.id+" not a registered RapidMark.");
			}
			javaData = new Object[v.size()];
			for(int i=0; i<v.size(); i++){
				javaData[i] = markup.read((byte[])v.elementAt(i));
			}

			Object[][] wrap;
			if (markup.isArray)
			{	wrap = new Object[1][1];
				Object[] array = { javaData };
				for (int i=0; i<array.length; i++) wrap[i][0] = array[i];
			} else
			{
				// Non-array markups give one single-argument row per value, so the setter runs
				// once for each.
				wrap = new Object[javaData.length][1];
				for (int i=0; i<javaData.length; i++) wrap[i][0] = javaData[i];
			}
			
			hash.put(tagID, wrap);
		}
		return hash;
	}
}
