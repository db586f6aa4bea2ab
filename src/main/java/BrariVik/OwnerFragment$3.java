/*
 * Handles the "camera" choice in the owner fragment's photo popup. It records the choice in the
 * fragment's type field, closes the popup, and checks storage access in the same way as the
 * document handler, but with different request codes. Once access is in place, it opens the camera
 * only when the fragment's check_camera returns true.
 */
package BrariVik;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.ActivityCompat;

class OwnerFragment$3 implements View.OnClickListener {
    OwnerFragment$3(OwnerFragment ownerFragment) {
        this.ownerFragment = ownerFragment;
    }

    public void onClick(View v) {
        // type is set before the permission checks, so it holds Camera even when the method
        // returns early.
        ownerFragment.type = ownerFragment.Camera;
        ownerFragment.mPhotoPopupWindow.dismiss();
        if (Build.VERSION.SDK_INT < 30) {
            // Below API 30, the request fires when either storage permission is missing,
            // with request code 8989.
            if (ActivityCompat.checkSelfPermission(ownerFragment.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0
                    || ActivityCompat.checkSelfPermission(ownerFragment.getActivity(),
                            Manifest.permission.READ_EXTERNAL_STORAGE) != 0) {
                ActivityCompat.requestPermissions(ownerFragment.getActivity(), ownerFragment.PERMISSIONS_STORAGE, 8989);
                return;
            }
        } else if (!Environment.isExternalStorageManager()) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
            ownerFragment.startActivity(intent);
            return;
        }
        // If check_camera returns false, this handler does nothing more.
        if (ownerFragment.check_camera()) {
            ownerFragment.open_camera();
        }
    }

    final OwnerFragment ownerFragment;
}
