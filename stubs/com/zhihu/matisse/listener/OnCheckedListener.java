// Stand-in for Matisse's OnCheckedListener (the "original" option, which this stand-in lacks).
package com.zhihu.matisse.listener;

public interface OnCheckedListener {
    void onCheck(boolean isChecked);
}
