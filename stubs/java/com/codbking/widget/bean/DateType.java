// Stand-in for codbking DatePicker (com.codbking.widget): which fields the dialog lets the user pick.
package com.codbking.widget.bean;

public enum DateType {
    /** year, month, day */
    TYPE_YMD
}
