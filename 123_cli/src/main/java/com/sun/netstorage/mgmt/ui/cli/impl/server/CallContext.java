package com.sun.netstorage.mgmt.ui.cli.impl.server;

import java.util.Locale;

import javax.security.auth.Subject;

/**
 * This class stores properties in the calling thread's context
 *
 */
public class CallContext {
    private static InheritableThreadLocal subject = 
            new InheritableThreadLocal() {
        protected synchronized Object initialValue() {
            return null;
        }
    };
    private static InheritableThreadLocal myLocale = 
                new InheritableThreadLocal() {
            protected synchronized Object initialValue() {
                return Locale.getDefault();
            }
        };
    
    
    /**
     * Allows the caller to retrieve Subject.
     */
    public static Subject getSubject() {
        return (Subject) subject.get();
    }
    
    /**
     * Allows the caller to set the Subject.
     */
    public static void setSubject(Subject subject) {
        CallContext.subject.set(subject);
    }


    /**
     * Allows the caller to retrieve user's preferred client Locale
     */
    public static Locale getLocale() {
        return (Locale) myLocale.get();
        
    }

    /**
     * Allows the caller to set the clients Locale object.
     */
    public static void setLocale(Locale locale) {
        myLocale.set(locale);
    }
    
}
