/*
 * Acts as the client-side proxy for the AlarmService remote interface. Each interface method packs
 * its arguments into an Object array and forwards them, with a reflective Method handle and a
 * fixed hash, through the RemoteRef held by RemoteStub. It then casts the returned object back to
 * the declared type. The static initializer at the end runs once, when the class is initialized,
 * and fills the 27 static Method fields that every call reads, so no call can run before they are
 * set. Exceptions from the call are split: unchecked ones, RemoteException and any declared
 * IdentityException pass through unchanged, while any other checked exception is wrapped in
 * UnexpectedException.
 */
package com.sun.netstorage.mgmt.esm.logic.alarmservice.impl;

import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.Alarm;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmCountSummary;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmDetails;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmSummary;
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
 * Implements AlarmService only by delegation: apart from the RemoteRef kept by RemoteStub, every
 * field here is static, so all instances share the same method handles and differ only in the
 * reference they call through.
 */
public final class AlarmServiceImpl_Stub extends RemoteStub implements AlarmService {
    /**
     * Fixes the version number of the serialized form. RemoteStub is Serializable, so a stub can
     * itself be marshalled to another JVM, and a class with a different value there would reject
     * the stream.
     */
    private static final long serialVersionUID = 2L;
    /**
     * Reflective handles for the AlarmService operations, one per overload, assigned by the static
     * initializer and passed by the matching stub method to RemoteRef.invoke. The numeric suffix
     * only tells overloads of one name apart: countAlarms_0 to _3 are four different parameter
     * lists.
     */
    private static Method $method_countAlarms_0;
    private static Method $method_countAlarms_1;
    private static Method $method_countAlarms_2;
    private static Method $method_countAlarms_3;
    /**
     * The handle for the single-argument createAlarm(Alarm) operation; like every handle here it
     * is null until the static initializer assigns it.
     */
    private static Method $method_createAlarm_4;
    private static Method $method_deleteAlarm_5;
    private static Method $method_getAlarmTypes_6;
    private static Method $method_getSeveritiesStrings_7;
    private static Method $method_getStatesStrings_8;
    private static Method $method_retrieveAlarm_9;
    private static Method $method_retrieveAlarmByEventId_10;
    private static Method $method_retrieveAlarmCountSummary_11;
    /**
     * Six overloads of retrieveAlarmCountSummary share this name: those ending _11, _13 and _14
     * return AlarmCountSummary, while _12, _15 and _16 return a Map. Java allows this only because
     * their parameter lists differ.
     */
    private static Method $method_retrieveAlarmCountSummary_12;
    private static Method $method_retrieveAlarmCountSummary_13;
    private static Method $method_retrieveAlarmCountSummary_14;
    private static Method $method_retrieveAlarmCountSummary_15;
    private static Method $method_retrieveAlarmCountSummary_16;
    /**
     * Four overloads of retrieveAlarmSummaries, told apart by a leading single Identity (_17), an
     * ElementType (_18) and a trailing boolean (_18 and _20).
     */
    private static Method $method_retrieveAlarmSummaries_17;
    private static Method $method_retrieveAlarmSummaries_18;
    private static Method $method_retrieveAlarmSummaries_19;
    private static Method $method_retrieveAlarmSummaries_20;
    private static Method $method_retrieveAlarmSummary_21;
    private static Method $method_retrieveLastAlarmSummaries_22;
    private static Method $method_retrieveLastAlarmSummaries_23;
    private static Method $method_retrieveMostXAlarmSummaries_24;
    /**
     * Two updateAlarm overloads, one taking AlarmDetails (_25) and one AlarmSummary (_26); each
     * handle is looked up with its own parameter class, so swapping them would send the call to
     * the other remote overload.
     */
    private static Method $method_updateAlarm_25;
    private static Method $method_updateAlarm_26;
    
