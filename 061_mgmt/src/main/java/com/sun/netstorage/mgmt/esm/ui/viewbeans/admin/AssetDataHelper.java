package com.sun.netstorage.mgmt.esm.ui.viewbeans.admin;

import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetAnnotation;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetException;
import com.sun.netstorage.mgmt.esm.logic.asset.api.AssetService;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException;
import com.sun.netstorage.mgmt.esm.ui.common.ApplicationErrorException;
import com.sun.netstorage.mgmt.esm.ui.common.DataHelperInterface;
import com.sun.netstorage.mgmt.esm.ui.common.Localizable;
import com.sun.netstorage.mgmt.esm.ui.common.RemoteServiceException;
import com.sun.netstorage.mgmt.esm.ui.common.RemoteServiceFactory;
import com.sun.netstorage.mgmt.esm.ui.util.LocalizeUtil;

import java.rmi.RemoteException;
import java.util.Locale;

/**
 * Serves annotation data for a single asset at a time, so size() always reports one row.
 */
public class AssetDataHelper implements DataHelperInterface, Localizable {

  static final String sccs_id = "%Z%%M% %I%     %E% SMI";

  //
  // AssetAnnotation constants
  //
  private static final int CONTACT = 0;
  private static final int LOCATION = 1;
  private static final int USERNAME = 2;
  private static final int PASSWORD = 3;
  private static final int MGMT_ADDRESS = 4;

  //
  // Asset Service
  //
  private static boolean init = false;
  /**
   * Shared by every instance; set once by initServices and read by the get and set annotation
   * methods through getAssetService.
   */
  private static AssetService ASSET_SERVICE = null;

  //
  // Connection settings
  //
  protected boolean connect = true;  // sessions connected?

  private Locale locale;

  /**
   * Create an instance of AssetDataHelper
   */
  public AssetDataHelper (Locale locale) {
      this.locale = locale;
  }

  /**
   * Create an instance of AssetDataHelper
   */
  public AssetDataHelper (
      Locale locale,
      boolean connect) {
      this.locale = locale;
      this.connect = connect;
  }


  /**
   * Get the appropriate Asset Service
   */
  protected static final AssetService getAssetService() {
    // Must run before ASSET_SERVICE is used; getAssetAnnotation and setAssetAnnotation read the
    // field through this method.
    initServices();
    return ASSET_SERVICE;
  }


  /**
   * Get the locale used for localized messages
   */
  protected Locale getLocale() {
      return locale;
  }

  protected String getLocalizedMessage(String strKey) {
      return LocalizeUtil.getLocalizedMessage(strKey, locale);
  }

  protected String getLocalizedMessage(String strKey, String[] args) {
      return LocalizeUtil.getLocalizedMessage(strKey, args, this.locale);
  }

  /**
   * Locate the Asset Service (if not already initialized)
   */
  private static void initServices()
    throws
      RemoteServiceException,
      ApplicationErrorException {
    // The flag is only set after a successful lookup, so a failed lookup is retried on the next
    // call.
    if (init) {
        return;
    }

    try {
      ASSET_SERVICE =
        (AssetService)
          RemoteServiceFactory.getRemoteService(
              AssetService.class);
      init = true;
    } catch (RemoteServiceException se) {
      throw new RemoteServiceException("Failed to locate the Asset Service", se);
    } catch (ApplicationErrorException aee) {
      throw new ApplicationErrorException("Failed to locate the Asset Service", aee);
    } catch (ThreadDeath td) {
      // ThreadDeath is rethrown untouched so thread termination is not turned into an application
      // error.
      throw td;
    } catch (Throwable t) {
      // Any other failure is wrapped so callers only see the two application exception types.
      throw new ApplicationErrorException("Failed to locate the Asset Service", t);
    }
  }


  /**
   * DataHelperInterface implementation
   *
   * @return int 1
   */
  public int size() {
    return 1;
  }


  /**
   * Fetch the appropriate identity object
   *
   * @return Identity
   */
  protected Identity fetchIdentity(String rowKey) {
      Identity identity = Identity.reconstitute(rowKey);
      // Every row key goes through the alternate identity step, so annotations are read and
      // written for the same identity.
      identity = getAlternateIdentity(identity);
      return identity;
  }


  /**
   * Get the identity to use for annotations in place of the
   * provided one. Currently the provided identity is returned
   * unchanged.
   */
  public static Identity getAlternateIdentity(Identity child) {
      if (child == null)
	return child;

	// Both branches return the argument, so a null identity passes through unchanged.
	return child;
  }


  /**
   * String represenation of the Identity
   *
   * @return String
   */
  public String getIdentityString(Identity child) {
      // A null identity leads to a NullPointerException here, since the identity is returned as
      // given.
      return getAlternateIdentity(child).toCondensedString();
  }


  /**
   * Get the current contact information (if any)
   */
  public String getContact(String rowKey) {
      return getAssetInfo(CONTACT, rowKey);
  }

  /**
   * Get the current location information (if any)
   */
  public String getLocation(String rowKey) {
      return getAssetInfo(LOCATION, rowKey);
  }

  /**
   * Get the current username information (if any)
   */
  public String getUserName(String rowKey) {
      return getAssetInfo(USERNAME, rowKey);
  }

  /**
   * Get the current password information (if any)
   */
  public String getPassword(String rowKey) {
      return getAssetInfo(PASSWORD, rowKey);
  }

  /**
   * Get the current mgmtAddress information (if any)
   */
  public String getMgmtAddress(String rowKey) {
      return getAssetInfo(MGMT_ADDRESS, rowKey);
  }

