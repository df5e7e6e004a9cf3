package com.sun.jade.util.unittest;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

/******************************************************************************
 * Lightweight unit test runner.
 *****************************************************************************/
public class Run {
   /**
    * Verbosity level set from the command line: 0 prints nothing extra, 1 announces each class
    * run, 2 also reports each passing method and each class without a test.
    */
   private int verbose;

   private Class testClass;

   public static class Test extends UnitTest {

      public void test() {
         new Run(null);
      }
   }

   private static final int VERBOSE_NONE = 0;
   private static final int VERBOSE_LOW = 1;
   private static final int VERBOSE_HIGH = 2;

   /**
    * Counters are static, so they accumulate across every class visited in one run and feed the
    * final summary and exit code.
    */
   private static int NO_TESTS;
   private static int PASSED;
   private static int FAILED;

   public Run(Class clazz) {
      testClass = clazz;
   }

   /**
    * Run any unit test cases for the class.
    */
   public int runUnitTests() throws Exception {
      // Never changed, so a class whose tests ran returns 0 whatever the outcome; failures are
      // counted only in FAILED.
      int result = 0;

      if (testClass.isInterface()) {
         return 0;
      }

      // A class with a main method but no unit test is not counted as
      // missing a test.
      Method[] methods = testClass.getDeclaredMethods();
      // A class declaring any method named main is treated as its own harness and is excused from
      // having a unit test.
      boolean noMain = true;
      for (int ii = 0; ii < methods.length; ii++) {
         Method method = methods[ii];
         if (method.getName().equals("main")) {
            noMain = false;
            break;
         }
      }

      // In order to run unit tests, the class must contain a public
      // static class extending com.sun.jade.util.unittest.UnitTest
      Class unitTestClass = null;
      // Only nested classes declared directly in the tested class are searched, and the first one
      // assignable to UnitTest is used even if more exist.
      Class[] classes = testClass.getDeclaredClasses();
      for (int ii = 0; ii < classes.length; ii++) {
         if (UnitTest.class.isAssignableFrom(classes[ii])) {
            unitTestClass = classes[ii];
            break;
         }
      }

      // No unit test class.. hopefully it tests no methods.
      if (unitTestClass == null) {
         // Returns 0 rather than 1 so a class with a main method is not counted in NO_TESTS.
         if (!noMain) {
            return 0;
         }
         ++NO_TESTS;
         if (verbose > 1) {
            System.err.println(testClass.getName() + ": No Unit Test");
         }
         return 1;
      }

      // Only run the unit test class if it is static and public.
      if (Modifier.isStatic(unitTestClass.getModifiers())
          && Modifier.isPublic(unitTestClass.getModifiers())) {
         if (verbose > 0) {
            System.out.println(testClass.getName()
                               + ": Running Unit Test.");
         }
         runTestMethods(unitTestClass);
      } else {
         ++NO_TESTS;
         if (verbose > 1) {
            System.err.println(testClass.getName()
                               + ": No public static Unit Test.");
         }
         return 1;
      }

      return result;
   }

