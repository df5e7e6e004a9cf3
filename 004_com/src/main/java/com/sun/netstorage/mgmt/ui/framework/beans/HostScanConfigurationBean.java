package com.sun.netstorage.mgmt.ui.framework.beans;

import com.sun.netstorage.mgmt.ui.framework.Option;
import com.sun.netstorage.mgmt.ui.framework.exception.PersistenceException;
import com.sun.netstorage.mgmt.ui.framework.exception.ValidationException;
import com.sun.netstorage.mgmt.ui.framework.modelbean.ContextualModelBean;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkContext;
import com.sun.netstorage.mgmt.ui.framework.modelbean.FrameworkMessage;
import com.sun.netstorage.mgmt.ui.framework.modelbean.PersistentModelBean;
import com.sun.netstorage.mgmt.ui.framework.modelbean.SubstitutionStringInfo;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;
import java.io.Serializable;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;

/**
 *  A bean class associated with a JSP page.<br>
 *  Submitted form values are stored as properties within this bean class instance.
 *  Properties are retrieved and saved from and to persistent storage through this
 *  class.  Validation errors are stored in this class as well.
 */
public class HostScanConfigurationBean extends ContextualModelBean
    implements Serializable, PersistentModelBean {
    // -------------------------------------------------------------------------
    // class variables for all possible page fields
    // -------------------------------------------------------------------------

    /**
     *  The bean property that represents the user name
     *  supplied by the form field of the same name.
     */
    private String userName;

    /**
     * The bean property that represents the password
     * supplied by the form field of the same name.
     */

    private String userPassword;

    /**
     * The bean property that represents the privileged user name
     * supplied by the form field of the same name.
     */

    private String privilegedUserName;

    /**
     * The bean property that represents the privileged user password
     * supplied by the form field of the same name.
     */

    private String privilegedUserPassword;

    /**
     * Populates a user selected option list
     * supplied by the form field of the same name.
     */

    private ArrayList accessPathInfo;

    // used to store validation errors
    private Hashtable validationErrors = null;

    private transient PropertyChangeSupport propertySupport;

    private String assetName = null;

    // -------------------------------------------------------------------------
    // constants for field names for setting form values within this bean
    // -------------------------------------------------------------------------

    /**
     * The <code>String</code> constant, "userName", represents an internal
     * name reference.
     */
    private static final String PROPERTY_USER_NAME = "userName";

    /**
     *  The <code>String</code> constant, "userPassword", represents an internal
     *  name reference.
     */

    public static final String PROPERTY_USER_PASSWORD = "userPassword";

    /**
     *  The <code>String</code> constant, "privilegedUserName", represents an internal
     *  name reference.
     */
    public static final String PROPERTY_PRIVILEGED_USER_NAME = "privilegedUserName";

    /**
     *  The <code>String</code> constant, "privilegedUserPassword", represents an internal
     *  name reference.
     */

    public static final String PROPERTY_PRIVILEGED_USER_PASSWORD = "privilegedUserPassword";

    private String accessPathInfoSelection;

    /**
     *  Constructs a <code>HostScanConfigurationBean</code>.
     *
     *  @param context  FrameworkContext for processing our data.
     */
    public HostScanConfigurationBean(FrameworkContext context) {

        super(context);

        accessPathInfo = new ArrayList();

        propertySupport = new PropertyChangeSupport( this );

        assetName =(String)getPresentationTierContext().get("NAME");
        File serialized = getSerializedFile();
        if (!serialized.exists()) {
          Random rand = new Random(System.currentTimeMillis());
          int pathNum = rand.nextInt(10);
          if (pathNum < 3) {
            pathNum = 3;
          }
          for (int i = 0; i< pathNum; i++) {
            Option option = new Option();
            option.setLabel("Path "+i+" for: "+assetName);
            option.setValue("Path"+i+"["+assetName+"]");
            accessPathInfo.add(option);
          }
          try {
            persistInternal();
          } catch (IOException e) {
            // do nothing - we'll reset again next time we load this bean
          }

        // reconstitute from files for now
        } else {
          try {
            FileInputStream fis = new FileInputStream(serialized);
            try {
            ObjectInputStream ois = new ObjectInputStream(fis) {
                protected Class resolveClass(ObjectStreamClass desc)
                    throws IOException, ClassNotFoundException {
                    if (!isPersistedClassName(desc.getName())) {
                        throw new InvalidClassException(desc.getName(),
                            "Unexpected class in bean state");
                    }
                    return super.resolveClass(desc);
                }

                protected Class resolveProxyClass(String[] interfaces)
                    throws IOException, ClassNotFoundException {
                    throw new InvalidClassException("Unexpected proxy class in bean state");
                }
            };
            HostScanConfigurationBean model = (HostScanConfigurationBean)ois.readObject();

            // transfer values into this bean
            userName = model.getUserName();
            userPassword = model.getUserPassword();
            privilegedUserName = model.getPrivilegedUserName ();
            privilegedUserPassword = model.getPrivilegedUserPassword ();
            accessPathInfo = model.getAccessPathInfo();
            accessPathInfoSelection = model.getAccessPathInfoSelection();
            } finally {
            fis.close();
            }

          } catch (Exception e) {
            System.out.println("Error reconstituting bean state from persistent store: "+e.getMessage());
          }
        }

    }

    public SubstitutionStringInfo getTitle ()    {
        SubstitutionStringInfo titleStr = new SubstitutionStringInfo();
        titleStr.setBundleKey ("esm.host.details.title");
        titleStr.setArguments (new Object[] {getPresentationTierContext().get("NAME")});
        return titleStr;
    }


    public void addPropertyChangeListener(PropertyChangeListener l) {
        propertySupport.addPropertyChangeListener(l);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        propertySupport.removePropertyChangeListener(l);
    }

    // -------------------------------------------------------------------------
    // Getters and Setters for Bean Properties
    // -------------------------------------------------------------------------

    /**
     * Returns the current value of the user name.
     *
     * @return  A <code>String</code> representing the user name.
     */
    public String getUserName() {
        return userName;
    }


    /**
     * Sets the bound user name property.
     *
     * @param newUserName
     *      New user name value
     */
    public void setUserName(String newUserName) {
        // do any custom validation in the setter.
        if (newUserName == null || newUserName.equals("")) {
            if (validationErrors == null)
                validationErrors = new Hashtable();

            validationErrors.put(PROPERTY_USER_NAME,"example.resources.null.entry");
        }
        else {
            userName = newUserName;
        }
    }


    /**
     * Returns the current value of the user password.
     *
     * @return  A <code>String</code> representing the user password.
     */

       public String getUserPassword() {
           return userPassword;
       }


    /**
     * Sets the bound user password property.
     *
     * @param newUserPassword
     *      New user password value
     */

    public void setUserPassword(String newUserPassword) {
        // If this was a valid password loaded from persistent store, the value
        // returned to the form field would be ******.  If a user submits the
        // changed value back to the bean, it will get reset here, regardless
        // of whether the user enters the same value twice.  If the value
        // subsequently entered is invalid, for example it needs to be at least
        // 6 characters long, then the password field will need to be reentered
        // even if the user changes a totally different field on the page.
        // For this reason, it may be a good idea to have some test that
        // determines if the value for newUserPassword is retrieved value
        // that gets formatted as ****** before modifying the property.

        if (userPassword == null || hasPasswordChanged(newUserPassword)) {

            if (isValidPassword(newUserPassword))
                userPassword = newUserPassword;
            else {
                if (validationErrors == null)
                    validationErrors = new Hashtable();

                validationErrors.put(PROPERTY_USER_PASSWORD,"example.resources.invalid.password");
            }
        }
    }


    /**
     * Returns the current value of the privileged user name.
     *
     * @return  A <code>String</code> representing the privileged user name.
     */

    public String getPrivilegedUserName() {
           return privilegedUserName;
    }


    /**
     * Sets the bound privileged user name property.
     *
     * @param newPrivilegedUserName
     *      New privileged user name value
     */
    public void setPrivilegedUserName(String newPrivilegedUserName ) {
        if (newPrivilegedUserName == null || newPrivilegedUserName.equals("")) {
            if (validationErrors == null)
                validationErrors = new Hashtable();

            validationErrors.put(PROPERTY_PRIVILEGED_USER_NAME,"example.resources.null.entry");
        }
        else {

            privilegedUserName = newPrivilegedUserName;

        }
    }


    /**
     * Returns the current value of the privileged user password.
     *
     * @return  A <code>String</code> representing the privileged user password.
     */

    public String getPrivilegedUserPassword() {
        return privilegedUserPassword;
    }


    /**
     * Sets the bound privileged user password property.
     *
     * @param newPrivilegedUserPassword
     *      New privileged user password value
     */

    public void setPrivilegedUserPassword(String newPrivilegedUserPassword) {
        if (privilegedUserPassword == null || hasPasswordChanged(newPrivilegedUserPassword)) {

            if (isValidPassword(newPrivilegedUserPassword))
                privilegedUserPassword = newPrivilegedUserPassword;
            else {
                if (validationErrors == null)
                    validationErrors = new Hashtable();

                validationErrors.put(PROPERTY_PRIVILEGED_USER_PASSWORD,"example.resources.invalid.password");
            }
        }
    }

    public ArrayList getAccessPathInfo () {
      if (accessPathInfoSelection != null) {

        for (int i=0; i<accessPathInfo.size(); i++) {
          ((Option) accessPathInfo.get(i)).setSelected(false);
        }

        for (int i=0; i<accessPathInfo.size(); i++) {
          Option option = (Option) accessPathInfo.get(i);
          String value = option.getValue();

          if (accessPathInfoSelection.equals(value)) {
            option.setSelected(true);
            break;
          }
        }
      }

      return accessPathInfo;
    }

    public void setAccessPathInfo(String value) {
      accessPathInfoSelection = value;
    }


    // -------------------------------------------------------------------------
    // Bean Framework required methods
    // -------------------------------------------------------------------------

    /**
     * This method is called back by the framework to persist data associated with
     * the framework components.<br>
     * If one field has an error, a ValidationException will be thrown.
     * If multiple fields have errors, the error will be accumulated and a single
     * ValidationException will be thrown containing the collected description
     * of the fields in error.
     * <br>
     * @exception ValidationException if any one of the page fields fails validation.
     * @exception PersistenceException if the persistence fails.
     * @return FrameworkMessage
     *      Message describing the result of the persistence.
     */
    public FrameworkMessage persistModel()
    throws ValidationException, PersistenceException {
        ValidationException validationException = null;
        FrameworkMessage thisMessage;

        String assetId = (String)getPresentationTierContext().get("ASSET_ID");

        if (validationErrors != null) {
            // we have errors, so create a single exception containing all the
            // validation errors
            if (validationException == null)
                validationException = new ValidationException();

            Set errors = validationErrors.keySet();
            Iterator objIterator = errors.iterator();
            while (objIterator.hasNext()) {
              String key = (String)objIterator.next();
              String error = (String)validationErrors.get(key);
              validationException.addValidationError( key, error);
            }
        }

        if (validationException != null) {
            throw validationException;
        }

        try {
        	persistInternal();
        } catch (IOException ioe) {
        	throw new PersistenceException("Error persisting scan info: "+ioe.getMessage());
        }

        thisMessage = new FrameworkMessage();
        thisMessage.setSummary("Message from HostScanConfigurationBean");
        thisMessage.setDetail("Everything went according to plan persisting data");

        return thisMessage;
    }

    public String getAccessPathInfoSelection() {
      return accessPathInfoSelection;
    }

    public void setAccessPathInfoSelection(String value) {
      accessPathInfoSelection = value;
    }

    // -------------------------------------------------------------------------

    /**
     * Returns the file name for the resource bundle to use to display labels
     * and messages on the JSP.
     */
    public String getResourceBundleBaseName() {
        if (validationExampleResourcesClass == null) {
            validationExampleResourcesClass = class$("examples.resources.ValidationExampleResources");
        }
        return validationExampleResourcesClass.getName();
    }

    // -------------------------------------------------------------------------
    // Private methods
    // -------------------------------------------------------------------------

    private void persistInternal() throws IOException {
      File saveFile = getSerializedFile();
    	if (saveFile.exists()) {
      }

      saveFile.delete();
      // the state holds the passwords: a new file that only this user can read
      OutputStream fos = Files.newOutputStream(Files.createFile(saveFile.toPath(),
          PosixFilePermissions.asFileAttribute(PosixFilePermissions.fromString("rw-------"))));
      try {
        ObjectOutputStream oos = new ObjectOutputStream(fos);
        oos.writeObject(this);
        oos.close();
      } finally {
        fos.close();
      }
    }

    private File getSerializedFile() {
      String fileName = assetName.replace(' ', '_').replace('/', '_')
          .replace(File.separatorChar, '_');
      return new File("/tmp/"+fileName+".ser");
    }

    private static boolean isPersistedClassName(String name) {
      while (name.startsWith("[")) {
        name = name.substring(1);
      }
      if (name.length() == 1) {
        return true;
      }
      if (name.startsWith("L") && name.endsWith(";")) {
        name = name.substring(1, name.length() - 1);
      }
      if (name.startsWith("java.lang.") && name.indexOf('.', "java.lang.".length()) == -1) {
        return true;
      }
      return name.startsWith("java.util.")
          || name.startsWith("com.sun.netstorage.mgmt.ui.framework.");
    }

    /**
     * Determine if the password has been changed.  The assumption is that
     * the new password would be returned from the browser form as "*****....".
     * If some non-"*" chars is detected, we assume that the password has been
     * changed.  If this is done, we assume that the password is loaded and the
     * value that gets loaded is a "******" formatted password (or empty/null)
     * when the page is displayed.
     *
     * @param newPassword
     *      The new password candidate being entered by the user OR the
     *      formatted existing password filled with "*"
     * @return <code>boolean</code>
     *      <code>true</code> if the password was changed, <code>false</code>
     *      if the password contained all "*" indicative of an unchanged password.
     */
    private boolean hasPasswordChanged(String newPassword) {
        boolean hasChanged = false;

        if (newPassword == null || "".equals(newPassword))
            hasChanged = true;
        else {
            int len = newPassword.length();
            for (int i = 0; i < newPassword.length(); i++) {
                if (newPassword.charAt(i) == '*') {
                    continue;
                }
                else {
                    hasChanged = true;
                    break;
                }
            }
        }
        return hasChanged;
    }


    /**
     * This is a sample method you may want to implement to do some
     * password validation checks.  This example just for example
     * purposes and has no real value.
     *
     * @param aPassword
     *      The password to be tested for validity
     * @return <code>boolean</code>
     *      <code>true</code> if the password passes the test, <code>false</code>
     *      if the password fails the test.
     */
    private boolean isValidPassword(String aPassword) {
        // Example: if the password contains "*" chars, then
        // this is a candidate that contains a old valid
        // password that was not changed, and therefore is
        // an invalid candidate.  We also want to reject
        // any password that is less than 6 chars long.
        if (aPassword != null && aPassword.length() > 5
            && aPassword.indexOf("*") == -1)
            return true;
        else
            return false;
        }

    // -------------------------------------------------------------------------

    static Class class$(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException classnotfoundexception) {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    static Class validationExampleResourcesClass;
}
