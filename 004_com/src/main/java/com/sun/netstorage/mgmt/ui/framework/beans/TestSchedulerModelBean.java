/*
 * Keeps a scheduler date/time model for one asset in a serialized file and rebuilds it on demand.
 * The constructor reads the asset name from the presentation tier context. getSchedulerModel
 * derives a file name from that asset name, restores the model through a class-filtered object
 * stream, and otherwise builds a default daily schedule. When no file exists yet,
 * getSchedulerModel writes one through persistModel, which wraps the current model in
 * ModelPersistence. Both file methods need a non-null asset name, and both setters report changes
 * through one shared PropertyChangeSupport.
 */
package com.sun.netstorage.mgmt.ui.framework.beans;

import com.sun.netstorage.mgmt.ui.framework.exception.PersistenceException;
import com.sun.netstorage.mgmt.ui.framework.exception.ValidationException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ContextualModelBean;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkMessage;
import com.sun.netstorage.mgmt.ui.framework.modelbean.PersistentModelBean;
import com.sun.web.ui.model.CCDateTimeModel;
import com.sun.web.ui.model.CCDateTimeModelInterface;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;

/**
 * TestSchedulerModelBean
 *
 */
public class TestSchedulerModelBean extends ContextualModelBean
        implements Serializable,
        PersistentModelBean {

    /**
     * Event name sent to listeners when setSampleProperty changes the value.
     */
    private static final java.lang.String PROP_SAMPLE_PROPERTY =
            "SampleProperty";

    private String sampleProperty;

    // Utility field to hold PropertyChangeListeners.
    private PropertyChangeSupport propertySupport;

    /**
     * The file name is this base, then "_", the cleaned asset name and the suffix; for example,
     * asset "Array 1/A" maps to "/tmp/SchedulerModel_Array_1_A.ser".
     */
    private static final String SER_FILE_BASE = "/tmp/SchedulerModel";

    private static final String SER_FILE_SUFFIX = ".ser";

    /**
     * Asset name
     */
    private String assetName = null;

    /**
     * Creates a new instance of TestSchedulerModelBean
     */
    public TestSchedulerModelBean(FrameworkContext frameworkContext) {

        super(frameworkContext);

        propertySupport = new java.beans.PropertyChangeSupport(this);

        // Stays null when the context has no NAME entry, and then both file methods throw
        // NullPointerException when they build the file name.
        assetName = (String) getPresentationTierContext().get("NAME");

    }

    /**
     * Getter for property SampleProperty.
     * @return Value of property SampleProperty.
     */
    public String getSampleProperty() {

        return this.sampleProperty;

    }

    /**
     * Setter for property SampleProperty.
     * @param sampleProperty New value of property SampleProperty.
     */
    public void setSampleProperty(String sampleProperty) {

        String oldSampleProperty = this.sampleProperty;
        this.sampleProperty = sampleProperty;
        // PropertyChangeSupport sends no event when the old and new values are equal and non-null.
        propertySupport.firePropertyChange(PROP_SAMPLE_PROPERTY,
                oldSampleProperty, sampleProperty);

    }

    /**
     * Adds a PropertyChangeListener to the bean.
     * @param listener Listener.
     */
    public void addPropertyChangeListener(
            java.beans.PropertyChangeListener listener) {

        propertySupport.addPropertyChangeListener(listener);

    }

    /**
     * Removes a PropertyChangeListener from the bean.
     * @param listener Listener.
     */
    public void removePropertyChangeListener(
            java.beans.PropertyChangeListener listener) {

        propertySupport.removePropertyChangeListener(listener);

    }

    /**
     * Name of property SchedulerModel.
     */
    public static final String PROP_SCHEDULER_MODEL_PROPERTY =
            "SchedulerModel";

    /**
     * Model for the scheduler
     */
    private CCDateTimeModelInterface schedulerModel;

    /**
     * Getter for property SchedulerModel.
     * @return Value of property SchedulerModel.
     */
    public CCDateTimeModelInterface getSchedulerModel() {

        // Spaces, slashes and the platform separator all become underscores, so each asset name
        // maps to one file directly under the base directory.
        File schedulerModelFile = new File(SER_FILE_BASE + "_" +
                assetName.replace(' ', '_').replace('/', '_')
                .replace(File.separatorChar, '_') + SER_FILE_SUFFIX);
        // A stored file takes precedence over any model already held in memory; a null stored
        // object leaves the current field untouched.
        if (schedulerModelFile.exists()) {

            ObjectInputStream in = null;
            try {

                FileInputStream fin = new FileInputStream(
                        schedulerModelFile);
                in = new ObjectInputStream(fin) {
                    // Only the listed class names are resolved. Any other class in the stream
                    // raises InvalidClassException, which the catch below absorbs, so the method
                    // falls back to the model already in memory or to the default.
                    protected Class resolveClass(ObjectStreamClass desc)
                            throws IOException, ClassNotFoundException {
                        String name = desc.getName();
                        if (!name.equals(ModelPersistence.class.getName())
                                && !name.equals(ArrayList.class.getName())
                                && !name.equals(Hashtable.class.getName())
                                && !name.equals(Date.class.getName())
                                && !name.equals(String[].class.getName())
                                && !name.equals(Integer.class.getName())
                                && !name.equals(Number.class.getName())) {
                            throw new InvalidClassException(name,
                                    "Unexpected class in scheduler state");
                        }
                        return super.resolveClass(desc);
                    }
                };
                // A top-level object of a different allowed type fails this cast with
                // ClassCastException, which is also caught below.
                ModelPersistence persistenceData =
                        (ModelPersistence) in.readObject();
                if (persistenceData != null) {

                    schedulerModel = persistenceData.getDateTimeModel();

                }

            } catch (Exception e) {

                // Read failures are only printed, so callers still receive a model.
                e.printStackTrace();

            } finally {

                try {

                    if (in != null) in.close();

                } catch (IOException ioe) { // do nothing
                }

            }

        }

        // Built only when nothing was restored and no model was held, giving a daily schedule that
        // starts now.
        if (schedulerModel == null) {

            schedulerModel = new CCDateTimeModel();

            // Add custom repeat interval
            schedulerModel.createRepeatInterval("alternateDay", 1, 2,
                    "Every Alternate Day");

            schedulerModel.createRepeatInterval("everyThreeDays", 1, 3,
                    "Every Three Days");

            // Both custom interval names must already be created above before they can appear in
            // this list of offered intervals.
            schedulerModel.setRepeatIntervals(new String[]{
                        "onetime", "hourly", "daily", "weekly",
                        "monthly", "mwf", "tt",
                        "alternateDay", "everyThreeDays"
                    });

            // Set starting time
            Date now = new Date();
            schedulerModel.setStartDateTime(now);

            // Set end time. For this test, set to 10 days after start
            Date endDate = new Date(now.getTime() + 10l * 24 * 3600 * 1000);
            // The literal 10l forces long arithmetic: 10 × 24 × 3600 × 1000 = 864,000,000 ms,
            // which is ten days.
            schedulerModel.setEndTime(endDate);

            schedulerModel.setSelectedRepeatIntervalName("daily");
            schedulerModel.setRepeatLimitUnit(1);
            schedulerModel.setRepeatLimitPeriod(10);

            schedulerModel.setType(0);

        }

        // The file is written only when it is absent, so an existing file that fails to load is
        // never overwritten here, and any write failure is ignored.
        if (!schedulerModelFile.exists()) {

            // Persist the model so we start with it
            try {

                persistModel();

            } catch (Exception e) {
            } // ignore

        }

        // Returns the field itself, so a later persistModel call writes this same instance.
        return this.schedulerModel;

    }

    /**
     * Setter for property SchedulerModel.
     * @param schedulerModel New value of property SchedulerModel.
     */
    public void setSchedulerModel(CCDateTimeModelInterface schedulerModel) {

        CCDateTimeModelInterface oldSchedulerModel = this.schedulerModel;
        // Only the field changes; the file is updated only by a later persistModel call.
        this.schedulerModel = schedulerModel;
        propertySupport.firePropertyChange(PROP_SCHEDULER_MODEL_PROPERTY,
                oldSchedulerModel, schedulerModel);

    }

    /**
     * Persist the scheduler model of this bean to a serialized file
     * for the current asset.
     *
     * @return always null
     *
     * @exception ValidationException if a bean validation failure occurs
     * @exception PersistenceException if a persistence failure occurs
     */
    public FrameworkMessage persistModel()
            throws ValidationException,
            PersistenceException {

        // Must build the same name as getSchedulerModel, or the saved state would never be found
        // again.
        File schedulerModelFile = new File(SER_FILE_BASE + "_" +
                assetName.replace(' ', '_').replace('/', '_')
                .replace(File.separatorChar, '_') + SER_FILE_SUFFIX);
        ObjectOutputStream out = null;
        try {

            // The file is created or truncated before the null check. With no model, it is left
            // holding only the stream header, and a later read of that file fails and falls back
            // to the default.
            FileOutputStream fout = new FileOutputStream(schedulerModelFile);
            out = new ObjectOutputStream(fout);
            if (schedulerModel != null) {

                // The model must be a CCDateTimeModel. Any other implementation fails the cast,
                // and the failure is reported as a PersistenceException.
                out.writeObject(new ModelPersistence(
                        (CCDateTimeModel) schedulerModel));

            }

            System.out.println("TestSchedulerModelBean: " +
                    "Successfuly persisted state for asset " +
                    assetName + " and component " +
                    getComponentName());

        } catch (Exception e) {

            e.printStackTrace();
            // Any write failure is rethrown with the asset and component names after its stack
            // trace is printed.
            throw (new PersistenceException(
                    "Error persisting model for asset " + assetName +
                    " and component " + getComponentName() + ": " +
                    e.getMessage()));

        } finally {

            try {

                if (out != null) out.close();

            } catch (IOException e) { // do nothing

            }

        }

        // Success is signalled by a null message.
        return null;

    }

}