   /**
    * Runs every public, no-argument, void method declared on the test class, using one shared
    * instance; init runs before all of them and cleanup after all of them.
    */
   private void runTestMethods(Class unitTestClass) {
      Throwable approximateCause;
      Throwable actualCause;

      Method[] methods = unitTestClass.getDeclaredMethods();

      // Create a single instance; it runs every test method as well as
      // init and cleanup.
      UnitTest ut = null;
      try {
         // Needs an accessible no-argument constructor; if creation fails the class is reported
         // and none of its methods run.
         ut = (UnitTest)unitTestClass.newInstance();
      } catch (InstantiationException ie) {
         System.err.println("Failed to create " + unitTestClass);
         return;
      } catch (IllegalAccessException iae) {
         System.err.println("Not allowed to create " + unitTestClass);
         return;
      }

      // Only run init/cleanup on the unit test once, not once per
      // test method.
      if (null != ut) {
         ut.init();
      }

      for (int ii = 0; ii < methods.length; ii++) {
         Method method = methods[ii];
         String name = method.getName();
         // init and cleanup are excluded here because they already run once around the whole set
         // of methods.
         if (name.equals("cleanup") || name.equals("init")) {
            continue;
         }
         // Reset on every method so a failure from an earlier method is not reported again.
         actualCause = null; //this will be the cause of the failure
         // valid test methods should have no arguments
         // valid test methods should not return anything
         // valid test methods should be public
         if (method.getParameterTypes().length == 0
             && method.getReturnType() == Void.TYPE
             && Modifier.isPublic(method.getModifiers())) {
            // run the method, no exception means success
            try {
               // Only methods declared on the test class itself are seen; inherited test methods
               // are not run.
               method.invoke(ut);
               if (verbose > 1) {
                  System.out.println("\t" + name + " passed.");
               }
               ++PASSED;
            } catch (InvocationTargetException ex1) {
               // the exception thrown by the test method itself
               approximateCause = ex1.getCause();
               // Unwraps the reflection wrapper so the report shows what the test method itself
               // threw.
               actualCause = approximateCause;
            } catch (Throwable t) {
               // Catches Error as well as Exception, so a failing assertion or an access problem
               // is counted as a failure instead of stopping the run.
               actualCause = t;
            }
            if (actualCause != null) {
               System.out.println("###");
               System.out.println(unitTestClass.getName() + ":" + method.getName()
                                  + " FAILED.");
               //Strip the reflection frames from the
               //output!!
               StringWriter sw = new StringWriter();
               PrintWriter pw = new PrintWriter(sw);
               actualCause.printStackTrace(pw);
               String stackTrace = sw.toString();
               // Output is cut just before the first reflection frame, leaving only the frames of
               // the test and the code it called.
               int end = stackTrace.indexOf("at java.lang.reflect.Method.invoke");
               if (end > 0) {
                  // end-1 also drops the whitespace that comes before "at" on that line.
                  stackTrace = stackTrace.substring(0, end-1);
               }
               System.out.println(stackTrace);
               ++FAILED;
            }
         }
      }

      // Only run cleanup on the unit test once, not once per test
      // method.
      if (null != ut) {
         ut.cleanup();
      }
   }

   /**
    * @return the testClass
    */
   public Class getTestClass() {
      return testClass;
   }

   /**
    * @param testClass
    *           the testClass to set
    */
   public void setTestClass(Class testClass) {
      this.testClass = testClass;
   }

   /*
    * Returns the subdirectories of the path and, if the path contains class
    * files, their qualified class names. A path that is not a directory is
    * returned as is.
    */
   static ArrayList getClassesFromPath(String path) {
      ArrayList classList = new ArrayList();
      File f = new File(path);
      if (f.isDirectory()) {
         // Each subdirectory is returned as its path so runTest can recurse into it; class names
         // are added only when this directory holds .class files.
         String[] objects = f.list();
         int nobjects = objects.length;
         boolean containFiles = false;
         for (int i = 0; i < nobjects; i++) {
            String curPath = path + File.separator + objects[i];
            File curFile = new File(curPath);
            if (curFile.isDirectory()) {
               classList.add(curPath);
            }
            // We are looking for directories that contain class
            // files.
            if (objects[i].endsWith(".class")) {
               containFiles = true;
            }
         }

         if (!containFiles) {
            return classList;
         }

         // If we found a directory containing .class files, then
         // translate those class files into their qualified class
         // names so that they can be loaded and tested. For
         // example..
         // <path>/com/sun/jade/util/unittest name would be
         // com.sun.jade.util.unittest
         int startIndex = path.replace(File.separatorChar, '/').indexOf("com/sun");

         // If we aren't able to find anything that has "com/sun"
         // then just move on.
         if (startIndex < 0) {
            return classList;
         }

         String qualifiedName = path.substring(startIndex);
         // For example com/sun/jade/util/unittest becomes com.sun.jade.util.unittest, and the
         // trailing dot is added below.
         qualifiedName = qualifiedName.replace(File.separatorChar, '.');

         // If there isn't a trailing dot, then add one to ensure
         // there is a clean break between prefix and rest of name.
         if (!qualifiedName.endsWith(".")) {
            qualifiedName += ".";
         }

         for (int i = 0; i < nobjects; i++) {

            // short circuit conditionals
            if (objects[i].endsWith(".class")) {
               // Names containing '$' belong to nested classes, which are reached through their
               // enclosing class rather than run on their own.
               if ((-1 == objects[i].indexOf('$')) // avoid anonymous and inner classes
                   && !objects[i].endsWith("_Stub.class")
                   && !objects[i].endsWith("Proxy.class")
                   && !objects[i].endsWith("_Skel.class")) {
                  String className = objects[i];
                  // 6 is the length of ".class"; for example Run.class, 9 characters, trims to
                  // Run.
                  int charsToTrim = className.length() - 6; // remove .class
                  className = className.substring(0, charsToTrim);
                  classList.add(qualifiedName + className);
               }
            }
         }

         return classList;
      } else {
         // if its not a directory then return itself in the array
         classList.add(path);
         return classList;
      }
   }

