/*
 * Robolectric tests that check the app's built resources against its manifest, its generated R
 * classes and a few fixed values. Every test reads through one application instance and its
 * Resources. The tests cover id-to-name agreement, literal resource values, reading a styleable
 * colour attribute and inflating a layout under a theme.
 */
package com.dravonex.chinamiaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  /**
   * JUnit builds a new instance for each test, so each test gets these fields from the Robolectric
   * application.
   */
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void appStartsFromItsManifest() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals("com.dravonex.chinamiaapp", app.getPackageName());
    assertEquals("App", app.getPackageManager().getApplicationLabel(info).toString());
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void everyIdNamesItsOwnResource() throws Exception {
    Class<?>[] rs = {R.class, com.eightbitlab.blurview.R.class, com.valrotix.R.class};
    for (Class<?> r : rs) {
      for (Class<?> type : r.getDeclaredClasses()) {
        // Styleable fields hold int arrays and attribute indexes rather than resource ids, so
        // getInt would fail on the arrays.
        if (type.getSimpleName().equals("styleable")) {
          continue;
        }
        for (Field field : type.getFields()) {
          int id = field.getInt(null);
          // The field name is the failure message. For example, a field in R.string must resolve
          // to type name "string".
          assertEquals(field.getName(), type.getSimpleName(), res.getResourceTypeName(id));
          assertEquals(field.getName(), res.getResourceEntryName(id));
        }
      }
    }
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    assertEquals(0xff023c69, res.getColor(R.color.colorPrimary, null));
    try (InputStream in = res.openRawResource(R.raw.aboutlibraries)) {
      // The raw file must match exactly, including the trailing newline. The stream is closed by
      // try-with-resources.
      assertEquals("{\"libraries\":[]}\n", new String(in.readAllBytes(), StandardCharsets.UTF_8));
    }
  }

  @Test
  public void blurOverlayColorIsReadOrDefaults() {
    int[] blurView = com.eightbitlab.blurview.R.styleable.BlurView;
    int index = com.eightbitlab.blurview.R.styleable.BlurView_blurOverlayColor;
    AttributeSet given = Robolectric.buildAttributeSet()
        .addAttribute(com.eightbitlab.blurview.R.attr.blurOverlayColor, "#80112233").build();
    TypedArray a = app.obtainStyledAttributes(given, blurView);
    // "#80112233" is parsed as ARGB, so the alpha is 0x80.
    assertEquals(0x80112233, a.getColor(index, 0));
    a.recycle();
    TypedArray absent = app.obtainStyledAttributes(Robolectric.buildAttributeSet().build(), blurView);
    // With no attributes given, getColor returns the default unchanged, here 7.
    assertEquals(7, absent.getColor(index, 7));
    absent.recycle();
  }

  @Test
  public void licencesLayoutHoldsComposeView() {
    // The library theme is applied so that themed attributes in the layout resolve during
    // inflation.
    ContextThemeWrapper themed = new ContextThemeWrapper(app, com.valrotix.R.style.ValroTixTheme);
    // A null parent inflates the root without attaching it anywhere.
    View root = LayoutInflater.from(themed).inflate(com.valrotix.R.layout.activity_licenses, null);
    assertNotNull(root.findViewById(com.valrotix.R.id.compose_view));
  }
}
