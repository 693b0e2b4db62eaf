// Stand-in for the ad SDK group's manager: takes the user's consent to the privacy terms, which the ad SDKs need before they read device data; no SDK here reads device data.
package ad;

public class AdManager {
    public static final AdManager sdk = new AdManager();

    public void setPrivacyAccepted(boolean accepted) {
    }
}
