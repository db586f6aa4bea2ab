/*
 * Refreshes the owner fragment's user-name label on the UI thread from the last CurrentUser row
 * that LitePal returns. A null or empty wxname shows the owner user name from XsSingle, and
 * otherwise the wxname is shown. If no row exists, the label keeps its text.
 */
package BrariVik;

import DataBase.CurrentUser;

import Utils.XsSingle;

import org.litepal.LitePal;

class OwnerFragment$4$1 implements Runnable {
    final OwnerFragment$4 dialogListener;

    OwnerFragment$4$1(OwnerFragment$4 listener) {
        dialogListener = listener;
    }

    public void run() {
        CurrentUser user = LitePal.findLast(CurrentUser.class);
        if (user != null) {
            if (user.getWxname() == null || user.getWxname().equals("")) {
                dialogListener.ownerFragment.fragmentOwnerBinding.mineUserTv
                        .setText(XsSingle.getInstance().getOwnerUserName());
            } else {
                dialogListener.ownerFragment.fragmentOwnerBinding.mineUserTv.setText(user.getWxname());
            }
        }
    }
}
