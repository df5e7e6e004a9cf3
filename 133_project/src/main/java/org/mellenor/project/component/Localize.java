package org.mellenor.project.component;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * <p>
 * Convenience to provide methods returning localized messages
 * for use in exceptions and traces. <code>Localize</code> has
 * a method for every message.
 * </p>
 * <p>
 * The implementation of this class assumes that there is a
 * resource bundle with the name <code>Localize.class.getPackage.getName()
 * + ".Localization"</code>, retrievable with the default locale
 * and the context class loader of the current thread. Static methods
 * localize are provided that look up a resource bundle keyed by
 * the message name and construct a message from that using
 * the given arguments, simply by calling MessageFormat.format.
 * If there is a localized message retrieved, it should have
 * appropriate format, or undecorated keys will be displayed
 * if there is some error constructing the message.
 * </p>
 */
final class Localize {

  /**
   * Shared empty argument array for messages without parameters, so the no-argument overload
   * allocates nothing per call.
   */
  private static final Object[] NO_OBJECTS = new Object[0];

  /**
   * Bundle base name derived from this package, so the properties file must sit beside these
   * classes under the name Localization.
   */
  private static final String BASIS =
      Localize.class.getPackage().getName() + ".Localization";

  static String localize(String key) {
    return localize(key, NO_OBJECTS);
  }

  static String localize(String key, Object value) {
    return localize(key, new Object[] { value });
  }

  static String localize(String key, Object[] params) {
    String message = null;
    try {
      // Looked up on every call through the context class loader, so the bundle found depends on
      // the calling thread.
      ResourceBundle bundle = ResourceBundle.getBundle(BASIS, 
          Locale.getDefault(), 
          Thread.currentThread().getContextClassLoader());
      // Any lookup failure, including a missing bundle or key, is swallowed and leaves message
      // null.
      message = bundle.getString(key);
    } catch(Exception ignore) {}
    if(message == null) {
      // Fallback template lists one placeholder per parameter, so two params give "params={0}{1}"
      // and format fills in their values.
      message = "Localization Failure: " + "trinket=" + key + " params=";
      for(int i = 0; i < params.length; i++)
        message = message + "{" + i + "}";
    }
    try {
      return(MessageFormat.format(message, params));
    } catch(Exception e) {
      // Built by concatenation rather than MessageFormat, so a malformed template still yields a
      // readable message.
      String failure = "Localization Failure: " + "trinket=" + key + " params=";
      for(int i = 0; i < params.length; i++) {
        try {
          // A toString that throws on one parameter records "{error}" and the rest are still
          // listed.
          failure = failure + "{" + params[i] + "}";
        } catch(Exception e1) {
          failure = failure + "{error}";
        }
      }
      return(failure);
    }
  }

  // Messages

  static String noSuchComponent(String id, String version) {
    // The key is looked up with its backquotes included, so the bundle entry must be spelled the
    // same way.
    return localize("`no_such_component`", new Object[] {id, version});
  }

}
