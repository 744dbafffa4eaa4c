// Stand-in for JPush's InstrumentedActivity: a plain Activity (JPush only counted its starts).
package cn.jpush.android.api;

import android.app.Activity;

public class InstrumentedActivity extends Activity {
}
