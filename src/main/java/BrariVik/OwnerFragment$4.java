package BrariVik;

import CustomView.UserUpdateDialog;

import DataBase.AllUser;
import DataBase.CurrentUser;

import Utils.XsSingle;

/**
 * Applies the name typed into UserUpdateDialog.
 */
class OwnerFragment$4 implements UserUpdateDialog.DialogEdittext {
    final UserUpdateDialog userUpdateDialog;

    OwnerFragment$4(OwnerFragment ownerFragment, UserUpdateDialog userUpdateDialog) {
        this.ownerFragment = ownerFragment;
        this.userUpdateDialog = userUpdateDialog;
    }

    /**
     * Closes the dialog and writes the new wxname to the CurrentUser rows matching the owner user
     * name with CurrentUserNumberid "1", and to the AllUser rows whose phone equals that user
     * name. The fresh model objects carry only wxname, and updateAll applies it to every matching
     * row; the label refresh then reads the result back.
     */
    public void UserUpdateValue(String text) {
        userUpdateDialog.dismiss();
        CurrentUser updatecurrentUser = new CurrentUser();
        updatecurrentUser.setWxname(text);
        updatecurrentUser.updateAll("owner = ? and CurrentUserNumberid = ?",
                XsSingle.getInstance().getOwnerUserName(), "1");
        AllUser allUser = new AllUser();
        allUser.setWxname(text);
        allUser.updateAll("phone = ?", XsSingle.getInstance().getOwnerUserName());
        // getActivity is null once the fragment is detached; then the database is still updated
        // but the label is not refreshed.
        if (ownerFragment.getActivity() != null) {
            ownerFragment.getActivity().runOnUiThread(new OwnerFragment$4$1(this));
        }
    }

    final OwnerFragment ownerFragment;
}
