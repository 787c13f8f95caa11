/*
 * Shows a list of categories in a RecyclerView, one row per entry. Each row shows the category
 * name and its upper-cased first letter over a program-colored circle, and a click hands that
 * Category to the listener. The owning fragment supplies the activity used to build each holder's
 * circle. setCategories only swaps the list reference and does not call any notify method itself.
 */
package edu.valtetro.festivapp.android.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import edu.valtetro.festivapp.android.databinding.ListItemCategoryBinding;
import edu.valtetro.festivapp.android.model.Category;
import edu.valtetro.festivapp.android.ui.fragment.CategoriesFragment;
import edu.valtetro.festivapp.android.util.WidgetUtil;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    /**
     * Used only to reach the activity when each view holder builds its colored circle.
     */
    private CategoriesFragment fragment;
    /**
     * May stay null; rows are still clickable but the click does nothing.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * Read directly by getItemCount and onBindViewHolder, so it must be non-null before the
     * RecyclerView asks for items.
     */
    private List<Category> categories;

    public interface OnItemClickListener {
        void onItemClick(Category category);
    }

    /**
     * The list is stored by reference, so later changes to it show up on the next bind.
     */
    public CategoryAdapter(CategoriesFragment fragment, List<Category> categories) {
        this.categories = categories;
        this.fragment = fragment;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    /**
     * The row click lambda reads this field at click time, so setting the listener after rows are
     * bound still takes effect.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        holder.bind(categories.get(position));
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView adds the row view itself.
        ListItemCategoryBinding binding = ListItemCategoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CategoryViewHolder(binding);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        private final ListItemCategoryBinding binding;
        /**
         * Built once per holder and reused on every bind, not once per row.
         */
        private final Drawable programColoredCircle;
        private Category category;

        public CategoryViewHolder(ListItemCategoryBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // fragment.getActivity() is called here, so holders can only be created while the
            // fragment is attached.
            programColoredCircle = WidgetUtil.createProgramRelatedOvalDrawable(fragment.getActivity());
        }

        public void bind(Category category) {
            this.category = category;
            binding.listItemCategoryName.setText(category.getName());
            binding.listItemCategoryLogo.setImageDrawable(programColoredCircle);
            binding.listItemCategoryMainLyt.setOnClickListener(null);
            // The initial is set only for a non-empty name; otherwise the initial view is emptied,
            // so a recycled row shows no earlier category's initial.
            if (category.getName() != null && !category.getName().isEmpty()) {
                // Example: a name of "festival" gives the initial "F".
                binding.listItemCategoryInitialOfLocation.setText(String.valueOf(category.getName().charAt(0)).toUpperCase());
            } else {
                binding.listItemCategoryInitialOfLocation.setText(null);
            }
            // The lambda captures the category passed to this bind, so a recycled holder reports
            // the category it currently shows.
            binding.listItemCategoryMainLyt.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(category);
                }
            });
        }
    }
}
