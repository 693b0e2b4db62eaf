// Stands in for com.bumptech.glide.load.engine.DiskCacheStrategy (Glide): which loaded data to keep on disk.
package com.bumptech.glide.load.engine;

public enum DiskCacheStrategy {
    ALL, NONE, DATA, RESOURCE, AUTOMATIC
}
