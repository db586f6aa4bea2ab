/*
 * Both TimeShowDialog callbacks are empty, so a tap close or a countdown close has no effect on
 * the fragment.
 */
package BrariVik;

import CustomView.TimeShowDialog;

class NewHomeFragment$9 implements TimeShowDialog.TimeInterfaceListener {
    final NewHomeFragment homeFragment;

    NewHomeFragment$9(NewHomeFragment fragment) {
        homeFragment = fragment;
    }

    public void click_close() {
    }

    public void countDown_close() {
    }
}
