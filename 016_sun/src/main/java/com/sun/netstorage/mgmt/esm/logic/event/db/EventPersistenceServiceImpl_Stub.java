/*
 * Client-side RMI proxy for EventPersistenceService. Each interface method packs its arguments
 * into an Object array and hands them to the RemoteRef, together with a cached reflective Method
 * and a fixed hash. It then casts the returned object back to the declared type. The static
 * initializer must finish first, because it resolves all sixteen Method objects; it caches Class
 * lookups in static fields so that each class name is loaded only once. The only instance state is
 * the RemoteRef passed to the constructor, which does the marshalling and transfer; exceptions
 * from it are either rethrown unchanged or wrapped, according to each method's throws clause.
 */
package com.sun.netstorage.mgmt.esm.logic.event.db;

import com.sun.netstorage.mgmt.esm.logic.event.api.EventPersistenceException;
import com.sun.netstorage.mgmt.esm.logic.event.api.EventPersistenceService;
import com.sun.netstorage.mgmt.esm.logic.event.api.EventSummary;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Locale;
import java.util.Map;

/**
 * Final and bound to one remote interface: every interface method has a matching stub method below
 * that forwards to the remote reference held by RemoteStub.
 */
public final class EventPersistenceServiceImpl_Stub
    extends RemoteStub
    implements EventPersistenceService
{

    /**
     * RemoteStub is serializable, so stub instances can be sent between JVMs. Both sides must
     * agree on this value, or deserialization fails with InvalidClassException.
     */
    private static final long serialVersionUID = 2L;

    /**
     * Lazily filled Class caches used by the static initializer. Each stays null until first
     * needed, after which the ternary expressions reuse it, so each class name goes through
     * classForName at most once.
     */
    static Class eventPersistenceServiceClass;
    static Class localeClass;
    static Class elementTypeClass;
    static Class stringClass;
    /**
     * Holds the Class for Identity[], looked up by its JVM binary name. The int[] and String[]
     * fields below work the same way, since Class.forName needs the bracketed binary form for
     * array types rather than source syntax.
     */
    static Class identityArrayClass;
    static Class intArrayClass;
    static Class stringArrayClass;

    // Resolves the remote interface methods; the long literals passed to invoke are their RMI method hashes.
    static 
    {
        try
        {
            // Each parameter list must match an interface signature exactly, or getMethod throws
            // NoSuchMethodException. Primitive parameters are given by wrapper TYPE constants such
            // as Boolean.TYPE, not by Boolean.class.
            countEventsMethod0 = (eventPersistenceServiceClass != null ? eventPersistenceServiceClass : (eventPersistenceServiceClass = classForName("com.sun.netstorage.mgmt.esm.logic.event.api.EventPersistenceService"))).getMethod("countEvents", new Class[0]);
            // Overloads are told apart only by these Class arrays. This one is
            // countEvents(ElementType, String, boolean), and it must stay paired with the
            // countEventsMethod1 field and with the stub method that invokes it.
            countEventsMethod1 = (eventPersistenceServiceClass != null ? eventPersistenceServiceClass : (eventPersistenceServiceClass = classForName("com.sun.netstorage.mgmt.esm.logic.event.api.EventPersistenceService"))).getMethod("countEvents", new Class[] {
                elementTypeClass != null ? elementTypeClass : (elementTypeClass = classForName("com.sun.netstorage.mgmt.esm.logic.identity.api.ElementType")), stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), Boolean.TYPE
            });
            countEventsMethod2 = (eventPersistenceServiceClass != null ? eventPersistenceServiceClass : (eventPersistenceServiceClass = classForName("com.sun.netstorage.mgmt.esm.logic.event.api.EventPersistenceService"))).getMethod("countEvents", new Class[] {
                elementTypeClass != null ? elementTypeClass : (elementTypeClass = classForName("com.sun.netstorage.mgmt.esm.logic.identity.api.ElementType")), Boolean.TYPE
            });
            countEventsMethod3 = (eventPersistenceServiceClass != null ? eventPersistenceServiceClass : (eventPersistenceServiceClass = classForName("com.sun.netstorage.mgmt.esm.logic.event.api.EventPersistenceService"))).getMethod("countEvents", new Class[] {
                stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))
            });
            // The Identity array type is resolved the first time it is needed, here, and later
            // entries reuse it through identityArrayClass.
            countEventsMethod4 = (eventPersistenceServiceClass != null ? eventPersistenceServiceClass : (eventPersistenceServiceClass = classForName("com.sun.netstorage.mgmt.esm.logic.event.api.EventPersistenceService"))).getMethod("countEvents", new Class[] {
                identityArrayClass != null ? identityArrayClass : (identityArrayClass = classForName("[Lcom.sun.netstorage.mgmt.esm.logic.identity.api.Identity;")), stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), Boolean.TYPE
            });
            countEventsMethod5 = (eventPersistenceServiceClass != null ? eventPersistenceServiceClass : (eventPersistenceServiceClass = classForName("com.sun.netstorage.mgmt.esm.logic.event.api.EventPersistenceService"))).getMethod("countEvents", new Class[] {
                identityArrayClass != null ? identityArrayClass : (identityArrayClass = classForName("[Lcom.sun.netstorage.mgmt.esm.logic.identity.api.Identity;")), Boolean.TYPE
            });
            getEventTypesMethod6 = (eventPersistenceServiceClass != null ? eventPersistenceServiceClass : (eventPersistenceServiceClass = classForName("com.sun.netstorage.mgmt.esm.logic.event.api.EventPersistenceService"))).getMethod("getEventTypes", new Class[] {
                localeClass != null ? localeClass : (localeClass = classForName("java.util.Locale"))
            });
            // The two long parameters are declared with Long.TYPE, so they resolve to primitive
            // long. The stub methods box them into Long objects only for transport.
            retrieveEventSummariesMethod7 = (eventPersistenceServiceClass != null ? eventPersistenceServiceClass : (eventPersistenceServiceClass = classForName("com.sun.netstorage.mgmt.esm.logic.event.api.EventPersistenceService"))).getMethod("retrieveEventSummaries", new Class[] {
                Long.TYPE, Long.TYPE, intArrayClass != null ? intArrayClass : (intArrayClass = classForName("[I")), localeClass != null ? localeClass : (localeClass = classForName("java.util.Locale"))
            });
            retrieveEventSummariesMethod8 = (eventPersistenceServiceClass != null ? eventPersistenceServiceClass : (eventPersistenceServiceClass = classForName("com.sun.netstorage.mgmt.esm.logic.event.api.EventPersistenceService"))).getMethod("retrieveEventSummaries", new Class[] {
                elementTypeClass != null ? elementTypeClass : (elementTypeClass = classForName("com.sun.netstorage.mgmt.esm.logic.identity.api.ElementType")), Long.TYPE, Long.TYPE, intArrayClass != null ? intArrayClass : (intArrayClass = classForName("[I")), localeClass != null ? localeClass : (localeClass = classForName("java.util.Locale")), Boolean.TYPE
            });
            retrieveEventSummariesMethod9 = (eventPersistenceServiceClass != null ? eventPersistenceServiceClass : (eventPersistenceServiceClass = classForName("com.sun.netstorage.mgmt.esm.logic.event.api.EventPersistenceService"))).getMethod("retrieveEventSummaries", new Class[] {
                elementTypeClass != null ? elementTypeClass : (elementTypeClass = classForName("com.sun.netstorage.mgmt.esm.logic.identity.api.ElementType")), stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), Long.TYPE, Long.TYPE, intArrayClass != null ? intArrayClass : (intArrayClass = classForName("[I")), localeClass != null ? localeClass : (localeClass = classForName("java.util.Locale")), Boolean.TYPE
            });
            retrieveEventSummariesMethod10 = (eventPersistenceServiceClass != null ? eventPersistenceServiceClass : (eventPersistenceServiceClass = classForName("com.sun.netstorage.mgmt.esm.logic.event.api.EventPersistenceService"))).getMethod("retrieveEventSummaries", new Class[] {
                stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), Long.TYPE, Long.TYPE, intArrayClass != null ? intArrayClass : (intArrayClass = classForName("[I")), localeClass != null ? localeClass : (localeClass = classForName("java.util.Locale"))
            });
            retrieveEventSummariesMethod11 = (eventPersistenceServiceClass != null ? eventPersistenceServiceClass : (eventPersistenceServiceClass = classForName("com.sun.netstorage.mgmt.esm.logic.event.api.EventPersistenceService"))).getMethod("retrieveEventSummaries", new Class[] {
                identityArrayClass != null ? identityArrayClass : (identityArrayClass = classForName("[Lcom.sun.netstorage.mgmt.esm.logic.identity.api.Identity;")), Long.TYPE, Long.TYPE, intArrayClass != null ? intArrayClass : (intArrayClass = classForName("[I")), localeClass != null ? localeClass : (localeClass = classForName("java.util.Locale")), Boolean.TYPE
            });
            retrieveEventSummariesMethod12 = (eventPersistenceServiceClass != null ? eventPersistenceServiceClass : (eventPersistenceServiceClass = classForName("com.sun.netstorage.mgmt.esm.logic.event.api.EventPersistenceService"))).getMethod("retrieveEventSummaries", new Class[] {
                identityArrayClass != null ? identityArrayClass : (identityArrayClass = classForName("[Lcom.sun.netstorage.mgmt.esm.logic.identity.api.Identity;")), stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), Long.TYPE, Long.TYPE, intArrayClass != null ? intArrayClass : (intArrayClass = classForName("[I")), localeClass != null ? localeClass : (localeClass = classForName("java.util.Locale")), Boolean.TYPE
            });
            retrieveEventSummariesMethod13 = (eventPersistenceServiceClass != null ? eventPersistenceServiceClass : (eventPersistenceServiceClass = classForName("com.sun.netstorage.mgmt.esm.logic.event.api.EventPersistenceService"))).getMethod("retrieveEventSummaries", new Class[] {
                stringArrayClass != null ? stringArrayClass : (stringArrayClass = classForName("[Ljava.lang.String;")), localeClass != null ? localeClass : (localeClass = classForName("java.util.Locale"))
            });
            retrieveEventSummaryMethod14 = (eventPersistenceServiceClass != null ? eventPersistenceServiceClass : (eventPersistenceServiceClass = classForName("com.sun.netstorage.mgmt.esm.logic.event.api.EventPersistenceService"))).getMethod("retrieveEventSummary", new Class[] {
                stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), localeClass != null ? localeClass : (localeClass = classForName("java.util.Locale"))
            });
            // An empty parameter array selects the no-argument sanityCheck; countEvents() above is
            // resolved the same way.
            sanityCheckMethod15 = (eventPersistenceServiceClass != null ? eventPersistenceServiceClass : (eventPersistenceServiceClass = classForName("com.sun.netstorage.mgmt.esm.logic.event.api.EventPersistenceService"))).getMethod("sanityCheck", new Class[0]);
        }
        catch(NoSuchMethodException e)
        {
            // Turning the checked lookup failure into an Error makes class initialization fail, so
            // the stub is unusable from the start rather than failing on a later call. The JVM
            // then reports NoClassDefFoundError on any further attempt to use the class.
            throw new NoSuchMethodError("stub class initialization failed");
        }
    }

    /**
     * Takes the remote reference that performs the actual call. The superclass keeps it in the
     * protected ref field, which every method below uses.
     */
    public EventPersistenceServiceImpl_Stub(RemoteRef ref)
    {
        super(ref);
    }

    /**
     * Shared loader for the static initializer: it returns the class for a binary name such as
     * "java.util.Locale" or "[I".
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            // Converting to an Error lets this lookup sit inside field-initializing expressions
            // that cannot throw checked exceptions. Only the message of the ClassNotFoundException
            // is carried over, not the exception itself as a cause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Calls the no-argument remote countEvents and unboxes the Long returned by the remote
     * reference. With no parameters, null is passed in place of an argument array.
     */
    public long countEvents()
        throws EventPersistenceException, IdentityException, RemoteException
    {
        try
        {
            // The hash travels with the call so the server can identify the method. Each hash
            // belongs with one Method field and one signature, so the two must be kept together if
            // either is changed.
            return ((Long)ref.invoke(this, countEventsMethod0, null, 6630046961933302571L)).longValue();
        }
        catch(RuntimeException e)
        {
            // RuntimeException is caught first and rethrown unchanged, so unchecked failures are
            // not wrapped by the final catch-all. That includes a ClassCastException from the cast
            // above.
            throw e;
        }
        catch(RemoteException e)
        {
            // RemoteException must be rethrown before the generic Exception clause; it carries the
            // communication and marshalling failures reported by the remote reference.
            throw e;
        }
        catch(EventPersistenceException e)
        {
            throw e;
        }
        catch(IdentityException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            // Reached only for a checked exception that is not in this method's throws clause.
            // UnexpectedException is itself a RemoteException, so callers still handle it on their
            // RemoteException path.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Sends an element type, a string and a boolean flag. The flag is boxed into a Boolean because
     * invoke accepts only an Object array, and the arguments go in the same order as the
     * parameters declared for countEventsMethod1.
     */
    public long countEvents(ElementType elementType, String text, boolean option)
        throws EventPersistenceException, IdentityException, RemoteException
    {
        try
        {
            return ((Long)ref.invoke(this, countEventsMethod1, new Object[] {
                elementType, text, new Boolean(option)
            }, -486483024160639049L)).longValue();
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(EventPersistenceException e)
        {
            throw e;
        }
        catch(IdentityException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Same forwarding as the three-argument overload but without the string. The Object array has
     * two entries, matching the two-element Class array used to resolve countEventsMethod2.
     */
    public long countEvents(ElementType elementType, boolean option)
        throws EventPersistenceException, IdentityException, RemoteException
    {
        try
        {
            return ((Long)ref.invoke(this, countEventsMethod2, new Object[] {
                elementType, new Boolean(option)
            }, 8533443546941382077L)).longValue();
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(EventPersistenceException e)
        {
            throw e;
        }
        catch(IdentityException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Single-string overload. The text is placed in the array as is, so a null reaches the remote
     * reference as a null element instead of being rejected here.
     */
    public long countEvents(String text)
        throws EventPersistenceException, IdentityException, RemoteException
    {
        try
        {
            return ((Long)ref.invoke(this, countEventsMethod3, new Object[] {
                text
            }, -5203756919753153468L)).longValue();
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(EventPersistenceException e)
        {
            throw e;
        }
        catch(IdentityException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * The identities array goes in as one element of the argument array, not spread out, so it is
     * marshalled whole as an Identity[] object.
     */
    public long countEvents(Identity identities[], String text, boolean option)
        throws EventPersistenceException, IdentityException, RemoteException
    {
        try
        {
            return ((Long)ref.invoke(this, countEventsMethod4, new Object[] {
                identities, text, new Boolean(option)
            }, -4624016181693785253L)).longValue();
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(EventPersistenceException e)
        {
            throw e;
        }
        catch(IdentityException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Like the previous overload but without the string. The returned Long is unboxed to give the
     * declared primitive long.
     */
    public long countEvents(Identity identities[], boolean option)
        throws EventPersistenceException, IdentityException, RemoteException
    {
        try
        {
            return ((Long)ref.invoke(this, countEventsMethod5, new Object[] {
                identities, new Boolean(option)
            }, 1765669667926449139L)).longValue();
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(EventPersistenceException e)
        {
            throw e;
        }
        catch(IdentityException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Returns the map the remote side builds for the given locale. Because Map is a raw type, this
     * cast checks no key or value types.
     */
    public Map getEventTypes(Locale locale)
        throws EventPersistenceException, IdentityException, RemoteException
    {
        try
        {
            return (Map)ref.invoke(this, getEventTypesMethod6, new Object[] {
                locale
            }, -5128700754948227249L);
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(EventPersistenceException e)
        {
            throw e;
        }
        catch(IdentityException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Sends two time bounds, an int array of codes and a locale. Both longs are boxed with new
     * Long, and the codes array travels as a single element.
     */
    public EventSummary[] retrieveEventSummaries(long start, long end, int codes[], Locale locale)
        throws EventPersistenceException, IdentityException, RemoteException
    {
        try
        {
            // The cast to EventSummary[] requires the remote side to return that array type. Any
            // other object would throw ClassCastException, which the first catch rethrows
            // unchanged.
            return (EventSummary[])ref.invoke(this, retrieveEventSummariesMethod7, new Object[] {
                new Long(start), new Long(end), codes, locale
            }, 4638463549054069526L);
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(EventPersistenceException e)
        {
            throw e;
        }
        catch(IdentityException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * The ElementType comes first, then the two longs, the codes, the locale and the boxed
     * boolean. This matches the Class array for retrieveEventSummariesMethod8.
     */
    public EventSummary[] retrieveEventSummaries(ElementType elementType, long start, long end, int codes[], Locale locale, boolean option)
        throws EventPersistenceException, IdentityException, RemoteException
    {
        try
        {
            return (EventSummary[])ref.invoke(this, retrieveEventSummariesMethod8, new Object[] {
                elementType, new Long(start), new Long(end), codes, locale, new Boolean(option)
            }, 1295252333243549224L);
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(EventPersistenceException e)
        {
            throw e;
        }
        catch(IdentityException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Widest ElementType overload, with seven entries in its argument array. The order must match
     * the Class array used for retrieveEventSummariesMethod9, since the remote side receives the
     * arguments by position.
     */
    public EventSummary[] retrieveEventSummaries(ElementType elementType, String text, long start, long end, int codes[], Locale locale, boolean option)
        throws EventPersistenceException, IdentityException, RemoteException
    {
        try
        {
            return (EventSummary[])ref.invoke(this, retrieveEventSummariesMethod9, new Object[] {
                elementType, text, new Long(start), new Long(end), codes, locale, new Boolean(option)
            }, -1500598375804022239L);
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(EventPersistenceException e)
        {
            throw e;
        }
        catch(IdentityException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * String-filtered overload with no ElementType and no boolean flag, so five arguments are
     * sent.
     */
    public EventSummary[] retrieveEventSummaries(String text, long start, long end, int codes[], Locale locale)
        throws EventPersistenceException, IdentityException, RemoteException
    {
        try
        {
            return (EventSummary[])ref.invoke(this, retrieveEventSummariesMethod10, new Object[] {
                text, new Long(start), new Long(end), codes, locale
            }, 1558370845883946946L);
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(EventPersistenceException e)
        {
            throw e;
        }
        catch(IdentityException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Identity-array counterpart of the ElementType overload above: the same argument layout, with
     * identities in first place.
     */
    public EventSummary[] retrieveEventSummaries(Identity identities[], long start, long end, int codes[], Locale locale, boolean option)
        throws EventPersistenceException, IdentityException, RemoteException
    {
        try
        {
            return (EventSummary[])ref.invoke(this, retrieveEventSummariesMethod11, new Object[] {
                identities, new Long(start), new Long(end), codes, locale, new Boolean(option)
            }, 8675739660365643506L);
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(EventPersistenceException e)
        {
            throw e;
        }
        catch(IdentityException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Identity-array overload with a string added before the time range, giving seven positional
     * arguments for retrieveEventSummariesMethod12.
     */
    public EventSummary[] retrieveEventSummaries(Identity identities[], String text, long start, long end, int codes[], Locale locale, boolean option)
        throws EventPersistenceException, IdentityException, RemoteException
    {
        try
        {
            return (EventSummary[])ref.invoke(this, retrieveEventSummariesMethod12, new Object[] {
                identities, text, new Long(start), new Long(end), codes, locale, new Boolean(option)
            }, 7778158296133600925L);
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(EventPersistenceException e)
        {
            throw e;
        }
        catch(IdentityException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Looks up summaries by string ids. Unlike most methods here, its throws clause omits
     * IdentityException, so its catch list omits it too.
     */
    public EventSummary[] retrieveEventSummaries(String ids[], Locale locale)
        throws EventPersistenceException, RemoteException
    {
        try
        {
            return (EventSummary[])ref.invoke(this, retrieveEventSummariesMethod13, new Object[] {
                ids, locale
            }, -34400054322501268L);
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(EventPersistenceException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            // Any checked exception other than EventPersistenceException and RemoteException is
            // wrapped here, IdentityException included, because this method does not declare
            // IdentityException.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Single-id form of the lookup above. It returns one EventSummary cast from the invoke result,
     * and a null result passes through the cast unchanged.
     */
    public EventSummary retrieveEventSummary(String id, Locale locale)
        throws EventPersistenceException, RemoteException
    {
        try
        {
            return (EventSummary)ref.invoke(this, retrieveEventSummaryMethod14, new Object[] {
                id, locale
            }, -313771380065178494L);
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(EventPersistenceException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Calls the remote sanityCheck and returns the string it produces; as with countEvents(), null
     * stands in for the argument array.
     */
    public String sanityCheck()
        throws EventPersistenceException, IdentityException, RemoteException
    {
        try
        {
            // The result is cast to String, so a reply of any other type surfaces as a
            // ClassCastException through the RuntimeException clause.
            return (String)ref.invoke(this, sanityCheckMethod15, null, 4970151987599923541L);
        }
        catch(RuntimeException e)
        {
            throw e;
        }
        catch(RemoteException e)
        {
            throw e;
        }
        catch(EventPersistenceException e)
        {
            throw e;
        }
        catch(IdentityException e)
        {
            throw e;
        }
        catch(Exception e)
        {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Reflective handles for the sixteen remote methods, declared after the static initializer
     * that assigns them. Java allows this because the block only assigns to these fields by simple
     * name. Each stub method passes its own field to invoke alongside its hash.
     */
    private static Method countEventsMethod0;
    private static Method countEventsMethod1;
    private static Method countEventsMethod2;
    private static Method countEventsMethod3;
    private static Method countEventsMethod4;
    private static Method countEventsMethod5;
    private static Method getEventTypesMethod6;
    private static Method retrieveEventSummariesMethod7;
    private static Method retrieveEventSummariesMethod8;
    private static Method retrieveEventSummariesMethod9;
    private static Method retrieveEventSummariesMethod10;
    private static Method retrieveEventSummariesMethod11;
    private static Method retrieveEventSummariesMethod12;
    private static Method retrieveEventSummariesMethod13;
    private static Method retrieveEventSummaryMethod14;
    private static Method sanityCheckMethod15;
}
