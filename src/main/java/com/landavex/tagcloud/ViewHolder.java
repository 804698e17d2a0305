/*
 * Cached child views of a tag, kept as the tag view's tag.
 */
package com.landavex.tagcloud;

import android.view.View;
import android.widget.TextView;

class ViewHolder {

    View bubbleView;

    TextView bubbleText;

    TextView contentText;
}
