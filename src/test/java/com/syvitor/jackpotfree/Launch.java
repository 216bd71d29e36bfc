/*
 * setup() takes the activity through create, start and resume, so the window is measured and laid
 * out before its decor view is drawn with native graphics. Row texts are then gathered by walking
 * each attached row's view tree.
 */
package com.syvitor.jackpotfree;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as its launcher would, under Robolectric: `mvn -B test -Dtest=Launch`.
 * Draws the window into target/screen.png and prints the text of each row.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View window = activity.getWindow().getDecorView();
        // createBitmap needs both sizes above zero, which holds once setup has laid out the
        // window.
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RecyclerView rvOffers = activity.findViewById(R.id.rvOffers);
        // getChildCount counts only row views attached to the RecyclerView, so offers outside the
        // visible area are not printed.
        for (int i = 0; i < rvOffers.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            appendText(rvOffers.getChildAt(i), row);
            System.out.println(row.toString().trim());
        }
    }

    /**
     * Depth-first, so texts come out in view order, each followed by " | "; the caller's trim
     * drops the last space. Example: a row with texts A and B prints "A | B |". Views that are
     * neither TextViews nor ViewGroups add nothing.
     */
    private static void appendText(View view, StringBuilder row) {
        if (view instanceof TextView) {
            row.append(((TextView) view).getText()).append(" | ");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                appendText(((ViewGroup) view).getChildAt(i), row);
            }
        }
    }
}
