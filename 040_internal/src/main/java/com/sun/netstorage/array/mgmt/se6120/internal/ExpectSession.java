/*
 * Pairs a text pattern with the reply to send when the pattern appears in session output, both
 * defaulting to empty strings. The console thread finds the pattern with indexOf and skips an
 * empty reply.
 */
package com.sun.netstorage.array.mgmt.se6120.internal;

/**
 * Basic holder class to define text patterns trigger responses.
 *
 */
public class ExpectSession {

  private String pattern = "";

  private String response = "";

  public ExpectSession() {
    this("", "");
  }

  public ExpectSession(String pattern, String response) {
    setPattern(pattern);
    setResponse(response);
  }

  public void setPattern(String pattern) {
    this.pattern = pattern;
  }

  public void setResponse(String response) {
    this.response = response;
  }

  public String getPattern() {
    return(pattern);
  }

  public String getResponse() {
    return(response);
  }

}
