/*
 * Binds a list of programs to RecyclerView rows, each handled by a ProgramViewHolder. Every holder
 * gets the context, the current tag and the click listener when it is created. Single-row edits
 * notify only the affected position, while setPrograms swaps the list without notifying.
 */
package edu.valtetro.festivapp.android.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import edu.valtetro.festivapp.android.FestivApplication;
import edu.valtetro.festivapp.android.api.ProgramApi;
import edu.valtetro.festivapp.android.databinding.ListItemProgramBinding;
import edu.valtetro.festivapp.android.model.Program;
import edu.valtetro.festivapp.android.model.Tag;
import edu.valtetro.festivapp.android.repository.ProgramRepository;
import edu.valtetro.festivapp.android.util.ProgramViewHolder;

import java.util.List;

import javax.inject.Inject;

/**
 * The adapter for {@link RecyclerView} of programs.
 */
public class ProgramAdapter extends RecyclerView.Adapter<ProgramViewHolder> {

	private static final String LOG = "ProgramAdapter";
	private static final int FADE_DURATION = 500;

	@Inject
	ProgramApi programApi;
	@Inject
	ProgramRepository programRepository;

	/**
	 * Holds only the most recently created holder, since each onCreateViewHolder overwrites it.
	 */
	private ProgramViewHolder programViewHolder;
	private List<Program> programs;
	private ProgramViewHolder.OnItemClickListener onItemClickListener;
	/**
	 * Read only when a holder is created, so a later change reaches only holders made after it;
	 * the same applies to the click listener.
	 */
	private Tag tag;
	private Context context;

	public ProgramAdapter(Context context, List<Program> programs) {
		FestivApplication.getComponent(context).inject(this);
		this.programs = programs;
		this.context = context;
	}

	public void setOnItemClickListener(ProgramViewHolder.OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	public void setTag(Tag tag) {
		this.tag = tag;
	}

	public List<Program> getPrograms() {
		return programs;
	}

	public void setPrograms(List<Program> programs) {
		// Replaces the list without notifying the RecyclerView.
		this.programs = programs;
	}

	public void removeItem(int position) {
		// The position must be within 0 to size minus 1 or the list throws; the matching notify
		// lets the RecyclerView animate just this removal.
		programs.remove(position);
		notifyItemRemoved(position);
	}

	public void setItem(int position, Program program) {
		programs.set(position, program);
		notifyItemChanged(position);
	}

	@Override
	public int getItemCount() {
		return programs.size();
	}

	/**
	 * Bind {@link Program} object to current position in {@link RecyclerView}.
	 */
	@Override
	public void onBindViewHolder(ProgramViewHolder programHolder, int position) {
		// Passes the position to the holder together with the program.
		programHolder.bind(programs.get(position), position);
	}

	@Override
	public ProgramViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		ListItemProgramBinding binding = ListItemProgramBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
		programViewHolder = new ProgramViewHolder(binding, context, tag);
		programViewHolder.setOnItemClickListener(onItemClickListener);
		return programViewHolder;
	}
}
