package com.meltezo.stepcounter;

/**
 * Told today's step count whenever it changes.
 */
public interface StepListener {
    void onStepChanged(int count);
}
