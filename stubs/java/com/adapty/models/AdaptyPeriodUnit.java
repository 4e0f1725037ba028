// Stand-in for Adapty 2.x's AdaptyPeriodUnit.
package com.adapty.models;

public enum AdaptyPeriodUnit {
    DAY, WEEK, MONTH, YEAR, UNKNOWN
}
