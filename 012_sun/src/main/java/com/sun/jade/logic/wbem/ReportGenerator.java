/*
 * Single-method contract for producing a report as a String.
 */
package com.sun.jade.logic.wbem;

public interface ReportGenerator {

    public String generateReport();

}
