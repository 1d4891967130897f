// Stand-in for PictureSelector's RxPermissions: asks for runtime permissions and emits one Boolean,
// true only when every permission is granted. Uses a headless fragment to receive the answer.
package com.luck.picture.lib.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                boolean granted = true;
                for (String p : permissions) {
                    granted &= ContextCompat.checkSelfPermission(activity, p) == PackageManager.PERMISSION_GRANTED;
                }
                if (granted) {
                    emitter.onNext(true);
                    emitter.onComplete();
                    return;
                }
                FragmentManager fm = activity.getFragmentManager();
                RequestFragment f = (RequestFragment) fm.findFragmentByTag(TAG);
                if (f == null) {
                    f = new RequestFragment();
                    fm.beginTransaction().add(f, TAG).commitAllowingStateLoss();
                    fm.executePendingTransactions();
                }
                f.ask(permissions, emitter);
            }
        });
    }

    /** Headless fragment that forwards the permission answer to the waiting emitter. */
    public static class RequestFragment extends Fragment {
        private static final int CODE = 42;
        private ObservableEmitter<Boolean> emitter;

        void ask(String[] permissions, ObservableEmitter<Boolean> emitter) {
            // Keeps one waiting emitter, so an ask made before the last answer arrives replaces
            // it, unlike the library, which keeps a subject per permission and shares a pending
            // request.
            this.emitter = emitter;
            requestPermissions(permissions, CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != CODE || emitter == null) {
                return;
            }
            boolean granted = grantResults.length > 0;
            for (int r : grantResults) {
                granted &= r == PackageManager.PERMISSION_GRANTED;
            }
            ObservableEmitter<Boolean> e = emitter;
            emitter = null;
            e.onNext(granted);
            e.onComplete();
        }
    }
}
