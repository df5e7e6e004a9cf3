/*
 * Replacement for the chart library under part 009 (its server-side chart bean); a plain stand-in,
 * not the library. Keeps the clips of the SWF graphics contexts of a
 * movie: a context's clip is written (as a clipping layer) before the first shape that it
 * clips is placed.
 */
package com.klg.jclass.util.swing.encode.swf;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ClipManager {

    private final Map clips = new HashMap();
    /** Registers a context's clip (a new one if none is given). */
    public synchronized ClipInfo registerClip(Graphics2DSWF g, ClipInfo info) {
        ClipInfo clip = (info == null) ? new ClipInfo() : info;
        clips.put(g, clip);
        return clip;
    }

    public synchronized void deregisterClip(Graphics2DSWF g) {
        clips.remove(g);
    }

    /** Writes the waiting clip of every registered context. */
    public synchronized void writeClip(Graphics2DSWF g) {
        for (Iterator it = clips.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            ClipInfo clip = (ClipInfo) e.getValue();
            if (clip.clipWaiting) {
                ((Graphics2DSWF) e.getKey()).writeClip(clip);
            }
        }
    }

    /** Makes the context's clip the one in force before it places a shape. */
    public synchronized void switchClip(Graphics2DSWF g) {
        ClipInfo clip = (ClipInfo) clips.get(g);
        if (clip != null && clip.clipWaiting) {
            g.writeClip(clip);
        }
    }
}
