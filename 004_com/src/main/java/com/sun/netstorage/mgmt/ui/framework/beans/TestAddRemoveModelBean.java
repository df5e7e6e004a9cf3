/*
 * Keeps the available and selected lists of an add/remove control for one asset, named by the
 * presentation context's NAME entry, and stores them in a per-asset file under /tmp. The
 * constructor either seeds both lists with random dummy options and writes them out at once, or
 * reads the two lists back from that file. getTestAddRemoveModel turns the stored wrappers into
 * fresh OptionLists on the shared model, and setTestAddRemoveModel copies a submitted model's
 * lists back into the wrappers. persistModel saves whatever the wrapper lists hold, so it stores
 * the user's choices only when it runs after the setter.
 */
package com.sun.netstorage.mgmt.ui.framework.beans;

import com.iplanet.jato.view.html.Option;
import com.iplanet.jato.view.html.OptionList;
import com.sun.netstorage.mgmt.ui.framework.exception.PersistenceException;
import com.sun.netstorage.mgmt.ui.framework.exception.ValidationException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ContextualModelBean;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkMessage;
import com.sun.netstorage.mgmt.ui.framework.modelbean.PersistentModelBean;
import com.sun.web.ui.model.CCAddRemoveModel;
import com.sun.web.ui.model.CCAddRemoveModelInterface;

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
import java.util.Random;

/**
 * A sample Bean allowing to test the AddRemove model
 */
