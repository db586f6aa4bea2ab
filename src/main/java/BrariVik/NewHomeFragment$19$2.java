/*
 * Buttons of the session dialog raised by NewHomeFragment$19: Cancel does nothing, and LoginAgain
 * disconnects the device if a manager exists, deletes all CurrentUser rows, opens the phone login
 * screen and finishes the host activity.
 */
package BrariVik;

import CustomView.TokenOutDialog;

import DataBase.CurrentUser;

import android.content.Intent;

import com.example.xsapp.PhoneLoginActivity;

import org.litepal.LitePal;

class NewHomeFragment$19$2 implements TokenOutDialog.onClickDialog {
  final NewHomeFragment$19 outer;

  NewHomeFragment$19$2(NewHomeFragment$19 outer) {
    this.outer = outer;
  }
  
  @Override
  public void Cancel() {}
  
  @Override
  public void LoginAgain() {
    // Unlike the other re-login handlers, this one neither stops a scan nor sets the consume flag
    // before disconnecting.
    if (this.outer.homeFragment.deviceManager != null)
      this.outer.homeFragment.deviceManager.disconnectBLE(); 
    LitePal.deleteAll(CurrentUser.class);
    this.outer.homeFragment.startActivity(new Intent(this.outer.homeFragment.getActivity(), PhoneLoginActivity.class));
    // getActivity() must still return the host here, which only holds while the fragment is
    // attached.
    this.outer.homeFragment.getActivity().finish();
  }
}
