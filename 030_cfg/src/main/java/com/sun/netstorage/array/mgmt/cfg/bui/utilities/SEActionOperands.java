/*
 * Holds the operands of a table action in one of four modes, set by the constructor or the latest
 * add call. The modes are key/name pairs, plain names, a from-by-to mapping cross product, or a
 * generic manager call described by a method name and argument lists. getSize, getName, getKey and
 * the map getters read whichever structures the current mode fills, and return null or 0 in other
 * modes. In mapping mode, names are built from the from and to lists; getNames computes the whole
 * list once, and after that getName reads the cached list.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.utilities;

import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InitiatorVolumeMappingInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

/**
 *	Action operands object.
 *
 */
public class SEActionOperands {

	/**
	 * Mode tags stored in operandType. NONE and GENERIC leave getSize at 0.
	 */
	private static final int OPTYPE_NONE		 = -1;
	private static final int OPTYPE_KEYNAME		 = 0;
	private static final int OPTYPE_MAPPING		 = 1;
	private static final int OPTYPE_NAMEONLY	 = 2;
	private static final int OPTYPE_GENERIC		= 100;

	private int		operandType		= OPTYPE_NONE;
	private Vector	keyOperands		= null;
	private Vector	nameOperands	= null;
	private Object  actionObject	= null;
	private LinkedList  fromOperands    = null;
	private LinkedList  toOperands      = null;
	private String  sepString       = null;
	/**
	 * Set by getNames. Once true, getName in mapping mode reads nameOperands instead of rebuilding
	 * each name from the lists.
	 */
	private boolean nameListGenerated = false;

	private List					genericArguments = null;
	private Object					manager			 = null;
	private String					managerMethod	 = null;
	private boolean					managerMethodHasReturnValue = false;
	private List					objectNames		 = null;
	private List					objectTypes		 = null;

	public SEActionOperands() {
		operandType = OPTYPE_NONE;
	}

	/**
	 * Stores the call description only; no branch of getSize counts generic operands.
	 */
	public SEActionOperands(Object mgr, String mMethod,
						    List argList, List nList,
						    List tList, boolean hasReturnValue) {
		operandType		= OPTYPE_GENERIC;
		genericArguments = argList;
		objectNames      = nList;
		objectTypes		 = tList;
		manager			 = mgr;
		managerMethod	 = mMethod;
		managerMethodHasReturnValue = hasReturnValue;
	}

	/**
	 * keyOperands and nameOperands grow in step, so index i in each refers to the same operand. If
	 * setActionObject ran first, the stored name is the action object's name, then the separator,
	 * then the given name. For example, volume "v1", separator ":" and name "h2" give "v1:h2".
	 */
	public void add(Collection key, String name) {
		operandType = OPTYPE_KEYNAME;
		if (keyOperands == null) {
			keyOperands  = new Vector();
			nameOperands = new Vector();
		}
		keyOperands.addElement(key);
		if (actionObject != null) {
            String toName = null;
            if (actionObject instanceof StorageVolumeInterface)   
                toName = ((StorageVolumeInterface)actionObject).getName();
            else if (actionObject instanceof InitiatorInterface)  
                toName = ((InitiatorInterface)actionObject).getName();
            else			    
                Trace.error(this, "add", "unsupported object type in actionObject");

		    nameOperands.addElement(toName + sepString + name);
		}
		else
		    nameOperands.addElement(name);
	}

	/**
	 * Switches to name-only mode; only nameOperands is filled, so getKey returns null in this
	 * mode.
	 */
	public void add(String name) {
		operandType = OPTYPE_NAMEONLY;
		if (nameOperands == null)
			nameOperands = new Vector();
		nameOperands.addElement(name);
	}

	/**
	 * Must be called before add(Collection, String) for the prefix to apply; names added earlier
	 * are left as they are.
	 */
	public void setActionObject(StorageVolumeInterface volume, String sep) {
		actionObject = (Object)volume;
        sepString    = sep;
	}

	public void setActionObject(InitiatorInterface initiator, String sep) {
		actionObject = (Object)initiator;
        sepString    = sep;
	}
	
	public Object getActionObject() {
	    return actionObject;
	}
	
	/**
	 * The lists are stored by reference. Later changes to them show in getSize and getName until
	 * getNames caches the names.
	 */
	public void add (LinkedList fromOperands, LinkedList toOperands, String sepString) {
		operandType = OPTYPE_MAPPING;
        this.fromOperands = fromOperands;
        this.toOperands   = toOperands;
        this.sepString    = sepString;
    }

