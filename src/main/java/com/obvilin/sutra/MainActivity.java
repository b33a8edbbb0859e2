/*
 * Hosts the JS component "sutra" and runs Huawei ID sign-in and sign-out for the JS side. onCreate
 * builds the auth service that both calls use, so neither works before the activity is created.
 * Sign-in stores its callback, starts the sign-in screen, and answers that callback in
 * onActivityResult with (null, authorization code) or (error message). Sign-out answers from the
 * sign-out task's completion listener with (null) or (error message).
 */
package com.obvilin.sutra;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.ReactActivity;
import com.facebook.react.bridge.Callback;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

/**
 * The launcher screen: hosts the JS app and runs Huawei ID sign-in and sign-out for
 * RNHwLoginModule. Callbacks are error-first.
 */
public class MainActivity extends ReactActivity {

  /**
   * Lets onActivityResult pick out the sign-in result; every other result only reaches the base
   * class.
   */
  private static final int REQUEST_HW_LOGIN = 8888;

  private HuaweiIdAuthService hwAuthService;
  /**
   * Set by each sign-in and read when its result returns; a sign-in started before the previous
   * one's result arrives replaces it.
   */
  private Callback hwLoginCallback;

  @Override
  protected String getMainComponentName() {
    return "sutra";
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    HuaweiIdAuthParams authParams =
        new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
            .setAuthorizationCode()
            .createParams();
    hwAuthService = HuaweiIdAuthManager.getService(this, authParams);
  }

  public void startHwLoginActivity(Callback callback) {
    hwLoginCallback = callback;
    startActivityForResult(hwAuthService.getSignInIntent(), REQUEST_HW_LOGIN);
  }

  public void hwLogout(Callback callback) {
    hwAuthService.signOut().addOnCompleteListener(task -> {
      if (task.isSuccessful()) {
        callback.invoke((Object) null);
      } else {
        callback.invoke(task.getException().getMessage());
      }
    });
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == REQUEST_HW_LOGIN) {
      Task<AuthHuaweiId> authTask = HuaweiIdAuthManager.parseAuthResultFromIntent(data);
      if (authTask.isSuccessful()) {
        hwLoginCallback.invoke(null, authTask.getResult().getAuthorizationCode());
      } else {
        hwLoginCallback.invoke(authTask.getException().getMessage());
      }
    }
  }
}
