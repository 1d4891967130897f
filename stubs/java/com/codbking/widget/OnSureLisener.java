// Stand-in for codbking DatePicker (com.codbking.widget): the OK button was pressed with this date.
package com.codbking.widget;

import java.util.Date;

public interface OnSureLisener {
    void onSure(Date date);
}
