/*
 * Client-side RMI proxy for NotificationService: each interface method sends its arguments through
 * the inherited RemoteRef to the remote object and turns the reply back into the declared return
 * type. A static initializer looks up one reflective Method per operation when the class loads,
 * caching the Class objects it needs in static fields that all the lookups share. Each call hands
 * RemoteRef.invoke that Method, an array of boxed arguments and a fixed per-method long hash, then
 * casts or unboxes the Object it gets back. Runtime, remote and declared
 * ContractSpecificationException failures pass through unchanged; any other checked exception is
 * wrapped in UnexpectedException.
 */
package com.sun.netstorage.mgmt.service.notification;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Properties;

public final class NotificationServiceImpl_Stub extends RemoteStub implements NotificationService {
    /**
     * Fixed serial version for the stub; RemoteStub is Serializable, so a changed value would stop
     * stubs serialized under this value from deserializing.
     */
    private static final long serialVersionUID = 2L;

    /**
     * Each field holds the interface Method for one operation, filled once by the static
     * initializer and then only read; the number suffix just keeps the names distinct and gives no
     * call order.
     */
    private static Method $method_addContract_0;
    private static Method $method_getContracts_1;
    private static Method $method_getNotifierProperties_2;
    private static Method $method_getNotifierTypes_3;
    private static Method $method_getSelectorType_4;
    private static Method $method_isNotifierTypePaused_5;
    private static Method $method_modifyContract_6;
    private static Method $method_pauseContractByNotifierType_7;
    private static Method $method_removeContract_8;
    private static Method $method_resumeContractByNotifierType_9;
    private static Method $method_setNotifierProperties_10;
    private static Method $method_testNotifier_11;

    /**
     * Lazily filled Class caches used only by the static initializer: each lookup checks the field
     * for null and loads the class on first need, so a class named by several operations is
     * resolved once through loadClass.
     */
    static Class NotificationServiceClass;
    static Class ContractSpecificationClass;
    static Class StringClass;
    static Class PropertiesClass;
    static Class NotifierSpecificationClass;

