// Stand-in for ShareSDK's Platform. No network and no other app: authorize() answers on the main
// looper with onCancel, or with onComplete for the user in StubShareSDK when one is set; share()
// answers onComplete without sending anything; showUser() only records the request.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_SHARE = 9;
    public static final int SHARE_WEBPAGE = 4;

    private final String name;
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Empty body in this stub, so the flag changes nothing; in ShareSDK it turns off single
     * sign-on through the platform's own app.
     */
    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformDb getDb() {
        return new PlatformDb();
    }

    /**
     * Empty body in this stub, so no listener call follows; in ShareSDK it fetches the account's
     * profile and reports it to the listener.
     */
    public void showUser(String account) {
    }

    public void authorize() {
        post(new Runnable() {
            @Override
            public void run() {
                if (StubShareSDK.userId == null) {
                    listener.onCancel(Platform.this, ACTION_AUTHORIZING);
                    return;
                }
                HashMap<String, Object> res = new HashMap<String, Object>();
                res.put("id", StubShareSDK.userId);
                res.put("name", StubShareSDK.userName);
                res.put("profile_image_url", StubShareSDK.userIcon);
                res.put("description", "");
                listener.onComplete(Platform.this, ACTION_AUTHORIZING, res);
            }
        });
    }

    public void share(ShareParams params) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
            }
        });
    }

    private void post(final Runnable answer) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    answer.run();
                }
            }
        });
    }

    public static class ShareParams {

        private final HashMap<String, Object> values = new HashMap<String, Object>();

        public void setText(String text) {
            values.put("text", text);
        }

        public void setTitle(String title) {
            values.put("title", title);
        }

        public void setTitleUrl(String url) {
            values.put("titleUrl", url);
        }

        public void setUrl(String url) {
            values.put("url", url);
        }

        public void setSite(String site) {
            values.put("site", site);
        }

        public void setSiteUrl(String url) {
            values.put("siteUrl", url);
        }

        public void setImageUrl(String url) {
            values.put("imageUrl", url);
        }

        public void setImagePath(String path) {
            values.put("imagePath", path);
        }

        public void setImageData(Bitmap bitmap) {
            values.put("imageData", bitmap);
        }

        public void setShareType(int type) {
            values.put("shareType", type);
        }
    }
}
