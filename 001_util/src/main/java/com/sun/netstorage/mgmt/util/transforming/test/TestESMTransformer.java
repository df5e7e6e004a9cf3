/*
 * Runs one XSL transformation from the command line: a transformer from ESMTransformerFactory
 * applies books-csv.xsl to books.xml and writes the result to test.csv, printing the message of
 * any failure.
 */
package com.sun.netstorage.mgmt.util.transforming.test;

import com.sun.netstorage.mgmt.util.transforming.ESMTransformerFactory;

import java.io.File;
import java.io.FileWriter;

public class TestESMTransformer
{
  public static void main(String args[])
  {
    System.out.println("This is a test class for ESMTransformer");
    try {
      //
      // The path is based on where this program is run.
      //
      ESMTransformerFactory.createESMTransformer().transform(new File("./src/com/sun/netstorage/mgmt/util/transforming/test/books.xml"), new File("./src/com/sun/netstorage/mgmt/util/transforming/test/books-csv.xsl"), new FileWriter("./test/transforming/test.csv"));
    } catch (Exception e) {
      // Every exception lands here, and only its message is printed, so a missing
      // ./test/transforming directory, which makes FileWriter throw, shows up as a one-line
      // message.
      System.out.println(e.getMessage());
    }
  }
}
