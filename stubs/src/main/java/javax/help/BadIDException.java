/*
 * Replacement for the JavaHelp viewer (javax.help): a small working stand-in with only the members
 * that the parts call. Thrown for a help topic id that the help set's map does not hold.
 */
package javax.help;

public class BadIDException extends IllegalArgumentException {
    public BadIDException(String message) {
        super(message);
    }
}
