package com.sun.netstorage.mgmt.esm.common.context;

import java.io.Serializable;
import java.util.Locale;

import javax.security.auth.Subject;

/**
 * The Context Object inteface defines the interface for contextual
 * info to be passed around in regular DO calls, or across processes.
 *
 * The usefulness of Context objects are debatable, relying on global
 * variables has always been a bad practice, and is generally frowned
 * upon.
 *
 * Thread Local Context provide a safer solution by bundling the notion
 * of context within a thread.
 *
 * Ideally for most of the ESM work, we would like to have most non-
 * persistent data carried within the thread, as it is highly serial,
 * and we rarely need to switch threads in the same transaction.
 *
 * Note that in most cases, the Context will not be directly used by
 * the DO calls, but will be read and used in a generic manner by every
 * transaction system. For this reason, the object will be a container
 * with an easily extensible set of containable types.
 *
 * It is highly recommended that people writing code know what they
 * are getting into when using Context 'extensions', this thing can
 * and will get used and re-used throughout the system.
 */
public class Context implements Serializable {
    /**
     * Serial Version UID for this class
     */
    static final long serialVersionUID = 8863107404674095386L;

    /**
     * explicitly define the static constant
     */
    public final static Context EMPTY_CONTEXT = new EmptyContext();

    /**
     * this is the Subject to which the thread context is attached
     */
    protected Subject subject;

    /**
     * this is the Locale of the thread context
     */
    protected Locale locale;

    /**
     * Constructor.
     */
    public Context(Subject subject) {
        // Delegates with a null locale, so the two-argument constructor substitutes the JVM
        // default locale.
        this(subject, null);
    }

    /**
     * Constructor.
     */
    public Context(Subject subject, Locale locale) {
        // The subject is marked read-only before it is shared, so principals and credentials
        // cannot be changed through this context afterwards; a null subject is kept as null.
        this.subject = subject;
        if (subject != null)
            this.subject.setReadOnly();
        // Locale is never null after construction: a null argument becomes the default locale
        // captured at this moment.
        this.locale = (locale == null) ? Locale.getDefault() : locale;

    }

    /**
     * Retieve the subject from this Context.
     *
     * @return the subject that this Context is attached to
     */
    public Subject getSubject() {
        return this.subject;
    }

    /**
     * Retieve the Locale from this Context.
     *
     * @return the locale of this Context
     */
    public Locale getLocale() {
        return this.locale;
    }

    /**
     * Convenience method to retrieve the current context.
     *
     * @return the context currently attached to the thread
     */
    public static Context getContext() {
    	// Returns the per-thread value, which falls back to the shared default on a thread's first
    	// read; it may be EMPTY_CONTEXT but never null unless a null default was installed.
    	return (Context) contexts.getContext();
    }

    /**
     * Convenience method to set the current context.
     *
     * @param  context  the context to set as the current context
     *
     * @return the previous context
     */
    public static Context setContext(Context context) {
		// Null is rejected so that getContext never hands a null context to callers.
		if(context == null) throw new IllegalArgumentException("context == null");
    	// Returns the previous context of this thread only; other threads are unaffected, except
    	// threads created later, which inherit it.
    	return (Context) contexts.setContext(context);
    }

    /**
     * Convenience method to set the default context.
     *
     * @param  context the context to set as the default context
     *
     * @return the previous context
     */
    public static Context setDefaultContext(Context context) {
    	// Replaces the default that initialValue hands out; threads that have already read or set
    	// a context keep their current value.
    	if(context == null) throw new IllegalArgumentException("context == null");
    	return (Context) contexts.setDefault(context);
    }



    /**
     * standard equals method
     */
    public boolean equals(Object otherObject) {
        // The cast throws ClassCastException for non-Context arguments, and the catch turns that
        // into false; a null argument passes the cast and then fails on field access, which is
        // also caught.
        try {
            Context otherContext = (Context) otherObject;

            // contexts are compared by subject only
            return isEqual(this.subject, otherContext.subject);
        } catch (Exception e) {
            // not a Context
            return false;
        }
    }

    /**
     * standard hashCode method
     */
    public int hashCode() {
        // Only the subject feeds the hash, matching equals, which ignores the locale; a null
        // subject hashes to 0.
        int value = 0;
        if (this.subject != null)
            value ^= this.subject.hashCode();

        return value;
    }

    /**
     * standard String method
     */
    public String toString() {
        return new StringBuffer().append("Context{").append(this.subject).
            append("}").toString();
    }

    /**
     * internal null-safe object comparison method
     */
    private static boolean isEqual(Object object1, Object object2) {
        // Two nulls are equal, and null never equals a non-null value.
        boolean equal = (object1 != null && object2 != null) ?
            object1.equals(object2) :
            object1 == object2;

        return equal;
    }

    /**
     * static empty Context class
     */
    public static final class EmptyContext extends Context {
        /**
         * Serial Version UID for this class
         */
        static final long serialVersionUID = 129377845795717386L;

        /**
         * Constructor.
         */
        EmptyContext() {
            // Built with a null subject, so it is never made read-only and equals any other
            // context whose subject is null.
            super(null, Locale.getDefault());
        }
    }

    /**
     * Inner Class to wrap the Thread local management
     */
    private static class ContextThreadLocal extends InheritableThreadLocal {

	/**
	 * Starts as EMPTY_CONTEXT so a thread that reads before anything is set gets a non-null
	 * context.
	 */
	private Context defaultContext = EMPTY_CONTEXT; // make it ok to go out the door


        /**
         * Set the default to be returned if nothing else has been set.
         *
         * @param context  the new default context
         *
         * @return the previous default context
         */
        synchronized public Context setDefault(Context context){
	    // Swaps under the monitor so concurrent setDefault calls each return a distinct previous
	    // value.
	    Context oldDefault = defaultContext;

            this.defaultContext = context;

	    return oldDefault;
        }



        synchronized public Context getContext(){
            return (Context) this.get();
        }

        synchronized public Context setContext(Context context) {
            // The read happens before the write so the caller can later restore the prior context.
            Context oldContext = getContext();
            this.set(context);
            return oldContext;
        }

        public Object initialValue(){
            // Called by ThreadLocal on a thread's first get, and it reads the default current at
            // that moment, not at construction time.
            return this.defaultContext;
        }

    }

    // contextThreadLocal
    private static final ContextThreadLocal contexts = new ContextThreadLocal();
}
