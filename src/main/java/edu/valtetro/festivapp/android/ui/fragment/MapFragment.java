/*
 * Displays the current program's map image, read from a per-program file in app storage.
 * onCreateView asks Picasso to decode that file into a Target. On success the bitmap is shown; on
 * failure a one-off background thread asks ProgramApi to download the map, then posts back to the
 * main thread to show the file or the empty view. Both paths check that the binding still exists,
 * because the view may be destroyed before they run.
 */
package edu.valtetro.festivapp.android.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import edu.valtetro.festivapp.android.FestivApplication;
import edu.valtetro.festivapp.android.R;
import edu.valtetro.festivapp.android.api.ProgramApi;
import edu.valtetro.festivapp.android.databinding.FragmentMapBinding;
import edu.valtetro.festivapp.android.model.Program;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

public class MapFragment extends FestivAppFragment {

    /**
     * Injected in onCreate; used only when the local map file cannot be loaded.
     */
    @Inject
    ProgramApi programApi;

    private FragmentMapBinding binding;

    public static MapFragment newInstance() {
        return new MapFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inject injectables
        FestivApplication.getComponent(context).inject(this);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMapBinding.inflate(getLayoutInflater());
        View root = binding.getRoot();

        // Find selected program
        FestivApplication app = (FestivApplication) getParentActivity().getApplication();
        Program program = app.getCurrentProgram();

        // The file name embeds the program id, so id 7 gives map-7.jpeg and each program keeps its
        // own map.
        File mapFile = new File(context.getFilesDir(), "map-" + program.getId() + ".jpeg");
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // The view may have been destroyed while loading.
                if (binding != null) {
                    binding.fragmentMapImageview.setImage(ImageSource.bitmap(bitmap));
                }
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {

                // A new single-thread executor runs the blocking download off the main thread;
                // calling shutdown right after submitting lets its thread end once that single
                // task finishes.
                ExecutorService executorService = Executors.newSingleThreadExecutor();
                // The result is posted through a main-looper handler because view changes must
                // happen on the UI thread.
                Handler handler = new Handler(Looper.getMainLooper());
                executorService.execute(() -> {
                    // The return of the download is not checked; success is judged afterwards only
                    // by whether the file now exists.
                    programApi.downloadMap(program.getId());

                    // Back on the main thread
                    handler.post(() -> {
                        // The view may have been destroyed during the download.
                        if (binding == null) {
                            return;
                        }
                        if (mapFile.exists()) {
                            // This shows the same path as mapFile, given as a URI to the image
                            // view rather than loaded through Picasso again.
                            binding.fragmentMapImageview.setImage(ImageSource.uri(context.getFilesDir() + "/map-" + program.getId() + ".jpeg"));
                            binding.emptyView.setVisibility(View.GONE);
                        }
                        else {
                            binding.emptyView.setVisibility(View.VISIBLE);
                        }
                    });
                });
                executorService.shutdown();
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {}
        };

        // Picasso keeps only a weak reference to its target, so the view's tag holds this one
        // until a callback arrives.
        binding.fragmentMapImageview.setTag(target);
        // The error drawable is handed to onBitmapFailed, which ignores it and starts the download
        // instead.
        Picasso.with(context)
                .load(mapFile)
                .error(R.drawable.logo)
                .into(target);

        return root;
    }

    @Override
    public void onStart() {
        super.onStart();

        if (getParentActivity() instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) getParentActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(getString(R.string.action_map));
            }
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_timeline).setVisible(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
