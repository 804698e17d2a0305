/*
 * Hosts the tag cloud as an Android ViewGroup: one child view per tag plus a 'me' view, placed
 * around the center by TagCloud's projected coordinates. Chat items come in through addTag and
 * addTags, which map uids to tag views (at most 50, recycled in recency order) and show messages
 * as bubbles. Motion runs as a loop: while autoScrolling, each pre-draw posts AutoScrollTask,
 * whose refresh rotates the cloud and moves the children, which causes the next draw. Drags and
 * flings set velocityX/velocityY, and resume/pause, called on attach and detach, start and stop
 * the loop and the bubble timers.
 */
package com.landavex.tagcloud;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.os.Build;
import androidx.core.view.ViewCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.belvivia.lision.ResourceIds;
import com.belvivia.lision.model.ChatItem;
import com.belvivia.lision.util.IdGenerator;
import com.belvivia.lision.util.StringUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TagCloudView extends ViewGroup implements
        GestureDetector.OnGestureListener,
        ViewTreeObserver.OnPreDrawListener {
    public static final int AUTO_SCROLL_MODE_ALWAYS = 1;

    public static final int AUTO_SCROLL_MODE_DISABLED = 0;

    /**
     * Stays 0 (DISABLED) when no XML attributes are given; init uses ALWAYS as its default only
     * when reading attributes.
     */
    public int autoScrollMode;

    /**
     * Center and radius are in the view's own pixels, set by LayoutTask; they are zero until it
     * runs.
     */
    float centerX;

    float centerY;

    float radius;

    TagCloud tagCloud;

    /**
     * The default drift has magnitude sqrt(0.02² + 0.004²) / sqrt(26) = 0.004; both components are
     * radians per frame, read by TagCloud.rotate.
     */
    float velocityX = -0.020000001f / ((float) Math.sqrt(26.0));

    float velocityY = 0.004f / ((float) Math.sqrt(26.0));

    private Runnable autoScrollTask = new AutoScrollTask(this);

    private int cloudSize;

    private float scrollSpeed = 1.0f;

    private OnTagClickListener tagClickListener;

    private GestureDetector gestureDetector;

    private OnPressListener pressListener;

    /**
     * Uid to tag in recency order: each add removes and re-puts its uid, so the first key is the
     * tag longest without news, the one evicted once 50 are present.
     */
    private Map<String, TagItem> tagMap = new LinkedHashMap<String, TagItem>(50);

    /**
     * Every tag view created, in creation order; recycled views stay, so it always has as many
     * entries as tagMap.
     */
    private List<TagItem> tagList = new LinkedList<TagItem>();

    float radiusPercent = 0.9f;

    /**
     * True between touch down and up/cancel; AutoScrollTask skips its frames while set.
     */
    boolean pressed = false;

    /**
     * True while the pre-draw loop is running.
     */
    private boolean autoScrolling = false;

    private MarginLayoutParams marginParams;

    /**
     * Whether resume has run since the last pause; it also gates the resume call in addTag and
     * addTags.
     */
    private boolean attached = false;

    public TagCloudView(Context context) {
        super(context);
        init(context, null);
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TagCloudView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        init(context, attrs);
    }

    private void handleTouch(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                if (pressListener != null) {
                    pressListener.onPressChanged(true);
                }
                // Sets the larger velocity component to ±0.004, keeping the direction, so the
                // cloud resumes slowly after release.
                normalizeVelocity();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressed) {
                    pressed = false;
                    if (pressListener != null) {
                        pressListener.onPressChanged(false);
                    }
                    // The gesture detector has already seen this event, so a fling may have set a
                    // fast velocity; only a near-stop is raised back to the slow speed.
                    float speedSquared = velocityX * velocityX + velocityY * velocityY;
                    if (speedSquared < 1.6000002E-05F) {
                        normalizeVelocity();
                    }
                    ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindowToken(), 0);
                    requestFocus();
                }
                break;
            default:
                break;
        }
    }

    private void init(Context context, AttributeSet attributeSet) {
        // TagCloud's self view is added first, so child 0 is the 'me' tag.
        tagCloud = new TagCloud(this);
        addView(tagCloud.getSelf().getView());
        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet,
                    ResourceIds.TagCloudView);
            // Attributes are read by index in ResourceIds.TagCloudView: mode, radius percent,
            // scroll speed (default 2 here, but 1 when there are no attributes).
            autoScrollMode = typedArray.getInt(0, AUTO_SCROLL_MODE_ALWAYS);
            setRadiusPercent(typedArray.getFloat(1, radiusPercent));
            setScrollSpeed(typedArray.getFloat(2, 2));
            typedArray.recycle();
        }
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Point screenSize = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            windowManager.getDefaultDisplay().getSize(screenSize);
        } else {
            screenSize.x = windowManager.getDefaultDisplay().getWidth();
            screenSize.y = windowManager.getDefaultDisplay().getHeight();
        }

        int width = screenSize.x;
        int height = screenSize.y;
        // The shorter screen side; onMeasure falls back to it when the parent does not fix the
        // size.
        cloudSize = height >= width ? width : height;
        // Below API 21 the draw order comes from getChildDrawingOrder; from 21 on, the
        // translationZ set from the scale stacks the tags.
        setChildrenDrawingOrderEnabled(Build.VERSION.SDK_INT < 21);
        gestureDetector = new GestureDetector(getContext(), this);
        gestureDetector.setIsLongpressEnabled(false);
        // Posted because the view has no bounds yet during init; it runs later on the UI thread.
        post(new LayoutTask(this));
    }

    private boolean hasVelocity(float distanceX, float distanceY) {
        return distanceX != 0 || distanceY != 0;
    }

    /**
     * Advances the sphere one frame and moves every child to its new projected spot.
     */
    final void refresh() {
        tagCloud.setVelocityX(velocityX);
        tagCloud.setVelocityY(velocityY);
        tagCloud.rotate();
        // A pending layout will place the children through onLayout, so translating them here
        // would be overwritten.
        if (isLayoutRequested())
            return;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            // Before Honeycomb there are no translation properties, so each frame goes through a
            // full layout.
            requestLayout();
        } else {

            for (TagItem tagItem : tagCloud.getItems()) {
                View tag = tagItem.prepareView();
                int left = tag.getLeft();
                int top = tag.getTop();

                tag.setAlpha(tagItem.getAlpha());
                // Scaling pivots on the view's center by default, so the tag stays centered on its
                // spot.
                tag.setScaleX(tagItem.getScale());
                tag.setScaleY(tagItem.getScale());

                float tagWidth = tag.getWidth();
                float tagHeight = tag.getHeight();
                float x = centerX + tagItem.getScreenX();
                float y = centerY + tagItem.getScreenY();

                // Translation is measured from where onLayout put the view: center 500, screenX
                // -120, width 80 and left 300 give 380 - 40 - 300 = 40.
                float translationX = x - tagWidth / 2 - left;
                float translationY = y - tagHeight / 2 - top;
                tag.setTranslationX(translationX);
                tag.setTranslationY(translationY);
                ViewCompat.setTranslationZ(tag, tagItem.getScale());
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                invalidate();
        }
    }

    /**
     * Scales the velocity so its larger component becomes ±0.004 with the direction kept: (0.02,
     * -0.01) becomes (0.004, -0.002). Equal magnitudes, including both zero, give (±0.004,
     * ±0.004), with zero counted as positive.
     */
    private void normalizeVelocity() {
        float x = Math.abs(velocityX) - Math.abs(velocityY);
        float vx = velocityX < 0 ? -0.004f : 0.004f;
        float vy = velocityY < 0 ? -0.004f : 0.004f;
        if (x > 0) {
            velocityY = velocityY * (vx / velocityX);
            velocityX = vx;
        } else if (x < 0) {
            velocityX = velocityX * (vy / velocityY);
            velocityY = vy;
        } else {
            velocityX = vx;
            velocityY = vy;
        }
    }

    private void setRadiusPercent(float percent) {
        // The value multiplies the half-size in LayoutTask, so it must lie in 0 to 1.
        if (percent > 1 || percent < 0)
            throw new IllegalArgumentException("percent value not in range 0 to 1");
        radiusPercent = percent;
    }

    /**
     * Returns 1 if the uid had no tag yet, else 0.
     */
    public int addTag(ChatItem chatItem) {
        String uid = chatItem.getUid();
        if (StringUtil.isEmpty(uid)) {
            // Under 20 tags, a tag without a uid gets a new uid and user. From 20 tags on, its
            // message is posted on a random existing tag instead, and it is skipped if it has none.
            if (tagMap.size() < 20) {
                uid = IdGenerator.nextUid();
                chatItem.setUid(uid);
                chatItem.setUser(IdGenerator.nextUser(tagMap));
            } else if (!StringUtil.isEmpty(chatItem.getMessage())) {
                uid = tagList.get(IdGenerator.random().nextInt(tagMap.size())).getUid();
                chatItem.setUid(uid);
            } else {
                return 0;
            }
        }

        boolean isNewItem = false;

        // Removing first and putting back below moves the uid to the end of the recency order.
        TagItem item = tagMap.remove(uid);
        if (item == null) {
            isNewItem = true;
            // At 50 tags the oldest entry's view is recycled, with its coordinates zeroed and its
            // bubble hidden, so distribute moves it out from the center to its new spot.
            if (tagMap.size() >= 50) {
                item = tagMap.remove(tagMap.keySet().iterator().next());
                item.setZ(0);
                item.setX(0);
                item.setY(0);
                item.hideNow();
            } else {
                // A new tag gets a view added to this group and an entry in tagList.
                item = new TagItem(this, false);
                tagList.add(item);
                addView(item.getView());
            }
            item.setUid(uid);
            item.setText(chatItem.getUser());
        }
        tagMap.put(uid, item);

        if (!StringUtil.isEmpty(chatItem.getMessage())) {
            item.showBubble(chatItem.getMessage());
        }

        int newItemCount = isNewItem ? 1 : 0;

        // Only a new tag redistributes the sphere and restarts the 40-frame move; a message for a
        // known tag just shows its bubble.
        if (newItemCount > 0)
            tagCloud.setItems(tagList);
        // Starts the spin that resume skipped while the cloud had no tags.
        if (attached)
            resume();
        return newItemCount;
    }

    /**
     * Batch form of addTag. The first pass fills in missing uids, counts uids not yet mapped and
     * re-puts known ones; the second creates or recycles tags and shows bubbles, so setItems runs
     * once for the whole list.
     */
    public int addTags(List<ChatItem> list) {
        int newItemCount = 0;

        List<ChatItem> chatItemList = new ArrayList<ChatItem>(list.size());

        for (ChatItem chatItem : list) {
            String uid = chatItem.getUid();
            if (StringUtil.isEmpty(uid)) {
                // tagMap does not grow in this pass, so with fewer than 20 tags at the start every
                // uid-less item in the batch gets a new uid.
                if (tagMap.size() < 20) {
                    uid = IdGenerator.nextUid();
                    chatItem.setUid(uid);
                    chatItem.setUser(IdGenerator.nextUser(tagMap));
                } else {
                    if (StringUtil.isEmpty(chatItem.getMessage()))
                        continue;
                    uid = tagList.get(IdGenerator.random().nextInt(tagMap.size())).getUid();
                    chatItem.setUid(uid);
                }
            }

            chatItemList.add(chatItem);

            boolean isNewItem = false;

            TagItem item = tagMap.remove(uid);
            if (item == null) {
                isNewItem = true;
            } else {
                // Known uids move to the end of the recency order now, before the second pass
                // evicts from the front.
                tagMap.put(uid, item);
            }

            if (isNewItem) {
                newItemCount++;
            }
        }

        for (ChatItem chatItem : chatItemList) {
            String uid = chatItem.getUid();
            TagItem item = tagMap.remove(uid);
            if (item == null) {
                if (tagMap.size() >= 50) {
                    item = tagMap.remove(tagMap.keySet().iterator().next());
                    item.setZ(0);
                    item.setX(0);
                    item.setY(0);
                    item.hideNow();
                } else {
                    item = new TagItem(this, false);
                    tagList.add(item);
                    addView(item.getView());
                }
                item.setUid(uid);
                item.setText(chatItem.getUser());
            }
            tagMap.put(uid, item);

            if (!StringUtil.isEmpty(chatItem.getMessage())) {
                item.showBubble(chatItem.getMessage());
            }
        }

        if (newItemCount > 0)
            tagCloud.setItems(tagList);
        // Starts the spin that resume skipped while the cloud had no tags.
        if (attached)
            resume();
        return newItemCount;
    }

    /**
     * Runs one frame directly to start the loop; later frames come from onPreDraw. With no tags
     * nothing starts.
     */
    public void resume() {
        if (!autoScrolling && !tagList.isEmpty()) {
            this.autoScrolling = true;
            autoScrollTask.run();
        }

        // Bubble timers resume once per attach, however often resume is called.
        if (!attached) {
            attached = true;
            for (TagItem item : tagCloud.getItems()) {
                item.resumeHideTimer();
            }
        }
    }

    public void pause() {
        if (autoScrolling) {
            this.autoScrolling = false;
            // Drops a queued frame; onPreDraw stops posting now that autoScrolling is false.
            removeCallbacks(autoScrollTask);
        }

        if (attached) {
            attached = false;
            for (TagItem item : tagCloud.getItems()) {
                item.pauseHideTimer();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // Stops scrolling parents from taking over a drag that starts here.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    public int getAutoScrollMode() {
        return autoScrollMode;
    }

    /**
     * At each drawing position this draws the view of the item at that index in TagCloud's sorted
     * order, from back to front. It relies on there being one child per TagCloud item: the self
     * view plus each tagList view.
     */
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        return indexOfChild(tagCloud.getItem(drawingPosition).getView());
    }

    public TagCloud getTagCloud() {
        return tagCloud;
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The pre-draw listener drives the auto-spin loop, so it is registered only while
        // attached.
        getViewTreeObserver().addOnPreDrawListener(this);
        resume();
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeOnPreDrawListener(this);
        pause();
    }

    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    public boolean onFling(MotionEvent downEvent, MotionEvent moveEvent, float velocityX, float velocityY) {
        float startX = downEvent.getX();
        float endX = moveEvent.getX();
        float startY = downEvent.getY();
        float endY = moveEvent.getY();

        float distanceX = endX - startX;
        float distanceY = endY - startY;

        // Speed comes from the drag's total distance, not the fling velocity, and only for a long,
        // fast fling: over 300 px and 2500 px/s on the same axis. With radius 360 and scrollSpeed
        // 2, a 400 px drag gives 400/360 × 2 × 0.4 ≈ 0.89 rad per frame, which AutoScrollTask then
        // decays.
        if (Math.abs(startX - endX) > 300 && Math.abs(velocityX) > 2500 ||
                Math.abs(startY - endY) > 300 && Math.abs(velocityY) > 2500) {
            this.velocityX = distanceX / radius * scrollSpeed * 0.4f;
            this.velocityY = distanceY / radius * scrollSpeed * 0.4f;
            refresh();
        }
        return false;
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        for (TagItem tagItem : tagCloud.getItems()) {
            View view = tagItem.prepareView();
            ViewCompat.setAlpha(view, tagItem.getAlpha());
            ViewCompat.setScaleX(view, tagItem.getScale());
            ViewCompat.setScaleY(view, tagItem.getScale());

            // Uses the measured size; dividing by 2.0f keeps the half pixel.
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            float x = centerX + tagItem.getScreenX();
            float y = centerY + tagItem.getScreenY();

            float left = x - width / 2.0f;
            float top = y - height / 2.0f;
            // Casting truncates toward zero, so left -3.4 gives -3 and an offset of -0.4.
            int leftInt = (int) left;
            int topInt = (int) top;
            // the fractional part of the position is applied as an offset
            ViewCompat.setTranslationX(view, left - leftInt);
            ViewCompat.setTranslationY(view, top - topInt);
            ViewCompat.setTranslationZ(view, tagItem.getScale());

            view.layout(leftInt, topInt, leftInt + width, topInt + height);
        }
    }

    public void onLongPress(MotionEvent motionEvent) {
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);

        // The layout params must be MarginLayoutParams; they are cached on the first measure.
        if (marginParams == null)
            marginParams = (MarginLayoutParams) getLayoutParams();

        // The height fallback also subtracts the left and right margins, so a cloud sized by
        // neither dimension comes out square.
        setMeasuredDimension(
                //当测量模式是精确的，就按系统给定的尺寸  否则就用屏幕较短边减去左右外边距
                widthMode != MeasureSpec.EXACTLY ? cloudSize - marginParams.leftMargin - marginParams.rightMargin : width,
                heightMode != MeasureSpec.EXACTLY ? cloudSize - marginParams.leftMargin - marginParams.rightMargin : height);

        measureChildren(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    public boolean onPreDraw() {
        // Runs before every draw; posting the frame instead of running it puts it after this draw,
        // which yields one frame per draw pass.
        if (autoScrolling)
            post(autoScrollTask);
        return true;
    }

    public boolean onScroll(MotionEvent downEvent, MotionEvent moveEvent, float distanceX, float distanceY) {
        // GestureDetector's distance is the previous position minus the current one, so its
        // negation is the finger's movement: 10 px right at radius 360 and speed 1 gives 10/360 ×
        // 0.4 ≈ 0.011 rad.
        if (hasVelocity(-distanceX, -distanceY)) {
            velocityX = (-distanceX) / radius * scrollSpeed * 0.4f;
            velocityY = (-distanceY) / radius * scrollSpeed * 0.4f;
            refresh();
        }
        return false;
    }

    public void onShowPress(MotionEvent motionEvent) {
    }

    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        // The detector sees each event before the press tracking; returning true keeps the whole
        // gesture coming here.
        gestureDetector.onTouchEvent(motionEvent);
        handleTouch(motionEvent);
        return true;
    }

    public void setAutoScrollMode(int autoScrollMode) {
        this.autoScrollMode = autoScrollMode;
    }

    public void setOnPressListener(OnPressListener onPressListener) {
        pressListener = onPressListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        tagClickListener = onTagClickListener;
    }

    public void setScrollSpeed(float scrollSpeed) {
        this.scrollSpeed = scrollSpeed;
    }
}
