package rl.clbroker;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * RlDatabase is a database for RlBroker.
 */
public class RlDatabase {

	/**
	 * Initial size and growth step shared by every table and list this class creates.
	 */
	private static final int initCapacity = 8;
	private static final int initCapIncr = 8;

	// Mapping from names to markups
	protected Hashtable nameRefMap;
	// Mapping from TagID --> <initiator,Vector(RlBeanProperty)> 
	protected Hashtable bindMap;
	// Mapping from initiator --> InitiatorContext
	protected Hashtable initiatorMap;

	protected Vector gets;
	protected Vector polls;

	protected Vector events;

	protected MultiBroker broker;

	public RlDatabase(MultiBroker broker) {
		this.nameRefMap = new Hashtable(initCapacity);
		this.bindMap = new Hashtable(initCapacity);
		this.initiatorMap = new Hashtable(initCapacity);
		this.gets = new Vector(initCapacity, initCapIncr);
		this.polls = new Vector(initCapacity, initCapIncr);
		this.events = new Vector(initCapacity, initCapIncr);

		this.broker = broker;
	}

	/**
	 * Creates a new entry that maps from the name to the markup and adds
	 * it to the index.
	 */
	protected MagicMarkup name(String reference, MagicMarkup markup) {
		return (MagicMarkup) nameRefMap.put(reference, markup);
	}

	/**
	 * Creates a new entry that maps from the name to a list of markups
	 * and adds it to the index.
	 */
	protected Vector name(String reference, Vector markups) {
		return (Vector) nameRefMap.put(reference, markups);
	}

	/**
	 * Check if the given tag is already bound
	 */
	protected boolean checkTag(TagID tag) {
		return bindMap.containsKey(tag);
	}

	/**
	 * Sets the SNMP table of the context of an initiator.
	 * @param	initiator	The initiator object
	 * @param	table		The SNMP table
	 * @return	Null if there's no previous initiator context
	 *			otherwise, returns the previous initiator context
	 */
	protected synchronized InitiatorContext setInitiatorContext(Object initiator, String table) {
		// Get the current context of that initiator
		InitiatorContext initContext = (InitiatorContext) initiatorMap.get(initiator);
		InitiatorContext r = null;

		if (initContext == null) {
			initContext = new InitiatorContext();
		}
		else {
			// A copy of the old context is returned because the live one is changed in place
			// below.
			r = (InitiatorContext) initContext.clone();
		}

		// Set the new context
		initContext.setSNMPTable(table);

		// Bind the new context to the initiator
		initiatorMap.put(initiator, initContext);

		return r;
	}

	/**
	 * Sets the range of the context of an initiator.
	 * @param	initiator	The initiator object
	 * @param	range		The range
	 * @return	Null if there's no previous initiator context
	 *			otherwise, returns the previous initiator context
	 */
	protected synchronized InitiatorContext setInitiatorContext(Object initiator, Range range) {
		// Get the current context of that initiator
		InitiatorContext initContext = (InitiatorContext) initiatorMap.get(initiator);
		InitiatorContext r = null;

		if (initContext == null) {
			initContext = new InitiatorContext();
		}
		else {
			r = (InitiatorContext) initContext.clone();
		}

		// Set the new context
		initContext.setRange(range);

		// Bind the new context to the initiator
		initiatorMap.put(initiator, initContext);

		return r;
	}

	/**
	 * Sets the context nodes of the context of an initiator.
	 * @param	initiator	The initiator object
	 * @param	contextNodes	The context nodes
	 * @return	Null if there's no previous initiator context
	 *			otherwise, returns the previous initiator context
	 */
	protected synchronized InitiatorContext setInitiatorContext(Object initiator, Vector contextNodes) {
		// Get the current context of that initiator
		InitiatorContext initContext = (InitiatorContext) initiatorMap.get(initiator);
		InitiatorContext r = null;

		if (initContext == null) {
			initContext = new InitiatorContext();
		}
		else {
			r = (InitiatorContext) initContext.clone();
		}

		// Set the new context
		initContext.setContextNodes(contextNodes);

		// Bind the new context to the initiator
		initiatorMap.put(initiator, initContext);

		return r;
	}

