package com.tallanor.ati_teas_free;

import android.app.Activity;

/**
 * The app's own base for its screens. AAText extends it and calls through to its onPause, which
 * Activity provides.
 */
public class ParentClass extends Activity {
}