    static {
        // Runs once when the class is initialized and must finish before any proxy method is
        // called, because every method passes one of these Method fields to ref.invoke.
        try {
            // The conditional expression both tests and assigns the cache, so the first lookup
            // loads NotificationService and every later lookup reuses it; the parameter array must
            // match the interface signature exactly or getMethod throws.
            $method_addContract_0 = (NotificationServiceClass != null ? NotificationServiceClass
                                                    : (
                                                        NotificationServiceClass =
                                                            loadClass(
                                                                "com.sun.netstorage.mgmt.service.notification.NotificationService"))).getMethod("addContract",
                                                                    new Class[] {
                                                                        ContractSpecificationClass != null ? ContractSpecificationClass
                                                                        : (ContractSpecificationClass =
                                                                            loadClass("com.sun.netstorage.mgmt.service.notification.ContractSpecification"))
            });
            // An empty parameter array selects the no-argument overload; the calling method then
            // passes null rather than an empty argument array to invoke.
            $method_getContracts_1 = (NotificationServiceClass != null ? NotificationServiceClass
                                                    : (
                                                        NotificationServiceClass =
                                                            loadClass(
                                                                "com.sun.netstorage.mgmt.service.notification.NotificationService"))).getMethod("getContracts",
                                                                    new Class[] {
                                                                    });
            // String is resolved by name through loadClass like the application types, and the
            // result is cached in StringClass for the later String-taking lookups.
            $method_getNotifierProperties_2 = (NotificationServiceClass != null ? NotificationServiceClass
                                                    : (
                                                        NotificationServiceClass =
                                                            loadClass(
                                                                "com.sun.netstorage.mgmt.service.notification.NotificationService"))).getMethod("getNotifierProperties",
                                                                    new Class[] {
                                                                        StringClass != null ? StringClass
                                                                                            : (StringClass =
                                                                                            loadClass("java.lang.String"))
            });
            $method_getNotifierTypes_3 = (NotificationServiceClass != null ? NotificationServiceClass
                                                    : (
                                                        NotificationServiceClass =
                                                            loadClass(
                                                                "com.sun.netstorage.mgmt.service.notification.NotificationService"))).getMethod("getNotifierTypes",
                                                                    new Class[] {
                                                                    });
            $method_getSelectorType_4 = (NotificationServiceClass != null ? NotificationServiceClass
                                                    : (
                                                        NotificationServiceClass =
                                                            loadClass(
                                                                "com.sun.netstorage.mgmt.service.notification.NotificationService"))).getMethod("getSelectorType",
                                                                    new Class[] {
                                                                    });
            $method_isNotifierTypePaused_5 = (NotificationServiceClass != null ? NotificationServiceClass
                                                    : (
                                                        NotificationServiceClass =
                                                            loadClass(
                                                                "com.sun.netstorage.mgmt.service.notification.NotificationService"))).getMethod("isNotifierTypePaused",
                                                                    new Class[] {
                                                                        StringClass != null ? StringClass
                                                                                            : (StringClass =
                                                                                            loadClass("java.lang.String"))
            });
            $method_modifyContract_6 = (NotificationServiceClass != null ? NotificationServiceClass
                                                    : (
                                                        NotificationServiceClass =
                                                            loadClass(
                                                                "com.sun.netstorage.mgmt.service.notification.NotificationService"))).getMethod("modifyContract",
                                                                    new Class[] {
                                                                        ContractSpecificationClass != null ? ContractSpecificationClass
                                                                        : (ContractSpecificationClass =
                                                                            loadClass("com.sun.netstorage.mgmt.service.notification.ContractSpecification"))
            });
            $method_pauseContractByNotifierType_7 = (NotificationServiceClass != null ? NotificationServiceClass
                                                    : (
                                                        NotificationServiceClass =
                                                            loadClass(
                                                                "com.sun.netstorage.mgmt.service.notification.NotificationService"))).getMethod("pauseContractByNotifierType",
                                                                    new Class[] {
                                                                        StringClass != null ? StringClass
                                                                                            : (StringClass =
                                                                                            loadClass("java.lang.String"))
            });
            // Primitive parameters are matched with Long.TYPE and Boolean.TYPE, not the wrapper
            // classes; using Long.class here would make getMethod fail to find
            // removeContract(long, boolean).
            $method_removeContract_8 = (NotificationServiceClass != null ? NotificationServiceClass
                                                    : (
                                                        NotificationServiceClass =
                                                            loadClass(
                                                                "com.sun.netstorage.mgmt.service.notification.NotificationService"))).getMethod("removeContract",
                                                                    new Class[] { Long.TYPE, Boolean.TYPE});
            $method_resumeContractByNotifierType_9 = (NotificationServiceClass != null ? NotificationServiceClass
                                                    : (
                                                        NotificationServiceClass =
                                                            loadClass(
                                                                "com.sun.netstorage.mgmt.service.notification.NotificationService"))).getMethod("resumeContractByNotifierType",
                                                                    new Class[] {
                                                                        StringClass != null ? StringClass
                                                                                            : (StringClass =
                                                                                            loadClass("java.lang.String"))
            });
            // Parameter order here (String, then Properties) must match both the interface and the
            // argument array built in setNotifierProperties, or the reflective lookup or remote
            // dispatch would not line up.
            $method_setNotifierProperties_10 = (NotificationServiceClass != null ? NotificationServiceClass
                                                     : (
                                                         NotificationServiceClass =
                                                             loadClass(
                                                                 "com.sun.netstorage.mgmt.service.notification.NotificationService"))).getMethod("setNotifierProperties",
                                                                     new Class[] {
                                                                         StringClass != null ? StringClass
                                                                                             : (StringClass =
                                                                                             loadClass("java.lang.String")),
                                                                         PropertiesClass != null ? PropertiesClass
                                                                         : (PropertiesClass =
                                                                             loadClass("java.util.Properties"))
            });
            // NotifierSpecification is only needed for testNotifier, so its cache is filled here
            // on first and only use.
            $method_testNotifier_11 = (NotificationServiceClass != null ? NotificationServiceClass
                                                     : (
                                                         NotificationServiceClass =
                                                             loadClass(
                                                                 "com.sun.netstorage.mgmt.service.notification.NotificationService"))).getMethod("testNotifier",
                                                                     new Class[] {
                                                                         NotifierSpecificationClass != null ? NotifierSpecificationClass
                                                                         : (NotifierSpecificationClass =
                                                                             loadClass("com.sun.netstorage.mgmt.service.notification.NotifierSpecification"))
            });
        } catch (NoSuchMethodException $ex) {
            // Class initialization fails hard when any operation is missing from the interface;
            // the stub then cannot be used at all, and later uses of the class raise
            // NoClassDefFoundError.
            throw new NoSuchMethodError("stub class initialization failed");
        }
    }