	/**
	 * Sets the range and the context nodes of the context of an initiator.
	 * @param	initiator	The initiator object
	 * @param	range		The range
	 * @param	contextNodes	The context nodes
	 * @return	Null if there's no previous initiator context
	 *			otherwise, returns the previous initiator context
	 */
	protected synchronized InitiatorContext setInitiatorContext(Object initiator, Range range, Vector contextNodes) {
		// Get the current context of that initiator
		InitiatorContext initContext = (InitiatorContext) initiatorMap.get(initiator);
		InitiatorContext r = null;

		if (initContext == null) {
			initContext = new InitiatorContext();
		}
		else {
			r = (InitiatorContext) initContext.clone();
		}

		// Set the new context
		initContext.setContextNodes(contextNodes);
		initContext.setRange(range);

		// Bind the new context to the initiator
		initiatorMap.put(initiator, initContext);

		return r;
	}

	/**
	 * Removes the initiator context of the initiator param and all
	 * the entries of that initiator in the bindMap.
	 * @param	initiator	The initiator object whose context
	 *						need to be removed
	 * @return	The initiator context
	 */
	protected synchronized InitiatorContext removeInitiator(Object initiator) {
		InitiatorContext context = (InitiatorContext) initiatorMap.remove(initiator);
		// go through the bindMap and clean the initiator 
		Hashtable hash;
		// Every tag's table is scanned so the initiator loses all its bindings, not just those of
		// one tag.
		for (Enumeration e = bindMap.elements(); e.hasMoreElements();) {
			hash = (Hashtable) e.nextElement();
			hash.remove(initiator);
		}

		return context;
	}

	/**
	 * Binds the tag with initiator and binds
	 * the vector with the bean property
	 * @param	tagID	The tag to be bound
	 * @param	initiator	The Object that contains the context
	 * @param	beanProp	The bean property to be bound with the
	 *						given tag
	 * @return	Null if there's no previous list of bindings
	 *			otherwise, returns the previous bindings
	 */
	protected synchronized Vector bind(TagID tagID, Object initiator, RlBeanProperty beanProp) {

		// bindMap holds two levels: tag, then initiator, then a list of bean properties.
		Hashtable hashTable = (Hashtable) bindMap.get(tagID);
		Vector v = null;
		Vector r = null;

		// If no hash table exists for the tag
		// Create a new one and add the vector associated with
		// the initiator
		if (hashTable == null) {
			hashTable = new Hashtable(initCapacity);
			v = new Vector(initCapacity, initCapIncr);
			v.addElement(beanProp);
		}
		else {
			v = (Vector) hashTable.get(initiator);
			// if no beanprop vector exist for the initiator
			// create one and add. Otherwise add the beanprop
			// to the retrieved vector
			if (v == null) {
				v = new Vector(initCapacity, initCapIncr);
				v.addElement(beanProp);
			}
			else {
				// The copy is taken before adding, so the caller gets the list as it was. A bean
				// property already present is not added twice.
				r = (Vector) v.clone();
				if (!v.contains(beanProp)) {
					v.addElement(beanProp);
				}
			}
		}
		hashTable.put(initiator, v);

		// Tags without a poll interval also put the same list under the key "null", shared with
		// the initiator's entry, so later changes through either key show through both.
		if (!initiator.equals("null") && (tagID.pollInterval == null)) {
			hashTable.put("null", v);
		}
		bindMap.put(tagID, hashTable); // tagID maps Hashtable

		// Add the tag to the initiator context
		InitiatorContext context = (InitiatorContext) initiatorMap.get(initiator);
		if (context == null) {
			context = new InitiatorContext();
		}
		// The initiator's context records the tag so removeMarkup can take it out again.
		context.addTag(tagID);
		initiatorMap.put(initiator, context);
		return r;
	}

