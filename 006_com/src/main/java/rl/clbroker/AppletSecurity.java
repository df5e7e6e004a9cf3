/*
 * Declares an empty public class with no fields or methods.
 */
package rl.clbroker;

public class AppletSecurity {
}
