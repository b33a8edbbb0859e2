/*
 * Checks that both WeChat entry activities pass their launch intent to WeChatModule and finish
 * during onCreate. The module's api field is swapped by reflection for a proxy that records each
 * intent's command extra.
 */
package com.obvilin.sutra;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.PackageList;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.soloader.SoLoader;
import com.obvilin.sutra.wxapi.WXEntryActivity;
import com.obvilin.sutra.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.theweflex.react.WeChatModule;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

  @Test
  public void weChatCallbacksReachWeChatModuleAndFinish() throws Exception {
    SoLoader.setInTestMode();
    MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    // Index 1 of PackageList is WeChatPackage, whose first native module is taken as WeChatModule.
    WeChatModule module =
        (WeChatModule) new PackageList(app.getReactNativeHost()).getPackages().get(1)
            .createNativeModules(new ReactApplicationContext(app)).get(0);
    module.initialize();
    // The WeChat SDK's own API checks the WeChat app's signature; a recording one takes its place.
    List<String> handled = new ArrayList<>();
    Field api = WeChatModule.class.getDeclaredField("api");
    api.setAccessible(true);
    // Set after initialize, so the proxy replaces whatever api initialize made.
    api.set(module, Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[] {IWXAPI.class},
        (proxy, method, args) -> {
          assertEquals("handleIntent", method.getName());
          assertSame(module, args[1]);
          // add returns true, which becomes handleIntent's boolean result.
          return handled.add(((Intent) args[0]).getStringExtra("_wxapi_command_type"));
        }));

    for (Class<? extends Activity> entry : List.of(WXEntryActivity.class, WXPayEntryActivity.class)) {
      // Each intent carries its own class name, so the record shows which activity delivered it.
      Intent intent = new Intent(app, entry).putExtra("_wxapi_command_type", entry.getSimpleName());
      // Only create runs, so the activity must already be finishing after onCreate.
      assertTrue(Robolectric.buildActivity(entry, intent).create().get().isFinishing());
    }
    // One handleIntent call per activity, in loop order.
    assertEquals(List.of("WXEntryActivity", "WXPayEntryActivity"), handled);
  }
}
