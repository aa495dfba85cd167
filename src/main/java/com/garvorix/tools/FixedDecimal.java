package com.garvorix.tools;

public class FixedDecimal {
    // value is internally saved as unscaled long. 
    protected long m_value = 0;
    /**
     * m_multiplier must always equal 10 to the power m_decimalPlaces. It is an int, so the scale
     * has to stay at 9 places or fewer.
     */
    protected int m_decimalPlaces = 2;
    protected int m_multiplier = 100;
    // most decimal places that longString takes from its digits
    protected int m_maxPlaces = 9;
    
    /**
     * Zero at two places.
     */
    public FixedDecimal() {
        
    }
    
    public FixedDecimal (double value) {
        this(value, 2);
    }
    
    public FixedDecimal (long value) {
        this(value, 2);
    }
    
    /**
     * value whole units at decimalPlaces places; longString later takes up to maxPlaces digits
     * (never more than 9, so the multiplier fits an int).
     */
    public FixedDecimal (int value, int decimalPlaces, int maxPlaces) {
        this((long)value, decimalPlaces);
        m_maxPlaces = Math.min(maxPlaces, 9);
    }
    
    public FixedDecimal (FixedDecimal other) {
        m_value = other.m_value;
        m_decimalPlaces = other.m_decimalPlaces;
        m_multiplier = other.m_multiplier;
        m_maxPlaces = other.m_maxPlaces;
    }
    
    // constructors 
    public FixedDecimal (long value, int decimalPlaces) {
        // 5 at two places stores 500. The whole value is multiplied, so magnitudes near the long
        // limit overflow.
        m_decimalPlaces = decimalPlaces;
        m_multiplier = (int)Math.pow(10.0, m_decimalPlaces);
        
        m_value = value*m_multiplier;
    }
    
    /**
     * Rounds to the nearest step of the scale, so 3.14159 at two places stores 314.
     */
    public FixedDecimal (double value, int decimalPlaces) {
        m_decimalPlaces = decimalPlaces;
        m_multiplier = (int)Math.pow(10.0, m_decimalPlaces);
        
        m_value = Math.round(value * m_multiplier);
    }
    
    public void setValue (long v) {
        m_value = v * m_multiplier;
    }
    
    public void setValue (double v) {
        m_value = Math.round(v*m_multiplier);
    }
    