   private static void runTest(Run r, String name) throws Exception {
      // The runner's own class loader is used, so the classes tested must be on the same
      // classpath.
      ClassLoader cl = r.getClass().getClassLoader();

      File nameFile = new File(name);
      if (nameFile.isDirectory()) {
         // recurse through subdirectories
         ArrayList classList = getClassesFromPath(name);
         for (int a = 0; a < classList.size(); a++) {
            runTest(r, (String)classList.get(a));
         }
         return;
      }

      try {
         try {
            System.out.println("Finding unit tests for class: " + name);
            // Prevent initialization so we test static initializers also!
            Class loadedClass = Class.forName(name, false, cl);

            r.setTestClass(loadedClass);
         } catch (UnsatisfiedLinkError ule) {
            System.err.println("No UnitTest for " + name + " (Unsatisfied Link)");

            // Return rather than exit, it is possible that other tests
            // have been run and need to be summarized.
            return;
         }

         // Runs only when the class loaded; a link error returns above.
         r.runUnitTests();

      } catch (Throwable t) {
         System.err.println("Run failed.");
         t.printStackTrace(System.err);
         // Any error outside the test methods ends the whole run with exit code -1 and no summary.
         System.exit(-1);
      }

}
   public static void usage() {
      System.out.println("Usage: Run [options] <qualified class | package dir>");
      System.out.println("Options:\n\t-v  Verbose output");
   }

   public static void main(String[] args) {
   try {
      Run unittestRunner = new Run(null);
      long st = System.currentTimeMillis();
      int i;
      String name;
      out: {
         for (i = 0; i < args.length; i++) {
            name = args[i];
            // A single "-" is taken as the target, not an option; any unknown option prints usage
            // and exits.
            if (name.startsWith("-") && !name.equals("-")) {
               if (name.equals("-v")) {
                  unittestRunner.verbose = VERBOSE_LOW;
               } else if (name.equals("-V")) {
                  unittestRunner.verbose = VERBOSE_HIGH;
               } else {
                  usage();
                  System.exit(-1);
               }
            } else {
               break out;
            }
         }
      }

      // Exactly one argument must follow the options; none or more than one prints usage and exits
      // with 1.
      if (args.length - 1 != i) {
         usage();
         System.exit(1);
      }

      runTest(unittestRunner, args[i]);

      StringBuffer str = new StringBuffer();
      long totalTime = System.currentTimeMillis() - st;
      str.append("Time: ");
      long seconds = totalTime / 1000;
      long mseconds = totalTime % 1000;
      str.append("" + seconds + ".");
      // Pads milliseconds to three digits, so 2005 ms prints as 2.005 rather than 2.5.
      if (mseconds >= 100) { // three digits
         str.append("" + mseconds);
      } else if (mseconds >= 10) { // two digits
         str.append("0" + mseconds);
      } else { // just a single digit
         str.append("00" + mseconds);
      }
      str.append("\n\n");

      if (FAILED > 0) {
         str.append("OK (");
         str.append(PASSED);
         str.append(" tests)\n");
         str.append("FAIL (" + FAILED + "tests)\n");
      } else {
         str.append("OK (");
         str.append(PASSED);
         str.append(" tests)\n");
      }

      System.out.println(str.toString());
      // The exit status is the number of failed test methods, so 0 means every test passed.
      System.exit(FAILED);
   } catch (Throwable t) {
      System.out.println("Fatal Test runner error.");
      System.out.println("Exception thrown outside of unit test.");
      t.printStackTrace();
      System.exit(-1);
   }
}

}
