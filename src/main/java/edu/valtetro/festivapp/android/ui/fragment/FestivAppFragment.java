package edu.valtetro.festivapp.android.ui.fragment;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of the app's fragments: keeps the host context and activity from onAttach, so they can be
 * used from onCreate on.
 */
public abstract class FestivAppFragment extends Fragment {

    Context context;
    Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
    }

    /**
     * The hosting activity, or null while the fragment is not attached.
     */
    public FragmentActivity getParentActivity() {
        return getActivity();
    }
}
