/*
 * Shows search results for festival programs in a RecyclerView with sticky section headers. The
 * list itself mixes header rows and program rows, and each SearchedItem gives its own view type.
 * The sticky library calls getHeaderId to group each program under the nearest header row above
 * it, and renders that header through the same create and bind methods. Tapping a program row
 * either reopens the already-selected program or starts switching to a new one through
 * ProgramStarterUtil; tapping its heart runs a FavouriteTask when the device is online. The Tag
 * from setTag colours headers and is handed to program rows as they are created.
 */
package edu.valtetro.festivapp.android.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import edu.valtetro.festivapp.android.FestivApplication;
import edu.valtetro.festivapp.android.R;
import edu.valtetro.festivapp.android.databinding.HeaderListBinding;
import edu.valtetro.festivapp.android.databinding.ListItemProgramBinding;
import edu.valtetro.festivapp.android.model.Program;
import edu.valtetro.festivapp.android.model.SearchedItem;
import edu.valtetro.festivapp.android.model.Tag;
import edu.valtetro.festivapp.android.repository.ProgramRepository;
import edu.valtetro.festivapp.android.util.FavouriteTask;
import edu.valtetro.festivapp.android.util.NetworkUtil;
import edu.valtetro.festivapp.android.util.ProgramStarterUtil;
import edu.valtetro.festivapp.android.util.ProgramViewHolder;
import edu.valtetro.festivapp.android.util.SharedPreferencesUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

public class SectionedProgramAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter {
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_HEADER = 0;

    @Inject
    ProgramRepository programRepository;

    private final View contentView;
    /**
     * Must be set before any header is bound, since HeaderViewHolder.bind reads its colour, and
     * before item holders are created, since each ProgramViewHolder receives it then.
     */
    private Tag tag;

    private List<SearchedItem> searchedItemList;
    /**
     * Points only at the most recently created item holder, so that setUpOnClickListeners can
     * attach listeners to it.
     */
    private ProgramViewHolder programViewHolder;
    private DateFormat dfDate;
    private TimeZone timeZone;
    private DateFormat dfTimeZone;
    private final Activity activity;
    /**
     * Becomes true on the first program row tap and is not reset in this class; each later
     * favourite task receives the current value.
     */
    private boolean programSelected;
    private final ProgramStarterUtil programStarterUtil;
    private OnItemClickListener onItemClickListener;

    public SectionedProgramAdapter(Activity activity, List<SearchedItem> searchedItemList, View contentView) {
        FestivApplication.getComponent(activity).inject(this);

        Locale locale = activity.getResources().getConfiguration().locale;
        this.searchedItemList = searchedItemList;
        this.contentView = contentView;
        this.dfDate = new SimpleDateFormat(activity.getResources().getString(R.string.date_format), locale);
        this.timeZone = SharedPreferencesUtil.getPreferenceTimeZone(activity);
        this.dfDate.setTimeZone(timeZone);
        this.dfTimeZone = new SimpleDateFormat("Z", locale);
        this.dfTimeZone.setTimeZone(timeZone);

        this.activity = activity;
        this.programSelected = false;
        this.programStarterUtil = new ProgramStarterUtil(null, activity);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setTag(Tag tag) {
        this.tag = tag;
    }

    @Override
    public int getItemCount() {
        return searchedItemList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header holders arrive here through onBindHeaderViewHolder; a header binds the time-based
        // category text of the item at its position.
        if (holder instanceof ProgramViewHolder) {
            ProgramViewHolder programViewHolder = (ProgramViewHolder) holder;
            Program program = searchedItemList.get(position).getProgram();
            programViewHolder.bind(program, position);
        } else if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.bind(searchedItemList.get(position).getTimeBasedCategory());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == TYPE_ITEM) {
            ListItemProgramBinding binding = ListItemProgramBinding.inflate(inflater, parent, false);
            // The field must be assigned before setUpOnClickListeners, which attaches listeners to
            // whatever holder it points to; this way each new holder gets its own listener.
            programViewHolder = new ProgramViewHolder(binding, activity, tag);
            setUpOnClickListeners();
            return programViewHolder;
        } else if (viewType == TYPE_HEADER) {
            HeaderListBinding binding = HeaderListBinding.inflate(inflater, parent, false);
            return new HeaderViewHolder(binding);
        } else {
            throw new RuntimeException("There is no type that matches the type " + viewType
                    + " + make sure your using types correctly");
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Header items must report 0 and program items 1, the values of TYPE_HEADER and TYPE_ITEM,
        // or onCreateViewHolder throws.
        return this.searchedItemList.get(position).getItemType();
    }

    @Override
    public long getHeaderId(int position) {
        // A row's id is the position of the header row at or above it, so the sticky library
        // treats each header row and the programs below it as one section.
        while (position > 0 && searchedItemList.get(position).getItemType() != TYPE_HEADER) position--;
        // Example: with item types 0,1,1,0,1 the ids are 0,0,0,3,3; position 0 is returned even
        // when the first item is not a header.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return onCreateViewHolder(parent, TYPE_HEADER);
    }

    public ProgramStarterUtil getProgramStarterUtil() {
        return programStarterUtil;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position);
    }

