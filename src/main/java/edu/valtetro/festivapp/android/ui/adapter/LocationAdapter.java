/*
 * Lists locations as rows showing the name, an uppercased initial over a circle drawable, and a
 * navigation button. The owning fragment supplies the activity that builds each holder's drawable
 * and that launches the map view. The click listener set on the adapter is read only when a row is
 * tapped, so it may be set before or after rows are bound. Rows whose location lacks a latitude or
 * a longitude hide the navigation button.
 */
package edu.valtetro.festivapp.android.ui.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import edu.valtetro.festivapp.android.databinding.ListItemLocationBinding;
import edu.valtetro.festivapp.android.model.Location;
import edu.valtetro.festivapp.android.ui.fragment.LocationsFragment;
import edu.valtetro.festivapp.android.util.WidgetUtil;

import java.util.List;

public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.LocationViewHolder> {
    private final LocationsFragment fragment;
    private OnItemClickListener onItemClickListener;

    private List<Location> locations;

    public LocationAdapter(LocationsFragment locationsFragment, List<Location> locations) {
        this.locations = locations;
        this.fragment = locationsFragment;
    }

    /**
     * Only swaps the reference; rows already drawn stay as they are until the adapter is notified
     * of the change.
     */
    public void setLocations(List<Location> locations) {
        this.locations = locations;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return locations.size();
    }

    @Override
    public void onBindViewHolder(@NonNull LocationViewHolder holder, int position) {
        holder.bind(locations.get(position));
    }

    @NonNull
    @Override
    public LocationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ListItemLocationBinding binding = ListItemLocationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new LocationViewHolder(binding);
    }

    public interface OnItemClickListener {
        void onItemClick(Location location);
    }

    /**
     * Inner rather than static, so bind can reach the fragment and the adapter's current click
     * listener.
     */
    public class LocationViewHolder extends RecyclerView.ViewHolder {

        private Location location;
        private final ListItemLocationBinding binding;
        /**
         * Built once per holder in the constructor and reused for every location the holder later
         * binds.
         */
        private final Drawable programColoredCircle;

        public LocationViewHolder(ListItemLocationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.programColoredCircle = WidgetUtil.createProgramRelatedOvalDrawable(fragment.getActivity());
        }

        public void bind(Location location) {
            this.location = location;
            binding.listItemLocationName.setText(location.getName());
            binding.listItemLocationLogo.setImageDrawable(programColoredCircle);
            // A recycled row may have had the button hidden by a location without coordinates, so
            // it is made visible again before the check below.
            binding.listItemLocationNavigation.setVisibility(View.VISIBLE);
            binding.listItemLocationMainLyt.setOnClickListener(null);
            // The badge shows the uppercased first character, e.g. "main stage" gives "M". Null or
            // empty names empty it.
            if (location.getName() != null && !location.getName().isEmpty()) {
                String firstCharacter = String.valueOf(location.getName().charAt(0)).toUpperCase();
                binding.listItemLocationInitialOfLocation.setText(firstCharacter);
            } else {
                binding.listItemLocationInitialOfLocation.setText(null);
            }

            // The listener is looked up when the tap happens, so while it is null a tap does
            // nothing.
            binding.listItemLocationMainLyt.setOnClickListener(view -> {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(location);
            });

            if (location.getLatitude() != null && location.getLongitude() != null) {

                // Builds a maps query from the coordinates with the name in parentheses as the pin
                // label, e.g. latitude 39.4, longitude -0.3 and name "Main" give the query
                // "39.4,-0.3(Main)", and opens it with ACTION_VIEW.
                binding.listItemLocationNavigation.setOnClickListener(view -> {
                    String uriString = "http://maps.google.com/maps?q=" + location.getLatitude() + "," + location.getLongitude() + "(" + location.getName() + ")&iwloc=A&hl=es";
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriString));
                    fragment.requireActivity().startActivity(intent);
                });
            } else {
                binding.listItemLocationNavigation.setVisibility(View.GONE);
            }
        }
    }
}
