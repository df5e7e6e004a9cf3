package com.sun.netstorage.array.mgmt.cfg.admin.business.impl.mr3;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Constants;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.AbstractKeyBuilder;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.impl.MapElement;

import java.util.Collection;
import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMValue;

/**
 *  User Account as defined in the SunStorEdge_6x20SharedSecret class.
 *
 */
public class UserAccount extends CIMObjectWrapper implements Constants.UserAccountProperties {

      /**
       * Set only through setName. The instance lookup uses the builder's name, which is set from
       * the constructor argument, not this field.
       */
      private String name;
      /**
       * Held in memory until save writes it to the Secret property; a null value is passed to
       * CIMValue as is.
       */
      private String password;

      /** The handle for loading data with. */
      private CIMOMHandleWrapper handle;

      /** Key builder. */
      private UserAccountKeyBuilder builder;
      /**
       * Cached after the first lookup. Later saves reuse it and never search the CIMOM again.
       */
      private CIMInstance instance;
      private Collection fieldMap;


      /**
       * Constructor
       *
       * @param configContext ConfigContext
       * @param handle CIMOMHandleWrapper
       * @param instanceName String - the name of the classname/instance that
       * corresponds to this User Account.
       */
      public UserAccount(ConfigContext configContext,
			 CIMOMHandleWrapper handle,
			 String instanceName) {
            super(configContext);
            Trace.constructor(this);
            this.handle = handle;

            // The key builder's name selects which RemoteID the enumeration lookup must match.
            builder = new UserAccountKeyBuilder(handle);
            builder.setName(instanceName);
      }

      /**
       *
       * @return the key builder of this user account
       */
      public AbstractKeyBuilder getBuilder() {
	return this.builder;
      }

      /**
       * Set the password
       * @param password String
       */
      public void setPassword(String password) {
            this.password = password;
      }

      /**
       * save the value to the CIMOM
       *
       * @throws ConfigMgmtException when error occurs while saving data.
       */
      public void save() throws ConfigMgmtException {
            Trace.methodBegin(this, "save");
 
            try {

		  // reset all non-key property values on the instance, so
		  // that property values retrieved via cached localized key,
		  // will not be used by default, when or if the instance
		  // gets saved to the CIMOM

		  resetAllNonKeyProperties(getInstance(), this.handle);

                  // The property is set after the reset, so the reset cannot clear the new secret.
                  getInstance().setProperty("Secret", new CIMValue(password));
                  // Writes the whole instance under its own object path. The instance's other
                  // non-key values were cleared above.
                  handle.setInstance(getInstance().getObjectPath(), getInstance());

            } catch (IllegalArgumentException e) {
                  // Wrapped so callers see only ConfigMgmtException.
                  throw new ConfigMgmtException(e);

            } catch (ConfigMgmtException cme) {
                  Trace.error(this, "save", "Failed: " + cme.getMessage());
                  // Rethrown unchanged so the original code and message survive; it is logged here
                  // only.
                  throw cme;

            } catch (CIMException ce) {
                  Trace.verbose(this, "save", "Set Property Failed.");
                  throw new ConfigMgmtException("CIM_SET_PROPERTY_FAILED",
                                                "Set Property Failed.", ce);
	    }
      }

      /**
       * Protected method to retrieve the instance, if not already set.
       *
       * @throws ConfigMgmtException when errors occur getting the
       *         instance.
       * @return CIMInstance load if it hasn't already been retrieved.
       */
      protected CIMInstance getInstance()
            throws ConfigMgmtException {

            Trace.methodBegin(this, "getInstance");
            if (null == instance) {
                  // Passes null property names to fetch the instance. A missing account throws,
                  // and instance stays null, so the next call tries again.
                  instance = ((UserAccountKeyBuilder) getBuilder()).
                        newInstanceByEnumeration(handle, null);
            }
            return instance;
      }

      /**
       * Get the property maps
       *
       * @return Collection of MapElement's
       */
      protected Collection getFieldMap() {
            // Built once per object. The order of elements is password, then name.
            if (null == fieldMap) {
                  fieldMap = new Vector();
                  fieldMap.add(new MapElement("password", "Secret"));
                  // Maps name to RemoteID, the property that the key builder matches on.
                  fieldMap.add(new MapElement("name", "RemoteID", true, false));
            }
            return fieldMap;
      }

      /**
       * getPassword returns the password.
       *
       * @return String
       */
      public String getPassword() {
            return password;
      }

      /**
       * Retrieve the name associated with this item
       *
       * @return String
       */
      public String getName() {
            return this.name;
      }

      /**
       * Set the name of this user account
       *
       * @param name The name of the user account
       */
      public void setName(String name) {
            this.name = name;
      }
}