    /**
     * Compares the stored long and the scale, so 1.5 at one place (15) and 1.50 at two places
     * (150) are not equal.
     */
    public boolean equals (Object obj) {
        if (obj instanceof FixedDecimal) {
            FixedDecimal other = (FixedDecimal)obj;
            if (m_value == other.m_value && m_decimalPlaces == other.m_decimalPlaces) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * -0.02 at two places is stored as -2. Its digits "2" are padded to "002", the whole part is
     * written as 0, and "02" follows the point, giving "-0.02". A stored 12345 gives "123.45". At
     * zero places nothing follows the point, so 5 prints as "5.".
     */
    public String toString () {
        StringBuffer builder = new StringBuffer();
        String digits = "" + Math.abs(m_value);
        if (Math.abs(m_value) < m_multiplier) {
            while (digits.length() < m_decimalPlaces + 1) {
                digits = "0" + digits;
            }
            builder.append("0");
        } else {
            builder.append(digits.substring(0, digits.length()-m_decimalPlaces));
        }
        builder.append(".");
        builder.append(digits.substring(digits.length()-m_decimalPlaces));
        if (m_value < 0) {
            return "-" + builder;
        } else return builder.toString();        
    }
    
    /**
     * Reads a string of digits as the fraction after the decimal point and keeps the whole part:
     * "12345679" on 0 gives 0.12345679. The scale becomes the number of digits taken, at most
     * maxPlaces; further digits are dropped. The fraction takes the sign of the value: "75" on -3
     * gives -3.75.
     */
    public void longString (String digits) {
        // Computed with the old multiplier, before the scale changes below.
        long whole = m_value / m_multiplier;
        String fraction = digits.substring(0, Math.min(digits.length(), m_maxPlaces));
        m_decimalPlaces = fraction.length();
        m_multiplier = (int)Math.pow(10.0, m_decimalPlaces);
        // An empty fraction gives zero places and part 0. Any character parseLong cannot read
        // makes it throw NumberFormatException.
        long part = fraction.length() == 0 ? 0 : Long.parseLong(fraction);
        m_value = whole * m_multiplier + (m_value < 0 ? -part : part);
    }
    
    public int getPrecision () {
        return m_decimalPlaces;
    }
    
    public double toDouble () {
        return (double)m_value/m_multiplier;
    }
    
    public double doubleValue() {
        return toDouble();
    }
    
    // operators (+-*/)
    
    public void add (long v) {
        m_value += v * m_multiplier;
    }
    
    public void add (double v) {
        m_value += Math.round(v*m_multiplier);
    }
    
    /**
     * Adds the stored longs directly, so both numbers need the same scale for the result to be the
     * decimal sum; the same holds for sub.
     */
    public void add (FixedDecimal v) {
        m_value += v.m_value;
    }
    
    public void sub (long v) {
        m_value -= v * m_multiplier;
    }
    
    public void sub (double v) {
        m_value -= Math.round(v*m_multiplier);
    }
    
    public void sub (FixedDecimal v) {
        m_value -= v.m_value;
    }
    
    /**
     * A whole factor needs no rescaling: 2.50 (250) times 3 stores 750.
     */
    public void mul (long v) {
        m_value *= v;
    }
    
    /**
     * The factor is first rounded to this scale, then the product is divided back down, with long
     * division truncating toward zero. For example, 2.50 (250) times 1.5 gives 250 * 150 / 100 =
     * 375, or 3.75.
     */
    public void mul (double v) {
        long              scaled = Math.round(v*m_multiplier);
        
        m_value *= scaled;
        m_value /= m_multiplier;
    }
    
    /**
     * The result keeps this object's scale. For example, 2.50 (250) times 1.5 at one place (15,
     * multiplier 10) gives 250 * 15 / 10 = 375. The product is formed before dividing, so large
     * values can overflow the long.
     */
    public void mul (FixedDecimal v) {
        m_value = m_value * v.m_value / v.m_multiplier;
    }
    
    /**
     * 3.75 (375) divided by 1.5 at one place (15) gives 375 * 10 / 15 = 250, or 2.50. A zero
     * divisor throws ArithmeticException.
     */
    public void div (FixedDecimal v) {
        m_value = m_value * v.m_multiplier / v.m_value;
    }
    
    /**
     * Divides the stored long, so the result truncates at this scale: 1.01 (101) divided by 2
     * stores 50, or 0.50.
     */
    public void div (long v) {
        m_value /= v;
    }
    
    /**
     * The divisor is rounded to this scale, and the value is scaled up first to keep its places:
     * 3.75 / 1.5 gives 375 * 100 / 150 = 250. A divisor that rounds to zero at this scale throws
     * ArithmeticException.
     */
    public void div (double v) {
        // divide by double, change to long
        long              scaled = Math.round(v*m_multiplier);
        
        m_value *= m_multiplier;
        m_value /= scaled;
    }
    
    // test program
    public static void main (String[] args) {
        // Starting from -2 (-0.02), the steps print 9.98, -10.02, -30.06, -15.03, 41.75 and 29.41.
        FixedDecimal fixed = new FixedDecimal (-0.02, 2);
        System.out.println("Fixed string value is        : " + fixed.toString());
        fixed.add(10);
        System.out.println("Fixed string value +10 is    : " + fixed.toString());
        fixed.sub(20);
        System.out.println("Fixed string value -20 is    : " + fixed.toString());
        fixed.mul(3);
        System.out.println("Fixed string value *3 is     : " + fixed.toString());
        fixed.div(2);
        System.out.println("Fixed string value /2 is     : " + fixed.toString());
        fixed.add(56.78);
        System.out.println("Fixed string value +56.78 is : " + fixed.toString());
        fixed.sub(12.34);
        System.out.println("Fixed string value -12.34 is : " + fixed.toString());
        System.out.println("Fixed value to double is     : " + fixed.toDouble());
    }
}
