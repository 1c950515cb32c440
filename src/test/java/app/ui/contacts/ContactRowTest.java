package app.ui.contacts;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;

import com.torrirex.encchat.fisecencchatjava.R;

import app.databinding.CallerItemBinding;
import app.databinding.ChatRowBinding;
import app.settings.controller.ContactItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A row of the contacts tab as its adapter binds it: the contact's name, its index letter only on
 * the first row of a section, and the badge of a header row, each following the item's changes.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactRowTest {

    @Test
    public void rowFollowsNameLetterAndBadge() {
        // Built as the app's binding mapper builds it for this layout (the mapper is not in the build yet).
        View root = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Security))
                .inflate(R.layout.layout_contact_item_recycler_view, null);
        CallerItemBinding row = new ChatRowBinding(null, root);
        ContactItem item = new ContactItem();
        item.setName("Li Ming");
        item.setFirstChar("L");
        item.setHeader(true);
        item.setViewType(3);
        row.setViewModel(item);
        row.executePendingBindings();
        assertEquals("Li Ming", row.badgeText.getText().toString());
        assertEquals("L", row.detailText.getText().toString());
        assertEquals(View.VISIBLE, row.detailText.getVisibility());
        assertEquals(View.VISIBLE, row.avatar.getVisibility());
        assertEquals(View.GONE, row.container.getVisibility());

        item.setHeader(false);
        item.setViewType(4);
        item.setBadgeText("99+");
        row.executePendingBindings();
        assertEquals(View.GONE, row.detailText.getVisibility());
        assertEquals(View.VISIBLE, row.container.getVisibility());
        assertEquals("99+", row.timeText.getText().toString());
    }
}
