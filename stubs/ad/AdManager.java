// Stand-in for the ad SDK group's manager: holds the user's consent to the privacy terms, which the ad SDKs need before they read device data.
package ad;

public class AdManager {
    public static final AdManager sdk = new AdManager();

    private boolean privacyAccepted;

    public void setPrivacyAccepted(boolean accepted) {
        privacyAccepted = accepted;
    }
}
