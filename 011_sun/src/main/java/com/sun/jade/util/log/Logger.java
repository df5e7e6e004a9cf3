package com.sun.jade.util.log;

/**
 * A log channel. Untagged messages are written while the channel is enabled; tagged messages
 * only while the channel is enabled and the tag is added (or the ALL tag is).
 */
public interface Logger {
    boolean isEnabled();

    boolean isEnabled(String tag);

    void log(Object obj);

    void log(String tag, Object obj);

    void log(Throwable t, Object obj);

    void log(String msg, Throwable t);

    void log(String tag, Throwable t, Object obj);

    void disableLogging();

    void enableLogging();

    void addTag(String tag);
}
