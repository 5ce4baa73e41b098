package com.evvafen.antoineapps.kaamelott_onenagros;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Steps a user takes through the app: open a screen, tap a view, follow the screen it opens. */
class Screens {

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * The intent of the screen that the last tap started, waiting for a background thread to
     * start it; a progress dialog that the tap showed must go away.
     */
    static Intent started(Activity from) throws InterruptedException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        for (int i = 0; i < 500 && intent == null; i++) {
            Thread.sleep(10);
            intent = shadowOf(from).getNextStartedActivity();
        }
        if (intent == null) throw new AssertionError("no screen started");
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 500 && dialog != null && dialog.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (dialog != null && dialog.isShowing()) throw new AssertionError("progress dialog stays");
        return intent;
    }

    /** Taps the view and opens the screen it starts. */
    static <T extends Activity> T follow(Activity from, int id, Class<T> screen) throws InterruptedException {
        tap(from, id);
        Intent intent = started(from);
        if (!intent.getComponent().getClassName().equals(screen.getName())) throw new AssertionError(intent);
        return open(screen, intent);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The request that the screen's ad banner was asked to load; null when none was. */
    static AdRequest adRequest(Activity screen, int id) {
        return ((AdView) screen.findViewById(id)).getRequest();
    }

    static Bitmap picture(ImageView image) {
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    /** What a list or grid shows at each position, read through the text view with that id. */
    static List<String> texts(AbsListView list, int textId) {
        List<String> texts = new ArrayList<>();
        Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            texts.add(((TextView) row.findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** The on-screen cell at a position, after the pending layout has run. */
    static View cell(AbsListView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }
}
