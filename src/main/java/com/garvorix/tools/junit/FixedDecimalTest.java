package com.garvorix.tools.junit;

import junit.framework.*;

import com.garvorix.tools.FixedDecimal;

public class FixedDecimalTest extends TestCase
{
  /**
   * These are not final, so any code can change them. Each test reads them again when it computes
   * its expected value.
   */
  public static double DOUBLE_VALUE = 12.5;
  public static long   LONG_VALUE = 5;

  protected FixedDecimal dDeci;
  protected FixedDecimal dLong;
  protected FixedDecimal dNeg;

  /**
   * JUnit calls this before each test method, so a fixture changed by one test never reaches
   * another.
   */
  protected void setUp() {
    dDeci = new FixedDecimal(FixedDecimalTest.DOUBLE_VALUE);
    dLong = new FixedDecimal(FixedDecimalTest.LONG_VALUE);
    dNeg  = new FixedDecimal(-FixedDecimalTest.DOUBLE_VALUE);
  }
  
  public void testEquals() 
  {
    assertEquals(dDeci, new FixedDecimal(FixedDecimalTest.DOUBLE_VALUE));
    assertEquals(dLong, new FixedDecimal(FixedDecimalTest.LONG_VALUE));
  }

  public void testLongString() 
  {
    FixedDecimal rd = new FixedDecimal(0,0,10);
    // The digit string is expected to fill the fractional digits, giving 0.12345679.
    rd.longString("12345679");
    assertEquals("0.12345679", ""+rd);
  }

  public void testDeciString() 
  {
    // The tolerance scales with the result's own precision, so a precision of 4 allows an error of
    // up to 0.0005.
    assertTrue( Math.abs(FixedDecimalTest.DOUBLE_VALUE-dDeci.toDouble())
            <= 5 * Math.pow(10,-dDeci.getPrecision()) );
  }

  public void testNegString() 
  {
    assertTrue( Math.abs(-FixedDecimalTest.DOUBLE_VALUE-dNeg.toDouble())
            <= 5 * Math.pow(10,-dNeg.getPrecision()) );
  }

  public void testLongToDouble() 
  {
    assertTrue( Math.abs(FixedDecimalTest.LONG_VALUE-dLong.toDouble())
            <= 5 * Math.pow(10,-dLong.getPrecision()) );
  }

  public void testNegToDouble() 
  {
    assertTrue( Math.abs(-FixedDecimalTest.DOUBLE_VALUE-dNeg.toDouble())
            <= 5 * Math.pow(10,-dNeg.getPrecision()) );
  }

  public void testDeciToDouble() 
  {
    assertTrue( Math.abs(FixedDecimalTest.DOUBLE_VALUE-dDeci.toDouble())
            <= 5 * Math.pow(10,-dDeci.getPrecision()) );
  }

  public void testAddLong() 
  {
    // The copy constructor lets the test change its own value while the dDeci fixture stays as it
    // was.
    FixedDecimal deci = new FixedDecimal(dDeci);
    deci.add(dLong);
    assertTrue( Math.abs((FixedDecimalTest.DOUBLE_VALUE+FixedDecimalTest.LONG_VALUE)-deci.toDouble())
            <= 5 * Math.pow(10,-deci.getPrecision()) );
  }

  public void testAddDouble() 
  {
    FixedDecimal deci = new FixedDecimal(dDeci);
    // This uses the double overload of add, where testAddLong passes a FixedDecimal; 12.5 + 12.5
    // is expected to give 25.
    deci.add(FixedDecimalTest.DOUBLE_VALUE);
    assertTrue( Math.abs(2*FixedDecimalTest.DOUBLE_VALUE-deci.toDouble())
            <= 5 * Math.pow(10,-deci.getPrecision()) );
  }

  public void testSubLong() 
  {
    FixedDecimal deci = new FixedDecimal(dDeci);
    deci.sub(dLong);
    assertTrue( Math.abs((FixedDecimalTest.DOUBLE_VALUE-FixedDecimalTest.LONG_VALUE)-deci.toDouble())
            <= 5 * Math.pow(10,-deci.getPrecision()) );
  }

  public void testSubDouble() 
  {
    FixedDecimal deci = new FixedDecimal(dDeci);
    deci.sub(FixedDecimalTest.DOUBLE_VALUE);
    // Subtracting the value from itself should leave zero, within the precision tolerance.
    assertTrue( Math.abs(0.0-deci.toDouble())
            <= 5 * Math.pow(10,-deci.getPrecision()) );
  }

  public void testMulLong() 
  {
    FixedDecimal deci = new FixedDecimal(dDeci);
    deci.mul(dLong);
    assertTrue( Math.abs((FixedDecimalTest.LONG_VALUE*FixedDecimalTest.DOUBLE_VALUE)-deci.toDouble())
            <= 5 * Math.pow(10,-deci.getPrecision()) );
  }

  public void testMulDouble() 
  {
    FixedDecimal deci = new FixedDecimal(dDeci);
    deci.mul(FixedDecimalTest.DOUBLE_VALUE);
    assertTrue( Math.abs((FixedDecimalTest.DOUBLE_VALUE*FixedDecimalTest.DOUBLE_VALUE)-deci.toDouble())
            <= 5 * Math.pow(10,-deci.getPrecision()) );
  }

  public void testMulNeg() 
  {
    FixedDecimal deci = new FixedDecimal(dDeci);
    deci.mul(dNeg);
    assertTrue( Math.abs((-FixedDecimalTest.DOUBLE_VALUE*FixedDecimalTest.DOUBLE_VALUE)-deci.toDouble())
            <= 5 * Math.pow(10,-deci.getPrecision()) );
  }

  public void testDivLong() 
  {
    FixedDecimal deci = new FixedDecimal(dDeci);
    deci.div(dLong);
    assertTrue( Math.abs((FixedDecimalTest.DOUBLE_VALUE/FixedDecimalTest.LONG_VALUE)-deci.toDouble())
            <= 5 * Math.pow(10,-deci.getPrecision()) );
  }

  public void testDivDouble() 
  {
    FixedDecimal deci = new FixedDecimal(dDeci);
    deci.div(FixedDecimalTest.DOUBLE_VALUE);
    // 12.5 / 12.5 should give 1.
    assertTrue( Math.abs((1.0)-deci.toDouble())
            <= 5 * Math.pow(10,-deci.getPrecision()) );
  }

  public void testDivNeg() 
  {
    FixedDecimal deci = new FixedDecimal(dDeci);
    deci.div(dNeg);
    assertTrue( Math.abs((-FixedDecimalTest.DOUBLE_VALUE/FixedDecimalTest.DOUBLE_VALUE)-deci.toDouble())
            <= 5 * Math.pow(10,-deci.getPrecision()) );

    // Here 5 / -12.5 is worked out in double, since the long is widened, so the expected value is
    // -0.4 and not an integer quotient.
    deci = new FixedDecimal(dLong);
    deci.div(dNeg);
    assertTrue( Math.abs((-FixedDecimalTest.LONG_VALUE/FixedDecimalTest.DOUBLE_VALUE)-deci.toDouble())
            <= 5 * Math.pow(10,-deci.getPrecision()) );
  }

  public static Test suite() {
    TestSuite suite = new TestSuite();

    // addTestSuite finds each public test method by reflection and adds it to the suite.
    suite.addTestSuite(FixedDecimalTest.class);

    return suite;
  }
}
