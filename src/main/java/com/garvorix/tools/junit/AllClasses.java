/*
 * Gathers the FixedDecimal tests into one suite and runs them with JUnit's text runner from main.
 */
package com.garvorix.tools.junit;

import junit.framework.*;

public class AllClasses 
{
  public static void main(String args[]) 
  {
    junit.textui.TestRunner.run(suite());
  }
  
  public static Test suite() {
    TestSuite suite = new TestSuite();
    
    suite.addTest(FixedDecimalTest.suite());
    
    return suite;
  }
}
