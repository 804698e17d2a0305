/* Stand-in for the JPush Android SDK's cn.jpush.android.data.JPushLocalNotification (SDK not served by any registry). */
package cn.jpush.android.data;

public class JPushLocalNotification {
    private long builderId;
    private String title;
    private String content;
    private long notificationId;
    private long broadcastTime;
    private String extras;

    public void setBuilderId(long builderId) { this.builderId = builderId; }
    public void setTitle(String title) { this.title = title; }
    public void setContent(String content) { this.content = content; }
    public void setNotificationId(long notificationId) { this.notificationId = notificationId; }
    public void setBroadcastTime(long broadcastTime) { this.broadcastTime = broadcastTime; }
    public void setExtras(String extras) { this.extras = extras; }

    public long getBuilderId() { return builderId; }
    public String getTitle() { return title; }
    public String getContent() { return content; }
    public long getNotificationId() { return notificationId; }
    public long getBroadcastTime() { return broadcastTime; }
    public String getExtras() { return extras; }
}
