/*
 * An empty FileProvider subclass, so it can be declared as its own provider.
 */
package com.obvilin.sutra.rn.module;

import androidx.core.content.FileProvider;

public class RNInstallApkFileProvider extends FileProvider {}
