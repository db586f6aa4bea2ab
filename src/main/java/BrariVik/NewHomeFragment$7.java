/*
 * Both TimeShowDialog callbacks are empty, so closing by a tap or when the countdown ends triggers
 * nothing in the fragment.
 */
package BrariVik;

import CustomView.TimeShowDialog;

class NewHomeFragment$7 implements TimeShowDialog.TimeInterfaceListener {
    final NewHomeFragment homeFragment;

    NewHomeFragment$7(NewHomeFragment fragment) {
        homeFragment = fragment;
    }

    public void click_close() {
    }

    public void countDown_close() {
    }
}
