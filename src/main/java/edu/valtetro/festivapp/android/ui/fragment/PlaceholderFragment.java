package edu.valtetro.festivapp.android.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import edu.valtetro.festivapp.android.R;

/**
 * Fragment showing the static placeholder layout.
 */
public class PlaceholderFragment extends FestivAppFragment {

  /**
   * Creates a new {@link PlaceholderFragment}.
   */
  public static PlaceholderFragment newInstance() {
    // Carries no arguments, so nothing has to be restored after recreation.
    return new PlaceholderFragment();
  }

  /**
   * attachToRoot is false because the fragment manager adds the returned view to the container
   * itself.
   */
  @Override
  public View onCreateView(LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    // Inflate custom layout
    return inflater.inflate(R.layout.fragment_placeholder, container, false);
  }

}
