/*
 * Drives the guide screen through Launcher under Robolectric and checks what it shows. It checks
 * that the launcher intent opens AAText, that all fifteen headings and bodies appear in order as
 * rendered markup with their styling, that section fields changed before setup replace the
 * defaults, and that a full pause, resume, stop and destroy cycle completes. Each test builds its
 * own activity, so no state carries over between tests.
 */
package com.tallanor.ati_teas_free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AATextTest {
    /** The first words of each section's body, in order. */
    private static final String[] BODY_STARTS = {
            "Studying for a multiple choice exam", "There are many strategies", "General Rules:",
            "Multiple choice questions usually include", "1-Eliminate options", "A multiple choice exam. Everyone",
            "How to Make Better Grades", "We've all been there", "Everyone goes through it",
            "1-Don't be afraid to be great", "Life can throw challenges", "Free your Mind",
            "Tired of feeling non-productive", "This article is all about", "Tomorrow's the big test"};

    /**
     * Reads the flattened, span-keeping text of everything under the activity's content view, so
     * it only has content after the controller has run setup.
     */
    private static CharSequence screen(ActivityController<? extends Activity> app)
    {
        return Launcher.screenText(app.get().findViewById(android.R.id.content));
    }

    @Test
    public void launcherIntentStartsAATextAndOpensItsScreen() throws Exception
    {
        ActivityController<? extends Activity> app = Launcher.launch().setup();
        assertEquals(AAText.class, app.get().getClass());
        assertTrue(screen(app).length() > 0);
    }

    @Test
    public void screenShowsAllFifteenSectionsInOrderAsRenderedMarkup() throws Exception
    {
        ActivityController<? extends Activity> app = Launcher.launch().setup();
        Spanned spanned = (Spanned) screen(app);
        String text = spanned.toString();
        assertTrue(text.trim().startsWith("Section 1: Taking Multiple Choice Exams"));
        assertTrue(text.trim().endsWith("During an exam cram and the actual test, focus is key."));
        // The search start moves forward after each match, so a heading or body that appears only
        // before the previous hit fails the test; this enforces order, not just presence.
        int at = 0;
        for (int n = 1; n <= 15; n++) {
            at = text.indexOf("Section " + n + ":", at);
            assertTrue("heading " + n, at >= 0);
            at = text.indexOf(BODY_STARTS[n - 1], at);
            assertTrue("body " + n, at >= 0);
        }
        // No angle bracket survives, which shows the markup was parsed into spans rather than
        // shown as tags.
        assertFalse(text.contains("<"));

        // Spans are read at the first character of the first heading's title; bold[0] and
        // colour[0] throw if that character carries no such span.
        int title = text.indexOf("Taking Multiple Choice Exams");
        StyleSpan[] bold = spanned.getSpans(title, title + 1, StyleSpan.class);
        assertEquals(Typeface.BOLD, bold[0].getStyle());
        ForegroundColorSpan[] colour = spanned.getSpans(title, title + 1, ForegroundColorSpan.class);
        assertEquals(0xFF002080, colour[0].getForegroundColor());
    }

    @Test
    public void sectionsReplacedBeforeTheScreenIsBuiltAreShown() throws Exception
    {
        // Setup is deferred so the fields can be assigned on the built activity before the screen
        // is built by setup at the next step.
        ActivityController<? extends Activity> app = Launcher.launch();
        AAText guide = (AAText) app.get();
        guide.sectionTwoHeading = "<b>My own heading</b>";
        guide.answeringStrategiesText = "<br>My own advice</br>";
        // An empty body leaves only the last heading, so the text then ends with that heading.
        guide.examCramText = "";
        String text = screen(app.setup()).toString();
        int heading = text.indexOf("My own heading");
        assertTrue(heading >= 0 && text.indexOf("My own advice") > heading);
        assertFalse(text.contains("There are many strategies"));
        assertTrue(text.contains("Section 3:Multiple choice exam tips"));
        assertTrue(text.trim().endsWith("Section 15: Exam Cram"));
    }

    @Test
    public void leavingAndComingBackRunsThroughParentClass() throws Exception
    {
        ActivityController<? extends Activity> app = Launcher.launch().setup();
        app.pause().resume().pause().stop().destroy();
        assertTrue(app.get().isDestroyed());
    }
}
