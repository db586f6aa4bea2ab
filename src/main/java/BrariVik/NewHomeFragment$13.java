/*
 * Routes taps from an AllQXPermissionDialog on the home fragment: position 2 dismisses the dialog
 * and simulates a tap on the real-name layout, and position 3 dismisses it and opens
 * FSSetTemplateMsgActivity.
 */
package BrariVik;

import CustomView.AllQXPermissionDialog;

import android.content.Intent;

import com.example.xsapp.FSSetTemplateMsgActivity;

class NewHomeFragment$13 implements AllQXPermissionDialog.onItemClicklistener {
  final NewHomeFragment fragment;
  final AllQXPermissionDialog dialog;

  NewHomeFragment$13(NewHomeFragment fragment, AllQXPermissionDialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }
  
  @Override
  public void onClickItem(int position) {
    // Any other position does nothing, and the dialog stays open; performClick runs whatever click
    // listener the layout already has.
    if (position == 2) {
      this.dialog.dismiss();
      this.fragment.home1Binding.gotoRealNameLayout.performClick();
    } 
    if (position == 3) {
      this.dialog.dismiss();
      this.fragment.startActivity(new Intent(this.fragment.getActivity(), FSSetTemplateMsgActivity.class));
    } 
  }
}
