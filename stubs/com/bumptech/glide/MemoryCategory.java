// Stands in for com.bumptech.glide.MemoryCategory (Glide): scales the size of the in-memory image cache.
package com.bumptech.glide;

public enum MemoryCategory {
    LOW(0.5f), NORMAL(1f), HIGH(1.5f);

    final float multiplier;

    MemoryCategory(float multiplier) {
        this.multiplier = multiplier;
    }
}
