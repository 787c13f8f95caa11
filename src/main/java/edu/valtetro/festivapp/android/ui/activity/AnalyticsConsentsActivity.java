/*
 * Shows the analytics consent screen, whose description is HTML built around the privacy policy
 * URL and has links that respond to taps. The OK button stores in shared preferences that consent
 * was both presented and accepted, then leaves the screen. On leaving, it launches the Intent
 * carried in the "next_activity" extra if there is one, otherwise the navigator's fallback screen.
 * The navigator is injected in onCreate, before the button can be pressed.
 */
package edu.valtetro.festivapp.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import edu.valtetro.festivapp.android.FestivApplication;
import edu.valtetro.festivapp.android.R;
import edu.valtetro.festivapp.android.databinding.ActivityAnalyticsConsentsBinding;
import edu.valtetro.festivapp.android.ui.navigation.Navigator;
import edu.valtetro.festivapp.android.util.SharedPreferencesUtil;

import javax.inject.Inject;

public class AnalyticsConsentsActivity extends AppCompatActivity {

    private ActivityAnalyticsConsentsBinding binding;
    @Inject
    Navigator navigator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before any click, because nextActivity calls the injected navigator.
        FestivApplication.getComponent(this).inject(this);

        binding = ActivityAnalyticsConsentsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.toolbar);

        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.color_dark_gray));

        setupInterface();
    }

    private void setupInterface() {
        // The privacy policy URL is put into the format argument of analytics_description before
        // the text is parsed as HTML.
        String description = getString(R.string.analytics_description, getString(R.string.privacy_policy_url));

        binding.description.setText(HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_COMPACT));

        // Without LinkMovementMethod the parsed link spans would render but do nothing when
        // tapped.
        binding.description.setMovementMethod(LinkMovementMethod.getInstance());

        binding.okButton.setOnClickListener((view) -> {
            // This listener records both flags as true in one step; it has no path that records a
            // refusal.
            SharedPreferencesUtil.setAnalyticsConsentsPresented(this, true);
            SharedPreferencesUtil.setAnalyticsAccepted(this, true);

            nextActivity();
        });
    }

    private void nextActivity() {
        Intent intent = getIntent();
        // The extra holds a complete Intent parceled into the launching Intent, so the caller
        // decides where the flow continues.
        if (intent.hasExtra("next_activity")) {
            Intent nextActivity = intent.getParcelableExtra("next_activity");
            nextActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            navigator.startActivity(nextActivity);
        } else {
            navigator.startFallbackActivity();
        }

        // Finishing with a fade removes this screen from the back stack, so Back does not return
        // to it.
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        finish();
    }
}
