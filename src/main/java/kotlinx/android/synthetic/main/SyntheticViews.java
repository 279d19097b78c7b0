package kotlinx.android.synthetic.main;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Looks a view up the way the kotlin-android-extensions synthetic properties did: in the activity,
 * or in the fragment's view (null while the fragment has none). Unannotated, so Kotlin sees the
 * platform type the old plugin gave.
 */
public final class SyntheticViews {
    private SyntheticViews() {
    }

    public static <T extends View> T find(Activity activity, int id) {
        return activity.<T>findViewById(id);
    }

    public static <T extends View> T find(Fragment fragment, int id) {
        View root = fragment.getView();
        return root == null ? null : root.<T>findViewById(id);
    }
}
