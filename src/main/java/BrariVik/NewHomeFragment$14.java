/*
 * Answers the NoGetUserIDDlg buttons: cancel does nothing, and confirm posts the logout runnable
 * NewHomeFragment$14$1 to the UI thread.
 */
package BrariVik;

import CustomView.NoGetUserIDDlg;

class NewHomeFragment$14 implements NoGetUserIDDlg.onClickListener {
  final NewHomeFragment fragment;

  NewHomeFragment$14(NewHomeFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onCancle() {}
  
  @Override
  public void onConfirm() {
    // runOnUiThread runs the logout at once if already on the UI thread, or queues it otherwise.
    this.fragment.getActivity().runOnUiThread(new NewHomeFragment$14$1(this));
  }
}
