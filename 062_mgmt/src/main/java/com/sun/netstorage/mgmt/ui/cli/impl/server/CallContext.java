/*
 * Per-thread store for the authenticated Subject and the request Locale, written by
 * AuthenticationFilter and read by later CLI code on the same thread. Because the locals are
 * inheritable, both values are copied into threads started after they are set.
 */
package com.sun.netstorage.mgmt.ui.cli.impl.server;

import java.util.Locale;

import javax.security.auth.Subject;

public class CallContext {

    /* Get and set the Subject in thread local storage */

    private static InheritableThreadLocal subject =
        new InheritableThreadLocal() {
            protected synchronized Object initialValue() {
                return null;
            }
        };

    public static Subject getSubject() {
        return (Subject)subject.get();

    }

    public static void setSubject(Subject subj) {
        subject.set(subj);

    }


    /* Get and set the Locale in thread local storage */
    private static InheritableThreadLocal myLocale =
                new InheritableThreadLocal() {
                    protected synchronized Object initialValue() {
                        // A thread that never set a locale gets the JVM default locale on its
                        // first get.
                        return Locale.getDefault();
                    }

                };



    public static Locale getLocale() {
        return (Locale)myLocale.get();
    }

    public static void setLocale(Locale theLocale) {
        myLocale.set(theLocale);

    }


}
