/*
 * Holds the text of a short description together with the localizable flag inherited from
 * LocalizableElement, and renders both as tab-indented lines for a textual dump of registration
 * data.
 */
package com.sun.management.services.registration;

public class ShortDescription extends LocalizableElement implements
    AppDescriptorElement {

  // Element fields
  private String shortDescriptionContent = null;

  public ShortDescription() {
  }

  /**
   * Writes the inherited localizable field directly, with no setter involved.
   */
  public ShortDescription(String shortDescriptionContent,
      boolean localizable) {
    this.shortDescriptionContent = shortDescriptionContent;
    this.localizable = localizable;
  }

  public String getShortDescriptionContent() {
    return shortDescriptionContent;
  }

  public void setShortDescriptionContent(String shortDescriptionContent) {
    this.shortDescriptionContent = shortDescriptionContent;
  }

  /**
   * Accepts any content, including null, without throwing.
   */
  public void validate() throws RegistrationException {
  }

  public String toString() {
    StringBuffer buf = new StringBuffer();
    // Null content prints as empty text, so the labelled line still appears.
    buf.append("\tshortDescription:\t").
        append(shortDescriptionContent != null ? shortDescriptionContent : "").
        append("\n");
    buf.append("\t    localizable:\t").append(localizable).append("\n");
    return buf.toString();
  }
}