public class TestAddRemoveModelBean extends ContextualModelBean
  implements Serializable, PersistentModelBean {

  /**
   * PROP_SAMLE_PROPERTY property name
   */
  private static final String PROP_SAMPLE_PROPERTY = "SampleProperty";

  /**
   * Holds value of property sampleProperty
   */
  private String sampleProperty;

  /**
   * The PropertyChangeSupport
   */
  private PropertyChangeSupport propertySupport;

  private String assetName = null;

  // The add/remove model to display
  private CCAddRemoveModelInterface model = new CCAddRemoveModel();

  // The state of the model we want to persist
  private ArrayList availableOptions = new ArrayList ();
  /**
   * Both lists hold SerializableOptionWrapper entries rather than the OptionLists in model, and
   * they are the only state written; persistModel writes available before selected, and the
   * constructor reads them back in that same order.
   */
  private ArrayList selectedOptions = new ArrayList ();

  public TestAddRemoveModelBean (FrameworkContext context) {
    super (context);
    propertySupport = new PropertyChangeSupport (this);

    // try read previous state
    assetName = (String) getPresentationTierContext().get ("NAME");
    // NAME must be present, since replace is called on it; spaces become underscores, so asset "my
    // filer" maps to /tmp/my_filer_addRemove.ser, and persistModel builds the same path, so the
    // two must stay in step.
    File f = new File ("/tmp/" + assetName.replace (' ', '_') +
        "_addRemove.ser");
    if (!f.exists ()) {
      // create some dummy content
      Random rand = new Random (System.currentTimeMillis ());
      // nextInt(10) yields 0 to 9, so either seeded list may be empty.
      int aSize = rand.nextInt (10);
      int sSize = rand.nextInt (10);

      String temp;
      String value;
      // option numbering continues across both lists
      int i = 0;
      // With aSize 3 and sSize 2, available gets Option0 to Option2 and selected gets Option3 and
      // Option4, so no value appears in both lists.
      for (int j=0; j < aSize; i++,j++) {
        temp = new String ("Option " + i + " for " + assetName);
        value = new String ("Option" + i);
        availableOptions.add (new SerializableOptionWrapper (temp, value));
      }
      for (int j=0; j < sSize; i++,j++) {
        temp = new String ("Option " + i + " for " + assetName);
        value = new String ("Option" + i);
        selectedOptions.add (new SerializableOptionWrapper (temp, value));
      }
      try {
        // Writing the seeded lists now means the next construction for this asset reads the file
        // instead of drawing new random lists; a failure here is only logged.
        persistModel ();
      } catch (Exception e) {
        System.err.println ("Error persiting model for " + assetName + ": " +
                e.getMessage ());
      }
    }
    else {
      FileInputStream fis = null;
      ObjectInputStream ois = null;

      try {
        fis = new FileInputStream (f);
        ois = new ObjectInputStream (fis) {
          // Only ArrayList and SerializableOptionWrapper descriptors resolve; any other class
          // named in the stream makes readObject throw InvalidClassException, which the catch
          // below logs.
          protected Class resolveClass (ObjectStreamClass desc)
          throws IOException, ClassNotFoundException {
            String name = desc.getName ();
            if (!name.equals (ArrayList.class.getName ()) &&
                !name.equals (SerializableOptionWrapper.class.getName ()))
              throw new InvalidClassException (name,
                      "Unexpected class in add/remove state");
            return super.resolveClass (desc);
          }
        };

        availableOptions = (ArrayList) ois.readObject ();
        selectedOptions = (ArrayList) ois.readObject ();

      } catch (Exception e) {
        // Each field is assigned only after its readObject returns, so if the second read fails,
        // availableOptions keeps the list just read and selectedOptions stays the empty list from
        // its initializer.
        System.err.println ("Error unmarshalling file " + f.getName () + ": " +
                e.getMessage ());
        // fall through with clean objects...
      } finally {
        // fis is closed separately because ois stays null when the ObjectInputStream constructor
        // itself throws.
        try {
          if (ois != null)
            ois.close ();
          if (fis != null)
            fis.close ();
        } catch (IOException ioe) {}    // eat on close
      }
    }
  }

  /**
   * Getter for property model.
   * @return Value of property model.
   */
  public CCAddRemoveModelInterface getTestAddRemoveModel () {
    // New OptionLists are built on every call, so the model always reflects the current wrapper
    // lists, including changes made by the setter.
    OptionList available = new OptionList ();
    OptionList selected = new OptionList ();

    for (int i=0; i<availableOptions.size (); i++) {
      SerializableOptionWrapper wrap =
              (SerializableOptionWrapper) availableOptions.get (i);
      available.add (wrap.getOptionName (), wrap.getOptionValue ());
    }
    for (int i=0; i<selectedOptions.size (); i++) {
      SerializableOptionWrapper wrap =
              (SerializableOptionWrapper) selectedOptions.get (i);
      selected.add (wrap.getOptionName (), wrap.getOptionValue ());
    }
    model.setSelectedOptionList (selected);
    model.setAvailableOptionList (available);
    model.setLabel ("Options for " + assetName);
    model.setLabelLocation ("above");

    return model;
  }

  /**
   * Setter for property model.
   * @param model New value of property model.
   */
  public void setTestAddRemoveModel (CCAddRemoveModelInterface model) {
    // Nothing is written here; the choices reach the file only when persistModel runs afterwards.
    this.model = model;

    OptionList selected = model.getSelectedOptionList ();
    OptionList avail = model.getAvailableOptionList ();

    // Clearing first keeps a second call from appending duplicates to the lists left by the first.
    availableOptions.clear ();
    selectedOptions.clear ();
    for (int i=0; i< selected.size (); i++) {
      Option opt = selected.get (i);
      // The option label goes in as the wrapper name, matching the name-then-value order that
      // getTestAddRemoveModel passes to OptionList.add.
      SerializableOptionWrapper wrap = new
              SerializableOptionWrapper (opt.getLabel (), opt.getValue ());
      selectedOptions.add (wrap);
    }
    for (int i=0; i < avail.size (); i++) {
      Option opt = avail.get (i);
      SerializableOptionWrapper wrap = new
              SerializableOptionWrapper (opt.getLabel (), opt.getValue ());
      availableOptions.add (wrap);
    }
  }

  /**
   * Getter for property sampleProperty.
   * @return Value of property sampleProperty.
   */
  public String getSampleProperty () {
    return this.sampleProperty;
  }

  /**
   * Setter for property sampleProperty.
   * @param sampleProperty New value of property sampleProperty.
   */
  public void setSampleProperty (String sampleProperty) {
    String oldSampleProperty = this.sampleProperty;
    this.sampleProperty = sampleProperty;
    // PropertyChangeSupport sends no event when old and new values are equal and non-null.
    propertySupport.firePropertyChange (PROP_SAMPLE_PROPERTY,
                                        oldSampleProperty,
                                        this.sampleProperty);
  }

  /**
   * Add a PropertyChangeListener.
   * @param l The PropertyChangeListener to be added.
   */
  public void addPropertyChangeListener (PropertyChangeListener l) {
    propertySupport.addPropertyChangeListener (l);
  }

  /**
   * Remove a PropertyChangeListener.
   * @param l The PropertyChangeListener to be removed.
   */
  public void removePropertyChangeListener (PropertyChangeListener l) {
    propertySupport.removePropertyChangeListener (l);
  }

  /**
   * Save the state of the page
   */
  public FrameworkMessage persistModel ()
  throws ValidationException, PersistenceException {
    String cName = assetName;
    File f = new File ("/tmp/" + cName.replace (' ', '_') +
            "_addRemove.ser");
    FileOutputStream fos = null;
    ObjectOutputStream oos = null;

    try {
      fos = new FileOutputStream (f);
      oos = new ObjectOutputStream (fos);
      oos.writeObject (availableOptions);
      oos.writeObject (selectedOptions);
    } catch (IOException e) {
      // Only the message of the IOException is carried into the PersistenceException.
      throw new PersistenceException (e.getMessage ());
    } finally {
      try {
        // close the object stream first so its buffer is flushed to the file
        if (oos != null)
          oos.close ();
        if (fos != null)
          fos.close ();
      } catch (IOException e) {}
    }
    return null;
  }
}
