package com.sun.netstorage.mgmt.service.servicetierjobs.uiaction;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.service.jobservice.Esm20ServiceJob;
import com.sun.netstorage.mgmt.shared.jobmanager.MiddleTierJobService;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.ESMResult;

import java.util.Map;
import java.util.Vector;

/**
 * This class runs shared UI database job code - including create database
 * connection, cleanup, and standard error handling.
 *
 *
 * The execute() method calls abstract method execute(Delphi)
 * which may only throw ESMException.
 */
public abstract class UIDbJob extends Esm20ServiceJob {


    /**
     * Constructor
     *
     * @param jobName see superclasses
     * @param category see superclasses
     * @param timeout see superclasses
     * @param esmj see superclasses
     * @param componentList see superclasses
     * @param uiSessionId see superclasses
     * @param userGroup see superclasses
     * @param arg see superclasses
     * @throws ESMException see superclasses
     */
    public UIDbJob(
            String jobName,
            String category,
            int timeout,
            MiddleTierJobService esmj,
            String componentList[],
            String uiSessionId,
            String userGroup,
            Map arg)
            throws ESMException {

        super(jobName, category, timeout, esmj, componentList, uiSessionId, userGroup, arg);
    }


    /**
     * Performs database connectivity and then calls execute(Delphi).
     * Performs rollback on an error.
     *
     * @throws ESMException
     * @return ESMResult
     */
    public ESMResult execute()
        throws ESMException {

        // delphi starts as null so that the finally block can tell whether the constructor ever
        // ran.
        Delphi delphi = null;
        try {

            // Create new instance of Delphi
            delphi = new Delphi();

           // Begin Transaction: Connect Delphi & Delphi
           delphi.connectToDatabase();
           delphi.beginTransaction();

           // Subclasses commit inside execute(Delphi). If they return without committing or throw,
           // the still-open transaction is rolled back below.
           return execute( delphi );

        } finally {

            // cleanup regardless
            if (null != delphi) {

                // assume it was rollback -- would be caught & ignored
                // in normal case
                try {
                    // Rollback errors are swallowed so they cannot hide the original exception or
                    // block the disconnect that follows.
                    if (delphi.inTransaction()) {
                        delphi.rollbackTransaction();
                    }
                } catch (Exception ignore) {}

                // Disconnect always runs once delphi exists, even if connectToDatabase failed;
                // errors thrown here replace any earlier exception.
                delphi.disconnectFromDatabase();
            }
        }
    }

    /**
     * Do the job. Commits the transaction if no exception is thrown.
     * Throws ESMException on error.
     *
     * @throws ESMException
     * @return ESMResult
     * @param delphi connected and in a current transaction
     */
    abstract ESMResult execute( Delphi delphi )
        throws ESMException ;


    /**
     * Looks up "value" argument by "name" and
     * validates that the argument is of type Integer.
     */
    Integer requiredInteger ( String name )
        throws ESMException {

        // A key that is present with a null value counts as missing.
        Object arg = arguments.get( name );

        if ( null == arg ) {
            throw new ESMException ("required Integer missing from arguments: " + name);
        }

        Class c = integerClass;
        // The class is cached lazily in a shared static. Two threads may both fill it, but they
        // store the same Class, so the race does no harm.
        if ( null == c ) c = integerClass = classForName( "java.lang.Integer" );
        requireClass ( arg, c );

        return (Integer)arg;
    }


    /**
     * Looks up "value" argument by "name" and
     * validates that the argument is of type String.
     */
    String requiredString ( String name )
        throws ESMException {

        Object arg = arguments.get( name );

        if ( null == arg ) {
            throw new ESMException ("required String missing from arguments: " + name);
        }

        Class c = stringClass;
        if ( null == c ) c = stringClass = classForName( "java.lang.String" );

        requireClass ( arg, c );
        return (String)arg;
    }


    /**
     * Looks up "value" argument by "name" and
     * validates that the argument is of type Vector.
     */
    Vector requiredVector ( String name )
        throws ESMException {

        Object arg = arguments.get( name );

        if ( null == arg ) {
            throw new ESMException ("required Vector missing from arguments: " + name);
        }

        Class c = vectorClass;
        if ( null == c ) c = vectorClass = classForName( "java.util.Vector" );

        requireClass ( arg, c );

        return (Vector)arg;

    }

    private void requireClass ( Object arg, Class c )
        throws ESMException {

        // Subclasses are accepted through isInstance, which matters for requiredVector, for
        // example a Stack passes.
        if (!c.isInstance(arg))
            throw new ESMException ("required argument " + arg +
                                    " to be of type " + c +
                                    " and NOT of type " + arg.getClass());
    }

    /**
     * Only used with core class names, so ClassNotFoundException cannot happen here; it is
     * rethrown as an Error instead of being declared.
     */
    static Class classForName (String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException never) {
            throw new NoClassDefFoundError (never.getMessage());
        }
    }

    static Class integerClass;
    static Class stringClass;
    static Class vectorClass;


}
