/*
 * Reacts to taps on an AllQXPermissionDialog. Position 2 dismisses the dialog and simulates a tap
 * on the real-name layout, and position 3 dismisses it and opens FSSetTemplateMsgActivity. Any
 * other position leaves the dialog open and does nothing.
 */
package BrariVik;

import CustomView.AllQXPermissionDialog;

import android.content.Intent;

import com.example.xsapp.FSSetTemplateMsgActivity;

class NewHomeFragment$8 implements AllQXPermissionDialog.onItemClicklistener {
    final AllQXPermissionDialog allQXPermissionDialog;
    final NewHomeFragment homeFragment;

    NewHomeFragment$8(NewHomeFragment fragment, AllQXPermissionDialog dialog) {
        homeFragment = fragment;
        allQXPermissionDialog = dialog;
    }

    public void onClickItem(int position) {
        if (position == 2) {
            allQXPermissionDialog.dismiss();
            // performClick runs the handler already set on that view, so this enters the same
            // real-name flow as a real tap.
            homeFragment.home1Binding.gotoRealNameLayout.performClick();
        }
        if (position == 3) {
            allQXPermissionDialog.dismiss();
            homeFragment.startActivity(new Intent(homeFragment.getActivity(), FSSetTemplateMsgActivity.class));
        }
    }
}
