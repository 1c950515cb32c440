package com.torrirex.encchat.fisecencchatjava;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.constraintlayout.widget.ConstraintLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resource pipeline: aapt's R ids resolve, and a linked layout inflates with library views and theme. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void linkedLayoutInflates() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Security);
        View root = LayoutInflater.from(context).inflate(R.layout.activity_main, null);
        assertTrue(root instanceof ConstraintLayout);
        assertEquals("layout/activity_main_0", root.getTag());
        assertTrue(((ViewGroup) root).getChildAt(0) instanceof TextView);
        assertEquals("Security", context.getString(R.string.app_name));
    }
}