  /**
   * Fetch the appropriate information
   */
  private String getAssetInfo(int which, String rowKey) {
    // The annotation is fetched for the requested identity on every call, so each call reads
    // the asset's current data.
    Identity identity = fetchIdentity(rowKey);

    AssetAnnotation annotation = getAssetAnnotation(identity);

    // If it's null, then return that as well
    if (annotation == null) {
	return null;
    }

    return getAssetInfo(annotation, which);
  }


  /**
   * Fetch the appropriate info
   *
   */
  private String getAssetInfo(AssetAnnotation annotation, int which) {
      switch (which) {
	case CONTACT:
	  return annotation.getContact();
	case LOCATION:
	  return annotation.getLocation();
	case USERNAME:
	  return annotation.getUserName();
	case PASSWORD:
	  return annotation.getPassword();
	case MGMT_ADDRESS:
	  return annotation.getMgmtAddress();
	default:
	  // Only reached when an index other than the five constants is passed.
	  throw new ApplicationErrorException("Failed to retrieve annotation information",
	    new IllegalArgumentException(
	      "'" + which + "' is not a valid argument for" +
	      " getAssetInfo(AssetAnnotation,int)"));
      }
  }


  /**
   * Set the data for this element
   */
  public void setAssetContactInformation(
      String key,
      String contact,
      String location,
      String username,
      String password,
      String mgmtAddress) {
      // Set the contact data for this annotation
    Identity identity = fetchIdentity(key);
    // Kept outside the try so the catch can tell whether the annotation was reached before the
    // failure.
    AssetAnnotation thisAnnotation = null;

    try {
      thisAnnotation = getAssetAnnotation(identity);

      // If an annotation was not previously set, create a new one
      if (thisAnnotation == null) {
	// A missing annotation is created locally and only stored by the setAssetAnnotation call
	// below.
	thisAnnotation = new AssetAnnotation(identity);
      }

      // Null arguments leave the existing value untouched; an empty string does overwrite it.
      if (contact != null)
	thisAnnotation.setContact(contact);

      if (location != null)
	thisAnnotation.setLocation(location);

      if (username != null)
	thisAnnotation.setUserName(username);

      if (password != null)
	thisAnnotation.setPassword(password);

      if (mgmtAddress != null)
	thisAnnotation.setMgmtAddress(mgmtAddress);

      // Now reset that data.
      setAssetAnnotation(identity, thisAnnotation);
    } catch (NullPointerException npe) {
      // Reports an application error when the service and annotation were both available, and a
      // remote error otherwise.
      if (thisAnnotation != null && ASSET_SERVICE != null) {
          throw new ApplicationErrorException(
  		    "Failed to set asset contact information", npe);
      } else {
          throw new RemoteServiceException(
		    "Failed to set asset contact information", npe);
      }
    }
  }


  /**
   * Fetch the appropriate AssetAnnotation object
   * for the provided identity
   *
   * @param identity Identity of asset we need annotation for
   * @return AssetAnnotation
   *
   * @throws RemoteServiceException
   * @throws ApplicationErrorException
   */
  protected AssetAnnotation getAssetAnnotation(
      Identity identity) {

      if (identity == null) {
	  throw new ApplicationErrorException(
	    "Failed to retrieve asset annotation",
	    new IllegalArgumentException("Identity should not be null"));
      } else {
	  try {
	      // Locates the service first if needed; a failed lookup is wrapped as a remote error.
	      return getAssetService().getAssetAnnotation(identity);
	  } catch (RemoteException re) {
	      throw new RemoteServiceException(
		"Failed to retrieve asset annotation",
		re);
	  } catch (AssetException ae) {
	      throw new RemoteServiceException(
		"Failed to retrieve asset annotation",
		ae);
	  } catch (IdentityException ie) {
	      throw new RemoteServiceException(
		"Failed to retrieve asset annotation",
		ie);
	  } catch (ThreadDeath td) {
	      // ThreadDeath is passed through so the catch-all below does not swallow thread
	      // termination.
	      throw td;
	  } catch (Throwable t) {
	      throw new RemoteServiceException(
		"Failed to retrieve asset annotation",
		t);
	  }
      }
  }


  /**
   * Store the AssetAnnotation object
   * for the provided identity
   *
   * @param identity Identity of asset the annotation belongs to
   * @param annotation AssetAnnotation to store
   *
   * @throws RemoteServiceException
   * @throws ApplicationErrorException
   */
  protected void setAssetAnnotation(
      Identity identity,
      AssetAnnotation annotation) {

    if (identity == null) {
	throw new ApplicationErrorException(
	  "Failed to set asset annotation",
	  new IllegalArgumentException("Identity should not be null"));
    } else {

	try {
	    // The annotation is sent as given; a null annotation reaches the service unchecked.
	    getAssetService().setAssetAnnotation(identity, annotation);
	} catch (RemoteException re) {
	    throw new RemoteServiceException(
	      "Failed to set asset annotation",
	      re);
	} catch (AssetException ae) {
	    throw new RemoteServiceException(
	      "Failed to set asset annotation",
	      ae);
	} catch (IdentityException ie) {
	    throw new RemoteServiceException(
	      "Failed to set asset annotation",
	      ie);
	} catch (ThreadDeath td) {
	    throw td;
	} catch (Throwable t) {
	    throw new RemoteServiceException(
	      "Failed to set asset annotation",
	      t);
	}
    }
  }

}
