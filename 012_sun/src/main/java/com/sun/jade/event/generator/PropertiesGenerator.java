package com.sun.jade.event.generator;

import com.sun.jade.event.NSMEvent;

import java.util.Locale;

/**
 * The main purpose of this interface is to populate message parameters
 * and other valuable information for each event.
 */
public interface PropertiesGenerator {

    /**
     * This method generates string parameters for substitutions in
     * event description message and other useful data
     *
     * @param isDetailed  flag indicating if the information is needed
     *                    for detail page
     * @return EventData object containing parameters and other details
     *                   if any
     */
    EventData generateProperties(NSMEvent event, Locale locale,
           boolean isDetailed);

    /**
     * This method generates string parameters for substitutions in
     * event description message
     *
     * @return EventData object containing parameters for substitutions
     */
    EventData generateProperties(NSMEvent event, Locale locale);

}
