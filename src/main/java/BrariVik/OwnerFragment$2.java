/*
 * Handles the "document" choice in the owner fragment's photo popup. It records the choice in the
 * fragment's type field, closes the popup, makes sure storage access is granted, and then opens
 * the system image picker with request code 101. It also sets the fragment's shared imageUri to a
 * new JPEG file in the public Pictures folder and passes that URI as the output extra. Without
 * storage access it asks for it and returns, so the user has to tap again after granting.
 */
package BrariVik;

import CustomView.MyFileProvider;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.ActivityCompat;

import java.io.File;

class OwnerFragment$2 implements View.OnClickListener {
    OwnerFragment$2(OwnerFragment ownerFragment) {
        this.ownerFragment = ownerFragment;
    }

    public void onClick(View v) {
        // type is set before any early return, so it holds Document even when the picker does not
        // open.
        ownerFragment.type = ownerFragment.Document;
        ownerFragment.mPhotoPopupWindow.dismiss();
        if (Build.VERSION.SDK_INT < 30) {
            // With &&, permissions are requested, with code 4, only when both are denied; if only
            // one is missing, the picker still opens.
            if (ActivityCompat.checkSelfPermission(ownerFragment.getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) != 0 && ActivityCompat.checkSelfPermission(ownerFragment.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0) {
                ActivityCompat.requestPermissions(ownerFragment.getActivity(), ownerFragment.PERMISSIONS_STORAGE, 4);
                return;
            }
            // The name is the current millisecond count plus ".jpg", so taps in different
            // milliseconds get different files.
            File file = new File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    System.currentTimeMillis() + ".jpg");
            // From API 24 a content URI from the "bdxs.fileProvider" authority is used; older
            // versions get a plain file URI.
            if (Build.VERSION.SDK_INT >= 24) {
                ownerFragment.imageUri = MyFileProvider.getUriForFile(ownerFragment.getActivity(),
                        "bdxs.fileProvider", file);
            } else {
                ownerFragment.imageUri = Uri.fromFile(file);
            }
            Intent inputImage = new Intent(Intent.ACTION_PICK);
            inputImage.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            inputImage.putExtra(MediaStore.EXTRA_OUTPUT, ownerFragment.imageUri);
            ownerFragment.startActivityForResult(inputImage, 101);
            return;
        }
        // From API 30 all-files access is needed; without it the settings screen opens and the
        // picker does not.
        if (!Environment.isExternalStorageManager()) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
            ownerFragment.startActivity(intent);
            return;
        }
        // Repeats the file, URI and picker steps of the branch above.
        File file2 = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                System.currentTimeMillis() + ".jpg");
        if (Build.VERSION.SDK_INT >= 24) {
            ownerFragment.imageUri = MyFileProvider.getUriForFile(ownerFragment.getActivity(),
                    "bdxs.fileProvider", file2);
        } else {
            ownerFragment.imageUri = Uri.fromFile(file2);
        }
        Intent inputImage2 = new Intent(Intent.ACTION_PICK);
        inputImage2.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        inputImage2.putExtra(MediaStore.EXTRA_OUTPUT, ownerFragment.imageUri);
        ownerFragment.startActivityForResult(inputImage2, 101);
    }

    /**
     * The fragment whose type, popup, imageUri and permission list this handler reads and writes.
     */
    final OwnerFragment ownerFragment;
}
