/*
 * Social sign-in providers, each with a display name returned by getValue().
 */
package sa.dalnevan.vm.ui.signup;

public enum SocialMedia {
    TWITTER("Twitter"),
    GOOGLE("Google"),
    FACEBOOK("Facebook"),
    HUAWEI("Huawei");

    String socialMedia;

    SocialMedia(String socialMedia) {
        this.socialMedia = socialMedia;
    }

    public String getValue() {
        return socialMedia;
    }

}