    /**
     * Loads a class by name for the static initializer and turns the checked
     * ClassNotFoundException into NoClassDefFoundError. Because that is an Error, the helper can
     * sit inside the field-assigning expressions with no try block of its own. Array classes use
     * the JVM descriptor form, so "[I" yields int[] and a name starting "[[L" yields a
     * two-dimensional object array.
     */
    static Class class$(String s) {
        try {
            // Class.forName with one argument resolves through the class loader that defined this
            // class, so the API types must be visible to that loader.
            return Class.forName(s);
        } catch (ClassNotFoundException classnotfoundexception) {
            // Only the message of the original exception is carried over; it is not attached as a
            // cause.
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }


    /**
     * Cached Class objects, null until the static initializer first needs each one. Every use
     * there reads "field != null ? field : (field = class$(...))", so each name is loaded at most
     * once and then reused by later lookups.
     */
    static Class class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService;
    static Class class$com$sun$netstorage$mgmt$esm$logic$identity$api$Identity;
    /**
     * Holds the class of a one-dimensional Identity array, used wherever a parameter is
     * Identity[].
     */
    static Class array$Lcom$sun$netstorage$mgmt$esm$logic$identity$api$Identity;
    static Class class$java$lang$String;
    /**
     * Holds the class of int[], the type of every values, values2 and values3 parameter in this
     * interface.
     */
    static Class array$I;
    static Class class$com$sun$netstorage$mgmt$esm$logic$identity$api$ElementType;
    static Class class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$Alarm;
    static Class class$java$util$Locale;
    /**
     * Holds the class of Identity[][], the two-dimensional array taken by three of the overloads.
     */
    static Class array$$Lcom$sun$netstorage$mgmt$esm$logic$identity$api$Identity;
    static Class class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmDetails;
    static Class class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmSummary;

    /**
     * The only constructor. RemoteStub's constructor stores the reference in its protected ref
     * field, which every method below uses for the call.
     */
    public AlarmServiceImpl_Stub(RemoteRef remoteref) {
        super(remoteref);
    }

    /**
     * Forwards a single Identity, an Identity array, a String and two int arrays to the matching
     * remote countAlarms overload. The Object array must list them in the same order as the
     * parameter classes used to look up $method_countAlarms_0, because arguments are marshalled by
     * position.
     */
    public long countAlarms(Identity identity, Identity identities[], String text, int values[], int values2[]) throws IdentityException, IllegalArgumentException, RemoteException {
        try {
            // invoke marshals the arguments, waits for the reply and returns the unmarshalled
            // result. The long constant is the method hash that identifies this exact overload to
            // the remote side, so it belongs with this signature and must not be moved to another
            // method.
            Object obj = ref.invoke(this, $method_countAlarms_0, new Object[] {
                identity, identities, text, values, values2
            }, -4408154551682558979L);
            // The remote long result arrives boxed as a Long, so it is cast and unboxed here; a
            // result of another type raises ClassCastException, which the RuntimeException clause
            // below rethrows unchanged.
            return ((Long)obj).longValue();
        } catch (RuntimeException runtimeexception) {
            // This clause comes first so that unchecked exceptions, including the
            // IllegalArgumentException the interface declares, leave unchanged instead of being
            // caught by the final Exception clause and wrapped.
            throw runtimeexception;
        } catch (RemoteException remoteexception) {
            // Transport and remote failures already have a declared type and pass through as they
            // are. UnexpectedException is itself a RemoteException, so one catch of
            // RemoteException in a caller sees both.
            throw remoteexception;
        } catch (IdentityException identityexception) {
            // IdentityException is declared by this operation, so it is rethrown as is rather than
            // wrapped.
            throw identityexception;
        } catch (Exception exception) {
            // Any other checked exception does not fit the throws clause, so it is wrapped in
            // UnexpectedException with the original as its cause; this clause must stay last, or
            // it would swallow the more specific ones above.
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Differs from the first overload by taking an Identity array and an ElementType instead of a
     * single Identity, plus a trailing boolean.
     */
    public long countAlarms(Identity identities[], ElementType elementtype, String text, int values[], int values2[], boolean flag) throws IdentityException, IllegalArgumentException, RemoteException {
        try {
            // The boolean is boxed into a Boolean because invoke takes only objects; the handle
            // was looked up with Boolean.TYPE, so the remote method still has a primitive boolean
            // parameter.
            Object obj = ref.invoke(this, $method_countAlarms_1, new Object[] {
                identities, elementtype, text, values, values2, new Boolean(flag)
            }, 2558180309242498771L);
            // Same unboxing as the first overload: a Long is cast and reduced to its primitive
            // long value.
            return ((Long)obj).longValue();
        } catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        } catch (RemoteException remoteexception) {
            throw remoteexception;
        } catch (IdentityException identityexception) {
            // Declared IdentityException passes through unwrapped, as in every overload that
            // declares it.
            throw identityexception;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * The shortest countAlarms form: an Identity array, a String and two int arrays, with no
     * leading Identity and no boolean.
     */
    public long countAlarms(Identity identities[], String text, int values[], int values2[]) throws IdentityException, IllegalArgumentException, RemoteException {
        try {
            // The four arguments go out in declared order under their own handle and hash,
            // separate from the other three countAlarms overloads.
            Object obj = ref.invoke(this, $method_countAlarms_2, new Object[] {
                identities, text, values, values2
            }, 1161937329287500903L);
            return ((Long)obj).longValue();
        } catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        } catch (RemoteException remoteexception) {
            throw remoteexception;
        } catch (IdentityException identityexception) {
            throw identityexception;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Same arguments as the previous overload plus a trailing boolean. That one extra parameter is
     * enough to make it a distinct remote operation with its own handle and hash.
     */
    public long countAlarms(Identity identities[], String text, int values[], int values2[], boolean flag) throws IdentityException, IllegalArgumentException, RemoteException {
        try {
            // The flag is boxed into a Boolean for the Object array, matching the Boolean.TYPE
            // entry in this handle's lookup.
            Object obj = ref.invoke(this, $method_countAlarms_3, new Object[] {
                identities, text, values, values2, new Boolean(flag)
            }, 1277068856958814221L);
            return ((Long)obj).longValue();
        } catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        } catch (RemoteException remoteexception) {
            throw remoteexception;
        } catch (IdentityException identityexception) {
            throw identityexception;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Sends one Alarm and returns the String the remote side replies with. Casting null yields
     * null, so a null reply reaches the caller as null rather than as an exception.
     */
    public String createAlarm(Alarm alarm) throws IdentityException, IllegalArgumentException, RemoteException {
        try {
            // The Alarm travels inside the Object array and is marshalled by the reference, so the
            // remote side works on its own unmarshalled instance.
            Object obj = ref.invoke(this, $method_createAlarm_4, new Object[] {
                alarm
            }, 1170760704857418479L);
            // A non-String reply raises ClassCastException here, which the next clause rethrows
            // unchanged.
            return (String)obj;
        } catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        } catch (RemoteException remoteexception) {
            throw remoteexception;
        } catch (IdentityException identityexception) {
            throw identityexception;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Sends one String and expects no result. This operation declares no IdentityException, so
     * there is no clause for it: a checked exception of that kind from the call would be wrapped
     * by the final clause.
     */
    public void deleteAlarm(String text) throws IllegalArgumentException, RemoteException {
        try {
            // The return value of invoke is discarded because the operation is void.
            ref.invoke(this, $method_deleteAlarm_5, new Object[] {
                text
            }, 6978359967239119104L);
        } catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        } catch (RemoteException remoteexception) {
            throw remoteexception;
        } catch (Exception exception) {
            // Every checked exception except RemoteException ends here and is wrapped, keeping the
            // method within its declared throws clause.
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Sends a Locale and returns the remote reply as a raw Map. The cast checks only that the
     * object is a Map, not the types of its keys or values.
     */
    public Map getAlarmTypes(Locale locale) throws RemoteException {
        try {
            Object obj = ref.invoke(this, $method_getAlarmTypes_6, new Object[] {
                locale
            }, -8209589583685444582L);
            return (Map)obj;
        } catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        } catch (RemoteException remoteexception) {
            throw remoteexception;
        } catch (Exception exception) {
            // Only RemoteException is declared here, so any other checked exception from the call
            // is wrapped.
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Same shape as getAlarmTypes: one Locale out, a raw Map back, under its own handle and hash.
     */
    public Map getSeveritiesStrings(Locale locale) throws RemoteException {
        try {
            Object obj = ref.invoke(this, $method_getSeveritiesStrings_7, new Object[] {
                locale
            }, -381936620576992877L);
            return (Map)obj;
        } catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        } catch (RemoteException remoteexception) {
            throw remoteexception;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Same shape again: a Locale out and a raw Map back; only the handle and hash differ.
     */
    public Map getStatesStrings(Locale locale) throws RemoteException {
        try {
            Object obj = ref.invoke(this, $method_getStatesStrings_8, new Object[] {
                locale
            }, -681421024391770616L);
            return (Map)obj;
        } catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        } catch (RemoteException remoteexception) {
            throw remoteexception;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Sends a String and a Locale and casts the reply to AlarmDetails; a null reply passes through
     * as null.
     */
    public AlarmDetails retrieveAlarm(String text, Locale locale) throws IllegalArgumentException, RemoteException {
        try {
            Object obj = ref.invoke(this, $method_retrieveAlarm_9, new Object[] {
                text, locale
            }, 2366813239909108236L);
            return (AlarmDetails)obj;
        } catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        } catch (RemoteException remoteexception) {
            throw remoteexception;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Takes the same (String, Locale) parameters as retrieveAlarm and differs only in name, so the
     * name passed to getMethod and the hash are what keep the two apart.
     */
    public AlarmDetails retrieveAlarmByEventId(String text, Locale locale) throws IllegalArgumentException, RemoteException {
        try {
            Object obj = ref.invoke(this, $method_retrieveAlarmByEventId_10, new Object[] {
                text, locale
            }, -4424778041609771453L);
            // The reply is cast to AlarmDetails, the same result type as retrieveAlarm.
            return (AlarmDetails)obj;
        } catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        } catch (RemoteException remoteexception) {
            throw remoteexception;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Sends a single Identity, an Identity array, a String and one int array; the reply is cast to
     * AlarmCountSummary.
     */
    public AlarmCountSummary retrieveAlarmCountSummary(Identity identity, Identity identities[], String text, int values[]) throws IdentityException, IllegalArgumentException, RemoteException {
        try {
            Object obj = ref.invoke(this, $method_retrieveAlarmCountSummary_11, new Object[] {
                identity, identities, text, values
            }, 1354852553774445670L);
            return (AlarmCountSummary)obj;
        } catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        } catch (RemoteException remoteexception) {
            throw remoteexception;
        } catch (IdentityException identityexception) {
            throw identityexception;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Passes the Identity[][] as one argument, so the nested arrays are marshalled together inside
     * it; the reply is a raw Map rather than an AlarmCountSummary.
     */
    public Map retrieveAlarmCountSummary(Identity identity, Identity identities[][], int values[]) throws IdentityException, IllegalArgumentException, RemoteException {
        try {
            Object obj = ref.invoke(this, $method_retrieveAlarmCountSummary_12, new Object[] {
                identity, identities, values
            }, 6520929794519395287L);
            // A reply that is not a Map raises ClassCastException, which the next clause rethrows.
            return (Map)obj;
        } catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        } catch (RemoteException remoteexception) {
            throw remoteexception;
        } catch (IdentityException identityexception) {
            throw identityexception;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Sends an Identity array, a String and an int array, the same as the first overload without
     * its leading single Identity.
     */
    public AlarmCountSummary retrieveAlarmCountSummary(Identity identities[], String text, int values[]) throws IdentityException, IllegalArgumentException, RemoteException {
        try {
            Object obj = ref.invoke(this, $method_retrieveAlarmCountSummary_13, new Object[] {
                identities, text, values
            }, 7739038648200817016L);
            return (AlarmCountSummary)obj;
        } catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        } catch (RemoteException remoteexception) {
            throw remoteexception;
        } catch (IdentityException identityexception) {
            throw identityexception;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Same as the previous overload plus a trailing boolean, boxed for the call and matched by
     * Boolean.TYPE in its lookup.
     */
    public AlarmCountSummary retrieveAlarmCountSummary(Identity identities[], String text, int values[], boolean flag) throws IdentityException, IllegalArgumentException, RemoteException {
        try {
            Object obj = ref.invoke(this, $method_retrieveAlarmCountSummary_14, new Object[] {
                identities, text, values, new Boolean(flag)
            }, -3536868063653384317L);
            return (AlarmCountSummary)obj;
        } catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        } catch (RemoteException remoteexception) {
            throw remoteexception;
        } catch (IdentityException identityexception) {
            throw identityexception;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Drops the String, taking only an Identity array, an int array and a boolean, and returns a
     * raw Map.
     */
    public Map retrieveAlarmCountSummary(Identity identities[], int values[], boolean flag) throws IdentityException, IllegalArgumentException, RemoteException {
        try {
            Object obj = ref.invoke(this, $method_retrieveAlarmCountSummary_15, new Object[] {
                identities, values, new Boolean(flag)
            }, 3477499153541752274L);
            return (Map)obj;
        } catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        } catch (RemoteException remoteexception) {
            throw remoteexception;
        } catch (IdentityException identityexception) {
            throw identityexception;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Takes only a two-dimensional Identity array and an int array and returns a raw Map.
     */
    public Map retrieveAlarmCountSummary(Identity identities[][], int values[]) throws IdentityException, IllegalArgumentException, RemoteException {
        try {
            Object obj = ref.invoke(this, $method_retrieveAlarmCountSummary_16, new Object[] {
                identities, values
            }, -6994531631166648950L);
            return (Map)obj;
        } catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        } catch (RemoteException remoteexception) {
            throw remoteexception;
        } catch (IdentityException identityexception) {
            throw identityexception;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Sends nine arguments. The two long parameters are boxed with new Long because invoke takes
     * objects; the handle was looked up with Long.TYPE, so the remote parameters stay primitive
     * long.
     */
    public AlarmSummary[] retrieveAlarmSummaries(Identity identity, Identity identities[], String text, int values[], int values2[], long number, long number2, int values3[], 
            Locale locale) throws IdentityException, IllegalArgumentException, RemoteException {
        try {
            // Argument order here must match the lookup order for this handle: Identity,
            // Identity[], String, int[], int[], long, long, int[], Locale.
            Object obj = ref.invoke(this, $method_retrieveAlarmSummaries_17, new Object[] {
                identity, identities, text, values, values2, new Long(number), new Long(number2), values3, locale
            }, -2346265847666654131L);
            // The reply is cast to an AlarmSummary array; a null reply passes through as null.
            return (AlarmSummary[])obj;
        } catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        } catch (RemoteException remoteexception) {
            throw remoteexception;
        } catch (IdentityException identityexception) {
            throw identityexception;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * The widest overload, with ten arguments: it replaces the single Identity with an ElementType
     * after the array and adds a trailing boolean.
     */
    public AlarmSummary[] retrieveAlarmSummaries(Identity identities[], ElementType elementtype, String text, int values[], int values2[], long number, long number2, int values3[], 
            Locale locale, boolean flag) throws IdentityException, IllegalArgumentException, RemoteException {
        try {
            // Two longs and one boolean are boxed here, matched by Long.TYPE and Boolean.TYPE in
            // this handle's lookup.
            Object obj = ref.invoke(this, $method_retrieveAlarmSummaries_18, new Object[] {
                identities, elementtype, text, values, values2, new Long(number), new Long(number2), values3, locale, new Boolean(flag)
            }, 6788464477527950891L);
            return (AlarmSummary[])obj;
        } catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        } catch (RemoteException remoteexception) {
            throw remoteexception;
        } catch (IdentityException identityexception) {
            throw identityexception;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Same as the first retrieveAlarmSummaries form without its leading single Identity: eight
     * arguments, two of them boxed longs.
     */
    public AlarmSummary[] retrieveAlarmSummaries(Identity identities[], String text, int values[], int values2[], long number, long number2, int values3[], 
            Locale locale) throws IdentityException, IllegalArgumentException, RemoteException {
        try {
            Object obj = ref.invoke(this, $method_retrieveAlarmSummaries_19, new Object[] {
                identities, text, values, values2, new Long(number), new Long(number2), values3, locale
            }, -5155807537276285304L);
            return (AlarmSummary[])obj;
        } catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        } catch (RemoteException remoteexception) {
            throw remoteexception;
        } catch (IdentityException identityexception) {
            throw identityexception;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Same eight arguments as the previous overload plus a trailing boolean, which gives it a
     * separate handle and hash.
     */
    public AlarmSummary[] retrieveAlarmSummaries(Identity identities[], String text, int values[], int values2[], long number, long number2, int values3[], 
            Locale locale, boolean flag) throws IdentityException, IllegalArgumentException, RemoteException {
        try {
            Object obj = ref.invoke(this, $method_retrieveAlarmSummaries_20, new Object[] {
                identities, text, values, values2, new Long(number), new Long(number2), values3, locale, new Boolean(flag)
            }, 2117199109672380520L);
            return (AlarmSummary[])obj;
        } catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        } catch (RemoteException remoteexception) {
            throw remoteexception;
        } catch (IdentityException identityexception) {
            throw identityexception;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Sends a String and a Locale and casts the reply to a single AlarmSummary. It has the same
     * parameter types as retrieveAlarm but a different result type.
     */
    public AlarmSummary retrieveAlarmSummary(String text, Locale locale) throws IllegalArgumentException, RemoteException {
        try {
            Object obj = ref.invoke(this, $method_retrieveAlarmSummary_21, new Object[] {
                text, locale
            }, 954378833022506167L);
            return (AlarmSummary)obj;
        } catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        } catch (RemoteException remoteexception) {
            throw remoteexception;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Sends an Identity array, two int arrays, a Locale and a boxed boolean, and returns a raw
     * Map.
     */
    public Map retrieveLastAlarmSummaries(Identity identities[], int values[], int values2[], Locale locale, boolean flag) throws IdentityException, IllegalArgumentException, RemoteException {
        try {
            Object obj = ref.invoke(this, $method_retrieveLastAlarmSummaries_22, new Object[] {
                identities, values, values2, locale, new Boolean(flag)
            }, -2145903443410491818L);
            return (Map)obj;
        } catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        } catch (RemoteException remoteexception) {
            throw remoteexception;
        } catch (IdentityException identityexception) {
            throw identityexception;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Takes a two-dimensional Identity array instead of a one-dimensional one and no boolean; it
     * still returns a raw Map.
     */
    public Map retrieveLastAlarmSummaries(Identity identities[][], int values[], int values2[], Locale locale) throws IdentityException, IllegalArgumentException, RemoteException {
        try {
            Object obj = ref.invoke(this, $method_retrieveLastAlarmSummaries_23, new Object[] {
                identities, values, values2, locale
            }, 4107621130123428891L);
            return (Map)obj;
        } catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        } catch (RemoteException remoteexception) {
            throw remoteexception;
        } catch (IdentityException identityexception) {
            throw identityexception;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Sends an Identity array, three int arrays, a Locale and a boxed boolean; the int arrays are
     * positional, so their order must match the lookup's three int[] entries.
     */
    public Map retrieveMostXAlarmSummaries(Identity identities[], int values[], int values2[], int values3[], Locale locale, boolean flag) throws IdentityException, IllegalArgumentException, RemoteException {
        try {
            Object obj = ref.invoke(this, $method_retrieveMostXAlarmSummaries_24, new Object[] {
                identities, values, values2, values3, locale, new Boolean(flag)
            }, 2767617600190437105L);
            return (Map)obj;
        } catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        } catch (RemoteException remoteexception) {
            throw remoteexception;
        } catch (IdentityException identityexception) {
            throw identityexception;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Sends the whole AlarmDetails object and expects no result. The remote side receives a
     * marshalled instance, so changes it makes are not visible in the caller's object through this
     * call.
     */
    public void updateAlarm(AlarmDetails alarmdetails) throws IllegalArgumentException, RemoteException {
        try {
            // The result of invoke is ignored because the operation is void.
            ref.invoke(this, $method_updateAlarm_25, new Object[] {
                alarmdetails
            }, -8284242865215819480L);
        } catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        } catch (RemoteException remoteexception) {
            throw remoteexception;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * The AlarmSummary overload of updateAlarm. Java picks between this and the AlarmDetails form
     * by the argument's static type, and each form then uses its own handle and hash.
     */
    public void updateAlarm(AlarmSummary alarmsummary) throws IllegalArgumentException, RemoteException {
        try {
            ref.invoke(this, $method_updateAlarm_26, new Object[] {
                alarmsummary
            }, -2040941524665491068L);
        } catch (RuntimeException runtimeexception) {
            throw runtimeexception;
        } catch (RemoteException remoteexception) {
            throw remoteexception;
        } catch (Exception exception) {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    // Looks up the remote interface methods once, caching the parameter classes as they are resolved.
    static {
        // One try covers all 27 lookups, so the first signature AlarmService lacks stops the rest.
        // The handler then throws an Error, class initialization fails, and no stub method can run
        // with a null handle.
        try {
            // Each lookup asks the AlarmService interface for a public method by name and exact
            // parameter classes. The Class array must list types in the same order as the stub
            // method that uses the handle. Here int[] is loaded at the fourth entry and the cached
            // value is reused for the fifth.
            $method_countAlarms_0 = (class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService != null ? class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService : (class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService = class$("com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService"))).getMethod("countAlarms", new Class[] {
                class$com$sun$netstorage$mgmt$esm$logic$identity$api$Identity != null ? class$com$sun$netstorage$mgmt$esm$logic$identity$api$Identity : (class$com$sun$netstorage$mgmt$esm$logic$identity$api$Identity = class$("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity")), array$Lcom$sun$netstorage$mgmt$esm$logic$identity$api$Identity != null ? array$Lcom$sun$netstorage$mgmt$esm$logic$identity$api$Identity : (array$Lcom$sun$netstorage$mgmt$esm$logic$identity$api$Identity = class$("[Lcom.sun.netstorage.mgmt.esm.logic.identity.api.Identity;")), class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), array$I != null ? array$I : (array$I = class$("[I")), array$I != null ? array$I : (array$I = class$("[I"))
            });
            // Boolean.TYPE is the primitive boolean class; Boolean.class would not match a boolean
            // parameter, and getMethod would throw NoSuchMethodException.
            $method_countAlarms_1 = (class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService != null ? class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService : (class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService = class$("com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService"))).getMethod("countAlarms", new Class[] {
                array$Lcom$sun$netstorage$mgmt$esm$logic$identity$api$Identity != null ? array$Lcom$sun$netstorage$mgmt$esm$logic$identity$api$Identity : (array$Lcom$sun$netstorage$mgmt$esm$logic$identity$api$Identity = class$("[Lcom.sun.netstorage.mgmt.esm.logic.identity.api.Identity;")), class$com$sun$netstorage$mgmt$esm$logic$identity$api$ElementType != null ? class$com$sun$netstorage$mgmt$esm$logic$identity$api$ElementType : (class$com$sun$netstorage$mgmt$esm$logic$identity$api$ElementType = class$("com.sun.netstorage.mgmt.esm.logic.identity.api.ElementType")), class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), array$I != null ? array$I : (array$I = class$("[I")), array$I != null ? array$I : (array$I = class$("[I")), Boolean.TYPE
            });
            $method_countAlarms_2 = (class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService != null ? class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService : (class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService = class$("com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService"))).getMethod("countAlarms", new Class[] {
                array$Lcom$sun$netstorage$mgmt$esm$logic$identity$api$Identity != null ? array$Lcom$sun$netstorage$mgmt$esm$logic$identity$api$Identity : (array$Lcom$sun$netstorage$mgmt$esm$logic$identity$api$Identity = class$("[Lcom.sun.netstorage.mgmt.esm.logic.identity.api.Identity;")), class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), array$I != null ? array$I : (array$I = class$("[I")), array$I != null ? array$I : (array$I = class$("[I"))
            });
            $method_countAlarms_3 = (class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService != null ? class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService : (class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService = class$("com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService"))).getMethod("countAlarms", new Class[] {
                array$Lcom$sun$netstorage$mgmt$esm$logic$identity$api$Identity != null ? array$Lcom$sun$netstorage$mgmt$esm$logic$identity$api$Identity : (array$Lcom$sun$netstorage$mgmt$esm$logic$identity$api$Identity = class$("[Lcom.sun.netstorage.mgmt.esm.logic.identity.api.Identity;")), class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), array$I != null ? array$I : (array$I = class$("[I")), array$I != null ? array$I : (array$I = class$("[I")), Boolean.TYPE
            });
            // The first lookup that needs the Alarm class, so it is loaded and cached here.
            $method_createAlarm_4 = (class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService != null ? class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService : (class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService = class$("com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService"))).getMethod("createAlarm", new Class[] {
                class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$Alarm != null ? class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$Alarm : (class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$Alarm = class$("com.sun.netstorage.mgmt.esm.logic.alarmservice.api.Alarm"))
            });
            $method_deleteAlarm_5 = (class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService != null ? class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService : (class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService = class$("com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService"))).getMethod("deleteAlarm", new Class[] {
                class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))
            });
            // Locale is first needed here; the next two lookups reuse the cached class.
            $method_getAlarmTypes_6 = (class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService != null ? class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService : (class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService = class$("com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService"))).getMethod("getAlarmTypes", new Class[] {
                class$java$util$Locale != null ? class$java$util$Locale : (class$java$util$Locale = class$("java.util.Locale"))
            });
            $method_getSeveritiesStrings_7 = (class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService != null ? class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService : (class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService = class$("com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService"))).getMethod("getSeveritiesStrings", new Class[] {
                class$java$util$Locale != null ? class$java$util$Locale : (class$java$util$Locale = class$("java.util.Locale"))
            });
            $method_getStatesStrings_8 = (class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService != null ? class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService : (class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService = class$("com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService"))).getMethod("getStatesStrings", new Class[] {
                class$java$util$Locale != null ? class$java$util$Locale : (class$java$util$Locale = class$("java.util.Locale"))
            });
            $method_retrieveAlarm_9 = (class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService != null ? class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService : (class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService = class$("com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService"))).getMethod("retrieveAlarm", new Class[] {
                class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), class$java$util$Locale != null ? class$java$util$Locale : (class$java$util$Locale = class$("java.util.Locale"))
            });
            // Uses the same parameter classes as the retrieveAlarm lookup just above; only the
            // method name differs.
            $method_retrieveAlarmByEventId_10 = (class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService != null ? class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService : (class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService = class$("com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService"))).getMethod("retrieveAlarmByEventId", new Class[] {
                class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), class$java$util$Locale != null ? class$java$util$Locale : (class$java$util$Locale = class$("java.util.Locale"))
            });
            $method_retrieveAlarmCountSummary_11 = (class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService != null ? class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService : (class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService = class$("com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService"))).getMethod("retrieveAlarmCountSummary", new Class[] {
                class$com$sun$netstorage$mgmt$esm$logic$identity$api$Identity != null ? class$com$sun$netstorage$mgmt$esm$logic$identity$api$Identity : (class$com$sun$netstorage$mgmt$esm$logic$identity$api$Identity = class$("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity")), array$Lcom$sun$netstorage$mgmt$esm$logic$identity$api$Identity != null ? array$Lcom$sun$netstorage$mgmt$esm$logic$identity$api$Identity : (array$Lcom$sun$netstorage$mgmt$esm$logic$identity$api$Identity = class$("[Lcom.sun.netstorage.mgmt.esm.logic.identity.api.Identity;")), class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), array$I != null ? array$I : (array$I = class$("[I"))
            });
            // The first use of the two-dimensional Identity array class, so it is loaded here
            // through its "[[L...;" descriptor and cached for later overloads.
            $method_retrieveAlarmCountSummary_12 = (class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService != null ? class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService : (class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService = class$("com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService"))).getMethod("retrieveAlarmCountSummary", new Class[] {
                class$com$sun$netstorage$mgmt$esm$logic$identity$api$Identity != null ? class$com$sun$netstorage$mgmt$esm$logic$identity$api$Identity : (class$com$sun$netstorage$mgmt$esm$logic$identity$api$Identity = class$("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity")), array$$Lcom$sun$netstorage$mgmt$esm$logic$identity$api$Identity != null ? array$$Lcom$sun$netstorage$mgmt$esm$logic$identity$api$Identity : (array$$Lcom$sun$netstorage$mgmt$esm$logic$identity$api$Identity = class$("[[Lcom.sun.netstorage.mgmt.esm.logic.identity.api.Identity;")), array$I != null ? array$I : (array$I = class$("[I"))
            });
            $method_retrieveAlarmCountSummary_13 = (class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService != null ? class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService : (class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService = class$("com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService"))).getMethod("retrieveAlarmCountSummary", new Class[] {
                array$Lcom$sun$netstorage$mgmt$esm$logic$identity$api$Identity != null ? array$Lcom$sun$netstorage$mgmt$esm$logic$identity$api$Identity : (array$Lcom$sun$netstorage$mgmt$esm$logic$identity$api$Identity = class$("[Lcom.sun.netstorage.mgmt.esm.logic.identity.api.Identity;")), class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), array$I != null ? array$I : (array$I = class$("[I"))
            });
            $method_retrieveAlarmCountSummary_14 = (class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService != null ? class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService : (class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService = class$("com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService"))).getMethod("retrieveAlarmCountSummary", new Class[] {
                array$Lcom$sun$netstorage$mgmt$esm$logic$identity$api$Identity != null ? array$Lcom$sun$netstorage$mgmt$esm$logic$identity$api$Identity : (array$Lcom$sun$netstorage$mgmt$esm$logic$identity$api$Identity = class$("[Lcom.sun.netstorage.mgmt.esm.logic.identity.api.Identity;")), class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), array$I != null ? array$I : (array$I = class$("[I")), Boolean.TYPE
            });
            $method_retrieveAlarmCountSummary_15 = (class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService != null ? class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService : (class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService = class$("com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService"))).getMethod("retrieveAlarmCountSummary", new Class[] {
                array$Lcom$sun$netstorage$mgmt$esm$logic$identity$api$Identity != null ? array$Lcom$sun$netstorage$mgmt$esm$logic$identity$api$Identity : (array$Lcom$sun$netstorage$mgmt$esm$logic$identity$api$Identity = class$("[Lcom.sun.netstorage.mgmt.esm.logic.identity.api.Identity;")), array$I != null ? array$I : (array$I = class$("[I")), Boolean.TYPE
            });
            $method_retrieveAlarmCountSummary_16 = (class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService != null ? class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService : (class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService = class$("com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService"))).getMethod("retrieveAlarmCountSummary", new Class[] {
                array$$Lcom$sun$netstorage$mgmt$esm$logic$identity$api$Identity != null ? array$$Lcom$sun$netstorage$mgmt$esm$logic$identity$api$Identity : (array$$Lcom$sun$netstorage$mgmt$esm$logic$identity$api$Identity = class$("[[Lcom.sun.netstorage.mgmt.esm.logic.identity.api.Identity;")), array$I != null ? array$I : (array$I = class$("[I"))
            });
            // Long.TYPE stands for each primitive long parameter, in the same positions where the
            // stub method boxes its long arguments with new Long.
            $method_retrieveAlarmSummaries_17 = (class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService != null ? class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService : (class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService = class$("com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService"))).getMethod("retrieveAlarmSummaries", new Class[] {
                class$com$sun$netstorage$mgmt$esm$logic$identity$api$Identity != null ? class$com$sun$netstorage$mgmt$esm$logic$identity$api$Identity : (class$com$sun$netstorage$mgmt$esm$logic$identity$api$Identity = class$("com.sun.netstorage.mgmt.esm.logic.identity.api.Identity")), array$Lcom$sun$netstorage$mgmt$esm$logic$identity$api$Identity != null ? array$Lcom$sun$netstorage$mgmt$esm$logic$identity$api$Identity : (array$Lcom$sun$netstorage$mgmt$esm$logic$identity$api$Identity = class$("[Lcom.sun.netstorage.mgmt.esm.logic.identity.api.Identity;")), class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), array$I != null ? array$I : (array$I = class$("[I")), array$I != null ? array$I : (array$I = class$("[I")), 
                Long.TYPE, Long.TYPE, array$I != null ? array$I : (array$I = class$("[I")), class$java$util$Locale != null ? class$java$util$Locale : (class$java$util$Locale = class$("java.util.Locale"))
            });
            $method_retrieveAlarmSummaries_18 = (class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService != null ? class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService : (class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService = class$("com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService"))).getMethod("retrieveAlarmSummaries", new Class[] {
                array$Lcom$sun$netstorage$mgmt$esm$logic$identity$api$Identity != null ? array$Lcom$sun$netstorage$mgmt$esm$logic$identity$api$Identity : (array$Lcom$sun$netstorage$mgmt$esm$logic$identity$api$Identity = class$("[Lcom.sun.netstorage.mgmt.esm.logic.identity.api.Identity;")), class$com$sun$netstorage$mgmt$esm$logic$identity$api$ElementType != null ? class$com$sun$netstorage$mgmt$esm$logic$identity$api$ElementType : (class$com$sun$netstorage$mgmt$esm$logic$identity$api$ElementType = class$("com.sun.netstorage.mgmt.esm.logic.identity.api.ElementType")), class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), array$I != null ? array$I : (array$I = class$("[I")), array$I != null ? array$I : (array$I = class$("[I")), 
                Long.TYPE, Long.TYPE, array$I != null ? array$I : (array$I = class$("[I")), class$java$util$Locale != null ? class$java$util$Locale : (class$java$util$Locale = class$("java.util.Locale")), Boolean.TYPE
            });
            $method_retrieveAlarmSummaries_19 = (class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService != null ? class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService : (class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService = class$("com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService"))).getMethod("retrieveAlarmSummaries", new Class[] {
                array$Lcom$sun$netstorage$mgmt$esm$logic$identity$api$Identity != null ? array$Lcom$sun$netstorage$mgmt$esm$logic$identity$api$Identity : (array$Lcom$sun$netstorage$mgmt$esm$logic$identity$api$Identity = class$("[Lcom.sun.netstorage.mgmt.esm.logic.identity.api.Identity;")), class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), array$I != null ? array$I : (array$I = class$("[I")), array$I != null ? array$I : (array$I = class$("[I")), Long.TYPE, Long.TYPE, array$I != null ? array$I : (array$I = class$("[I")), class$java$util$Locale != null ? class$java$util$Locale : (class$java$util$Locale = class$("java.util.Locale"))
            });
            $method_retrieveAlarmSummaries_20 = (class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService != null ? class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService : (class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService = class$("com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService"))).getMethod("retrieveAlarmSummaries", new Class[] {
                array$Lcom$sun$netstorage$mgmt$esm$logic$identity$api$Identity != null ? array$Lcom$sun$netstorage$mgmt$esm$logic$identity$api$Identity : (array$Lcom$sun$netstorage$mgmt$esm$logic$identity$api$Identity = class$("[Lcom.sun.netstorage.mgmt.esm.logic.identity.api.Identity;")), class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), array$I != null ? array$I : (array$I = class$("[I")), array$I != null ? array$I : (array$I = class$("[I")), Long.TYPE, Long.TYPE, array$I != null ? array$I : (array$I = class$("[I")), class$java$util$Locale != null ? class$java$util$Locale : (class$java$util$Locale = class$("java.util.Locale")), Boolean.TYPE
            });
            $method_retrieveAlarmSummary_21 = (class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService != null ? class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService : (class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService = class$("com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService"))).getMethod("retrieveAlarmSummary", new Class[] {
                class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String")), class$java$util$Locale != null ? class$java$util$Locale : (class$java$util$Locale = class$("java.util.Locale"))
            });
            $method_retrieveLastAlarmSummaries_22 = (class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService != null ? class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService : (class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService = class$("com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService"))).getMethod("retrieveLastAlarmSummaries", new Class[] {
                array$Lcom$sun$netstorage$mgmt$esm$logic$identity$api$Identity != null ? array$Lcom$sun$netstorage$mgmt$esm$logic$identity$api$Identity : (array$Lcom$sun$netstorage$mgmt$esm$logic$identity$api$Identity = class$("[Lcom.sun.netstorage.mgmt.esm.logic.identity.api.Identity;")), array$I != null ? array$I : (array$I = class$("[I")), array$I != null ? array$I : (array$I = class$("[I")), class$java$util$Locale != null ? class$java$util$Locale : (class$java$util$Locale = class$("java.util.Locale")), Boolean.TYPE
            });
            $method_retrieveLastAlarmSummaries_23 = (class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService != null ? class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService : (class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService = class$("com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService"))).getMethod("retrieveLastAlarmSummaries", new Class[] {
                array$$Lcom$sun$netstorage$mgmt$esm$logic$identity$api$Identity != null ? array$$Lcom$sun$netstorage$mgmt$esm$logic$identity$api$Identity : (array$$Lcom$sun$netstorage$mgmt$esm$logic$identity$api$Identity = class$("[[Lcom.sun.netstorage.mgmt.esm.logic.identity.api.Identity;")), array$I != null ? array$I : (array$I = class$("[I")), array$I != null ? array$I : (array$I = class$("[I")), class$java$util$Locale != null ? class$java$util$Locale : (class$java$util$Locale = class$("java.util.Locale"))
            });
            $method_retrieveMostXAlarmSummaries_24 = (class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService != null ? class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService : (class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService = class$("com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService"))).getMethod("retrieveMostXAlarmSummaries", new Class[] {
                array$Lcom$sun$netstorage$mgmt$esm$logic$identity$api$Identity != null ? array$Lcom$sun$netstorage$mgmt$esm$logic$identity$api$Identity : (array$Lcom$sun$netstorage$mgmt$esm$logic$identity$api$Identity = class$("[Lcom.sun.netstorage.mgmt.esm.logic.identity.api.Identity;")), array$I != null ? array$I : (array$I = class$("[I")), array$I != null ? array$I : (array$I = class$("[I")), array$I != null ? array$I : (array$I = class$("[I")), class$java$util$Locale != null ? class$java$util$Locale : (class$java$util$Locale = class$("java.util.Locale")), Boolean.TYPE
            });
            // Resolves the AlarmDetails form of updateAlarm; the parameter class alone separates
            // it from the next lookup.
            $method_updateAlarm_25 = (class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService != null ? class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService : (class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService = class$("com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService"))).getMethod("updateAlarm", new Class[] {
                class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmDetails != null ? class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmDetails : (class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmDetails = class$("com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmDetails"))
            });
            $method_updateAlarm_26 = (class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService != null ? class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService : (class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmService = class$("com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService"))).getMethod("updateAlarm", new Class[] {
                class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmSummary != null ? class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmSummary : (class$com$sun$netstorage$mgmt$esm$logic$alarmservice$api$AlarmSummary = class$("com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmSummary"))
            });
        } catch (NoSuchMethodException nosuchmethodexception) {
            // Turns the checked NoSuchMethodException into an Error, since a static initializer
            // cannot throw checked exceptions. The original exception is not kept. Once
            // initialization fails, later attempts to use the class give NoClassDefFoundError.
            throw new NoSuchMethodError("stub class initialization failed");
        }
    }
}