	public Collection getKey(int ix) {
		Collection collection = null;
		if (operandType == OPTYPE_KEYNAME)
			collection = (Collection)keyOperands.get(ix);
		return collection;
	}

	public String getName(int ix) {
		String name = null;
		if ((operandType == OPTYPE_KEYNAME ||
		     operandType == OPTYPE_NAMEONLY )) {
		    name = (String) nameOperands.get(ix);
		} else if (operandType == OPTYPE_MAPPING) {
		    if (nameListGenerated) {
		        name = (String) nameOperands.get(ix);		            
		    } else {
	            // Splits the flat index into a from position and a to position. The to entry is a
	            // mapping record whose getObject gives the opposite end of the pair.
	            Object fromObj = fromOperands.get(getFromIx(ix));
	            InitiatorVolumeMappingInterface mapData = (InitiatorVolumeMappingInterface)toOperands.get(getToIx(ix));
                String fromName  = null;
                String toName    = null;
			    // A volume source pairs with an initiator target, and an initiator source pairs
			    // with a volume target.
			    if (fromObj instanceof StorageVolumeInterface) {
			        StorageVolumeInterface volume = (StorageVolumeInterface)fromObj;
			        InitiatorInterface initiator  = (InitiatorInterface)mapData.getObject();
			        fromName = volume.getName();
			        toName   = initiator.getName();
			    }
			    else if (fromObj instanceof InitiatorInterface) {
			        InitiatorInterface initiator   = (InitiatorInterface)fromObj;
			        StorageVolumeInterface volume  = (StorageVolumeInterface)mapData.getObject();
			        fromName = initiator.getName();
			        toName   = volume.getName();
			    }
			    name = fromName + sepString + toName;
		    }
		} 
		return name;
	}

	/**
	 * In mapping mode the list is built only if it is absent. getName is called for each index
	 * before the flag is set, so each name is computed from the lists. Later calls return the same
	 * Vector.
	 */
	public Vector getNames() {
		if (operandType == OPTYPE_MAPPING && nameOperands == null) {
			nameOperands = new Vector();
			for (int i=0; i<getSize(); i++) 
			    nameOperands.addElement(getName(i));
		}
		nameListGenerated = true;
		return nameOperands;
	}

	public Object getMapFromObject(int ix) {
		Object object = null;
		if (operandType == OPTYPE_MAPPING)
			object = fromOperands.get(getFromIx(ix));
		return object;
	}

	public Object getMapToObject(int ix) {
		Object object = null;
		if (operandType == OPTYPE_MAPPING)
			object = toOperands.get(getToIx(ix));
		return object;
	}

	public int getSize() {
		int size = 0;
		if ((operandType == OPTYPE_KEYNAME ||
		     operandType == OPTYPE_NAMEONLY ))
			size = nameOperands.size();
		else if (operandType == OPTYPE_MAPPING) 
			size = fromOperands.size() * toOperands.size();

		return size;
	}

	/**
	 *	Index for collection can be derived from the following formula:
	 *		fromIx = ix / toOperands.size()
	 *
	 * @param ix of count index
	 * @return index of from collection
	 */
	private int getFromIx(int ix) {
		// With 3 to operands, ix 7 gives from index 7 / 3 = 2.
		int fromIx = 0;
		if (operandType == OPTYPE_MAPPING)
			fromIx = ix / toOperands.size();
		return fromIx;
	}

	/**
	 *	Index for collection can be derived from the following formula:
	 *		toIx = ix % toOperands.size()
	 *
	 * @param ix of count index
	 * @return index of to collection
	 */
	private int getToIx(int ix) {
		// With 3 to operands, ix 7 gives to index 7 % 3 = 1, so ix 7 pairs from 2 with to 1. The
		// to index changes fastest as ix increases.
		int toIx = 0;
		if (operandType == OPTYPE_MAPPING)
			toIx = ix % toOperands.size();
		return toIx;
	}

	public List getGenericArguments() {
		return genericArguments;
	}

	public List getObjectNames() {
		return objectNames;
	}

	public List getObjectTypes() {
		return objectTypes;
	}

	public String getManagerMethod() {
		return managerMethod;
	}

	public Object getManager() {
		return manager;
	}

	public boolean managerMethodHasReturnValue() {
		return managerMethodHasReturnValue;
	}
}
