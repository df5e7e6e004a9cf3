/*
 * Replacement for the chart library under part 009 (its server-side chart bean); a plain stand-in,
 * not the library. Turns a shape into an image map tag.
 */
package com.klg.jclass.schart;

public interface TagGenerator {

    String convertShapeToImageMapTag(Object shape, String tagString, Object tagExtrasString);
}
