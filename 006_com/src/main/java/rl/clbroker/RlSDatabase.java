/*
 * Keeps the broker's process-wide registry of bindings in static tables. bind records, per tag and
 * per initiator, the bean properties that receive that tag's values, and adds the tag to the
 * initiator's InitiatorContext. unbindMarkupFrom, removeMarkup and deleteMarkup undo this, and
 * they keep the poll list, the gets list and the polling thread in step. The setInitiatorContext
 * overloads change one initiator's context in place and hand back a copy of how it stood before.
 */
package rl.clbroker;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class RlSDatabase {
    /**
     * Initial size and growth step of every table and vector created here; 16/2 is 8.
     */
    private static final int initCapacity = 16/2;
    private static final int initCapIncr = 16/2;

    /**
     * Maps a reference string to one MagicMarkup or to a Vector of them, depending on which name
     * overload stored it.
     */
    protected static Hashtable nameRefMap = new Hashtable(initCapacity);
    /**
     * Maps each TagID to a Hashtable from initiator to the Vector of RlBeanProperty bound for it;
     * the string key "null" may alias another initiator's vector (see bind).
     */
    protected static Hashtable bindMap = new Hashtable(initCapacity);
    /**
     * One InitiatorContext per initiator, created on first use by bind or setInitiatorContext.
     */
    protected static Hashtable initiatorMap = new Hashtable(initCapacity);
    /**
     * Tags leave gets here when they lose their last binding; polls mirrors the tags handed to
     * Broker.pollingThread.
     */
    protected static Vector gets = new Vector(initCapacity,initCapIncr);
    protected static Vector polls = new Vector(initCapacity,initCapIncr);
    protected static Vector events = new Vector(initCapacity,initCapIncr);

    protected static MagicMarkup name(String reference,MagicMarkup markup) {
        return (MagicMarkup)nameRefMap.put(reference,markup);
    }

    protected static Vector name(String reference,Vector markups) {
        return (Vector)nameRefMap.put(reference,markups);
    }

    protected static boolean checkTag(TagID tag) {
        return bindMap.containsKey(tag);
    }

    /**
     * The stored context is changed in place, so the returned clone, taken before the change, is
     * the only record of the previous state. For an initiator seen for the first time, a fresh
     * context is stored and null is returned.
     */
    protected static synchronized InitiatorContext setInitiatorContext(Object initiator,String table) {
        InitiatorContext initContext = (InitiatorContext)initiatorMap.get(initiator);
        InitiatorContext r = null;
        if (initContext == null)
            initContext = new InitiatorContext();
        else
            r = (InitiatorContext)initContext.clone();
        initContext.setSNMPTable(table);
        initiatorMap.put(initiator,initContext);
        return r;
    }

    protected static synchronized InitiatorContext setInitiatorContext(Object initiator,Range range) {
        InitiatorContext initContext = (InitiatorContext)initiatorMap.get(initiator);
        InitiatorContext r = null;
        if (initContext == null)
            initContext = new InitiatorContext();
        else
            r = (InitiatorContext)initContext.clone();
        initContext.setRange(range);
        initiatorMap.put(initiator,initContext);
        return r;
    }

    protected static synchronized InitiatorContext setInitiatorContext(Object initiator,Vector contextNodes) {
        InitiatorContext initContext = (InitiatorContext)initiatorMap.get(initiator);
        InitiatorContext r = null;
        if (initContext == null)
            initContext = new InitiatorContext();
        else
            r = (InitiatorContext)initContext.clone();
        initContext.setContextNodes(contextNodes);
        initiatorMap.put(initiator,initContext);
        return r;
    }

    /**
     * Same pattern as the other overloads: sets the context nodes, then the range, in one locked
     * step.
     */
    protected static synchronized InitiatorContext setInitiatorContext(Object initiator,Range range,Vector contextNodes) {
        InitiatorContext initContext = (InitiatorContext)initiatorMap.get(initiator);
        InitiatorContext r = null;
        if (initContext == null)
            initContext = new InitiatorContext();
        else
            r = (InitiatorContext)initContext.clone();
        initContext.setContextNodes(contextNodes);
        initContext.setRange(range);
        initiatorMap.put(initiator,initContext);
        return r;
    }

    /**
     * Drops the initiator's context and its entry in every tag's binding table; the tags
     * themselves stay in bindMap even when their tables become empty.
     */
    protected static synchronized InitiatorContext removeInitiator(Object initiator) {
        InitiatorContext context = (InitiatorContext)initiatorMap.remove(initiator);
        Enumeration e = bindMap.elements();
        while (e.hasMoreElements()) {
            Hashtable hash = (Hashtable)e.nextElement();
            hash.remove(initiator);
        }
        return context;
    }

    /**
     * Returns a clone of this initiator's property vector as it was before the call, or null when
     * the initiator had none for this tag. A property already present (by equals) is not added
     * twice.
     */
    protected static synchronized Vector bind(TagID tagID,Object initiator,RlBeanProperty beanProp) {
        Hashtable hashTable = (Hashtable)bindMap.get(tagID);
        Vector v = null;
        Vector r = null;

        if (hashTable == null) {
            hashTable = new Hashtable(initCapacity);
            v = new Vector(initCapacity,initCapIncr);
            v.addElement(beanProp);
        } else {
            v = (Vector)hashTable.get(initiator);
            if (v == null) {
                v = new Vector(initCapacity,initCapIncr);
                v.addElement(beanProp);
            } else {
                r = (Vector)v.clone();
                if (!v.contains(beanProp))
                    v.addElement(beanProp);
            }
        }
        hashTable.put(initiator,v);

        // For a tag without a pollInterval, a non-"null" initiator's vector is also filed under
        // the string key "null". It is the same Vector object, so later adds through either key
        // show under both, and the most recent such initiator owns that key.
        if (!initiator.equals("null") && tagID.pollInterval == null) {
            hashTable.put("null",v);
        }
        bindMap.put(tagID,hashTable);

        /* managing initiator's context */
        InitiatorContext context = (InitiatorContext)initiatorMap.get(initiator);
        if (context == null)
            context = new InitiatorContext();
        context.addTag(tagID);
        initiatorMap.put(initiator,context);

        return r;
    }

    /**
     * Removes only the first matching property. When the initiator's vector empties, its entry
     * goes, and so does the "null" alias if it is that very object (compared by ==). When the
     * whole table empties, the tag leaves bindMap, polling and gets.
     */
    protected static synchronized void unbindMarkupFrom(TagID tagID,
                                        Object initiator,
                                        RlBeanProperty beanProp) {
        Hashtable hash = (Hashtable)bindMap.get(tagID);
        if (hash != null) {
            Vector beanProps = (Vector)hash.get(initiator);
            if (beanProps != null) {
                for (int i = 0; i < beanProps.size(); i++) {
                    RlBeanProperty bean = (RlBeanProperty)beanProps.elementAt(i);
                    if (beanProp.equals(bean)) {
                        beanProps.removeElementAt(i);
                        break;
                    }
                }
                if (beanProps.isEmpty()) {
                    hash.remove(initiator);
                    if (hash.get("null") == beanProps)
                        hash.remove("null");
                }
            }

            if (hash.isEmpty()) {
                bindMap.remove(tagID);
                removePoll(tagID);
                gets.removeElement(tagID);
            }
        }

        // The nameRefMap entry keyed by tagID is removed only when no TagID left in bindMap has an
        // equal id.
        boolean remove = true;
        Enumeration enumeration = bindMap.keys();
        while(enumeration.hasMoreElements()) {
            final TagID tag = (TagID)enumeration.nextElement();
            if(tagID.id.equals(tag.id) == true) {
                remove = false;
                break;
            }
        }

        if(remove == true) {
            nameRefMap.remove(tagID);
        }
    }

    /**
     * Removes the named entry, then each bound TagID whose id equals the name, together with its
     * polls, its gets entry and its initiator-context records.
     */
    protected static synchronized void deleteMarkup(String name){
        nameRefMap.remove(name);
        Enumeration ebm = bindMap.keys();
        while(ebm.hasMoreElements()){
            TagID tagID = (TagID)ebm.nextElement();
            if(tagID.id.equals(name))
                removeMarkup(tagID);
        }
    }

    /**
     * Works for tags missing from bindMap too: polls and gets are still cleaned, and only the
     * context step is skipped. The loop walks the table's keys, so the "null" alias key is also
     * looked up in initiatorMap.
     */
    protected static synchronized void removeMarkup(TagID tagID) {
        Hashtable hash = (Hashtable)bindMap.remove(tagID);

        removePoll(tagID);
        gets.removeElement(tagID);

        if (hash != null) {
            Enumeration e = hash.keys();
            /* removing markup from initiator's context */
            while (e.hasMoreElements()) {
                Object initiator = e.nextElement();
                InitiatorContext context = (InitiatorContext)initiatorMap.get(initiator);
                if (context != null) {
                    context.removeTag(tagID);
                    initiatorMap.put(initiator,context);
                }
            }
        }
    }

    /**
     * A second add of the same tag does nothing. The tag is recorded in polls whatever the count
     * is, but the polling thread is told only while Broker.nInstantiated is above 0.
     */
    protected static synchronized void addPoll(TagID tagID) {
        if (!polls.contains(tagID)) {
            if (Broker.nInstantiated > 0)
                Broker.pollingThread.addPoll(tagID);
            polls.addElement(tagID);
        }
    }

    /**
     * Unlike addPoll, this always calls the polling thread, whatever nInstantiated is.
     */
    protected static synchronized void removePoll(TagID tagID) {
        polls.removeElement(tagID);
        Broker.pollingThread.removePoll(tagID);
    }

    /**
     * Resets every registry here except events.
     */
    protected static synchronized void clear() {
      gets.removeAllElements();
      polls.removeAllElements();
      initiatorMap.clear();
      nameRefMap.clear();
      bindMap.clear();
    }

}
