package kotlinx.android.synthetic.main.fragment_coupons_wash;

import android.view.View;
import androidx.fragment.app.Fragment;

/**
 * Looks a view up in the fragment's view the way the synthetic properties did: null while the
 * fragment has no view. Unannotated, so Kotlin sees the platform type the old plugin gave.
 */
final class ViewFinder {
    private ViewFinder() {
    }

    static <T extends View> T find(Fragment fragment, int id) {
        View root = fragment.getView();
        return root == null ? null : root.<T>findViewById(id);
    }
}
