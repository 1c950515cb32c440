/*
 * DiffUtil callback for SettingsItem lists. Rows count as the same item when their names match and
 * as unchanged when equals holds, so a renamed entry shows up as a removal plus an insertion.
 */
package app.chat3;

import logging.Logger;
import app.settings.controller.SettingsItem;

public class SettingsItemDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback {

	@Override
	public boolean areContentsTheSame(final Object oldObject, final Object newObject) {
		final SettingsItem oldItem = (SettingsItem)oldObject;
		final SettingsItem newItem = (SettingsItem)newObject;
		return oldItem.equals(newItem);
	}

	@Override
	public boolean areItemsTheSame(final Object oldObject, final Object newObject) {
		final SettingsItem oldItem = (SettingsItem)oldObject;
		final SettingsItem newItem = (SettingsItem)newObject;
		Logger.log("oldItem: %s, new Item: %s", oldItem, newItem);
		// The old item's name must not be null; every identity check is logged.
		return oldItem.name.equals(newItem.name);
	}
}
