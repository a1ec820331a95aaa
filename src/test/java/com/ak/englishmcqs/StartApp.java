package com.ak.englishmcqs;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as its launcher does, on QuizCategory against the quiz-site stand-in, and prints
 * what the screen lists. Run by the README's start command, not by the tests.
 */
public class StartApp extends SiteTest {

    @Test
    public void start() throws Exception {
        ActivityController<QuizCategory> controller = Robolectric.buildActivity(QuizCategory.class);
        // Set before setup() runs onCreate, so the screen's first fetch goes to the local site.
        controller.get().categoryUrl = site.url() + "/exam/json/subcategory.php?cid=10";
        RecyclerView list = controller.setup().get().findViewById(R.id.recycler_view);
        // Rows arrive later from the network. getChildCount counts only the attached rows, so only
        // the rows laid out on screen are printed.
        waitFor(() -> list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.text_view_title);
            TextView text = list.getChildAt(i).findViewById(R.id.text_view_txt);
            System.out.println(title.getText() + " - " + text.getText());
        }
    }
}
