/*
 * Shows one program in a list row: bind fills in the name, the date range, an offset label, the
 * logo, the private and favourite icons and the click behaviour, and forwards taps to
 * OnItemClickListener together with the current adapter position. Both date formats are created
 * once per holder and set to the program's time zone on every bind, so a recycled row formats in
 * the zone of the program it now shows. Active or private programs open on tap in full colour;
 * inactive public programs are greyed and ignore taps on the row, but their favourite star stays
 * tappable.
 */
package edu.valtetro.festivapp.android.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import edu.valtetro.festivapp.android.R;
import edu.valtetro.festivapp.android.databinding.ListItemProgramBinding;
import edu.valtetro.festivapp.android.model.Program;
import edu.valtetro.festivapp.android.model.Tag;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class ProgramViewHolder extends RecyclerView.ViewHolder {
    private final View container;
    /**
     * A saturation-0 matrix, applied to the logos of inactive programs to show them in grey.
     */
    private final ColorMatrixColorFilter inactiveIconColorFilter;
    private final Context context;
    private final DateFormat dateFormat;
    private final DateFormat timezoneFormat;
    private final ListItemProgramBinding binding;
    /**
     * Compared with the bound position; while it stays NO_POSITION (-1), no row is highlighted,
     * because adapter positions start at 0.
     */
    private int selected = RecyclerView.NO_POSITION;
    /**
     * When set, its colour tints the row's indeterminate progress bar; when null, the bar keeps
     * its current tint.
     */
    private Tag tag;
    private Program program;
    private OnItemClickListener onItemClickListener;

    public ProgramViewHolder(ListItemProgramBinding binding, Context context, Tag tag) {
        super(binding.getRoot());
        this.binding = binding;
        container = binding.getRoot();
        this.tag = tag;
        this.context = context;
        dateFormat = DateFormat.getDateInstance();
        // "Z" yields a sign and four digits, e.g. "+0200". bind inserts the colon, giving
        // "UTC+02:00".
        timezoneFormat = new SimpleDateFormat("Z");

        ColorMatrix cm = new ColorMatrix();
        // 0 means grayscale
        cm.setSaturation(0);
        this.inactiveIconColorFilter = new ColorMatrixColorFilter(cm);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setTag(Tag tag) {
        this.tag = tag;
    }

    /**
     * Reads the program field, so bind must assign it first; TimeZone.getTimeZone falls back to
     * GMT for an id it doesn't recognise.
     */
    private TimeZone getProgramTimeZone() {
        return TimeZone.getTimeZone(program.getTimeZone());
    }

    public void bind(final Program currentProgram, int position) {
        // The highlight below is applied even when currentProgram is null, but then no other view
        // changes, and the row keeps the values from its previous bind.
        this.program = currentProgram;

        if(tag != null) {
            binding.listItemProgramIcWatchProgressBar.getIndeterminateDrawable().setColorFilter(tag.getColor(), PorterDuff.Mode.SRC_IN);
        }

        // Highlight current selected item
        if(selected == position) {
            container.setBackgroundResource(R.color.color_highlight);
        } else {
            container.setBackgroundColor(Color.WHITE);
        }

        if (currentProgram != null) {
            binding.lvItemProgramNameText.setText(currentProgram.getName());
            dateFormat.setTimeZone(getProgramTimeZone());
            timezoneFormat.setTimeZone(getProgramTimeZone());
            binding.lvItemProgramStartDateText.setText(dateFormat.format(program.getStartDate()));
            binding.lvItemProgramStartDateText.append(" - ");
            binding.lvItemProgramStartDateText.append(dateFormat.format(program.getEndDate()));

            binding.lvItemProgramTimezone.setVisibility(View.GONE);
            // Raw offsets leave daylight saving out, while the label is formatted at the start
            // date. Example: a Berlin program on a UTC device differs by 1h raw, and a summer
            // start date formats "+0200", which shows as "UTC+02:00". Zones with the same raw
            // offset get no label even when their daylight saving rules differ.
            if (TimeZone.getDefault().getRawOffset() != TimeZone.getTimeZone(program.getTimeZone()).getRawOffset()) {
                String tz = timezoneFormat.format(program.getStartDate());
                // The first three characters are the sign and hours, such as "+02"; the colon goes
                // between those and the minutes.
                tz = tz.substring(0, 3) + ":" + tz.substring(3);
                binding.lvItemProgramTimezone.setText("UTC" + tz);
                binding.lvItemProgramTimezone.setVisibility(View.VISIBLE);
            }

            ImageUtil imageUtil = new ImageUtil(context);
            imageUtil.loadProgramLogoIntoImageView(currentProgram, binding.lvItemProgramLogo);

            if (currentProgram.isActive() || currentProgram.isPrivate()) {
                // Active program or user's own private program
                binding.lvItemProgramNameText.setTextColor(ContextCompat.getColor(context, android.R.color.black));
                binding.lvItemProgramLogo.setColorFilter(null);

                // The listener and position are read when the tap happens, so a listener set after
                // bind still receives clicks and the position follows any move of the row.
                container.setOnClickListener(v -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(container, getAdapterPosition());
                    }
                });

                if (currentProgram.isPrivate()) {
                    binding.lvItemProgramIcPrivate.setVisibility(View.VISIBLE);
                } else {
                    binding.lvItemProgramIcPrivate.setVisibility(View.GONE);
                }
            } else {
                // Inactive public program
                binding.lvItemProgramNameText.setTextColor(ContextCompat.getColor(context, R.color.divider));
                binding.lvItemProgramLogo.setColorFilter(inactiveIconColorFilter);
                binding.lvItemProgramIcPrivate.setVisibility(View.GONE);
                // The listener is cleared so that a recycled row that last showed an active
                // program stops responding to taps.
                container.setOnClickListener(null);
            }

            binding.lvItemProgramIcFavourite.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onFavouriteClick(container, getAdapterPosition());
                }
            });
            binding.lvItemProgramIcFavourite.setImageResource(currentProgram.isFavourite() ?
                    R.drawable.ic_star_yellow_800_24dp : R.drawable.ic_star_border_grey_400_24dp);
        }
    }

    /**
     * Callbacks for a tap on the whole row and a tap on the favourite star, both with the adapter
     * position at the moment of the tap.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);

        void onFavouriteClick(View v, int position);
    }
}
