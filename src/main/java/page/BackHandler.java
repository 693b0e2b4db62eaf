package page;

public interface BackHandler {
    /**
     * @return true when the page handled back itself
     */
    boolean onBackPressed();
}
