// Stand-in for Material's BottomSheetBehavior: holds the sheet's state.
package com.google.android.material.bottomsheet;

public class BottomSheetBehavior {
    /** 4 is STATE_COLLAPSED, the real behavior's first state. */
    private int state = 4;

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
