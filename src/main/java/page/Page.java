package page;

/**
 * A page of the Navigator's stack, known by its tag.
 */
public interface Page {

    String tag();

    Page onOpen();

    Page onClose();

    void onShow();

    void onHide();

    boolean isVisible();

    Page setPending(boolean pending);

    boolean isPending();

    int layoutId();

    void onInit();

    interface OpenListener {
        void onOpen();
    }
}
