package rl.clbroker;

import java.util.Vector;

/*******************************************************************************
 * <CODE>InitiatorContext</CODE> object identifies an operation unambiguously
 * for completeing it or reporting the error back to the sender. The identifying
 * attributes of this object are the <I>Tags</I>, <I>Ranges</I> , SNMP
 * <I>Tables</I> and <I>Contexts</I>.
 * 
 * Why a vector for TagID ?<br>
 * In case of Multiway filter the back reference has to be built for all the
 * TagIDs sent by the client.
 * 
 * Why a Vector for ContextNodes?<br>
 * ContextNodes is a tree. Because of the way the request is processed, the the
 * leaf node is added to Context object early on. When it is time to build the
 * back reference the complete link from leaf to the root node is required.
 * Hence ContextNode is not just as <B>leaf</B> node but always as complete <B>
 * leaf to root</B> vector.
 * 
 * Why a single Range?<br>
 * Whatever may be the ranges in user's request we always take it as just one
 * range going from minimum index to maximum index.
 * 
 * Range object is mutable. Hence, while returning this object to the client a
 * cloned copy should be considered.
 ******************************************************************************/
public class InitiatorContext implements Cloneable {

	/**
	 * Holds TagID elements without duplicates, in insertion order; equals compares them by
	 * position, so order matters.
	 */
	protected Vector tags;

	/**
	 * Holds ContextNode elements, leaf first and root last, without duplicates; equals also
	 * compares them by position.
	 */
	protected Vector contextNodes;

	protected Range range;

	/**
	 * SNMPTable is left out of equals, so two contexts that differ only in table compare equal.
	 */
	protected String SNMPTable;

	/***************************************************************************
	 * default constructor, starts with empty tag and context node vectors
	 **************************************************************************/
	public InitiatorContext() {
		// A capacity of 8 with an increment of 8 grows the vector to 16, 24 and so on, instead of
		// doubling.
		tags = new Vector(8, 8);
		contextNodes = new Vector(8, 8);
	}

	/***************************************************************************
	 * constructor
	 **************************************************************************/
	public InitiatorContext(Vector tags, Vector contextNodes,
			Range range, String table) {
		// The given vectors are kept, not copied, so later changes made by the caller show up in
		// this object; a null vector is replaced with an empty one so that the other methods never
		// see null.
		if (tags == null) {
			this.tags = new Vector(8, 8);
		} else {
			this.tags = tags;
		}

		if (contextNodes == null) {
			this.contextNodes = new Vector(8, 8);
		} else {
			this.contextNodes = contextNodes;
		}

		// Range and table may be null; clone, equals and toString all allow for this.
		this.range = range;

		SNMPTable = table;
	}

	/***************************************************************************
	 * method to set the SNMPTable attribute
	 **************************************************************************/
	public void setSNMPTable(String table) {
		SNMPTable = table;
	}

	/***************************************************************************
	 * method to set the range attribute
	 **************************************************************************/
	public void setRange(Range range) {
		this.range = range;
	}

	/***************************************************************************
	 * method to set tagsid
	 **************************************************************************/
	public void setTags(Vector tags) {
		// A null argument resets the tags to an empty vector instead of storing null.
		if (tags == null) {
			this.tags = new Vector(8, 8);
		} else {
			this.tags = tags;
		}
	}

	/***************************************************************************
	 * method to set the context nodes
	 * 
	 * @param nodes
	 *            vector of context nodes associated with this initiator
	 *            context
	 **************************************************************************/
	public void setContextNodes(Vector nodes) {
		if (nodes == null) {
			contextNodes = new Vector(8, 8);
		} else {
			contextNodes = nodes;
		}
	}

	/***************************************************************************
	 * adds more tag ids to the existing tag id set
	 **************************************************************************/
	public void addTag(TagID tag) {
		// Duplicates are detected with equals, so TagID equality determines what is treated as the
		// same tag.
		if (!tags.contains(tag)) {
			tags.addElement(tag);
		}
	}

	/***************************************************************************
	 * removes a tag id from the tag id set
	 **************************************************************************/
	public void removeTag(TagID tag) {
		tags.removeElement(tag);
	}

	/***************************************************************************
	 * adds context node to the existing set of context nodes present with the
	 * client
	 **************************************************************************/
	public void addContextNode(ContextNode context) {
		if (!contextNodes.contains(context)) {
			contextNodes.addElement(context);
		}
	}

	/***************************************************************************
	 * removes context node from the context node vector
	 **************************************************************************/
	public void removeContextNode(ContextNode context) {
		contextNodes.removeElement(context);
	}

	/***************************************************************************
	 * returns a clone of this object
	 **************************************************************************/
	public Object clone() {
		// The vectors are copied, but the TagID and ContextNode elements inside them are shared
		// with the original. Range is cloned because it is mutable, so changing the copy's range
		// leaves this object unchanged.
		InitiatorContext context = new InitiatorContext(
				(Vector) tags.clone(), (Vector) contextNodes.clone(),
				null, null);

		if (range != null) {
			context.setRange((Range) range.clone());
		}
		if (SNMPTable != null) {
			// The new String gives a distinct object with the same characters.
			context.setSNMPTable(new String(SNMPTable));
		}

		return context;
	}

	/***************************************************************************
	 * returns comparison result
	 **************************************************************************/
	public boolean equals(Object obj) {
		if (obj == null)
			return false;

		if (obj instanceof InitiatorContext) {
			InitiatorContext initr = (InitiatorContext) obj;

			// Comparing sizes first lets the loops below index initr's vectors without going out
			// of bounds.
			if (contextNodes.size() != initr.contextNodes.size()) {
				return false;
			}

			if (tags.size() != initr.tags.size()) {
				return false;
			}

			for (int i = 0; i < contextNodes.size(); i++) {
				// A null element is equal only to a null element in the same position.
				if (contextNodes.elementAt(i) == null) {
					if (initr.contextNodes.elementAt(i) != null) {
						return false;
					}
				} else {
					if (!contextNodes.elementAt(i).equals(
							initr.contextNodes.elementAt(i))) {
						return false;
					}
				}
			}

			for (int i = 0; i < tags.size(); i++) {
				if (tags.elementAt(i) == null) {
					if (initr.tags.elementAt(i) != null) {
						return false;
					}
				} else {
					if (!tags.elementAt(i).equals(initr.tags.elementAt(i))) {
						return false;
					}
				}
			}

			if (range == null) {
				if (initr.range != null) {
					return false;
				}
			} else {
				// Range.equals is relied on to return false when given a null argument.
				if (!range.equals(initr.range)) {
					return false;
				}
			}

			return true;
		}

		return false;
	}

	/***************************************************************************
	 * returns a hash code built from the same fields that equals compares
	 **************************************************************************/
	public int hashCode() {
		int hash = 31 * contextNodes.hashCode() + tags.hashCode();
		return 31 * hash + (range == null ? 0 : range.hashCode());
	}

	/**
	 * Each of the four fields is wrapped in braces; null fields print as null, for example
	 * {[]}{[]}{null}{null} for a new empty context.
	 */
	public String toString() {
		StringBuffer value = new StringBuffer();
		value.append('{');
		value.append(tags);
		value.append('}');
		value.append('{');
		value.append(contextNodes);
		value.append('}');
		value.append('{');
		value.append(range);
		value.append('}');
		value.append('{');
		value.append(SNMPTable);
		value.append('}');

		return (value.toString());
	}

}
