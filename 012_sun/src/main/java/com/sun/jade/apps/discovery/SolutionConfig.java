/*
 * Class holding only a private identification string and no behavior.
 */
package com.sun.jade.apps.discovery;

public class SolutionConfig {

     private static final String sccs_id = "@(#)SolutionConfig.java\t1.3 01/08/02 SMI";

}
