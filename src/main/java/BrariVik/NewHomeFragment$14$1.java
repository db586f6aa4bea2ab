/*
 * Runs on the UI thread to log the user out. It stops and clears any BLE scan, sets the consume
 * flag, disconnects a connected device, deletes every CurrentUser row and opens the phone login
 * screen.
 */
package BrariVik;

import DataBase.CurrentUser;

import Utils.XsSingle;

import android.content.Intent;

import com.example.xsapp.PhoneLoginActivity;

import org.litepal.LitePal;

class NewHomeFragment$14$1 implements Runnable {
  final NewHomeFragment$14 outer;

  NewHomeFragment$14$1(NewHomeFragment$14 outer) {
    this.outer = outer;
  }
  
  @Override
  public void run() {
    // With a null device manager, all Bluetooth steps are skipped, but the logout below still
    // runs.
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
    // getActivity() must still return the host here, which only holds while the fragment is
    // attached.
    this.outer.fragment.getActivity().finish();
  }
}
