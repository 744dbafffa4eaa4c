// Stand-in for ShareSDK's PlatformDb: the signed-in user from StubShareSDK.
package cn.sharesdk.framework;

public class PlatformDb {

    PlatformDb() {
    }

    public String getUserId() {
        return StubShareSDK.userId;
    }

    public String getUserName() {
        return StubShareSDK.userName;
    }

    public String getUserIcon() {
        return StubShareSDK.userIcon;
    }
}
