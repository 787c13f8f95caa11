/*
 * Shows a program's logo from a local file, downloading it first when needed. A Picasso fetch
 * tests whether the file can be loaded. On success the file is loaded, fitted, into the ImageView.
 * On error ProgramApi downloads the logo on a background AsyncTask, and the load is then tried
 * again on the main thread. Both loads fall back to the built-in logo drawable while loading and
 * on failure. A null program does nothing.
 */
package edu.valtetro.festivapp.android.util;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import edu.valtetro.festivapp.android.FestivApplication;
import edu.valtetro.festivapp.android.R;
import edu.valtetro.festivapp.android.api.ProgramApi;
import edu.valtetro.festivapp.android.model.Program;

import java.io.File;

import javax.inject.Inject;

/**
 * Utility class operating on images.
 */
public class ImageUtil {

    @Inject
    ProgramApi programApi;

    private Context context;

    public ImageUtil(final Context context) {
        // Fills programApi, which the download path in loadProgramLogoIntoImageView needs.
        FestivApplication.getComponent(context).inject(this);
        this.context = context;
    }

    public void loadProgramLogoIntoImageView(final Program program, final ImageView imageView) {
        if (program != null) {
            // Program id 7 maps to "logo-7.png" in the app's private files directory, the file the
            // download is expected to produce.
            final File logoFile = new File(context.getFilesDir(), "logo-" + program.getId() + ".png");
            Picasso
                    .with(context)
                    .load(logoFile)
                    .fetch(new Callback() {
                        @Override
                        public void onSuccess() {
                            Picasso
                                    .with(context)
                                    .load(logoFile)
                                    .fit()
                                    .placeholder(R.drawable.logo)
                                    .error(R.drawable.logo)
                                    .into(imageView);
                        }

                        @Override
                        public void onError() {
                            // The download runs in doInBackground, off the main thread.
                            // onPostExecute runs on the main thread, where into() is called.
                            new AsyncTask<Void, Void, Void>() {
                                @Override
                                protected Void doInBackground(Void... voids) {
                                    programApi.downloadLogo(program.getId());
                                    return null;
                                }

                                @Override
                                protected void onPostExecute(Void aVoid) {
                                    super.onPostExecute(aVoid);
                                    // There is no second download attempt; if the file still fails
                                    // to load, the error drawable stays.
                                    Picasso
                                            .with(context)
                                            .load(logoFile)
                                            .fit()
                                            .placeholder(R.drawable.logo)
                                            .error(R.drawable.logo)
                                            .into(imageView);
                                }
                            }.execute();
                        }
                    });
        }
    }
}
