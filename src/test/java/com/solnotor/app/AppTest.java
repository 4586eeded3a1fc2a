/*
 * Robolectric tests that check the app under test against its BuildConfig and check that the
 * CardView library's R ids and styleable indices match the resources it loads.
 */
package com.solnotor.app;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import androidx.cardview.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  /**
   * JUnit makes a new test instance per test, so each test reads the application Robolectric set
   * up for it.
   */
  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void hostInstallsTheAppThatBuildConfigNames() throws Exception {
    var info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    assertEquals(BuildConfig.APPLICATION_ID, info.packageName);
    assertEquals(BuildConfig.VERSION_NAME, info.versionName);
    assertEquals(BuildConfig.VERSION_CODE, info.getLongVersionCode());
    // BuildConfig.DEBUG must equal whether the debuggable bit is set in the installed
    // application's flags.
    assertEquals(BuildConfig.DEBUG, (info.applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
  }

  @Test
  public void cardViewReadsItsResourcesAtTheIdsAndIndicesOfR() throws Exception {
    for (var type : new Class<?>[] {R.attr.class, R.color.class, R.dimen.class, R.style.class}) {
      for (var field : type.getFields()) {
        String name = context.getResources().getResourceEntryName(field.getInt(null));
        // Entry names keep dots where R field names use underscores, so the style entry
        // CardView.Dark maps to the field CardView_Dark.
        assertEquals(field.getName(), name.replace('.', '_'));
      }
    }
    var a = context.obtainStyledAttributes(Robolectric.buildAttributeSet()
        .addAttribute(R.attr.cardCornerRadius, "7px").addAttribute(R.attr.contentPaddingLeft, "5px")
        .addAttribute(android.R.attr.minWidth, "9px").build(),
        R.styleable.CardView, R.attr.cardViewStyle, R.style.CardView_Dark);
    assertEquals(7, a.getDimensionPixelSize(R.styleable.CardView_cardCornerRadius, 0));
    assertEquals(5, a.getDimensionPixelSize(R.styleable.CardView_contentPaddingLeft, 0));
    assertEquals(9, a.getDimensionPixelSize(R.styleable.CardView_android_minWidth, 0));
    // The attribute set gives no elevation, so this value and the color below must come from the
    // CardView_Dark default style.
    assertEquals(2, a.getDimensionPixelSize(R.styleable.CardView_cardElevation, 0));
    assertEquals(0xFF424242, a.getColor(R.styleable.CardView_cardBackgroundColor, 0));
  }
}
