/*
 * Shows stored notifications as RecyclerView rows and runs a multi-select mode for deleting them.
 * Each row holder binds one list position and opens the details screen on a tap. A long press
 * starts a contextual action mode and adds the row's position to indexOfCheckItems. That selection
 * is shared by the holders, the action-mode callback and callers that save and restore it. The
 * callback's delete item opens a confirmation dialog that removes the selected notifications from
 * the repository and from the list. Ending the action mode clears the selection and rebinds every
 * row.
 */
package edu.valtetro.festivapp.android.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import edu.valtetro.festivapp.android.FestivApplication;
import edu.valtetro.festivapp.android.R;
import edu.valtetro.festivapp.android.databinding.ListItemNotificationBinding;
import edu.valtetro.festivapp.android.listener.OnMessageDeletionListener;
import edu.valtetro.festivapp.android.model.Notification;
import edu.valtetro.festivapp.android.model.Program;
import edu.valtetro.festivapp.android.repository.NotificationRepository;
import edu.valtetro.festivapp.android.repository.ProgramRepository;
import edu.valtetro.festivapp.android.ui.activity.MainActivity;
import edu.valtetro.festivapp.android.ui.activity.NotificationDetailsActivity;
import edu.valtetro.festivapp.android.util.ImageUtil;
import edu.valtetro.festivapp.android.util.SharedPreferencesUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;

