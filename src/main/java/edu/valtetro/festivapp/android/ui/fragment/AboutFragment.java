/*
 * Builds the about screen from the fragment_about layout and fills in the version label. It also
 * sets up a licenses button that starts LicensesActivity. On each start it sets the action bar
 * title, but only when the host is an AppCompatActivity.
 */
package edu.valtetro.festivapp.android.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import edu.valtetro.festivapp.android.BuildConfig;
import edu.valtetro.festivapp.android.R;
import edu.valtetro.festivapp.android.ui.activity.LicensesActivity;

/**
 * About screen: the app name and version, and a button that opens the open-source licenses.
 */
public class AboutFragment extends FestivAppFragment {

    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_about, container, false);

        TextView version = root.findViewById(R.id.about_version);
        // VERSION_NAME is fixed when the app is built, so this label changes only with a new
        // build.
        version.setText("Version " + BuildConfig.VERSION_NAME);

        Button licenses = root.findViewById(R.id.about_licenses_button);
        licenses.setText("Licenses");
        // getParentActivity is called when the button is clicked, not when the view is built, and
        // its result is the intent's context.
        licenses.setOnClickListener(view ->
                startActivity(new Intent(getParentActivity(), LicensesActivity.class)));

        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The instanceof check guards the cast below: a host that is not an AppCompatActivity, or
        // no host at all, leaves the title as it is. The null check covers an activity that has no
        // action bar.
        if (getParentActivity() instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) getParentActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(getString(R.string.action_about));
            }
        }
    }
}
