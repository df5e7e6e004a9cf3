package com.sun.netstorage.mgmt.service.jtest;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import junit.framework.Test;
import junit.framework.TestCase;
import junit.framework.TestSuite;
import junit.textui.TestRunner;

/**
 * Test case that builds a suite from a file listing test class names.
 */

public class AllServiceTestCase extends TestCase {

  // create the junit Test class
  public AllServiceTestCase(String s) {
    super(s);
  }

  /**
   * Expects exactly one argument, the path of a file listing test class names; otherwise the
   * message prints and the program returns without running.
   */
  public static void main(String args[]) {
  // check the arguments
    if (args.length != 1) {
      System.out.println("No file specified");
      return;
    }

    // run
    TestRunner.run( suite( args[0] ) );
  }

  public static Class getClassToLoad( TestSuite testSuite, String strClassName ) {

    Class classToLoad = null;
    // The class is resolved through the loader that loaded TestSuite, so test classes must be
    // visible to that loader.
    final ClassLoader classLoader = testSuite.getClass().getClassLoader();

    try {

      classToLoad = classLoader.loadClass(strClassName);
    }
    catch ( ClassNotFoundException ex ) {
      // A missing class is reported and null is returned, so one bad line in the list skips that
      // test without stopping the rest.
      System.out.println("Failed to find class: " + strClassName);
    }

    return classToLoad;
  }

  public static void addTestByClassName(TestSuite testSuite,
                                        String strClassName) {
    Class classToLoad=getClassToLoad(testSuite, strClassName);

    if ( classToLoad != null ) {

      TestCase tc = null;
      try {
        // Test classes are instantiated through a constructor taking a single String, which is
        // passed the class name as the test name.
        Constructor tmpC =
          classToLoad.getDeclaredConstructor(stringClass == null ?
            (stringClass = classForName("java.lang.String")) : stringClass);
        if (tmpC != null) {
          Object tmpO = tmpC.newInstance(strClassName);
          if (tmpO instanceof TestCase)
            tc = (TestCase) tmpO;
        }
        else {
          // getDeclaredConstructor throws NoSuchMethodException rather than returning null, so
          // this no-argument branch is reached only if that contract changes.
          tc = (TestCase)classToLoad.newInstance();
        }
        if ( tc != null ) {
          // Every test method of the class is added as its own case via addTestSuite.
          if (tc.countTestCases() > 0)
            testSuite.addTestSuite(tc.getClass());
        }
        else
          System.out.println("Not a TestCase Loading failed for: "
                                              + strClassName);
      }
      catch (InstantiationException ex) {
        ex.printStackTrace();
      }
      catch (InvocationTargetException je) {
        je.printStackTrace();
      }
      catch (NoSuchMethodException nme) {
        nme.printStackTrace();
      }
      catch (IllegalAccessException ex) {
        ex.printStackTrace();
      }
    }
  }
  // constructs the Test class
  public static Test suite( String string ) {
    // The suite is named after this class; the Class object is looked up once and cached in a
    // static field.
    TestSuite testSuite = new TestSuite(allServiceTestCaseClass == null ?
      (allServiceTestCaseClass = classForName("com.sun.netstorage.mgmt.service.jtest.AllServiceTestCase")) : allServiceTestCaseClass);
    BufferedReader reader = null;

    // reads a file of test class names, one per line, and adds each to the suite
    System.out.println("Test class file: " + string);
    try {
      reader = new BufferedReader( new FileReader( string ));

      String strLine = null;

      // Each line is taken as a fully qualified class name; blank or whitespace-padded lines fail
      // to load and are only reported.
      while ((strLine = reader.readLine() ) != null  ) {
        System.out.println("Loading test from: " + strLine);

        addTestByClassName( testSuite, strLine );
      }
    }
    catch ( IOException ie )
    {
      testSuite.addTest(TestSuite.warning("Failed to read test class file: " + string + ": "
                                          + ie.getMessage()));
    }
    finally {
      if (reader != null) {
        try {
          reader.close();
        }
        catch ( IOException ce ) {
        }
      }
    }

    // An unreadable or missing list file yields the tests loaded before the error and a test
    // that fails with the error, so the run does not pass.
    return testSuite;
  }

  // test the hello method
  public void testHello() {
  }
    static Class stringClass;
    static Class allServiceTestCaseClass;

    /**
     * A missing class becomes a NoClassDefFoundError, so the caller need not catch a checked
     * exception.
     */
    static Class classForName(String string) {
        try {
            return Class.forName(string);
        } catch (ClassNotFoundException classNotFoundException) {
            throw new NoClassDefFoundError(classNotFoundException.getMessage());
        }
    }
}
