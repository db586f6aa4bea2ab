/*
 * Listener for a TimeShowDialog on the home fragment whose two callbacks are empty, so neither
 * closing nor countdown end changes anything.
 */
package BrariVik;

import CustomView.TimeShowDialog;

class NewHomeFragment$15 implements TimeShowDialog.TimeInterfaceListener {
  final NewHomeFragment fragment;

  NewHomeFragment$15(NewHomeFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void click_close() {}
  
  @Override
  public void countDown_close() {}
}
