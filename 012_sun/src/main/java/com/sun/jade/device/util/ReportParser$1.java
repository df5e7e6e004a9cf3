/*
 * Declares an empty package-private class named ReportParser$1, with no members or behavior.
 */
package com.sun.jade.device.util;

class ReportParser$1 {
}
