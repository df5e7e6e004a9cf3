package com.sun.netstorage.mgmt.rrm.shared.util;

import java.text.DecimalFormat;

/**
 * A very leightweight utility for timming operations and periods of time.
 *
 */
public class Stopwatch {

    /** Seconds per millisecond. */
    private static final double SECONDS_PER_MILLISECOND = 1/1000d;
    /** Standard 3 place decimal formatter */
    private static final DecimalFormat FORMATER =
        new DecimalFormat("0.000;-0.000");


    /** An arbitrary Stopwatch name. */
    protected String name = null;

    /** The start time in milliseconds. */
    protected long start = 0;


    /**
     * A constructor that accepts a string name for this Stopwatch.
     *
     * @param name A string name for this Stopwatch.
     */
    public Stopwatch(String name) {
        this.name = name;
        reset();
    }


    /**
     * Resets the timer and is ready to compute the duration after being used.
     *
     * @return void
     */
    public void reset() {
        // Wall-clock time is used, so a system clock change during timing can make the duration
        // wrong or even negative.
        start = System.currentTimeMillis();
    }


    /**
     * Returns the duration from the start time up till right now
     * in seconds.  This is accurate to the nearest thousands place.
     *
     * @return The duration from the start time up till right now
     * in seconds.  This is accurate to the nearest thousands place.
     */
    public double getDuration() {
        long stop = System.currentTimeMillis();
        long diff = (stop - start);
        // Converts milliseconds to seconds; a difference of 1234 ms gives 1.234.
        double seconds = diff * SECONDS_PER_MILLISECOND;
        return seconds;
    }


    /**
     * Returns the duration from the start time up till right now
     * in seconds formated nicely.  This is accurate to the nearest thousands
     * place.
     *
     * @return The duration from the start time up till right now
     * in formated nicely.  This is accurate to the nearest thousands place.
     */
    public String getDurationAsString() {
        double seconds = getDuration();
        // The negative pattern keeps three decimals for a negative duration, for example -0.250.
        // DecimalFormat is not thread-safe, so this shared static instance is used under its
        // own lock.
        String sec;
        synchronized (FORMATER) {
            sec = FORMATER.format(seconds);
        }
        return sec;
    }


    /**
     * Returns the duration from the start time up till right now nicely
     * formated and accurate to the nearest thousands place.
     *
     * @return The duration from the start time up till right now nicely
     * formated and accurate to the nearest thousands place.
     */
    public String toString() {
        StringBuffer buff = new StringBuffer();
        buff.append(name).append(" ");
        String duration = getDurationAsString();
        buff.append(duration).append("sec");
        return buff.toString();
    }


    /**
     * Times a million getDuration calls to measure the cost of the stopwatch itself.
     */
    public static void main(String[] args) {
        int max = 1000000;
        Stopwatch timer = new Stopwatch("Test");
        for (int i = 0; i < max; i++) {
            double d = timer.getDuration();
        }
        System.out.println(timer);
    }
}
