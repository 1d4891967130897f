// Stand-in for codbking DatePicker (com.codbking.widget): the picked date changed.
package com.codbking.widget;

import java.util.Date;

public interface OnChangeLisener {
    void onChanged(Date date);
}
