/*
 * Holds one grid day: the Calendar it stands for, the Calendar for today, and a selected flag.
 * toString gives the day of month without padding, e.g. "7", and isToday compares date, month and
 * year. isCurrentMonth returns true only when the given Calendar has the same month and the same
 * day of month; the year is not compared.
 */
package com.garvorix.tools.gui.calendar;

import java.util.Calendar;

public class RDay                                                                 {
    protected boolean isToday = false;
    protected boolean currentMonth = false;
    protected boolean isSelected = false;
    protected Calendar today = null;
    protected Calendar dayOfMonth = null;


    public RDay(Calendar today,Calendar dayOfMonth)
    {
        this.today    = today;
        this.dayOfMonth = dayOfMonth;
    }

    public String toString()
    {
        return ""+dayOfMonth.get(Calendar.DAY_OF_MONTH);
    }

    public Calendar getDayOfMonth()
    {
        return this.dayOfMonth;
    }

    public boolean isToday()
    {
        return (  ( today.get(Calendar.DATE) == dayOfMonth.get(Calendar.DATE) ) &&
                  ( today.get(Calendar.MONTH) == dayOfMonth.get(Calendar.MONTH) ) &&
                  ( today.get(Calendar.YEAR) == dayOfMonth.get(Calendar.YEAR)  )
               );
    }

    public void setSelected(boolean b)
    {
        isSelected = b;
    }

    public boolean isSelected()
    {
        return isSelected;
    }

    public boolean isCurrentMonth(Calendar c)
    {
       if (( c.get(Calendar.MONTH) == dayOfMonth.get(Calendar.MONTH) ) &&
           ( c.get(Calendar.DATE)  == dayOfMonth.get(Calendar.DATE)  )
       )
       {
           return true;
       }
       else
       {
           return false;
       }

    }
}
