// Stand-in settings for the ShareSDK stand-in (Platform): who signs in. Tests set these fields.
// Default userId null: every authorize() answers onCancel (no one signs in). With a userId,
// authorize() answers onComplete and getDb() holds these values; the result map holds them under
// "id", "name" and "profile_image_url" (and an empty "description", which the Weibo and QQ
// listeners read).
package cn.sharesdk.framework;

public final class StubShareSDK {

    public static String userId;
    public static String userName = "";
    public static String userIcon = "";

    private StubShareSDK() {
    }
}
