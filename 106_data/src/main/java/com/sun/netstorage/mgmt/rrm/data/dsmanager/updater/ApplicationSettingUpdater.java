package com.sun.netstorage.mgmt.rrm.data.dsmanager.updater;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.Alarm;
import com.sun.netstorage.mgmt.rrm.data.domainmodel.ApplicationSetting;
import com.sun.netstorage.mgmt.rrm.data.dsmanager.DataStoreHelper;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMDatastoreException;
import com.sun.netstorage.mgmt.rrm.shared.logging.RRMTrace;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import org.apache.log4j.Level;

/**
 * ApplicationSettingUpdater provides update methods for the ApplicationSetting
 * domain model object.
 */
public class ApplicationSettingUpdater
    extends DataStoreHelper
{
    /**
     * Constructs an ApplicationSettingUpdater.
     *
     * @throws RRMDatastoreException
     */
    public ApplicationSettingUpdater()
        throws RRMDatastoreException
    {
        super();
    }

    /**
     * Method to update the Site Contact Information in the Datastore.  Calling
     * this method will cause the dateTimestamp of the ApplicationSetting
     * object to be updated.
     *
     * @param aSetting ApplicationSetting object with updated site contact
     *                 information
     * @param modifiedTime The time the ApplicationSetting object is modified
     * @return ApplicationSetting The stored ApplicationSetting object
     * @throws RRMDatastoreException
     */
    public synchronized ApplicationSetting updateSiteContactInformation(
                                                 ApplicationSetting aSetting,
                                                 Date modifiedTime)
        throws RRMDatastoreException
    {
        try
        {
            super.ensureTransaction();
            // Looks up the stored row by the key of aSetting; if aSetting is null this call
            // receives null before the later null check is reached.
            ApplicationSetting storedSetting =
                (ApplicationSetting) getInstanceFromApplicationIdentity
                (
                    aSetting
                );
            // Check to make sure we got a result
            if (null != storedSetting)
            {
                // There should already be a row in the table so there is no
                // need to create one.
                if (null != aSetting)
                {
                    storedSetting.setCompanyName(aSetting.getCompanyName());
                    storedSetting.setContactName(aSetting.getContactName());
                    storedSetting.setContactEmail(aSetting.getContactEmail());
                    storedSetting.setContactPhone(aSetting.getContactPhone());
                    storedSetting.setContractNumber(aSetting.getContractNumber());
                    // The timestamp comes from the caller, not the clock, so callers control what
                    // time is recorded.
                    storedSetting.setDateTimestamp(modifiedTime);
                }
                if (RRMTrace.isEnabled(applicationSettingUpdaterClass, Level.DEBUG))
                {
                    StringBuffer localBuffer = new StringBuffer();
                    localBuffer.append("Updating existing ApplicationSetting with");
                    localBuffer.append(" Site Contact Information:\t");
                    localBuffer.append(storedSetting.toString());
                    RRMTrace.debug(applicationSettingUpdaterClass,
                                   localBuffer.toString(), null);
                }
                // Changes are applied to the managed instance and are only written when the
                // caller's transaction commits.
                return storedSetting;
            }
            else
            {
                // No stored setting means nothing is changed and the method falls through to
                // return null, with only a debug trace.
                if (RRMTrace.isEnabled(applicationSettingUpdaterClass, Level.DEBUG))
                {
                    StringBuffer localBuffer = new StringBuffer();
                    localBuffer.append("ApplicationSetting instance has been removed ");
                    localBuffer.append("from the Datastore. This is not fatal, but the");
                    localBuffer.append(" product schema and version cannot be");
                    localBuffer.append(" obtained! This will cause future upgrades to");
                    localBuffer.append(" fail!");
                    RRMTrace.debug(applicationSettingUpdaterClass,
                                   localBuffer.toString(), null);
                }
            }
        }
        catch (RRMDatastoreException rdse)
        {
            // Roll back only if a transaction is still active, so an inactive one is not rolled
            // back a second time.
            if (txAction.isActive())
            {
                txAction.rollback();
            }
            // Wraps the cause under a message key and logs it before rethrowing, so callers see a
            // single exception type.
            RRMDatastoreException tde =
                new RRMDatastoreException
                (
                     "rrm.datastore.applicationsetting.update.siteinfo.failed.e",
                     rdse
                );
            tde.logNTrace(applicationSettingUpdaterClass);
            throw tde;
        }

        return null;
    }

    /**
     * Method to delete the application alarms.  The calling method provides an
     * instance of the the Alarm object with the domain type and the id values
     * used as primary keys in the Datastore.
     *
     * @param appAlarms A Collection of Alarm domain model objects
     * @param modifiedTime Not used
     * @throws RRMDatastoreException
     */
    public synchronized void deleteApplicationAlarms
    (
        Collection appAlarms,
        Date modifiedTime
    )
        throws RRMDatastoreException
    {
        try
        {
            super.ensureTransaction();
            // A null collection throws NullPointerException here, which the catch below does not
            // handle.
            Iterator functor = appAlarms.iterator();
            while (functor.hasNext())
            {
                Alarm anAlarm = (Alarm) functor.next();
                // Null entries and alarms absent from the Datastore are skipped rather than
                // treated as errors.
                if (null != anAlarm)
                {
                    Alarm newAlarm =
                        (Alarm) getInstanceFromApplicationIdentity(anAlarm);
                    if (null != newAlarm)
                    {
                        if (RRMTrace.isEnabled(applicationSettingUpdaterClass, Level.DEBUG))
                        {
                            StringBuffer localBuffer = new StringBuffer();
                            localBuffer.append("Deleting Application Alarm: ");
                            localBuffer.append(newAlarm.toString());
                            RRMTrace.debug(applicationSettingUpdaterClass,
                                           localBuffer.toString(), null);
                        }
                        // The deletion takes effect only when the active transaction commits.
                        pManager.deletePersistent(newAlarm);
                    }
                    else
                    {
                        if (RRMTrace.isEnabled(applicationSettingUpdaterClass, Level.DEBUG))
                        {
                            StringBuffer localBuffer = new StringBuffer();
                            localBuffer.append("Application Alarm: ");
                            localBuffer.append(anAlarm.toString());
                            localBuffer.append(" does not exist in the Datastore!");
                            RRMTrace.debug(applicationSettingUpdaterClass,
                                           localBuffer.toString(), null);
                        }
                    }
                }
            }
        }
        catch (RRMDatastoreException rdse)
        {
            if (txAction.isActive())
            {
                txAction.rollback();
            }
            RRMDatastoreException tde =
                new RRMDatastoreException
                (
                     "rrm.datastore.applicationsetting.delete.alarm.failed.e",
                     rdse
                );
            tde.logNTrace(applicationSettingUpdaterClass);
            throw tde;
        }
    }

    /**
     * finalize method for the ApplicationSettingUpdater class.
     *
     * @throws Throwable
     */
    protected void finalize() throws Throwable
    {
        super.finalize();
    }

    /**
     * Declared after the methods but still initialized when the class loads; it is used as the
     * trace category.
     */
    static Class applicationSettingUpdaterClass = loadClass
        (
            "com.sun.netstorage.mgmt.rrm.data.dsmanager.updater.ApplicationSettingUpdater"
        );

    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException cnfe)
        {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
