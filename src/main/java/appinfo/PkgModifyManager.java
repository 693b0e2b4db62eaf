package appinfo;

/**
 * The names this package reports itself under to the channel tracker.
 */
public final class PkgModifyManager {

    private static final Strategy strategy = new Strategy();

    public static Strategy strategy() {
        return strategy;
    }

    public static class Strategy {
        /** The app's English name, which is its product name. */
        public String appEngName() {
            return AppInfoHolder.getInstance().getProduct();
        }
    }
}
