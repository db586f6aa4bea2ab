/*
 * Buttons of the session dialog raised by NewHomeFragment$16: Cancel does nothing, and LoginAgain
 * logs out. Logging out stops a running scan, sets the consume flag, disconnects a connected
 * device, deletes all CurrentUser rows, starts the phone login screen and finishes the host
 * activity.
 */
package BrariVik;

import CustomView.TokenOutDialog;

import DataBase.CurrentUser;

import Utils.XsSingle;

import android.content.Intent;

import com.example.xsapp.PhoneLoginActivity;

import org.litepal.LitePal;

class NewHomeFragment$16$1 implements TokenOutDialog.onClickDialog {
  final NewHomeFragment$16 outer;

  NewHomeFragment$16$1(NewHomeFragment$16 outer) {
    this.outer = outer;
  }
  
  @Override
  public void Cancel() {}
  
  @Override
  public void LoginAgain() {
    // A null device manager skips every Bluetooth step, yet the stored user is still removed and
    // the login screen still opens.
    if (this.outer.fragment.deviceManager != null) {
      if (this.outer.fragment.deviceManager.isStartScan()) {
        this.outer.fragment.deviceManager.stopScanBle();
        this.outer.fragment.deviceManager.cleanBle();
      } 
      XsSingle.getInstance().setConsume(true);
      if (this.outer.fragment.deviceManager.ifBleConnected())
        this.outer.fragment.deviceManager.disconnectBLE(); 
    } 
    LitePal.deleteAll(CurrentUser.class);
    this.outer.fragment.startActivity(new Intent(this.outer.fragment.getActivity(), PhoneLoginActivity.class));
    this.outer.fragment.getActivity().finish();
  }
}
