/*
 * Shows the current program's favourite events in a sectioned list with sticky headers. Swiping a
 * row either way removes the event from the favourites. onCreate injects the repository, and
 * onCreateView builds the adapter, loads favourites through populate and attaches an
 * ItemTouchHelper. Its callback unfavourites the event, saves it, cancels its alarm, removes the
 * row and draws a red background with a delete icon during the swipe.
 */
package edu.valtetro.festivapp.android.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import edu.valtetro.festivapp.android.FestivApplication;
import edu.valtetro.festivapp.android.R;
import edu.valtetro.festivapp.android.databinding.FragmentFavouritesBinding;
import edu.valtetro.festivapp.android.model.Event;
import edu.valtetro.festivapp.android.model.Program;
import edu.valtetro.festivapp.android.repository.EventRepository;
import edu.valtetro.festivapp.android.ui.activity.EventActivity;
import edu.valtetro.festivapp.android.ui.adapter.SectionedAdapter;
import edu.valtetro.festivapp.android.util.CalendarUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The fragment that displays the 'Favourites' tab.
 */
public class FavouritesFragment extends FestivAppFragment {

    @Inject
    EventRepository eventRepository;

    private FragmentFavouritesBinding binding;
    /**
     * The swipe handler indexes this list by adapter position, so it must stay the list given to
     * sectionedAdapter.setList.
     */
    private List<Event> events;
    private SectionedAdapter sectionedAdapter;
    /**
     * One Paint is reused for every swipe frame; its colour is reset before each drawing pass.
     */
    private final Paint paint = new Paint();

    public static FavouritesFragment newInstance() {
        return new FavouritesFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection needs the parent activity, so it happens here rather than earlier.
        FestivApplication.getComponent(getParentActivity()).inject(this);

        setHasOptionsMenu(true);
        // Empty placeholder until populate replaces it with the repository result.
        events = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentFavouritesBinding.inflate(getLayoutInflater());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getParentActivity());
        RecyclerView mRecyclerView = binding.fragmentFavouritesListRecyclerView;
        mRecyclerView.setLayoutManager(layoutManager);
        sectionedAdapter = new SectionedAdapter(getParentActivity(), events, true);
        sectionedAdapter.setOnItemClickListener(eventId -> {
            final Intent intent = new Intent(getParentActivity(), EventActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("event_id", eventId);
            getParentActivity().startActivity(intent);
        });
        mRecyclerView.setAdapter(sectionedAdapter);
        mRecyclerView.addItemDecoration(new StickyRecyclerHeadersDecoration(sectionedAdapter));
        populate();

        ItemTouchHelper.SimpleCallback simpleItemTouchCallback =
                new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
                    @Override
                    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                        return false;
                    }

                    @Override
                    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                        // The order matters: the event is fetched, marked not favourite, saved and
                        // its alarm cancelled before the row is removed from the list and the
                        // adapter notified.
                        int swipedPosition = viewHolder.getAdapterPosition();
                        Event event = events.get(swipedPosition);
                        event.setFavourite(false);
                        eventRepository.save(event);
                        CalendarUtil.cancelAlarm(getParentActivity(), event.getId());

                        events.remove(event);
                        mRecyclerView.getAdapter().notifyItemRemoved(swipedPosition);

                        // Shows the empty view once the last favourite has been swiped away.
                        if (events.isEmpty()) {
                            binding.emptyView.setVisibility(View.VISIBLE);
                        } else {
                            binding.emptyView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                            float dX, float dY, int actionState, boolean isCurrentlyActive) {

                        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                            View itemView = viewHolder.itemView;
                            float height = (float) itemView.getBottom() - itemView.getTop();
                            // The icon side is a third of the row height and is inset by that
                            // amount; a 90-pixel row gives a 30×30 icon from 30 to 60 pixels in
                            // from the swiped edge.
                            float width = height / 3;
                            paint.setColor(ContextCompat.getColor(getContext(), R.color.material_red_400));

                            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_delete_white_24dp);
                            // A positive dX means a swipe to the right, so the background grows
                            // from the left edge to dX; otherwise it grows from the right edge.
                            if (dX > 0) {
                                RectF background = new RectF(itemView.getLeft(), itemView.getTop(), dX, itemView.getBottom());
                                RectF icon_dest = new RectF(itemView.getLeft() + width, itemView.getTop() + width, itemView.getLeft() + 2 * width, itemView.getBottom() - width);
                                c.drawRect(background, paint);
                                // The icon is drawn only once the red background has reached the
                                // icon's near edge.
                                if(background.right >= icon_dest.left) {
                                    c.drawBitmap(bitmap, null, icon_dest, paint);
                                }
                                 } else {
                                RectF background = new RectF(itemView.getRight() + dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
                                RectF icon_dest = new RectF(itemView.getRight() - 2 * width, itemView.getTop() + width, itemView.getRight() - width, itemView.getBottom() - width);
                                c.drawRect(background, paint);
                                if(background.left <= icon_dest.right) {
                                    c.drawBitmap(bitmap, null, icon_dest, paint);
                                }

                            }
                            // When the row has travelled its full width, the row area is painted
                            // grey over the red.
                            if (dX == itemView.getRight() || dX == -itemView.getRight()) {
                                paint.setColor(ContextCompat.getColor(getContext(), R.color.material_grey_50));
                                RectF row = new RectF(itemView.getLeft(), itemView.getTop(), itemView.getRight(), itemView.getBottom());
                                c.drawRect(row, paint);
                            }
                        }
                        // The superclass call translates the row view by dX, so the row slides
                        // over the background just drawn.
                        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                    }
                };

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getParentActivity() instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) getParentActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(getString(R.string.action_favourites));
            }
        }
    }

    /**
     * Reloads favourites for the application's current program and replaces the events field, then
     * refreshes the adapter and the empty view.
     */
    private void populate() {
        Program program = ((FestivApplication) getParentActivity().getApplication()).getCurrentProgram();
        events = eventRepository.findAllFavouritesByProgramId(program.getId());
        sectionedAdapter.setList(events);
        sectionedAdapter.notifyDataSetChanged();

        binding.emptyView.setVisibility(events.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_timeline).setVisible(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding after the view is gone.
        binding = null;
    }

}
