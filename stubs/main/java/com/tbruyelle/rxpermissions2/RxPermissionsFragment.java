package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.ObservableEmitter;

/**
 * Stand-in for the RxPermissions library: a view-less fragment that makes the system permission
 * request for RxPermissions and emits one Permission per asked name when the answer arrives.
 */
public class RxPermissionsFragment extends Fragment {
    private final Map<Integer, ObservableEmitter<Permission>> pending = new HashMap<>();
    private int nextCode = 1;

    void request(String[] permissions, ObservableEmitter<Permission> emitter) {
        // Each request gets its own code, counting up and wrapping after 255; RxPermissions uses
        // one fixed code.
        int code = nextCode++ & 0xff;
        pending.put(code, emitter);
        requestPermissions(permissions, code);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ObservableEmitter<Permission> emitter = pending.remove(requestCode);
        if (emitter == null) {
            return;
        }
        // An interrupted request comes back with empty arrays: nothing was granted.
        for (int i = 0; i < permissions.length; i++) {
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            emitter.onNext(new Permission(permissions[i], granted,
                    !granted && shouldShowRequestPermissionRationale(permissions[i])));
        }
        emitter.onComplete();
    }
}