/**
 * Adapter of RecyclerView on the Notification list.
 */

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {
	/**
	 * Set by the component's inject call at the start of the constructor, and used to look up each
	 * row's program by its topic.
	 */
	@Inject
	ProgramRepository programRepository;

	/**
	 * Deletes notifications by id once the user confirms the delete dialog.
	 */
	@Inject
	NotificationRepository notificationRepository;

	/**
	 * Pattern and locale both come from string resources, and it formats in the device's default
	 * time zone set below.
	 */
	private final DateFormat df;

	private ActionModeCallback actionModeCallback;
	/**
	 * Non-null only while a contextual action mode is active; onDestroyActionMode sets it back to
	 * null, and isActionModeEnabled depends on that.
	 */
	private ActionMode actionMode;

	private List<Notification> list;
	/**
	 * Holds list positions, not notification ids, so it matches only the list it was built
	 * against; holders and the callback read this field on every use.
	 */
	private ArrayList<Integer> indexOfCheckItems;
	private final Context context;
	/**
	 * True while the delete confirmation should be visible; it survives stopActionMode so that a
	 * later startActionMode can show the dialog again.
	 */
	private boolean dialogOnScreen;
	private OnMessageDeletionListener messageDeletionListener;

	private static final String TAG = "NotificationAdapter";

	/**
	 * These stay 0 and null when no preference program is stored, which leaves selected rows
	 * transparent and the check image unchanged.
	 */
	private int selectedItemBackgroundColor;
	private Drawable selectedCheckMarkDrawable;

	public NotificationAdapter(final Context context, List<Notification> list) {
		FestivApplication.getComponent(context).inject(this);
		this.context = context;
		this.list = list;
		df = new SimpleDateFormat(
			context.getResources().getString(R.string.notification_date_format),
			new Locale(context.getResources().getString(R.string.locale)));
		indexOfCheckItems = new ArrayList<>();
		dialogOnScreen = false;
		Program preferenceProgram = SharedPreferencesUtil.getPreferenceProgram(context);

		if (preferenceProgram != null) {
			int colorPrimaryLight = preferenceProgram.getStyle().getColorPrimaryLight();
			// Keeps the RGB of the program's light primary color at alpha 40 of 255; for example
			// 0xFF8BC34A becomes 0x288BC34A, a faint tint.
			selectedItemBackgroundColor = Color.argb(
				40,
				Color.red(colorPrimaryLight),
				Color.green(colorPrimaryLight),
				Color.blue(colorPrimaryLight));
			selectedCheckMarkDrawable = createCheckMarkDrawable(colorPrimaryLight);
		}

		df.setTimeZone(TimeZone.getDefault());
		//Restart actionMode if notifications are selected.
		if (indexOfCheckItems != null && !indexOfCheckItems.isEmpty()) {
			Activity activity = (Activity) context;
			startActionMode(activity);
		}
	}

	/**
	 * Lets the owner restore the dialog flag before startActionMode reads it.
	 */
	public void setDialogOnScreen(boolean dialogOnScreen) {
		this.dialogOnScreen = dialogOnScreen;
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	@Override
	public void onBindViewHolder(NotificationViewHolder holder, int position) {
		// The holder keeps the position so its click handlers can find both the notification and
		// its selection entry.
		holder.setNotification(position);
	}

	@NonNull
	@Override
	public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		ListItemNotificationBinding binding = ListItemNotificationBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
		return new NotificationViewHolder(binding);
	}

	/**
	 * Starts the contextual action mode and stores it in {@link #actionMode}.
	 *
	 * @param activity calling activity
	 */
	public void startActionMode(Activity activity) {
		// The callback is created once and then reused, so its alertDialog reference carries over
		// from one action mode to the next.
		if (actionModeCallback == null) actionModeCallback = new ActionModeCallback();
		actionMode = activity.startActionMode(actionModeCallback);
		// This must follow the assignment above, because the recoloring does nothing while
		// actionMode is null.
		actionModeCallback.changeActionModeBackgroundColorToAccentColor();

		//If dialog is visible implicitly (screen orientation changed) then show it
		if (dialogOnScreen) actionModeCallback.showDialog();
	}

	public void stopActionMode() {
		if (actionMode != null) {
			// Dismissing here does not fire the cancel listener, so dialogOnScreen stays true for
			// the next startActionMode.
			if (dialogOnScreen) actionModeCallback.hideDialog();
			// Finishing triggers onDestroyActionMode, which clears the selection and nulls
			// actionMode.
			actionMode.finish();
		}
	}

	/**
	 * Get indexes of selected {@link Notification}.
	 */
	public ArrayList<Integer> getIndexOfCheckItems() {
		// Returns the live list rather than a copy, so a caller's changes alter the adapter's
		// selection.
		return indexOfCheckItems;
	}

	/**
	 * Replaces the shared selection; holders and the callback see the new list at once because
	 * they read the field each time.
	 */
	public void setIndexOfCheckItems(ArrayList<Integer> indexOfCheckItems) {
		this.indexOfCheckItems = indexOfCheckItems;
	}

	public boolean isActionModeEnabled() {
		return actionMode != null;
	}

	public void setNotifications(List<Notification> list) {
		// Replaces the backing list without notifying, so rows refresh only on a later notify
		// call.
		this.list = list;
	}

	public boolean isDeleteDialogVisible() {
		return dialogOnScreen;
	}

	public void setMessageDeletionListener(OnMessageDeletionListener messageDeletionListener) {
		this.messageDeletionListener = messageDeletionListener;
	}

	/**
	 * Class that wraps {@link NotificationViewHolder} widgets and adapter's additional views.
	 * Implements {@link View.OnClickListener} for open notification details
	 * and marking the {@link Notification} as read.
	 * Implements {@link View.OnLongClickListener} for activate actionMode.
	 */
	public class NotificationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
		private final ListItemNotificationBinding binding;
		/**
		 * Set in setNotification; it is an Integer so that the remove call below removes by value.
		 */
		private Integer notificationIndex;
		private final View rootView;

		public NotificationViewHolder(ListItemNotificationBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
			binding.getRoot().setOnClickListener(this);
			binding.getRoot().setOnLongClickListener(this);
			rootView = binding.getRoot();
		}

		public void setNotification(int index) {
			notificationIndex = index;
			Notification notification = list.get(index);
			// Null when no program matches the topic; the name then falls back to the app name.
			Program program = programRepository.findByTopic(notification.getTopic());

			binding.lvItemNotificationMessageFirstLine.setText(notification.getContent());

			// The date was read in the device zone, which df formats in, so it is shown unshifted.
			binding.lvItemNotificationTimeText.setText(df.format(notification.getDate()));

			binding.lvItemNotificationProgramNameText.setText(program == null ? context.getString(R.string.app_name) : program.getName());
			binding.lvItemNotificationProgramNameText.setTypeface(null, notification.isUnread() ? Typeface.BOLD : Typeface.NORMAL);
			new ImageUtil(context).loadProgramLogoIntoImageView(program, binding.lvItemNotificationLogo);

			// Selection styling is applied again on every bind, because a recycled view may still
			// carry another row's state.
			if (indexOfCheckItems.contains(notificationIndex)) {
				if(selectedCheckMarkDrawable != null){
					binding.lvItemNotificationLogoCheck.setImageDrawable(selectedCheckMarkDrawable);
				}
				binding.lvItemNotificationLogoCheck.setVisibility(View.VISIBLE);
				rootView.setBackgroundColor(selectedItemBackgroundColor);
			} else {
				binding.lvItemNotificationLogoCheck.setVisibility(View.GONE);
				rootView.setBackgroundColor(Color.WHITE);
			}
		}

		public void changeSelectionState(boolean isActive) {
			if (isActive) {
				if(selectedCheckMarkDrawable != null){
					binding.lvItemNotificationLogoCheck.setImageDrawable(selectedCheckMarkDrawable);
				}
				binding.lvItemNotificationLogoCheck.setVisibility(View.VISIBLE);
				rootView.setBackgroundColor(selectedItemBackgroundColor);

				// There is no duplicate check here; onClick passes true only when the row is not
				// already selected.
				indexOfCheckItems.add(notificationIndex);
			} else {

				binding.lvItemNotificationLogoCheck.setVisibility(View.GONE);
				rootView.setBackgroundColor(Color.WHITE);

				// Because notificationIndex is an Integer, this calls remove(Object) and deletes
				// the value, not the element at that position; for example, selection [5, 2] with
				// index 2 leaves [5].
				indexOfCheckItems.remove(notificationIndex);
			}
		}

		public synchronized boolean isSelected() {
			return indexOfCheckItems.contains(notificationIndex);
		}

		@Override
		public void onClick(View v) {
			// Outside action mode a tap opens the details screen; inside it a tap toggles this
			// row's selection.
			if (!isActionModeEnabled()) {
				Intent notificationDetailsIntent = new Intent(
					context,
					NotificationDetailsActivity.class);
				// Putting the object in an extra requires Notification to be Parcelable or
				// Serializable.
				notificationDetailsIntent.putExtra(
					"notification_from_list",
					list.get(notificationIndex));
				context.startActivity(notificationDetailsIntent);
				// The row's bold program name updates only when the row is bound again.
				list.get(notificationIndex).setUnread(false);
				return;
			}
			changeSelectionState(!isSelected());
		}

		@Override
		public boolean onLongClick(View v) {
			// Starts the action mode only when none is active: a new one would finish the active
			// one, whose destroy callback clears the selection.
			if (!isActionModeEnabled()) startActionMode((Activity) context);

			if(selectedCheckMarkDrawable != null){
				binding.lvItemNotificationLogoCheck.setImageDrawable(selectedCheckMarkDrawable);
			}
			binding.lvItemNotificationLogoCheck.setVisibility(View.VISIBLE);
			rootView.setBackgroundColor(selectedItemBackgroundColor);
			// A row already selected is not added twice, as deletion removes each index once.
			if (!isSelected()) indexOfCheckItems.add(notificationIndex);

			// Returning true consumes the long press, so no click follows it.
			return true;
		}
	}

	/**
	 * Callback for create new actionMode.
	 */
	private class ActionModeCallback implements ActionMode.Callback {
		/**
		 * Kept so that hideDialog can dismiss the dialog from stopActionMode.
		 */
		private AlertDialog alertDialog;

		@Override
		public boolean onCreateActionMode(ActionMode mode, Menu menu) {
			// Inflate a menu resource providing context menu items
			MenuInflater inflater = mode.getMenuInflater();
			inflater.inflate(R.menu.menu_notification_contextual_toolbar, menu);
			// Returning true lets the action mode start with the inflated delete menu.
			return true;
		}

		@Override
		public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
			// Returns false because the menu needs no update after it is created.
			return false;
		}

		@Override
		public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
			if (item.getItemId() == R.id.action_delete_notifications) {
				// Action picked, so show dialog
				if (!indexOfCheckItems.isEmpty()) {
					// Set before showing, so that a restart of the action mode can bring the
					// dialog back.
					dialogOnScreen = true;
					showDialog();
					return true;
				}
			}
			// Other items, or delete with an empty selection, fall through to false.
			return false;
		}

		@Override
		public void onDestroyActionMode(ActionMode mode) {
			// Runs on every finish, whether from Back, stopActionMode or the dialog buttons, so
			// each path clears the selection and rebinds all rows.
			actionMode = null;
			indexOfCheckItems.clear();
			notifyNotificationDataSetChanged();
		}

		/**
		 * Shows dialog of messages deletion.
		 */
		public void showDialog() {
			// A new dialog is built on each call and replaces the stored reference.
			alertDialog = new AlertDialog.Builder(context)
				.setTitle(context.getString(R.string.fragment_notification_delete_dialog_title))
				.setMessage(context.getString(R.string.fragment_notification_delete_dialog_text))
				.setPositiveButton(context.getString(R.string.fragment_notification_delete_dialog_positive_btn), (dialog, which) -> {

					//Sort in order to delete items from higher to lower index
					indexOfCheckItems.sort(Collections.reverseOrder());

					// Descending order keeps the lower indices valid; selection [1, 3] removes 3
					// and then 1, whereas ascending order would remove 1 first and shift the old 3
					// to 2.
					for (Integer idx : indexOfCheckItems) {
						notificationRepository.delete(list.get(idx).getId());
						// The int cast selects remove(int) by position rather than remove(Object).
						list.remove((int) idx);
					}

					// Finishing clears indexOfCheckItems through onDestroyActionMode, which is why
					// the deletion loop has to run first.
					actionMode.finish();
					notifyNotificationDataSetChanged();
					dialogOnScreen = false;

					// Fire event of deletion
					if (messageDeletionListener != null) {
						messageDeletionListener.onMessageDeletion();
					}
				})
				.setNegativeButton(context.getString(R.string.fragment_notification_delete_dialog_negative_btn), (dialog, which) -> {
					// Finishing the action mode also clears the selection, so cancelling leaves
					// nothing selected.
					dialog.dismiss();
					actionMode.finish();
					dialogOnScreen = false;
				})
				// Back or a tap outside closes the dialog too; rotation's dismiss is no cancel.
				.setOnCancelListener(dialog -> dialogOnScreen = false)
				.show();
		}

		public void hideDialog() {
			// Does nothing when no dialog has been shown yet.
			if (alertDialog != null) {
				alertDialog.dismiss();
			}
		}

		/**
		 * Change color of contextualToolbar to accent color
		 */
		private void changeActionModeBackgroundColorToAccentColor() {
			Program preferenceProgram = SharedPreferencesUtil.getPreferenceProgram(context);

			// Needs actionMode to be set, and startActionMode does that before calling here.
			if (preferenceProgram != null && actionMode != null) {
				View view = new View(context);
				view.setBackgroundColor(preferenceProgram.getStyle().getColorPrimaryLight());
				// setCustomView attaches the view, so its parent can be read next and given the
				// same color.
				actionMode.setCustomView(view);
				((View) view.getParent()).setBackgroundColor(preferenceProgram.getStyle().getColorPrimaryLight());
			}
		}
	}

	/**
	 * Notify notification adapter data set changed and update notification badge
	 */
	public void notifyNotificationDataSetChanged() {
		// Every row is rebound, because deletions shift positions and clearing the selection can
		// affect any row.
		notifyDataSetChanged();
		// The badge is updated only when the adapter's context is MainActivity.
		if (context instanceof MainActivity) {
			((MainActivity)context).updateNotificationBadge();
		}
	}

	/**
	 * Builds a circle in the given color at alpha 180 of 255 with the check-mark drawable on top;
	 * LayerDrawable draws its array in order, so the first entry is at the bottom.
	 */
	private Drawable createCheckMarkDrawable(int colorPrimary){
		int backgroundDrawableColor = Color.argb(
			180,
			Color.red(colorPrimary),
			Color.green(colorPrimary),
			Color.blue(colorPrimary));
		ShapeDrawable backgroundDrawable = new ShapeDrawable(new OvalShape());
		backgroundDrawable.getPaint().setColor(backgroundDrawableColor);
		Drawable checkMarkDrawable = ContextCompat.getDrawable(context, R.drawable.circle_check_mark);

		return new LayerDrawable(new Drawable[]{backgroundDrawable, checkMarkDrawable});
	}
}
