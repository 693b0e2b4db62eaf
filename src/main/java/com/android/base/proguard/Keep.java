package com.android.base.proguard;

/**
 * Marks classes whose members are read by name (JSON models), which a shrinker must keep.
 */
public interface Keep {
}
