/*
 * Stands in for the device launcher. launch resolves the package's MAIN/LAUNCHER activity and
 * returns an unstarted controller, and screenText flattens a view tree's text; AATextTest reuses
 * both, and start runs one full cycle and prints the screen.
 */
package com.tallanor.ati_teas_free;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: does the Android launcher's part under Robolectric, the host here. It asks the
 * package manager for the manifest's MAIN/LAUNCHER activity, starts it, prints the text that its
 * screen shows, then pauses and destroys it. Run it with: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    /**
     * Builds, but does not yet create, the activity that the launcher intent resolves to.
     */
    static ActivityController<? extends Activity> launch() throws ClassNotFoundException
    {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // resolveActivity returns null when nothing in the package matches, which would fail here
        // with a NullPointerException.
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo;
        // Making the intent explicit lets the built activity see the same component it was
        // resolved to.
        intent.setClassName(info.packageName, info.name);
        // asSubclass throws ClassCastException if the resolved class is not an Activity.
        return Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent);
    }

    /**
     * The text of every TextView under view, in screen order, with its spans kept.
     */
    static CharSequence screenText(View view)
    {
        SpannableStringBuilder text = new SpannableStringBuilder();
        // Walks the tree depth-first in child index order; views that are neither TextView nor
        // ViewGroup add nothing, and an empty group gives an empty builder.
        if (view instanceof TextView) {
            text.append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(screenText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text;
    }

    @Test
    public void start() throws ClassNotFoundException
    {
        ActivityController<? extends Activity> app = launch().create().start().resume();
        System.out.println(screenText(app.get().findViewById(android.R.id.content)));
        app.pause().destroy();
    }
}
