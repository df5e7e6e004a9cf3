package com.sun.netstorage.mgmt.esm.common.context;

import java.io.Serializable;

import javax.security.auth.Subject;

/**
 * Similar to the J2EE JAAS caller context, this class attempts to make
 * available the base security context mechanism for more than just J2EE
 * components - it should be available for all client like applications
 * as well.  Basic support for thread local context is provided by this
 * class.
 */
public class Context implements Serializable {

    static final long serialVersionUID = 8863107404674095386L;

    /** Our canonical empty context.  Used as the default context
	for every thread. */
    public static final Context EMPTY_CONTEXT = new EmptyContext();

    /**
     * Class representing the empty context instance.
     */
    public static final class EmptyContext extends Context {
	
	static final long serialVersionUID = 129377845795717386L;

	/**
	 * Package level, so EMPTY_CONTEXT stays the canonical empty instance outside this package.
	 */
	EmptyContext() {
	    // call the package level constructor to set the subject to null.
	    super(null);
	}
    }

    /** The internal subject reference.  It is always set read-only
	before anyone is allowed to access it. */
    protected Subject subject;

    /**
     * Minimal constructor - needs the subject.
     * @param subject The logged in subject, may be null.
     */
    public Context(Subject subject) {
	// make sure we mark everything as read-only
	if (subject != null)
	    subject.setReadOnly();

	// and set our internal references...
	this.subject = subject;
    }

    /**
     * Retrieve the <code>Subject</code> associated with this context.
     * The returned subject will always be marked as read-only.
     * @return The associated subject, or null if there is none.
     */
    public Subject getSubject() {
	return subject;
    }

    /**
     * Look up the thread local context, and return it.  Note that
     * this will never return a null - you'll either retrieve what
     * you had set, or the default context.
     * @return The current context for this thread.  Never returns null.
     */
    public static Context getContext() {
	// The cast cannot fail: initialValue() always yields a Context, and setContext() rejects null,
	// so a thread sees either what it set or the default current when it first read.
	return contexts.getContext();
    }

    /**
     * Set the current context for this thread, returning any old
     * one that might have been previously set.
     * @param context The new context to set on this thread.
     * @return The previous context.
     * @throws IllegalArgumentException The new context cannot be null on
     * setting.
     */
    public static Context setContext(Context context) {
	if (context == null)
	    throw new IllegalArgumentException("context == null");
	// The returned previous value is what the caller should pass back to restore the thread
	// afterwards.
	return contexts.setContext(context);
    }

    /**
     * Set the default context used by threads that have no context
     * of their own yet.  There is always a root based default context
     * of EMPTY_CONTEXT.
     * @param defaultContext The new default context.  This value
     * cannot be null.
     * @return The previous default context.  Never returns null.
     * @throws IllegalArgumentException Passing in a null context
     * is not allowed.
     */
    public static Context setDefaultContext(Context defaultContext) {
	if (defaultContext == null)
	    throw new IllegalArgumentException("context == null");
	// Only threads that read the context for the first time after this call pick up the new
	// default; threads already holding a value keep theirs.
	return contexts.setDefault(defaultContext);
    }

    /** Tells us if two <code>Context</code>s are equal. */
    public boolean equals(Object object) {
	// A non-Context argument fails the cast and a null one fails on the field access; both land in
	// the catch and compare unequal.
	try {
	    // This is one rare place where it's OK to cast to the
	    // concrete class, as we want contexts to only compare type
	    // safe.
	    Context context = (Context) object;
	    return isEqual(this.subject, context.subject);
	} catch (Exception e) {
	    // wasn't an instance of context
	    return false;
	}
    }

    /** Returns a hash code for this instance. */
    public int hashCode() {
	// Two contexts without a subject both hash to 0, matching isEqual treating two nulls as equal.
	int code = 0;
	if (this.subject != null)
	    code ^= this.subject.hashCode();
	return code;
    }

    /** Outputs a readable string of this instance. */
    public String toString() {
	StringBuffer buffer = new StringBuffer("Context{");
	buffer.append(this.subject).append('}');
	return buffer.toString();
    }

    /** Null-safe equality check. */
    private static boolean isEqual(Object x, Object y) {
	// Two nulls are equal; a null and a non-null never are.
	return x != null && y != null ? x.equals(y) : (x == y);
    }
    
    /**
     * Internal class to handle thread specific logic.
     */
    private static class ContextThreadLocal 
	extends InheritableThreadLocal {

	/** Default context - same root context everyone uses. */
	private Context defaultContext = EMPTY_CONTEXT;

	/**
	 * Replace the default context handed to threads that have no
	 * context yet, returning the previous default.
	 */
	public synchronized Context setDefault(Context context) {
	    Context old = defaultContext;
	    defaultContext = context;
	    return old;
	}

	/**
	 * Always return either the context we model, or the
	 * default value if one was never set when we added
	 * this thread local.  Should never return null.
	 */
	public synchronized Context getContext() {
	    // The first get() on a thread calls initialValue(), so the default in force at that moment
	    // sticks to the thread.
	    return (Context) get();
	}

	/**
	 * Set the new context for this thread local.
	 * @param context The new context for this thread local.
	 * @return Always returns <code>getContext()</code> before setting the
	 * new value.
	 */
	public synchronized Context setContext(Context context) {
	    // get the previous
	    Context old = getContext();
	    // set the new one
	    set(context);
	    // return the previous instance
	    return old;
	}

	/**
	 * Everytime a new thread is added, we need to setup an
	 * initial value.  This is either our default context,
	 * or the EMPTY_CONTEXT if no default was specified.
	 * This implementation always returns a type of <code>Context</code>
	 * based on the above rules.
	 */
	public Object initialValue() {
	    // Because this extends InheritableThreadLocal, a child thread starts with its parent's
	    // value and only falls back here if the parent never read or set one.
	    return defaultContext;
	}
    }

    /** Our main engine on handling local context.  When this class
	gets first loaded, we initialise it automatically with the
	default context. */
    private static final ContextThreadLocal contexts =
	new ContextThreadLocal();
}
