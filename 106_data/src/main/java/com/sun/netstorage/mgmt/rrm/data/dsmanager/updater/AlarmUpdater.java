/*
 * Binds the generic merge logic of BaseUpdater to the Alarm domain class, which is resolved by
 * name when this class loads, and holds a factory that builds AlarmUpdaters either alone or from a
 * parent updater.
 */
package com.sun.netstorage.mgmt.rrm.data.dsmanager.updater;

import com.sun.netstorage.mgmt.rrm.shared.exception.RRMDatastoreException;

/**
 * AlarmUpdater updates Alarm domain model objects (DM).
 */
public class AlarmUpdater
    extends BaseUpdater
    implements Updater
{
    /**
     * Must stay above factory, since static fields initialize in order and the factory receives
     * alarmClass.
     */
    static Class alarmClass = loadClass("com.sun.netstorage.mgmt.rrm.data.domainmodel.Alarm");

    private static final UpdaterFactory factory = new UpdaterFactory(alarmClass)
    {
        public Updater getUpdater() throws RRMDatastoreException
        {
            return new AlarmUpdater();
        }

        public Updater getUpdater(Updater parent) throws RRMDatastoreException
        {
            return new AlarmUpdater(parent);
        }
    };

    public AlarmUpdater()
        throws RRMDatastoreException
    {
        super(alarmClass);
    }

    public AlarmUpdater(Updater parent)
        throws RRMDatastoreException
    {
        // Shares the parent's persistence manager and update context, so both work in one
        // transaction.
        super(alarmClass, parent);
    }

    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException cnfe)
        {
            // Turns a missing class into an Error, which fails class initialization.
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
