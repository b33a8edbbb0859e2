// MainApplication.onCreate inits SoLoader, which needs a native library dir that Robolectric lacks:
// each test sets SoLoader's test mode before its first call creates the app.
@LazyApplication(LazyLoad.ON)
package com.obvilin.sutra;

import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
