package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import com.torrirex.encchat.fisecencchatjava.R;

import app.counter.ObservableViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** activity_main bound by its generated binding: the model's value shows, and a change it notifies is bound again. */
@RunWith(RobolectricTestRunner.class)
public class CounterTextBindingTest {

    @Test
    public void showsTheModelAndFollowsItsChanges() {
        View root = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Security))
                .inflate(R.layout.activity_main, null);
        CounterTextBinding binding = new CounterTextBinding(null, root);
        TextView count = (TextView) ((ViewGroup) root).getChildAt(0);
        assertSame(count, binding.countView);

        ObservableViewModel model = new ObservableViewModel();
        model.marginEnd = 3;
        binding.setAudioModel(model);
        binding.executePendingBindings();
        assertEquals("3", count.getText().toString());

        model.setMarginEnd(4);
        binding.executePendingBindings();
        assertEquals("4", count.getText().toString());
    }
}