	/**
	 * Unbinds a single beanProperty from the given tagID and initiator's
	 * bean property list. If this was the only association with this tagID,
	 * then remove this tag.
	 */
	protected synchronized void unbindMarkupFrom(TagID tagID, Object initiator, RlBeanProperty beanProp) {
		RlBeanProperty bean;

		Hashtable hash = (Hashtable) bindMap.get(tagID);
		if (hash != null) {
			Vector beanProps = (Vector) hash.get(initiator);
			if (beanProps != null) {
				// Only the first equal bean property is removed.
				for (int i = 0; i < beanProps.size(); i++) {
					bean = (RlBeanProperty) beanProps.elementAt(i);
					if (beanProp.equals(bean)) {
						beanProps.removeElementAt(i);
						break;
					}
				}
				// Remove this element from the hash table if no elements in the vector
				if (beanProps.isEmpty()) {
					hash.remove(initiator);
					if (hash.get("null") == beanProps) {
						hash.remove("null");
					}
				}
			}
			// Remove the tag from the broker if no vectors in the hash table
			if (hash.isEmpty()) {
				bindMap.remove(tagID);
				removePoll(tagID);
				gets.removeElement(tagID);
			}
		}

		// Check to see if there are any other bindings with the same id
		// Remove the tag from the index table if there are none
		boolean remove = true;
		// The name entry is dropped only when no remaining bound tag shares this tag's id.
		for (Enumeration enumeration = bindMap.keys(); enumeration.hasMoreElements();) {
			TagID tag = (TagID) enumeration.nextElement();
			if (tagID.id.equals(tag.id)) {
				remove = false;
				break;
			}
		}
		if (remove) {
			nameRefMap.remove(tagID);
		}

	}

	/**
	 * Remove all the occurrences of this name from bindMap
	 */
	protected synchronized void deleteMarkup(String name) {
		// Remove from name table
		nameRefMap.remove(name);

		// Remove all the markups with the same id as the name specified
		for (Enumeration ebm = bindMap.keys(); ebm.hasMoreElements();) {
			TagID tagID = (TagID) ebm.nextElement();
			// removeMarkup removes from bindMap while this enumeration is still walking it.
			if (tagID.id.equals(name)) {
				removeMarkup(tagID);
			}
		}
	}

	/**
	 * Clears all initiators bounded to the given tagID and removes
	 * the tagID from bindMap
	 */
	protected synchronized void removeMarkup(TagID tagID) {

		Hashtable hash = (Hashtable) bindMap.remove(tagID);
		removePoll(tagID);
		// Remove all Gets from the queue
		gets.removeElement(tagID);

		// remove the tag from all the initiator Context associated
		if (hash != null) {
			Object initiator;
			InitiatorContext context;
			for (Enumeration e = hash.keys(); e.hasMoreElements();) {
				initiator = e.nextElement();
				context = (InitiatorContext) initiatorMap.get(initiator);
				if (context != null) {
					context.removeTag(tagID);
					// The context is changed in place; putting it back keeps the mapping as it
					// was.
					initiatorMap.put(initiator, context);
				}
			}
		}
	}

	/**
	 * Adds the given tagID to the list of polls, and to the polling
	 * thread if any markup is instantiated. The poll is not created
	 * if a poll exists for the given tag.
	 */
	protected synchronized void addPoll(TagID tagID) {
		// A tag is polled at most once. The polling thread is told only while the broker has
		// instantiated markups; polls are always recorded in the list.
		if (!polls.contains(tagID)) {
			if (broker.nInstantiated > 0) {
				broker.pollingThread.addPoll(tagID);
			}
			polls.addElement(tagID);
		}
	}

	/**
	 * Removes a poll from the list of polls.
	 */
	protected synchronized void removePoll(TagID tagID) {
		polls.removeElement(tagID);
		broker.pollingThread.removePoll(tagID);
	}

	/**
	 * Resets the global tables
	 */
	protected synchronized void clear() {
		gets.removeAllElements();
		polls.removeAllElements();
		initiatorMap.clear();
		nameRefMap.clear();
		bindMap.clear();
	}
}