    public void setList(List<SearchedItem> searchedItemList) {
        this.searchedItemList = searchedItemList;
    }

    private void setUpOnClickListeners() {
        programViewHolder.setOnItemClickListener(new ProgramViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View caller, int position) {
                // RecyclerView.NO_POSITION (-1) means the holder had no adapter position at tap
                // time, and the tap is dropped.
                if (position != RecyclerView.NO_POSITION) {
                    programStarterUtil.showProgressDialog();

                    programSelected = true;
                    Program clickedProgram = searchedItemList.get(position).getProgram();

                    if (activity != null) {
                        Program selectedProgram = SharedPreferencesUtil.getPreferenceProgram(activity);
                        // Comparing longValue of both ids avoids comparing the Long objects by
                        // reference, which would fail for ids outside the boxed-value cache.
                        if (selectedProgram != null
                                && selectedProgram.getId().longValue() == clickedProgram.getId().longValue()) {
                            // For the same program, go straight to the main screen with the
                            // current selection; otherwise the starter opens the screen for
                            // switching to the clicked program.
                            programStarterUtil.startMainActivity(false, selectedProgram, clickedProgram);
                        } else {
                            programStarterUtil.openNewProgramScreen(activity, selectedProgram, clickedProgram);
                        }
                    }
                }
            }

            @Override
            public void onFavouriteClick(View view, int position) {
                // A position of -1 is ignored, as in onItemClick.
                if (position == RecyclerView.NO_POSITION) return;
                SectionedProgramAdapterFavouriteTask task = new SectionedProgramAdapterFavouriteTask(
                        activity,
                        SectionedProgramAdapter.this,
                        searchedItemList.get(position).getProgram(),
                        contentView,
                        view);
                task.setProgramSelected(programSelected);

                // Offline, the task is only used to show the no-network snackbar and is not
                // executed.
                if (!NetworkUtil.connectedToNetwork(activity)) {
                    task.makeSnackbarWithText(view, activity.getString(R.string.no_network));
                } else {
                    task.execute();
                }
            }
        });
    }

    /**
     * Declared static so the task holds no hidden reference to the adapter; the adapter is passed
     * in explicitly as callingObject.
     */
    private static class SectionedProgramAdapterFavouriteTask extends FavouriteTask {

        public SectionedProgramAdapterFavouriteTask(Context context, Object callingObject, Program clickedProgram, View contentView, View favouriteIcon) {
            super(context, callingObject, clickedProgram, contentView, favouriteIcon);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Clearing the running flag and notifying under the same lock lets code waiting on the
            // sync object see the finished state only after the base result handling is done.
            synchronized (this.getSyncronizableObject()) {
                super.onPostExecute(result);
                this.setAsyncRunning(false);
                this.notifySyncObject();
            }
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final HeaderListBinding binding;

        public HeaderViewHolder(HeaderListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setBackgroundColor(Color.WHITE);
        }

        public void bind(String timeBasedCategory) {
            binding.headerListTxtTitle.setText(timeBasedCategory);
            // tag is dereferenced here, so binding a header before setTag throws a
            // NullPointerException.
            binding.headerListTxtTitle.setTextColor(tag.getColor());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(long eventId);
    }
}