    /**
     * The RemoteRef passed in is kept by RemoteStub and exposed as the protected ref field that
     * every proxy method uses to make the call.
     */
    public NotificationServiceImpl_Stub(RemoteRef ref) {
        super(ref);
    }

    /**
     * Returns the long the remote side produces for the added contract; the value travels back
     * boxed and is unboxed below.
     */
    public long addContract(ContractSpecification $param_ContractSpecification_1)
                     throws ContractSpecificationException, RemoteException {
        try {
            // The single parameter is placed in a one-element Object array; the trailing long is
            // the method hash that RemoteRef.invoke uses to name this operation to the remote
            // side, so it must stay paired with this Method.
            Object $result = ref.invoke(this, $method_addContract_0, new Object[] {
                $param_ContractSpecification_1
            }, 6641263933900916841L);

            // A primitive long return comes back from invoke as a Long; a null result here would
            // throw NullPointerException during unboxing.
            return ((Long) $result).longValue();
        } catch (RuntimeException $ex) {
            // RuntimeException is caught first so that unchecked failures, such as a
            // ClassCastException from the result cast, propagate as they are instead of falling
            // into the generic Exception handler below.
            throw $ex;
        } catch (RemoteException $ex) {
            // RemoteException is rethrown before the catch-all because it is declared by the
            // interface; catching Exception first would wrap it in UnexpectedException.
            throw $ex;
        } catch (ContractSpecificationException $ex) {
            // The interface-declared application exception passes to the caller unchanged.
            throw $ex;
        } catch (Exception $ex) {
            // Any checked exception the interface does not declare can't be rethrown from this
            // signature, so it is wrapped; UnexpectedException is itself a RemoteException, which
            // callers already handle.
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }

    /**
     * Shared by the static initializer to resolve classes by name with Class.forName, using the
     * loader that defined this stub.
     */
    static Class loadClass(String $class) {
        try {
            return Class.forName($class);
        } catch (ClassNotFoundException $ex) {
            // A missing class becomes an Error because the static initializer can't throw a
            // checked exception; only the original message is kept.
            throw new NoClassDefFoundError($ex.getMessage());
        }
    }

    public ContractSpecification[] getContracts()
                    throws RemoteException {
        try {
            // No-argument operations pass null for the argument array rather than an empty array.
            Object $result = ref.invoke(this, $method_getContracts_1, null, -1746143640534673001L);

            // The remote reply is cast straight to the array type; a result of another type raises
            // ClassCastException, which the RuntimeException handler rethrows.
            return (ContractSpecification[]) $result;
        } catch (RuntimeException $ex) {
            throw $ex;
        } catch (RemoteException $ex) {
            throw $ex;
        } catch (Exception $ex) {
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }

    public Properties getNotifierProperties(String $param_String_1)
                   throws ContractSpecificationException, RemoteException {
        try {
            // The String argument is passed as is, so a null notifier type reaches the remote side
            // unchanged.
            Object $result = ref.invoke(this, $method_getNotifierProperties_2, new Object[] {
                $param_String_1
            }, -3900114673454457342L);

            return (Properties) $result;
        } catch (RuntimeException $ex) {
            throw $ex;
        } catch (RemoteException $ex) {
            throw $ex;
        } catch (ContractSpecificationException $ex) {
            throw $ex;
        } catch (Exception $ex) {
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }

    public String[] getNotifierTypes()
                    throws RemoteException {
        try {
            // Same no-argument pattern as getContracts, with its own method hash.
            Object $result = ref.invoke(this, $method_getNotifierTypes_3, null, 4600097069837815137L);

            return (String[]) $result;
        } catch (RuntimeException $ex) {
            throw $ex;
        } catch (RemoteException $ex) {
            throw $ex;
        } catch (Exception $ex) {
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }

    public String getSelectorType()
                    throws RemoteException {
        try {
            Object $result = ref.invoke(this, $method_getSelectorType_4, null, -2769668248550223715L);

            // A null reply is returned as null, since a reference cast accepts null.
            return (String) $result;
        } catch (RuntimeException $ex) {
            throw $ex;
        } catch (RemoteException $ex) {
            throw $ex;
        } catch (Exception $ex) {
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }

    public boolean isNotifierTypePaused(String $param_String_1)
                             throws ContractSpecificationException, RemoteException {
        try {
            Object $result = ref.invoke(this, $method_isNotifierTypePaused_5, new Object[] {
                $param_String_1
            }, -5863681120996800366L);

            // The boolean result arrives boxed as a Boolean; unboxing a null reply would throw
            // NullPointerException.
            return ((Boolean) $result).booleanValue();
        } catch (RuntimeException $ex) {
            throw $ex;
        } catch (RemoteException $ex) {
            throw $ex;
        } catch (ContractSpecificationException $ex) {
            throw $ex;
        } catch (Exception $ex) {
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }

    public void modifyContract(ContractSpecification $param_ContractSpecification_1)
                        throws ContractSpecificationException, RemoteException {
        try {
            // For void operations the value returned by invoke is ignored; only exceptions signal
            // failure.
            ref.invoke(this, $method_modifyContract_6, new Object[] {
                $param_ContractSpecification_1
            }, 2145553071204748167L);

        } catch (RuntimeException $ex) {
            throw $ex;
        } catch (RemoteException $ex) {
            throw $ex;
        } catch (ContractSpecificationException $ex) {
            throw $ex;
        } catch (Exception $ex) {
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }

    public void pauseContractByNotifierType(String $param_String_1)
                                     throws ContractSpecificationException, RemoteException {
        try {
            // Pause and resume send the same single String argument and differ only in the Method
            // and hash they pass.
            ref.invoke(this, $method_pauseContractByNotifierType_7, new Object[] {
                $param_String_1
            }, -2683280282123466251L);

        } catch (RuntimeException $ex) {
            throw $ex;
        } catch (RemoteException $ex) {
            throw $ex;
        } catch (ContractSpecificationException $ex) {
            throw $ex;
        } catch (Exception $ex) {
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }

    public boolean removeContract(long $param_long_1, boolean $param_boolean_2)
                           throws ContractSpecificationException, RemoteException {
        try {
            // Both primitives are boxed into Long and Boolean so they fit in the Object[] argument
            // array; the order must match the long, boolean order of the looked-up Method.
            Object $result =
                ref.invoke(this, $method_removeContract_8,
                    new Object[] {
                        new Long($param_long_1),
                        new Boolean($param_boolean_2)
            }, -6728465025420199487L);

            // The Boolean reply is unboxed to the primitive result of removeContract.
            return ((Boolean) $result).booleanValue();
        } catch (RuntimeException $ex) {
            throw $ex;
        } catch (RemoteException $ex) {
            throw $ex;
        } catch (ContractSpecificationException $ex) {
            throw $ex;
        } catch (Exception $ex) {
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }

    public void resumeContractByNotifierType(String $param_String_1)
                                      throws ContractSpecificationException, RemoteException {
        try {
            ref.invoke(this, $method_resumeContractByNotifierType_9, new Object[] {
                $param_String_1
            }, 1121813992647069796L);

        } catch (RuntimeException $ex) {
            throw $ex;
        } catch (RemoteException $ex) {
            throw $ex;
        } catch (ContractSpecificationException $ex) {
            throw $ex;
        } catch (Exception $ex) {
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }

    public void setNotifierProperties(String $param_String_1, Properties $param_Properties_2)
                               throws ContractSpecificationException, RemoteException {
        try {
            // Two arguments go in declaration order, the notifier type first and then the
            // Properties.
            ref.invoke(this, $method_setNotifierProperties_10, new Object[] {
                $param_String_1,
                $param_Properties_2
            }, 9033161762476805109L);

        } catch (RuntimeException $ex) {
            throw $ex;
        } catch (RemoteException $ex) {
            throw $ex;
        } catch (ContractSpecificationException $ex) {
            throw $ex;
        } catch (Exception $ex) {
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }

    public void testNotifier(NotifierSpecification $param_NotifierSpecification_1)
                      throws ContractSpecificationException, RemoteException {
        try {
            // The notifier specification is sent as the only argument and no result is read back,
            // so a successful return only means no exception came back.
            ref.invoke(this, $method_testNotifier_11,
                                        new Object[] {
                                            $param_NotifierSpecification_1
            }, 5019658401773928883L);

        } catch (RuntimeException $ex) {
            throw $ex;
        } catch (RemoteException $ex) {
            throw $ex;
        } catch (ContractSpecificationException $ex) {
            throw $ex;
        } catch (Exception $ex) {
            // Last handler of the same chain used by every method: anything reaching it is a
            // checked exception outside the declared set.
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }
}
