/*
 * Replacement for the jdring alarm scheduler (fr.dyade.jdring): a small working stand-in with
 * only the members that the parts call. This one is told when its alarm goes off.
 */
package fr.dyade.jdring;

public interface AlarmListener {
    void handleAlarm(AlarmEntry entry);
}
