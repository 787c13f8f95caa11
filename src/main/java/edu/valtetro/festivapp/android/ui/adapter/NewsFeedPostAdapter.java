/*
 * Shows news posts followed by one trailing footer row that holds either a progress bar or a
 * no-more-items message. Positions below the post count map to the post view type and the last
 * position maps to the footer, and onBindViewHolder picks the binding by holder class. Every post
 * row takes its title and logo from the shared header, so the header must be set before posts are
 * bound. The setters only replace fields; rows already on screen change when they are bound again.
 */
package edu.valtetro.festivapp.android.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import edu.valtetro.festivapp.android.R;
import edu.valtetro.festivapp.android.databinding.ListItemNewsfeedBinding;
import edu.valtetro.festivapp.android.databinding.ListItemNewsfeedLoadBinding;
import edu.valtetro.festivapp.android.model.NewsfeedHeader;
import edu.valtetro.festivapp.android.model.NewsfeedPost;

import java.text.DateFormat;
import java.util.List;

public class NewsFeedPostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int POST_VIEW_TYPE = 0;
    private static final int LOAD_VIEW_TYPE = 1;

    /**
     * Created once from DateFormat.getInstance, giving the default locale's short date and time
     * style, and shared by every post row.
     */
    private final DateFormat dateFormat;
    private final Context context;

    private List<NewsfeedPost> posts;
    private NewsfeedHeader header;


    /**
     * Starts true, so the footer shows a progress bar until the owner reports that loading is
     * finished.
     */
    private boolean hasMoreItems;


    public NewsFeedPostAdapter(Context context, List<NewsfeedPost> posts, NewsfeedHeader header) {
        this.context = context;
        this.posts = posts;
        this.header = header;
        this.dateFormat = DateFormat.getInstance();
        this.hasMoreItems = true;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        var inflater = LayoutInflater.from(parent.getContext());
        // The view type comes from getItemViewType; any other value throws rather than returning a
        // null holder.
        if (viewType == POST_VIEW_TYPE) {
            var binding = ListItemNewsfeedBinding.inflate(inflater, parent, false);
            holder = new NewsFeedPostViewHolder(binding);
        } else if (viewType == LOAD_VIEW_TYPE) {
            var binding = ListItemNewsfeedLoadBinding.inflate(inflater, parent, false);
            holder = new NewsFeedLoadViewHolder(binding);
        } else {
            throw new IllegalStateException("Unknown view type!");
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NewsFeedPostViewHolder) {
            ((NewsFeedPostViewHolder) holder).bind(posts.get(position));
        } else if (holder instanceof NewsFeedLoadViewHolder) {
            ((NewsFeedLoadViewHolder) holder).bind(hasMoreItems);
        }
    }

    @Override
    public int getItemCount() {
        // The extra one is the footer, so an empty post list still yields one row, at position 0,
        // of the load type.
        return posts.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 posts, for example, positions 0 to 2 are posts and position 3 is the footer.
        if (position < posts.size())
            return POST_VIEW_TYPE;
        else
            return LOAD_VIEW_TYPE;
    }

    public List<NewsfeedPost> getPosts() {
        return posts;
    }

    public void setPosts(List<NewsfeedPost> posts) {
        this.posts = posts;
    }

    public void setHeader(NewsfeedHeader header) {
        this.header = header;
    }

    public void setHasMoreItems(boolean hasMoreItems) {
        this.hasMoreItems = hasMoreItems;
    }

    public class NewsFeedPostViewHolder extends RecyclerView.ViewHolder {
        private final ListItemNewsfeedBinding binding;
        private final View rootView;

        public NewsFeedPostViewHolder(ListItemNewsfeedBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.rootView = binding.getRoot();

            // Replaces the inflated root's layout params with full width, wrapped height and equal
            // margins of 4dp on each side. The margin is converted to pixels with the display
            // density, e.g. 8 px on a screen of density 2.
            var layoutParams = new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int margins = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.f, context.getResources().getDisplayMetrics());
            layoutParams.setMargins(margins, margins, margins, margins);
            binding.getRoot().setLayoutParams(layoutParams);
        }

        public void bind(NewsfeedPost post) {
            // The logo comes from the header, not the post, with one drawable shown while loading
            // and another on failure.
            Picasso.with(context).load(header.getPictureUrl())
                    .error(R.drawable.logo_gray)
                    .placeholder(R.drawable.logo)
                    .into(binding.lvItemNewsfeedLogo);


            // Visibility is set in both branches because holders are recycled and a previous post
            // may have left the opposite state.
            if (post.getPictureUrl() != null) {
                binding.lvItemNewsfeedPicture.setVisibility(View.VISIBLE);
                Picasso.with(context).load(post.getPictureUrl())
                        .error(R.drawable.logo_gray)
                        .into(binding.lvItemNewsfeedPicture);
            } else {
                binding.lvItemNewsfeedPicture.setVisibility(View.GONE);
            }

            binding.lvItemNewsfeedDate.setText(dateFormat.format(post.getCreationDate()));
            binding.lvItemNewsfeedTitle.setText(header.getName());

            String message = post.getMessage();
            if (message != null && !message.isEmpty()) {
                binding.lvItemNewsfeedMessage.setVisibility(View.VISIBLE);
                binding.lvItemNewsfeedMessage.setText(highlightHashTag(message));
            } else {
                binding.lvItemNewsfeedMessage.setVisibility(View.GONE);
            }

            String postName = post.getName();
            if (postName != null && !postName.isEmpty()) {
                binding.lvItemNewsfeedLink.setVisibility(View.VISIBLE);
                binding.lvItemNewsfeedLink.setText(postName);

                // The link opens something only when the post has a content URL; otherwise the
                // listener of the post this row showed before is dropped.
                if (post.getContentUrl() != null) {
                    binding.lvItemNewsfeedLink.setOnClickListener(view -> {
                        Uri uri = Uri.parse(post.getContentUrl());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        context.startActivity(intent);
                    });
                } else {
                    binding.lvItemNewsfeedLink.setOnClickListener(null);
                }
            } else {
                binding.lvItemNewsfeedLink.setVisibility(View.GONE);
            }

            // The whole card opens a web page built from the post id, but only when the post has a
            // content URL; otherwise a listener left by a previously bound post is cleared.
            if (post.getContentUrl() != null) {
                rootView.setOnClickListener(view -> {
                    Uri uri = Uri.parse("https://www.facebook.com/" + post.getId());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent);
                });
            } else {
                rootView.setOnClickListener(null);
            }
        }

        /**
         * Colors each hashtag from its '#' up to the next space or the end of the message. For "go
         * #fest now" the '#' is found at index 3 and the index steps to 4. The next space is at 8,
         * so characters 3 to 8, "#fest", are colored. The next search starts at 4 and finds
         * nothing, which ends the loop.
         */
        private Spannable highlightHashTag(String message) {
            Spannable spannable = new SpannableString(message);
            int indexOfHashtag = 0;

            do {
                indexOfHashtag = message.indexOf("#", indexOfHashtag);
                if (indexOfHashtag != -1) {
                    // Stepping past the '#' keeps the next search from finding the same character
                    // again and looping forever.
                    indexOfHashtag++;
                    int indexOfSpace = message.indexOf(" ", indexOfHashtag) != -1 ? message.indexOf(" ", indexOfHashtag) : message.length();
                    colorSpannable(spannable, indexOfHashtag - 1, indexOfSpace);
                }
            } while (indexOfHashtag != -1);

            return spannable;
        }

        private void colorSpannable(Spannable spanText, int start, int end) {
            // A new span object is made for each hashtag, because setting the same span instance
            // again moves it instead of marking a second range.
            ForegroundColorSpan color = new ForegroundColorSpan(ContextCompat.getColor(context,
                    android.R.color.holo_blue_light));
            spanText.setSpan(color, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public static class NewsFeedLoadViewHolder extends RecyclerView.ViewHolder {
        private final ListItemNewsfeedLoadBinding binding;

        public NewsFeedLoadViewHolder(ListItemNewsfeedLoadBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Exactly one of the two views is visible: the progress bar while more items are expected,
         * and the no-more-items message once the flag is false.
         */
        public void bind(boolean hasMoreItems) {
            binding.listItemNewsfeedLoadNoMoreItems.setVisibility(hasMoreItems ? View.GONE : View.VISIBLE);
            binding.listItemNewsfeedLoadProgressBar.setVisibility(hasMoreItems ? View.VISIBLE : View.GONE);
        }
    }
}
