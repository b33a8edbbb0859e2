// Stand-in for Huawei's HMS Account Kit (not served by any registry; sign-in is not rebuilt). The
// sign-in screen's result intent carries "authorizationCode" on success, else "errorMessage".
package com.huawei.hms.support.hwid;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

public final class HuaweiIdAuthManager {
  /**
   * Ignores both arguments here, while HMS builds its service from them.
   */
  public static HuaweiIdAuthService getService(Activity activity, HuaweiIdAuthParams params) {
    return new HuaweiIdAuthService();
  }

  public static Task<AuthHuaweiId> parseAuthResultFromIntent(Intent data) {
    String code = data == null ? null : data.getStringExtra("authorizationCode");
    if (code != null) {
      return new Task<>(new AuthHuaweiId(code), null);
    }
    String message = data == null ? null : data.getStringExtra("errorMessage");
    return new Task<>(null, new Exception(message == null ? "sign-in cancelled" : message));
  }
}
