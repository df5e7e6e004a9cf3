package org.mellenor.project.component;

import java.net.URL;
import java.security.Policy;

/**
 * <p>
 * A class loader is characterized by a URL search path for loading classes
 * that are not public in their packages. Other class loaders need not search
 * through that URL path for network issues and class space separation.
 * </p>
 */
public interface Loader {

  /**
   * @return The URL the loader is to search for classes not in the set
   *         of public packages.
   */
  public URL[] getExportURLs();

  /**
   * @return The <code>Policy</code> needed by the loader. This documents
   *         clearly the grants needed and how the implementor of the
   *         loader wants them set. Loaders should not set the policy
   *         because that can be done at installation, otherwise we
   *         would set policy file entries and overwrite administrative
   *         settings.
   */
  public Policy getPolicy();

  /**
   * @return A list of packages for public export separated by ':'.
   */
  public String getPublicPackage();

  /**
   * @return An alphanumeric identifier of a class loader, either in simple
   *         or dot separated form, unique among class loaders and among
   *         component factories.
   */
  public String getID();

  /**
   * @return <code>null</code> or the version      
   *         of the significant class loader   
   *         object.                           
   */
  public String getVersion();

}
