/*
 * Robolectric tests of the launcher activity. One starts MainActivity from the launch intent and
 * checks the packages the React instance manager got. The other drives Huawei sign-in and sign-out
 * through RNHwLoginModule, feeding results back with the extras HuaweiIdAuthManager reads.
 */
package com.obvilin.sutra;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.soloader.SoLoader;
import com.obvilin.sutra.rn.RNLocalPackage;
import com.obvilin.sutra.rn.module.RNHwLoginModule;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  @Test
  public void launcherStartsReactWithTheAppsPackages() {
    SoLoader.setInTestMode();
    MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    // Checks that the manifest's launcher entry is MainActivity before starting it.
    assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
    Robolectric.buildActivity(MainActivity.class, launch).setup();

    List<String> packages = new ArrayList<>();
    // Compares simple class names, so extra packages and any order still pass.
    app.getReactNativeHost().getReactInstanceManager().getPackages().forEach(p -> packages.add(p.getClass().getSimpleName()));
    assertTrue(packages.containsAll(List.of("MainReactPackage", "WeChatPackage", "RNLocalPackage")));
  }

  @Test
  public void hwLoginAndLogoutAnswerTheirCallbacks() {
    SoLoader.setInTestMode();
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    ReactApplicationContext context = new ReactApplicationContext(activity.getApplication());
    context.onHostResume(activity);
    RNHwLoginModule module =
        (RNHwLoginModule) new RNLocalPackage().createNativeModules(context).stream()
            .filter(m -> m.getName().equals("RNHwLoginModule")).findFirst().get();
    List<Object[]> answers = new ArrayList<>();

    module.login(answers::add);
    // Reuses the intent MainActivity started, so receiveResult matches its request code.
    Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
    // An authorizationCode extra makes parseAuthResultFromIntent succeed, so the callback gets
    // null and "code-7".
    shadowOf(activity).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("authorizationCode", "code-7"));
    assertArrayEquals(new Object[] {null, "code-7"}, answers.get(0));

    module.login(answers::add);
    // Only errorMessage is set, so the task fails and the callback gets just "denied".
    shadowOf(activity).receiveResult(signIn, Activity.RESULT_CANCELED, new Intent().putExtra("errorMessage", "denied"));
    assertArrayEquals(new Object[] {"denied"}, answers.get(1));

    module.logout(answers::add);
    // The sign-out task from HuaweiIdAuthService has already finished, so the answer is recorded
    // before logout returns.
    assertArrayEquals(new Object[] {null}, answers.get(2));
  }
}
