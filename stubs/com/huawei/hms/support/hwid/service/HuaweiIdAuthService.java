// Stand-in for Huawei's HMS Account Kit (not served by any registry): the sign-in intent opens
// Huawei's account screen, and sign-out ends the local session at once.
package com.huawei.hms.support.hwid.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;

public class HuaweiIdAuthService {
  public Intent getSignInIntent() {
    return new Intent("com.huawei.hms.account.SIGN_IN");
  }

  /**
   * Succeeds at once here; HMS signs out asynchronously and can fail.
   */
  public Task<Void> signOut() {
    return new Task<>(null, null);
  }
}
