package h2;

/**
 * Told today's step count whenever it changes.
 */
public interface StepListener {
    void onStepChanged(int count);
}
