/* Stand-in for the JPush Android SDK's cn.jpush.android.api.TagAliasCallback (SDK not served by any registry). */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
