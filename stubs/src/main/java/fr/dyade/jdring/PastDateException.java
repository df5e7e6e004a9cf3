/*
 * Replacement for the jdring alarm scheduler (fr.dyade.jdring): a small working stand-in with
 * only the members that the parts call. Thrown when an alarm would never go off.
 */
package fr.dyade.jdring;

public class PastDateException extends Exception {
    public PastDateException(String message) {
        super(message);
    }
}
